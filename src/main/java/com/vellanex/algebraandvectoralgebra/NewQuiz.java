/*
 * Runs a timed quiz screen. It reads the question list from an XML file and shows each question as
 * an HTML page in one of two WebViews, which take turns: one is shown while the other loads the
 * next page. A one-second timer counts down each question. The question advances when the count
 * runs out, or when the answer result dialog's continue button is pressed, until the last question
 * opens the report card screen. A second timer watches the side drawer so the countdown can pause.
 * Progress and resume data go to SharedPreferences under keys built from module index, inner
 * circle tag id and user key.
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
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Almost every field is static, so quiz state, timers and views are shared by all instances of the
 * activity and outlive any single one. onCreate therefore cancels leftover timers and resets
 * counters before building the screen.
 */
public class NewQuiz extends Activity{
	
	/**
	 * Set by ParseXML for each question in turn, so after a parse it holds the last question's
	 * correct letter.
	 */
	public static String Correct_Ans;
	public static QuizAnsBean QAB;
	int targetHeight;
	int targetWidth;
	public static ArrayList<QuizAnsBean> QuizAnsBeanList;
	private Activity mActivity;
	public static ImageButton option;
	public static String correctAns;
	private boolean deviceLocked;
	public static String option1;
	public static String option2;
	public static String option3;
	public static String option4;
	public static String option5;
	public static String option6;
	public static String userClickedOption;
	public static String currectFromBean;
	public static String[] optionSplitArray;
	/**
	 * Only read by the fling logging in MyGestureDetector.
	 */
	public static int lenght_of_optionSplitArray;
	public static ScrollView msv;
	public static boolean timerflag=false;
	public static View app;
	// swipe
	public static final int SWIPE_MIN_DISTANCE = 120;
	/**
	 * A horizontal fling must also be faster than 200 pixels per second in X. Together with
	 * SWIPE_MIN_DISTANCE (120 pixels of travel), this decides in onFling whether a gesture counts
	 * as a swipe.
	 */
	public static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * A fling that drifts more than 250 pixels vertically is rejected before any swipe direction
	 * is checked.
	 */
	public static final int SWIPE_MAX_OFF_PATH = 250;
	public static GlobalApplicationClass gas;
	public static final HashMap<Object, Object> myobj = new HashMap<Object, Object>();
	public static int id;
	private final static int TIMEFORQUIZ = 60;
	/**
	 * Filled by ParseXML with one quizDataBean per question element, in document order, and
	 * indexed by currentQuestion.
	 */
	public static ArrayList<quizDataBean> myQuestionsList = new ArrayList<quizDataBean>();
	public static quizDataBean qdata;
	public static TextView question;
	public static TextView questionTextView;
	/**
	 * flagForStopHandler is set to 1 wherever a dialog, navigation or onPause stops the countdown,
	 * and set back to 0 where the countdown is restarted. The field i holds the module percentage
	 * that onWindowFocusChanged reads from preferences.
	 */
	public static int i,flagForStopHandler;
	public static AnsBeen ansbean;
	/**
	 * Built alongside myQuestionsList in ParseXML, one AnsBeen per question at the same index.
	 */
	public static ArrayList<AnsBeen> myAnsweredList = new ArrayList<AnsBeen>();
	public static Handler handler;
	public static ArrayList<Integer> random_array = new ArrayList<Integer>();
	public static Random random = new Random();
	public static Dialog dialog;
	/**
	 * Zero-based index of the question on screen. The continue buttons and the countdown handler
	 * increment it. When it reaches totalPagesinquiz the quiz is over and the report card is
	 * opened.
	 */
	public static int currentQuestion;
	public static String descriptionOfAnswer;
	public static boolean running;
	/**
	 * Seconds left on the current question. It is shown in timeText, decremented once per tick by
	 * the countdown handler, and reset to 60 for each new question.
	 */
	public static int timeVartoShow;
	public static int ramdom_number;
	/**
	 * Both are formatted as "yyyy-MM-dd HH:mm:ss" and written to the startTime_ and endTime_
	 * preference keys.
	 */
	public static String StartDateTime,EndDateTime;
	public static SQLiteDatabase sqlitedb;
	public static int appcount;
	public static SharedPreferences sharedPreferences1;
	public static LinearLayout slider_email,email,fb,rating,helpandsupport,aboutus,about_us,disclaimer,reset_all,htuse,youtube,Emailtofri,relatedappsbtn;
	public static LinearLayout llmain,ll1;
	public static RelativeLayout reset;
	public static int ontuchflag=0;
	public static RelativeLayout hidden,lowerProgressBarQuizScreenRL,quz;
	public static LinearLayout parent;
	public static int progress;
	public static ImageButton emailImage,rateitImage,facebookImage,aboutusImage,disclaimerImage,howtouseImage,emailtofriendImage,helpImage,resetImage;
	public static Context mContext;
	public static Activity activity;
	public static String userKey,key;
	public static ImageButton star1,star2,star3,star4,star5,mayblater;
	public static View vie;
	public static TextView youtubeText,facebookText,emailText,quizheader,rateitText,aboutText,aboutusText,disclaimerText,communicationheader,outerheader;
	public static TextView helpText,resetText,shareText,headerTextTutorial,emailtofriendText,howtouseText,morefromwagmobText,relateappsText;
	public static int lastQuiz;
	/**
	 * A single editor is shared by every method. Each group of puts is followed by commit(), so
	 * the values are written synchronously.
	 */
	public static SharedPreferences.Editor editor1;
	public static ProgressDialog progressDialog;
	/**
	 * Saved under flagForTime_ by onPause. onResume can restore it from dup_flag after a screen
	 * lock.
	 */
	public static int flag = 0;
	public static ImageView track;
	public static ImageView user_setting,dialogimage;
	public static ImageView signout;
	public static Dialog dlg;
	public static int imageId;
	public static WebView mImgView,refview,mImgView1,refview1;
	public static LinearLayout mylay,parent_parent;
	public static TextView mTxvSeekBarValue,pagecount;
	/**
	 * Result of the last answer check in quizOrOptionTouch. callAlertforCurrect uses it to pick
	 * the correct or incorrect image.
	 */
	public boolean currentquizwrongandright;
	private int dup_current1, dup_timeVartoShow, dup_flag;
	public static int width;
	public static Handler handler1, timeStopOnsettingBtnHandle, timeStopOnsettingBtnHandle1;	
	/**
	 * timer polls the side drawer once a second, and timer1 drives the question countdown. Both
	 * are cancelled and set to null in onPause and at the end of the quiz.
	 */
	public static Timer timer, timer1;
	public static Runnable r, runnable, runnable1;
	/**
	 * Becomes 1 once the drawer has been seen open. The drawer poll uses it to send a single
	 * resume message when the drawer closes, and the resume handler clears it.
	 */
	public static int flagForSettingSide = 0;
	public static GestureDetector gestureDetector;
	public static View.OnTouchListener gestureListener;
	/**
	 * 1 while an exit confirmation dialog is up, so onResume only refreshes the time label instead
	 * of regenerating the question.
	 */
	public static int dialogShowing = 0;
	/**
	 * Number of correct answers so far. It is handed to gas as the total correct count when the
	 * quiz ends.
	 */
	public static int totalCurrectAns;
	/**
	 * 1 right after onCreate and 0 after any onPause. This lets onResume tell a fresh start from a
	 * return to the screen.
	 */
	public static int fromOnCreate=0;
	/**
	 * Number of question elements found by ParseXML. The countdown and continue handlers compare
	 * currentQuestion against it.
	 */
	public static int totalPagesinquiz;
	public static int[] quizPlayArray;
	public static int flagForNextSwap;
	public static int optioncount;
	public static int quizPlayedforProgress;
	public static ArrayList<String> TutorialQuizVideoContentTitleArraylist = new ArrayList<String>();
	public static ArrayList<String> TutorialQuizVideoNameArraylist = new ArrayList<String>();
	/**
	 * Option letters, where position n-1 holds the letter for option n; makeGreenOrRed uses the
	 * index this way.
	 */
	public static String[] TotalOptionArray = {"a","b","c","d","e","f"};
	/**
	 * Swipe permissions. Left swipes are allowed only after the first question; right swipes start
	 * allowed.
	 */
	public static boolean isLeftSwep = false, isRightSwep = true;
	public static String url = "";
	public static boolean nav = true;
	public static int[] totalCountArray = new int[10];
	/**
	 * True while an answer result dialog is open. onResume then only refreshes the time label.
	 */
	public static boolean isPopupShow=false;
	/**
	 * One-based number of the HTML question page most recently requested. At start, page 1 goes to
	 * refview and page 2 to refview1, leaving 2. On the second question (index 1) it becomes 3 and
	 * refview loads page 3 while refview1 shows page 2.
	 */
	public static int currentquestion1=1;
	public static int currentquestiondescription=1;
	/**
	 * Each stays true until its WebView reports a finished page. The five-second check in onCreate
	 * reads them to detect a load that never completed.
	 */
	public static boolean quizflag1=true,quizflag2=true;
	public static Cursor cr;
	public static String givenquestion1;
	public static String nameofXML;
	public static boolean isRandomization;
	public static ArrayList<String> TextArrayforOuterHalfCircleLocal;
	public static LinearLayout optionscreen;
	public static TextView headerTextQuiz1,headerTextQuiz2;
	public static LinearLayout bigImageCirclell_module;
	public static TextView user_text,reqText,timeText,timeleftText,percentageText;
	public static ImageButton program_button_quizscreen,progress_button_quizscreen, registration_button_quizscreen, resourse_button_quizscreen,sync_button_quizscreen;
	public static ImageView quizNextButton,seperator,bottombarregister_nav,rightmenu_quizscreen;
	public static TextView quizScreenFooterProgress;
	/**
	 * Created empty in onCreate. generateQuestion reads its correct answer and clicked option into
	 * the static fields.
	 */
	public static OneHtmlAnsBean oneHtmlAnsBean;
	public static LinearLayout myscreen,questionscreen;
	public static ImageView user_imageView, home_imageView;
	ImageView setting_imageView, tracking_module;
	public static Handler hand=new Handler();
	/**
	 * The right-side drawer holding the settings menu. The drawer poll and countdown handler read
	 * its isClosed state to pause the timer.
	 */
	public static SimpleSideDrawer slide_me;
	public static int temp;
	
