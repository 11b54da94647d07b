package com.vellanex.algebraandvectoralgebra;

/**
 * The kinds of app activity the Google sign-in asks to write for the user.
 */
public class MomentUtil {
	public static final String[] ACTIONS = {
			"http://schemas.google.com/AddActivity",
			"http://schemas.google.com/ReviewActivity" };
}
