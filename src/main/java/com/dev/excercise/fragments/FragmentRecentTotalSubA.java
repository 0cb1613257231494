/*
 * Shows a list built from the JSON array in the "nextvalue" argument and opens a SubRouteDetail
 * screen for the tapped row. onCreate copies the arguments into fields. onCreateView then finds
 * the list view, wires the click listener and parses the array into SubRouteListBean objects that
 * back a SubRouteListAdapter. The same arrayList backs the adapter and is indexed by onItemClick,
 * so a row position maps straight to its bean. initUi must run before setListener and
 * setValueOnUi, since both use listView.
 */
package com.dev.excercise.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dev.excercise.R;
import com.dev.excercise.SubRouteDetail;
import com.dev.excercise.adapter.SubRouteListAdapter;
import com.dev.excercise.baseClasses.BaseFragment;
import com.dev.excercise.beanClasses.SubRouteListBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentRecentTotalSubA extends BaseFragment implements AdapterView.OnItemClickListener {
    public static String TAG = "Sub Activity";

    ListView listView;

    SubRouteListAdapter adapter;

    /**
     * Each instance reads these from its own arguments in onCreate.
     */
    String recive, routeName, activityID, activityNmae;
    ArrayList<SubRouteListBean> arrayList;

    /**
     * Creates the fragment; with null args no arguments are set, so onCreate leaves every field
     * null.
     */
    public static FragmentRecentTotalSubA getInstance(Bundle args) {
        FragmentRecentTotalSubA fragment = new FragmentRecentTotalSubA();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            recive = args.getString("nextvalue");
            activityID = args.getString("activityID");
            activityNmae = args.getString("activityName");
            routeName = args.getString("routeName");
            System.out.println("recsub=====" + recive.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recent_total_sub, null);
        initUi(view);
        setListener();
        enableBackButton();
        restoreActionBar(TAG, false, 1);
        setValueOnUi();
        return view;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void initUi(View view) {
        listView = (ListView) view.findViewById(R.id.listsubR);


    }

    @Override
    protected void setValueOnUi() {
        try {
            // The list is recreated on each call, so rows never build up across calls. If recive
            // is not valid JSON, the catch below leaves the list empty and the adapter still gets
            // that empty list.
            arrayList = new ArrayList<>();

            JSONArray jsonarray = new JSONArray(recive);
            if (jsonarray != null) {

                for (int i = 0; i < jsonarray.length(); i++) {
                    SubRouteListBean run = new SubRouteListBean();
                    // optString yields an empty string when "id" or "created" is absent, so the
                    // row is still added.
                    run.setId(jsonarray.optJSONObject(i).optString("id"));
                    run.setCreated(jsonarray.optJSONObject(i).optString("created"));
                    System.out.println("subid======" + jsonarray.optJSONObject(i).optString("created"));

                    // The "avg_calc_result" object may be null; onItemClick then sends the text
                    // "null", and the detail screen shows no figures.
                    JSONObject avg = jsonarray.optJSONObject(i).optJSONObject("avg_calc_result");
                    run.setObject(avg);

                    System.out.println("insubrouteavg====" + avg);

                    // The "data" array is stored on the bean as given; optJSONArray returns null
                    // when it is absent or not an array.
                    JSONArray dataArray = jsonarray.optJSONObject(i).optJSONArray("data");
                    run.setArray(dataArray);


                    arrayList.add(run);
                    System.out.println("nearbysize====" + arrayList.size());
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new SubRouteListAdapter(getActivity(), arrayList, activityNmae, routeName);
        listView.setAdapter(adapter);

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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent in = new Intent(getActivity(), SubRouteDetail.class);
        // Sends the row's avg_calc_result as text under "Object" and "valur", the key names
        // FragmentResult reads from its arguments. There, any "valur" other than "1", such as this
        // "0", leaves the map shown.
        in.putExtra("Object", String.valueOf(arrayList.get(position).getObject()));
        in.putExtra("nameofACTIVITY", activityID);
        in.putExtra("valur", "0");
        startActivity(in);
    }
}
