/*
 * Opens the friend offers screen for a tapped row in the social wallet friends list. It passes the
 * matching social source as an intent extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldario.paycloud.activities.social.SocialWalletFriendsAndOffersActivity;
import com.meldario.paycloud.activities.social.SocialWalletFriendsOffersActivity;
import com.meldario.paycloud.modules.api.objects.SocialSource;

public class SocialWalletFriendsItemClickListener implements AdapterView.OnItemClickListener
{
	final SocialWalletFriendsAndOffersActivity activity;
	
	public SocialWalletFriendsItemClickListener(SocialWalletFriendsAndOffersActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view,
			int position,
			long id)
	{
		// The new screen is started on top of this one, which stays open.
		Intent intent = new Intent(activity, SocialWalletFriendsOffersActivity.class);
		// list positions are shifted by the header row
		intent.putExtra("socialSource", (SocialSource) SocialWalletFriendsAndOffersActivity.getFriendsAdapter(activity).getItem(position - 1));
		activity.startActivity(intent);
	}
}
