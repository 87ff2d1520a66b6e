/*
 * Builds one row of text on demand. populate clears the view, switches it to horizontal, and
 * optionally adds a 35 pixel icon. It then adds a RelativeLayout holding a bold title, a smaller
 * subtitle to its right and a plain body line below the title. Title and subtitle colors come from
 * Theme, the body text is black, and each call replaces the previous content.
 */
package com.meldario.paycloud.views.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.views.theme.Theme;

public class CustomTextRow extends LinearLayout
{

	Context context;
	/**
	 * titleView is reassigned on every populate call, so it always points at the newest title.
	 */
	RelativeLayout contentLayout; public TextView titleView;

	public CustomTextRow(Context context)
	{
		super(context);
		this.context = context;
		// Vertical only until the first populate call switches the row to horizontal.
		this.setOrientation(VERTICAL);
	}

	public void populate(int resId,  String titleText, String subtitleText, String extraText)
	{
		this.removeAllViews();
		this.setOrientation(HORIZONTAL);

		try
		{
			TableRow.LayoutParams imageViewPositions =
					new TableRow.LayoutParams(35, 35);
			imageViewPositions.setMargins(20, 0, 10, 0);
			ImageView imgView = new ImageView(context);

			imageViewPositions.gravity=Gravity.CENTER_VERTICAL;
			// A resId of zero adds no icon. A nonzero id that the resources don't know makes
			// getResourceName throw; the catch logs it and the row is built without the icon.
			if(resId!=0 && context.getResources().getResourceName(resId).length()!=0){
				imgView.setImageResource(resId);
				this.addView(imgView, imageViewPositions);
			}

		}
		catch(Exception e)
		{
			LoggingManager.logException("Error populating view with data", e);
		}

		contentLayout = new RelativeLayout(context);

		titleView = new TextView(context);

		titleView.setText(titleText);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setTextSize(20f);
		titleView.setTextColor(Theme.getColor(context, 1));
		// The fixed ids 101 and 102 let the RelativeLayout rules anchor the subtitle and the body
		// line to the title.
		titleView.setId(101);
		contentLayout.addView(titleView);


		TextView subtitleView = new TextView(context);
		subtitleView.setText(subtitleText);
		subtitleView.setId(102);
		subtitleView.setTypeface(Typeface.DEFAULT_BOLD);
		subtitleView.setTextSize(12f);
		subtitleView.setTextColor(Theme.getColor(context, 0));

		RelativeLayout.LayoutParams layoutViewPositions = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutViewPositions.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
		layoutViewPositions.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		contentLayout.addView(subtitleView, layoutViewPositions);


		TextView contentTextView = new TextView(context);
		contentTextView.setWidth(0);
		contentTextView.setTypeface(Typeface.DEFAULT);
		contentTextView.setText(extraText);
		contentTextView.setTextColor(Color.argb(255, 0, 0, 0));
		RelativeLayout.LayoutParams innerLayoutViewPositions = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		innerLayoutViewPositions.addRule(RelativeLayout.BELOW, titleView.getId());
		contentLayout.addView(contentTextView, innerLayoutViewPositions);

		android.widget.TableRow.LayoutParams vertlayout = new TableRow.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		vertlayout.gravity = Gravity.CENTER;

		LinearLayout.LayoutParams contentLayoutViewPositions=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentLayoutViewPositions.setMargins(0, 0, 0, 0);
		// The content block takes the row's remaining width after the optional icon.
		this.addView(contentLayout, contentLayoutViewPositions);
	}
}
