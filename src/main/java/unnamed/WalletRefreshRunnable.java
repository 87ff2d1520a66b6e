/*
 * Runnable that tells the wallet card adapter its data changed, so the list rebinds its card
 * views.
 */
package unnamed;

import com.meldario.paycloud.views.cardview.components.adapters.WalletCardAdapter;

public class WalletRefreshRunnable implements Runnable {

	final WalletCardAdapter adapter;

	public WalletRefreshRunnable(WalletCardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		this.adapter.notifyDataSetChanged();
	}
}
