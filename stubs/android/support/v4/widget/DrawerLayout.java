/*
 * Stand-in for the support library's DrawerLayout, which the served support-v4 r7 lacks: a
 * FrameLayout whose child with layout_gravity start is a drawer, shown on top when opened and
 * hidden when closed.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

	public interface DrawerListener {
		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);
	}

	private DrawerListener listener;

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View drawer = findDrawer();
		if (drawer != null)
			drawer.setVisibility(View.GONE);
	}

	/** The first child laid out at the start edge. */
	public View findDrawer() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
			if (gravity != -1 && (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT)
				return child;
		}
		return null;
	}

	public void setDrawerListener(DrawerListener listener) {
		this.listener = listener;
	}

	public boolean isDrawerOpen(View drawerView) {
		return drawerView.getVisibility() == View.VISIBLE;
	}

	/**
	 * Opens at once and calls the listener now; the library slides the drawer in first.
	 */
	public void openDrawer(View drawerView) {
		drawerView.setVisibility(View.VISIBLE);
		drawerView.bringToFront();
		if (listener != null)
			listener.onDrawerOpened(drawerView);
	}

	public void closeDrawer(View drawerView) {
		drawerView.setVisibility(View.GONE);
		if (listener != null)
			listener.onDrawerClosed(drawerView);
	}
}
