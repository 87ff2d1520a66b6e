package com.meldario.paycloud;

import android.provider.Settings;

/**
 * The app on a device that has the airplane-mode setting the location tracker reads (Robolectric's
 * settings have none). robolectric.properties makes it the tests' application.
 */
public class DeviceApplication extends PaycloudApplication {
	@Override
	public void onCreate() {
		Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		super.onCreate();
	}
}
