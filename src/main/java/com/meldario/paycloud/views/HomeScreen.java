/*
 * A LinearLayout subclass built with a null Context through a protected constructor.
 */
package com.meldario.paycloud.views;

import android.widget.LinearLayout;

public class HomeScreen extends LinearLayout {
	protected HomeScreen() {
		super(null);
	}
}
