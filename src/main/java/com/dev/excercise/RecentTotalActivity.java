package com.dev.excercise;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.dev.excercise.baseClasses.BaseFragmentActivity;
import com.dev.excercise.baseClasses.Constants;
import com.dev.excercise.beanClasses.RouteTotalBean;
import com.dev.excercise.fragments.FragmentRecentTotalActivity;
import com.dev.excercise.utilities.ToastCustomClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows route totals grouped by header and turns the request-code-7 response into header and child
 * lists.
 */
public class RecentTotalActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		replaceFragement(FragmentRecentTotalActivity.newInstance(null), FragmentRecentTotalActivity.TAG);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void initControls(Bundle savedInstanceState) {

	}

	@Override
	protected void setValueOnUI() {


	}
	@Override
	protected Boolean callBackFromApi(Object object, Activity act,
									  int requstCode) {
		if (super.callBackFromApi(object, act, requstCode))
			commonCallBack(object, requstCode, act);
		return true;
	}

	@Override
	protected Boolean callBackFromApi(Object object, Fragment fragment,
									  int requstCode) {
		if (super.callBackFromApi(object, fragment, requstCode))
			commonCallBack(object, requstCode, fragment);
		return true;
	}

	private void commonCallBack(Object object, int requstCode, Object caller) {
		JSONObject jObject = (JSONObject) object;
		String message = jObject.optString("message");
		switch (requstCode) {
			// routes grouped under header keys
			case Constants.userLastDAta:
				if (jObject.optInt("dataFlow", Constants.NOT_FLOW) == Constants.FLOW) {
					try{

						// The response is an object whose keys become group headers; each key maps
						// to an array of routes.
						JSONObject json=jObject.optJSONObject("response");
						Log.i("recentriute", json.names().toString());

						List<String> headerList =	new ArrayList<String>();
						HashMap< String, List<RouteTotalBean>>	hashMap = new HashMap<String, List<RouteTotalBean>>();
						JSONArray jaray = json.names();
						// Reading index 0 throws on an empty response object, and the catch then
						// skips setAdapter, so nothing is shown.
						Log.e("recensecond", jaray.getString(0));

						// headerList follows json.names() order, while hashMap has no order, so
						// the adapter must look children up by header key.
						for (int j = 0; j < jaray.length(); j++) {
							headerList.add(jaray.get(j).toString());

							JSONArray finalarray=json.getJSONArray(jaray.getString(j));

							ArrayList<RouteTotalBean> arrayList=new ArrayList<RouteTotalBean>();
							System.out.println("ifinalnloop"+finalarray.length());
							for (int i = 0; i < finalarray.length(); i++) {
								System.out.println("ifinalnloop"+finalarray.length());
								RouteTotalBean route=new RouteTotalBean();
								JSONObject routeJson= finalarray.optJSONObject(i).optJSONObject("Route");

								route.setId(routeJson.optString("id"));
								route.setName(routeJson.optString("name"));
								route.setActivityId(routeJson.optString("activityId"));
								route.setActivityName(routeJson.optString("activity_title"));
								System.out.println("totalnamdee===="+routeJson.optString("name"));
								// The raw "Routedata" array is stored unparsed and may be null if
								// the field is missing.
								JSONArray jsonRouteArray=finalarray.optJSONObject(i).optJSONArray("Routedata");
								route.setArray(jsonRouteArray);

								arrayList.add(route);


							}

							hashMap.put(jaray.get(j).toString(), arrayList);
							System.out.println("nrecentsize===="+hashMap.size());
							System.out.println("headerlist===="+hashMap.toString());


						}

						((FragmentRecentTotalActivity) caller).setAdapter(headerList, hashMap);

					} catch (Exception e) {


					}
				}else{
					ToastCustomClass.showToast(this, message);
				}

				break;

			default:
				break;
		}
	}


}
