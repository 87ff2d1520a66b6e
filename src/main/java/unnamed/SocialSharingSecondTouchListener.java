package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meldario.paycloud.activities.social.SocialSharingSettingsActivity;

public class SocialSharingSecondTouchListener implements View.OnTouchListener
{
	final SocialSharingSettingsActivity activity;
	
	public SocialSharingSecondTouchListener(SocialSharingSettingsActivity activity)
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
				SocialSharingSettingsActivity.accessShowTwitterDisconnectDialog(activity);
				break;
		}
		// Returning true consumes every event, so the view's own click never fires; up
		// opens the Twitter disconnect prompt.
		return true;
	}
}
