package com.meldario.paycloud.views.components;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.meldario.paycloud.R;

/**
 * Base for vertical forms that use the shared form background.
 */
public class PaycloudFormTemplate extends LinearLayout {

	//Root context
	protected Context context;
	protected Activity activity;
	
	
	/**
	 * Create a new form template
	 * @param activity The activity to attach this to
	 */
	public PaycloudFormTemplate(Activity activity)
	{
		// The view is built on the base context. The activity is kept separately for
		// activity-level calls.
		super(activity.getBaseContext());
		
		//Initialize the object
		this.context = activity.getBaseContext();
		this.activity = activity;
		
		this.setOrientation(LinearLayout.VERTICAL);	
		this.setBackgroundResource(R.drawable.form_background);
	}
}
