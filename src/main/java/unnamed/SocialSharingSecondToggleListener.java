/*
 * Copies the second toggle's checked state into the sharing screen through setShareTwitter on
 * every change, independently of the first toggle.
 */
package unnamed;

import android.widget.CompoundButton;

import com.meldario.paycloud.activities.cardview.SocialSharingActivity;

public class SocialSharingSecondToggleListener implements
		CompoundButton.OnCheckedChangeListener {

	final SocialSharingActivity activity;
	
	public SocialSharingSecondToggleListener(SocialSharingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton toggleButton, boolean isOn) {
		
		SocialSharingActivity.setShareTwitter(this.activity, isOn);
	}

}
