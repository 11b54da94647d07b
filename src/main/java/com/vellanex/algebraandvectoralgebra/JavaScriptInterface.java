package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * Registered as "Android" in the quiz pages, which call optionSelected with the option the user
 * chose.
 */
public class JavaScriptInterface {
	private final Activity activity;

	public JavaScriptInterface(Activity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void optionSelected(String option) {
		Global.userAnswer = option;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((NewQuiz) activity).quizOrOptionTouch();
			}
		});
	}
}
