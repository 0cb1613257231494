/*
 * Lists the runs of a single route. Each row shows its run's creation date from the bean, while
 * the activity and route names are the same on every row and are given once to the constructor.
 */
package com.dev.excercise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dev.excercise.R;
import com.dev.excercise.beanClasses.SubRouteListBean;

import java.util.ArrayList;

/**
 * The runs of one route: each run's date, with the activity and the route name.
 */
public class SubRouteListAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<SubRouteListBean> arrayList;
	/**
	 * Shared by every row, since all the listed runs belong to one activity and one route.
	 */
	private final String activityName, routeName;

	public SubRouteListAdapter(Context context, ArrayList<SubRouteListBean> arrayList, String activityName, String routeName) {
		this.context = context;
		this.arrayList = arrayList;
		this.activityName = activityName;
		this.routeName = routeName;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; all three texts are set again each time, so no old values
		// remain.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_route, parent, false);
		((TextView) convertView.findViewById(R.id.text_sub_date)).setText(arrayList.get(position).getCreated());
		((TextView) convertView.findViewById(R.id.text_sub_activity)).setText(activityName);
		((TextView) convertView.findViewById(R.id.text_sub_route)).setText(routeName);
		return convertView;
	}
}
