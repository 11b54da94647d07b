package com.vellanex.algebraandvectoralgebra;

import java.util.ArrayList;

/**
 * Process-wide settings and state shared by the screens. comboornot and serversideornot choose
 * this build: several subjects, with their content downloaded from the web service.
 */
public class Global {
	public static boolean comboornot = true;
	public static boolean serversideornot = true;
	public static boolean locally = false;
	public static String market = "google";

	// 1-based index of the subject chosen on the subject screen
	public static int appid = 1;
	public static ArrayList<WindowXmlParse.Channel> applist = new ArrayList<WindowXmlParse.Channel>();
	public static WindowXmlParse winobj;
	public static ArrayList<XmlParserNew.ServerLinkBean> serverlink = new ArrayList<XmlParserNew.ServerLinkBean>();

	public static boolean videologin;
	public static boolean updatexml;
	public static boolean gaustloginprograss;
	public static int senddata;
	public static int resetall;
	public static String emailid = "";
	public static String facebookid = "";
	public static String userAnswer = "";

	// values sent with a recorded payment
	public static String transectionid = "";
	public static String amount = "";
	public static String validityday = "";
	public static String payment_provider = "google";
	public static String palatfrom = "android";
}
