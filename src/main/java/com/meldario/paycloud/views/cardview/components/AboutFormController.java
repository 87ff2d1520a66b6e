package com.meldario.paycloud.views.cardview.components;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByProgramListener;
import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.operations.GetLocationsByProgramOperation;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;

import unnamed.AboutFormRelease;
import unnamed.LocationsByProgramListener;
import unnamed.ProgramLoadListener;

/**
 * Controller for the about form. Registers listeners with the api cache
 * and shows any program and location data already cached.
 */
public class AboutFormController extends  AboutForm {
	
	private long updateTimestamp						= 0;
	private GetProgramListener programListener 			= null;
	private GetLocationsByProgramListener locationsListener = null;
	private int programId								= 0;
	
	
	public AboutFormController(LoggedInActivity activity, int viewMode) {
		super(activity, viewMode);
		//The controller sets its own listeners for the APIs it needs.
		loadProgram(viewMode);	
	}
	
	/**
	 * Sets the current program.
	 * @param id	The id of the program displayed by this form
	 */
	public void loadProgram(int id) {
		setProgramId(id);
		
		// Listeners must be registered first because fetchCachedData calls them directly. In the
		// other order the fields would still be null.
		registerListeners(id);
		fetchCachedData(id); //force the update to look at what the cache has.
	}
	
	private void registerListeners(int id)
	{
		PaycloudApiCache apiCache = PaycloudApplication.getInstance().getApiCache();
		
		// Each call replaces this form's earlier listeners, so a reload does not add to them.
		releaseListeners();
		this.locationsListener = new LocationsByProgramListener(this,id); 
		this.programListener = new ProgramLoadListener(this, id);
		
		apiCache.addProgramListener(programListener);
		apiCache.addLocationsByProgramListener(locationsListener);
	
	}

	/**
	 * The cache is application-wide, so a form that is replaced, or whose screen is destroyed,
	 * stops listening. The release is posted, since the cache may be calling its listeners now,
	 * and a form that is added again meanwhile, as ProgramView does, keeps them.
	 */
	@Override
	protected void onDetachedFromWindow() {
		post(new AboutFormRelease(this));
		super.onDetachedFromWindow();
	}

	public void releaseListeners() {
		PaycloudApiCache apiCache = PaycloudApplication.getInstance().getApiCache();
		apiCache.removeProgramListener(programListener);
		apiCache.removeLocationsByProgramListener(locationsListener);
	}

	public void setProgramId(int pid) {
		programId = pid;
		
	}
	/**
	 * Passes any cached program and locations to the listeners.
	 */
	private void fetchCachedData(int id) {
		
		PaycloudApiCache apiCache = PaycloudApplication.getInstance().getApiCache();
		
		GetProgramOperation cachedProgram = apiCache.fetchProgram(id);
		// Null means nothing is cached yet; the registered listeners then wait for the cache to
		// call them.
		if (cachedProgram != null)
		{
			programListener.onGetProgramCompleted(cachedProgram);
		}
		
		GetLocationsByProgramOperation cachedLocations = apiCache.fetchLocationsByProgram(id);
		if(cachedLocations != null)
		{
			locationsListener.onGetLocationsByProgramCompleted(cachedLocations);
		}
		
	}
	
	public void setOrdering(boolean alphabetical){
		
		// The header is re-added either last or at index 1. Index 1 needs at least one other child
		// left after the removal.
		super.removeView(this.headerInfoLayout);
		
		if(!alphabetical)
		{
			super.addView(this.headerInfoLayout);
		}
		else
		{
			super.addView(this.headerInfoLayout,1);
		}
	}
	public void setUpdateTimestamp(long timestamp) {
		this.updateTimestamp = timestamp;
	}

}
