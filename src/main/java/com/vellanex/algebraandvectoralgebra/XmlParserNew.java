package com.vellanex.algebraandvectoralgebra;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the web service's replies: the content addresses of a subject and the outcome of a
 * request.
 */
public class XmlParserNew {

	public XmlParserNew() {
	}

	public XmlParserNew(Context context) {
	}

	/**
	 * Replaces Global.serverlink with the addresses of the /assetpath/subject/android reply, one
	 * bean per entry of its "assetpath" array.
	 */
	public void getServerLinkjson(String json) throws Exception {
		JSONArray assetpath = new JSONObject(json).getJSONArray("assetpath");
		ArrayList<ServerLinkBean> links = new ArrayList<ServerLinkBean>();
		for (int i = 0; i < assetpath.length(); i++) {
			JSONObject entry = assetpath.getJSONObject(i);
			ServerLinkBean bean = new ServerLinkBean();
			bean.version = entry.getString("version");
			bean.xmlpath = entry.getString("xmlpath");
			bean.tilespath = entry.getString("tilespath");
			bean.tutorialpath = entry.getString("tutorialpath");
			bean.quizpath = entry.getString("quizpath");
			bean.flashcardpath = entry.getString("flashcardpath");
			bean.videopath = entry.getString("videopath");
			links.add(bean);
		}
		Global.serverlink = links;
	}

	/** The outcome named by the reply's response element, or the reply's own text. */
	public ResultBean getResultSuccessOrFail(String result) {
		ResultBean bean = new ResultBean();
		String response = new XmlParser().getResult(result, "response");
		bean.response = response.length() > 0 ? response : result.trim();
		return bean;
	}

	public class ResultBean {
		String response;

		public String getResponse() {
			return response;
		}
	}

	/** Where a subject's content lies on the web service. */
	public class ServerLinkBean {
		String version, xmlpath, tilespath, tutorialpath, quizpath, flashcardpath, videopath;

		public String getVersion() {
			return version;
		}

		public String getXmlpath() {
			return xmlpath;
		}

		public String getTilespath() {
			return tilespath;
		}

		public String getTutorialpath() {
			return tutorialpath;
		}

		public String getQuizpath() {
			return quizpath;
		}

		public String getFlashcardpath() {
			return flashcardpath;
		}

		public String getVideopath() {
			return videopath;
		}
	}
}
