/*
 * Stand-in for the support library's v7 ActionBar, which no registry serves: it wraps the
 * platform android.app.ActionBar and holds only the members this app calls.
 */
package android.support.v7.app;

import android.view.View;

/**
 * Concrete and built around the platform bar here; the library's ActionBar is abstract.
 */
public class ActionBar {
	private final android.app.ActionBar bar;

	public ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	public void setCustomView(View view) {
		bar.setCustomView(view);
	}

	public View getCustomView() {
		return bar.getCustomView();
	}

	public void setDisplayShowCustomEnabled(boolean enabled) {
		bar.setDisplayShowCustomEnabled(enabled);
	}

	public void setDisplayShowTitleEnabled(boolean enabled) {
		bar.setDisplayShowTitleEnabled(enabled);
	}

	public void setDisplayHomeAsUpEnabled(boolean enabled) {
		bar.setDisplayHomeAsUpEnabled(enabled);
	}

	public void setHomeButtonEnabled(boolean enabled) {
		bar.setHomeButtonEnabled(enabled);
	}

	public void setTitle(CharSequence title) {
		bar.setTitle(title);
	}

	public CharSequence getTitle() {
		return bar.getTitle();
	}
}
