/*
 * Holds process-wide state that screens share through plain getters and setters, and owns one
 * lazily built Volley request queue and image loader. Android calls onCreate, which stores the
 * instance in a static field, so getInstance returns null until then. Requests go through
 * getRequestQueue, which creates the queue on first use. getImageLoader, setImage and
 * removeAllCache all use that same queue and its disk cache. setImage shows an image either
 * straight from that cache or through the loader, and onLowMemory clears the cache.
 */
package com.vellanex.algebraandvectoralgebra;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.plus.PlusClient;
import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;

public class GlobalApplicationClass extends Application {
	/**
	 * Default tag for queued requests: used when no tag is given or the tag is null or empty, so
	 * cancelPendingRequests(TAG) cancels all of those together.
	 */
	public static final String TAG = GlobalApplicationClass.class
			.getSimpleName();

	/**
	 * Set only in onCreate, so any static access through getInstance before the application is
	 * created sees null.
	 */
	private static GlobalApplicationClass mInstance;

	/**
	 * Only stored and returned through setContext and getContext; nothing else in this class reads
	 * it.
	 */
	private Context context;

	/**
	 * Built on the first call to getRequestQueue and reused afterwards; cancelPendingRequests
	 * checks it for null directly so that cancelling never builds a queue.
	 */
	private com.android.volley.RequestQueue mRequestQueue;
	/**
	 * Built once on the first getImageLoader call and bound to mRequestQueue, so images load
	 * through the same queue and disk cache as every other request.
	 */
	private ImageLoader mImageLoader;
	private boolean comeFromMax;
	private String currentVideoName;
	private int currentVideoSeekTime;
	private int totalNumberOfQuiz;
	private int totalCurrectQuiz;
	private int currentpostion;
	/**
	 * Public as well as exposed by getter and setter, so callers may read or replace it directly.
	 * Its length is kept separately in lengthOfTextArrayforOuterHalfCircle, and nothing here keeps
	 * the two in step.
	 */
	public ArrayList<String> TextArrayforOuterHalfCircle;
	private int lengthOfTextArrayforOuterHalfCircle;
	private int clickInnerCircleTagId;
	private ArrayList<String> TutorialQuizVideoNameArraylist;
	private ArrayList<String> TutorialQuizVideoContentTitleArraylist;
	private ArrayList<String> SDVideoArraylist;
	private ArrayList<String> HDVideoArraylist;
	private ArrayList<String> StreamingVideoArraylist;
	/**
	 * Public like TextArrayforOuterHalfCircle; its length lives apart in
	 * innerlengthOfTextArrayforOuterHalfCircle and is set only through its own setter.
	 */
	public ArrayList<String> innerTextArrayforOuterHalfCircle;
	private ArrayList<String> TutorialArraylist;
	private ArrayList<String> QuizArraylist;
	private ArrayList<String> VideoArraylist;

	private ArrayList<String> RecapeSDVideoArraylist;
	private ArrayList<String> RecapeHDVideoArraylist;
	private ArrayList<String> RecapeStreamingVideoArraylist;

	private String outerScrollTitle;
	private int innerlengthOfTextArrayforOuterHalfCircle;
	private int time;
	private String workbookview;
	private boolean videoPlayForMaxMin;
	private int tagIdModule;
	private String updateOrReset;
	private String CountryName;
	private String DeviceId;

	private int statemanage;
	private int flashcardcurrentposition;
	private ArrayList<String> imagename;

	private String subtitle;
	private int density;
	private int subchepterid;
	private int tqfcricleid;
	private int itemid;
	private int taskid;
	private int totalModule;

	private boolean isLogin;

	private int flagForStopTwiceNewQuiz;
	private String classNameComeFrom;
	private String classNameComeToSetting;

	private boolean fromCompanyProductActivity;
	private String networkStatus;
	private PlusClient mPlusClient1;

