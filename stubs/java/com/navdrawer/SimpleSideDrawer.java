/*
 * Stand-in for the SimpleSideDrawer library, which no registry serves: a small working
 * right-hand drawer. It is a view laid over the activity's content, holding at its right the
 * layout given to setRightBehindContentView, shown and hidden by toggleRightDrawer; a tap on the
 * content beside the open drawer closes it.
 */
package com.navdrawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer extends FrameLayout {
	private final Activity activity;

	public SimpleSideDrawer(Activity activity) {
		super(activity);
		this.activity = activity;
		setVisibility(GONE);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View beside) {
				toggleRightDrawer();
			}
		});
	}

	/** Inflates the drawer layout and lays it over the right side of the window. */
	public void setRightBehindContentView(int layoutId) {
		removeAllViews();
		LayoutInflater.from(activity).inflate(layoutId, this, true);
		int width = (int) (280 * getResources().getDisplayMetrics().density);
		View panel = getChildAt(0);
		panel.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		// a tap on the drawer itself stays there
		panel.setClickable(true);
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
