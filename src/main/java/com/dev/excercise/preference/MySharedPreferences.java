package com.dev.excercise.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dev.excercise.beanClasses.HomeActivityBean;

import java.util.ArrayList;

/**
 * The app's key-value settings (the signed-in user, flags such as "Guest" and "islogin", the
 * chosen activity and route, and "server"), kept in one preferences file; the home grid's last
 * list is also kept here, in memory, for offline use.
 */
public class MySharedPreferences {
	private static final String PREFS_NAME = "excercise_prefs";
	private static MySharedPreferences mySharedPreferences;
	/**
	 * Held in memory only; it is gone when the process ends.
	 */
	private static ArrayList<HomeActivityBean> arrayList;

	public static MySharedPreferences getInstance() {
		// Created on first use and kept for the life of the process.
		if (mySharedPreferences == null) {
			mySharedPreferences = new MySharedPreferences();
		}
		return mySharedPreferences;
	}

	private SharedPreferences getPreferences(Context context) {
		// All keys share this one private file.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public String getString(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public boolean getBoolean(Context context, String key, boolean defValue) {
		return getPreferences(context).getBoolean(key, defValue);
	}

	public void putStringKeyValue(Context context, String key, String value) {
		// apply() writes to disk later, but a read straight after in this process already sees the
		// new value.
		getPreferences(context).edit().putString(key, value).apply();
	}

	public void putBooleanKeyValue(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).apply();
	}

	/** The last activity list the server sent; null until one has arrived. */
	public static ArrayList<HomeActivityBean> getArrayList() {
		return arrayList;
	}

	public static void setArrayList(ArrayList<HomeActivityBean> list) {
		// Keeps the list passed in, not a copy.
		arrayList = list;
	}
}
