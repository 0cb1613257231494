/*
 * Holds one finished workout as text for a later upload: its status, ids and route name, local and
 * GMT start and end times, the google-prefixed values, and the workout's rows as one string in
 * dataarray. Every field has a plain getter and setter with no checks, so each field stays null
 * until it is set.
 */
package com.dev.excercise.beanClasses;

/**
 * A finished workout kept in RESULT_LIST until it can be uploaded.
 */
public class OfflineSaveDataBean {
	private String status;
	private String userwind;
	private String activityid;
	private String routeid;
	private String routename;
	private String altitudesealevel;
	/**
	 * The local and GMT times are separate fields; nothing here converts one into the other or
	 * checks that they agree.
	 */
	private String starttime;
	private String endtime;
	private String start_gmt;
	private String end_gmt;
	private String suntype;
	private String currenttemp;
	private String googleWindDeg;
	private String googleWindSpeed;
	private String googleCloudsValue;
	private String googleWeatherIcon;
	private String googleWeatherType;
	/**
	 * A single String rather than a list, so rows must be turned into text before setDataarray and
	 * parsed again after getDataarray.
	 */
	private String dataarray;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserwind() {
		return userwind;
	}

	public void setUserwind(String userwind) {
		this.userwind = userwind;
	}

	public String getActivityid() {
		return activityid;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	public String getRouteid() {
		return routeid;
	}

	public void setRouteid(String routeid) {
		this.routeid = routeid;
	}

	public String getRoutename() {
		return routename;
	}

	public void setRoutename(String routename) {
		this.routename = routename;
	}

	public String getAltitudesealevel() {
		return altitudesealevel;
	}

	public void setAltitudesealevel(String altitudesealevel) {
		this.altitudesealevel = altitudesealevel;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getStart_gmt() {
		return start_gmt;
	}

	public void setStart_gmt(String start_gmt) {
		this.start_gmt = start_gmt;
	}

	public String getEnd_gmt() {
		return end_gmt;
	}

	public void setEnd_gmt(String end_gmt) {
		this.end_gmt = end_gmt;
	}

	public String getSuntype() {
		return suntype;
	}

	public void setSuntype(String suntype) {
		this.suntype = suntype;
	}

	public String getCurrenttemp() {
		return currenttemp;
	}

	public void setCurrenttemp(String currenttemp) {
		this.currenttemp = currenttemp;
	}

	public String getGoogleWindDeg() {
		return googleWindDeg;
	}

	public void setGoogleWindDeg(String googleWindDeg) {
		this.googleWindDeg = googleWindDeg;
	}

	public String getGoogleWindSpeed() {
		return googleWindSpeed;
	}

	public void setGoogleWindSpeed(String googleWindSpeed) {
		this.googleWindSpeed = googleWindSpeed;
	}

	public String getGoogleCloudsValue() {
		return googleCloudsValue;
	}

	public void setGoogleCloudsValue(String googleCloudsValue) {
		this.googleCloudsValue = googleCloudsValue;
	}

	public String getGoogleWeatherIcon() {
		return googleWeatherIcon;
	}

	public void setGoogleWeatherIcon(String googleWeatherIcon) {
		this.googleWeatherIcon = googleWeatherIcon;
	}

	public String getGoogleWeatherType() {
		return googleWeatherType;
	}

	public void setGoogleWeatherType(String googleWeatherType) {
		this.googleWeatherType = googleWeatherType;
	}

	public String getDataarray() {
		return dataarray;
	}

	public void setDataarray(String dataarray) {
		this.dataarray = dataarray;
	}
}
