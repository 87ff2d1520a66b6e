package com.meldario.paycloud.views.cardview.components;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldario.paycloud.views.theme.Theme;

/**
 * This will display the number of dots in a layout for filled/totalLayouts
 */
public class CheckinProgressDots extends LinearLayout{

	Activity activity = null;
	int filledDots = 0;
	int totalDots = 0;

	public CheckinProgressDots(Activity activityParam, int filledDotsDefault, int totalDotsDefault)
	{
		//view constructor convention
		super(activityParam);
		this.activity = activityParam;

		// Capped at 20 dots, with filled dots scaled down and truncated. For example, 13 of 50
		// gives 20/50*13 = 5.2, so 5 dots.
		if(totalDotsDefault > 20){
			this.totalDots = 20;
			this.filledDots = (int) ((20f/totalDotsDefault)*filledDotsDefault);}
		else{
			//consistent usage
			this.filledDots = filledDotsDefault;
			this.totalDots = totalDotsDefault;
		}
		this.setOrientation(HORIZONTAL);
		
	}
	
	
	
	
	/**
	 * Rebuilds the dot images to fit the measured width.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		// The dot images are rebuilt on every measure pass.
		this.removeAllViews();

		// Integer division, e.g. 400 px across 20 dots gives each dot at most 20 px.
		int dotmaxwidth = (int) width/totalDots;
		
		for(int iDot = 0; iDot < this.totalDots; iDot++)
		{
			ImageView dotView = new ImageView(activity);
			dotView.setMaxWidth(dotmaxwidth);
			dotView.setAdjustViewBounds(true);
			dotView.setPadding(2, 0, 2, 0);
			if(iDot < this.filledDots)
			{
				//Give the dots a fill color
				dotView.setImageResource(Theme.getDrawableResource(this.activity, 20));
			}
			else{
				//Give the dots an empty color
				dotView.setImageResource(Theme.getDrawableResource(this.activity, 21));
			}

			this.addView(dotView);
		}
		setMeasuredDimension(width, height);
		// The parent measure sizes the newly added dot views.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


}