	/**
	 * Package-private, so classes in this package can reach it without the getter.
	 */
	SimpleSideDrawer my_slide_me;
	private int flagForSettingSideNewQuiz;

	private double screenInches;

	private boolean isTablet;

	private boolean isSlabWithHighResolution;
	private String fromWhereSubscriptionCall;

	private boolean isRegDataSendToServer;

	private boolean isSlabVaryWithHighResolution;

	public int getTaskid() {
		return taskid;
	}

	public void setTaskid(int taskid) {
		this.taskid = taskid;
	}

	public int getItemid() {
		return itemid;
	}

	public void setItemid(int itemid) {
		this.itemid = itemid;
	}

	public int getTqfcricleid() {
		return tqfcricleid;
	}

	public void setTqfcricleid(int tqfcricleid) {
		this.tqfcricleid = tqfcricleid;
	}

	public int getInnerlengthOfTextArrayforOuterHalfCircle() {
		return innerlengthOfTextArrayforOuterHalfCircle;
	}

	public void setInnerlengthOfTextArrayforOuterHalfCircle(
			int innerlengthOfTextArrayforOuterHalfCircle) {
		this.innerlengthOfTextArrayforOuterHalfCircle = innerlengthOfTextArrayforOuterHalfCircle;
	}

	public ArrayList<String> getInnerTextArrayforOuterHalfCircle() {
		return innerTextArrayforOuterHalfCircle;
	}

	public void setInnerTextArrayforOuterHalfCircle(
			ArrayList<String> innerTextArrayforOuterHalfCircle) {
		this.innerTextArrayforOuterHalfCircle = innerTextArrayforOuterHalfCircle;
	}

	public int getDensity() {
		return density;
	}

	public void setDensity(int density) {
		this.density = density;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public ArrayList<String> getImagename() {
		return imagename;
	}

	public void setImagename(ArrayList<String> imagename) {
		this.imagename = imagename;
	}

	public int getFlashcardcurrentposition() {
		return flashcardcurrentposition;
	}

	public void setFlashcardcurrentposition(int flashcardcurrentposition) {
		this.flashcardcurrentposition = flashcardcurrentposition;
	}

	public int getStatemanage() {
		return statemanage;
	}

	public void setStatemanage(int statemanage) {
		this.statemanage = statemanage;
	}

	public int getCurrentpostion() {
		return currentpostion;
	}

	public void setCurrentpostion(int currentpostion) {
		this.currentpostion = currentpostion;
	}

	/**
	 * Returns the value last passed to setDeviceId, or null if it was never set.
	 */
	public String getDeviceId_2() {
		return DeviceId;
	}

	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}

	public String getCountryName() {
		return CountryName;
	}

