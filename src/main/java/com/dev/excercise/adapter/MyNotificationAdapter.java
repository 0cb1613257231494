/*
 * Fills each grid cell with a HomeActivityBean's title and image. getView shows a placeholder at
 * once, tags the image view with the full URL (the stored image_common_url prefix plus the bean's
 * image name) and starts a download thread. The downloaded picture is shown only if the view's tag
 * still matches, so a recycled cell keeps the picture of the item it shows now.
 */
package com.dev.excercise.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.excercise.R;
import com.dev.excercise.beanClasses.HomeActivityBean;
import com.dev.excercise.preference.MySharedPreferences;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Cells of the home grid: each activity's title, and its image from image_common_url + image,
 * loaded in the background over a placeholder.
 */
public class MyNotificationAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<HomeActivityBean> arrayList;

	public MyNotificationAdapter(Context context, ArrayList<HomeActivityBean> arrayList) {
		this.context = context;
		this.arrayList = arrayList;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_home_grid, parent, false);
		HomeActivityBean bean = arrayList.get(position);
		((TextView) convertView.findViewById(R.id.text_grid_title)).setText(bean.getTitle());
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image_grid);
		// Reset before loading, so a recycled cell does not keep showing the previous item's
		// picture.
		imageView.setImageResource(R.drawable.placeholder_activity);
		String url = MySharedPreferences.getInstance().getString(context, "image_common_url", "") + bean.getImage();
		// The tag records which URL this view now wants; loadImage checks against it before
		// showing a result.
		imageView.setTag(url);
		loadImage(imageView, url);
		return convertView;
	}

	/** Shows the image at url once it has arrived, unless the cell shows another one by then. */
	private void loadImage(final ImageView imageView, final String url) {
		// Each getView call starts its own thread, so a cell scrolled back into view downloads its
		// image again.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream stream = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(stream);
					stream.close();
					if (bitmap == null)
						return;
					// Views may only be changed on the main thread, so the bitmap is posted to the
					// view's queue.
					imageView.post(new Runnable() {
						@Override
						public void run() {
							if (url.equals(imageView.getTag()))
								imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					// Any failure, such as a bad URL or a network error, is only logged, and the
					// placeholder stays.
					Log.i("MyNotificationAdapter", "no image at " + url + ": " + e);
				}
			}
		}).start();
	}
}
