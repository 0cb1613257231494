/*
 * Builds the request for each backend endpoint and passes it to the calling fragment's
 * serviceCaller, which performs the call and receives the response. Every method follows the same
 * path. It checks connectivity with UtilsClass, and only when online fills a parameter map with
 * the call's fields plus apiKey. It then calls serviceCaller with a one-element URL array and a
 * request code from Constants. When offline, plsStartInternet is shown instead and no request is
 * made. The methods acting for the signed-in user read the id stored under "userId" in
 * MySharedPreferences, and the class keeps no other state.
 */
package com.dev.excercise.networkTask;

import com.dev.excercise.baseClasses.BaseFragment;
import com.dev.excercise.baseClasses.Constants;
import com.dev.excercise.preference.MySharedPreferences;
import com.dev.excercise.utilities.UtilsClass;

import java.util.HashMap;

public class ApiManager implements URLsClass{
	private static ApiManager apiManager=null;
	/**
	 * Creates the shared instance on the first call and returns that same instance on every later
	 * call, so all callers use one helper that holds no per-request state.
	 */
	public static ApiManager getInstance() 
	{
		if(apiManager==null)
		{
			apiManager= new ApiManager();
		}
		return apiManager;
	}

	/**
	 * When online, both username and password are trimmed before sending, so surrounding spaces
	 * typed by the user are dropped; a null argument makes trim throw a NullPointerException
	 * before any request is made.
	 */
	public void getLogin(BaseFragment fragment,String username,String pass)
	{
		if(UtilsClass.isConnectingToInternet(fragment.getActivity()))
		{
			String[] urlsArr={"https://api.service.example/webservice/login_app?"}; 
			HashMap<String, String> params=new HashMap<String, String>();
			params.put("email", username.trim());
			params.put("pass", pass.trim());
			params.put("apiKey", "YOUR_API_KEY");
			// The request code identifies this request, so the fragment can tell which call a
			// response belongs to; each method uses its own code.
			fragment.serviceCaller(fragment, urlsArr, params, true,false, Constants.login, true);
		}
		else
		{
			// Offline branch: the user is prompted to turn on the connection and serviceCaller is
			// not called, so no response arrives for this request code.
			UtilsClass.plsStartInternet(fragment.getActivity());
		}
	}

	public void getForgotPasword(BaseFragment fragment,String emil)
	{
		if(UtilsClass.isConnectingToInternet(fragment.getActivity()))
		{
			String[] urlsArr={"https://api.service.example/webservice/forgotpass?"}; 
			HashMap<String, String> params=new HashMap<String, String>();
			// Unlike getLogin, the email is sent untrimmed.
			params.put("email", emil);
			params.put("apiKey", "YOUR_API_KEY");
			fragment.serviceCaller(fragment, urlsArr, params, true,false, Constants.forgetPass, true);
		}
		else
		{
			UtilsClass.plsStartInternet(fragment.getActivity());
		}
	}
	
	public void getuserProfile(BaseFragment fragment)
	{
		if(UtilsClass.isConnectingToInternet(fragment.getActivity()))
		{
			String[] urlsArr={"https://api.service.example/webservice/user_profile?"}; 
			HashMap<String, String> params=new HashMap<String, String>();
			// If no user id has been stored, an empty string is sent.
			params.put("userId", MySharedPreferences.getInstance().getString(fragment.getActivity(), "userId", ""));
			params.put("apiKey", "YOUR_API_KEY");
			fragment.serviceCaller(fragment, urlsArr, params, true,false, Constants.userProfile, true);
		}
		else
		{
			UtilsClass.plsStartInternet(fragment.getActivity());
		}
	}


	/**
	 * Maps its short argument names onto the server's fields: heift to height_ft, heinch to
	 * height_in, bikweigt to bike_weight and hertrte to heartRate. Values are sent as given,
	 * without trimming or checks.
	 */
	public void getuserProfileEdit(BaseFragment fragment,String age,String heift,String heinch,String weight,String bikweigt,String hertrte)
	{
		if(UtilsClass.isConnectingToInternet(fragment.getActivity()))
		{
			String[] urlsArr={"https://api.service.example/webservice/ProfileUpdate?"}; 
			HashMap<String, String> params=new HashMap<String, String>();
			// This endpoint takes the user id as userID, with a capital D, unlike user_profile's
			// userId; the value still comes from the stored userId key.
			params.put("userID", MySharedPreferences.getInstance().getString(fragment.getActivity(), "userId", ""));
			params.put("height_ft",heift);
			params.put("height_in", heinch);
			params.put("weight",weight);
			params.put("heartRate",hertrte);
			params.put("age", age);
			params.put("bike_weight",bikweigt);
			params.put("apiKey", "YOUR_API_KEY");
			fragment.serviceCaller(fragment, urlsArr, params, true,false, Constants.userProfileEdit, true);
		}
		else
		{
			UtilsClass.plsStartInternet(fragment.getActivity());
		}
	}
	
	

