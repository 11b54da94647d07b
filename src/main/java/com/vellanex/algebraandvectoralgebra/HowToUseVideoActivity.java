/*
 * Plays a bundled splash video at launch and, when it finishes, opens the next screen based on a
 * saved preference, a tablet check and global flags. Before playback, onCreate builds a
 * device-information XML string, escapes its angle brackets and sends it to a SOAP service on a
 * background AsyncTask. The reply is only logged, and navigation never waits for it. onCreate also
 * loads course data through WindowXmlParse into Global fields and stores screen density and module
 * count on the application object. A private ParseXML method and three inner classes model an
 * asset XML of apps, chapters and videos, collected into applist.
 */
package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.widget.VideoView;

import java.io.InputStream;
import java.util.ArrayList;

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

public class HowToUseVideoActivity  extends Activity {
	private VideoView videoviewid;
	private ProgressDialog prodialog;
	Context mContext;
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor ;
	int x=0,count=0;
	/**
	 * ParseXML appends one App per item element to applist. chepterlist and videolist are scratch
	 * references that it replaces with a new list for each item and each subitem.
	 */
	ArrayList<App>applist=new ArrayList<App>();
	ArrayList<Chepter>chepterlist;
	ArrayList<VideoList>videolist;
	 /**
	  * Filled and escaped in onCreate, then read by TotalAppDownloadedAsynk1 when it builds the
	  * request, so it must be ready before the task is executed.
	  */
	 String totalAppDownloadedFinal = "";
	 String deviceId = "";
	/**
	 * Holds the application context cast to GlobalApplicationClass. The cast throws
	 * ClassCastException if the manifest's application class is anything else.
	 */
	GlobalApplicationClass gas;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howtouse_screen_videoview_activity);
		gas=(GlobalApplicationClass) getApplicationContext();	
		// Guards the completion listener. Navigation only happens while this is true, and the
		// listener sets it back to false before finishing, so the next screen is started at most
		// once per creation.
		Global.videologin=true;
	
		mContext=HowToUseVideoActivity.this;
		// The preference key DontShowAgainHTU is read from this file with a default of false. A
		// device that never stored it therefore takes the Welcome branch.
		sharedPreferences =getSharedPreferences("m3learning_sharedPreferences", Activity.MODE_PRIVATE);
		editor=sharedPreferences.edit();
		
		TelephonyManager mTelephonyManager = (TelephonyManager)getSystemService(mContext.TELEPHONY_SERVICE);
		deviceId =  mTelephonyManager.getDeviceId();
		
		Log.i("getDeviceId " , "getDeviceId string "+deviceId); 
			// A non-null telephony id is replaced by Settings.Secure.ANDROID_ID, and a null one
			// becomes an empty string. In the null case the UUID element below is sent empty.
			if(deviceId!=null){ 
				 	deviceId= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); 
			}else{
					deviceId="";
			} 
		
		// Device id, OS release, model and country name are concatenated as they are. Only < and >
		// are rewritten afterwards, so other characters reach the request unchanged.
		totalAppDownloadedFinal = "<InfoXml>" +
				"<PlatformName>Android</PlatformName>" +
				"<UUID>"+deviceId+"</UUID>" +
				"<OsVersion>"+android.os.Build.VERSION.RELEASE +"</OsVersion>" +
				"<ModelNumber>"+android.os.Build.MODEL+"</ModelNumber>" +
				"<Location>"+gas.getCountryName()+"</Location>" +
				"</InfoXml>";  
		// The payload travels as text inside InformationXml, so its angle brackets become numeric
		// character references instead of nested SOAP elements. For example, "<UUID>" is sent as
		// "&#60;UUID&#62;". Only < and > are rewritten, and it must happen before the task below
		// is started.
		totalAppDownloadedFinal = totalAppDownloadedFinal.replaceAll("<","&#60;"); 
		totalAppDownloadedFinal = totalAppDownloadedFinal.replaceAll(">","&#62;"); 
		Log.i("totalAppDownloaded ","totalAppDownloaded string "+totalAppDownloadedFinal); 
		// The task runs off the main thread. onCreate carries on at once, and nothing in this
		// activity reads its result.
		new TotalAppDownloadedAsynk1().execute();
		
		// When the server-side flag is off, categories come from the windows_category.xml asset.
		// The module count is the chapter count of the first parsed app, and get(0) throws if that
		// parse produced no apps.
		if(!Global.serversideornot){
			Global.winobj=new WindowXmlParse(mContext);
			Global.winobj.ParseXML("windows_category.xml");
			
			gas.setTotalModule(Global.winobj.appobj.get(0).getChepterlist().size());
				
		}
			// Runs whatever the flag is. The next line's Global.applist.get(0) assumes this call
			// left at least one entry.
			new WindowXmlParse(mContext).ParseXMLInfoChannal("channel_programming");
			Log.i("size", "size"+Global.applist.get(0).getTitle());	
			DisplayMetrics metrics = getResources().getDisplayMetrics();		
			// Converts the density scale into dots per inch, with truncation. For example, 1.5 ×
			// 160 gives 240, 2.0 gives 320, and 1.33125 × 160 = 213.0 gives 213.
			int density = (int)(metrics.density*160);
			gas.setDensity(density);	
			Log.e("","getPackageName() "+getPackageName());
		videoviewid=(VideoView) findViewById(R.id.howtouse_videoviewid);
		if(gas.isTablet()){
			videoviewid.setVideoPath("android.resource://"+getPackageName()+"/raw/"+R.raw.videosplash);	
		}else{
			videoviewid.setVideoPath("android.resource://"+getPackageName()+"/raw/"+R.raw.videosplash4inch);				
		}
		videoviewid.start();
		// Called once playback reaches the end. All routing away from this screen happens here,
		// not in onCreate.
		videoviewid.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {				
			@Override
			public void onCompletion(MediaPlayer mp) {
				// A true preference skips the welcome screen. Global.comboornot then picks the
				// sales-train screen or the module screen, each with a _slab action for
				// non-tablets. These are implicit intents, resolved by action name against the
				// manifest's filters.
				if(sharedPreferences.getBoolean("DontShowAgainHTU", false)){					
					if(Global.videologin)
					{									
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
						}//comboornot if end
						// Clearing the flag before finish() keeps a second completion callback
						// from starting another screen. Finishing also keeps the splash off the
						// back stack.
						Global.videologin=false;
						finish();						
					}				
				}//end shared reference	
				else
				{
					// Taken when the preference is false or absent. It opens the Welcome screen,
					// tablet or _slab variant, under the same one-time flag.
					if(Global.videologin)
					{
						if(gas.isTablet())
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.Welcome_activity"));				
						else
							startActivity(new Intent("com.vellanex.algebraandvectoralgebra.Welcome_activity_slab"));					
						Global.videologin=false;
						finish();
					}
				}							
			}			 		
		});
			
}

	@Override
	protected void onPause() {
		// Only logs. Playback is not paused or stopped here.
		super.onPause();
		Log.d("splashvideo","splashvideo");
	}	
	
	/**
	 * Opens assets/<nameofxml>.xml and builds an App for each item element. Each subitem child
	 * becomes a Chepter, and each Video child of a subitem becomes a VideoList. Any exception that
	 * escapes the per-field catches ends the whole parse through the outer catch. Apps already
	 * added stay in applist, so a failure can leave it partly filled.
	 */
	private void ParseXML(String nameofxml) {
		AssetManager assetmanager=getAssets();
		try {
			String filename=nameofxml+".xml";
			InputStream is=assetmanager.open(filename);
			DocumentBuilder db=DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc=db.parse(is);
			Element root=doc.getDocumentElement();
			// getElementsByTagName matches every descendant named item, not only direct children
			// of the root.
			NodeList rootNodelist=root.getElementsByTagName("item");
			for(int i=0;i<rootNodelist.getLength();i++ )
			{
				App appob=new App();
				Node rootitem =rootNodelist.item(i);
				
				// The child list includes whitespace text nodes. Their names match none of the
				// checks below, so they are skipped.
				NodeList childlist=rootitem.getChildNodes();
				chepterlist=new ArrayList<Chepter>();
				for(int j=0;j<childlist.getLength();j++)
				{
					Log.e("j ","+j "+j);
					Node child=childlist.item(j);
					String nodeName =child.getNodeName();
					if(nodeName.equalsIgnoreCase("id"))
					{
						// Unlike the other fields, this parse is not wrapped. A missing or
						// non-numeric id throws to the outer catch and stops parsing of the
						// remaining items.
						int id=Integer.parseInt(child.getFirstChild().getNodeValue());
						appob.setId(id);
						Log.e("id", "id......."+id);
						
					}
					if(nodeName.equalsIgnoreCase("Title"))
					{
						// An empty element has no first child, so getFirstChild() returns null and
						// the call throws. The catch then stores this single-space default. Every
						// text field follows the same pattern.
						String Title=" ";
						try {
							Title=child.getFirstChild().getNodeValue();
							appob.setApptitle(Title);
							Log.e("Title", "Title......."+Title);
						} catch (Exception e) {
							appob.setApptitle(Title);
						}
						
					}
					if(nodeName.equalsIgnoreCase("imageView"))
					{
						String imageView=" ";
						try {
							 imageView=child.getFirstChild().getNodeValue().toString();
							appob.setAppimagename(imageView);
							Log.e("imageView", "imageView......."+imageView);
						} catch (Exception e) {
							appob.setAppimagename(imageView);
						}
						
					}
					if(nodeName.equalsIgnoreCase("subitem"))
					{
						NodeList secondchild=child.getChildNodes();
						Chepter chepterobj=new Chepter();
						// A fresh list per subitem gives each chapter its own videos. Reusing the
						// previous list would merge videos across chapters.
						videolist=new ArrayList<VideoList>();
						for(int k=0;k<secondchild.getLength();k++)
						{
							Node secondchild1=secondchild.item(k);
							String secondnname=secondchild1.getNodeName();
							if(secondnname.equalsIgnoreCase("subid"))
							{
								// If the value is missing or not an integer, the catch stores the
								// default instead. subid and containerid default to 1 and the
								// counts to 0, so for example <QuizCount></QuizCount> yields 0.
								int subid=1;
								try {
									 subid=Integer.parseInt(secondchild1.getFirstChild().getNodeValue());
									chepterobj.setSubid(subid);
									Log.e("subid", "subid....... "+subid);
								} catch (Exception e) {
									chepterobj.setSubid(subid);
								}
								
							}
							if(secondnname.equalsIgnoreCase("subtitle"))
							{	 String subtitle=" ";
							try {
								 subtitle=secondchild1.getFirstChild().getNodeValue().toString();									
								chepterobj.setSubtitle(subtitle);
								Log.e("subtitle....", "subtitle....."+subtitle);						} catch (Exception e) {
								chepterobj.setSubtitle(subtitle);
							}
							
							}
							if(secondnname.equalsIgnoreCase("subimageView"))
							{
								String subimageView=" ";
								try {
									 subimageView=secondchild1.getFirstChild().getNodeValue().toString();
									chepterobj.setSubimageView(subimageView);
									Log.e("subimageView....", "subimageView....."+subimageView);						} catch (Exception e) {
									chepterobj.setSubimageView(subimageView);
								}
								
							}
							if(secondnname.equalsIgnoreCase("htmlview"))
							{
								String view=" ";
								try {
									view=secondchild1.getFirstChild().getNodeValue().toString();
									chepterobj.setHtmlview(view);
									Log.e("view....", "view....."+view);						} catch (Exception e) {
									chepterobj.setHtmlview(view);
								}
								
							}	
							if(secondnname.equalsIgnoreCase("VideoName"))
							{
								
								String videoname=" ";
								try {
									videoname=secondchild1.getFirstChild().getNodeValue().toString();
									chepterobj.setVideoname(videoname);
									Log.e("videoname....", "videoname....."+videoname);						} catch (Exception e) {
									chepterobj.setVideoname(videoname);
								}
								
							}
							if(secondnname.equalsIgnoreCase("containerId"))
							{
								
								int containerid=1;
								try {
									containerid=Integer.parseInt(secondchild1.getFirstChild().getNodeValue());	
									chepterobj.setContainerid(containerid);
									Log.e("containerId....", "containerId....."+containerid);					} catch (Exception e) {
									chepterobj.setContainerid(containerid);
								}
								
							}
							if(secondnname.equalsIgnoreCase("tutorial"))
							{
							
								String tutorialvalue=" ";
								try {
									tutorialvalue=secondchild1.getFirstChild().getNodeValue().toString();	
									chepterobj.setTutorial(tutorialvalue);
									Log.e("tutorial", "tutorial....."+tutorialvalue);					} catch (Exception e) {
									chepterobj.setTutorial(tutorialvalue);
								}
								
							}
							if(secondnname.equalsIgnoreCase("quiz"))
							{
								
								// The quiz, VideoBool and codeZipBool flags default to the string
								// "false". They are kept as text, not parsed into booleans.
								String quizvalue="false";
								try {
									quizvalue=secondchild1.getFirstChild().getNodeValue().toString();	
									chepterobj.setQuiz(quizvalue);
									Log.e("quiz....", "quiz....."+quizvalue);					} catch (Exception e) {
									chepterobj.setQuiz(quizvalue);
								}
								
							}
							if(secondnname.equalsIgnoreCase("VideoBool"))
							{
								
								String videoFlag="false";
								try {
									videoFlag=secondchild1.getFirstChild().getNodeValue().toString();	
									chepterobj.setVideobool(videoFlag);
									Log.e("videoFlag....", "videoFlag....."+videoFlag);					} catch (Exception e) {
									chepterobj.setVideobool(videoFlag);
								}
								
							}
							if(secondnname.equalsIgnoreCase("QuizCount"))
							{
								
								int quizcount=0;
								try {
									quizcount=Integer.parseInt(secondchild1.getFirstChild().getNodeValue());	
									chepterobj.setQuizcount(quizcount);
									Log.e("quizcount....", "quizcount....."+quizcount);					} catch (Exception e) {
									chepterobj.setQuizcount(quizcount);
									
								}
								
							}
							if(secondnname.equalsIgnoreCase("VideoCount"))
							{
								
								int videocount=0;
								try {
									videocount=Integer.parseInt(secondchild1.getFirstChild().getNodeValue());	
									chepterobj.setVideocount(videocount);
									Log.e("videocount....", "videocount....."+videocount);					} catch (Exception e) {
									chepterobj.setVideocount(videocount);
								}
								
							}
							if(secondnname.equalsIgnoreCase("cardBool"))
							{
								
								String cardbool=" ";
								try {
									cardbool=secondchild1.getFirstChild().getNodeValue().toString();	
									chepterobj.setCardbool(cardbool);
									Log.e("cardbool....", "cardbool....."+cardbool);					} catch (Exception e) {
									chepterobj.setCardbool(cardbool);
								}
								
							}
							if(secondnname.equalsIgnoreCase("CardCount"))
							{
								
								int cardcount=0;
								try {
									cardcount=Integer.parseInt(secondchild1.getFirstChild().getNodeValue());	
									chepterobj.setCardcount(cardcount);
									Log.e("cardcount....", "cardcount....."+cardcount);					} catch (Exception e) {
									chepterobj.setCardcount(cardcount);
								}
								
							}
							if(secondnname.equalsIgnoreCase("codeZipBool"))
							{
								
								String codezip="false";
								try {
									codezip=secondchild1.getFirstChild().getNodeValue().toString();	
									chepterobj.setCodzip(codezip);
									Log.e("codezip....", "codezip....."+codezip);					} catch (Exception e) {
									chepterobj.setCodzip(codezip);	
								}
								
							}
							if(secondnname.equalsIgnoreCase("Video"))
							{
								NodeList secondchildvideosubnode=secondchild1.getChildNodes();
								// Fields whose elements are absent from a Video block are never
								// set and keep their Java defaults: null for strings, 0 for
								// videoid.
								VideoList videoobj=new VideoList();
								for(int l=0;l<secondchildvideosubnode.getLength();l++)
								{
									Node videosublist5=secondchildvideosubnode.item(l);
									String  videosubname=videosublist5.getNodeName();
										
										if(videosubname.equalsIgnoreCase("VideoId"))
											{
												int videoid=0;
												try {
													videoid=Integer.parseInt(videosublist5.getFirstChild().getNodeValue());	
													videoobj.setVideoid(videoid);
													Log.e("videoid....", "videoid....."+videoid);					} catch (Exception e) {
													videoobj.setVideoid(videoid);
												}
												
											}
										if(videosubname.equalsIgnoreCase("HDVideo"))
										{
										
											String hdvideo=" ";
											try {
												hdvideo=videosublist5.getFirstChild().getNodeValue().toString();
												videoobj.setHdvideo(hdvideo);
												Log.e("hdvideo....", "hdvideo....."+hdvideo);					} catch (Exception e) {
												videoobj.setHdvideo(hdvideo);
											}
											
										}
										if(videosubname.equalsIgnoreCase("StreamingVideo"))
										{
										
											String streamvideo=" ";
											try {
												streamvideo=videosublist5.getFirstChild().getNodeValue().toString();
												videoobj.setStreamingvideo(streamvideo);
												Log.e("videoFlag....", "videoFlag....."+streamvideo);					} catch (Exception e) {
												videoobj.setStreamingvideo(streamvideo);
											}
											
										}
										if(videosubname.equalsIgnoreCase("MobileVideo"))
										{
										
											String mobilevideo=" ";
											try {
												mobilevideo=videosublist5.getFirstChild().getNodeValue().toString();
												videoobj.setMobilevideo(mobilevideo);
												Log.e("mobilevideo....", "mobilevideo....."+mobilevideo);					} catch (Exception e) {
												videoobj.setMobilevideo(mobilevideo);
											}
											
										}
										if(videosubname.equalsIgnoreCase("HttpVideo"))
										{
										
											String httpvideo=" ";
											try {
												httpvideo=videosublist5.getFirstChild().getNodeValue().toString();
												videoobj.setHttpvideo(httpvideo);
												Log.e("httpvideo....", "httpvideo....."+httpvideo);					} catch (Exception e) {
												videoobj.setHttpvideo(httpvideo);
											}
											
										}
								}
								// Added after the inner loop, even when none of the Video's
								// children was recognized.
								videolist.add(videoobj);
							}
							
						
							
						}
						Log.e("videolist", "videolist"+videolist.size());
						// Attached even when empty, so a subitem with no Video elements gets a
						// non-null empty list.
						chepterobj.setVideolist(videolist);
						chepterlist.add(chepterobj);
						
					}
					
				}
				// Each item gets the new list created at the start of its loop, so apps do not
				// share chapter lists.
				appob.setChepterlist(chepterlist);
				applist.add(appob);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * A non-static inner class, so every instance keeps a reference to this activity and can only
	 * be created through one. It holds an item's id, title, image name and chapter list, as set by
	 * ParseXML.
	 */
	public class App
	{
		int id;
		String apptitle;
		String appimagename;		
		ArrayList<Chepter>chepterlist;
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getApptitle() {
			return apptitle;
		}
		public void setApptitle(String apptitle) {
			this.apptitle = apptitle;
		}
		public String getAppimagename() {
			return appimagename;
		}
		public void setAppimagename(String appimagename) {
			this.appimagename = appimagename;
		}
		public ArrayList<Chepter> getChepterlist() {
			return chepterlist;
		}
		public void setChepterlist(ArrayList<Chepter> chepterlist) {
			this.chepterlist = chepterlist;
		}
	
	}
	
	/**
	 * One subitem's values as ParseXML reads them. Text and flag fields hold the raw strings, and
	 * the numeric fields hold the parsed value or the fallback used on failure.
	 */
	public class Chepter
	{
		int subid;
		String subtitle;
		String subimageView;		
		String htmlview;
		String videoname;
		String tutorial;
		String quiz;
		String videobool;
		int containerid;
		int quizcount;
		int videocount;
		String cardbool;
		int cardcount;
		String codzip;
		
		ArrayList<VideoList>videolist;
		
		
		public String getCodzip() {
			return codzip;
		}
		public void setCodzip(String codzip) {
			this.codzip = codzip;
		}
		public String getCardbool() {
			return cardbool;
		}
		public void setCardbool(String cardbool) {
			this.cardbool = cardbool;
		}
		public int getCardcount() {
			return cardcount;
		}
		public void setCardcount(int cardcount) {
			this.cardcount = cardcount;
		}
		public int getSubid() {
			return subid;
		}
		public void setSubid(int subid) {
			this.subid = subid;
		}
		public String getSubtitle() {
			return subtitle;
		}
		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}
		public String getSubimageView() {
			return subimageView;
		}
		public void setSubimageView(String subimageView) {
			this.subimageView = subimageView;
		}
		public String getHtmlview() {
			return htmlview;
		}
		public void setHtmlview(String htmlview) {
			this.htmlview = htmlview;
		}
		public String getVideoname() {
			return videoname;
		}
		public void setVideoname(String videoname) {
			this.videoname = videoname;
		}
		public String getTutorial() {
			return tutorial;
		}
		public void setTutorial(String tutorial) {
			this.tutorial = tutorial;
		}
		public String getQuiz() {
			return quiz;
		}
		public void setQuiz(String quiz) {
			this.quiz = quiz;
		}
		
		public String getVideobool() {
			return videobool;
		}
		public void setVideobool(String videobool) {
			this.videobool = videobool;
		}
		
		public int getContainerid() {
			return containerid;
		}
		public void setContainerid(int containerid) {
			this.containerid = containerid;
		}
		
		public int getQuizcount() {
			return quizcount;
		}
		public void setQuizcount(int quizcount) {
			this.quizcount = quizcount;
		}
		public int getVideocount() {
			return videocount;
		}
		public void setVideocount(int videocount) {
			this.videocount = videocount;
		}
		
		public ArrayList<VideoList> getVideolist() {
			return videolist;
		}
		public void setVideolist(ArrayList<VideoList> videolist) {
			this.videolist = videolist;
		}
	}
	
	/**
	 * One Video block: a numeric id and four strings, each copied from the element with the same
	 * name or left at the parser's fallback.
	 */
	public class VideoList
	{
		int videoid;
		String hdvideo;
		String streamingvideo;	
		String mobilevideo;	
		String httpvideo;
		public int getVideoid() {
			return videoid;
		}
		public void setVideoid(int videoid) {
			this.videoid = videoid;
		}
		public String getHdvideo() {
			return hdvideo;
		}
		public void setHdvideo(String hdvideo) {
			this.hdvideo = hdvideo;
		}
		public String getStreamingvideo() {
			return streamingvideo;
		}
		public void setStreamingvideo(String streamingvideo) {
			this.streamingvideo = streamingvideo;
		}
		public String getMobilevideo() {
			return mobilevideo;
		}
		public void setMobilevideo(String mobilevideo) {
			this.mobilevideo = mobilevideo;
		}
		public String getHttpvideo() {
			return httpvideo;
		}
		public void setHttpvideo(String httpvideo) {
			this.httpvideo = httpvideo;
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}
	
	

	//===================TotalAppDownloadedAsynk1=========================================
	public class TotalAppDownloadedAsynk1 extends AsyncTask<Void, Void, String>{
		/**
		 * Filled at the start of doInBackground from a string resource. That needs the enclosing
		 * activity's getString, so it cannot be a constant.
		 */
		private String URL = "";      
		private static final String SOAP_ACTION = "www.XMLWebServiceSoapHeaderAuth.net/TotalAppDownload"; 
		private String responseText = "";
		@Override
	    protected String doInBackground(Void... params)
		{
  
			URL = getString(R.string.web_service_secured_link);
			try
			{
				// SOAP 1.1 envelope. The header carries the user name and password taken from
				// string resources, and the body wraps the already-escaped device payload as the
				// text of InformationXml.
				String body ="<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
						"<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
						"  <soap:Header>\n" +
						"    <AuthSoapHd xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n" +
						"      <ServerUserName>"+getString(R.string.secured_login_string)+"</ServerUserName>\n" +
						"      <ServerPassword>"+getString(R.string.secured_password_string)+"</ServerPassword>\n" +
						"    </AuthSoapHd>\n" +
						"  </soap:Header>\n" +
						"  <soap:Body>\n" +
						"    <TotalAppDownload xmlns=\"www.XMLWebServiceSoapHeaderAuth.net\">\n" +
						"      <InformationXml>"+totalAppDownloadedFinal+"</InformationXml>\n" +
						"    </TotalAppDownload>\n" +
						"  </soap:Body>\n" +
						"</soap:Envelope>";

				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(URL);             
				// The body is sent as UTF-8 with content type text/xml, and the SOAPAction header
				// names the operation, as SOAP 1.1 over HTTP expects.
				StringEntity se = new StringEntity(body,"UTF-8");
				se.setContentType("text/xml");                 
				httppost.addHeader("SOAPAction", SOAP_ACTION);       
				httppost.setEntity(se);
				HttpResponse httpresponse = httpclient.execute(httppost);
				HttpEntity resEntity = httpresponse.getEntity();   
				String response = EntityUtils.toString(resEntity);
				// Passes the raw reply and the element name TotalAppDownloadResult to
				// XmlParser.getResult, which supplies the text that is kept.
				responseText =new XmlParser().getResult(response, "TotalAppDownloadResult");
				Log.i("response from server TotalAppDownloadedAsynk1 " ,"TotalAppDownloadedAsynk1 "+responseText);
				System.gc();     
			}catch (Exception e) {
			}

			// Exceptions are swallowed by the empty catch above, so a network or parse failure
			// returns the initial empty string.
			return responseText;
		}
		/**
		 * Does nothing beyond the superclass call, so the service result is dropped once the task
		 * ends.
		 */
		protected void onPostExecute(String result){
			super.onPostExecute(result);
		}
	}//end TotalAppDownloadedAsynk1
}
