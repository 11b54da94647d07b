/*
 * Computes a user's course progress from completion flags in a private SharedPreferences file,
 * using keys built from Global.appid, module number, subchapter number and the stored user key.
 * calculation walks every module, counts done items per subchapter, and stores each module's
 * percentage and a done flag. It accumulates totals in fields, then calls allModuleCalculation to
 * store a quiz-based overall percentage and the average module percentage. allModuleCalculation
 * reads those fields, so its results follow from the last calculation. createSynkXML works on its
 * own, copying boolean flags into 0/1 int keys and marking numbered containers done.
 */
package com.vellanex.algebraandvectoralgebra;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PercentageCalculation {

	private GlobalApplicationClass gas;
	Context context;
	private SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	private float totalModulePercentage;
	private double currentModulePercentage;
	private String userKey;
	/**
	 * Count of modules with at least one quiz done; reset and rebuilt by calculation and read by
	 * allModuleCalculation.
	 */
	float overallvalue = 0;
	/**
	 * Sum of per-module percentages from the last calculation; modules with zero subchapters add
	 * nothing to it.
	 */
	private double totalmodulepercentagewithalltask;
	private int videoDone1,videoDone2;
	private int quizDone;
	private int tutorialDone;
	private int flashcardDone;
	private int knowtostandardDone;
	/**
	 * Running container id for createSynkXML, restarted at 80 on each call.
	 */
	int containerTagId;
	
	public PercentageCalculation(Context ctx) {
		context = ctx;
		sharedPreferences = context.getSharedPreferences("m3learning_sharedPreferences", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		gas = (GlobalApplicationClass) context.getApplicationContext();
		// The user key is read only once here, so a later change to it is not seen by this
		// instance.
		userKey = sharedPreferences.getString("user_key", "");
	}

	public void calculation() {
	

		Log.i("gas.getTotalModule()", "gas.getTotalModule()"+gas.getTotalModule());
		// each call sums afresh
		overallvalue = 0;
		totalmodulepercentagewithalltask = 0;
		for (int x = 1; x <= gas.getTotalModule(); x++) {
			currentModulePercentage = 0;
			videoDone1=0;
			videoDone2=0;
			quizDone=0;
			tutorialDone=0;
			flashcardDone=0;
			knowtostandardDone=0;
			
			// This count key ends with an extra underscore after the user key; when absent it
			// reads 0 and the inner loop does not run.
			for (int y = 1; y <= sharedPreferences.getInt("subchepterlength_"+Global.appid + "_" + x + "_" + userKey+"_",0); y++) {

				// Videos are counted per subchapter, while the quiz, tutorial, know-to-standards
				// and flashcard flags only record whether any subchapter has them, so each of
				// those adds at most 1 per module.
				if(sharedPreferences.getBoolean("InnerCircleVideoDoneOrNot_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,
						false))
				{
					videoDone1=videoDone1 +1;
				}
			
				if(sharedPreferences.getBoolean("InnerCircleQuizDoneOrNot_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,
						false))
				{
					quizDone=1;
				}
				if(sharedPreferences.getBoolean("InnerCircleTutorialDoneOrNot_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,
						false))
				{
					tutorialDone=1;
				}

				if(sharedPreferences.getBoolean("InnerCircleKnowtoStandardsDoneOrNot_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,
						false))
				{
					knowtostandardDone=1;
				}
				if(sharedPreferences.getBoolean("InnerCircleFlashcardDoneOrNot_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,
						false))
				{
					flashcardDone=1;
				}
			}
				
			// The know-to-standards flag is left out of the sum. With 4 subchapters, videos done
			// in 3 and a quiz done in any of them, sum is 4 and the module is marked done. A
			// module with no subchapters also matches (0 == 0).
			int sum=videoDone1+quizDone+tutorialDone+flashcardDone;
			
			if(sum==sharedPreferences.getInt("subchepterlength_"+Global.appid + "_" + x + "_" + userKey+"_",0))
			{
				editor.putBoolean("SubchepterDoneOrNot_"+ Global.appid + "_" + x + "_" + userKey, true);
				editor.commit();
			}
	
				
			float value = videoDone1 +quizDone+tutorialDone+flashcardDone ;
			
			// Only quiz completion feeds the overall figure, at most one per module.
			overallvalue=overallvalue+quizDone;
			float divideVar = sharedPreferences.getInt("subchepterlength_"+Global.appid + "_" + x + "_" + userKey+"_",0);
			
			// Modules without a subchapter count skip the percentage write, which also avoids
			// dividing by zero.
			if(sharedPreferences.getInt("subchepterlength_"+Global.appid + "_" + x + "_" + userKey+"_",0) != 0) {

				// E.g. a value of 3 over 4 subchapters stores 75.0.
				currentModulePercentage = ((value * 100) / divideVar);
			
				
				editor.putFloat("modulePercentage_" + Global.appid + "_" + x + "_" + userKey , (float)currentModulePercentage);
				editor.commit();
				
				totalmodulepercentagewithalltask = totalmodulepercentagewithalltask + currentModulePercentage;
			}
				
		}// outer for

		allModuleCalculation();
	}

	public void allModuleCalculation(){
	
		// Defaults to 1 when no quiz total was stored. For example, 3 modules with a quiz done out
		// of a total of 5 gives 60.
		int totalmodule = sharedPreferences.getInt("totalquiz_"+Global.appid + "_" + userKey+"_",1);
		
		
		totalModulePercentage = (((overallvalue)*100)/ totalmodule);
			
	
		editor.putInt("toatalModulePercentage_"+Global.appid + "_" + userKey, Math.round(totalModulePercentage));
		editor.commit();	
		
		
		// Average of the per-module percentages
		int totalmodulecount = gas.getTotalModule();
		
		// Divides by every module, including those skipped for having no subchapters. If
		// getTotalModule returns 0 the sum is also 0, 0.0 / 0 is NaN, and Math.round stores 0.
		double value = totalmodulepercentagewithalltask/totalmodulecount;

		editor.putInt("totalmodulepercentagewithalltask_"+Global.appid + "_" + userKey,(int) Math.round(value));
		editor.commit();	
		
	}
	
	public void createSynkXML(){
		
		// Ids start at 80 and rise once per subchapter across all modules: module 1 with 3
		// subchapters uses 80 to 82, and module 2 starts at 83.
		containerTagId=80;
		for (int x = 1; x <= gas.getTotalModule(); x++) {
		// This count key has no user key part, unlike the one calculation reads.
		for (int y = 1; y <= sharedPreferences.getInt("subchepterlength_"+Global.appid  + "_" + x,0); y++) {
			
			
			// Each done flag is mirrored as a 1 or 0 int, and any done flag marks the subchapter's
			// container id done; nothing here sets that flag back to false. The two video flags
			// use their own _1_ and _2_ keys.
			if(sharedPreferences.getBoolean("InnerCircleVideoDoneOrNot_1_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,false)){
				editor.putInt("InnerCircleVideoDoneOrNotNumeric_1_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,1);
				editor.putBoolean("ContainerIdDoneOrNot_" + Global.appid + "_" + x + "_" + y +"_" + userKey +"_"+ containerTagId, true);
			}else{
				editor.putInt("InnerCircleVideoDoneOrNotNumeric_1_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,0);
			}
			
			
			
			if(sharedPreferences.getBoolean("InnerCircleVideoDoneOrNot_2_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,false)){
				editor.putInt("InnerCircleVideoDoneOrNotNumeric_2_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,1);
				editor.putBoolean("ContainerIdDoneOrNot_" + Global.appid + "_" + x + "_" + y +"_" + userKey +"_"+ containerTagId, true);
			}else{
				editor.putInt("InnerCircleVideoDoneOrNotNumeric_2_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,0);
			}
			
			if(sharedPreferences.getBoolean("InnerCircleQuizDoneOrNot_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,false)){
				editor.putInt("InnerCircleQuizDoneOrNotNumeric_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,1);
				editor.putBoolean("ContainerIdDoneOrNot_" + Global.appid + "_" + x + "_" + y +"_" + userKey +"_"+ containerTagId, true);
			}else{
				editor.putInt("InnerCircleQuizDoneOrNotNumeric_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,0);
			}
			
			if(sharedPreferences.getBoolean("InnerCircleTutorialDoneOrNot_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,false)){
				editor.putInt("InnerCircleTutorialDoneOrNotNumeric_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,1);
				editor.putBoolean("ContainerIdDoneOrNot_" + Global.appid + "_" + x + "_" + y +"_" + userKey +"_"+ containerTagId, true);
			}else{
				editor.putInt("InnerCircleTutorialDoneOrNotNumeric_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,0);
			}
			
			if(sharedPreferences.getBoolean("InnerCircleFlashcardDoneOrNot_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,false)){
				editor.putInt("InnerCircleFlashcardDoneOrNotNumeric_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,1);
				editor.putBoolean("ContainerIdDoneOrNot_" + Global.appid + "_" + x + "_" + y +"_" + userKey +"_"+ containerTagId, true);
			}else{
				editor.putInt("InnerCircleFlashcardDoneOrNotNumeric_" + Global.appid + "_" + x + "_" + y +"_"+ userKey,0);
			}
							
			
			// One commit per subchapter writes all five numeric keys and the container flag
			// together.
			editor.commit();
			
			containerTagId++;
			
		}
		}
		
	}
}
