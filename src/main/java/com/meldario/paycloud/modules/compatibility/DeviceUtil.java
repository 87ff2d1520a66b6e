/*
 * Returns an identifier for the device: the ANDROID_ID secure setting, or Build.SERIAL when that
 * setting is null or holds the literal text android_id; the result is null if neither lookup gives
 * a value.
 */
package com.meldario.paycloud.modules.compatibility;

import android.os.Build;
import android.provider.Settings;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.LoggingManager;

public class DeviceUtil { 
	public static String getDeviceId() {
		String deviceId = null;
		deviceId = Settings.Secure.getString(PaycloudApplication.getInstance().getContentResolver(), 
				Settings.Secure.ANDROID_ID);

		if (deviceId == null || deviceId.equalsIgnoreCase("android_id")) {
			// SERIAL is only tried on SDK levels above 8.
			if (Build.VERSION.SDK_INT > 8) {
				// try using the serial number
				try {
					// Any failure is logged and leaves deviceId unchanged, possibly null.
					deviceId = Build.class.getField("SERIAL").get(null).toString();
				} catch (Exception e) {
					LoggingManager.logException("Error looking up Build.SERIAL", e);
				}	
			}
		}
		return deviceId;
	}
}
