/*
 * A plain holder of one row of workout readings. Every value is kept as a String with a getter and
 * setter and no conversion, check or default, so each field stays null until it is set.
 */
package com.dev.excercise.beanClasses;

/**
 * One 30-second row of a workout, as DBHelper stores it in DATA_LIST.
 */
public class MyWindFitBean {
	/**
	 * A reader that needs a number must parse the text itself and handle null or non-numeric
	 * values.
	 */
	private String currentpace;
	private String distance;
	private String heartrate;
	private String humidity;
	private String latitude;
	private String longitude;
	private String pressure;
	private String rpms;
	private String runtime;
	private String windspeed;
	private String temperature;
	private String targetpace;
	private String variance;
	private String incline;
	/**
	 * The two old values are separate fields; no setter here changes any field but its own, so
	 * setting distance leaves olddistance as it was.
	 */
	private String olddistance;
	private String oldelevation;

	public String getCurrentpace() {
		return currentpace;
	}

	public void setCurrentpace(String currentpace) {
		this.currentpace = currentpace;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getHeartrate() {
		return heartrate;
	}

	public void setHeartrate(String heartrate) {
		this.heartrate = heartrate;
	}

	public String getHumidity() {
		return humidity;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getPressure() {
		return pressure;
	}

	public void setPressure(String pressure) {
		this.pressure = pressure;
	}

	public String getRpms() {
		return rpms;
	}

	public void setRpms(String rpms) {
		this.rpms = rpms;
	}

	public String getRuntime() {
		return runtime;
	}

	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}

	public String getWindspeed() {
		return windspeed;
	}

	public void setWindspeed(String windspeed) {
		this.windspeed = windspeed;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getTargetpace() {
		return targetpace;
	}

	public void setTargetpace(String targetpace) {
		this.targetpace = targetpace;
	}

	public String getVariance() {
		return variance;
	}

	public void setVariance(String variance) {
		this.variance = variance;
	}

	public String getIncline() {
		return incline;
	}

	public void setIncline(String incline) {
		this.incline = incline;
	}

	public String getOlddistance() {
		return olddistance;
	}

	public void setOlddistance(String olddistance) {
		this.olddistance = olddistance;
	}

	public String getOldelevation() {
		return oldelevation;
	}

	public void setOldelevation(String oldelevation) {
		this.oldelevation = oldelevation;
	}
}
