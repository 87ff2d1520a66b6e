/*
 * Dispatches queued messages to the owning FragmentActivity. Code 1 calls doReallyStop(false),
 * code 2 resumes and flushes its fragments, and any other code goes to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

public class ActivityMessageHandler extends Handler {
	
	final FragmentActivity activity;
	
	public ActivityMessageHandler(FragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			// The stop runs only if the activity is still flagged stopped when the message
			// arrives.
			if (this.activity.mStopped) {
				this.activity.doReallyStop(false);
			}
			break;
			
		case 2:
			this.activity.mFragments.dispatchResume();
			this.activity.mFragments.execPendingActions();
			break;
			
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
