/*
 * Shows recent activities as an expandable list in which each group name maps to its child
 * records, and opens RecentTotalSubActivity for a tapped child. onCreateView builds empty
 * containers in initUi, then asks ApiManager for the data, which arrives through setAdapter.
 * parentLoist and childList are shared between setAdapter and the child click listener, so a click
 * reads the data passed in most recently.
 */
package com.dev.excercise.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dev.excercise.R;
import com.dev.excercise.RecentTotalSubActivity;
import com.dev.excercise.adapter.ExpandableListAdapter;
import com.dev.excercise.baseClasses.BaseFragment;
import com.dev.excercise.beanClasses.RouteTotalBean;
import com.dev.excercise.networkTask.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentRecentTotalActivity extends BaseFragment {
    public static String TAG = "Recent Activity List";
    public static FragmentRecentTotalActivity newInstance(Bundle bundle) {
        FragmentRecentTotalActivity myFragment = new FragmentRecentTotalActivity();
        if (bundle != null)
            myFragment.setArguments(bundle);
        return myFragment;
    }
    ExpandableListView listView;
    /**
     * Keyed by the group names held in parentLoist. Every name there needs an entry, because the
     * click handler looks up children by that name.
     */
    HashMap<String, List<RouteTotalBean>> childList;
    List<String> parentLoist;
    ExpandableListAdapter adapter;
    Button routeButton;
    TextView titleUnderline;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, null);
        enableBackButton();
        restoreActionBar(TAG, false, 1);
        initUi(view);
        setListener();
        callingServiceLastData();

        return view;
    }

    private void callingServiceLastData() {
        ApiManager.getInstance().getuserLAstDAta(this);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initUi(View view) {
        parentLoist = new ArrayList<String>();
        childList = new HashMap<>();
        listView = (ExpandableListView) view.findViewById(R.id.listfav);
        routeButton = (Button) view.findViewById(R.id.but_titleroute);
        titleUnderline = (TextView) view.findViewById(R.id.text_routetitle);
        // The route button and title line of the shared layout are hidden on this screen.
        routeButton.setVisibility(View.GONE);
        titleUnderline.setVisibility(View.GONE);
        // Both indexes are resolved the same way: the group position picks a name from
        // parentLoist, and that name is the key into childList. For example, group 1, child 0 is
        // the first record under the second name.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                System.out.println("value========" + childList.get(parentLoist.get(groupPosition)).get(childPosition).getArray().toString());
                Intent i_next = new Intent(getActivity(), RecentTotalSubActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("activityID", childList.get(parentLoist.get(groupPosition)).get(childPosition).getActivityId());
                bundle.putString("activityName", childList.get(parentLoist.get(groupPosition)).get(childPosition).getActivityName());
                bundle.putString("routeName", childList.get(parentLoist.get(groupPosition)).get(childPosition).getName());
                // The child's array is passed in its string form under "nextvalue".
                bundle.putString("nextvalue", childList.get(parentLoist.get(groupPosition)).get(childPosition).getArray().toString());
                i_next.putExtras(bundle);

                startActivity(i_next);
                // Returns false, so the click counts as not handled, after the activity has
                // already been started.
                return false;
            }
        });

        }

    @Override
    protected void setValueOnUi() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public boolean onBackPressedListener() {
        return false;
    }

    public void setAdapter(List<String> strings, HashMap<String, List<RouteTotalBean>> childHAshMap) {
        // Keeps the caller's list and map by reference and builds a new adapter on them. listView
        // must already exist, so this must come after onCreateView.
        parentLoist = strings;
        childList = childHAshMap;
        adapter = new ExpandableListAdapter(getActivity(), parentLoist, childList);
        listView.setAdapter(adapter);


    }
}
