/*
 * Shows a heart rate taken from broadcasts and hands the latest reading back to the calling
 * activity. While the fragment is resumed, a CommonBroadcastReceiver is registered with the filter
 * from IntentFilterAll.makeGattUpdateIntentFilter and is given changeListener, whose callbacks
 * update the rate text and the heart images. heartValue is the state shared between that listener
 * and the button handler. It holds the last reading, or an empty string before any arrives.
 * restoreActionBar1 supplies heart_img from the custom action bar view, so it must run in
 * onCreateView before the receiver exists in onResume.
 */
package com.dev.excercise.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dev.excercise.HomeActivityDrawer;
import com.dev.excercise.R;
import com.dev.excercise.baseClasses.BaseFragment;
import com.dev.excercise.ble.ScanDevice;
import com.dev.excercise.service.CommonBroadcastReceiver;
import com.dev.excercise.service.IntentFilterAll;
import com.dev.excercise.utilities.UtilsClass;

public class FragmentRestHeartRate extends BaseFragment {
    public static String TAG = "Rest HeartRate";

    TextView heart_rate, idle;
    Button restButton;
    ImageView heart_center;
    ImageView heart_img;
    private CommonBroadcastReceiver cbr;
    /**
     * Stays empty until the first reading, so pressing the button early returns an empty "rate".
     */
    String heartValue = "";
    private ScanDevice scanDevice;


    public static FragmentRestHeartRate getInstance(Bundle args) {
        FragmentRestHeartRate fragment = new FragmentRestHeartRate();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_rating_feedback, null);
        initUi(view);
        restoreActionBar1(TAG, false, 1);
        setListener();
        setValueOnUi();
        enableBackButton();
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes the settings item without doing anything; every other item goes to the
        // superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.but_rate:
                // Returns the last reading to the host activity with result code 1 under the
                // "rate" extra, then closes it. For example, after a reading of "72" the caller
                // gets "72".
                Intent resultIntent = new Intent();
                resultIntent.putExtra("rate", heartValue);
                getActivity().setResult(1, resultIntent);
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void initUi(View view) {
        restButton = (Button) view.findViewById(R.id.but_rate);

        heart_rate = (TextView) view.findViewById(R.id.heart_rate);
        idle = (TextView) view.findViewById(R.id.idle);
        // heart_center is looked up by the layout id heart_img; the field named heart_img is a
        // different view, taken from the action bar in restoreActionBar1.
        heart_center = (ImageView) view.findViewById(R.id.heart_img);
    }

    @Override
    protected void setValueOnUi() {

        // A scan is started only when UtilsClass.IS_HEART_CONNECTED is false; otherwise no scanner
        // is created and scanDevice stays null.
        if (!UtilsClass.IS_HEART_CONNECTED)
            scanDevice = new ScanDevice(getActivity(), null, true);
    }

    @Override
    protected void setListener() {
        restButton.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressedListener() {
        return false;
    }

    /**
     * Invoked through cbr, which is registered only between onResume and onPause, when the views
     * from onCreateView and the action bar are already set.
     */
    CommonBroadcastReceiver.OnHeartValueChangeListener changeListener = new CommonBroadcastReceiver.OnHeartValueChangeListener() {
        @Override
        public void onHeartMeterValueChanged(String bpm) {
            // A null reading is taken as an empty one, so no "null" is shown or returned.
            if (bpm == null) bpm = "";
            Log.i("onHeartMeterValueChanged", bpm);
            // The text is set before the check, so an empty reading shows just "   /BPM". A
            // reading of "72" shows "72   /BPM" with the green heart, the center image shown and
            // the idle label hidden.
            heart_rate.setText(bpm + "   /BPM");
            heartValue = bpm;
            if (bpm == null || bpm.isEmpty()) {
                heart_img.setImageResource(R.drawable.heart_white);
                heart_center.setVisibility(View.INVISIBLE);
                idle.setVisibility(View.VISIBLE);
            } else {
                heart_img.setImageResource(R.drawable.heart_green);
                heart_center.setVisibility(View.VISIBLE);
                idle.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onHeartMeterStateChanged(int state) {
            // 1 = connected, 2 = disconnected
            switch (state) {
                case 1:
                    heart_img.setImageResource(R.drawable.heart_green);
                    heart_center.setVisibility(View.VISIBLE);
                    idle.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    heart_img.setImageResource(R.drawable.heart_white);
                    heart_center.setVisibility(View.INVISIBLE);
                    idle.setVisibility(View.VISIBLE);
                    break;
                // Any other state leaves the images and the idle label as they are.
                default:
                    break;
            }

        }

        @Override
        public void onHeartMeterDeviceNameAndAddress(String deviceName, String deviceAddress) {

        }
    };

    /**
     * Replaces the action bar title with a custom view holding the title, a home image and the
     * heart image kept in heart_img. With click 1, the home image opens HomeActivityDrawer with
     * FLAG_ACTIVITY_CLEAR_TOP; with removeSearch true, it is hidden.
     */
    @Override
    public void restoreActionBar1(String title, boolean removeSearch, int click) {
        ActionBar actionBar = getActionBar();
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        View mCustomView = mInflater.inflate(R.layout.actionbar_custom_view_edit_heart_rate, null);
        final TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.custom_text);
        final ImageView imageView = (ImageView) mCustomView.findViewById(R.id.custom_image);
        heart_img = (ImageView) mCustomView.findViewById(R.id.custom_heart);
        if (click == 1) {

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent in = new Intent(getActivity(), HomeActivityDrawer.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);

                }
            });
        }
        mTitleTextView.setText(title);
        if (removeSearch) {
            imageView.setVisibility(View.GONE);
        }

        mCustomView.setLayoutParams(params);
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //Register BroadcastReceiver
        cbr = new CommonBroadcastReceiver(getActivity(), changeListener);
        getActivity().registerReceiver(cbr, IntentFilterAll.makeGattUpdateIntentFilter());
    }

    @Override
    public void onPause() {
        super.onPause();
        //Unregister BroadcastReceiver
        try {
            // Any exception from unregistering, such as for a receiver that was never registered,
            // is swallowed so it does not escape onPause.
            getActivity().unregisterReceiver(cbr);
        } catch (Exception e) {

        }

    }

}