	public void setCountryName(String countryName) {
		CountryName = countryName;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public String getUpdateOrReset() {
		return updateOrReset;
	}

	public void setUpdateOrReset(String updateOrReset) {
		this.updateOrReset = updateOrReset;
	}

	/**
	 * List setters store the caller's list and getters hand back that same object, so a change
	 * made by one screen is seen by every other screen holding the application.
	 */
	public ArrayList<String> getTutorialArraylist() {
		return TutorialArraylist;
	}

	public void setTutorialArraylist(ArrayList<String> tutorialArraylist) {
		TutorialArraylist = tutorialArraylist;
	}

	public ArrayList<String> getQuizArraylist() {
		return QuizArraylist;
	}

	public void setQuizArraylist(ArrayList<String> quizArraylist) {
		QuizArraylist = quizArraylist;
	}

	public ArrayList<String> getVideoArraylist() {
		return VideoArraylist;
	}

	public void setVideoArraylist(ArrayList<String> videoArraylist) {
		VideoArraylist = videoArraylist;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getWorkbookview() {
		return workbookview;
	}

	public void setWorkbookview(String workbookview) {
		this.workbookview = workbookview;
	}

	public boolean isComeFromMax() {
		return comeFromMax;
	}

	public void setComeFromMax(boolean comeFromMax) {
		this.comeFromMax = comeFromMax;
	}

	public boolean isVideoPlayForMaxMin() {
		return videoPlayForMaxMin;
	}

	public void setVideoPlayForMaxMin(boolean videoPlayForMaxMin) {
		this.videoPlayForMaxMin = videoPlayForMaxMin;
	}

	public String getCurrentVideoName() {
		return currentVideoName;
	}

	public void setCurrentVideoName(String currentVideoName) {
		this.currentVideoName = currentVideoName;
	}

	public int getCurrentVideoSeekTime() {
		return currentVideoSeekTime;
	}

	public void setCurrentVideoSeekTime(int currentVideoSeekTime) {
		this.currentVideoSeekTime = currentVideoSeekTime;
	}

	public int getTotalNumberOfQuiz() {
		return totalNumberOfQuiz;
	}

	public void setTotalNumberOfQuiz(int totalNumberOfQuiz) {
		this.totalNumberOfQuiz = totalNumberOfQuiz;
	}

	public int getTotalCurrectQuiz() {
		return totalCurrectQuiz;
	}

	public void setTotalCurrectQuiz(int totalCurrectQuiz) {
		this.totalCurrectQuiz = totalCurrectQuiz;
	}

	public int getTagIdModule() {
		return tagIdModule;
	}

	public void setTagIdModule(int tagIdModule) {
		this.tagIdModule = tagIdModule;
	}

	public String getOuterScrollTitle() {
		return outerScrollTitle;
	}

	public void setOuterScrollTitle(String outerScrollTitle) {
		this.outerScrollTitle = outerScrollTitle;
	}

	public ArrayList<String> getTextArrayforOuterHalfCircle() {
		return TextArrayforOuterHalfCircle;
	}

	public void setTextArrayforOuterHalfCircle(
			ArrayList<String> textArrayforOuterHalfCircle) {
		TextArrayforOuterHalfCircle = textArrayforOuterHalfCircle;
	}

	public int getLengthOfTextArrayforOuterHalfCircle() {
		return lengthOfTextArrayforOuterHalfCircle;
	}

	public void setLengthOfTextArrayforOuterHalfCircle(
			int lengthOfTextArrayforOuterHalfCircle) {
		this.lengthOfTextArrayforOuterHalfCircle = lengthOfTextArrayforOuterHalfCircle;
	}

	public int getClickInnerCircleTagId() {
		return clickInnerCircleTagId;
	}

	public void setClickInnerCircleTagId(int clickInnerCircleTagId) {
		this.clickInnerCircleTagId = clickInnerCircleTagId;
	}

	public ArrayList<String> getTutorialQuizVideoNameArraylist() {
		return TutorialQuizVideoNameArraylist;
	}

	public void setTutorialQuizVideoNameArraylist(
			ArrayList<String> tutorialQuizVideoNameArraylist) {
		TutorialQuizVideoNameArraylist = tutorialQuizVideoNameArraylist;
	}

	public ArrayList<String> getTutorialQuizVideoContentTitleArraylist() {
		return TutorialQuizVideoContentTitleArraylist;
	}

	public void setTutorialQuizVideoContentTitleArraylist(
			ArrayList<String> tutorialQuizVideoContentTitleArraylist) {
		TutorialQuizVideoContentTitleArraylist = tutorialQuizVideoContentTitleArraylist;
	}

	public ArrayList<String> getSDVideoArraylist() {
		return SDVideoArraylist;
	}

	public void setSDVideoArraylist(ArrayList<String> sDVideoArraylist) {
		SDVideoArraylist = sDVideoArraylist;
	}

	public ArrayList<String> getHDVideoArraylist() {
		return HDVideoArraylist;
	}

	public void setHDVideoArraylist(ArrayList<String> hDVideoArraylist) {
		HDVideoArraylist = hDVideoArraylist;
	}

	public ArrayList<String> getStreamingVideoArraylist() {
		return StreamingVideoArraylist;
	}

	public void setStreamingVideoArraylist(
			ArrayList<String> streamingVideoArraylist) {
		StreamingVideoArraylist = streamingVideoArraylist;
	}

	public ArrayList<String> getRecapeHDVideoArraylist() {
		return RecapeHDVideoArraylist;
	}

	public void setRecapeHDVideoArraylist(ArrayList<String> recapeHDVideoArraylist) {
		RecapeHDVideoArraylist = recapeHDVideoArraylist;
	}

	public ArrayList<String> getRecapeSDVideoArraylist() {
		return RecapeSDVideoArraylist;
	}

	public void setRecapeSDVideoArraylist(ArrayList<String> recapeSDVideoArraylist) {
		RecapeSDVideoArraylist = recapeSDVideoArraylist;
	}

	public ArrayList<String> getRecapeStreamingVideoArraylist() {
		return RecapeStreamingVideoArraylist;
	}

	public void setRecapeStreamingVideoArraylist(ArrayList<String> recapeStreamingVideoArraylist) {
		RecapeStreamingVideoArraylist = recapeStreamingVideoArraylist;
	}

	public int getTotalModule() {
		return totalModule;
	}

	public void setTotalModule(int totalModule) {
		this.totalModule = totalModule;
	}

	public int getFlagForStopTwiceNewQuiz() {
		return flagForStopTwiceNewQuiz;
	}

	public void setFlagForStopTwiceNewQuiz(int flagForStopTwiceNewQuiz) {
		this.flagForStopTwiceNewQuiz = flagForStopTwiceNewQuiz;
	}

	public String getClassNameComeFrom() {
		return classNameComeFrom;
	}

	public void setClassNameComeFrom(String classNameComeFrom) {
		this.classNameComeFrom = classNameComeFrom;
	}

	public String getClassNameComeToSetting() {
		return classNameComeToSetting;
	}

	public void setClassNameComeToSetting(String classNameComeToSetting) {
		this.classNameComeToSetting = classNameComeToSetting;
	}

	public boolean isFromCompanyProductActivity() {
		return fromCompanyProductActivity;
	}

	public void setFromCompanyProductActivity(boolean fromCompanyProductActivity) {
		this.fromCompanyProductActivity = fromCompanyProductActivity;
	}

	public String getNetworkStatus() {
		return networkStatus;
	}

	public void setNetworkStatus(String networkStatus) {
		this.networkStatus = networkStatus;
	}

	public PlusClient getmPlusClient1() {
		return mPlusClient1;
	}

	public void setmPlusClient1(PlusClient mPlusClient1) {
		this.mPlusClient1 = mPlusClient1;
	}

	public SimpleSideDrawer getMy_slide_me() {
		return my_slide_me;
	}

	public void setMy_slide_me(SimpleSideDrawer my_slide_me) {
		this.my_slide_me = my_slide_me;
	}

	public int getFlagForSettingSideNewQuiz() {
		return flagForSettingSideNewQuiz;
	}

	public void setFlagForSettingSideNewQuiz(int flagForSettingSideNewQuiz) {
		this.flagForSettingSideNewQuiz = flagForSettingSideNewQuiz;
	}

	public double getScreenInches() {
		return screenInches;
	}

	public void setScreenInches(double screenInches) {
		this.screenInches = screenInches;
	}

	public boolean isTablet() {
		return isTablet;
	}

	public void setTablet(boolean isTablet) {
		this.isTablet = isTablet;
	}

	public boolean isSlabWithHighResolution() {
		return isSlabWithHighResolution;
	}

	public void setSlabWithHighResolution(boolean isSlabWithHighResolution) {
		this.isSlabWithHighResolution = isSlabWithHighResolution;
	}

	public String getFromWhereSubscriptionCall() {
		return fromWhereSubscriptionCall;
	}

	public void setFromWhereSubscriptionCall(String fromWhereSubscriptionCall) {
		this.fromWhereSubscriptionCall = fromWhereSubscriptionCall;
	}

	public boolean isRegDataSendToServer() {
		return isRegDataSendToServer;
	}

	public void setRegDataSendToServer(boolean isRegDataSendToServer) {
		this.isRegDataSendToServer = isRegDataSendToServer;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public boolean isSlabVaryWithHighResolution() {
		return isSlabVaryWithHighResolution;
	}

	public void setSlabVaryWithHighResolution(boolean isSlabVaryWithHighResolution) {
		this.isSlabVaryWithHighResolution = isSlabVaryWithHighResolution;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Publishes this instance for getInstance; everything reached through getInstance, such as
		// removeAllCache and setImage, depends on this having run.
		mInstance = this;
	}

	/**
	 * Returns the instance stored by onCreate, or null if Android has not created the application
	 * yet.
	 */
	public static synchronized GlobalApplicationClass getInstance() {
		return mInstance;
	}

	public RequestQueue getRequestQueue() {
		// Built from the application context rather than an activity's, so the queue can outlive
		// any single screen.
		if (mRequestQueue == null)
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());

		return mRequestQueue;
	}

	public ImageLoader getImageLoader() {
		// Called for its side effect: it makes sure mRequestQueue exists before the loader is
		// built with it, otherwise the loader would receive a null queue.
		getRequestQueue();
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(this.mRequestQueue,
					new LruBitmapCache());
		}
		return this.mImageLoader;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {

		// TextUtils.isEmpty treats both null and "" as empty, so either falls back to TAG.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(Request<T> req) {
		// Always tags with TAG, so these requests are cancelled by cancelPendingRequests(TAG).
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	/**
	 * Does nothing if no request was ever queued, because the queue is then still null.
	 */
	public void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	/**
	 * Reports true only when the mobile or the Wi-Fi network is CONNECTED; other network types are
	 * not consulted here, unlike getNetworkCheck.
	 */
	public boolean isNetworkOnline() {
		boolean status = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			// Mobile is checked first; Wi-Fi is asked only when mobile is absent or not connected.
			if (netInfo != null
					&& netInfo.getState() == NetworkInfo.State.CONNECTED) {
				status = true;
			} else {
				netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (netInfo != null
						&& netInfo.getState() == NetworkInfo.State.CONNECTED)
					status = true;
			}
		} catch (Exception e) {
			// Any exception, for example a null ConnectivityManager, turns into false rather than
			// being thrown to the caller.
			e.printStackTrace();
			return false;
		}
		return status;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

		// Frees memory by clearing the queue's disk cache; if no queue existed yet, one is created
		// first.
		removeAllCache();
	}

	/**
	 * Returns true as soon as any network reported by the system is CONNECTED, and false if the
	 * service or its list is null or nothing is connected.
	 */
	public boolean getNetworkCheck() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {

			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}

		}
		return false;

	}

