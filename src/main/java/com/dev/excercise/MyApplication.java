/*
 * Gives any code a static way to reach the running application object, and lets screens leave the
 * workout's coordinates and three time strings on it for other activities to read.
 */
package com.dev.excercise;

import android.app.Application;

/**
 * The application object; it also carries the current workout's position and its start, end and
 * GMT start times between screens.
 */
public class MyApplication extends Application {
	private static MyApplication application;

	/**
	 * Both stay 0.0 until their setters are called.
	 */
	private double currentLatitude, currentLongitude;
	/**
	 * All three are null until a screen sets them.
	 */
	private String curentTime, endTime, gmttime;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set only here, so getApplication returns null if it is called before the application's
		// onCreate has run.
		application = this;
	}

	public static MyApplication getApplication() {
		return application;
	}

	public void setCurrentLatitude(double currentLatitude) {
		this.currentLatitude = currentLatitude;
	}

	public void setCurrentLongitude(double currentLongitude) {
		this.currentLongitude = currentLongitude;
	}

	public String getCurentTime() {
		return curentTime;
	}

	public void setCurentTime(String curentTime) {
		this.curentTime = curentTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getGmttime() {
		return gmttime;
	}

	public void setGmttime(String gmttime) {
		this.gmttime = gmttime;
	}
}
