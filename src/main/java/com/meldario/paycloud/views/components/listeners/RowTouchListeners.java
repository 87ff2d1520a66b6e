/*
 * Holds one shared LayoutReleaseTouchListener, created once when the class loads, for rows to
 * reuse as their touch listener.
 */
package com.meldario.paycloud.views.components.listeners;

import android.view.View;

import unnamed.LayoutReleaseTouchListener;

public class RowTouchListeners {
	public static View.OnTouchListener touchListener = null;
	
	static {
		touchListener = new LayoutReleaseTouchListener();
	}
}
