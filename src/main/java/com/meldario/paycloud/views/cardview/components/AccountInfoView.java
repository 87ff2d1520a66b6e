package com.meldario.paycloud.views.cardview.components;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Empty base view for components shown inside a LoggedInActivity card.
 */
public class AccountInfoView extends LinearLayout{

	/**
	 * Only subclasses can construct this.
	 */
	protected AccountInfoView(Context context) {
		super(context);
	}

}
