/*
 * Forwards any click on the view it is attached to to the sharing screen's onShareClick.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.activities.cardview.SocialSharingActivity;

public class SocialSharingPostClickListener implements View.OnClickListener {

	final SocialSharingActivity activity;
	
	public SocialSharingPostClickListener(SocialSharingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		this.activity.onShareClick();
	}

}
