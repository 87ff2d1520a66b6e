package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meldario.paycloud.activities.social.SocialSharingSettingsActivity;

public class SocialSharingTouchListener implements View.OnTouchListener
{
	final SocialSharingSettingsActivity activity;
	
	public SocialSharingTouchListener(SocialSharingSettingsActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_UP:
				SocialSharingSettingsActivity.accessShowFacebookDisconnectDialog(activity);
				break;
		}
		// Returning true consumes every event, so the view's own click never fires; up
		// opens the Facebook disconnect prompt.
		return true;
	}
}
