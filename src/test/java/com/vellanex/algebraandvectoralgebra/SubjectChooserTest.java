/*
 * Robolectric tests of the subject chooser, GoSalesTrainActivity: one tile per subject, the
 * greeting, and what a tap on a subject does. A tap downloads the subject's archive and category
 * XML into external storage and counts each chapter's items into shared preferences. For a
 * signed-in user it also brings the server's progress and payments into preferences. Further cases
 * cover a repeated tap with an unchanged version, an archive that cannot be written, no network
 * and a stopped server. The tests read their results from shared preferences, Global and the files
 * in the download folder.
 */
package com.vellanex.algebraandvectoralgebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubjectChooserTest extends AppTestSupport {
	/**
	 * The folder where subject 1's download lands; tests check files here after openSubject(1).
	 */
	private final File algebra = new File(Environment.getExternalStorageDirectory(),
			"comvellanexalgebraandvectoralgebra/XML101");

	@Test
	public void showsOneTilePerSubjectAndGreetsTheUser() throws Exception {
		signedIn("ada@example.org");
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		LinearLayout tiles = chooser.findViewById(R.id.module_central_ll);
		assertEquals(2, tiles.getChildCount());
		// The label is each tile's second child, at index 1.
		assertEquals("Algebra", ((TextView) ((ViewGroup) tiles.getChildAt(0)).getChildAt(1)).getText());
		assertEquals("Vector Algebra", ((TextView) ((ViewGroup) tiles.getChildAt(1)).getChildAt(1)).getText());
		assertEquals("Hi Ada", ((TextView) chooser.findViewById(R.id.user_text)).getText());
	}

	@Test
	public void tappingASubjectDownloadsItsContentAndCountsEachChaptersItems() {
		prefs().edit().putBoolean("GuestLogin", true).commit();
		openSubject(1);
		assertTrue(new File(algebra, "Android.zip").exists());
		assertTrue(new File(algebra, "windows_category.xml").exists());
		// The downloaded category file yields three chapters for the first subject.
		assertEquals(3, Global.winobj.appobj.get(0).getChepterlist().size());
		// chapter 1 holds two videos, a quiz, a tutorial and a deck
		assertEquals(5, prefs().getInt("subchepterlength_1_1__", 0));
		// The second index in the key is the chapter, so this is chapter 2, with four items.
		assertEquals(4, prefs().getInt("subchepterlength_1_2__", 0));
	}

	@Test
	public void signedInUserGetsProgressAndPaymentBeforeTheChapters() throws Exception {
		String token = signedIn("ada@example.org");
		// Stores on the server task 10113 as done and task 10111 as not done, at 20 percent.
		callServer("POST", "/progress", token, "type", "update", "percent", "20", "progress",
				"[{\"task_id\":10113,\"Status\":1},{\"task_id\":10111,\"Status\":0}]");
		// Marks a task done locally first, so the check at the end shows that the server's state
		// replaces it.
		prefs().edit().putBoolean("InnerCircleVideoDoneOrNot_1_1_1_ada@example.org", true).commit();
		// Records a payment for this user and subject, which should set inapp1 once the subject
		// opens.
		callServer("POST", "/payment/subject", token, "transection_id", "t1", "amount", "1", "validity_days", "365",
				"payment_provider", "google", "platform", "android");
		openSubject(1);
		assertTrue(prefs().getBoolean("inapp1", false));
		// The flag is set from the server's progress after it arrives asynchronously, hence the
		// wait.
		waitUntil("the tutorial's done flag", () -> prefs().getBoolean("InnerCircleTutorialDoneOrNot_1_1_4_ada@example.org", false));
		// a task the server holds as not done is not done here either
		assertFalse(prefs().getBoolean("InnerCircleVideoDoneOrNot_1_1_1_ada@example.org", true));
	}

	@Test
	public void signInTheServerNoLongerKnowsStillOpensTheChaptersWithNothingDone() throws Exception {
		signedIn("ada@example.org");
		// The server knows no such token, so it rejects the progress and payment calls; the test
		// checks that the chapters still open with nothing done or paid.
		prefs().edit().putString("token", "expired").commit();
		openSubject(1);
		assertFalse(prefs().getBoolean("inapp1", false));
		assertFalse(prefs().getBoolean("InnerCircleVideoDoneOrNot_1_1_1_ada@example.org", false));
	}

	@Test
	public void secondTapWithTheSameVersionDoesNotDownloadAgain() {
		prefs().edit().putBoolean("GuestLogin", true).commit();
		openSubject(1);
		File zip = new File(algebra, "Android.zip");
		// Backdates the archive: a second download would give it a new timestamp and fail the
		// check below.
		zip.setLastModified(1000000L);
		openSubject(1);
		assertEquals(1000000L, zip.lastModified());
	}

	@Test
	public void contentThatCannotBeStoredIsReportedAndAskedForAgain() {
		prefs().edit().putBoolean("GuestLogin", true).commit();
		openSubject(1);
		// a new version comes out, and the archive cannot be written where the old one was
		prefs().edit().putString("version1", "older").commit();
		File zip = new File(algebra, "Android.zip");
		zip.delete();
		// A directory under the archive's name makes writing the new archive fail.
		zip.mkdir();
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		click(chooser, 1);
		waitUntil("the error", () -> lastToast() != null);
		assertEquals("Server is not available at the Moment. Please try later.", lastToast());
		assertNull(shadowOf(app).getNextStartedActivity());
		// After the failure the stored version is reset to "0", so a later tap asks for the
		// content again.
		assertEquals("0", prefs().getString("version1", ""));
	}

	@Test
	public void offlineTapShowsTheNetworkErrorAndStays() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the tap fails before any request, so the toast can be checked at
		// once without waiting.
		shadowOf(cm).setActiveNetworkInfo(null);
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		click(chooser, 1);
		assertEquals(app.getString(R.string.network_error), lastToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void unreachableServerShowsItsToast() {
		// Stopping the server makes the connection itself fail, which gives a different toast from
		// the failed-write case.
		server.stop();
		GoSalesTrainActivity chooser = launch(GoSalesTrainActivity.class);
		click(chooser, 1);
		waitUntil("the server error", () -> lastToast() != null);
		assertEquals("Server is not available at the Moment. Please try later or Re-check your network", lastToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
