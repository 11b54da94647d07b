/*
 * Plays a bundled clip in a VideoView, chosen by isTablet(), and finishes the activity when the
 * clip ends.
 */
package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the how-to-use clip again from the menu, then returns to the screen that opened it.
 */
public class HowToUseActivityforSetting extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howtouse_screen_videoview_activity);
		GlobalApplicationClass gas = (GlobalApplicationClass) getApplicationContext();
		VideoView video = (VideoView) findViewById(R.id.howtouse_videoviewid);
		// The URI puts the raw resource's id number after /raw/; tablets get videosplash, other
		// devices videosplash4inch.
		video.setVideoPath("android.resource://" + getPackageName() + "/raw/"
				+ (gas.isTablet() ? R.raw.videosplash : R.raw.videosplash4inch));
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Finishing hands control back to the activity beneath this one on the stack.
				finish();
			}
		});
		video.start();
	}
}
