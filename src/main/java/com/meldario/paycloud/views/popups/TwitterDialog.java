/*
 * A full-screen dialog that runs the Twitter OAuth 1.0a sign-in in a web view. The constructor
 * builds the signpost consumer and provider; if either fails, it dismisses the dialog and reports
 * onError. onCreate shows a progress dialog, then builds a frame with a padded, hidden web view
 * under a hidden close button. Last, it starts TwitterAuthTask. The task, the web view client and
 * the cancel listener all receive this dialog and read its private fields through the static
 * access methods.
 */
package com.meldario.paycloud.views.popups;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.LoggingManager;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;

import unnamed.TwitterAuthTask;
import unnamed.TwitterDialogCancelListener;
import unnamed.TwitterWebViewClient;

public class TwitterDialog extends Dialog {

	/**
	 * Static, so the web view of every dialog instance gets this same LayoutParams object.
	 */
	static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	/**
	 * Only onCancel (on back press) and onError (on setup failure) are called in this class.
	 */
	public static interface TwitterDialogListener {
		void onSuccess(String token, String tokenSecret);
		void onCancel();
		void onError(String error);
	}
	
	private OAuthConsumer consumer;
	private OAuthProvider provider;
	private TwitterDialogListener listener;
	private ProgressDialog loadingDialog;
	private FrameLayout container;
	private WebView webView;
	private ImageView closeButton;
	
	/* Accessors for the task, web view client and click listener helpers */
	public static TwitterDialogListener accessListener(TwitterDialog dialog) {
		return dialog.listener;
	}
	
	public static OAuthConsumer accessConsumer(TwitterDialog dialog) {
		return dialog.consumer;
	}
	
	public static OAuthProvider accessProvider(TwitterDialog dialog) {
		return dialog.provider;
	}
	
	public static ProgressDialog accessLoadingDialog(TwitterDialog dialog) {
		return dialog.loadingDialog;
	}
	
	public static FrameLayout accessContainer(TwitterDialog dialog) {
		return dialog.container;
	}
	
	public static WebView accessWebView(TwitterDialog dialog) {
		return dialog.webView;
	}
	
	public static ImageView accessCloseButton(TwitterDialog dialog) {
		return dialog.closeButton;
	}
	
	public TwitterDialog(Context context, TwitterDialogListener listener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.listener = listener;
		try {
			consumer = new CommonsHttpOAuthConsumer(
					PaycloudApplication.getInstance().getEnvironment().getTwitterConsumerKey(),
					PaycloudApplication.getInstance().getEnvironment().getTwitterConsumerSecret()
			);
			// The setting T_OAUTH_URL holds the OAuth address, https://api.twitter.com/oauth/ for the
			// service itself.
			String oauthUrl = PaycloudApplication.getInstance().getConfigString("T_OAUTH_URL");
			// Endpoints are the setting plus a suffix, e.g. ".../oauth/" + "request_token", so the
			// setting must end in "/".
			provider = new CommonsHttpOAuthProvider(
					oauthUrl + "request_token",
					oauthUrl + "access_token",
					oauthUrl + "authorize"
			);
			// 1.0a mode means the access-token request must carry the verifier returned by the
			// authorize step.
			provider.setOAuth10a(true);
		} catch (Exception e) {
			// The dialog has not been shown here and loadingDialog is still null; the null check
			// in dismiss() covers this.
			dismiss();
			listener.onError(e.getLocalizedMessage());
			LoggingManager.logException("Error creating consumer / provider", e);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The listener hears of the cancel before super closes the dialog.
		listener.onCancel();
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//show a 'loading' dialog
		loadingDialog = new ProgressDialog(getContext());
		// The spinner covers the time until the sign-in page loads; dismiss() closes it with this
		// dialog.
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setMessage("Loading...");
		loadingDialog.show();
               
		// Android requires window features to be requested before content is added, so this must
		// precede addContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		container = new FrameLayout(getContext());
		// Must run before initWebView, which reads the close icon's width. A 40 px icon gives 20
		// px of padding on every side.
		initCloseButton();
		initWebView(closeButton.getDrawable().getIntrinsicWidth() / 2);
		// Added after the web container, so the FrameLayout draws the button on top, at its
		// top-left corner.
		container.addView(closeButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		// Started only once the web view and loading dialog exist, so the task can reach them
		// through the accessors.
		new TwitterAuthTask(this, null).execute();
	}

	@Override
	public void dismiss() {
		// loadingDialog is null when the constructor's error path calls dismiss before onCreate.
		if(loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		super.dismiss();
	}
	
	/**
	 * Initialize the close button
	 */
	private void initCloseButton()
	{
		closeButton = new ImageView(getContext());
		// The listener receives this dialog so that it can reach the listener and fields through
		// the accessors.
		closeButton.setOnClickListener(new TwitterDialogCancelListener(this));
		//grab a Drawable for the "cancel" 'x' button
		Drawable closeIcon = getContext().getResources().getDrawable(R.drawable.close);
		closeButton.setImageDrawable(closeIcon);
		//the button starts hidden
		closeButton.setVisibility(View.INVISIBLE);
	}

	/** Initialize the webview */
	private void initWebView(int padding)
	{
		LinearLayout webContainer = new LinearLayout(getContext());
		webView = new WebView(getContext());
		
		//disable the scroll bars
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// The client receives this dialog; JavaScript is enabled for the sign-in page.
		webView.setWebViewClient(new TwitterWebViewClient(this, null));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setLayoutParams(fullScreenParams);
		//the web view starts hidden
		webView.setVisibility(View.INVISIBLE); 
		//pad the web view by half the close button's width
		webContainer.setPadding(padding, padding, padding, padding);
		webContainer.addView(webView);
		// Added before the close button, so the button stays above the web content.
		container.addView(webContainer);
	}
}
