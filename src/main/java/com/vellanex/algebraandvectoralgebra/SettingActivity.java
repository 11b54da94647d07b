package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * The user's settings: first and last name, which every screen's header shows. Back returns to
 * the screen that opened it.
 */
public class SettingActivity extends Activity {
	private GlobalApplicationClass gas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_screen);
		gas = (GlobalApplicationClass) getApplicationContext();
		final SharedPreferences sharedPreferences = getSharedPreferences("m3learning_sharedPreferences", MODE_PRIVATE);
		final String userKey = sharedPreferences.getString("user_key", "");
		final EditText firstName = (EditText) findViewById(R.id.first_name_field);
		final EditText lastName = (EditText) findViewById(R.id.last_name_field);
		firstName.setText(sharedPreferences.getString("user_name_" + userKey, ""));
		lastName.setText(sharedPreferences.getString("user_last_name_" + userKey, ""));
		findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (firstName.getText().toString().trim().length() == 0) {
					Toast.makeText(SettingActivity.this, R.string.fill_all_fields, Toast.LENGTH_LONG).show();
					return;
				}
				sharedPreferences.edit().putString("user_name_" + userKey, firstName.getText().toString().trim())
						.putString("user_last_name_" + userKey, lastName.getText().toString().trim()).commit();
				Toast.makeText(SettingActivity.this, R.string.name_saved, Toast.LENGTH_LONG).show();
				onBackPressed();
			}
		});
	}

	/**
	 * Opens again the screen named by gas.getClassNameComeFrom(); its action is that name in lower
	 * camel case, but for the progress tracker's "moduletraker".
	 */
	@Override
	public void onBackPressed() {
		String from = gas.getClassNameComeFrom();
		String action = from.equals("ModuleTracker") ? "moduletraker" : from.substring(0, 1).toLowerCase() + from.substring(1);
		startActivity(new Intent("com.vellanex.algebraandvectoralgebra." + action + (gas.isTablet() ? "" : "_slab")));
		finish();
	}
}
