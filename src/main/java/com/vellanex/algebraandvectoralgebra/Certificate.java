/*
 * Shows a certificate built from the signed-in user's stored name, the first app entry's title and
 * today's date in long form; back opens the module screen and closes this one.
 */
package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

/**
 * The certificate of a finished subject: the user's name, the subject and the date.
 */
public class Certificate extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.certificate_screen);
		SharedPreferences sharedPreferences = getSharedPreferences("m3learning_sharedPreferences", MODE_PRIVATE);
		String userKey = sharedPreferences.getString("user_key", "");
		// The name is the first name (the strUser string if none is stored), a space, and the last
		// name (empty by default), trimmed, so a user with no last name gets no trailing space.
		String name = (sharedPreferences.getString("user_name_" + userKey, getString(R.string.strUser)) + " "
				+ sharedPreferences.getString("user_last_name_" + userKey, "")).trim();
		((TextView) findViewById(R.id.certificate_text)).setText(getString(R.string.certificate_text, name,
				Global.winobj.appobj.get(0).getApptitle(), DateFormat.getDateInstance(DateFormat.LONG).format(new Date())));
	}

	@Override
	public void onBackPressed() {
		// The action is the module name, with "_slab" appended only when isTablet() is false.
		startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"
				+ (((GlobalApplicationClass) getApplicationContext()).isTablet() ? "" : "_slab")));
		finish();
	}
}
