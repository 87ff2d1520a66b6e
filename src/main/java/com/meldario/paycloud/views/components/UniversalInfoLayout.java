/*
 * Builds a list row as a vertical LinearLayout: an optional top separator, a horizontal rowLayout,
 * then an optional bottom separator. rowLayout keeps three slots: the left view at index 0, a
 * RelativeLayout with title, detail, subtitle and footer at index 1, and the right view at index
 * 2. The setters replace or resize a slot by removing it and re-adding at that index. Text and
 * expansion changes hand InfoExpansionRunnable, UniversalInfoRowsBuilder or EmptyInfoViewRemover
 * to runOnUiThread, and the static read/assign methods expose private state to other classes.
 */
package com.meldario.paycloud.views.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.views.theme.Theme;

import unnamed.AtMostImageView;
import unnamed.ButtonHighlightTouchListener;
import unnamed.DividerImageView;
import unnamed.EmptyInfoViewRemover;
import unnamed.InfoExpansionRunnable;
import unnamed.ThinDividerImageView;
import unnamed.UniversalInfoRowsBuilder;

public class UniversalInfoLayout extends LinearLayout {
	public Context 						context;
    public Activity                     activity;
    private RelativeLayout 				contentLayout;

	public LinearLayout                 rowLayout; // horizontal layout for whole thing
    
    private boolean                     expanded = false;

	public View 						leftView;
    ImageView	    					topSeparator;
	public TextView						titleText;
	public TextView						subtitleText;
	public TextView						detailText;
    public TextView                     footerText;
	ImageView	    					bottomSeparator;
    private boolean                     darkenOnTouch = true;

    public View 						rightView;

    /**
     * A value of -1 means unset; buildLayout uses AtMostImageView for the left view only when both
     * sizes are positive.
     */
    public int                          iconWidth = -1;
    public int                          iconHeight = -1;
    private Runnable                    runnable;

    /**
     * Incremented for every generated ID and never reset, so each buildLayout call hands out fresh
     * IDs.
     */
    public int                          nextId = 1; // keep track of view IDs for later

    private boolean                     touchable = false;

    /**
     * Each assign method stores the value and returns it.
     */
    public static RelativeLayout assignContentLayout(UniversalInfoLayout layout, RelativeLayout contentLayout) {
        layout.contentLayout = contentLayout;
        return contentLayout;
    }

    public static boolean readExpanded(UniversalInfoLayout layout) {
        return layout.expanded;
    }

    public static boolean assignExpanded(UniversalInfoLayout layout, boolean expanded) {
        layout.expanded = expanded;
        return expanded;
    }

    public static RelativeLayout readContentLayout(UniversalInfoLayout layout) {
        return layout.contentLayout;
    }

    public static boolean readDarkenOnTouch(UniversalInfoLayout layout) {
        return layout.darkenOnTouch;
    }

    public static Runnable readRunnable(UniversalInfoLayout layout) {
        return layout.runnable;
    }
    						
		    	
	/**
	 * Views are created with the activity's base context, while the Activity itself is kept for
	 * runOnUiThread and Theme lookups.
	 */
	public UniversalInfoLayout(Activity _activity) {
		super(_activity.getBaseContext());
		activity = _activity;
		context = activity.getBaseContext();
		buildLayout();
	}

    /**
     * Note the argument order: height comes before width.
     */
    public UniversalInfoLayout(Activity _activity, int _iconHeight , int _iconWidth) {
        super(_activity.getBaseContext());
        activity = _activity;
        context = activity.getBaseContext();
        iconWidth = _iconWidth;
        iconHeight = _iconHeight;
        buildLayout();
    }
    
    public boolean getExpanded() {
    	return expanded;
    }
    
    public void setExpanded(boolean exp) {
    	expanded = !exp;
        scheduleExpandUpdate();
    }

    /**
     * runOnUiThread runs the task at once when already on the UI thread and posts it otherwise.
     */
    public void scheduleExpandUpdate() {
        activity.runOnUiThread(new InfoExpansionRunnable(this));
    }
    
