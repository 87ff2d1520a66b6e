/*
 * Builds the map screen as a vertical layout. A weighted RelativeLayout holds the PaycloudMap, a
 * my-location button, a message strip along the top and a centred spinner, and an inflated
 * location bar sits below it. The show and hide methods only post runnables to the activity's UI
 * thread, so callers on any thread can use them. The change appears once the runnable runs. The
 * setLocations variants pass straight through to the map, and the static getters expose the
 * private map and message view to code that holds a MapScreen.
 */
package com.meldario.paycloud.views.mapview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.views.mapview.components.PaycloudMap;

import java.util.List;

import unnamed.HideMapMessageRunnable;
import unnamed.HideMapRunnable;
import unnamed.MyLocationClickListener;
import unnamed.ShowMapMessageRunnable;
import unnamed.ShowMapRunnable;

public class MapScreen extends LinearLayout {
	Context context;
	Activity activity;
    private PaycloudMap map;
    private TextView messageView;
    boolean ready = false;
    
    public ProgressBar progressBar;
	
	public static PaycloudMap getMap(MapScreen screen) {
		return screen.map;
	}
	
	public static TextView getMessageView(MapScreen screen) {
		return screen.messageView;
	}
	
	public MapScreen(Activity activity, String apiKey) {
		super(activity.getBaseContext());
		
		context = activity.getBaseContext();
		this.activity = activity;
		
		this.setOrientation(this.VERTICAL);
		
		RelativeLayout relativeLayout = new RelativeLayout(context);
		
		// Pins a 70 by 70 pixel button to the bottom-right corner, 20 pixels in from each edge. It
		// uses MyLocationClickListener with this screen.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(70,70);
	    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    params.rightMargin = 20;
	    params.bottomMargin = 20;
		
		ImageView imageView = new ImageView(context);
		imageView.setMaxHeight(70);
		imageView.setMaxWidth(70);
		
		imageView.setBackgroundResource(R.drawable.mylocationbutton);
		imageView.setLayoutParams(params);
		
		imageView.setOnClickListener(new MyLocationClickListener(this));
		
		// Children are added in draw order. The map goes first, so the button, message strip and
		// spinner are drawn on top of it.
		map = new PaycloudMap(this.activity,apiKey);
		relativeLayout.addView(map);
		
		relativeLayout.addView(imageView);
		messageView = new TextView(activity);
		messageView.setTextSize(18);
		messageView.setGravity(Gravity.CENTER_HORIZONTAL);
		messageView.setTextColor(getResources().getColor(R.color.message_text));
		messageView.setBackgroundColor(getResources().getColor(R.color.message_background));
		// The message strip starts invisible, spanning the full width along the top edge.
		messageView.setVisibility(View.INVISIBLE);

		RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		messageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		relativeLayout.addView(messageView, messageParams);
		
		progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        
        // The params variable is reused here for a centred, wrap-content spinner that also starts
        // invisible.
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        
	    params.addRule(RelativeLayout.CENTER_VERTICAL);
	    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    
	    progressBar.setVisibility(View.INVISIBLE);
        
	    relativeLayout.addView(progressBar,params);
		
		LayoutInflater inflater = this.activity.getLayoutInflater();
		// The bar is inflated with no parent. When it is added last, it gets the vertical
		// LinearLayout's default params and sits below the map area.
		View locationBar = inflater.inflate(R.layout.location_bar_bottom, null);
		
        LinearLayout.LayoutParams linearParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 lets the map area share out the remaining height, so the location bar added
        // after it still fits at the bottom.
        linearParams.weight = 1;
        addView(relativeLayout,linearParams);
        
        addView(locationBar);
	}
	
	public void showProgress() {
	  activity.runOnUiThread(new ShowMapRunnable(this));
	}
	
	public void hideProgress() {
	  activity.runOnUiThread(new HideMapRunnable(this));
	}
	
	public void showMessage(final String text) {
	  activity.runOnUiThread(new ShowMapMessageRunnable(this,text));
	}
	
	public void hideMessage() {
		activity.runOnUiThread(new HideMapMessageRunnable(this));
	}
	
	/**
	 * All four location methods delegate unchanged to PaycloudMap, which merges, caps and redraws.
	 */
	public void setLocations(List locations) {
      map.setLocations(locations);
	}
	
	public void setLocations(List locations, boolean replace) {
      map.setLocations(locations,replace);
	}
	
	public void setLocationsAndZoom(List locations) {
      map.setLocationsAndZoom(locations);
	}
	
	public void setLocationsAndZoom(List locations, boolean replace) {
      map.setLocationsAndZoom(locations,replace);
	}
	
	public PaycloudMap getPaycloudMap() {
	  return map;
	}
}
