package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the old Facebook Android SDK session (a sign-in service that is not served).
 * authorize answers the listener at once for a stand-in user named by settings: the system
 * property facebook.standin.NAME, else the string resource facebook_standin_NAME, for NAME email,
 * first_name, last_name and birthday (MM/dd/yyyy). With no email set the sign-in is refused.
 * request("me") answers that user as JSON, with email and birthday only when their permissions
 * were asked for.
 */
public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);
		void onFacebookError(FacebookError e);
		void onError(DialogError e);
		void onCancel();
	}

	private final String appId;
	private Context context;
	private List<String> permissions;
	private String accessToken;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		context = activity.getApplicationContext();
		String email = setting("email");
		if (appId == null || email == null || email.length() == 0) {
			listener.onFacebookError(new FacebookError("The stand-in user refused to sign in"));
			return;
		}
		this.permissions = Arrays.asList(permissions);
		accessToken = appId + "-" + UUID.randomUUID();
		listener.onComplete(new Bundle());
	}

	/** authorize answers at once, so no activity result belongs to it. */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String graphPath) throws IOException, JSONException {
		if (accessToken == null || !graphPath.equals("me"))
			throw new IOException("Not authorized for " + graphPath);
		JSONObject me = new JSONObject();
		me.put("first_name", setting("first_name"));
		me.put("last_name", setting("last_name"));
		if (permissions.contains("email"))
			me.put("email", setting("email"));
		if (permissions.contains("user_birthday"))
			me.put("birthday", setting("birthday"));
		return me.toString();
	}

	public String getAccessToken() {
		return accessToken;
	}

	private String setting(String name) {
		String value = System.getProperty("facebook.standin." + name);
		if (value == null) {
			int id = context.getResources().getIdentifier("facebook_standin_" + name, "string", context.getPackageName());
			value = id == 0 ? null : context.getString(id);
		}
		return value;
	}
}
