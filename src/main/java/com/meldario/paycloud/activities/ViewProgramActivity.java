package com.meldario.paycloud.activities;

import android.os.Bundle;
import android.widget.ScrollView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.cardview.BaseCardActivity;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;
import com.meldario.paycloud.views.cardview.ProgramView;

import unnamed.ViewProgramListener;

/**
 * This class implements a View Card Activity, rendering details about
 * a program.
 * @see BaseCardActivity
 */
public class ViewProgramActivity extends BaseCardActivity
{
    // ************************************************************************
    // Member Variables
    // ************************************************************************ 
	GetProgramListener programListener2;
	
	
	// ************************************************************************
	// Static Methods
	// ************************************************************************ 

	/**
	 * This method does the same thing as a properties in other languages, it returns the value
	 * for the member variable programId in the current context of an object, in this case an 
	 * instance of ViewProgramActivity.
	 * @param activity
	 * @return Integer value representing the ID of the program to display
	 */
	public static int getProgramId(ViewProgramActivity activity) {
		return activity.programId;
	}

	// ************************************************************************
	// Activity Lifecycle
	// ************************************************************************ 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Create the ProgramView to display
		ProgramView contentView = new ProgramView(this, programId);
		super.setCardView(contentView);

		//Set the program to load using the PaycloudApiCache object
		PaycloudApiCache apiCache = PaycloudApplication.getInstance().getApiCache();
		
		// The listener is registered before fetchProgram, so a fetch that completes later still
		// reaches this screen.
		programListener2 = new ViewProgramListener(this); 
		apiCache.addProgramListener(programListener2);
		GetProgramOperation op = apiCache.fetchProgram(programId);
		// A non-null operation means a cached program is shown at once. Otherwise a sticky wait
		// dialog stays until the listener is called.
		if (op != null) {
			cardView.showProgram(op.getProgram());
		} else {
			//No cached program operation, so show a sticky dialog
			dialogManager.showStickyWithResources(R.string.errorSorry, R.string.messagePleaseWait);
		}

		//Set the contentView to be a scrolling view
		ScrollView scrollView = new ScrollView(this);
		// fillViewport stretches the program view to full height when its content is shorter than
		// the screen.
		scrollView.setFillViewport(true);
		scrollView.addView(contentView);

		setContentView(scrollView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// The cache is application-wide. Removing the listener here stops it from calling back
		// into a destroyed activity.
		PaycloudApplication.getInstance().getApiCache().removeProgramListener(programListener2);
		super.onDestroy();
	}
}
