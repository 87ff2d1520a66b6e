package com.meldario.paycloud;

/**
 * The server and partner keys of the environment that the string ENVIRONMENT names (TEST or
 * PROD). All operations are posted to SERVER_URL followed by the operation name; the server
 * reads the method from the body.
 */
public class PaycloudEnvironment {

	private final PaycloudApplication application;
	private final String name;

	public PaycloudEnvironment(PaycloudApplication application) {
		this.application = application;
		this.name = application.getConfigString("ENVIRONMENT");
	}

	/** The address for the given operation name. */
	public String getConfigString(String operationName) {
		return application.getConfigString("SERVER_URL") + operationName;
	}

	public String getAnalyticsUrl() {
		return application.getConfigString("SERVER_URL") + "analytics";
	}

	public String getFacebookAppId() {
		return application.getConfigString("FB_KEY_" + name);
	}

	public String getTwitterConsumerKey() {
		return application.getConfigString("T_KEY_" + name);
	}

	public String getTwitterConsumerSecret() {
		return application.getConfigString("T_SEC_" + name);
	}
}
