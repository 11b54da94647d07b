/*
 * Signs a user in with Google+, Facebook or an email form, or sends them to account creation, then
 * fetches their course progress before opening the next screen. A social sign-in fills the shared
 * personName, personEmail, personPhotoUrl, encodedImage and deviceId fields, stores them through
 * one SharedPreferences editor, and starts a chain of AsyncTasks: login, register and log in again
 * if the server does not know the email, read the progress, then check payment. Each task starts
 * the next from onPostExecute on the UI thread. Terminal failures clear user_key, cancel pdlg and
 * show a toast; on the Google path they also sign the shared PlusClient out.
 */
package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.model.people.Person;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener and its own Play services callback target, so connect,
 * failure and revoke events from mPlusClient all land in methods of this class.
 */
public class CreateAccountAndSignInActivity extends Activity implements View.OnClickListener,GooglePlayServicesClient.ConnectionCallbacks,GooglePlayServicesClient.OnConnectionFailedListener,PlusClient.OnAccessRevokedListener {
	/**
	 * One progress dialog serves every sign-in path. It is shown when a path starts and cancelled
	 * in its terminal branches. It cannot be cancelled by the user, so it stays up until the task
	 * chain ends.
	 */
	private ProgressDialog pdlg;
	private ImageButton signInImage,createAccountImage;
	/**
	 * All tasks write through the editor below into this one preferences file. Keys are often
	 * suffixed with the email, for example user_name_<email> and image_data_<email>.
	 */
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	private GlobalApplicationClass gas;
	//bean declaration
	List<Person.Organizations> organizations;
	Context context;
	private static final int REQUEST_CODE_SIGN_IN = 1;
	private PlusClient mPlusClient;
	private static final int REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES = 2;
	private static final int DIALOG_GET_GOOGLE_PLAY_SERVICES = 1;
	private static final int PROFILE_PIC_SIZE = 400;
	/**
	 * Number appended to user_email_reg_ keys. It starts at zero in each new activity instance and
	 * goes up by one on each successful SOAP registration or progress fetch.
	 */
	private int RegCount;
	/**
	 * UserRegStringFinal is the XML payload for regAsynk1. responseText holds the SOAP result
	 * element. token is the REST authentication token. userKey is the email that setuserprograss
	 * and userprograss use in preference keys.
	 */
	String UserRegString,UserRegStringFinal,responseText,token,userKey,progress1;
	private ImageView emaillogin,facebooklogin,linkedlogin;
	/**
	 * Set only by onConnectionFailed and read by googleplushlogin to start the account resolution
	 * flow; it stays null until a connect attempt has failed.
	 */
	private ConnectionResult mConnectionResult;
	/**
	 * Profile of the user being signed in. The UI-thread callbacks write these fields, and the
	 * background doInBackground methods of later tasks read them, so a task must be started only
	 * after they are filled.
	 */
	String personName,personEmail,personPhotoUrl,deviceId="";
	int HalfOuterCircleCountArray[] = {8,4,4,3,6,10,1};
	private TextView letsText;
	TextView guest;
	TextView createAccount;
	/**
	 * The Facebook session is built with the app id from Global. loginToFacebook restores its
	 * token and expiry from saved preferences before it checks whether the session is valid.
	 */
	private Facebook facebook = new Facebook(Global.facebookid);
	private SharedPreferences mPrefs;
	/**
	 * encodedImage holds the Base64 JPEG of the last downloaded profile photo. loginwith is
	 * "google" or "facebook"; onClick sets it and onActivityResult uses it to decide which SDK
	 * gets the result.
	 */
	String FILENAME = "AndroidSSO_data",encodedImage,loginwith;
	private AsyncFacebookRunner mAsyncRunner;
	
	private ImageView loginGoogleImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Layout choice: phones get the slab layout. Tablets under 9 inches get a smalltab layout,
		// the hd variant at density 240. Larger tablets get the default. Example: a 7-inch tablet
		// at 240 gives create_account_sign_in_smalltab_hd.
		gas=(GlobalApplicationClass) getApplicationContext();
			if (gas.isTablet()) {
				if(gas.getScreenInches()<9){
					if(gas.getDensity() == 240){
						setContentView(R.layout.create_account_sign_in_smalltab_hd);
					}else{
						setContentView(R.layout.create_account_sign_in_smalltab);
					}
				}
				else{
					setContentView(R.layout.create_account_sign_in);
				}
			} else {
				setContentView(R.layout.create_account_sign_in_slab);
			}
		
		sharedPreferences = getSharedPreferences("m3learning_sharedPreferences", MODE_PRIVATE);
		editor = sharedPreferences.edit();
		context=this;

		// The dialog is configured once here; googleplushlogin and getProfileInformation only show
		// it.
		this.pdlg = new ProgressDialog(this);
		this.pdlg.setTitle("Please Wait...");
		this.pdlg.setCanceledOnTouchOutside(false);
		this.pdlg.setCancelable(false);

		// The runner sends Graph requests off the UI thread for getProfileInformation and reports
		// back through a RequestListener.
		mAsyncRunner = new AsyncFacebookRunner(facebook);
		
		loginGoogleImage=(ImageView)findViewById(R.id.googlelogin);
		facebooklogin=(ImageView) findViewById(R.id.facebooklogin);
		linkedlogin=(ImageView) findViewById(R.id.linkedlogin);
		emaillogin=(ImageView) findViewById(R.id.emaillogin);
		createAccount=(TextView) findViewById(R.id.createAccount);
		
		
		
