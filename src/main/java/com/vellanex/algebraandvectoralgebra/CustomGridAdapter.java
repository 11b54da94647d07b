package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The chapter screen's item grid. Each cell shows an item's picture and label, and a tap opens
 * the item.
 */
public class CustomGridAdapter extends ArrayAdapter<GridBean> {
	private final Context context;
	private final int layoutResourceId;

	public CustomGridAdapter(Context context, int layoutResourceId, ArrayList<GridBean> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null) {
			cell = LayoutInflater.from(context).inflate(layoutResourceId, parent, false);
		}
		GridBean item = getItem(position);
		((ImageView) cell.findViewById(R.id.item_image)).setImageBitmap(item.getImage());
		((TextView) cell.findViewById(R.id.item_text)).setText(item.getTitle());
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openItem((Activity) context, position);
			}
		});
		return cell;
	}

	/**
	 * Opens the chapter item at the 0-based position of the screen's item list, by its label.
	 * The 1-based position is the item's place in every progress key.
	 */
	static void openItem(Activity activity, int position) {
		GlobalApplicationClass gas = (GlobalApplicationClass) activity.getApplicationContext();
		String label = gas.getInnerTextArrayforOuterHalfCircle().get(position);
		String action;
		if (label.equals("Video") || label.equals("Code Video")) {
			action = "videoViewActivity";
		} else if (label.equals("Quiz")) {
			action = "newQuiz";
		} else if (label.equals("Tutorial")) {
			action = "tutorialActivity";
		} else if (label.equals("Flashcard")) {
			action = "flashcard";
		} else {
			return;
		}
		gas.setClickInnerCircleTagId(position + 1);
		gas.setStatemanage(1);
		activity.startActivity(new Intent("com.vellanex.algebraandvectoralgebra." + action
				+ (gas.isTablet() ? "" : "_slab")));
	}

	/** Leaves an item's screen for the chapter screen. */
	static void openChapter(Activity activity) {
		GlobalApplicationClass gas = (GlobalApplicationClass) activity.getApplicationContext();
		activity.startActivity(new Intent("com.vellanex.algebraandvectoralgebra.halfCircleOuterActivity"
				+ (gas.isTablet() ? "" : "_slab")));
		activity.finish();
	}

	/** The done-flag key of the open item: chapter and position 1-based, as the chapter screen reads it. */
	static String itemKey(String kind, GlobalApplicationClass gas, String userKey) {
		return "InnerCircle" + kind + "DoneOrNot_" + Global.appid + "_" + (gas.getTagIdModule() + 1) + "_"
				+ gas.getClickInnerCircleTagId() + "_" + userKey;
	}
}
