/*
 * Robolectric tests of the subject chooser's side drawer and the rows in it: opening and closing
 * the drawer, rating, feedback mail, social links, the info pages and the how-to-use replay. Each
 * test launches GoSalesTrainActivity, works its views with clicks or made-up touches, then checks
 * the result. It reads that result from the shadow application's queue of started activities, from
 * the latest dialog or from the last toast. Handlers from installAppFor have to be registered
 * before the click they should answer, because an intent with no match only produces a toast.
 */
package com.vellanex.algebraandvectoralgebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.navdrawer.SimpleSideDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends AppTestSupport {

	/** An app on the device that answers intents of this action and scheme. */
	private void installAppFor(String action, String scheme, String type) throws Exception {
		// The class name is built from the action's hash, so that VIEW and SEND handlers added in
		// one test become two separate components; addActivityIfNotPresent also lets the same
		// handler be added twice.
		ComponentName handler = new ComponentName("org.example.handler", "org.example.handler." + action.hashCode());
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
		IntentFilter filter = new IntentFilter(action);
		// An implicit intent is resolved only against filters that declare the default category,
		// so without this line no handler would be found.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// A null scheme or type leaves that part of the filter open. For example, SEND with
		// "text/plain" matches any scheme.
		if (scheme != null) {
			filter.addDataScheme(scheme);
		}
		if (type != null) {
			filter.addDataType(type);
		}
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
	}

	@Test
	public void menuIconOpensAndClosesTheDrawer() {
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		// The drawer is found three parents above the communication header in the root view, so a
		// change to the layout depth breaks this cast.
		SimpleSideDrawer drawer = (SimpleSideDrawer) chooser.findViewById(R.id.rate).getRootView()
				.findViewById(R.id.communicationheader).getParent().getParent().getParent();
		assertTrue(drawer.isClosed());
		// The menu icon toggles the drawer: the first click opens it and the second closes it.
		click(chooser, R.id.setting_imageView);
		assertFalse(drawer.isClosed());
		click(chooser, R.id.setting_imageView);
		assertTrue(drawer.isClosed());
	}

	/** A finger's tap at the window's point x, y. */
	private static void tap(View window, float x, float y) {
		// Both events share one down time, and the up event comes 50 ms after the down. Idling the
		// main looper lets any posted work, such as the drawer closing, finish before the test
		// checks the state.
		long now = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aTapBesideTheOpenDrawerClosesItAndOneOnItDoesNot() {
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		SimpleSideDrawer drawer = (SimpleSideDrawer) chooser.findViewById(R.id.rate).getRootView()
				.findViewById(R.id.communicationheader).getParent().getParent().getParent();
		click(chooser, R.id.setting_imageView);
		View window = chooser.getWindow().getDecorView();
		// The test expects a point 5 px from the bottom-right corner to fall on the open drawer,
		// and a point at the left edge, halfway down, to fall beside it.
		tap(window, window.getWidth() - 5, window.getHeight() - 5);
		assertFalse(drawer.isClosed());
		tap(window, 5, window.getHeight() / 2);
		assertTrue(drawer.isClosed());
	}

	@Test
	public void highRatingOpensTheStorePageAndLowRatingOffersTheFeedbackMail() throws Exception {
		// Handlers for the market scheme and for plain-text SEND are installed before launch, so
		// that both the store intent and the mail intent resolve.
		installAppFor(Intent.ACTION_VIEW, "market", null);
		installAppFor(Intent.ACTION_SEND, null, "text/plain");
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		click(chooser, R.id.rate);
		Dialog stars = ShadowDialog.getLatestDialog();
		stars.findViewById(R.id.fourstar).performClick();
		// Four stars open the store page for this app's own package name.
		assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

		// The same star dialog is still showing. One star brings up an AlertDialog instead of the
		// store, and its positive button leads to the mail.
		stars.findViewById(R.id.onestar).performClick();
		AlertDialog sorry = (AlertDialog) ShadowDialog.getLatestDialog();
		sorry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The activity started is a chooser, and EXTRA_INTENT inside it holds the SEND intent.
		Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback for"));
	}

	@Test
	public void feedbackMailNeedsAMailApp() throws Exception {
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		// No app answers SEND yet, so the click only toasts app_not_available.
		click(chooser, R.id.email);
		assertEquals(app.getString(R.string.app_not_available), lastToast());
		installAppFor(Intent.ACTION_SEND, null, "text/plain");
		click(chooser, R.id.email);
		Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(app.getString(R.string.emailaddress), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void mailToAFriendAndTheFacebookPageAreRefusedOffline() throws Exception {
		installAppFor(Intent.ACTION_VIEW, "https", null);
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		// While the device is online, the like and YouTube rows open their links.
		click(chooser, R.id.likeit);
		assertEquals(app.getString(R.string.FACEBOOK_LINK), shadowOf(app).getNextStartedActivity().getDataString());
		click(chooser, R.id.youtube);
		assertEquals(app.getString(R.string.YOUTUBE_LINK), shadowOf(app).getNextStartedActivity().getDataString());

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app treat the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		click(chooser, R.id.likeit);
		assertEquals(app.getString(R.string.network_error), lastToast());
		// The toasts are reset so that the next check reads the mail row's own toast and not the
		// like row's.
		ShadowToast.reset();
		click(chooser, R.id.emailtofriend);
		assertEquals(app.getString(R.string.network_error), lastToast());
		// The two online starts were already taken from the queue, so an empty queue proves that
		// neither offline click started anything.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aboutDisclaimerAndHelpShowTheirPages() {
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		// The three arrays line up by index: each row, the asset page it loads and the title its
		// dialog shows.
		int[] rows = { R.id.aboutus, R.id.disclaimer, R.id.helpandsupport };
		String[] pages = { "vellanex00welcome_1.html", "disclaimer_1.html", "help00and00support_1.html" };
		int[] titles = { R.string.strAboutUs, R.string.strDisclaimer, R.string.strHelpandSupport };
		for (int i = 0; i < rows.length; i++) {
			click(chooser, rows[i]);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals(app.getString(titles[i]), ((TextView) dialog.findViewById(R.id.header)).getText());
			// The page is the first child of mainlayoutsetting and is loaded from the app's
			// assets.
			WebView page = (WebView) ((LinearLayout) dialog.findViewById(R.id.mainlayoutsetting)).getChildAt(0);
			assertEquals("file:///android_asset/" + pages[i], shadowOf(page).getLastLoadedUrl());
		}
	}

	@Test
	public void howToUseReplaysTheClipAndReturns() {
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		click(chooser, R.id.howtousesetting);
		HowToUseActivityforSetting replay = next(HowToUseActivityforSetting.class);
		VideoView video = replay.findViewById(R.id.howtouse_videoviewid);
		// The video path ends in the raw resource id of the clip.
		assertTrue(shadowOf(video).getVideoPath().endsWith("/raw/" + R.raw.videosplash4inch));
		MediaPlayer.OnCompletionListener end = shadowOf(video).getOnCompletionListener();
		// The shadow VideoView plays nothing, so the test ends the clip itself by calling the
		// completion listener. The replay screen then finishes and the same chooser is shown
		// again.
		end.onCompletion(null);
		assertTrue(replay.isFinishing());
		assertSame(chooser, shown());
	}
}