		emaillogin.setOnClickListener(this);
		createAccount.setOnClickListener(this);
		loginGoogleImage.setOnClickListener(this);
		facebooklogin.setOnClickListener(this);
		// The client is registered in gas as well, so the tasks' failure branches and
		// onBackPressed can sign out the same instance through gas.getmPlusClient1().
		mPlusClient = new PlusClient.Builder(this, this, this)
		.setActions(MomentUtil.ACTIONS).build();
		gas.setmPlusClient1(mPlusClient);
	}



	@Override
	public void onClick(View v) {
		// The social buttons set loginwith before they start, so a later onActivityResult goes to
		// the right SDK. The email and create-account buttons set statemanage to 1 before leaving,
		// so onPause finishes this screen. Tablets use the plain action names and phones the _slab
		// ones.
		switch (v.getId()) {
		case R.id.googlelogin:
			loginwith="google";
			googleplushlogin();
			
			break;
		case R.id.facebooklogin:
			loginwith="facebook";
			loginToFacebook();
			break;
		case R.id.emaillogin:
			gas.setStatemanage(1);
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.loginActivity"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.loginActivity_slab"));	
			}	
			finish();
			break;
			
		case R.id.createAccount:
			gas.setStatemanage(1);
			if(gas.isTablet()){
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.registrationActivity"));
			}else{
				startActivity(new Intent("com.vellanex.algebraandvectoralgebra.registrationActivity_slab"));
			}
			finish();
			break;
		 
		default:
			break;
		}
	}

	void googleplushlogin(){
		// The connectivity check runs first, then reads the status string in gas. Any value other
		// than "Not connected to Internet" (compared without case) counts as online.
		NetworkStatus ns=new NetworkStatus();
		ns.getConnectivityStatusString(getBaseContext());
		if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))
		{	
			// With Global.locally set, Play services are skipped. A fixed demo identity with no
			// photo is stored and GoogleLoginAsynk is started directly, in the same order
			// LoadProfileImage uses.
			if(Global.locally){
				pdlg.show();
				personEmail="sample.user@mail.example";
				editor.putBoolean("GooglePlusLogin", true);
				editor.putString("user_key", personEmail);
				Log.e("", "personName.. "+personName);
				personName="Demo Tester";
				// Only the first two space-separated words are kept. Example: "Ann Lee" stores
				// first name Ann and last name Lee, while "Ann Marie Lee" stores Ann and Marie.
				if (personName.contains(" ")) {
					String splitName[]=personName.split(" ");
					editor.putString("user_name_"+personEmail, splitName[0]);
					editor.putString("user_last_name_"+personEmail, splitName[1]);
				}else {
					editor.putString("user_name_"+personEmail, personName);
					editor.putString("user_last_name_"+personEmail, "");
				}

				editor.putString("image_data_"+personEmail, "");
				editor.commit();
				// When the telephony id is non-null, it is replaced by the ANDROID_ID setting.
				// When it is null, deviceId becomes an empty string. The value goes to gas and, on
				// SOAP success, to the UUID key.
				TelephonyManager  telephonyManager =((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE ));
				deviceId =  telephonyManager.getDeviceId();
				if(deviceId!=null) {
					deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
				}else{
					deviceId="";
				}
				gas.setDeviceId(deviceId);
				userKey=personEmail;
				new GoogleLoginAsynk().execute();
			}else{
				// Availability is read before connecting. A non-zero code shows the Play services
				// dialog instead of starting resolution.
				int available=GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
				try {
					
					// A fresh client replaces the one built in onCreate and is registered in gas
					// again, so every later disconnect acts on the client that is now connecting.
					mPlusClient = new PlusClient.Builder(this, this, this)
					.setActions(MomentUtil.ACTIONS).build();
					gas.setmPlusClient1(mPlusClient);
					 mPlusClient.connect();
					try{
						pdlg.show();
					}catch (Exception e){
						e.printStackTrace();
					}
					if(available!=0 ){
						showDialog(DIALOG_GET_GOOGLE_PLAY_SERVICES);
					}else{
						
						Log.e("mConnectionResult","mConnectionResult "+mConnectionResult);
						// Resolution uses the result saved by onConnectionFailed. Request code 1
						// comes back through onActivityResult, which reconnects on RESULT_OK. If
						// no result has been saved, the call throws and the generic catch below
						// cancels the dialog.
						mConnectionResult.startResolutionForResult(
								CreateAccountAndSignInActivity.this,REQUEST_CODE_SIGN_IN);

					}
				} catch (IntentSender.SendIntentException e) {
					// If the resolution intent cannot be sent, the client simply tries to connect
					// again.
					mPlusClient.connect();
					Log.i("IntentSender ",""+e.getMessage());
					e.printStackTrace();
				} catch (Exception e) {
					Log.i("Exception ",""+e.getMessage());
					e.printStackTrace();
					pdlg.cancel();
				}
			}
		}else
		{
			Toast.makeText(getBaseContext(), getString(R.string.network_error),
					Toast.LENGTH_LONG).show();
		}
	}
public void loginToFacebook() {
	
	NetworkStatus ns=new NetworkStatus();
	ns.getConnectivityStatusString(getBaseContext());
	if(!gas.getNetworkStatus().equalsIgnoreCase("Not connected to Internet"))
	{	
		// The token and expiry come from this activity's own preferences. An expiry of 0 leaves
		// the session's expiry untouched.
		mPrefs = getPreferences(MODE_MULTI_PROCESS);
		String access_token = mPrefs.getString("access_token", null);
		long expires = mPrefs.getLong("access_expires", 0);

		if (access_token != null) {
			facebook.setAccessToken(access_token);
			Log.d("FB Sessions", "" + facebook.isSessionValid());
		}

		if (expires != 0) {
			facebook.setAccessExpires(expires);
		}

		// A valid session goes straight to the profile request. Otherwise authorization asks for
		// the email and publish_stream permissions, and only its onComplete goes on. Cancel and
		// error callbacks do nothing.
		if (!facebook.isSessionValid()) {
			facebook.authorize(this, new String[] { "email", "publish_stream" },
					new Facebook.DialogListener() {

						@Override
						public void onCancel() {
						}

						@Override
						public void onComplete(Bundle values) {
							// Edit Preferences and update facebook acess_token
							SharedPreferences.Editor editor = mPrefs.edit();
							// The token must be saved here, because DownloadFilesTask reads
							// access_token back from these preferences to build the picture URL.
							editor.putString("access_token",
									facebook.getAccessToken());
							editor.putLong("access_expires",
									facebook.getAccessExpires());
							editor.commit();
							getProfileInformation();
						}

						@Override
						public void onError(DialogError error) {
						}

						@Override
						public void onFacebookError(FacebookError fberror) {
						}

					});
		}else{
			getProfileInformation();
		}


	}else
	{
		Toast.makeText(getBaseContext(), getString(R.string.network_error),
				Toast.LENGTH_LONG).show();
	}
	
}
/**
 * Get user's facebook profile information
 * */
public void getProfileInformation() {
	if(pdlg !=null){
		pdlg.show();
	}
	// The "me" response must contain name and email. If either is missing, getString throws and
	// the catch cancels the dialog. Only a parsed profile starts DownloadFilesTask, which
	// continues the sign-in.
	mAsyncRunner.request("me", new AsyncFacebookRunner.RequestListener() {
		@Override
		public void onComplete(String response, Object state) {
			Log.d("Profile", response);
			String json = response;
			try {
				JSONObject profile = new JSONObject(json);
				personName = profile.getString("name");
				personEmail = profile.getString("email");
				String link = profile.optString("link");
				Log.d("", "link "+link);

				new DownloadFilesTask().execute();

			} catch (JSONException e) {
				e.printStackTrace();
				pdlg.cancel();
			}
		}

		@Override
		public void onIOException(IOException e, Object state) {
		}

		@Override
		public void onFileNotFoundException(FileNotFoundException e,
				Object state) {
		}

		@Override
		public void onMalformedURLException(MalformedURLException e,
				Object state) {
		}

		@Override
		public void onFacebookError(FacebookError e, Object state) {
		}
	});
}
/**
 * Logout from facebook
 * */
