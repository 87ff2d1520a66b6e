/*
 * A header banner: a full-width background image at a fixed height of 160 pixels, with the Theme
 * logo centered on top in a box 100 pixels tall with margins. Both drawables are looked up from
 * Theme by index, so the banner follows the current theme.
 */
package com.meldario.paycloud.views.components;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meldario.paycloud.views.theme.Theme;

public class PaycloudBanner extends RelativeLayout{

	public PaycloudBanner(Context context)
	{
		super(context);
		
		//Set layout parameters
		this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		//Create the logo to display
		ImageView paycloudLogoView = new ImageView(context);
		paycloudLogoView.setImageResource(Theme.getDrawableResource(context, 12));
		LayoutParams paycloudLogoParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 100);
		paycloudLogoParams.setMargins(20, 30, 20, 30);
		// The logo's height of 100 plus 30 pixel top and bottom margins adds up to 160, the same
		// as the background.
		paycloudLogoParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		//Create the background to use
		ImageView paycloudBackgroundView = new ImageView(context);
		paycloudBackgroundView.setImageResource(Theme.getDrawableResource(context, 13));
		// CENTER_CROP scales the image to cover the 160 pixel box and trims the overflow, keeping
		// its proportions.
		paycloudBackgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		paycloudBackgroundView.setAdjustViewBounds(false);
		paycloudLogoView.setAdjustViewBounds(false);
		
		//The background gets a fixed height, the logo is centered over it
		this.addView(paycloudBackgroundView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 160));
		// Added after the background, so the logo is drawn on top of it.
		this.addView(paycloudLogoView, paycloudLogoParams);
	}
}
