/*
 * Runs as the action of the history row that SubAccountBalanceUpdater builds, and launches
 * AccountHistoryActivity from the balance view held by that updater.
 */
package unnamed;

import android.content.Intent;

import com.meldario.paycloud.activities.cardview.AccountHistoryActivity;

/**
 * When executed, opens the account history view using the current account.
 * @see AccountHistoryActivity
 */
class OpenAccountHistoryRunnable implements Runnable {
	final SubAccountBalanceUpdater updater;
	OpenAccountHistoryRunnable(SubAccountBalanceUpdater updater) {
		this.updater = updater;
	}

	/**
	 * The extras are read from the balance view when this runs, not when it is built, so they
	 * reflect the view's state at click time.
	 */
	public void run() {
		Intent historyIntent = new Intent(
				updater.balanceView.activity,
				AccountHistoryActivity.class
			);
		historyIntent.putExtra("account", updater.balanceView.getAccount());
		historyIntent.putExtra("program", updater.balanceView.getProgram());
		historyIntent.putExtra("program_id", updater.balanceView.getProgramId());
		updater.balanceView.activity.startActivity(historyIntent);
	}
}
