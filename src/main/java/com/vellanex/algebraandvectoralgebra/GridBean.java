package com.vellanex.algebraandvectoralgebra;

import android.graphics.Bitmap;

/** One cell of the chapter screen's item grid: the item's picture and its label. */
public class GridBean {
	private final Bitmap image;
	private final String title;

	public GridBean(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