public void logoutFromFacebook() {
	// Clearing every key in the activity's preferences removes access_token and access_expires, so
	// the next loginToFacebook runs authorization again. mPrefs must already be set, which
	// loginToFacebook and DownloadFilesTask do.
	SharedPreferences.Editor editor = mPrefs.edit();
	editor.clear();
	editor.commit();
}
@Override
public void finish(){
	// Every finish, including those from tasks and onPause, uses the custom exit animation.
	super.finish();
	overridePendingTransition(R.anim.animation, R.anim.animation2);
}

@Override
public void onStart() {
	super.onStart();
	// A connect runs on every start. If it succeeds, onConnected runs the whole Google sign-in
	// chain without a button press.
	mPlusClient.connect();
}

@Override
protected void onStop() {
	super.onStop();
	Log.e("onStop", "onStop gas.getmPlusClient1()"+gas.getmPlusClient1());
}


@Override
protected Dialog onCreateDialog(int id) {
	Dialog dialog;
	// If the services turn out to be available, no dialog is shown. Recoverable errors get the
	// Play services dialog, whose result returns with request code 2. Any other error shows a
	// generic message.
	switch(id) {
	case DIALOG_GET_GOOGLE_PLAY_SERVICES:
		int available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (available == ConnectionResult.SUCCESS) {
			return null;
		}
		if (GooglePlayServicesUtil.isUserRecoverableError(available)) {
			return GooglePlayServicesUtil.getErrorDialog(available, this,
					REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES);
		}
		dialog = new AlertDialog.Builder(this)
		.setMessage(R.string.plus_generic_error).setCancelable(true).create();
		break;
	default:
		dialog = super.onCreateDialog(id);
		break;
	}

	return dialog;
}


@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
	Log.e("onActivityResult called","onActivityResult called "+requestCode+" "+resultCode);
	// Function to handle the Activity results
	if(loginwith.equalsIgnoreCase("google")){
		if(resultCode==0){
			try{
				pdlg.cancel();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		if (requestCode == REQUEST_CODE_SIGN_IN
				|| requestCode == REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES) {


			// A reconnect happens only after a successful resolution and only if no connection is
			// open or pending, so a second connect call is never started.
			if (resultCode == RESULT_OK && !mPlusClient.isConnected()
					&& !mPlusClient.isConnecting()) {
				mPlusClient.connect();

			}
		}else{
			Log.e("onActivityResult called","Not");
		}}
	else if(loginwith.equalsIgnoreCase("facebook")){
		// The result goes back to the Facebook SDK, which fires the DialogListener that
		// loginToFacebook passed to authorize.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}
}

/**
 * Sends the SOAP UserRegistration call, with server credentials from string resources in the
 * header and UserRegStringFinal in the body. It returns the text of the UserRegistrationResult
 * element.
 */
public class regAsynk1 extends
AsyncTask<Void, Void, String> {
	private String URL = "";
	private static final String SOAP_ACTION = "www.XMLWebServiceSoapHeaderAuth.net/UserRegistration";

	@Override
	protected String doInBackground(Void... voids) {
		URL=getString(R.string.web_service_secured_link);
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			String bodyOut = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + 
					"<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" + 
					"  <soap:Header>\n" + 
					"    <AuthSoapHd xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n" + 
					"      <ServerUserName>"+getString(R.string.secured_login_string)+"</ServerUserName>\n" + 
					"      <ServerPassword>"+getString(R.string.secured_password_string)+"</ServerPassword>\n" + 
					"    </AuthSoapHd>\n" + 
					"  </soap:Header>\n" + 
					"  <soap:Body>\n" + 
					"    <UserRegistration xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n" + 
					"      <UserRegistrationXml>"+UserRegStringFinal + 
					"</UserRegistrationXml>\n" + 
					"    </UserRegistration>\n" + 
					"  </soap:Body>\n" + 
					"</soap:Envelope>";
			StringEntity se;
			se = new StringEntity(bodyOut, "UTF-8");
			se.setContentType("text/xml");
			httpPost.addHeader( "SOAPAction", "www.XMLWebServiceSoapHeaderAuth.net/UserRegistration");
			httpPost.setEntity(se);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity resEntity = httpResponse.getEntity();
			String response = EntityUtils.toString(resEntity);
			XmlParser xmlParser=new XmlParser();
			responseText=xmlParser.getResult(response, "UserRegistrationResult");
			Log.i("response from server reg "," response.length  "+responseText.length()+" "+responseText);
			Log.i("done","done");  
			System.gc();

		} catch (Exception e) {
			// On any exception, the method returns whatever responseText already holds, which may
			// be null or a value from an earlier call.
			e.printStackTrace();
		}
		return responseText;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		try{

			gas.setLogin(false);
			XmlParserNew xmlParserNew=new XmlParserNew(context);
			XmlParserNew.ResultBean ob=xmlParserNew.getResultSuccessOrFail(result);
			// On success it stores the server result as the progress string, marks the
			// registration as sent, appends the email under the next reg counter key, syncs, and
			// opens the sales screen or the module screen depending on Global.comboornot.
			if(ob.getResponse().equalsIgnoreCase("success")){
				editor.putString("ResultProgressString_"+personEmail, result);
				editor.putBoolean("isRegDataSendToServer_"+personEmail, true);
				RegCount=RegCount+1;
				editor.putInt("reg_count", RegCount);
				editor.putString("user_email_reg_"+String.valueOf(RegCount), personEmail);
				editor.putString("user_key", personEmail);
				editor.putString("UUID", deviceId);
				editor.commit();
				SetSyncDataIntoSP setSyncDataIntoSP= new SetSyncDataIntoSP(context);
				setSyncDataIntoSP.SetSyncDataIntoSPCall();
				pdlg.cancel();
				System.gc();
				gas.setStatemanage(1);
				if(Global.comboornot){//if combo
					if(gas.isTablet()){
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
					}else{
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));	
					}
				}else{
					if(gas.isTablet()){
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));
					}else{
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
					}
				}	
				finish();
			}else if(ob.getResponse().equalsIgnoreCase("Email Id is already registered")){
				// An already-registered email is not a failure: AgainBeanSetAsynk1 fetches that
				// account's progress instead.
				new AgainBeanSetAsynk1().execute();
			}else if(ob.getResponse().equalsIgnoreCase("Some error occured")){
				editor.putString("user_key", "");
				editor.commit();
				pdlg.cancel();
				Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later or Re-check your login details.",
						Toast.LENGTH_LONG).show();
				PlusClient mPlusClient=gas.getmPlusClient1();
				Log.e("", "mPlusClient.isConnected() "+mPlusClient.isConnected());
				if (mPlusClient.isConnected()) {
					mPlusClient.clearDefaultAccount();
				}
				mPlusClient.disconnect();
			}else if(ob.getResponse().equalsIgnoreCase("Please check your Email Id and Password")){
				editor.putString("user_key", "");
				editor.commit();
				pdlg.cancel();
				Toast.makeText(getBaseContext(), getString(R.string.strcheckEmail),
						Toast.LENGTH_LONG).show();
				PlusClient mPlusClient=gas.getmPlusClient1();
				Log.e("", "mPlusClient.isConnected() "+mPlusClient.isConnected());
				if (mPlusClient.isConnected()) {
					mPlusClient.clearDefaultAccount();
				}
				mPlusClient.disconnect();
			}else{
				// Any other answer clears user_key and signs the shared PlusClient out, so the
				// next attempt starts from account selection.
				editor.putString("user_key", "");
				editor.commit();
				pdlg.cancel();
				Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later or Re-check your login details.",
						Toast.LENGTH_LONG).show();
				PlusClient mPlusClient=gas.getmPlusClient1();
				Log.e("", "mPlusClient.isConnected() "+mPlusClient.isConnected());
				if (mPlusClient.isConnected()) {
					mPlusClient.clearDefaultAccount();
				}
				mPlusClient.disconnect();
			}
		}catch (Exception e) {
			editor.putString("user_key", "");
			editor.commit();
			PlusClient mPlusClient=gas.getmPlusClient1();
			Log.e("", "mPlusClient.isConnected() "+mPlusClient.isConnected());
			if (mPlusClient.isConnected()) {
				mPlusClient.clearDefaultAccount();
			}
			mPlusClient.disconnect();
			e.printStackTrace();
		}
	}}

