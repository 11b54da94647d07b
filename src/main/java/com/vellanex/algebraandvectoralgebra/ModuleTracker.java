/*
 * Shows the signed-in user's progress through each chapter of the app and hosts a right-hand
 * drawer of account, sharing, rating and help actions. onCreate picks a tablet, small-tablet or
 * phone ("slab") layout and reads per-chapter percentages from the "m3learning_sharedPreferences"
 * store, under keys built from Global.appid, the chapter number and userKey. It then inflates one
 * tile per chapter of Global.winobj into module_central_ll. onWindowFocusChanged sizes the overall
 * progress bar, because view widths are known only after layout. init binds the drawer entries to
 * the listener fields declared near the end. Leaving the screen opens the activity named by
 * gas.getClassNameComeFrom(), with a _slab variant on phones.
 */
package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Several fields must be set early in onCreate: sharedPreferences, userKey, gas and parent. init,
 * onWindowFocusChanged and every listener read them, so moving those assignments later would break
 * all of these callers.
 */
public class ModuleTracker extends Activity {
	private TextView user_text, headerTextModule, percentage_upperText,
			mTxvSeekBarValue, overallprogress, headerTextModulex,
			percentage_bottomText, module_inflater_bottomtext_textView,
			resetText, communicationheader, shareText, emailText,
			rateitText, facebookText, youtubeText, emailtofriendText, aboutText,
			aboutusText, disclaimerText, howtouseText, helpText,
			morefromwagmobText, relateappsText;
	Handler hand = new Handler();
	/**
	 * Asset URL last loaded into an about, disclaimer or help WebView. Each of those listeners
	 * overwrites it just before calling loadUrl.
	 */
	String url = "";
	/**
	 * Intrinsic pixel size of the R.drawable.first image. The non-linear tablet layout uses it
	 * with the screen height to place tiles and captions.
	 */
	private float imageHeight, imageWidth;
	/**
	 * Screen size in pixels from the default display. It is filled only in the non-linear branch
	 * of onCreate.
	 */
	private float displaymetricsheight;
	private float displaymetricswidth;
	/**
	 * Horizontal middle of the screen for the non-linear phone layout. A 720 px wide screen gives
	 * 360.
	 */
	private float centerPointSlab;
	/**
	 * Loop counter shared by the non-linear branches. It is read again after the loop, when it
	 * equals the chapter total plus one, and that final value decides where the trophy image goes.
	 */
	private int count;
	/**
	 * One seventh of the screen width. Connectors sit at centerPointSlab minus this value: on a
	 * 720 px screen, 360 - 102.86 truncates to 257 px.
	 */
	private float middleForDots;
	private ImageView module_inflater_bottomtext_imageView;
	private LinearLayout Emailtofri;
	private LinearLayout email;

	private LinearLayout htuse;
	private LinearLayout toptextlayout;

	private LinearLayout bottomtextlayout;

	private LinearLayout rating;
	private LinearLayout aboutus;
	private LinearLayout disclaimer;
	private LinearLayout helpandsupport;
	/**
	 * Editor for sharedPreferences, created once in onCreate. It is shared by reset() and by the
	 * sign-in and sign-out listeners, and each of them commits its own changes.
	 */
	SharedPreferences.Editor editor;
	Context mContext;
	private Activity mActivity;
	/**
	 * Tile index used to pre-scroll the chapter strip. The scroll offset is (grayCirclePlace - 1)
	 * tile widths.
	 */
	int grayCirclePlace = 0;
	/**
	 * True selects the scrolling strip of inflated child tiles. False selects the zig-zag layout
	 * with separate caption labels and connector images. onCreate assigns it just before the
	 * choice is made.
	 */
	private boolean isLinear;
	private LinearLayout youtube;
	/**
	 * dialog holds the user-photo popup. dlg is reused by the rating, about, disclaimer and help
	 * popups, so maybelistener dismisses whichever of those was opened last.
	 */
	private Dialog dialog, dlg;
	private ImageButton resetImage, emailtofriendImage, rateitImage,
			disclaimerImage, aboutusImage, emailImage, facebookImage,
			howtouseImage, helpImage, flashmain;
	ImageButton mayblater;
	private LinearLayout moduleTrackerParent, parent_parent;
	RelativeLayout title;
	RelativeLayout reset;
	private FrameLayout framlayout;
	private LinearLayout ll1;
	private LinearLayout module_inflater_bottomtext_layout,
			module_inflater_bottomtext_imageView_ll, fb;
	/**
	 * Vertical anchors for the non-linear tablet layout. Odd chapters sit in the row derived from
	 * bottomLayoutPoint and even chapters in the row derived from upperLayoutPoint.
	 */
	private float upperLayoutPoint, bottomLayoutPoint;

	/**
	 * Scratch strings for the current chapter's image name. input is rebuilt on every loop pass,
	 * and output holds input cut at its first dot.
	 */
	String input, output;
	private LinearLayout module_central_ll;
	ProgressBar progress;
	/**
	 * Filled by ParseXML with one id and one title per item element, in document order and at the
	 * same index.
	 */
	int[] totalIdArray;
	String[] totalTitleArray;
	/**
	 * Item count from ParseXML. The phone and non-linear branches offset caption view ids by
	 * totalItems + 1: with totalItems 5, chapter 2's caption gets id 8.
	 */
	private int totalItems;
	ScrollView scrollView;
	ImageButton star1, star2, star3, star4, star5;
	/**
	 * The application object, cast from getApplicationContext(). It supplies the device class,
	 * screen size, navigation origin, state flag and network status used across this screen.
	 */
	private GlobalApplicationClass gas;
	private LinearLayout bigImageCirclell_module;
	private LinearLayout moduleTrackerParentsub;

	private SeekBar mSkbSample;
	private LinearLayout mylay;
	private LinearLayout parent;
	ImageView home;

	/**
	 * Measured track width and overall percentage, both refreshed on every window focus change.
	 */
	int width;
	int i;

