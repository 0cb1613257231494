/*
 * Holds the id, image name and title of one home grid entry; MyNotificationAdapter shows the title
 * and appends the image name to a stored URL prefix.
 */
package com.dev.excercise.beanClasses;

/**
 * One activity type of the home grid.
 */
public class HomeActivityBean {
	private String id;
	private String image;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