/**
 * Fetches the stored progress for personEmail with the SOAP getuserProgress call. The email is
 * HTML-encoded so it cannot break the XML body.
 */
public class AgainBeanSetAsynk1 extends
AsyncTask<Void, Void, String> {
	private String URL = "";
	private static final String SOAP_ACTION = "www.XMLWebServiceSoapHeaderAuth.net/getuserProgress";

	@Override
	protected String doInBackground(Void... voids) {
		URL=context.getString(R.string.web_service_secured_link);
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL);
			String bodyOut = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + 
					"<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" + 
					"  <soap:Header>\n" + 
					"    <AuthSoapHd xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n" + 
					"      <ServerUserName>"+context.getString(R.string.secured_login_string)+"</ServerUserName>\n" + 
					"      <ServerPassword>"+context.getString(R.string.secured_password_string)+"</ServerPassword>\n" + 
					"    </AuthSoapHd>\n" + 
					"  </soap:Header>\n" + 
					"  <soap:Body>\n" + 
					"    <getuserProgress xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n" + 
					"      <EmailId>"+TextUtils.htmlEncode(personEmail) + 
					"</EmailId>\n" + 
					"    </getuserProgress>\n" + 
					"  </soap:Body>\n" + 
					"</soap:Envelope>";
			StringEntity se;
			se = new StringEntity(bodyOut, "UTF-8");
			se.setContentType("text/xml");
			httpPost.addHeader( "SOAPAction", "www.XMLWebServiceSoapHeaderAuth.net/getuserProgress");
			httpPost.setEntity(se);
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity resEntity = httpResponse.getEntity();
			String response = EntityUtils.toString(resEntity);
			XmlParser xmlParser=new XmlParser();
			responseText=xmlParser.getResult(response, "getuserProgressResult");
			Log.i("response from server reg "," response.length  "+responseText.length()+" "+responseText);
			Log.i("done","AgainBeanSetAsynk1 done");  
			System.gc();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseText;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		try{
			gas.setLogin(false);
			
			XmlParserNew xmlParserNew=new XmlParserNew(context);
			XmlParserNew.ResultBean ob=xmlParserNew.getResultSuccessOrFail(result);
			
			// The success branch matches regAsynk1 except that it does not call finish. Setting
			// statemanage to 1 makes onPause finish the screen once the next activity covers it.
			if(ob.getResponse().equalsIgnoreCase("success")){
				Log.i("AgainBeanSetAsynk1","success");
				editor.putString("ResultProgressString_"+personEmail, result);
				editor.putBoolean("isRegDataSendToServer_"+personEmail, true);
				RegCount=RegCount+1;
				editor.putInt("reg_count", RegCount);
				editor.putString("user_email_reg_"+String.valueOf(RegCount), personEmail);
				editor.putString("user_key", personEmail);
				editor.putString("UUID", deviceId);
				editor.commit();
				SetSyncDataIntoSP setSyncDataIntoSP= new SetSyncDataIntoSP(context);
				setSyncDataIntoSP.SetSyncDataIntoSPCall();
				pdlg.cancel();
				System.gc();
				gas.setStatemanage(1);
				if(Global.comboornot){//if combo
					if(gas.isTablet()){
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
					}else{
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));	
					}
				}else{
					if(gas.isTablet()){
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));
					}else{
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
					}
				}	
			}else if(ob.getResponse().equalsIgnoreCase("Email Id is already registered")){
				Log.i("AgainBeanSetAsynk1","Email Id is already registered");
				PlusClient mPlusClient=gas.getmPlusClient1();
				Log.e("", "mPlusClient.isConnected() "+mPlusClient.isConnected());
				if (mPlusClient.isConnected()) {
					mPlusClient.clearDefaultAccount();
				}
				mPlusClient.disconnect();
			}else if(ob.getResponse().equalsIgnoreCase("Some error occured")){
				Log.i("AgainBeanSetAsynk1","Some error occured");

				PlusClient mPlusClient=gas.getmPlusClient1();
				Log.e("", "mPlusClient.isConnected() "+mPlusClient.isConnected());
				if (mPlusClient.isConnected()) {
					mPlusClient.clearDefaultAccount();
				}
				mPlusClient.disconnect();
			}else{
				// Only this fallback branch cancels the dialog and shows a toast. The other
				// non-success branches just sign the client out.
				Log.i("AgainBeanSetAsynk1","error");
				PlusClient mPlusClient=gas.getmPlusClient1();
				Log.e("", "mPlusClient.isConnected() "+mPlusClient.isConnected());
				if (mPlusClient.isConnected()) {
					mPlusClient.clearDefaultAccount();
				}
				mPlusClient.disconnect();
				
				pdlg.cancel();
				Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later or Re-check your login details.",
						Toast.LENGTH_LONG).show();
			}
		}catch (Exception e) {
			e.printStackTrace();
			PlusClient mPlusClient=gas.getmPlusClient1();
			Log.e("", "mPlusClient.isConnected() "+mPlusClient.isConnected());
			if (mPlusClient.isConnected()) {
				mPlusClient.clearDefaultAccount();
			}
			mPlusClient.disconnect();
		}

	}}

