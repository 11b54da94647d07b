/*
 * Draws one icon-and-label row. The row is a bitmap scaled to a device-dependent size with a text
 * label beside it, shifted right by an indent that getIndent computes from the view's own y
 * position on a parabola. Views placed at different heights are therefore pushed out by different
 * amounts. Device flags and layout entry counts come from the GlobalApplicationClass obtained in
 * the constructor, and they pick every translation, icon size, text size and wrapping width. bt
 * and text must be set through their setters before the view draws, and onDraw calls getIndent and
 * getResizedBitmap on each frame.
 */
package com.vellanex.algebraandvectoralgebra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

public class MyView extends View {

	private static final String TAG = MyView.class.getSimpleName();
	Context ctx;
	/**
	 * Recomputed at the start of every getIndent call from the device class (100, 200 or 160), and
	 * overridden to 200 or 140 in some two-entry layouts, so it carries no value from one call to
	 * the next.
	 */
	private int MAX_INDENT;
	private GlobalApplicationClass gas;
	/**
	 * Shared by every onDraw call and used as the paint for every drawBitmap; in the tablet
	 * branches its colour, typeface and text size are set again before each use.
	 */
	Paint p;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Label drawn beside the icon; if it is null when drawing, the resulting exception is caught
	 * in onDraw and only printed.
	 */
	String text; 

	public Bitmap getBt() {
		return bt;
	}

	public void setBt(Bitmap bt) {
		this.bt = bt;
	}

	/**
	 * Source icon; every branch reads its size, and several text offsets use its unscaled height
	 * even where a resized copy is what gets drawn.
	 */
	Bitmap bt;

	public MyView(Context context, AttributeSet atr) {

		super(context, atr);
		ctx = context;
		p = new Paint();
		// Every device flag and layout count used for drawing comes from this object; the cast
		// throws if the application context is not a GlobalApplicationClass.
		gas = (GlobalApplicationClass) ctx.getApplicationContext();

	}

	
	/** Scales the bitmap to the given size.
	* 
	* @param bm source bitmap
	* @param newHeight target height
	* @param newWidth target width
	* @return the scaled bitmap
	*/
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

		// The parameter order is height then width; every caller here passes a square size, so the
		// order makes no difference to them.
		int width = bm.getWidth();

		int height = bm.getHeight();

		// The two axes scale independently, so aspect ratio is not kept: a 200x100 source sized to
		// 110x110 gets factors 0.55 and 1.1.
		float scaleWidth = ((float) newWidth) / width;

		float scaleHeight = ((float) newHeight) / height;

		// create a matrix for the manipulation

		Matrix matrix = new Matrix();

		// resize the bit map

		matrix.postScale(scaleWidth, scaleHeight);

