/*
 * Lets the user go on as a guest or sign in, and keeps a don't-show-again choice for this screen.
 * The check box writes DontShowAgainHTU to the shared preferences on every change. The guest
 * button stores a guest flag and an empty user key before opening the main screen. Both buttons
 * finish this activity, so back does not return to it.
 */
package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Shown after the how-to-use clip until the user asks not to see it again: go on as a guest, or
 * sign in.
 */
public class WelcomeActivity extends Activity {
	private GlobalApplicationClass gas;
	private SharedPreferences sharedPreferences;
	/**
	 * One editor serves every listener, and each change is committed at once.
	 */
	private SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_screen);
		gas = (GlobalApplicationClass) getApplicationContext();
		sharedPreferences = getSharedPreferences("m3learning_sharedPreferences", MODE_PRIVATE);
		editor = sharedPreferences.edit();

		CheckBox dontShowAgain = (CheckBox) findViewById(R.id.dont_show_again);
		// The stored choice is set before the listener is attached, so restoring it writes nothing
		// back.
		dontShowAgain.setChecked(sharedPreferences.getBoolean("DontShowAgainHTU", false));
		dontShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				editor.putBoolean("DontShowAgainHTU", checked);
				editor.commit();
			}
		});

		findViewById(R.id.continue_as_guest).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editor.putBoolean("GuestLogin", true);
				// Any earlier user's key is cleared, so a guest's preference keys end in an empty
				// user part.
				editor.putString("user_key", "");
				editor.commit();
				startActivity(new Intent(mainScreenAction(gas)));
				finish();
			}
		});

		findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The _slab suffix is added only when isTablet is false, the same rule
				// mainScreenAction uses.
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.createAccountAndSignInActivity"
						+ (gas.isTablet() ? "" : "_slab")));
				finish();
			}
		});
	}

	/** The first screen after sign-in: the subject list of the multi-subject build, else the chapters. */
	static String mainScreenAction(GlobalApplicationClass gas) {
		// For example, with comboornot true on a phone this gives the goSalesTrainActivity action
		// ending in _slab.
		return "com.vellanex.algebraandvectoralgebra." + (Global.comboornot ? "goSalesTrainActivity" : "module")
				+ (gas.isTablet() ? "" : "_slab");
	}
}
