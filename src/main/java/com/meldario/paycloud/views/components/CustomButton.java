/*
 * Draws a touchable button as a LinearLayout holding a transparent RelativeLayout with a centered
 * ShadowedText label. The button is its own touch listener: a press tints the container, and a
 * release clears the tint and runs the follow-up Runnable and then the click listener. setText and
 * setTextSize recompute the stored width and height from the label's text bounds unless adjustSize
 * is off. onMeasure forces that height exactly, and forces the width too when wrap is set.
 */
package com.meldario.paycloud.views.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meldario.paycloud.modules.LoggingManager;

/**
 * A button view for use within the application, incorporates common styling elements
 *
 */
public class CustomButton extends LinearLayout implements View.OnTouchListener
{
	private RelativeLayout container;

	private OnClickListener onClickListener = null;

	private boolean wrap = false;
	private boolean adjustSize = true;
	/**
	 * When set, this takes precedence over the click listener in performClick, while onTouch runs
	 * both of them.
	 */
	private Runnable followUpAction;

	/**
	 * Create a new button
	 * @param context The current context/activity
	 */
	public CustomButton(Context context)
	{
		super(context);
		container = new RelativeLayout(context);
		// Fully transparent, so the button's own background shows until a press tints the
		// container.
		container.setBackgroundColor(Color.argb(0, 0, 0, 0));

		//Create a custom text view and center it
		RelativeLayout.LayoutParams textViewPositions = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		label = new ShadowedText(context);
		textViewPositions.addRule(RelativeLayout.CENTER_IN_PARENT);
		container.addView(label, textViewPositions);
		addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Because the button listens to itself, touches are handled by onTouch, which calls the
		// listeners directly.
		this.setOnTouchListener(this);
		this.setMinimumHeight(30);
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener){
		// The listener is kept here and not passed to super, so performClick and onTouch invoke it
		// themselves.
		this.onClickListener = onClickListener;
	}
	
	public void setWrap(boolean flag){
		this.wrap = flag;
	}
	
	public void setAdjustSize(boolean flag){
		this.adjustSize = flag;
	}
	
	@Override
	public void setBackground(Drawable d){
		// Routes to the older setBackgroundDrawable call.
		super.setBackgroundDrawable(d);
	}
	
	public void setTextSize(float size){
		label.setTextSize(size);
		if(adjustSize){
			this.resizeToText();
		}
	}

	/**
	 * Set the button text
	 * @param text
	 */
	public void setText(String text)
	{
		label.setText(text);
		if(adjustSize){
			this.resizeToText();
		}
	}
	
	public void setRunnable(Runnable r)
	{
		this.followUpAction = r;
	}

	public ShadowedText label;

	@Override
	public boolean performClick()
	{
		if(followUpAction!=null)
		{
			followUpAction.run();
		}
		else if(onClickListener!=null)
		{
			onClickListener.onClick(this);
		}

		return super.performClick();
	}


	public void resizeToText(){
		// Measures the foreground text with its own Paint and adds 30 pixels to each dimension.
		// For example, text bounds of 80 by 20 give a width of 110 and a height of 50. No layout
		// is requested here.
		Paint paint = label.foregroundText.getPaint();
		String text = label.foregroundText.getText().toString();
		Rect bounds = new Rect(0, 0, 0, 0);
		paint.getTextBounds(text, 0, text.length(), bounds);
		height = bounds.height()+30;
		width = bounds.width()+30;
	}

	/**
	 * Asks for a new layout, so the height applies at the next measure.
	 */
	public void setHeight(int height){
		this.height = height;
		requestLayout();
	}

	public void setWidth(int width){
		this.width = width;
	}


	/**
	 * Both start at -10 until resizeToText or a setter assigns them, and onMeasure casts them to
	 * whole pixels.
	 */
	float height = -10;
	float width = -10;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if(wrap){
			super.onMeasure(MeasureSpec.makeMeasureSpec((int)width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int)height, MeasureSpec.EXACTLY));

		}
		else{
			// Without wrap, the parent's width spec is kept, but the height is always the stored
			// height.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)height, MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		boolean result = false;
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			container.setBackgroundColor(Color.argb(20, 0, 0, 0));
			// Returning true on the down event keeps the rest of the gesture coming to this
			// listener.
			result = true;
			break;
		case MotionEvent.ACTION_UP:
			container.setBackgroundColor(Color.argb(0, 0, 0, 0));
			// Any exception from the follow-up is logged, so the click listener still runs
			// afterwards.
			try
			{
				if(followUpAction!=null)
				{
					followUpAction.run();
				}
			} 
			catch(Exception e){
					LoggingManager.logException("Error executing followup", e);
			}
			if(onClickListener!=null)
			{
				onClickListener.onClick(v);
			}
			// falls through
		case MotionEvent.ACTION_CANCEL:
			container.setBackgroundColor(Color.argb(0, 0, 0, 0));
			break;
		default:
			// Moves and other actions are consumed so the gesture stays with the button, while up
			// and cancel return false.
			result = true;
			break;
		}

		return result;
	}
}
