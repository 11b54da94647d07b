/*
 * Shows the subject chooser: one tile per entry of Global.applist's subject list, a side drawer of
 * share, feedback and info actions, and a user-photo popup for account actions. Tapping a tile
 * sets Global.appid to that subject's 1-based index and starts a chain of background tasks, each
 * started from the previous one's onPostExecute. regAsynk3 fetches asset paths and a version,
 * WebServiceAsyncTask1 downloads and unpacks content when it is missing or stale, userprograss
 * fetches progress and Inappasy fetches payment state. The module screen then opens. The tasks
 * share Global statics, the GlobalApplicationClass in gas, and one SharedPreferences file through
 * editor, and each reads what the step before it stored.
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
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class GoSalesTrainActivity extends Activity {
	private ImageView track, signout;
	ImageButton mayblater;
	private TextView morefromwagmobText, resetText,
			shareText, emailText, rateitText, facebookText, youtubeText,
			emailtofriendText, aboutText, aboutusText, disclaimerText,
			communicationheader, relateappsText, howtouseText, helpText,
			headerTextGoSales;
	private LinearLayout htuse, Emailtofri, fb, email, rating, aboutus,
			disclaimer, helpandsupport, youtube;
	private GlobalApplicationClass gas;
	private LinearLayout firstImage_ll, secondImage_ll, thirdImage_ll,
			fourthImage_ll, mainlayout, ll1;
	private LinearLayout module_inflater_bottomtext_imageView_ll;
	RelativeLayout reset;
	private ImageButton resetImage, emailImage, rateitImage, facebookImage,
			emailtofriendImage, aboutusImage, disclaimerImage, howtouseImage,
			helpImage;
	private Dialog dialog, dlg;
	ProgressDialog prodialog;
	ImageView firstImage, secondImage, thirdImage, fourthImage;
	private TextView firstImageText,
			secondImageText, secondImageText1, thirdImageText, fourthImageText;
	TextView module_inflater_bottomtext_textView;
	private LinearLayout modeluParent;
	ImageView module_inflater_bottomtext_imageView;
	Context mContext;
	private LinearLayout bigImageCirclell_module, modeluParentsub;
	private Activity mActivity;
	ImageView setting_imageView;
	SimpleSideDrawer slide_me;
	private TextView user_text;
	private ImageView user_imageView, user_setting;
	private String userKey;
	private SharedPreferences sharedPreferences;
	ScrollView scrollView;
	/**
	 * Set to "regAsynk3" when that task starts, so it names the last web task begun here.
	 */
	String nameofasytask;
	SharedPreferences.Editor editor;
	/**
	 * Tile index that linearlayout scrolls to; the offset uses (grayCirclePlace - 1), so with 0 it
	 * is negative, and both scroll view types clamp a negative scrollTo to the start.
	 */
	int grayCirclePlace = 0;
	/**
	 * Pixel size of the round avatar, written by getRoundedShape each time it runs.
	 */
	int targetWidth, targetHeight;
	/**
	 * Holds the regAsynk3 started by the most recent tile tap; each tap replaces it with a new
	 * task.
	 */
	regAsynk3 regAsynk3obj;
	String InAppxml;
	String SubjectInfoXml;
	String newurl;
	String prograss;
	String progress2;
	String progress22;
	String progress222;
	String progress11;
	String progress1;
	String progress111;
	String textResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Picks a layout by device class, reads the signed-in user from preferences, shows the
		// avatar and greeting, then builds the subject tiles and wires the drawer actions.
		super.onCreate(savedInstanceState);

		// slab-code
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Diagonal size in inches by Pythagoras on the physical width and height: 2.5 in by 4.5 in
		// gives sqrt(6.25 + 20.25), about 5.15 in; the layout choice below uses
		// gas.getScreenInches() instead of this local.
		double wi = dm.widthPixels / dm.xdpi;
		double hi = dm.heightPixels / dm.ydpi;
		double x = Math.pow(wi, 2);
		double y = Math.pow(hi, 2);
		double screenInches = Math.sqrt(x + y);

		mContext = GoSalesTrainActivity.this;
		mActivity = GoSalesTrainActivity.this;
		slide_me = new SimpleSideDrawer(this);

		gas = (GlobalApplicationClass) getApplicationContext();

		// Tablets under 9 inches get the small-tablet layout and larger ones the full layout;
		// every non-tablet gets the slab layout, and the drawer content follows the same
		// tablet/phone split.
		if (gas.isTablet() == true) {
			if (gas.getScreenInches() < 9) {

				setContentView(R.layout.go_sales_train_layout_small_tab);
			} else {
				setContentView(R.layout.go_sales_train_layout);
			}
			slide_me.setRightBehindContentView(R.layout.left_menu);
		} else {
			setContentView(R.layout.go_sales_train_layout_slab);
			slide_me.setRightBehindContentView(R.layout.left_menu_slab);

		}

		WindowXmlParse obj = new WindowXmlParse(mContext);
		obj.ParseXMLInfoChannal("channel_programming");

		// Global.applist must hold at least one entry by this point, or get(0) throws here, before
		// any view is set up.
		android.util.Log.i("size", new StringBuilder("size").append(Global.applist.get(0).getTitle()).toString());
		sharedPreferences = getSharedPreferences("m3learning_sharedPreferences", MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// An empty user key is the default; it is still used as the suffix of every per-user
		// preference key below, such as "image_data_" and "user_name_".
		userKey = sharedPreferences.getString("user_key", "");
		Global.emailid = userKey;
		modeluParent = (LinearLayout) findViewById(R.id.modeluParent);
		modeluParent.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				event.getAction();
				// consume every touch so the screen does nothing
				return true;
			}
		});
		Global.gaustloginprograss = true;

		// Shared wait dialog: shown on a tile tap, and cancelled or dismissed only on the failure
		// paths, since success paths finish the activity. Outside taps cannot close it.
		prodialog = new ProgressDialog(new ContextThemeWrapper(mContext, android.R.style.Theme_Holo_Light_Dialog));
		
		prodialog.setMessage("Please Wait for few seconds .....!");
		prodialog.setCanceledOnTouchOutside(false);

		modeluParentsub = (LinearLayout) findViewById(R.id.modeluParentsub);
		modeluParentsub.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				event.getAction();
				// consume every touch so the screen does nothing
				return true;
			}
		});

		user_imageView = (ImageView) findViewById(R.id.user_imageView);
		setting_imageView = (ImageView) findViewById(R.id.setting_imageView);
		setting_imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				slide_me.toggleRightDrawer();
			}
		});
		// The avatar is stored as Base64 text; an empty value means no photo, and the placeholder
		// circle itself becomes the tap target for the user menu.
		String previouslyEncodedImage = sharedPreferences.getString("image_data_" + userKey, "");
		bigImageCirclell_module = (LinearLayout) findViewById(R.id.bigImageCirclell_module);

		if (!previouslyEncodedImage.equalsIgnoreCase("")) {
			try {
				// Invalid Base64 throws and is caught below, which leaves the circle without a
				// background and without the user-menu listener; bytes that do not form an image
				// give a null bitmap and the placeholder instead.
				byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
				Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
				Log.e("", "bitmap " + bitmap);
				if (bitmap != null) {
					// With a real photo the listener goes on the image view, while in both
					// placeholder cases it goes on the surrounding circle.
					bigImageCirclell_module.setBackgroundResource(R.drawable.user_circle);
					user_imageView.setImageBitmap(getRoundedShape(bitmap));
					user_imageView.setOnClickListener(userimagelistener);
				} else {
					bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);
					bigImageCirclell_module.setOnClickListener(userimagelistener);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			bigImageCirclell_module.setBackgroundResource(R.drawable.user_circlepic);
			bigImageCirclell_module.setOnClickListener(userimagelistener);
		}
		user_text = (TextView) findViewById(R.id.user_text);

		user_text.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));

		headerTextGoSales = (TextView) findViewById(R.id.headerTextGoSales);
		headerTextGoSales.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/forumregular.ttf"));

		// Phones keep the first 15 characters of the app name and tablets the first 55, each
		// followed by "..."; a 20-character name on a phone becomes 15 characters plus "...", 18
		// in all.
		if (gas.isTablet() != true) {
			String str = (String) getText(R.string.app_name);
			if (str.length() > 15) {
				str = str.substring(0, 15);
				str = str + "...";
			}
			headerTextGoSales.setText(str);
		} else {
			String str = (String) getText(R.string.app_name);
			if (str.length() > 55) {
				str = str.substring(0, 55);
				str = str + "...";
			}
			headerTextGoSales.setText(str);
		}

		// Tiles are built before the greeting and drawer wiring; the greeting uses the stored
		// name, "User" when none is saved, title-cased and then shortened by subheader.
		linearlayout();
		String user_str = sharedPreferences.getString("user_name_" + userKey,
				"User");
		user_str = TitleCase(user_str);
		subheader(user_str);
		init();

	}

	/**
	 * First network step after a tile tap: asks the REST service for the asset paths of the
	 * subject at Global.appid, stores its version per subject, and returns "success", "timer", a
	 * server message or an exception message for onPostExecute to branch on.
	 */
	public class regAsynk3 extends AsyncTask<Void, Void, String> {
		private String URL = "";

		@Override
		protected String doInBackground(Void... params) {
			String resultString = "";
			try {
				URL = mContext.getString(R.string.web_service_link_restfullwebservice);
				String method = "/assetpath/subject/android";

				// Global.appid is 1-based, so it must lie between 1 and the subject count or get
				// throws and the outer catch returns the exception message.
				String subjectkey = Global.applist.get(0).getSubjectlist()
						.get(Global.appid - 1).getSubjectkey();
				String token = sharedPreferences.getString("token", "");

				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGost = new HttpGet(URL + method);

				httpGost.setHeader("Authorization", subjectkey);
				httpGost.setHeader("Content-Type", "application/json");

				// A task cancelled before the request aborts it and returns the "timer" marker
				// instead of contacting the server.
				if (isCancelled()) {
					httpGost.abort();
					resultString = "timer";

				} else {
					HttpResponse response = httpClient.execute(httpGost);

					response.getEntity();

					String inputLine;

					BufferedReader in = new BufferedReader(
							new InputStreamReader(
									(response.getEntity().getContent())));

					try {
						// Lines are joined with no separator, which is enough for the single JSON
						// object parsed below.
						while ((inputLine = in.readLine()) != null) {
							Log.i("Getting from server", inputLine);

							resultString = resultString + inputLine;

						}

						in.close();

						JSONObject jsonobj = new JSONObject(resultString);
						// The body must be a JSON object with a boolean "error"; a parse failure
						// lands in the inner catch, leaving the raw body as the result, which
						// onPostExecute treats as a failure.
						boolean value = jsonobj.getBoolean("error");

						if (!value) {

							// Fills Global.serverlink from the body; the lines below read its
							// first entry for the tutorial path, the XML path and the version.
							new XmlParserNew()
									.getServerLinkjson(resultString.toString());

							Log.i("serverlink done"
									+ Global.serverlink.get(0).getTutorialpath(),
									"serverlink done.............."
											+ Global.serverlink.get(0)
													.getXmlpath());

							String version = Global.serverlink.get(0).getVersion();

							// a changed version means the content has to be downloaded again
							String previousversion = sharedPreferences.getString(
									"version" + Global.appid, "0");
							// The stored version defaults to "0". A stored "3" against a server
							// "4" sets Global.updatexml to true, and "4" is stored at once, before
							// any download. That is why every failure path later writes "0" back,
							// so the next tap sees a mismatch again.
							if (previousversion.equalsIgnoreCase(version)) {
								Global.updatexml = false;
							} else {
								Global.updatexml = true;
							}

							editor.putString("version" + Global.appid, version);
							editor.commit();
							resultString = "success";

						} else {
							// An error reply returns the server's message, which is not "success"
							// or "timer" and so shows the generic server toast.
							String msg = jsonobj.getString("message");
							resultString = msg;
						}

						System.gc();

					} catch (Exception e) {
						e.printStackTrace();

					}
				}

			} catch (Exception e) {
				// getMessage() can be null; the literal-first equalsIgnoreCase calls in
				// onPostExecute return false for null, so it still reaches the generic failure
				// branch.
				resultString = e.getMessage();
			}

			return resultString;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			nameofasytask = "regAsynk3";
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread and picks one of three paths: download when the content is
			// missing or the version changed, reuse the stored content otherwise, or show a toast
			// on failure.
			try {
				if ("success".equalsIgnoreCase(result)) {
					File extStore = Environment.getExternalStorageDirectory();

					// Path is external storage / package name with every '.' and '@' removed /
					// "XML" plus the subject's id1 / windows_category.xml; for a package
					// "com.example.app" and id1 7 that is comexampleapp/XML7/windows_category.xml.
					File myFile = new File(extStore.getAbsolutePath()
							+ File.separator
							+ getPackageName().replaceAll("[@.]*", "") + "/XML"
							+ Global.applist.get(0).getSubjectlist()
									.get(Global.appid-1).getId1() + "/windows_category.xml");

					Log.d("myFile.exists()", "myFile.exists()" + myFile.exists());
					Log.d("Global.updatexml", "Global.updatexml" + Global.updatexml);

					// Only an existing file with an unchanged version skips the download; a
					// missing file always downloads, whatever the version says.
					if (myFile.exists()) {

						if (Global.updatexml == true) {

							WebServiceAsyncTask1 WSAT = new WebServiceAsyncTask1();
							WSAT.execute();
						} else {
							try {
								// parse the stored category xml and count the parts of every chapter
								Global.winobj = new WindowXmlParse(mContext);
								String filename = Environment
										.getExternalStorageDirectory()
										+ File.separator
										+ getPackageName().replaceAll("[@.]*", "")
										+ "/XML"
										+ Global.applist.get(0).getSubjectlist()
												.get(Global.appid-1).getId1()
										+ "/windows_category.xml";
								Global.winobj.ParseXML(filename);
								// The chapter count of the first parsed app object becomes the
								// module total, and the loop below walks chapters 1..total against
								// the 0-based list.
								gas.setTotalModule(Global.winobj.appobj.get(0)
										.getChepterlist().size());
								Log.i("gettotalmodule","gettotalmodule"+ Global.winobj.appobj.get(0).getChepterlist().size());
								int totalquiz=0;
								// For each chapter, n counts its items: all of its videos when the
								// video flag is set, plus one each for quiz, tutorial, card and
								// the last flag. Three videos with a quiz and a tutorial give n =
								// 5. totalquiz counts chapters that have a quiz.
								for (int i = 1; i <= gas.getTotalModule(); i++) 
								{int n=0;
									
									if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).isVideobool())
									{
										n=n+Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().size();
									}
									if (Global.winobj.appobj.get(0).getChepterlist().get(i-1).isQuizbool()) 
									{n=n+1;
									totalquiz=totalquiz+1;
									}
									if (Global.winobj.appobj.get(0).getChepterlist().get(i-1).isTutorialbool())
									{
										n=n+1;
									}
									if (Global.winobj.appobj.get(0).getChepterlist().get(i-1).isCardbool())
									{
										n=n+1;
									}
									if (Global.winobj.appobj.get(0).getChepterlist().get(i-1).isKnowstatnderdbool())
									{
										n=n+1;
									}
									// Key holds the subject id, the 1-based chapter number and the
									// user key, so each user and subject keeps separate counts.
									editor.putInt("subchepterlength_" + Global.appid+ "_" + i + "_" + userKey + "_", n);
									editor.commit();
									
								}
								editor.putInt("totalquiz_" + Global.appid+ "_" + userKey + "_", totalquiz);
								editor.commit();
								
								// Guests skip the progress and payment requests and open the
								// module screen directly; setting statemanage to 1 first makes
								// onPause finish this activity as well.
								if (!sharedPreferences.getBoolean("GuestLogin", false)) {
									userprograss up = new userprograss();
									up.execute();
								} else {
									gas.setStatemanage(1);
									if (gas.isTablet() == true) {
										startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));

									} else {
										startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
									}
									finish();

								}
							} catch (Exception e) {
								// A parse failure resets the stored version to "0" so the next tap
								// downloads the content again rather than reusing a file that
								// would not parse.
								prodialog.cancel();
								editor.putString("version" + Global.appid, "0");
								editor.commit();
								Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later.",Toast.LENGTH_LONG).show();

							}
						}
					} else {
						WebServiceAsyncTask1 WSAT = new WebServiceAsyncTask1();
						WSAT.execute();
					}

				} else if ("timer".equalsIgnoreCase(result)) {
					// Shows the "timer" marker itself as the toast text.
					prodialog.dismiss();
					Toast.makeText(getBaseContext(), result,
							Toast.LENGTH_LONG).show();
				} else {
					prodialog.dismiss();
					Toast.makeText(
							getBaseContext(),
							"Server is not available at the Moment. Please try later or Re-check your network",
							Toast.LENGTH_LONG).show();

				}
			} catch (Exception exp) {

				exp.printStackTrace();
			}

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * Downloads the subject's Android.zip, unpacks it into the subject folder and recounts the
	 * chapter items. It returns null on failure and 0 on success, since totalSize is never
	 * changed.
	 */
	public class WebServiceAsyncTask1 extends
			AsyncTask<Object, Boolean, Long> {

		/**
		 * Chunk size in bytes for reading zip entries and for the buffered writer during
		 * extraction.
		 */
		private int BUFFER;

		public WebServiceAsyncTask1() {
			BUFFER = 2048;

		}

		@Override
		protected Long doInBackground(Object... params) {

			long totalSize = 0;

			// download the content zip
			try {
				Log.i("", "inside do in background");
				Log.i("", "Location"
						+ Environment.getExternalStorageDirectory());

				// The XML path from the server is used as a prefix, so it must already end with a
				// path separator for "Android.zip" to join correctly.
				URL u = new URL(
						Global.serverlink.get(0).getXmlpath()
								+ ""
								+ "Android.zip");

				// Opens its own connection just to read the length, separate from the stream
				// below; an unknown length is -1, which keeps the computed percentage at 0.
				int lenghtOfFile = u.openConnection().getContentLength();

				InputStream is = u.openStream();

				File PCMBDirectory = new File(
						Environment.getExternalStorageDirectory() + "/"
								+ getPackageName().replaceAll("[@.]*", "")
								+ "/XML"
								+ Global.applist.get(0).getSubjectlist()
										.get(Global.appid-1).getId1());

				// Creates the per-subject folder, with parents, before the zip file is written
				// into it.
				if (!PCMBDirectory.exists()) {

					PCMBDirectory.mkdirs();
					Log.i("inside", "if");
					if (PCMBDirectory.mkdir()) {

						Log.i("inside", "folder created");

					} else {

						try {
							PCMBDirectory.mkdirs();
							Log.i("inside", "folder not created ");
						} catch (Exception e3) {
						}
					}

				}

				FileOutputStream fos = new FileOutputStream(""
						+ PCMBDirectory + "/Android.zip");

				byte[] data = new byte[1024];
				long total = 0;
				int progress = 0;
				int count;
				while ((count = is.read(data)) != -1) {
					total += count;
					// Percentage of bytes so far: 50000 of 200000 gives 25. Only values that are
					// multiples of ten are copied into progress, which is never published.
					int progress_temp = lenghtOfFile > 0 ? (int) (total * 100 / lenghtOfFile) : 0;
					if (progress_temp % 10 == 0) {

						if (progress != progress_temp) {
							progress = progress_temp;

						}

					}

					fos.write(data, 0, count);
				}
				System.out.println("Download complete: ");

				is.close();
				fos.close();

			} catch (Exception e1) {
				e1.printStackTrace();
				// a failed download is reported, and the content is asked for again next time
				return null;
			}

			// unpack it next to the zip
			try {

				// Reopens the zip that was just written, so extraction reads the local copy and
				// not the network.
				File f = new File(""
						+ Environment.getExternalStorageDirectory() + "/"
						+ getPackageName().replaceAll("[@.]*", "") + "/XML"
						+ Global.applist.get(0).getSubjectlist().get(Global.appid-1).getId1()
						+ "/Android.zip");

				FileInputStream fis = new FileInputStream(f);
				ZipInputStream zis = new ZipInputStream(
						new BufferedInputStream(fis));
				ZipEntry entry;

				while ((entry = zis.getNextEntry()) != null) {
					System.out.println("Extracting: " + entry);
					int count;
					byte data[] = new byte[BUFFER];
					// write the files to the disk

					File outDir = new File(
							Environment.getExternalStorageDirectory() + "/"
									+ getPackageName().replaceAll("[@.]*", "")
									+ "/XML" + Global.applist.get(0).getSubjectlist().get(Global.appid-1).getId1());
					// Each entry is placed by name under the subject folder; an entry whose
					// canonical path lands outside it, such as "../x.xml", is skipped, so writes
					// stay inside that folder.
					File outFile = new File(outDir, entry.getName());
					if (!outFile.getCanonicalPath().startsWith(
							outDir.getCanonicalPath() + File.separator)) {
						continue;
					}
					FileOutputStream fos = new FileOutputStream(outFile);
					String xit = entry.getName();
					Log.i("Taking", "" + xit);
					BufferedOutputStream dest = new BufferedOutputStream(
							fos, BUFFER);
					while ((count = zis.read(data, 0, BUFFER)) != -1) {

						dest.write(data, 0, count);

					}
					dest.flush();
					dest.close();

				}
				System.out.println("Extract complete: ");
				zis.close();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Same chapter counting as in regAsynk3's reuse path; the return null here, inside
				// finally, turns a parse failure into the task's failure result.
				try {
					Global.winobj = new WindowXmlParse(mContext);
					String filename = Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ getPackageName().replaceAll("[@.]*", "")
							+ "/XML"
							+ Global.applist.get(0).getSubjectlist()
									.get(Global.appid-1).getId1()
							+ "/windows_category.xml";
					Global.winobj.ParseXML(filename);

					gas.setTotalModule(Global.winobj.appobj.get(0)
							.getChepterlist().size());
					Log.i("gettotalmodule","gettotalmodule"+ Global.winobj.appobj.get(0).getChepterlist().size());
					int totalquiz=0;
					for (int i = 1; i <= gas.getTotalModule(); i++) 
					{int n=0;
						
						if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).isVideobool())
						{
							n=n+Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().size();
						}
						if (Global.winobj.appobj.get(0).getChepterlist().get(i-1).isQuizbool()) 
						{
						n=n+1;
						totalquiz=totalquiz+1;
						}
						if (Global.winobj.appobj.get(0).getChepterlist().get(i-1).isTutorialbool())
						{
							n=n+1;
						}
						if (Global.winobj.appobj.get(0).getChepterlist().get(i-1).isCardbool())
						{
							n=n+1;
						}
						if (Global.winobj.appobj.get(0).getChepterlist().get(i-1).isKnowstatnderdbool())
						{
							n=n+1;
						}
						editor.putInt("subchepterlength_" + Global.appid+ "_" + i + "_" + userKey + "_", n);
						editor.commit();
						
					}
					editor.putInt("totalquiz_" + Global.appid+ "_" + userKey + "_", totalquiz);
					editor.commit();

				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			return totalSize;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Long response) {

			Log.i("Jordan", "Lee");
			Log.i("Jordan", "Lee");
			Log.i("Jordan", "Lee");
			Log.i("Jordan", "Lee");
			super.onPostExecute(response);

			// A non-null result continues the chain exactly like the reuse path: progress for
			// signed-in users, the module screen for guests.
			if (response != null) {
				if (!sharedPreferences.getBoolean("GuestLogin", false)) {
					userprograss up = new userprograss();
					up.execute();

				} else {
					gas.setStatemanage(1);
					if (gas.isTablet() == true) {
						startActivity(new Intent(
								"com.vellanex.algebraandvectoralgebra.module"));

					} else {
						startActivity(new Intent(
								"com.vellanex.algebraandvectoralgebra.module_slab"));
					}
					finish();
				}
			} else {
				// A failed download or parse resets the stored version to "0" so the next tap
				// tries the download again.
				prodialog.cancel();
				editor.putString("version" + Global.appid, "0");
				editor.commit();
				Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later.",Toast.LENGTH_LONG).show();

			}
		}
	}

	/**
	 * Fetches the user's saved progress for the subject, stores the raw body per user, and runs
	 * the two local helpers on this background thread before onPostExecute decides whether a
	 * payment check is needed.
	 */
	public class userprograss extends AsyncTask<Void, Void, String> {
		private String URL = "";

		@Override
		protected String doInBackground(Void... params) {

			String resultString = "";

			try {

				URL = mContext.getString(R.string.web_service_link_restfullwebservice);

				String method = "/progress";

				String subjectid = Global.applist.get(0).getSubjectlist()
						.get(Global.appid - 1).getSubjectkey();

				String token = sharedPreferences.getString("token", "");

				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGost = new HttpGet(URL + method);
				// Sends the subject key and the stored token as headers; an empty token is sent as
				// is when none was saved.
				httpGost.setHeader("Authorization", subjectid);
				httpGost.setHeader("Authentication", token);
				httpGost.setHeader("Content-Type", "application/json");

				HttpResponse response = httpClient.execute(httpGost);

				response.getEntity();

				String inputLine;

				BufferedReader in = new BufferedReader(new InputStreamReader(
						(response.getEntity().getContent())));

				try {

					while ((inputLine = in.readLine()) != null) {
						Log.i("Getting from server", inputLine);

						resultString = resultString + inputLine;

					}

					in.close();
					// The body is committed before the helpers run, under a key made with the user
					// key; the helpers take only a context, so whatever they read comes from
					// stored state.
					editor.putString("ResultProgressString_" + userKey,resultString);
					editor.commit();
					SetSyncDataIntoSP obj=new SetSyncDataIntoSP(mContext);
					obj.SetSyncDataIntoSPCall();
					
					PercentageCalculation pc=new PercentageCalculation(mContext);
					pc.calculation();
					
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					resultString = e.getMessage();
				}
			} catch (Exception e) {
				resultString = e.getMessage();
			}

			return resultString;

		}

		@Override
		protected void onPostExecute(String result) {
			try {
				super.onPostExecute(result);
				Log.e("onPostExecute", "onPostExecute.. " + result);
				// A null result leaves the activity as it is with no message; any other string,
				// even an error text, continues the chain.
				if (result != null) {
					// A subject already marked paid for this id skips the payment request and
					// opens the module screen.
					if (!sharedPreferences.getBoolean("inapp" + Global.appid, false)) {
						Inappasy inap = new Inappasy();
						inap.execute();
					} else {
						gas.setStatemanage(1);
						if (gas.isTablet() == true) {
							startActivity(new Intent(
									"com.vellanex.algebraandvectoralgebra.module"));
						} else {
							startActivity(new Intent(
									"com.vellanex.algebraandvectoralgebra.module_slab"));
						}

						GoSalesTrainActivity.this.finish();

					}
				}

			}

			catch (Exception exp) {

			}

		}
	}

	/**
	 * Asks the payment endpoint for this subject and user, records a successful payment as a
	 * per-subject flag, and then opens the module screen.
	 */
	public class Inappasy extends AsyncTask<Void, Void, String> {
		private String URL = "";

		@Override
		protected String doInBackground(Void... params) {

			String resultString = "";

			try {

				URL = mContext.getString(R.string.web_service_link_restfullwebservice);

				String method = "/payment/subject";

				String subjectid = Global.applist.get(0).getSubjectlist()
						.get(Global.appid - 1).getSubjectkey();

				String token = sharedPreferences.getString("token", "");

				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGost = new HttpGet(URL + method);
				httpGost.setHeader("Authorization", subjectid);
				httpGost.setHeader("Authentication", token);
				httpGost.setHeader("Content-Type", "application/json");

				HttpResponse response = httpClient.execute(httpGost);

				response.getEntity();

				String inputLine;

				BufferedReader in = new BufferedReader(new InputStreamReader(
						(response.getEntity().getContent())));

				try {

					while ((inputLine = in.readLine()) != null) {
						Log.i("Getting from server", inputLine);

						resultString = resultString + inputLine;

					}

					in.close();

					
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					resultString = e.getMessage();
				}
			} catch (Exception e) {
				resultString = e.getMessage();
			}

			return resultString;

		}

		@Override
		protected void onPostExecute(String result) {
			try {
				super.onPostExecute(result);
				Log.e("onPostExecute", "onPostExecute.. " + result);
				if (result != null) {
					
					String	inappresult = "";
					JSONObject jsonobj = new JSONObject(result);
					boolean value = jsonobj.getBoolean("error");
					if(!value){
					
						JSONArray paymentarray = jsonobj.getJSONArray("payment");

						// Only the last element's "result" survives the loop: a payment list of
						// FAILED then SUCCESS marks the subject paid, and SUCCESS then FAILED does
						// not.
						for (int i = 0; i < paymentarray.length(); i++) {
							JSONObject explrObject = paymentarray
									.getJSONObject(i);

							inappresult = explrObject.getString("result");

						}
						// The paid flag is only ever set here, never cleared, so a later reply
						// without SUCCESS keeps an earlier true.
						if(inappresult.equalsIgnoreCase("SUCCESS")){
							editor.putBoolean("inapp" + Global.appid, true);
							editor.commit();
						}
					
					
					}
					// The module screen opens whether or not the reply reported an error or a
					// payment; only a JSON failure, caught below, keeps the user here.
					gas.setStatemanage(1);
					if (gas.isTablet() == true) {
						startActivity(new Intent(
								"com.vellanex.algebraandvectoralgebra.module"));
					} else {
						startActivity(new Intent(
								"com.vellanex.algebraandvectoralgebra.module_slab"));
					}

					GoSalesTrainActivity.this.finish();
					
				}

			}

			catch (Exception exp) {
				// Malformed JSON cancels the wait dialog and shows the server toast instead of
				// navigating.
				prodialog.cancel();
				Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later.",Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Scrolls to the tile at grayCirclePlace and rebuilds one tile per subject. Each tile's image
	 * and text carry the 1-based subject index as their view id, which the click handler turns
	 * into Global.appid.
	 */
	void linearlayout() {

		if (gas.isTablet() == true) {
			final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

			DisplayMetrics dm = getResources().getDisplayMetrics();
			final float densityDpi = dm.density;

			// Posted so the scroll runs after layout. Tablets move 280 dp per tile horizontally
			// and phones 180 dp vertically; with density 2 and place 3, that is 280 * 2 * 2 = 1120
			// px.
			horizontalScrollView.post(new Runnable() {
				@Override
				public void run() {

					horizontalScrollView.scrollTo((int) ((280f * densityDpi) * (grayCirclePlace - 1)), 0);

				}
			});
		} else {
			scrollView = (ScrollView) findViewById(R.id.scrollView);

			DisplayMetrics dm = getResources().getDisplayMetrics();
			final float densityDpi = dm.density;

			scrollView.post(new Runnable() {
				@Override
				public void run() {

					scrollView.scrollTo(0, (int) ((180f * densityDpi) * (grayCirclePlace - 1)));

				}
			});
		}
		LinearLayout module_central_ll = (LinearLayout) findViewById(R.id.module_central_ll);

		try {
			// Clearing the container first keeps repeated calls from adding a second set of tiles.
			module_central_ll.removeAllViews();
		} catch (Exception exceptioon) {
			exceptioon.printStackTrace();
		}

		for (int count = 1; count <= Global.applist.get(0).getSubjectlist()
				.size(); count++) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View child;

			if (gas.isTablet() == true) {
				child = inflater.inflate(R.layout.child_goslaestrain, null);

			} else {
				child = inflater.inflate(R.layout.child_goslaestrain_slab, null);

			}

			module_inflater_bottomtext_imageView_ll = (LinearLayout) child
					.findViewById(R.id.module_inflater_bottomtext_imageView_ll);
			module_inflater_bottomtext_imageView_ll.setTag(Integer
					.valueOf(count));
			module_inflater_bottomtext_imageView = (ImageView) child
					.findViewById(R.id.module_inflater_bottomtext_imageView);
			// the view id doubles as the 1-based subject index
			module_inflater_bottomtext_imageView.setId(count);

			// Tile art is found by the name "w" plus the index, such as w1 or w2; a missing
			// drawable gives id 0, and setBackgroundResource(0) leaves the tile with no
			// background.
			int imageId = getResources().getIdentifier("w" + count,
					"drawable", getPackageName());

			module_inflater_bottomtext_imageView
					.setBackgroundResource(imageId);

			module_inflater_bottomtext_imageView
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

							Global.appid = v.getId();

							// The status call runs first and gas.getNetworkStatus() is read right
							// after; only the exact text "Not connected to Internet", in any case,
							// blocks the request.
							NetworkStatus ns = new NetworkStatus();

							ns.getConnectivityStatusString(getBaseContext());

							if (!gas
									.getNetworkStatus()
									.equalsIgnoreCase(
											"Not connected to Internet")) {

								// The dialog is shown before the task starts, and the task chain
								// is what dismisses it or leaves the screen.
								prodialog.show();
								regAsynk3obj = new regAsynk3();
								regAsynk3obj.execute();
								Log.e("", "click" + Global.appid);

							} else {
								Toast.makeText(getBaseContext(), getString(R.string.network_error),Toast.LENGTH_LONG).show();
							}
						}
					});

			module_inflater_bottomtext_textView = (TextView) child.findViewById(R.id.module_inflater_bottomtext_textView);
			module_inflater_bottomtext_textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forumregular.ttf"));
			module_inflater_bottomtext_textView.setId(count);
			// Screens under 9 inches get a fixed 10-point label instead of the layout's size.
			if (gas.getScreenInches() < 9) {
				module_inflater_bottomtext_textView.setTextSize(
						TypedValue.COMPLEX_UNIT_PT, 10);
			}

			module_inflater_bottomtext_textView.setText(Global.applist.get(0)
					.getSubjectlist().get(count - 1).getSubjectName());

			module_central_ll.addView(child);

		}

	}

	/**
	 * Applies the shared font to the drawer labels and attaches listeners; each drawer action has
	 * both a row and an image button bound to the same listener.
	 */
	void init() {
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
		// A zero-length animation from 0.3 to 0.3 that fills after leaves the reset row drawn at
		// 30% opacity; no click listener is attached to it here.
		AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
		alpha.setDuration(0); // Make animation instant
		alpha.setFillAfter(true); // Tell it to persist after the animation ends
		reset.startAnimation(alpha);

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

		resetImage = (ImageButton) findViewById(R.id.resetImage);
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

	}

	/**
	 * Returns the name of the first account of type "com.google" on the device, or null when there
	 * is none.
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
	 * Keeps link clicks inside the same WebView: it loads each URL itself and returns true to say
	 * the click was handled.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	/**
	 * Opens the small user popup anchored to the top-right corner, with the tracker icon dimmed
	 * and the settings and sign-in/out buttons chosen by the stored login type.
	 */
	View.OnClickListener userimagelistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			try {

				dialog = new Dialog(mContext,R.style.CustomDialog);

				if (gas.isTablet() == true) {
					dialog.setContentView(R.layout.sharediloag);
				} else {
					dialog.setContentView(R.layout.sharediloag);
				}
				LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.sharedialog_ll);

				track = (ImageView) dialog.findViewById(R.id.track);

				AlphaAnimation alpha = new AlphaAnimation(0.3F, 0.3F);
				alpha.setDuration(0); // Make animation instant
				alpha.setFillAfter(true); // Tell it to persist after the animation ends
				track.startAnimation(alpha);

				user_setting = (ImageView) dialog.findViewById(R.id.user_setting);
				// Google Plus users get the settings icon dimmed with the same 30% animation and
				// no listener; every other user can open settings.
				if (sharedPreferences.getBoolean("GooglePlusLogin", false)) {
					// user from google plus login
					user_setting.setBackgroundResource(R.drawable.user_settings);
					user_setting.startAnimation(alpha);
				} else {

					user_setting.setBackgroundResource(R.drawable.user_settings);
					user_setting.setOnClickListener(usersettinglistener);
				}
				signout = (ImageView) dialog.findViewById(R.id.signout);
				// Guests see a sign-in button and everyone else a sign-out button, each with its
				// own listener.
				if (sharedPreferences.getBoolean("GuestLogin", false)) {
					// guest user gets a sign-in button

					signout.setBackgroundResource(R.drawable.shinin);
					signout.setOnClickListener(siginlistener);

				} else {

					signout.setBackgroundResource(R.drawable.signout);
					signout.setOnClickListener(signoutlistener);
				}

				dialog.setCanceledOnTouchOutside(true);

				// Colour 0 is fully transparent, so only the dialog's layout is drawn and not a
				// window frame.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

				WindowManager.LayoutParams WMLP1 = dialog.getWindow().getAttributes();

				if (gas.isTablet() == true) {
					// With TOP | RIGHT gravity, x and y are pixel offsets from the top-right
					// corner: tablets use 97 by 60, high-resolution phones 85 by 70, and other
					// phones 68 by 58.
					WMLP1.x = 97; // x position
					WMLP1.y = 60;
				} else {

					if (gas.isSlabVaryWithHighResolution()) {
						WMLP1.x = 85; // x position
						WMLP1.y = 70;
					} else {
						WMLP1.x = 68; // x position
						WMLP1.y = 58;
					}

				}
				WMLP1.gravity = Gravity.TOP | Gravity.RIGHT;

				dialog.getWindow().setAttributes(WMLP1);
				dialog.show();

			} catch (Exception e) {

				e.printStackTrace();
			}

		}
	};

	/**
	 * Records this screen as the origin, marks it to close on pause, and opens the tracker screen
	 * for the device class.
	 */
	View.OnClickListener tracklistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			gas.setClassNameComeFrom("GoSalesTrainActivity");
			gas.setStatemanage(1);

			if (gas.isTablet() == true) {

				startActivity(new Intent(
						"com.vellanex.algebraandvectoralgebra.moduletraker"));

			} else {
				startActivity(new Intent(
						"com.vellanex.algebraandvectoralgebra.moduletraker_slab"));
			}
			finish();

		}
	};
	View.OnClickListener usersettinglistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			gas.setClassNameComeFrom("GoSalesTrainActivity");
			gas.setStatemanage(1);

			if (gas.isTablet() == true) {

				startActivity(new Intent(
						"com.vellanex.algebraandvectoralgebra.settingActivity"));

			} else {
				startActivity(new Intent(
						"com.vellanex.algebraandvectoralgebra.settingActivity_slab"));
			}
			finish();

		}
	};

	/**
	 * Leaves guest mode: it clears the guest and Google Plus flags and the user key before opening
	 * the login screen for the device class, and then closes this one.
	 */
	View.OnClickListener siginlistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			gas.setClassNameComeFrom("Module");
			editor.putBoolean("GuestLogin", false);
			editor.putBoolean("GooglePlusLogin", false);
			editor.putString("user_key", "");
			editor.commit();
			gas.setStatemanage(1);
			if (gas.isTablet() == true) {

				startActivity(new Intent(
						"com.vellanex.algebraandvectoralgebra.loginActivity"));

			} else {
				startActivity(new Intent(
						"com.vellanex.algebraandvectoralgebra.createAccountAndSignInActivity_slab"));
			}
			finish();

		}
	};

	/**
	 * Signs out by clearing the user key and removing the token; Google Plus users are also signed
	 * out through NetworkStatus and their flag cleared before the login screen opens.
	 */
	View.OnClickListener signoutlistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			editor.putString("user_key", "");
			editor.remove("token");
			editor.commit();

			if (sharedPreferences.getBoolean("GooglePlusLogin", false)) {
				// From Google Plus login :sign-out

				NetworkStatus ns = new NetworkStatus();
				ns.signout(getBaseContext());
				editor.putBoolean("GooglePlusLogin", false);
				editor.commit();

			}

			gas.setStatemanage(1);

			if (gas.isTablet() == true) {

				startActivity(new Intent(
						"com.vellanex.algebraandvectoralgebra.loginActivity"));

			} else {
				startActivity(new Intent(
						"com.vellanex.algebraandvectoralgebra.createAccountAndSignInActivity_slab"));
			}
			finish();

		}
	};
	/**
	 * Opens the video channel link from resources in any app that can view it, or shows a toast
	 * when none can.
	 */
	View.OnClickListener youtubelistner = new View.OnClickListener() {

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
	 * Asks for confirmation through ShowDialogForReset before anything is reset.
	 */
	View.OnClickListener resetlistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ShowDialogForReset();
		}
	};

	/**
	 * Opens the social page link from resources, but only when the network check does not report
	 * no connection.
	 */
	View.OnClickListener fblistener = new View.OnClickListener() {
		public void onClick(View v) {

			NetworkStatus ns = new NetworkStatus();

			ns.getConnectivityStatusString(getBaseContext());

			if (!gas.getNetworkStatus().equalsIgnoreCase(
					"Not connected to Internet")) {
				System.gc();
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
				Toast.makeText(getBaseContext(), getString(R.string.network_error),Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Builds a feedback email to the address in resources, with the app name, version code and
	 * name, code base version, and device model, maker and OS release in the body, and offers it
	 * through a chooser.
	 */
	View.OnClickListener emaillistener = new View.OnClickListener() {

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

				// Get app version info from PackageManager.
				PackageManager pm = getPackageManager();
				PackageInfo pinfo = null;
				try {
					pinfo = pm.getPackageInfo(getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				// pinfo stays null only if the package manager cannot find this app's own package.
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;

				String app_name = "Application Name: " + appName + "\n";
				String version_code = "Version Code: " + versionCode + "\n";
				String version_name = "Version Name: " + versionName + "\n";
				String version_code_base = "Code Base Version: "+ (String) getText(R.string.code_base_version)+ "\n";
				String phone_model = "Phone Model " + android.os.Build.MODEL+ "\n";
				String phone_manufacturer = "Phone Manufacturer: "+ android.os.Build.MANUFACTURER.toUpperCase() + "\n";
				String software_version = "Software Version: "+ android.os.Build.VERSION.RELEASE + "\n";

				Intent emailIntent = new Intent(Intent.ACTION_SEND);

				emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { emailAddress });
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

				String message = "Hi,\n\nMy Device Specification\n" + app_name
						+ version_code + version_name + version_code_base
						+ phone_model + phone_manufacturer + software_version;
				emailIntent.putExtra(Intent.EXTRA_TEXT, message);
				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent.createChooser(emailIntent,"FeedBack Us"));
				} else {
					Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getBaseContext(), getString(R.string.network_error),Toast.LENGTH_LONG).show();
			}

		}
	};

	// ///////////////......Rating.....//
	ImageButton star1, star2, star3, star4, star5;

	/**
	 * Shows the star rating dialog: three to five stars go straight to the store page, two and one
	 * stars ask first, and "maybe later" just closes it.
	 */
	View.OnClickListener ratinglistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();
			NetworkStatus ns = new NetworkStatus();

			ns.getConnectivityStatusString(getBaseContext());

			if (!gas.getNetworkStatus().equalsIgnoreCase(
					"Not connected to Internet")) {

				// Each opening builds a new dialog into dlg, and the star buttons are rebound to
				// it every time.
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
				Toast.makeText(getBaseContext(), getString(R.string.network_error),Toast.LENGTH_LONG).show();
			}
		}
	};
	/**
	 * One-star reply: Yes composes the feedback email with device details, and No opens the store
	 * page for this package.
	 */
	View.OnClickListener ratingdialogonelistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
			alertDialogBuilder.setMessage("Sorry to disappoint you. \nPlease give us suggestions and another chance.\n Wait for its Upgraded Version.");

			alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							System.gc();

							String appName = (String) getText(R.string.app_name);
							String subject = "Feedback for " + appName+ " application";
							String emailAddress = "team@feedback.example";

							// Get app version info from PackageManager.
							PackageManager pm = getPackageManager();
							PackageInfo pinfo = null;
							try {
								pinfo = pm.getPackageInfo(getPackageName(), 0);
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
							int versionCode = pinfo.versionCode;
							String versionName = pinfo.versionName;

							// Collect some information about device, build and
							// OS.
							String app_name = "Application Name: " + appName+ "\n";
							String version_code = "Version Code: " + versionCode + "\n";
							String version_name = "Version Name: " + versionName+ "\n";
							String version_code_base = "Code Base Version: "+ (String) getText(R.string.code_base_version)+ "\n";
							String phone_model = "Phone Model " + android.os.Build.MODEL+ "\n";
							String phone_manufacturer = "Phone Manufacturer: "+ android.os.Build.MANUFACTURER.toUpperCase()+ "\n";
							String software_version = "Software Version: "+ android.os.Build.VERSION.RELEASE + "\n";

							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { emailAddress });
							emailIntent.setType("text/plain");
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

							String message = "Hi,\n\nMy Device Specification\n"+ app_name + version_code + version_name+ version_code_base + phone_model+ phone_manufacturer + software_version;
							emailIntent.putExtra(Intent.EXTRA_TEXT, message);
							if (emailIntent.resolveActivity(getPackageManager()) != null) {
								startActivity(Intent.createChooser(emailIntent,"FeedBack Us"));
							} else {
								Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
							}

						}
					});

			alertDialogBuilder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {

							try {
								System.gc();

								mActivity.getResources();
								String app_package = mActivity.getPackageName();
								Log.i("rating", "res" + app_package);

								String url = "market://details?id="+ app_package;
								Intent i1 = new Intent(Intent.ACTION_VIEW);
								i1.setData(Uri.parse(url));
								if (i1.resolveActivity(getPackageManager()) != null) {
									startActivity(i1);
								} else {
									Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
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
	 * Two-star reply, with the same Yes and No choices as the one-star dialog but a different
	 * message.
	 */
	View.OnClickListener ratingdialogtwolistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.i("ratingdialogtwolistener", "ratingdialogtwolistener");

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
			alertDialogBuilder.setMessage("Is it Ok ? \nPlease send us feedback to make it \nbetter.");

			alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							System.gc();

							String appName = (String) getText(R.string.app_name);
							String subject = "Feedback for " + appName+ " application";
							String emailAddress = "team@feedback.example";

							// Get app version info from PackageManager.
							PackageManager pm = getPackageManager();
							PackageInfo pinfo = null;
							try {
								pinfo = pm.getPackageInfo(getPackageName(), 0);
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
							int versionCode = pinfo.versionCode;
							String versionName = pinfo.versionName;

							// Collect some information about device, build and
							// OS.
							String app_name = "Application Name: " + appName+ "\n";
							String version_code = "Version Code: " + versionCode + "\n";
							String version_name = "Version Name: " + versionName+ "\n";
							String version_code_base = "Code Base Version: "+ (String) getText(R.string.code_base_version)+ "\n";
							String phone_model = "Phone Model " + android.os.Build.MODEL+ "\n";
							String phone_manufacturer = "Phone Manufacturer: "+ android.os.Build.MANUFACTURER.toUpperCase()+ "\n";
							String software_version = "Software Version: "+ android.os.Build.VERSION.RELEASE + "\n";

							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] { emailAddress });
							emailIntent.setType("text/plain");
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

							String message = "Hi,\n\nMy Device Specification\n"+ app_name + version_code + version_name+ version_code_base + phone_model+ phone_manufacturer + software_version;
							emailIntent.putExtra(Intent.EXTRA_TEXT, message);
							if (emailIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(Intent.createChooser(emailIntent,
										"FeedBack Us"));
							} else {
								Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
							}
						}
					});

			alertDialogBuilder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {

							try {
								System.gc();
								mActivity.getResources();
								String app_package = mActivity.getPackageName();
								Log.i("rating", "res" + app_package);

								String url = "market://details?id="+ app_package;
								Intent i1 = new Intent(Intent.ACTION_VIEW);
								i1.setData(Uri.parse(url));
								if (i1.resolveActivity(getPackageManager()) != null) {
                                    startActivity(i1);
								} else {
									Toast.makeText(mContext,R.string.app_not_available, Toast.LENGTH_LONG).show();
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
	 * Closes the rating dialog held in dlg; any failure there is only logged.
	 */
	View.OnClickListener maybelistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				System.gc();
				Log.i("maybelater", "maybelater");

				dlg.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	/**
	 * Three to five stars: opens the store page for this package directly, with no prompt.
	 */
	View.OnClickListener ratingsitelistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				System.gc();

				mActivity.getResources();
				String app_package = mActivity.getPackageName();
				Log.i("rating", "res" + app_package);

				String url = "market://details?id=" + app_package;
				Intent i1 = new Intent(Intent.ACTION_VIEW);
				i1.setData(Uri.parse(url));
				if (i1.resolveActivity(getPackageManager()) != null) {
                    startActivity(i1);
				} else {
					Toast.makeText(mContext, R.string.app_not_available, Toast.LENGTH_LONG).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	/**
	 * Opens the how-to-use screen without setting statemanage or finishing, so this activity stays
	 * and is shown again on return.
	 */
	View.OnClickListener htuselistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			System.gc();

			if (gas.isTablet() == true) {

				startActivity(new Intent(
						"com.vellanex.algebraandvectoralgebra.howToUseActivityforSetting"));
			} else {
				startActivity(new Intent(
						"com.vellanex.algebraandvectoralgebra.howToUseActivityforSetting_slab"));
			}

		}
	};

	/**
	 * Composes a recommendation email with an empty recipient, so the user fills in the address in
	 * the chosen mail app.
	 */
	View.OnClickListener emailtofriendlistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			NetworkStatus ns = new NetworkStatus();

			ns.getConnectivityStatusString(getBaseContext());

			if (!gas.getNetworkStatus().equalsIgnoreCase( "Not connected to Internet")) {

				String appName = (String) getText(R.string.app_name);
				String subject = "Have a look at " + appName + " application.";
				String emailAddress = "";

				// Get app version info from PackageManager.
				PackageManager pm = getPackageManager();
				PackageInfo pinfo = null;
				try {
					pinfo = pm.getPackageInfo(getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				int versionCode = pinfo.versionCode;
				String versionName = pinfo.versionName;

				Bitmap bmIcon = BitmapFactory.decodeResource(getResources(),
						R.drawable.ic_launcher);

				String name_of_app = "I like " + appName
						+ ", a Brightleaf application.\n\n";

				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent
						.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

				String message = "Hello Friend ,\n\n" + name_of_app
						+ "I think you should use this application.\n\nIt will be helpful for you.\n\n";
				emailIntent.putExtra(Intent.EXTRA_TEXT, message);
				if (emailIntent.resolveActivity(getPackageManager()) != null) {
					startActivity(Intent.createChooser(emailIntent, "Email to Friend"));
				}else{
					Toast.makeText(mContext, R.string.app_not_available,Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getBaseContext(), getString(R.string.network_error),Toast.LENGTH_LONG).show();
			}

		}
	}; // End of emailto friend clicklistener

	/**
	 * About, disclaimer and help each build a new titleless dialog from the same layout, set its
	 * header, and add a new WebView showing a bundled HTML asset.
	 */
	View.OnClickListener aboutuslistener = new View.OnClickListener() {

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
			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();

		}
	};
	/**
	 * Asset URL last loaded by one of the three info dialogs; each of them overwrites it.
	 */
	String url = "";

	View.OnClickListener disclaimerlistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);

			WebView aboutdisc = new WebView(mContext);
			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strDisclaimer));

			url = "file:///android_asset/disclaimer_1.html";

			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();
		}
	};

	View.OnClickListener helpandsupportlistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			System.gc();
			dlg = new Dialog(mContext);
			dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dlg.setContentView(R.layout.aboutusanddisclaimer);
			ll1 = (LinearLayout) dlg.findViewById(R.id.mainlayoutsetting);
			WebView aboutdisc = new WebView(mContext);
			TextView header = (TextView) dlg.findViewById(R.id.header);
			header.setText(getString(R.string.strHelpandSupport));
			url = "file:///android_asset/help00and00support_1.html";

			aboutdisc.loadUrl(url);
			ll1.addView(aboutdisc);
			dlg.show();

		}
	};

	/**
	 * Returns a new avatar of a fixed pixel size (120 for tablets under 9 inches, 55 for larger
	 * tablets, 60 for phones), with the source drawn only inside a rounded mask.
	 */
	public Bitmap getRoundedShape(Bitmap scaleBitmapImage) {

		if (gas.isTablet() == true) {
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

		// draw a rounded mask, then paint the source bitmap only inside it
		Rect rect = new Rect(0, 0, targetWidth, targetHeight);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// Radii of 150 exceed half of every target size, so the rounded rectangle is drawn as a
		// full circle, for example a 60 px circle on a phone.
		int rx = 150;
		int ry = 150;
		canvas.drawRoundRect(rectF, rx, ry, paint);

		// SRC_IN keeps source pixels only where the mask is already opaque, cutting the photo to
		// the circle.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		Bitmap sourceBitmap = scaleBitmapImage;

		// The whole source is stretched to the square target, so its aspect ratio is not kept: a
		// 200 by 100 photo is squeezed to 60 by 60.
		canvas.drawBitmap(sourceBitmap,
				new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap
						.getHeight()), new Rect(0, 0, targetWidth,
						targetHeight), paint);

		return targetBitmap;
	}

	@Override
	public void finish() {
		super.finish();
		// Tablets alone get the custom exit transition; phones keep the default.
		if (gas.isTablet() == true) {
			overridePendingTransition(R.anim.animation, R.anim.animation2);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Navigation paths set statemanage to 1 before leaving; this turns that into closing the
		// activity once it is hidden, and resets the shared flag to 0 so it does not carry over to
		// the next screen.
		if (gas.getStatemanage() == 1) {
			gas.setStatemanage(0);
			GoSalesTrainActivity.this.finish();
		}
	}

	@Override
	public void onBackPressed() {

		// super already finishes the activity; the flag is still set so any pause that follows
		// sees it.
		super.onBackPressed();
		System.gc();
		gas.setStatemanage(1);
		GoSalesTrainActivity.this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Confirms a reset. Yes marks the mode as "reset" in gas, runs UpdatedSynkString and sets
	 * Global.resetall to 1; No only dismisses the dialog.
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
							
							gas.setUpdateOrReset("reset");
							 UpdatedSynkString up=new UpdatedSynkString(mContext);
							 up.UpdatedSynkStringCall();
							Global.resetall =1;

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
		} catch (Exception exp) {

			exp.printStackTrace();

		}

	}

	/**
	 * Capitalises the first letter and lower-cases the rest of each space-separated word. A space
	 * is added after a word unless the result already matches the input length, so "hello WORLD"
	 * gives "Hello World" and "a  b" keeps both spaces and gives "a  B".
	 */
	private String TitleCase(String user_str) {

		StringBuilder ret = new StringBuilder(user_str.length());

		for (String word : user_str.split(" ")) {
			if (!word.isEmpty()) {
				ret.append(word.substring(0, 1).toUpperCase());
				ret.append(word.substring(1).toLowerCase());
			}
			if (!(ret.length() == user_str.length()))
				ret.append(" ");
		}

		return ret.toString();

	}

	/**
	 * Shortens the name to 8 characters on tablets or 5 on phones, adding "..." when cut, and
	 * prefixes the greeting string; on a phone, "Student" shows as "Stude...".
	 */
	public void subheader(String str) {
		if (gas.isTablet() == true) {
			if (str.length() > 8) {
				str = str.substring(0, 8);

				str = str + "...";
			}
		} else {
			if (str.length() > 5) {
				str = str.substring(0, 5);

				str = str + "...";

			}
		}
		user_text.setText(getString(R.string.strHi) + " " + str);
	}

}