	public void removeAllCache() {
		// Goes through getInstance, so it needs onCreate to have run; it also creates the queue if
		// none exists.
		getInstance().getRequestQueue().getCache().clear();
	}

	/**
	 * Looks up imagename directly as a key in the queue's disk cache. On a hit the stored bytes
	 * are decoded here; otherwise the image loader fetches it. The alldone value chooses the
	 * cached rendering: "no" sets a background, "yes" sets a rounded, green-bordered image bitmap,
	 * and any other value draws nothing but still hides the spinner. The level value only picks
	 * the placeholder on the loader path, and alldone has no effect there.
	 */
	@SuppressLint("NewApi")
	public void setImage(final String imagename, final ImageView main,
			final String level, final ProgressBar prograss, String alldone) {
		Cache cache = getInstance().getRequestQueue().getCache();
		Cache.Entry entry = cache.get(imagename);
		if (entry != null) {
			// A decode failure or a null alldone throws here and is swallowed, which skips the
			// line that hides the progress bar, so the spinner stays as it was.
			try {

				if (alldone.equalsIgnoreCase("no")) {
					Log.d("all done for outer", " " + alldone);
					main.setBackgroundDrawable(new BitmapDrawable(
							BitmapFactory.decodeByteArray(entry.data, 0,
									entry.data.length)));
				} else if (alldone.equalsIgnoreCase("yes")) {
					Log.d("all done for outer", " " + alldone);
					Bitmap icon = BitmapFactory.decodeByteArray(entry.data, 0,
							entry.data.length);
					// The fixed green is passed as the border colour drawn by
					// getRoundedCornerBitmap.
					main.setImageBitmap(getRoundedCornerBitmap(icon,
							Color.parseColor("#008000")));

				}

				// Reached only after one of the branches above runs without an exception, or when
				// alldone matches neither "yes" nor "no".
				prograss.setVisibility(View.GONE);
			} catch (Exception e) {

			}
		} else {
			ImageLoader imageLoader = getInstance().getImageLoader();
			imageLoader.get(imagename, new ImageLoader.ImageListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					// The "module" level gets the default_image_180 placeholder; any other level
					// gets default_image_half_300.
					if (level.equalsIgnoreCase("module"))
						main.setBackgroundResource(R.drawable.default_image_180);
					else
						main.setBackgroundResource(R.drawable.default_image_half_300);

					prograss.setVisibility(View.INVISIBLE);
				}

				@SuppressLint("NewApi")
				@Override
				public void onResponse(ImageLoader.ImageContainer response,
						boolean isImmediate) {
					// A non-null bitmap is the finished image, whether it was served at once from
					// the loader's cache or arrived after the download.
					if (response.getBitmap() != null) {

						main.setBackgroundDrawable(new BitmapDrawable(response
								.getBitmap()));

						prograss.setVisibility(View.INVISIBLE);
					} else {
						// Still loading: show placeholder and keep the spinner visible
						if (level.equalsIgnoreCase("module"))
							main.setBackgroundResource(R.drawable.default_image_180);
						else
							main.setBackgroundResource(R.drawable.default_image_half_300);
						prograss.setVisibility(View.VISIBLE);
					}
				}

			});
		}

	}

	/**
	 * Crops the bitmap to a circle and draws a ring around it, adding 4 pixels on each side. The
	 * radius is half the shorter side, using integer division. Example: 100x60 gives radius 30 and
	 * a 108x68 output with the centre at (54,34). A 6-pixel stroke reaches 3 pixels beyond the
	 * radius, so it spans y 1 to 67 and fits inside the 68-pixel height.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int color) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int radius = 0;

		if (width > height) {
			radius = height / 2;
		} else {
			radius = width / 2;
		}

		// 4px margin on each side leaves room for the border stroke
		Bitmap output = Bitmap.createBitmap(width + 8, height + 8,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// Starts from a fully transparent canvas, so pixels outside the circle stay see-through in
		// the ARGB_8888 output.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setStyle(Paint.Style.FILL);

		// The filled circle acts as the mask for the next draw; its centre is offset by 4 to match
		// the margin.
		canvas.drawCircle(width / 2 + 4, height / 2 + 4, radius, paint);

		// SRC_IN keeps source pixels only where the destination already has coverage, so only the
		// part of the bitmap inside the circle remains.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Drawn at (4,4) so the bitmap lines up with the circle that was centred with the same
		// 4-pixel offset.
		canvas.drawBitmap(bitmap, 4, 4, paint);

		// Clearing the transfer mode makes the border paint normally over the image instead of
		// being masked again.
		paint.setXfermode(null);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setStrokeWidth(6);
		// The same centre and radius as the mask make the ring sit exactly on the circle's edge.
		canvas.drawCircle(width / 2 + 4, height / 2 + 4, radius, paint);

		return output;
	}
}
