package com.meldario.paycloud.views.components;

import android.widget.LinearLayout;

public class InfoInset extends LinearLayout
{
	/**
	 * Disables the default constructor for this view
	 */
	protected InfoInset()
	{
		// Protected and passes a null context, so only subclasses can call it.
		super(null);
	}
}
