/*
 * Broadcast receiver that logs each broadcast it gets. It opens the PIN-required screen when a PIN
 * is stored and the activity is not already starting another activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.PIN.PINRequiredActivity;
import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.modules.LoggingManager;

public class ScreenOffReceiver extends BroadcastReceiver
{
	final ProfileActivity	activity;
	
	public ScreenOffReceiver(ProfileActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		LoggingManager.logDebug(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> SCREEN TURNED OFF <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
		
		if (PaycloudApplication.getInstance().infoManager.getPin().length() > 0 && !this.activity.startingActivity)
		{
			this.activity.startingActivity = false;
			
			// Prompt for PIN authentication
			String pin = PaycloudApplication.getInstance().infoManager.getPin();
			
			// The PIN is read a second time here, so a PIN cleared since the first check opens
			// nothing.
			if(pin != null && pin.length() > 0)
			{
				// The intent is built with the activity's inner activity context but is started
				// through ProfileActivity itself.
				final Intent pinIntent = new Intent(this.activity.activity, PINRequiredActivity.class);
				this.activity.startActivity(pinIntent);
			}
		}
	}
}
