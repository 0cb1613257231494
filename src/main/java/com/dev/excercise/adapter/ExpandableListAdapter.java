/*
 * Adapts a list of header strings and a map from each header to its routes for an expandable list.
 * Each group is one header, and its children are the routes stored under that header's key. Group
 * views show the header text and child views show the route's name; both reuse a recycled view
 * when one is passed in.
 */
package com.dev.excercise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dev.excercise.R;
import com.dev.excercise.beanClasses.RouteTotalBean;

import java.util.HashMap;
import java.util.List;

/**
 * Headers with their routes below them; the routes are looked up by header key.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final List<String> headerList;
	/**
	 * Keyed by the same strings as headerList; a header with no entry has no children.
	 */
	private final HashMap<String, List<RouteTotalBean>> childList;

	public ExpandableListAdapter(Context context, List<String> headerList, HashMap<String, List<RouteTotalBean>> childList) {
		this.context = context;
		this.headerList = headerList;
		this.childList = childList;
	}

	@Override
	public int getGroupCount() {
		return headerList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<RouteTotalBean> children = childList.get(headerList.get(groupPosition));
		// A header that is missing from the map counts as zero children instead of throwing.
		return children == null ? 0 : children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return headerList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The position indexes first into headerList, then into the list the map holds for that
		// header.
		return childList.get(headerList.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// The ids are plain positions, which shift when the lists change, so they are reported as
		// unstable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_header, parent, false);
		((TextView) convertView.findViewById(R.id.text_header)).setText(headerList.get(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_route, parent, false);
		RouteTotalBean bean = (RouteTotalBean) getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.text_route)).setText(bean.getName());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
