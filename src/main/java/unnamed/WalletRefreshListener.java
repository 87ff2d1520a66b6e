/*
 * Pull-to-refresh handler for the wallet list. Each pull asks the shared API cache to request the
 * accounts again.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.home.WalletActivity;

public class WalletRefreshListener implements OnRefreshListener
{
	final WalletActivity activity;
	
	public WalletRefreshListener(WalletActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void onRefresh()
	{
		PaycloudApplication.getInstance().getApiCache().requestAccounts();
	}
}
