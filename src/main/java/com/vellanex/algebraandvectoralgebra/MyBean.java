package com.vellanex.algebraandvectoralgebra;

/** One row of the list beside the half circle. */
public class MyBean {
	public String imagename;
	public String text;
}
