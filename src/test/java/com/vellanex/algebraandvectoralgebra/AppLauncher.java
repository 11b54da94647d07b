package com.vellanex.algebraandvectoralgebra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way a device would, with Robolectric as the host: the web service stand-in
 * runs, the manifest's permissions are granted, and the MAIN/LAUNCHER activity is launched. The
 * app's own timers move it on, and so does the end of each clip the host's player plays. It prints
 * every screen reached and saves a picture of the last one in target/screens/last.png.
 * -Ddevice=tablet starts it on a tablet. Not part of the test run: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestSupport {

	@Test
	public void start() throws Exception {
		if ("tablet".equals(System.getProperty("device"))) {
			RuntimeEnvironment.setQualifiers("xlarge-land");
		}
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = null;
		while (intent != null) {
			screen = start(Class.forName(screenOf(intent)).asSubclass(Activity.class), intent);
			System.out.println("Screen reached: " + screen.getClass().getSimpleName());
			VideoView player = findVideo(screen.getWindow().getDecorView());
			if (player != null) {
				System.out.println("  playing " + shadowOf(player).getVideoPath());
				MediaPlayer.OnCompletionListener done = shadowOf(player).getOnCompletionListener();
				if (done != null) {
					done.onCompletion(null);
				}
			}
			intent = nextStarted();
		}
		View root = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File out = new File("target/screens/last.png");
		out.getParentFile().mkdirs();
		try (FileOutputStream png = new FileOutputStream(out)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("Picture of " + screen.getClass().getSimpleName() + ": " + out.getAbsolutePath());
	}

	/** The next screen the app starts within a few seconds, or null when it stays. */
	private Intent nextStarted() {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return null;
			}
		}
		return null;
	}

	private static VideoView findVideo(View view) {
		if (view instanceof VideoView) {
			return (VideoView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				VideoView found = findVideo(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
