/*
 * Copies the first toggle's checked state into the sharing screen through setShareFacebook each
 * time the toggle changes.
 */
package unnamed;

import android.widget.CompoundButton;

import com.meldario.paycloud.activities.cardview.SocialSharingActivity;

public class SocialSharingFirstToggleListener implements
		CompoundButton.OnCheckedChangeListener {

	final SocialSharingActivity activity;
	
	public SocialSharingFirstToggleListener(SocialSharingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton toggleButton, boolean isOn) {
		
		SocialSharingActivity.setShareFacebook(this.activity, isOn);
	}

}