	/**
	 * Empties the options area, parses the question list again and shows the question at the
	 * static currentQuestion. Any parse or display exception is printed and leaves the screen
	 * partly built.
	 */
	private void createQuestion(int currentclicked) {
		
		optionscreen.removeAllViews();
		try {
			if (myQuestionsList.size() > 0) {
				// Emptied so that ParseXML appends the parsed questions to an empty list. ParseXML
				// empties both lists again before parsing.
				myQuestionsList.clear();
			}

			ParseXML();

			// Every new question list starts with left swipes blocked and right swipes allowed.
			// generateQuestion adjusts the left flag for later indices.
			isLeftSwep = false;
			isRightSwep = true;
			
			generateQuestion(currentQuestion);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the quiz XML for the selected chapter and fills myQuestionsList and myAnsweredList in
	 * parallel, one entry per question element. Content downloaded from the server is read from
	 * external storage; otherwise the file comes from the app's assets.
	 */
	private void ParseXML() {
		
		AssetManager assetManager = getAssets();
		try {
			if (myQuestionsList.size() > 0) {
				myQuestionsList.removeAll(myQuestionsList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (myAnsweredList.size() > 0) {
				myAnsweredList.removeAll(myAnsweredList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try{
			// The file name is the chapter's first quiz html view name with "_1.xml" appended, and
			// both sources use the same name.
			String filename= (Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getQuizlist().get(0).getQuizhtmlview()+"_1.xml");
			Log.i("the filename is ", "here is the final build"+filename);
			Element root;
			if(Global.serversideornot){
				// The server copy lives under the external storage root in a folder named after
				// the package with every '.' and '@' removed (for example "a.b.c" becomes "abc"),
				// then "XML" plus the subject id.
				String xmlname = Environment.getExternalStorageDirectory()+File.separator+getPackageName().replaceAll("[@.]*","")+"/XML"+Global.applist.get(0).getSubjectlist().get(Global.appid-1).getId1()+"/"+filename;
				InputStream in = new FileInputStream(xmlname);
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document doc = builder.parse(in);
				in.close();
				root = doc.getDocumentElement();
			}else{
				InputStream stream = assetManager.open(filename);

				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document dom = builder.parse(stream);
				stream.close();
				root = dom.getDocumentElement();
			}
			// Only question elements anywhere under the root are read. Their count becomes
			// totalPagesinquiz even if a later element fails to parse.
			NodeList items = root.getElementsByTagName("question");
			totalPagesinquiz=items.getLength();
			for (int i = 0; i < items.getLength(); i++) {
				quizDataBean appcont = new quizDataBean();
				String questionImage=null;
				String optionImage=null;
				String correctAns=null;
				String questionType=null;
				Node item = items.item(i);
				NodeList properties = item.getChildNodes();
				// Child elements are matched by name, ignoring case. questionImage, description,
				// correctoption and questiontype fill the bean, and any tag not present leaves its
				// field null.
				for (int j = 0; j < properties.getLength(); j++) {
					Node property = properties.item(j);
					String name = property.getNodeName();
					if (name.equalsIgnoreCase("questionImage")) {
						// An element with no text has no first child, so getNodeValue throws. The
						// outer catch then ends the whole loop, keeping only the questions added
						// before it.
						questionImage=property.getFirstChild().getNodeValue();
					}
					if (name.equalsIgnoreCase("description")) {
						// The description element's text is stored as the option image.
						optionImage=property.getFirstChild().getNodeValue().toString();
					}
					if (name.equalsIgnoreCase("correctoption")) {
						correctAns=property.getFirstChild().getNodeValue().toString();
					}
					if (name.equalsIgnoreCase("questiontype")) {
						questionType=property.getFirstChild().getNodeValue().toString();
					}
				}
				Correct_Ans=correctAns;
				appcont.setCorrectAns(correctAns);
				appcont.setOptionImage(optionImage);
				appcont.setQuestionImage(questionImage);
				appcont.setQuestionType(questionType);
				myQuestionsList.add(appcont);
				AnsBeen asb = new AnsBeen();
				asb.setQuestion(questionImage);
				asb.setCurrentAns(optionImage);
				asb.setAnswered(false);
				asb.setIssekeeped(false);
				asb.setUserAns(0);
				
				// Maps the letter to a one-based option number: "A" gives 1 through "D" gives 4.
				// Any other letter leaves questionAns at its default 0. A null letter, from a
				// missing correctoption element, throws and ends parsing.
				if(correctAns.equalsIgnoreCase("A")){ asb.setQuestionAns(1); }
				else if (correctAns.equalsIgnoreCase("B")) { asb.setQuestionAns(2);}
				else if (correctAns.equalsIgnoreCase("C")) { asb.setQuestionAns(3);}
				else if (correctAns.equalsIgnoreCase("D")) { asb.setQuestionAns(4);}
				myAnsweredList.add(asb);
				OneHtmlAnsBean oneHtmlObject= new OneHtmlAnsBean();
				oneHtmlObject.setCurrectAns(correctAns);
				oneHtmlObject.setMode("play");
				oneHtmlObject.setUserClickedOption("");
				Log.e("correctAns ", "correctAns "+correctAns);
			}
		} catch (Exception e) {
			// Parse errors are printed, not rethrown, so callers continue with whatever questions
			// were added.
			System.out.println("" + e.getMessage() + e.getStackTrace());
		}
		
	}

	/**
	 * Shows the question at index current1. It updates the counter text, attaches the WebView
	 * holding that page and loads the next page into the other WebView. It also starts the
	 * countdown, restores saved progress when a resume flag is set, and prepares the description
	 * page for the same question.
	 */
	private void generateQuestion(int current1) {
		try {
			msv.fullScroll(ScrollView.FOCUS_UP);
			// The key combines the module index plus one, the inner circle tag id and the user
			// key. For example, module index 0, circle 3 and key "u" give "isPlaying_1_3_u".
			if (sharedPreferences1.getInt("isPlaying_"+(gas.getTagIdModule()+1)+"_"+gas.getClickInnerCircleTagId()+"_"+userKey, 0)==1)
			{
				// The flag is cleared before the saved values are read, so the restore happens
				// only once per saved session.
				editor1.putInt("isPlaying_" + (gas.getTagIdModule()+1) + "_"+gas.getClickInnerCircleTagId()+"_"+userKey, 0);
				editor1.commit();
				current1 = sharedPreferences1.getInt("currentQuestion_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey, 0);
				totalCurrectAns=sharedPreferences1.getInt("totalCurrectAns_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey, 0);
				flag = sharedPreferences1.getInt("flagForTime_" + (gas.getTagIdModule()+1) + "_"+gas.getClickInnerCircleTagId()+"_"+userKey, 0);
				timeVartoShow = sharedPreferences1.getInt("timeVartoShow_" + (gas.getTagIdModule()+1) + "_"+gas.getClickInnerCircleTagId()+"_"+userKey, 0);
				// Both branches leave flag at 0.
				flag = 0;
			} else {
				flag = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			
			// The counter is one-based: index 0 of 12 questions shows "Question 1 of 12".
			pagecount.setText("Question " + (current1 + 1) +" of " + totalPagesinquiz);
			
			// Saves the question total for this module, circle and user so other screens can read
			// it by the same key pattern.
			editor1.putInt("totalquestioncount_" + (gas.getTagIdModule()+1) + "_"+gas.getClickInnerCircleTagId()+"_"+userKey, totalPagesinquiz);
			editor1.commit();

			temp = current1;
			currentQuestion = current1;
			
			// Swiping back is only allowed once the user is past the first question.
			if (current1 == 0) {
				isLeftSwep = false;
			} else {
				isLeftSwep = true;
			}
			try {
				// The previous question's WebView must be detached first. A view can have only one
				// parent, and refview and refview1 are added to myscreen again on later questions.
				myscreen.removeAllViews();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			quizDataBean qdata = myQuestionsList.get(current1);
			String str = qdata.getQuestionImage();
			key = str;
			// Strips everything from ".html" on. For example, "page.html" becomes "page", and with
			// module index 0 givenquestion becomes "page_1.html".
			if(str.contains(".html")){
				key = str.substring(0, str.indexOf(".html"));
			}
			Log.i("the finala image here","yhe "+key);
			String givenquestion = (String.valueOf(key+"_"+(gas.getTagIdModule()+1)+".html"));
			
			Log.i("the finala image here..","yhe "+givenquestion);
			qdata.getOptionImage();
			
			correctAns = qdata.getCorrectAns();
			currectFromBean = oneHtmlAnsBean.getCurrectAns();
			userClickedOption= oneHtmlAnsBean.getUserClickedOption();
			// refview and refview1 alternate: one shows the current question while the other loads the next one
			if(Global.serversideornot){
				Log.i("second webview call first time","currentQuestion "+currentQuestion);
				// On the first question both WebViews are created and configured. Pages 1 and 2
				// are requested at once so the second question is ready before it is needed.
				if(currentQuestion+1==1){
					
					refview = new WebView(mContext);
					refview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
					// Software rendering is forced for this WebView.
					refview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					// Pages loaded here can call methods of JavaScriptInterface through the
					// JavaScript object named "Android".
					refview.addJavascriptInterface(new JavaScriptInterface(this),"Android");
					refview.getSettings().setJavaScriptEnabled(true);
					// LOAD_CACHE_ELSE_NETWORK uses a cached copy of a page when one exists, even
					// if it is stale, and goes to the network only otherwise.
					refview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
					WebSettings webSettings = refview.getSettings();
					webSettings.setAppCacheEnabled(true);
					refview.getSettings().setLoadsImagesAutomatically(true);
					refview.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, final String url)
					{	
						Log.e("onPageFinished..", "onPageFinished 1 " );
						try {
							// Tells the five-second check in onCreate that this WebView finished a
							// page.
							quizflag1=false;
							// For the first question the countdown starts only when its page has
							// loaded and the loading dialog is dismissed. The user therefore does
							// not lose time to the initial download.
							if(currentQuestion==0){
								if (progressDialog.isShowing()) {
									progressDialog.dismiss();
									callOnSixtysecond();
									progressDialog=null;
								}
							}
						} catch (Exception e) {

							e.printStackTrace();
						}
						// After every load the page's Wrapper1 JavaScript function is run.
						refview.loadUrl("javascript:Wrapper1()");	
						Log.e("onPageFinished..", "onPageFinished 2");
					}					
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
					    view.loadUrl(url);
					    return true;
					}
					@Override
					public void onLoadResource(WebView view, String url) {
					   // The progress dialog is created only once while on the first question. The
					   // null check stops every later resource request from opening another
					   // dialog.
					   if (progressDialog == null && currentQuestion == 0) {
					    	progressDialog = new ProgressDialog(mContext, android.R.style.Theme_Holo_Light_Dialog);
				        	progressDialog.setMessage(mContext.getString(R.string.loading_status));
				            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				        	progressDialog.setCanceledOnTouchOutside(false);
				            progressDialog.show();
				            Log.e("progressDialog", "progressDialogshow");
					    }
					}
					});
					Log.i("firs webview call first time","time");
					refview1 = new WebView(mContext);
					// Unlike refview, this view wraps its content instead of filling the parent.
					refview1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
					refview1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					refview1.addJavascriptInterface(new JavaScriptInterface(this),"Android");
					refview1.getSettings().setJavaScriptEnabled(true);
					refview1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
					refview1.getSettings().setLoadsImagesAutomatically(true);
					refview1.getSettings().setAppCacheEnabled(true);
					refview1.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, final String url)
					{	
						Log.e("onPageFinished..", "onPageFinished 1 " );
						try {
							quizflag2=false;
							if(currentQuestion==0){
								if (progressDialog.isShowing()) {
									progressDialog.dismiss();
									callOnSixtysecond();
									progressDialog=null;
								}
							}
						} catch (Exception e) {

							e.printStackTrace();
						}
						refview1.loadUrl("javascript:Wrapper1()");	
						Log.e("onPageFinished..", "onPageFinished 2");
					}					
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
					    view.loadUrl(url);
					    return true;
					}
					@Override
					public void onLoadResource(WebView view, String url) {
					   if (progressDialog == null && currentQuestion == 0) {
					    	progressDialog = new ProgressDialog(mContext, android.R.style.Theme_Holo_Light_Dialog);
					    	 progressDialog.setMessage(mContext.getString(R.string.loading_status));
					            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					            progressDialog.setCanceledOnTouchOutside(false);
					            progressDialog.show();
					    }
					}
					});
					
					// Question page URLs follow quizpath + "/" + quiz html view + "00que" + n +
					// "_1.html". The first load uses n = 1, the increment makes n = 2 for
					// refview1, and currentquestion1 is left at 2.
					refview.loadUrl(Global.serverlink.get(0).getQuizpath()+"/"+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getQuizlist().get(0).getQuizhtmlview()+"00que"+currentquestion1+"_1.html");
					currentquestion1++;
					refview1.loadUrl(Global.serverlink.get(0).getQuizpath()+"/"+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getQuizlist().get(0).getQuizhtmlview()+"00que"+currentquestion1+"_1.html");
				}else{
					// When the one-based question number is even, refview1 is on screen, so
					// refview is idle and preloads the next page. For example, currentQuestion 1
					// makes currentquestion1 go from 2 to 3, and page 3 goes into refview.
					if((currentQuestion+1) % 2 == 0){
						currentquestion1++;
						refview.loadUrl(Global.serverlink.get(0).getQuizpath()+"/"+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getQuizlist().get(0).getQuizhtmlview()+"00que"+currentquestion1+"_1.html");
					}
					// Odd one-based question numbers show refview, so refview1 preloads the next
					// page. Exactly one of these two branches runs per call.
					if((currentQuestion+1)%2 !=0){
							currentquestion1++;
							refview1.loadUrl(Global.serverlink.get(0).getQuizpath()+"/"+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getQuizlist().get(0).getQuizhtmlview()+"00que"+currentquestion1+"_1.html");
					}
				}
			
				// Even one-based numbers display refview1 and odd ones refview, matching which
				// view was preloaded one step earlier. The countdown restarts here except on the
				// first question, whose page-finished callback starts it instead.
				if((currentQuestion+1) % 2 == 0){
					callOnSixtysecond();
					myscreen.addView(refview1);
				}
				else
				{
					if(currentQuestion!=0){
						callOnSixtysecond();
					}
					
					myscreen.addView(refview);
				}
			}
		else{
			Log.i("second webview call first time","currentQuestion "+currentQuestion);
			if(currentQuestion+1==1){
				
				refview = new WebView(mContext);
				refview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
				refview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				refview.addJavascriptInterface(new JavaScriptInterface(this),"Android");
				refview.getSettings().setJavaScriptEnabled(true);
				refview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				WebSettings webSettings = refview.getSettings();
				webSettings.setAppCacheEnabled(true);
				refview.getSettings().setLoadsImagesAutomatically(true);
				refview.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, final String url)
				{	
					Log.e("onPageFinished..", "onPageFinished 1 " );
					refview.loadUrl("javascript:Wrapper1()");	
					Log.e("onPageFinished..", "onPageFinished 2");
					// In this branch every finished page load, including the preloading view's,
					// calls callOnSixtysecond. Each call cancels timer1 and starts a fresh
					// countdown from the current timeVartoShow.
					callOnSixtysecond();
				}					
				});
				
				Log.i("firs webview call first time","time");
				refview1 = new WebView(mContext);
				refview1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				refview1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				refview1.addJavascriptInterface(new JavaScriptInterface(this),"Android");
				refview1.getSettings().setJavaScriptEnabled(true);
				refview1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
				refview1.getSettings().setLoadsImagesAutomatically(true);
				refview1.getSettings().setAppCacheEnabled(true);
				refview1.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, final String url)
				{	
					Log.e("onPageFinished..", "onPageFinished 1 " );
					refview1.loadUrl("javascript:Wrapper1()");	
					Log.e("onPageFinished..", "onPageFinished 2");
					callOnSixtysecond();
					
				}					
				});
				
				refview.loadUrl("file:///android_asset/HTML/"+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getQuizlist().get(0).getQuizhtmlview()+"00que"+currentquestion1+"_1.html");
				currentquestion1++;
				refview1.loadUrl("file:///android_asset/HTML/"+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getQuizlist().get(0).getQuizhtmlview()+"00que"+currentquestion1+"_1.html");
			}else{
				if((currentQuestion+1) % 2 == 0){
					currentquestion1++;
					refview.loadUrl("file:///android_asset/HTML/"+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getQuizlist().get(0).getQuizhtmlview()+"00que"+currentquestion1+"_1.html");
				}
				if((currentQuestion+1)%2!=0){
						currentquestion1++;
						refview1.loadUrl("file:///android_asset/HTML/"+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getQuizlist().get(0).getQuizhtmlview()+"00que"+currentquestion1+"_1.html");
				}
			}
			
			
			if((currentQuestion+1) % 2 == 0){
				callOnSixtysecond();
				myscreen.addView(refview1);
			}
			else{
				if(currentQuestion!=0){
					callOnSixtysecond();
				}
				myscreen.addView(refview);
			}
		}
			System.gc();
			String descriptnPage=null;
			// The description page uses the same name as the question page, with "_desc_1.html"
			// and the one-based number of the current question, e.g. "00que3_desc_1.html" for
			// index 2.
			if(Global.serversideornot){
				descriptnPage=Global.serverlink.get(0).getQuizpath()+"/"+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getQuizlist().get(0).getQuizhtmlview()+"00que"+(currentQuestion+1)+"_desc_1.html";
				
				Log.d("description page name---------------", descriptnPage);
				WebView mImgView1 = new WebView(mContext);
				mImgView1.setBackgroundColor(Color.TRANSPARENT);
				mImgView1.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
				mImgView1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				mImgView1.getSettings().setJavaScriptEnabled( true );
				mImgView1.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
				mImgView1.setScrollbarFadingEnabled(true);
				mImgView1.getSettings().setLoadsImagesAutomatically(true);
				mImgView1.setWebViewClient(new WebViewClient(){
					
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
					    view.loadUrl(url);
					    return true;
					}
					@Override
					public void onLoadResource(WebView view, String url) {
					}
					@Override
					public void onPageFinished(WebView view, final String url)
					{	
					}	
				});	
				mImgView1.loadUrl(descriptnPage);
			}else{
				descriptnPage="file:///android_asset/HTML/"+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getQuizlist().get(0).getQuizhtmlview()+"00que"+(currentQuestion+1)+"_desc_1.html";
				
				Log.d("description page name---------------", descriptnPage);
				WebView mImgView1 = new WebView(mContext);
				mImgView1.setBackgroundColor(Color.TRANSPARENT);
				mImgView1.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
				mImgView1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
				mImgView1.getSettings().setJavaScriptEnabled( true );
				mImgView1.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
				mImgView1.setScrollbarFadingEnabled(true);
				mImgView1.getSettings().setLoadsImagesAutomatically(true);
				mImgView1.setWebViewClient(new WebViewClient(){
					@Override
					public void onPageFinished(WebView view, final String url)
					{	
						Log.e("onPageFinished..", "onPageFinished 1 " );
						refview.loadUrl("javascript:Wrapper1()");	
						Log.e("onPageFinished..", "onPageFinished 2");
						callOnSixtysecond();
					}	
				});	
				mImgView1.loadUrl(descriptnPage);
			}
			System.gc();

		} catch (ArrayIndexOutOfBoundsException AIOBE) {
			AIOBE.printStackTrace();
		} catch (NullPointerException NPE) {
			NPE.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * indexofArray is one-based. For example, 1 checks quizPlayArray[0] and option letter "a". If
	 * that option was played and its letter appears in optionSplitArray, flagForNextSwap is
	 * incremented once and the scan stops.
	 */
	public void makeGreenOrRed(int indexofArray){
		
		if(quizPlayArray[indexofArray-1]==1){
			String searchingFor=TotalOptionArray[indexofArray-1];
			for (String s : optionSplitArray) {
				if (searchingFor.equals(s))
				{
					flagForNextSwap++;
					return;
				}
			}
			
		}
	}
	
	/**
	 * Compares the stored correct answer with Global.userAnswer after trimming both and ignoring
	 * case: " b" matches "B". Either way the same result dialog opens, and
	 * currentquizwrongandright selects its correct or incorrect image. A null on either side
	 * throws here.
	 */
	public void quizOrOptionTouch(){
		
		if(correctAns.trim().equalsIgnoreCase(Global.userAnswer.trim())){
			totalCurrectAns++;
			Log.e("","callAlertforCurrect");
			currentquizwrongandright=true;
			callAlertforCurrect(NewQuiz.this);
		}else{
			Log.e("","callAlertforWrong");
			currentquizwrongandright=false;
			callAlertforCurrect(NewQuiz.this);
			}
	} 
	
	/**
	 * Sizes the progress bar once the layout has real widths. getWidth is 0 before layout, so this
	 * runs on focus rather than in onCreate.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		  width = parent.getWidth();
		    i = sharedPreferences1.getInt("toatalModulePercentage_"+Global.appid+"_"+userKey, 0);
			// The bar width is width * percent / 100 with integer division. For example, width
			// 1000 at 40% gives 400 pixels, and the tablet formula (1000 - 5) * 40 / 100 gives
			// 398.
			mTxvSeekBarValue.setText(i + "%");
			if(gas.isTablet())
			mylay.setLayoutParams(new LinearLayout.LayoutParams(((width-5)*i)/100, LinearLayout.LayoutParams.WRAP_CONTENT));
			else
			mylay.setLayoutParams(new LinearLayout.LayoutParams((width*i)/100, LinearLayout.LayoutParams.WRAP_CONTENT));
		    mylay.invalidate();
		   
			if(gas.isTablet()){
				 if(i<4){
				    	parent_parent.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				    }else{
				    	parent_parent.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				    }
			}else{
			    // On phones, a percentage below 15 lets the outer bar wrap its content; otherwise
			    // it matches the filled width. Both tablet branches wrap content.
			    if(i<15){
			    	parent_parent.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			    }else{
			    	parent_parent.setLayoutParams(new LinearLayout.LayoutParams((width*i)/100, LinearLayout.LayoutParams.WRAP_CONTENT));
			    }
			}
		    parent_parent.invalidate();
		    
	}
	
	/**
	 * Builds the quiz screen. The order matters: leftover static timers are cancelled, counters
	 * are reset, the layout is chosen, and preferences and handlers are created before any view
	 * lookup. createQuestion runs last because generateQuestion needs msv, pagecount, myscreen and
	 * the preferences editor.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		try {
		
		super.onCreate(savedInstanceState);
		// The timers are static, so tasks from an earlier instance of the screen could still be
		// ticking and posting to old handlers.
		if (timer!= null) {
			timer.cancel();
            timer = null;
		}
		if (timer1 != null) {
			timer1.cancel();
			timer1 = null;
		}
		
		flagForStopHandler=0;
		totalCurrectAns=0;
		// Each question starts with 60 seconds on the clock.
		timeVartoShow=60;
		mContext=this;
		activity=this;
		mActivity=this;
		fromOnCreate=1;
		// Page numbering restarts so the first question loads page 1 into refview.
		currentquestion1=1;
		currentquestiondescription=1;
		gas= (GlobalApplicationClass)getApplicationContext();
		isRandomization=false;
		TextArrayforOuterHalfCircleLocal=gas.getTextArrayforOuterHalfCircle();
		getWindowManager().getDefaultDisplay(); 
		
		slide_me = new SimpleSideDrawer(this);
		slide_me.clearAnimation();
		gas.setMy_slide_me(slide_me);
		
		// Tablets under 9 inches use the small-tablet layout, with the "_hd" variant below density
		// 320. Larger tablets use the standard layout. Other devices use the slab layout and the
		// slab drawer menu.
		if(gas.isTablet()){
		if(gas.getScreenInches()<9){
			if(gas.getDensity()<320){
            setContentView(R.layout.quizscreenlayout_small_tab_hd);
        	}else{
				setContentView(R.layout.quizscreenlayout_small_tab);
			}
		}else{
			setContentView(R.layout.quizscreenlayout);
		}
		slide_me.setRightBehindContentView(R.layout.left_menu);
		}else{
			setContentView(R.layout.quizscreenlayout_slab);
			slide_me.setRightBehindContentView(R.layout.left_menu_slab);
		}
		
         if(Global.serversideornot){
        	// each quiz waits for its own pages
        	quizflag1 = true;
        	quizflag2 = true;
        	// The check runs once, 5000 ms after start, on a Timer thread. It posts to the UI
        	// thread because dialogs can only be shown there.
        	Timer t1 = new Timer();
      		t1.schedule(new TimerTask() {
      		        @Override
      		        public void run() {
      		            runOnUiThread(new Runnable() {
      		                public void run() {
      		                	try {
      		                	boolean flag;
      		                	
      		                	// The check reads the load flag of the WebView that shows the
      		                	// current question: quizflag2 (refview1) for even one-based
      		                	// numbers and quizflag1 (refview) for odd ones.
      		                	if((currentQuestion+1) % 2 == 0){
      		                		flag=quizflag2;
      		                	}else{
      		                		flag=quizflag1;
      		                	}
      		                	// If that page still has not finished and the activity is not
      		                	// closing, an error dialog with no cancel option is shown. Its
      		                	// only button returns to the half-circle screen.
      		                	if(flag && !isFinishing()){
      		                    AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
      				        	alert.setMessage("network Error...");
      				        	alert.setCancelable(false);
      				        	alert.setPositiveButton("ok", new DialogInterface.OnClickListener() {
      						        public void onClick(DialogInterface dialog, int which) {
      						        	gas.setStatemanage(1);
      			        				if(gas.isTablet()){
      			        					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
      			        				}else{
      			        					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
      			        				}
      			        				finish();
      						        }
      				        	});
      				        	alert.show();
      		                }
      		                	} catch (Exception e) {
      		                		e.printStackTrace();
      		                	}
      	        		   }
      	        		});
      		        }
      		    },5000);
        }
		
		msv = (ScrollView)findViewById(R.id.quizscroll);
		
		// Both the activity's own touch methods and gestureListener feed this detector. Its fling
		// handler only logs swipes.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        // Every preference key in this class lives in this single private preferences file.
        sharedPreferences1 = getSharedPreferences("m3learning_sharedPreferences", MODE_PRIVATE);
		editor1= sharedPreferences1.edit();

		oneHtmlAnsBean= new OneHtmlAnsBean();
		myscreen = (LinearLayout)findViewById(R.id.myquestionscreen);
		// Created on the main thread, so handleMessage runs on the UI thread even though the
		// drawer poll sends from a Timer thread. "No" keeps the countdown stopped; "Yes" clears
		// the drawer flag and starts a new countdown.
		timeStopOnsettingBtnHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle obj = msg.getData();
				Log.e("NewQuizTimer","in timeStopOnsettingBtnHandle " + obj.getString("isRun"));
				if (obj.getString("isRun").equalsIgnoreCase("No")) {
					Log.e("NewQuizTimer","in handleMessage flagForStopHandler b " + flagForStopHandler);
					flagForStopHandler = 1;
					Log.e("NewQuizTimer","in handleMessage flagForStopHandler a " + flagForStopHandler);
				} else {
					flagForStopHandler = 0;
					flagForSettingSide = 0;
					callOnSixtysecond();
				}
			}
		};
		
		final int delay = 0; 
		final int period = 1000; 
		// pauses the question timer while the side drawer is open
		 timer = new Timer();
		 // On each one-second tick an open drawer marks flagForSettingSide and kills timer1,
		 // freezing the countdown. For example, if the drawer opens at tick 10, "No" is sent on
		 // ticks 10 to 12; if it closes at tick 13, one "Yes" is sent. The handler then resets the
		 // flag, so no further "Yes" follows.
		 timer.scheduleAtFixedRate(new TimerTask() {
		   public void run() {
		       System.out.println("done");
		       if (!(slide_me.isClosed())) {
				flagForSettingSide = 1;
				if(timer1!=null){
				timer1.cancel();
				timer1 = null;
				}
			    }		 	
		 	Log.e("","MyThread " + slide_me.isShown() + " " + slide_me.isActivated() + " " + slide_me.isClosed() + " " + slide_me.isFocusable() + " " + flagForSettingSide);
				if(slide_me.isClosed()){
					}
					if (!slide_me.isClosed() && flagForSettingSide == 1) { 
						Message m1 = new Message();
						Bundle bundle1 = new Bundle();
						bundle1.putString("isRun", "No");
						m1.setData(bundle1);
						timeStopOnsettingBtnHandle.sendMessage(m1);
					}
					if (slide_me.isClosed() && flagForSettingSide == 1) {
						Message m1 = new Message();
						Bundle bundle1 = new Bundle();
						bundle1.putString("isRun", "Yes");
						m1.setData(bundle1);
						timeStopOnsettingBtnHandle.sendMessage(m1);
					}
		          
		   }
		 }, delay, period);
		 
		llmain= (LinearLayout)activity.findViewById(R.id.frontlayoutquiz);
		// Returning true consumes every touch on the main frame layout, whatever the action.
		llmain.setOnTouchListener(new View.OnTouchListener() {
	        public boolean onTouch(View v, MotionEvent me) {
	        	if(me.getAction()==MotionEvent.ACTION_DOWN)
	        	{
	        	}
	        	else if(me.getAction()==MotionEvent.ACTION_UP)
	        	{
	        	}
	    		return true;
	        }
	    });
		 
		headerTextTutorial=(TextView)findViewById(R.id.headerTextInner);
		headerTextTutorial.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
		TutorialQuizVideoContentTitleArraylist=gas.getTutorialQuizVideoContentTitleArraylist();
		
		communicationheader = (TextView)findViewById(R.id.communicationheader);
		communicationheader.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
        outerheader= (TextView)findViewById(R.id.outerheader);
		outerheader.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
        quizheader = (TextView)findViewById(R.id.quizheader);
		quizheader.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
		quizheader.setText("Quiz");

		// Records the end time and stops the handler flag before asking to exit. Yes opens the
		// module screen and finishes. No resumes the countdown only when the drawer is closed,
		// because an open drawer is handled by the poll.
		outerheader.setOnClickListener(new View.OnClickListener()  {
			public void onClick(View v) {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date today = Calendar.getInstance().getTime();
				EndDateTime = df.format(today);
				editor1.putString("endTime_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,EndDateTime);
				editor1.commit();
				flagForStopHandler = 1;
				dialogShowing=1;
				 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
			 	    	  alertDialogBuilder
			              .setMessage("Do you want to exit?")
			              .setCancelable(false)
			              .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									flagForStopHandler = 1;
									gas.setStatemanage(1);
			        				if(gas.isTablet()){
		        					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));
		        				}else{
		        					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
		        				}
				        			finish();
								}
							  })
						        .setNegativeButton("No",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										if(slide_me.isClosed()){
										flagForStopHandler = 0;
										dialogShowing=0;
										callOnSixtysecond();
										}
									   }
								  });
					    	  AlertDialog alertDialog = alertDialogBuilder.create();
						 		alertDialog.show();
			}
		});
		// The header shows the chapter subtitle. Where truncated, anything over 20 characters
		// keeps its first 20 and gets "..." added: a 25-character subtitle shows as 23 characters.
		// Tablets of 9 inches or more show it whole.
		String str= Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getSubtitle();
	 	
	 	if(gas.isTablet()){
	 	if(gas.getScreenInches()<9){
		if(str.length()>20)
		{
			str=str.substring(0, 20);
			str=str+"...";
		}
		headerTextTutorial.setText(str);
	 	}
	 else{
		 headerTextTutorial.setText(str);
		}
	 	}else{
		if(str.length()>20)
		{
			str=str.substring(0, 20);
			str=str+"...";
		}
		headerTextTutorial.setText(str);
	}

	 	// Devices other than high-resolution slabs get fixed 12 pt header text.
	 	if(!gas.isSlabWithHighResolution()){
			headerTextTutorial.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
			outerheader.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
			communicationheader.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
			quizheader.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
		}
		// Same exit flow as the outer header. Here Yes goes back to the half-circle screen instead
		// of the module screen.
		headerTextTutorial.setOnClickListener(new View.OnClickListener()  {
			public void onClick(View v) {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date today = Calendar.getInstance().getTime();
				EndDateTime = df.format(today);
				editor1.putString("endTime_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,EndDateTime);
				editor1.commit();
				flagForStopHandler = 1;
				dialogShowing=1;
				 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
			 	    	  alertDialogBuilder
			              .setMessage("Do you want to exit?")
			              .setCancelable(false)
			              .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									
									gas.setStatemanage(1);
			        				if(gas.isTablet()){
		        					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
		        				}else{
		        					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
		        				}
				        			finish();
								}
							  })
						        .setNegativeButton("No",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										if(slide_me.isClosed()){
											flagForStopHandler = 0;
										dialogShowing=0;
										callOnSixtysecond();
										}
									   }
								  });
					    	  AlertDialog alertDialog = alertDialogBuilder.create();
						 		alertDialog.show();
				
			}
		});					
 		
 		user_text=(TextView)findViewById(R.id.user_text);
		user_text.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
		
		reqText=(TextView)findViewById(R.id.reqText);
		reqText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
		
		home_imageView = (ImageView)findViewById(R.id.home_imageView);
        
		// Unlike the header exits, this one cancels timer1 before asking. The No answer restarts
		// the countdown even if the drawer is open. With Global.comboornot set, Yes goes to the
		// sales training screen instead of the module screen.
		home_imageView.setOnClickListener(new ImageView.OnClickListener() { 
			@Override
			public void onClick(View v) {
				
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				
				Date today = Calendar.getInstance().getTime();
				EndDateTime = df.format(today);
				editor1.putString("endTime_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,EndDateTime);
				editor1.commit();		    				
				dialogShowing=1;
				if (timer1 != null) timer1.cancel();
				flagForStopHandler = 1;
				 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
				// set dialog message
			 	    	  alertDialogBuilder
			              .setMessage("Do you want to exit?")
			              .setCancelable(false)
			              .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									editor1.commit();
									flagForStopHandler = 1;
									gas.setStatemanage(1);
									if(Global.comboornot){
										if(gas.isTablet()){
										mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
									}
									else{
										
										mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));
									}}else{
										if(gas.isTablet()){
											mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));
										}else{
											mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
										}
									}
				        			finish();
								}
							  })
						        .setNegativeButton("No",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										flagForStopHandler = 0;
										dialogShowing=0;
										callOnSixtysecond();
									   }
								  });
					    	  AlertDialog alertDialog = alertDialogBuilder.create();
						 		alertDialog.show();
							
               }
               
        });
		bigImageCirclell_module = (LinearLayout)findViewById(R.id.bigImageCirclell_module);
		
		// Every per-user preference key ends with this value, so it must be read before the start
		// time below and before createQuestion builds its keys.
		userKey=sharedPreferences1.getString("user_key","");
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 //Get the date today using Calendar object.
		 Date today = Calendar.getInstance().getTime();        
		 //Using DateFormat format method we can create a string 
		 //representation of a date with the defined format.
		 StartDateTime = df.format(today);
		
		 // The start-time key has Global.appid before the module index, the same layout reset()
		 // uses for its startTime_ keys.
		 editor1.putString("startTime_"+Global.appid+"_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,StartDateTime);
		 editor1.commit();
		 
		user_imageView = (ImageView)findViewById(R.id.user_imageView);
		setting_imageView = (ImageView)findViewById(R.id.setting_imageView);
        
        setting_imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only toggles the drawer. The one-second drawer poll notices the change and
				// pauses or resumes the countdown.
				slide_me.toggleRightDrawer();
				
			}
		});

        tracking_module=(ImageView)findViewById(R.id.tracking_module);
        
        // Marks that the user left through tracking and records the end time. setStatemanage(1) is
        // read by onPause, which then resets it and finishes the activity.
        tracking_module.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                	flagForStopHandler = 1;
 					
                	editor1.putInt("formTrackSettingSignout_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,1);
					editor1.commit();
                	
                	gas.setClassNameComeFrom("NewQuiz");
                	
                	DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        			//Get the date today using Calendar object.
        			Date today = Calendar.getInstance().getTime();        
        			//Using DateFormat format method we can create a string 
        			//representation of a date with the defined format.
        			EndDateTime = df.format(today);
					editor1.putString("endTime_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,EndDateTime);
					editor1.commit();
					gas.setStatemanage(1);
                	if(gas.isTablet()){
						mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.moduletraker"));
					}else{
						mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.moduletraker_slab"));
					}
					finish();
                }
                
        });
        String previouslyEncodedImage = sharedPreferences1.getString("image_data_"+userKey, "");
        	        
        String name = TitleCase(sharedPreferences1.getString("user_name_"+userKey,"User"));
        subheader(name);
        // An empty stored string skips decoding and shows the placeholder circle. If the Base64
        // data does not decode to a bitmap, the placeholder is shown too; then the circle itself
        // takes the click listener instead of the image.
        if( !previouslyEncodedImage.equalsIgnoreCase("") ){
        	Bitmap bitmap = null;
        	byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
	        bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
	    	if(bitmap!=null){
	    		bigImageCirclell_module.setBackgroundResource(R.drawable.user_circle);
	    		user_imageView.setImageBitmap(getRoundedShape(bitmap));
	    		user_imageView.setOnClickListener(userimagelistener);
	    	}else{
	    		bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);
	    		bigImageCirclell_module.setOnClickListener(userimagelistener);
	    	}
		}else{
			bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);
    		bigImageCirclell_module.setOnClickListener(userimagelistener);
		}
	
		PercentageCalculation pc= new PercentageCalculation(mContext);
		pc.calculation();
		mTxvSeekBarValue=(TextView)findViewById(R.id.txvSeekBarValue);
		parent = (LinearLayout) findViewById(R.id.parent);
		parent_parent = (LinearLayout) findViewById(R.id.parent_parent);
		mylay = (LinearLayout) findViewById(R.id.mylay);

		QuizAnsBeanList = new ArrayList<QuizAnsBean>();
		
		optionscreen = (LinearLayout) findViewById(R.id.addlayouthere);
		
		questionscreen = (LinearLayout) findViewById(R.id.addlayouthere1);
		
		pagecount = (TextView) findViewById(R.id.pagecount);
		pagecount.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
		questionTextView= (TextView)findViewById(R.id.questionTextView);
		questionTextView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
		timeText=(TextView)findViewById(R.id.timeText);
		timeText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
		timeleftText=(TextView)findViewById(R.id.timeleftText);
		timeleftText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
		percentageText=(TextView)findViewById(R.id.percentageText);
		percentageText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
		
		 if(!gas.isSlabWithHighResolution()){
			 questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
			 timeText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
			 timeleftText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
			 percentageText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 12);
			 user_text.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
			 reqText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
			 pagecount.setTextSize(TypedValue.COMPLEX_UNIT_PT, 10);
			}
		// The quiz always opens at index 0. generateQuestion may replace it with a saved index
		// when the isPlaying flag for this module is set.
		currentQuestion=0;
		createQuestion(currentQuestion);
		}catch(Exception e) {
			e.printStackTrace();
		}
		// Runs outside the try, so the drawer buttons are wired even if building the quiz threw.
		init();
		
	}

	/**
	 * On tablets the closing screen uses the custom enter and exit animations.
	 */
	@Override
	public void finish() {
		super.finish();
		if(gas.isTablet()){
		((Activity) mContext).overridePendingTransition(R.anim.animation, R.anim.animation2);
		}
	}
	
    /**
     * Finds the drawer menu's buttons and rows, sets their font and listeners. Guest users get a
     * dimmed reset row and no reset listener on its button, so they cannot reset progress.
     */
    void init() {
    	
    	resetImage = (ImageButton) findViewById(R.id.resetImage);
		if (!sharedPreferences1.getBoolean("GuestLogin", false)) {
			resetImage.setOnClickListener(resetlistener);
		}
		emailImage= (ImageButton) findViewById(R.id.emailImage);
		emailImage.setOnClickListener(emaillistener);
		rateitImage=(ImageButton) findViewById(R.id.rateitImage);
		rateitImage.setOnClickListener(ratinglistener);
		facebookImage=(ImageButton) findViewById(R.id.facebookImage);
		facebookImage.setOnClickListener(fblistener);
		emailtofriendImage=(ImageButton) findViewById(R.id.emailtofriendImage);
		emailtofriendImage.setOnClickListener(emailtofriendlistener);
		aboutusImage=(ImageButton) findViewById(R.id.aboutusImage);
		aboutusImage.setOnClickListener(aboutuslistener);
		disclaimerImage=(ImageButton) findViewById(R.id.disclaimerImage);
		disclaimerImage.setOnClickListener(disclaimerlistener);
		howtouseImage=(ImageButton) findViewById(R.id.howtouseImage);
		howtouseImage.setOnClickListener(htuselistener);
		helpImage=(ImageButton) findViewById(R.id.helpImage);
		helpImage.setOnClickListener(helpandsupportlistener);

		resetText = (TextView) findViewById(R.id.resetText);
		resetText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));
		shareText = (TextView) findViewById(R.id.shareText);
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

		morefromwagmobText = (TextView) findViewById(R.id.morefromwagmobText);
		morefromwagmobText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		relateappsText = (TextView) findViewById(R.id.relateappsText);
		relateappsText.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/forumregular.ttf"));

		reset = (RelativeLayout) findViewById(R.id.reset);
		if (sharedPreferences1.getBoolean("GuestLogin", false)) {
			// A zero-duration animation from 0.3 to 0.3 alpha, kept after it ends, dims the row
			// without changing its layout.
			AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);							

			alpha.setDuration(0); // Make animation instant

			alpha.setFillAfter(true); // Keep the dimmed state after the animation ends
			reset.startAnimation(alpha);
		}
		else{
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
	   * Opens the account popup and stops the countdown. Google Plus users see the settings icon
	   * dimmed and get no settings listener. Guests see a sign-in icon wired to siginlistener
	   * instead of sign-out. Cancelling the popup by touching outside restarts the countdown.
	   */
	  OnClickListener userimagelistener = new OnClickListener() {
 			@Override
 			public void onClick(View v) {
 				try {
 				
 					timer1.cancel();
 					flagForStopHandler=1;
 					dialog=new Dialog(mContext,R.style.CustomDialog);
 					if(gas.isTablet())
 					{
 					dialog.setContentView(R.layout.sharediloag);
 					}
 					else{
 						dialog.setContentView(R.layout.sharediloag);
 					}
 					track = (ImageView) dialog.findViewById(R.id.track);
					track.setOnClickListener(tracklistener);
					user_setting = (ImageView) dialog.findViewById(R.id.user_setting);
					AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);							

					alpha.setDuration(0); // Make animation instant

					alpha.setFillAfter(true);		
					if(sharedPreferences1.getBoolean("GooglePlusLogin", false)){
						user_setting.setBackgroundResource(R.drawable.user_settings);
						user_setting.startAnimation(alpha);}
					else{
						user_setting.setBackgroundResource(R.drawable.user_settings);
						user_setting.setOnClickListener(usersettinglistener);
					}
					signout = (ImageView) dialog.findViewById(R.id.signout);
					if(sharedPreferences1.getBoolean("GuestLogin", false)){
						signout.setBackgroundResource(R.drawable.shinin);
						signout.setOnClickListener(siginlistener);
					}else{
						signout.setBackgroundResource(R.drawable.signout);
						signout.setOnClickListener(signoutlistener);	
					}
					dialog.setCanceledOnTouchOutside(true);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				      
			        WindowManager.LayoutParams WMLP1 =
			        dialog.getWindow().getAttributes();
			        if(gas.isTablet()){
			        // Offsets are measured from the top-right corner because of the gravity set
			        // below. Tablets use (97, 60), high-resolution slabs (85, 70) and other
			        // devices (68, 58).
			        WMLP1.x = 97;   //x position
			        WMLP1.y = 60;   //y position
			        }else
			        {
			        	if(gas.isSlabVaryWithHighResolution()){
			        		WMLP1.x = 85;   //x position
					        WMLP1.y = 70;   //y position
			        	}else{
			        		WMLP1.x = 68;   //x position
					        WMLP1.y = 58;   //y position
			        	}
			        }
			        WMLP1.gravity=Gravity.TOP| Gravity.RIGHT;
			        dialog.getWindow().setAttributes(WMLP1);
			        dialog.show();		        
			        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							flagForStopHandler=0;
							callOnSixtysecond();
							
						}
					});					
 				}catch(Exception e){
 					e.printStackTrace();
 				}
 			}  
 		};
 		
 		/**
 		 * Same flow as the tracking_module icon: mark the exit, record the end time, set the state
 		 * flag for onPause and open the tracker screen for the device type.
 		 */
 		OnClickListener tracklistener=new View.OnClickListener() {
            public void onClick(View v) {
            	flagForStopHandler = 1;
            	editor1.putInt("formTrackSettingSignout_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,1);
				editor1.commit();
            	gas.setClassNameComeFrom("NewQuiz");
            	DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    			Date today = Calendar.getInstance().getTime();        
    			EndDateTime = df.format(today);
    			editor1.putString("endTime_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,EndDateTime);
    			editor1.commit();
    			gas.setStatemanage(1);
            	if(gas.isTablet()){
            	
				mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.moduletraker"));}
				else{
					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.moduletraker_slab"));
				}
				finish();
            }
                    
     };
     
		/**
		 * Opens the settings screen after recording the same exit marker and end time as tracking.
		 */
		OnClickListener usersettinglistener=new View.OnClickListener() {
            public void onClick(View v) {
            	editor1.putInt("formTrackSettingSignout_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,1);
				editor1.commit();
            	flagForStopHandler = 1;
    			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    			Date today = Calendar.getInstance().getTime();        
    			EndDateTime = df.format(today);
    			editor1.putString("endTime_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,EndDateTime);
    			editor1.commit();
    			
            	gas.setClassNameComeFrom("NewQuiz");
            	gas.setStatemanage(1);
            	if(gas.isTablet()){
            	
				mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.settingActivity"));}
				else{
					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.settingActivity_slab"));
				}
				finish();
            }
                    
     };
     
     /**
      * Leaving guest mode clears the guest flag, the stored user key and the Google Plus flag
      * before the login screen opens, so the next start shows no user as logged in.
      */
     OnClickListener siginlistener=new View.OnClickListener() {
         public void onClick(View v) {
         	gas.setClassNameComeFrom("Module");
         	editor1.putBoolean("GuestLogin", false);
 			editor1.putString("user_key","");
 			editor1.putBoolean("GooglePlusLogin", false);
 			editor1.commit();
 			gas.setStatemanage(1);
         	if(gas.isTablet()){
   			startActivity(new Intent("com.vellanex.algebraandvectoralgebra.loginActivity"));}
   			else{
   				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.createAccountAndSignInActivity_slab"));
   			}
         	finish();
         }
                 
        };
     
    		 /**
    		  * The exit marker and end-time keys are built from the static userKey, which still
    		  * holds the signed-out user, even though the stored user_key is cleared here first.
    		  * For Google Plus logins, NetworkStatus.signout is also called and the flag cleared.
    		  */
    		 OnClickListener signoutlistener=new View.OnClickListener() {
                 public void onClick(View v) {
                 	editor1.putInt("formTrackSettingSignout_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,1);
    				editor1.putBoolean("login", false);
    				editor1.putString("user_key", "");
    				editor1.remove("token");
    				editor1.commit();
    				flagForStopHandler = 1;
        			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        			Date today = Calendar.getInstance().getTime();        
        			EndDateTime = df.format(today);
        			editor1.putString("endTime_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,EndDateTime);
        			editor1.commit();
        								
        			if(sharedPreferences1.getBoolean("GooglePlusLogin", false)){
        				NetworkStatus ns = new NetworkStatus();
    	           		ns.signout(getBaseContext());
        				editor1.putBoolean("GooglePlusLogin", false);
            			editor1.commit();
        			}
					
					gas.setStatemanage(1);
                 	if(gas.isTablet()){
					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.loginActivity"));}
					else{
						mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.createAccountAndSignInActivity_slab"));
					}
					finish();
                 }
                         
        };

	    OnClickListener youtubelistner= new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				Log.i("call inside", "listnere");
				String url = (String)  getText( R.string.YOUTUBE_LINK);
		        
		        Intent i1 = new Intent(Intent.ACTION_VIEW);
		        i1.setData(Uri.parse(url));
		           
		            // resolveActivity returns null when no installed app can open the link. A
		            // toast is shown instead of starting an intent that would throw.
		            if(i1.resolveActivity(getPackageManager()) != null){
		            	mContext.startActivity(i1);
		            }else{
		            	Toast.makeText(mContext,R.string.app_not_available,Toast.LENGTH_LONG).show();
		            }
				
			}
	    	
	    };
	    
		OnClickListener resetlistener=new OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowDialogForReset();
			}
			
		};
		
		OnClickListener fblistener=new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				NetworkStatus ns = new NetworkStatus();
        		ns.getConnectivityStatusString(getBaseContext());
        		
				// The connectivity string is refreshed and then compared with the exact text "Not
				// connected to Internet"; any other status counts as online.
				if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")){
					
					String url = (String) getText(R.string.FACEBOOK_LINK);
			        
			        Intent i = new Intent(Intent.ACTION_VIEW);
			        i.setData(Uri.parse(url));
			           
			        if (i.resolveActivity(getPackageManager()) != null) {
				         //intent can be resolved, start your activity
			        	mContext.startActivity(i);
			        }else{
			        	Toast.makeText(mContext,R.string.app_not_available,Toast.LENGTH_LONG).show();
			        }
				}else{
					Toast.makeText(getBaseContext(), getString(R.string.network_error),Toast.LENGTH_LONG).show();
				}
			}
			
		};
		
		OnClickListener emaillistener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				NetworkStatus ns = new NetworkStatus();
        		ns.getConnectivityStatusString(getBaseContext());
        		
				if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")){
            	  
            	  // Builds a feedback email whose body lists the app name, version code and name,
            	  // code base version, device model, manufacturer and OS release. It opens through
            	  // a chooser only if some app can send it.
            	  String appName = (String) getText(R.string.app_name);                    
                  String subject = "Feedback for "+appName+" application";
                  String emailAddress = (String) getText(R.string.emailaddress);
                  PackageInfo pinfo = null;
                try {
                      pinfo = getPackageManager().getPackageInfo(getPackageName(),0);
                } catch (PackageManager.NameNotFoundException e) {e.printStackTrace();  }
                int versionCode = pinfo.versionCode;
                String versionName = pinfo.versionName;
                        
                String versionName1 = "Application Name: " + appName+ "\n";
                String versionCode2 = "Version Code: " + versionCode + "\n";
                String versionName2 = "Version Name: " + versionName + "\n";
                String codebaseversion = "Code Base Version: "+ (String) getText( R.string.code_base_version)+ "\n";
                String phonemodel = "Phone Model " + android.os.Build.MODEL + "" + "\n";
                String phonemanufacturer = "Phone Manufacturer: "+ android.os.Build.MANUFACTURER.toUpperCase() + "" + "\n";
                String softwareversion = "Software Version: "+ android.os.Build.VERSION.RELEASE + "" + "\n";

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { emailAddress });
                emailIntent.setType("text/plain");
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi,"+ "\n" + "\n" + "My Device Specification"+ "\n" + versionName1+ versionCode2 + versionName2 + codebaseversion+ phonemodel + phonemanufacturer+ softwareversion );
                if(emailIntent.resolveActivity(getPackageManager()) != null){
                	mContext.startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
                }else{
                	Toast.makeText(mContext,R.string.app_not_available,Toast.LENGTH_LONG).show();
                }
				}else{
					Toast.makeText(getBaseContext(), getString(R.string.network_error),Toast.LENGTH_LONG).show();
				}
				}
		};
		
		OnClickListener ratinglistener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				NetworkStatus ns = new NetworkStatus();
        		ns.getConnectivityStatusString(getBaseContext());
        		
				if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")){
				 	    // Three to five stars go straight to the store listing. Two and one star
				 	    // open feedback prompts. "Maybe later" closes the dialog.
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
				}else{
					Toast.makeText(getBaseContext(), getString(R.string.network_error),Toast.LENGTH_LONG).show();
				}
			}
			};
			
			OnClickListener ratingdialogonelistener= new OnClickListener() {

				@Override
				public void onClick(View v) {
	                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
			 	    	  alertDialogBuilder
			              .setMessage("Sorry to disappoint you. \nPlease give us suggestions and another chance.\n Wait for its Upgraded Version.")
			              .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									System.gc();
									
									String appName = (String) getText( R.string.app_name);                    
					                String subject = "Feedback for "+ appName + " application";
					                String emailAddress = "team@quizapp.example";
					                PackageInfo pinfo = null;
					                try {
					                      pinfo = getPackageManager().getPackageInfo(getPackageName(),0);
					                } catch (PackageManager.NameNotFoundException e) { e.printStackTrace();}
					                int versionCode = pinfo.versionCode;
					                String versionName = pinfo.versionName;
					                        
					                String versionName1 = "Application Name: " + appName + "" + "\n";
					                String versionCode2 = "Version Code: " + versionCode + "" + "\n";
					                String versionName2 = "Version Name: " + versionName + "" + "\n";
					                String codebaseversion = "Code Base Version: " + (String) getText( R.string.code_base_version) + "" + "\n";
					                String phonemodel = "Phone Model " + android.os.Build.MODEL + "" + "\n";
					                String phonemanufacturer = "Phone Manufacturer: " + android.os.Build.MANUFACTURER.toUpperCase() + "" + "\n";
					                String softwareversion = "Software Version: " + android.os.Build.VERSION.RELEASE + "" + "\n";

					                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { emailAddress });
					                emailIntent.setType("text/plain");
					                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
					                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi,"+ "\n" + "\n" + "My Device Specification"+ "\n" + versionName1+ versionCode2 + versionName2 + codebaseversion+ phonemodel + phonemanufacturer+ softwareversion );
					                if(emailIntent.resolveActivity(getPackageManager()) != null){
					                	mContext.startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
					                }else{
					                	Toast.makeText(mContext,R.string.app_not_available,Toast.LENGTH_LONG).show();
					                }}})
						  
						        .setNegativeButton("No",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										
										try{
											System.gc();
											mActivity.getResources();
											String resname = mActivity.getPackageName();
											Log.i("rating","res"+resname);
											String url = "market://details?id="+resname;
									        
									        Intent i1 = new Intent(Intent.ACTION_VIEW);
									        i1.setData(Uri.parse(url));
									           
									        if(i1.resolveActivity(getPackageManager()) != null){
									        	mContext.startActivity(i1);
									        }else{
									        	Toast.makeText(mContext,R.string.app_not_available,Toast.LENGTH_LONG).show();
									        }
									        }catch(Exception e)
									        {
									        	e.printStackTrace();
									        }
									        }
								  });
					         AlertDialog alertDialog = alertDialogBuilder.create();
		 			 		alertDialog.show();
			
						}
			};
			
		OnClickListener ratingdialogtwolistener= new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("ratingdialogtwolistener", "ratingdialogtwolistener");
	                // Two-star prompt with the same Yes (feedback email) and No (store listing)
	                // actions as the one-star prompt.
	                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
			 	    	  alertDialogBuilder
			              .setMessage("Is it Ok ? \nPlease send us feedback to make it \nbetter.")
			              .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									System.gc();
									String appName = (String) getText( R.string.app_name);                    
					                String subject = "Feedback for "+appName+" application";
					                String emailAddress = "team@quizapp.example";
					                PackageInfo pinfo = null;
					                try {
					                      pinfo = getPackageManager().getPackageInfo(getPackageName(),0);
					                } catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}
					                int versionCode = pinfo.versionCode;
					                String versionName = pinfo.versionName;
					                        
					                String versionName1 = "Application Name: " + appName+ "" + "\n";
					                String versionCode2 = "Version Code: " + versionCode + "" + "\n";
					                String versionName2 = "Version Name: " + versionName + "" + "\n";
					                String codebaseversion = "Code Base Version: "+ (String) getText( R.string.code_base_version) + "" + "\n";
					                String phonemodel = "Phone Model " + android.os.Build.MODEL + "" + "\n";
					                String phonemanufacturer = "Phone Manufacturer: "+ android.os.Build.MANUFACTURER.toUpperCase() + "" + "\n";
					                String softwareversion = "Software Version: "+ android.os.Build.VERSION.RELEASE + "" + "\n";

					                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { emailAddress });
					                emailIntent.setType("text/plain");
					                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
					                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi,"+ "\n" + "\n" + "My Device Specification"+ "\n" + versionName1+ versionCode2 + versionName2 + codebaseversion+ phonemodel + phonemanufacturer+ softwareversion );
					                if(emailIntent.resolveActivity(getPackageManager()) != null){
					                	mContext.startActivity(Intent.createChooser(emailIntent, "FeedBack Us"));
					                }else{
					                	Toast.makeText(mContext,R.string.app_not_available,Toast.LENGTH_LONG).show();
					                }
					                
									}})
						  
						        .setNegativeButton("No",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
									 try
									 {
										 System.gc();
										mActivity.getResources();
										String resname = mActivity.getPackageName();
										Log.i("rating","res"+resname);
										String url = "market://details?id="+resname;
								        
								        Intent i1 = new Intent(Intent.ACTION_VIEW);
								        i1.setData(Uri.parse(url));
								           
								        if(i1.resolveActivity(getPackageManager()) != null){
								        	mContext.startActivity(i1);
								        }else{
								        	Toast.makeText(mContext,R.string.app_not_available,Toast.LENGTH_LONG).show();
								        }
									 }
									 catch(Exception e)
									 {
										 e.printStackTrace();
									 }
										   }
										  });
				          AlertDialog alertDialog = alertDialogBuilder.create();
				 		alertDialog.show();
						}
		};
		
		OnClickListener maybelistener= new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				try{
					Log.i("maybelater", "maybelater");
					// dlg is a shared static field also used by the about, disclaimer and help
					// dialogs, so this dismisses whichever of those was created last.
					dlg.dismiss();
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
				
		};
		OnClickListener ratingsitelistener=new OnClickListener(){

			@Override
			public void onClick(View v) {
				try{
					System.gc();
					mActivity.getResources();
					String resname = mActivity.getPackageName();
					Log.i("rating","res"+resname);
					String url = "market://details?id="+resname;
			        
			        Intent i1 = new Intent(Intent.ACTION_VIEW);
			        i1.setData(Uri.parse(url));
			           
			        if(i1.resolveActivity(getPackageManager()) != null){
			        	mContext.startActivity(i1);
			        }else{
			        	Toast.makeText(mContext,R.string.app_not_available,Toast.LENGTH_LONG).show();
			        }
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
				
			};
			
		OnClickListener htuselistener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				// Opens the how-to-use screen for the device type without finishing the quiz.
				if(gas.isTablet()){
				mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.howToUseActivityforSetting"));}
				else{
					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.howToUseActivityforSetting_slab"));
				}
			}
		};
		
	OnClickListener emailtofriendlistener=new OnClickListener() {

			@Override
			public void onClick(View v) {
				NetworkStatus ns = new NetworkStatus();
        		ns.getConnectivityStatusString(getBaseContext());
        		
				if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")){
				  
				  String appName = (String) getText( R.string.app_name);                    
				  String subject = "Have a look at "+appName+" application.";
				  // The recipient list is left empty so the user picks the friend in their mail
				  // app.
				  String emailAddress = "";
				  PackageInfo pinfo = null;
						try {
				              pinfo = getPackageManager().getPackageInfo(getPackageName(),0);   
						} catch (PackageManager.NameNotFoundException e) {
				              e.printStackTrace();
						}
				  int versionCode = pinfo.versionCode;
				  String versionName = pinfo.versionName;
				  BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
				  String displayFlyersMessage = "I like " +appName+", a QuizCo application."+"\n"+"\n";
				  Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				  emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { emailAddress});
	              emailIntent.setType("text/plain");
	               emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
	              emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Hello Friend ,"+"\n" + "\n" +displayFlyersMessage +"I think you should use this application."+"\n"+"\n"+ "It will be helpful for you."+"\n"+"\n");
	              if(emailIntent.resolveActivity(getPackageManager()) != null){
	            	  mContext.startActivity(Intent.createChooser(emailIntent, "Email to Friend"));
	              }else{
	            	  Toast.makeText(mContext,R.string.app_not_available,Toast.LENGTH_LONG).show();
	              }
				  
				}else{
					Toast.makeText(getBaseContext(), getString(R.string.network_error),Toast.LENGTH_LONG).show();
				}
				}
	};
	OnClickListener aboutuslistener=new OnClickListener() {
		
		@Override
		public void onClick(View v) {

			// About, disclaimer and help share one dialog layout. Each only changes the header
			// text and the bundled HTML page loaded into a new WebView.
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc= new WebView(mContext);
			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/forumregular.ttf"));
			header.setText("About Us");
			url="file:///android_asset/vellanex00welcome_1.html";
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();
		}
	};
	
	OnClickListener disclaimerlistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();
			
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc= new WebView(mContext);
			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/forumregular.ttf"));
			header.setText("Disclaimer");
			
			url="file:///android_asset/disclaimer_1.html";
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();
		}
	};
	OnClickListener helpandsupportlistener=new OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();
			
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc= new WebView(mContext);
			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/forumregular.ttf"));
			header.setText("Help and Support");
			url="file:///android_asset/help00and00support_1.html";
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();
		}
	};
	
	/**
	 * Detects horizontal flings on the quiz screen, but only logs them; onFling returns false in
	 * every path, so flings are never reported as consumed.
	 */
	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener
			implements android.view.GestureDetector.OnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// Worked case: a fling from x 600 to x 400 at velocity -900 with little vertical
				// movement passes the 250 pixel drift check. It travels 200 pixels right-to-left
				// (over 120) faster than 200 pixels per second, so the first branch logs it.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe

				if (((e1.getX() - e2.getX()) > SWIPE_MIN_DISTANCE)
						&& (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)) {

					Log.i("isRightSwep", "value currentQuestion isRightSwep"
							+ currentQuestion + " "
							+ lenght_of_optionSplitArray + " "
							+ flagForNextSwap);
					if (isRightSwep) {
						if (totalPagesinquiz - 1 == currentQuestion) {
							Log.e("", totalPagesinquiz + " "+ currentQuestion);

						}
					}

				} else if (((e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE)
						&& (Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)) {
					Log.i("isLeftSwep", "value currentQuestion isLeftSwep"
							+ currentQuestion + " "
							+ lenght_of_optionSplitArray + " "
							+ flagForNextSwap);
				}

			} catch (Exception e) {
			}
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
    }

    @Override
	public boolean onTouchEvent(MotionEvent e) { 
	        if (gestureDetector.onTouchEvent(e)) { 
	        	Log.v("NewQuizTouch", "screen touched");
	            return true; 
	        } 
	        return false;
	}

    @Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// The normal dispatch runs first, so child views still get every event. The return value
		// reports whether the gesture detector consumed it.
		super.dispatchTouchEvent(me);
		return gestureDetector.onTouchEvent(me);
	}
    public void onLongPress(MotionEvent e) {

	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {

	}

	public boolean onSingleTapUp(MotionEvent e) {
	
		return false;
	}

	/**
	 * Holder for one question's six option states and whether any option was touched.
	 */
	public class QuizAnsBean {
		int firstOption;
		int secondOption;
		int thirdOption;
		int fourthOption;
		int fifthOption;
		int sixthOption;
		boolean atleastOneOptionTouch=false;

		public int getFirstOption() {
			return firstOption;
		}

		public void setFirstOption(int firstOption) {
			this.firstOption = firstOption;
		}

		public int getSecondOption() {
			return secondOption;
		}

		public void setSecondOption(int secondOption) {
			this.secondOption = secondOption;
		}

		public int getThirdOption() {
			return thirdOption;
		}

		public void setThirdOption(int thirdOption) {
			this.thirdOption = thirdOption;
		}

		public int getFourthOption() {
			return fourthOption;
		}

		public void setFourthOption(int fourthOption) {
			this.fourthOption = fourthOption;
		}

		public int getFifthOption() {
			return fifthOption;
		}

		public void setFifthOption(int fifthOption) {
			this.fifthOption = fifthOption;
		}

		public int getSixthOption() {
			return sixthOption;
		}

		public void setSixthOption(int sixthOption) {
			this.sixthOption = sixthOption;
		}

		public void setAtleastOneOptionTouch(boolean atleastOneOptionTouch) {
			this.atleastOneOptionTouch = atleastOneOptionTouch;
		}

		public boolean isAtleastOneOptionTouch() {
			return atleastOneOptionTouch;
		}

	}

	/**
	 * Holder for a question's correct answer letter, its mode string and the option the user
	 * clicked. ParseXML sets the mode to "play".
	 */
	public class OneHtmlAnsBean {
		String currectAns;
		String mode;
		String userClickedOption;

		public String getCurrectAns() {
			return currectAns;
		}

		public void setCurrectAns(String currectAns) {
			this.currectAns = currectAns;
		}

		public String getMode() {
			return mode;
		}

		public void setMode(String mode) {
			this.mode = mode;
		}

		public String getUserClickedOption() {
			return userClickedOption;
		}

		public void setUserClickedOption(String userClickedOption) {
			
			this.userClickedOption = userClickedOption;
		}

	}

	/**
	 * Per-question answer record. questionAns holds the correct option as 1 to 4 (0 when the
	 * letter is not A to D). userAns starts at 0 and isAnswered at false.
	 */
	public class AnsBeen {
		String question;
		String CurrentAns;
		String fill_blank_ans;
		int questionAns, userAns;
		boolean issekeeped=false;
		public boolean isAnswered = false;

		public String getQuestion() {
			return question;
		}

		public String getUserans_fill() {
			return fill_blank_ans;
		}

		public int getQuestionAns() {
			return questionAns;
		}

		public int getUserAns() {
			return userAns;
		}

		public void setQuestion(String question) {
			this.question = question;
		}

		public void setUserans_fill(String fill_blank_ans) {
			this.fill_blank_ans = fill_blank_ans;
		}

		public void setQuestionAns(int questionAns) {
			this.questionAns = questionAns;
		}

		public void setUserAns(int userAns) {
			this.userAns = userAns;
		}

		public String getCurrentAns() {
			return CurrentAns;
		}

		public void setCurrentAns(String currentAns) {
			CurrentAns = currentAns;
		}

		public void setAnswered(boolean isAnswered) {
			this.isAnswered = isAnswered;
		}

		public boolean isAnswered() {
			return isAnswered;
		}

		public void setIssekeeped(boolean issekeeped) {
			this.issekeeped = issekeeped;
		}

		public boolean isIssekeeped() {
			return issekeeped;
		}

	}
	
	/**
	 * Question data. ParseXML fills only correctAns, questionImage, optionImage (from the
	 * description element) and questionType; the other fields stay null.
	 */
	public class quizDataBean {
		String correctAns;
		String questionImage;
		String optionImage;
		String option1;
		String option2;
		String option3;
		String option4;
		String option5;
		String option6;
		String questionText1;
		String questionType;
		String description;

		public String getQuestionImage() {
			return questionImage;
		}

		public void setQuestionImage(String questionImage) {
			this.questionImage = questionImage;
		}

		public String getOptionImage() {
			return optionImage;
		}

		public void setOptionImage(String optionImage) {
			this.optionImage = optionImage;
		}

		public String getQuestionType() {
			return questionType;
		}

		public void setQuestionType(String questionType) {
			this.questionType = questionType;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getCorrectAns() {
			return correctAns;
		}

		public void setCorrectAns(String correctAns) {
			this.correctAns = correctAns;
		}

		public String getQuestionText1() {
			return questionText1;
		}

		public void setQuestionText1(String questionText1) {
			this.questionText1 = questionText1;
		}

		public String getOption1() {
			return option1;
		}

		public void setOption1(String option1) {
			this.option1 = option1;
		}

		public String getOption2() {
			return option2;
		}

		public void setOption2(String option2) {
			this.option2 = option2;
		}

		public String getOption3() {
			return option3;
		}

		public void setOption3(String option3) {
			this.option3 = option3;
		}

		public String getOption4() {
			return option4;
		}

		public void setOption4(String option4) {
			this.option4 = option4;
		}

		public String getOption5() {
			return option5;
		}

		public void setOption5(String option5) {
			this.option5 = option5;
		}

		public String getOption6() {
			return option6;
		}

		public void setOption6(String option6) {
			this.option6 = option6;
		}

	}
	
	private void quitQuiz() {
		
	}
	
	public void progressWheelModuleCall(Activity activity) {
		
	}

		/**
		 * Shows the answer result dialog for both right and wrong answers, with the image chosen
		 * by currentquizwrongandright. Both timers are cancelled first, so the countdown and the
		 * drawer poll stop while the dialog is up. In server mode the dialog needs a connection:
		 * offline, only a toast appears.
		 */
		private void callAlertforCurrect(Context context) {
			
			try {
				timer1.cancel();
				timer.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		try {
			 if(Global.serversideornot){
				NetworkStatus ns = new NetworkStatus();
        		ns.getConnectivityStatusString(mContext);
				if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")){
				
				isPopupShow=true;
				final Dialog dialog = new Dialog(mContext);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				if(gas.isTablet()){
				dialog.setContentView(R.layout.quiz_currect_dialog);}else{
					dialog.setContentView(R.layout.quiz_currect_dialog_slab);
				}
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.getWindow().setBackgroundDrawable(
				   new ColorDrawable(Color.TRANSPARENT));
				dialogimage =(ImageView) dialog.findViewById(R.id.dialogimage);
				if(currentquizwrongandright){
					// The drawable is looked up by name at runtime. getIdentifier returns 0 if no
					// drawable has that name.
					imageId = mContext.getResources().getIdentifier("correct_ans", "drawable", mContext.getPackageName());
				}else{
					imageId = mContext.getResources().getIdentifier("incorrect_ans", "drawable", mContext.getPackageName());
				}
	            dialogimage.setImageResource(imageId);
	            try {
	    			FrameLayout decsPage = (FrameLayout) dialog.findViewById(R.id.descdialog);							
					decsPage.removeAllViews();
					String descriptnPage=null;
					// Loads the current question's description page inside the dialog, using the
					// same URL pattern as generateQuestion.
					descriptnPage=Global.serverlink.get(0).getQuizpath()+"/"+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getQuizlist().get(0).getQuizhtmlview()+"00que"+(currentQuestion+1)+"_desc_1.html";
					Log.d("description page name---------------", descriptnPage);
					final WebView mImgView = new WebView(mContext);
					mImgView.setBackgroundColor(Color.TRANSPARENT);
					mImgView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
					mImgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
					mImgView.getSettings().setJavaScriptEnabled( true );
					
					mImgView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
					mImgView.setScrollbarFadingEnabled(true);
					mImgView.getSettings().setLoadsImagesAutomatically(true);
					mImgView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
					mImgView.setWebViewClient(new WebViewClient(){
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							view.loadUrl(url);
							return true;
						}
						@Override
						public void onLoadResource(WebView view, String url) {
							// As with the question pages, a loading dialog is shown only while on
							// the first question, and at most once.
							if (progressDialog == null && currentQuestion == 0) {
						    	progressDialog = new ProgressDialog(mContext, android.R.style.Theme_Holo_Light_Dialog);
					        	progressDialog.setMessage(mContext.getString(R.string.loading_status));
					            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					        	progressDialog.setCanceledOnTouchOutside(false);
					            progressDialog.show();
						    }
						}
						@Override
						public void onPageFinished(WebView view, String url) {
							try {
								if(currentQuestion==0){
								if (progressDialog.isShowing()) {
							        progressDialog.dismiss();
							        progressDialog=null;
							    }
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
					mImgView.loadUrl(descriptnPage);
	    		decsPage.addView(mImgView);	
				}catch(Exception e){
					e.printStackTrace();
				}
	            ImageView dialog_continue_button =(ImageView) dialog.findViewById(R.id.dialog_continue_button);
	            dialog_continue_button.setOnClickListener(new 	View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	                	NetworkStatus ns = new NetworkStatus();
		        		ns.getConnectivityStatusString(mContext);
						// Continue checks the connection again. Offline, the dialog stays open
						// with a toast so the user can retry.
						if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")){
						dialog.dismiss();
						flagForNextSwap = 0;
						isPopupShow=false;
						// Continue gives the next question a fresh 60 seconds and moves the index
						// on. For example, with 10 questions, continuing from index 9 makes
						// currentQuestion 10, which equals the total and ends the quiz.
						timeVartoShow = 60;
						currentQuestion++;
						ontuchflag=0;
						if(totalPagesinquiz==currentQuestion){
							 	Log.e("","callAlertforCurrect.. "+totalPagesinquiz+" "+currentQuestion+" "+totalCurrectAns);
					 	
							 	// Before the report card opens, the totals are handed to gas, the
							 	// end time is saved and the drawer poll is stopped.
							 	gas.setTotalNumberOfQuiz(totalPagesinquiz);
							 	gas.setTotalCurrectQuiz(totalCurrectAns);
							 	flagForStopHandler = 1;
							 	DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								//Get the date today using Calendar object.
								Date today = Calendar.getInstance().getTime();        
								//Using DateFormat format method we can create a string 
								//representation of a date with the defined format.
								EndDateTime = df.format(today);
								editor1.putString("endTime_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,EndDateTime);
								editor1.commit();
								if(timer!=null){
								timer.cancel();
								timer=null;
								}
							 	if(gas.isTablet()){
	        					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.repordCardActivity"));
	        		 			}
								else{
									mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.repordCardActivity_slab"));
								}
								NewQuiz.this.finish();
						}else{
							// Non-final questions go through generateQuestion, which swaps
							// WebViews and restarts the countdown.
							generateQuestion(currentQuestion);
							pagecount.setText("Question " + (currentQuestion + 1)+ " of " + totalPagesinquiz);

							lastQuiz = currentQuestion;
						}
						}else{
							Toast.makeText(mContext, mContext.getString(R.string.network_error),Toast.LENGTH_LONG).show();
						}
	                	
	                }
	            });
	            dialog.show();
				}else{
					Toast.makeText(mContext, mContext.getString(R.string.network_error),Toast.LENGTH_LONG).show();
				}
			 }else{
				 isPopupShow=true;
					final Dialog dialog = new Dialog(mContext);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					if(gas.isTablet()){
					dialog.setContentView(R.layout.quiz_currect_dialog);}else{
						dialog.setContentView(R.layout.quiz_currect_dialog_slab);
					}
					dialog.setCanceledOnTouchOutside(false);
					dialog.setCancelable(false);
					dialog.getWindow().setBackgroundDrawable(
					   new ColorDrawable(Color.TRANSPARENT));
					dialogimage =(ImageView) dialog.findViewById(R.id.dialogimage);
					if(currentquizwrongandright){
						imageId = mContext.getResources().getIdentifier("correct_ans", "drawable", mContext.getPackageName());
					}else{
						imageId = mContext.getResources().getIdentifier("incorrect_ans", "drawable", mContext.getPackageName());
					}
		            dialogimage.setImageResource(imageId);
		            try {
		    			FrameLayout decsPage = (FrameLayout) dialog.findViewById(R.id.descdialog);							
						decsPage.removeAllViews();
						
						String descriptnPage=null;
						descriptnPage=Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getQuizlist().get(0).getQuizhtmlview()+"00que"+(currentQuestion+1)+"_desc_1.html";
						Log.d("description page name---------------", descriptnPage);
						final WebView mImgView = new WebView(mContext);
						mImgView.setBackgroundColor(Color.TRANSPARENT);
						mImgView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
						mImgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
						mImgView.getSettings().setJavaScriptEnabled( true );
						
						mImgView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
						mImgView.setScrollbarFadingEnabled(true);
						mImgView.getSettings().setLoadsImagesAutomatically(true);
						mImgView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
						mImgView.setWebViewClient(new WebViewClient());
						mImgView.loadUrl("file:///android_asset/HTML/"+descriptnPage);
						
		    		decsPage.addView(mImgView);	
					}catch(Exception e){
						e.printStackTrace();
					}
		            ImageView dialog_continue_button =(ImageView) dialog.findViewById(R.id.dialog_continue_button);
		            dialog_continue_button.setOnClickListener(new 	View.OnClickListener() {
		                @Override
		                public void onClick(View v) {
		                	NetworkStatus ns = new NetworkStatus();
			        		ns.getConnectivityStatusString(mContext);
							dialog.dismiss();
							flagForNextSwap = 0;
							isPopupShow=false;
							timeVartoShow = 60;
							currentQuestion++;
							ontuchflag=0;
							if(totalPagesinquiz==currentQuestion){
								 	Log.e("","callAlertforCurrect.. "+totalPagesinquiz+" "+currentQuestion+" "+totalCurrectAns);
						 	
								 	gas.setTotalNumberOfQuiz(totalPagesinquiz);
								 	gas.setTotalCurrectQuiz(totalCurrectAns);
								 	flagForStopHandler = 1;
								 	DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
									//Get the date today using Calendar object.
									Date today = Calendar.getInstance().getTime();        
									//Using DateFormat format method we can create a string 
									//representation of a date with the defined format.
									EndDateTime = df.format(today);
									editor1.putString("endTime_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,EndDateTime);
									editor1.commit();
									if(timer!=null){
									timer.cancel();
									timer=null;
									}
								 	if(gas.isTablet()){
		        					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.repordCardActivity"));
		        		 			}
									else{
										mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.repordCardActivity_slab"));
									}
									NewQuiz.this.finish();
							}else{
								generateQuestion(currentQuestion);
								pagecount.setText("Question " + (currentQuestion + 1)+ " of " + totalPagesinquiz);

								lastQuiz = currentQuestion;
							}
		                	
		                }
		            });
		            dialog.show();
			 }
		
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
		/**
		 * Separate wrong-answer dialog with its own layout. It loads the description from the
		 * server path and shows a loading dialog kept in its client's own pd field. Continue
		 * advances like callAlertforCurrect and, on the last question, also resets
		 * currentquestion1 to 1.
		 */
		private void callAlertforWrong(Context context) {
			
			try {
				timer1.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			isPopupShow=true;
			Log.i("currentquizwrongandright", "currentquizwrongandright"+currentquizwrongandright);
			final Dialog dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			if(gas.isTablet()){
			dialog.setContentView(R.layout.quiz_wrong_dialog);
			}else{
				dialog.setContentView(R.layout.quiz_wrong_dialog_slab);
			}
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.getWindow().setBackgroundDrawable(
			   new ColorDrawable(Color.TRANSPARENT));
            
            try {
			FrameLayout decsPage = (FrameLayout) dialog.findViewById(R.id.descdialog);							
			String descriptnPage=null;
			descriptnPage=Global.serverlink.get(0).getQuizpath()+"/"+Global.winobj.appobj.get(0).getChepterlist().get(gas.getTagIdModule()).getQuizlist().get(0).getQuizhtmlview()+"00que"+(currentQuestion+1)+"_desc_1.html";
			Log.d("description page name---------------", descriptnPage);
			final WebView mImgView = new WebView(mContext);
			mImgView.setBackgroundColor(Color.TRANSPARENT);
			mImgView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
			mImgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			mImgView.getSettings().setJavaScriptEnabled( true );
			mImgView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			mImgView.setScrollbarFadingEnabled(true);
			mImgView.getSettings().setLoadsImagesAutomatically(true);
			mImgView.setWebViewClient(new WebViewClient(){
			ProgressDialog pd;
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
				@Override
        		public void onLoadResource(WebView view, String url) {
					// pd belongs to this client instance, so each description load can show and
					// dismiss its own loading dialog.
					if (pd == null) {
				        pd = new ProgressDialog(mContext);
				        pd.setMessage("Loading...");
				        pd.show();
				    }
				}
					@Override
					public void onPageFinished(WebView view, String url) {
						try {
							if (pd.isShowing()) {
						        pd.dismiss();
						        pd=null;
						    }
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			mImgView.loadUrl(descriptnPage);
    		decsPage.addView(mImgView);	
			}catch(Exception e){
				e.printStackTrace();
			}
            ImageView dialog_continue_button =(ImageView) dialog.findViewById(R.id.dialog_continue_button);
            dialog_continue_button.setOnClickListener(new 	View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	 
					dialog.dismiss();
					flagForNextSwap = 0;
					isPopupShow=false;
					timeVartoShow = 60;
					currentQuestion++;
					if(totalPagesinquiz==currentQuestion){
						 	Log.e("","callAlertforWrong.. "+totalPagesinquiz+" "+currentQuestion+" "+totalCurrectAns);
				 	
						 	gas.setTotalNumberOfQuiz(totalPagesinquiz);
						 	gas.setTotalCurrectQuiz(totalCurrectAns);
						 	flagForStopHandler = 1;
						 	DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							//Get the date today using Calendar object.
							Date today = Calendar.getInstance().getTime();        
							//Using DateFormat format method we can create a string 
							//representation of a date with the defined format.
							EndDateTime = df.format(today);
							editor1.putString("endTime_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,EndDateTime);
							editor1.commit();
							currentquestion1=1;
							timer.cancel();
							
						 	if(gas.isTablet()){
        					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.repordCardActivity"));
        		 			}
							else{
								mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.repordCardActivity_slab"));
							}
							NewQuiz.this.finish();
					}else{
						generateQuestion(currentQuestion);
						pagecount.setText("Question " + (currentQuestion + 1)+ " of " + totalPagesinquiz);

						lastQuiz = currentQuestion;
					}
                }
            });
            dialog.show();

		}
	
	 /**
	  * Restarts the per-question countdown. It builds a new handler on the calling thread and
	  * replaces any running timer1 with a fresh one-second timer that reports each tick to that
	  * handler. It is called from the UI thread, so the handler runs there.
	  */
	 private void callOnSixtysecond() {
			try {
				timeStopOnsettingBtnHandle1 = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						Bundle obj = msg.getData();
						// "Yes" means time ran out. Both timers are cancelled, the index advances,
						// and the quiz either ends at the report card, shows the next question
						// when online, or returns to the half-circle screen when offline.
						if (obj.getString("isTimer").equalsIgnoreCase("Yes")) {
							if(timer!=null){
							timer.cancel();	
							timer=null;
							}
							
							if(timer1!=null){
							timer1.cancel();	
							timer1=null;
							}
							if(gas.isTablet()){
							msv.fullScroll(ScrollView.FOCUS_UP);
							}
							currentQuestion++;
							ontuchflag=0;
							if(totalPagesinquiz==currentQuestion){
								 	gas.setTotalNumberOfQuiz(totalPagesinquiz);
								 	gas.setTotalCurrectQuiz(totalCurrectAns);
								 	flagForStopHandler = 1;
									gas.setStatemanage(1);
									if(gas.isTablet()){
		        					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.repordCardActivity"));
		        		 			}
									else{
										mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.repordCardActivity_slab"));
									}
							NewQuiz.this.finish();
							}else{
								Log.e("currentQuestion","currentQuestion call else "+currentQuestion);
								NetworkStatus ns = new NetworkStatus();
				        		ns.getConnectivityStatusString(mContext);
								if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet")){
								generateQuestion(currentQuestion);	
							
								pagecount.setText("Question " + (currentQuestion + 1) + " of " + totalPagesinquiz);
								
								lastQuiz = currentQuestion;
								}else{
									gas.setStatemanage(1);
									if(gas.isTablet()){
	        					mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"));
	        		 			}
									else{
										mContext.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity_slab"));
									}
							NewQuiz.this.finish();
								}
							}
						} else {
							// On a "No" tick the count only moves while the drawer is closed. For
							// example, 60 is shown and becomes 59. With the drawer open the value
							// holds, so time spent in the drawer is not counted.
							if (!(slide_me.isClosed())) {
								flagForSettingSide = 1;
							} else {
								timeText.setText(String.valueOf(timeVartoShow));
								timeVartoShow--;
							}
						}
					}
				};
				final int delay = 0; 
				final int period = 1000; 
				if(timer1!=null){
				timer1.cancel();	
				timer1=null;
				}
				// ticks once a second; at zero the handler moves to the next question
				timer1=new Timer();
				timer1.scheduleAtFixedRate(new TimerTask() {
					public void run() {
						// Worked count from 60: ticks 1 to 60 display 60 down to 1 and leave 0.
						// Tick 61 sees 0 and sends "Yes", so each question gets about 61 seconds.
						if (timeVartoShow < 1) {
							Log.e("NewQuizTimer","In timer1 if ");
							Message m1 = new Message();
							Bundle bundle1 = new Bundle();
							bundle1.putString("isTimer", "Yes");
							m1.setData(bundle1);
							timeStopOnsettingBtnHandle1.sendMessage(m1);
							// The reset happens on the timer thread right after posting "Yes". The
							// next tick then sends "No" instead of a second timeout before the
							// handler has cancelled this timer.
							timeVartoShow = 60;
						} else {
							Log.e("NewQuizTimer","In timer1 else");
							Message m1 = new Message();
							Bundle bundle1 = new Bundle();
							bundle1.putString("isTimer", "No");
							m1.setData(bundle1);
							timeStopOnsettingBtnHandle1.sendMessage(m1);
						}
					}
				}, delay, period);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	 
	 /**
	  * Decides how to resume the countdown depending on why the screen was left: a screen lock, a
	  * normal return, or the first resume after onCreate.
	  */
	 @Override
		protected void onResume() {
			super.onResume();
			// After a screen lock an open result dialog only gets its time label refreshed. With
			// no exit dialog and a closed drawer the countdown restarts from the saved seconds. If
			// an exit dialog was open, flag is restored from dup_flag.
			if (deviceLocked) {
				if (isPopupShow) {
						timeText.setText(String.valueOf(timeVartoShow));
				} else if (dialogShowing == 0) {
					timeText.setText(String.valueOf(timeVartoShow));
					if (flagForSettingSide == 0) {
						flagForStopHandler = 0;
						callOnSixtysecond();
					}
				} else {
					flag = dup_flag;
					timeText.setText(String.valueOf(timeVartoShow));
				}
			}
			else {
				// A normal return with no dialogs shows the current question again.
				// generateQuestion then reattaches its WebView and restarts the countdown.
				if (fromOnCreate == 0) {
					if (dialogShowing == 0) {
						if (isPopupShow) {
								timeText.setText(String.valueOf(timeVartoShow));
						} else {
							timeText.setText(String.valueOf(timeVartoShow));
							// the question shown is generated again: its page number steps back first
							currentquestion1--;
							generateQuestion(currentQuestion);

						}
					} else {
						
						timeText.setText(String.valueOf(timeVartoShow));
						
					}
				} else {
					// On the first resume after onCreate only the time label is set. The saved
					// flag and seconds are used when the isPlaying flag for this module is 1.
					if (sharedPreferences1.getInt("isPlaying_"+(gas.getTagIdModule()+1)+"_"+gas.getClickInnerCircleTagId()+"_"+userKey, 0)==1)
					{
						
						flag = sharedPreferences1.getInt("flagForTime_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey, 0);
						timeVartoShow = sharedPreferences1.getInt("timeVartoShow_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey, 0);
						timeText.setText(String.valueOf(timeVartoShow));
					} else {
						flag = 0;
						timeText.setText(String.valueOf(timeVartoShow));
					}
				}
			}
		}

		/**
		 * Stops both timers so the countdown freezes at the current seconds. It saves the question
		 * index, seconds left, flag and correct count under keys for this module, circle and user,
		 * and records whether the pause came from the screen turning off.
		 */
		@Override
		protected void onPause() {
			super.onPause();
			try {
				if(timer!=null){
				timer.cancel();	
				timer=null;
				}
				
				if(timer1!=null){
				timer1.cancel();	
				timer1=null;
				}
			flagForStopHandler = 1;
			fromOnCreate = 0;
			PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
			boolean isScreenOn = powerManager.isScreenOn();
			editor1.putInt("InnerCircleQuizResume_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey,1);
			editor1.putString("CurrentResume_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey, "Quiz");
			// isPlaying is saved as 0 here, so generateQuestion's restore only runs when something
			// else sets that key to 1.
			editor1.putInt("isPlaying_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey, 0);
			editor1.putInt("currentQuestion_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey, currentQuestion);
			editor1.putInt("timeVartoShow_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey, timeVartoShow);
			editor1.putInt("flagForTime_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey, flag);
			editor1.putInt("totalCurrectAns_" + (gas.getTagIdModule()+1)+ "_"+gas.getClickInnerCircleTagId()+"_"+userKey, totalCurrectAns);
			editor1.commit();
			// An off screen means the device was locked, which onResume handles by resuming in
			// place instead of rebuilding the question.
			if(!isScreenOn){
				if(timer1!=null){
				timer1.cancel();

				}
				deviceLocked = true;
			}else{
				if(timer1!=null){
				timer1.cancel();
				}
				deviceLocked = false;
			}
			// Navigation handlers set state 1 before starting another screen. Here it is cleared
			// and the quiz finishes, so it does not stay in the back stack.
			if(gas.getStatemanage()==1){
				gas.setStatemanage(0);
				finish();
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears a flag on gas named for stopping a second quiz instance.
		gas.setFlagForStopTwiceNewQuiz(0);
		Log.e("NewQuizTimer","in 15 flagForStopHandler a " + flagForStopHandler);
		Log.e("NewQuizTimer","in 15 flagForStopHandler b " + flagForStopHandler);
		finish();
		
	}
	
	/**
	 * Returns a circular copy of the profile picture: 120 pixels square on tablets under 9 inches,
	 * 55 on larger tablets and 35 on other devices. The source is stretched to that square without
	 * keeping its aspect ratio.
	 */
	public Bitmap getRoundedShape(Bitmap bitmap) {
		if(gas.isTablet()){
        	if(gas.getScreenInches()<9.0){
        		targetWidth=120;
        		targetHeight=120;
        	}else{
        		targetWidth=55;
        		targetHeight=55;
        	}
        	}else{
        		targetWidth=35;
        		targetHeight=35;
        	}
	    Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0xff424242;
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, targetWidth, targetHeight);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// A corner radius of 150 is more than half of every target size, so the rounded rectangle
		// becomes a full circle mask.
		canvas.drawRoundRect(rectF, 150, 150, paint);
		// SRC_IN keeps the bitmap's pixels only where the circle was drawn, leaving the corners
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Bitmap sourceBitmap = bitmap;
		canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(),sourceBitmap.getHeight()), new Rect(0, 0, targetWidth, targetHeight), paint);
		return output;
	}  
	
	/**
	 * Capitalises the first letter of each space-separated word and lowercases the rest. For
	 * example, "jOHN smith" becomes "John Smith". A space follows each word until the result is as
	 * long as the input, so "a  b" keeps its double space as "A  B", and "" returns "".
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
	 * Confirms a full progress reset. Yes clears all stored progress for this user, marks the
	 * action as a reset for the sync string, finishes the quiz and opens the sales training or
	 * module screen. No only closes the dialog.
	 */
	public void ShowDialogForReset() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setCancelable(true);
			builder.setTitle(getString(R.string.resetDialogTitle));
			builder.setMessage(getString(R.string.resetDialogMessage));
			builder.setInverseBackgroundForced(true);
			builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					gas.setStatemanage(1);
					reset();
					gas.setUpdateOrReset("reset");
					
					UpdatedSynkString usk = new UpdatedSynkString(mContext);
					usk.UpdatedSynkStringCall();
										
					NewQuiz.this.finish();
					
					if(Global.comboornot){
					
						if(gas.isTablet()){
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));}
						else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));
						}
					}else{
						if(gas.isTablet()){
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));}
						else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
						}
					}
				
				}
			});

			builder.setNegativeButton("No",new DialogInterface.OnClickListener() {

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
	 * Clears every module's progress for the current user and app id. For each module from 1 to
	 * getTotalModule(), and each subchapter up to its stored count, it resets done flags, question
	 * counts, start and end times and resume state. A module without a stored count skips the
	 * inner loop but still has its percentage zeroed.
	 */
	void reset() {
		for (int x = 1; x <= gas.getTotalModule(); x++) {
				// The subchapter count key has a trailing "_" after the user key. For example,
				// modules with counts 4, 0 and 2 give 6 inner iterations in total.
				for (int y = 1; y <= sharedPreferences1.getInt("subchepterlength_"+Global.appid+"_"+x+"_"+userKey+"_", 0); y++) {
					
					editor1.putBoolean("InnerCircleVideoDoneOrNot_" + Global.appid + "_" + x + "_" + y + "_"+userKey,false);
					editor1.putBoolean("InnerCircleQuizDoneOrNot_" + Global.appid + "_" + x + "_" + y + "_"+userKey,false);
					editor1.putBoolean("InnerCircleTutorialDoneOrNot_" + Global.appid + "_" + x + "_" + y + "_"+userKey,false);
					editor1.putBoolean("InnerCircleFlashcardDoneOrNot_" + Global.appid + "_" + x + "_" + y + "_"+userKey,false);
					editor1.putBoolean("InnerCircleKnowtoStandardsDoneOrNot_" + Global.appid + "_" + x + "_" + y + "_"+userKey,false);
					editor1.putInt("totalquestioncount_" + Global.appid + "_" + x + "_" + y+"_"+userKey, 0);
					editor1.putInt("correctquestioncount_" + Global.appid + "_" + x + "_" + y+"_"+userKey, 0);
					editor1.putString("startTime_" + Global.appid + "_" + x + "_" + y+"_"+userKey,"0000-00-00 00:00:00");
					editor1.putString("endTime_" + Global.appid + "_" + x + "_" + y+"_"+userKey,"0000-00-00 00:00:00");
					editor1.putString("CurrentResume_" + Global.appid + "_" + x + "_" + y+"_"+userKey,"");
				
				}
				editor1.putFloat("modulePercentage_" + Global.appid + "_" + x+"_"+userKey, 0);
				// Commits once per module and once more after the overall progress string is
				// cleared.
				editor1.commit();
			}
		editor1.putString("ResultProgressString_" + userKey, "");
		editor1.commit();
		
	}
	
	/**
	 * Shortens the user name for the header. On tablets a name over 8 characters keeps its first 8
	 * plus "...". On other devices a name over 7 keeps only its first 5, so "Learners" becomes
	 * "Learn...".
	 */
	public void subheader(String heading) {
		if(gas.isTablet()){
			if(heading.length()>8){
				heading=heading.substring(0, 8);
				heading=heading+"...";
			}
		}else if(heading.length()>7){
			heading=heading.substring(0, 5);
			heading=heading+"...";
		}
		user_text.setText(heading);
	}
	
     /**
      * Client that loads every clicked link inside the same WebView by returning true after
      * loading it.
      */
     private class MyWebViewClient extends WebViewClient {
         @Override
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
             view.loadUrl(url);
             return true;
         }
     }
	
}
