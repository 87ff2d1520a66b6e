/*
 * A vertical layout that shows a program's information and its locations. The constructor stores
 * the activity and display mode, then posts an AboutFormPopulator to the UI thread to fill the
 * layouts. showProgram posts a name update only when the program is non-null. showLocations sets
 * the detail header text and hands the locations to the locations component.
 */
package com.meldario.paycloud.views.cardview.components;

import android.content.Context;
import android.widget.LinearLayout;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.components.LocationsComponent;
import com.meldario.paycloud.views.components.Separator;
import com.meldario.paycloud.views.components.UniversalInfoLayout;

import unnamed.AboutFormPopulator;
import unnamed.AboutFormProgramNameUpdater;

/**
 * Form showing a program's information and its locations.
 */
public class AboutForm extends LinearLayout{
	
	//////////
	//  UI 	//
	//////////
	
	public LoggedInActivity		activity				= null;
	public UniversalInfoLayout	headerInfoLayout		= null;
	Separator					divider 				= null;
	public LocationsComponent	locationsView			= null;
	public UniversalInfoLayout	detailInfoLayout		= null;
	Context						context					= null;
	
	int displayMode										= 0;
	final AboutForm self;
	/**
	 * The layout and the stored context both use the activity's base context, not the activity
	 * itself; the divider is created here, before the populator is posted.
	 */
	public AboutForm(LoggedInActivity activityParam, int viewMode) {
		super(activityParam.getBaseContext());
		this.activity = activityParam;
		this.self = this;
		//setting the base layout for weighted children
		super.setOrientation(LinearLayout.VERTICAL);
		
		context = activityParam.getBaseContext();
		divider = new Separator(context, R.drawable.divider_boilerplate_h);
		displayMode=viewMode;
		refreshContent();
		
	}
	public void refreshContent(){
		//This will populate the ui layouts.
		activity.runOnUiThread(new AboutFormPopulator(this) );
	
	}
	
	/**
	 * Show a program in this about form.
	 * @param p
	 */
	public void showProgram(Program p) {
		if(p != null)
		{
			this.activity.runOnUiThread(new AboutFormProgramNameUpdater(this,p));
		}
	}
	/**
	 * Runs on the caller's thread and needs detailInfoLayout and locationsView to have been set.
	 * The header is given the locations title with empty strings for its other three texts, and a
	 * text update is then requested.
	 */
	public void showLocations(Location[] locations){
		
		this.detailInfoLayout.setTexts(this.getContext().getString(R.string.locations),"","","");
		this.detailInfoLayout.scheduleTextUpdate();
		this.locationsView.showLocations(locations);
		
	}

}