/**
 * For each chapter, counts its items: the number of videos plus one each for quiz, tutorial, card
 * and standards. It stores that count under a 1-based chapter key, for example 3 videos plus quiz
 * and tutorial gives 5. totalquiz counts chapters that have a quiz. It runs in doInBackground and
 * uses userKey, so the caller sets userKey before the task starts.
 */
void setuserprograss() {
	gas.setTotalModule(Global.winobj.appobj.get(0).getChepterlist().size());
	Log.i("gettotalmodule","gettotalmodule"+Global.winobj.appobj.get(0).getChepterlist().size());
	int n=0,videosiz,quizsize=0;
	for(int i=1;i<=gas.getTotalModule();i++){
		n=0;
		if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).isVideobool()){
			videosiz=Global.winobj.appobj.get(0).getChepterlist().get(i-1).getVideolist().size();
			n=n+videosiz;
		}
		if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).isQuizbool()){
			n=n+1;
			quizsize=quizsize+1;
		}
		if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).isTutorialbool()){
			n=n+1;
		}
		if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).isCardbool()){
			n=n+1;
		}
		if(Global.winobj.appobj.get(0).getChepterlist().get(i-1).isKnowstatnderdbool()){
			n=n+1;
		}
		editor.putInt("subchepterlength_"+Global.appid+"_"+i+"_"+userKey+"_", n);
		editor.commit();
	}
	editor.putInt("totalquiz_"+Global.appid+"_"+userKey+"_", quizsize);
	editor.commit();
}
private void signOutFromGplus() {
	// Disconnects only an open connection; the default account stays selected.
	if (mPlusClient.isConnected()) {
		mPlusClient.disconnect();
		
	}
	
	}
@Override
public void onAccessRevoked(ConnectionResult status) {
	// A failed revoke disconnects first; in both cases the client then connects again.
	if (status.isSuccess()){
		
	}else{
		mPlusClient.disconnect();
	}
	mPlusClient.connect();
	
}

@Override
public void onConnected(Bundle result) {
	// The display name falls back to the unknown_person string when no profile is available.
	String s=getString(R.string.unknown_person);
	if(mPlusClient.getCurrentPerson() != null){
		 s = mPlusClient.getCurrentPerson().getDisplayName(); 
	}

	getString(R.string.signed_in_status, s);


	Log.e("mPlusClient","mPlusClient "+mPlusClient+" "+s);
	Log.e("mPlusClient..","mPlusClient.... "+s);
	personName=s;
	// The account name serves as the email for every later request and preference key.
	personEmail=mPlusClient.getAccountName();
	Person currentPerson = mPlusClient.getCurrentPerson();
	// without a profile there is no picture: its download fails and the sign-in goes on without it
	personPhotoUrl = "";
	if (currentPerson != null) {
	personPhotoUrl = currentPerson.getImage().getUrl();
	// The last two characters of the photo URL are replaced with the size 400. Example: a URL
	// ending in "sz=50" becomes "...sz=400".
	personPhotoUrl = personPhotoUrl.substring(0,
			personPhotoUrl.length() - 2)
			+ PROFILE_PIC_SIZE;
	}
	Log.i("personPhotoUrl","personPhotoUrl"+personPhotoUrl);
	// The image download continues the chain. Its onPostExecute stores the profile and starts
	// GoogleLoginAsynk.
	new LoadProfileImage().execute(personPhotoUrl);
}



private class LoadProfileImage extends AsyncTask<String, Void, Bitmap>{
	


	public LoadProfileImage(){    
	}
	
	
	/**
	 * Returns null on any failure, including the empty URL used when there is no profile.
	 */
	protected Bitmap doInBackground(String... urls) {
		String urldisplay = urls[0];
		Bitmap mIcon11 = null;
		try {
			InputStream in = new java.net.URL(urldisplay).openStream();
			mIcon11 = BitmapFactory.decodeStream(in);
			in.close();
			
		} catch (Exception e) {
			Log.e("Error", e.getMessage());
			e.printStackTrace();
		}
		return mIcon11;
	}

	/**
	 * The image is stored as a quality-100 JPEG in Base64. If this download fails, encodedImage
	 * keeps any earlier value.
	 */
	protected void onPostExecute(Bitmap result) {
		// a photo that could not be fetched is left out
		if (result != null) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();     
		result.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray(); 
		encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
		}


