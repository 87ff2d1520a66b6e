package com.meldario.paycloud.activities.loggedin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.views.components.DialogManager;

/**
 * An application activity that is only shown to logged in users.  This class is responsible for:
 *
 * 1.) Ensuring that the user has entered his PIN properly if necessary.
 * 2.) Providing menu functionality for all activities that are only viewable by logged in users.
 */
@SuppressLint("Registered")
public class LoggedInActivity extends Activity {
	
// Fields
/**********************************************************/
	
	protected LoggedInActivity self = this;
	
	private SleepNotificationReceiver sleepReceiver;
	private OptionsMenuHelper optionsMenu;
	public DialogManager dialogManager;
	
	public ArtworkManager artworkManager = PaycloudApplication.getInstance().getArtworkManager();
	
	private ViewGroup contentView = null;

	/** True if the app has launched another activity and is awaiting a result from it. */
	boolean awaitingResult = false;
	
	
// Interface
/**********************************************************/

	/**
	 * On the creation of the activity, portrait mode and no title bar are requested here.
	 * The sleep broadcastreceiver is established as well.
	 * This interface override forwards to the super.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both requests come before super.onCreate and before any content is set, because Android
		// rejects requestWindowFeature once content has been added.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		dialogManager = new DialogManager(this);
		optionsMenu = new OptionsMenuHelper(this);
		sleepReceiver = new SleepNotificationReceiver(this);

		// This is removed from the stack tracker at the end of onDestroy, after the exit event has
		// used it to describe the stack.
		AnalyticsCore.stackTracker.pushActivity(this);
	}
	
	/**
	 * Creates the options menu for all LoggedInActivity subclasses.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		optionsMenu.addMenuItems(menu);
		return(true);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * Records context menu events etc.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		optionsMenu.trackContextMenu();
		return super.onPrepareOptionsMenu(menu);
	}
	
	
	/**
	 * Handles the selection of item for all menus inheriting LoggedInActivity
	 *
	 * {@inheritDoc}
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		optionsMenu.handleMenuItem(item);
		return(true);
	}

	/**
	 * Re-enables the sleep receiver, resets the session if required and
	 * finishes the activity when the app asks for it or the user is not logged in.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void onResume() {
		super.onResume();
		PaycloudApplication.onAppResume();

		sleepReceiver.setSuppressed(false);

		// When the application reports the splash as shown, this activity closes instead of
		// resuming.
		if (PaycloudApplication.getInstance().splashShown) {
			finish();
		} else {
			if (PaycloudApplication.consumeNewSession()) {
				PaycloudApplication.getInstance().resetSession(this);
			}

			// Coming back ends any wait for a result, so the next onUserLeaveHint is reported as
			// backgrounding again.
			awaitingResult = false;
			if (!PaycloudApplication.getInstance().infoManager.isActive()) {
				finish();
			}
		}
		
	}

	/**
	 * Notify the sleep notification manager that we're headed to bkg.
	 */
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();

		// Leaving to get a result from a launched activity is not treated as going to the
		// background.
		if (!awaitingResult) {
			sleepReceiver.notifyBackgrounded();
		}
	}

	/**
	 * Start the given activity (in result mode) and track the launch.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		PaycloudApplication.getInstance().infoManager.analytics.trackActivityLaunch(this, intent);
		// Both flags are set before the launch, so the onUserLeaveHint and screen-off events it
		// causes are ignored until onResume clears them.
		awaitingResult = true;
		sleepReceiver.setSuppressed(true);

		super.startActivityForResult(intent, requestCode);
	}

	/**
	 * Keep track of the content view that is used when setting the view's
	 * content in order to release its resources later.
	 */
	@Override
	public void setContentView(View view) {
		super.setContentView(view);

		// Callers must pass a ViewGroup; any other view throws ClassCastException here.
		contentView = (ViewGroup) view;
	}

	/**
	 * On Destroy, the sleep receiver is removed. The exit view event is logged and the activity is removed from the activity stack.
	 * {@inheritDoc}
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		sleepReceiver.unregister();

		// A null contentView is allowed, because releaseViews ignores null.
		releaseViews(contentView);
		contentView = null;

		AnalyticsCore analytics = PaycloudApplication.getInstance().infoManager.analytics;
		AnalyticsEvent event = new AnalyticsEvent();
		event.currentViewId = AnalyticsCore.screenIdForClassName(this.getClass().getName());
		event.destinationViewId = AnalyticsCore.stackTracker.getPreviousScreenName(this);
		event.eventType = "EXIT_VIEW";
		// The exit event is only logged when the class name maps to a screen id.
		if (event.currentViewId != null) {
			analytics.logEvent(event);
		} else {
			LoggingManager.logDebug("startActivity failed to look up the view id.");
		}
		AnalyticsCore.stackTracker.popActivity(this);
	}
	
	
// Private
/**********************************************************/
	
	/**
	 * Work down the entire tree of views provided and explicitly release
	 * resources they hold. This is to avoid memory leaks from loaded
	 * resources that aren't explicitly released.
	 * @param view
	 */
	private void releaseViews(View view) {
		if (view != null) {
			// Recur first, release after to avoid null pointers breaking us when traversing
			try {
				// For leaf views this cast throws, so recursion is skipped and the view is still
				// released below.
				ViewGroup group = (ViewGroup) view;

				int childCount = group.getChildCount();
				for (int i = 0; i < childCount; i++) {
					releaseViews(group.getChildAt(i));
				}
			} catch (Exception e) {
				// We don't care about exceptions, we just need to do our best to tidy up, not leak memory.
			}

			// And then release after recurring to avoid null pointers breaking us when traversing
			releaseView(view);
		}
	}

	/**
	 * Free up resources held by this view. This is called when
	 * the view is done being used so that its resources can be
	 * deallocated if required.
	 * @param view
	 */
	private void releaseView(View view) {
		if (view != null) {
			// Release the background
			try {
                // The background is cleared first, so it is released even when the ImageView cast
                // fails for other views.
                view.setBackgroundDrawable(null);
				((ImageView) view).setImageDrawable(null);
			} catch (Exception e) { /* Since we're just releasing, just move on */ }
		}
		
	}
}
