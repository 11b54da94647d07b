/*
 * Registers an account. The button requires all four fields and a connection; a background task
 * then POSTs the registration and, if the server accepts it, the e-mail sign-in, and hands the
 * final reply to LoginActivity.onLoginReply, which stores the user and opens the main screen.
 */
package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Creates an account with e-mail and password on the web service, then signs in with it.
 */
public class RegistrationActivity extends Activity {
	private EditText firstName, lastName, email, password;
	private ProgressDialog pdlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_screen);
		firstName = (EditText) findViewById(R.id.first_name_field);
		lastName = (EditText) findViewById(R.id.last_name_field);
		email = (EditText) findViewById(R.id.email_field);
		password = (EditText) findViewById(R.id.password_field);
		pdlg = new ProgressDialog(this);
		pdlg.setTitle("Please Wait...");
		findViewById(R.id.register_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The order matters: RegisterAsynk reads first name, last name, e-mail and
				// password by index 0 to 3.
				String[] fields = { firstName.getText().toString().trim(), lastName.getText().toString().trim(),
						email.getText().toString().trim(), password.getText().toString() };
				for (String field : fields) {
					// Any empty field stops with a single toast and no request.
					if (field.length() == 0) {
						Toast.makeText(RegistrationActivity.this, R.string.fill_all_fields, Toast.LENGTH_LONG).show();
						return;
					}
				}
				if (LoginActivity.isOnline(RegistrationActivity.this)) {
					pdlg.show();
					new RegisterAsynk(fields).execute();
				}
			}
		});
	}

	/** Registers, and on success signs in; the result is the sign-in reply, or the refusal. */
	private class RegisterAsynk extends AsyncTask<Void, Void, String> {
		private final String first, last, address, secret;
		private boolean registered;

		RegisterAsynk(String[] fields) {
			first = fields[0];
			last = fields[1];
			address = fields[2];
			secret = fields[3];
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				String reply = LoginActivity.post(RegistrationActivity.this, "/user/register/email", "user_email", address,
						"first_name", first, "last_name", last, "photo_link", "", "user_password", secret);
				// The registration counts as accepted only when error reads false; a reply without
				// that field throws, and the exception's message is returned instead.
				registered = new JSONObject(reply).getString("error").equalsIgnoreCase("false");
				// On refusal the registration reply is returned unchanged, so onLoginReply shows
				// its message; on success the sign-in reply decides what follows.
				return registered ? LoginActivity.login(RegistrationActivity.this, address, secret) : reply;
			} catch (Exception e) {
				return e.getMessage();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			pdlg.cancel();
			// address is passed so that a successful sign-in stores the names under this e-mail.
			LoginActivity.onLoginReply(RegistrationActivity.this, address, result);
		}
	}
}
