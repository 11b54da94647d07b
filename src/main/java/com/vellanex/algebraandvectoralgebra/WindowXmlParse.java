/*
 * Reads XML content descriptions with the standard DOM parser and copies them into nested plain
 * objects held by the inner classes. ParseXML opens a storage file or a bundled asset, depending
 * on Global.serversideornot, and appends one App per "item" element to appobj. Each App holds
 * Chepter objects, and each Chepter holds tutorial, quiz, flash card, standard and video lists.
 * ParseXMLInfoChannal replaces Global.applist with one Channel per "root" element, each carrying
 * SubjectInfo entries, and ParseXMLInfo walks "item" elements into AppTotal objects. Every parse
 * catches all exceptions, prints the trace and closes its stream, so a failure keeps whatever was
 * built before it.
 */
package com.vellanex.algebraandvectoralgebra;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WindowXmlParse {
	/**
	 * Context given to the constructor; all three parse methods take their asset manager from it.
	 */
	Context ctx;
	/**
	 * Output of ParseXML. It is never cleared here, so each call adds its apps after those of
	 * earlier calls.
	 */
	public ArrayList<App> appobj = new ArrayList<App>();
    /**
     * Scratch list that is reassigned at every "subitem", so each Chepter gets its own list. After
     * a parse, this field and the next four refer to the last subitem's lists.
     */
    ArrayList<Tutorial> arraytutoriallist;
    ArrayList<Quiz> arrayquizlist;
    ArrayList<FlashCard> arrayflashcardlist;
    ArrayList<KnowtheStandard> arrayknowthestandardlist;
    ArrayList<VideoList> arrayVideolist;
    /**
     * Application object, cast from the context's application context in the constructor.
     */
    GlobalApplicationClass gas;
    /**
     * Private preference store named "m3learning_sharedPreferences", opened in the constructor.
     */
    private SharedPreferences sharedPreferences;
	/**
	 * Editor obtained once in the constructor; changes made through it are only stored after
	 * commit or apply.
	 */
	SharedPreferences.Editor editor;
	/**
	 * The application context must be a GlobalApplicationClass, otherwise the cast throws
	 * ClassCastException and no parser is built.
	 */
	public WindowXmlParse(Context ctx) {
		this.ctx	= ctx;
		gas=(GlobalApplicationClass)ctx.getApplicationContext();
		sharedPreferences = ctx.getSharedPreferences("m3learning_sharedPreferences",
				Context.MODE_PRIVATE);
		
		 editor = sharedPreferences.edit();
	}
	
	/**
	 * Chapter list of the App being built. ParseXML swaps in a fresh list at each "item" before
	 * handing it to that App, so Apps never share a list.
	 */
	ArrayList<Chepter> chepterlist ;
    /**
     * One top-level "item" of the ParseXML document: its id, title, image name and the Chepter
     * list built from its "subitem" children.
     */
    public class App {
		int id;
		String apptitle;
		String appimagename;
		ArrayList<Chepter> chepterlist;
		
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
	 * One "subitem": scalar values from its child elements plus five lists, one per child kind.
	 * ParseXML always sets all five lists, leaving a list empty when no child of that kind
	 * appears, while flags and counts left unset stay false and 0.
	 */
	public class Chepter {
		public ArrayList<Tutorial> tutoriallist;
		public ArrayList<Quiz> quizlist;
		public ArrayList<FlashCard> flashcardlist;
		public ArrayList<KnowtheStandard> knowthestandardlist;
		public ArrayList<VideoList> videolist;

		/**
		 * Set through Boolean.parseBoolean, so only the text "true" in any letter case gives true;
		 * "yes", "1" or an empty element leave it false.
		 */
		public boolean tutorialbool;
		public boolean quizbool;
		public boolean cardbool;
		public boolean videobool;
		public boolean knowstatnderdbool;
			
		public int subid;
		public String subtitle;
		public String subimageview;
		
		/**
		 * From "containerid"; an empty or non-numeric value leaves it at 0.
		 */
		int containerid;
		/**
		 * Copied from the "totalquizcount" element as given; ParseXML does not compare it with the
		 * size of quizlist.
		 */
		public int totalquizcount;
		public int totalcardcount;
		/**
		 * From "totalvideocount", independent of how many "Video" children were actually read.
		 */
		public int totalvideocount;

		public int getContainerid() {
			return containerid;
		}
		public void setContainerid(int containerid) {
			this.containerid = containerid;
		}
		public int getTotalquizcount() {
			return totalquizcount;
		}
		public void setTotalquizcount(int totalquizcount) {
			this.totalquizcount = totalquizcount;
		}
		public int getTotalcardcount() {
			return totalcardcount;
		}
		public void setTotalcardcount(int totalcardcount) {
			this.totalcardcount = totalcardcount;
		}
		public int getTotalvideocount() {
			return totalvideocount;
		}
		public void setTotalvideocount(int totalvideocount) {
			this.totalvideocount = totalvideocount;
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
		public String getSubimageview() {
			return subimageview;
		}
		public void setSubimageview(String subimageview) {
			this.subimageview = subimageview;
		}
		public ArrayList<Tutorial> getTutoriallist() {
			return tutoriallist;
		}
		public void setTutoriallist(ArrayList<Tutorial> tutoriallist) {
			this.tutoriallist = tutoriallist;
		}
		public ArrayList<Quiz> getQuizlist() {
			return quizlist;
		}
		public void setQuizlist(ArrayList<Quiz> quizlist) {
			this.quizlist = quizlist;
		}
		public ArrayList<FlashCard> getFlashcardlist() {
			return flashcardlist;
		}
		public void setFlashcardlist(ArrayList<FlashCard> flashcardlist) {
			this.flashcardlist = flashcardlist;
		}
		public ArrayList<KnowtheStandard> getKnowthestandardlist() {
			return knowthestandardlist;
		}
		public void setKnowthestandardlist(
				ArrayList<KnowtheStandard> knowthestandardlist) {
			this.knowthestandardlist = knowthestandardlist;
		}
		public ArrayList<VideoList> getVideolist() {
			return videolist;
		}
		public void setVideolist(ArrayList<VideoList> videolist) {
			this.videolist = videolist;
		}
		
		public boolean isTutorialbool() {
			return tutorialbool;
		}
		public void setTutorialbool(boolean tutorialbool) {
			this.tutorialbool = tutorialbool;
		}
		public boolean isQuizbool() {
			return quizbool;
		}
		public void setQuizbool(boolean quizbool) {
			this.quizbool = quizbool;
		}
		public boolean isCardbool() {
			return cardbool;
		}
		public void setCardbool(boolean cardbool) {
			this.cardbool = cardbool;
		}
		public boolean isVideobool() {
			return videobool;
		}
		public void setVideobool(boolean videobool) {
			this.videobool = videobool;
		}
		public boolean isKnowstatnderdbool() {
			return knowstatnderdbool;
		}
		public void setKnowstatnderdbool(boolean knowstatnderdbool) {
			this.knowstatnderdbool = knowstatnderdbool;
		}
		
	}
	
	 /**
	  * Entry built from a "tutorial" element, with title and HTML view text taken from
	  * "tutorialtitle" and "tutorialview".
	  */
	 public class Tutorial {
		
		public String tutorialtitle;
		public String tutorialhtmlview;
		public int taskid;
		public int itemid;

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
		public String getTutorialtitle() {
			return tutorialtitle;
		}
		public void setTutorialtitle(String tutorialtitle) {
			this.tutorialtitle = tutorialtitle;
		}
		public String getTutorialhtmlview() {
			return tutorialhtmlview;
		}
		public void setTutorialhtmlview(String tutorialhtmlview) {
			this.tutorialhtmlview = tutorialhtmlview;
		}
	}
	 public class Quiz {
		
		public String quiztitle;
		public String quizhtmlview;
		public int taskid;
		public int itemid;
		/**
		 * Read from the "quizcount" child; 0 when that child is absent.
		 */
		public int quizcount;
		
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
		public int getQuizcount() {
			return quizcount;
		}
		public void setQuizcount(int quizcount) {
			this.quizcount = quizcount;
		}
		public String getQuiztitle() {
			return quiztitle;
		}
		public void setQuiztitle(String quiztitle) {
			this.quiztitle = quiztitle;
		}
		public String getQuizhtmlview() {
			return quizhtmlview;
		}
		public void setQuizhtmlview(String quizhtmlview) {
			this.quizhtmlview = quizhtmlview;
		}
	}
	
	/**
	 * Entry built from a "flashcard" element. Its count comes from a child named "cardcount", not
	 * "flashcardcount".
	 */
	public class FlashCard {
		
		public String flashcardtitle;
		public String flashcardhtmlview;
		public int taskid;
		public int itemid;
		public int flashcardcount;
		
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
		public int getFlashcardcount() {
			return flashcardcount;
		}
		public void setFlashcardcount(int flashcardcount) {
			this.flashcardcount = flashcardcount;
		}
		public String getFlashcardtitle() {
			return flashcardtitle;
		}
		public void setFlashcardtitle(String flashcardtitle) {
			this.flashcardtitle = flashcardtitle;
		}
		public String getFlashcardhtmlview() {
			return flashcardhtmlview;
		}
		public void setFlashcardhtmlview(String flashcardhtmlview) {
			this.flashcardhtmlview = flashcardhtmlview;
		}
	}
	
	/**
	 * Entry built from a "knowthestandard" element, whose text children are named "knowtitle" and
	 * "knowview".
	 */
	public class KnowtheStandard {
		
		public String knowthestandardtitle;
		public String knowthestandardhtmlview;
		public int taskid;
		public int itemid;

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
		public String getKnowthestandardtitle() {
			return knowthestandardtitle;
		}
		public void setKnowthestandardtitle(String knowthestandardtitle) {
			this.knowthestandardtitle = knowthestandardtitle;
		}
		public String getKnowthestandardhtmlview() {
			return knowthestandardhtmlview;
		}
		public void setKnowthestandardhtmlview(String knowthestandardhtmlview) {
			this.knowthestandardhtmlview = knowthestandardhtmlview;
		}
	}
	
	/**
	 * The strings are a single space, not null, when their element was empty.
	 */
	public class VideoList {
		
		/**
		 * Numeric fields fall back to 0 when their element is empty or not a number, and also stay
		 * 0 when it is absent. String fields stay null when their element is absent.
		 */
		int taskid;
		int itemid;
		int videoid;
		String hdvideo;
		/**
		 * Filled from the "sdvideo" element.
		 */
		String streamingvideo;
		String mobilevideo;
		String httpvideo;
		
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

	/**
	 * Parses the named XML into appobj. The name is used unchanged as a path: a file path when
	 * Global.serversideornot is true, otherwise a path inside the app's assets. Element names are
	 * matched ignoring case. Children with other names, including the whitespace text nodes
	 * between elements, match no branch and are skipped. The work runs synchronously on the
	 * caller's thread.
	 */
	public void ParseXML(String xmlname){
		
		AssetManager assetManager  = ctx.getAssets();
		InputStream in = null;
	
		try {
			
			// No ".xml" is appended here, unlike the other two parse methods, so the caller passes
			// the full name.
			String filename	= xmlname;
				// server side: a file on storage, otherwise a bundled asset
				if(Global.serversideornot){
					in  = new FileInputStream(filename);
				}else{
					in  = assetManager.open(filename);
				}
					// A new factory and builder are made on every call; nothing is kept between
					// parses.
					DocumentBuilderFactory docBuilderfac = 
							DocumentBuilderFactory.newInstance();
					DocumentBuilder docBuilder 	= docBuilderfac.newDocumentBuilder();
					// Reads the whole stream into memory before any walk starts, so malformed XML
					// throws here and leaves appobj unchanged.
					Document dom  		= docBuilder.parse(in);
					Element docele 		= dom.getDocumentElement();
					
					// getElementsByTagName matches case-sensitively and returns every descendant
					// "item" element in document order, at any depth, not only direct children of
					// the root.
					NodeList nl			= docele.getElementsByTagName("item");
					for(int i = 0; i<nl.getLength();i++){
						App appob	= new App();
						// A fresh list for each item, so each App keeps its own chapters.
						chepterlist = new ArrayList<Chepter>();
						// getChildNodes includes text nodes such as the line breaks between
						// elements. Their name "#text" matches none of the checks below.
						NodeList list	= nl.item(i).getChildNodes();
						
						for (int j = 0; j < list.getLength(); j++) {
							Node sublist	= list.item(j);
							String name		= sublist.getNodeName();
							if (name.equalsIgnoreCase(("id"))) {
								// Not guarded. An empty "id" makes getFirstChild return null, and
								// text with spaces such as " 7 " makes parseInt throw. Either case
								// jumps to the outer catch and stops the parse, keeping earlier
								// apps in appobj.
								int id 	= Integer.parseInt(sublist.getFirstChild().getNodeValue());
								appob.setId(id);
							}
							if (name.equalsIgnoreCase(("title"))) {
								// An empty "title" element has no first child, so the
								// NullPointerException lands in this catch and the title becomes a
								// single space.
								try{
								String title 	= sublist.getFirstChild().getNodeValue();
								appob.setApptitle(title);
								}catch(Exception e){
									String title 	=" ";	
									appob.setApptitle(title);
								}
							} 
							// Same fallback as the title: an empty "view" element gives a single
							// space.
							if (name.equalsIgnoreCase(("view"))) {
								try{
								String imageView 	= sublist.getFirstChild().getNodeValue().toString();
								appob.setAppimagename(imageView);
								}catch(Exception e){
									String imageView 	=" ";
									appob.setAppimagename(imageView);
								}
							}
							// Each "subitem" becomes one Chepter. The five lists are reassigned so
							// that entries never leak from one chapter into the next.
							if (name.equalsIgnoreCase(("subitem"))) {
								Chepter subchepterobj = new Chepter();
								arraytutoriallist = new ArrayList<Tutorial>();
								arrayquizlist = new ArrayList<Quiz>();
								arrayflashcardlist = new ArrayList<FlashCard>();
								arrayknowthestandardlist = new ArrayList<KnowtheStandard>();
								arrayVideolist = new ArrayList<VideoList>();
								
								NodeList subitemlist 	= sublist.getChildNodes();
								for(int k=0; k<subitemlist.getLength(); k++){
									Node sublist1 = subitemlist.item(k);
									String subcheptername	= sublist1.getNodeName();
									// Each scalar field of a subitem is guarded, so a bad value
									// leaves that field at its default and the walk goes on.
									if (subcheptername.equalsIgnoreCase(("subid"))) {
										try{
										int subid 	= Integer.parseInt(sublist1.getFirstChild().getNodeValue());
										subchepterobj.setSubid(subid);
										}catch(Exception e){}
									}
									
									if (subcheptername.equalsIgnoreCase(("subtitle"))) {
										try{
										String subtitle 	= sublist1.getFirstChild().getNodeValue().toString();
										subchepterobj.setSubtitle(subtitle);
										}catch(Exception e){}
									}
									if (subcheptername.equalsIgnoreCase(("subimageview"))) {
										try{
										String subimagview 	= sublist1.getFirstChild().getNodeValue().toString();
										subchepterobj.setSubimageview(subimagview);
										}catch(Exception e){}
									}
									// Each "tutorial" child builds one Tutorial, which is added
									// even if none of its children matched; in that case its
									// strings are null and its ids 0.
									if (subcheptername.equalsIgnoreCase(("tutorial"))) {
										Tutorial tutorialobj = new Tutorial();
										NodeList tutoriallist 	= sublist1.getChildNodes();
										for(int t=0; t<tutoriallist.getLength(); t++){
											Node tutorial = tutoriallist.item(t);
											String tutorialname	= tutorial.getNodeName();
											if (tutorialname.equalsIgnoreCase(("tutorialtitle"))) {
												String tutorialtitle 	= tutorial.getFirstChild().getNodeValue().toString();
												tutorialobj.setTutorialtitle(tutorialtitle);
											}
											if (tutorialname.equalsIgnoreCase(("tutorialview"))) {
												String tutorialhtmlview 	= tutorial.getFirstChild().getNodeValue().toString();
												tutorialobj.setTutorialhtmlview(tutorialhtmlview);
											}
											if (tutorialname.equalsIgnoreCase(("taskid"))) {
												// Unguarded, like every tutorial, quiz, flash card
												// and standard field. An empty or non-numeric value
												// ends the whole ParseXML call at the outer catch,
												// and the current App is not added.
												int taskid 	= Integer.parseInt(tutorial.getFirstChild().getNodeValue());
												tutorialobj.setTaskid(taskid);
											}
											if (tutorialname.equalsIgnoreCase(("itemid"))) {
												int itemid 	= Integer.parseInt(tutorial.getFirstChild().getNodeValue());
												tutorialobj.setItemid(itemid);
											}
										}
										arraytutoriallist.add(tutorialobj);
									}
									// Same pattern as tutorials, with an extra "quizcount" child.
									if (subcheptername.equalsIgnoreCase(("quiz"))) {
										Quiz quizobj = new Quiz();
										NodeList quizlist 	= sublist1.getChildNodes();
										for(int q=0; q<quizlist.getLength(); q++){
											Node quiz = quizlist.item(q);
											String quizname	= quiz.getNodeName();
											
											if (quizname.equalsIgnoreCase(("quiztitle"))) {
												String quiztitle 	= quiz.getFirstChild().getNodeValue().toString();
												quizobj.setQuiztitle(quiztitle);
											}
											if (quizname.equalsIgnoreCase(("quizview"))) {
												String quizhtmlview 	= quiz.getFirstChild().getNodeValue().toString();
												quizobj.setQuizhtmlview(quizhtmlview);
											}
											if (quizname.equalsIgnoreCase(("taskid"))) {
												int taskid 	= Integer.parseInt(quiz.getFirstChild().getNodeValue());
												quizobj.setTaskid(taskid);
											}
											if (quizname.equalsIgnoreCase(("itemid"))) {
												int itemid 	= Integer.parseInt(quiz.getFirstChild().getNodeValue());
												quizobj.setItemid(itemid);
											}
											if (quizname.equalsIgnoreCase(("quizcount"))) {
												int quizcount 	= Integer.parseInt(quiz.getFirstChild().getNodeValue());
												quizobj.setQuizcount(quizcount);
											}
										}
										arrayquizlist.add(quizobj);
									}
									// Same pattern; the count for each card comes from
									// "cardcount".
									if (subcheptername.equalsIgnoreCase(("flashcard"))) {
										FlashCard flashcardobj = new FlashCard();
										NodeList flashcardlist 	= sublist1.getChildNodes();
										for(int f=0; f<flashcardlist.getLength(); f++){
											Node flashcard = flashcardlist.item(f);
											String flashcardname	= flashcard.getNodeName();
											if (flashcardname.equalsIgnoreCase(("flashcardtitle"))) {
												String flashcardtitle 	= flashcard.getFirstChild().getNodeValue().toString();
												flashcardobj.setFlashcardtitle(flashcardtitle);
											}
											if (flashcardname.equalsIgnoreCase(("flashcardview"))) {
												String flashcardhtmlview 	= flashcard.getFirstChild().getNodeValue().toString();
												flashcardobj.setFlashcardhtmlview(flashcardhtmlview);
											}
											if (flashcardname.equalsIgnoreCase(("taskid"))) {
												int taskid 	= Integer.parseInt(flashcard.getFirstChild().getNodeValue());
												flashcardobj.setTaskid(taskid);
											}
											if (flashcardname.equalsIgnoreCase(("itemid"))) {
												int itemid 	= Integer.parseInt(flashcard.getFirstChild().getNodeValue());
												flashcardobj.setItemid(itemid);
											}
											if (flashcardname.equalsIgnoreCase(("cardcount"))) {
												int cardcount 	= Integer.parseInt(flashcard.getFirstChild().getNodeValue());
												flashcardobj.setFlashcardcount(cardcount);
											}
										}
										arrayflashcardlist.add(flashcardobj);
									}
									// Same pattern; the children "knowtitle" and "knowview" carry
									// the title and HTML view.
									if (subcheptername.equalsIgnoreCase(("knowthestandard"))) {
										KnowtheStandard knowthestandardobj = new KnowtheStandard();
										NodeList knowthestandardlist 	= sublist1.getChildNodes();
										for(int kn=0; kn<knowthestandardlist.getLength(); kn++){
											Node knowthestandard = knowthestandardlist.item(kn);
											String knowthestandardname	= knowthestandard.getNodeName();
											
											if (knowthestandardname.equalsIgnoreCase(("knowtitle"))) {
												String knowthestandardtitle 	= knowthestandard.getFirstChild().getNodeValue().toString();
												knowthestandardobj.setKnowthestandardtitle(knowthestandardtitle);
											}
											
											if (knowthestandardname.equalsIgnoreCase(("knowview"))) {
												String knowthestandardhtmlview 	= knowthestandard.getFirstChild().getNodeValue().toString();
												knowthestandardobj.setKnowthestandardhtmlview(knowthestandardhtmlview);
											}
											if (knowthestandardname.equalsIgnoreCase(("taskid"))) {
												int taskid 	= Integer.parseInt(knowthestandard.getFirstChild().getNodeValue());
												knowthestandardobj.setTaskid(taskid);
											}
											if (knowthestandardname.equalsIgnoreCase(("itemid"))) {
												int itemid 	= Integer.parseInt(knowthestandard.getFirstChild().getNodeValue());
												knowthestandardobj.setItemid(itemid);
											}
										}
										arrayknowthestandardlist.add(knowthestandardobj);
									}
									// Matched ignoring case, so "Video" and "video" both count.
									// Every child value here is guarded, so a video entry never
									// stops the parse.
									if (subcheptername.equalsIgnoreCase(("Video"))) {
										NodeList videosublist = sublist1.getChildNodes();
										VideoList videoobj = new VideoList();
										for(int l=0; l<videosublist.getLength(); l++){
											Node videosublist1 = videosublist.item(l);
											String videosubname	= videosublist1.getNodeName();
										
											if (videosubname.equalsIgnoreCase(("videoid"))) {
												try{
												// For example, "<videoid>12</videoid>" gives 12,
												// while an empty element or "12a" falls back to 0.
												int videoid 	= Integer.parseInt(videosublist1.getFirstChild().getNodeValue());
												videoobj.setVideoid(videoid);
												}catch(Exception e){
													int videoid=0;
													videoobj.setVideoid(videoid);
												}
											}
											
											// The "sdvideo" element is stored as the streaming
											// video.
											if (videosubname.equalsIgnoreCase(("sdvideo"))) {
												try{
												String streamvideo 	= videosublist1.getFirstChild().getNodeValue().toString();
												videoobj.setStreamingvideo(streamvideo);
												}catch(Exception e){
													String streamvideo =" ";
													videoobj.setStreamingvideo(streamvideo);
												}
											}
											if (videosubname.equalsIgnoreCase(("hdvideo"))) {
												try{
												String hdvideo 	= videosublist1.getFirstChild().getNodeValue().toString();
												videoobj.setHdvideo(hdvideo);
												}catch(Exception e){
													String hdvideo =" ";
													videoobj.setHdvideo(hdvideo);
												}
											}
											if (videosubname.equalsIgnoreCase(("mobilevideo"))) {
												try{
												String mobilevideo 	= videosublist1.getFirstChild().getNodeValue().toString();
												videoobj.setMobilevideo(mobilevideo);
												}catch(Exception e){
													String mobilevideo=" ";
													videoobj.setMobilevideo(mobilevideo);
												}
											}
											if (videosubname.equalsIgnoreCase(("httpvideo"))) {
												try{
												String httpvideo 	= videosublist1.getFirstChild().getNodeValue().toString();
												videoobj.setHttpvideo(httpvideo);
												}catch(Exception e){
													String httpvideo =" ";
													videoobj.setHttpvideo(httpvideo);
												}
											}
											if (videosubname.equalsIgnoreCase(("taskid"))) {
												try{
												int taskid 	= Integer.parseInt(videosublist1.getFirstChild().getNodeValue());
												videoobj.setTaskid(taskid);
												}catch(Exception e){
													int taskid=0;
													videoobj.setTaskid(taskid);
												}
											}
											if (videosubname.equalsIgnoreCase(("itemid"))) {
												try{
												int itemid 	= Integer.parseInt(videosublist1.getFirstChild().getNodeValue());
												videoobj.setItemid(itemid);
												}catch(Exception e){
													int itemid=0;
													videoobj.setItemid(itemid);
												}
											}
										
										}
										
										arrayVideolist.add(videoobj);
									}
									if (subcheptername.equalsIgnoreCase(("tutorialbool"))) {
										try{
	                                        // parseBoolean never throws on text, so the catch only
	                                        // covers an empty element, where getFirstChild is
	                                        // null. Either way the flag ends false unless the text
	                                        // is "true".
	                                        boolean tutorialBool	= Boolean.parseBoolean(sublist1.getFirstChild().getNodeValue());
	                                        subchepterobj.setTutorialbool(tutorialBool);
										}catch(Exception e){}
									}
									if (subcheptername.equalsIgnoreCase(("quizbool"))) {
										try{
										boolean quizBool	= Boolean.parseBoolean(sublist1.getFirstChild().getNodeValue());
		                                subchepterobj.setQuizbool(quizBool);
										}catch(Exception e){}
									}
									if (subcheptername.equalsIgnoreCase(("cardbool"))) {
										try{
										boolean cardBool	= Boolean.parseBoolean(sublist1.getFirstChild().getNodeValue());
		                                subchepterobj.setCardbool(cardBool);
										}catch(Exception e){}
									}
									if (subcheptername.equalsIgnoreCase(("videobool"))) {
										try{
										boolean videobool	= Boolean.parseBoolean(sublist1.getFirstChild().getNodeValue());
		                                subchepterobj.setVideobool(videobool);
										}catch(Exception e){}
									}
									if (subcheptername.equalsIgnoreCase(("knowstatnderdbool"))) {
										try{
										boolean knowStatnderdbool	= Boolean.parseBoolean(sublist1.getFirstChild().getNodeValue());
		                                subchepterobj.setKnowstatnderdbool(knowStatnderdbool);
										}catch(Exception e){}
									}
									// Empty or non-numeric values leave the field at 0, and the
									// walk continues with the next child.
									if (subcheptername.equalsIgnoreCase(("containerid"))) {
										try{
										int containerid 	= Integer.parseInt(sublist1.getFirstChild().getNodeValue());
		                                subchepterobj.setContainerid(containerid);
										}catch(Exception e){}
									}
									if (subcheptername.equalsIgnoreCase(("totalquizcount"))) {
										try{
										int totalquizcount 	= Integer.parseInt(sublist1.getFirstChild().getNodeValue());
		                                subchepterobj.setTotalquizcount(totalquizcount);
										}catch(Exception e){}
									}
									if (subcheptername.equalsIgnoreCase(("totalcardcount"))) {
										try{
										int totalcardcount 	= Integer.parseInt(sublist1.getFirstChild().getNodeValue());
		                                subchepterobj.setTotalcardcount(totalcardcount);
										}catch(Exception e){}
									}
									if (subcheptername.equalsIgnoreCase(("totalvideocount"))) {
										try{
										int totalvideocount 	= Integer.parseInt(sublist1.getFirstChild().getNodeValue());
		                                subchepterobj.setTotalvideocount(totalvideocount);
										}catch(Exception e){}
									}
								}
								
								// The lists are attached only after all children are read, and
								// their order follows the order of the children in the document.
								subchepterobj.setTutoriallist(arraytutoriallist);
								subchepterobj.setQuizlist(arrayquizlist);
								subchepterobj.setFlashcardlist(arrayflashcardlist);
								subchepterobj.setKnowthestandardlist(arrayknowthestandardlist);
								subchepterobj.setVideolist(arrayVideolist);
								// A subitem without any "subid" child is still added, with subid
								// 0.
								chepterlist.add(subchepterobj);
							 }
							 
					   }
						// Reached only if every child of this item parsed without an uncaught
						// exception; otherwise this App is dropped and later items are not read.
						appob.setChepterlist(chepterlist);
						appobj.add(appob);
					}
		} catch (Exception e) {
			// Any failure, including a missing file or asset, ends here. The method still returns
			// normally, so callers can only judge the outcome from the contents of appobj.
			e.printStackTrace();
		} finally {
			// the file or asset is closed whether the parse went through or not
			try {
				// Close failures are swallowed so that they cannot replace the parse outcome.
				if (in != null) in.close();
			} catch (Exception e) {
			}
		}
	}
 
	/**
	 * Parses the asset "<nameofxml>.xml", always from the app's assets regardless of
	 * Global.serversideornot. Each "item" becomes an AppTotal filled from its "id", "AppId",
	 * "subjectId", "AppVersion", "title" and "ImageView" children. Errors are handled the same way
	 * as in ParseXML.
	 */
	public void ParseXMLInfo(String nameofxml){
		
		AssetManager assetManager  = ctx.getAssets();
		InputStream in = null;
	
		try {
			
			// For example, the name "catalog" opens the asset "catalog.xml".
			String filename	= nameofxml+".xml";
				in  = assetManager.open(filename);
					DocumentBuilderFactory docBuilderfac = 
							DocumentBuilderFactory.newInstance();
					DocumentBuilder docBuilder 	= docBuilderfac.newDocumentBuilder();
					Document dom  		= docBuilder.parse(in);
					Element docele 		= dom.getDocumentElement();
					
					NodeList nl			= docele.getElementsByTagName("item");
					for(int i = 0; i<nl.getLength();i++){
						AppTotal obj	= new AppTotal();
					NodeList list	= nl.item(i).getChildNodes();
						for (int j = 0; j < list.getLength(); j++) {
							// Logs every child index at error level, whitespace text nodes
							// included. An item with three elements separated by line breaks
							// therefore logs seven lines, indexes 0 to 6.
							Log.e("j ", "+j "+j);
								Node sublist	= list.item(j);
								String name		= sublist.getNodeName();
								if (name.equalsIgnoreCase(("id"))) {
									// Unguarded, as are AppId, subjectId and AppVersion. Empty or
									// malformed text aborts the whole call at the outer catch.
									int id 	= Integer.parseInt(sublist.getFirstChild().getNodeValue());
									obj.setId(id);
								}
								if (name.equalsIgnoreCase(("AppId"))) {
									int appid 	= Integer.parseInt(sublist.getFirstChild().getNodeValue());
									obj.setAppid(appid);
								}
								
								if (name.equalsIgnoreCase(("subjectId"))) {
									int subjectid 	= Integer.parseInt(sublist.getFirstChild().getNodeValue());
									obj.setSubjectid(subjectid);
								}
								if (name.equalsIgnoreCase(("AppVersion"))) {
									// Float.parseFloat accepts decimal text such as "2.5", giving
									// 2.5f, and it trims surrounding whitespace, unlike
									// Integer.parseInt.
									float appversion 	= Float.parseFloat(sublist.getFirstChild().getNodeValue());
									obj.setAppversion(appversion);
								}
								if (name.equalsIgnoreCase(("title"))) {
									// An empty "title" gives a single space instead of aborting
									// the parse.
									try{
									String title 	= sublist.getFirstChild().getNodeValue();
									obj.setTitle(title);
									}catch(Exception e){
										String title 	=" ";	
										obj.setTitle(title);
									}
								} 
								if (name.equalsIgnoreCase(("ImageView"))) {
									try{
									String imageView 	= sublist.getFirstChild().getNodeValue().toString();
									obj.setImageview(imageView);
									}catch(Exception e){
										String imageView 	=" ";
										obj.setImageview(imageView);
									}
								}
								
						 }
					
					}
	 
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) in.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Holder for one "item" read by ParseXMLInfo. It is package-private, so only code in this
	 * package can name the type.
	 */
	class AppTotal{
		
		public int appid;
		/**
		 * Stored as a float, so a version such as "1.10" becomes 1.1 and cannot be told apart from
		 * "1.1".
		 */
		public float appversion;
		public int  subjectid;
		public int id;
		public String title;
		public String imageview;
		
		public int getAppid() {
			return appid;
		}
		public void setAppid(int appid) {
			this.appid = appid;
		}
		public float getAppversion() {
			return appversion;
		}
		public void setAppversion(float appversion) {
			this.appversion = appversion;
		}
		public int getSubjectid() {
			return subjectid;
		}
		public void setSubjectid(int subjectid) {
			this.subjectid = subjectid;
		}
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getImageview() {
			return imageview;
		}
		public void setImageview(String imageview) {
			this.imageview = imageview;
		}
		
	}

	/**
	 * Parses the asset "<nameofxml>.xml" into Global.applist, replacing that list with a new one
	 * once the document has parsed. Each "root" element becomes a Channel. Each of its
	 * "subjectinfo" children becomes a SubjectInfo, kept in that Channel's list in document order.
	 */
	public void ParseXMLInfoChannal(String nameofxml) {
		AssetManager assetManager  = ctx.getAssets();
		InputStream in = null;
	
		try {
			
			String filename	= nameofxml+".xml";
				in  = assetManager.open(filename);
					DocumentBuilderFactory docBuilderfac = 
							DocumentBuilderFactory.newInstance();
					DocumentBuilder docBuilder 	= docBuilderfac.newDocumentBuilder();
					Document dom  		= docBuilder.parse(in);
					Element docele 		= dom.getDocumentElement();
					
					// Element.getElementsByTagName searches descendants only, so the document
					// element itself is never matched even if it is named "root"; only "root"
					// elements nested under it become channels.
					NodeList nl			= docele.getElementsByTagName("root");
					// Replaced before the walk. A later failure leaves Global.applist holding the
					// channels completed so far, while a failure while opening or parsing leaves
					// the old list untouched.
					Global.applist	= new ArrayList<WindowXmlParse.Channel>();
					for(int i = 0; i<nl.getLength();i++){
						Channel channelobj = new Channel();
						ArrayList<SubjectInfo> subjectlist = new ArrayList<WindowXmlParse.SubjectInfo>();
						Node item	= nl.item(i);
						NodeList list	= item.getChildNodes();
						for (int j = 0; j < list.getLength(); j++) {
								Node sublist	= list.item(j);
								String name		= sublist.getNodeName();
								// Unguarded, like xmlvesrion, backgroundimage and backgroundcolor.
								// An empty element throws, and the outer catch stops the parse, so
								// this channel and all later ones are never added.
								if (name.equalsIgnoreCase(("title"))) {
									
									String title 	= sublist.getFirstChild().getNodeValue();
									channelobj.setTitle(title);
								}
								// The element name is matched exactly as spelled here,
								// "xmlvesrion", ignoring case.
								if (name.equalsIgnoreCase(("xmlvesrion"))) {
									float xmlvesrion 	= Float.parseFloat(sublist.getFirstChild().getNodeValue());
									channelobj.setXmlvesrion(xmlvesrion);
								}
								
								if (name.equalsIgnoreCase(("backgroundimage"))) {
									String backgroundimage 	= sublist.getFirstChild().getNodeValue().toString();
									channelobj.setBackgroundimage(backgroundimage);
								}
								if (name.equalsIgnoreCase(("backgroundcolor"))) {
									String backgroundcolor 	= sublist.getFirstChild().getNodeValue().toString();
									channelobj.setBackgroundcolor(backgroundcolor);
								}
								// Guarded, so an empty "listshowview" leaves the field null, and
								// an empty or unparsable "channelkey" below leaves it at 0.
								if (name.equalsIgnoreCase(("listshowview"))) {
									try{
									String listshowview 	= sublist.getFirstChild().getNodeValue().toString();
									channelobj.setListshowview(listshowview);
									}catch(Exception e){}
								}
								if (name.equalsIgnoreCase(("channelkey"))) {
									try{
									int channelkey 	= Integer.parseInt(sublist.getFirstChild().getNodeValue().toString());
									channelobj.setChannelkey(channelkey);
									}catch(Exception e){}
								}
								// Every "subjectinfo" child adds one SubjectInfo. None of its
								// fields is guarded, so one empty or non-numeric value ends the
								// whole call.
								if (name.equalsIgnoreCase(("subjectinfo"))) {
									SubjectInfo subjectinfoobj	= new SubjectInfo();
									NodeList subchild	= sublist.getChildNodes();
									for (int k = 0; k < subchild.getLength(); k++) {
										Node child	= subchild.item(k);
										String subname		= child.getNodeName();
										// Stored through setId1; this method does not set the
										// Channel's subjectid.
										if (subname.equalsIgnoreCase(("id"))) {
											int id 	= Integer.parseInt(child.getFirstChild().getNodeValue());
											subjectinfoobj.setId1(id);
										}
										if (subname.equalsIgnoreCase(("subjectkey"))) {
											String subjectkey 	= child.getFirstChild().getNodeValue().toString();
											subjectinfoobj.setSubjectkey(subjectkey);
										}
										if (subname.equalsIgnoreCase(("uniquefolderid"))) {
											int uniquefolderid 	= Integer.parseInt(child.getFirstChild().getNodeValue());
											subjectinfoobj.setUniquefolderid(uniquefolderid);
										}
										if (subname.equalsIgnoreCase(("subjectName"))) {
											String subjectName 	= child.getFirstChild().getNodeValue().toString();
											subjectinfoobj.setSubjectName(subjectName);
										}
										if (subname.equalsIgnoreCase(("chanalname"))) {
											String chanalname 	= child.getFirstChild().getNodeValue().toString();
											subjectinfoobj.setChanalname(chanalname);
										}
										if (subname.equalsIgnoreCase(("libraryname"))) {
											String libraryname 	= child.getFirstChild().getNodeValue().toString();
											subjectinfoobj.setLibraryname(libraryname);
										}
										if (subname.equalsIgnoreCase(("organizationname"))) {
											String organizationname 	= child.getFirstChild().getNodeValue().toString();
											subjectinfoobj.setOrganizationname(organizationname);
										}
										if (subname.equalsIgnoreCase(("subjectxml"))) {
											String subjectxml 	= child.getFirstChild().getNodeValue().toString();
											subjectinfoobj.setSubjectxml(subjectxml);
										}
										if (subname.equalsIgnoreCase(("imageview"))) {
											String imageview 	= child.getFirstChild().getNodeValue().toString();
											subjectinfoobj.setImageview(imageview);
										}
										// Kept as text with no conversion to a boolean, so callers
										// compare strings.
										if (subname.equalsIgnoreCase(("isactive"))) {
											String isactive 	= child.getFirstChild().getNodeValue().toString();
											subjectinfoobj.setIsactive(isactive);
										}
										
									}
									subjectlist.add(subjectinfoobj);
								}
						}
										
						channelobj.setSubjectlist(subjectlist);
						// Added only after all of its children are read, so a channel that throws
						// part way is not in the list.
						Global.applist.add(channelobj);
				   }
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (in != null) in.close();
					} catch (Exception e) {
					}
				}
	
	}
	
	
	 /**
	  * One "root" element of the channel XML, holding its display settings and subject list.
	  * subjectid has a setter, but ParseXMLInfoChannal does not fill it.
	  */
	 public class Channel
 	 {
 		/**
 		 * From "channelkey"; 0 when that element is absent, empty or not a whole number.
 		 */
 		int channelkey;
 		int subjectid;
		String title;
 		/**
 		 * A float, so the version texts "3.0" and "3" both read as 3.0f.
 		 */
 		float xmlvesrion;
		String backgroundimage;
		String backgroundcolor;
		String listshowview;
		/**
		 * Set by ParseXMLInfoChannal to a list that is empty when the channel has no "subjectinfo"
		 * children, and never null after a completed channel.
		 */
		ArrayList<SubjectInfo> subjectlist;
		
		
		public float getXmlvesrion() {
			return xmlvesrion;
		}
		public void setXmlvesrion(float xmlvesrion) {
			this.xmlvesrion = xmlvesrion;
		}
		public int getChannelkey() {
			return channelkey;
		}
		public void setChannelkey(int channelkey) {
			this.channelkey = channelkey;
		}
		public int getSubjectid() {
			return subjectid;
		}
		public void setSubjectid(int subjectid) {
			this.subjectid = subjectid;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getBackgroundimage() {
			return backgroundimage;
		}
		public void setBackgroundimage(String backgroundimage) {
			this.backgroundimage = backgroundimage;
		}
		public String getBackgroundcolor() {
			return backgroundcolor;
		}
		public void setBackgroundcolor(String backgroundcolor) {
			this.backgroundcolor = backgroundcolor;
		}
		public String getListshowview() {
			return listshowview;
		}
		public void setListshowview(String listshowview) {
			this.listshowview = listshowview;
		}
		public ArrayList<SubjectInfo> getSubjectlist() {
			return subjectlist;
		}
		public void setSubjectlist(ArrayList<SubjectInfo> subjectlist) {
			this.subjectlist = subjectlist;
		}
 		
 	 }
	 
	  /**
	   * One "subjectinfo" entry. Its text fields hold the element text as read, and id1 comes from
	   * its "id" child.
	   */
	  public class SubjectInfo
	 {
		  int id1;
		  String subjectkey;
		  /**
		   * From "uniquefolderid", parsed with Integer.parseInt, so the text must be plain digits
		   * with an optional sign and no surrounding spaces.
		   */
		  int uniquefolderid;
		  String subjectName;
		  String chanalname;
		  String libraryname;
		  String organizationname;
		  /**
		   * Holds the text of the "subjectxml" element, kept exactly as given.
		   */
		  String subjectxml;
		  String imageview;
		  String isactive;
		public int getId1() {
			return id1;
		}
		public void setId1(int id1) {
			this.id1 = id1;
		}
		public String getSubjectkey() {
			return subjectkey;
		}
		public void setSubjectkey(String subjectkey) {
			this.subjectkey = subjectkey;
		}
		public int getUniquefolderid() {
			return uniquefolderid;
		}
		public void setUniquefolderid(int uniquefolderid) {
			this.uniquefolderid = uniquefolderid;
		}
		public String getSubjectName() {
			return subjectName;
		}
		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}
		public String getChanalname() {
			return chanalname;
		}
		public void setChanalname(String chanalname) {
			this.chanalname = chanalname;
		}
		public String getLibraryname() {
			return libraryname;
		}
		public void setLibraryname(String libraryname) {
			this.libraryname = libraryname;
		}
		public String getOrganizationname() {
			return organizationname;
		}
		public void setOrganizationname(String organizationname) {
			this.organizationname = organizationname;
		}
		public String getSubjectxml() {
			return subjectxml;
		}
		public void setSubjectxml(String subjectxml) {
			this.subjectxml = subjectxml;
		}
		public String getImageview() {
			return imageview;
		}
		public void setImageview(String imageview) {
			this.imageview = imageview;
		}
		public String getIsactive() {
			return isactive;
		}
		public void setIsactive(String isactive) {
			this.isactive = isactive;
		}
		  
		  
	 }
	 
	
}