		// Writes the sign-in state under the email-suffixed keys before the login request, because
		// GoogleLoginAsynk and setuserprograss read these fields on a background thread.
		editor.putBoolean("GooglePlusLogin", true);
		editor.putString("user_key", personEmail);
		Log.e("", "personName.. "+personName);
		if (personName.contains(" ")) {
			String splitName[]=personName.split(" ");
			editor.putString("user_name_"+personEmail, splitName[0]);
			editor.putString("user_last_name_"+personEmail, splitName[1]);
		}else {
			editor.putString("user_name_"+personEmail, personName);
			editor.putString("user_last_name_"+personEmail, "");
		}
		editor.putString("image_data_"+personEmail, encodedImage);
		editor.commit();
		TelephonyManager  telephonyManager =((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE ));
		deviceId =  telephonyManager.getDeviceId();
		if(deviceId!=null) {
			deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}else{
			deviceId="";
		}
		gas.setDeviceId(deviceId);
		try {
			userKey=personEmail;
			new GoogleLoginAsynk().execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/**
 * Posts user_email as a form body to /user/login/google, with the first subject's key in the
 * Authorization header. Response lines are joined without separators. On any exception it returns
 * the exception message, which onPostExecute cannot parse as JSON and so handles in its catch.
 */
public class GoogleLoginAsynk extends
	AsyncTask<Void, Void, String> {
	private String URL = "";
	
	protected String doInBackground(Void... voids) {
		try {
			URL = getString(R.string.web_service_link_restfullwebservice);
			String method = "/user/login/google";
			String subjectkey=Global.applist.get(0).getSubjectlist().get(0).getSubjectkey();
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL+method);
			
			httpPost.setHeader("Authorization",subjectkey);
			httpPost.setHeader("Content-Type","application/json");
			List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("user_email", personEmail));
			httpPost.setEntity(new UrlEncodedFormEntity(postParameters));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			String result  = "";
			HttpEntity resEntity = httpResponse.getEntity();
			BufferedReader in  = new BufferedReader( new InputStreamReader(httpResponse.getEntity().getContent()));
			String line = null;
			try {
				while ((line = in.readLine()) != null) {
					Log.i("Getting from server", line);
					result  += line;
				}
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Outside combo mode, the per-chapter item counts are prepared during the login
			// request, still on the background thread.
			if(Global.comboornot){

			}else{
				setuserprograss();
			}
			return result;

		} catch (Exception e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		try{
			super.onPostExecute(result);
			Log.e("onPostExecute", "onPostExecute.. "+result);
			if(result!=null){
				JSONObject jsonobj=new JSONObject(result);
				String validuser=jsonobj.getString("error");
				// An "error" value of "true" means the server does not know this email, so the
				// account is registered and googleregAsynk1 then logs in again.
				if(validuser.equalsIgnoreCase("true")){
					try {
						new googleregAsynk1().execute();
					} catch (Exception e) {
						e.printStackTrace();
						editor.putString("user_key", "");
						editor.commit();
						pdlg.cancel();
						Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later.",
								Toast.LENGTH_LONG).show();
						PlusClient mPlusClient=gas.getmPlusClient1();
						Log.e("", "mPlusClient.isConnected() "+mPlusClient.isConnected());
						if (mPlusClient.isConnected()) {
							mPlusClient.clearDefaultAccount();
						}
						mPlusClient.disconnect();
					}
				}else{
					// The token is committed before userprograss starts, because that task reads
					// it back from preferences for its Authentication header.
					token=jsonobj.getString("Authentication Token");
					editor.putString("token", token);
					editor.commit();
					// With Global.serversideornot set, the progress and payment requests are
					// skipped and the sales screen opens at once.
					if(Global.serversideornot){
						pdlg.cancel();
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));	
						}
						finish();
					}else{
						new userprograss().execute();
					}
				}}else{
					// A null result only comes from a null response body; it is handled like a
					// failed login.
					editor.putString("user_key", "");
					editor.commit();
					pdlg.cancel();
					Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later.",
							Toast.LENGTH_LONG).show();
					PlusClient mPlusClient=gas.getmPlusClient1();
					Log.e("", "mPlusClient.isConnected() "+mPlusClient.isConnected());
					if (mPlusClient.isConnected()) {
						mPlusClient.clearDefaultAccount();
					}
					mPlusClient.disconnect();
				}
		}catch (Exception e) {
			Log.e("", "Catch last "+e.getMessage());
			editor.putString("user_key", "");
			editor.commit();
			pdlg.cancel();
			Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later .",
					Toast.LENGTH_LONG).show();
			PlusClient mPlusClient=gas.getmPlusClient1();
			Log.e("", "mPlusClient.isConnected() "+mPlusClient.isConnected());
			if (mPlusClient.isConnected()) {
				mPlusClient.clearDefaultAccount();
			}
			mPlusClient.disconnect();
		}}}
/**
 * Registers the Google user with email, first name, last name and photo URL. The last name is the
 * second word of the name or empty, so a single-word name like "Ann" sends first Ann and last "".
 */
public class googleregAsynk1 extends
	AsyncTask<Void, Void, String> {
	private String URL = "";
	
	protected String doInBackground(Void... voids) {
		try {
			URL = getString(R.string.web_service_link_restfullwebservice);
			String method = "/user/register/google";
			String subjectkey=Global.applist.get(0).getSubjectlist().get(0).getSubjectkey();
			String splitName[]=personName.split(" ");
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL+method);
			httpPost.setHeader("Authorization",subjectkey);
			httpPost.setHeader("Content-Type","application/json");
			List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("user_email", personEmail));
			postParameters.add(new BasicNameValuePair("first_name", splitName[0]));
			postParameters.add(new BasicNameValuePair("last_name", splitName.length>1?splitName[1]:""));
			postParameters.add(new BasicNameValuePair("photo_link", personPhotoUrl));
			httpPost.setEntity(new UrlEncodedFormEntity(postParameters));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			String result  = "";
			HttpEntity resEntity = httpResponse.getEntity();
			BufferedReader in  = new BufferedReader( new InputStreamReader(httpResponse.getEntity().getContent()));
			String line = null;
			try {
				while ((line = in.readLine()) != null) {
					Log.i("Getting from googlereg server", line);
					result  += line;
				}
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;

		} catch (Exception e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try{
			gas.setLogin(false);
			if(result!=null){
				JSONObject jsonobj=new JSONObject(result);
				String validuser=jsonobj.getString("error");
				// A successful registration starts GoogleLoginAsynk again, which now finds the
				// account and receives a token. Otherwise the server's own message is shown and
				// the user is signed out.
				if(validuser.equalsIgnoreCase("false")){
					new GoogleLoginAsynk().execute();
				}else{
					String msg=jsonobj.getString("message");
					pdlg.cancel();
					Toast.makeText(getApplicationContext(), msg,
							Toast.LENGTH_LONG).show();
					editor.putString("user_key", "");
					editor.commit();
					PlusClient mPlusClient=gas.getmPlusClient1();
					Log.e("", "mPlusClient.isConnected()"+mPlusClient.isConnected());
					if (mPlusClient.isConnected()) {
						mPlusClient.clearDefaultAccount();
					}
					mPlusClient.disconnect(); 
				}
			}else{
				pdlg.cancel();
				editor.putString("user_key", "");
				editor.commit();
				Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later.",
						Toast.LENGTH_LONG).show();
				PlusClient mPlusClient=gas.getmPlusClient1();
				Log.e("", "mPlusClient.isConnected() "+mPlusClient.isConnected());
				if (mPlusClient.isConnected()) {
					mPlusClient.clearDefaultAccount();
				}
				mPlusClient.disconnect();
			}
		}catch (Exception e) {
			pdlg.cancel();
			editor.putString("user_key", "");
			editor.commit();
			Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later or Re-check your login details.",
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
			PlusClient mPlusClient=gas.getmPlusClient1();
			Log.e("", "mPlusClient.isConnected() "+mPlusClient.isConnected());
			if (mPlusClient.isConnected()) {
				mPlusClient.clearDefaultAccount();
			}
			mPlusClient.disconnect(); 
		}}}

