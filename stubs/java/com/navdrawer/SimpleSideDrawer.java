/*
 * Stand-in for the SimpleSideDrawer library, which no registry serves: a small working
 * right-hand drawer. It is a view laid over the activity's content, holding the layout given to
 * setRightBehindContentView, shown and hidden by toggleRightDrawer.
 */
package com.navdrawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer extends FrameLayout {
	private final Activity activity;

	public SimpleSideDrawer(Activity activity) {
		super(activity);
		this.activity = activity;
		setVisibility(GONE);
	}

	/** Inflates the drawer layout and lays the drawer over the right side of the window. */
	public void setRightBehindContentView(int layoutId) {
		removeAllViews();
		LayoutInflater.from(activity).inflate(layoutId, this, true);
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		int width = (int) (280 * getResources().getDisplayMetrics().density);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.RIGHT);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, params);
	}

	/** Opens the drawer when it is closed and closes it when it is open. */
	public void toggleRightDrawer() {
		setVisibility(isClosed() ? VISIBLE : GONE);
		if (!isClosed()) {
			bringToFront();
		}
	}

	public boolean isClosed() {
		return getVisibility() != VISIBLE;
	}
}
