/*
 * Receives transmit callbacks for the universal card screen. An error stores its code on the
 * activity; progress stops the active transmit, clears the shared transmitting flag and reports
 * RESULT_OK only when no error code is stored and no finish was requested.
 */
package unnamed;

import android.app.Activity;

import com.zaldania.sdk.ZooshTransmitObserver;
import com.meldario.paycloud.activities.UniversalCardActivity;

/**
 * Transmit callbacks for UniversalCardActivity. Only onError and onProgress act.
 */
public class UniversalCardTransmitObserver implements ZooshTransmitObserver {
	final UniversalCardActivity activity;
	
	public UniversalCardTransmitObserver(UniversalCardActivity a) {
		activity = a;
	}

	@Override
	public void onError(int errorCode, String errorDescription) {
		// The stored code stops onProgress() from reporting RESULT_OK.
		UniversalCardActivity.setPendingCode(activity, Integer.valueOf(errorCode));
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress() {
		// Stops on the first progress callback, so each transmit ends after one progress report.
		UniversalCardActivity.getActiveTransmit(activity).stop(true);
		// A static flag, read and written through the class rather than this activity.
		UniversalCardActivity.transmitting = false;

		if (UniversalCardActivity.getPendingCode(activity) == null && ! UniversalCardActivity.isFinishRequested(activity)) {
			activity.setResult(Activity.RESULT_OK);
		}
	}

}
