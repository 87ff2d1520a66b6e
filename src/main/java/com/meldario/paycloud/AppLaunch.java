/*
 * Picks the first screen at start: after recording an app open, it opens the initial screen when
 * no session is active, the configured program's account view in a merchant build, or else the
 * home screen, then finishes.
 */
package com.meldario.paycloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meldario.paycloud.activities.HomeScreenActivity;
import com.meldario.paycloud.activities.InitialLaunchActivity;
import com.meldario.paycloud.activities.ViewAccountActivity;

/**
 * The launcher. It shows nothing: it opens the screen that fits the stored session and closes.
 */
public class AppLaunch extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PaycloudApplication application = PaycloudApplication.getInstance();
		// Reset so the next screens stay open; the exit dialog sets it to make open screens close.
		PaycloudApplication.splashShown = false;
		application.infoManager.analytics.trackAppOpen();

		Intent intent;
		if (!application.infoManager.isActive()) {
			intent = new Intent(this, InitialLaunchActivity.class);
		} else if (application.isMerchant()) {
			intent = new Intent(this, ViewAccountActivity.class);
			intent.putExtra("program_id", application.getConfigInt("MERCH_PROG_ID"));
		} else {
			intent = new Intent(this, HomeScreenActivity.class);
		}
		startActivity(intent);
		finish();
	}
}