    /**
     * Removes all children first, so calling it again rebuilds the row with new views and IDs. On
     * the first call contentLayout gets ID 1, the left view 2, the right view 3, then title 4,
     * subtitle 5, detail 6 and footer 7, leaving nextId at 8.
     */
    public void buildLayout() {
    	this.removeAllViews();

        this.setOrientation(VERTICAL);

    	rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(HORIZONTAL);

    	contentLayout = new RelativeLayout(context);
    	contentLayout.setId(nextId++);

        if(iconWidth>0 && iconHeight>0) {
            leftView = new AtMostImageView(this,context);
        } else {
            leftView = new ImageView(context);
        }
        rightView = new ImageView(context);
        leftView.setId(nextId++);
        rightView.setId(nextId++);
    	
    	titleText = new TextView(context);
    	titleText.setId(nextId++);
    	titleText.setTextSize(Theme.titleTextSize);
    	titleText.setTextColor(Theme.getColor(activity, 1));
        titleText.setTypeface(Theme.titleTypeface);
    	
    	subtitleText = new TextView(context);
        subtitleText.setId(nextId++);
    	subtitleText.setTextSize(Theme.subtitleTextSize);
    	subtitleText.setTextColor(Theme.getColor(activity, 7));
        subtitleText.setTypeface(Theme.subtitleTypeface);
    	
    	detailText = new TextView(context);
    	detailText.setId(nextId++);
    	detailText.setTextSize(Theme.detailTextSize);
    	detailText.setTextColor(Theme.getColor(activity, 0));
        detailText.setTypeface(Theme.detailTypeface);

        footerText = new TextView(context);
        footerText.setId(nextId++);
        footerText.setTextSize(Theme.footerTextSize);
        footerText.setTextColor(Theme.getColor(activity, 9));
        footerText.setTypeface(Theme.footerTypeface);
        
        RelativeLayout.LayoutParams top = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        top.setMargins(0,0,0,0);
        top.addRule(RelativeLayout.LEFT_OF,leftView.getId());

        // Detail sits right of the title, pinned to the top; subtitle and footer stack below the
        // title, left-aligned with it.
        RelativeLayout.LayoutParams middle = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        middle.setMargins(1,1,1,1);
        middle.addRule(RelativeLayout.RIGHT_OF,titleText.getId());
        middle.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        RelativeLayout.LayoutParams middle2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        middle2.setMargins(0,0,0,0);
        middle2.addRule(RelativeLayout.ALIGN_LEFT,titleText.getId());
        middle2.addRule(RelativeLayout.BELOW,titleText.getId()); // subtitle below title

        RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        bottom.setMargins(0,0,0,0);
        bottom.addRule(RelativeLayout.ALIGN_LEFT,subtitleText.getId());
        bottom.addRule(RelativeLayout.BELOW,subtitleText.getId()); // footer below subtitle

        contentLayout.addView(titleText,top);
        contentLayout.addView(detailText,middle);
        contentLayout.addView(subtitleText,middle2);
        contentLayout.addView(footerText,bottom);

        contentLayout.setPadding(10,0,0,0);

        // Weight 1 lets the content take the width left after the two icon slots.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams (LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        rowParams.weight = 1;

        LinearLayout.LayoutParams leftIconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        leftIconParams.gravity = Gravity.CENTER_VERTICAL;

        // The separators are built here but only added to the row by setShowSeparators,
        // setShowTopSeparator or setShowBottomSeparator.
        topSeparator = new ThinDividerImageView(this,context);
        topSeparator.setImageResource(R.drawable.img_divider_top_at_2x);
        topSeparator.setScaleType(ImageView.ScaleType.FIT_XY);
        topSeparator.setId(21);

        bottomSeparator = new DividerImageView(this,context);
        bottomSeparator.setScaleType(ImageView.ScaleType.FIT_XY);
        bottomSeparator.setImageResource(R.drawable.img_divider_bottom_at_2x);
        bottomSeparator.setId(22);

        // Every setter that re-adds a side view relies on these slot indexes 0, 1 and 2.
        rowLayout.addView(leftView,0,leftIconParams);
        rowLayout.addView(contentLayout,1,rowParams);
        rowLayout.addView(rightView,2,leftIconParams);

        this.addView(rowLayout);

    	// Touch highlighting is on by default; setTouchable(false) removes it.
    	this.setOnTouchListener(new ButtonHighlightTouchListener(this,topSeparator,bottomSeparator));

    }

    public void scheduleLayoutUpdate() {
        activity.runOnUiThread(new UniversalInfoRowsBuilder(this));
    }
        
    public void setSeparatorsBackgroundResource(int id) {
	    	// Only separators currently shown receive the background.
	    	if(topSeparator != null && topSeparator.isShown()) topSeparator.setBackgroundResource(id);
	    	if(bottomSeparator != null && bottomSeparator.isShown()) bottomSeparator.setBackgroundResource(id);
    }

	/**
	 * Both separators are removed first so the later addView calls never get a view that already
	 * has a parent, which would throw. The top separator goes to index 0, above rowLayout, and the
	 * bottom one to the end.
	 */
	public void setShowSeparators(boolean show) {
        try{ this.removeView(bottomSeparator); } catch (Exception e) {}
        try{ this.removeView(topSeparator); } catch (Exception e) {}
		if(show) {
            this.addView(topSeparator,0);
            this.addView(bottomSeparator);
        }
	}

    public void setShowTopSeparator(boolean show) {
        this.removeView(topSeparator);
        if(show) this.addView(topSeparator,0);
    }

    public void setShowBottomSeparator(boolean show) {
        this.removeView(bottomSeparator);
        if(show) this.addView(bottomSeparator);
    }

    /**
     * The new view takes slot 2 with default layout params, so use setRightPlacement to size it;
     * any exception is ignored.
     */
    public void setRightView(View _rightView) {
        try {
            rowLayout.removeView(rightView);
            rightView = _rightView;
            rowLayout.addView(rightView,2);
        } catch (Exception e) {}
    }

