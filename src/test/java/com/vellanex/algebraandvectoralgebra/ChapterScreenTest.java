/*
 * Robolectric tests of the chapter screen for chapter 1 of subject 1, reached through the subject
 * list and the chapter list. They check that the grid and the side list hold the same five items,
 * that the server's half picture and the phone layout appear, and which screen each item opens.
 * They also check that finished items are stored locally and sent to the server's progress, come
 * back after the app's data is cleared, and are not sent for a guest.
 */
package com.vellanex.algebraandvectoralgebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ChapterScreenTest extends AppTestSupport {
	/**
	 * This is the content base the server's asset paths point at; a clip's path is the videopath
	 * joined to the clip's httpvideo, as VideoViewActivity builds it.
	 */
	private static final String CONTENT = "http://127.0.0.1:8642/content/101/";

	@Test
	public void chapterScreenShowsItsItemsAndTheServersHalfPicture() throws Exception {
		signedIn("ada@example.org");
		HalfCircleOuterActivity chapter = openChapter(openSubject(1), 1);
		assertEquals("Linear Equations", ((TextView) chapter.findViewById(R.id.headerTextOuter)).getText());
		GridView grid = chapter.findViewById(R.id.module_central_gridll);
		String[] items = { "Video", "Code Video", "Quiz", "Tutorial", "Flashcard" };
		// The grid and the side list must hold the same items in the same order.
		assertEquals(items.length, grid.getAdapter().getCount());
		ListAdapter list = ((ListView) chapter.findViewById(R.id.mylist)).getAdapter();
		for (int i = 0; i < items.length; i++) {
			assertEquals(items[i], ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.item_text)).getText());
			assertEquals(items[i], ((MyView) list.getView(i, null, null)).getText());
		}
		ImageView half = chapter.findViewById(R.id.outerHalfSideImage);
		// The picture loads in the background, so the test polls until the background is a bitmap
		// 150 px wide.
		waitUntil("the half picture", () -> {
			Drawable picture = half.getBackground();
			return picture instanceof BitmapDrawable && ((BitmapDrawable) picture).getBitmap().getWidth() == 150;
		});
	}

	@Test
	public void halfPictureAndSideListShowOnTheHostsPhone() throws Exception {
		signedIn("ada@example.org");
		HalfCircleOuterActivity chapter = openChapter(openSubject(1), 1);
		// A height above zero shows that both views were laid out under the host's default phone
		// qualifiers.
		assertTrue(chapter.findViewById(R.id.outerHalfSideImage).getHeight() > 0);
		assertTrue(chapter.findViewById(R.id.mylist).getHeight() > 0);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void sideListRowsStandWholeAcrossTheHalfPicturesCurve() throws Exception {
		signedIn("ada@example.org");
		HalfCircleOuterActivity chapter = openChapter(openSubject(1), 1);
		ListView list = chapter.findViewById(R.id.mylist);
		int[] at = new int[2];
		list.getLocationInWindow(at);
		// the screen's margin counts from the screen's edge, so the rows follow the picture's curve
		assertTrue(at[0] < chapter.findViewById(R.id.outerHalfSideImage).getWidth());
		// The list's right edge must meet the window's right edge, while its left edge lies inside
		// the half picture.
		assertEquals(chapter.getWindow().getDecorView().getWidth(), at[0] + list.getWidth());
		// MyView draws its picture up to 230 px high, 25 px down
		assertTrue(list.getChildAt(0).getHeight() >= 25 + 230);
	}

	@Test
	public void tappingAnItemOpensItsScreen() throws Exception {
		signedIn("ada@example.org");
		HalfCircleOuterActivity chapter = openChapter(openSubject(1), 1);
		GridView grid = chapter.findViewById(R.id.module_central_gridll);
		// Grid positions 0 to 4 map to these screens in order, and both video kinds open the same
		// player screen.
		Class<?>[] screens = { VideoViewActivity.class, VideoViewActivity.class, NewQuiz.class, TutorialActivity.class,
				Flashcard.class };
		for (int i = 0; i < screens.length; i++) {
			grid.getAdapter().getView(i, null, grid).performClick();
			assertEquals(screens[i].getName(), screenOf(shadowOf(app).getNextStartedActivity()));
			// Each tap stores the 1-based position; VideoViewActivity subtracts one to choose the
			// clip from the chapter's video list.
			assertEquals(i + 1, gas().getClickInnerCircleTagId());
		}
		((ListView) chapter.findViewById(R.id.mylist)).getAdapter().getView(1, null, null).performClick();
		VideoViewActivity codeVideo = next(VideoViewActivity.class);
		assertEquals(CONTENT + "video/alg01code.mp4",
				shadowOf((VideoView) codeVideo.findViewById(R.id.howtouse_videoviewid)).getVideoPath());
	}

	@Test
	public void watchedVideoAndReadTutorialCountAndComeBackAfterSigningInAgain() throws Exception {
		String token = signedIn("ada@example.org");
		HalfCircleOuterActivity chapter = openChapter(openSubject(1), 1);
		GridView grid = chapter.findViewById(R.id.module_central_gridll);
		grid.getAdapter().getView(0, null, grid).performClick();
		VideoViewActivity video = next(VideoViewActivity.class);
		VideoView player = video.findViewById(R.id.howtouse_videoviewid);
		assertEquals(CONTENT + "video/alg01.mp4", shadowOf(player).getVideoPath());
		// The host's player plays nothing, so the clip's end is triggered by hand; the listener
		// marks the item done and reopens the chapter.
		shadowOf(player).getOnCompletionListener().onCompletion(null);
		chapter = next(HalfCircleOuterActivity.class);
		// The test waits until the first item's task appears in the server's progress.
		waitForServer("/progress", token, "\"task_id\":10111,");
		// the percent sent is the one after the item: one of chapter 1's five, over three chapters
		assertEquals(7, prefs().getInt("totalmodulepercentagewithalltask_1_ada@example.org", 0));
		// One of five items is 20 percent of chapter 1; spread over three chapters that is about
		// 6.67, stored and sent as 7.
		waitForServer("/progress", token, "\"percent\":\"7\"");

		grid = chapter.findViewById(R.id.module_central_gridll);
		// Position 3 is the tutorial.
		grid.getAdapter().getView(3, null, grid).performClick();
		TutorialActivity tutorial = next(TutorialActivity.class);
		WebView page = (WebView) ((ViewGroup) tutorial.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(CONTENT + "tutorial/alg01tut_1.html", shadowOf(page).getLastLoadedUrl());
		tutorial.onBackPressed();
		next(HalfCircleOuterActivity.class);
		waitForServer("/progress", token, "\"task_id\":10113,");
		// Two of five items done gives chapter 1 a share of 40 percent.
		assertEquals(40f, prefs().getFloat("modulePercentage_1_1_ada@example.org", 0), 0.01);

		// a fresh install: the app's data cleared, then the same user signs in again
		prefs().edit().clear().commit();
		// A new login gives a fresh token, and the preferences now hold only the user key and that
		// token, so any done flag must come from the server.
		String again = new JSONObject(callServer("POST", "/user/login/email", "", "user_email", "ada@example.org",
				"user_password", "secret")).getString("Authentication Token");
		prefs().edit().putString("user_key", "ada@example.org").putString("token", again).commit();
		openSubject(1);
		// The video and tutorial flags return from the server, while the quiz was never done and
		// must stay false.
		waitUntil("the progress to come back", () -> prefs().getBoolean("InnerCircleVideoDoneOrNot_1_1_1_ada@example.org", false)
				&& prefs().getBoolean("InnerCircleTutorialDoneOrNot_1_1_4_ada@example.org", false));
		assertFalse(prefs().getBoolean("InnerCircleQuizDoneOrNot_1_1_3_ada@example.org", false));
	}

	@Test
	public void trackerIconAndBackLeaveTheChapterScreen() throws Exception {
		signedIn("ada@example.org");
		HalfCircleOuterActivity chapter = openChapter(openSubject(1), 1);
		click(chapter, R.id.tracking_module);
		ModuleTracker tracker = next(ModuleTracker.class);
		assertEquals("HalfCircleOuterActivity", gas().getClassNameComeFrom());
		tracker.onBackPressed();
		chapter = next(HalfCircleOuterActivity.class);
		chapter.onBackPressed();
		next(Module.class);
	}

	@Test
	public void guestsProgressIsNotSent() throws Exception {
		// a guest on a device where a user had signed in before: that user's sign-in is still stored
		String token = signedIn("ada@example.org");
		// The guest flag and an empty user key sit alongside the earlier user's stored token.
		prefs().edit().putBoolean("GuestLogin", true).putString("user_key", "").commit();
		HalfCircleOuterActivity chapter = openChapter(openSubject(1), 1);
		GridView grid = chapter.findViewById(R.id.module_central_gridll);
		grid.getAdapter().getView(3, null, grid).performClick();
		next(TutorialActivity.class).onBackPressed();
		next(HalfCircleOuterActivity.class);
		// For a guest, the done key ends in the empty user part.
		assertTrue(prefs().getBoolean("InnerCircleTutorialDoneOrNot_1_1_4_", false));
		// The pause gives any background send time to start; a waitUntil that is true at once then
		// drains the looper once.
		Thread.sleep(500);
		waitUntil("the background work", () -> true);
		// The signed-in user's progress on the server must still be empty.
		assertEquals("{\"percent\":\"NOT EXIST\"}", callServer("GET", "/progress", token));
	}
}
