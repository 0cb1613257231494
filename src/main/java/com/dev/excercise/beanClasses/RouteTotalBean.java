/*
 * Describes one route of the history list with its id, name, and its activity's id and name, and
 * keeps the route's runs as an unparsed JSONArray.
 */
package com.dev.excercise.beanClasses;

import org.json.JSONArray;

/**
 * One route of the history list, with its runs as the raw JSON array.
 */
public class RouteTotalBean {
	private String id;
	private String name;
	private String activityId;
	private String activityName;
	/**
	 * The setter stores the array reference itself, so changes made through either reference show
	 * in both.
	 */
	private JSONArray array;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public JSONArray getArray() {
		return array;
	}

	public void setArray(JSONArray array) {
		this.array = array;
	}
}
