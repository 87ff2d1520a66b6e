package unnamed;

import android.app.Activity;

import com.zaldania.sdk.ZooshTransmitObserver;
import com.meldario.paycloud.activities.UniversalCardActivity;

/**
 * Transmit callbacks for UniversalCardActivity. Only a(int, String) and d() act.
 */
public class UniversalCardTransmitObserver implements ZooshTransmitObserver {
	final UniversalCardActivity activity;
	
	public UniversalCardTransmitObserver(UniversalCardActivity a) {
		activity = a;
	}

	@Override
	public void a(int errorCode, String errorDescription) {
		// The stored code stops d() from reporting RESULT_OK.
		UniversalCardActivity.setPendingCode(activity, Integer.valueOf(errorCode));
	}

	@Override
	public void b() {
	}

	@Override
	public void c() {
	}

	@Override
	public void a() {
	}

	@Override
	public void d() {
		UniversalCardActivity.getActiveTransmit(activity).a(true);
		// transmitting is static, so clearing it affects every instance.
		UniversalCardActivity.transmitting = false;

		// The result is OK only when no error code was stored and no finish was requested.
		if (UniversalCardActivity.getPendingCode(activity) == null && ! UniversalCardActivity.isFinishRequested(activity)) {
			activity.setResult(Activity.RESULT_OK);
		}
	}

}
