/*
 * Runs the screen for one chapter. onCreate picks a layout by device class and builds a grid of
 * tiles for the chapter at gas.getTagIdModule(): videos, quiz, tutorial, flashcard and standards.
 * Each tile's icon gets a ring whose color comes from completion flags in SharedPreferences. A
 * right-hand side drawer opens reset, rating, feedback, sharing and info dialogs. Navigation
 * handlers set the application's state flag to 1 before starting the next screen, and onPause
 * finishes this activity whenever it sees that flag. The stored user key is part of most
 * preference keys, so per-user progress, name and photo are read and reset under it.
 * onWindowFocusChanged sizes the overall progress bar once widths are measured.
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
import android.content.pm.PackageManager.NameNotFoundException;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements Animation.AnimationListener so the blink animation loaded in onCreate can report to
 * this activity; all three callbacks are empty.
 */
public class HalfCircleOuterActivity extends Activity implements
		Animation.AnimationListener {
	/**
	 * The one editor for sharedPreferences, created in onCreate. Every write in this class goes
	 * through it and is only persisted when commit() is called, so each batch of puts ends with a
	 * commit.
	 */
	SharedPreferences.Editor editor;
	private TextView user_text, headerTextOuter, headerTextModulex,
			communicationheader, resetText, rateitText, emailtofriendText,
			emailText, howtouseText, helpText, aboutusText, shareText,
			relateappsText, morefromwagmobText, disclaimerText, facebookText,
			youtubeText, aboutText;
	private LinearLayout outerParent, outerParentsub, email, rating, htuse,
			Emailtofri, youtube, aboutus, disclaimer, helpandsupport,
			parent, mylay, fb, bigImageCirclell_module, parent_parent,
			relatedappsbtn,ll1;
	private ImageButton star1, star2, star3, star4, star5, mayblater,
			rateitImage, emailImage, emailtofriendImage, helpImage,
			aboutusImage, disclaimerImage, facebookImage, howtouseImage,
			resetImage, sound;
	private ImageButton flashmain;
	private ImageView outerHalfSideImage, user_imageView, setting_imageView,
			tracking_module;
	RelativeLayout reset;
	/**
	 * Application object cast from getApplicationContext(). It supplies the device class, the
	 * current module index and the navigation state flag, and receives the tile lists and parsed
	 * arrays built here.
	 */
	private GlobalApplicationClass gas;
	private ListView listView;
	/**
	 * Written only by ParseXML, from the child count of a subitem element.
	 */
	private int lengthofArray;
	private String[] TextArrayforOuterHalfCircle;
	/**
	 * Filled by ParseXML and ParseXMLforTutorial and then handed to gas. The lists are created
	 * once per activity instance and never cleared, so each parse appends to what earlier parses
	 * left.
	 */
	private ArrayList<String> TutorialQuizVideoNameArraylist = new ArrayList<String>(),
			VideolinkArraylist = new ArrayList<String>(),
			Tutorial = new ArrayList<String>(),
			Quiz = new ArrayList<String>(), Video = new ArrayList<String>(),
			SDVideoArraylist = new ArrayList<String>(),
			HDVideoArraylist = new ArrayList<String>(),
			StreamingVideoArraylist = new ArrayList<String>(),
			RecapeHDVideoArraylist = new ArrayList<String>(),
			RecapeSDVideoArraylist = new ArrayList<String>(),
			RecapeStreamingVideoArraylist = new ArrayList<String>(),
			TutorialQuizVideoContentTitleArraylist = new ArrayList<String>();
	/**
	 * dialog holds the profile popup, which tracklistener and usersettinglistener dismiss. dlg
	 * holds whichever rating, about, disclaimer or help dialog was opened last, and that is the
	 * one maybelistener dismisses.
	 */
	private Dialog dialog,  dlg;
	private ProgressDialog pdlg;
	private GridView module_central_grid_view;
	private LinearLayout module_central_gridllxx;
	/**
	 * Static copy of gas.isTablet(), set in onCreate, so that the static getRoundedCornerBitmap
	 * can choose a stroke width without an instance. It stays false until onCreate has run once.
	 */
	static private boolean istablet;
	/**
	 * Static reference to the latest instance; onBackPressed finishes the activity through it.
	 */
	static Activity activity;
	Context mContext;
	private ImageView home;
	private String userKey;
	private SharedPreferences sharedPreferences;
	String url = "";
	SimpleSideDrawer slide_me;
	ImageView user_setting;
	ImageView track;
	ImageView workbook;
	TextView senddata1;
	private Activity mActivity;
	Animation animFadein;
	WebView mImgView;
	Handler hand=new Handler();
	ProgressBar progress;
	ImageView gridimage;
	String output,progress1,progress2;
	CustomGridAdapter adapter;
	/**
	 * textname and imagename are filled in parallel in onCreate, one entry per tile and in the
	 * same order. gridArray then pairs each ringed icon with its label for the grid adapter, so
	 * all three lists share one index.
	 */
	ArrayList<String> textname = new ArrayList<String>();
	ArrayList<String> imagename = new ArrayList<String>();
	ArrayList<GridBean> gridArray = new ArrayList<GridBean>();
	ImageView signout,scrollimage;
	
	Runnable r;
	private TextView mTxvSeekBarValue;
	String input;
	/**
	 * i and width are written by onWindowFocusChanged: the stored total percentage and the
	 * measured width of parent. targetWidth and targetHeight are written by getRoundedShape.
	 */
	int i;
	int width;
	int targetWidth;
	int targetHeight;
	
	/**
	 * Sign-in option shown to guests. It clears the guest and Google flags and the stored user
	 * key, and commits before leaving so the login screen reads the cleared values. It then sets
	 * the state flag and opens the tablet or phone login screen.
	 */
	private View.OnClickListener siginlistener=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			gas.setClassNameComeFrom("Module");
			editor.putBoolean("GuestLogin", false);
			editor.putString("user_key","");
			editor.putBoolean("GooglePlusLogin", false);
			editor.commit();
			
			gas.setStatemanage(1);
			if(gas.isTablet())
			{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.loginActivity"));
			}
			else
			{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.createAccountAndSignInActivity_slab"));
			}
			finish();
		}
	};
	
	/**
	 * Opens the profile popup with track, settings and sign-in or sign-out icons, as a dialog
	 * pinned to the top-right corner. Any exception during setup is printed, and the popup is then
	 * simply not shown.
	 */
	private View.OnClickListener userimagelistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			try {
				
				dialog = new Dialog(mContext, R.style.CustomDialog);
				
				// Both branches set the same layout, so the device class does not change what the
				// popup contains.
				if (gas.isTablet()) {
					dialog.setContentView(R.layout.sharediloag);
				} else {
					dialog.setContentView(R.layout.sharediloag);
				}

				track = (ImageView) dialog.findViewById(R.id.track);
				track.setOnClickListener(tracklistener);

				user_setting = (ImageView) dialog.findViewById(R.id.user_setting);
				

				// An alpha from 0.3 to 0.3 with zero duration and fill-after acts as a permanent
				// dim. For Google sign-ins the settings icon gets this dim and no click listener,
				// so it looks disabled and does nothing when tapped.
				AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
				alpha.setDuration(0); // Make animation instant
				alpha.setFillAfter(true); // Tell it to persist after the animation ends
				if(sharedPreferences.getBoolean("GooglePlusLogin", false))
				{
				
					user_setting.setBackgroundResource(R.drawable.user_settings);
					user_setting.startAnimation(alpha);
				}
				else
				{
					user_setting.setBackgroundResource(R.drawable.user_settings);
					user_setting.setOnClickListener(usersettinglistener);	
				}
				
				
				signout = (ImageView) dialog.findViewById(R.id.signout);
				
				// Guests see a sign-in icon wired to siginlistener; signed-in users see a sign-out
				// icon wired to signoutlistener.
				if(sharedPreferences.getBoolean("GuestLogin", false))
				{
					signout.setBackgroundResource(R.drawable.shinin);
					signout.setOnClickListener(siginlistener);
					
				}
				else
				{
				
					signout.setBackgroundResource(R.drawable.signout);
					signout.setOnClickListener(signoutlistener);
				}
				// A tap outside closes the popup. The transparent window background lets the
				// layout's own shape show instead of the default dialog frame.
				dialog.setCanceledOnTouchOutside(true);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));

				WindowManager.LayoutParams WMLP1 = dialog.getWindow()
						.getAttributes();

				// With the gravity set below, x and y are offsets from the right edge and the top
				// edge, chosen per device class. For example, a tablet places the popup 97 in from
				// the right and 60 down from the top.
				if (gas.isTablet()) {
					WMLP1.x = 97;
					WMLP1.y = 60;
				} else {
					if(gas.isSlabVaryWithHighResolution()){
						
						WMLP1.x = 85;
						WMLP1.y = 70;
					}else{
					WMLP1.x = 68;
					WMLP1.y =58;
					}
				}
				// right top
				WMLP1.gravity = Gravity.TOP | Gravity.RIGHT;

				dialog.getWindow().setAttributes(WMLP1);
				dialog.show();

			} catch (Exception e) {
				e.printStackTrace();
				
			}
		}
	};

	/**
	 * Opens the tracker screen from the popup. The state flag is set before the screen starts so
	 * that onPause also finishes this activity, and the popup is dismissed before finish so its
	 * window closes with the activity.
	 */
	private View.OnClickListener tracklistener = new OnClickListener() {

		@Override
		public void onClick(View v) { 
			
			
			gas.setClassNameComeFrom("HalfCircleOuterActivity");
			
			
			gas.setStatemanage(1);
			if(gas.isTablet())
			{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.moduletraker"));
			}else{
			startActivity(new Intent("com.vellanex.algebraandvectoralgebra.moduletraker_slab"));
			}
			dialog.dismiss();
			finish();

		}
	};
	
	/**
	 * Opens the settings screen for the device class. It uses the same flag, dismiss and finish
	 * order as tracklistener.
	 */
	private View.OnClickListener usersettinglistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			gas.setClassNameComeFrom("HalfCircleOuterActivity");
			gas.setStatemanage(1);
			if(gas.isTablet())
			{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.settingActivity"));
			}
			else
			{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.settingActivity_slab"));
			}
			dialog.dismiss();
			finish();

		}

	};

	/**
	 * Clears the stored user key and removes the token, and commits. Only for Google sign-ins does
	 * it also call NetworkStatus.signout and clear that flag with a second commit. It then returns
	 * to the login screen for the device class.
	 */
	private OnClickListener signoutlistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			editor.putString("user_key","");
			editor.remove("token");
			editor.commit();
			
			gas.setStatemanage(1);
			
			
			if(sharedPreferences.getBoolean("GooglePlusLogin", false))
			{
			NetworkStatus ns=new NetworkStatus();
			ns.signout(getBaseContext());
			editor.putBoolean("GooglePlusLogin", false);
			editor.commit();
			}
			
			if(gas.isTablet())
			{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.loginActivity"));
				
			}
			else
			{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.createAccountAndSignInActivity_slab"));
				
			}
			finish();

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The drawer wrapper is created before setContentView, and it gets its menu layout right
		// after: one menu layout for tablets and another for phones.
		slide_me = new SimpleSideDrawer(this);

		gas = (GlobalApplicationClass) getApplicationContext();

		// Tablets under 9 inches choose by density: a value below 320 gives the _hd small-tablet
		// layout, otherwise the plain small-tablet one. Larger tablets use halfcircle_outer and
		// phones use the slab layout. Example: an 8-inch tablet with density 240 gets
		// halfcircle_outer_small_tab_hd.
		if (gas.isTablet()) {
			if (gas.getScreenInches() < 9) {
				if(gas.getDensity() < 320){
					setContentView(R.layout.halfcircle_outer_small_tab_hd);
				}else{
						setContentView(R.layout.halfcircle_outer_small_tab);
				}
			} else {
				setContentView(R.layout.halfcircle_outer);
			}

			slide_me.setRightBehindContentView(R.layout.left_menu); // id of
																	// slide
																	// menu
		}

		else {
			setContentView(R.layout.halfcircle_outer_slab);
			slide_me.setRightBehindContentView(R.layout.left_menu_slab); // id of
																			// slide
																			// menu
		}

		// activity, mContext and mActivity all point to this instance. istablet must be set here,
		// before the tile loop below calls the static getRoundedCornerBitmap.
		activity = this;
		mContext = this;
		mActivity = this;
		istablet = gas.isTablet();
		Log.e("", "HalfCircleOuterActivity onCreate");
		outerParent = (LinearLayout) findViewById(R.id.outerParent);

		// Returning true consumes every touch that reaches this container, so the event is not
		// passed back up to the parent views.
		outerParent.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				event.getAction();
				return true;
			}
		});
		
		// Created here but only cancelled in LoginAsynk.onPostExecute.
		// setCanceledOnTouchOutside(false) stops a tap outside the dialog from closing it.
		pdlg = new ProgressDialog(this);
		pdlg.setTitle("Please Wait...");
		pdlg.setCanceledOnTouchOutside(false);

		outerParentsub = (LinearLayout) findViewById(R.id.outerParentsub);

		outerParentsub.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				event.getAction();
				return true;
			}
		});

		home = (ImageView) findViewById(R.id.home);
		// Sets the state flag so that onPause finishes this activity. It then opens the combo home
		// or the module home, chosen by Global.comboornot and the device class, and finishes.
		home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				gas.setStatemanage(1);
				
				if (Global.comboornot) {
					if (gas.isTablet()) {
						startActivity(new Intent(
								"com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
					} else {
						startActivity(new Intent(
								"com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));
					}
				} else {
					if (gas.isTablet()) {
						startActivity(new Intent(
								"com.vellanex.algebraandvectoralgebra.module"));
					} else {
						startActivity(new Intent(
								"com.vellanex.algebraandvectoralgebra.module_slab"));
					}
				}
				finish();

			}
		});
		
		// The blink animation is loaded and this activity is registered as its listener; the
		// callbacks at the end of the class are empty.
		animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.blik);
        animFadein.setAnimationListener(this);
				
		scrollimage=(ImageView)findViewById(R.id.scrollimage);
		workbook=(ImageView)findViewById(R.id.workbook);
				
		senddata1 = (TextView) findViewById(R.id.senddata);
		senddata1.setTypeface(Typeface.createFromAsset(getAssets(),
		 "fonts/forumregular.ttf"));

		module_central_gridllxx = (LinearLayout) findViewById(R.id.module_central_gridllxx);

		module_central_grid_view = (GridView) findViewById(R.id.module_central_gridll);
		
		progress=(ProgressBar)findViewById(R.id.progress);
		// coustom gridview init
		bigImageCirclell_module = (LinearLayout) findViewById(R.id.bigImageCirclell_module);

		sharedPreferences = getSharedPreferences("m3learning_sharedPreferences",
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

		userKey = sharedPreferences.getString("user_key", "");

		user_imageView = (ImageView) findViewById(R.id.user_imageView);
		setting_imageView = (ImageView) findViewById(R.id.setting_imageView);

		// The settings icon only opens or closes the right-hand drawer that was attached at the
		// start of onCreate.
		setting_imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				slide_me.toggleRightDrawer();
			}
		});
		
		tracking_module = (ImageView) findViewById(R.id.tracking_module);
		
		// Same navigation as tracklistener, but started from the screen itself, so there is no
		// popup to dismiss.
		tracking_module.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				gas.setStatemanage(1);
				
				gas.setClassNameComeFrom("HalfCircleOuterActivity");
				if(gas.isTablet())
				{
					startActivity(new Intent("com.vellanex.algebraandvectoralgebra.moduletraker"));
				}
				else
				{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.moduletraker_slab"));
				}
				finish();
				
			}
		});

		
		
		// The profile photo is stored as Base64 under "image_data_" plus the user key. If decoding
		// gives a bitmap, it is cropped round and the image view becomes clickable. An empty
		// value, or bytes that decodeByteArray cannot turn into a bitmap (it returns null), falls
		// back to the placeholder circle, and the click listener goes on the container instead.
		String previouslyEncodedImage = sharedPreferences.getString(
				"image_data_" + userKey, "");

		if (!previouslyEncodedImage.equalsIgnoreCase("")) {

			byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

			if (bitmap != null) {
				bigImageCirclell_module
						.setBackgroundResource(R.drawable.user_circle);
				user_imageView.setImageBitmap(getRoundedShape(bitmap));
				user_imageView.setOnClickListener(userimagelistener);
			} else {
				bigImageCirclell_module
						.setBackgroundResource(R.drawable.user_circlepic);
				bigImageCirclell_module.setOnClickListener(userimagelistener);
			}
		} else {
			bigImageCirclell_module
					.setBackgroundResource(R.drawable.user_circlepic);
			bigImageCirclell_module.setOnClickListener(userimagelistener);
		}

		// Each label loads the forum font from assets with its own createFromAsset call.
		headerTextOuter = (TextView) findViewById(R.id.headerTextOuter);
		 headerTextOuter.setTypeface(Typeface.createFromAsset(
		 getAssets(),
		 "fonts/forumregular.ttf"));

		user_text = (TextView) findViewById(R.id.user_text);
		 user_text.setTypeface(Typeface.createFromAsset(
		 getAssets(),
		 "fonts/forumregular.ttf"));

		headerTextModulex = (TextView) findViewById(R.id.headerTextModulex);
		 headerTextModulex.setTypeface(Typeface.createFromAsset(
		 getAssets(),
		 "fonts/forumregular.ttf"));

		communicationheader = (TextView) findViewById(R.id.communicationheader);
		 communicationheader.setTypeface(Typeface.createFromAsset(
		 getAssets(),
		 "fonts/forumregular.ttf"));

		// When Global.senddata is 1, the percentage is recalculated and a sync is started in
		// "update" mode. The flag is then set back to 0, so this happens once each time it is
		// raised.
		if (Global.senddata == 1) {
			gas.setUpdateOrReset("update");
			new PercentageCalculation(mContext).calculation();

			UpdatedSynkString updatedSynkString = new UpdatedSynkString(mContext);
			updatedSynkString.UpdatedSynkStringCall();
			Global.senddata = 0;
		}
		
		// The stored display name defaults to "User" and is title-cased here. subheader writes
		// into user_text, so it must run after that view is looked up above.
		String name = TitleCase(sharedPreferences.getString("user_name_"
				+ userKey, "User"));
		subheader(name);

		outerHalfSideImage = (ImageView) findViewById(R.id.outerHalfSideImage);
		
		
		
		// num counts tiles in the order they are added: one per video, then one each for quiz,
		// tutorial, flashcard and standards when the chapter's flag is set. Example: two videos, a
		// quiz and a tutorial give num 4 and the labels Video, Code Video, Quiz, Tutorial.
		int num = 0;
		
		
	
		
	if (Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).isVideobool()) {
			int videosiz = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule())
					.getVideolist().size();
			num += videosiz;
			for (int i = 0; i < videosiz; i++) {
				// Only the first video is labelled "Video". Every later one is "Code Video", and
				// all of them use the same icon name.
				if (i == 0) {
					textname.add("Video");
					imagename.add("video");								
				} else {
					textname.add("Code Video");
					imagename.add("video");
				}
				
			}

		}
		
		if (Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).isQuizbool()) {
			num++;
			textname.add("Quiz");
			imagename.add("quiz");
		}
		if (Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).isTutorialbool()) {
			num++;
			textname.add("Tutorial");
			imagename.add("tutorial");
		}
		if (Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).isCardbool()) {
			num++;
			textname.add("Flashcard");
			imagename.add("flashcard");
		}

		if (Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).isKnowstatnderdbool()) {
			num++;
			textname.add("Know the Standards");
			imagename.add("knowstatnder");
		}
		// The count and both name lists are published on gas, and the loop below reads them back
		// from there, so these setters must run first.
		gas.setInnerlengthOfTextArrayforOuterHalfCircle(num);
		gas.setInnerTextArrayforOuterHalfCircle(textname);
		gas.setImagename(imagename);
		
		Log.e("number of", "number of"+num);
		
		
		// Each tile's drawable is found by name, so every imagename entry must match a drawable
		// resource name in this package.
		for (int count = 0; count < gas.getInnerlengthOfTextArrayforOuterHalfCircle(); count++) {
			
			int image_id = getResources().getIdentifier(gas.getImagename().get(count),
					"drawable", getPackageName());
			Bitmap icon = BitmapFactory.decodeResource(getResources(), image_id);
			
			
			
			// Completion flags are keyed by app id, the 1-based module number, the 1-based tile
			// position and the user key, matching the x and y loops in reset(). Example: module
			// index 2 and the first tile give keys ending "_3_1_" plus the user key. If any of the
			// five kinds is true at that position, the icon gets the completion ring color;
			// otherwise it gets the default ring color.
			if (sharedPreferences.getBoolean("InnerCircleVideoDoneOrNot_" + Global.appid + "_"
					+ (gas.getTagIdModule() + 1) + "_" + (count + 1) + "_" + userKey, false)) {
				
				icon=getRoundedCornerBitmap(icon,Color.parseColor("#008000"));
				
			}else if (sharedPreferences.getBoolean("InnerCircleQuizDoneOrNot_" + Global.appid + "_"
					+ (gas.getTagIdModule() + 1) + "_" + (count + 1) + "_" + userKey, false)) {
				
				icon=getRoundedCornerBitmap(icon,Color.parseColor("#008000"));
				
				
			}
			
			else if (sharedPreferences.getBoolean("InnerCircleTutorialDoneOrNot_" + Global.appid + "_"
					+ (gas.getTagIdModule() + 1) + "_" + (count + 1) + "_" + userKey, false)) {
				
				icon=getRoundedCornerBitmap(icon,Color.parseColor("#008000"));
				
				
			}
			
			
			else if (sharedPreferences.getBoolean("InnerCircleKnowtoStandardsDoneOrNot_" + Global.appid + "_"
					+ (gas.getTagIdModule() + 1) + "_" + (count + 1) + "_" + userKey, false)) {
				
				icon=getRoundedCornerBitmap(icon,Color.parseColor("#008000"));
				
				
			}
			

			else if (sharedPreferences.getBoolean("InnerCircleFlashcardDoneOrNot_" + Global.appid + "_"
					+ (gas.getTagIdModule() + 1) + "_" + (count + 1) + "_" + userKey, false)) {
				
				icon=getRoundedCornerBitmap(icon,Color.parseColor("#008000"));
				
				
			}
			
			
			else{
			icon=getRoundedCornerBitmap(icon,Color.parseColor("#787374"));
			}
			// Labels are read from gas in the same index order, so icon and label stay paired.
			gridArray.add(new GridBean(icon,(String) gas.getInnerTextArrayforOuterHalfCircle().get(count)));
			
		}

		// The grid cell layout follows the device class: small tablets, large tablets, and phones.
		if (gas.isTablet()) {
			if (gas.getScreenInches() < 9) {
				adapter = new CustomGridAdapter(mContext,
						R.layout.grid_inner_layout_small, gridArray);
			} else {
				adapter = new CustomGridAdapter(mContext,
						R.layout.grid_inner_layout, gridArray);
			}

		} else {
			adapter = new CustomGridAdapter(mContext,
					R.layout.grid_inner_layout_slab, gridArray);
		}

		module_central_grid_view.setAdapter(adapter);
		
		// Tablets under 9 inches keep the first 15 characters of the subtitle and add "...";
		// phones keep 20. Example: a 26-character subtitle on a phone shows 20 characters plus
		// "...". Larger tablets show it whole.
		String str = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule())
				.getSubtitle();

		if (gas.isTablet()) {
			if (gas.getScreenInches() < 9) {
				if (str.length() > 15) {
					str = str.substring(0, 15);
					str = str + "...";
				}
				headerTextOuter.setText(str);
			} else {
				headerTextOuter.setText(str);
			}

		} else {
			
			
			
			
			if (str.length() > 20) {
				str = str.substring(0, 20);
				str = str + "...";
			}
			headerTextOuter.setText(str);
		}

		
		// For server-side content, the half image URL is the tiles path, plus the chapter's image
		// name, plus "_half.png". It is loaded into outerHalfSideImage with the progress bar shown
		// while it loads.
		if(Global.serversideornot){
			
			input = Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getSubimageview();
	
			GlobalApplicationClass.getInstance().setImage(
					Global.serverlink.get(0).getTilespath()+ input + "_half.png", outerHalfSideImage, "half",progress,"no");
			
			
			
		}
		

		// The scroll list's margins are fixed pixel values chosen by phone resolution class and by
		// tile count: 1, 2, 3, or more. On tablets only a count of exactly 2 gets a left margin of
		// 30; any other count keeps the layout's own params.
		listView = (ListView) findViewById(R.id.mylist);
		if (!gas.isTablet()) {
			if (!gas.isTablet()) {
				if(gas.isSlabVaryWithHighResolution()){
					if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 1) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.setMargins(580, 550, 0, 0);
						listView.setLayoutParams(params);
					} else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 2) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.setMargins(550, 360, 0, 0);
						listView.setLayoutParams(params);
					} else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 3) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.setMargins(450, 195, 0, 0);
						listView.setLayoutParams(params);
					} else {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.setMargins(400, 85, 0, 0);
						listView.setLayoutParams(params);
					}
				}else if(gas.isSlabWithHighResolution()){
					if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 1) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.setMargins(330, 170, 0, 0);
						listView.setLayoutParams(params);
					} else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 2) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.setMargins(350, 175, 0, 0);
						listView.setLayoutParams(params);
					} else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 3) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.setMargins(280, 50, 0, 0);
						listView.setLayoutParams(params);
					} else {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.setMargins(280, 45, 0, 0);
						listView.setLayoutParams(params);
					}
				}else{
					if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 1) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.setMargins(330, 170, 0, 0);
						listView.setLayoutParams(params);
					} else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 2) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.setMargins(350, 175, 0, 0);
						listView.setLayoutParams(params);
					} else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 3) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.setMargins(100, 50, 0, 0);
						listView.setLayoutParams(params);
					} else {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						params.setMargins(150, 17, 0, 0);
						listView.setLayoutParams(params);
					}
				}
			}
		} else {

			if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 2) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.setMargins(30, 0, 0, 0);
				listView.setLayoutParams(params);
			}
		}
		// Removing the divider leaves no separator lines between rows.
		listView.setDivider(null);

			// The list gets one placeholder MyBean per tile, except that a single tile yields two
			// rows. Example: a count of 1 gives rows "calue 0" and "calue 1", and a count of 3
			// gives three rows.
			List<MyBean> listOfStrings = new ArrayList<MyBean>();

			
			
			if(gas.getInnerlengthOfTextArrayforOuterHalfCircle()==1)
			{
			
				for (int i = 0; i < gas
						.getInnerlengthOfTextArrayforOuterHalfCircle()+1; i++) {
							MyBean be=new MyBean();
							be.imagename="text";
							be.text="calue "+i;
							listOfStrings.add(be);
			
						}
				
				listView.setAdapter(new ScrollAdapter(listOfStrings,this));
				listView.setClickable(true);
				
			}
			else
			{
				for (int i = 0; i < gas
						.getInnerlengthOfTextArrayforOuterHalfCircle(); i++) {
					MyBean be=new MyBean();
					be.imagename="text";
					be.text="calue "+i;
					listOfStrings.add(be);
	
				}
				
				listView.setAdapter(new ScrollAdapter(listOfStrings,this));
				listView.setClickable(true);
				
			}
	
		// Logs the subtitle count that ParseXML saved for this module under its 1-based number; it
		// shows 0 if nothing was saved.
		Log.e("",
				"HalfCircleOuterActivity TextArrayforOuterHalfCircleLength_ "
						+ sharedPreferences.getInt(
								"TextArrayforOuterHalfCircleLength_"
										+ (gas.getTagIdModule() + 1), 0));
		// The percentage calculation runs again here on every create, whatever Global.senddata
		// was.
		new PercentageCalculation(mContext).calculation();
		
		
		// onWindowFocusChanged uses these views, so they must be assigned before the window first
		// gains focus.
		mTxvSeekBarValue = (TextView) findViewById(R.id.txvSeekBarValue);
	   
		parent = (LinearLayout) findViewById(R.id.parent);
		parent_parent = (LinearLayout) findViewById(R.id.parent_parent);
		mylay = (LinearLayout) findViewById(R.id.mylay);
		
		// init reads GuestLogin, so it must run after sharedPreferences is set above.
		init();
		
		
		if(Global.serversideornot)
		{
			// preload the first tutorial page
			if(Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).isTutorialbool())
			{
				
				// Built as the tutorial path, plus the first tutorial's html view name, plus
				// "_1.html".
				String htmlUrl=Global.serverlink.get(0).getTutorialpath()+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getTutoriallist().get(0).getTutorialhtmlview()+"_"+1+".html";
				
				// The WebViews created here are never added to any layout; loading them only
				// starts the fetch. mImgView is kept in a field, and the null check stops a second
				// page load if it already exists.
				if(mImgView==null){
					mImgView = new WebView(this);
					mImgView.setBackgroundColor(Color.TRANSPARENT);
					mImgView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
					mImgView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
					mImgView.getSettings().setJavaScriptEnabled(true);
					mImgView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
					mImgView.setScrollbarFadingEnabled(true);
					mImgView.getSettings().setLoadsImagesAutomatically(true);
					// Loading the URL itself and returning true keeps followed links inside this
					// WebView instead of handing them to another app.
					mImgView.setWebViewClient(new WebViewClient() {
						ProgressDialog progressDialog;
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String
						url) {
							view.loadUrl(url);
							return true;
						}

						@Override
						public void onLoadResource(WebView view, String url) {
						}

						@Override
						public void onPageFinished(WebView view, String url) {
						}
					});
	
					mImgView.loadUrl(htmlUrl);
					
					}
			}
			
			// preload the first flashcard question and answer pages
			if(Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).isCardbool())
			{
			// Local WebViews for the two flashcard pages. They have the same settings as mImgView
			// plus cache-first loading.
			WebView webview=new WebView(mContext);
			WebView webview1=new WebView(mContext);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
			webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webview.setScrollbarFadingEnabled(true);
			webview.getSettings().setLoadsImagesAutomatically(true);
			// LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
			// network only when no copy exists.
			webview.getSettings().setCacheMode( WebSettings.LOAD_CACHE_ELSE_NETWORK );
			
			
			
			webview1.getSettings().setJavaScriptEnabled(true);
			webview1.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
			webview1.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webview1.setScrollbarFadingEnabled(true);
			webview1.getSettings().setLoadsImagesAutomatically(true);
			webview1.getSettings().setAppCacheEnabled(true);
			webview1.getSettings().setCacheMode( WebSettings.LOAD_CACHE_ELSE_NETWORK );
			
			webview1.setWebViewClient(new WebViewClient() {
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String
				        url) {
				        view.loadUrl(url);
				        return true;
				        }

								@Override
				public void onLoadResource(WebView view, String arg1) {
								}

								@Override
								public void onPageFinished(WebView view, String arg1) {
								}
			});		
			webview.setWebViewClient(new WebViewClient() {
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String
				        url) {
				        view.loadUrl(url);
				        return true;
				        }

								@Override
				public void onLoadResource(WebView view, String arg1) {
								}

								@Override
								public void onPageFinished(WebView view, String arg1) {
								}
			});					
			
			
			// Both URLs share the flashcard path, the "flashcard/" folder and the first
			// flashcard's view name. They differ only in the "ac" or "qc" part before the "1_1"
			// suffix, and ".html" is added at load time.
			String htmlUrl1=Global.serverlink.get(0).getFlashcardpath()+"flashcard/"+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview()+"00ac"+1+"_"+1;
			String htmlUrl=Global.serverlink.get(0).getFlashcardpath()+"flashcard/"+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getFlashcardlist().get(0).getFlashcardhtmlview()+"00qc"+1+"_"+1;
			webview1.loadUrl(htmlUrl1+".html");
			webview.loadUrl(htmlUrl+".html");
			}
		}
	
	}
	
	
	
	
	/**
	 * Runs the normal finish, then on tablets only replaces the exit transition with the app's two
	 * animation resources. overridePendingTransition has to come right after finish to apply to
	 * this exit.
	 */
	@Override
	public void finish() {
		super.finish();

		if (gas.isTablet()) {
			overridePendingTransition(R.anim.animation, R.anim.animation2);
		}
	}

	/**
	 * Wires the drawer's icons and rows to the shared listeners and gives each label the forum
	 * font. Guests get no reset listener on either the icon or the row, and the row is dimmed with
	 * the same fixed 0.3 alpha used in the profile popup.
	 */
	void init() {

		resetImage = (ImageButton) findViewById(R.id.resetImage);
		if(!sharedPreferences.getBoolean("GuestLogin", false)){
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

		// texts..
		resetText = (TextView) findViewById(R.id.resetText);
		resetText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		shareText = (TextView) findViewById(R.id.shareText);
		shareText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		emailText = (TextView) findViewById(R.id.emailText);
		emailText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		rateitText = (TextView) findViewById(R.id.rateitText);
		rateitText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		facebookText = (TextView) findViewById(R.id.facebookText);
		facebookText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		youtubeText = (TextView) findViewById(R.id.youtubeText);
		youtubeText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		emailtofriendText = (TextView) findViewById(R.id.emailtofriendText);
		emailtofriendText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		aboutText = (TextView) findViewById(R.id.aboutText);
		aboutText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		aboutusText = (TextView) findViewById(R.id.aboutusText);
		aboutusText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		disclaimerText = (TextView) findViewById(R.id.disclaimerText);
		disclaimerText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		howtouseText = (TextView) findViewById(R.id.howtouseText);
		howtouseText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		helpText = (TextView) findViewById(R.id.helpText);
		helpText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		morefromwagmobText = (TextView) findViewById(R.id.morefromwagmobText);
		morefromwagmobText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		relateappsText = (TextView) findViewById(R.id.relateappsText);
		relateappsText.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		reset = (RelativeLayout) findViewById(R.id.reset);
		if (sharedPreferences.getBoolean("GuestLogin", false)) {
			AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
			alpha.setDuration(0); // Make animation instant
			alpha.setFillAfter(true); // Tell it to persist after the
			// animation ends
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

	/**
	 * Opens the link from the YOUTUBE_LINK string resource in whatever app handles it.
	 * resolveActivity is checked first because startActivity throws ActivityNotFoundException when
	 * nothing can handle the intent; in that case a toast is shown instead. Unlike the other
	 * external links, it makes no network check.
	 */
	private View.OnClickListener youtubelistner = new OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();

			Log.i("call inside", "listnere");

			String url = (String) getText(R.string.YOUTUBE_LINK);
			Intent i1 = new Intent(Intent.ACTION_VIEW);

			i1.setData(Uri.parse(url));

			if (i1.resolveActivity(getPackageManager()) != null) {
				startActivity(i1);
			} else {

				Toast.makeText(mContext, R.string.app_not_available,
						Toast.LENGTH_LONG).show();

			}

		}
	};

	/**
	 * Both the reset icon and the reset row use this listener; it only asks for confirmation.
	 */
	private View.OnClickListener resetlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ShowDialogForReset();

		}
	};

	/**
	 * Refreshes connectivity through NetworkStatus, then reads the status text from gas. Any value
	 * other than "Not connected to Internet", compared ignoring case, counts as online and opens
	 * the FACEBOOK_LINK resource; otherwise the network error toast is shown.
	 */
	private View.OnClickListener fblistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());

			if (!gas.getNetworkStatus().equalsIgnoreCase(
					"Not connected to Internet")) {
				Log.i("------", ">brightleaf");
				String url = (String) getText(R.string.FACEBOOK_LINK);
				Intent i1 = new Intent(Intent.ACTION_VIEW);

				i1.setData(Uri.parse(url));

				if (i1.resolveActivity(getPackageManager()) != null) {
					startActivity(i1);
				} else {

					Toast.makeText(mContext, R.string.app_not_available,
							Toast.LENGTH_LONG).show();

				}

			} else {

				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
			}

		}
	};

	/**
	 * Builds a feedback email addressed to the emailaddress resource. The subject names the app.
	 * The body lists the app name, version code and name, the code base version resource, and the
	 * device model, manufacturer and OS release. The email is offered through a chooser titled
	 * "FeedBack Us".
	 */
	private View.OnClickListener emaillistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();

			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());

			if (!gas.getNetworkStatus().equalsIgnoreCase(
					"Not connected to Internet")) {
				String appName = (String) getText(R.string.app_name);
				String subject = "Feedback for " + appName + " application";
				String emailAddress = (String) getText(R.string.emailaddress);
				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(getPackageName(),
							0);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;

				String s1 = "Application Name: " + appName + "\n";
				String s2 = "Version Code: " + versionCode + "\n";
				String s3 = "Version Name: " + versionName + "\n";
				String s4 = "Code Base Version: "
						+ (String) getText(R.string.code_base_version) + "\n";
				String s5 = "Phone Model " + Build.MODEL + "\n";
				String s6 = "Phone Manufacturer: "
						+ Build.MANUFACTURER.toUpperCase() + "\n";
				String s7 = "Software Version: " + Build.VERSION.RELEASE + "\n";

				// ACTION_SEND with type text/plain lets any app that accepts plain text appear in
				// the chooser; EXTRA_EMAIL takes an array of recipients.
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { emailAddress });
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						subject);
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						"Hi,\n" + "\n" + "My Device Specification\n" + s1 + s2
								+ s3 + s4 + s5 + s6 + s7);
				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
				} else {

					Toast.makeText(mContext, R.string.app_not_available,
							Toast.LENGTH_LONG).show();

				}

			} else {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	/**
	 * Shows the star dialog. Three, four or five stars go straight to the store listing, two stars
	 * and one star open a follow-up question, and "maybe later" only dismisses. The dialog is kept
	 * in dlg so maybelistener can dismiss it.
	 */
	private View.OnClickListener ratinglistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (!gas.getNetworkStatus().equalsIgnoreCase(
					"Not connected to Internet")) {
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

				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
			}

		}
	};

	/**
	 * One-star follow-up. Yes composes the same device-details feedback email as emaillistener,
	 * but to a fixed address. No opens the store listing. No network check happens here;
	 * ratinglistener checked before the star dialog opened.
	 */
	private View.OnClickListener ratingdialogonelistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					mContext);
			alertDialogBuilder.setMessage(getString(R.string.strSorry) + " "
					+ "\n" + "Please give us suggestions and another chance."
					+ "\n" + " Wait for its Upgraded Version.");
			// The body is built in the same order as in emaillistener, so feedback from both paths
			// has the same layout.
			alertDialogBuilder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							System.gc();
							String appName = (String) getText(R.string.app_name);
							String subject = "Feedback for " + appName
									+ " application";

							String emailAddress = "support@feedback.example";
							PackageInfo pinfo = null;
							try {
								pinfo = getPackageManager().getPackageInfo(
										getPackageName(), 0);
							} catch (NameNotFoundException e) {

								e.printStackTrace();
							}
							int versionCode = pinfo.versionCode;
							String versionName = pinfo.versionName;

							String s1 = "Application Name: " + appName + "\n";
							String s2 = "Version Code: " + versionCode + "\n";
							String s3 = "Version Name: " + versionName + "\n";
							String s4 = "Code Base Version: "
									+ (String) getText(R.string.code_base_version)
									+ "\n";
							String s5 = "Phone Model " + Build.MODEL + "\n";
							String s6 = "Phone Manufacturer: "
									+ Build.MANUFACTURER.toUpperCase() + "\n";
							String s7 = "Software Version: "
									+ Build.VERSION.RELEASE + "\n";

							Intent emailIntent = new Intent(
									android.content.Intent.ACTION_SEND);
							emailIntent.putExtra(
									android.content.Intent.EXTRA_EMAIL,
									new String[] { emailAddress });
							emailIntent.setType("text/plain");
							emailIntent.putExtra(
									android.content.Intent.EXTRA_SUBJECT,
									subject);
							emailIntent.putExtra(
									android.content.Intent.EXTRA_TEXT, "Hi,"
											+ "\n" + "\n"
											+ "My Device Specification" + "\n"
											+ s1 + s2 + s3 + s4 + s5 + s6 + s7);
							if (emailIntent.resolveActivity(getPackageManager()) != null) {
								startActivity(Intent.createChooser(emailIntent,
										"FeedBack Us"));
							} else {

								Toast.makeText(mContext,
										R.string.app_not_available,
										Toast.LENGTH_LONG).show();

							}
						}
					});
			alertDialogBuilder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {
								System.gc();

								mActivity.getResources();
								String ratingres = mActivity.getPackageName();
								Log.i("rating", "res" + ratingres);
								String url = "market://details?id=" + ratingres;
								Intent i1 = new Intent(Intent.ACTION_VIEW);
								i1.setData(Uri.parse(url));
								if (i1.resolveActivity(getPackageManager()) != null) {
									startActivity(i1);
								} else {

									Toast.makeText(mContext,
											R.string.app_not_available,
											Toast.LENGTH_LONG).show();

								}
							} catch (Exception e) {

								e.printStackTrace();
							}

						}
					});
			alertDialogBuilder.show();

		}
	};

	/**
	 * Two-star follow-up; it behaves exactly like ratingdialogonelistener and differs only in the
	 * message text.
	 */
	private View.OnClickListener ratingdialogtwolistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.i("ratingdialogtwolistener", "ratingdialogtwolistener");
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					mContext);
			alertDialogBuilder.setMessage("Is it " + "Ok" + " ?" + " "
					+ "\n" + "Please send us feedback to make it" + " " + "\n"
					+ "better.");
			alertDialogBuilder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							System.gc();
							String appName = (String) getText(R.string.app_name);
							String subject = "Feedback for " + appName
									+ " application";

							String emailAddress = "support@feedback.example";
							PackageInfo pinfo = null;
							try {
								pinfo = getPackageManager().getPackageInfo(
										getPackageName(), 0);
							} catch (NameNotFoundException e) {

								e.printStackTrace();
							}
							int versionCode = pinfo.versionCode;
							String versionName = pinfo.versionName;

							String s1 = "Application Name: " + appName + "\n";
							String s2 = "Version Code: " + versionCode + "\n";
							String s3 = "Version Name: " + versionName + "\n";
							String s4 = "Code Base Version: "
									+ (String) getText(R.string.code_base_version)
									+ "\n";
							String s5 = "Phone Model " + Build.MODEL + "\n";
							String s6 = "Phone Manufacturer: "
									+ Build.MANUFACTURER.toUpperCase() + "\n";
							String s7 = "Software Version: "
									+ Build.VERSION.RELEASE + "\n";

							Intent emailIntent = new Intent(
									android.content.Intent.ACTION_SEND);
							emailIntent.putExtra(
									android.content.Intent.EXTRA_EMAIL,
									new String[] { emailAddress });
							emailIntent.setType("text/plain");
							emailIntent.putExtra(
									android.content.Intent.EXTRA_SUBJECT,
									subject);
							emailIntent.putExtra(
									android.content.Intent.EXTRA_TEXT, "Hi,"
											+ "\n" + "\n"
											+ "My Device Specification" + "\n"
											+ s1 + s2 + s3 + s4 + s5 + s6 + s7);
							if (emailIntent.resolveActivity(getPackageManager()) != null) {
								startActivity(Intent.createChooser(emailIntent,
										"FeedBack Us"));
							} else {

								Toast.makeText(mContext,
										R.string.app_not_available,
										Toast.LENGTH_LONG).show();

							}
						}
					});
			alertDialogBuilder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {
								System.gc();

								mActivity.getResources();
								String ratingres = mActivity.getPackageName();
								Log.i("rating", "res" + ratingres);
								String url = "market://details?id=" + ratingres;
								Intent i1 = new Intent(Intent.ACTION_VIEW);
								i1.setData(Uri.parse(url));
								if (i1.resolveActivity(getPackageManager()) != null) {
									startActivity(i1);
								} else {

									Toast.makeText(mContext,
											R.string.app_not_available,
											Toast.LENGTH_LONG).show();

								}
							} catch (Exception e) {

								e.printStackTrace();
							}

						}
					});
			alertDialogBuilder.show();

		}
	};

	/**
	 * Dismisses the star dialog held in dlg; any exception is only printed.
	 */
	private View.OnClickListener maybelistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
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
	 * Opens the store listing for this package directly from three, four or five stars. If no app
	 * handles the market link, a toast is shown, and every exception is printed.
	 */
	private View.OnClickListener ratingsitelistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				System.gc();

				mActivity.getResources();
				String ratingres = mActivity.getPackageName();
				Log.i("rating", "res" + ratingres);
				String url = "market://details?id=" + ratingres;
				Intent i1 = new Intent(Intent.ACTION_VIEW);
				i1.setData(Uri.parse(url));
				if (i1.resolveActivity(getPackageManager()) != null) {
					startActivity(i1);
				} else {

					Toast.makeText(mContext, R.string.app_not_available,
							Toast.LENGTH_LONG).show();

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Opens the how-to-use screen for the device class without touching the state flag, so onPause
	 * does not finish this activity and it stays underneath.
	 */
	private View.OnClickListener htuselistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();

			if (gas.isTablet()) {
				startActivity(new Intent(
						"com.vellanex.algebraandvectoralgebra.howToUseActivityforSetting"));
			} else {
				startActivity(new Intent(
						"com.vellanex.algebraandvectoralgebra.howToUseActivityforSetting_slab"));
			}
		}
	};

	/**
	 * Shares the app by email after the same network check as the other links. The subject and
	 * body are fixed recommendation text built around the app name, offered through a chooser
	 * titled "Email to Friend".
	 */
	private View.OnClickListener emailtofriendlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());

			if (!gas.getNetworkStatus().equalsIgnoreCase(
					"Not connected to Internet")) {
				String appName = (String) getText(R.string.app_name);
				String subject = "Have a look at " + appName + " application.";
				String emailAddress = "";
				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(getPackageName(),
							0);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;
				Bitmap bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);

				String s1 = "I like " + appName + ", a Brightleaf application."
						+ "\n" + "\n";

				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
						new String[] { emailAddress });
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						subject);
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
						"Hello Friend ," + "\n" + "\n" + s1
								+ "I think you should use this application." + "\n"
								+ "\n" + "It will be helpful for you." + "\n"
								+ "\n");
				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent.createChooser(emailIntent,
							"Email to Friend"));
				} else {

					Toast.makeText(mContext, R.string.app_not_available,
							Toast.LENGTH_LONG).show();

				}
			} else {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
			}

		}
	};

	private View.OnClickListener aboutuslistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dlg.setContentView(R.layout.aboutusanddisclaimer);

			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			final WebView aboutdisc = new WebView(mContext);

			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strAboutUs));

			url = "file:///android_asset/vellanex00welcome_1.html";

			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);

			dlg.show();

		}
	};

	/**
	 * Same pattern as aboutuslistener, with the disclaimer header and the disclaimer asset page.
	 */
	private View.OnClickListener disclaimerlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			final WebView aboutdisc = new WebView(mContext);

			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strDisclaimer));

			url = "file:///android_asset/disclaimer_1.html";

			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);

			dlg.show();
		}
	};

	/**
	 * Same pattern as aboutuslistener, with the help and support header and asset page.
	 */
	private View.OnClickListener helpandsupportlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dlg.setContentView(R.layout.aboutusanddisclaimer);

			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			final WebView aboutdisc = new WebView(mContext);

			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strHelpandSupport));

			url = "file:///android_asset/help00and00support_1.html";

			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);

			dlg.show();

		}
	};

	/**
	 * Reads the named XML file from assets and uses the "item" element at the current module
	 * index. From it, it stores the title and workbook view on gas, and collects subtitles, html
	 * view names, video names and tutorial, quiz and video values into the activity lists. It
	 * saves the subtitle count in preferences, then hands the lists to gas.
	 */
	private void ParseXML(String nameofxml) {
		AssetManager assetManager = getAssets();

		try {

			String filename = nameofxml + ".xml";
			InputStream stream = assetManager.open(filename);

			DocumentBuilderFactory domFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			Document dom = builder.parse(stream);
			Element root = dom.getDocumentElement();
			NodeList items = root.getElementsByTagName("item");
			// items.item returns null when the module index is past the last item. The next call
			// then throws into the catch below before anything on gas has changed.
			Node item = items.item(gas.getTagIdModule());

			NodeList properties = item.getChildNodes();
			Log.e("", "+properties.getLength() " + properties.getLength()
					+ " " + gas.getTagIdModule());

			// A fresh list replaces any earlier one on gas before subtitles are appended, unlike
			// the activity lists, which keep growing.
			gas.TextArrayforOuterHalfCircle = new ArrayList<String>();

			// Child nodes include whitespace text nodes named "#text", which none of the name
			// checks match, so only element children are acted on.
			for (int j = 0; j < properties.getLength(); j++) {
				Log.e("j ", "+j " + j);
				Node property = properties.item(j);
				String name = property.getNodeName();
				if (name.equalsIgnoreCase("id")) {

				}

				if (name.equalsIgnoreCase("Title")) {

					String title = property.getFirstChild().getNodeValue();
					gas.setOuterScrollTitle(title);
					Log.e("", "title " + title);

				}

				if (name.equalsIgnoreCase("WorkBookView")) {
					String workbookview = property.getFirstChild().getNodeValue();
					gas.setWorkbookview(workbookview);
					Log.e("", "workbookview " + workbookview);
				}

				if (name.equalsIgnoreCase("subitem")) {
					NodeList sublist = property.getChildNodes();
					Log.e("", "+sublist.getLength() dd.. "
							+ sublist.getLength());
					// Uses integer division: 9 child nodes give (9 - 1) / 4 = 2, and 12 give 2 as
					// well.
					lengthofArray = (sublist.getLength() - 1) / 4;
					Log.e("", "+sublist.getLength() lengthofArray.... "
							+ lengthofArray);
					Log.e("", "+gas.TextArrayforOuterHalfCircle "
							+ gas.TextArrayforOuterHalfCircle.size());
					// Each matched element's text is read through getFirstChild(). An element with
					// no text child makes that return null, and the resulting exception ends the
					// whole parse in the outer catch.
					for (int k = 0; k < sublist.getLength(); k++) {
						Node sub2item = sublist.item(k);
						String subname = sub2item.getNodeName();

						if (subname.equalsIgnoreCase("subid")) {
							int subid = Integer.parseInt(sub2item.getFirstChild()
									.getNodeValue());
							Log.e("", "subid " + subid + " " + k);

						}
						if (subname.equalsIgnoreCase("subtitle")) {

							String subtitle = sub2item.getFirstChild()
									.getNodeValue().toString();
							Log.e("subtitle....", "subtitle....." + subtitle);
							gas.TextArrayforOuterHalfCircle.add(subtitle);

						}

						if (subname.equalsIgnoreCase("htmlview")) {

							String view = sub2item.getFirstChild().getNodeValue()
									.toString();
							Log.e("view....", "view....." + view);
							TutorialQuizVideoNameArraylist.add(view);

						}
						if (subname.equalsIgnoreCase("HDVideo")) {

							HDVideoArraylist.add(sub2item.getFirstChild()
									.getNodeValue().toString());

							Log.e("Tag",
									"HDVideo "
											+ sub2item.getFirstChild().getNodeValue()
													.toString());
						}
						if (subname.equalsIgnoreCase("StreamingVideo")) {

							StreamingVideoArraylist.add(sub2item.getFirstChild()
									.getNodeValue().toString());
							Log.e("Tag",
									"StreamingVideo "
											+ sub2item.getFirstChild()
													.getNodeValue().toString());
						}

						if (subname.equalsIgnoreCase("tutorial")) {

							String tutorialvalue = sub2item.getFirstChild()
									.getNodeValue().toString();
							Log.e("tutorial", "tutorial....." + tutorialvalue);
							Tutorial.add(tutorialvalue);
						}

						if (subname.equalsIgnoreCase("quiz")) {

							String quizvalue = sub2item.getFirstChild()
									.getNodeValue().toString();
							Log.e("quiz....", "quiz....." + quizvalue);
							Quiz.add(quizvalue);
						}

						if (subname.equalsIgnoreCase("video")) {

							String videovalue = sub2item.getFirstChild()
									.getNodeValue().toString();
							Log.e("videoFlag....", "videoFlag....." + videovalue);
							Video.add(videovalue);
						}

					}

				}

			}

			// The subtitle count is saved under the 1-based module number; for example, index 0
			// saves TextArrayforOuterHalfCircleLength_1. onCreate logs this value.
			editor.putInt("TextArrayforOuterHalfCircleLength_"
					+ (gas.getTagIdModule() + 1),
					gas.TextArrayforOuterHalfCircle.size());
			editor.commit();

			gas.setTutorialQuizVideoNameArraylist(TutorialQuizVideoNameArraylist);
			gas.setTutorialArraylist(Tutorial);
			gas.setQuizArraylist(Quiz);
			gas.setVideoArraylist(Video);
			gas.setHDVideoArraylist(HDVideoArraylist);
			gas.setStreamingVideoArraylist(StreamingVideoArraylist);

			// With one subtitle the stored length is 1; with more it is one less than the count,
			// so 5 subtitles give 4 and zero subtitles give -1.
			if (gas.TextArrayforOuterHalfCircle.size() == 1) {
				gas.setLengthOfTextArrayforOuterHalfCircle(gas.TextArrayforOuterHalfCircle
						.size());
				gas.setTextArrayforOuterHalfCircle(gas.TextArrayforOuterHalfCircle);

			} else {
				gas.setLengthOfTextArrayforOuterHalfCircle(gas.TextArrayforOuterHalfCircle
						.size() - 1);
				gas.setTextArrayforOuterHalfCircle(gas.TextArrayforOuterHalfCircle);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Crops a bitmap to a circle and draws a colored ring around it, on a canvas 8 pixels larger
	 * than the source in each direction. Example: a 100x80 icon gives a 108x88 result, with the
	 * circle centered at (54, 44) and radius min(40, 50) = 40.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int color) {
		int w=bitmap.getWidth();
		int h=bitmap.getHeight();
		
		int radius = Math.min(h / 2, w / 2);
		Bitmap output = Bitmap.createBitmap(w + 8, h + 8, Bitmap.Config.ARGB_8888);
 
		Paint p = new Paint();
		p.setAntiAlias(true);
 
		Canvas c = new Canvas(output);
		// Clears the new bitmap to fully transparent, so everything outside the circle stays
		// see-through.
		c.drawARGB(0, 0, 0, 0);
		p.setStyle(Paint.Style.FILL);
 
		// The filled circle is drawn first and serves as the mask for the next draw.
		c.drawCircle(w/2+4,h/2+4, radius, p);
 
		// SRC_IN keeps the source pixels only where the circle was drawn. Offsetting the source by
		// 4 matches the 4-pixel shift of the circle's center.
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		c.drawBitmap(bitmap, 4, 4, p);
		// The transfer mode is cleared so the ring draws normally on top instead of being masked.
		p.setXfermode(null);
		p.setStyle(Paint.Style.STROKE);
		p.setColor(color);
		// The ring is 3 pixels wide on tablets and 6 on phones, taken from the static flag set in
		// onCreate.
		if(istablet)
			p.setStrokeWidth(3);
		else
			p.setStrokeWidth(6);
		c.drawCircle(w/2+4, h/2+4, radius, p);
 
		return output;
		}

	/**
	 * Scales the profile photo into a square sized by device class: 120 for tablets under 9
	 * inches, 55 for larger tablets and 60 for phones. Corner radii of 150 exceed half of any of
	 * these sizes, so the mask comes out as a full circle.
	 */
	public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {

		if (gas.isTablet()) {
			if (gas.getScreenInches() < 9) {
				targetWidth = 120;
				targetHeight = 120;
			} else {
				targetWidth = 55;
				targetHeight = 55;
			}

		} else {
			targetWidth = 60;
			targetHeight = 60;
		}

		Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(targetBitmap);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, targetWidth, targetHeight);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, 150, 150, paint);

		// The whole source rectangle is drawn into the whole target rectangle, so any photo is
		// stretched to the square without keeping its aspect ratio. Example: a 300x200 photo on a
		// phone becomes 60x60.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Bitmap _bmp = scaleBitmapImage;
		canvas.drawBitmap(_bmp, new Rect(0, 0, _bmp.getWidth(), _bmp
				.getHeight()), new Rect(0, 0, targetWidth, targetHeight),
				paint);

		return targetBitmap;
	}

	/**
	 * Reads tutorial.xml from assets and, for the item at the current module index, walks its
	 * subItem and then content children. It appends content titles and each SD, HD and streaming
	 * video, plus the recap variants, to the activity lists, then hands them all to gas. Id,
	 * title, type, SubId and subtitle values go into locals only.
	 */
	public void ParseXMLforTutorial() {
		Log.e("ParseXMLforTutorial", "ParseXMLforTutorial");
		AssetManager assetManager = getAssets();
		try {

			String filename = "tutorial.xml";
			InputStream stream = assetManager.open(filename);

			DocumentBuilderFactory domFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			Document dom = builder.parse(stream);
			Element root = dom.getDocumentElement();
			NodeList items1 = root.getElementsByTagName("item");

			for (int i = 0; i < items1.getLength(); i++) {

				Node item = items1.item(gas.getTagIdModule());
				NodeList propertylength = item.getChildNodes();
				Log.e("Tag propertylength",
						"propertylength.getLength() " + propertylength.getLength());

				for (int j = 0; j < propertylength.getLength(); j++) {
					Node property = propertylength.item(j);
					String name = property.getNodeName();
					if (name.equalsIgnoreCase("Id")) {
						String Idtutorial = property.getFirstChild().getNodeValue()
								.toString();
					}

					if (name.equalsIgnoreCase("title")) {

						String title = property.getFirstChild().getNodeValue()
								.toString();
					}

					if (name.equalsIgnoreCase("type")) {

						String type = property.getFirstChild().getNodeValue()
								.toString();
					}
					if (name.equalsIgnoreCase("subItem")) {
						NodeList sublist = property.getChildNodes();
						Log.e("Tag sublist", "sublist.getLength() " + sublist.getLength());
						for (int k = 0; k < sublist.getLength(); k++) {
							Node sub2item = sublist.item(k);

							String subname = sub2item.getNodeName();

							if (subname.equalsIgnoreCase("SubId")) {
								String SubId = sub2item.getFirstChild().getNodeValue()
										.toString();
							}

							if (subname.equalsIgnoreCase("subtitle")) {
								String subtitle = sub2item.getFirstChild()
										.getNodeValue().toString();
							}
							if (subname.equalsIgnoreCase("content")) {
								NodeList subsublist = sub2item.getChildNodes();
								Log.e("Tag", "subsublist.getLength() " + subsublist.getLength());
								for (int l = 0; l < subsublist.getLength(); l++) {
									Node sub3item = subsublist.item(l);
									String subsubname = sub3item.getNodeName();
									if (subsubname.equalsIgnoreCase("contentid")) {
										String contentid = sub3item.getFirstChild()
												.getNodeValue().toString();
									} else if (subsubname
											.equalsIgnoreCase("contentTitle")) {
										String contentTitle = sub3item
												.getFirstChild().getNodeValue()
												.toString();

										TutorialQuizVideoContentTitleArraylist
												.add(contentTitle);

									} else if (subsubname.equalsIgnoreCase("view")) {

										// A view element with no text child only prints a stack
										// trace here, and parsing continues with the next node.
										try {
											String view = sub3item.getFirstChild()
													.getNodeValue().toString();

											Log.e("Tag", "view " + view);
										} catch (Exception e) {
											e.printStackTrace();
										}
									} else if (subsubname.equalsIgnoreCase("VideoId")) {

										String VideoId = sub3item.getFirstChild()
												.getNodeValue().toString();
										Log.e("Tag", "VideoId " + VideoId);
									} else if (subsubname.equalsIgnoreCase("SDVideo")) {

										SDVideoArraylist.add(sub3item.getFirstChild()
												.getNodeValue().toString());

										Log.e("Tag",
												"SDVideo"
														+ sub3item.getFirstChild()
																.getNodeValue().toString());
									} else if (subsubname.equalsIgnoreCase("HDVideo")) {

										HDVideoArraylist.add(sub3item.getFirstChild()
												.getNodeValue().toString());

										Log.e("Tag",
												"HDVideo "
														+ sub3item.getFirstChild()
																.getNodeValue().toString());
									} else if (subsubname
											.equalsIgnoreCase("StreamingVideo")) {

										StreamingVideoArraylist.add(sub3item
												.getFirstChild().getNodeValue()
												.toString());
										Log.e("Tag",
												"StreamingVideo "
														+ sub3item.getFirstChild()
																.getNodeValue().toString());
									} else if (subsubname
											.equalsIgnoreCase("RecapeVideoId")) {

										String RecapeVideoId = sub3item
												.getFirstChild().getNodeValue()
												.toString();
										Log.e("Tag", "RecapeVideoId " + RecapeVideoId);
									} else if (subsubname
											.equalsIgnoreCase("RecapeHDVideo")) {

										RecapeHDVideoArraylist.add(sub3item
												.getFirstChild().getNodeValue()
												.toString());
										Log.e("Tag",
												"RecapeHDVideo "
														+ sub3item.getFirstChild()
																.getNodeValue().toString());
									} else if (subsubname
											.equalsIgnoreCase("RecapeSDVideo")) {

										RecapeSDVideoArraylist.add(sub3item
												.getFirstChild().getNodeValue()
												.toString());

										Log.e("Tag",
												"RecapeSDVideo "
														+ sub3item.getFirstChild()
																.getNodeValue().toString());
									} else if (subsubname
											.equalsIgnoreCase("RecapeStreamingVideo")) {

										RecapeStreamingVideoArraylist.add(sub3item
												.getFirstChild().getNodeValue()
												.toString());
										Log.e("Tag",
												"RecapeStreamingVideo "
														+ sub3item.getFirstChild()
																.getNodeValue().toString());
									}
								}

							}

						}
					}

				}
			}

			// The HD and streaming lists are the same objects ParseXML fills, so if both parsers
			// run, their entries end up in one list. Any earlier exception skips all of these
			// setters, because the outer catch is empty.
			gas.setTutorialQuizVideoContentTitleArraylist(TutorialQuizVideoContentTitleArraylist);
			gas.setSDVideoArraylist(SDVideoArraylist);
			gas.setHDVideoArraylist(HDVideoArraylist);
			gas.setStreamingVideoArraylist(StreamingVideoArraylist);

			gas.setRecapeHDVideoArraylist(RecapeHDVideoArraylist);
			gas.setRecapeSDVideoArraylist(RecapeSDVideoArraylist);
			gas.setRecapeStreamingVideoArraylist(RecapeStreamingVideoArraylist);

		} catch (Exception ex1) {
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * super.onBackPressed finishes this activity first. The state flag is set next, so the check
	 * in onPause also applies, and the module screen for the device class is started.
	 * activity.finish() acts on the static reference, which onCreate points at the latest
	 * instance.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		gas.setStatemanage(1);
		if (gas.isTablet()) {
			startActivity(new Intent(
					"com.vellanex.algebraandvectoralgebra.module"));
		} else {
			startActivity(new Intent(
					"com.vellanex.algebraandvectoralgebra.module_slab"));
		}
		activity.finish();
	}

	/**
	 * Finishes whenever a navigation handler has set the flag to 1, and resets it to 0, so only
	 * the first pause after the flag is set uses it. A pause with the flag at 0, such as opening
	 * an email chooser, leaves this activity alive.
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
	 * Capitalises the first letter of each space-separated word and lowercases the rest. A space
	 * is appended until the builder reaches the input's length, which leaves out the final one.
	 * Example: "john SMITH" (10 characters) becomes "John" (4, plus a space gives 5), then "Smith"
	 * (10), so no space follows. Double spaces survive, because empty words still add their space.
	 */
	private String TitleCase(String s) {
		StringBuilder ret = new StringBuilder(s.length());
		for (String word : s.split(" ")) {
			if (!word.isEmpty()) {
				ret.append(word.substring(0, 1).toUpperCase());
				ret.append(word.substring(1).toLowerCase());
			}
			if (!(ret.length() == s.length()))
				ret.append(" ");
		}
		return ret.toString();
	}

	/**
	 * Asks for confirmation. Yes sets the state flag, clears the stored progress with reset(),
	 * starts a sync in "reset" mode and finishes. It then opens the combo home or the module home
	 * for the device class. No only closes the dialog, and any exception while building the dialog
	 * is printed.
	 */
	public void ShowDialogForReset() {
		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

			builder.setCancelable(true);
			builder.setTitle(getString(R.string.resetDialogTitle));
			builder.setMessage(getString(R.string.resetDialogMessage));
			builder.setInverseBackgroundForced(true);
			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							gas.setStatemanage(1);
							reset();

							gas.setUpdateOrReset("reset");
							UpdatedSynkString updatedSynkString = new UpdatedSynkString(
									mContext);
							updatedSynkString.UpdatedSynkStringCall();

							finish();

							if (Global.comboornot) {
								if (gas.isTablet()) {
									startActivity(new Intent(
											"com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
								} else {
									startActivity(new Intent(
											"com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));
								}
							} else {
								if (gas.isTablet()) {
									startActivity(new Intent(
											"com.vellanex.algebraandvectoralgebra.module"));
								} else {
									startActivity(new Intent(
											"com.vellanex.algebraandvectoralgebra.module_slab"));
								}
							}
						}
					});
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}

					});
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears progress for every module from 1 to gas.getTotalModule(), and for each subchapter up
	 * to the count stored for that module and user. It resets the five completion flags, both
	 * question counts, the start and end times, and the resume value, then sets the module
	 * percentage to 0. Each module is committed separately, and the saved progress string is
	 * cleared last.
	 */
	void reset() {
		for (int x = 1; x <= gas.getTotalModule(); x++) {

			// A module with no stored subchapter count reads the default 0, which skips the inner
			// loop, so only its percentage is reset.
			for (int y = 1; y <= sharedPreferences.getInt("subchepterlength_"
					+ Global.appid + "_" + x + "_" + userKey + "_", 0); y++) {

				editor.putBoolean("InnerCircleVideoDoneOrNot_" + Global.appid
						+ "_" + x + "_" + y + "_" + userKey, false);
				editor.putBoolean("InnerCircleQuizDoneOrNot_" + Global.appid
						+ "_" + x + "_" + y + "_" + userKey, false);
				editor.putBoolean("InnerCircleTutorialDoneOrNot_"
						+ Global.appid + "_" + x + "_" + y + "_" + userKey,
						false);
				editor.putBoolean("InnerCircleFlashcardDoneOrNot_"
						+ Global.appid + "_" + x + "_" + y + "_" + userKey,
						false);
				editor.putBoolean("InnerCircleKnowtoStandardsDoneOrNot_"
						+ Global.appid + "_" + x + "_" + y + "_" + userKey,
						false);
				editor.putInt("totalquestioncount_" + Global.appid + "_" + x
						+ "_" + y + "_" + userKey, 0);
				editor.putInt("correctquestioncount_" + Global.appid + "_" + x
						+ "_" + y + "_" + userKey, 0);
				editor.putString("startTime_" + Global.appid + "_" + x + "_" + y
						+ "_" + userKey, "0000-00-00 00:00:00");
				editor.putString("endTime_" + Global.appid + "_" + x + "_" + y
						+ "_" + userKey, "0000-00-00 00:00:00");
				editor.putString("CurrentResume_" + Global.appid + "_" + x + "_"
						+ y + "_" + userKey, "");
			}
			editor.putFloat("modulePercentage_" + Global.appid + "_" + x + "_"
					+ userKey, 0);
			editor.commit();
		}
		editor.putString("ResultProgressString_" + userKey, "");
		editor.commit();
	}

	/**
	 * Shortens the name for the header label: on tablets, names over 8 characters keep 8 and gain
	 * "..."; on phones, names over 7 characters keep only 5. Example: "Alexandra" on a phone shows
	 * "Alexa...".
	 */
	public void subheader(String heading) {

		if (gas.isTablet()) {
			if (heading.length() > 8) {
				heading = heading.substring(0, 8);
				heading = heading + "...";
			}
		} else {
			if (heading.length() > 7) {
				heading = heading.substring(0, 5);
				heading = heading + "...";
			}

		}
		user_text.setText(heading);

	}
	
	/**
	 * Posts a SOAP request that asks the web service to send a file to the user whose key is
	 * userKey, and reports the outcome as a toast. The network call runs in doInBackground off the
	 * main thread, and onPostExecute runs on the main thread, so it can cancel the dialog and show
	 * toasts.
	 */
	public class LoginAsynk extends AsyncTask<Void, Void, String> {

		private static final String SOAP_ACTION = "www.XMLWebServiceSoapHeaderAuth.net/sendFiletouser";

		String textResult = "";
		private String URL = "";

		@Override
		protected String doInBackground(Void... params) {

			// The endpoint comes from a string resource, and is read when the task runs rather
			// than when it is created.
			URL = getString(R.string.web_service_secured_link);
			try {
				// The envelope carries the service login and password from string resources in an
				// AuthSoapHd header. The body's EmailId is userKey passed through
				// TextUtils.htmlEncode, so characters such as &, < and > cannot break the XML. The
				// workbook name is fixed text.
				HttpClient httpClient = new DefaultHttpClient();

				// HttpPost post to the URL
				HttpPost httpPost = new HttpPost(URL);

				// SOAP request body
				String bodyOut = ""
				+ "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n"
				+ "  <soap:Header>\n" + "    <AuthSoapHd xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n" + "      <ServerUserName>"
				+ getString(R.string.secured_login_string) + "</ServerUserName>\n" + "      <ServerPassword>"
				+ getString(R.string.secured_password_string) + "</ServerPassword>\n" + "    </AuthSoapHd>\n"
				+ "  </soap:Header>\n" + "  <soap:Body>\n"
				+ "    <sendFiletouser xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n" + "    <EmailId>"
				+ TextUtils.htmlEncode(userKey) + "</EmailId>" 
									+"  <WorkBookName>hello</WorkBookName>"
									+"     </sendFiletouser>\n"
				+ "  </soap:Body>\n" + "</soap:Envelope>";

				StringEntity se;
				// Encodes the body as UTF-8, matching the encoding declared in the XML prolog, and
				// marks it as text/xml.
				se = new StringEntity(bodyOut, "UTF-8");

				se.setContentType("text/xml");
				// The SOAPAction header names the operation that the service dispatches on.
				httpPost.addHeader("SOAPAction", SOAP_ACTION);
				// Set the SOAP request XML to be posted to the URL
				httpPost.setEntity(se);
				// Execution of the soap service post call and getting the
				// response
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity resEntity = httpResponse.getEntity();
				String response = EntityUtils.toString(resEntity);

				// Only the text of the sendFiletouserResult element is returned. Any exception
				// keeps textResult at its initial value, which is not "success", so onPostExecute
				// shows the error toast.
				XmlParser xmlparser = new XmlParser();
				textResult = xmlparser.getResult(response, "sendFiletouserResult");
				Log.i("progress2", textResult + response);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return textResult;

		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// The login flag on gas is set to true in every outcome, before the result is checked.
			gas.setLogin(true);

			Log.e("onPostExecute", "onPostExecute.. " + result);

			if (result != null) {
				pdlg.cancel();
				// Only "success", compared ignoring case, shows the confirmation toast; any other
				// text shows the server error toast.
				if (result.equalsIgnoreCase("success")) {
					pdlg.cancel();

					Toast.makeText(
							mContext,
							getString(R.string.strCodehasbeen),
							Toast.LENGTH_LONG).show();




				}

				else {
					try {
						pdlg.cancel();
					} catch (Exception e) {
						e.printStackTrace();
					}

					Toast.makeText(
							getBaseContext(),
							"Server is not available at the Moment. Please try later or Re-check your login details.",
							Toast.LENGTH_LONG).show();

				}

			} else {
				pdlg.cancel();

				Toast.makeText(
						getBaseContext(),
						"Server is not available at the Moment. Please try later or Re-check your login details.",
						Toast.LENGTH_LONG).show();

			}

		}

	}

	@Override
	public void onAnimationStart(Animation animation) {
			
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	/**
	 * Runs on every focus change, gaining or losing, once views have been measured, so parent's
	 * width is known here. The bar width is the stored total percentage of that width, using
	 * integer arithmetic. Example: width 500 and 40% give 200 on phones, and (500 - 5) * 40 / 100
	 * = 198 on tablets.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		
		Log.e("", "in onWindowFocusChanged ");
				
		
		Log.i("Global.tab Height..: "+sharedPreferences.getInt("toatalModulePercentage_" + Global.appid + "_" + userKey,0)+" "+parent.getMeasuredHeight(), "Global.tab Width..: "+parent.getMeasuredWidth()+" "+parent.getWidth());
			 width=parent.getWidth();
			 i =sharedPreferences.getInt("toatalModulePercentage_" + Global.appid + "_" + userKey,0);
			 mTxvSeekBarValue.setText(i + "%");
			
			if (gas.isTablet()) {
				mylay.setLayoutParams(new LinearLayout.LayoutParams((width - 5)
						* i / 100, LayoutParams.WRAP_CONTENT));
			} else {
				mylay.setLayoutParams(new LinearLayout.LayoutParams(width
						* i / 100, LayoutParams.WRAP_CONTENT));
			}
			
			mylay.invalidate();
			if (gas.isTablet()) {

				// On tablets, both branches set wrap-content params, so the percentage does not
				// change parent_parent there.
				if (i < 4) {
					
					parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					
				} else {
					
					parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				}

			} else {
				// On phones, below 15% the outer bar wraps its content. From 15% it takes the same
				// width as the fill; for example, width 400 at 50% gives 200.
				if (i < 15) {
					
					parent_parent.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				} else {
					
					parent_parent.setLayoutParams(new LinearLayout.LayoutParams(width
							* i / 100, LayoutParams.WRAP_CONTENT));
				}
			
			}
			
			parent_parent.invalidate();
			
				
	}
	
	
	/**
	 * Keeps navigation inside the WebView it is attached to, by loading every requested URL itself
	 * and returning true.
	 */
	private class MyWebViewClient extends WebViewClient 
	{
		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
			view.loadUrl(url);
			return true;
	    }
	}
}
