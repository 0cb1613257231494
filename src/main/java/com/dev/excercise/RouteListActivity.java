/*
 * Hosts the route list fragment and turns the server's replies into its data: request
 * userRouteList yields RouteListBean objects built from each element's "Route" object, and request
 * userSubRouteList passes on the raw runs array. A missing reply is reported by the base class,
 * and a reply not marked as flowing shows its message as a toast.
 */
package com.dev.excercise;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dev.excercise.baseClasses.BaseFragmentActivity;
import com.dev.excercise.baseClasses.Constants;
import com.dev.excercise.beanClasses.RouteListBean;
import com.dev.excercise.fragments.FragmentRouteList;
import com.dev.excercise.utilities.ToastCustomClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The routes of one activity type (request 4) and a route's saved runs (request 5); from here the
 * workout starts.
 */
public class RouteListActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		replaceFragement(FragmentRouteList.getInstance(getIntent().getExtras()), FragmentRouteList.TAG);
	}

	@Override
	protected Boolean callBackFromApi(Object object, Fragment fragment, int requstCode) {
		// The base class has already told the user that the server could not be reached.
		if (!super.callBackFromApi(object, fragment, requstCode))
			return true;
		JSONObject jObject = (JSONObject) object;
		if (jObject.optInt("dataFlow", Constants.NOT_FLOW) != Constants.FLOW) {
			ToastCustomClass.showToast(this, jObject.optString("message"));
			return true;
		}
		JSONArray response = jObject.optJSONArray("response");
		switch (requstCode) {
		// routes of the activity
		case Constants.userRouteList:
			ArrayList<RouteListBean> routes = new ArrayList<RouteListBean>();
			// The null check ends the loop at once when the reply has no "response" array, so the
			// fragment gets an empty list.
			for (int i = 0; response != null && i < response.length(); i++) {
				JSONObject route = response.optJSONObject(i).optJSONObject("Route");
				RouteListBean bean = new RouteListBean();
				bean.setId(route.optString("id"));
				bean.setName(route.optString("name"));
				routes.add(bean);
			}
			((FragmentRouteList) fragment).setAdapter(routes);
			break;
		// saved runs of the chosen route
		case Constants.userSubRouteList:
			((FragmentRouteList) fragment).setRuns(response != null ? response : new JSONArray());
			break;
		default:
			break;
		}
		return true;
	}
}
