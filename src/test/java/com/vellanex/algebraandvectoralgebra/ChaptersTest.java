/*
 * Robolectric tests of subject 1's chapter list and the screens it leads to: chapter tiles and
 * rings, which chapters a guest or a signed-in user may open, in-app purchases recorded on the
 * server, the certificate, the progress tracker, reset, and the tablet layout. Progress is set up
 * by writing the same done flags the item screens write, keyed by item kind, subject 1, chapter,
 * position and user.
 */
package com.vellanex.algebraandvectoralgebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellanex.billing.IabHelper;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest extends AppTestSupport {

	/** Marks items done, as their screens do: chapter, 1-based positions. */
	private void done(String user, int chapter, String... kindAtPosition) {
		// Index i stands for position i + 1, and a null entry leaves that position unset; for
		// example, done(u, 2, null, "Quiz") sets only the quiz flag at chapter 2, position 2.
		for (int i = 0; i < kindAtPosition.length; i++) {
			if (kindAtPosition[i] != null) {
				prefs().edit().putBoolean("InnerCircle" + kindAtPosition[i] + "DoneOrNot_1_" + chapter + "_" + (i + 1) + "_" + user,
						true).commit();
			}
		}
	}

	/**
	 * This returns the text the dialog shows in its standard message view.
	 */
	private static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void chapterTilesShowTheServersPictures() throws Exception {
		signedIn("ada@example.org");
		Module chapters = openSubject(1);
		// A chapter's tile has the chapter number as its view id.
		ImageView tile = chapters.findViewById(1);
		waitUntil("the tile picture", () -> {
			Drawable picture = tile.getBackground();
			// The tile counts as loaded once its background is a bitmap 160 px wide.
			return picture instanceof BitmapDrawable && ((BitmapDrawable) picture).getBitmap().getWidth() == 160;
		});
		// The chapter's title is the second child of the tile's grandparent.
		assertEquals("Linear Equations", ((TextView) ((ViewGroup) tile.getParent().getParent()).getChildAt(1)).getText());
	}

	@Test
	public void finishedChapterGetsItsGreenRingAtTheRedraw() throws Exception {
		signedIn("ada@example.org");
		// All five of chapter 1's items are marked done.
		done("ada@example.org", 1, "Video", "Video", "Quiz", "Tutorial", "Flashcard");
		Module chapters = openSubject(1);
		// the screen's own redraw, 8 s after it opened, draws from the pictures it has fetched
		waitUntil("the ring of chapter 1", () -> ((ImageView) chapters.findViewById(1)).getDrawable() != null);
		// Chapter 2 has nothing done, so it gets no ring.
		assertNull(((ImageView) chapters.findViewById(2)).getDrawable());
	}

	@Test
	public void guestOpensChapterOneAndIsAskedToSignInForTheOthers() {
		prefs().edit().putBoolean("GuestLogin", true).commit();
		Module chapters = openSubject(1);
		// A guest tapping chapter 2 gets a sign-in dialog instead of a chapter screen, while
		// chapter 1 still opens.
		click(chapters, 2);
		assertEquals("You need to login for further access!", message((AlertDialog) ShadowDialog.getLatestDialog()));
		click(chapters, 1);
		next(HalfCircleOuterActivity.class);
	}

	@Test
	public void signedInUserOpensChapterTwoAndIsOfferedThePurchaseOfThree() throws Exception {
		signedIn("ada@example.org");
		// Chapter 2 opens for a signed-in user; a fresh chapter list is then laid over it, where
		// chapter 3 leads to the purchase screen.
		openChapter(openSubject(1), 2);
		Module chapters = launch(Module.class);
		click(chapters, 3);
		next(MasterInAppClass.class);
	}

	@Test
	public void purchaseFailsUnpaidAndTheChapterStaysLocked() throws Exception {
		signedIn("ada@example.org");
		MasterInAppClass purchase = launch(MasterInAppClass.class);
		// No SKU is in IabHelper.ownedForTest, so the purchase ends in an error dialog and inapp1
		// stays unset.
		click(purchase, R.id.checkbox1);
		click(purchase, R.id.okbtn);
		assertTrue(message((AlertDialog) ShadowDialog.getLatestDialog()).startsWith("Error: Error purchasing"));
		assertFalse(prefs().getBoolean("inapp1", false));
		click(purchase, R.id.canclebtn);
		// Cancel shows the purchase-cancelled toast and finishes the screen.
		assertEquals(app.getString(R.string.strPurchasecnl), lastToast());
		assertTrue(purchase.isFinishing());
	}

	@Test
	public void ownedPurchaseUnlocksTheSubjectAndIsRecordedOnTheServer() throws Exception {
		String token = signedIn("ada@example.org");
		// Marking sku1 as owned makes the purchase succeed.
		IabHelper.ownedForTest.add(app.getString(R.string.sku1));
		MasterInAppClass purchase = launch(MasterInAppClass.class);
		click(purchase, R.id.checkbox1);
		click(purchase, R.id.okbtn);
		assertTrue(prefs().getBoolean("inapp1", false));
		waitForServer("/payment/subject", token, "SUCCESS");
	}

	@Test
	public void changingTheChoiceBeforeOkUnlocksAndRecordsOnlyTheItemBought() throws Exception {
		String token = signedIn("ada@example.org");
		IabHelper.ownedForTest.add(app.getString(R.string.sku1));
		// Subject 2 is active while checkbox2 and then checkbox1 are tapped, so only the last
		// choice is bought.
		Global.appid = 2;
		MasterInAppClass purchase = launch(MasterInAppClass.class);
		click(purchase, R.id.checkbox2);
		click(purchase, R.id.checkbox1);
		click(purchase, R.id.okbtn);
		assertTrue(prefs().getBoolean("inapp1", false));
		assertFalse(prefs().getBoolean("inapp2", false));
		// callServer sends the subject key of Global.appid, so the payment is looked up under
		// subject 1 and then under subject 2, which must have none.
		Global.appid = 1;
		waitForServer("/payment/subject", token, "SUCCESS");
		Global.appid = 2;
		assertEquals("{\"error\":false,\"payment\":[]}", callServer("GET", "/payment/subject", token));
	}

	@Test
	public void paymentOnTheServerOpensChapterThree() throws Exception {
		String token = signedIn("ada@example.org");
		// A payment posted straight to the server is enough; openChapter fails unless chapter 3's
		// screen starts.
		callServer("POST", "/payment/subject", token, "transection_id", "t1", "amount", "1", "validity_days", "365",
				"payment_provider", "google", "platform", "android");
		openChapter(openSubject(1), 3);
	}

	@Test
	public void trophyOpensTheCertificateOnlyForAFinishedSubject() throws Exception {
		signedIn("ada@example.org");
		// The certificate line is built from the stored first and last names.
		prefs().edit().putString("user_last_name_ada@example.org", "Lovelace").commit();
		Module chapters = openSubject(1);
		click(chapters, R.id.gold_trophy_slab_imageview);
		assertEquals("Please complete all the levels", lastToast());

		// Chapter 1 has five items and chapters 2 and 3 have four each, and every one of them is
		// marked done.
		done("ada@example.org", 1, "Video", "Video", "Quiz", "Tutorial", "Flashcard");
		for (int chapter = 2; chapter <= 3; chapter++) {
			done("ada@example.org", chapter, "Video", "Quiz", "Tutorial", "Flashcard");
		}
		chapters = launch(Module.class);
		click(chapters, R.id.gold_trophy_slab_imageview);
		Certificate certificate = next(Certificate.class);
		// The date is formatted in the default locale's long style.
		assertEquals("Ada Lovelace has completed Algebra on " + DateFormat.getDateInstance(DateFormat.LONG).format(new Date()) + ".",
				((TextView) certificate.findViewById(R.id.certificate_text)).getText());
	}

	@Test
	public void trackerShowsEachChaptersPercentageAndItsHeaderGoesBack() throws Exception {
		signedIn("ada@example.org");
		Module chapters = openSubject(1);
		// Chapter 1 has 2 of 5 done for 40 percent, and chapter 2 has 1 of 4 done for 25 percent.
		done("ada@example.org", 1, "Video", null, null, "Tutorial");
		done("ada@example.org", 2, null, "Quiz");
		click(chapters, R.id.tracking_module);
		ModuleTracker tracker = next(ModuleTracker.class);
		ViewGroup tiles = tracker.findViewById(R.id.module_central_ll);
		assertEquals("40%", ((TextView) tiles.getChildAt(0).findViewById(R.id.percentage_bottomText)).getText());
		assertEquals("25%", ((TextView) tiles.getChildAt(1).findViewById(R.id.percentage_bottomText)).getText());
		// Opening the tracker also stores chapter 1's percentage.
		assertEquals(40f, prefs().getFloat("modulePercentage_1_1_ada@example.org", 0), 0.01);
		// the overall bar: one quiz of three done
		assertEquals("33%", ((TextView) tracker.findViewById(R.id.txvSeekBarValue)).getText());
		click(tracker, R.id.headerTextModule);
		next(Module.class);
	}

	@Test
	public void resetEmptiesTheLocalAndTheServersProgress() throws Exception {
		String token = signedIn("ada@example.org");
		// The server holds one done task before the list opens, and the sync sets chapter 1's
		// first video flag.
		callServer("POST", "/progress", token, "type", "update", "percent", "5", "progress", "[{\"task_id\":10111,\"Status\":1}]");
		Module chapters = openSubject(1);
		waitUntil("the synced progress", () -> prefs().getBoolean("InnerCircleVideoDoneOrNot_1_1_1_ada@example.org", false));
		click(chapters, R.id.reset);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the looper lets the confirmed reset run and open the subject list.
		shadowOf(Looper.getMainLooper()).idle();
		next(GoSalesTrainActivity.class);
		// With a default of true, this passes only when the flag is stored as false.
		assertFalse(prefs().getBoolean("InnerCircleVideoDoneOrNot_1_1_1_ada@example.org", true));
		// The reset must also empty the server's progress list.
		waitForServer("/progress", token, "\"progress\":[]");
	}

	@Test
	public void chaptersOpenedAfterAResetElsewhereStartWithNothingDone() {
		prefs().edit().putBoolean("GuestLogin", true).commit();
		done("", 1, "Video");
		// A pending reset flag is set before the list opens.
		Global.resetall = 1;
		openSubject(1);
		// As above, the default of true means the flag must be stored as false.
		assertFalse(prefs().getBoolean("InnerCircleVideoDoneOrNot_1_1_1_", true));
		// Opening the list sets the flag back to 0.
		assertEquals(0, Global.resetall);
	}

	@Test
	public void trackerShowsAFractionalPercentageWhereTheDecimalMarkIsAComma() throws Exception {
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			signedIn("ada@example.org");
			Module chapters = openSubject(1);
			// a chapter of three items, one done
			prefs().edit().putInt("subchepterlength_1_2_ada@example.org_", 3).commit();
			// One of three is 33.33..., which the German locale writes with a comma, yet the tile
			// must still show 33%.
			done("ada@example.org", 2, "Video");
			click(chapters, R.id.tracking_module);
			ViewGroup tiles = next(ModuleTracker.class).findViewById(R.id.module_central_ll);
			assertEquals("33%", ((TextView) tiles.getChildAt(1).findViewById(R.id.percentage_bottomText)).getText());
			// The stored length of chapter 2 leaves the count of chapter tiles at three.
			assertEquals(3, tiles.getChildCount());
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	@Config(qualifiers = "xlarge-land")
	public void tabletShowsTheChaptersSideBySideAndOpensTheFirst() throws Exception {
		// The splash screen runs first, so the device's size is noted before sign-in.
		startOnThisDevice();
		signedIn("ada@example.org");
		Module chapters = openSubject(1);
		// On the tablet all three chapter tiles sit in one row container.
		assertEquals(3, ((ViewGroup) chapters.findViewById(R.id.module_central_ll)).getChildCount());
		openChapter(chapters, 1);
	}
}
