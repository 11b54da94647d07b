package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the chapter's video at the tapped position from the web service; once it has played to
 * the end, the item is done and the chapter screen comes back.
 */
public class VideoViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howtouse_screen_videoview_activity);
		final GlobalApplicationClass gas = (GlobalApplicationClass) getApplicationContext();
		final String userKey = getSharedPreferences("m3learning_sharedPreferences", MODE_PRIVATE).getString("user_key", "");
		WindowXmlParse.VideoList clip = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule())
				.getVideolist().get(gas.getClickInnerCircleTagId() - 1);
		VideoView video = (VideoView) findViewById(R.id.howtouse_videoviewid);
		video.setVideoPath(Global.serverlink.get(0).getVideopath() + clip.getHttpvideo());
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				getSharedPreferences("m3learning_sharedPreferences", MODE_PRIVATE).edit()
						.putBoolean(CustomGridAdapter.itemKey("Video", gas, userKey), true).commit();
				Global.senddata = 1;
				CustomGridAdapter.openChapter(VideoViewActivity.this);
			}
		});
		video.start();
	}

	@Override
	public void onBackPressed() {
		CustomGridAdapter.openChapter(this);
	}
}
