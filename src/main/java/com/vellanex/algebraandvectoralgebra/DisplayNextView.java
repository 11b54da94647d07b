package com.vellanex.algebraandvectoralgebra;

import android.view.animation.Animation;
import android.webkit.WebView;

/**
 * When the first half of a card flip ends, swaps the two faces and turns the new one in.
 */
public final class DisplayNextView implements Animation.AnimationListener {
	private final boolean mCurrentView;
	private final WebView image1;
	private final WebView image2;

	public DisplayNextView(boolean currentView, WebView image1, WebView image2) {
		mCurrentView = currentView;
		this.image1 = image1;
		this.image2 = image2;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		image1.post(new SwapViews(mCurrentView, image1, image2));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
