/*
 * Runs a live workout screen. GPS fixes drive distance and current pace, wind sensor observations
 * fill the wind, temperature and humidity fields, and heart-rate broadcasts fill the heart panel
 * and zone. A sampler running every 30 seconds averages the wind and heart readings gathered since
 * the last sample and stores one row in the local database. Stopping asks for confirmation and, if
 * none is stored, a route name. After a countdown it sends all rows with times and parsed weather
 * as one JSON payload, or keeps that payload as an offline record. newInstance must run first,
 * since initUi reads the static activity id and target pace it sets.
 */
package com.dev.excercise.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;

import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dev.excercise.BlankResultActivity;
import com.dev.excercise.DialogRouteName;
import com.dev.excercise.GuestResultActivity;
import com.dev.excercise.MyApplication;
import com.dev.excercise.R;
import com.dev.excercise.ResultActivity;
import com.dev.excercise.baseClasses.BaseFragment;
import com.dev.excercise.baseClasses.Constants;
import com.dev.excercise.beanClasses.MyWindFitBean;
import com.dev.excercise.beanClasses.OfflineSaveDataBean;
import com.dev.excercise.beanClasses.RouteListBean;
import com.dev.excercise.ble.ScanDevice;
import com.dev.excercise.db.DBHelper;
import com.dev.excercise.networkTask.ApiManager;
import com.dev.excercise.preference.MySharedPreferences;
import com.dev.excercise.service.CommonBroadcastReceiver;
import com.dev.excercise.service.ElevationService;
import com.dev.excercise.service.IntentFilterAll;
import com.dev.excercise.service.WeatherService;
import com.dev.excercise.utilities.GPSAccuracy;
import com.dev.excercise.utilities.GpsTraker;
import com.dev.excercise.utilities.UtilsClass;
import com.weatherflow.weatherstationsdk.WeatherStationSDK;
import com.weatherflow.weatherstationsdk.model.WeatherStationObservation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives wind observations and sensor state through WeatherStationSDK.OnValueChangedListener.
 * onClick, initUi, setValueOnUi, setListener and restoreActionBar1 are overrides of hooks from
 * BaseFragment or the interfaces it brings in.
 */
public class FragmentMyWindFit extends BaseFragment implements WeatherStationSDK.OnValueChangedListener {

    public static String TAG = "MyWindFit";
    /**
     * Route list received in newInstance and passed unchanged to DialogRouteName when the user
     * must name the route. Because it is static, it keeps the last value set by any instance.
     */
    static ArrayList<RouteListBean> arrayListsend = new ArrayList<>();
    /**
     * Set to true by the GPS listener once a fix with a non-zero latitude arrives. Nothing here
     * resets it.
     */
    public static boolean elevationLoop = false;
    /**
     * Weather response text. When it is non-empty, callingServiceCalculation parses it as JSON and
     * reads main.temp, wind.deg, wind.speed, clouds.all and the first weather entry's icon and
     * main. An empty or null value sends blank weather fields.
     */
    public static String weathorTemp = "";
    /**
     * Elevation value stored as each sample's incline. It stays "0" until something else writes
     * it.
     */
    public static String googleElevation = "0";
    /**
     * Elevation of the previous sample. addinfOnDatabase stores it and then replaces it with
     * googleElevation, so the next sample gets this one's value.
     */
    public static String oldelevation = "0";

    /**
     * Latest GPS coordinates, written by the location listener and read by the elevation loop and
     * by each stored sample. They stay 0.0 until the first fix.
     */
    static double LAT=0.0;
    static double LONG=0.0;
    /**
     * Unit preference, read in initUi. "1" selects kilometres (km, min/km, km/hr, Celsius); any
     * other value selects miles and Fahrenheit.
     */
    static String IsUNIT;
    String curTime;
    TextView windIncline;
    ImageView network_iamge, wind_iamge, heart_img;
    TextView windHumidity, windTemp, windSpeed;
    Button mywindStop, mywindPause, mywindrestart;
    TextView windDistance, windcurntPace, windtargetPace;
    double distanceCurent;
    ArrayList<MyWindFitBean> arrayList;
    private ScheduledExecutorService ses;
    private ScheduledExecutorService elevationExecutor;
    private ScheduledExecutorService sampleExecutor;
    private ScheduledExecutorService thirtymin;
    private Location locationEle;
    JSONArray jsonArray;
    JSONObject sendObject;
    SQLiteDatabase database;
    DBHelper dbHelper;
    private boolean statusOfGPS = false;
    GpsTraker gpsTraker;
    Location locationC;
    WeatherStationObservation windObjewct;
    private LocationManager manager;
    TextView windVarince;
    double paceFinal;
    double ALTITUDE = 0.0;
    /**
     * Current pace in decimal minutes per km or mile for running and walking, or current speed in
     * km/hr or mph for other activities. It is set by the two getCurrentPace methods and read by
     * addinfOnDatabase.
     */
    double pace;
    String totalSec, totalMIN, totalHOURS;
    private CommonBroadcastReceiver cbr;
    private ScanDevice scanDevice;
    int changeHearRate = 0;
    TextView heartValue, heartZoneValue;
    /**
     * Previous GPS fix. Each new fix measures distance from it and then replaces it, so the pace
     * methods read speed from the most recent fix.
     */
    private Location locationA=null;
    String elevationFinal;
    /**
     * True until the first fix arrives. That first fix only seeds locationA and adds no distance.
     */
    private boolean locationFlage = true;
    String staTUS;
    LinearLayout layhetrat, lin4;
    /**
     * While true, distance, wind and heart sums stop growing, pace and variance show 0, and the
     * sampler stores nothing. It is set by pause and by saving, and cleared by restart and by the
     * stop button's decline.
     */
    private boolean isPause = false;
    private int heartMeterState;
    Chronometer timer;
    TextView typeofactivtyText, typeDistance, typeTarget, typeVariance;
    double paceVariance = 0;
    TextView titleTargetPace;
    long difLoctime = 0;
    /**
     * Number of wind observations received while not paused since the last stored sample. It is
     * the divisor for the wind average in addinfOnDatabase, which resets it to 0.
     */
    private int divideValue = 0;
    final long timeInterval = 30000;
    long resumeTime;

    private ProgressDialog progessforresult;

    /**
     * Chronometer base minus the elapsed-realtime clock at the moment the chronometer stopped,
     * which is the negative of the shown elapsed time. Adding it to the clock on restart makes the
     * chronometer resume from the same reading.
     */
    long timeWhenStopped;
    double targetcalculation;
    public static  String nameActivity;
    /**
     * Target pace text from the arguments. "0" means no target: the field shows "NA", 0 is stored
     * for target and variance, and variance updates are skipped.
     */
    static String TARGRETPACE;
    /**
     * Sum of wind speeds in m/s since the last stored sample, each rounded by
     * getDecimalFormatValue. It is divided by divideValue to give the stored wind average.
     */
    double increment = 0;
    /**
     * Sum of the same readings converted to mph, added only when the unit is not "1". It is logged
     * and reset but not stored.
     */
    double increment1 = 0;
    TextView goneText;
    /**
     * Distance in miles at the previous stored sample. Each row stores it beside the current
     * distance.
     */
    private String olddistance = "0";
    /**
     * Sum of heart readings since the last stored sample. heartDivide counts them, and
     * addinfOnDatabase turns both into an integer average and resets them.
     */
    int heartRateSum = 0;
    int index = 0;
    int indexheart = 0,heartDivide=0,sendRuntime=0;
    /**
     * Wind speeds in mph for the current interval, placed at the position given by index. Both are
     * cleared when a sample with at least one wind reading is stored.
     */
    ArrayList<Double> avgspeed = new ArrayList<>();
    /**
     * Heart readings of the current interval, placed at indexheart. They are cleared when a sample
     * with at least one reading is stored.
     */
    ArrayList<Integer> avgherat = new ArrayList<Integer>();

