/*
 * Shows summary figures for the user's recent activity, plus a button that opens
 * RecentTotalActivity. For signed-in users, onCreateView asks ApiManager for the figures, which
 * come back through setAdapter. When the "Guest" preference is true, no request is made and the
 * button is hidden, so the text views keep whatever the layout gives them.
 */
package com.dev.excercise.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dev.excercise.R;
import com.dev.excercise.RecentTotalActivity;
import com.dev.excercise.baseClasses.BaseFragment;
import com.dev.excercise.networkTask.ApiManager;
import com.dev.excercise.preference.MySharedPreferences;
import com.dev.excercise.utilities.UtilsClass;

public class FragmentRecentActivity extends BaseFragment  {
    public static String TAG = "Recent Activity";

    /**
     * Sets the bundle as the fragment's arguments only when it is non-null.
     */
    public static FragmentRecentActivity newInstance(Bundle bundle) {
        FragmentRecentActivity myFragment = new FragmentRecentActivity();
        if (bundle != null)
            myFragment.setArguments(bundle);
        return myFragment;
    }
    GridView gridView;
    TextView Distance, caloRies, Duration, Pace, Score, Climb;
    Button rectActivity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent, null);
        restoreActionBar(TAG, false, 1);
        initUi(view);
        setListener();
        // The "Guest" flag defaults to false, so a missing preference counts as a signed-in user
        // and the request is sent.
        if (!MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false)) {
            callserviceRecentACtivity();
        }

        return view;
    }


    private void callserviceRecentACtivity() {
        ApiManager.getInstance().getuserRecentActivity(this);
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {

            // The settings item is reported as handled without any action.
            case R.id.action_settings:
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Only this button is given this fragment as its click listener, in setListener. The
            // activity starts with null extras.
            case R.id.but_RecAc:
                startMyActivity(RecentTotalActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initUi(View view) {
        rectActivity = (Button) view.findViewById(R.id.but_RecAc);
        Distance = (TextView) view.findViewById(R.id.text_recentdis);
        caloRies = (TextView) view.findViewById(R.id.text_recentcal);
        Duration = (TextView) view.findViewById(R.id.text_recentdur);
        Pace = (TextView) view.findViewById(R.id.text_recentpace);
        Score = (TextView) view.findViewById(R.id.text_recentsco);
        Climb = (TextView) view.findViewById(R.id.text_recentclimb);
        // Hidden for guests, though setListener still attaches its click listener.
        if (MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false)) {
            rectActivity.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setValueOnUi() {

    }

    @Override
    protected void setListener() {
        rectActivity.setOnClickListener(this);

    }

    @Override
    public boolean onBackPressedListener() {
        return false;
    }

    /**
     * Callback from ApiManager; the duration is shown without formatting.
     */
    public void setAdapter(String avgPace, String distance, String duration, String climb, String score, String calories) {

        // Five of the six values go through UtilsClass.getDecimalFormatValueTHREE. The text views
        // come from initUi, so this callback must arrive after onCreateView.
        Distance.setText(UtilsClass.getDecimalFormatValueTHREE(distance));
        caloRies.setText(UtilsClass.getDecimalFormatValueTHREE(calories));
        Duration.setText(duration);
        Pace.setText(UtilsClass.getDecimalFormatValueTHREE(avgPace));
        Score.setText(UtilsClass.getDecimalFormatValueTHREE(score));
        Climb.setText(UtilsClass.getDecimalFormatValueTHREE(climb));

    }
}
