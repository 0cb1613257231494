/*
 * Holds one run of a route: an id, the created date text that SubRouteListAdapter shows, and the
 * run's result as a JSONObject next to its rows as a JSONArray, both kept by reference.
 */
package com.dev.excercise.beanClasses;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One run of a route: its date, its result object and its rows.
 */
public class SubRouteListBean {
	private String id;
	private String created;
	private JSONObject object;
	private JSONArray array;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public JSONObject getObject() {
		return object;
	}

	public void setObject(JSONObject object) {
		this.object = object;
	}

	public JSONArray getArray() {
		return array;
	}

	public void setArray(JSONArray array) {
		this.array = array;
	}
}