    public void setLeftView(View _leftView) {
        try {
            rowLayout.removeView(leftView);
            leftView = _leftView;
            rowLayout.addView(leftView,0);
        } catch (Exception e) {}
    }

    /**
     * If the current right view is not an ImageView, a new ImageView showing the drawable replaces
     * it at slot 2; otherwise the drawable is set in place.
     */
    public void setRightDrawable(Drawable drawable) {
        if(!(rightView instanceof ImageView)) {
            try {
                rowLayout.removeView(rightView);
                rightView = new ImageView(context);
                ((ImageView) rightView).setImageDrawable(drawable);
                rowLayout.addView(rightView,2);
            } catch (Exception e) {}
        } else {
            ((ImageView) rightView).setImageDrawable(drawable);
        }
    }

    public void setRightDrawable(int resource) {
        if(!(rightView instanceof ImageView)) {
            try {
                rowLayout.removeView(rightView);
                rightView = new ImageView(context);
                ((ImageView) rightView).setImageResource(resource);
                rowLayout.addView(rightView,2);
            } catch (Exception e) {}
        } else {
            ((ImageView) rightView).setImageResource(resource);
        }
    }

    /**
     * Follows the same replacement rule as setRightDrawable, for slot 0; passing null clears the
     * image.
     */
    public void setLeftDrawable(Drawable drawable) {
        if(!(leftView instanceof ImageView)) {
            try {
                rowLayout.removeView(leftView);
                leftView = new ImageView(context);
                ((ImageView) leftView).setImageDrawable(drawable);
                rowLayout.addView(leftView,0);
            } catch (Exception e) {}
        } else {
            ((ImageView) leftView).setImageDrawable(drawable);
        }
    }

    public void setLeftDrawable(int resource) {
        if(!(leftView instanceof ImageView)) {
            try {
                rowLayout.removeView(leftView);
                leftView = new ImageView(context);
                ((ImageView) leftView).setImageResource(resource);
                rowLayout.addView(leftView,0);
            } catch (Exception e) {}
        } else {
            ((ImageView) leftView).setImageResource(resource);
        }
    }

    public void setRunnable(Runnable _runnable) {
        runnable = _runnable;
    }

    /**
     * Re-adds the current left view at slot 0 with a fixed size, centred vertically. The margins
     * are in left, top, right, bottom order.
     */
    public void setLeftPlacement(int width, int height, int margin1, int margin2, int margin3, int margin4) {
        LinearLayout.LayoutParams leftIconParams = new LinearLayout.LayoutParams(width,height);
        leftIconParams.setMargins(margin1,margin2,margin3,margin4);
        leftIconParams.gravity = Gravity.CENTER_VERTICAL;
        try {
            rowLayout.removeView(leftView);
        } catch (Exception e) {}
        rowLayout.addView(leftView,0,leftIconParams);
    }

    /**
     * Defaults the gravity to CENTER_VERTICAL.
     */
    public void setRightPlacement(int width, int height, int margin1, int margin2, int margin3, int margin4) {
        setRightPlacement(width, height, margin1, margin2, margin3, margin4, Gravity.CENTER_VERTICAL);
    }

    public void setRightPlacement(int width, int height, int margin1, int margin2, int margin3, int margin4, int gravity) {
        LinearLayout.LayoutParams rightIconParams = new LinearLayout.LayoutParams(width,height);
        rightIconParams.gravity = gravity;
        rightIconParams.setMargins(margin1,margin2,margin3,margin4);
        try {
            rowLayout.removeView(rightView);
        } catch (Exception e) {}
        rowLayout.addView(rightView, 2, rightIconParams);
    }

    /**
     * On the UI thread, UniversalInfoRowsBuilder runs immediately, before the new texts are set,
     * and EmptyInfoViewRemover runs after them. From another thread both are only queued.
     */
    public void setTexts(String t, String s, String d, String f) {
        this.scheduleLayoutUpdate();
        titleText.setText(t);
        subtitleText.setText(s);
        detailText.setText(d);
        footerText.setText(f);
    	scheduleTextUpdate();
    }

    public void scheduleTextUpdate() {
        activity.runOnUiThread(new EmptyInfoViewRemover(this));
    }

    /**
     * Replaces any existing listener: false removes it, and true installs a new
     * ButtonHighlightTouchListener on the current separators.
     */
    public void setTouchable(boolean _touchable) {
        touchable = _touchable;
        if(touchable == false)this.setOnTouchListener(null);
        else {
            this.setOnTouchListener(new ButtonHighlightTouchListener(this,topSeparator,bottomSeparator));
        }
    }

    /**
     * The flag is stored here and read through readDarkenOnTouch.
     */
    public void setDarkenOnTouch(boolean _darkenOnTouch) {
        darkenOnTouch = _darkenOnTouch;
    }
}
