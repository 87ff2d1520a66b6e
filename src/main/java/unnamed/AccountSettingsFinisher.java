package unnamed;

/**
 * Error action that closes the settings screen.
 */
class AccountSettingsFinisher implements Runnable {

	final AccountSettingsSharingListener owner;

	AccountSettingsFinisher(AccountSettingsSharingListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		// Finish if could not apply settings
		owner.activity.finish();
	}

}