	/**
	 * Runs once the window has focus after layout, when parent has a real width, and again on
	 * later focus changes. Each time it re-sizes the bar from the stored overall percentage.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.e("", "in onWindowFocusChanged ");
		Log.i("Global.tab Height..: "
				+ sharedPreferences.getInt("toatalModulePercentage_" + userKey,
						0) + " " + parent.getMeasuredHeight(), "Global.tab Width..: " + parent.getMeasuredWidth()
				+ " " + parent.getWidth());
		// Read here rather than in onCreate, because getWidth() returns 0 before the first layout
		// pass.
		width = parent.getWidth();
		// Overall percentage for this app and user, 0 when nothing is stored. It scales the bar as
		// a share of the track, so 100 fills the whole track.
		i = sharedPreferences.getInt("toatalModulePercentage_" + Global.appid
				+ "_" + userKey, 0);
		// The label shows the stored integer as is, for example "45%".
		mTxvSeekBarValue.setText(i + "%");
		if (gas.isTablet()) {
			// The product is taken before dividing so integer division keeps precision. With width
			// 805 and i at 50, (805 - 5) * 50 / 100 gives 400 px. Tablets scale a track 5 px
			// narrower than the parent.
			mylay.setLayoutParams(new LinearLayout.LayoutParams((width - 5) * i / 100,LinearLayout.LayoutParams.WRAP_CONTENT));
		} else {
			// Phone bar width: a 720 px track at 45% gives 720 * 45 / 100 = 324 px.
			mylay.setLayoutParams(new LinearLayout.LayoutParams(width * i / 100,	LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		mylay.invalidate();
		if(gas.isTablet()){
			// On tablets both branches wrap content, so the label container never follows the
			// percentage.
			if (i < 4) {
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			} else {
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}else{
			// On phones the label container wraps its content below 15%. From 15% up it is exactly
			// as wide as the bar: 45% of 720 px gives 324 px.
			if (i < 15) {
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			} else {
				parent_parent.setLayoutParams(new LinearLayout.LayoutParams(width * i / 100,LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}
		parent_parent.invalidate();
	}

	/**
	 * Builds the whole screen inside one try block. Any exception is printed and the rest of the
	 * build is skipped, while init() after the block still runs.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// The drawer is created first because its behind view is attached right after
			// setContentView chooses the layout.
			slide_me = new SimpleSideDrawer(this);

			mContext = this;
			
			// Holds device checks and navigation state shared with other screens of the app.
			gas = (GlobalApplicationClass) getApplicationContext();
			// Tablets under 9 inches get the small-tablet layout and larger tablets the full one.
			// Every non-tablet uses the _slab layout and the _slab drawer menu.
			if(gas.isTablet()){
				if(gas.getScreenInches() < 9){
					setContentView(R.layout.moduletracker_small_tab);
				}else{
					setContentView(R.layout.moduletracker);
				}
				slide_me.setRightBehindContentView(R.layout.left_menu);
			}else{
				setContentView(R.layout.moduletracker_slab);
				slide_me.setRightBehindContentView(R.layout.left_menu_slab );
			}
			
			
			mActivity = this;

			isLinear = true; 
			moduleTrackerParent = (LinearLayout) findViewById(R.id.moduleTrackerParent);

			// Consume all touches so they do not reach the views below
			moduleTrackerParent.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					return true;
				}
			});
			
			moduleTrackerParentsub = (LinearLayout) findViewById(R.id.moduleTrackerParentsub);
			// Also swallows every touch that no child of the inner container handles, so taps on
			// its empty space do nothing.
			moduleTrackerParentsub.setOnTouchListener(
					new OnTouchListener() {
						@Override
						public boolean onTouch(View arg0, MotionEvent event) {
							int action = event.getAction();
							return true;
						}
					});

			title = (RelativeLayout) findViewById(R.id.title);
			// Same for the title bar. Its children with their own listeners still get their taps
			// first.
			title.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent event) {
					int action = event.getAction();
					return true;
				}
			});

			headerTextModule = (TextView) findViewById(R.id.headerTextModule);
			// Each call loads the font asset again. Every text on this screen uses this same font
			// file.
			headerTextModule.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/forumregular.ttf"));

			communicationheader = (TextView) findViewById(R.id.communicationheader);
			communicationheader.setTypeface(Typeface.createFromAsset(
					getAssets(), "fonts/forumregular.ttf"));

			overallprogress = (TextView) findViewById(R.id.overallprogress);
			overallprogress.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/forumregular.ttf"));

			// The header shows the first app's title cut to fit: 20 characters on small tablets
			// and 10 on phones, plus "...". A 26-character title on a phone becomes its first 10
			// characters followed by "...", 13 characters in all.
			String str = Global.winobj.appobj.get(0).getApptitle();
			
			if(gas.isTablet()){
				if(gas.getScreenInches() < 9){
					if (str.length() > 20) {
						str = str.substring(0, 20);
						str = str + "...";
					}
					headerTextModule.setText(str);
				}else{
					headerTextModule.setText(str);
				}
			}else{
				if (str.length() > 10) {
					str = str.substring(0, 10);
					str = str + "...";
				}
				headerTextModule.setText(str);
			}
			
			// Tapping the title returns to the screen the user came from. The name stored in gas
			// is compared case-insensitively with a fixed list, and a match starts the tablet
			// intent action or its _slab variant. The names all differ, so at most one matches;
			// with no match the activity just finishes.
			headerTextModule.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (gas.getClassNameComeFrom().equalsIgnoreCase("GoSalesTrainActivity")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));
						}
					}
					if (gas.getClassNameComeFrom().equalsIgnoreCase("Module")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
						}
					}
					if (gas.getClassNameComeFrom().equalsIgnoreCase("HalfCircleOuterActivity")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
						}
					}
					if (gas.getClassNameComeFrom().equalsIgnoreCase("HalfCircleInnerActivity")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleInnerActivity"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleInnerActivity_slab"));
						}
					}
					if (gas.getClassNameComeFrom().equalsIgnoreCase("TutorialActivity")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.tutorialActivity"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.tutorialActivity_slab"));
						}
					}
					if (gas.getClassNameComeFrom().equalsIgnoreCase("WorkbookActivity")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.workbookActivity"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.workbookActivity_slab"));
						}
					}
					if (gas.getClassNameComeFrom().equalsIgnoreCase("VideoViewActivity")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.videoViewActivity"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.videoViewActivity_slab"));
						}
					}
					if (gas.getClassNameComeFrom().equalsIgnoreCase("NewQuiz")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.newQuiz"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.newQuiz_slab"));
						}
					}
					if (gas.getClassNameComeFrom().equalsIgnoreCase("Certificate")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.certificate"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.certificate_slab"));
						}
					}
					if (gas.getClassNameComeFrom().equalsIgnoreCase("Congratulation")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.congratulation"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.congratulation_slab"));
						}
					}
					if (gas.getClassNameComeFrom().equalsIgnoreCase("SettingActivity")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.settingActivity"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.settingActivity_slab"));
						}
					}
					if (gas.getClassNameComeFrom().equalsIgnoreCase("RepordCardActivity")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.repordCardActivity"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.repordCardActivity_slab"));
						}
					}
					if (gas.getClassNameComeFrom().equalsIgnoreCase("SalesVocabularyModule")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.salesVocabularyModule"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.salesVocabularyModule_slab"));
						}
					}
					if (gas.getClassNameComeFrom().equalsIgnoreCase("CompanyProductActivity")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.companyProductActivity"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.companyProductActivity_slab"));
						}
					}
					if (gas.getClassNameComeFrom().equalsIgnoreCase("Flashcard")) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.flashcard"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.flashcard_slab"));
						}
					}

					// Reached after any match or none, so this tracker never stays beneath the
					// screen it opened.
					finish();
				}
			});

			user_text = (TextView) findViewById(R.id.user_text);
			user_text.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/forumregular.ttf"));

			headerTextModulex = (TextView) findViewById(R.id.headerTextModulex);
			headerTextModulex.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/forumregular.ttf"));

			// Circle behind the user photo. It gets a different background and the click listener
			// when there is no usable photo.
			bigImageCirclell_module = (LinearLayout) findViewById(R.id.bigImageCirclell_module);

			// Restore preferences
			sharedPreferences = getSharedPreferences(
					"m3learning_sharedPreferences", MODE_PRIVATE);
			editor = sharedPreferences.edit();

			userKey = sharedPreferences.getString("user_key", "");
			Log.e("userKey", "Module userKey " + userKey);
			// The display name defaults to "User", is title-cased, and is then shortened by
			// subheader before being shown.
			String name = sharedPreferences.getString("user_name_"+userKey, "User");
			name = TitleCase(name);
			subheader(name);
			
			user_imageView = (ImageView) findViewById(R.id.user_imageView);

			setting_imageView = (ImageView) findViewById(R.id.setting_imageView);
			setting_imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The settings icon opens or closes the right-hand drawer whose content was
					// set in the layout choice above.
					slide_me.toggleRightDrawer();
				}
			});

			// The profile photo is stored as a Base64 string. An empty string and bytes that
			// decodeByteArray cannot turn into a bitmap both lead to the placeholder circle.
			String previouslyEncodedImage = sharedPreferences.getString("image_data_"+userKey, "");
			if (!previouslyEncodedImage.equalsIgnoreCase("")) {
				byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

				if (bitmap != null) {
					bigImageCirclell_module.setBackgroundResource(R.drawable.user_circle);
					user_imageView.setImageBitmap(getRoundedShape(bitmap));
					// With a photo the tap target is the image itself; without one it is the
					// circle layout. Both open the same user popup.
					user_imageView.setOnClickListener(userimagelistener);
				} else {
					bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);
					bigImageCirclell_module.setOnClickListener(userimagelistener);
				}
			} else {
				bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);
				bigImageCirclell_module.setOnClickListener(userimagelistener);
			}

			// Called before any percentage is read from the store below.
			PercentageCalculation objCal = new PercentageCalculation(mContext);
			objCal.calculation();
			mTxvSeekBarValue = (TextView) findViewById(R.id.txvSeekBarValue);
			// parent is the progress track, parent_parent the label container and mylay the filled
			// bar. onWindowFocusChanged sizes all three.
			parent = (LinearLayout) findViewById(R.id.parent);
			parent_parent = (LinearLayout) findViewById(R.id.parent_parent);

			mylay = (LinearLayout) findViewById(R.id.mylay);	
			
			// Lower-resolution devices get fixed point sizes for the header, the drawer title and
			// the user name.
			if(!gas.isSlabWithHighResolution()){
				headerTextModule.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
				communicationheader.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
				user_text.setTextSize(TypedValue.COMPLEX_UNIT_PT,10);
			}
			
			home = (ImageView) findViewById(R.id.home_imageView_tutorial);
			
			// Home opens the combo start screen when Global.comboornot is set, otherwise the
			// module list, and then finishes this screen.
			home.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Global.comboornot) {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));
						}
						
					} else {
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
						}
					}

					finish();
				}
			});

 			// isLinear was set true above, so this block builds a scrolling strip of tiles:
 			// horizontal on tablets and vertical on phones.
 			if (isLinear) { 
				if(gas.isTablet()){
					final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
					DisplayMetrics dm = getResources().getDisplayMetrics();
					final float densityDpi = dm.density;

					// The scroll is posted so it runs after the first layout, when the strip has
					// content to scroll. One tile counts as 280 dp: with density 2 and
					// grayCirclePlace 3, the offset is 280 * 2 * 2 = 1120 px.
					horizontalScrollView.post(new Runnable() {
						@Override
						public void run() {
							horizontalScrollView.scrollTo((int) (280 * densityDpi * (grayCirclePlace - 1)),0);
						}
					});					

					LinearLayout module_central_ll = (LinearLayout) findViewById(R.id.module_central_ll);

					ImageView trophy_gold_trophy = (ImageView) findViewById(R.id.trophy_gold_trophy);
					try {
						// Clears tiles from any earlier build so chapters are not added twice.
						module_central_ll.removeAllViews();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// One tile per chapter. count is 1-based, so chapter data is read at count - 1
					// while preference keys use count directly.
					for (int count = 1; count <= Global.winobj.appobj.get(0).getChepterlist().size(); count++) {
						LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View child = inflater.inflate(R.layout.child, null);

						ImageView leftimg = (ImageView) child.findViewById(R.id.leftimg);

						if (count == 1) {
							// The first tile hides its left connector because no tile comes before
							// it.
							leftimg.setVisibility(View.INVISIBLE);

							module_inflater_bottomtext_imageView_ll = (LinearLayout) child.findViewById(R.id.module_inflater_bottomtext_imageView_ll);
							// Each tile's holder is tagged with its chapter number, and the image
							// and caption take that number as their view id.
							module_inflater_bottomtext_imageView_ll.setTag(count);
							module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);
							module_inflater_bottomtext_imageView.setId(count);
							percentage_bottomText = (TextView) child.findViewById(R.id.percentage_bottomText);
							percentage_bottomText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
							percentage_bottomText.setVisibility(View.VISIBLE);
							progress = (ProgressBar) child.findViewById(R.id.progress);
							// Server-side content loads <image>_1.png from the tiles path through
							// the application object, with the spinner visible while it loads.
							// Otherwise the image is a drawable named <image>_1, looked up by
							// name, and the spinner is hidden.
							if (Global.serversideornot) {
								input = Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubimageview() + "_1.png";
								GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath() + input,
										module_inflater_bottomtext_imageView, "module", progress, "no");
							} else {
								progress.setVisibility(View.GONE);
								input = Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubimageview();
								int imageId = getResources().getIdentifier(input + "_1", "drawable",getPackageName());
								Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), imageId);
								module_inflater_bottomtext_imageView.setImageBitmap(largeIcon);
							}

							

							// Percentages pass through a "#.##" string with US symbols, so the
							// decimal separator is a dot that Float.valueOf can parse, and are
							// then rounded to a whole number. 66.666 becomes "66.67", then 67,
							// shown as "67%". A missing key reads 0.0 and shows "0%".
							percentage_bottomText.setText(Math.round((Float.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(sharedPreferences.getFloat("modulePercentage_"+ Global.appid + "_" + count+ "_" + userKey,0.0f)))))+ "%");
							module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
							module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
							module_inflater_bottomtext_textView.setId(count);
							// Small tablets use a smaller caption size so the subtitle fits the
							// tile.
							if(gas.getScreenInches() < 9){
								module_inflater_bottomtext_textView.setTextSize(TypedValue.COMPLEX_UNIT_PT,10);
							}
							module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubtitle());
							
							// Tiles are appended in chapter order, so strip position n - 1 holds
							// chapter n.
							module_central_ll.addView(child);
						} else if (count == Global.winobj.appobj.get(0)
								.getChepterlist().size() + 1) {
							
							
							
							trophy_gold_trophy
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
										}
									});

						} else {
							// Every later tile shows the left connector joining it to the tile
							// before.
							leftimg.setVisibility(View.VISIBLE);
							module_inflater_bottomtext_imageView_ll = (LinearLayout) child.findViewById(R.id.module_inflater_bottomtext_imageView_ll);
							module_inflater_bottomtext_imageView_ll.setTag(count);
							percentage_bottomText = (TextView) child.findViewById(R.id.percentage_bottomText);
							percentage_bottomText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
							percentage_bottomText.setVisibility(View.VISIBLE);
							progress = (ProgressBar) child.findViewById(R.id.progress);
							module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);
							module_inflater_bottomtext_imageView.setId(count);
							if (Global.serversideornot) {
								input = Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubimageview() + "_1.png";
								output = input.substring(0, input.indexOf('.'));
								GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath() + input,
										module_inflater_bottomtext_imageView, "module", progress, "no");
							} else {
								progress.setVisibility(View.GONE);
								input = Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubimageview();
								int imageId = getResources().getIdentifier(input + "_1", "drawable",getPackageName());
								Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), imageId);
								module_inflater_bottomtext_imageView.setImageBitmap(largeIcon);
							}

							percentage_bottomText.setText(Math.round(Float.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(sharedPreferences.getFloat("modulePercentage_" + Global.appid + "_" + count + "_" + userKey,0.0f)))) + "%");
							module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
							module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
							module_inflater_bottomtext_textView.setId(count);
							if(gas.getScreenInches() < 9){
								module_inflater_bottomtext_textView.setTextSize(TypedValue.COMPLEX_UNIT_PT,10);
							}
							module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubtitle());
							
							module_central_ll.addView(child);
						}

					} // end of inflater 
				}else{
					
					//For Slab
					scrollView = (ScrollView) findViewById(R.id.scrollView);
					DisplayMetrics dm = getResources().getDisplayMetrics();
					final float densityDpi = dm.density;
					// Same deferred scroll on phones, vertical and with 180 dp per tile.
					scrollView.post(new Runnable() {
					    @Override
					    public void run() {
					    	scrollView.scrollTo(0,
									(int) (180 * densityDpi * (grayCirclePlace - 1)));
					    }
					});
					LinearLayout module_central_ll = (LinearLayout) findViewById(R.id.module_central_ll);
					try {
						module_central_ll.removeAllViews();
					} catch (Exception e) {
						e.printStackTrace();
					}
					 
					// Phone tiles come from child_slab and carry the same image, percentage and
					// subtitle as tablet tiles. Here the caption id is offset by totalItems + 1
					// instead of equal to count.
					for (int count = 1; count <= Global.winobj.appobj.get(0).getChepterlist().size(); count++) {
						LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View child = inflater.inflate(R.layout.child_slab, null);
						
						module_inflater_bottomtext_imageView_ll = (LinearLayout) child.findViewById(R.id.module_inflater_bottomtext_imageView_ll);
						module_inflater_bottomtext_imageView_ll.setTag(count);
					
						progress = (ProgressBar) child.findViewById(R.id.progress);
						
						module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);
						module_inflater_bottomtext_imageView.setId(count);
						percentage_bottomText = (TextView) child.findViewById(R.id.percentage_bottomText);
						percentage_bottomText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
						percentage_bottomText.setVisibility(View.VISIBLE);
						if (Global.serversideornot) {
							input = Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubimageview() + "_1.png";
							GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath() + input,module_inflater_bottomtext_imageView, "module", progress, "no");
						} else {
							progress.setVisibility(View.GONE);
							input = Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubimageview();
							int imageId = getResources().getIdentifier(input + "_1", "drawable",getPackageName());
							Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), imageId);
							module_inflater_bottomtext_imageView.setImageBitmap(largeIcon);
						}

						// Same rounding as on tablets: 12.5 is formatted as "12.5", parsed back,
						// and rounded to 13 for "13%".
						percentage_bottomText.setText(Math.round((Float.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(sharedPreferences.getFloat("modulePercentage_"+ Global.appid + "_" + count+ "_" + userKey,0.0f)))))+ "%");
						module_inflater_bottomtext_imageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
							}
						});
						module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
						module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
						module_inflater_bottomtext_textView.setId(totalItems+ 1 + count);
						module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubtitle());
						
						// No connector view is added on phones; each tile is appended directly
						// after the previous one.
						module_central_ll.addView(child);
					}
					ImageView leftimg = (ImageView) findViewById(R.id.gold_trophy_slab_imageview);
					leftimg.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
						}
					});
				}
				
			} 
			else {

				// Zig-zag layout. Sizes come from the display and the R.drawable.first image
				// rather than from measured views, so every position is a fixed pixel offset.
				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay()
						.getMetrics(displaymetrics);
				displaymetricsheight = displaymetrics.heightPixels;
				displaymetricswidth = displaymetrics.widthPixels;

				Drawable d = getResources().getDrawable(R.drawable.first);
				imageHeight = d.getIntrinsicHeight();
				imageWidth = d.getIntrinsicWidth();

				if (gas.isTablet()) {
					module_central_ll = (LinearLayout) findViewById(R.id.module_central_ll);

					framlayout = (FrameLayout) findViewById(R.id.framlayout);
					toptextlayout = (LinearLayout) findViewById(R.id.toptextlayout);
					bottomtextlayout = (LinearLayout) findViewById(R.id.bottomtextlayout);

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

					// Example with an 800 px tall screen and a 150 px image: bottomLayoutPoint =
					// 400 - 50 - 20 = 330 and upperLayoutPoint = 330 - 225 - 20 = 85.
					bottomLayoutPoint = (displaymetricsheight / 2)	- (imageHeight / 3)	- 20.0f;
					upperLayoutPoint = bottomLayoutPoint - (3 * (imageHeight / 2))	- 20.0f;
					// params is the layout for the next tile and is replaced after each tile, so
					// successive chapters alternate between the low and high rows.
					params.leftMargin = (int) (imageWidth / 4);
					if (gas.getScreenInches() < 9) {
						// With the numbers above and a 150 px wide image, the first tile's top
						// margin is 330 + 50 + 25 = 405 on small tablets, or 330 + 50 - 80 = 300
						// on large ones.
						params.topMargin = (int) (bottomLayoutPoint+ (imageWidth / 3)+ 25.0f);
					} else {
						params.topMargin = (int) (bottomLayoutPoint+ (imageWidth / 3)- 80.0f);
					}
					for (count = 1; count <= Global.winobj.appobj.get(0).getChepterlist().size(); count++) {

						// Odd chapters get a tile with its caption below and a label in the bottom
						// row. Even chapters get a tile with its caption above and a label in the
						// top row.
						if (count % 2 == 1) {

							View child;
							if (gas.getScreenInches() < 9) {
								child = getLayoutInflater().inflate(R.layout.moduletrackerinflate_bottomtext_smalltab,null);

							} else {
								child = getLayoutInflater().inflate(R.layout.moduletrackerinflate_bottomtext,null);

							}
							module_inflater_bottomtext_layout = (LinearLayout) child.findViewById(R.id.module_inflater_bottomtext_layout);
							percentage_bottomText = (TextView) child.findViewById(R.id.percentage_bottomText);

							// Same rounded percentage as the strip layout, shown beneath the tile.
							percentage_bottomText.setText(Math.round((Float.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(sharedPreferences.getFloat("modulePercentage_"+ Global.appid + "_" + count+ "_" + userKey,0.0f)))))+ "%");
							module_inflater_bottomtext_imageView = (ImageView) child
									.findViewById(R.id.module_inflater_bottomtext_imageView);
							module_inflater_bottomtext_imageView.setId(count);

							input = Global.winobj.appobj.get(0).getChepterlist()
									.get(count - 1).getSubimageview();
							output = input.substring(0, input.indexOf('.'));

							progress = (ProgressBar) child
									.findViewById(R.id.progress);

							GlobalApplicationClass.getInstance().setImage(
									Global.serverlink.get(0).getTilespath()
											+ input,
									module_inflater_bottomtext_imageView,
									"module", progress, "no");

							Log.e("module ", "module if "
									+ userKey
									+ " "
									+ sharedPreferences.getBoolean(
											"moduleDoneOrNot_" + (count - 1)
													+ "_" + userKey, false));

							// Labels are 300 px wide and spaced by fixed left margins. The first
							// label has no margin; later bottom-row labels step 265 px, or 257 px
							// from chapter 8 on.
							LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(
									300,
									android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
							TextView textview = new TextView(this);
							textview.setGravity(Gravity.CENTER_HORIZONTAL);
							textview.setText(Global.winobj.appobj.get(0)
									.getChepterlist().get(count - 1)
									.getSubtitle());
							textview.setTextColor(Color.parseColor("#787374"));
							textview.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
							textview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));

							// Bottom-row labels sit one image height below bottomLayoutPoint, less
							// 10 px: 330 + 150 - 10 = 470 with the example numbers.
							llp1.topMargin = (int) (bottomLayoutPoint
									+ imageHeight - 10.0f);
							if (count == 1) {
								llp1.leftMargin = 0;
							} else if (count < 8) {
								llp1.leftMargin = 265;
							} else {
								llp1.leftMargin = 257;
							}
							bottomtextlayout.addView(textview, llp1);

							// Both branches apply a full-opacity animation that holds after it
							// ends and attach an empty click handler, so the first tile and later
							// tiles look and behave alike.
							if (count != 1) {
								Log.e("module ", "if done " + count);
								AlphaAnimation alpha = new AlphaAnimation(
										1.0f, 1.0f);
								alpha.setDuration(0);
								alpha.setFillAfter(true);
								module_inflater_bottomtext_imageView
										.startAnimation(alpha);
								module_inflater_bottomtext_imageView
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										});
							} else {
								AlphaAnimation alpha = new AlphaAnimation(
										1.0f, 1.0f);
								alpha.setDuration(0);
								alpha.setFillAfter(true);
								module_inflater_bottomtext_imageView
										.startAnimation(alpha);
								module_inflater_bottomtext_imageView
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										});
							}

							module_inflater_bottomtext_textView = (TextView) child
									.findViewById(R.id.module_inflater_bottomtext_textView);
							module_inflater_bottomtext_textView
									.setTypeface(Typeface.createFromAsset(
											getAssets(),
											"fonts/forumregular.ttf"));
							// Caption ids come after the tile ids 1..n so the two sets differ when
							// totalItems is at least the chapter count.
							module_inflater_bottomtext_textView
									.setId(count + (totalItems + 1));

							module_inflater_bottomtext_textView.setText(Global.winobj.appobj
													.get(0).getChepterlist()
													.get(count - 1).getSubtitle());

							module_central_ll.addView(child, params);

							// A connector image follows each odd tile. Its top margin depends on
							// screen size and on whether count equals totalItems.
							if (count != totalItems) {
								ImageView connectorImageView = new ImageView(
										this);
								connectorImageView.setTag(count);
								gas.getScreenInches();

								connectorImageView
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										});

								params = new LinearLayout.LayoutParams(
										android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
										android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

								if (gas.getScreenInches() < 9) {
									params.topMargin = (int) (displaymetricsheight / 2
											- imageHeight / 3 - 25);
								} else {
									// Large tablets: with an 800 px screen and a 150 px image, 400
									// - 75 - 80 = 245 px.
									params.topMargin = (int) (displaymetricsheight / 2
											- imageHeight / 2 - 80);
								}

								module_central_ll.addView(connectorImageView,
										params);
							} else {
								ImageView connectorImageView = new ImageView(
										this);
								connectorImageView.setTag(count);
								connectorImageView
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										});

								params = new LinearLayout.LayoutParams(
										android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
										android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

								if (gas.getScreenInches() < 9) {
									params.topMargin = (int) (displaymetricsheight / 2
											- imageHeight / 3 - 20);
								} else {
									params.topMargin = (int) (displaymetricsheight / 2
											- imageHeight / 2 - 100);
								}

								module_central_ll.addView(connectorImageView,
										params);
							}
							// Prepares params for the next, even chapter in the upper row:
							// upperLayoutPoint plus 135 on small tablets or plus 50 on large ones,
							// for example 85 + 50 = 135.
							params = new LinearLayout.LayoutParams(
									android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
									android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

							params.leftMargin = params.leftMargin;
							if (gas.getScreenInches() < 9) {
								params.topMargin = (int) upperLayoutPoint + 135;
							} else {
								params.topMargin = (int) upperLayoutPoint + 50;
							}
						} else {
							View child;
							if (gas.getScreenInches() < 9) {

								child = getLayoutInflater()
										.inflate(
												R.layout.moduletrackerinflate_uppertext_smalltab,
												null);
							} else {

								child = getLayoutInflater()
										.inflate(R.layout.moduletrackerinflate_uppertext,
												null);
							}
							// Even chapters use the upper-text layout, whose views have their own
							// ids; the same fields are reused for them.
							module_inflater_bottomtext_layout = (LinearLayout) child
									.findViewById(R.id.module_inflater_uppertext_layout);
							percentage_upperText = (TextView) child
									.findViewById(R.id.percentage_upperText);

							percentage_upperText.setText(Math.round((Float.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(sharedPreferences.getFloat("modulePercentage_" + Global.appid + "_" + count+ "_" + userKey,0.0f)))))+ "%");
							module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_uppertext_imageView);
							module_inflater_bottomtext_imageView.setId(count);

							input = Global.winobj.appobj.get(0).getChepterlist()
									.get(count - 1).getSubimageview();
							output = input.substring(0, input.indexOf('.'));

							progress = (ProgressBar) child
									.findViewById(R.id.progress);

							GlobalApplicationClass.getInstance().setImage(
									Global.serverlink.get(0).getTilespath()
											+ input,
									module_inflater_bottomtext_imageView,
									"module", progress, "no");
							Log.e("module ", "module else "
									+ userKey
									+ " "
									+ sharedPreferences.getBoolean(
											"moduleDoneOrNot_" + (count - 1)
													+ "_" + userKey, false));
							LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(
									300,
									android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
							TextView textview = new TextView(this);
							textview.setGravity(Gravity.CENTER_HORIZONTAL);
							textview.setText(Global.winobj.appobj.get(0)
									.getChepterlist().get(count - 1)
									.getSubtitle());
							textview.setTextColor(Color.parseColor("#787374"));
							textview.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
							textview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
							// Top-row labels sit at upperLayoutPoint itself, 85 px in the example.
							llp1.topMargin = (int) upperLayoutPoint;

							// Top-row label spacing steps 275 px before chapter 7, 255 px before
							// chapter 15 and 258 px after that.
							if (count < 7) {
								llp1.leftMargin = 275;
							} else if (count < 15) {
								llp1.leftMargin = 255;
							} else {
								llp1.leftMargin = 258;

							}

							toptextlayout.addView(textview, llp1);

							if (count != 1) {
								Log.e("module ", "else done " + count);
								AlphaAnimation alpha = new AlphaAnimation(
										1.0f, 1.0f);
								// Make animation instantaneous
								alpha.setDuration(0);
								// Tell it to persist after the animation
								// ends
								alpha.setFillAfter(true);
								module_inflater_bottomtext_imageView
										.startAnimation(alpha);

								module_inflater_bottomtext_imageView
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										});
							} else {

								AlphaAnimation alpha = new AlphaAnimation(
										1.0f, 1.0f);
								// Make animation instantaneous
								alpha.setDuration(0);
								// Tell it to persist after the animation
								// ends
								alpha.setFillAfter(true);
								module_inflater_bottomtext_imageView
										.startAnimation(alpha);

								module_inflater_bottomtext_imageView
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										});
							}

							module_inflater_bottomtext_textView = (TextView) child
									.findViewById(R.id.module_inflater_uppertext_textView);
							module_inflater_bottomtext_textView
									.setId(count + (totalItems + 1));
							module_inflater_bottomtext_textView
									.setTypeface(Typeface.createFromAsset(
											getAssets(),
											"fonts/forumregular.ttf"));
							module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist()
											.get(count - 1).getSubtitle());

							module_central_ll.addView(child, params);

							// Every even tile is followed by a connector, with no special case for
							// the last chapter.
							ImageView connectorImageView = new ImageView(this);
							connectorImageView.setTag(count);
							gas.getScreenInches();
							connectorImageView
									.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
										}
									});
							params = new LinearLayout.LayoutParams(
									android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
									android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
							if (gas.getScreenInches() < 9) {
								params.topMargin = (int) (displaymetricsheight / 2
										- imageHeight / 3 - 25);
							} else {
								params.topMargin = (int) (displaymetricsheight / 2
										- imageHeight / 2 - 80);
							}

							module_central_ll
									.addView(connectorImageView, params);
							// Prepares params for the next odd chapter, back in the lower row.
							params = new LinearLayout.LayoutParams(
									android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
									android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

							params.leftMargin = params.leftMargin;
							if (gas.getScreenInches() < 9) {
								params.topMargin = (int) (bottomLayoutPoint
										+ (imageWidth / 3) + 25);
							} else {
								params.topMargin = (int) (displaymetricsheight / 2) - 100;
							}

						} // else end here
					} // for end here

					// After the loop, count is the chapter total plus one. An even count means the
					// last chapter was odd and lower, so the trophy goes in the upper row;
					// otherwise it goes in the lower row. With 5 chapters count is 6 and the upper
					// placement is used.
					ImageView connectorImageView = new ImageView(this);
					connectorImageView.setTag(count);

					connectorImageView
							.setBackgroundResource(R.drawable.gold_trophy);

					LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

					if (count % 2 == 0)
					{
						if (gas.getScreenInches() < 9) {
							llp.topMargin = (int) upperLayoutPoint + 160;

						} else {
							llp.topMargin = (int) upperLayoutPoint + 30;

						}

					} else
					{

						// llp starts with a left margin of 0, so the trophy ends up 60 px to the
						// left of its slot.
						llp.leftMargin -= 60;
						if (gas.getScreenInches() < 9) {
							llp.topMargin = (int) (displaymetricsheight / 2
									- imageHeight / 3 - 25);

						} else {
							llp.topMargin = (int) (displaymetricsheight / 2
									- imageHeight / 2 + 25);
						}

					}
					module_central_ll.addView(connectorImageView, llp);
				} else {

					module_central_ll = (LinearLayout) findViewById(R.id.module_central_ll);

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

					// Phone zig-zag. Tiles alternate between a right-text and a left-text layout,
					// and each is followed by a connector placed from the screen width.
					centerPointSlab = (float) displaymetricswidth / 2;
					middleForDots = (float) displaymetricswidth / 7;

					params.leftMargin = 0;
					params.topMargin = 0;

					for (count = 1; count <= Global.winobj.appobj.get(0).getChepterlist().size(); count++) {
						if (count % 2 == 1) {

							View child = getLayoutInflater().inflate(R.layout.moduletrackerinflate_righttext, null);
							module_inflater_bottomtext_layout = (LinearLayout) child.findViewById(R.id.module_inflater_bottomtext_layout);

							percentage_bottomText = (TextView) child.findViewById(R.id.percentage_bottomText);
							percentage_bottomText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
							percentage_bottomText.setText(Math.round((Float.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(sharedPreferences.getFloat("modulePercentage_"+ Global.appid + "_"+ count + "_" + userKey,0.0f))))) + "%");
							module_inflater_bottomtext_imageView = (ImageView) child	.findViewById(R.id.module_inflater_bottomtext_imageView);
							module_inflater_bottomtext_imageView.setId(count);

							input = Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubimageview();
							output = input.substring(0, input.indexOf('.'));

							progress = (ProgressBar) child.findViewById(R.id.progress);

							GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+ input,module_inflater_bottomtext_imageView,	"module", progress, "no");

							Log.e("module ","module if "+userKey+ " "+ sharedPreferences.getBoolean("moduleDoneOrNot_"+ (count - 1) + "_"+ userKey, false));

							module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
							module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
							// Lower-resolution phones get a fixed 12 pt caption.
							if (!gas.isSlabWithHighResolution()) {
								module_inflater_bottomtext_textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
							}
							module_inflater_bottomtext_textView.setId(count	+ (totalItems + 1));
							module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist()
											.get(count - 1).getSubtitle());

							module_central_ll.addView(child, params);

							if (count != totalItems) {

								ImageView connectorImageView = new ImageView(this);
								connectorImageView.setTag(count);

								connectorImageView
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										});

								LinearLayout.LayoutParams llp123 = new LinearLayout.LayoutParams(
										android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
										android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
								// On a 720 px screen the connector's left margin is (int)(360 -
								// 102.86) = 257 px.
								llp123.leftMargin = (int) (centerPointSlab - middleForDots);
								module_central_ll.addView(connectorImageView,llp123);
							} else {

								ImageView connectorImageView = new ImageView(this);
								connectorImageView.setTag(count);

								connectorImageView
										.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
											}
										});

								params = new LinearLayout.LayoutParams(
										android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
										android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
								params.leftMargin = (int) (centerPointSlab - middleForDots);
								module_central_ll.addView(connectorImageView,params);
							}
							// Resets params for the next tile, so the left-text tile starts at
							// margin 0.
							params = new LinearLayout.LayoutParams(
									android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
									android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

						}
						else {
							View child = getLayoutInflater().inflate(R.layout.moduletrackerinflate_lefttext, null);
							module_inflater_bottomtext_layout = (LinearLayout) child.findViewById(R.id.module_inflater_uppertext_layout);

							percentage_upperText = (TextView) child.findViewById(R.id.percentage_upperText);
							percentage_upperText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
							percentage_upperText.setText(Math.round((Float.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(sharedPreferences.getFloat("modulePercentage_"+ Global.appid + "_"	+ count + "_" + userKey,0.0f))))) + "%");
							module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_uppertext_imageView);
							module_inflater_bottomtext_imageView.setId(count);

							input = Global.winobj.appobj.get(0).getChepterlist().get(count - 1).getSubimageview();
							output = input.substring(0, input.indexOf('.'));

							progress = (ProgressBar) child	.findViewById(R.id.progress);

							GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+ input,module_inflater_bottomtext_imageView,"module", progress, "no");

							module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_uppertext_textView);
							module_inflater_bottomtext_textView.setId(count	+ (totalItems + 1));
							if (!gas.isSlabWithHighResolution()) {
								module_inflater_bottomtext_textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
							}
							module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
							module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist()
											.get(count - 1).getSubtitle());

							// Left-text tiles use the params left over from the previous odd tile.
							module_central_ll.addView(child, params);

							ImageView connectorImageView = new ImageView(this);
							connectorImageView.setTag(count);

							connectorImageView
									.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {

										}
									});

							LinearLayout.LayoutParams llp1232 = new LinearLayout.LayoutParams(
									android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
									android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
							llp1232.leftMargin = (int) (centerPointSlab - middleForDots);
							module_central_ll.addView(connectorImageView,llp1232);

							params = new LinearLayout.LayoutParams(
									android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
									android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

						}
					} // end of else-for

					ImageView connectorImageView = new ImageView(this);
					connectorImageView.setTag(count);

					connectorImageView
							.setBackgroundResource(R.drawable.gold_trophy);

					params = new LinearLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

					// With an odd chapter total the final count is even and the trophy sits at the
					// center: 360 px on a 720 px screen. With an even total it sits at (int)(360 -
					// 308.57 - 50) = 1 px.
					if (count % 2 != 1) {
						params.leftMargin = (int) centerPointSlab;
					} else
					{
						params.leftMargin = (int) (centerPointSlab - (middleForDots * 3) - 50);

					}

					module_central_ll.addView(connectorImageView, params);

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// init() sits outside the try block, so the drawer is wired even if building the tracker
		// throws. It still needs sharedPreferences, which is set early in that block.
		init();
	}

	/**
	 * Every path that closes this screen on a tablet plays the custom transition. That includes
	 * back, whose default handling ends in this override.
	 */
	@Override
	public void finish() {
		super.finish();
		if (gas.isTablet()) {
			overridePendingTransition(R.anim.animation, R.anim.animation2);
		}
	}

