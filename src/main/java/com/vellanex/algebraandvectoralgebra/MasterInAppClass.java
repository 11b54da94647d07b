/*
 * Shows a purchase screen for subject unlocks, runs Google Play in-app billing through IabHelper,
 * records owned items in shared preferences under the keys inapp1 to inapp5, and reports each
 * purchase to a web service. onCreate picks one of four layouts and starts billing setup. In the
 * combo layout it wires five checkboxes so that at most one unpurchased item stays selected. A
 * selection sets SKU_current_app and exactly one inapp flag, and this shared state must be in
 * place before OK launches the purchase flow. mPurchaseFinishedListener then calls
 * SetPurchasedState, which commits the flags and starts regAsynk1 for one subject or, for the
 * fifth item, a chain of allappregAsynk1 tasks over every subject.
 */
package com.vellanex.algebraandvectoralgebra;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vellanex.billing.IabHelper;
import com.vellanex.billing.IabResult;
import com.vellanex.billing.Inventory;
import com.vellanex.billing.Purchase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MasterInAppClass extends Activity {
	// Debug tag, for logging
	private static final String TAG = "MasterInApp.JAVA";

	// Does the user have the premium upgrade?
	boolean mIsPremium = false;
	boolean mIsPremium1 = false;
	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;

	// The helper object
	IabHelper mHelper;
	/**
	 * SKU being offered. The checkbox handlers set it, or onCreate sets it in single mode, and
	 * both the purchase launch and the inventory callback read it; being static, it is shared by
	 * every instance of this activity.
	 */
	static String SKU_current_app;
	/**
	 * Consumable SKU; any owned or newly bought purchase of it is consumed at once through
	 * mConsumeFinishedListener.
	 */
	static final String SKU_GAS = "testuser";
	private static String state;
	/**
	 * Selection flags. Each checkbox handler clears all five and sets only its own, and
	 * SetPurchasedState reads them to pick which preference key to write and which registration to
	 * run.
	 */
	boolean inapp1 = false, inapp2 = false, inapp3 = false, inapp4 = false,
			inapp5 = false;
	/**
	 * Zero-based position in the subject list that allappregAsynk1 registers next; it advances
	 * only after a response parses as JSON.
	 */
	int ii = 0;

	/**
	 * Editor over sharedPreferences; every write in SetPurchasedState is committed at once.
	 */
	SharedPreferences.Editor editor;
	View mylay;
	private Handler mHandler;
	LinearLayout backlayout;
	/**
	 * Developer payload handed to launchPurchaseFlow from the OK button.
	 */
	String payload = "checking here";
	private GlobalApplicationClass gas;
	String progress1, progress11, progress2, progress22, textResult;
	String setPaymentXml;
	CheckBox ch1, ch2, ch3, ch4, ch5;
	ImageButton okbtn, canclebtn;
	Dialog dlg;
	String InAppxml;
	private boolean maintain_purchase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast needs GlobalApplicationClass to be the application class, otherwise a
		// ClassCastException is thrown here.
		gas = (GlobalApplicationClass) getApplicationContext();
		// Combo mode shows the five-checkbox layout and single mode a one-item layout, each in a
		// tablet or phone variant, so there are four layouts in all.
		if (Global.comboornot) {
			if (gas.isTablet()) {
				setContentView(R.layout.inappdialog);
			} else {
				setContentView(R.layout.inappdialog_slab);
			}
		} else {
			if (gas.isTablet()) {
				setContentView(R.layout.inappdialog_single);
			} else {
				setContentView(R.layout.inappdialog_single_slab);
			}
		}

		mContext = this;
		Resources appR = getBaseContext().getResources();
		Configuration cfg = appR.getConfiguration();
		int orientation = cfg.orientation;
		Log.i("TESTUSER", "TESTUSER");
		mContext = this;
		// Mode 0 is private mode; this file holds the inapp keys and the "token" sent with each
		// registration.
		sharedPreferences = getSharedPreferences("m3learning_sharedPreferences",
				0);
		editor = sharedPreferences.edit();

		final String base64EncodedPublicKey = getString(R.string.Base64Key);
		userKey = sharedPreferences.getString("user_key", "hi");

		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(true);

		Log.d(TAG, "Starting setup.");
		// Setup finishes asynchronously. The inventory query starts only after a successful setup,
		// and a failed setup just shows an alert.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// IAB is fully set up. Now, let's get an inventory of stuff we
				// own.
				Log.d(TAG, "Setup successful. Querying inventory.");
				// The listener reads SKU_current_app when the query completes, so it checks
				// whichever item is selected at that moment.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});

		// Combo mode: five checkboxes, one per item, with OK kept disabled until one is checked.
		if (Global.comboornot) {

			ch1 = (CheckBox) findViewById(R.id.checkbox1);
			ch2 = (CheckBox) findViewById(R.id.checkbox2);
			ch3 = (CheckBox) findViewById(R.id.checkbox3);
			ch4 = (CheckBox) findViewById(R.id.checkbox4);
			ch5 = (CheckBox) findViewById(R.id.checkbox5);
			
			
			ch1.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/forumregular.ttf"));
			ch2.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/forumregular.ttf"));
			ch3.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/forumregular.ttf"));
			ch4.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/forumregular.ttf"));
			ch5.setTypeface(Typeface.createFromAsset(getAssets(),
                    "fonts/forumregular.ttf"));
			
			okbtn = (ImageButton) findViewById(R.id.okbtn);
			canclebtn = (ImageButton) findViewById(R.id.canclebtn);

			// Alpha 128 of 255 dims the disabled button; enabling it raises alpha to 225.
			okbtn.setEnabled(false);
			okbtn.setAlpha(128);

			// An already purchased box is forced back to checked and dimmed, so a click can never
			// deselect it. Otherwise, checking it unchecks every unpurchased box, enables OK and
			// selects sku1 with inapp1. Unchecking it only disables OK and leaves the SKU and
			// flags as they were. Example: with item 3 owned, checking box 1 clears boxes 2, 4 and
			// 5 but leaves box 3 checked.
			ch1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (sharedPreferences.getBoolean("inapp1", false)) {
						ch1.setChecked(true);
						ch1.setAlpha((float) 0.4);
						Toast.makeText(mContext, "you have already purchased",
								Toast.LENGTH_LONG).show();

					} else {
						if (ch1.isChecked()) {
							if (!sharedPreferences.getBoolean("inapp2", false)) {
								ch2.setChecked(false);
							}

							if (!sharedPreferences.getBoolean("inapp3", false)) {
								ch3.setChecked(false);
							}
							if (!sharedPreferences.getBoolean("inapp4", false)) {
								ch4.setChecked(false);
							}
							if (!sharedPreferences.getBoolean("inapp5", false)) {
								ch5.setChecked(false);
							}

							okbtn.setEnabled(true);
							okbtn.setAlpha(225);
							SKU_current_app = getString(R.string.sku1);
							// The chained assignment clears all five flags, so only the flag set
							// next remains true.
							inapp1 = inapp2 = inapp3 = inapp4 = inapp5 = false;
							inapp1 = true;
						} else {
							okbtn.setEnabled(false);
							okbtn.setAlpha(128);
						}
					}

				}
			});

			// Same rules as box 1, selecting sku2 and inapp2.
			ch2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (sharedPreferences.getBoolean("inapp2", false)) {
						ch2.setChecked(true);
						ch2.setAlpha((float) 0.4);
						Toast.makeText(mContext, "you have already purchased",
								Toast.LENGTH_LONG).show();
					} else {
						if (ch2.isChecked()) {
							if (!sharedPreferences.getBoolean("inapp1", false)) {
								ch1.setChecked(false);
							}
							if (!sharedPreferences.getBoolean("inapp3", false)) {
								ch3.setChecked(false);
							}
							if (!sharedPreferences.getBoolean("inapp4", false)) {
								ch4.setChecked(false);
							}
							if (!sharedPreferences.getBoolean("inapp5", false)) {
								ch5.setChecked(false);
							}

							okbtn.setEnabled(true);
							okbtn.setAlpha(225);
							SKU_current_app = getString(R.string.sku2);
							inapp1 = inapp2 = inapp3 = inapp4 = inapp5 = false;
							inapp2 = true;
						} else {
							okbtn.setEnabled(false);
							okbtn.setAlpha(128);
						}
					}
				}
			});

			// Same rules as box 1, selecting sku3 and inapp3.
			ch3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (sharedPreferences.getBoolean("inapp3", false)) {
						ch3.setChecked(true);
						ch3.setAlpha((float) 0.4);
						Toast.makeText(mContext, "you have already purchased",
								Toast.LENGTH_LONG).show();
					} else {
						if (ch3.isChecked()) {

							if (!sharedPreferences.getBoolean("inapp2", false)) {
								ch2.setChecked(false);
							}
							if (!sharedPreferences.getBoolean("inapp1", false)) {
								ch1.setChecked(false);
							}
							if (!sharedPreferences.getBoolean("inapp4", false)) {
								ch4.setChecked(false);
							}
							if (!sharedPreferences.getBoolean("inapp5", false)) {
								ch5.setChecked(false);
							}

							okbtn.setEnabled(true);
							okbtn.setAlpha(225);
							SKU_current_app = getString(R.string.sku3);
							inapp1 = inapp2 = inapp3 = inapp4 = inapp5 = false;
							inapp3 = true;
						} else {
							okbtn.setEnabled(false);
							okbtn.setAlpha(128);
						}

					}
				}
			});

			// Same rules as box 1, selecting sku4 and inapp4.
			ch4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (sharedPreferences.getBoolean("inapp4", false)) {
						ch4.setChecked(true);
						ch4.setAlpha((float) 0.4);
						Toast.makeText(mContext, "you have already purchased",
								Toast.LENGTH_LONG).show();
					} else {
						if (ch4.isChecked()) {
							if (!sharedPreferences.getBoolean("inapp2", false)) {
								ch2.setChecked(false);
							}
							if (!sharedPreferences.getBoolean("inapp3", false)) {
								ch3.setChecked(false);
							}
							if (!sharedPreferences.getBoolean("inapp1", false)) {
								ch1.setChecked(false);
							}
							if (!sharedPreferences.getBoolean("inapp5", false)) {
								ch5.setChecked(false);
							}
							okbtn.setEnabled(true);
							okbtn.setAlpha(225);
							SKU_current_app = getString(R.string.sku4);
							inapp1 = inapp2 = inapp3 = inapp4 = inapp5 = false;
							inapp4 = true;
						} else {
							okbtn.setEnabled(false);
							okbtn.setAlpha(128);
						}
					}
				}
			});

			// Same rules as box 1, selecting sku5 and inapp5. SetPurchasedState treats inapp5 as
			// the purchase that unlocks every subject.
			ch5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (sharedPreferences.getBoolean("inapp5", false)) {
						ch5.setChecked(true);
						ch5.setAlpha((float) 0.4);
						Toast.makeText(mContext, "you have already purchased",
								Toast.LENGTH_LONG).show();

					} else {
						if (ch5.isChecked()) {
							if (!sharedPreferences.getBoolean("inapp2", false)) {
								ch2.setChecked(false);
							}
							if (!sharedPreferences.getBoolean("inapp3", false)) {
								ch3.setChecked(false);
							}
							if (!sharedPreferences.getBoolean("inapp1", false)) {
								ch1.setChecked(false);
							}
							if (!sharedPreferences.getBoolean("inapp4", false)) {
								ch4.setChecked(false);
							}
							okbtn.setEnabled(true);
							okbtn.setAlpha(225);
							SKU_current_app = getString(R.string.sku5);
							inapp1 = inapp2 = inapp3 = inapp4 = inapp5 = false;
							inapp5 = true;
						} else {
							okbtn.setEnabled(false);
							okbtn.setAlpha(128);
						}

					}
				}
			});

			// Shows the stored ownership when the screen opens: each owned item's box is checked
			// and dimmed to 0.4.
			if (sharedPreferences.getBoolean("inapp1", false)) {
				ch1.setChecked(true);
				ch1.setAlpha((float) 0.4);
			}
			if (sharedPreferences.getBoolean("inapp2", false)) {
				ch2.setChecked(true);
				ch2.setAlpha((float) 0.4);
			}
			if (sharedPreferences.getBoolean("inapp3", false)) {
				ch3.setChecked(true);
				ch3.setAlpha((float) 0.4);
			}
			if (sharedPreferences.getBoolean("inapp4", false)) {
				ch4.setChecked(true);
				ch4.setAlpha((float) 0.4);
			}
			if (sharedPreferences.getBoolean("inapp5", false)) {
				ch5.setChecked(true);
				ch5.setAlpha((float) 0.4);
			}
		} else {
			okbtn = (ImageButton) findViewById(R.id.okbtn);
			canclebtn = (ImageButton) findViewById(R.id.canclebtn);
			inapp1 = true;
			SKU_current_app = getString(R.string.sku1);
		}

		// Starts the purchase of SKU_current_app with request code RC_REQUEST, and the outcome
		// arrives in mPurchaseFinishedListener. Before that, if item 1 is already owned, box 1 is
		// dimmed again.
		okbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (sharedPreferences.getBoolean("inapp1", false)) {
					ch1.setChecked(true);
					// Start and end alpha are both 0.3, so the animation sets a fixed transparency
					// and does not fade.
					AlphaAnimation alpha = new AlphaAnimation(0.3f, 0.3f);
					alpha.setDuration(0); // Make animation instant
					alpha.setFillAfter(true); // Tell it to persist after the
												// animation ends

					ch1.startAnimation(alpha);

				}
				// If starting the flow throws, the stack trace is printed and the activity closes.
				try {
					mHelper.launchPurchaseFlow(MasterInAppClass.this,
							SKU_current_app, RC_REQUEST,
							mPurchaseFinishedListener, payload);
				} catch (Exception e) {
					finish();
					e.printStackTrace();
				}
			}
		});

		// Cancelling shows a toast and closes the activity without any billing call.
		canclebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Toast.makeText(mContext, getString(R.string.strPurchasecnl),
						Toast.LENGTH_LONG).show();
				finish();
			}
		});

	}

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// A failed query returns quietly. A successful one sets mIsPremium from the selected SKU
		// and consumes any owned SKU_GAS purchase.
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			if (result.isFailure()) {

				return;
			}

			Log.d(TAG, "Query inventory was successful.");

			// does the user have the premium upgrade?
			Purchase premiumPurchase = inventory.getPurchase(SKU_current_app);
			// verifyDeveloperPayload returns true, so mIsPremium is true exactly when the
			// inventory holds a purchase of the selected SKU.
			mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
			Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));

			// An owned consumable item is consumed right away
			Purchase gasPurchase = inventory.getPurchase(SKU_GAS);
			// The purchase is fetched from the inventory a second time for the consume call; it is
			// the same SKU that was just checked.
			if (gasPurchase != null && verifyDeveloperPayload(gasPurchase)) {
				Log.d(TAG, "We have gas. Consuming it.");
				mHelper.consumeAsync(inventory.getPurchase(SKU_GAS),
						mConsumeFinishedListener);
			}
		}
	};

	// Called when a purchase flow finishes
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// A failure whose text contains "Item Already Owned" counts as a purchase: the flags are
		// saved, the registration is posted and the activity closes. Any other failure shows an
		// alert and leaves the screen open. On success the SKU decides between consuming the item
		// and recording the unlock.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			if (result.isFailure()) {

				// The match is on the result's text, so it depends on the exact wording
				// IabResult.toString produces.
				if (result.toString().contains("Item Already Owned")) {
					mIsPremium = true;
					SetPurchasedState();
					finish();

				} else {
					complain("Error purchasing: " + result);
				}
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				return;
			}

			Log.d(TAG, "Purchase successful.");

			// Consumption runs asynchronously, and its outcome is only logged or shown through
			// mConsumeFinishedListener.
			if (purchase.getSku().equals(SKU_GAS)) {
				Log.d(TAG, "Purchase is gas. Starting gas consumption.");
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}

			else if (purchase.getSku().equals(SKU_current_app)) {
				Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");
				mIsPremium = true;
				SetPurchasedState();
				finish();
			}

			// Reached after every successful purchase, including a consumed SKU_GAS or a SKU
			// matching neither branch, so the screen always closes.
			finish();
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Success only writes log lines; a failure shows an alert through complain.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase
					+ ", result: " + result);

			// Only the "gas" sku is ever consumed, so the sku is not checked.
			if (result.isSuccess()) {
				Log.i("locking", "open");
				Log.i("locking", "open");
				Log.i("locking", "open");
				Log.i("locking", "open");
			} else {
				complain("Error while consuming: " + result);
			}
		}
	};

	/** Accepts every purchase; the developer payload is not checked. */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();

		return true;
	}

	/**
	 * Logs the message as an error and also shows it to the user in a dialog.
	 */
	void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	/**
	 * Reapplies the stored ownership each time the activity returns to the front, so boxes
	 * unlocked while it was in the background show as owned.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		if (sharedPreferences.getBoolean("inapp1", false)) {
			ch1.setChecked(true);
			ch1.setAlpha((float) 0.4);
		}
		if (sharedPreferences.getBoolean("inapp2", false)) {
			ch2.setChecked(true);
			ch2.setAlpha((float) 0.4);
		}
		if (sharedPreferences.getBoolean("inapp3", false)) {
			ch3.setChecked(true);
			ch3.setAlpha((float) 0.4);
		}
		if (sharedPreferences.getBoolean("inapp4", false)) {
			ch4.setChecked(true);
			ch4.setAlpha((float) 0.4);
		}
		if (sharedPreferences.getBoolean("inapp5", false)) {
			ch5.setChecked(true);
			ch5.setAlpha((float) 0.4);
		}
	}

	/**
	 * The neutral button has no listener, so pressing OK only dismisses the dialog.
	 */
	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	/**
	 * Only one flag is normally true, so a single branch runs. Items 1 to 4 commit their own key
	 * and register subject number n, which regAsynk1 maps to list index n-1. Item 5 commits inapp1
	 * through inappN for all N subjects, then starts the chained registration from ii.
	 */
	private void SetPurchasedState() {
		if (inapp1) {
			editor.putBoolean("inapp1", true);
			editor.commit();

			new regAsynk1().execute(1);
		}
		if (inapp2) {
			editor.putBoolean("inapp2", true);
			editor.commit();

			new regAsynk1().execute(2);
		}

		if (inapp3) {
			editor.putBoolean("inapp3", true);
			editor.commit();

			new regAsynk1().execute(3);
		}

		if (inapp4) {
			editor.putBoolean("inapp4", true);
			editor.commit();
			new regAsynk1().execute(4);
		}

		if (inapp5) {
		
		// the combo purchase unlocks every subject
		for (int i = 1; i <= Global.applist.get(0).getSubjectlist().size(); i++) {
			editor.putBoolean("inapp" + i, true);
			editor.commit();
		}	
		
		new allappregAsynk1().execute();
		
		}
	}

	/**
	 * Posts one subject's payment to the web service's /payment/subject endpoint. The subject's
	 * key goes in the Authorization header and the stored token in the Authentication header. The
	 * body holds the transaction id, amount, validity days, provider and platform from Global,
	 * form-encoded. The reply lines are joined with no separators and returned.
	 */
	public class regAsynk1 extends AsyncTask<Integer, Void, String> {
		private String URL = "";

		@Override
		protected String doInBackground(Integer... subject) {
			try {
				URL = mContext
						.getString(R.string.web_service_link_restfullwebservice);
				String method = "/payment/subject";
				// subject[0] is one-based. Example: execute(3) sends the key of the subject at
				// index 2.
				String x_authorization = Global.applist.get(0).getSubjectlist()
						.get(subject[0] - 1).getSubjectkey();
				String x_authentification = sharedPreferences.getString(
						"token", "");

				String jsonString = "";
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(URL + method);
				httpPost.setHeader("Authorization", x_authorization);
				httpPost.setHeader("Authentication", x_authentification);
				httpPost.setHeader("Content-Type", "application/json");
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("transection_id",
						Global.transectionid));
				postParameters.add(new BasicNameValuePair("amount",
						Global.amount));
				postParameters.add(new BasicNameValuePair("validity_days",
						Global.validityday));
				postParameters.add(new BasicNameValuePair("payment_provider",
						Global.payment_provider));
				postParameters.add(new BasicNameValuePair("platform",
						Global.palatfrom));
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters));

				HttpResponse response = httpClient.execute(httpPost);
				response.getEntity();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				String inputLine;
				try {
					while ((inputLine = reader.readLine()) != null) {
						Log.i("Getting from server", inputLine);
						jsonString += inputLine;
					}
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return jsonString;
			} catch (Exception e) {
				// The first pass returns the exception's message, so onPostExecute gets error
				// text, or null, in place of a response body.
				while (true) {
					try {
						return e.getMessage();
					} catch (Exception e1) {
					}
				}

			}
		}

		/**
		 * Logs the result and tries to parse it as JSON. The parsed object is not used, and every
		 * exception is swallowed, so nothing changes on screen.
		 */
		@Override
		protected void onPostExecute(String result) {

			try {

				super.onPostExecute(result);

				Log.e("onPostExecute", "onPostExecute.. " + result);
				if (result != null) {
					try {
						JSONObject mainObj = new JSONObject(result);
					} catch (Exception e) {

					}
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Registers the subject at index ii, using the same endpoint and headers as regAsynk1. Only
	 * one task runs at a time, because the next one starts from onPostExecute.
	 */
	public class allappregAsynk1 extends AsyncTask<Void, Void, String> {
		private String URL = "";

		@Override
		protected String doInBackground(Void... voids) {

			try {
				URL = mContext
						.getString(R.string.web_service_link_restfullwebservice);
				String method = "/payment/subject";
				String x_authorization = Global.applist.get(0).getSubjectlist()
						.get(ii).getSubjectkey();
				String x_authentification = sharedPreferences.getString(
						"token", "");

				String jsonString = "";
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(URL + method);
				httpPost.setHeader("Authorization", x_authorization);
				httpPost.setHeader("Authentication", x_authentification);
				httpPost.setHeader("Content-Type", "application/json");
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
				// Appending ii gives each subject's post its own transaction id. Example: at ii =
				// 2 the value is Global.transectionid followed by "2".
				postParameters.add(new BasicNameValuePair("transection_id",
						Global.transectionid + ii));
				postParameters.add(new BasicNameValuePair("amount",
						Global.amount));
				postParameters.add(new BasicNameValuePair("validity_days",
						Global.validityday));
				postParameters.add(new BasicNameValuePair("payment_provider",
						Global.payment_provider));
				postParameters.add(new BasicNameValuePair("platform",
						Global.palatfrom));
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters));

				HttpResponse response = httpClient.execute(httpPost);
				response.getEntity();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity().getContent()));
				String inputLine;
				try {
					while ((inputLine = reader.readLine()) != null) {
						Log.i("Getting from server", inputLine);
						jsonString += inputLine;
					}
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				return jsonString;
			} catch (Exception e) {
				while (true) {
					try {
						return e.getMessage();
					} catch (Exception e1) {
					}
				}
			}

		}

		/**
		 * The chain continues only when the response parses as a JSON object. A non-JSON reply or
		 * error text stops it with no retry, and ii stays on the subject that failed.
		 */
		@Override
		protected void onPostExecute(String result) {
			try {
				super.onPostExecute(result);

				Log.e("onPostExecute", "onPostExecute.. " + result);
				if (result != null) {
					try {
						JSONObject mainObj = new JSONObject(result);
						// register the next subject until all are done
						ii++;
						// Example: with 5 subjects, posts go out for ii = 0 to 4. After the fifth
						// success ii becomes 5 and no further task starts.
						if (ii < Global.applist.get(0).getSubjectlist().size()) {
							new allappregAsynk1().execute();
						}
					} catch (Exception e) {

					}
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Returns the name of the first account of type "com.google", or null when the device has
	 * none.
	 */
	static String getEmail(Context context) {
		AccountManager accountManager = AccountManager.get(context);
		Account account = getAccount(accountManager);

		if (account == null) {
			return null;
		} else {
			return account.name;
		}
	}

	private static Account getAccount(AccountManager accountManager) {
		Account[] accounts = accountManager.getAccountsByType("com.google");
		Account account;
		if (accounts.length > 0) {
			account = accounts[0];
		} else {
			account = null;
		}
		return account;
	}

	/**
	 * Dialog ids handled by onCreateDialog and passed to showDialog.
	 */
	static final private int DIALOG_BILLING_NOT_SUPPORTED_ID = 1;
	private static final int DIALOG_DOWNLOADING = 2;
	private static final int PURCHASE_CONFIRM = 3;
	private ProgressDialog prodialog;
	private SharedPreferences sharedPreferences;
	private Context mContext;
	private String mProductId;

	private String userKey;

	/**
	 * Builds the dialog for an id and returns null for an unknown id. DIALOG_DOWNLOADING shows its
	 * progress dialog itself before returning it. On PURCHASE_CONFIRM, Yes starts the same
	 * purchase flow as the OK button, and No shows a toast and closes the activity.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_BILLING_NOT_SUPPORTED_ID:
			// The Learn more button opens this address with an ACTION_VIEW intent.
			String helpUrl = getString(R.string.help_url);
			final Uri helpUri = Uri.parse(helpUrl);
			dialog = new AlertDialog.Builder(mContext)
					.setTitle(R.string.billing_not_supported_title)
					.setIcon(android.R.drawable.stat_sys_warning)
					.setMessage(R.string.billing_not_supported_message)
					.setCancelable(false)
					.setPositiveButton(android.R.string.ok, null)
					.setNegativeButton(R.string.learn_more,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											Intent.ACTION_VIEW, helpUri);
									startActivity(intent);
								}
							}).create();
			break;
		case DIALOG_DOWNLOADING:
			prodialog = new ProgressDialog(this);
			prodialog.setMessage(getString(R.string.strDownloadingData));
			prodialog.setCancelable(false);
			prodialog.show();
			dialog = prodialog;
			break;
		case PURCHASE_CONFIRM:
			dialog = new AlertDialog.Builder(mContext)
					.setCancelable(false)
					.setMessage(getString(R.string.PURCHASE_MESSAGE))
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									// This local value has the same text as the payload field and
									// is the one sent with this launch.
									String payload = "checking here";
									try {
										mHelper.launchPurchaseFlow(
												MasterInAppClass.this,
												SKU_current_app, RC_REQUEST,
												mPurchaseFinishedListener,
												payload);
									} catch (Exception e) {
										finish();
										e.printStackTrace();
									}
								}

							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface arg0,
										int arg1) {
									Toast.makeText(
											mContext,
											getString(R.string.strPurchaseCancelled),
											Toast.LENGTH_LONG).show();
									finish();
								}
							}).create();
			break;

		}

		return dialog;
	}

	/**
	 * Opens demo.db under external storage, in a folder named after the last segment of the
	 * package name. Example: com.vellanex.algebraandvectoralgebra gives
	 * <storage>/algebraandvectoralgebra/databases/demo.db. It walks the _state column of the
	 * Status table and returns "yes" or "no", with "no" for an empty table. openDatabase throws an
	 * SQLiteException if the file cannot be opened.
	 */
	public static String getStatus(Context mContext) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				Environment.getExternalStorageDirectory()
						+ "/"
						+ mContext.getApplicationContext()
								.getPackageName()
								.substring(
										mContext
												.getApplicationContext()
												.getPackageName()
												.lastIndexOf(".") + 1)
						+ "/databases/" + "demo.db", null,
				SQLiteDatabase.OPEN_READWRITE);

		String[] columns = { "_state" };
		Cursor cr = db.query("Status", columns, null, null, null, null, null);

		String state;
		if (cr.getCount() > 0) {
			cr.moveToFirst();
			Log.v("count ", "count :: " + cr.getCount());
			int flag = 0;
			for (int i = 0; i < cr.getCount(); i++) {
				cr.getString(0);
				cr.moveToNext();
			}

			if (flag == 1) {
				state = "yes";
			} else {
				state = "no";
			}
		} else
			state = "no";
		Log.i("the sataic DB value is here", "aaegi" + state);
		return state;

	}

	/**
	 * Called only for the configuration changes the manifest declares as handled. It reads the
	 * current orientation and has no other effect.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Resources appR = getBaseContext().getResources();
		Configuration cfg = appR.getConfiguration();
		int orientation = cfg.orientation;
	}

}
