/*
 * Builds the user's progress from the done flags in shared preferences and POSTs it, with the
 * stored module percentage, to the service's /progress path. UpdatedSynkStringCall gathers the
 * token, the task list and the percentage on the calling thread; UpdatedSynkAsynk then sends them
 * in the background, and the reply is only logged.
 */
package com.vellanex.algebraandvectoralgebra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the signed-in user's progress in subject Global.appid to the web service, in the mode
 * that gas.getUpdateOrReset() names ("update" or "reset"). The progress is the list of task ids
 * whose done flags are set, the reverse of SetSyncDataIntoSP. Guests send nothing.
 */
public class UpdatedSynkString {
	private final Context mContext;
	private final SharedPreferences sharedPreferences;
	private final GlobalApplicationClass gas;

	public UpdatedSynkString(Context context) {
		mContext = context;
		sharedPreferences = context.getSharedPreferences("m3learning_sharedPreferences", Context.MODE_PRIVATE);
		gas = (GlobalApplicationClass) context.getApplicationContext();
	}

	/** Returns at once; the request runs in the background. */
	public void UpdatedSynkStringCall() {
		String token = sharedPreferences.getString("token", "");
		// With no token, or in a guest session, no request is made at all.
		if (token.equals("") || sharedPreferences.getBoolean("GuestLogin", false)) {
			return;
		}
		// The mode is read when this is called, so it must be set in the application object
		// beforehand; the percentage defaults to 0 when it was never stored.
		new UpdatedSynkAsynk(gas.getUpdateOrReset(), token, doneTasks(),
				sharedPreferences.getInt("totalmodulepercentagewithalltask_" + Global.appid + "_"
						+ sharedPreferences.getString("user_key", ""), 0)).execute();
	}

	/**
	 * The progress array: one {"task_id":…,"Status":1} per item whose done flag is set. Items are
	 * placed as on the chapter screen: the videos, then quiz, tutorial, flashcard and standards.
	 */
	JSONArray doneTasks() {
		JSONArray progress = new JSONArray();
		String userKey = sharedPreferences.getString("user_key", "");
		try {
			// x is the 1-based chapter number, matching the chapter part of itemKey.
			for (int x = 1; x <= gas.getTotalModule(); x++) {
				WindowXmlParse.Chepter chapter = Global.winobj.appobj.get(0).getChepterlist().get(x - 1);
				List<String> kinds = new ArrayList<String>();
				List<Integer> tasks = new ArrayList<Integer>();
				if (chapter.isVideobool()) {
					for (WindowXmlParse.VideoList video : chapter.getVideolist()) {
						kinds.add("Video");
						tasks.add(video.getTaskid());
					}
				}
				if (chapter.isQuizbool()) {
					kinds.add("Quiz");
					tasks.add(chapter.getQuizlist().get(0).getTaskid());
				}
				if (chapter.isTutorialbool()) {
					kinds.add("Tutorial");
					tasks.add(chapter.getTutoriallist().get(0).getTaskid());
				}
				if (chapter.isCardbool()) {
					kinds.add("Flashcard");
					tasks.add(chapter.getFlashcardlist().get(0).getTaskid());
				}
				if (chapter.isKnowstatnderdbool()) {
					kinds.add("KnowtoStandards");
					tasks.add(chapter.getKnowthestandardlist().get(0).getTaskid());
				}
				// y is the item's 1-based place in kinds, the same place openItem stores; for a
				// chapter with two videos and a quiz, the quiz flag is read at y = 3.
				for (int y = 1; y <= kinds.size(); y++) {
					if (sharedPreferences.getBoolean("InnerCircle" + kinds.get(y - 1) + "DoneOrNot_" + Global.appid
							+ "_" + x + "_" + y + "_" + userKey, false)) {
						// Only set flags produce an entry; unfinished items are left out rather
						// than sent with another status.
						progress.put(new JSONObject().put("task_id", tasks.get(y - 1)).put("Status", 1));
					}
				}
			}
		} catch (Exception e) {
			// An error stops the scan, and the entries collected so far are still returned.
			e.printStackTrace();
		}
		return progress;
	}

	private class UpdatedSynkAsynk extends AsyncTask<Void, Void, String> {
		private final String type, token;
		private final JSONArray progress;
		private final int percent;

		UpdatedSynkAsynk(String type, String token, JSONArray progress, int percent) {
			this.type = type;
			this.token = token;
			this.progress = progress;
			this.percent = percent;
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				HttpPost httpPost = new HttpPost(mContext.getString(R.string.web_service_link_restfullwebservice) + "/progress");
				httpPost.setHeader("Authorization",
						Global.applist.get(0).getSubjectlist().get(Global.appid - 1).getSubjectkey());
				httpPost.setHeader("Authentication", token);
				List<NameValuePair> form = new ArrayList<NameValuePair>();
				form.add(new BasicNameValuePair("type", type));
				form.add(new BasicNameValuePair("percent", String.valueOf(percent)));
				// The progress array is sent as its JSON text inside a form field.
				form.add(new BasicNameValuePair("progress", progress.toString()));
				httpPost.setEntity(new UrlEncodedFormEntity(form));
				HttpResponse response = new DefaultHttpClient().execute(httpPost);
				String result = EntityUtils.toString(response.getEntity());
				Log.i("UpdatedSynkString", result);
				return result;
			} catch (Exception e) {
				e.printStackTrace();
				// There is no onPostExecute, so neither the reply nor null is used beyond the log.
				return null;
			}
		}
	}
}
