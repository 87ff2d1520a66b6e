/*
 * An adapter that presents one fixed view as a single-row list, at least as tall as the display.
 * The row is disabled, so it cannot be selected or clicked.
 */
package com.meldario.paycloud.views.components;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ViewContainerAdapter extends BaseAdapter {
	private View view = null;
	
	public ViewContainerAdapter(Activity activity, View view) {
		// The display height in pixels becomes the view's minimum height.
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		this.view = view;
		this.view.setMinimumHeight(height);
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return view;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored; the same view instance is returned every time.
		return view;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}
}