		// recreate the new Bitmap

		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);

		return resizedBitmap;

	}

	@Override
	public void onDraw(Canvas canvas) {

		// Any exception while drawing, such as from a null bt or text, is caught and printed, so
		// the rest of that frame is simply not drawn.
		try {
			canvas.save();

			super.onDraw(canvas);

			// The indent depends on the view's own y position, so rows stacked at different
			// heights get different x shifts along the curve in getIndent.
			float indent = getIndent(getY());

			if (gas.isTablet()) {
				if (gas.getScreenInches() < 9) {
					// A single-entry layout sits further down (40) than a multi-entry one (10),
					// and only the multi-entry case adds 30 px of x.
					if (gas.getLengthOfTextArrayforOuterHalfCircle() == 1) {
						canvas.translate(indent, 40);
					} else {
						canvas.translate(30 + indent, 10);
					}

					int myColor = ctx.getResources().getColor(R.color.whitetext);
					p.setColor(myColor);
					p.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/forumregular.ttf"));
					p.setTextSize(40);

					Bitmap resizedBitmap;
					// When getDensity returns 240 the icon is drawn 110 px square, otherwise 170.
					if (gas.getDensity() == 240) {
						resizedBitmap = getResizedBitmap(bt, 110, 110);
					} else {
						resizedBitmap = getResizedBitmap(bt, 170, 170);
					}
					
					canvas.drawBitmap(resizedBitmap, new Matrix(), p);

					// Text starts 4 px right of the square scaled icon with its baseline at the
					// icon's vertical middle, e.g. x 174 and y 85 for a 170 px icon.
					canvas.drawText(text, resizedBitmap.getHeight() + 4, resizedBitmap.getHeight() / 2, p);

					canvas.restore();
				} else {
					if (gas.getLengthOfTextArrayforOuterHalfCircle() == 1) {
						canvas.translate(indent, 40);
					} else {
						canvas.translate(indent, 10);
					}

					int myColor = ctx.getResources().getColor(R.color.whitetext);
					p.setColor(myColor);
					p.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/forumregular.ttf"));
					p.setTextSize(25);
					// Larger tablets draw the icon unscaled, so the text offset below follows the
					// original bitmap size.
					canvas.drawBitmap(bt, new Matrix(), p);

					canvas.drawText(text, bt.getHeight() + 25, bt.getHeight() / 2 + 10, p);

					canvas.restore();
				}
			} else {
				if (gas.isSlabWithHighResolution()) {

					if (gas.getLengthOfTextArrayforOuterHalfCircle() == 1) {
						canvas.translate(170 + indent, 200);
					} else {
						canvas.translate(10 + indent, 25);
					}

					int myColor = ctx.getResources().getColor(R.color.whitetext);
					// A TextPaint is used here because StaticLayout wraps the label over several
					// lines, unlike the single-line drawText on tablets.
					TextPaint text_paint = new TextPaint();

					text_paint.setColor(myColor);
					text_paint.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/forumregular.ttf"));

					Bitmap resizedBitmap;
					if (gas.isSlabVaryWithHighResolution()) {
						resizedBitmap = getResizedBitmap(bt, 230, 230);
					} else {
						resizedBitmap = getResizedBitmap(bt, 150, 150);
					}
					canvas.drawBitmap(resizedBitmap, new Matrix(), p);

					if (!gas.isSlabVaryWithHighResolution()) {
						text_paint.setTextSize(30);

						String my_text = text;
						// Wraps at 180 px; the last argument adds font padding above and below,
						// which the other two layouts leave off.
						StaticLayout sl = new StaticLayout(my_text, text_paint, 180, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);

						canvas.save();
						// Longer labels wrap into more lines, so the block is lifted higher:
						// labels of up to 15 characters sit 40 px above the icon's middle, 16 to
						// 45 characters 45 px, and longer ones 70 px. The first two cases give the
						// same offset.
						if (my_text.length() <= 6) {
							canvas.translate(bt.getHeight() - 40, bt.getHeight() / 2 - 40);
						} else if (my_text.length() <= 15) {
							canvas.translate(bt.getHeight() - 40, bt.getHeight() / 2 - 40);
						} else {
							if (my_text.length() >= 15 && my_text.length() <= 45) {
								canvas.translate(bt.getHeight() - 40, bt.getHeight() / 2 - 45);
							} else {
								canvas.translate(bt.getHeight() - 40, bt.getHeight() / 2 - 70);
							}
						}

						sl.draw(canvas);
					} else {
						text_paint.setTextSize(40);

						String my_text = text;
						StaticLayout sl = new StaticLayout(my_text, text_paint, 160, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);

						canvas.save();
						// Same length buckets with larger offsets for the 40 px text: 50, 65 and
						// 90 px above the middle of the source bitmap.
						if (my_text.length() <= 6) {
							canvas.translate(bt.getHeight() - 50, bt.getHeight() / 2 - 50);
						} else if (my_text.length() <= 15) {
							canvas.translate(bt.getHeight() - 50, bt.getHeight() / 2 - 50);
						} else {
							if (my_text.length() >= 15 && my_text.length() <= 45) {
								canvas.translate(bt.getHeight() - 50, bt.getHeight() / 2 - 65);
							} else {
								canvas.translate(bt.getHeight() - 50, bt.getHeight() / 2 - 90);
							}
						}

						sl.draw(canvas);
						canvas.restore();
					}
				} else {

					if (gas.getLengthOfTextArrayforOuterHalfCircle() == 1) {
						canvas.translate(80 + indent, 100);
					} else {
						canvas.translate(40 + indent, 0);
					}
					int myColor = ctx.getResources().getColor(R.color.whitetext);
					TextPaint text_paint = new TextPaint();
					text_paint.setColor(myColor);
					text_paint.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/forumregular.ttf"));
					text_paint.setTextSize(25);

					// Other phones always scale the icon to 100 px square.
					Bitmap resizedBitmap = getResizedBitmap(bt, 100, 100);
					canvas.drawBitmap(resizedBitmap, new Matrix(), p);

					String my_text = text;
					StaticLayout sl = new StaticLayout(my_text, text_paint, 150, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);

					canvas.save();
					// Labels up to 15 characters start 50 px left of the source bitmap's height.
					// Longer ones start 4 px past it and are raised 23 px, or 60 px once they
					// exceed 35 characters.
					if (my_text.length() <= 15) {
						canvas.translate(bt.getHeight() - 50, bt.getHeight() / 2 - 40);
					} else {
						if (my_text.length() >= 15 && my_text.length() <= 35) {
							canvas.translate(bt.getHeight() + 4, bt.getHeight() / 2 - 23);
						} else {
							canvas.translate(bt.getHeight() + 4, bt.getHeight() / 2 - 60);
						}
					}

					sl.draw(canvas);
					canvas.restore();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the x offset for a row at vertical position distance, taken from a downward parabola
	 * that is 0 at distance 0 and reaches its peak x_vertex when distance equals y_vertex.
	 */
	public float getIndent(float distance) {

		if (gas.isTablet()) {
			MAX_INDENT = 100;
		} else {
			if (gas.isSlabWithHighResolution()) {

				MAX_INDENT = 200;
			} else {
				MAX_INDENT = 160;
			}
		}

		// x_vertex is the peak indent and divideVar fixes where the peak lies; both are chosen
		// below from the inner entry count and the device class.
		float x_vertex = MAX_INDENT;

		float divideVar = 0;

		if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() > 3) {

			if (gas.isTablet()) {
				x_vertex = 80;
				if (gas.getScreenInches() < 9) {
					if (gas.getDensity() == 240) {
						divideVar = 2.8f;
					} else {
						divideVar = 2.3f;
					}
				} else {
					divideVar = 3.45f;
				}
			} else {
				if (gas.isSlabWithHighResolution()) {

					if (gas.isSlabVaryWithHighResolution()) {
						Log.e("gas.isSlabVaryWithHighResolution()", "gas.isSlabVaryWithHighResolution()");
						x_vertex = 200;
						divideVar = 1.25f;
					} else {
						Log.e("gas.isSlabWithHighResolution()", "gas.isSlabVaryWithHighResolution()");
						x_vertex = 120;
						divideVar = 1.83f;
					}
				} else {
					x_vertex = 100;
					divideVar = 2.2f;
				}
			}
		} else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 3) {

			if (gas.isTablet()) {

				Log.e("third layout", "thried layout");
				x_vertex = 70;
				if (gas.getScreenInches() < 9) {
					if (gas.getDensity() == 240) {
						divideVar = 3.0f;
					} else {
						divideVar = 2.5f;
					}
				} else {
					divideVar = 4;
				}
			} else {

				if (gas.isSlabWithHighResolution()) {

					if (gas.isSlabVaryWithHighResolution()) {
						x_vertex = 150;
						divideVar = 1.6f;
					} else {
						x_vertex = 120;
						divideVar = 2f;
					}
				} else {
					x_vertex = 80;
					divideVar = 3f;
				}
			}

		} else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 2) {

			if (gas.isTablet()) {
				Log.e("second layout", "second layout");
				MAX_INDENT = 200;
				x_vertex = MAX_INDENT;

				if (gas.getScreenInches() < 9) {

					// With x_vertex 0 the coefficient a becomes 0 and the indent is 0 everywhere,
					// so small tablets and high-resolution slabs in the two-entry layout get no
					// indent.
					x_vertex = 0;
					divideVar = 2;
				} else {
					divideVar = 0.25f;
				}
			} else {

				Log.e("second layout", "second layout else ");

				if (gas.isSlabWithHighResolution()) {
					if (gas.isSlabVaryWithHighResolution()) {
						x_vertex = 0;
						divideVar = 0.85f;
					} else {
						x_vertex = 0;
						divideVar = 0.85f;
					}

				} else {
					MAX_INDENT = 140;
					x_vertex = MAX_INDENT;
					divideVar = 2f;
				}

			}
		} else if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 1) {

			Log.e("Tag", "else if....... ");
			divideVar = 0.85f;
			x_vertex = 0;
		}

		DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

		// Peak position: for heightPixels 1920, density 3 and divideVar 2, y_vertex is 1920 / 2 /
		// 3 = 320.
		float y_vertex = ((displayMetrics.heightPixels) / divideVar) / displayMetrics.density;

		Log.e("Tag", "y_vertex " + gas.getInnerlengthOfTextArrayforOuterHalfCircle() + " " + distance + " " + displayMetrics.heightPixels
				+ " " + displayMetrics.density + " " + y_vertex);

		// Parabola through the origin with its vertex at (y_vertex, x_vertex)
		double a = ((0 - x_vertex) / (Math.pow((0 - y_vertex), 2)));

		Log.e("Tag", "a " + a);
		// a = -x_vertex / y_vertex², so the curve passes through the origin. With x_vertex 140 and
		// y_vertex 320, a ≈ -0.00137: distance 160 gives -35 + 140 = 105, distance 320 gives 140,
		// distance 640 falls back to 0, and beyond that the result goes negative.
		float indent = (float) ((a * (Math.pow((distance - y_vertex), 2))) + x_vertex);

		// Single-entry layouts never indent, whatever the curve gives; x_vertex 0 set above
		// already yields 0 there.
		if (gas.getInnerlengthOfTextArrayforOuterHalfCircle() == 1) {
			indent = 0;
		}

		Log.e("Tag", "indent " + indent);

		return indent;

	}
}
