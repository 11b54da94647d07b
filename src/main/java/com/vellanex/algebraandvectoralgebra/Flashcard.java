/*
 * Shows the flashcard deck of the selected chapter and loads each card as two HTML pages, a 00qc
 * page and a 00ac page, from the server flashcard path or from the bundled HTML assets, as
 * Global.serversideornot decides. Horizontal flings in MyGestureDetector move mCurrPage. cardAt
 * maps that page through randomanumberarray, which is in order or shuffled. A touch runs a 3D flip
 * between webview and webview1. Checkboxes switch to the both-sides pair webview11 and webview22.
 * Session times and a done flag go to SharedPreferences under app, module, sub chapter and user
 * keys, and setting statemanage to 1 lets onPause finish the activity.
 */
package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Flashcard extends Activity
{
	/**
	 * True while the deck is shuffled. randomizationlistener flips it and sets the button icon to
	 * match, the in-order icon when false and the random icon when true.
	 */
	public boolean randomBol;
	TextView checkbox1text, headerFlash, communicationheader, checkbox2text, outerheader, user_text, page, faq, headerTextFlash;
	private LinearLayout parent, parent_parent, mylay;
	int targetWidth, i, targetHeight;
	/**
	 * Maps a 0-based page index to a 0-based card index, and cardAt adds one on each side. It
	 * holds 0..totalflash-1 in order until shuffled. Every card URL built through cardAt needs it
	 * to hold exactly totalflash entries.
	 */
	ArrayList<Integer> randomanumberarray = new ArrayList<Integer>();
	Random m_random = new Random();
	/**
	 * webview and webview1 are the two faces of the flip card inside mLL2. webview11 and webview22
	 * show both pages side by side inside mLL3 and are only looked up in showBothSidesView.
	 */
	public WebView webview11, webview22, webview1;
	RelativeLayout reset, title1;
	TextView mTxvSeekBarValue;
	/**
	 * Timestamps in yyyy-MM-dd HH:mm:ss, taken from the device clock when the session starts and
	 * whenever the user leaves.
	 */
	String EndDateTime, StartDateTime;
	ImageButton randomButton;
	/**
	 * Toggles between the in-order and shuffled deck and always restarts at page 1, because the
	 * same page number points at a different card once the order changes.
	 */
	OnClickListener randomizationlistener = new OnClickListener() {
		public void onClick(View v) {
			mCurrPage = 1;
			if (randomBol) {
				
				// Rebuilds the identity order. With totalflash 4 the list becomes [0, 1, 2, 3], so
				// cardAt(2) is 2 again.
				randomanumberarray.clear();
				for (int j = 0; j < totalflash; j++) {
					
					randomanumberarray.add(j);
				}
				
				
				randomButton.setBackgroundResource(R.drawable.simple);
				randomBol = false;

			} 
			else {
				
				randomButton.setBackgroundResource(R.drawable.randomicon);
				// randomize only appends and stops as soon as the list holds totalflash entries.
				// Without this clear it would stop at once and keep the old order.
				randomanumberarray.clear();
				randomize();
				randomBol = true;
			}
			mPageTV.setText("Card " + mCurrPage + " of " + totalflash);
			// Prefix of every card page: the server flashcard path plus flashcard/ in server mode,
			// the bundled HTML asset folder otherwise, then the chapter's flashcard html view
			// name.
			String deck = (Global.serversideornot ? Global.serverlink.get(0).getFlashcardpath() + "flashcard/" : "file:///android_asset/HTML/") + Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview();
			// Full page names without the .html suffix, kept in the shared id and id1 fields. If
			// the shuffled list starts with 2, page 1 loads card 3.
			id = deck + "00qc" + cardAt(mCurrPage) + "_1";
			id1 = deck + "00ac" + cardAt(mCurrPage) + "_1";
			webview1.loadUrl(id1+".html");
			webview.loadUrl(id+".html");
			// The side-by-side pair is refreshed as well, but only while the both-sides view is
			// the one selected.
			if(checkbox2.isChecked()){
			webview22.loadUrl(id1+".html");
			webview11.loadUrl(id+".html");
			}
			
			// These final loads decide which flip view holds which page. With isFirstImage true,
			// webview gets the 00qc page and webview1 the 00ac page. In the flipped state the two
			// are swapped.
			if (isFirstImage) {
				
				System.gc();
				System.gc();
				webview1.loadUrl(id1+".html");
				webview.loadUrl(id+".html");
			
			} 
			else {
			
				webview1.loadUrl(id+".html");
				webview.loadUrl(id1+".html");
			
			}
		}
	};
	
	/**
	 * True while webview is the face meant to be in front. firstserverside and firstlocally hide
	 * webview1 when it is set, and every flip inverts it only after applyRotation has read it.
	 */
	private boolean isFirstImage = true;
	/**
	 * Touch debounce for the flip. A flip clears it and a Timer sets it again one second later, so
	 * touches in between do nothing.
	 */
	boolean isStillMoving = true;
	/**
	 * Stays 1 until the first flip, then 2 for the rest of the activity's life.
	 */
	private int flag = 1;
	ImageButton mayblater, star5, star4, star3, star2, star1;
	/**
	 * Right-side drawer that holds the share, rate, about and reset menu. setting_imageView
	 * toggles it.
	 */
	SimpleSideDrawer slide_me;
	String title = null;
	boolean bothside = false;
	String url = "";
	/**
	 * Opens the account pop-up under the profile picture, with tracker, user settings and a
	 * sign-in or sign-out entry chosen from the stored login flags. Any exception while building
	 * it is only printed.
	 */
	OnClickListener userimagelistener = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				dialog = new Dialog(mContext, R.style.CustomDialog);
				if(gas.isTablet())
					dialog.setContentView(R.layout.sharediloag);
				else
					dialog.setContentView(R.layout.sharediloag);

				track = (ImageView) dialog.findViewById(R.id.track);
				track.setOnClickListener(tracklistener);

				// Zero duration with fill-after leaves the view at 30 percent opacity straight
				// away, which serves as a disabled look.
				AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
				alpha.setDuration(0); // Make animation instant
				alpha.setFillAfter(true); // Tell it to persist after the animation ends

				user_setting = (ImageView) dialog.findViewById(R.id.user_setting);
				// With the GooglePlusLogin flag set, the settings entry is dimmed and gets no
				// click listener, so tapping it does nothing.
				if (sharedPreferences.getBoolean("GooglePlusLogin", false)) {
					user_setting.setBackgroundResource(R.drawable.user_settings);
					user_setting.startAnimation(alpha);
				} else {
					user_setting.setBackgroundResource(R.drawable.user_settings);
					user_setting.setOnClickListener(usersettinglistener);
				}

				signout = (ImageView) dialog.findViewById(R.id.signout);
				// Guests see a sign-in entry that leads to the login screens. Signed-in users see
				// sign-out.
				if (sharedPreferences.getBoolean("GuestLogin", false)) {

					signout.setBackgroundResource(R.drawable.shinin);
					signout.setOnClickListener(siginlistener);

				} else {
					signout.setBackgroundResource(R.drawable.signout);
					signout.setOnClickListener(signoutlistener);
				}

				dialog.setCanceledOnTouchOutside(true);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

				// With TOP | RIGHT gravity, x and y are pixel offsets from the right and top
				// edges, so the pop-up sits near the top-right corner. Each device class gets its
				// own offsets.
				WindowManager.LayoutParams WMLP1 = dialog.getWindow().getAttributes();
				if(gas.isTablet()){
					WMLP1.x = 97;
					WMLP1.y = 60;
				}else if(gas.isSlabVaryWithHighResolution()){
					WMLP1.x = 85;
					WMLP1.y = 70;
				}else{
					WMLP1.x = 68; // x position
					WMLP1.y = 58; // y position
				}
				WMLP1.gravity = Gravity.TOP | Gravity.RIGHT;

				dialog.getWindow().setAttributes(WMLP1);
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	ImageView user_setting, setting_imageView, signout, track;

	/**
	 * Records the session end time, then leaves for the module tracker screen for the current
	 * device class.
	 */
	OnClickListener tracklistener = new OnClickListener() {
		public void onClick(View v) {
			gas.setClassNameComeFrom("Flashcard");
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date today = Calendar.getInstance().getTime();
			EndDateTime = df.format(today);
			// Same key shape as the start time written in onCreate: endTime_ + appid + _ + module
			// + _ + sub chapter id + _ + userKey. gas holds a 0-based module index, hence the + 1,
			// so module index 1 is stored as 2.
			editor.putString("endTime_" + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + gas.getClickInnerCircleTagId() + "_" + userKey, EndDateTime);
			editor.commit();
			// Marks the exit as intended. onPause then resets the flag to 0 and finishes this
			// activity.
			gas.setStatemanage(1);
			if(gas.isTablet())
			startActivity(new Intent("com.vellanex.algebraandvectoralgebra.moduletraker"));
			else
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.moduletraker_slab"));
			finish();
		}
	};
	/**
	 * Like tracklistener, but it also hands the current page to gas and opens the settings screen.
	 */
	OnClickListener usersettinglistener = new OnClickListener() {
		public void onClick(View v) {
			gas.setClassNameComeFrom("Flashcard");
			gas.setFlashcardcurrentposition(mCurrPage);
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date today = Calendar.getInstance().getTime();
			EndDateTime = df.format(today);
			editor.putString("endTime_" + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + gas.getClickInnerCircleTagId() + "_" + userKey, EndDateTime);
			editor.commit();
			gas.setStatemanage(1);
			if(gas.isTablet())
			startActivity(new Intent("com.vellanex.algebraandvectoralgebra.settingActivity"));
			else
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.settingActivity_slab"));
			finish();
		}
	};

	/**
	 * Guest sign-in clears the guest flag, user_key and GooglePlusLogin, so the login screen
	 * starts with no session.
	 */
	OnClickListener siginlistener = new OnClickListener() {
		public void onClick(View v) {
			gas.setClassNameComeFrom("Module");
			editor.putBoolean("GuestLogin", false);
			editor.putString("user_key", "");
			editor.putBoolean("GooglePlusLogin", false);
			editor.commit();
			gas.setStatemanage(1);
			if(gas.isTablet())
			startActivity(new Intent("com.vellanex.algebraandvectoralgebra.loginActivity"));
			else
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.createAccountAndSignInActivity_slab"));
			finish();
		}
	};
	/**
	 * Signs out by clearing user_key and removing token before anything else is written.
	 */
	OnClickListener signoutlistener = new OnClickListener() {
		public void onClick(View v) {
			editor.putString("user_key", "");
			editor.remove("token");
			editor.commit();

			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date today = Calendar.getInstance().getTime();
			EndDateTime = df.format(today);
			// userKey here is the field read in onCreate, not the preference just cleared, so the
			// end time is filed under the user who is leaving.
			editor.putString("endTime_" + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + gas.getClickInnerCircleTagId() + "_" + userKey, EndDateTime);
			editor.commit();

			// Only sessions with GooglePlusLogin set also get the NetworkStatus signout call and
			// have the flag cleared.
			if (sharedPreferences.getBoolean("GooglePlusLogin", false)) {

				NetworkStatus ns = new NetworkStatus();
				ns.signout(getBaseContext());

				editor.putBoolean("GooglePlusLogin", false);
				editor.commit();
			}
			gas.setStatemanage(1);
			if(gas.isTablet())
			startActivity(new Intent("com.vellanex.algebraandvectoralgebra.loginActivity"));
			else
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.createAccountAndSignInActivity_slab"));
			finish();
		}
	};
	
	
	/**
	 * Switches to the one-side flip view. In server mode this needs a connection. In local mode it
	 * always works.
	 */
	OnClickListener checkbox1listener = new OnClickListener() {
		public void onClick(View v) {
			if (Global.serversideornot) {

				NetworkStatus ns = new NetworkStatus();
				ns.getConnectivityStatusString(mContext);
				// Any status other than Not connected to Internet, compared without case, counts
				// as online. The status is read from gas right after the NetworkStatus call.
				if (!(gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))) {
					checkbox1.setChecked(true);
					checkbox2.setChecked(false);
					// An offline tap on checkbox1 can leave checkbox2 unclickable, so being online
					// again unlocks it.
					checkbox2.setClickable(true);
					showOneSideView(true);
				} else {
					// When offline, the view shown is kept: in both-sides mode checkbox1 is undone
					// and checkbox2 is made unclickable; in one-side mode checkbox1 stays checked.
					if (checkbox2.isChecked()) {
						checkbox1.setChecked(false);
						checkbox2.setClickable(false);
					} else {
						checkbox1.setChecked(true);
					}
					Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_LONG).show();
				}
			} else {
				checkbox1.setChecked(true);
				checkbox2.setChecked(false);

				showOneSideView(true);
			}
		}
	};

	/**
	 * Switches to the both-sides view, which loads both pages of the current card at once. The
	 * network rule matches checkbox1listener.
	 */
	OnClickListener checkbox2listener = new OnClickListener() {
		public void onClick(View v) {
			if (Global.serversideornot) {

				NetworkStatus ns = new NetworkStatus();
				ns.getConnectivityStatusString(mContext);
				if (!(gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))) {
					checkbox1.setChecked(false);
					checkbox2.setChecked(true);
					// Undoes the lock that an offline tap on checkbox2 can leave on checkbox1.
					checkbox1.setClickable(true);
					showBothSidesView(true);
				} else {

					// When offline with the one-side view active, that view is kept and checkbox1
					// is locked. In both-sides mode checkbox2 stays checked.
					if (checkbox1.isChecked()) {
						checkbox1.setChecked(true);
						checkbox2.setChecked(false);
						checkbox1.setClickable(false);
						Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_LONG).show();
					} else {
						checkbox2.setChecked(true);
					}
				}

			} else {
				checkbox1.setChecked(false);
				checkbox2.setChecked(true);
				showBothSidesView(true);
			}

		}
	};
	int width;
	/**
	 * Flips the card on touch. It returns true for every event, so the web views never handle
	 * touches themselves. Flings still reach the gesture detector through dispatchTouchEvent.
	 */
	OnTouchListener rotationlistner = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			Log.e("######", "*******");
			if (isStillMoving == true) {
				isStillMoving = false;
				Log.d("rotationlistner", " isFirstImage = " + isFirstImage);
				Log.d("rotationlistner", " flag = " + flag);

				// ignore further touches for one second
				Timer t = new Timer();
				TimerTask tt = new TimerTask() {

					@Override
					public void run() {
						isStillMoving = true;
						t.cancel();
					}

				};
				t.schedule(tt, 1000);

				// applyRotation reads isFirstImage to pick the view and the listener state, so the
				// flag is toggled only after the call.
				if (isFirstImage) {
					if (flag == 1) {
						applyRotation(0, 90);
						isFirstImage = !isFirstImage;
						flag++;
					}
					// On the first flip flag has just become 2, so this block is reached in the
					// same call. The check on the running rotation guards against a second start
					// there.
					if (flag > 1) {
						if (rotation != null && !rotation.hasEnded()) {
							Log.d("rotationlistner", " rotation has not ended yet");
						} else {
							applyRotation(0, 90);
							isFirstImage = !isFirstImage;
						}
					}
				} else {
					if (rotation != null && !rotation.hasEnded()) {
						Log.d("rotationlistner", " rotation has not ended yet");
					} else {
						// From the flipped state the turn goes to -90 degrees, the mirror of the
						// first turn.
						applyRotation(0, -90);
						isFirstImage = !isFirstImage;
					}
				}

			}

			return true;
		}
	};

	OnClickListener youtubelistner = new OnClickListener()
	{
		@Override
		public void onClick(View arg0)
		{
			System.gc();
			Log.i("call inside", "listnere");
			// Opens the YOUTUBE_LINK string resource in whatever app handles it. resolveActivity
			// guards against there being no handler, which would make startActivity throw
			// ActivityNotFoundException.
			String url = (String) getText(R.string.YOUTUBE_LINK);
			Intent i1 = new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(url));
			if (i1.resolveActivity(getPackageManager()) != null) 
			startActivity(i1);
			else
				Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
		}
	};
	OnClickListener resetlistener = new OnClickListener() {
		public void onClick(View v) {
			ShowDialogForReset();
		}
	};

	/**
	 * Opens the FACEBOOK_LINK string resource the same way, but only when online.
	 */
	OnClickListener fblistener = new OnClickListener() {
		public void onClick(View view) {
			System.gc();
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!(gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))) {
				Log.i("------", ">quillsoft");
				String url = (String) getText(R.string.FACEBOOK_LINK);
				Intent i1 = new Intent(Intent.ACTION_VIEW);
				i1.setData(Uri.parse(url));

				if (i1.resolveActivity(getPackageManager()) != null)
				 startActivity(i1);
				else
					Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();


			} else {
				Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Builds a feedback email to the emailaddress string resource. The body holds the app name,
	 * version code and name, code base version, device model, the manufacturer in upper case and
	 * the OS release.
	 */
	OnClickListener emaillistener = new OnClickListener() {
		public void onClick(View v) {
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!(gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))) {
				System.gc();
				String appName = (String) getText(R.string.app_name);
				String subject = "Feedback for" + " " + appName + " " + "application";
				String emailAddress = (String) getText(R.string.emailaddress);

				PackageInfo pinfo = null;
				try {
					// Version details come from this app's own PackageInfo. Flags 0 requests no
					// extra sections.
					pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;
				String string1 = "Application Name: " + appName + "\n";
				String string2 = "Version Code: " + versionCode + "\n";
				String string3 = "Version Name: " + versionName + "\n";
				String string4 = "Code Base Version: " + (String) getText(R.string.code_base_version) + "\n";
				String string_pmodel = "Phone Model " + android.os.Build.MODEL + "\n";
				String string_pmanufacturer = "Phone Manufacturer: " + android.os.Build.MANUFACTURER.toUpperCase() + "\n";
				String string_osversion = "Software Version: " + android.os.Build.VERSION.RELEASE + "\n";
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\n" + "\n" + "My Device Specification" + "\n" + string1 + string2 + string3 + string4 + string_pmodel + string_pmanufacturer + string_osversion);
				// createChooser makes the user pick a mail app each time instead of using a
				// remembered default.
				if (emailIntent.resolveActivity(getPackageManager()) != null) 
				 startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
				else
					Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Shows the star rating dialog when online. Three to five stars open the store page, one and
	 * two stars ask for feedback first, and maybe-later closes the dialog.
	 */
	OnClickListener ratinglistener = new OnClickListener() {
		public void onClick(View v) {
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!(gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")))
			{
				System.gc();
				// dlg is shared by this dialog and the about, disclaimer and help dialogs, so
				// maybelistener dismisses whichever was assigned last.
				dlg = new Dialog(mContext);
				dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dlg.setContentView(R.layout.rating);
				star5 = (ImageButton) dlg.findViewById(R.id.fivestar);
				star4 = (ImageButton) dlg.findViewById(R.id.fourstar);
				star3 = (ImageButton) dlg.findViewById(R.id.threestar);
				star2 = (ImageButton) dlg.findViewById(R.id.twostar);
				star1 = (ImageButton) dlg.findViewById(R.id.onestar);
				mayblater = (ImageButton) dlg.findViewById(R.id.maybelater);
				star5.setOnClickListener(ratingsitelistener);
				star4.setOnClickListener(ratingsitelistener);
				star3.setOnClickListener(ratingsitelistener);
				star2.setOnClickListener(ratingdialogtwolistener);
				star1.setOnClickListener(ratingdialogonelistener);
				mayblater.setOnClickListener(maybelistener);
				dlg.show();
			} else {
				Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}
		}
	};
	/**
	 * One-star path. Yes sends a feedback email with the same device details as emaillistener, and
	 * No opens the store page instead.
	 */
	OnClickListener ratingdialogonelistener = new OnClickListener() {
		public void onClick(View arg0) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
			alertDialogBuilder.setMessage("Sorry to disappoint you. \nPlease give us suggestions and another chance.\n Wait for its Upgraded Version.");
			alertDialogBuilder.setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					System.gc();
					String appName = (String) getText(R.string.app_name);
					String subject = "Feedback for" + " " + appName + " " + "application";
					String emailAddress = "team@quillsoft.example";

					PackageInfo pinfo = null;
					try {
						pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}

					int versionCode = pinfo.versionCode;
					String versionName = pinfo.versionName;
					String string1 = "Application Name: " + appName + "\n";
					String string2 = "Version Code: " + versionCode + "\n";
					String string3 = "Version Name: " + versionName + "\n";
					String string4 = "Code Base Version: " + (String) getText(R.string.code_base_version) + "\n";
					String string_pmodel = "Phone Model " + android.os.Build.MODEL + "\n";
					String string_pmanufacturer = "Phone Manufacturer: " + android.os.Build.MANUFACTURER.toUpperCase() + "\n";
					String string_osversion = "Software Version: " + android.os.Build.VERSION.RELEASE + "\n";

					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(
							Intent.EXTRA_TEXT,
							"Hi,\n"
									+ "\n"
									+ "My Device Specification"
									+ "\n"
									+ string1
									+ string2
									+ string3
									+ string4
									+ string_pmodel + string_pmanufacturer + string_osversion);
					if (emailIntent.resolveActivity(getPackageManager()) != null) 
					 startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
					else
						Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
				}
			});
			alertDialogBuilder.setNegativeButton("No", new android.content.DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					try {
						System.gc();
						mActivity.getResources();
						String rating = mActivity.getPackageName();
						Log.i("rating", "res" + rating);
						String url = "market://details?id=" + rating;
						Intent i1 = new Intent(Intent.ACTION_VIEW);
						i1.setData(Uri.parse(url));
						if (i1.resolveActivity(getPackageManager()) != null) 
						 startActivity(i1);
						else
							Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			alertDialogBuilder.show();
		}
	};

	/**
	 * Two-star path with the same Yes and No actions as the one-star dialog and only a different
	 * message.
	 */
	OnClickListener ratingdialogtwolistener = new OnClickListener() {
		public void onClick(View arg0) {
			Log.i("ratingdialogtwolistener", "ratingdialogtwolistener");
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
			alertDialogBuilder.setMessage("Is it Ok ? \nPlease send us feedback to make it \nbetter.");
			alertDialogBuilder.setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					System.gc();
					String appName = (String) getText(R.string.app_name);
					String subject = "Feedback for" + " " + appName + " " + "application";
					String emailAddress = "team@quillsoft.example";

					PackageInfo pinfo = null;
					try {
						pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}

					int versionCode = pinfo.versionCode;
					String versionName = pinfo.versionName;
					String string1 = "Application Name: " + appName + "\n";
					String string2 = "Version Code: " + versionCode + "\n";
					String string3 = "Version Name: " + versionName + "\n";
					String string4 = "Code Base Version: " + (String) getText(R.string.code_base_version) + "\n";
					String string_pmodel = "Phone Model " + android.os.Build.MODEL + "\n";
					String string_pmanufacturer = "Phone Manufacturer: " + android.os.Build.MANUFACTURER.toUpperCase() + "\n";
					String string_osversion = "Software Version: " + android.os.Build.VERSION.RELEASE + "\n";

					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(
							Intent.EXTRA_TEXT,
							"Hi,\n"
									+ "\n"
									+ "My Device Specification"
									+ "\n"
									+ string1
									+ string2
									+ string3
									+ string4
									+ string_pmodel + string_pmanufacturer + string_osversion);
					if (emailIntent.resolveActivity(getPackageManager()) != null) 
					 startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
					else
						Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
				}

			});
			alertDialogBuilder.setNegativeButton("No", new android.content.DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					try {
						System.gc();
						mActivity.getResources();
						String rating = mActivity.getPackageName();
						Log.i("rating", "res" + rating);
						String url = "market://details?id=" + rating;
						Intent i1 = new Intent(Intent.ACTION_VIEW);
						i1.setData(Uri.parse(url));
						if (i1.resolveActivity(getPackageManager()) != null) 
						 startActivity(i1);
						else
							Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			});
			alertDialogBuilder.show();
		}
	};

	/**
	 * Closes the rating dialog through the shared dlg field. A failure is only printed.
	 */
	OnClickListener maybelistener = new OnClickListener() {
		public void onClick(View arg0) {
			System.gc();
			try {
				Log.i("maybelater", "maybelater");
				dlg.dismiss();
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	};

	/**
	 * Opens this app's store listing through the market scheme, or shows a toast if nothing can
	 * handle it.
	 */
	OnClickListener ratingsitelistener = new OnClickListener() {
		public void onClick(View v) {
			try {
				System.gc();
				mActivity.getResources();
				String rating = mActivity.getPackageName();
				Log.i("rating", "res" + rating);
				String url = "market://details?id=" + rating;
				Intent i1 = new Intent(Intent.ACTION_VIEW);
				i1.setData(Uri.parse(url));
				if (i1.resolveActivity(getPackageManager()) != null) 
				 startActivity(i1);
				else
					Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Opens the how-to-use screen without setting statemanage or calling finish. This flashcard
	 * screen therefore stays on the back stack unless statemanage is already 1 when onPause runs.
	 */
	OnClickListener htuselistener = new OnClickListener() {
		public void onClick(View v) {
			System.gc();
			if(gas.isTablet())
			startActivity(new Intent("com.vellanex.algebraandvectoralgebra.howToUseActivityforSetting"));
			else
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.howToUseActivityforSetting_slab"));
		}
	};

	/**
	 * Builds a share email with an empty recipient for the user to fill in and a short
	 * recommendation body with the app name. It needs a connection like the other share actions.
	 */
	OnClickListener emailtofriendlistener = new OnClickListener() {
		public void onClick(View v) {
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!(gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))) {

				String appName = (String) getText(R.string.app_name);
				String subject = "Have a look at" + " " + appName + " " + "application.";
				String emailAddress = "";

				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;
				BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

				String string10 = "I like " + appName + ", a Quillsoft application.\n" + "\n";

				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello Friend ," + "\n" + "\n" + string10 + "I think you should use this application." + "\n" + "\n" + "It will be helpful for you." + "\n" + "\n");
				if (emailIntent.resolveActivity(getPackageManager()) != null) 
					startActivity(Intent.createChooser(emailIntent, "Email to Friend"));
				else
					Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}

		}
	};
	/**
	 * About dialog. Each tap builds a new dialog and a new WebView, adds the WebView into the
	 * layout's mainlayoutsetting container and loads a bundled asset page.
	 */
	OnClickListener aboutuslistener = new OnClickListener() {
		public void onClick(View v) {
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc = new WebView(mContext);
			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strAboutUs));

			url = "file:///android_asset/vellanex00welcome_1.html";
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();
		}
	};
	/**
	 * Same dialog pattern as aboutuslistener with the disclaimer header and asset page.
	 */
	OnClickListener disclaimerlistener = new OnClickListener() {
		public void onClick(View v) {
			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc = new WebView(mContext);
			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strDisclaimer));

			  url="file:///android_asset/disclaimer_1.html";
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();
		}
	};
	/**
	 * Same dialog pattern with the help and support header and asset page.
	 */
	OnClickListener helpandsupportlistener = new OnClickListener() {
		public void onClick(View v) {
			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc = new WebView(mContext);
			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strHelpandSupport));

			  url="file:///android_asset/help00and00support_1.html";
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();
		}
	};
	/**
	 * Sizes the progress bar from the stored overall percentage on every focus gain and loss,
	 * using parent's current width.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.e("", "in onWindowFocusChanged ");
		Log.i("Global.tab Height..: " + sharedPreferences.getInt("toatalModulePercentage_"+userKey, 0)+" "+parent.getMeasuredHeight(),
				"Global.tab Width..: " + parent.getMeasuredWidth() + " " + parent.getWidth());
		width = parent.getWidth();
		// The percentage is read from toatalModulePercentage_ + appid + _ + userKey, 0 when
		// absent, and kept in the i field.
		this.i=sharedPreferences.getInt("toatalModulePercentage_" + Global.appid + "_" + userKey, 0);
		// The bar widths below multiply before dividing to keep integer precision. Width 720 at 5
		// percent gives 720 * 5 / 100 = 36, while 5 / 100 alone would already be 0. Tablets
		// subtract 5 pixels first, so width 1000 at 40 percent gives 398.
		mTxvSeekBarValue.setText(i + "%");
		// progress bar width follows the overall percentage
		if(gas.isTablet())
			mylay.setLayoutParams(new LinearLayout.LayoutParams((width-5) * i / 100, LayoutParams.WRAP_CONTENT));
		else
		mylay.setLayoutParams(new LinearLayout.LayoutParams(width * i / 100, LayoutParams.WRAP_CONTENT));
		
		mylay.invalidate();
		if(gas.isTablet()){
			if( i<4) 
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			else
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		}else{
				// On phones the outer container follows the same fraction once i reaches 15, so
				// width 720 at 50 percent gives 360. Below 15 it wraps its content.
				if( i<15) 
					parent_parent.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
				else
					parent_parent.setLayoutParams(new LinearLayout.LayoutParams(width * i / 100,LayoutParams.WRAP_CONTENT));
		}
		
		parent_parent.invalidate();
	}

	ImageView home;
	ImageView user_imageView;

	WebView webviewback1, webviewback2;
	public LinearLayout bigImageCirclell_module;
	/**
	 * Builds the screen in a fixed order: layout, preferences and user key, the first card through
	 * firstserverside or firstlocally, the header texts, the deck size and page order, the drawer
	 * buttons and, in server mode, the preload views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gas=(GlobalApplicationClass) getApplicationContext();
		slide_me = new SimpleSideDrawer(this);
		// Tablets under 9 inches take the _hd small layout when density is below 320 and the plain
		// small layout otherwise. Larger tablets use flashcard_land, and phones use
		// flashlayout_slab with the phone drawer menu.
		if(gas.isTablet()){
			if(gas.getScreenInches()<9.0){
				if(gas.getDensity()<320)
					setContentView(R.layout.flashcard_land_small_tab_hd);
				else
					setContentView(R.layout.flashcard_land_small_tab);
			}
			else
				setContentView(R.layout.flashcard_land);
		slide_me.setRightBehindContentView(R.layout.left_menu);
		}
		else{
		setContentView(R.layout.flashlayout_slab);
		slide_me.setRightBehindContentView(R.layout.left_menu_slab);
		}

		mContext = this;
		mActivity = this;
		mCurrPage = 1;
		// flashParent and title1 consume every touch, so nothing beneath them reacts.
		// dispatchTouchEvent still feeds each event to the gesture detector.
		flashParent = (LinearLayout) findViewById(R.id.flashParent);
		flashParent.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				event.getAction();
				return true;
			}
		});
		
		title1 = (RelativeLayout) findViewById(R.id.title);
		title1.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				event.getAction();
				return true;
			}
		});
		 
		
		
		// mContext, editor and userKey must be set before firstserverside or firstlocally runs,
		// because both write the done flag through editor under keys ending in userKey.
		sharedPreferences = getSharedPreferences("m3learning_sharedPreferences", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		userKey = sharedPreferences.getString("user_key", "");

		user_text = (TextView) findViewById(R.id.user_text);
		user_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		// The display name defaults to User, is title-cased and is then shortened by subheader.
		String name = sharedPreferences.getString("user_name_" + userKey, "User");
		name=TitleCase(name);
		subheader(name);
		checkbox1text = (TextView) findViewById(R.id.checkbox1text);
		checkbox1text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		checkbox2text = (TextView) findViewById(R.id.checkbox2text);
		checkbox2text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		page = (TextView) findViewById(R.id.page);
		page.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		faq = (TextView) findViewById(R.id.faq);
		faq.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));

		// Both paths build page 1 from mCurrPage directly. randomanumberarray is only filled
		// further down, and cardAt on the empty list would throw IndexOutOfBoundsException.
		if (Global.serversideornot) {
			firstserverside();
		} else {
			firstlocally();
		}

		home = (ImageView) findViewById(R.id.home);
		home.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				gas.setStatemanage(1);
				if(Global.comboornot==true)
				{
					if(gas.isTablet())
					startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
					else
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));
				}
				else
				{
					if(gas.isTablet())
					startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));
					else
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
				}
				finish();
			}
		});

		randomButton = (ImageButton) findViewById(R.id.randomization);
		// The deck starts in order, so the button shows the in-order icon to match randomBol being
		// false.
		randomButton.setBackgroundResource(R.drawable.simple);
		randomButton.setOnClickListener(randomizationlistener);
		
		user_imageView = (ImageView) findViewById(R.id.user_imageView);
		setting_imageView = (ImageView) findViewById(R.id.setting_imageView);
		setting_imageView.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				slide_me.toggleRightDrawer();
			}
		});

		// The profile picture is stored as a Base64 string under image_data_ + userKey. An empty
		// string, or bytes BitmapFactory cannot decode, falls back to the placeholder circle, and
		// then the circle takes the click instead of the image view.
		String previouslyEncodedImage = sharedPreferences.getString("image_data_" + userKey, "");
		bigImageCirclell_module = (LinearLayout) findViewById(R.id.bigImageCirclell_module);

		if (!previouslyEncodedImage.equalsIgnoreCase("")) {
			byte[] b = Base64.decode(previouslyEncodedImage, 0);
			Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
			if (bitmap != null) {
				bigImageCirclell_module.setBackgroundResource(R.drawable.user_circle);
				user_imageView.setImageBitmap(getRoundedShape(bitmap));
				user_imageView.setOnClickListener(userimagelistener);

			} else {
				bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);

				bigImageCirclell_module.setOnClickListener(userimagelistener);
			}
		} else {
			bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);

			bigImageCirclell_module.setOnClickListener(userimagelistener);

		}
		// Session start time in the device time zone, plus a startTimeTaken flag, under the same
		// key shape the end-time writes use.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date today = Calendar.getInstance().getTime();

		StartDateTime = df.format(today);

		editor.putString("startTime_" + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + gas.getClickInnerCircleTagId() + "_" + userKey, StartDateTime);
		editor.putBoolean("startTimeTaken_" + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + gas.getClickInnerCircleTagId() + "_" + userKey, true);
		editor.commit();

		headerFlash = (TextView) findViewById(R.id.headerFlash);
		headerFlash.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		communicationheader = (TextView) findViewById(R.id.communicationheader);
		communicationheader.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		outerheader = (TextView) findViewById(R.id.outerheader);
		outerheader.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));

		
		PercentageCalculation pc=new PercentageCalculation(mContext);
		pc.calculation();
		mTxvSeekBarValue = (TextView) findViewById(R.id.txvSeekBarValue);

		parent = (LinearLayout) findViewById(R.id.parent);
		parent_parent = (LinearLayout) findViewById(R.id.parent_parent);
		mylay = (LinearLayout) findViewById(R.id.mylay);
		outerheader.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date today = Calendar.getInstance().getTime();
				EndDateTime = df.format(today);
				editor.putString("endTime_" + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + gas.getClickInnerCircleTagId() + "_" + userKey, EndDateTime);
				editor.commit();
				gas.setStatemanage(1);
				if(gas.isTablet())
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));
				else
					startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
				finish();
			}
		});
		// Chapter subtitle for the outer header. It is cut to 30 characters plus ... on tablets
		// under 9 inches and to 35 on phones, so a 40-character subtitle on a phone shows its
		// first 35 followed by ...
		String str1=Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getSubtitle();
		
		if(gas.isTablet()){
			if(gas.getScreenInches()<9.0){
				if(str1.length()>30){
					str1=str1.substring(0, 30);
					str1 = str1 + "...";
				}
				outerheader.setText(str1);
			}else{
				outerheader.setText(str1);
			}
		}else{
			if(str1.length()>35){
				str1=str1.substring(0, 35);
				str1 = str1 + "...";
			}
			outerheader.setText(str1);
		}
		
		
		
		headerFlash.setText(getString(R.string.strFlashCard));
		headerTextFlash = (TextView) findViewById(R.id.headerTextFlash);
		headerTextFlash.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		
		// Deck title, cut at 20 characters plus ... everywhere except tablets of 9 inches or more,
		// which show it whole.
		String str=Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardtitle();
		
		if(gas.isTablet()){
			if(gas.getScreenInches()<9.0){
				if(str.length()>20){
					str=str.substring(0, 20);
					str = str + "...";
				}
				headerTextFlash.setText(str);
			}else{
				headerTextFlash.setText(str);
			}
		}else{
			if(str.length()>20){
				str=str.substring(0, 20);
				str = str + "...";
			}
			headerTextFlash.setText(str);
		}
		
		headerTextFlash.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date today = Calendar.getInstance().getTime();
				EndDateTime = df.format(today);
				editor.putString("endTime_" + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + gas.getClickInnerCircleTagId() + "_" + userKey, EndDateTime);
				editor.commit();
				gas.setStatemanage(1);
				if(gas.isTablet())
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
				else
					startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
				finish();
			}
		});
	
		// Fixed 12 pt headers and a 10 pt user name replace the layout sizes unless
		// isSlabWithHighResolution is true.
		if(!gas.isSlabWithHighResolution()) {
			headerTextFlash.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
			outerheader.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
			communicationheader.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
			user_text.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
			page.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
			headerFlash.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
		}

		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};
		// Deck size from the chapter's first flashcard list entry. It bounds mCurrPage to
		// 1..totalflash and sets the length of randomanumberarray.
		totalflash = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardcount();
		for (int j = 0; j < totalflash; j++)

		{

			randomanumberarray.add(j);
		}
		mPageTV = (TextView) findViewById(R.id.page);
		mPageTV.setText("" + getString(R.string.strCard) + " " + mCurrPage + " " + getString(R.string.strOF) + " " + totalflash);
		init();
		if (Global.serversideornot) {
			// off-screen web views used to preload the neighbouring cards
			webviewback1 = new WebView(mContext);
			webviewback2 = new WebView(mContext);
			// LOAD_CACHE_ELSE_NETWORK serves any cached copy regardless of age and goes to the
			// network only for pages not yet cached. The visible web views use the same mode, so
			// pages fetched here can later load from the cache.
			webviewback1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			webviewback2.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			webviewback1.setWebViewClient(new WebViewClient() {
				@Override
				public void onLoadResource(WebView view, String url) {
					super.onLoadResource(view, url);
				}

				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Links followed inside these off-screen views load in the same view instead
					// of starting another app.
					view.loadUrl(url);
					return true;
				}

			});

			webviewback2.setWebViewClient(new WebViewClient() {
				@Override
				public void onLoadResource(WebView view, String url) {
					super.onLoadResource(view, url);
				}

				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}

			});
		}
	}
	


	
/**
 * Returns a new square bitmap with the source picture clipped to a circle. The size is 120 px on
 * tablets under 9 inches, 55 px on larger tablets and 60 px on phones, and it is also kept in
 * targetWidth and targetHeight.
 */