	/**
	 * Binds the drawer's icons and rows to the shared listener fields. Most actions have an image
	 * button and a row that call the same listener, and every drawer text gets the common font.
	 */
	void init() {

		resetImage = (ImageButton) findViewById(R.id.resetImage);
		// Guests get no reset action: the button has no listener, and the row below is faded
		// instead.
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
		resetText.setTypeface(Typeface.createFromAsset(getAssets(),	"fonts/forumregular.ttf"));

		shareText = (TextView) findViewById(R.id.shareText);
		shareText.setTypeface(Typeface.createFromAsset(getAssets(),	"fonts/forumregular.ttf"));

		emailText = (TextView) findViewById(R.id.emailText);
		emailText.setTypeface(Typeface.createFromAsset(getAssets(),	"fonts/forumregular.ttf"));

		rateitText = (TextView) findViewById(R.id.rateitText);
		rateitText.setTypeface(Typeface.createFromAsset(getAssets(),	"fonts/forumregular.ttf"));

		facebookText = (TextView) findViewById(R.id.facebookText);
		facebookText.setTypeface(Typeface.createFromAsset(getAssets(),	"fonts/forumregular.ttf"));

		youtubeText = (TextView) findViewById(R.id.youtubeText);
		youtubeText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		emailtofriendText = (TextView) findViewById(R.id.emailtofriendText);
		emailtofriendText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		aboutText = (TextView) findViewById(R.id.aboutText);
		aboutText.setTypeface(Typeface.createFromAsset(getAssets(),	"fonts/forumregular.ttf"));

		aboutusText = (TextView) findViewById(R.id.aboutusText);
		aboutusText.setTypeface(Typeface.createFromAsset(getAssets(),	"fonts/forumregular.ttf"));

		disclaimerText = (TextView) findViewById(R.id.disclaimerText);
		disclaimerText.setTypeface(Typeface.createFromAsset(getAssets(),	"fonts/forumregular.ttf"));

		howtouseText = (TextView) findViewById(R.id.howtouseText);
		howtouseText.setTypeface(Typeface.createFromAsset(getAssets(),	"fonts/forumregular.ttf"));

		helpText = (TextView) findViewById(R.id.helpText);
		helpText.setTypeface(Typeface.createFromAsset(getAssets(),	"fonts/forumregular.ttf"));

		morefromwagmobText = (TextView) findViewById(R.id.morefromwagmobText);
		morefromwagmobText.setTypeface(Typeface.createFromAsset(getAssets(),	"fonts/forumregular.ttf"));

		relateappsText = (TextView) findViewById(R.id.relateappsText);
		relateappsText.setTypeface(Typeface.createFromAsset(getAssets(),	"fonts/forumregular.ttf"));

		reset = (RelativeLayout) findViewById(R.id.reset);
		if (sharedPreferences.getBoolean("GuestLogin", false)) {
			// Equal start and end alpha with zero duration and fill-after keeps the row at a fixed
			// 30% opacity.
			AlphaAnimation alpha = new AlphaAnimation(0.3f, 0.3f);
			// Make animation instantaneous
			alpha.setDuration(0);
			// Tell it to persist after the animation ends
			alpha.setFillAfter(true);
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
	 * Output size of the circular avatar, set on each getRoundedShape call.
	 */
	int targetWidth, targetHeight;

	/**
	 * Crops a bitmap to a circle of fixed size: 120 px on small tablets, 55 px on large ones and
	 * 60 px on phones. The whole source is scaled into that square, so a non-square photo is
	 * stretched.
	 */
	public Bitmap getRoundedShape(Bitmap bitmap) {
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
		Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, targetWidth, targetHeight);
		final RectF rectF = new RectF(rect);
		// A corner radius of 150 is more than half of every target size here, so the rounded
		// rectangle comes out as a full circle.
		final float roundPx = 150;
		paint.setAntiAlias(true);
		// Starts from a fully transparent canvas so only the circle has coverage.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the destination already has alpha. The photo
		// therefore shows only inside the circle, and the circle's own color never appears.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawBitmap(bitmap, src, rect, paint);
		return output;
	}

	/**
	 * Reads assets/<name>.xml and records, for each item element in order, the text of its id and
	 * title children. An item missing either child keeps 0 or null. A non-numeric id, an empty
	 * element or a missing file throws into the catch, which only prints the error and leaves the
	 * arrays as far as they were filled.
	 */
	private void ParseXML(String nameofxml) {
		AssetManager am = getAssets();
		InputStream stream;
		try {
			String filename = nameofxml + ".xml";
			stream = am.open(filename);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document dom = db.parse(stream);
			Element root = dom.getDocumentElement();
			NodeList items = root.getElementsByTagName("item");
			// Arrays are sized from the item count before the loop, so index i always matches
			// items.item(i).
			totalItems = items.getLength();
			totalIdArray = new int[totalItems];
			totalTitleArray = new String[totalItems];
			Log.e("", "+properties.getLength() " + items.getLength());

			for (int i = 0; i < totalItems; i++) {
				int idOfImages = 0;
				String title = null;
				Node item = items.item(i);

				NodeList properties = item.getChildNodes();
				// Child nodes include whitespace text nodes; matching on node name passes over
				// them.
				for (int j = 0; j < properties.getLength(); j++) {

					Node property = properties.item(j);

					String name = property.getNodeName();
					if (name.equalsIgnoreCase("id")) {
						idOfImages = Integer.parseInt(property.getFirstChild()
								.getNodeValue());
						Log.e("", "+idOfImages " + idOfImages);
					}
					if (name.equalsIgnoreCase("title")) {
						title = property.getFirstChild().getNodeValue();
						Log.e("", "+idOfImages " + title);

					}
				}
				totalIdArray[i] = idOfImages;
				totalTitleArray[i] = title;
				Log.e("", "+idOfImages " + totalIdArray[i] + " "
						+ totalTitleArray[i]);

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Lets the platform handle the press first, then opens the screen recorded in the application
	 * object, using the same name list as the title tap.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.e("ClassNameComeFrom", "ClassNameComeFrom"
				+ gas.getClassNameComeFrom());
		// usersettinglistener stores this tracker as the origin on the way into settings. Back
		// then restores the origin saved before that, so the user returns to where they were
		// before opening the tracker.
		if (gas.getClassNameComeFrom().equalsIgnoreCase("ModuleTracker")) {
			gas.setClassNameComeFrom(gas.getClassNameComeToSetting());
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("GoSalesTrainActivity")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));
			}
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("Module")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
			}
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("HalfCircleOuterActivity")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
			}
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("HalfCircleInnerActivity")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleInnerActivity"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleInnerActivity_slab"));
			}
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("TutorialActivity")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.tutorialActivity"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.tutorialActivity_slab"));
			}
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("WorkbookActivity")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.workbookActivity"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.workbookActivity_slab"));
			}
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("VideoViewActivity")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.videoViewActivity"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.videoViewActivity_slab"));
			}
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("NewQuiz")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.newQuiz"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.newQuiz_slab"));
			}
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("Certificate")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.certificate"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.certificate_slab"));
			}
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("Congratulation")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.congratulation"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.congratulation_slab"));
			}
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("SettingActivity")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.settingActivity"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.settingActivity_slab"));
			}
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("RepordCardActivity")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.repordCardActivity"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.repordCardActivity_slab"));
			}
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("SalesVocabularyModule")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.salesVocabularyModule"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.salesVocabularyModule_slab"));
			}
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("CompanyProductActivity")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.companyProductActivity"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.companyProductActivity_slab"));
			}
		}
		if (gas.getClassNameComeFrom().equalsIgnoreCase("Flashcard")) {
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.flashcard"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.flashcard_slab"));
			}
		}
		// Runs whether or not a name matched.
		finish();

	}

	/**
	 * The state flag is set to 1 by the reset and guest sign-in actions before they open another
	 * screen. Pausing then closes this screen and clears the flag, so later pauses leave it open.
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
	 * Asks before clearing progress. Yes sets the state flag, clears stored progress with reset(),
	 * marks the next sync as a reset and runs UpdatedSynkStringCall, then closes this screen and
	 * opens the start screen. No only dismisses the dialog.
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
						public void onClick(DialogInterface dialog,
								int which) {
							gas.setStatemanage(1);
							// reset() commits synchronously, so the cleared values are already
							// stored when the sync call below runs.
							reset();
							gas.setUpdateOrReset("reset");
							UpdatedSynkString obj = new UpdatedSynkString(
									mContext);
							obj.UpdatedSynkStringCall();
							finish();
							if(gas.isTablet()){
								startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
							}else{
								startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));
							}
						}
					});
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears all stored progress of the current user in every module. With appid 7, module 2,
	 * sub-chapter 3 and user key u1, the quiz flag key is "InnerCircleQuizDoneOrNot_7_2_3_u1".
	 */
	void reset() {
		for (int x = 1; x <= gas.getTotalModule(); x++) {
			// The inner bound is the stored sub-chapter count of module x, whose key ends in an
			// underscore. A missing count reads 0 and skips the inner loop, but the module
			// percentage below is still zeroed.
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

				// Times are set to a placeholder string of zeros rather than removed, so later
				// reads still find a string value.
				editor.putString("startTime_" + Global.appid + "_" + x + "_"
						+ y + "_" + userKey, "0000-00-00 00:00:00");
				editor.putString("endTime_" + Global.appid + "_" + x + "_" + y
						+ "_" + userKey, "0000-00-00 00:00:00");
				editor.putString("CurrentResume_" + Global.appid + "_" + x
						+ "_" + y + "_" + userKey, "");
			}
			editor.putFloat("modulePercentage_" + Global.appid + "_" + x + "_"
					+ userKey, 0.0f);
			// Commits once per module, after that module's sub-chapter keys and percentage are
			// written.
			editor.commit();

		}

		// The combined progress string is cleared last, in its own commit after the loop.
		editor.putString("ResultProgressString_" + userKey, "");
		editor.commit();

	}
	/**
	 * Declared here but assigned in onCreate, before any listener can run.
	 */
	SimpleSideDrawer slide_me;
	ImageView setting_imageView;
	private ImageView user_imageView,user_setting,track;
	private ImageView signout;
	private SharedPreferences sharedPreferences;
	private String userKey;
	/**
	 * Opens a small popup near the top of the screen with tracking, settings and sign-in or
	 * sign-out icons. Tracking is faded and has no action. Users with the GooglePlusLogin flag see
	 * settings faded and disabled, and guests see a sign-in icon instead of sign-out.
	 */
	OnClickListener userimagelistener = new OnClickListener() {
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			final WindowManager.LayoutParams WMLP1;

			try {

				dialog = new Dialog(mContext,R.style.CustomDialog);
				dialog.setContentView(R.layout.sharediloag);
				track = (ImageView) dialog.findViewById(R.id.track);
				user_setting = (ImageView) dialog.findViewById(R.id.user_setting);
				AlphaAnimation alpha = new AlphaAnimation(0.3f, 0.3f);
				// Make animation instantaneous
				alpha.setDuration(0);
				// Tell it to persist after the animation ends
				alpha.setFillAfter(true);
				track.startAnimation(alpha);

				if (sharedPreferences.getBoolean("GooglePlusLogin", false)) {
					user_setting.setBackgroundResource(R.drawable.user_settings);
					user_setting.startAnimation(alpha);
				} else {
					user_setting
							.setBackgroundResource(R.drawable.user_settings);
					user_setting.setOnClickListener(usersettinglistener);
				}
				signout = (ImageView) dialog.findViewById(R.id.signout);

				if (sharedPreferences.getBoolean("GuestLogin", false)) {

					signout.setBackgroundResource(R.drawable.shinin);
					signout.setOnClickListener(siginlistener);
				} else {
					signout.setBackgroundResource(R.drawable.signout);
					signout.setOnClickListener(signoutlistener);
				}
				// The popup closes on an outside tap and has a transparent window background.
				dialog.setCanceledOnTouchOutside(true);
				dialog.getWindow()
						.setBackgroundDrawable(new ColorDrawable(0));
				// The popup is positioned by fixed pixel offsets that differ for tablets,
				// high-resolution phones and other phones, together with a fixed gravity value.
				WMLP1 = dialog.getWindow().getAttributes();

				if (gas.isTablet()) {
					WMLP1.x = 97; /* x position */
					WMLP1.y = 60; /* y position */
				} else if(gas.isSlabVaryWithHighResolution()){
					WMLP1.x = 85; /* x position */
					WMLP1.y = 70; /* y position */
				}else{
					WMLP1.x = 68; /* x position */
					WMLP1.y = 58; /* y position */
				}

				WMLP1.gravity = 53;
				dialog.getWindow().setAttributes(WMLP1);

				dialog.show();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	OnClickListener tracklistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * Saves the current origin in ClassNameComeToSetting and marks this tracker as the origin, so
	 * onBackPressed here can restore the earlier origin when the user comes back.
	 */
	OnClickListener usersettinglistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			gas.setClassNameComeToSetting(gas.getClassNameComeFrom());
			gas.setClassNameComeFrom("ModuleTracker");
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.settingActivity"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.settingActivity_slab"));
			}
			finish();
		}
	};

	/**
	 * Guest sign-in clears the guest flag, user key and GooglePlusLogin flag in one commit. It
	 * sets the state flag so onPause closes this screen, then opens the login screen for the
	 * device class.
	 */
	OnClickListener siginlistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			gas.setClassNameComeFrom("Module");
			editor.putBoolean("GuestLogin", false);
			editor.putString("user_key", "");
			editor.putBoolean("GooglePlusLogin", false);
			editor.commit();
			gas.setStatemanage(1);
			if(gas.isTablet()){
				startActivity(new Intent(
					"com.vellanex.algebraandvectoralgebra.loginActivity"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.createAccountAndSignInActivity_slab"));
			}
			finish();

		}
	};

	/**
	 * Clears the user key and stored token first. For a GooglePlusLogin session it also signs out
	 * through NetworkStatus and clears that flag. Unlike sign-in it does not set the state flag
	 * and finishes directly instead.
	 */
	OnClickListener signoutlistener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			editor.putString("user_key", "");
			editor.remove("token");
			editor.commit();
			if (sharedPreferences.getBoolean("GooglePlusLogin", false)) {
				NetworkStatus ns= new NetworkStatus();
				ns.signout(getBaseContext());
				
				editor.putBoolean("GooglePlusLogin", false);
				editor.commit();
			}
			if(gas.isTablet()){
				startActivity(new Intent(
					"com.vellanex.algebraandvectoralgebra.loginActivity"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.createAccountAndSignInActivity_slab"));
			}
			finish();

		}
	};

	/**
	 * Opens the link from the YOUTUBE_LINK string resource. resolveActivity is checked first
	 * because startActivity throws when no app can handle the intent; a toast is shown instead.
	 */
	OnClickListener youtubelistner = new OnClickListener() {
		@Override
		public void onClick(View v) {

			System.gc();
			Log.i("call inside", "listnere");
			String url = (String) getText(R.string.YOUTUBE_LINK);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			if (i.resolveActivity(getPackageManager()) != null) {
				startActivity(i);
			}

			else {
				Toast.makeText(mContext, R.string.app_not_available,
						Toast.LENGTH_LONG).show();
			}

		}
	};

	OnClickListener resetlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ShowDialogForReset();
		}
	};

	/**
	 * Calls getConnectivityStatusString before comparing gas.getNetworkStatus() with the exact
	 * text "Not connected to Internet". Only when they differ does it open the FACEBOOK_LINK
	 * resource.
	 */
	OnClickListener fblistener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			System.gc();
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (gas.getNetworkStatus().equalsIgnoreCase(
					"Not connected to Internet")) {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
			} else {

				Log.i("------", ">samplesoft");

				String url = (String) getText(R.string.FACEBOOK_LINK);

				
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				if (i.resolveActivity(getPackageManager()) != null) {
					startActivity(i);
				} else {
					Toast.makeText(mContext, R.string.app_not_available,
							Toast.LENGTH_LONG).show();
				}
			}
		}

	};

	/**
	 * Feedback email to the address in the emailaddress resource. The body lists the app name,
	 * version code and name, code base version, device model, manufacturer and OS release, and a
	 * chooser lets the user pick the mail app.
	 */
	OnClickListener emaillistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			System.gc();
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (gas.getNetworkStatus().equalsIgnoreCase(
					"Not connected to Internet")) {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
			} else {

				String s = (String) getText(R.string.app_name);
				String subject = "Feedback for " + s + " application";
				String emailAddress = (String) getText(R.string.emailaddress);

				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(getPackageName(),
							0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;

				String applicationName = "Application Name: " + s + "\n";
				String versionCodeint = "Version Code: " + versionCode + "\n";
				String versionNamestr = "Version Name: " + versionName + "\n";
				String codeBaseVersion = "Code Base Version: "
						+ (String) getText(R.string.code_base_version) + "\n";

				String phoneModel = "Phone Model " + Build.MODEL + "\n";
				String PhoneManufacturer = "Phone Manufacturer: "
						+ Build.MANUFACTURER.toUpperCase() + "\n";
				String SoftwareVersionAndroId = "Software Version: "
						+ Build.VERSION.RELEASE + "\n";
				// ACTION_SEND with type text/plain and an EXTRA_EMAIL array is the form mail apps
				// read recipients, subject and body from.
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { emailAddress });
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

				emailIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"Hi,\n\nMy Device Specification\n"
										+ applicationName + versionCodeint
										+ versionNamestr + codeBaseVersion
										+ phoneModel + PhoneManufacturer
										+ SoftwareVersionAndroId);

				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent.createChooser(emailIntent,
							"FeedBack Us"));
				} else {
					Toast.makeText(mContext, R.string.app_not_available,
							Toast.LENGTH_LONG).show();
				}
			}

		}
	};

	/**
	 * After the same connectivity check, opens a star dialog. Three to five stars go straight to
	 * the store page, one or two stars ask for feedback first, and "maybe later" just closes it.
	 */
	OnClickListener ratinglistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			System.gc();
			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (gas.getNetworkStatus().equalsIgnoreCase(
					"Not connected to Internet")) {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
			} else {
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
			}
		}
	};

	/**
	 * Low-rating prompt. Yes sends the same device-details feedback email as emaillistener, but to
	 * a fixed address written in the code. No opens the store page anyway.
	 */
	OnClickListener ratingdialogonelistener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					mContext);
			alertDialogBuilder
					.setMessage("Sorry to disappoint you. \nPlease give us suggestions and another chance.\n Wait for its Upgraded Version.");
			alertDialogBuilder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							System.gc();
							String s = (String) getText(R.string.app_name);
							String subject = "Feedback for " + s
									+ " application";
							String emailAddress = "team@samplesoft.example";

							PackageInfo pinfo = null;
							try {
								pinfo = getPackageManager().getPackageInfo(
										getPackageName(), 0);
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}

							int versionCode = pinfo.versionCode;
							String versionName = pinfo.versionName;

							String applicationName = "Application Name: " + s
									+ "\n";
							String versionCodeint = "Version Code: "
									+ versionCode + "\n";
							String versionNamestr = "Version Name: "
									+ versionName + "\n";
							String codeBaseVersion = "Code Base Version: "
									+ (String) getText(R.string.code_base_version)
									+ "\n";

							String phoneModel = "Phone Model " + Build.MODEL
									+ "\n";
							String PhoneManufacturer = "Phone Manufacturer: "
									+ Build.MANUFACTURER.toUpperCase() + "\n";
							String SoftwareVersionAndroId = "Software Version: "
									+ Build.VERSION.RELEASE + "\n";
							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_EMAIL,
									new String[] { emailAddress });

							emailIntent.setType("text/plain");

							emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

							emailIntent
									.putExtra(
											Intent.EXTRA_TEXT,
											"Hi,\n\nMy Device Specification\n"
													+ applicationName
													+ versionCodeint
													+ versionNamestr
													+ codeBaseVersion
													+ phoneModel
													+ PhoneManufacturer
													+ SoftwareVersionAndroId);

							if (emailIntent.resolveActivity(getPackageManager()) != null) {
								startActivity(Intent.createChooser(emailIntent,"FeedBack Us"));
							} else {
								Toast.makeText(mContext,R.string.app_not_available,Toast.LENGTH_LONG).show();
							}

						}
					});
			alertDialogBuilder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								System.gc();
								mActivity.getResources();
								String pack = mActivity.getPackageName();
								Log.i("rating", "res" + pack);
								String url = "market://details?id=" + pack;
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(url));
								if (i.resolveActivity(getPackageManager()) != null) {
									startActivity(i);
								} else {
									Toast.makeText(mContext,R.string.app_not_available,Toast.LENGTH_LONG).show();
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
	 * Two-star prompt with the same Yes and No actions as the one-star prompt and a different
	 * message.
	 */
	OnClickListener ratingdialogtwolistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.i("ratingdialogtwolistener", "ratingdialogtwolistener");
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					mContext);
			alertDialogBuilder
					.setMessage("Is it Ok ? \nPlease send us feedback to make it \nbetter.");
			alertDialogBuilder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							System.gc();

							String s = (String) getText(R.string.app_name);
							String subject = "Feedback for " + s
									+ " application";
							String emailAddress = "team@samplesoft.example";

							PackageInfo pinfo = null;
							try {
								pinfo = getPackageManager().getPackageInfo(
										getPackageName(), 0);
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}

							int versionCode = pinfo.versionCode;
							String versionName = pinfo.versionName;

							String applicationName = "Application Name: " + s
									+ "\n";
							String versionCodeint = "Version Code: "
									+ versionCode + "\n";
							String versionNamestr = "Version Name: "
									+ versionName + "\n";
							String codeBaseVersion = "Code Base Version: "
									+ (String) getText(R.string.code_base_version)
									+ "\n";

							String phoneModel = "Phone Model " + Build.MODEL
									+ "\n";
							String PhoneManufacturer = "Phone Manufacturer: "
									+ Build.MANUFACTURER.toUpperCase() + "\n";
							String SoftwareVersionAndroId = "Software Version: "
									+ Build.VERSION.RELEASE + "\n";
							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_EMAIL,
									new String[] { emailAddress });

							emailIntent.setType("text/plain");

							emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

							emailIntent
									.putExtra(
											Intent.EXTRA_TEXT,
											"Hi,\n\nMy Device Specification\n"
													+ applicationName
													+ versionCodeint
													+ versionNamestr
													+ codeBaseVersion
													+ phoneModel
													+ PhoneManufacturer
													+ SoftwareVersionAndroId);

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
								String pack = mActivity.getPackageName();
								Log.i("rating", "res" + pack);
								String url = "market://details?id=" + pack;
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(url));
								if (i.resolveActivity(getPackageManager()) != null) {
									startActivity(i);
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
	 * Dismisses the rating dialog held in dlg. Any exception is caught and printed.
	 */
	OnClickListener maybelistener = new OnClickListener() {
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
	 * Three, four and five stars all open the store listing directly, with the same
	 * resolveActivity check and toast fallback.
	 */
	OnClickListener ratingsitelistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				System.gc();
				mActivity.getResources();
				String pack = mActivity.getPackageName();
				Log.i("rating", "res" + pack);
				String url = "market://details?id=" + pack;
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				if (i.resolveActivity(getPackageManager()) != null) {
					startActivity(i);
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
	 * Opens the how-to-use screen without finishing, so back returns here.
	 */
	OnClickListener htuselistener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			System.gc();
			if(gas.isTablet()){
				startActivity(new Intent(
						"com.vellanex.algebraandvectoralgebra.howToUseActivityforSetting"));
			}else{
				startActivity(new Intent(
						"com.vellanex.algebraandvectoralgebra.howToUseActivityforSetting_slab"));
			}
		}
	};

	/**
	 * Shares a recommendation after the connectivity check. The recipient list holds one empty
	 * address for the user to fill in, and the subject and body name the app from the app_name
	 * resource.
	 */
	OnClickListener emailtofriendlistener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			NetworkStatus ns = new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if (gas.getNetworkStatus().equalsIgnoreCase(
					"Not connected to Internet")) {
				Toast.makeText(getBaseContext(),
						getString(R.string.network_error), Toast.LENGTH_LONG)
						.show();
			} else {
				String s = (String) getText(R.string.app_name);
				String subject = "Have a look at " + s + " application.";
				String emailAddress = "";

				PackageInfo pinfo = null;
				try {
					pinfo = getPackageManager().getPackageInfo(getPackageName(),
							0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;

				BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);

				String body = "I like " + s + ", a Samplesoft application.\n\n";

				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { emailAddress });

				emailIntent.setType("text/plain");

				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

				emailIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"Hello Friend ,\n\n"
										+ body
										+ "I think you should use this application.\n\nIt will be helpful for you.\n\n");

				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent
							.createChooser(emailIntent, "Email to Friend"));
				} else {
					Toast.makeText(mContext, R.string.app_not_available,
							Toast.LENGTH_LONG).show();
				}
			}

		}
	};

	/**
	 * Shows a dialog whose WebView is built in code, added to mainlayoutsetting, and loaded with
	 * the about page from the assets folder. The client always returns true, so links inside the
	 * page never navigate.
	 */
	OnClickListener aboutuslistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc = new WebView(mContext);
			aboutdisc.setWebViewClient(new WebViewClient() {

				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					Log.i("REdirect Url", url);
					String lowerUrl = url.toLowerCase();
					// Drops the first 7 characters, the length of "mailto:", so "mailto:someone"
					// yields "someone" as the recipient. The address is lower-cased along with the
					// URL.
					String newurl = lowerUrl.substring(7);
					Log.i("REdirect Url", newurl);
					// contains rather than startsWith, so a mailto link anywhere in the URL is
					// treated as email.
					if (lowerUrl.contains("mailto:")) {
						try {
							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_EMAIL,
									new String[] { newurl });
							emailIntent.setType("text/plain");
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
							emailIntent.putExtra(Intent.EXTRA_TEXT, "");
							startActivity(Intent.createChooser(emailIntent,
									"Send Email"));
						} catch (Exception e) {
							Toast.makeText(mContext,
									"Email Not Configured", 2)
									.show();
						}
					} else if (lowerUrl.startsWith("tel:")) {
						try {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(lowerUrl));
							startActivity(callIntent);
						} catch (Exception e) {
							Toast.makeText(mContext,
									"Sorry to make a Call",
									2).show();
						}
					}
					return true;
				}
			});

			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strAboutUs));
			url = "file:///android_asset/vellanex00welcome_1.html";
			aboutdisc.loadUrl(url);

			ll1.addView(aboutdisc);
			dlg.show();

		}
	};

	/**
	 * Keeps every link inside the same WebView by loading it there and reporting the URL as
	 * handled.
	 */
	private class MyWebViewClient extends WebViewClient {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	/**
	 * Same dialog as about, with the disclaimer header and disclaimer_1.html. Its WebView client
	 * handles mailto and tel links the same way and blocks all other navigation.
	 */
	OnClickListener disclaimerlistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc = new WebView(mContext);
			aboutdisc.setWebViewClient(new WebViewClient() {

				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					Log.i("REdirect Url", url);
					String lowerUrl = url.toLowerCase();
					String newurl = lowerUrl.substring(7);
					Log.i("REdirect Url", newurl);
					if (lowerUrl.contains("mailto:")) {
						try {
							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_EMAIL,
									new String[] { newurl });
							emailIntent.setType("text/plain");
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
							emailIntent.putExtra(Intent.EXTRA_TEXT, "");
							startActivity(Intent.createChooser(emailIntent,
									"Send Email"));
						} catch (Exception e) {
							Toast.makeText(mContext,
									"Email Not Configured", 2)
									.show();
						}
					} else if (lowerUrl.startsWith("tel:")) {
						try {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(lowerUrl));
							startActivity(callIntent);
						} catch (Exception e) {
							Toast.makeText(mContext,
									"Sorry to make a Call",
									2).show();
						}
					}
					return true;
				}
			});

			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strDisclaimer));
			url = "file:///android_asset/disclaimer_1.html";
			aboutdisc.loadUrl(url);

			ll1.addView(aboutdisc);
			dlg.show();

		}
	};

	/**
	 * Same dialog again, with the help and support header and page. Links inside the page follow
	 * the same mailto, tel and blocked-navigation rules.
	 */
	OnClickListener helpandsupportlistener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc = new WebView(mContext);
			aboutdisc.setWebViewClient(new WebViewClient() {

				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					Log.i("REdirect Url", url);
					String lowerUrl = url.toLowerCase();
					String newurl = lowerUrl.substring(7);
					Log.i("REdirect Url", newurl);
					if (lowerUrl.contains("mailto:")) {
						try {
							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_EMAIL,
									new String[] { newurl });
							emailIntent.setType("text/plain");
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
							emailIntent.putExtra(Intent.EXTRA_TEXT, "");
							startActivity(Intent.createChooser(emailIntent,
									"Send Email"));
						} catch (Exception e) {
							Toast.makeText(mContext,
									"Email Not Configured", 2)
									.show();
						}
					} else if (lowerUrl.startsWith("tel:")) {
						try {
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse(lowerUrl));
							startActivity(callIntent);
						} catch (Exception e) {
							Toast.makeText(mContext,
									"Sorry to make a Call",
									2).show();
						}
					}
					return true;
				}
			});

			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strHelpandSupport));
			url = "file:///android_asset/help00and00support_1.html";
			aboutdisc.loadUrl(url);

			ll1.addView(aboutdisc);
			dlg.show();
			
		}
	};

	/**
	 * Shortens the user name. On tablets a name longer than 8 characters keeps 8 plus "..."; on
	 * phones a name longer than 7 keeps only 5. "Guestuser" (9 characters) shows as "Guestuse..."
	 * on a tablet and "Guest..." on a phone.
	 */
	public void subheader(String str) {
		if(gas.isTablet()){
			if (str.length() > 8) {
				str = str.substring(0, 8);
				str = str + "...";
			}
		}else{
			if (str.length() > 7) {
				str = str.substring(0, 5);
				str = str + "...";
			}
		}
		user_text.setText(str);
	}

	/**
	 * Capitalizes the first letter of each space-separated word, lower-cases the rest, and keeps
	 * runs of spaces. "hello  world" splits into "hello", "" and "world" and becomes "Hello
	 * World". An empty name returns an empty string.
	 */
	private String TitleCase(String input) {
	    StringBuilder titleCase= new StringBuilder(input.length());
	    
	    	String[] arr = input.split(" ");
	    	for (String word : arr) {
	    		 if(!word.isEmpty()){
	              titleCase.append( word.substring(0, 1).toUpperCase() );
	              titleCase.append( word.substring(1).toLowerCase() );
	    		 }
	              // A space follows each piece until the result reaches the input's length, so the
	              // last word gets none. An empty piece from a double space adds only its space.
	              if(titleCase.length() != input.length()){
	              titleCase.append(" ");
	              }
	          }
	   
	    return titleCase.toString();

	}

}