/**
 * Fetches /progress using the subject key and the saved token. It stores the body as
 * ResultProgressString_<userKey> and runs the sync and percentage calculation, all on the
 * background thread before onPostExecute.
 */
public class userprograss extends
	AsyncTask<Void, Void, String> {
	private String URL = "";


	protected String doInBackground(Void... voids) {
		try {
			URL = context.getString(R.string.web_service_link_restfullwebservice);
			String method = "/progress";
			String subjectkey=Global.applist.get(0).getSubjectlist().get(0).getSubjectkey();
			String token=sharedPreferences.getString("token", "");
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGost = new HttpGet(URL+method);
			
			httpGost.setHeader("Authorization",subjectkey);
			httpGost.setHeader("Authentication",token);
			httpGost.setHeader("Content-Type","application/json");
			HttpResponse httpResponse = httpClient.execute(httpGost);
			String result  = "";
			HttpEntity resEntity = httpResponse.getEntity();
			BufferedReader in  = new BufferedReader( new InputStreamReader(httpResponse.getEntity().getContent()));
			String line = null;
			try {
				while ((line = in.readLine()) != null) {
					Log.i("Getting from server", line);
					result  += line;
				}
				in.close();

				editor.putString("ResultProgressString_"+userKey, result);
				editor.commit();
				SetSyncDataIntoSP setSyncDataIntoSP= new SetSyncDataIntoSP(context);
				setSyncDataIntoSP.SetSyncDataIntoSPCall();
				PercentageCalculation pc=new  PercentageCalculation(context);
				pc.calculation();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;

		} catch (Exception e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		try{
			super.onPostExecute(result);
			Log.e("onPostExecute", "onPostExecute.. "+result);
			if(result!=null){
				// A purchase already recorded under inapp<appid> skips the payment request and
				// opens the module screen.
				boolean isInapp=sharedPreferences.getBoolean("inapp"+Global.appid, false);
				if(isInapp){
					pdlg.cancel();
					gas.setStatemanage(1);
					if(gas.isTablet()){
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));
					}else{
						startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
					}
					finish();
				}else{
					new Inappasy().execute();
				}
			}}catch (Exception e) {
			}

	}}

/**
 * Asks /payment/subject whether the subject has been bought, using the same headers as the
 * progress request.
 */
public class Inappasy extends
	AsyncTask<Void, Void, String> {
	private String URL = "";


	protected String doInBackground(Void... voids) {
		try {
			URL = context.getString(R.string.web_service_link_restfullwebservice);
			String method = "/payment/subject";
			String subjectkey=Global.applist.get(0).getSubjectlist().get(0).getSubjectkey();
			String token=sharedPreferences.getString("token", "");
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGost = new HttpGet(URL+method);
			
			httpGost.setHeader("Authorization",subjectkey);
			httpGost.setHeader("Authentication",token);
			httpGost.setHeader("Content-Type","application/json");
			HttpResponse httpResponse = httpClient.execute(httpGost);
			String result  = "";
			HttpEntity resEntity = httpResponse.getEntity();
			BufferedReader in  = new BufferedReader( new InputStreamReader(httpResponse.getEntity().getContent()));
			String line = null;
			try {
				while ((line = in.readLine()) != null) {
					Log.i("Getting from server", line);
					result  += line;
				}
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		
			return result;

		} catch (Exception e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		try{
			super.onPostExecute(result);
			Log.e("onPostExecute", "onPostExecute.. "+result);
			if(result!=null){
				String inappresult="";
				JSONObject jsonobj=new JSONObject(result);
				boolean value=jsonobj.getBoolean("error");
				if(!value){
					JSONArray paymentarray=jsonobj.getJSONArray("payment");
					// Only the last entry in the payment array decides. Example: [FAILED, SUCCESS]
					// sets the flag, [SUCCESS, FAILED] does not.
					for(int i=0;i<paymentarray.length();i++){
						JSONObject c = paymentarray.getJSONObject(i);
						inappresult=c.getString("result");
					}
					if(inappresult.equalsIgnoreCase("SUCCESS"))
					{
						editor.putBoolean("inapp"+Global.appid, true);
						editor.commit();
					}
				}
				// Once the JSON parses, the module screen opens whether or not a purchase was
				// found. A parse failure lands in the catch and the user stays on this screen.
				pdlg.cancel();
				gas.setStatemanage(1);
				if(gas.isTablet()){
					startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module"));
				}else{
					startActivity(new Intent("com.vellanex.algebraandvectoralgebra.module_slab"));
				}
				finish();
			

			}}catch (Exception e) {
				pdlg.cancel();
				Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later.",
						Toast.LENGTH_LONG).show();
			}

	}}
/**
 * Registers the Facebook user with the same fields as googleregAsynk1, including a photo URL that
 * contains the access token. A successful registration starts facebookLoginAsynk again.
 */
public class facebookregAsynk1 extends
	AsyncTask<Void, Void, String> {
	private String URL = "";
	
	protected String doInBackground(Void... voids) {
		try {
			URL = getString(R.string.web_service_link_restfullwebservice);
			String method = "/user/register/facebook";
			String subjectkey=Global.applist.get(0).getSubjectlist().get(0).getSubjectkey();
			String splitName[]=personName.split(" ");
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL+method);
			httpPost.setHeader("Authorization",subjectkey);
			httpPost.setHeader("Content-Type","application/json");
			Log.d("personEmail","personEmail"+personEmail+"---"+splitName[0]+"......"+(splitName.length>1?splitName[1]:""));
			List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("user_email", personEmail));
			postParameters.add(new BasicNameValuePair("first_name", splitName[0]));
			postParameters.add(new BasicNameValuePair("last_name", splitName.length>1?splitName[1]:""));
			postParameters.add(new BasicNameValuePair("photo_link", personPhotoUrl));
			httpPost.setEntity(new UrlEncodedFormEntity(postParameters));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			String result  = "";
			HttpEntity resEntity = httpResponse.getEntity();
			BufferedReader in  = new BufferedReader( new InputStreamReader(httpResponse.getEntity().getContent()));
			String line = null;
			try {
				while ((line = in.readLine()) != null) {
					Log.i("Getting from googlereg server", line);
					result  += line;
				}
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;

		} catch (Exception e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try{
			gas.setLogin(false);
			if(result!=null){
				JSONObject jsonobj=new JSONObject(result);
				String validuser=jsonobj.getString("error");
				if(validuser.equalsIgnoreCase("false")){
					new facebookLoginAsynk().execute();
				}else{
					String msg=jsonobj.getString("message");
					Log.e("message","message"+msg);
					// Facebook failures clear user_key and cancel the dialog but leave the
					// PlusClient untouched.
					editor.putString("user_key", "");
					editor.commit();
					pdlg.cancel();
					Toast.makeText(getBaseContext(), msg,
							Toast.LENGTH_LONG).show();
				}
			}else{
				pdlg.cancel();
				editor.putString("user_key", "");
				editor.commit();
				Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later.",
						Toast.LENGTH_LONG).show();
			}
		}catch (Exception e) {
			pdlg.cancel();
			editor.putString("user_key", "");
			editor.commit();
			Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later.",
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}}}
/**
 * Sends the same login request as GoogleLoginAsynk to /user/login/facebook, including the item
 * counts outside combo mode.
 */
