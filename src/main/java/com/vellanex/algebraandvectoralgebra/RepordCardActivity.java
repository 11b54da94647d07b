/*
 * Shows the quiz score kept in the application object, records the quiz as done together with its
 * correct count in shared preferences, and leaves for the chapter screen by the button or by back.
 */
package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The end of a quiz: its score. The quiz counts as done, and the chapter screen comes next.
 */
public class RepordCardActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_card_screen);
		GlobalApplicationClass gas = (GlobalApplicationClass) getApplicationContext();
		SharedPreferences sharedPreferences = getSharedPreferences("m3learning_sharedPreferences", MODE_PRIVATE);
		String userKey = sharedPreferences.getString("user_key", "");
		((TextView) findViewById(R.id.score_text)).setText(getString(R.string.report_card_score,
				gas.getTotalCurrectQuiz(), gas.getTotalNumberOfQuiz()));
		// Both keys use the same pieces: the app id, the chapter (0-based module plus one), the
		// item position and the user. The count key uses the same pieces as itemKey, so each quiz
		// item keeps its own score.
		sharedPreferences.edit().putBoolean(CustomGridAdapter.itemKey("Quiz", gas, userKey), true)
				.putInt("correctquestioncount_" + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_"
						+ gas.getClickInnerCircleTagId() + "_" + userKey, gas.getTotalCurrectQuiz())
				.commit();
		Global.senddata = 1;
		findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button goes through onBackPressed, so both exits open the chapter screen and
				// finish this one.
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		CustomGridAdapter.openChapter(this);
	}
}
