/*
 * Signs a user in by e-mail and password. The button checks the fields and the connection, a
 * background task POSTs the form through post and login, and onLoginReply stores the token and
 * name in shared preferences and opens the main screen. RegistrationActivity reuses isOnline,
 * post, login and onLoginReply, so a change to any of them affects both screens.
 */
package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Sign-in with e-mail and password against the web service, then the main screen.
 */
public class LoginActivity extends Activity {
	private EditText email, password;
	private ProgressDialog pdlg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_screen);
		email = (EditText) findViewById(R.id.email_field);
		password = (EditText) findViewById(R.id.password_field);
		pdlg = new ProgressDialog(this);
		pdlg.setTitle("Please Wait...");
		findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String address = email.getText().toString().trim();
				String secret = password.getText().toString();
				// The address is trimmed but the password is taken as typed; if either is empty, a
				// toast is shown and no request is made.
				if (address.length() == 0 || secret.length() == 0) {
					Toast.makeText(LoginActivity.this, R.string.fill_all_fields, Toast.LENGTH_LONG).show();
				} else if (isOnline(LoginActivity.this)) {
					pdlg.show();
					new LoginAsynk(address, secret).execute();
				}
			}
		});
	}

	/** Checks the network as the other screens do; offline, it says so. */
	static boolean isOnline(Context context) {
		// The return value is ignored; the call writes its status into the application object,
		// which the next line reads back.
		new NetworkStatus().getConnectivityStatusString(context);
		if (((GlobalApplicationClass) context.getApplicationContext()).getNetworkStatus()
				.equalsIgnoreCase("Not connected to Internet")) {
			Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/** POSTs the form to the web service, as the first subject, and returns the reply. */
	static String post(Context context, String method, String... fields) throws IOException {
		HttpPost httpPost = new HttpPost(context.getString(R.string.web_service_link_restfullwebservice) + method);
		// The Authorization header always uses the key of the first subject of the first app
		// entry, whatever Global.appid is.
		httpPost.setHeader("Authorization", Global.applist.get(0).getSubjectlist().get(0).getSubjectkey());
		httpPost.setHeader("Content-Type", "application/json");
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		// The fields alternate name and value, so their count must be even; an odd count throws
		// ArrayIndexOutOfBoundsException at the last name.
		for (int i = 0; i < fields.length; i += 2) {
			form.add(new BasicNameValuePair(fields[i], fields[i + 1]));
		}
		httpPost.setEntity(new UrlEncodedFormEntity(form));
		// The request runs on the calling thread and blocks until the reply body is read, so
		// callers use it from a background task.
		return EntityUtils.toString(new DefaultHttpClient().execute(httpPost).getEntity());
	}

	/** POSTs the e-mail sign-in and returns the reply. */
	static String login(Context context, String address, String secret) throws IOException {
		return post(context, "/user/login/email", "user_email", address, "user_password", secret);
	}

	/**
	 * Keeps the sign-in token and the user's name of a successful reply and opens the main screen; otherwise shows
	 * the server's message.
	 */
	static void onLoginReply(Activity activity, String address, String reply) {
		try {
			JSONObject json = new JSONObject(reply);
			// Success means only that the reply's error field reads false, in any letter case; a
			// missing field, or a reply that is not a JSON object, lands in the catch.
			if (json.getString("error").equalsIgnoreCase("false")) {
				SharedPreferences.Editor editor = activity.getSharedPreferences("m3learning_sharedPreferences",
						MODE_PRIVATE).edit();
				editor.putString("token", json.getString("Authentication Token"));
				// The e-mail becomes user_key, the suffix under which this user's names and
				// progress keys are stored.
				editor.putString("user_key", address);
				editor.putBoolean("GuestLogin", false);
				editor.putBoolean("GooglePlusLogin", false);
				editor.putString("user_name_" + address, json.getString("first_name"));
				editor.putString("user_last_name_" + address, json.getString("last_name"));
				// commit writes synchronously, so the main screen opened next reads the new token
				// and name.
				editor.commit();
				GlobalApplicationClass gas = (GlobalApplicationClass) activity.getApplicationContext();
				activity.startActivity(new Intent(WelcomeActivity.mainScreenAction(gas)));
				activity.finish();
			} else {
				Toast.makeText(activity, json.getString("message"), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(activity, "Server is not available at the Moment. Please try later.", Toast.LENGTH_LONG)
					.show();
		}
	}

	private class LoginAsynk extends AsyncTask<Void, Void, String> {
		private final String address, secret;

		LoginAsynk(String address, String secret) {
			this.address = address;
			this.secret = secret;
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				return login(LoginActivity.this, address, secret);
			} catch (Exception e) {
				// A failure's message is passed on as if it were a reply; text that is not a JSON
				// object ends in onLoginReply's generic toast.
				return e.getMessage();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// This runs on the UI thread, so the dialog is closed there before the reply is
			// handled.
			pdlg.cancel();
			onLoginReply(LoginActivity.this, address, result);
		}
	}
}
