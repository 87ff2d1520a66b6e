/*
 * Fetches the OAuth request-token authorization URL off the UI thread, then loads it into the
 * dialog's web view. On failure the dialog is dismissed and the listener receives the error
 * message. The URL then stays null, so nothing is loaded.
 */
package unnamed;

import android.os.AsyncTask;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.views.popups.TwitterDialog;

public class TwitterAuthTask extends AsyncTask<Void, String, String> {
	final TwitterDialog dialog;

	private TwitterAuthTask(TwitterDialog dialog) {
		this.dialog = dialog;
	}

	public TwitterAuthTask(TwitterDialog dialog, TwitterDialogCancelListener cancelListener) {
		this(dialog);
	}

	@Override
	protected String doInBackground(Void[] params) {
		return requestAuthUrl(params);
	}

	@Override
	protected void onPostExecute(String url) {
		showAuthPage(url);
	}

	protected String requestAuthUrl(Void... params) {
		String url = null;
		try {
			// The callback URL given here is the prefix that TwitterWebViewClient watches for to
			// finish sign-in.
			url = TwitterDialog.accessProvider(this.dialog).retrieveRequestToken(TwitterDialog.accessConsumer(this.dialog),
					"x-sb-oauth-twitter://callback");
		} catch (Exception e) {
			this.dialog.dismiss();
			TwitterDialog.accessListener(this.dialog).onError(e.getLocalizedMessage());
			LoggingManager.logException("Error creating twitter authorization URL", e);
		}
		return url;
	}

	protected void showAuthPage(String url) {
		if (url != null) {
			TwitterDialog.accessWebView(this.dialog).loadUrl(url);
		}
	}
}
