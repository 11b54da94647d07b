/*
 * Robolectric tests of a chapter's flashcard deck and quiz, both opened by a signed-in user as
 * items of the chapter grid. Card and question pages are WebViews whose shadows report the last
 * URL loaded from the local content server. The shadow WebView loads nothing, so the test plays
 * the web engine's part: it calls the WebViewClient callbacks and the "Android"
 * JavaScriptInterface directly. Completion is checked in shared preferences, under keys made of
 * subject, chapter, item and user e-mail. The quiz keeps its state in static fields of NewQuiz,
 * which the tests read and set directly.
 */
package com.vellanex.algebraandvectoralgebra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizAndCardsTest extends AppTestSupport {
	/**
	 * Card pages add a suffix to this prefix: "00qc<n>_1.html" is the question face of card n and
	 * "00ac<n>_1.html" is its answer face.
	 */
	private static final String CARDS = "http://127.0.0.1:8642/content/101/cards/flashcard/alg01card";

	/** Opens item n (1-based) of chapter 1 of Algebra, signed in. */
	private <T extends android.app.Activity> T openItem(int n, Class<T> screen) throws Exception {
		signedIn("ada@example.org");
		HalfCircleOuterActivity chapter = openChapter(openSubject(1), 1);
		GridView grid = chapter.findViewById(R.id.module_central_gridll);
		// Grid position n - 1 is item n. In these tests item 5 is the flashcard deck and item 3 is
		// the quiz.
		grid.getAdapter().getView(n - 1, null, grid).performClick();
		return next(screen);
	}

	private static String url(WebView view) {
		return shadowOf(view).getLastLoadedUrl();
	}

	/** The web engine's part: the page loads and finishes. */
	private static void pageLoads(WebView view) {
		// The callbacks are fired in the order a real engine uses, resource first and then page
		// finished, both for the URL last loaded.
		WebViewClient client = shadowOf(view).getWebViewClient();
		client.onLoadResource(view, url(view));
		client.onPageFinished(view, url(view));
	}

	private static MotionEvent touch(int action, float x) {
		// Every touch lies at y = 300 and only x changes, so a fling differs from another only in
		// its horizontal travel and direction.
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 300, 0);
	}

	private static void answer(WebView page, String option) {
		((JavaScriptInterface) shadowOf(page).getJavascriptInterface("Android")).optionSelected(option);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int shownPicture(Dialog dialog) {
		// The result is the drawable resource id the dialog image was created from, which tells a
		// right answer from a wrong one.
		return shadowOf(((ImageView) dialog.findViewById(R.id.dialogimage)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void deckOpensDoneTurnsOverAndSwipesBetweenCards() throws Exception {
		Flashcard deck = openItem(5, Flashcard.class);
		// Only opening the deck marks item 5 of subject 1, chapter 1 as done for this user.
		assertTrue(prefs().getBoolean("InnerCircleFlashcardDoneOrNot_1_1_5_ada@example.org", false));
		WebView front = deck.findViewById(R.id.refimagenormal);
		WebView back = deck.findViewById(R.id.refimagereverse);
		assertEquals(CARDS + "00qc1_1.html", url(front));
		assertEquals(CARDS + "00ac1_1.html", url(back));
		TextView page = deck.findViewById(R.id.page);
		assertEquals("Card 1 of 2", page.getText());

		// A fling from x = 400 to x = 100 with negative velocity moves to the next card, so the
		// counter reads 2 of 2. The reverse fling moves back to card 1.
		deck.new MyGestureDetector().onFling(touch(MotionEvent.ACTION_DOWN, 400), touch(MotionEvent.ACTION_UP, 100), -1000, 0);
		assertEquals("Card 2 of 2", page.getText());
		assertEquals(CARDS + "00qc2_1.html", url(front));
		deck.new MyGestureDetector().onFling(touch(MotionEvent.ACTION_DOWN, 100), touch(MotionEvent.ACTION_UP, 400), 1000, 0);
		assertEquals("Card 1 of 2", page.getText());

		// a touch turns the card: the turning animation ends, and the answer face takes its place
		front.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200));
		// The touch starts a Flip3dAnimation, which Robolectric does not run by itself. The test
		// sizes it to the view and takes a frame at the start and one 600 ms later, which the test
		// treats as past its end. Idling then lets the end handling swap the faces.
		Animation turn = front.getAnimation();
		assertTrue(turn instanceof Flip3dAnimation);
		turn.initialize(front.getWidth(), front.getHeight(), front.getWidth(), front.getHeight());
		long now = AnimationUtils.currentAnimationTimeMillis();
		turn.getTransformation(now, new Transformation());
		turn.getTransformation(now + 600, new Transformation());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, front.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());
	}

	@Test
	public void bothSidesShowsQuestionAndAnswerTogether() throws Exception {
		Flashcard deck = openItem(5, Flashcard.class);
		// The second checkbox switches to both sides: scrollview1 shows the current card's
		// question in webview11 and its answer in webview22.
		click(deck, R.id.checkbox2);
		assertEquals(View.VISIBLE, deck.findViewById(R.id.scrollview1).getVisibility());
		assertEquals(CARDS + "00qc1_1.html", url(deck.findViewById(R.id.webview11)));
		assertEquals(CARDS + "00ac1_1.html", url(deck.findViewById(R.id.webview22)));
	}

	@Test
	public void offlineTapOnTheOneSideBoxKeepsTheOneSideView() throws Exception {
		Flashcard deck = openItem(5, Flashcard.class);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		click(deck, R.id.checkbox1);
		assertEquals(app.getString(R.string.network_error), lastToast());
		// Offline, the tap only toasts and the one-side box stays checked.
		assertTrue(((CheckBox) deck.findViewById(R.id.checkbox1)).isChecked());
		assertFalse(((CheckBox) deck.findViewById(R.id.checkbox2)).isChecked());
	}

	@Test
	public void shuffleWithBothSidesShowsTheCardItNames() throws Exception {
		Flashcard deck = openItem(5, Flashcard.class);
		click(deck, R.id.checkbox2);
		// In both-sides mode the deck moves to card 2 and is then shuffled twice. The counter and
		// both views must then agree, all on card 1.
		deck.new MyGestureDetector().onFling(touch(MotionEvent.ACTION_DOWN, 400), touch(MotionEvent.ACTION_UP, 100), -1000, 0);
		click(deck, R.id.randomization);
		click(deck, R.id.randomization);
		assertEquals("Card 1 of 2", ((TextView) deck.findViewById(R.id.page)).getText());
		assertEquals(CARDS + "00qc1_1.html", url(deck.findViewById(R.id.webview11)));
		assertEquals(CARDS + "00ac1_1.html", url(deck.findViewById(R.id.webview22)));
	}

	@Test
	public void shuffleChangesTheOrderOfTheCards() throws Exception {
		Flashcard deck = openItem(5, Flashcard.class);
		// The loop finds the first seed whose first nextInt(2) is 1. With that Random planted in
		// the deck, the test expects the shuffle to put card 2 first and card 1 second.
		long seed = 0;
		while (new Random(seed).nextInt(2) != 1) {
			seed++;
		}
		deck.m_random = new Random(seed);
		click(deck, R.id.randomization);
		assertEquals("Card 1 of 2", ((TextView) deck.findViewById(R.id.page)).getText());
		assertEquals(CARDS + "00qc2_1.html", url(deck.findViewById(R.id.refimagenormal)));
		deck.new MyGestureDetector().onFling(touch(MotionEvent.ACTION_DOWN, 400), touch(MotionEvent.ACTION_UP, 100), -1000, 0);
		assertEquals(CARDS + "00qc1_1.html", url(deck.findViewById(R.id.refimagenormal)));
	}

	@Test
	public void quizAnsweredOnceRightOnceWrongEndsOnAReportCardOfOneOfTwo() throws Exception {
		NewQuiz quiz = openItem(3, NewQuiz.class);
		// Question 1 is loaded into refview and question 2 into refview1 in advance.
		assertEquals("http://127.0.0.1:8642/content/101/quiz/alg01quiz00que1_1.html", url(NewQuiz.refview));
		assertEquals("Question 1 of 2", ((TextView) quiz.findViewById(R.id.pagecount)).getText());
		// Both question pages are reported as loaded before any answer is given.
		pageLoads(NewQuiz.refview);
		pageLoads(NewQuiz.refview1);

		// With the test content, "A" is right for question 1 and wrong for question 2. After the
		// last answer, continue leads to a report card of 1 of 2, and the quiz is stored as done.
		answer(NewQuiz.refview, "A");
		Dialog result = ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.correct_ans, shownPicture(result));
		result.findViewById(R.id.dialog_continue_button).performClick();
		assertEquals("Question 2 of 2", ((TextView) quiz.findViewById(R.id.pagecount)).getText());

		answer(NewQuiz.refview1, "A");
		result = ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.incorrect_ans, shownPicture(result));
		result.findViewById(R.id.dialog_continue_button).performClick();
		RepordCardActivity report = next(RepordCardActivity.class);
		assertEquals("You answered 1 of 2 questions correctly.", ((TextView) report.findViewById(R.id.score_text)).getText());
		assertTrue(prefs().getBoolean("InnerCircleQuizDoneOrNot_1_1_3_ada@example.org", false));
		click(report, R.id.continue_button);
		next(HalfCircleOuterActivity.class);
	}

	@Test
	public void questionLeftAloneMovesOnUnscoredWhenTheTimeIsUp() throws Exception {
		NewQuiz quiz = openItem(3, NewQuiz.class);
		pageLoads(NewQuiz.refview);
		pageLoads(NewQuiz.refview1);
		// Lowering the static timeVartoShow shortens the time given for each question. waitUntil
		// then polls until the counter moves on without any answer.
		NewQuiz.timeVartoShow = 2;
		TextView questionNumber = quiz.findViewById(R.id.pagecount);
		waitUntil("the next question", () -> questionNumber.getText().equals("Question 2 of 2"));
		// The question ran out of time, so it added nothing to the static score.
		assertEquals(0, NewQuiz.totalCurrectAns);
	}

	@Test
	public void quizLeftAndTakenUpAgainShowsTheSameQuestion() throws Exception {
		openItem(3, NewQuiz.class);
		// Launching and finishing another screen sends the quiz to the background and back. Both
		// views must still hold the same two questions.
		launch(HowToUseActivityforSetting.class).finish();
		shown();
		assertEquals("http://127.0.0.1:8642/content/101/quiz/alg01quiz00que1_1.html", url(NewQuiz.refview));
		assertEquals("http://127.0.0.1:8642/content/101/quiz/alg01quiz00que2_1.html", url(NewQuiz.refview1));
	}

	@Test
	public void homeBeforeTheFirstPageHasLoadedAsksToLeave() throws Exception {
		NewQuiz quiz = openItem(3, NewQuiz.class);
		// No page has been reported loaded yet, so home asks before leaving. Its positive button
		// returns to the subject chooser.
		click(quiz, R.id.home_imageView);
		AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
		leave.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		next(GoSalesTrainActivity.class);
	}

	@Test
	public void signingOutOfTheQuizForgetsTheUser() throws Exception {
		NewQuiz quiz = openItem(3, NewQuiz.class);
		pageLoads(NewQuiz.refview);
		click(quiz, R.id.bigImageCirclell_module);
		ShadowDialog.getLatestDialog().findViewById(R.id.signout).performClick();
		// The default "x" tells an emptied user_key apart from a key that is missing.
		assertEquals("", prefs().getString("user_key", "x"));
		next(CreateAccountAndSignInActivity.class);
	}
}