public class facebookLoginAsynk extends
	AsyncTask<Void, Void, String> {
	private String URL = "";
	
	protected String doInBackground(Void... voids) {
		try {
			URL = getString(R.string.web_service_link_restfullwebservice);
			String method = "/user/login/facebook";
			String subjectkey=Global.applist.get(0).getSubjectlist().get(0).getSubjectkey();
			
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL+method);
			httpPost.setHeader("Authorization",subjectkey);
			httpPost.setHeader("Content-Type","application/json");
			List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("user_email", personEmail));
			httpPost.setEntity(new UrlEncodedFormEntity(postParameters));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			String result  = "";
			HttpEntity resEntity = httpResponse.getEntity();
			BufferedReader in  = new BufferedReader( new InputStreamReader(httpResponse.getEntity().getContent()));
			String line = null;
			try {
				while ((line = in.readLine()) != null) {
					Log.i("Getting from server", line);
					result  += line;
				}
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(Global.comboornot){

			}else{
				setuserprograss();
			}
			return result;

		} catch (Exception e) {
			return e.getMessage();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		try{
			super.onPostExecute(result);
			Log.e("onPostExecute", "onPostExecute.. "+result);
			if(result!=null){
				JSONObject jsonobj=new JSONObject(result);
				String validuser=jsonobj.getString("error");
				if(validuser.equalsIgnoreCase("true")){
					try {
						new facebookregAsynk1().execute();
					} catch (Exception e) {
						e.printStackTrace();
						editor.putString("user_key", "");
						editor.commit();
						pdlg.cancel();
						Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later.",
								Toast.LENGTH_LONG).show();e.printStackTrace();
					}
				}else{
					token=jsonobj.getString("Authentication Token");
					editor.putString("token", token);
					editor.commit();
					// On the Facebook path, Global.comboornot decides whether to open the sales
					// screen at once or to fetch progress.
					if(Global.comboornot){
						pdlg.cancel();
						if(gas.isTablet()){
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity"));
						}else{
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.goSalesTrainActivity_slab"));	
						}
						finish();
					}else{
						new userprograss().execute();
					}
				}}else{
					editor.putString("user_key", "");
					editor.commit();
					pdlg.cancel();
					Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later.",
							Toast.LENGTH_LONG).show();
				}
		}catch (Exception e) {
			Log.e("", "Catch last "+e.getMessage());
			editor.putString("user_key", "");
			editor.commit();
			pdlg.cancel();
			Toast.makeText(getBaseContext(), "Server is not available at the Moment. Please try later.",
					Toast.LENGTH_LONG).show();
		}}}

/**
 * Downloads the Facebook profile picture with the saved access token. personPhotoUrl is set to
 * this URL, which facebookregAsynk1 later sends as photo_link. Only IOException is caught, and it
 * yields a null bitmap.
 */
private class DownloadFilesTask extends AsyncTask<Void, Void, Bitmap> {
	@Override
	protected Bitmap doInBackground(Void... params) {
		Bitmap bmp = null;
		try {
			mPrefs = getPreferences(MODE_MULTI_PROCESS);
			String access_token = mPrefs.getString("access_token", null);
			URL url = new URL("https://graph.facebook.com/me/picture?access_token="+access_token);
			personPhotoUrl=url.toString();
			Log.d("iamge","https://graph.facebook.com/me/picture");
			InputStream in = url.openConnection().getInputStream();
			bmp = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		// a photo that could not be fetched is left out
		if (result != null) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();     
		result.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray(); 
		encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
		}


		// Stores the profile under the same keys as the Google path, including the GooglePlusLogin
		// flag.
		editor.putBoolean("GooglePlusLogin", true);
		editor.putString("user_key", personEmail);
		Log.e("", "personName.. "+personName);
		if (personName.contains(" ")) {
			String splitName[]=personName.split(" ");
			editor.putString("user_name_"+personEmail, splitName[0]);
			editor.putString("user_last_name_"+personEmail, splitName[1]);
		}else {
			editor.putString("user_name_"+personEmail, personName);
			editor.putString("user_last_name_"+personEmail, "");
		}
		editor.putString("image_data_"+personEmail, encodedImage);
		editor.commit();
		TelephonyManager  telephonyManager =((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE ));
		deviceId =  telephonyManager.getDeviceId();
		if(deviceId!=null) {
			deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}else{
			deviceId="";
		}
		gas.setDeviceId(deviceId);
		// The saved Facebook token is cleared once the picture is fetched, so the next Facebook
		// sign-in authorizes again. statemanage 1 makes onPause finish this screen when the next
		// activity opens.
		logoutFromFacebook();
		gas.setStatemanage(1);
		
			try {
				userKey=personEmail;
				new facebookLoginAsynk().execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
}
@Override
protected void onPause() {
	super.onPause();
	// statemanage 1 marks a move that was asked for. It is reset to 0 and the screen finishes, so
	// it does not stay under the next activity. Any other value lets the screen pause normally.
	if(gas.getStatemanage()==1){
		gas.setStatemanage(0);
		finish();
	}
}
@Override
public void onBackPressed() {
	super.onBackPressed();
	// Leaving by Back clears the chosen Google account and disconnects, so the next visit asks for
	// an account again.
	PlusClient mPlusClient=gas.getmPlusClient1();
	Log.e("", "mPlusClient.isConnected() "+mPlusClient.isConnected());
	if (mPlusClient.isConnected()) {
		mPlusClient.clearDefaultAccount();
	}
	mPlusClient.disconnect();
}

@Override
public void onConnectionFailed(ConnectionResult result) {
	// At this point, we have our unresolved connection result object. Let's
	// save it for later to start our unresolved request intent.
	mConnectionResult = result;

	Log.e("onConnectionFailed called","onConnectionFailed called "+mConnectionResult);
}

@Override
public void onDisconnected() {
	// The client reconnects each time the services report a disconnect, and the new attempt again
	// reports to onConnected or onConnectionFailed.
	mPlusClient.connect();
}
}