	public void getuserActivity(BaseFragment fragment)
	{
		if(UtilsClass.isConnectingToInternet(fragment.getActivity()))
		{
			String[] urlsArr={"https://api.service.example/webservice/activity_list?"}; 
			HashMap<String, String> params=new HashMap<String, String>();
			// Falls back to "0" when no user id is stored, where the other methods fall back to an
			// empty string.
			params.put("userId",  MySharedPreferences.getInstance().getString(fragment.getActivity(), "userId", "0"));
			params.put("apiKey", "YOUR_API_KEY");
			fragment.serviceCaller(fragment, urlsArr, params, true,false, Constants.userActivity, true);
		}
		else
		{
			UtilsClass.plsStartInternet(fragment.getActivity());
		}
	}
	
	/**
	 * Asks for the routes of one activity, sending the caller's activity id together with the
	 * stored user id.
	 */
	public void getuserGetRouteList(BaseFragment fragment,String iD)
	{
		if(UtilsClass.isConnectingToInternet(fragment.getActivity()))
		{
			String[] urlsArr={"https://api.service.example/webservice/route_list?"}; 
			HashMap<String, String> params=new HashMap<String, String>();
			params.put("userID",  MySharedPreferences.getInstance().getString(fragment.getActivity(), "userId", ""));
			params.put("ActivityId",  iD);
			params.put("apiKey", "YOUR_API_KEY");
			fragment.serviceCaller(fragment, urlsArr, params, true,false, Constants.userRouteList, true);
		}
		else
		{
			UtilsClass.plsStartInternet(fragment.getActivity());
		}
	}
	
	

	/**
	 * Sends only the route id and apiKey; no user id goes with this request.
	 */
	public void getuserGetSubRouteList(BaseFragment fragment,String iD)
	{
		if(UtilsClass.isConnectingToInternet(fragment.getActivity()))
		{
			String[] urlsArr={"https://api.service.example/webservice/getRoute?"}; 
			HashMap<String, String> params=new HashMap<String, String>();
			params.put("RouteId",  iD);
			params.put("apiKey", "YOUR_API_KEY");
			fragment.serviceCaller(fragment, urlsArr, params, true,false, Constants.userSubRouteList, true);
		}
		else
		{
			UtilsClass.plsStartInternet(fragment.getActivity());
		}
	}
	
	

	public void getuserRecentActivity(BaseFragment fragment)
	{
		if(UtilsClass.isConnectingToInternet(fragment.getActivity()))
		{
			String[] urlsArr={"https://api.service.example/webservice/get_maxResult?"}; 
			HashMap<String, String> params=new HashMap<String, String>();
			params.put("userId",  MySharedPreferences.getInstance().getString(fragment.getActivity(), "userId", ""));
			params.put("apiKey", "YOUR_API_KEY");
			fragment.serviceCaller(fragment, urlsArr, params, true,false, Constants.userSubRecentActivity, true);
		}
		else
		{
			UtilsClass.plsStartInternet(fragment.getActivity());
		}
	}
	
	
	public void getuserLAstDAta(BaseFragment fragment)
	{
		if(UtilsClass.isConnectingToInternet(fragment.getActivity()))
		{
			String[] urlsArr={"https://api.service.example/webservice/last_activity_data?"}; 
			HashMap<String, String> params=new HashMap<String, String>();
			params.put("userId", MySharedPreferences.getInstance().getString(fragment.getActivity(), "userId", ""));
			params.put("apiKey", "YOUR_API_KEY");
			fragment.serviceCaller(fragment, urlsArr, params, true,false, Constants.userLastDAta, true);
		}
		else
		{
			UtilsClass.plsStartInternet(fragment.getActivity());
		}
	}
	
	
	
	public void getSaveRoute(BaseFragment fragment,String save)
	{
		if(UtilsClass.isConnectingToInternet(fragment.getActivity()))
		{
			String[] urlsArr={"https://api.service.example/webservice/SaveRoute?"}; 
			HashMap<String, String> params=new HashMap<String, String>();
			// The data string is sent as given; its format is set by the caller.
			params.put("datastring", save);
			params.put("apiKey", "YOUR_API_KEY");
			fragment.serviceCaller(fragment, urlsArr, params, true,false, Constants.userSaveDAta, true);
		}
		else
		{
			UtilsClass.plsStartInternet(fragment.getActivity());
		}
	}
	
	
	public void saveThirtyMinData(BaseFragment fragment,String save)
	{
		if(UtilsClass.isConnectingToInternet(fragment.getActivity()))
		{
			// Same endpoint and parameters as getSaveRoute; only the request code differs,
			// so the response handler can tell the two apart.
			String[] urlsArr={"https://api.service.example/webservice/SaveRoute?"}; 
			HashMap<String, String> params=new HashMap<String, String>();
			params.put("datastring", save);
			params.put("apiKey", "YOUR_API_KEY");
			fragment.serviceCaller(fragment, urlsArr, params, true,false, Constants.userThirtyMinDAta, true);
		}
		else
		{
			UtilsClass.plsStartInternet(fragment.getActivity());
		}
	}
	


}