    boolean ststus = true;
    public String Elevation;
    String urlElevation = "";

    // New instance of Fragment
    public static FragmentMyWindFit newInstance(Bundle bundle) {
        // The activity id and target pace go into static fields, not just the arguments, because
        // initUi and the pace methods read them from there. The optional nested "newbundle"
        // carries the route list for DialogRouteName.
        FragmentMyWindFit fragment = new FragmentMyWindFit();
        if (bundle != null)
            fragment.setArguments(bundle);
        nameActivity=bundle.getString("whichclick");
        TARGRETPACE=bundle.getString("tagetPace");

        if (bundle.getBundle("newbundle") != null){

            Bundle b = bundle.getBundle("newbundle");
            arrayListsend = (ArrayList<RouteListBean>) b.getSerializable("serialarray");
        }
        return fragment;
    }

    // Needed empty constructor
    public FragmentMyWindFit() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters. restoreActionBar1 creates the status icons that later callbacks set.
        // initUi creates the views and gpsTraker. setListener needs both the buttons and
        // gpsTraker. The two schedulers start last so their first runs find every view in place.
        View view = inflater.inflate(R.layout.fragment_my_wind_fit, null);
        restoreActionBar1(TAG, false, 1);
        initUi(view);
        setListener();
        setValueOnUi();
        UtilsClass.enableGPS(getActivity(), network_iamge);
        // Seeds the application's stored position from the tracker before any fix reaches the
        // listener.
        MyApplication.getApplication().setCurrentLatitude(gpsTraker.getLatitude());
        MyApplication.getApplication().setCurrentLongitude(gpsTraker.getLongitude());
        runThreadElevation();
        runThread();

