package com.meldario.paycloud.views.cardview.components;

import android.widget.LinearLayout;

/**
 * Empty base view for components shown inside a LoggedInActivity card.
 */
public class AccountInfoView extends LinearLayout{

	/**
	 * Only subclasses can construct this. No Context is passed to the parent.
	 */
	protected AccountInfoView() {
		super(null);
	}

}