public Bitmap getRoundedShape(Bitmap bitmap) {
	 if(gas.isTablet()){
		 if(gas.getScreenInches()<9.0){
		 targetWidth = 120;
		 targetHeight = 120;
		 }else{
			 targetWidth = 55;
			 targetHeight = 55; 
		 }
	 }else{
	 targetWidth = 60;
	 targetHeight = 60; 
	 }
        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, targetWidth, targetHeight);
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // The canvas starts fully transparent, so the area outside the circle stays clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        // Radius 150 is more than half of every target size, so the rounded rectangle is drawn as
        // a full circle. Only its alpha matters to the next step, not the grey colour.
        canvas.drawRoundRect(rectF, 150, 150, paint);
        // SRC_IN keeps the bitmap's pixels only where the circle was drawn, which clips the
        // picture to it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // The whole source is stretched into the square without keeping its aspect ratio, so a 300
        // x 200 photo becomes 60 x 60 on a phone.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, targetWidth, targetHeight), paint);

        return targetBitmap;
    }	

	/**
	 * Connects the drawer's icons and rows to the shared listeners and sets the drawer font.
	 * Guests get no reset action from either the icon or the row.
	 */
	void init() {
		resetImage = (ImageButton) findViewById(R.id.resetImage);
		if (!sharedPreferences.getBoolean("GuestLogin", false)) {
			resetImage.setOnClickListener(resetlistener);
		}
		emailImage = (ImageButton) findViewById(R.id.emailImage);
		emailImage.setOnClickListener(emaillistener);

		rateitImage = (ImageButton) findViewById(R.id.rateitImage);
		rateitImage.setOnClickListener(ratinglistener);

		facebookImage = (ImageButton) findViewById(R.id.facebookImage);
		facebookImage.setOnClickListener(fblistener);

		emailtofriendImage = (ImageButton) findViewById(R.id.emailtofriendImage);
		emailtofriendImage.setOnClickListener(emailtofriendlistener);

		aboutusImage = (ImageButton) findViewById(R.id.aboutusImage);
		aboutusImage.setOnClickListener(aboutuslistener);

		disclaimerImage = (ImageButton) findViewById(R.id.disclaimerImage);
		disclaimerImage.setOnClickListener(disclaimerlistener);

		howtouseImage = (ImageButton) findViewById(R.id.howtouseImage);
		howtouseImage.setOnClickListener(htuselistener);

		helpImage = (ImageButton) findViewById(R.id.helpImage);
		helpImage.setOnClickListener(helpandsupportlistener);

		resetText = (TextView) findViewById(R.id.resetText);
		resetText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		shareText = (TextView) findViewById(R.id.shareText);
		shareText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		emailText = (TextView) findViewById(R.id.emailText);
		emailText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		rateitText = (TextView) findViewById(R.id.rateitText);
		rateitText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		facebookText = (TextView) findViewById(R.id.facebookText);
		facebookText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		youtubeText = (TextView) findViewById(R.id.youtubeText);
		youtubeText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		emailtofriendText = (TextView) findViewById(R.id.emailtofriendText);
		emailtofriendText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		aboutText = (TextView) findViewById(R.id.aboutText);
		aboutText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		aboutusText = (TextView) findViewById(R.id.aboutusText);
		aboutusText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		disclaimerText = (TextView) findViewById(R.id.disclaimerText);
		disclaimerText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		howtouseText = (TextView) findViewById(R.id.howtouseText);
		howtouseText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		helpText = (TextView) findViewById(R.id.helpText);
		helpText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		morefromwagmobText = (TextView) findViewById(R.id.morefromwagmobText);
		morefromwagmobText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
		relateappsText = (TextView) findViewById(R.id.relateappsText);
		relateappsText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));

		reset = (RelativeLayout) findViewById(R.id.reset);
		if (sharedPreferences.getBoolean("GuestLogin", false)) {
			// The same instant 30 percent dim as in the account pop-up marks reset as unavailable
			// to guests.
			AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
			alpha.setDuration(0); // Make animation instant
			alpha.setFillAfter(true); // Tell it to persist after the animation ends

			reset.startAnimation(alpha);
		} else {
			reset.setOnClickListener(resetlistener);
		}
		fb = (LinearLayout) findViewById(R.id.likeit);
		fb.setOnClickListener(fblistener);

		youtube = (LinearLayout) findViewById(R.id.youtube);
		youtube.setOnClickListener(youtubelistner);

		email = (LinearLayout) findViewById(R.id.email);
		email.setOnClickListener(emaillistener);

		rating = (LinearLayout) findViewById(R.id.rate);
		rating.setOnClickListener(ratinglistener);

		htuse = (LinearLayout) findViewById(R.id.howtousesetting);
		htuse.setOnClickListener(htuselistener);

		Emailtofri = (LinearLayout) findViewById(R.id.emailtofriend);
		Emailtofri.setOnClickListener(emailtofriendlistener);

		aboutus = (LinearLayout) findViewById(R.id.aboutus);
		aboutus.setOnClickListener(aboutuslistener);

		disclaimer = (LinearLayout) findViewById(R.id.disclaimer);
		disclaimer.setOnClickListener(disclaimerlistener);

		helpandsupport = (LinearLayout) findViewById(R.id.helpandsupport);
		helpandsupport.setOnClickListener(helpandsupportlistener);

	}

	/** The card shown on a 1-based page: page order, or the shuffled order of randomanumberarray. */
	int cardAt(int page) {
		// With order [2, 0, 1], page 1 shows card 3, page 2 card 1 and page 3 card 2. A page
		// outside 1..totalflash throws IndexOutOfBoundsException.
		return randomanumberarray.get(page - 1) + 1;
	}

	/**
	 * Fills the emptied randomanumberarray with a random permutation of 0..totalflash-1 by
	 * rejection. A draw already present is redrawn, and j steps back so it does not count. With
	 * totalflash 3, draws 1, 1, 2, 0 give [1, 2, 0], and the next pass sees size 3 and stops.
	 * totalflash 0 makes nextInt throw IllegalArgumentException.
	 */
	public void randomize() {

		m_randomnumquiz = m_random.nextInt(totalflash);

		for (int j = 0; j <= totalflash; j++)

		{
			Log.e("", "value of=============================" + m_randomnumquiz);

			// This size check, not the loop bound, ends the loop once every value is in.
			if ((randomanumberarray.size()) == totalflash) {
				break;

			} else {
				if (randomanumberarray.contains(m_randomnumquiz)) {
					j--;
					m_randomnumquiz = m_random.nextInt(totalflash);
				} else {
					randomanumberarray.add(m_randomnumquiz);
					m_randomnumquiz = m_random.nextInt(totalflash);
				}
			}
			Log.e(" ---images=======>", "" + randomanumberarray);
		}
		Log.e(" ---images=======>>>>>>>>>>>>>>>>>>>>", "" + randomanumberarray);
	}

	/**
	 * Sets up the flip pair for server pages and loads page 1. If the device is offline at this
	 * point, both checkboxes are disabled and stay so, since nothing in this activity enables them
	 * again.
	 */
	void firstserverside() {

		checkbox1 = (CheckBox) findViewById(R.id.checkbox1);
		checkbox2 = (CheckBox) findViewById(R.id.checkbox2);

		NetworkStatus ns = new NetworkStatus();
		ns.getConnectivityStatusString(mContext);
		if (!(gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))) {
			checkbox1.setOnClickListener(checkbox1listener);
			checkbox2.setOnClickListener(checkbox2listener);
		} else {
			checkbox1.setEnabled(false);
			checkbox2.setEnabled(false);
			Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_LONG).show();
		}

		mLL2 = (RelativeLayout) findViewById(R.id.scrollview);
		mLL3 = (RelativeLayout) findViewById(R.id.scrollview1);
		// The card layout from getScrollView must be added to mLL2 before the web views are looked
		// up inside it.
		mLL2.addView((View) getScrollView());

		webview = (WebView) mLL2.findViewById(R.id.refimagenormal);
		webview1 = (WebView) mLL2.findViewById(R.id.refimagereverse);

		webview.setBackgroundColor(0x00000000);
		webview1.setBackgroundColor(0x00000000);
		// flashcard_bg is looked up by name. If it were absent, getIdentifier would return 0 and
		// getDrawable would throw Resources.NotFoundException.
		int id11 = mContext.getResources().getIdentifier("flashcard_bg", "drawable", mContext.getPackageName());
		Drawable drawable = getResources().getDrawable(id11);
		webview.setBackgroundDrawable(drawable);
		webview1.setBackgroundDrawable(drawable);
		webview.setBackgroundDrawable(drawable);

		webview.getSettings().setJavaScriptEnabled(true);
		webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webview.setScrollbarFadingEnabled(true);
		webview.getSettings().setLoadsImagesAutomatically(true);
		webview.getSettings().setAppCacheEnabled(true);
		webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);


		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webview1.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webview1.setScrollbarFadingEnabled(true);
		webview1.getSettings().setLoadsImagesAutomatically(true);

		webview1.getSettings().setAppCacheEnabled(true);
		webview1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// Tablets keep normal web text and phones get the smaller size.
		if(gas.isTablet()){
		webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		webview1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		}else{
			webview.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
			webview1.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
		}

		try {

			// Opening the deck counts as completing it, so the flag is stored both as a boolean
			// and as 1 under a numeric key. The numeric key joins the sub chapter id and userKey
			// with no underscore between them, so anything reading it must build it the same way.
			editor.putBoolean("InnerCircleFlashcardDoneOrNot_" + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + gas.getClickInnerCircleTagId() + "_" + userKey, true);
			editor.putInt("InnerCircleFlashcardDoneOrNotNumeric_" + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + gas.getClickInnerCircleTagId() + userKey, 1);
			editor.commit();

			Global.senddata = 1;
			gas.setSubtitle("Flashcard");
			gas.setTaskid(Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getTaskid());
			gas.setItemid(Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getItemid());

			id = Global.serverlink.get(0).getFlashcardpath() + "flashcard/" + Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00qc" + mCurrPage + "_1";
			id1 = Global.serverlink.get(0).getFlashcardpath() + "flashcard/" + Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00ac" + mCurrPage + "_1";

		} catch (Exception e3) {
			// Any exception while building the ids, such as an empty server link list, shows the
			// server toast and leaves the id and id1 fields unset.
			if (progressDialog != null)
				progressDialog.dismiss();
			Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later or Re-check your network", Toast.LENGTH_LONG).show();
		}

		webview1.setWebViewClient(new WebViewClient() {

			public void onLoadResource(WebView view, String url) {
			}

			public void onPageFinished(WebView view, String url) {
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});

		// shows a loading dialog while the first card is fetched
		webview.setWebViewClient(new WebViewClient() {

			public void onLoadResource(WebView view, String url) {
				// The loading dialog appears only for page 1 and only once per activity.
				// onPageFinished clears prograssflag, and nothing sets it back.
				if (mCurrPage == 1 && prograssflag == true
						&& progressDialog == null) {

					progressDialog = new ProgressDialog(
							mContext,
							android.R.style.Theme_Holo_Light_Dialog);
					progressDialog.setMessage(
							getString(R.string.loading_status));
					progressDialog.getWindow()
							.setBackgroundDrawable(new ColorDrawable(0));
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.show();
				}
			}

			public void onPageFinished(WebView view, String url) {
				try {
					if (mCurrPage == 1 && prograssflag == true && progressDialog
									.isShowing()) {
						progressDialog.cancel();
						prograssflag = false;
						progressDialog = null;

					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});
		webview1.loadUrl(id1 + ".html");
		webview.loadUrl(id + ".html");

		// isFirstImage is still true here, so webview1 starts hidden and webview shows page 1.
		// Both views carry rotationlistner, so a touch on either flips the card.
		if (isFirstImage) {

			webview1.setVisibility(View.GONE);
			webview.setOnTouchListener(rotationlistner);
			webview1.setOnTouchListener(rotationlistner);
		} else {

			webview.setVisibility(View.GONE);
			webview.setOnTouchListener(rotationlistner);
			webview1.setOnTouchListener(rotationlistner);
		}

	}

	/**
	 * Local counterpart of firstserverside. There is no network check and no cache setting, and
	 * pages come from the bundled HTML folder. The id and id1 declared here are locals, so the id
	 * and id1 fields stay unset until randomizationlistener fills them.
	 */
	void firstlocally() {
		checkbox1 = (CheckBox) findViewById(R.id.checkbox1);
		checkbox1.setOnClickListener(checkbox1listener);
		checkbox2 = (CheckBox) findViewById(R.id.checkbox2);
		checkbox2.setOnClickListener(checkbox2listener);

		mLL2 = (RelativeLayout) findViewById(R.id.scrollview);
		mLL3 = (RelativeLayout) findViewById(R.id.scrollview1);
		mLL2.addView((View) getScrollView());

		webview = (WebView) mLL2.findViewById(R.id.refimagenormal);
		webview1 = (WebView) mLL2.findViewById(R.id.refimagereverse);

		webview.setBackgroundColor(0x00000000);
		webview1.setBackgroundColor(0x00000000);
		if(gas.isTablet()){
				webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
				webview1.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		}else{
			webview.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
			webview1.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
		}
		int id11 = mContext.getResources().getIdentifier("flashcard_bg", "drawable", mContext.getPackageName());
		Drawable drawable = getResources().getDrawable(id11);
		

		webview.setBackgroundDrawable(drawable);
		webview1.setBackgroundDrawable(drawable);

		editor.putBoolean("InnerCircleFlashcardDoneOrNot_" + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + gas.getClickInnerCircleTagId() + "_" + userKey, true);
		editor.putInt("InnerCircleFlashcardDoneOrNotNumeric_" + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + gas.getClickInnerCircleTagId() + userKey, 1);
		editor.commit();

		Global.senddata = 1;
		gas.setSubtitle("Flashcard");
		gas.setTaskid(Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getTaskid());
		gas.setItemid(Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getItemid());

		String id = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00qc" + mCurrPage + "_1";
		String id1 = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00ac" + mCurrPage + "_1";

		webview1.loadUrl("file:///android_asset/HTML/" + id1 + ".html");
		webview.loadUrl("file:///android_asset/HTML/" + id + ".html");

		if (isFirstImage) {

			webview1.setVisibility(View.GONE);
			webview.setOnTouchListener(rotationlistner);
			webview1.setOnTouchListener(rotationlistner);
		} else {

			webview.setVisibility(View.GONE);
			webview.setOnTouchListener(rotationlistner);
			webview1.setOnTouchListener(rotationlistner);
		}

	}

	/**
	 * Shows the flip pair and reloads the current card into it. With value true and isFirstImage
	 * true, webview gets the 00qc page and webview1 the 00ac page, swapped when flipped. value
	 * false applies the opposite mapping. checkbox1listener passes true.
	 */
	void showOneSideView(boolean value) {
		mLL2.setVisibility(View.VISIBLE);
		mLL3.setVisibility(View.GONE);
		if (value == true) {

			if (Global.serversideornot) {
				iid = Global.serverlink.get(0).getFlashcardpath() + "flashcard/" + Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00qc" + cardAt(mCurrPage) + "_1";
				iid1 = Global.serverlink.get(0).getFlashcardpath() + "flashcard/" + Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00ac" + cardAt(mCurrPage) + "_1";
			} else {
				iid = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00qc" + cardAt(mCurrPage) + "_1";
				iid1 = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00ac" + cardAt(mCurrPage) + "_1";
			}
			if (Global.serversideornot) {

				if (isFirstImage) {
					webview1.loadUrl(iid1 + ".html");
					webview.loadUrl(iid + ".html");
				} else {
					webview1.loadUrl(iid + ".html");
					webview.loadUrl(iid1 + ".html");
				}
			} else {
				if (isFirstImage) {
					webview1.loadUrl("file:///android_asset/HTML/" + iid1 + ".html");
					webview.loadUrl("file:///android_asset/HTML/" + iid + ".html");
				} else {
					webview1.loadUrl("file:///android_asset/HTML/" + iid + ".html");
					webview.loadUrl("file:///android_asset/HTML/" + iid1 + ".html");
				}
			}

		} else {
			
			if (Global.serversideornot) {
				iid = Global.serverlink.get(0).getFlashcardpath() + "flashcard/" + Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00qc" + cardAt(mCurrPage) + "_1";
				iid1 = Global.serverlink.get(0).getFlashcardpath() + "flashcard/" + Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00ac" + cardAt(mCurrPage) + "_1";

			} else {
				iid = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00qc" + cardAt(mCurrPage) + "_1";
				iid1 = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00ac" + cardAt(mCurrPage) + "_1";
			}
			if (Global.serversideornot) {
				if (isFirstImage) {
					webview1.loadUrl(iid + ".html");
					webview.loadUrl(iid1 + ".html");
				} else {
					webview1.loadUrl(iid1 + ".html");
					webview.loadUrl(iid + ".html");
				}
			} else {
				if (isFirstImage) {
					webview1.loadUrl("file:///android_asset/HTML/" + iid + ".html");
					webview.loadUrl("file:///android_asset/HTML/" + iid1 + ".html");
				} else {
					webview1.loadUrl("file:///android_asset/HTML/" + iid1 + ".html");
					webview.loadUrl("file:///android_asset/HTML/" + iid + ".html");
				}
			}
		}
	}

	/**
	 * Swaps to the side-by-side panel. Only when value is true does it look up webview11 and
	 * webview22, size their text and load the current card, 00qc into webview11 and 00ac into
	 * webview22.
	 */
	void showBothSidesView(boolean value) {
		// both sides of the card are shown together
		mLL2.setVisibility(View.GONE);
		mLL3.setVisibility(View.VISIBLE);

		if (value == true) {

			// Looked up again on every call, so until the first call both fields are null.
			webview11 = (WebView) mLL3.findViewById(R.id.webview11);
			webview22 = (WebView) mLL3.findViewById(R.id.webview22);
			if(gas.isTablet()){
				// Small tablets and phones get smaller text here, and tablets of 9 inches or more
				// keep normal text.
				if(gas.getScreenInches()<9.0){
					webview11.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
					webview22.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
				
				}else{
					webview11.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
					webview22.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
				}
			}else{
				webview11.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
				webview22.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
				
			}
			webview11.setBackgroundColor(Color.argb(1, 0, 0, 0));
			webview22.setBackgroundColor(Color.argb(1, 0, 0, 0));
			
			if (Global.serversideornot) {
				iid = Global.serverlink.get(0).getFlashcardpath() + "flashcard/" + Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00qc" + cardAt(mCurrPage) + "_1";
				iid1 = Global.serverlink.get(0).getFlashcardpath() + "flashcard/" + Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00ac" + cardAt(mCurrPage) + "_1";

			} else {
				iid = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00qc" + cardAt(mCurrPage) + "_1";
				iid1 = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00ac" + cardAt(mCurrPage) + "_1";
			}

			// In server mode, links followed in either side-by-side view load in that same view.
			if (Global.serversideornot) {
				webview11.setWebViewClient(new WebViewClient() {

					@Override
					public void onLoadResource(WebView view, String url) {
						super.onLoadResource(view, url);
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}

				});
			}

			if (Global.serversideornot) {
				webview22.setWebViewClient(new WebViewClient() {

					@Override
					public void onLoadResource(WebView view, String url) {
						super.onLoadResource(view, url);
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						view.loadUrl(url);
						return true;
					}

				});
			}
			if (Global.serversideornot) {
				webview22.loadUrl(iid1 + ".html");
				webview11.loadUrl(iid + ".html");
			} else {
				webview22.loadUrl("file:///android_asset/HTML/" + iid1 + ".html");
				webview11.loadUrl("file:///android_asset/HTML/" + iid + ".html");
			}
			webview11.setBackgroundColor(0x00000000);
			webview22.setBackgroundColor(0x00000000);
		}
	}

	/**
	 * Starts the 3D turn on the view that isFirstImage names as the front, webview when true and
	 * webview1 otherwise, after turning off both views' scroll bars. The 500 ms duration with
	 * fill-after holds the end angle. DisplayNextView gets the pre-toggle isFirstImage and both
	 * views.
	 */
	private void applyRotation(float start, float end) {
		webview.setHorizontalScrollBarEnabled(false);
		webview1.setHorizontalScrollBarEnabled(false);
		webview.setVerticalScrollBarEnabled(false);
		webview1.setVerticalScrollBarEnabled(false);
		Log.i("Flash ", " applyRotation() ");

		// Find the center of image
		final float centerX = webview.getWidth() / 2.0f;
		final float centerY = webview.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		rotation = new Flip3dAnimation(start, end, centerX, centerY);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(isFirstImage, webview, webview1));

		if (isFirstImage) 
			webview.startAnimation(rotation);
			else 
				webview1.startAnimation(rotation);
	}

	private Flip3dAnimation rotation;

	/**
	 * Inflates the card layout by physical screen size and keeps it in mSV. Tablets of 9 inches or
	 * more get flashlayout, smaller tablets flashlayout_800, and phones always flashlayout_400. It
	 * is inflated with no parent, so the caller attaches it.
	 */
	private View getScrollView() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The diagonal in inches is sqrt((widthPixels / xdpi)^2 + (heightPixels / ydpi)^2), in
		// floating point because the dpi values are floats. A 1280 x 800 screen at 160 dpi gives
		// sqrt(64 + 25), about 9.43, which selects flashlayout on a tablet.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		double screenInches = Math.sqrt(x + y);

		if (gas.isTablet()) {
			if (screenInches >= 9.0) {
				Log.i("in flashlayout", "in flashlayout ***********");
				mSV = (LinearLayout) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.flashlayout, null, false);

			} else{
				Log.i("in flashlayout_800", "in flashlayout_800 ***********");
				mSV = (LinearLayout) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.flashlayout_800, null, false);
			}
		}else {
			Log.i("in flashlayout_800", "in flashlayout_400 ***********");
			mSV = (LinearLayout) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.flashlayout_400, null, false);
		}
		return mSV;
	}

	/**
	 * Reads flashcard.xml from assets and takes the item at the current module index. It keeps
	 * that item's title and turns each subitem into an HtmlName with subid, QuestionImage and
	 * AnswerImage. Element names are matched without case, and a missing child leaves its field
	 * null.
	 */
	void parsxml() {
		AssetManager assetManager = getApplicationContext().getAssets();
		try {
			String filename = "flashcard.xml";
			InputStream stream = assetManager.open(filename);
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document dom = builder.parse(stream);
			Element root = dom.getDocumentElement();
			NodeList items = root.getElementsByTagName("item");
			Node item;
			NodeList propertylength;
			Node property;
			NodeList sublist;
			totalflashcar = new ArrayList<HtmlName>();
			int k, j;
			// An index past the last item makes item return null and getChildNodes throw. That
			// exception, like any other here, is swallowed silently and can leave totalflashcar
			// partly filled.
			item = items.item(gas.getTagIdModule());

			propertylength = item.getChildNodes();
			for (j = 0; j < propertylength.getLength(); j++) {
				property = propertylength.item(j);
				String name = property.getNodeName();
				if (name.equalsIgnoreCase("title")) {
					title = property.getFirstChild().getNodeValue().toString();
				}
				if (name.equalsIgnoreCase("subitem")) {

					sublist = property.getChildNodes();
					HtmlName htmlnameobj = new HtmlName();
					String subid = null;
					String questionimage = null;
					String answerimage = null;
					for (k = 0; k < sublist.getLength(); k++) {
						Node sub2item = sublist.item(k);
						String subname = sub2item.getNodeName();
						if (subname.equalsIgnoreCase("subid")) {
							subid = sub2item.getFirstChild().getNodeValue().toString();
						}
					if (subname.equalsIgnoreCase("QuestionImage")) {
							questionimage = sub2item.getFirstChild().getNodeValue().toString();
						}
						if (subname.equalsIgnoreCase("AnswerImage")) {
							answerimage = sub2item.getFirstChild().getNodeValue().toString();
						}
					}

					htmlnameobj.setQuestionimage(questionimage);
					htmlnameobj.setAnswerimage(answerimage);
					htmlnameobj.setSubId(subid);
					totalflashcar.add(htmlnameobj);
				}

			}


		} catch (Exception e) {
		}

	}

	/**
	 * Plain holder for one parsed flashcard entry: its sub id and the two file names read by
	 * parsxml.
	 */
	public class HtmlName {
		public String questionimage;
		public String answerimage;
		public String subId;

		public String getSubId() {
			return subId;
		}

		public void setSubId(String subId) {
			this.subId = subId;
		}

		public String getQuestionimage() {
			return questionimage;
		}

		public void setQuestionimage(String questionimage) {
			this.questionimage = questionimage;
		}

		public String getAnswerimage() {
			return answerimage;
		}

		public void setAnswerimage(String answerimage) {
			this.answerimage = answerimage;
		}

	}

	/**
	 * Handles touches that no view consumed. The gesture detector's result decides whether the
	 * event counts as handled.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event)) {
			Log.v("morgan", "screen touched");
			return true;
		}
		return false;
	}

	/**
	 * Swipe limits in pixels and pixels per second. The finger may drift at most 250 px vertically
	 * and must travel more than 120 px horizontally faster than 200 px/s. A fling from x 500 to x
	 * 340 at 900 px/s travels 160 px left and moves to the next card.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	/**
	 * super runs first, so child views, the web views included, still get the event. The detector
	 * then sees every touch, even ones a child consumed, and its result is what the activity
	 * returns.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}

	/**
	 * Pages through the deck on horizontal flings. onScroll keeps the default behaviour.
	 */
	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener implements GestureDetector.OnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		/**
		 * In server mode every fling checks the network first and only shows a toast when offline.
		 * Page 1 blocks going back and page totalflash blocks going forward. After a move, the new
		 * card goes into the visible views and the page label is updated.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				if (Global.serversideornot)

				{
					NetworkStatus ns = new NetworkStatus();
					ns.getConnectivityStatusString(mContext);
					if (!(gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))) {
						// A fling that drifts more than 250 px vertically is ignored entirely.
						if (!(Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)) {
							String id;
							String id1;
							// swipe towards the right: previous card
							if (mCurrPage != 1 && e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
								System.gc();
								// mCurrPage changes before the ids are built, so cardAt maps the
								// new page. With shuffled order [3, 0, 2, 1], going back from page
								// 3 lands on page 2, which is card 1.
								mCurrPage--;

								id = Global.serverlink.get(0).getFlashcardpath() + "flashcard/" + Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00qc" + cardAt(mCurrPage) + "_1";
								id1 = Global.serverlink.get(0).getFlashcardpath() + "flashcard/" + Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00ac" + cardAt(mCurrPage) + "_1";

								// preload the card before this one
								webviewback1.loadUrl(Global.serverlink.get(0)
										.getFlashcardpath()
										+ "flashcard/"
										+ Global.winobj.appobj
												.get(0).getChepterlist()
												.get(gas.getTagIdModule())
												.getFlashcardlist().get(0)
												.getFlashcardhtmlview()
										+ "00qc" + (mCurrPage - 1) + "_1.html");

								webviewback2.loadUrl(Global.serverlink.get(0)
										.getFlashcardpath()
										+ "flashcard/"
										+ Global.winobj.appobj
												.get(0).getChepterlist()
												.get(gas.getTagIdModule())
												.getFlashcardlist().get(0)
												.getFlashcardhtmlview()
										+ "00ac" + (mCurrPage - 1) + "_1.html");

								System.gc();

								// webview11 and webview22 are looked up only in showBothSidesView,
								// so they are loaded here only while the both-sides view is
								// active.
								if (checkbox2.isChecked()) {
									webview22.loadUrl(id1 + ".html");
									webview11.loadUrl(id + ".html");
								}

								// With checkbox1 unchecked, the question and answer go to the
								// opposite views from the checked case, the same swap that
								// showOneSideView(false) makes.
								if (!checkbox1.isChecked()) {
									if (isFirstImage) {
										webview1.loadUrl(id + ".html");
										webview.loadUrl(id1 + ".html");
									} else {
										webview1.loadUrl(id1 + ".html");
										webview.loadUrl(id + ".html");
									}
								} else {
									if (isFirstImage) {

										System.gc();
										System.gc();
										webview1.loadUrl(id1 + ".html");
										webview.loadUrl(id + ".html");

									} else {

										webview1.loadUrl(id + ".html");
										webview.loadUrl(id1 + ".html");

									}
								}

								Log.e("jordan .......", "jordan..........."
										+ mCurrPage);

								mPageTV.setText("" + getString(R.string.strCard) + " " + mCurrPage + " " + getString(R.string.strOF) + " " + totalflash);
							}

							// swipe towards the left: next card
							if (mCurrPage != totalflash && e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

								// Both direction checks run in the same call. After a backward
								// move this test fails because e1.getX() - e2.getX() is negative,
								// so one fling moves at most one card.
								Log.v("morgan", "left to right swipe detected");
								System.gc();
								mCurrPage++;
								id = Global.serverlink.get(0).getFlashcardpath() + "flashcard/" + Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00qc" + cardAt(mCurrPage) + "_1";
								id1 = Global.serverlink.get(0).getFlashcardpath() + "flashcard/" + Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00ac" + cardAt(mCurrPage) + "_1";

								// preload the card after this one
								webviewback1.loadUrl(Global.serverlink.get(0).getFlashcardpath() + "flashcard/" + Global.winobj.appobj
																				.get(0)
																				.getChepterlist()
																				.get(gas.getTagIdModule())
																				.getFlashcardlist()
																				.get(0)
																				.getFlashcardhtmlview()
										+ "00qc" + (mCurrPage + 1) + "_1.html");
								webviewback2.loadUrl(Global.serverlink.get(0)
										.getFlashcardpath()
										+ "flashcard/"
										+ Global.winobj.appobj
												.get(0).getChepterlist()
												.get(gas.getTagIdModule())
												.getFlashcardlist().get(0)
												.getFlashcardhtmlview()
										+ "00ac" + (mCurrPage + 1) + "_1.html");

								if (checkbox2.isChecked()) {
									webview22.loadUrl(id1 + ".html");
									webview11.loadUrl(id + ".html");
								}
								System.gc();
								if (!checkbox1.isChecked()) {
									if (isFirstImage) {

										webview1.loadUrl(id + ".html");
										webview.loadUrl(id1 + ".html");

									} else {

										webview1.loadUrl(id1 + ".html");
										webview.loadUrl(id + ".html");

									}
								} else {
									if (isFirstImage) {

										System.gc();
										System.gc();
										webview1.loadUrl(id1 + ".html");
										webview.loadUrl(id + ".html");

									} else {

										webview1.loadUrl(id + ".html");
										webview.loadUrl(id1 + ".html");

									}
								}
								mPageTV.setText("" + getString(R.string.strCard) + " " + mCurrPage + " " + getString(R.string.strOF) + " " + totalflash);
							}
						}
					} else {
						// When offline in server mode the page stays where it is.
						Toast.makeText(mContext, mContext.getString(R.string.network_error), Toast.LENGTH_LONG).show();
					}

				}

				else {

					// Local mode uses the same page rules without a network check and loads from
					// the bundled HTML folder.
					if (!(Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)) {
						String id;
						String id1;
						// swipe towards the right: previous card
						if (mCurrPage != 1 && e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
							System.gc();
							mCurrPage--;

							id = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00qc" + cardAt(mCurrPage) + "_1";
							id1 = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00ac" + cardAt(mCurrPage) + "_1";

							System.gc();

							if (checkbox2.isChecked()) {
								webview22.loadUrl("file:///android_asset/HTML/" + id1 + ".html");
								webview11.loadUrl("file:///android_asset/HTML/" + id + ".html");
							}

							if (!checkbox1.isChecked()) {
								if (isFirstImage) {
									webview1.loadUrl("file:///android_asset/HTML/" + id + ".html");
									webview.loadUrl("file:///android_asset/HTML/" + id1 + ".html");
								} else {
									webview1.loadUrl("file:///android_asset/HTML/" + id1 + ".html");
									webview.loadUrl("file:///android_asset/HTML/" + id + ".html");
								}
							} else {
								if (isFirstImage) {

									System.gc();
									System.gc();
									webview1.loadUrl("file:///android_asset/HTML/" + id1 + ".html");
									webview.loadUrl("file:///android_asset/HTML/" + id + ".html");

								} else {

									webview1.loadUrl("file:///android_asset/HTML/" + id + ".html");
									webview.loadUrl("file:///android_asset/HTML/" + id1 + ".html");

								}
							}

							Log.e("jordan .......", "jordan..........." + mCurrPage);

							mPageTV.setText("" + getString(R.string.strCard) + " " + mCurrPage + " " + getString(R.string.strOF) + " " + totalflash);
						}

						// swipe towards the left: next card
						if (mCurrPage != totalflash && e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

							Log.v("morgan", "left to right swipe detected");
							System.gc();
							mCurrPage++;

							id = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00qc" + cardAt(mCurrPage) + "_1";
							id1 = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview() + "00ac" + cardAt(mCurrPage) + "_1";

							if (checkbox2.isChecked()) {
								webview22.loadUrl("file:///android_asset/HTML/" + id1 + ".html");
								webview11.loadUrl("file:///android_asset/HTML/" + id + ".html");
							}
							System.gc();
							if (!checkbox1.isChecked()) {
								if (isFirstImage) {

									webview1.loadUrl("file:///android_asset/HTML/" + id + ".html");
									webview.loadUrl("file:///android_asset/HTML/" + id1 + ".html");

								} else {

									webview1.loadUrl("file:///android_asset/HTML/" + id1 + ".html");
									webview.loadUrl("file:///android_asset/HTML/" + id + ".html");

								}
							} else {
								if (isFirstImage) {

									System.gc();
									System.gc();
									webview1.loadUrl("file:///android_asset/HTML/" + id1 + ".html");
									webview.loadUrl("file:///android_asset/HTML/" + id + ".html");

								} else {

									webview1.loadUrl("file:///android_asset/HTML/" + id + ".html");
									webview.loadUrl("file:///android_asset/HTML/" + id1 + ".html");

								}
							}
							mPageTV.setText("" + getString(R.string.strCard) + " " + mCurrPage + " " + getString(R.string.strOF) + " " + totalflash);
						}
					}
				}
			} catch (Exception e) {
				// Any exception from building ids or loading pages ends here with the same server
				// message, in local mode too.
				if (progressDialog != null)
					progressDialog.dismiss();

				Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later or Re-check your network", Toast.LENGTH_LONG).show();

			}

			// Always false, so gestureDetector.onTouchEvent reports the fling's up event as
			// unhandled.
			return false;
		}

	}

	View.OnTouchListener gestureListener;

	/**
	 * super.onBackPressed runs first and finishes the activity. The end time is still written and
	 * the halfCircleOuterActivity screen started after it.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date today = Calendar.getInstance().getTime();
		EndDateTime = df.format(today);
		editor.putString("endTime_" + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_" + gas.getClickInnerCircleTagId() + "_" + userKey, EndDateTime);
		editor.commit();
		gas.setStatemanage(1);
		if(gas.isTablet())
		startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
		else
			startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
		finish();
	}

	/**
	 * Completes the statemanage handshake. An exit marked with 1 resets the flag to 0 and finishes
	 * this activity. Any other pause, such as the how-to-use screen or a share chooser, leaves it
	 * running.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (gas.getStatemanage() == 1) {
			gas.setStatemanage(0);
			finish();
		}
	}

	/**
	 * Capitalizes the first letter of each space-separated word and lowercases the rest. It adds a
	 * space after a word while the result is shorter than the input: nEW uSER becomes New (4 of 8
	 * characters) and then New User with no trailing space. Runs of spaces survive because empty
	 * pieces still get a space, and an empty string stays empty.
	 */
	private String TitleCase(String s) {
		StringBuilder ret = new StringBuilder(s.length());
		for (String word : s.split(" ")) {
			if (!word.isEmpty()) {
				ret.append(word.substring(0, 1).toUpperCase());
				ret.append(word.substring(1).toLowerCase());
			}
			if (ret.length() != s.length()) {
				ret.append(" ");
			}
		}
		return ret.toString();
	}

	/**
	 * Asks for confirmation. Yes clears all progress, marks the sync as a reset, runs
	 * UpdatedSynkStringCall and goes to the module screen, or to the combo screen when
	 * Global.comboornot is set. No only closes the dialog.
	 */
	public void ShowDialogForReset() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setCancelable(true);
			builder.setTitle(getString(R.string.resetDialogTitle));
			builder.setMessage(getString(R.string.resetDialogMessage));
			builder.setInverseBackgroundForced(true);
			builder.setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					gas.setStatemanage(1);
					// reset() runs before UpdatedSynkString is created, so the cleared preferences
					// are already in place when it is called.
					reset();
					gas.setUpdateOrReset("reset");
					UpdatedSynkString updatedSynkString = new UpdatedSynkString(mContext);
					updatedSynkString.UpdatedSynkStringCall();
					finish();
					if(Global.comboornot)
					{
						if(gas.isTablet())
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
						else
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));
					}
					else
					{
						if(gas.isTablet())
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));
						else
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
					}
				}
			});
			builder.setNegativeButton("No", new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// clears the progress of every module and sub chapter for the current user
	void reset() {
		// Modules are 1-based up to getTotalModule. Each module's sub chapter count comes from
		// subchepterlength_ + appid + _ + module + _ + userKey + _, with a trailing underscore,
		// and a missing count of 0 skips that module's inner loop. Counts of 4, 0 and 2 for three
		// modules clear six sub chapters and zero all three module percentages.
		for (int x = 1; x <= gas.getTotalModule(); x++) {
			for (int y = 1; y <= sharedPreferences.getInt("subchepterlength_" + Global.appid + "_" + x + "_" + userKey + "_", 0); y++) {
				editor.putBoolean("InnerCircleVideoDoneOrNot_" + Global.appid + "_" + x + "_" + y + "_" + userKey, false);
				editor.putBoolean("InnerCircleQuizDoneOrNot_" + Global.appid + "_" + x + "_" + y + "_" + userKey, false);
				editor.putBoolean("InnerCircleTutorialDoneOrNot_" + Global.appid + "_" + x + "_" + y + "_" + userKey, false);
				editor.putBoolean("InnerCircleFlashcardDoneOrNot_" + Global.appid + "_" + x + "_" + y + "_" + userKey, false);
				editor.putBoolean("InnerCircleKnowtoStandardsDoneOrNot_" + Global.appid + "_" + x + "_" + y + "_" + userKey, false);
				editor.putInt("totalquestioncount_" + Global.appid + "_" + x + "_" + y + "_" + userKey, 0);
				editor.putInt("correctquestioncount_" + Global.appid + "_" + x + "_" + y + "_" + userKey, 0);
				editor.putString("startTime_" + Global.appid + "_" + x + "_" + y + "_" + userKey, "0000-00-00 00:00:00");
				editor.putString("endTime_" + Global.appid + "_" + x + "_" + y + "_" + userKey, "0000-00-00 00:00:00");
				editor.putString("CurrentResume_" + Global.appid + "_" + x + "_" + y + "_" + userKey, "");
			}
			editor.putFloat("modulePercentage_" + Global.appid + "_" + x + "_" + userKey, 0.0F);
			// Commits once per module and once more after the result progress string is cleared.
			editor.commit();
		}
		editor.putString("ResultProgressString_" + userKey, "");
		editor.commit();
	}

	/**
	 * Shortens the user name for the header. Tablets keep 8 characters then ..., and phones with
	 * names over 7 characters keep only 5 then ... Mathematics shows as Mathemat... on a tablet
	 * and Mathe... on a phone, while a 7-character name on a phone stays whole.
	 */
	public void subheader(String heading) {
		if (gas.isTablet()) {
			if (heading.length() > 8) {
				heading = heading.substring(0, 8);
				heading = heading + "...";
			}
		} else if (heading.length() > 7) {
			heading = heading.substring(0, 5);
			heading = heading + "...";
		}
		user_text.setText(heading);
	}

	/**
	 * WebViewClient that loads every followed link in the same view.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
	
	/**
	 * Current card's page names without .html, 00qc in id and 00ac in id1. They are full server
	 * URLs when built in server mode and full asset URLs when built by randomizationlistener
	 * locally.
	 */
	String id, id1;
	/**
	 * Same role for the names built in showOneSideView and showBothSidesView.
	 */
	private String iid, iid1;

	public WebView webview;

	private Dialog dialog;

	private TextView mPageTV;
	/**
	 * 1-based page number, kept within 1..totalflash by onFling. Once the deck is shuffled it is
	 * not the card number.
	 */
	private int mCurrPage;
	private GlobalApplicationClass gas;
	int totalflash;
	public Context mContext;
	public ArrayList<HtmlName> totalflashcar;
	private Activity mActivity;

	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	private String userKey;
	
	public LinearLayout mSV;

	private TextView shareText;

	private ImageButton emailtofriendImage;

	private LinearLayout Emailtofri;

	private LinearLayout fb, email, rating, aboutus, disclaimer;

	private LinearLayout helpandsupport;

	private ImageButton facebookImage;

	private TextView facebookText;

	private ImageButton aboutusImage;

	private TextView aboutusText;
	private TextView relateappsText;
	private TextView emailtofriendText;
	private TextView aboutText;

	private ImageButton disclaimerImage;

	private TextView disclaimerText;

	private LinearLayout htuse;

	private ImageButton rateitImage, helpImage;

	private TextView rateitText;

	private TextView emailText;

	private ImageButton emailImage;

	private TextView helpText;

	private TextView youtubeText;
	private LinearLayout youtube;
	private ImageButton resetImage;

	private ImageButton howtouseImage;

	private TextView howtouseText;

	private TextView morefromwagmobText;

	private LinearLayout ll1;

	private Dialog dlg;

	private TextView resetText;

	private LinearLayout flashParent;

	public RelativeLayout mLL3, mLL2;
	CheckBox checkbox1;
	CheckBox checkbox2;

	public static boolean checkbox2value = false;

	public static boolean checkbox1value = true;

	private GestureDetector gestureDetector;

	private int m_randomnumquiz;

	ProgressDialog progressDialog;
	/**
	 * Allows the page-1 loading dialog until the first page finishes loading.
	 */
	public boolean prograssflag = true;

	
}