        return view;
    }


    /**
     * Builds the final upload. It reads every stored sample row, adds run metadata from
     * preferences and the application, and parses the stored weather text. Online, the JSON text
     * goes to ApiManager.getSaveRoute with this fragment. Offline, the same values go into an
     * OfflineSaveDataBean, with the rows as one JSON string, which is written to the offline
     * table. It is reached only from the countdowns in callTimerFunction and
     * callTimerFunctionAgain.
     */
    private void callingServiceCalculation() {

        try {
            DBHelper dbHelper = new DBHelper(getActivity());
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            jsonArray = dbHelper.readFromDatabase(database);
            Log.e(TAG, "sizearraybase" + jsonArray.toString());

            // staTUS is set only in onActivityResult, from DialogRouteName's result.
            sendObject.put("status", staTUS);
            sendObject.put("userid", MySharedPreferences.getInstance().getString(getActivity(), "userId", ""));
            sendObject.put("activityid", MySharedPreferences.getInstance().getString(getActivity(), "ActivityId", ""));
            // routeid falls back to "0" when unset; the other preference values fall back to an
            // empty string.
            sendObject.put("routeid", MySharedPreferences.getInstance().getString(getActivity(), "routeid", "0"));
            sendObject.put("routename", MySharedPreferences.getInstance().getString(getActivity(), "Route", ""));
            // ALTITUDE is the altitude of the latest GPS fix, or 0.0 before any fix.
            sendObject.put("Altitudesealevel", String.valueOf(ALTITUDE));
            sendObject.put("starttime", MyApplication.getApplication().getCurentTime());
            sendObject.put("endtime", MyApplication.getApplication().getEndTime());
            sendObject.put("start_gmt", MyApplication.getApplication().getGmttime());
            // end_gmt is taken now, at upload time, while start_gmt was saved in initUi.
            sendObject.put("end_gmt", UtilsClass.gmtTime(""));
            sendObject.put("suntype", "0");

            if (weathorTemp != null && !weathorTemp.isEmpty()) {
                // Parse the stored weather response
                JSONObject jsonObject = new JSONObject(weathorTemp);
                sendObject.put("currenttemp", jsonObject.optJSONObject("main").optString("temp"));
                sendObject.put("googleWindDeg", jsonObject.optJSONObject("wind").optString("deg"));
                sendObject.put("googleWindSpeed", jsonObject.optJSONObject("wind").optString("speed"));
                sendObject.put("googleCloudsValue", jsonObject.optJSONObject("clouds").optString("all"));
                sendObject.put("googleWeatherIcon", jsonObject.optJSONArray("weather").optJSONObject(0).optString("icon"));
                sendObject.put("googleWeatherType", jsonObject.optJSONArray("weather").optJSONObject(0).optString("main"));
            } else {
                sendObject.put("currenttemp", "");
                sendObject.put("googleWindDeg", "");
                sendObject.put("googleWindSpeed", "");
                sendObject.put("googleCloudsValue", "");
                sendObject.put("googleWeatherIcon", "");
                sendObject.put("googleWeatherType", "");
            }
            // If a put or the weather parse above throws JSONException, the remaining keys, data
            // included, are left out, and the request below is still made with whatever was added.
            sendObject.put("data", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (UtilsClass.isConnectingToInternet(getActivity())) {
            ApiManager.getInstance().getSaveRoute(FragmentMyWindFit.this, sendObject.toString());
        } else {
            try {

                // Offline, the same fields are copied into a bean, with the rows as one JSON
                // string, so the run is kept in the offline table.
                OfflineSaveDataBean beandata = new OfflineSaveDataBean();
                beandata.setActivityid(MySharedPreferences.getInstance().getString(getActivity(), "ActivityId", ""));
                beandata.setAltitudesealevel(String.valueOf(ALTITUDE));
                beandata.setEnd_gmt(UtilsClass.gmtTime(""));
                beandata.setEndtime(MyApplication.getApplication().getEndTime());
                beandata.setRouteid(MySharedPreferences.getInstance().getString(getActivity(), "routeid", "0"));
                beandata.setRoutename(MySharedPreferences.getInstance().getString(getActivity(), "Route", ""));
                beandata.setStart_gmt(MyApplication.getApplication().getGmttime());
                beandata.setStarttime(MyApplication.getApplication().getCurentTime());
                beandata.setStatus(staTUS);
                beandata.setSuntype("0");
                beandata.setUserwind(MySharedPreferences.getInstance().getString(getActivity(), "userId", ""));

                if (weathorTemp != null && !weathorTemp.isEmpty()) {
                    // Parse the stored weather response
                    JSONObject jsonObject = new JSONObject(weathorTemp);
                    beandata.setCurrenttemp(jsonObject.optJSONObject("main").optString("temp"));
                    beandata.setGoogleWindDeg(jsonObject.optJSONObject("wind").optString("deg"));
                    beandata.setGoogleWindSpeed(jsonObject.optJSONObject("wind").optString("speed"));
                    beandata.setGoogleCloudsValue(jsonObject.optJSONObject("clouds").optString("all"));
                    beandata.setGoogleWeatherIcon(jsonObject.optJSONArray("weather").optJSONObject(0).optString("icon"));
                    beandata.setGoogleWeatherType(jsonObject.optJSONArray("weather").optJSONObject(0).optString("main"));
                } else {
                    beandata.setCurrenttemp("");
                    beandata.setGoogleWindDeg("");
                    beandata.setGoogleWindSpeed("");
                    beandata.setGoogleCloudsValue("");
                    beandata.setGoogleWeatherIcon("");
                    beandata.setGoogleWeatherType("");
                }
                beandata.setDataarray(jsonArray.toString());
                this.dbHelper.deleteAllRecordOfflineData(getActivity());
                insertintodatbaseOfflinedata(beandata);

                DBHelper dbHelper = new DBHelper(getActivity());
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                // The offline table is read back here only to print it.
                ArrayList<OfflineSaveDataBean> arrayList = dbHelper.readFromDatabaseSecond(database);

                System.out.println("size of array============" + arrayList.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no action; every other item goes to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // Dispatches the three workout buttons. The stop branch ends the run; pause and restart
        // freeze and resume the chronometer and, through isPause, the accumulators.
        switch (v.getId()) {
            case R.id.mywind_stop:
                // Guests skip saving: an average is derived from the shown time and distance, and
                // only a result screen is opened.
                if (MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false)) {
                    double guestpace;
                    if (nameActivity.equals(Constants.ACTIVITY_RUNNING_ID) || nameActivity.equals(Constants.ACTIVITY_WALKING_ID)) {
                        // Running and walking give minutes per distance unit; other activities
                        // give distance per hour. For example, if getMINUTE returns 30 for the
                        // timer text and the distance is 3, the pace is 10. For cycling, 15 units
                        // over 0.5 hours gives 30.
                        guestpace = Double.valueOf(UtilsClass.getMINUTE(timer.getText().toString()))/Double.valueOf(windDistance.getText().toString());
                    }else {
                        guestpace = Double.valueOf(windDistance.getText().toString())/Double.valueOf(UtilsClass.getHOURS(timer.getText().toString()));
                    }

                    Intent intent = new Intent(getActivity(), GuestResultActivity.class);
                    intent.putExtra("sendactivity",nameActivity);
                    intent.putExtra("valur","1");
                    intent.putExtra("distance",windDistance.getText().toString());
                    intent.putExtra("time",timer.getText().toString());
                    intent.putExtra("avgpace",String.valueOf(guestpace));

                    startActivity(intent);
                    getActivity().finish();
                } else {
                    // The end time is recorded when stop is pressed, and the chronometer is frozen
                    // with its offset kept so that decline can resume it.
                    MyApplication.getApplication().setEndTime(UtilsClass.startTime());
                    timeWhenStopped = timer.getBase() - SystemClock.elapsedRealtime();
                    timer.stop();
                    System.out.println(timer.getText().toString().trim());
                    DBHelper dbHelper = new DBHelper(getActivity());
                    SQLiteDatabase database = dbHelper.getWritableDatabase();
                    // jsonArray is read here, but callingServiceCalculation reads the rows again
                    // before sending.
                    jsonArray = dbHelper.readFromDatabase(database);

                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            Color.TRANSPARENT));

                    dialog.setContentView(R.layout.areusuredialoglayout);
                    // Not cancellable, so the dialog ends only through save or decline.
                    dialog.setCancelable(false);
                    Button saveButton = (Button) dialog.findViewById(R.id.dialog_savebut);
                    saveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stores one last sample covering the time since the previous
                            // interval, before sampling stops.
                            if (WeatherStationSDK.isConnected() && !MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false))
                                addinfOnDatabase();
                            isPause = true;
                            // Setting isPause and shutting down the sampler stop further rows and
                            // sums while the route name is asked or the upload waits.
                            sampleExecutor.shutdown();
                            // With no route name stored, DialogRouteName opens with request code 2
                            // and onActivityResult continues the save. Otherwise the upload
                            // countdown starts at once when the wind sensor is connected, or a
                            // blank result screen replaces this one when it is not.
                            if (MySharedPreferences.getInstance().getString(getActivity(), "Route", "").equals("")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("serialarray", arrayListsend);
                                Intent intent = new Intent(getActivity(), DialogRouteName.class);
                                intent.putExtra("newbundle", bundle);
                                FragmentMyWindFit.this.startActivityForResult(intent, 2);
                                dialog.dismiss();
                            }
                            else {
                                if (WeatherStationSDK.isConnected()) {
                                    dialog.dismiss();
                                    callTimerFunction();
                                } else {
                                    Intent intent = new Intent(getActivity(), BlankResultActivity.class);
                                    intent.putExtra("sendactivity", nameActivity);
                                    intent.putExtra("valur", "1");
                                    startActivity(intent);
                                    getActivity().finish();

                                }
                            }


                        }
                    });
                    dialog.show();

                    Button declineButton = (Button) dialog.findViewById(R.id.dialog_rejectbut);
                    declineButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Decline clears isPause and resumes the chronometer from the frozen
                            // reading using the saved offset.
                            isPause = false;
                            timer.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
                            timer.start();
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.mywind_pause:
                // Pause zeroes the shown pace and variance at once. While paused, the sampler and
                // the GPS listener keep them at 0.
                windcurntPace.setText("0");
                windVarince.setText("0");
                isPause=true;
                // Example: with base 1,000 ms and the clock at 61,000 ms, the offset is -60,000.
                // Restarting at 100,000 ms sets base 40,000, so the chronometer again shows one
                // minute.
                timeWhenStopped = timer.getBase() - SystemClock.elapsedRealtime();
                timer.stop();
                mywindPause.setVisibility(View.GONE);
                mywindrestart.setVisibility(View.VISIBLE);
                break;
            case R.id.mywindrestart:
                isPause=false;
                // Restart resumes from the offset saved by pause and lets the sums grow again.
                timer.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
                timer.start();
                mywindPause.setVisibility(View.VISIBLE);
                mywindrestart.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected void initUi(View view) {
        Log.e(TAG,String.valueOf(0));
        // Labels keep the layout's text and change only where the unit or activity needs it:
        // running and walking show a pace, and other activities show a speed.
        IsUNIT = MySharedPreferences.getInstance().getString(getActivity(), "unit", "0");
        typeDistance = (TextView) view.findViewById(R.id.dis_type);
        typeTarget = (TextView) view.findViewById(R.id.text_targettype);
        typeVariance = (TextView) view.findViewById(R.id.text_varincetyp);
        typeofactivtyText = (TextView) view.findViewById(R.id.text_typeofvalue);
        titleTargetPace = (TextView) view.findViewById(R.id.titleTargetPace);
        if (nameActivity.equals(Constants.ACTIVITY_RUNNING_ID) || nameActivity.equals(Constants.ACTIVITY_WALKING_ID))
        {
            if (IsUNIT.equals("1")) {
                typeofactivtyText.setText("min/km");
                typeDistance.setText("km");
            } else {
                typeTarget.setText("min/mile");
                typeofactivtyText.setText("min/mile");
            }
        } else
        {   // for cycling
            if (IsUNIT.equals("1")) {
                typeofactivtyText.setText("km/hr");
                typeDistance.setText("km");
            } else {
                titleTargetPace.setText("Target Pace");
            }
        }
        goneText = (TextView) view.findViewById(R.id.wind_gonetext);
        layhetrat = (LinearLayout) view.findViewById(R.id.lin5);
        lin4 = (LinearLayout) view.findViewById(R.id.lin4);
        arrayList = new ArrayList<>();
        // deleteAllRecord is called before runThread starts the sampler, so it runs ahead of any
        // insert from this run.
        dbHelper = new DBHelper(getActivity());
        dbHelper.deleteAllRecord(getActivity());
        curTime = UtilsClass.startTime();
        mywindrestart = (Button) view.findViewById(R.id.mywindrestart);
        mywindPause = (Button) view.findViewById(R.id.mywind_pause);
        windIncline = (TextView) view.findViewById(R.id.wind_incline);
        // The start time in GMT is kept in the application and sent later as start_gmt.
        String gmt = UtilsClass.gmtTime("");
        MyApplication.getApplication().setGmttime(gmt);
        System.out.println("gmttime=======" + gmt);
        // A fresh payload object for this screen; callingServiceCalculation fills it.
        sendObject = new JSONObject();
        windVarince = (TextView) view.findViewById(R.id.wind_varince);
        windDistance = (TextView) view.findViewById(R.id.wind_distance);
        windcurntPace = (TextView) view.findViewById(R.id.wind_curentpace);
        windtargetPace = (TextView) view.findViewById(R.id.wind_targetpace);

        heartValue = (TextView) view.findViewById(R.id.heartValue);
        heartZoneValue = (TextView) view.findViewById(R.id.heartZoneValue);

        // With no target, the field shows "NA". The variance methods run only when TARGRETPACE is
        // not "0", so they never parse this text.
        if (TARGRETPACE.equals("0")){
            windtargetPace.setText("NA");
        }


        else windtargetPace.setText(TARGRETPACE);

        timer = (Chronometer) view.findViewById(R.id.chorometer);
        // Chronometer shows MM:SS below one hour, so the "00:" prefix gives HH:MM:SS. At 00:59:59
        // the format is dropped, and the Chronometer's own H:MM:SS text, such as 1:00:00, takes
        // over from the next tick.
        timer.setFormat("00:%s");
        timer.start();
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer cArg) {
                if (cArg.getText().toString().equals("00:59:59")) {
                    cArg.setFormat(null);
                }
            }
        });

        windHumidity = (TextView) view.findViewById(R.id.wind_humidity);
        windSpeed = (TextView) view.findViewById(R.id.wind_speed);
        windTemp = (TextView) view.findViewById(R.id.wind_temp);
        // The tracker reports fixes to listener, which updates coordinates, distance and pace.
        gpsTraker = new GpsTraker(getActivity(),listener);
        curTime = UtilsClass.startTime();

        MyApplication.getApplication().setCurentTime(curTime);
        System.out.println("altitude" + ALTITUDE);
        mywindStop = (Button) view.findViewById(R.id.mywind_stop);

        // Without a connected wind sensor, the readings show "No Sensor" and the unit label is
        // hidden. onStateChanged and onValueChanged can change them later.
        if (!WeatherStationSDK.isConnected()) {
            windHumidity.setText("No Sensor");
            windSpeed.setText("No Sensor");
            windTemp.setText("No Sensor");
            goneText.setVisibility(View.GONE);
        }

        // Guests get red notices in the three wind fields, set after the check above so they
        // replace its text.
        if (MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false)) {
            windSpeed.setText("Sensor Connection unavalable visit shop.example to purchase");
            windSpeed.setTextColor(Color.parseColor("#f61414"));
            windTemp.setText("Not Available");
            windTemp.setTextColor(Color.parseColor("#f61414"));
            windHumidity.setText("Not Available");
            windHumidity.setTextColor(Color.parseColor("#f61414"));
        }
        // for Elevation api
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // For Elevation
                ElevationService.getElevationServiceInstance(getActivity(),gpsTraker.getLatitude(),gpsTraker.getLongitude(),true);
            }
        });
        // The first elevation request runs on its own thread with the tracker's current
        // coordinates and the flag true. The 18-second loop in runThreadElevation later uses LAT
        // and LONG with false.
        thread.start();
    }


    @Override
    protected void setValueOnUi() {
        // A heart monitor scan starts only when no heart monitor is marked as connected.
        if (!UtilsClass.IS_HEART_CONNECTED) {
            scanDevice = new ScanDevice(getActivity(), null, true);
        }
    }

    @Override
    protected void setListener() {
        // All three buttons are routed to onClick.
        mywindrestart.setOnClickListener(this);
        mywindPause.setOnClickListener(this);
        mywindStop.setOnClickListener(this);
        WeatherService.getWeatherServiceInstance(getActivity(), gpsTraker,null,null);
    }

    /**
     * Sensor SDK errors are ignored here.
     */
    @Override
    public void onError(String message) {

    }

    @Override
    public void onStateChanged(int state) {

        Log.e("onStateChanged", "onStateChanged");
        Log.d("WeatherMeterSDKExample", "onStateChanged=" + state);
        // Dump the logcat into a file in the app's private storage
        //"-d" dumps the current log and exits
        // "-f" writes the output into the given file
        File filename = new File(getActivity().getFilesDir(), "MyWindFit.txt");
        try {
            filename.createNewFile();
            String cmd = "logcat -d -f" + filename.getAbsolutePath();
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only states 2 and 0 change the display. State 2 shows the green sensor icon; state 0
        // shows the white icon and the "No Sensor" texts. Any other state leaves them as they are.
        if (state == 2) {
            // Green Image
            wind_iamge.setImageResource(R.drawable.device_green);
        } else if (state == 0) {
            //White Image
            wind_iamge.setImageResource(R.drawable.device_white);
            windHumidity.setText("No Sensor");
            windSpeed.setText("No Sensor");
            windTemp.setText("No Sensor");
        }


    }

    @Override
    public void onValueChanged(final WeatherStationObservation wsObs) {
        Log.e("onValueChanged", "onValueChanged");
        // A null observation is ignored. Otherwise it becomes windObjewct, which addinfOnDatabase
        // reads for temperature, pressure and rpm.
        if (wsObs != null) {
            windObjewct = wsObs;
            // Samples taken while paused count neither in the sum nor in the count of the average.
            if (!isPause) divideValue++;
            Log.d("WeatherMeterSDKExample", "windSpeed(mps)=" + wsObs.getWindSpeedMps());
            Log.d("WeatherMeterSDKExample", "windDirection(degrees)="
                    + wsObs.getWindDirectionDegreesMagnetic());
            Log.d("WeatherMeterSDKExample", "airTemperature(c)=" + wsObs.getAirTemperature());
            Log.d("WeatherMeterSDKExample", "airPressure(mb)=" + wsObs.getAirPressure());
            Log.d("WeatherMeterSDKExample", "relativeHumidity(%)=" + wsObs.getRelativeHumidity());
            String s = "windSpeed(mps)=" + wsObs.getWindSpeedMps() + "\nwindDirection(degrees)="
                    + wsObs.getWindDirectionDegreesMagnetic() + "\nairTemperature(c)="
                    + wsObs.getAirTemperature() + "\nairPressure(mb).0.="
                    + wsObs.getAirPressure() + "\n" + "relativeHumidity(%)="
                    + wsObs.getRelativeHumidity();

            // Views are updated on the UI thread, and the wind sum is added here, only when not
            // paused at that moment.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (isPause) {
                        windSpeed.setText("0.0");
                    } else if (wsObs != null) {
                        // The rounded m/s value is summed in either unit, so the stored average is
                        // in m/s. Example: readings 2.0 and 4.0 give increment 6.0 and divideValue
                        // 2, stored as 3.0.
                        increment = increment +Double.valueOf(UtilsClass.getDecimalFormatValue (wsObs.getWindSpeedMps()));
                        Log.i(TAG, "increment=" + increment + "dividevalue=" + divideValue);

                        if (IsUNIT.equals("1")) {

                            windTemp.setText(UtilsClass.getDecimalFormatValue(wsObs.getAirTemperature()));
                            // m/s times 3.6 gives km/hr, so 5 m/s shows 18.
                            windSpeed.setText(UtilsClass.getDecimalFormatValue (wsObs.getWindSpeedMps()*3.6));
                            goneText.setText("km/hr");
                        } else {
                            // Celsius to Fahrenheit: 20 shows 68. Wind in mph is m/s times
                            // 2.23694, so 5 m/s shows about 11.18.
                            windTemp.setText(UtilsClass.getDecimalFormatValue (wsObs.getAirTemperature() * 1.8 + 32));


                            increment1 = increment1 + Double.valueOf(UtilsClass.getDecimalFormatValue(wsObs.getWindSpeedMps() * 2.23694));
                            Log.i(TAG, "increment1=" + increment1 + "dividevalue=" + divideValue);
                            windSpeed.setText(UtilsClass.getDecimalFormatValue (wsObs.getWindSpeedMps()*2.23694));
                            // The mph reading is also kept in avgspeed, at the position counted by
                            // index.
                            avgspeed.add(index, wsObs.getWindSpeedMps() * 2.23694);
                            index++;
                        }
                        windHumidity.setText(UtilsClass.getDecimalFormatValue (String.valueOf(wsObs.getRelativeHumidity())));
                        //Green Image
                        wind_iamge.setImageResource(R.drawable.device_green);
                    }
                }
            });
        }
    }

    @Override
    public void restoreActionBar1(String title, boolean value, int click) {

        // Replaces the action bar title with a custom view. Its wind, network and heart icons are
        // kept in fields that the sensor, GPS and heart callbacks update. When click is 1, the
        // image works as a second stop control; when value is true, the image is hidden.
        int DID_CLICK = 1;
        ActionBar actionBar = getActionBar();

        // Creating a view to get into custom view
        LayoutInflater mInflater = LayoutInflater.from(getActivity());

        // Defining layout params for View
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        //To ActionBar put custom view as tittle
        View mCustomView = mInflater.inflate(R.layout.actionbar_custom_view_home1,
                null);
        TextView textView = (TextView) mCustomView
                .findViewById(R.id.custom_text);
        ImageView imageView = (ImageView) mCustomView.findViewById(R.id.custom_image);
        wind_iamge = (ImageView) mCustomView.findViewById(R.id.custom_wind);
        network_iamge = (ImageView) mCustomView
                .findViewById(R.id.custom_network);
        heart_img = (ImageView) mCustomView.findViewById(R.id.custom_heart);
        // This stop path stores the final sample before the dialog opens, whereas the stop button
        // stores it on save. Its decline also leaves isPause as it was.
        if (click == DID_CLICK)
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false)) {
                        double guestpace;
                        if (nameActivity.equals(Constants.ACTIVITY_RUNNING_ID) || nameActivity.equals(Constants.ACTIVITY_WALKING_ID)) {
                            // Minutes per unit, as the stop button gives it.
                            guestpace = Double.valueOf(UtilsClass.getMINUTE(timer.getText().toString()))/Double.valueOf(windDistance.getText().toString());
                        }else {
                            guestpace = Double.valueOf(windDistance.getText().toString())/Double.valueOf(UtilsClass.getHOURS(timer.getText().toString()));
                        }

                        Intent intent = new Intent(getActivity(), GuestResultActivity.class);
                        intent.putExtra("sendactivity",nameActivity);
                        intent.putExtra("valur","1");
                        intent.putExtra("distance",windDistance.getText().toString());
                        intent.putExtra("time",timer.getText().toString());
                        intent.putExtra("avgpace",String.valueOf(guestpace));

                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        if (WeatherStationSDK.isConnected() && !MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false))
                            addinfOnDatabase();
                        MyApplication.getApplication().setEndTime(UtilsClass.startTime());
                        timeWhenStopped = timer.getBase() - SystemClock.elapsedRealtime();
                        timer.stop();
                        System.out.println(timer.getText().toString().trim());
                        DBHelper dbHelper = new DBHelper(getActivity());
                        SQLiteDatabase database = dbHelper.getWritableDatabase();
                        jsonArray = dbHelper.readFromDatabase(database);

                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                                Color.TRANSPARENT));

                        dialog.setContentView(R.layout.areusuredialoglayout);
                        dialog.setCancelable(false);
                        Button saveButton = (Button) dialog.findViewById(R.id.dialog_savebut);
                        saveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Save follows the same choice as the stop button: ask for a route
                                // name, start the upload countdown, or show a blank result.
                                isPause = true;
                                sampleExecutor.shutdown();
                                if (MySharedPreferences.getInstance().getString(getActivity(), "Route", "").equals("")){
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("serialarray", arrayListsend);
                                    Intent intent = new Intent(getActivity(), DialogRouteName.class);
                                    intent.putExtra("newbundle", bundle);
                                    FragmentMyWindFit.this.startActivityForResult(intent, 2);
                                    dialog.dismiss();
                                }
                                else if (WeatherStationSDK.isConnected()){
                                    dialog.dismiss();
                                    callTimerFunction();
                                }

                                else
                                {
                                    Intent intent = new Intent(getActivity(), BlankResultActivity.class);
                                    intent.putExtra("sendactivity",nameActivity);
                                    intent.putExtra("valur","1");
                                    startActivity(intent);
                                    getActivity().finish();
                                }

                            }
                        });
                        dialog.show();

                        Button declineButton = (Button) dialog.findViewById(R.id.dialog_rejectbut);
                        declineButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Decline resumes the chronometer from the saved offset.
                                timer.setBase(SystemClock.elapsedRealtime() + timeWhenStopped);
                                timer.start();
                                dialog.dismiss();
                            }
                        });
                    }

                }
            });


        textView.setText(title);
        if (value) {
            imageView.setVisibility(View.GONE);
        }
        // Apply the view to the actionbar
        mCustomView.setLayoutParams(params);
        actionBar.setCustomView(mCustomView);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("onStop", "onStop");
    }

    /*to run thred  scheduleThread*/
    public void runThread() {

        // A single thread runs the sampler: first 31 seconds after start, then every 30 seconds at
        // a fixed rate, until it is shut down on save or in onDestroy.
        sampleExecutor = Executors.newSingleThreadScheduledExecutor();
        sampleExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                Log.i(TAG, "run method of run thread" + googleElevation);
                // Pace and variance are recomputed on the UI thread at each tick, so they refresh
                // even without a new GPS fix.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isPause) {
                            windcurntPace.setText("0");
                            windVarince.setText("0");

                        } else {
                            calculateCurrentPaceAndPaceVariance();
                        }
                    }
                });
                /*
                 * Data is added to the database only while the wind device is
                 * connected, the user is not a guest and the run is not paused.
                 */

                if (WeatherStationSDK.isConnected() && !MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false) && !isPause) {
                    addinfOnDatabase();
                }
            }
        }, 31, 30, TimeUnit.SECONDS);

    }

    /**
     * Builds one sample row for the interval since the previous call and inserts it. It averages
     * and resets the wind and heart sums, converts distance to miles and pace to min/mile in every
     * unit, and records the previous sample's elevation and distance. windObjewct must already
     * hold an observation, and the distance text must parse as a number.
     */
    protected void addinfOnDatabase() {
        Log.e(TAG, "indatabase");
        System.out.println("sec======" + totalSec);
        MyWindFitBean bean = new MyWindFitBean();
        bean.setHumidity(windHumidity.getText().toString().trim());
        bean.setTemperature(UtilsClass.getDecimalFormatValue(windObjewct.getAirTemperature()));
        Log.i(TAG, "increment" + increment + "dividevalue" + divideValue);
        Log.i(TAG, "increment1" + increment1 + "dividevalue" + divideValue);
        // With no unpaused wind observation in the interval, the wind speed is stored as "0" and
        // the wind sums and lists are left as they are.
        if (divideValue > 0) {

            bean.setWindspeed(String.valueOf(increment / divideValue));

            Log.e(TAG, avgspeed.toString());
            avgspeed.clear();

            increment = 0.0;
            increment1 = 0.0;
            divideValue = 0;
            index = 0;

        } else
            bean.setWindspeed("0");


        bean.setPressure(String.valueOf(windObjewct.getAirPressure()));
        bean.setRpms(String.valueOf(windObjewct.getRpm()));
        bean.setLatitude(String.valueOf(LAT));
        // Coordinates are those of the latest fix, 0.0 before any. The distance below is stored in
        // miles, so 5 km becomes 3.106855.
        bean.setLongitude(String.valueOf(LONG));

        //here distance send in miles
        if (IsUNIT.equals("1"))
            bean.setDistance(String.valueOf((Double.valueOf(windDistance.getText().toString())) * 0.621371));
        else
            bean.setDistance(windDistance.getText().toString());

        // Pace is stored in min/mile whatever the unit or activity. Metric running: 5 min/km times
        // 1.60934 is 8.047. Metric cycling: 96.56064, that is 60 times 1.60934, over 24 km/hr is
        // 4.023. Imperial cycling: 60 over 15 mph is 4.0. A shown pace of "0" or "0.00" stores 0
        // and avoids dividing by zero.
        double paceSend;

        if (IsUNIT.equals("1")) {
            if (nameActivity.equals(Constants.ACTIVITY_RUNNING_ID) || nameActivity.equals(Constants.ACTIVITY_WALKING_ID))
            {
                if (!windcurntPace.getText().toString().equals("0") && !windcurntPace.getText().toString().equals("0.00")) {
                    // Running and walking use the pace field, not the shown m.ss text; cycling
                    // divides by the shown speed text.
                    paceSend = pace*1.60934;
                } else {
                    paceSend = 0.0;
                }
            } else {
                if (!windcurntPace.getText().toString().equals("0") && !windcurntPace.getText().toString().equals("0.00")) {
                    paceSend = 96.56064 / (Double.valueOf(windcurntPace.getText().toString()));
                } else {
                    paceSend = 0.0;
                }
            }

            bean.setCurrentpace(String.valueOf(paceSend));

        } else {
            if (nameActivity.equals(Constants.ACTIVITY_RUNNING_ID) || nameActivity.equals(Constants.ACTIVITY_WALKING_ID))
            {
                if (!windcurntPace.getText().toString().equals("0") && !windcurntPace.getText().toString().equals("0.00")) {
                   paceSend = pace;
                } else {
                    paceSend = 0.0;
                }
            } else {
                if (!windcurntPace.getText().toString().equals("0") && !windcurntPace.getText().toString().equals("0.00")) {
                    paceSend = (1.0 / Double.valueOf(windcurntPace.getText().toString())) * 60.0;
                } else {
                    paceSend = 0.0;
                }
            }

            bean.setCurrentpace(String.valueOf(paceSend));

        }

        // Integer average of the heart readings: 450 over 3 gives 150, and 301 over 2 also gives
        // 150. The sum and count are reset even when no reading arrived.
        if (heartDivide > 0) {
            bean.setHeartrate(String.valueOf(heartRateSum/heartDivide));
            Log.e(TAG,heartDivide+" array"+ avgherat.toString());
            avgherat.clear();
            indexheart=0;
        }
        else
            bean.setHeartrate("0");
        heartDivide = 0;
        heartRateSum = 0;
        // Runtime is the chronometer text as shown, HH:MM:SS under an hour.
        bean.setRuntime(timer.getText().toString().trim());

        bean.setIncline(googleElevation);
        if (TARGRETPACE.equals("0")){

            bean.setTargetpace("0");
            bean.setVariance("0");

        }
        else {
            // The target is converted the same way as the pace, so the variance is the min/mile
            // pace minus the min/mile target. Metric running: a target of 5 min/km becomes 8.047,
            // so a pace of 8.547 gives 0.5. Imperial cycling: a target of 15 mph becomes 4.0.
            double targetfinal = Double.valueOf(TARGRETPACE);
            bean.setTargetpace(String.valueOf(targetfinal));
            double varinsend;
            // The target is in the shown unit (a pace, or a speed when cycling); like the pace it
            // is turned into min/mile before the variance is taken.
            boolean paced = nameActivity.equals(Constants.ACTIVITY_RUNNING_ID) || nameActivity.equals(Constants.ACTIVITY_WALKING_ID);
            if (IsUNIT.equals("1")){
                varinsend = (paceSend - (paced ? targetfinal * 1.60934 : 96.56064 / targetfinal));
                bean.setVariance(String.valueOf(varinsend));

            }
            else
            {
                varinsend = (paceSend - (paced ? targetfinal : 60.0 / targetfinal));
                bean.setVariance(String.valueOf(varinsend));
            }
        }
        // Each row stores the previous row's elevation and distance, both starting from "0".
        bean.setOldelevation(oldelevation);
        oldelevation = googleElevation;
        bean.setOlddistance(olddistance);
        // The new previous distance uses the same miles conversion as the stored distance.
        if (IsUNIT.equals("1"))
            olddistance = String.valueOf((Double.valueOf(windDistance.getText().toString())) * 0.621371);
        else
            olddistance = windDistance.getText().toString();

        insertintodatbase(bean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            String message = "";
            if (data != null) {
                message = data.getStringExtra("target");
                 staTUS = data.getStringExtra("status");
                MySharedPreferences.getInstance().putStringKeyValue(getActivity(),"Route",message);
            }
            // With the wind sensor connected, the upload countdown starts; otherwise a blank
            // result screen replaces this one.
            if (WeatherStationSDK.isConnected())
                callTimerFunction();
            else
            {
                Intent intent = new Intent(getActivity(), BlankResultActivity.class);
                intent.putExtra("sendactivity",nameActivity);
                intent.putExtra("valur","1");
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guests get neither the wind listener nor heart broadcasts.
        if (!MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false)) {

            // A connected SDK only needs the listener. Otherwise device listening starts first,
            // and any failure is printed and ignored.
            if (WeatherStationSDK.isConnected()) {
                WeatherStationSDK.getInstance(getActivity()).setOnValueChangedListener(FragmentMyWindFit.this);
            } else {
                try {

                    WeatherStationSDK.getInstance(getActivity());
                    WeatherStationSDK.getInstance(getActivity()).startDeviceListener();
                    WeatherStationSDK.getInstance(getActivity()).setOnValueChangedListener(FragmentMyWindFit.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // for heart Rate
            try {
                // Unregistering the earlier receiver first keeps repeated resumes from registering
                // it twice.
                if (cbr != null) getActivity().unregisterReceiver(cbr);
                cbr = new CommonBroadcastReceiver(getActivity(), changeListener);
                getActivity().registerReceiver(cbr, IntentFilterAll.makeGattUpdateIntentFilter());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sampling and elevation loops end with the screen, saved or not.
        sampleExecutor.shutdown();
        elevationExecutor.shutdown();
        // Any exception from unregistering is ignored; guests never had a receiver registered by
        // onResume.
        try {
            getActivity().unregisterReceiver(cbr);
        } catch (Exception e) {

        }
    }

    /**
     * Receives heart-rate broadcasts through the receiver registered in onResume.
     */
    CommonBroadcastReceiver.OnHeartValueChangeListener changeListener = new CommonBroadcastReceiver.OnHeartValueChangeListener() {
        // firstReadingPending makes the heart panel switch happen only on the first reading after
        // each state change.
        // onHeartMeterStateChanged sets it back to true.
        boolean firstReadingPending = true;

        @Override
        public void onHeartMeterValueChanged(String value) {
            // Only non-guest, unpaused readings enter the interval sum and count, and paused
            // readings show 0. Every reading, guest or not, updates the zone.
            if (!MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false)) {
                if (isPause)
                    heartValue.setText("0");
                else {
                    heartValue.setText(value);
                    // value must be an integer string, since parseInt throws otherwise.
                    heartRateSum = heartRateSum+Integer.parseInt(value);
                    avgherat.add(indexheart,Integer.parseInt(value));
                    heartDivide ++;
                    indexheart++;
                    Log.i(TAG,"heart==" + String.valueOf(heartDivide));
                    Log.i(TAG,"heart==" + String.valueOf(heartRateSum));
                }
            }
            changeHearRate = Integer.parseInt(value);
            heartZone();
            if (firstReadingPending) {
                if (!MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false)) {
                    heart_img.setImageResource(R.drawable.heart_green);
                    layhetrat.setVisibility(View.VISIBLE);
                    lin4.setVisibility(View.GONE);
                }
                firstReadingPending = false;
            }
        }

        @Override
        public void onHeartMeterStateChanged(int state) {
            // State 1 shows the heart panel with a green icon. State 2 shows the other panel with
            // a white icon and 0. Other states only record heartMeterState.
            heartMeterState = state;
            switch (state) {
                case 1:
                    if (!MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false)) {
                        heart_img.setImageResource(R.drawable.heart_green);
                        layhetrat.setVisibility(View.VISIBLE);
                        lin4.setVisibility(View.GONE);
                    }
                    firstReadingPending = true;
                    break;
                case 2:
                    if (!MySharedPreferences.getInstance().getBoolean(getActivity(), "Guest", false)) {
                        heart_img.setImageResource(R.drawable.heart_white);
                        heartValue.setText("0");
                        layhetrat.setVisibility(View.GONE);
                        lin4.setVisibility(View.VISIBLE);
                    }
                    firstReadingPending = true;
                    break;
            }
        }

        @Override
        public void onHeartMeterDeviceNameAndAddress(String name, String uuid) {

        }
    };

    public void heartZone() {
        // Zones come from the heart-rate reserve: the maximum is 220 minus the stored age, and the
        // reserve is that maximum minus the stored "heartRate" value. Example: age 30 and
        // heartRate 60 give a maximum of 190 and a reserve of 130, so zone 1 covers 112 to 138,
        // then 2 to 151, 3 to 164, 4 to 177 and 5 to 190. Below 112 shows 0, and above 190 still
        // shows 5.
        int globleHearRate = Integer.parseInt(MySharedPreferences.getInstance().getString(getActivity(), "heartRate", "0"));

        int age = Integer.parseInt(MySharedPreferences.getInstance().getString(getActivity(), "age", "0"));
        int heartrate = changeHearRate;

        int MaxHR = (220 - age);

        int HeartRateReserve = (MaxHR - globleHearRate);

        String hrt = "ZOne";

        // Branches are checked in order, so a value on a shared bound, such as 138, takes the
        // lower zone.
        if (heartrate < ((HeartRateReserve*0.4) + globleHearRate)) {
            heartZoneValue.setText("0");
        } else if (heartrate >= ((HeartRateReserve*0.4) + globleHearRate) && heartrate <= ((HeartRateReserve*0.6) + globleHearRate)) {
            Log.i(hrt, "heartZone1cond");
            heartZoneValue.setText("1");
        } else if (heartrate >= ((HeartRateReserve*0.6) + globleHearRate) && heartrate <= ((HeartRateReserve*0.7) + globleHearRate)) {
            Log.i(hrt, "heartZone2cond");
            heartZoneValue.setText("2");
        } else if (heartrate >= ((HeartRateReserve*0.7)  + globleHearRate) && heartrate <= ((HeartRateReserve*0.8) + globleHearRate)) {
            Log.i(hrt, "heartZonecond3");
            heartZoneValue.setText("3");
        } else if (heartrate >= ((HeartRateReserve*0.8)  + globleHearRate) && heartrate <= ((HeartRateReserve*0.9) + globleHearRate)) {
            Log.i(hrt, "heartZonecond4");
            heartZoneValue.setText("4");
        } else if (heartrate >= ((HeartRateReserve*0.9)  + globleHearRate) && heartrate <= ((HeartRateReserve*1) + globleHearRate)) {
            Log.i(hrt, "heartZonecond5");
            heartZoneValue.setText("5");
        } else {
            Log.i(hrt, "heartZonecondelse0");
            heartZoneValue.setText("5");

        }

    }

    /**
     * ACTIVITY_RUNNING_ID and ACTIVITY_WALKING_ID use running and walking pace (time per distance). All other ids
     * use cycling speed (distance per time).
     */
    private void calculateCurrentPaceAndPaceVariance() {
        try {


            // Current pace is computed first because the variance methods read its displayed text.
            if (nameActivity.equals(Constants.ACTIVITY_RUNNING_ID) || nameActivity.equals(Constants.ACTIVITY_WALKING_ID)) {

// getting currentPace
                getCurrentPaceInMinPerMile();
                if (! TARGRETPACE.equals("0")) {
                    // getting Target Pace
                    double targetfinal = Double.valueOf(TARGRETPACE);
                    // targetcalculation is set here and again in the variance methods, but the
                    // shown variance comes from the displayed current and target texts.
                    targetcalculation = 1.0 / targetfinal * 60.0;

                    //Calculating pace variance here
                    getPaceVarianceRunning();
                }
            } else {
// getting currentPace

                getCurrentPaceInHourPerMile();
                if (! TARGRETPACE.equals("0")) {
                    targetcalculation = Double.valueOf(TARGRETPACE);

                    //Calculating pace variance here
                    getPaceVarianceBiking();
                }
            }


        } catch (Exception e) {
            // A parse failure anywhere leaves the previous texts in place and is only logged.
            Log.i("Exception Double parceing ", e.getMessage());
        }
    }

    /**
     * Gets the current pace in min/mile (Running and walking)
     */
    public void getCurrentPaceInMinPerMile() {

        try {

            // With zero distance, pace is set to 0 without touching the shown text, which keeps
            // its last value. The text must parse as a number.
            if (Double.valueOf(windDistance.getText().toString()) == 0) {
                pace = 0.0;

            } else {
                TimeUnit.MINUTES.convert(difLoctime, TimeUnit.NANOSECONDS);
                if (IsUNIT.equals("1")) {// running -walking in min/km
                    if (locationA.hasSpeed()) {
                        // speed (m/s) * 0.06 gives km per minute
                        pace = 1 / (locationA.getSpeed() * 0.06);
                        // Rounds, then turns the decimal minutes into m.ss. For example, 3.333 m/s
                        // gives 0.2 km per minute, a pace of 5.0 and the text "5.00".
                        String pacefianal = setValueforruningwalking(Double.parseDouble(UtilsClass.getDecimalFormatValue(pace)));
                        windcurntPace.setText(UtilsClass.getDecimalFormatValue(pacefianal)); // pace
                    } else {
                        // A fix without speed shows 0.
                        pace = 0.0;
                        windcurntPace.setText(UtilsClass.getDecimalFormatValue(String.valueOf(pace)));
                    }
                } else {
                    if (locationA.hasSpeed()) {
                        // speed (m/s) * 0.0372823 gives miles per minute
                        pace = 1 / (locationA.getSpeed() * 0.0372823);
                        // Example: 3 m/s is about 0.1118 miles per minute, a pace of about 8.94,
                        // shown as "8.56".
                        String pacefianal = setValueforruningwalking(Double.parseDouble(UtilsClass.getDecimalFormatValue(String.valueOf(pace))));
                        windcurntPace.setText(UtilsClass.getDecimalFormatValue(String.valueOf(pacefianal))); // pace

                    } else {
                        pace = 0.0;
                        windcurntPace.setText(UtilsClass.getDecimalFormatValue(String.valueOf(pace)));
                    }
                }
            }


        } catch (Exception e) {
            Log.i("Exception Double parceing ", e.getMessage());
        }
    }


    /**
     * For activities other than running and walking, shows GPS speed in km/hr or mph, so 5 m/s
     * gives 18 or about 11.18. Unlike the pace method, it rewrites the text even when distance is
     * 0, showing 0.
     */
    public void getCurrentPaceInHourPerMile() {

        try {


            if (Double.valueOf(windDistance.getText().toString()) == 0) {
                pace = 0.0;

            } else {
                TimeUnit.HOURS.convert(difLoctime, TimeUnit.NANOSECONDS);
                if (IsUNIT.equals("1"))
                {// speed in km/hr
                    if (locationA.hasSpeed()) {

                        pace = ((locationA.getSpeed() * 3.6));

                    } else {
                        pace = 0.0;

                    }

                } else {
                    // speed in miles/hr
                    if (locationA.hasSpeed()) {
                        pace = ((locationA.getSpeed() * 2.236936292054402));

                    } else {
                        pace = 0.0;

                    }

                }
            }

            windcurntPace.setText(UtilsClass.getDecimalFormatValue(String.valueOf(pace)));
        } catch (Exception e) {
            Log.i("Exception Double parceing ", e.getMessage());
        }
    }

    /**
     * Gets the running pace variance.
     */
    public void getPaceVarianceRunning() {
        try {
            // Variance is the shown current pace minus the shown target, both parsed from text, so
            // a positive value means slower than target. Example: "8.30" and "8.00" give 0.3. Both
            // unit branches subtract the same way.
            if (!TARGRETPACE.equals("0")) {

                if (IsUNIT.equals("1")) {
                    targetcalculation = Double.valueOf(TARGRETPACE);
                    paceVariance = Double.valueOf(windcurntPace.getText().toString()) - Double.valueOf(windtargetPace.getText().toString());
                } else {
                    double targetfinal = Double.valueOf(TARGRETPACE);
                    targetcalculation = 0.0166667 * targetfinal;
                    paceVariance = Double.valueOf(windcurntPace.getText().toString()) - Double.valueOf(windtargetPace.getText().toString());
                }
                windVarince.setText(UtilsClass.getDecimalFormatValue(String.valueOf(paceVariance)));
            }

        } catch (Exception e) {
            Log.i("Exception Double parceing ", e.getMessage());
        }
    }

    /**
     * Gets the biking pace variance.
     */
    public void getPaceVarianceBiking() {
        try {
            // Current speed minus target speed, both from the shown texts, so a positive value
            // means faster than target: 20 and 18 give 2.
            if (!TARGRETPACE.equals("0")) {
                if (IsUNIT.equals("1")) {
                    paceVariance = Double.valueOf(windcurntPace.getText().toString()) - Double.valueOf(windtargetPace.getText().toString());
                } else {
                    paceVariance = Double.valueOf(windcurntPace.getText().toString()) - Double.valueOf(windtargetPace.getText().toString());
                }

                windVarince.setText(UtilsClass.getDecimalFormatValue(String.valueOf(paceVariance)));
            }

        } catch (Exception e) {
            Log.i("Exception Double parceing ", e.getMessage());
        }
    }


    private void insertintodatbase(MyWindFitBean bean) {


        // A new helper and writable database are opened for each insert.
        DBHelper dbHelper = new DBHelper(getActivity());
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        dbHelper.insertIntoDatabase(database, bean);
    }

    private void insertintodatbaseOfflinedata(OfflineSaveDataBean bean) {


        DBHelper dbHelper = new DBHelper(getActivity());
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        dbHelper.insertIntoDatabaseSaveData(database, bean);
    }

    /**
     * Receives GPS updates from gpsTraker. Provider changes switch the network icon, and each fix
     * updates coordinates, altitude, the accuracy icon, distance and pace.
     */
    GpsTraker.GPSListener listener = new GpsTraker.GPSListener() {

        @Override
        public void onProviderEnabled(String provider) {
            network_iamge.setImageResource(R.drawable.green_network);
        }

        @Override
        public void onProviderDisabled(String provider) {
            network_iamge.setImageResource(R.drawable.white_network);
        }

        @Override
        public void onLocationChanged(Location location) {
            LAT = location.getLatitude();
            LONG = location.getLongitude();
            // A zero latitude is not taken as a real fix for the elevation flag.
            if (LAT != 0.0) {
                elevationLoop = true;

            }
            ALTITUDE = location.getAltitude();
            GPSAccuracy.setGpsAccuracy(network_iamge, location.getAccuracy());
            locationEle = location;
            Log.i(TAG, "onLocationChangedelevation" + String.valueOf(locationEle));
            if (locationFlage) {
                locationA = location;
                locationFlage = false;
            } else {

                // Each later fix measures from the previous fix to this one in 'K' or 'M' units,
                // also passing the shown total, and the returned value becomes the shown distance.
                // locationA moves on even while paused, so movement during a pause is not added to
                // the shown total.
                if (IsUNIT.equals("1")) {
                    double d1 = UtilsClass.distance(locationA.getLatitude(), locationA
                            .getLongitude(), location.getLatitude(), location.getLongitude(), 'K',windDistance.getText().toString());
                    locationA = location;


                    if (!isPause)
                        windDistance.setText("" + UtilsClass.getDecimalFormatValue(d1));
                } else {
                    locationC = location;
                    Log.i(TAG, "lat1="+locationA.getLatitude()+"long1="+
                            locationA.getLongitude()+"lat1="+location.getLatitude()+"long2="+location.getLongitude());
                    double d2 = UtilsClass.distance(locationA.getLatitude(), locationA
                            .getLongitude(), location.getLatitude(), location.getLongitude(), 'M',windDistance.getText().toString());
                    locationA = location;


                    // The mile total is shown unrounded, unlike the km total above.
                    if (!isPause)
                        windDistance.setText(d2 + "");
                }


            }

            // Pace is recalculated on every fix unless paused, in addition to the sampler's tick.
            if (isPause) {
                windcurntPace.setText("0");
                windVarince.setText("0");
            } else {
                calculateCurrentPaceAndPaceVariance();

            }


        }
    };


    public void runThreadElevation() {

        // Every 18 seconds after the previous run ends, and only when online, an elevation request
        // is made for the latest coordinates. The loop stops in onDestroy.
        elevationExecutor = Executors.newSingleThreadScheduledExecutor();
        elevationExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {

                Log.e(TAG,"run method of elevation");

                if (UtilsClass.isConnectingToInternet(getActivity())) {
                    ElevationService.getElevationServiceInstance(getActivity(), LAT, LONG, false);
                }
            }
        }, 18, 18, TimeUnit.SECONDS);
    }

    /**
     * Turns the first two decimal digits (hundredths of a minute) into two digits of seconds. For
     * example, 5.5 gives "5.30", 5.25 gives "5.15", 8.05 gives "8.03" and 5.0 gives "5.00".
     */
    public String setValueforruningwalking(double pacesend) {

        String[] parts;
        String part1 = null;
        String part2 = null;
        String finalpace = null;
        try {
            // Only the first two digits after the point count; the rest are dropped, so 5.999
            // gives 99, then 59 seconds, then "5.59". The integer division rounds down. A
            // NumberFormatException returns null.
            parts = String.valueOf(pacesend).split("\\.");
             part1 = parts[0];
             part2 = parts[1];
            int partint = Integer.parseInt((part2 + "0").substring(0, 2)) * 60 / 100;
            finalpace = part1+"."+ (partint < 10 ? "0" : "") + String.valueOf(partint);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return finalpace;
    }

    @Override
    public boolean onBackPressedListener() {
        // Returning false leaves back handling to the caller.
        return false;
    }


    /*This method to set value of result activity*/
    public void setresponceofResult(JSONObject response,String idactivity)
    {
        // Dismisses the upload spinner and opens the result screen with the server response and
        // activity id. It clears activities above that screen and finishes this one.
        progessforresult.dismiss();

        Intent intent = new Intent(getActivity(), ResultActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Object", response.toString());
        intent.putExtra("nameactivity",idactivity);
        intent.putExtra("valur","1");

        startActivity(intent);

        getActivity().finish();
    }

    private void callTimerFunction(){

        // Shows a non-cancellable spinner for 10 seconds, then uploads if online, or else gives
        // the connection one more wait.
        progessforresult = new ProgressDialog(getActivity());
        progessforresult.setMessage("Loading..");
        progessforresult.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progessforresult.setCancelable(false);
        progessforresult.show();

        // With the interval equal to the duration, onFinish fires once after 10 seconds and onTick
        // does nothing.
        CountDownTimer countDown = new CountDownTimer(10000, 10000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                progessforresult.dismiss();
                if (UtilsClass.isConnectingToInternet(getActivity()))
                    callingServiceCalculation();
                else
                    callTimerFunctionAgain();

            }
        };

        countDown.start();

    }

    private void callTimerFunctionAgain(){

        // Shows the same spinner as the first wait. onFinish calls callingServiceCalculation
        // whether or not the connection returned, and that method chooses online or offline
        // itself.
        progessforresult = new ProgressDialog(getActivity());
        progessforresult.setMessage("Loading..");
        progessforresult.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progessforresult.setCancelable(false);
        progessforresult.show();

        // This is the last attempt. If still offline after 5 seconds, callingServiceCalculation
        // keeps the run as the offline record.
        CountDownTimer countDown = new CountDownTimer(5000, 5000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                progessforresult.dismiss();
                callingServiceCalculation();

            }
        };

        countDown.start();

    }


}
