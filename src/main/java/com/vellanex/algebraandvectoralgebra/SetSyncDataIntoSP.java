/*
 * Rebuilds per-item completion flags in the app's private shared preferences from a progress JSON
 * string stored there earlier. A caller builds the object with a context whose application is a
 * GlobalApplicationClass, then calls SetSyncDataIntoSPCall, which runs the work on an AsyncTask
 * background thread. The task maps each task id in the JSON to its status. It then walks every
 * module's content list from Global.winobj and writes one boolean per video, quiz, tutorial,
 * flashcard or know-the-standard slot. Fields such as userKey, result, prograssvalue and subtitle
 * are overwritten by that background thread on each run.
 */
package com.vellanex.algebraandvectoralgebra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetSyncDataIntoSP {
	
	/**
	 * Shared by every write in the task; the edits reach storage only when commit runs, once per
	 * module.
	 */
	SharedPreferences.Editor editor;
	
	private SharedPreferences sharedPreferences;
	
	Context mContext;
	
	/**
	 * userKey is part of both the progress string lookup and every flag key written; both fields
	 * are set on the background thread.
	 */
	String userKey,result;
	
	/**
	 * Maps task id to status, filled from the "progress" array; a repeated task_id keeps the
	 * status of its last entry.
	 */
	Map<Integer,Integer> prograssvalue;
	
	
	boolean tutorialflag=true,quizflag=true,videoflag1=true,videoflag2=true,flashcardflag=true;
	
	GlobalApplicationClass gas;
	
	/**
	 * The application object must be a GlobalApplicationClass, or the cast throws
	 * ClassCastException.
	 */
	public SetSyncDataIntoSP(Context context)
	{
		// The user key and the progress string are read from this same preferences file, so they
		// must be stored here before the task runs.
		sharedPreferences = context.getSharedPreferences("m3learning_sharedPreferences", Context.MODE_PRIVATE);
        
        editor=sharedPreferences.edit();
        
        gas=(GlobalApplicationClass) context.getApplicationContext();
        
		mContext=context;
	}
	
	public void SetSyncDataIntoSPCall()
	{
		// Returns at once, before any flag is written; each call starts a new task, and
		// overlapping tasks share this object's fields.
		new SetSyncDataIntoSPAsynk().execute();
		
	}
	
	/**
	 * Rebuilt for each module as an ordered list of slot types; a slot's 1-based position y
	 * becomes part of its preference key.
	 */
	ArrayList<String> subtitle;

	// Copies the stored server progress into per-item "done" flags in the shared preferences
	private class SetSyncDataIntoSPAsynk extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground( Void... params ) {

            try {
            	
            	userKey = sharedPreferences.getString("user_key", "");
            	
            	Log.e("length", "lenngth");
            	
            	String result_progress = sharedPreferences.getString("ResultProgressString_"+userKey, "");
            	
            	// With no stored progress the task writes nothing and leaves existing flags as
            	// they are.
            	if(!result_progress.equalsIgnoreCase(""))
            	{
            	
	            	prograssvalue=new HashMap<Integer, Integer>();
	            	
	            	result=sharedPreferences.getString("ResultProgressString_"+userKey, "");
	
	                // Malformed JSON or a missing "percent" throws into the outer catch, which
	                // ends the run with nothing written.
	                JSONObject jsonobj=new JSONObject(result);
	                String percent=jsonobj.getString("percent");
	                
	                Log.i("percent", "percent"+percent);
	                
	                // The "NOT EXIST" marker, matched in any letter case, means no progress, so no
	                // flags are touched.
	                if(!percent.equalsIgnoreCase("NOT EXIST"))
	                {
		                JSONArray progressarray=jsonobj.getJSONArray("progress");
		                for(int i=0;i<progressarray.length();i++)
		                {
		                	JSONObject jsonobj1=progressarray.getJSONObject(i);
		                	// Each entry needs integer Status and task_id values; a bad entry
		                	// throws to the outer catch and stops the run before any module is
		                	// processed.
		                	int status= jsonobj1.getInt("Status");
		                	int task_id= jsonobj1.getInt("task_id");
		                	prograssvalue.put(task_id, status);
		                }
		                
		                int sublenth;
		                
		                // Modules are numbered from 1 and map to chapter index x-1 of the first
		                // app object; a chapter list shorter than getTotalModule throws to the
		                // outer catch after earlier modules were already committed.
		                for(int x=1;x<=gas.getTotalModule();x++)
		                {
		                	
		                	sublenth=sharedPreferences.getInt("subchepterlength_"+Global.appid+"_"+x,0);
		                	
		                	Log.e("sublength","sublength....."+sublenth);
		                	
		                	// The order of the adds below matters: videos come first, so for a
		                	// video slot y-1 is also its index in the video list.
		                	subtitle=new ArrayList<String>();
		                	
		                	//------------------------------------for VideoList-------------------------------------------------
	               		 
	  	               		 if(Global.winobj.appobj.get(0).getChepterlist().get(x-1).isVideobool())
	  	               		 {
	  	               			
	  		               		 // One slot per video, so a chapter with three videos gets Video
	  		               		 // at y = 1, 2 and 3.
	  		               		 for(int vl=0;vl<Global.winobj.appobj.get(0).getChepterlist().get(x-1).getVideolist().size();vl++)
	  		              			{
	  	            			 
	  	            			subtitle.add("Video");

	  		              			}
	  	              		 }
	  	              		//------------------------------------for QuizList-------------------------------------------------
	  		              		if(Global.winobj.appobj.get(0).getChepterlist().get(x-1).isQuizbool())
	  		              		{
	  		              			
	  		              			subtitle.add("Quiz");
	  	  		              		
	  		              		}
	  		              	//------------------------------------for Tutorial----------------------------------------------------
	  		              		
	  		              		if(Global.winobj.appobj.get(0).getChepterlist().get(x-1).isTutorialbool())
	  		              		{
	  		              			
	  		              			subtitle.add("Tutorial");
	  		              			
	  		              			
	  		              		}
	  		              		//------------------------------------for Flashcard----------------------------------------------------
	  		              	if(Global.winobj.appobj.get(0).getChepterlist().get(x-1).isCardbool())
		              		 {
		              			 
		              			 subtitle.add("Flashcard");
		              			 
		              		 }
		              		
		              		//------------------------------------for Know the Standard----------------------------------------------------
		              	if(Global.winobj.appobj.get(0).getChepterlist().get(x-1).isKnowstatnderdbool())
		              	{
		              		
		              		subtitle.add("knowtheStandard");
		              		
		              		
	  		              	}
		                	
		                // Example: two videos, a quiz and a tutorial give [Video, Video, Quiz,
		                // Tutorial], so the quiz flag is keyed with _x_3_ and the tutorial flag
		                // with _x_4_.
		                for(int y=1;y<=subtitle.size();y++)
		                  {

   		            		if(subtitle.get(y-1).equalsIgnoreCase("Video"))
   		            			{
   		            			
   		            			try
   		            			{
	   		            			// Any exception here, such as a missing video entry, writes
	   		            			// false for this slot instead.
	   		            			int key=Global.winobj.appobj.get(0).getChepterlist().get(x-1).getVideolist().get(y-1).getTaskid();
	                				// A task id absent from the progress map leaves the stored
	                				// flag unchanged; only status 1 writes true, and any other
	                				// status writes false.
	                				if(prograssvalue.containsKey(key))
	                				{
	                					
	                					if(prograssvalue.get(key)==1)
	                					{
	                						editor.putBoolean("InnerCircleVideoDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey, true);
	    	                				
	    	                				
	                					}
	                					else
	                					{
	                						editor.putBoolean("InnerCircleVideoDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey, false);
	                					}
	                					
	                				}
   		            			
   		            			}catch(Exception e)
   		            			{
   		            				
   		            				editor.putBoolean("InnerCircleVideoDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey, false);
   		            				
   		            			}
   		            			
   		            			}
		                		 if(subtitle.get(y-1).equalsIgnoreCase("Quiz"))
		                		 {
		                			 
		                			 try
		                			 {
		                				 
		                				 // Only the chapter's first quiz is checked, however many
		                				 // quizzes it has.
		                				 int key=Global.winobj.appobj.get(0).getChepterlist().get(x-1).getQuizlist().get(0).getTaskid();
		                				 
			                				if(prograssvalue.containsKey(key))
				       						{
			                					
				       							if(prograssvalue.get(key)==1)
				       							{
				       								editor.putBoolean("InnerCircleQuizDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey,true);
				       							}
				       							else
				       							{
				       								editor.putBoolean("InnerCircleQuizDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey,false);
				       							}
				       						}
			                				
		                			 }catch(Exception e)
		                			 {
		                				 editor.putBoolean("InnerCircleQuizDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey,false);
		                			 }
		                			 
		                	}
		               if(subtitle.get(y-1).equalsIgnoreCase("Tutorial"))
		                		 {
		                			 
		                			 try
		                			 {
		                				 // Like the quiz, the tutorial slot uses the task id of
		                				 // the first tutorial entry only.
		                				 int key=Global.winobj.appobj.get(0).getChepterlist().get(x-1).getTutoriallist().get(0).getTaskid();
		                				 
		                				 if(prograssvalue.containsKey(key))
			       						 {
		                					 
			       							if(prograssvalue.get(key)==1)
			       							{
			       								editor.putBoolean("InnerCircleTutorialDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey,true);
			       							}
			       							else
			       							{
			       								editor.putBoolean("InnerCircleTutorialDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey,false);
			       							}
		                				 
			       						 }
		                				 
		                			 }catch(Exception e)
		                			 {
		                				 
		                				 
		                				 editor.putBoolean("InnerCircleTutorialDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey,false);
		                				 
		                			 }
		                		 }
		               if(subtitle.get(y-1).equalsIgnoreCase("Flashcard"))
		                		 {
		                			 

		                			 try
		                			 {
		                				 
		                				 // The flashcard slot likewise takes its task id from the
		                				 // first flashcard entry.
		                				 int key=Global.winobj.appobj.get(0).getChepterlist().get(x-1).getFlashcardlist().get(0).getTaskid();
		                				 
		                				 if(prograssvalue.containsKey(key))
			       						 {
			       							if(prograssvalue.get(key)==1)
			       							{
			       								editor.putBoolean("InnerCircleFlashcardDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey,true);
			       							}
			       							else
			       							{
			       								editor.putBoolean("InnerCircleFlashcardDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey,false);
			       							}
			       						 }
		                				 
		                			 }catch(Exception e)
		                			 {
		                				 
		                				 
		                				 editor.putBoolean("InnerCircleFlashcardDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey,false);
		                			 }
		                		 }
		               
		                // The case-insensitive match lets this catch the "knowtheStandard" label
		                // added above.
		                if(subtitle.get(y-1).equalsIgnoreCase("KnowtheStandard"))
		                		 {
		                			
		                			 
		                			 try
		                			 {
		                				 
		                				 int key=Global.winobj.appobj.get(0).getChepterlist().get(x-1).getKnowthestandardlist().get(0).getTaskid();
		                				 
		                				 if(prograssvalue.containsKey(key))
			       						 {
		                					
			       							if(prograssvalue.get(key)==1)
			       							{
			       								// The key prefix is spelled differently from the
			       								// slot label; code reading this flag must use this
			       								// exact prefix.
			       								editor.putBoolean("InnerCircleKnowtoStandardsDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey,true);
			       							}
			       							else
			       							{
			       								editor.putBoolean("InnerCircleKnowtoStandardsDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey,false);
			       							}
			       						 }
		                				 
		                			 }catch(Exception e)
		                			 {
				       					
		                				editor.putBoolean("InnerCircleKnowtoStandardsDoneOrNot_"+Global.appid+"_"+x+"_"+y+"_"+userKey,false);
				       				}
		                			 }
					       				
		                	  
		                 }
		               	// Commits synchronously on the background thread once per module, so
		               	// modules finished before a later failure stay saved.
		               	editor.commit();
		                
		                }
                
	                }	
                }
            	
            } catch ( Exception e ) {
                // Errors are only printed; the caller gets no signal, and the task returns null
                // either way.
                e.printStackTrace();
            }

            return null;
        }
	
	
	}
}
