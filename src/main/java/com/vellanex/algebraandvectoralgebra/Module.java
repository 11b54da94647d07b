/*
 * Shows the chapters of the first app object in Global.winobj as tappable tiles, along with an
 * overall progress bar, a user avatar menu and a side drawer of share, feedback, info and reset
 * actions. onCreate picks a layout for the device class, fills the header and user name, may run a
 * one-shot sync, calls circle() to build the tiles and calls init() to wire the drawer. Progress,
 * login state and purchase state come from SharedPreferences keys built from Global.appid and
 * userKey. Each navigation first sets gas.setStatemanage(1), and onPause then finishes this
 * activity. A Timer redraws the tiles once after eight seconds, and onDestroy cancels it.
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
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * View references live in fields because onCreate, circle(), init() and the listeners all reassign
 * and read them. The module_inflater_* fields are overwritten on every pass of circle()'s loops,
 * so after a build they point at the views of the last tile. Click handlers never use those
 * fields; they work from the View passed to onClick and its id.
 */
public class Module extends Activity
{
	/**
	 * Intrinsic height and width of R.drawable.first, read only in the zigzag branch of circle().
	 * They set the vertical anchor points and margins of the tiles, for example bottomLayoutPoint
	 * = screenHeight/2 - imageHeight/3 - 20.
	 */
	private float imageHeight = 0,imageWidth=0;
	private TextView headerTextModule,communicationheader,headerTextModulex;
	ImageView home_imageView_tutorial;
	private TextView user_text;
	private FrameLayout framlayout;
	private TextView mTxvSeekBarValue;
	int width;
	private LinearLayout ll1,toptextlayout,bottomtextlayout,modeluParent,modeluParentsub,bigImageCirclell_module,homelauout;
	private SharedPreferences sharedPreferences,sp;
	private ImageView user_imageView,module_inflater_bottomtext_imageView;
	private TextView module_inflater_bottomtext_textView,resetText,shareText,emailText,rateitText,facebookText,youtubeText;
	private TextView emailtofriendText,aboutText,aboutusText,disclaimerText,howtouseText,helpText,morefromwagmobText,relateappsText;
	private ImageButton resetImage;
	private ImageButton emailImage,rateitImage,facebookImage,emailtofriendImage,aboutusImage,disclaimerImage,helpImage,howtouseImage;
	private LinearLayout fb,youtube,email,rating,Emailtofri,aboutus,disclaimer,helpandsupport,mylay,module_inflater_bottomtext_layout,module_inflater_bottomtext_imageView_ll;
	private ImageView signout,user_setting,track;
	private LinearLayout htuse;
	RelativeLayout reset;
	/**
	 * Screen size in pixels, plus the slab zigzag anchors that circle() derives from it.
	 * centerPointSlab is width/2 and middleForDots is width/7. On a 1080 px wide screen these are
	 * 540 and about 154.3, so each connector gets a left margin of (int)385.7 = 385.
	 */
	private float displaymetricsheight,displaymetricswidth,centerPointSlab,middleForDots;
	/**
	 * count is the 1-based chapter index walked by the zigzag while-loops, and it is left one past
	 * the last chapter when a loop ends. totalItems is assigned from the item count in ParseXML.
	 * The zigzag loops use it to offset text-view ids and to recognise the last tile.
	 */
	private int count,totalItems;
	/**
	 * Parallel arrays filled by ParseXML: index i holds the id and the Title of the i-th <item>
	 * element in the asset XML.
	 */
	int[] totalIdArray;
	String[] totalTitleArray;
	ScrollView scrollView;
	private LinearLayout module_central_ll,parent,parent_parent,module_central_llxx,module_central_gridllxx;
	private float bottomLayoutPoint,upperLayoutPoint;
	AlertDialog ob;
	/**
	 * Set to true in onCreate. It selects the scrolling list branch of circle(); the else branch
	 * builds the zigzag layout from display metrics.
	 */
	private boolean isLinear;
	Context mContext;
	private Activity mActivity;
	SimpleSideDrawer slide_me;
	ImageView tracking_module,setting_imageView,module_inflater_bottomtext_lockimageView;
	String output,input;
	ImageButton star1,star2,star3,star4,star5,mayblater;
	private String userKey;
	SharedPreferences.Editor editor,e;
	Runnable r;
	private GridView module_central_grid_view;
	ProgressBar progress;
	CustomGridAdapter adapter;
	Handler hand = new Handler();
	/**
	 * java.util.Timer runs its tasks on its own background thread. The scheduled task therefore
	 * hops back with runOnUiThread before touching any view, and onDestroy cancels the timer.
	 */
	private final Timer t1 = new Timer();
	private LinearLayout module_central_grid_layout;
	private ImageView grid_view;
	String url="";
	private Dialog dialog,dlg;
	ArrayList<GridBean> gridArray =new ArrayList<>();
	
	/**
	 * True while the list container is visible. GridViewListener flips it each time it swaps the
	 * list container and the grid container.
	 */
	boolean layoutvisibility=true;
	
	/**
	 * Scroll step used by circle(): it scrolls to (grayCirclePlace-1) tile widths. At the initial
	 * value 0 the target is negative, and both ScrollView and HorizontalScrollView clamp a
	 * negative scrollTo to the start.
	 */
	int grayCirclePlace = 0;
	
	/**
	 * The application object, cast in onCreate. It supplies the device class (isTablet,
	 * getScreenInches, getDensity), holds the statemanage flag that onPause reads, and takes the
	 * navigation-context setters called before each activity switch.
	 */
	private GlobalApplicationClass gas;
	/**
	 * Output size of the rounded avatar bitmap. getRoundedShape sets it on every call, choosing by
	 * device class.
	 */
	int targetWidth,targetHeight;

	// on parent layout focus det width and height to set progress width and position.
	@Override
		public void onWindowFocusChanged(boolean hasFocus) {

			// Runs once the window is laid out, because parent.getWidth() is still 0 while
			// onCreate runs. hasFocus is not checked, so the work also repeats when focus is lost.
			// It recalculates progress first and then reads the stored overall percentage into the
			// field i. The bar width is width*i/100, with the multiplication before the division
			// so that integer division does not truncate to 0. For example, a 600 px parent at 40%
			// gives 240 px.
			super.onWindowFocusChanged(hasFocus);
			PercentageCalculation pc = new PercentageCalculation(mContext);
			pc.calculation();
			width = parent.getWidth();
			// The key must match, character for character, the one the progress code writes,
			// including the spelling "toatal". A missing key yields 0, which gives an empty bar
			// and "0%".
			i = sharedPreferences.getInt("toatalModulePercentage_"+Global.appid+"_"+userKey,0);
			Log.e("", "in onWindowFocusChanged i "+i);
			mTxvSeekBarValue.setText(i+"%");

			// On tablets the bar width first loses 5 px: a 605 px parent at 40% gives
			// ((605-5)*40)/100 = 240 px. On phones the full width is used.
			if(gas.isTablet())
			{
				LayoutParams params = new LayoutParams(((width-5)*i)/100, LayoutParams.WRAP_CONTENT);
				mylay.setLayoutParams(params);

			}
			else
			{
				LayoutParams params = new LayoutParams((width*i)/100, LayoutParams.WRAP_CONTENT);
				mylay.setLayoutParams(params);
			}
			mylay.invalidate();
			// parent_parent holds the percentage label. On tablets it wraps its content at every
			// percentage. On phones it wraps below 15%; from 15% on it takes the bar width, so 720
			// px at 20% gives 144 px.
			if(gas.isTablet())
			{
				if(i<4)
				{
					LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					parent_parent.setLayoutParams(params1);
				}
				else
				{
					LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					parent_parent.setLayoutParams(params1);
				}

			}
			else
			{
				if(i<15)
				{
					LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					parent_parent.setLayoutParams(params1);
				}
				else
				{
					LayoutParams params1 = new LayoutParams((width*i)/100,LayoutParams.WRAP_CONTENT);
					parent_parent.setLayoutParams(params1);
				}
			}
			parent_parent.invalidate();
		}

