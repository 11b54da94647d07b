/*
 * Splash screen that sizes up the device, records display and subscription facts, and moves on
 * after one second. onCreate stores tablet status, country, diagonal size and resolution flags in
 * the shared GlobalApplicationClass, writes the pixel size to a display preferences file, and
 * recomputes subscription status in the "subscription" file from saved expiry dates. A Timer then
 * opens the tablet or phone variant of the how-to-use video screen by intent action and finishes
 * this activity, and onDestroy cancels that Timer. Each nested WebServiceAsyncTask downloads one
 * zip archive to external storage and unpacks it in place.
 */
package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SplashActivity extends Activity
{
	private SharedPreferences sharedPreferences;
	/**
	 * Application object, cast in onCreate, that receives the device and locale values computed
	 * here.
	 */
	private GlobalApplicationClass gas;
	/**
	 * Points first at the display preferences file and, from the subscription check on, at the
	 * "subscription" file; e is reassigned right after sp each time, so it edits whichever file sp
	 * holds.
	 */
	private SharedPreferences sp;
	SharedPreferences.Editor e;
	private float displaymetricsheight;
	private float displaymetricswidth;
	private Timer t1;
	/**
	 * Both calendars hold the moment this object was built until the subscription branches
	 * overwrite them with the shifted current date and the stored expiry date.
	 */
	Calendar previousSavedDate=Calendar.getInstance();
	Calendar currentDate=Calendar.getInstance();
	SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		
		// The theme is set before super.onCreate and setContentView so the full-screen, title-less
		// style is in place when the window is created.
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		super.onCreate(savedInstanceState);
		
	
		gas = (GlobalApplicationClass)getApplicationContext();
		// A large or extra-large screen counts as a tablet; this flag picks the orientation, the
		// layout and the intent action the Timer sends.
		gas.setTablet(isTablet1(getApplicationContext()));
		if(gas.isTablet())
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setContentView(R.layout.activity_splash);
		}
		else
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setContentView(R.layout.activity_splash_slab);
		}
		gas.setCountryName(getApplicationContext().getResources().getConfiguration().locale.getDisplayCountry());
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		 // Diagonal in inches by Pythagoras on physical width and height, pixels divided by dots
		 // per inch: 1080 by 1920 pixels at 480 dpi gives 2.25 and 4 inches, and sqrt(5.0625 + 16)
		 // is about 4.59.
		 double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
	     double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
	     double screenInches = Math.sqrt(x + y); 
	     gas.setScreenInches(screenInches);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics); 
		displaymetricsheight = displaymetrics.heightPixels;
		displaymetricswidth = displaymetrics.widthPixels;
		Log.e("", "Values of device : "+displaymetricsheight+" "+displaymetricswidth);
	  
		sp = getSharedPreferences("m3learning_sharedPreferences",
				Context.MODE_PRIVATE);
		e = sp.edit();
		
		Log.e("wweight", "wweight" + displaymetricswidth);
		Log.e("hweight", "wweight" + displaymetricsheight);
		
		// Both sizes are written as floats and committed synchronously, so the read-back just
		// below sees them.
		e.putFloat("displaymetricsheight", displaymetricsheight);
		e.putFloat("displaymetricswidth", displaymetricswidth);
		e.commit();
		// The read-back copies are cut to whole pixels and go only to the log.
		float ll_height = (int) sp.getFloat( "displaymetricsheight", 0);

		float ll_width = (int) sp.getFloat("displaymetricswidth", 0);
		Log.e("ll_width", "" + ll_width);
		Log.e("ll_height", "" + ll_height);
		
		
		Log.e("", "Values of device : "+displaymetricsheight+" "+displaymetricswidth);
		
		
		
		// Width picks the resolution flags: 580 or less clears the high-resolution flag and leaves
		// the vary flag untouched; 720 sets high resolution without vary; 980 or more, such as
		// 1080, sets both.
		if (displaymetricswidth <= 580) {
			gas.setSlabWithHighResolution(false);
		} else {
			if(displaymetricswidth >= 980) {
				gas.setSlabVaryWithHighResolution(true);
			} else {
				gas.setSlabVaryWithHighResolution(false);
			}
			gas.setSlabWithHighResolution(true);
		}
		
		// The display values were already committed, so reusing e for the subscription file loses
		// nothing.
		sp = getSharedPreferences("subscription", Context.MODE_PRIVATE);
		e = sp.edit();
		
		
		
		
		int year=currentDate.get(Calendar.YEAR);
		int month=currentDate.get(Calendar.MONTH);
		int day=currentDate.get(Calendar.DAY_OF_MONTH);
	
		// Calendar months count from zero, so one is added for printing; March prints as 3.
		System.out.println(""+year+"  "+(month+1)+" "+day);
		
		// A missing subcription_type reads as "" and falls to the last branch; the match ignores
		// case, so "Monthly" also selects this plan.
		if(sp.getString("subcription_type", "").equalsIgnoreCase("monthly"))
		{	
			
		
			// Adding one to the month moves currentDate a month ahead, and the lenient Calendar
			// rolls past December, so December (month 11) becomes January of the next year.
			currentDate.set(year, month+1, day);
			// Each expiry field reads as 0 when it was never stored.
			previousSavedDate.set(sp.getInt("AfterOneMonthYear", 0),sp.getInt("AfterOneMonthMonth", 0), sp.getInt("AfterOneMonthDay", 0));
			// getDiffrenceOfDate returns 0 here, so the non-negative branch is taken.
			int remaining_Day=getDiffrenceOfDate();
			if(remaining_Day<0)
			{
				// A negative count clears status; unlike the yearly branch, this one leaves
				// goslaes_subcription as stored.
				e.putString("status", "");
				e.commit();
			}
			else
			{
				// A non-negative count writes the subscription marker string and sets the boolean
				// true.
				e.putString("status", "com.subscribstion.m3learning");
				e.putBoolean("goslaes_subcription", true);
				e.commit();
			}
			Log.e("", "Month subs remaining_Day" + remaining_Day);
		}
		else if(sp.getString("subcription_type", "").equalsIgnoreCase("yearly"))
		{
			
			currentDate.set(year, month+1, day);
			// Same computation as the monthly plan but read from the AfterOneYear keys, with the
			// current date again advanced by one month.
			previousSavedDate.set(sp.getInt("AfterOneYearYear", 0),sp.getInt("AfterOneYearMonth", 0), sp.getInt("AfterOneYearDay", 0));
			int remaining_Day=getDiffrenceOfDate();
			
			if(remaining_Day<0)
			{
				e.putString("status", "");
				e.putBoolean("goslaes_subcription", false);
				e.commit();
			}
			else
			{
				// Only status is written here; goslaes_subcription keeps its stored value.
				e.putString("status", "com.subscribstion.m3learning");
				e.commit();
			}
			
			Log.e("", "Year subs remaining_Day" + remaining_Day);
			
		}
		else
		{
			// With no recognised plan, the boolean is set true and status is left as stored.
			e.putBoolean("goslaes_subcription", true);
			e.commit();
			Log.e("", "No Subs" );
		}
	   
		
		// After 1000 ms the task runs on the Timer's own thread, starts the next screen by
		// implicit action with request code 1, and finishes this activity.
		t1 = new Timer();
		t1.schedule(new TimerTask()  
    	{
    		@Override
    		public void run() 
    		{
    			if(gas.isTablet())
    			{
    				startActivityForResult(new Intent("com.vellanex.algebraandvectoralgebra.howToUseVideoActivity"),1);
    			}
    			else
    			{
    				startActivityForResult(new Intent("com.vellanex.algebraandvectoralgebra.howToUseVideoActivity_slab"),1);
    			}
    			finish();
    		}
    	}, 1000);
	}
	/**
	 * Every finish, the Timer's included, plays animation as the entering and animation2 as the
	 * exiting transition.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.animation, R.anim.animation2);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// a splash that was left starts no next screen
		t1.cancel();
	}
	
	/**
	 * Prints the gap from previousSavedDate to currentDate in milliseconds, seconds, minutes,
	 * hours and whole days; a 36-hour gap prints 129600 seconds and 1 day. The return value is
	 * remainingDate, which stays 0.
	 */
	private int getDiffrenceOfDate()
	{
		int remainingDate=0;
		 long milis1 = previousSavedDate.getTimeInMillis();

		  long milis2 = currentDate.getTimeInMillis();
		  
		  long diff = milis2 - milis1;

		  long diffSeconds = diff / 1000;

		  long diffMinutes = diff / (60 * 1000);

		  long diffHours = diff / (60 * 60 * 1000);

		  long diffDays = diff / (24 * 60 * 60 * 1000);
		  
		  System.out.println("In milliseconds: " + diff + " milliseconds.");
		  System.out.println("In seconds: " + diffSeconds + " seconds.");
		  System.out.println("In minutes: " + diffMinutes + " minutes.");
		  System.out.println("In hours: " + diffHours + " hours.");
		  System.out.println("In days: " + diffDays + " days.");
		
		  return remainingDate;
	}
	
	/**
	 * Masks the size bits of screenLayout; only LARGE and XLARGE return true, so small and normal
	 * screens give false.
	 */
	public boolean isTablet1(Context context) {
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash, menu);
		return true;
	}
	
	
	/**
	 * Schedules a one-second Timer and returns null at once; the task starts HowToUseVideoActivity
	 * by explicit class and finishes the activity. Its local t1 shadows the field, so onDestroy's
	 * cancel does not reach it.
	 */
	private class SplashAsynk extends AsyncTask<Void, String, String>
	{
		@Override
		protected String doInBackground(Void... arg0)
		{
			Timer t1 = new Timer();
			t1.schedule(new TimerTask()  
	    	{
	    		@Override
	    		public void run() 
	    		{
	    				startActivity(new Intent(getBaseContext(), HowToUseVideoActivity.class));
	    			finish();
	    		}
	    	}, 1000);
			
			return null;
		}
	}
	/**
	 * Downloads a zip archive from a fixed URL into CommonCoreDirectory/XML1 on external storage,
	 * then unpacks it into that folder. A download failure returns null and skips unpacking;
	 * otherwise the result is totalSize, which stays 0, and extraction errors are only printed.
	 */
	public class WebServiceAsyncTask1 extends AsyncTask<Object, Boolean, Long>{
		

		 /**
		  * Size of the read buffer for each zip entry and of the BufferedOutputStream that writes
		  * it.
		  */
		 private int BUFFER = 2048;
		@Override
		protected Long doInBackground(Object... params) {
			long totalSize = 0;
		    
		    try {
		    	Log.i("", "inside do in background");
		    	Log.i("", "Location"+ Environment.getExternalStorageDirectory());
				URL requestURL = new URL("http://content.example/101/Xml/Android.zip");
				// getContentLength gives -1 when the server sends no length; the progress line
				// treats 0 or less as 0 percent.
				int lenghtOfFile = requestURL.openConnection().getContentLength();
				InputStream is = requestURL.openStream();
				
				File CommonCoreDirectory = new File(
						android.os.Environment.getExternalStorageDirectory()
								+ "/CommonCoreDirectory/XML1");
				// mkdirs creates the folder and any missing parents; the mkdir after it returns
				// false once the folder exists, which leads to the else branch and another mkdirs.
				if (!CommonCoreDirectory.exists()) {
					CommonCoreDirectory.mkdirs();
					Log.i("inside", "if");
					
					if(CommonCoreDirectory.mkdir())
					{
						Log.i("inside", "folder created");
					}else
					{
						try
						{
							CommonCoreDirectory.mkdirs();
							Log.i("inside", "folder not created ");
						}catch (Exception e) {
						}
						
					}

				}
				
				// The archive is saved as Android.zip inside the target folder, replacing any
				// earlier download.
				FileOutputStream fos = new FileOutputStream(""+ CommonCoreDirectory +"/Android.zip");
	            byte[]  data = new byte[1024];
	            long total = 0;
	            int progress=0;
	        	int progress_temp=0;
	            int count;
	            while ((count = is.read(data)) != -1)
	            {
	               total += count;
	                // Multiplying before dividing keeps whole percents: 5,000 of 50,000 bytes
	                // gives 10, and progress moves only on reaching a new multiple of 10.
	                progress_temp=lenghtOfFile > 0 ? (int) (total * 100 / lenghtOfFile) : 0;
	               if(progress_temp%10 == 0 && progress != progress_temp){
	                    progress= progress_temp;
	               
	               }
	                fos.write(data, 0, count);
	            }
				System.out.println("Download complete: ");
				is.close();
	            fos.close();
			} catch (Exception e) {
				e.printStackTrace();
				// a failed download leaves no archive to unpack
				return null;
			}
	            
	            try {
	    		File f = new File(Environment.getExternalStorageDirectory() + "/CommonCoreDirectory/XML1/Android.zip");
	    		FileInputStream fis = new FileInputStream(f);
	    		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
	    		// The canonical form resolves ".." and links, and the trailing separator keeps a
	    		// sibling such as XML1x from passing; an entry "../a.txt" lands in
	    		// CommonCoreDirectory and fails the prefix test.
	    		String targetDirectory = new File(Environment.getExternalStorageDirectory() + "/CommonCoreDirectory/XML1").getCanonicalPath() + File.separator;
	    		ZipEntry entry;

	    		// getNextEntry moves to the next entry and returns null after the last, which ends
	    		// the loop.
	    		while ((entry = zis.getNextEntry()) != null) {
	    	
	    			System.out.println("Extracting: " + entry);
	    			int count2;
	    			byte data2[] = new byte[BUFFER];
	    			File outFile = new File(Environment.getExternalStorageDirectory() + "/CommonCoreDirectory/XML1/" + entry.getName());
	    			// Skip entries that would be written outside the target directory
	    			if (!outFile.getCanonicalPath().startsWith(targetDirectory)) {
	    				continue;
	    			}
	    			// Directory entries only create their folder; file entries create their
	    			// parents first, since an archive may omit folder entries.
	    			if (entry.isDirectory()) {
	    				outFile.mkdirs();
	    				continue;
	    			}
	    			outFile.getParentFile().mkdirs();
	    			FileOutputStream fos1 = new FileOutputStream(outFile);
	    			Log.i("Taking", "" + entry.getName());
	    			BufferedOutputStream dest = new BufferedOutputStream(fos1, BUFFER);
	    			// read returns -1 at the end of the current entry, not of the archive, so each
	    			// inner loop copies exactly one file.
	    			while ((count2 = zis.read(data2, 0, BUFFER)) != -1) {
	    				dest.write(data2, 0, count2);
	    			}
	    			dest.flush();
	    			// Closing dest also closes fos1, while zis stays open for the next entry.
	    			dest.close();

	    		}

	    		System.out.println("Extract complete: ");
	    		zis.close();

	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
		
		return totalSize;
		}

		
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			
		}
		
		
		/**
		 * Logs four fixed lines and passes the result, null after a failed download, to the base
		 * implementation.
		 */
		@Override
		protected void onPostExecute(final Long response){
			
			Log.i("Jordan", "Doe");
			Log.i("Jordan", "Doe");
			Log.i("Jordan", "Doe");
			Log.i("Jordan", "Doe");
			
				super.onPostExecute(response);
			
		}
	}
	
	
	
	
	/**
	 * Same download and unpack sequence as WebServiceAsyncTask1, using path 102 and the folder
	 * CommonCoreDirectory/XML2.
	 */
	public class WebServiceAsyncTask2 extends AsyncTask<Object, Boolean, Long>{
		

		 private int BUFFER = 2048;
		@Override
		protected Long doInBackground(Object... params) {
			long totalSize = 0;
			

		    
		    try {
		    	Log.i("", "inside do in background");
		    	Log.i("", "Location"+ Environment.getExternalStorageDirectory());
				URL requestURL = new URL("http://content.example/102/Xml/Android.zip");
				int lenghtOfFile = requestURL.openConnection().getContentLength();
				InputStream is = requestURL.openStream();
				
				File CommonCoreDirectory = new File(
						android.os.Environment.getExternalStorageDirectory()
								+ "/CommonCoreDirectory/XML2");
				if (!CommonCoreDirectory.exists()) {
					CommonCoreDirectory.mkdirs();
					Log.i("inside", "if");
					
					if(CommonCoreDirectory.mkdir())
					{
						Log.i("inside", "folder created");
					}else
					{
						try
						{
							CommonCoreDirectory.mkdirs();
							Log.i("inside", "folder not created ");
						}catch (Exception e) {
						}
						
					}

				}
				
				FileOutputStream fos = new FileOutputStream(""+ CommonCoreDirectory +"/Android.zip");
	            byte[]  data = new byte[1024];
	            long total = 0;
	            int progress=0;
	        	int progress_temp=0;
	            int count;
	            while ((count = is.read(data)) != -1)
	            {
	               total += count;
	                // Same whole-percent step: 25,000 of 50,000 bytes gives 50.
	                progress_temp=lenghtOfFile > 0 ? (int) (total * 100 / lenghtOfFile) : 0;
	               if(progress_temp%10 == 0 && progress != progress_temp){
	                    progress= progress_temp;
	               
	               }
	                fos.write(data, 0, count);
	            }
				System.out.println("Download complete: ");
				is.close();
	            fos.close();
			} catch (Exception e) {
				e.printStackTrace();
				// a failed download leaves no archive to unpack
				return null;
			}
	            
	            try {
	    		File f = new File(Environment.getExternalStorageDirectory() + "/CommonCoreDirectory/XML2/Android.zip");
	    		FileInputStream fis = new FileInputStream(f);
	    		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
	    		// The trailing separator limits the check below to paths inside XML2.
	    		String targetDirectory = new File(Environment.getExternalStorageDirectory() + "/CommonCoreDirectory/XML2").getCanonicalPath() + File.separator;
	    		ZipEntry entry;

	    		while ((entry = zis.getNextEntry()) != null) {
	    			System.out.println("Extracting: " + entry);
	    			int count2;
	    			byte data2[] = new byte[BUFFER];
	    			File outFile = new File(Environment.getExternalStorageDirectory() + "/CommonCoreDirectory/XML2/" + entry.getName());
	    			// Skip entries that would be written outside the target directory
	    			if (!outFile.getCanonicalPath().startsWith(targetDirectory)) {
	    				continue;
	    			}
	    			if (entry.isDirectory()) {
	    				outFile.mkdirs();
	    				continue;
	    			}
	    			outFile.getParentFile().mkdirs();
	    			FileOutputStream fos1 = new FileOutputStream(outFile);
	    			Log.i("Taking", "" + entry.getName());
	    			BufferedOutputStream dest = new BufferedOutputStream(fos1, BUFFER);
	    			while ((count2 = zis.read(data2, 0, BUFFER)) != -1) {
	    				dest.write(data2, 0, count2);
	    			}
	    			dest.flush();
	    			dest.close();

	    		}

	    		System.out.println("Extract complete: ");
	    		zis.close();

	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
		    
		    return totalSize;
		}

		
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			
		}
		
		
		@Override
		protected void onPostExecute(final Long response){
			
			Log.i("Jordan", "Doe");
			Log.i("Jordan", "Doe");
			Log.i("Jordan", "Doe");
			Log.i("Jordan", "Doe");
			
				super.onPostExecute(response);
			
		}
	}
	
	
	/**
	 * Same sequence again, using path 103 and the folder CommonCoreDirectory/XML3.
	 */
	public class WebServiceAsyncTask3 extends AsyncTask<Object, Boolean, Long>{
		

		 private int BUFFER = 2048;
		@Override
		protected Long doInBackground(Object... params) {
			long totalSize = 0;
			

		    
		    try {
		    	Log.i("", "inside do in background");
		    	Log.i("", "Location"+ Environment.getExternalStorageDirectory());
				URL requestURL = new URL("http://content.example/103/Xml/Android.zip");
				int lenghtOfFile = requestURL.openConnection().getContentLength();
				InputStream is = requestURL.openStream();
				
				File CommonCoreDirectory = new File(
						android.os.Environment.getExternalStorageDirectory()
								+ "/CommonCoreDirectory/XML3");
				if (!CommonCoreDirectory.exists()) {
					CommonCoreDirectory.mkdirs();
					Log.i("inside", "if");
					
					if(CommonCoreDirectory.mkdir())
					{
						Log.i("inside", "folder created");
					}else
					{
						try
						{
							CommonCoreDirectory.mkdirs();
							Log.i("inside", "folder not created ");
						}catch (Exception e) {
						}
						
					}

				}
				
				FileOutputStream fos = new FileOutputStream(""+ CommonCoreDirectory +"/Android.zip");
	            byte[]  data = new byte[1024];
	            long total = 0;
	            int progress=0;
	        	int progress_temp=0;
	            int count;
	            while ((count = is.read(data)) != -1)
	            {
	               total += count;
	                progress_temp=lenghtOfFile > 0 ? (int) (total * 100 / lenghtOfFile) : 0;
	               if(progress_temp%10 == 0 && progress != progress_temp){
	                    progress= progress_temp;
	               
	               }
	                fos.write(data, 0, count);
	            }
				System.out.println("Download complete: ");
				is.close();
	            fos.close();
			} catch (Exception e) {
				e.printStackTrace();
				// a failed download leaves no archive to unpack
				return null;
			}
	            
	            try {
	    		File f = new File(Environment.getExternalStorageDirectory() + "/CommonCoreDirectory/XML3/Android.zip");
	    		FileInputStream fis = new FileInputStream(f);
	    		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
	    		// The trailing separator limits the check below to paths inside XML3.
	    		String targetDirectory = new File(Environment.getExternalStorageDirectory() + "/CommonCoreDirectory/XML3").getCanonicalPath() + File.separator;
	    		ZipEntry entry;

	    		while ((entry = zis.getNextEntry()) != null) {
	    			System.out.println("Extracting: " + entry);
	    			int count2;
	    			byte data2[] = new byte[BUFFER];
	    			File outFile = new File(Environment.getExternalStorageDirectory() + "/CommonCoreDirectory/XML3/" + entry.getName());
	    			// Skip entries that would be written outside the target directory
	    			if (!outFile.getCanonicalPath().startsWith(targetDirectory)) {
	    				continue;
	    			}
	    			if (entry.isDirectory()) {
	    				outFile.mkdirs();
	    				continue;
	    			}
	    			outFile.getParentFile().mkdirs();
	    			FileOutputStream fos1 = new FileOutputStream(outFile);
	    			Log.i("Taking", "" + entry.getName());
	    			BufferedOutputStream dest = new BufferedOutputStream(fos1, BUFFER);
	    			while ((count2 = zis.read(data2, 0, BUFFER)) != -1) {
	    				dest.write(data2, 0, count2);
	    			}
	    			dest.flush();
	    			dest.close();

	    		}

	    		System.out.println("Extract complete: ");
	    		zis.close();

	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
	    
		return totalSize;
		}

		
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			
		}
		
		
		/**
		 * As in the other tasks, this only logs and defers to the base class.
		 */
		@Override
		protected void onPostExecute(final Long response){
			
			Log.i("Jordan", "Doe");
			Log.i("Jordan", "Doe");
			Log.i("Jordan", "Doe");
			Log.i("Jordan", "Doe");
			
				super.onPostExecute(response);
			
		}
	}
	
	
	
}
