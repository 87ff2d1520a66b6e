/*
 * Runs the sign-in web page inside the dialog. Navigation to the callback URL completes OAuth: the
 * verifier is traded for an access token, and the token and secret are passed to the listener.
 * Other links open through an external VIEW intent. Page start and finish toggle the loading
 * dialog and reveal the page, and a load error dismisses the dialog and reports the code and
 * description.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.views.popups.TwitterDialog;

public class TwitterWebViewClient extends WebViewClient {
	final TwitterDialog dialog;

	private TwitterWebViewClient(TwitterDialog dialog) {
		this.dialog = dialog;
	}

	public TwitterWebViewClient(TwitterDialog dialog, TwitterDialogCancelListener cancelListener) {
		this(dialog);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		if ((uri != null) && (uri.toString().startsWith("x-sb-oauth-twitter://callback"))) {
			String verifier = uri.getQueryParameter("oauth_verifier");
			// A callback without a verifier is reported to the listener as a cancel rather than an
			// error.
			if (verifier == null) {
				this.dialog.dismiss();
				TwitterDialog.accessListener(this.dialog).onCancel();
				return true;
			}
			try {
				TwitterDialog.accessProvider(this.dialog).retrieveAccessToken(TwitterDialog.accessConsumer(this.dialog), verifier);
				String token = TwitterDialog.accessConsumer(this.dialog).getToken();
				String secret = TwitterDialog.accessConsumer(this.dialog).getTokenSecret();
				// The listener receives the token and secret before the consumer is set with them
				// and the dialog is closed.
				TwitterDialog.accessListener(this.dialog).onSuccess(token, secret);
				TwitterDialog.accessConsumer(this.dialog).setTokenWithSecret(token, secret);
				this.dialog.dismiss();
				return true;
			} catch (Exception e) {
				this.dialog.dismiss();
				TwitterDialog.accessListener(this.dialog).onError(e.getLocalizedMessage());
				LoggingManager.logException("OAuth - Access Token Retrieval Error", e);
			}
		}
		// Returning true after handing the URL to a VIEW intent keeps the web view itself from
		// loading it.
		this.dialog.getContext().startActivity(new Intent("android.intent.action.VIEW", uri));
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		this.dialog.dismiss();
		TwitterDialog.accessListener(this.dialog).onError(errorCode + ": " + description);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		TwitterDialog.accessLoadingDialog(this.dialog).show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		TwitterDialog.accessLoadingDialog(this.dialog).dismiss();
		// A color of 0 is fully transparent, which clears the container's background once the page
		// is shown.
		TwitterDialog.accessContainer(this.dialog).setBackgroundColor(0);
		TwitterDialog.accessWebView(this.dialog).setVisibility(View.VISIBLE);
		TwitterDialog.accessCloseButton(this.dialog).setVisibility(View.VISIBLE);
	}
}
