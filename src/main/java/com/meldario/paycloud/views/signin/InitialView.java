package com.meldario.paycloud.views.signin;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * The content of the initial screen. The string INITIAL_VIEW_NAME names the subclass to show; it
 * needs a public constructor taking a Context.
 */
public abstract class InitialView extends FrameLayout {

	protected Activity activity;

	public InitialView(Context context) {
		super(context);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public abstract void setFacebookConnectListener(OnClickListener listener);

	public abstract void setSignupWithEmailListener(OnClickListener listener);

	public abstract void setSignINWithEmailListener(OnClickListener listener);

	public abstract void setWhatIsPaycloudListener(OnClickListener listener);
}
