/*
 * A vertical container for a list of locations. showLocations replaces a null array with an empty
 * one and hands the array to a LocationsUpdateRunnable on the UI thread. The static accessors
 * store and return the list and header layouts, which this class itself never creates.
 */
package com.meldario.paycloud.views.components;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.meldario.paycloud.modules.api.objects.Location;

import unnamed.LocationsUpdateRunnable;

public class LocationsComponent extends LinearLayout
{
	public Context context;
	public Activity activity;private LinearLayout listLayout; private LinearLayout headerLayout;

	public LocationsComponent(Activity activity) 
	{
		super(activity.getBaseContext());
		this.activity = activity;
		this.context = activity.getBaseContext();
		
		this.setOrientation(LinearLayout.VERTICAL);	
	}
	
	/**
	 * Shows the given locations on the UI thread
	 */
	public void showLocations(Location locations [])
	{
		if(locations==null)
		{
			// A null array becomes an empty one, so the runnable always receives a non-null array.
			this.showLocations(new Location[0]);
			return;
		}
		this.activity.runOnUiThread(new LocationsUpdateRunnable(this, locations));

	}
	
	/**
	 * Static helpers take the component as a parameter, and each setter returns the value it just
	 * assigned.
	 */
	public static LinearLayout setListLayout(LocationsComponent activity, LinearLayout listLayout ){
		return activity.listLayout = listLayout;
	}
	
	public static LinearLayout getListLayout(LocationsComponent activity){
		return activity.listLayout;
	}
	
	public static LinearLayout setHeaderLayout(LocationsComponent activity, LinearLayout headerLayout ){
		return activity.headerLayout = headerLayout;
	}
	
	public static LinearLayout getHeaderLayout(LocationsComponent activity){
		return activity.headerLayout;
	}
}
