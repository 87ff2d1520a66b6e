package unnamed;

/**
 * Runs on the UI thread after a phone update succeeds. It sets the user's phone as the summary and
 * attaches a fresh PhoneChangeListener to the preference.
 */
class PhoneSummaryUpdater implements Runnable
{
	final PhoneUpdateCallback owner;
	
	PhoneSummaryUpdater(PhoneUpdateCallback owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		this.owner.owner.preference.setSummary(this.owner.owner.activity.user.phone);
		this.owner.owner.preference.setOnPreferenceChangeListener(new PhoneChangeListener(this.owner.owner.activity, this.owner.owner.preference));
	}
}
