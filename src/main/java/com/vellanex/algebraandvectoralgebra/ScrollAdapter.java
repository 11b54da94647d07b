package com.vellanex.algebraandvectoralgebra;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The list beside the half circle: one MyView row per chapter item with its picture and label.
 * A tap on a row opens the item.
 */
public class ScrollAdapter extends BaseAdapter {
	// MyView draws its picture up to 230 px high, 25 px down
	private static final int ROW_HEIGHT = 25 + 230;
	private final List<MyBean> rows;
	private final Activity activity;
	private final GlobalApplicationClass gas;

	public ScrollAdapter(List<MyBean> rows, Activity activity) {
		this.rows = rows;
		this.activity = activity;
		this.gas = (GlobalApplicationClass) activity.getApplicationContext();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyView row = new MyView(activity, null);
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
		// a single item gets one more, empty row so that it sits on the curve
		if (position < gas.getInnerTextArrayforOuterHalfCircle().size()) {
			int imageId = activity.getResources().getIdentifier(gas.getImagename().get(position), "drawable",
					activity.getPackageName());
			row.setBt(BitmapFactory.decodeResource(activity.getResources(), imageId));
			row.setText(gas.getInnerTextArrayforOuterHalfCircle().get(position));
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomGridAdapter.openItem(activity, position);
				}
			});
		}
		return row;
	}
}
