/*
 * Lists the user's activities in a grid and opens RouteListActivity for the one tapped.
 * onCreateView first runs initUi, which also reads the first stored record through DBHelper and,
 * when online, uploads it as JSON through getSaveRoute. It then asks ApiManager for the activity
 * list, which arrives later through setAdapter and is cached with MySharedPreferences; offline,
 * the cached list is shown instead. arrayList is shared by the list setup and onItemClick, so a
 * tap reads from whichever list was last shown.
 */
package com.dev.excercise.fragments;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dev.excercise.R;
import com.dev.excercise.RouteListActivity;
import com.dev.excercise.adapter.MyNotificationAdapter;
import com.dev.excercise.baseClasses.BaseFragment;
import com.dev.excercise.beanClasses.HomeActivityBean;
import com.dev.excercise.beanClasses.OfflineSaveDataBean;
import com.dev.excercise.db.DBHelper;
import com.dev.excercise.networkTask.ApiManager;
import com.dev.excercise.preference.MySharedPreferences;
import com.dev.excercise.utilities.UtilsClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentHomeNotification extends BaseFragment implements AdapterView.OnItemClickListener {

    public static String TAG = "Activities";
    private GridView listView;
    MyNotificationAdapter adapter;
    private ArrayList<HomeActivityBean> arrayList;

    /**
     * Sets the bundle as the fragment's arguments only when it is non-null.
     */
    public static FragmentHomeNotification getInstance(Bundle bundle) {
        FragmentHomeNotification myFragment = new FragmentHomeNotification();
        if (bundle != null)
            myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_notification, null);
        initUi(view);
        restoreActionBar(TAG, false, 0);
        setListener();
        // Runs after initUi and setListener, so listView exists and already has its click listener
        // when a result is set.
        serviceGetNotification();
        return view;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void serviceGetNotification() {
        // Online, the request is sent and the grid is filled later by setAdapter. Offline, the
        // list that setAdapter last saved to preferences is used.
        if (UtilsClass.isConnectingToInternet(getActivity())) {
            ApiManager.getInstance().getuserActivity(this);
        } else
            try {
                arrayList = MySharedPreferences.getArrayList();
                // Null means no list has been cached yet, so the user is asked to turn on the
                // internet and the grid stays empty.
                if (arrayList == null) {
                    UtilsClass.plsStartInternet(getActivity());
                } else {
                    adapter = new MyNotificationAdapter(getActivity(), arrayList);
                    listView.setAdapter(adapter);
                }
            } catch (NullPointerException nulPointrre) {
                nulPointrre.printStackTrace();
            }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initUi(View view) {
        listView = (GridView) view.findViewById(R.id.list_view);

        // Starts as an empty list so onItemClick has a list before any data arrives.
        arrayList = new ArrayList<>();

        //----offlinSave data

         DBHelper dbHelper;
         SQLiteDatabase db;
         ArrayList<OfflineSaveDataBean> arrayListBeanpost;
        dbHelper = new DBHelper(getActivity());
        // gets the database in write mode
        db = dbHelper.getWritableDatabase();


        // Only the first returned record is used below, and the helper is closed right after the
        // read.
        arrayListBeanpost = dbHelper.readFromDatabaseSecond(db);
        dbHelper.close();
        System.out.println("size of arrayinactivity============" + arrayListBeanpost.toString());
        if (arrayListBeanpost != null &&arrayListBeanpost.size()>0) {
            try {
                // The JSON keys follow the stored record's getters. The stored data string is
                // parsed back into a JSONArray so it is sent nested rather than as text; for
                // example, a stored "[1,2]" becomes a two-element array under "data".
                JSONObject jsonObject = new JSONObject();
                JSONArray dataArray = new JSONArray(arrayListBeanpost.get(0).getDataarray());
                jsonObject.put("status", arrayListBeanpost.get(0).getStatus());
                jsonObject.put("userid", arrayListBeanpost.get(0).getUserwind());
                jsonObject.put("activityid", arrayListBeanpost.get(0).getActivityid());
                jsonObject.put("routeid", arrayListBeanpost.get(0).getRouteid());
                jsonObject.put("routename", arrayListBeanpost.get(0).getRoutename());
                jsonObject.put("Altitudesealevel", arrayListBeanpost.get(0).getAltitudesealevel());
                jsonObject.put("starttime", arrayListBeanpost.get(0).getStarttime());
                jsonObject.put("endtime", arrayListBeanpost.get(0).getEndtime());
                jsonObject.put("start_gmt", arrayListBeanpost.get(0).getStart_gmt());
                jsonObject.put("end_gmt", arrayListBeanpost.get(0).getEnd_gmt());
                jsonObject.put("suntype", arrayListBeanpost.get(0).getSuntype());
                jsonObject.put("currenttemp", arrayListBeanpost.get(0).getCurrenttemp());
                jsonObject.put("googleWindDeg", arrayListBeanpost.get(0).getGoogleWindDeg());
                jsonObject.put("googleWindSpeed", arrayListBeanpost.get(0).getGoogleWindSpeed());
                jsonObject.put("googleCloudsValue", arrayListBeanpost.get(0).getGoogleCloudsValue());
                jsonObject.put("googleWeatherIcon", arrayListBeanpost.get(0).getGoogleWeatherIcon());
                jsonObject.put("googleWeatherType", arrayListBeanpost.get(0).getGoogleWeatherType());
                jsonObject.put("data", dataArray);
                // The upload happens only when online; offline, nothing is sent here.
                if (UtilsClass.isConnectingToInternet(getActivity())) {
                    ApiManager.getInstance().getSaveRoute(this, jsonObject.toString()); //-------------------after internet
                }

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void setValueOnUi() {

    }


    @Override
    protected void setListener() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public boolean onBackPressedListener() {
        return false;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped item's id goes into the extras twice, under "Activity" and "ActivityID", and
        // is also stored in preferences as "ActivityId". position indexes arrayList, so arrayList
        // must be the same list the adapter shows.
        Bundle bundle = new Bundle();
        bundle.putString("Activity", arrayList.get(position).getId());
        MySharedPreferences.getInstance().putStringKeyValue(getActivity(), "ActivityId", arrayList.get(position).getId());
        bundle.putString("Activitytitle", arrayList.get(position).getTitle());
        bundle.putString("ActivityID", arrayList.get(position).getId());
        Intent i_getActivityIdFromRoutList = new Intent(getActivity(), RouteListActivity.class);
        i_getActivityIdFromRoutList.putExtras(bundle);
        startActivity(i_getActivityIdFromRoutList);

    }
    /**
     * Called with the server's list. It replaces arrayList, caches the list in MySharedPreferences
     * for the offline path, and rebuilds the adapter. listView must already exist, so this must
     * not run before onCreateView.
     */
    public void setAdapter(ArrayList<HomeActivityBean> arrayList) {
        System.out.println("in fragmentcativity" + arrayList.size());
        this.arrayList = arrayList;
        MySharedPreferences.setArrayList(this.arrayList);
        adapter = new MyNotificationAdapter(getActivity(), arrayList);
        listView.setAdapter(adapter);

    }
}