	int i;
	/**
	 * Swaps between the list container and the grid container on each click and records which one
	 * is showing in layoutvisibility. The two containers are found in onCreate.
	 */
	View.OnClickListener GridViewListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(layoutvisibility)
			{
				module_central_gridllxx.setVisibility(View.VISIBLE);
				module_central_llxx.setVisibility(View.GONE);
				layoutvisibility = false;
			}
			else
			{
				module_central_llxx.setVisibility(View.VISIBLE);
				module_central_gridllxx.setVisibility(View.GONE);
				layoutvisibility = true;
			}
		}
	};

	/**
	 * The whole setup sits in one try block, so an exception logs a stack trace and stops the
	 * remaining setup steps. init() and the guest-progress handling after the block still run.
	 * Steps that need the content view, such as findViewById calls, must follow setContentView.
	 * circle() must follow the lookups of the progress views it does not build itself.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);

			// The side drawer is created before the content view and is given its behind-view
			// layout right after the matching main layout is chosen. setting_imageView later
			// toggles it open or closed.
			slide_me = new SimpleSideDrawer(this);

			gas = (GlobalApplicationClass) getApplicationContext();
			// Layout choice by device class. A tablet under 9 inches with density below 320 gets
			// module_small_tab_hd; one with density 320 or more gets module_small_tab. A tablet of
			// 9 inches or more gets module, and any non-tablet gets module_slab with the slab
			// drawer layout. For example, an 8-inch tablet at density 240 gets
			// module_small_tab_hd.
			if(gas.isTablet())
			{
				if(gas.getScreenInches()<9)
				{
					if(gas.getDensity() < 320)
					{
						setContentView(R.layout.module_small_tab_hd);
					}
					else
					{
						setContentView(R.layout.module_small_tab);
					}
				}
				else
				{
					setContentView(R.layout.module);
				}
				slide_me.setRightBehindContentView(R.layout.left_menu);
			}
			else
			{
				setContentView(R.layout.module_slab);
				slide_me.setRightBehindContentView(R.layout.left_menu_slab);
			}

			modeluParent = (LinearLayout) findViewById(R.id.modeluParent);
			modeluParent.setOnTouchListener(new OnTouchListener() 
			{
				// Consumes all touches on the parent layout.
				@Override
				public boolean onTouch(View pV, MotionEvent pM)
				{
					pM.getAction();
					return true;
				} 
			});	

			//GridView start

			module_central_llxx = (LinearLayout) findViewById(R.id.module_central_llxx);
			// These containers hold the two alternative presentations that GridViewListener
			// switches between; only one is VISIBLE at a time.
			module_central_gridllxx = (LinearLayout) findViewById(R.id.module_central_gridllxx);
			module_central_grid_view = (GridView) findViewById(R.id.module_central_gridll);


			//GridView end


			modeluParentsub = (LinearLayout) findViewById(R.id.modeluParentsub);
			// As with modeluParent, returning true marks every touch event that reaches this
			// layout as handled, so such events go no further up the view hierarchy.
			modeluParentsub.setOnTouchListener(new OnTouchListener() 
			{
				@Override
				public boolean onTouch(View pV, MotionEvent pM)
				{
					pM.getAction();
					return true;
				}
			});


			// mContext and mActivity must be set before anything below runs, because
			// PercentageCalculation, UpdatedSynkString and every dialog builder and listener
			// receive them.
			mContext = this;
			mActivity = this;
			isLinear = true;

			headerTextModule = (TextView)findViewById(R.id.headerTextModule);
			headerTextModule.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

			communicationheader = (TextView) findViewById(R.id.communicationheader) ;
			communicationheader.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

			homelauout = (LinearLayout) findViewById(R.id.homelauout);
			home_imageView_tutorial = (ImageView) findViewById(R.id.home_imageView_tutorial);
			
			// When Global.comboornot is false, the tutorial button and home layout are hidden with
			// INVISIBLE, which keeps their space in the layout, while the button stays findable
			// for the listener below.
			if(!Global.comboornot)
			{
				home_imageView_tutorial.setVisibility(View.INVISIBLE);
				homelauout.setVisibility(View.INVISIBLE);
			}


			// Records the state-manage flag so that onPause also finishes this activity. It then
			// opens the tablet or slab variant of the sales-train activity by intent action.
			home_imageView_tutorial.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					gas.setStatemanage(1);
					if(gas.isTablet())
					{
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
					}
					else
					{
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));
					}
					finish();
				}

			});


			user_text = (TextView)findViewById(R.id.user_text);
			user_text.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

			headerTextModulex = (TextView)findViewById(R.id.headerTextModulex);
			headerTextModulex.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

			// The app title is cut to a limit that depends on the device class, and "..." is
			// appended. The limit is 30 characters on tablets under 9 inches, 55 on larger
			// tablets, 20 on high-resolution slabs and 15 on other slabs. For example, a
			// 40-character title on a small tablet becomes its first 30 characters plus "...", 33
			// in all.
			String str = Global.winobj.appobj.get(0).getApptitle();
			if(gas.isTablet())
			{
				if(gas.getScreenInches()<9)
				{
					if(str.length()>30)
					{
						str = str.substring(0, 30);
						str = str+"...";
					}
					headerTextModule.setText(str);
				}
				else
				{
					if(str.length()>55)
					{
						str = str.substring(0, 55);
						str = str+"...";
					}
					headerTextModule.setText(str);	
				}
			}
			else
			{
				if(gas.isSlabVaryWithHighResolution())
				{
					if(str.length()>20)
					{
						str = str.substring(0, 20);
						str = str+"...";
					}

				}
				else
				{

					if(str.length()>15)
					{
						str = str.substring(0, 15);
						str = str+"...";
					}

				}
				headerTextModule.setText(str);
			}

			// A pending sync request: update mode is set, the sync XML is built, the sync call is
			// made, and Global.senddata is cleared so the work runs once per request.
			if(Global.senddata==1)
			{
				gas.setUpdateOrReset("update");
				new PercentageCalculation(mContext).createSynkXML();
				UpdatedSynkString x = new UpdatedSynkString(mContext);
				x.UpdatedSynkStringCall();
				Global.senddata = 0;
			}

			// Whenever isSlabWithHighResolution() is false, the header texts get fixed point sizes
			// of 12, and the user name 10, in place of their layout sizes.
			if(!gas.isSlabWithHighResolution())
			{
				headerTextModule.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
				headerTextModulex.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
				communicationheader.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
				user_text.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
			}

			bigImageCirclell_module = (LinearLayout) findViewById(R.id.bigImageCirclell_module);
			// The "m3learning_sharedPreferences" file holds user identity, login flags and all
			// progress keys. The separate "subscription" file is read for "status" in the tile
			// listeners.
			sharedPreferences=getSharedPreferences("m3learning_sharedPreferences",MODE_PRIVATE);

			editor = sharedPreferences.edit();

			sp=getSharedPreferences("subscription", MODE_PRIVATE);
			e=sp.edit();

			// The user key is read once. Every per-user key built later in this activity uses this
			// cached value, even after a listener clears user_key in preferences.
			userKey=sharedPreferences.getString("user_key","");

			// Global.resetall asks for a progress wipe when this screen opens. reset() is bounded
			// by gas.getTotalModule() and by the stored subchepterlength_ counts, so it only
			// clears what setuserprograss or earlier code recorded. The flag is then cleared so
			// the wipe happens once.
			if(Global.resetall==1)
			{
				reset();
				Global.resetall = 0;
			}

			// The stored display name, or the strUser string when none is stored, is title-cased
			// and then shortened by subheader(). subheader() writes to user_text, so it has to run
			// after user_text is found above.
			String name = sharedPreferences.getString("user_name_"+userKey,getString(R.string.strUser));
			name=TitleCase(name);
			subheader(name);

			// Guests get their per-chapter item counts recorded at once, which reset() and the
			// progress code then depend on.
			if(sharedPreferences.getBoolean("GuestLogin",false))
			{
				setuserprograss();
			}

			user_imageView = (ImageView) findViewById(R.id.user_imageView);

			// Marks that a tile build is pending a refresh. The timer task below rebuilds the
			// tiles once if this flag is still true when it fires, then clears it.
			editor.putBoolean("layoutloda"+Global.appid, true);
			editor.commit();


			setting_imageView  = (ImageView) findViewById(R.id.setting_imageView);

			setting_imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					slide_me.toggleRightDrawer();
				}
			});

			tracking_module =(ImageView) findViewById(R.id.tracking_module);
			tracking_module.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					gas.setStatemanage(1);
					gas.setClassNameComeFrom("Module");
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

			// The avatar is stored as a Base64 string. If the decode gives no bitmap, or no string
			// is stored, the placeholder circle is shown and the circle itself becomes the menu
			// target. If decoding succeeds, the rounded image is shown and the image view becomes
			// the menu target.
			String previouslyEncodedImage = sharedPreferences.getString("image_data_"+userKey, "");
			if(!previouslyEncodedImage.equalsIgnoreCase(""))
			{
				byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

				if(bitmap!=null)
				{
					bigImageCirclell_module.setBackgroundResource(R.drawable.user_circle);
					user_imageView.setImageBitmap(getRoundedShape(bitmap));
					user_imageView.setOnClickListener(userimagelistener);
				}
				else
				{
					bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);
					bigImageCirclell_module.setOnClickListener(userimagelistener);
				}
			}
			else
			{
				bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);
				bigImageCirclell_module.setOnClickListener(userimagelistener);
			}

			// Progress is recalculated before circle(), which reads the modulePercentage_ values
			// to choose the completed look of each tile.
			PercentageCalculation pc = new PercentageCalculation(mContext); 
			pc.calculation();

			// These views are found here because onWindowFocusChanged sizes and fills them later.
			// They have to exist before the window first gains focus.
			mTxvSeekBarValue = (TextView) findViewById(R.id.txvSeekBarValue);
			parent = (LinearLayout) findViewById(R.id.parent);
			parent_parent = (LinearLayout) findViewById(R.id.parent_parent);
			mylay =(LinearLayout)findViewById(R.id.mylay);

			circle();

			// One-shot task fired 8000 ms after creation. It rebuilds the tiles on the UI thread
			// only if the layoutloda flag for this app is still true, then stores false so later
			// checks skip the rebuild.
			t1.schedule(new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(sharedPreferences.getBoolean("layoutloda"+Global.appid, false))
							{
								circle();
								editor.putBoolean("layoutloda"+Global.appid, false);
								editor.commit();
							}

						}
					});
				}
			}, 8000);
		} 
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// init() runs outside the try block, so the drawer is wired even when setup above failed
		// partway. For a guest in combo mode with Global.gaustloginprograss set, progress is wiped
		// once and the flag cleared. For a guest outside combo mode, the item counts are
		// recomputed.
		init();
		if(sharedPreferences.getBoolean("GuestLogin",false))
		{
			if(Global.comboornot)
			{
				if(Global.gaustloginprograss)
				{
					reset();
					Global.gaustloginprograss=false;
				}
			}
			else
			{
				setuserprograss();
			}
		}
		
		
	}


	/**
	 * Rebuilds every chapter tile from Global.winobj.appobj.get(0).getChepterlist(). Each tile
	 * image gets the 1-based chapter index as its view id. Click handlers read that id back, store
	 * it as currentModule_ and pass id-1 to gas.setTagIdModule as a 0-based index. The container
	 * is emptied first so that repeat calls from the timer and from onActivityResult do not
	 * duplicate tiles.
	 */
	void circle()
	{
		if(isLinear)
		{
			// Tablet list: a horizontal strip built from R.layout.child. After layout, it scrolls
			// by density*280 px per step. At density 2.0 with grayCirclePlace 3, that is 2.0*280*2
			// = 1120 px.
			if(gas.isTablet())
			{
				final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

				final DisplayMetrics dm = getResources().getDisplayMetrics();

				final float densityDpi = dm.density;
				horizontalScrollView.post(new Runnable() {
					public void run() {
						horizontalScrollView.scrollTo((int)(densityDpi*280*(grayCirclePlace-1)), 0);
					}
				});
				LinearLayout module_central_ll = (LinearLayout) findViewById(R.id.module_central_ll);
				ImageView trophy_gold_trophy =(ImageView) findViewById(R.id.trophy_gold_trophy);

				try{
					module_central_ll.removeAllViews();
				}catch (Exception e) {
					e.printStackTrace();
				}
				for(int count=1; count<=Global.winobj.appobj.get(0).getChepterlist().size(); count++)
				{
					LayoutInflater inflater = (LayoutInflater) getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
					View  child = inflater.inflate(R.layout.child, null);

					ImageView leftimg = (ImageView)child.findViewById(R.id.leftimg);
					// The first tile hides its left connector, since nothing comes before it, and
					// opens its chapter with no login or purchase check.
					if(count==1)
					{
						leftimg.setVisibility(View.INVISIBLE);

						module_inflater_bottomtext_imageView_ll =(LinearLayout)child.findViewById(R.id.module_inflater_bottomtext_imageView_ll);
						module_inflater_bottomtext_imageView_ll.setTag(count);


						module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);
						module_inflater_bottomtext_imageView.setId(count);
						progress = (ProgressBar) child.findViewById(R.id.progress);
						// Server mode loads getTilespath() + image name + "_1.png" through
						// setImage, with "yes" or "no" telling it whether the chapter counts as
						// complete. The stored percentage is rounded first, so 99.5 counts as
						// complete and 99.4 does not. Local mode hides the spinner and looks up
						// the drawable named image name + "_1".
						if(Global.serversideornot)
						{
							input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview()+"_1.png";
							if(Math.round(sharedPreferences.getFloat("modulePercentage_"+Global.appid+"_"+count+"_"+userKey, 0))>=100)
							{
								GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+input, module_inflater_bottomtext_imageView,"module" , progress, "yes");
							}
							else
							{
								GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+input, module_inflater_bottomtext_imageView,"module" , progress, "no");
							}
						}
						else
						{
							progress.setVisibility(View.GONE);
							input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview();
							int imageId = getResources().getIdentifier(input+"_1", "drawable",getPackageName());
							Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), imageId);
							if(Math.round(sharedPreferences.getFloat("modulePercentage_"+Global.appid+"_"+count+"_"+userKey, 0))>=100)
							{
								// Local tiles of completed chapters get a green ring drawn by
								// getRoundedCornerBitmap, which also adds 8 px to each dimension.
								largeIcon = getRoundedCornerBitmap(largeIcon, Color.parseColor("#008000"));
							}
							module_inflater_bottomtext_imageView.setImageBitmap(largeIcon);

						}

						module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								gas.setTagIdModule(v.getId()-1);
								Log.d("module id", "module id"+v.getId());
								editor.putInt("currentModule_"+userKey,v.getId());
								editor.commit();


								gas.setStatemanage(1);
								if(gas.isTablet())
								{
									startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
								}
								else
								{
									startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
								}
								finish();
							}
						});

						module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
						module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
						module_inflater_bottomtext_textView.setId(count);
						if(gas.getScreenInches()<9)
						{
							module_inflater_bottomtext_textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
						}
						module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubtitle());

						module_central_ll.addView(child);
					}
					else
					{
						leftimg.setVisibility(View.VISIBLE);

						module_inflater_bottomtext_imageView_ll =(LinearLayout)child.findViewById(R.id.module_inflater_bottomtext_imageView_ll);
						module_inflater_bottomtext_imageView_ll.setTag(count);
						progress=(ProgressBar)child.findViewById(R.id.progress);
						module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);
						module_inflater_bottomtext_imageView.setId(count);
						if(Global.serversideornot)
						{
							input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview()+"_1.png";
							if(Math.round(sharedPreferences.getFloat("modulePercentage_"+Global.appid+"_"+count+"_"+userKey, 0))>=100)
							{
								GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+input, module_inflater_bottomtext_imageView,"module" , progress, "yes");
							}
							else
							{
								GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+input, module_inflater_bottomtext_imageView,"module" , progress, "no");
							}
						}
						else
						{
							progress.setVisibility(View.GONE);
							input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview();
							int imageId = getResources().getIdentifier(input+"_1", "drawable",getPackageName());
							Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), imageId);	
							if(Math.round(sharedPreferences.getFloat("modulePercentage_"+Global.appid+"_"+count+"_"+userKey, 0))>=100)
							{
								largeIcon = getRoundedCornerBitmap(largeIcon, Color.parseColor("#008000"));
							}
							module_inflater_bottomtext_imageView.setImageBitmap(largeIcon);

						}
						// Gating for tablet tiles 2 and up. A guest gets a sign-in dialog. A
						// signed-in user opens chapter 2 freely, and later chapters only when the
						// inapp flag for this app is true. Otherwise the purchase flow starts with
						// request code 1, and onActivityResult rebuilds the tiles when it returns.
						module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Log.d("module id", "module id"+v.getId());

								gas.setTagIdModule(v.getId()-1);

								editor.putInt("currentModule_"+userKey,v.getId());
								editor.commit();
								String status = sp.getString("status", "");
								// Choosing Sign In clears the guest flag and user_key and commits
								// them before the login activity starts, so the next screen sees a
								// logged-out state. Cancel only closes the dialog.
								if(sharedPreferences.getBoolean("GuestLogin",false))
								{
									ob = new AlertDialog.Builder(mActivity)
											.setMessage("You need to login for further access!")
											.setCancelable(false)
											.setPositiveButton("Sign In", new DialogInterface.OnClickListener() 
											{

												@Override
												public void onClick(DialogInterface dialog, int id) 
												{

													editor.putBoolean("GuestLogin",false);
													editor.putString("user_key", "");
													editor.commit();
													

													startActivity(new Intent("com.vellanex.algebraandvectoralgebra.loginActivity"));
													finish();
												}
											})
											.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
											{

												@Override
												public void onClick(DialogInterface dialog, int which)
												{
													ob.cancel();
												}
											}).show();
								}
								else
								{
									if(v.getId()==2)
									{
										gas.setStatemanage(1);
										if(gas.isTablet())
										{
											startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
										}
										else
										{
											startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
										}
										finish();
									}
									else
									{
										if(sharedPreferences.getBoolean("inapp"+Global.appid, false))
										{
											gas.setStatemanage(1);
											if(gas.isTablet())
											{
												startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
											}
											else
											{
												startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
											}
											finish();
										}
										else
										{
											gas.setFromWhereSubscriptionCall("Module");
											// The market name picks the purchase screen: one
											// particular market value opens InAppActivity by
											// class, and any other value uses the MasterInAppClass
											// intent action. Both report back through
											// onActivityResult.
											if(Global.market.equalsIgnoreCase("kindle"))
											{
												startActivityForResult(new Intent(getBaseContext(), InAppActivity.class), 1);
											}
											else
											{
												startActivityForResult(new Intent("com.vellanex.algebraandvectoralgebra.MasterInAppClass"), 1);
											}
										}

									}
								}
							}
						});

						module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
						module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
						module_inflater_bottomtext_lockimageView = (ImageView) child.findViewById(R.id.module_inflater_uppertext_lockimageView);
						module_inflater_bottomtext_textView.setId(count);
						if(gas.getScreenInches()<9)
						{
							module_inflater_bottomtext_textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
						}
						module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubtitle());

						// Lock badges are looked up by drawable name. A guest sees yellow on
						// chapter 2 and red from chapter 3 on. A signed-in user without the inapp
						// flag sees red from chapter 3 on. Any other tile keeps whatever image the
						// child layout defines.
						if(sharedPreferences.getBoolean("GuestLogin",false))
						{
							if(count==2)
							{
								int imageId = getResources().getIdentifier("yellowlock", "drawable",getPackageName());
								module_inflater_bottomtext_lockimageView.setImageResource(imageId);
							}
							else if(count>2)
							{
								int imageId = getResources().getIdentifier("redlock", "drawable",getPackageName());
								module_inflater_bottomtext_lockimageView.setImageResource(imageId);
							}
						}
						else
						{
							if(count>2)
							{
								if(!sharedPreferences.getBoolean("inapp"+Global.appid, false))
								{
									int imageId = getResources().getIdentifier("redlock", "drawable",getPackageName());
									module_inflater_bottomtext_lockimageView.setImageResource(imageId);
								}
							}
						}

						module_central_ll.addView(child);
					}

				}
				// The trophy opens the certificate only when totalmodulepercentagewithalltask_
				// equals exactly 100. Any other value, including a missing key read as 0, shows a
				// toast.
				trophy_gold_trophy.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Log.d("module id", "module id"+v.getId());
						if(sharedPreferences.getInt("totalmodulepercentagewithalltask_"+Global.appid+"_"+userKey, 0)==100)
						{
							gas.setStatemanage(1);
							if(gas.isTablet())
							{
								startActivity(new Intent("com.vellanex.algebraandvectoralgebra.certificate"));
							}
							else
							{
								startActivity(new Intent("com.vellanex.algebraandvectoralgebra.certificate_slab"));
							}
							finish();
						}
						else
						{
							Toast.makeText(getBaseContext(), "Please complete all the levels", Toast.LENGTH_LONG).show();
						}
					}
				});



			}
			else
			{
				// Phone list: a vertical ScrollView built from R.layout.child_slab, scrolled by
				// density*180 px per step. At density 3.0 with grayCirclePlace 2, that is 540 px.
				scrollView =(ScrollView) findViewById(R.id.scrollView);

				DisplayMetrics dm = getResources().getDisplayMetrics();

				float densityDpi = dm.density;
				scrollView.post(new Runnable() {
					public void run() {
						scrollView.scrollTo(0, (int)(densityDpi*180*(grayCirclePlace-1)));                      
					}
				});

				LinearLayout module_central_ll = (LinearLayout) findViewById(R.id.module_central_ll);
				try{
					module_central_ll.removeAllViews();
				}catch (Exception e) {
					e.printStackTrace();
				}


				for(int count=1; count<=Global.winobj.appobj.get(0).getChepterlist().size(); count++)
				{
					LayoutInflater inflater = (LayoutInflater) getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
					View  child = inflater.inflate(R.layout.child_slab, null);
					
					module_inflater_bottomtext_imageView_ll =(LinearLayout)child.findViewById(R.id.module_inflater_bottomtext_imageView_ll);
					module_inflater_bottomtext_imageView_ll.setTag(count);

					progress=(ProgressBar)child.findViewById(R.id.progress);
					module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);
					module_inflater_bottomtext_imageView.setId(count);

					if(Global.serversideornot)
					{
						input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview()+"_1.png";
						if(Math.round(sharedPreferences.getFloat("modulePercentage_"+Global.appid+"_"+count+"_"+userKey, 0))>=100)
						{
							GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+input, module_inflater_bottomtext_imageView,"module" , progress, "yes");
						}
						else
						{
							GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+input, module_inflater_bottomtext_imageView,"module" , progress, "no");
						}
					}
					else
					{
						progress.setVisibility(View.GONE);
						input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview();
						int imageId = getResources().getIdentifier(input+"_1", "drawable",getPackageName());
						Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), imageId);
						if(Math.round(sharedPreferences.getFloat("modulePercentage_"+Global.appid+"_"+count+"_"+userKey, 0))>=100)
						{
							largeIcon = getRoundedCornerBitmap(largeIcon, Color.parseColor("#008000"));
						}
						module_inflater_bottomtext_imageView.setImageBitmap(largeIcon);

					}

					module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Log.d("module id", "module id"+v.getId());

							gas.setTagIdModule(v.getId()-1);

							editor.putInt("currentModule_"+userKey,v.getId());
							editor.commit();

							String status = sp.getString("status", "");
							// The phone gating differs from the tablet list. A guest can open only
							// chapter 1 and gets the sign-in dialog on any other tile. A signed-in
							// user opens chapters 1 and 2 freely, and the rest need the inapp flag
							// or go through the purchase flow.
							if(sharedPreferences.getBoolean("GuestLogin",false))
							{
								if(v.getId()==1)
								{
									gas.setStatemanage(1);
									if(gas.isTablet())
									{
										startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
									}
									else
									{
										startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
									}
									finish();
								}
								else
								{
									ob = new AlertDialog.Builder(mActivity)
											.setMessage("You need to login for further access!")
											.setCancelable(false)
											.setPositiveButton("Sign In", new DialogInterface.OnClickListener() 
											{
												@Override
												public void onClick(DialogInterface dialog, int id) 
												{

													editor.putBoolean("GuestLogin",false);
													editor.putString("user_key", "");
													editor.commit();
													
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
											})
											.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
											{

												@Override
												public void onClick(DialogInterface dialog, int which)
												{
													ob.cancel();	    
												}
											}).show();

								}
							}
							else
							{
								if(v.getId()<=2)
								{
									gas.setStatemanage(1);
									if(gas.isTablet())
									{
										startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
									}
									else
									{
										startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
									}
									finish();
								}
								else
								{
									if(sharedPreferences.getBoolean("inapp"+Global.appid, false))
									{
										gas.setStatemanage(1);
										if(gas.isTablet())
										{
											startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
										}
										else
										{
											startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
										}
										finish();
									}
									else
									{
										gas.setFromWhereSubscriptionCall("Module");
										if(Global.market.equalsIgnoreCase("kindle"))
										{
											startActivityForResult(new Intent(getBaseContext(), InAppActivity.class), 1);
										}
										else
										{
											startActivityForResult(new Intent("com.vellanex.algebraandvectoralgebra.MasterInAppClass"), 1);
										}
									}
								}
							}
						}
					});

					module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
					module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
					module_inflater_bottomtext_textView.setId(count);
					module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubtitle());


					module_inflater_bottomtext_lockimageView = (ImageView) child.findViewById(R.id.module_inflater_uppertext_lockimageView);
					if(sharedPreferences.getBoolean("GuestLogin",false))
					{
						if(count==2)
						{
							int imageId = getResources().getIdentifier("yellowlock", "drawable",getPackageName());
							module_inflater_bottomtext_lockimageView.setImageResource(imageId);
						}
						else if(count>2)
						{
							int imageId = getResources().getIdentifier("redlock", "drawable",getPackageName());
							module_inflater_bottomtext_lockimageView.setImageResource(imageId);
						}
					}
					else
					{
						if(count>2)
						{
							if(!sharedPreferences.getBoolean("inapp"+Global.appid, false))
							{
								int imageId = getResources().getIdentifier("redlock", "drawable",getPackageName());
								module_inflater_bottomtext_lockimageView.setImageResource(imageId);
							}
						}
					}


					module_central_ll.addView(child);

				}

				// The phone trophy lives in the main layout, so it is found by id and only gets a
				// listener attached; it is not built here.
				ImageView leftimg =(ImageView)findViewById(R.id.gold_trophy_slab_imageview);
				leftimg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.d("module id", "module id"+v.getId());
						if(sharedPreferences.getInt("totalmodulepercentagewithalltask_"+Global.appid+"_"+userKey, 0)==100)
						{
							gas.setStatemanage(1);
							if(gas.isTablet())
							{
								startActivity(new Intent("com.vellanex.algebraandvectoralgebra.certificate"));
							}
							else
							{
								startActivity(new Intent("com.vellanex.algebraandvectoralgebra.certificate_slab"));
							}
							finish();
						}
						else
						{
							Toast.makeText(getBaseContext(), "Please complete all the levels", Toast.LENGTH_LONG).show();
						}
					}
				});
			}

		}
		else
		{
			// Zigzag layout. Tiles alternate between a lower row (odd chapters) and an upper row
			// (even chapters), with a connector ImageView after each tile. Every placement comes
			// from screen size, the first drawable's size and fixed pixel offsets.
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

			displaymetricsheight = displaymetrics.heightPixels; // Device Height
			displaymetricswidth = displaymetrics.widthPixels;   // Device Width

			Drawable d=getResources().getDrawable(R.drawable.first);
			imageHeight = d.getIntrinsicHeight();  // 1st obj Height
			imageWidth = d.getIntrinsicWidth();    // 1st obj Width

			Log.e("", "Values : "+displaymetricsheight+" "+displaymetricswidth+" "+imageHeight+" "+imageWidth);

			if(gas.isTablet())
			{
				module_central_ll = (LinearLayout) findViewById(R.id.module_central_ll);
				module_central_ll.removeAllViewsInLayout();

				framlayout = (FrameLayout) findViewById(R.id.framlayout);

				toptextlayout = (LinearLayout) findViewById(R.id.toptextlayout);
				toptextlayout.removeAllViewsInLayout();

				bottomtextlayout = (LinearLayout) findViewById(R.id.bottomtextlayout);
				bottomtextlayout.removeAllViewsInLayout();

				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 

				// Worked example: screen height 1200 and image height 150 give bottomLayoutPoint =
				// 600 - 50 - 20 = 530 and upperLayoutPoint = 530 - 225 - 20 = 285.
				bottomLayoutPoint = (displaymetricsheight/2)-(imageHeight/3)-20;  // gray circle position
				upperLayoutPoint = bottomLayoutPoint-((imageHeight*3)/2) - 20;

				params1.leftMargin = (int)(imageWidth/4);

				// With the example numbers above and an image width of 150, a small tablet places
				// the first lower tile at 530 + 50 + 25 = 605 px from the top; a large tablet
				// places it at 530 + 50 - 80 = 500 px.
				if(gas.getScreenInches()<9)
				{
					params1.topMargin = (int)(bottomLayoutPoint+(imageWidth/3)+25);    
				}
				else
				{
					params1.topMargin = (int)(bottomLayoutPoint+(imageWidth/3)-80);
				}
				// params1 always carries the margins for the next tile to be added. Each iteration
				// adds its tile with the params1 prepared by the previous iteration, then builds a
				// new params1 for the opposite row before moving on.
				count=1;

				while(count<=Global.winobj.appobj.get(0).getChepterlist().size())
				{
					if(count%2==1)
					{
						View child ;
						if(gas.getScreenInches()<9)
						{
							child = getLayoutInflater().inflate(R.layout.moduleinflate_bottomtext_smalltab, null);
						}
						else
						{
							child = getLayoutInflater().inflate(R.layout.moduleinflate_bottomtext, null);
						}

						module_inflater_bottomtext_layout = (LinearLayout)child.findViewById(R.id.module_inflater_bottomtext_layout);
						module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_imageView);
						module_inflater_bottomtext_lockimageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_lockimageView);

						module_inflater_bottomtext_imageView.setId(count);
						progress=(ProgressBar)child.findViewById(R.id.progress);

						// Odd (lower-row) tile image. Server mode passes the bare image name to
						// setImage, with no "_1.png" suffix. Local mode decodes the drawable of
						// that name and adds a lime ring when the SubchepterDoneOrNot_ flag is
						// true, rather than checking the percentage.
						if(Global.serversideornot)
						{
							input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview();

							if(Math.round(sharedPreferences.getFloat("modulePercentage_"+Global.appid+"_"+count+"_"+userKey, 0))>=100)
							{
								GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+input, module_inflater_bottomtext_imageView,"module" , progress, "yes");
							}
							else
							{
								GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+input, module_inflater_bottomtext_imageView,"module" , progress, "no");
							}
						}
						else
						{
							input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview();

							int imageId = getResources().getIdentifier(input, "drawable",getPackageName());
							Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),imageId);


							if(sharedPreferences.getBoolean("SubchepterDoneOrNot_"+Global.appid+"_"+count+"_"+userKey, false))
							{
								largeIcon = getRoundedCornerBitmap(largeIcon, Color.parseColor("#9ebf16"));
							}
							module_inflater_bottomtext_imageView.setImageBitmap(largeIcon);
						}

						Log.e("imageWidth", "imageWidth"+imageWidth);

						// Chapter titles are separate 300 px wide TextViews stacked in
						// bottomtextlayout. Fixed left margins of 0 for the first, 265 for counts
						// below 8 and 257 after that keep each title roughly under its tile.
						LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(300, LayoutParams.WRAP_CONTENT);

						TextView textview = new TextView(this);
						textview.setGravity(Gravity.CENTER_HORIZONTAL);
						textview.setText(Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubtitle());
						textview.setTextColor(Color.parseColor("#787374"));
						textview.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
						textview.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

						params.topMargin = (int)(bottomLayoutPoint+imageHeight-10);

						if(count==1)
						{
							params.leftMargin = 0;
						}
						else if(count<8)
						{
							params.leftMargin = 265;
						}
						else
						{
							params.leftMargin = 257;
						}

						bottomtextlayout.addView(textview,params);

						// On the lower row every tile except the first gets a red lock for guests,
						// and for signed-in users without the inapp flag.
						if(sharedPreferences.getBoolean("GuestLogin",false))
						{
							if(count!=1)
							{
								int imageId = getResources().getIdentifier("redlock", "drawable",getPackageName());
								module_inflater_bottomtext_lockimageView.setImageResource(imageId);
							}
						}
						else
						{
							if(count!=1)
							{
								if(!sharedPreferences.getBoolean("inapp"+Global.appid, false))
								{
									int imageId = getResources().getIdentifier("redlock", "drawable",getPackageName());
									module_inflater_bottomtext_lockimageView.setImageResource(imageId);
								}
							}
						}

						if(count!=1)
						{
							Log.e("module ", "if done "+count);
							// A zero-length animation held at alpha 1 with fillAfter, so the tile
							// is drawn fully opaque while the animation stays attached.
							AlphaAnimation alpha = new AlphaAnimation(1F, 1F);
							alpha.setDuration(0);
							alpha.setFillAfter(true);
							module_inflater_bottomtext_imageView.startAnimation(alpha);
							// Lower-row tiles after the first never open freely. A guest gets the
							// sign-in dialog, and a signed-in user needs the inapp flag or goes to
							// the purchase flow.
							module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									gas.setTagIdModule(v.getId()-1);

									editor.putInt("currentModule_"+userKey,v.getId());
									editor.commit();
									String status = sp.getString("status", "");

									if(sharedPreferences.getBoolean("GuestLogin",false))
									{
										ob = new AlertDialog.Builder(mActivity)

												.setMessage(getString(R.string.strneedtologin))
												.setCancelable(false)
												.setPositiveButton("Sign In", new DialogInterface.OnClickListener() 
												{

													@Override
													public void onClick(DialogInterface dialog, int id) 
													{
														editor.putBoolean("GuestLogin",false);
														editor.putString("user_key", "");
														editor.commit();
														startActivity(new Intent("com.vellanex.algebraandvectoralgebra.loginActivity"));
														finish();
													}
												})
												.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
												{

													@Override
													public void onClick(DialogInterface dialog, int which)
													{
														ob.cancel();
													}
												}).show();
									}
									else 
									{
										if(sharedPreferences.getBoolean("inapp"+Global.appid, false))
										{
											gas.setStatemanage(1);
											if(gas.isTablet())
											{
												startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
											}
											else
											{
												startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
											}
											finish();
										}
										else
										{
											gas.setFromWhereSubscriptionCall("Module");
											if(Global.market.equalsIgnoreCase("kindle"))
											{
												startActivityForResult(new Intent(getBaseContext(), InAppActivity.class), 1);
											}
											else
											{
												startActivityForResult(new Intent("com.vellanex.algebraandvectoralgebra.MasterInAppClass"), 1);
											}
										}
									}
								}
							});
						}
						else
						{
							AlphaAnimation alpha = new AlphaAnimation(1F, 1F);
							alpha.setDuration(0);
							alpha.setFillAfter(true);
							module_inflater_bottomtext_imageView.startAnimation(alpha);
							module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									gas.setTagIdModule(v.getId()-1);
									editor.putInt("currentModule_"+userKey,v.getId());
									editor.commit();
									gas.setStatemanage(1);
									if(gas.isTablet())
									{
										startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
									}
									else
									{
										startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
									}
									finish();
								}
							});
						}

						module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
						module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
						// Text ids are offset by totalItems + 1 so that they stay clear of the
						// tile-image ids 1..n. With totalItems 10, chapter 3's text gets id 14.
						module_inflater_bottomtext_textView.setId(count+totalItems+1);
						module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubtitle());

						module_central_ll.addView(child,params1);

						// A connector follows every lower tile. The last tile (count ==
						// totalItems) uses a different top margin. Attaching a listener, even an
						// empty one, makes the connector clickable, so taps on it are consumed
						// there.
						if(count!=totalItems)
						{
							ImageView linearimage = new ImageView (this);
							linearimage.setTag(count);

							gas.getScreenInches();

							linearimage.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
								}
							});

							params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 

							if(gas.getScreenInches()<9)
							{
								params1.topMargin =(int)(((displaymetricsheight/2)-(imageHeight/3))-25);
							}
							else
							{
								params1.topMargin =(int)(((displaymetricsheight/2)-(imageHeight/2))-80);
							}
							module_central_ll.addView(linearimage,params1);
						}
						else
						{
							ImageView linearimage = new ImageView (this);
							linearimage.setTag(count);

							linearimage.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
								}
							});

							params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 

							if(gas.getScreenInches()<9)
							{
								params1.topMargin = (int)((displaymetricsheight/2)-(imageHeight/3));
							}
							else
							{
								params1.topMargin = (int)(((displaymetricsheight)/2)-(imageHeight/2)-100);
							}
							module_central_ll.addView(linearimage,params1);
						}

						// Prepares params1 for the following even tile on the upper row:
						// upperLayoutPoint + 135 on small tablets and + 50 on large ones. With
						// upperLayoutPoint 285, those are 420 and 335.
						params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						params1.leftMargin = params1.leftMargin;

						if(gas.getScreenInches()<9)
						{
							params1.topMargin = ((int)upperLayoutPoint+135);
						}
						else
						{
							params1.topMargin = ((int)upperLayoutPoint+50);
						}
					}
					else
					{
						View child;
						if(gas.getScreenInches()<9)
						{
							child = getLayoutInflater().inflate(R.layout.moduleinflate_uppertext_smalltab, null);
						}
						else
						{
							child = getLayoutInflater().inflate(R.layout.moduleinflate_uppertext, null);
						}

						module_inflater_bottomtext_layout = (LinearLayout)child.findViewById(R.id.module_inflater_uppertext_layout);
						module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_uppertext_imageView);
						module_inflater_bottomtext_lockimageView = (ImageView) child.findViewById(R.id.module_inflater_uppertext_lockimageView);

						module_inflater_bottomtext_imageView.setId(count);

						progress=(ProgressBar)child.findViewById(R.id.progress);

						input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview();

						// output is the image name up to the first '.', so the name must contain a
						// dot; without one, indexOf returns -1 and substring(0, -1) throws.
						output = input.substring(0, input.indexOf('.'));

						// Upper-row tiles always load from the server tile path, whatever
						// Global.serversideornot holds.
						if(Math.round(sharedPreferences.getFloat("modulePercentage_"+Global.appid+"_"+count+"_"+userKey, 0))>=100)
						{
							GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+input, module_inflater_bottomtext_imageView,"module" , progress, "yes");
						}
						else
						{
							GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+input, module_inflater_bottomtext_imageView,"module" , progress, "no");
						}

						LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(300, LayoutParams.WRAP_CONTENT);

						TextView textview=new TextView(this);
						textview.setGravity(Gravity.CENTER_HORIZONTAL);
						textview.setText(Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubtitle());
						textview.setTextColor(Color.parseColor("#787374"));
						textview.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
						textview.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

						params.topMargin = (int)upperLayoutPoint-10;

						// Upper titles in toptextlayout use fixed left margins: 275 below count 7,
						// 255 below 15, then 258.
						if(count<7)
						{
							params.leftMargin = 275;
						}
						else if(count<15)
						{
							params.leftMargin = 255;
						}
						else
						{
							params.leftMargin = 258;
						}

						toptextlayout.addView(textview,params);

						// On the upper row a guest sees yellow on chapter 2 and red from 4 on. A
						// signed-in user without the inapp flag sees red from chapter 4 on.
						if(sharedPreferences.getBoolean("GuestLogin",false))
						{
							if(count==2)
							{
								int imageId = getResources().getIdentifier("yellowlock", "drawable",getPackageName());
								module_inflater_bottomtext_lockimageView.setImageResource(imageId);
							}
							else if(count>2)
							{
								int imageId = getResources().getIdentifier("redlock", "drawable",getPackageName());
								module_inflater_bottomtext_lockimageView.setImageResource(imageId);
							}
						}
						else
						{
							if(count>2)
							{
								if(!sharedPreferences.getBoolean("inapp"+Global.appid, false))
								{
									int imageId = getResources().getIdentifier("redlock", "drawable",getPackageName());
									module_inflater_bottomtext_lockimageView.setImageResource(imageId);
								}
							}
						}

						if(count!=1)
						{
							Log.e("module ", "else done "+count);
							AlphaAnimation alpha = new AlphaAnimation(1F, 1F);
							alpha.setDuration(0);
							alpha.setFillAfter(true);
							module_inflater_bottomtext_imageView.startAnimation(alpha);
							module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									gas.setTagIdModule(v.getId()-1);
									editor.putInt("currentModule_"+userKey,v.getId());
									editor.commit();
									String status = sp.getString("status", "");
									if(sharedPreferences.getBoolean("GuestLogin",false))
									{
										ob = new AlertDialog.Builder(mActivity)

												.setMessage("You need to login for further access!")
												.setCancelable(false)
												.setPositiveButton("Sign In", new DialogInterface.OnClickListener() 
												{

													@Override
													public void onClick(DialogInterface dialog, int id) 
													{
														editor.putBoolean("GuestLogin",false);
														editor.putString("user_key", "");
														editor.commit();
														startActivity(new Intent("com.vellanex.algebraandvectoralgebra.loginActivity"));
														finish();
													}
												})
												.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
												{
													public void onClick(DialogInterface dialog, int which)
													{
														ob.cancel();
													}
												}
														).show();
									} 
									else
									{
										// For a signed-in user, chapter 2 opens without the
										// purchase check; other upper-row chapters need the inapp
										// flag or go through the purchase flow.
										if(v.getId()==2)
										{
											gas.setStatemanage(1);
											if(gas.isTablet())
											{
												startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
											}
											else
											{
												startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
											}
											finish();
										}
										else
										{
											if(sharedPreferences.getBoolean("inapp"+Global.appid, false))
											{
												gas.setStatemanage(1);
												if(gas.isTablet())
												{
													startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
												}
												else
												{
													startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
												}
												finish();
											}
											else
											{
												gas.setFromWhereSubscriptionCall("Module");

												if(Global.market.equalsIgnoreCase("kindle"))
												{
													startActivityForResult(new Intent(getBaseContext(), InAppActivity.class), 1);
												}
												else
												{
													startActivityForResult(new Intent("com.vellanex.algebraandvectoralgebra.MasterInAppClass"), 1);
												}
											}
										}
									}
								}
							});
						}
						else
						{
							AlphaAnimation alpha = new AlphaAnimation(1F, 1F);
							alpha.setDuration(0);
							alpha.setFillAfter(true);
							module_inflater_bottomtext_imageView.startAnimation(alpha);
							module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									gas.setTagIdModule(v.getId()-1);
									editor.putInt("currentModule_"+userKey,v.getId());
									editor.commit();
									gas.setStatemanage(1);
									if(gas.isTablet())
									{
										startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
									}
									else
									{
										startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
									}
									finish();
									finish();
								}
							});
						}

						module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_uppertext_textView);
						module_inflater_bottomtext_textView.setId(count+totalItems+1);
						module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
						module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubtitle());

						module_central_ll.addView(child,params1);

						// A connector follows every upper tile, including the last one, and uses
						// the upper-row connector margin.
						ImageView linearimage=new ImageView (this);
						linearimage.setTag(count);

						gas.getScreenInches();

						linearimage.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v)
							{
							}
						});

						params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 

						if(gas.getScreenInches()<9)
						{
							params1.topMargin =(int)(((displaymetricsheight/2)-(imageHeight/3))-25);
						}
						else
						{
							params1.topMargin =(int)(((displaymetricsheight/2)-(imageHeight/2))-80);
						}
						module_central_ll.addView(linearimage,params1);

						// Prepares params1 for the next odd tile on the lower row. On small
						// tablets that is the same margin the first tile used.
						params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						params1.leftMargin = params1.leftMargin;

						if(gas.getScreenInches()<9)
						{
							params1.topMargin = ((int)(bottomLayoutPoint+(imageWidth/3)+25));
						}
						else
						{
							params1.topMargin = ((int)(displaymetricsheight/2)-100);
						}        		
					}
					count++;
				}

				// After the loop, count is the chapter total plus one. The trophy opens the
				// certificate only when toatalModulePercentage_ equals exactly 100.
				ImageView trophy = new ImageView (this);
				trophy.setTag(count);
				trophy.setBackgroundResource(R.drawable.gold_trophy);
				trophy.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(sharedPreferences.getInt("toatalModulePercentage_"+Global.appid+"_"+userKey, 0)==100)
						{
							gas.setStatemanage(1);
							if(gas.isTablet())
							{
								startActivity(new Intent("com.vellanex.algebraandvectoralgebra.certificate"));
							}
							else
							{
								startActivity(new Intent("com.vellanex.algebraandvectoralgebra.certificate_slab"));
							}
							finish();
						}
						else
						{
							Toast.makeText(getBaseContext(), "Please complete all the levels", Toast.LENGTH_LONG).show();
						}	
					}
				});   

				params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// An even count means the last tile sat on the lower row, so the trophy goes to
				// the upper position; otherwise it goes down with a -60 px left margin. For
				// example, 5 chapters leave count at 6 and place the trophy on the upper row.
				if(count%2==0)
				{
					if(gas.getScreenInches()<9)
					{
						params1.topMargin = ((int)upperLayoutPoint + 160);
					}
					else
					{
						params1.topMargin = ((int)upperLayoutPoint + 30);	
					}
				}
				else
				{
					params1.leftMargin=params1.leftMargin-60;

					if(gas.getScreenInches()<9)
					{
						params1.topMargin =(int)(((displaymetricsheight/2)-(imageHeight/3))-25);
					}
					else
					{
						params1.topMargin =(int)(((displaymetricsheight/2)-(imageHeight/2))+25);    
					}
				}
				module_central_ll.addView(trophy,params1);
			}
			else
			{
				module_central_ll = (LinearLayout) findViewById(R.id.module_central_ll);
				module_central_ll.removeAllViewsInLayout();

				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 

				// Center line of the screen(Slab)
				centerPointSlab = displaymetricswidth/2;

				// The slab zigzag stacks tiles vertically. Odd chapters use a right-text layout
				// and even chapters a left-text layout. Every connector is offset to
				// centerPointSlab - middleForDots, and each tile's params1 has zero margins.
				middleForDots = displaymetricswidth/7;

				params1.leftMargin = 0;

				params1.topMargin = 0;

				count=1;

				while(count<=Global.winobj.appobj.get(0).getChepterlist().size())
				{
					if(count%2==1)
					{
						View child  = getLayoutInflater().inflate(R.layout.moduleinflate_righttext, null);
						module_inflater_bottomtext_layout = (LinearLayout)child.findViewById(R.id.module_inflater_righttext_layout);
						module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_righttext_imageView);
						module_inflater_bottomtext_lockimageView = (ImageView) child.findViewById(R.id.module_inflater_bottomtext_lockimageView);

						// The lock badge gets the same id as the tile image. Click handlers read
						// ids only from the image they are attached to, so the clash does not
						// reach navigation.
						module_inflater_bottomtext_lockimageView.setId(count);
						module_inflater_bottomtext_imageView.setId(count);
						progress=(ProgressBar)child.findViewById(R.id.progress);

						input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview();

						output = input.substring(0, input.indexOf('.'));

						// Slab tiles always load from the server tile path. As elsewhere, a
						// rounded stored percentage of 100 or more marks the chapter complete.
						if(Math.round(sharedPreferences.getFloat("modulePercentage_"+Global.appid+"_"+count+"_"+userKey, 0))>=100)
						{
							GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+input, module_inflater_bottomtext_imageView,"module" , progress, "yes");
						}
						else
						{
							GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+input, module_inflater_bottomtext_imageView,"module" , progress, "no");
						}

						// Lock rules match the upper tablet row: a guest sees yellow on chapter 2
						// and red beyond, and a signed-in user without the inapp flag sees red
						// from chapter 3 on. On this odd row, chapter 2 never occurs.
						if(sharedPreferences.getBoolean("GuestLogin",false))
						{
							if(count==2)
							{
								int imageId = getResources().getIdentifier("yellowlock", "drawable",getPackageName());
								module_inflater_bottomtext_lockimageView.setImageResource(imageId);
							}
							else if(count>2)
							{
								int imageId = getResources().getIdentifier("redlock", "drawable",getPackageName());
								module_inflater_bottomtext_lockimageView.setImageResource(imageId);
							}
						}
						else
						{
							if(count>2)
							{
								if(!sharedPreferences.getBoolean("inapp"+Global.appid, false))
								{
									int imageId = getResources().getIdentifier("redlock", "drawable",getPackageName());
									module_inflater_bottomtext_lockimageView.setImageResource(imageId);
								}
							}
						}

						if(count!=1)
						{
							Log.e("module ", "if done "+count);
							AlphaAnimation alpha = new AlphaAnimation(1F, 1F);
							alpha.setDuration(0);
							alpha.setFillAfter(true);
							module_inflater_bottomtext_imageView.startAnimation(alpha);
							// Odd slab tiles after the first go to a guest sign-in dialog that
							// opens the slab sign-in activity. A signed-in user needs the inapp
							// flag or goes to the purchase flow.
							module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									gas.setTagIdModule(v.getId()-1);

									editor.putInt("currentModule_"+userKey,v.getId());
									editor.commit();

									String status = sp.getString("status", "");

									if(sharedPreferences.getBoolean("GuestLogin",false))
									{
										ob = new AlertDialog.Builder(mActivity)
												.setMessage("You need to login for further access!")
												.setCancelable(false)
												.setPositiveButton("Sign In", new DialogInterface.OnClickListener() 
												{

													@Override
													public void onClick(DialogInterface dialog, int id) 
													{
														editor.putBoolean("GuestLogin",false);
														editor.putString("user_key", "");
														editor.commit();
														startActivity(new Intent("com.vellanex.algebraandvectoralgebra.createAccountAndSignInActivity_slab"));
														finish();
													}
												})
												.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
												{

													@Override
													public void onClick(DialogInterface dialog, int which)
													{
														ob.cancel();
													}
												}).show();
									}
									else
									{
										if(sharedPreferences.getBoolean("inapp"+Global.appid, false))
										{
											gas.setStatemanage(1);
											if(gas.isTablet())
											{
												startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
											}
											else
											{
												startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
											}
											finish();
										}
										else
										{
											gas.setFromWhereSubscriptionCall("Module");
											if(Global.market.equalsIgnoreCase("kindle"))
											{
												startActivityForResult(new Intent(getBaseContext(), InAppActivity.class), 1);
											}
											else
											{
												startActivityForResult(new Intent("com.vellanex.algebraandvectoralgebra.MasterInAppClass"), 1);
											}
										}
									}
								}
							});
						}
						else
						{
							AlphaAnimation alpha = new AlphaAnimation(1F, 1F);
							alpha.setDuration(0);
							alpha.setFillAfter(true);
							module_inflater_bottomtext_imageView.startAnimation(alpha);
							module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									gas.setTagIdModule(v.getId()-1);

									editor.putInt("currentModule_"+userKey,v.getId());
									editor.commit();

									gas.setStatemanage(1);
									if(gas.isTablet())
									{
										startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
									}
									else
									{
										startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
									}
									finish();

									finish();
								}
							});
						}

						module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_righttext_textView);
						module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
						module_inflater_bottomtext_textView.setTextColor(Color.parseColor("#787374"));
						// Slab titles take a 12 pt size only when isSlabWithHighResolution() is
						// false; otherwise the layout size stays.
						if(!gas.isSlabWithHighResolution())
						{
							module_inflater_bottomtext_textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
						}
						module_inflater_bottomtext_textView.setId(count+totalItems+1);
						module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubtitle());

						module_central_ll.addView(child,params1);

						// Both branches give the connector the same centred left margin. The
						// last-tile test only splits the code path, not the placement.
						if(count!=totalItems)
						{
							ImageView linearimage = new ImageView (this);
							linearimage.setTag(count);

							linearimage.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
								}
							});

							params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 

							params1.leftMargin = (int)(centerPointSlab - middleForDots);

							module_central_ll.addView(linearimage,params1);
						}
						else
						{
							ImageView linearimage = new ImageView (this);
							linearimage.setTag(count);

							linearimage.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
								}
							});

							params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
							params1.leftMargin = (int)(centerPointSlab - middleForDots);         
							module_central_ll.addView(linearimage,params1);
						}

						params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					}
					else
					{
						View child ;
						child = getLayoutInflater().inflate(R.layout.moduleinflate_lefttext, null);
						module_inflater_bottomtext_layout = (LinearLayout)child.findViewById(R.id.module_inflater_lefttext_layout);
						module_inflater_bottomtext_imageView = (ImageView) child.findViewById(R.id.module_inflater_lefttext_imageView);
						module_inflater_bottomtext_lockimageView = (ImageView) child.findViewById(R.id.module_inflater_lefttext_lockimageView1);

						module_inflater_bottomtext_lockimageView.setId(count);
						module_inflater_bottomtext_imageView.setId(count);

						input = Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubimageview();

						output = input.substring(0, input.indexOf('.'));

						progress=(ProgressBar)child.findViewById(R.id.progress);
						if(Math.round(sharedPreferences.getFloat("modulePercentage_"+Global.appid+"_"+count+"_"+userKey, 0))>=100)
						{
							GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+input, module_inflater_bottomtext_imageView,"module" , progress, "yes");
						} 
						else
						{
							GlobalApplicationClass.getInstance().setImage(Global.serverlink.get(0).getTilespath()+input, module_inflater_bottomtext_imageView,"module" , progress, "no");
						}

						if(sharedPreferences.getBoolean("GuestLogin",false))
						{
							if(count==2)
							{
								int imageId = getResources().getIdentifier("yellowlock", "drawable",getPackageName());
								module_inflater_bottomtext_lockimageView.setImageResource(imageId);
							}
							else if(count>2)
							{
								int imageId = getResources().getIdentifier("redlock", "drawable",getPackageName());
								module_inflater_bottomtext_lockimageView.setImageResource(imageId);
							}
						}
						else
						{
							if(count>2)
							{
								if(!sharedPreferences.getBoolean("inapp"+Global.appid, false))
								{
									int imageId = getResources().getIdentifier("redlock", "drawable",getPackageName());
									module_inflater_bottomtext_lockimageView.setImageResource(imageId);
								}
							}
						}

						if(count!=1)
						{
							Log.e("module ", "else done "+count);
							AlphaAnimation alpha = new AlphaAnimation(1F, 1F);
							alpha.setDuration(0);
							alpha.setFillAfter(true);
							module_inflater_bottomtext_imageView.startAnimation(alpha);
							module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									gas.setTagIdModule(v.getId()-1);

									editor.putInt("currentModule_"+userKey,v.getId());
									editor.commit();
									String status = sp.getString("status", "");
									if(sharedPreferences.getBoolean("GuestLogin",false))
									{
										ob = new AlertDialog.Builder(mActivity)
												.setMessage("You need to login for further access!")
												.setCancelable(false)
												.setPositiveButton("Sign In", new DialogInterface.OnClickListener() 
												{
													@Override
													public void onClick(DialogInterface dialog, int id) 
													{
														editor.putBoolean("GuestLogin",false);
														editor.putString("user_key", "");
														editor.commit();
														startActivity(new Intent("com.vellanex.algebraandvectoralgebra.createAccountAndSignInActivity_slab"));
														finish();
													}
												})
												.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
												{

													@Override
													public void onClick(DialogInterface dialog, int which)
													{
														ob.cancel();
													}
												}).show();
									} 
									else
									{
										// An even slab tile with id 2 opens for a signed-in user
										// without the purchase check; other even tiles need the
										// inapp flag.
										if(v.getId()==2)
										{
											gas.setStatemanage(1);
											if(gas.isTablet())
											{
												startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
											}
											else
											{
												startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
											}
											finish();
										}
										else
										{
											if(sharedPreferences.getBoolean("inapp"+Global.appid, false))
											{
												gas.setStatemanage(1);
												if(gas.isTablet())
												{
													startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
												}
												else
												{
													startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
												}
												finish();
											}
											else
											{
												gas.setFromWhereSubscriptionCall("Module");

												if(Global.market.equalsIgnoreCase("kindle"))
												{
													startActivityForResult(new Intent(getBaseContext(), InAppActivity.class), 1);
												}
												else
												{
													startActivityForResult(new Intent("com.vellanex.algebraandvectoralgebra.MasterInAppClass"), 1);
												}
											}
										}
									}
								}
							});
						}
						else
						{
							AlphaAnimation alpha = new AlphaAnimation(1F, 1F);
							alpha.setDuration(0);
							alpha.setFillAfter(true);
							module_inflater_bottomtext_imageView.startAnimation(alpha);
							module_inflater_bottomtext_imageView.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									gas.setTagIdModule(v.getId()-1);

									editor.putInt("currentModule_"+userKey,v.getId());
									editor.commit();
									String status = sp.getString("status", "");
									if(sharedPreferences.getBoolean("inapp",false))
									{
										gas.setStatemanage(1);
										if(gas.isTablet())
										{
											startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
										}
										else
										{
											startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
										}
										finish();
									}
									else
									{
										gas.setFromWhereSubscriptionCall("Module");

										if(Global.market.equalsIgnoreCase("kindle"))
										{
											startActivityForResult(new Intent(getBaseContext(), InAppActivity.class), 1);
										}
										else
										{
											startActivityForResult(new Intent("com.vellanex.algebraandvectoralgebra.MasterInAppClass"), 1);
										}
									}
								}
							});
						}

						module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_lefttext_textView);
						module_inflater_bottomtext_textView.setId(count+totalItems+1);
						module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
						if(!gas.isSlabWithHighResolution())
						{
							module_inflater_bottomtext_textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
						}
						module_inflater_bottomtext_textView.setTextColor(Color.parseColor("#787374"));

						module_inflater_bottomtext_textView.setText(Global.winobj.appobj.get(0).getChepterlist().get(count-1).getSubtitle());

						module_central_ll.addView(child,params1);

						ImageView linearimage=new ImageView (this);
						linearimage.setTag(count);

						linearimage.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
							}
						});

						params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 

						// The connector after each even tile uses the same offset, so the
						// connector column stays aligned for all tiles.
						params1.leftMargin = (int)(centerPointSlab - middleForDots);     

						module_central_ll.addView(linearimage,params1);

						params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

					}
					count++;
				}
				// As in the tablet zigzag, count is the chapter total plus one here, and the
				// trophy needs toatalModulePercentage_ to equal exactly 100.
				ImageView trophy=new ImageView (this);
				trophy.setTag(count);
				trophy.setBackgroundResource(R.drawable.gold_trophy);
				trophy.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(sharedPreferences.getInt("toatalModulePercentage_"+Global.appid+"_"+userKey, 0)==100)
						{
							gas.setStatemanage(1);
							if(gas.isTablet())
							{
								startActivity(new Intent("com.vellanex.algebraandvectoralgebra.certificate"));
							}
							else
							{
								startActivity(new Intent("com.vellanex.algebraandvectoralgebra.certificate_slab"));
							}
							finish();
						}
						else
						{
							Toast.makeText(getBaseContext(), "Please complete all the levels", Toast.LENGTH_LONG).show();
						}	
					}
				});  

				params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				// An even count means the last tile used the right-text layout, so the trophy sits
				// at the screen centre. Otherwise it moves left to centerPointSlab -
				// 3*middleForDots - 50. On a 1080 px screen that is (int)(540 - 462.9 - 50) = 27
				// px.
				if(count%2!=1)
				{
					params1.leftMargin = (int)(centerPointSlab);
				}
				else
				{
					params1.leftMargin = (int)(centerPointSlab - (middleForDots * 3)-50);
				}

				module_central_ll.addView(trophy,params1);
			}
		}
	}
	
	/**
	 * Records how many trackable items each chapter has, for later use by reset() and the progress
	 * code. The chapter total is stored in gas first, because the loop bound and reset() read it
	 * back.
	 */
	void setuserprograss()
	{
		gas.setTotalModule(Global.winobj.appobj.get(0).getChepterlist().size());
		Log.i("gettotalmodule", "gettotalmodule"+Global.winobj.appobj.get(0).getChepterlist().size());
		int n,totalquiz=0,videosiz;
		for(int i1=1;i1<=gas.getTotalModule();i1++)
		{
			// An item count sums the video list size when videos are enabled, plus one each for
			// quiz, tutorial, card and the standards item. For example, 3 videos, a quiz and a
			// tutorial give 5.
			n=0;
			if(Global.winobj.appobj.get(0).getChepterlist().get(i1-1).isVideobool())
			{
				videosiz=Global.winobj.appobj.get(0).getChepterlist().get(i1-1).getVideolist().size();
				n=n+videosiz;
			}
			if(Global.winobj.appobj.get(0).getChepterlist().get(i1-1).isQuizbool())
			{
				n=n+1;
				totalquiz=totalquiz+1;
			}
			if(Global.winobj.appobj.get(0).getChepterlist().get(i1-1).isTutorialbool())
			{
				n=n+1;
			}
			if(Global.winobj.appobj.get(0).getChepterlist().get(i1-1).isCardbool())
			{
				n=n+1;
			}
			if(Global.winobj.appobj.get(0).getChepterlist().get(i1-1).isKnowstatnderdbool())
			{
				n=n+1;
			}
			// The key ends with a trailing underscore after userKey, and reset() reads it with
			// exactly the same shape. Any change must keep the writer and the reader in step.
			editor.putInt("subchepterlength_"+Global.appid+"_"+i1+"_"+userKey+"_", n);
			editor.commit();
		}
		// The number of chapters that have a quiz, stored once after the loop.
		editor.putInt("totalquiz_"+Global.appid+"_"+userKey+"_", totalquiz);
		editor.commit();
	}
	/** Applies the exit transition animation on tablets. */

	@Override
	public void finish() 
	{
		// Every finish() call passes through here, including those from listeners and from
		// onPause. overridePendingTransition has to follow finish() to apply to this exit.
		super.finish();
		if(gas.isTablet())
		{
			overridePendingTransition(R.anim.animation, R.anim.animation2);
		}
	}

	/**
	 * Crops a bitmap to a circle and rings it with a 6 px stroke in the given colour. The bitmap
	 * must not be null, since its size is read first. Example: a 100x80 input gives a 108x88
	 * output with radius min(40, 50) = 40, centred at (54, 44). The 4 px margin holds the 3 px of
	 * stroke outside the radius.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int color) 
	{
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		int radius = Math.min(h/2, w/2);
		Bitmap output = Bitmap.createBitmap(w+8, h+8, Config.ARGB_8888);

		Paint p = new Paint();
		p.setAntiAlias(true);

		// The opaque circle drawn first becomes the mask. Under SRC_IN the bitmap is kept only
		// where that circle has pixels. The xfermode is then cleared so the ring draws normally on
		// top.
		Canvas c = new Canvas(output);
		c.drawARGB(0, 0, 0, 0);
		p.setStyle(Style.FILL);

		c.drawCircle((w/2)+4, (h/2)+4, radius, p);

		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		c.drawBitmap(bitmap, 4, 4, p);
		p.setXfermode(null);

		p.setStyle(Style.STROKE);
		p.setColor(color);
		p.setStrokeWidth(6);
		c.drawCircle((w/2)+4, (h/2)+4, radius, p);

		return output;
	}


	/**
	 * Builds a popup menu next to the avatar with tracking, user settings and sign-out or sign-in
	 * entries. A new Dialog is built on every tap, and any exception is only logged.
	 */
	OnClickListener userimagelistener=new OnClickListener() {

		@Override
		public void onClick(View v) {
			try
			{
				dialog = new Dialog(mContext,R.style.CustomDialog);

				if(gas.isTablet())
				{
					dialog.setContentView(R.layout.sharediloag);
				}
				else
				{
					dialog.setContentView(R.layout.sharediloag);
				}

				track = (ImageView) dialog.findViewById(R.id.track);
				track.setOnClickListener(tracklistener);

				user_setting = (ImageView) dialog.findViewById(R.id.user_setting);
				// When the GooglePlusLogin flag is set, the settings icon is dimmed to 0.3 alpha
				// and gets no listener, so tapping it does nothing.
				AlphaAnimation alpha = new AlphaAnimation(0.3F,0.3F);
				alpha.setDuration(0);
				alpha.setFillAfter(true);
				if(sharedPreferences.getBoolean("GooglePlusLogin",false))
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
				signout.setBackgroundResource(R.drawable.signout);

				// A guest gets the sign-in icon and listener; everyone else gets sign-out.
				if(sharedPreferences.getBoolean("GuestLogin",false))
				{
					signout.setBackgroundResource(R.drawable.shinin);
					signout.setOnClickListener(siginlistener);
				}
				else
				{
					signout.setBackgroundResource(R.drawable.signout);
					signout.setOnClickListener(signoutlistener);
				}

				dialog.setCanceledOnTouchOutside(true);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				// Offsets are in pixels from the top-right corner, because gravity is RIGHT|TOP:
				// 97,60 on tablets, 85,70 on high-resolution slabs, otherwise 68,58. The
				// transparent window background lets the layout's own shape show.
				WindowManager.LayoutParams WMLP1 = dialog.getWindow().getAttributes();

				if(gas.isTablet())
				{
					WMLP1.x = 97;   //x position
					WMLP1.y = 60;   //y position	
				}
				else if(gas.isSlabVaryWithHighResolution())
				{
					WMLP1.x = 85;   //x position
					WMLP1.y = 70;   //y position
				}
				else
				{
					WMLP1.x = 68;   //x position
					WMLP1.y = 58;   //y position
				}

				WMLP1.gravity = Gravity.RIGHT|Gravity.TOP;
				dialog.getWindow().setAttributes(WMLP1);
				dialog.show();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

		}
	};
	/**
	 * Records Module as the origin, sets the state-manage flag so onPause finishes this activity,
	 * and then opens the tablet or slab tracker.
	 */
	OnClickListener tracklistener =new OnClickListener() {

		@Override
		public void onClick(View v) {
			gas.setClassNameComeFrom("Module");
			gas.setStatemanage(1);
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
	};


	
	
	/**
	 * Same pattern as tracklistener, but it opens the tablet or slab settings activity.
	 */
	OnClickListener usersettinglistener=new OnClickListener() {
		@Override
		public void onClick(View v) {
			gas.setClassNameComeFrom("Module");
			gas.setStatemanage(1);
			if(gas.isTablet())
			{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.settingActivity"));
			}
			else
			{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.settingActivity_slab"));
			}
			finish();
		}
	};
	/**
	 * Clears the guest flag, user_key and the GooglePlusLogin flag in a single commit before the
	 * sign-in screen starts, so that screen starts from a logged-out state.
	 */
	OnClickListener siginlistener =new OnClickListener() {


		@Override
		public void onClick(View v) 
		{
			gas.setClassNameComeFrom("Module");
			editor.putBoolean("GuestLogin",false);
			editor.putString("user_key", "");
			editor.putBoolean("GooglePlusLogin",false);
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
	 * Clears user_key and removes token before anything else. The GooglePlusLogin flag is not
	 * touched by that commit, so it can still be read afterwards. When it is set,
	 * NetworkStatus.signout runs and the flag is then cleared.
	 */
	OnClickListener signoutlistener =new OnClickListener() {

		@Override
		public void onClick(View v) {

			gas.setStatemanage(1);
			editor.putString("user_key", "");
			editor.remove("token");
			editor.commit();

			if(sharedPreferences.getBoolean("GooglePlusLogin",false))
			{
				NetworkStatus ns=new NetworkStatus();
				ns.signout(getBaseContext());
				editor.putBoolean("GooglePlusLogin",false);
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
	/**
	 * Opens the link in R.string.YOUTUBE_LINK. resolveActivity is checked first so that a device
	 * with no handler shows a toast rather than throwing ActivityNotFoundException.
	 */
	OnClickListener youtubelistner = new OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();
			Log.i("call inside", "listnere");
			String url = (String)getText(R.string.YOUTUBE_LINK);
			Intent i1 = new Intent(Intent.ACTION_VIEW);
			i1.setData(Uri.parse(url));
			if(i1.resolveActivity(getPackageManager()) != null) 
			{
				startActivity(i1);
			} 
			else
			{
				Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
			}
		}
	};

	//reset listener
	OnClickListener resetlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ShowDialogForReset();
		}
	};
	/**
	 * The status string is refreshed first, then compared, ignoring case, with the exact text "Not
	 * connected to Internet". Only a different status lets the link in R.string.FACEBOOK_LINK
	 * open.
	 */
	OnClickListener fblistener = new OnClickListener() 
	{
		@Override
		public void onClick(View v) {
			System.gc();
			Log.i("------", ">brightleaf");
			NetworkStatus ns=new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))
			{
				String url = (String)getText(R.string.FACEBOOK_LINK);
				Intent i1 = new Intent(Intent.ACTION_VIEW);
				i1.setData(Uri.parse(url));
				if(i1.resolveActivity(getPackageManager()) != null)
				{
					startActivity(i1);
				}
				else
				{
					Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				Toast.makeText(getBaseContext(),getString(R.string.network_error),Toast.LENGTH_LONG).show();
			}
		}
	};
	//email listener
	OnClickListener emaillistener = new OnClickListener()
	{
		// Composes a feedback email: the subject names the app, and the body lists the app
		// version, code-base version, device model, manufacturer and OS release. It goes through a
		// chooser, and only when a network status other than the offline text is reported.
		@Override
		public void onClick(View argView0) 
		{
			System.gc();

			NetworkStatus ns=new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))
			{
				String appName = (String) getText(R.string.app_name);
				String subject = "Feedback for " + appName + " application";
				String emailAddress = (String)getText(R.string.emailaddress);
				PackageInfo pinfo = null;
				try 
				{
					pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				} 
				catch (NameNotFoundException e)
				{
					e.printStackTrace();
				}
				// The package lookup is for this app's own package name, so the lookup finds it
				// and pinfo is set by the time these fields are read.
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;

				String strString = "Application Name: " + appName + "\n";
				strString += "Version Code: " + versionCode + "\n";
				strString += "Version Name: " + versionName + "\n";
				strString += "Code Base Version: " +(String) getText(R.string.code_base_version) + "\n";
				strString += "Phone Model " + android.os.Build.MODEL + "\n";
				strString += "Phone Manufacturer: "+ android.os.Build.MANUFACTURER.toUpperCase()+ "\n";
				strString += "Software Version: "+ android.os.Build.VERSION.RELEASE+ "\n";
				final Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { emailAddress });
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT,"Hi,\n\nMy Device Specification\n" + strString);
				if(emailIntent.resolveActivity(getPackageManager()) != null) 
				{
					startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
				}
				else
				{
					Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();

				}
			}
			else
			{
				Toast.makeText(getBaseContext(),getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}
		}
	};

	//rating listener

	OnClickListener ratinglistener = new OnClickListener() 
	{
		// Shows a rating dialog. Three to five stars go to the store page, two and one stars open
		// confirmation dialogs, and "maybe later" dismisses the dialog. The dialog is kept in dlg,
		// which the about, disclaimer and help dialogs also reuse.
		@Override
		public void onClick(View v) {
			System.gc();
			NetworkStatus ns=new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))
			{
				dlg = new Dialog(mContext);
				dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dlg.setContentView(R.layout.rating);
				star5=(ImageButton)dlg.findViewById(R.id.fivestar);
				star4=(ImageButton)dlg.findViewById(R.id.fourstar);
				star3=(ImageButton)dlg.findViewById(R.id.threestar);
				star2=(ImageButton)dlg.findViewById(R.id.twostar);
				star1=(ImageButton)dlg.findViewById(R.id.onestar);
				mayblater=(ImageButton)dlg.findViewById(R.id.maybelater);
				star5.setOnClickListener(ratingsitelistener);
				star4.setOnClickListener(ratingsitelistener);
				star3.setOnClickListener(ratingsitelistener);
				star2.setOnClickListener(ratingdialogtwolistener);
				star1.setOnClickListener(ratingdialogonelistener);
				mayblater.setOnClickListener(maybelistener);
				dlg.show();
			}
			else
			{
				Toast.makeText(getBaseContext(),getString(R.string.network_error),Toast.LENGTH_LONG).show();
			}
		}
	};

	OnClickListener ratingdialogonelistener = new OnClickListener()
	{

		@Override
		public void onClick(View arg0) 
		{
			// Show a alert box
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
			alertDialogBuilder.setMessage
			("Sorry to disappoint you." + " \n" + "Please give us suggestions and another chance." + "\n Wait for its Upgraded Version.");
			// Yes sends the same device-report email as emaillistener, but to a fixed address. No
			// opens the store page for this package.
			alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface arg0, int arg1) 
				{
					System.gc();
					String appName = (String) getText(R.string.app_name);
					String subject = "Feedback for " + appName + " application";
					String emailAddress = "team@brightleaf.example";
					PackageInfo pinfo = null;
					try
					{
						pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					}
					catch (NameNotFoundException e) 
					{
						e.printStackTrace();
					}
					int versionCode = pinfo.versionCode;
					String versionName = pinfo.versionName;

					String strString = "Application Name: " + appName + "\n";
					strString += "Version Code: " + versionCode + "\n";
					strString += "Version Name: " + versionName + "\n";
					strString += "Code Base Version: " + (String)getText(R.string.code_base_version) + "\n";
					strString += "Phone Model " + android.os.Build.MODEL + "\n";
					strString += "Phone Manufacturer: " + android.os.Build.MANUFACTURER.toUpperCase()+ "\n";
					strString += "Software Version: " + android.os.Build.VERSION.RELEASE + "\n";

					final Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { emailAddress });
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(Intent.EXTRA_TEXT,"Hi,\n\nMy Device Specification\n" + strString);

					if(emailIntent.resolveActivity(getPackageManager()) != null)
					{
						startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
					} 
					else
					{
						Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();

					}
				}
			});
			alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface arg0, int arg1) 
				{
					try 
					{
						System.gc();
						Resources res=mActivity.getResources();
						String rating=mActivity.getPackageName();
						Log.i("rating", "res"+rating);
						String url = "market://details?id="+rating;
						Intent i1 = new Intent(Intent.ACTION_VIEW);
						i1.setData(Uri.parse(url));
						
						if(i1.resolveActivity(getPackageManager()) != null) 
						{
							startActivity(i1);
						} 
						else 
						{
							Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();

						}
					} 
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
			alertDialogBuilder.show();
		}
	};

	/**
	 * Same flow as the one-star dialog with a milder message: Yes sends feedback by email, and No
	 * opens the store page.
	 */
	OnClickListener ratingdialogtwolistener = new OnClickListener() 
	{

		@Override
		public void onClick(View arg0)
		{
			Log.i("ratingdialogtwolistener","ratingdialogtwolistener");
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
			alertDialogBuilder.setMessage("Is it Ok ?"+" \n"+"Please send us feedback to make it \nbetter.");
			alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1)
				{
					System.gc();
					String appName = (String) getText(R.string.app_name);
					String subject = "Feedback for " + appName + " application";
					String emailAddress = "team@brightleaf.example";
					PackageInfo pinfo = null;
					try {
						pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					} catch (NameNotFoundException e) {
						e.printStackTrace();
					}
					int versionCode = pinfo.versionCode;
					String versionName = pinfo.versionName;

					String strString = "Application Name: " + appName + "\n";
					strString += "Version Code: " + versionCode + "\n";
					strString += "Version Name: " + versionName + "\n";
					strString += "Code Base Version: " + (String)getText(R.string.code_base_version) + "\n";
					strString += "Phone Model " + android.os.Build.MODEL + "\n";
					strString += "Phone Manufacturer: " + android.os.Build.MANUFACTURER.toUpperCase()+ "\n";
					strString += "Software Version: " + android.os.Build.VERSION.RELEASE + "\n";

					final Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { emailAddress });
					emailIntent.setType("text/plain");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(Intent.EXTRA_TEXT,"Hi,\n\nMy Device Specification\n" + strString);

					if(emailIntent.resolveActivity(getPackageManager()) != null)
					{
						startActivity(Intent.createChooser(emailIntent,"FeedBack Us"));
					}
					else
					{
						Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();

					}
				
				}
			});
			alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) 
				{
					try
					{
						System.gc();
						Resources res=mActivity.getResources();
						String rating=mActivity.getPackageName();
						Log.i("rating", "res"+rating);
						String url = "market://details?id="+rating;
						Intent i1 = new Intent(Intent.ACTION_VIEW);
						i1.setData(Uri.parse(url));
						if(i1.resolveActivity(getPackageManager()) != null)
						{
							startActivity(i1);
						} 
						else 
						{
							Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();

						}
					} 
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
			alertDialogBuilder.show();
		}
	};

	OnClickListener maybelistener=new OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();
			try
			{
				Log.i("maybelater", "maybelater");
				// Dismisses whichever dialog dlg holds at the time of the tap. Any exception is
				// only logged.
				dlg.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	OnClickListener ratingsitelistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try 
			{
				System.gc();
				Resources res=mActivity.getResources();
				String rating=mActivity.getPackageName();
				Log.i("rating", "res"+rating);
				// Three or more stars open the store page built from the package name. Any failure
				// is caught and logged.
				String url = "market://details?id="+rating;
				Intent i1 = new Intent(Intent.ACTION_VIEW);
				i1.setData(Uri.parse(url));
				if(i1.resolveActivity(getPackageManager()) != null) 
				{
					startActivity(i1);
				} else {
					Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();

				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};
	//listener for how to use
	OnClickListener htuselistener = new OnClickListener() {
		
		// Unlike other navigation, this does not set the state-manage flag or call finish(), so
		// onPause leaves this activity alive and Back returns here.
		@Override
		public void onClick(View arg0) {
			System.gc();
			if(gas.isTablet())
			{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.howToUseActivityforSetting"));
			}
			else
			{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.howToUseActivityforSetting_slab"));
			}

		}
	};
	//listener for email frriend
	OnClickListener emailtofriendlistener = new OnClickListener()
	{
		// Builds a recommendation email with a fixed subject and body and opens it through a
		// chooser. This happens only when the network status is something other than the offline
		// text.
		@Override
		public void onClick(View argView0) 
		{
			NetworkStatus ns=new NetworkStatus();
			ns.getConnectivityStatusString(getBaseContext());
			if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))
			{
				String appName = (String) getText(R.string.app_name);
				String subject = "Have a look at " + appName + " application.";
				String emailAddress = "";
				PackageInfo pinfo = null;
				try 
				{
					pinfo = getPackageManager()
							.getPackageInfo(getPackageName(), 0);
				} 
				catch (NameNotFoundException e) 
				{
					e.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;
				Bitmap image = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher);
				String strString = "I like " + appName + ", a Brightleaf application.\n\n";
				final Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { emailAddress });
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT,"Hello Friend ,\n\n" + strString
						+"I think you should use this application.\n\nIt will be helpful for you.\n\n");
				if(emailIntent.resolveActivity(getPackageManager()) != null) 
				{
					startActivity(Intent.createChooser(emailIntent, "Email to Friend"));
				}
				else
				{
					Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();

				}
			}
			else
			{
				Toast.makeText(getBaseContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
			}
		}
	};
	//listener for about us
	OnClickListener aboutuslistener = new OnClickListener() 
	{
		// Each tap builds a new dialog and adds a new WebView that loads the asset page, so
		// nothing is reused between taps.
		@Override
		public void onClick(View v) {
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc = new WebView(mContext);
			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strAboutUs));
			url = "file:///android_asset/vellanex00welcome_1.html";
			// You need to put your html file in the assets folder of the project
			aboutdisc.loadUrl(url); 
			ll1.addView(aboutdisc);
			dlg.show();
		}
	};

	//listener for disclaimer
	OnClickListener disclaimerlistener =new OnClickListener() {

		// Same pattern as the about dialog, with the disclaimer header and asset page.
		@Override
		public void onClick(View arg0) {
			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc = new WebView(mContext);
			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strDisclaimer));
			url = "file:///android_asset/disclaimer_1.html";
			// You need to put your html file in the assets folder of the project
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();

		}
	};

	//listener for help and Support
	OnClickListener helpandsupportlistener = new OnClickListener() 
	{
		// Same pattern, with the help-and-support header and asset page.
		@Override
		public void onClick(View arg0) {
			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc = new WebView(mContext);
			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strHelpandSupport));

			url = "file:///android_asset/help00and00support_1.html";
			// You need to put your html file in the assets folder of the project
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();
		}
	};
	/**
	 * The drawer buttons and text views come from the layout chosen in onCreate. Preferences and
	 * editor are fetched again here, so they are available even when onCreate's try block failed
	 * before assigning them.
	 */
	void init()
	{
		sharedPreferences=getSharedPreferences("m3learning_sharedPreferences",MODE_PRIVATE);
		editor=sharedPreferences.edit();	

		resetImage=(ImageButton)findViewById(R.id.resetImage);
		// Guests cannot reset. The reset icon gets no listener, and the reset row is dimmed to 0.3
		// alpha without one.
		if(!sharedPreferences.getBoolean("GuestLogin",false))
		{
			resetImage.setOnClickListener(resetlistener);
		}
		emailImage = (ImageButton) findViewById(R.id.emailImage);
		emailImage.setOnClickListener(emaillistener);

		rateitImage = (ImageButton) findViewById(R.id.rateitImage);
		rateitImage.setOnClickListener(ratinglistener);

		facebookImage=(ImageButton)findViewById(R.id.facebookImage);
		facebookImage.setOnClickListener(fblistener);

		emailtofriendImage=(ImageButton)findViewById(R.id.emailtofriendImage);
		emailtofriendImage.setOnClickListener(emailtofriendlistener);

		aboutusImage=(ImageButton)findViewById(R.id.aboutusImage);
		aboutusImage.setOnClickListener(aboutuslistener);

		disclaimerImage=(ImageButton)findViewById(R.id.disclaimerImage);
		disclaimerImage.setOnClickListener(disclaimerlistener);

		howtouseImage=(ImageButton)findViewById(R.id.howtouseImage);
		howtouseImage.setOnClickListener(htuselistener);

		helpImage=(ImageButton)findViewById(R.id.helpImage);
		helpImage.setOnClickListener(helpandsupportlistener);

		resetText = (TextView) findViewById(R.id.resetText);
		resetText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		shareText =(TextView) findViewById(R.id.shareText);
		shareText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		emailText = (TextView) findViewById(R.id.emailText);
		emailText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		rateitText = (TextView) findViewById(R.id.rateitText);
		rateitText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		facebookText = (TextView) findViewById(R.id.facebookText);
		facebookText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		youtubeText = (TextView) findViewById(R.id.youtubeText);
		youtubeText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		emailtofriendText = (TextView) findViewById(R.id.emailtofriendText);
		emailtofriendText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		aboutText = (TextView) findViewById(R.id.aboutText);
		aboutText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		aboutusText = (TextView) findViewById(R.id.aboutusText);
		aboutusText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		disclaimerText = (TextView) findViewById(R.id.disclaimerText);
		disclaimerText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		howtouseText = (TextView) findViewById(R.id.howtouseText);
		howtouseText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		helpText = (TextView) findViewById(R.id.helpText);
		helpText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		morefromwagmobText =(TextView) findViewById(R.id.morefromwagmobText);
		morefromwagmobText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		relateappsText = (TextView) findViewById(R.id.relateappsText);
		relateappsText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		reset=(RelativeLayout)findViewById(R.id.reset);
		if(sharedPreferences.getBoolean("GuestLogin",false))
		{
			AlphaAnimation alpha = new AlphaAnimation(0.3F,0.3F);
			alpha.setDuration(0);
			alpha.setFillAfter(true);
			reset.startAnimation(alpha);
		}
		else
		{
			reset.setOnClickListener(resetlistener);
		}


		// Both the image buttons above and these rows share the same listener objects, so either
		// target behaves the same.
		fb=(LinearLayout)findViewById(R.id.likeit);
		fb.setOnClickListener(fblistener);

		youtube=(LinearLayout)findViewById(R.id.youtube);
		youtube.setOnClickListener(youtubelistner);

		email=(LinearLayout)findViewById(R.id.email);
		email.setOnClickListener(emaillistener);

		rating=(LinearLayout)findViewById(R.id.rate);
		rating.setOnClickListener(ratinglistener);

		htuse=(LinearLayout)findViewById(R.id.howtousesetting);
		htuse.setOnClickListener(htuselistener);

		Emailtofri=(LinearLayout)findViewById(R.id.emailtofriend);
		Emailtofri.setOnClickListener(emailtofriendlistener);

		aboutus=(LinearLayout)findViewById(R.id.aboutus);
		aboutus.setOnClickListener(aboutuslistener);

		disclaimer=(LinearLayout)findViewById(R.id.disclaimer);
		disclaimer.setOnClickListener(disclaimerlistener);

		helpandsupport=(LinearLayout)findViewById(R.id.helpandsupport);
		helpandsupport.setOnClickListener(helpandsupportlistener);
	}
	/**
	 * Scales the avatar into a square of 120 px on tablets under 9 inches, 55 px on larger tablets
	 * and 60 px on slabs. It then masks it with a rounded rectangle whose corner radius of 150
	 * exceeds half of every target size, which makes the mask a circle.
	 */
	public Bitmap getRoundedShape(Bitmap bitmap)
	{
		if(gas.isTablet())
		{
			if(gas.getScreenInches()<9)
			{
				targetWidth=120;
				targetHeight=120;
			}
			else
			{
				targetWidth=55 ;
				targetHeight=55 ;
			}
		}
		else
		{
			targetWidth=60;
			targetHeight=60;
		}
		Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight,Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, targetWidth, targetHeight);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, 150, 150, paint);
		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		Bitmap sourceBitmap = bitmap;
		// The source is stretched from its full bounds into the target square, so a non-square
		// photo is distorted rather than cropped.
		canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(),
				sourceBitmap.getHeight()), new Rect(0, 0, targetWidth, targetHeight), paint);
		return output;
	}

	/**
	 * Reads asset "<name>.xml" and, for each <item> element, takes the child elements named id and
	 * Title, matched case-insensitively. An item without id stores 0, and one without Title stores
	 * null. A non-numeric id throws; the catch then logs it and stops the loop, so later array
	 * slots keep their defaults.
	 */
	private void ParseXML(String nameofxml) {
		AssetManager assetManager = getAssets();
		try
		{
			String filename = nameofxml + ".xml";
			InputStream stream = assetManager.open(filename);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document dom = builder.parse(stream);
			Element root = dom.getDocumentElement();
			NodeList items = root.getElementsByTagName("item");

			totalItems = items.getLength();
			totalIdArray = new int[totalItems];
			totalTitleArray = new String[totalItems];
			Log.e("", "+properties.getLength() " + items.getLength());
			for (int i = 0; i < totalItems; i++)
			{
				int idOfImages = 0;
				String title = null;
				Node item = items.item(i);
				NodeList properties = item.getChildNodes();
				for (int j = 0; j < properties.getLength(); j++)
				{
					Node property = properties.item(j);
					String name = property.getNodeName();
					if (name.equalsIgnoreCase("id"))
					{
						idOfImages = Integer.parseInt(property.getFirstChild()
								.getNodeValue());
						Log.e("", "+idOfImages " + idOfImages);
					}
					if (name.equalsIgnoreCase("Title"))
					{
						title = property.getFirstChild()
								.getNodeValue();
						Log.e("", "+idOfImages " + title);
					}
				}
				totalIdArray[i] = idOfImages;
				totalTitleArray[i] = title;
				Log.e("", "+idOfImages " + totalIdArray[i] + " "
						+totalTitleArray[i]);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	//Reset Method
	public void ShowDialogForReset()
	{
		// Asks for confirmation. On Yes: set the state-manage flag, wipe local progress, switch to
		// reset mode, make the sync call, finish this screen, then start either the sales-train
		// screen in combo mode or a fresh module screen. On No: just close the dialog.
		try
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			//set attributes for alert dialog
			builder.setCancelable(true);
			builder.setTitle(getString(R.string.resetDialogTitle));
			builder.setMessage(getString(R.string.resetDialogMessage));
			builder.setInverseBackgroundForced(true);
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which)
				{
					gas.setStatemanage(1);
					reset();
					gas.setUpdateOrReset("reset");
					UpdatedSynkString updatedSynkString=new UpdatedSynkString(mContext);
		    		updatedSynkString.UpdatedSynkStringCall();
					finish();
					if(Global.comboornot)
					{
						if(gas.isTablet())
						{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
						}
						else
						{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));
						}
					}
					else
					{
						if(gas.isTablet())
						{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));
						}	
						else
						{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
						}
					}
				}
			});
			builder.setNegativeButton("No", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss();
				}
			});
			builder.show();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Wipes stored progress for the current userKey. For each chapter x up to
	 * gas.getTotalModule(), and each item y up to the stored subchepterlength_ count (0 when never
	 * recorded, which skips the inner loop), it clears done flags for all five item kinds,
	 * question counts, start and end times, and the resume marker. For example, a chapter with 5
	 * items gets 50 keys rewritten.
	 */
	void reset()
	{
		for(int x=1;x<=gas.getTotalModule();x++)
		{
			for(int y=1;y<=sharedPreferences.getInt("subchepterlength_"+Global.appid+"_"+x+"_"+userKey+"_", 0);y++)
			{
				editor.putBoolean("InnerCircleVideoDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey, false);
				editor.putBoolean("InnerCircleQuizDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey, false);
				editor.putBoolean("InnerCircleTutorialDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey, false);
				editor.putBoolean("InnerCircleFlashcardDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey, false);
				editor.putBoolean("InnerCircleKnowtoStandardsDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey, false);

				editor.putInt("totalquestioncount_"+Global.appid+"_"+x+"_"+y+"_"+userKey, 0);
				editor.putInt("correctquestioncount_"+Global.appid+"_"+x+"_"+y+"_"+userKey, 0);

				// Times are reset to a fixed all-zero timestamp string rather than removed, so
				// readers of these keys always find a value in that format.
				editor.putString("startTime_"+Global.appid+"_"+x+"_"+y+"_"+userKey, "0000-00-00 00:00:00");
				editor.putString("endTime_"+Global.appid+"_"+x+"_"+y+"_"+userKey, "0000-00-00 00:00:00");
				editor.putString("CurrentResume_"+Global.appid+"_"+x+"_"+y+"_"+userKey, "");
			}
			// The chapter percentage is zeroed and committed once per chapter. The overall result
			// string is cleared after the loop.
			editor.putFloat("modulePercentage_"+Global.appid+"_"+x+"_"+userKey,0F);
			editor.commit();

		}
		editor.putString("ResultProgressString_"+userKey,"");
		editor.commit();

	}

	@Override
	public void onBackPressed()
	{
		// A guest's progress is wiped on leaving. In combo mode the sales-train screen is opened
		// with the state-manage flag set.
		super.onBackPressed();
		if(sharedPreferences.getBoolean("GuestLogin",false))
		{
			reset();
		}
		if(Global.comboornot)
		{
			gas.setStatemanage(1);
			if(gas.isTablet())
			{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
			}
			else
			{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));
			}
		}
		finish();
	}

	@Override
	protected void onPause() {

		super.onPause();
		// A value of 1 means this activity started a navigation, so it finishes rather than
		// staying on the back stack. The flag goes back to 0 so that a later pause, such as one
		// from the home button, does not finish it.
		if(gas.getStatemanage()==1)
		{
			gas.setStatemanage(0);
			finish();
		}
	}

	/**
	 * Timer.cancel drops the pending one-shot redraw task, so it can no longer fire after this
	 * point.
	 */
	@Override
	protected void onDestroy() {
		// the redraw must not run on content that another subject's download is replacing
		t1.cancel();
		super.onDestroy();
	}

	//for change to string title case
	private String TitleCase(String s)
	{
		// Capitalises the first letter of each space-separated word and lowercases the rest. A
		// space follows each word until the result reaches the input's length. Example: "jOHN
		// doe" splits into "jOHN", "" and "doe" and becomes "John  Doe", keeping the double space
		// because empty pieces still add a space.
		StringBuilder ret = new StringBuilder(s.length());
		for (String word : s.split(" "))
		{
			if (!word.isEmpty()) 
			{
				ret.append(word.substring(0, 1).toUpperCase());
				ret.append(word.substring(1).toLowerCase());
			}
			if (!(ret.length() == s.length()))
				ret.append(" ");
		}
		return ret.toString();
	}

	/**
	 * Shortens the display name. On tablets, names over 8 characters become their first 8 plus
	 * "...". On phones, names over 7 characters become their first 5 plus "...", so "abcdefgh"
	 * becomes "abcde...".
	 */
	public void subheader(String heading)
	{
		if(gas.isTablet())
		{
			if(heading.length()>8)
			{
				heading = heading.substring(0, 8);
				heading = heading+"...";
			}
		}
		else
		{
			if(heading.length()>7)
			{
				heading = heading.substring(0, 5);
				heading = heading+"...";
			}
		}
		user_text.setText(heading);


	}

	/**
	 * Called when the purchase flow started with request code 1 returns, whatever its result. The
	 * tiles are rebuilt so that lock badges and gating reflect the current inapp flag.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		circle();
	}
	/**
	 * Keeps every link inside the same WebView: it loads the URL itself and returns true so the
	 * system does not hand the link to another app.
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
