/*
 * Filters the social wallet friends or offers list as the search text changes. Only onTextChanged
 * acts, and it applies the whole current text to one adapter on each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldario.paycloud.activities.social.SocialWalletFriendsAndOffersActivity;

public class SocialWalletFriendsSearchWatcher implements TextWatcher
{
	final SocialWalletFriendsAndOffersActivity activity;
	
	public SocialWalletFriendsSearchWatcher(SocialWalletFriendsAndOffersActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// In friends mode with a non-null friends adapter, the friends list is filtered.
		if (SocialWalletFriendsAndOffersActivity.isFriendsMode(activity) && (SocialWalletFriendsAndOffersActivity.getFriendsAdapter(activity) != null))
		{
			SocialWalletFriendsAndOffersActivity.getFriendsAdapter(activity).filter(s.toString());
		} else if (SocialWalletFriendsAndOffersActivity.getOffersAdapter(activity) != null)
		{
			SocialWalletFriendsAndOffersActivity.getOffersAdapter(activity).filter(s.toString());
		}
	}
}
