/*
 * Robolectric tests of the app's launch path: starting the splash screen leads to the how-to-use
 * video screen, whose clip depends on whether the device counts as a tablet. The video screen also
 * sends the install to the server, and a test waits for the logged reply. The tests rely on
 * helpers from AppTestSupport and on the shared Global.applist.
 */
package com.vellanex.algebraandvectoralgebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

	@Test
	public void launcherShowsSplashThenPlaysTheIntroClipOnAPhone() {
		// Empties applist before launch, so the two subjects asserted below must have been loaded
		// during this launch and not left over from an earlier test.
		Global.applist = new ArrayList<WindowXmlParse.Channel>();
		Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		start(SplashActivity.class, main);
		// Robolectric's default device is not a tablet, so the phone clip, videosplash4inch, is
		// expected.
		assertFalse(gas().isTablet());
		assertTrue(gas().getScreenInches() > 0);

		HowToUseVideoActivity intro = next(HowToUseVideoActivity.class);
		VideoView video = intro.findViewById(R.id.howtouse_videoviewid);
		assertEquals("android.resource://" + app.getPackageName() + "/raw/" + R.raw.videosplash4inch,
				shadowOf(video).getVideoPath());
		assertEquals(2, Global.applist.get(0).getSubjectlist().size());
		assertEquals("Vector Algebra", Global.applist.get(0).getSubjectlist().get(1).getSubjectName());
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletPlaysTheFullSizeClip() {
		launch(SplashActivity.class);
		assertTrue(gas().isTablet());
		HowToUseVideoActivity intro = next(HowToUseVideoActivity.class);
		assertEquals("android.resource://" + app.getPackageName() + "/raw/" + R.raw.videosplash,
				shadowOf((VideoView) intro.findViewById(R.id.howtouse_videoviewid)).getVideoPath());
	}

	@Test
	public void introReportsTheInstallAndGetsTheServersDeviceCount() {
		launch(HowToUseVideoActivity.class);
		// The server call is asynchronous, so the test waits for the reply's log entry before
		// reading it.
		waitUntil("the install count", () -> !ShadowLog.getLogsForTag("response from server TotalAppDownloadedAsynk1 ").isEmpty());
		// Expects a device count of 1, the single device the server has seen in this test.
		assertEquals("TotalAppDownloadedAsynk1 1",
				ShadowLog.getLogsForTag("response from server TotalAppDownloadedAsynk1 ").get(0).msg);
	}
}
