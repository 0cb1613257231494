package com.dev.excercise.beanClasses;

import java.io.Serializable;

/**
 * One saved route of an activity; serializable so the route list can travel in a Bundle.
 */
public class RouteListBean implements Serializable {
	/**
	 * A fixed version. Changing it makes beans serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;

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
}
