/*
 * Stores workout data in a local SQLite database with two tables. DATA_LIST holds per-sample run
 * metrics from MyWindFitBean, and RESULT_LIST holds whole saved activities from
 * OfflineSaveDataBean, including weather values and a serialized data array. Each bean is
 * flattened into ContentValues by the matching getContentValue overload and then inserted. Rows
 * are read back either as a JSONArray of sample objects or as a list of rebuilt beans. Column
 * names come from the instance string fields, so the create statements, puts and reads agree only
 * while those fields stay unchanged. The insert methods close the database they are given, so
 * callers need a fresh handle afterward.
 */
package com.dev.excercise.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dev.excercise.beanClasses.MyWindFitBean;
import com.dev.excercise.beanClasses.OfflineSaveDataBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper runs onCreate only when this file is first created; raising
     * DATABASE_VERSION sends existing installs to onUpgrade instead of onCreate.
     */
    private static final String DATABASE_NAME = "MyWindFit.sqlite";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "DATA_LIST";
    /**
     * Public name of the table that holds one row per saved OfflineSaveDataBean.
     */
    public static final String TABLE_NAME_FAV = "RESULT_LIST";
    Context context;
    /**
     * These strings are SQL column names, not values, and they also serve as ContentValues keys.
     * Renaming one breaks reads on databases already created under the old name, because onCreate
     * will not run again to rebuild the table.
     */
    private String currentpace = "CURRENTPACE", heartrate = "HEARTRATE", humidity = "HUMIDITY", latitude = "LATITUDE",
            longitude = "LONGITUDE", pressure = "PRESSURE", rpms = "RPMS", runtime = "RUNTIME",
            windspeed = "WINDSPPED", temperature = "TEMPRATURE", targetpace = "TARGETPACE", variance = "VARINCE",
            distance = "DISTANCE", incline = "INCLINE", olddistance = "OLDDISTANCE", oldelevation = "OLDELEVATION";
    private String status = "STATUS", userwind = "USERWIND", activityid = "ACTIVITYID", routeid = "ROUTEID",
            routename = "ROUTENAME", Altitudesealevel = "ALTITIVELEVEL", starttime = "STARTTIME",
            endtime = "ENDTIME";
    private String start_gmt = "STARTGMT", end_gmt = "ENDGMT", suntype = "SUNTYPE", currenttemp = "CURENTTEM",
            googleWindDeg = "GOOGLEWINDDEG", googleWindSpeed = "GOOGLEWINDSPEED", googleCloudsValue = "GOOGLECLOUDVALUE",
            googleWeatherIcon = "GOOGLEWEATHERICON", googleWeatherType = "GOOGLEWEATHERTYPE",
            dataarray = "DATAARRAY", address = "ADDRESS";
    boolean isNot = false;
    private boolean sendfav;

    /**
     * The super call only records name and version; the database file is opened or created lazily
     * on the first getWritableDatabase or getReadableDatabase call.
     */
    public DBHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only latitude and longitude are declared double and the rest varchar. SQLite keeps
        // whatever type is put, and "if not exists" makes a repeated call harmless.
        db.execSQL("create table if not exists " + TABLE_NAME + " ( " + currentpace + " varchar," + distance
                + " varchar , " + heartrate + " varchar, " + humidity + " varchar, " + latitude + " double, "
                + longitude + " double, " + pressure + " varchar, " + rpms + " varchar, " + runtime + " varchar, "
                + windspeed + " varchar, " + temperature + " varchar, " + olddistance + " varchar, " + oldelevation
                + " varchar, " + targetpace + " varchar, " + variance + " varchar, " + incline + " varchar) ");

        // Every RESULT_LIST column is text, including DATAARRAY, which holds the run's data as one
        // string.
        db.execSQL("create table if not exists " + TABLE_NAME_FAV + " ( " + status + " text," + userwind
                + " text , " + activityid + " text, " + routeid + " text, " + routename + " text, " + Altitudesealevel
                + " text, " + starttime + " text, " + endtime + " text, " + start_gmt + " text, " + end_gmt + " text, "
                + suntype + " text, " + currenttemp + " text, " + googleWindDeg + " text, " + googleWindSpeed
                + " text, " + googleWeatherType + " text, " + googleCloudsValue + " text, " + dataarray + " text, "
                + googleWeatherIcon + " text) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // to insert data
    public boolean insertIntoDatabase(SQLiteDatabase db, MyWindFitBean bean) {
        System.out.println("in fAV DATABASE");
        ContentValues values = getContentValue(bean);
        // insert returns the new row id, or -1 on failure; that result is dropped here.
        db.insert(TABLE_NAME, null, values);
        // Closing the caller's database means the same SQLiteDatabase cannot be used after this
        // call; another insert needs a new handle from getWritableDatabase.
        db.close(); // Closing database connection
        return sendfav;

    }

    public boolean insertIntoDatabaseSaveData(SQLiteDatabase db, OfflineSaveDataBean bean) {
        System.out.println("in fAV1 DATABASE");
        ContentValues values = getContentValue(bean);
        // Same close-after-insert rule as above, here for RESULT_LIST.
        db.insert(TABLE_NAME_FAV, null, values);
        db.close(); // Closing database connection
        return sendfav;

    }

    /**
     * Maps each OfflineSaveDataBean getter to its RESULT_LIST column by name; a null getter value
     * becomes SQL NULL in the row.
     */
    public ContentValues getContentValue(OfflineSaveDataBean bean) {
        ContentValues values = new ContentValues();

        values.put(status, bean.getStatus());
        values.put(userwind, bean.getUserwind());
        values.put(activityid, bean.getActivityid());
        values.put(routeid, bean.getRouteid());
        values.put(routename, bean.getRoutename());
        values.put(Altitudesealevel, bean.getAltitudesealevel());
        values.put(starttime, bean.getStarttime());
        values.put(endtime, bean.getEndtime());
        values.put(start_gmt, bean.getStart_gmt());
        values.put(end_gmt, bean.getEnd_gmt());
        values.put(suntype, bean.getSuntype());
        values.put(currenttemp, bean.getCurrenttemp());
        values.put(googleWindDeg, bean.getGoogleWindDeg());
        values.put(googleWindSpeed, bean.getGoogleWindSpeed());
        values.put(googleCloudsValue, bean.getGoogleCloudsValue());
        values.put(googleWeatherIcon, bean.getGoogleWeatherIcon());
        values.put(googleWeatherType, bean.getGoogleWeatherType());

        // Placement in the map does not matter, because ContentValues is keyed by column name and
        // not by position.
        values.put(dataarray, bean.getDataarray());

        return values;
    }

    /**
     * Overload picked by parameter type: a MyWindFitBean gets this DATA_LIST mapping, which sets
     * all sixteen columns that table declares.
     */
    public ContentValues getContentValue(MyWindFitBean bean) {
        ContentValues values = new ContentValues();

        values.put(currentpace, bean.getCurrentpace());
        values.put(distance, bean.getDistance());
        values.put(heartrate, bean.getHeartrate());
        values.put(humidity, bean.getHumidity());
        // Latitude and longitude go into the two double columns.
        values.put(latitude, bean.getLatitude());
        values.put(longitude, bean.getLongitude());
        values.put(pressure, bean.getPressure());
        values.put(rpms, bean.getRpms());
        values.put(runtime, bean.getRuntime());
        values.put(windspeed, bean.getWindspeed());
        values.put(temperature, bean.getTemperature());
        values.put(targetpace, bean.getTargetpace());
        values.put(variance, bean.getVariance());
        values.put(incline, bean.getIncline());
        values.put(olddistance, bean.getOlddistance());
        values.put(oldelevation, bean.getOldelevation());
        return values;
    }

    // to read all data
    public JSONArray readFromDatabase(SQLiteDatabase db) {
        JSONArray jsonArray = new JSONArray();
        String selectQuery = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The count check guards the do-while, which would otherwise read row data before checking
        // that a row exists.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                JSONObject jsonObject = new JSONObject();
                try {

                    // The first key is the column constant "CURRENTPACE" itself while the rest use
                    // lowercase literals, so consumers read pace under the uppercase key. For
                    // example, a row with pace "5:30" and distance "2.1" yields
                    // {"CURRENTPACE":"5:30","distance":"2.1",...}.
                    jsonObject.put(currentpace, cursor.getString(cursor.getColumnIndex(currentpace)));
                    jsonObject.put("distance", cursor.getString(cursor.getColumnIndex(distance)));
                    jsonObject.put("heartrate", cursor.getString(cursor.getColumnIndex(heartrate)));
                    jsonObject.put("humidity", cursor.getString(cursor.getColumnIndex(humidity)));
                    jsonObject.put("latitude", cursor.getString(cursor.getColumnIndex(latitude)));
                    jsonObject.put("longitude", cursor.getString(cursor.getColumnIndex(longitude)));
                    jsonObject.put("pressure", cursor.getString(cursor.getColumnIndex(pressure)));
                    jsonObject.put("rpms", cursor.getString(cursor.getColumnIndex(rpms)));
                    jsonObject.put("runtime", cursor.getString(cursor.getColumnIndex(runtime)));
                    jsonObject.put("windspeed", cursor.getString(cursor.getColumnIndex(windspeed)));
                    jsonObject.put("temperature", cursor.getString(cursor.getColumnIndex(temperature)));
                    jsonObject.put("targetpace", cursor.getString(cursor.getColumnIndex(targetpace)));
                    jsonObject.put("variance", cursor.getString(cursor.getColumnIndex(variance)));
                    jsonObject.put("incline", cursor.getString(cursor.getColumnIndex(incline)));
                    jsonObject.put("olddistance", cursor.getString(cursor.getColumnIndex(olddistance)));
                    jsonObject.put("oldelevation", cursor.getString(cursor.getColumnIndex(oldelevation)));

                } catch (JSONException e) {
                    // A JSONException leaves this object partly filled, yet it is still added
                    // below, so the array keeps one entry per row.
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return jsonArray;
    }

    /**
     * Rebuilds one OfflineSaveDataBean per RESULT_LIST row, reading each column as a string, so
     * the text stored by insertIntoDatabaseSaveData comes back unchanged.
     */
    public ArrayList<OfflineSaveDataBean> readFromDatabaseSecond(SQLiteDatabase db) {
        ArrayList<OfflineSaveDataBean> savedRuns = new ArrayList<OfflineSaveDataBean>();
        String selectQuery = "SELECT * FROM " + TABLE_NAME_FAV;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Same empty-cursor guard as readFromDatabase; an empty table returns an empty list rather
        // than null.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                OfflineSaveDataBean info = new OfflineSaveDataBean();

                info.setStatus(cursor.getString(cursor.getColumnIndex(status)));
                info.setUserwind(cursor.getString(cursor.getColumnIndex(userwind)));
                info.setActivityid(cursor.getString(cursor.getColumnIndex(activityid)));
                info.setRouteid(cursor.getString(cursor.getColumnIndex(routeid)));
                info.setRoutename(cursor.getString(cursor.getColumnIndex(routename)));
                info.setAltitudesealevel(cursor.getString(cursor.getColumnIndex(Altitudesealevel)));
                info.setStarttime(cursor.getString(cursor.getColumnIndex(starttime)));
                info.setEndtime(cursor.getString(cursor.getColumnIndex(endtime)));
                info.setStart_gmt(cursor.getString(cursor.getColumnIndex(start_gmt)));

                info.setEnd_gmt(cursor.getString(cursor.getColumnIndex(end_gmt)));
                info.setSuntype(cursor.getString(cursor.getColumnIndex(suntype)));
                info.setCurrenttemp(cursor.getString(cursor.getColumnIndex(currenttemp)));
                info.setGoogleWindDeg(cursor.getString(cursor.getColumnIndex(googleWindDeg)));
                info.setGoogleWindSpeed(cursor.getString(cursor.getColumnIndex(googleWindSpeed)));
                info.setGoogleCloudsValue(cursor.getString(cursor.getColumnIndex(googleCloudsValue)));
                info.setGoogleWeatherIcon(cursor.getString(cursor.getColumnIndex(googleWeatherIcon)));
                info.setGoogleWeatherType(cursor.getString(cursor.getColumnIndex(googleWeatherType)));
                info.setDataarray(cursor.getString(cursor.getColumnIndex(dataarray)));

                savedRuns.add(info);
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed; the database handle remains owned by the caller.
        cursor.close();
        return savedRuns;
    }

    /**
     * Uses con to open a separate helper instead of this instance, deletes every DATA_LIST row (a
     * null where clause matches all), then closes that helper.
     */
    public void deleteAllRecord(Context con) {
        DBHelper dh = new DBHelper(con);
        SQLiteDatabase db = dh.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        dh.close();
    }

    /**
     * Same pattern as deleteAllRecord, clearing every RESULT_LIST row.
     */
    public void deleteAllRecordOfflineData(Context con) {
        DBHelper dh = new DBHelper(con);
        SQLiteDatabase db = dh.getWritableDatabase();
        db.delete(TABLE_NAME_FAV, null, null);
        dh.close();
    }

    private String getCurrentDateTime() {

        Date now = new Date();
        String nowAsString = new SimpleDateFormat("dd-MM-yyyy").format(now);
        return nowAsString;

    }

    /**
     * Sets DISTANCE to vallue on every DATA_LIST row whose DISTANCE currently equals id, with id
     * bound as a ? argument. For example, id "3.2" and vallue "3.5" rewrite all rows holding
     * distance 3.2.
     */
    public void setHistoryrow(SQLiteDatabase db, String vallue, String id) {

        ContentValues contentValues = new ContentValues();

        contentValues.put(distance, vallue);
        String where = distance;
        String[] whereArgs = {id};
        long result = db.update(TABLE_NAME, contentValues, where + "=?", whereArgs);

        // update returns the number of rows changed; 0 in the log means no row matched.
        Log.d("updatequery", String.valueOf(result));

    }
}
