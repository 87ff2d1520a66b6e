/*
 * Shows the user's accounts as a pull-to-refresh list of cards over a tiled background picked by
 * the current wallet theme. onCreate registers an accounts listener with the app's API cache,
 * builds the list and its card adapter, and applies the theme. It then fills the list from a
 * cached accounts operation, or requests accounts and shows an empty list stamped with the current
 * time. updateAccounts sets the last-updated label and the adapter items, and shows a no-accounts
 * dialog when the list is empty. onResume reapplies the theme when it has changed, and onDestroy
 * unregisters the listener and dismisses an open dialog.
 */
package com.meldario.paycloud.activities.home;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;
import com.meldario.paycloud.views.cardview.components.adapters.WalletBackgroundsAdapter;
import com.meldario.paycloud.views.cardview.components.adapters.WalletCardAdapter;
import com.meldario.paycloud.views.theme.Theme;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.WalletAccountsListener;
import unnamed.WalletRefreshListener;
import unnamed.WalletSearchDialogClickListener;
import unnamed.WalletDismissDialogClickListener;
import unnamed.WalletDialogCancelListener;
import unnamed.WalletAccountItemClickListener;

public class WalletActivity extends LoggedInActivity {

	//components
	private PullToRefreshListView listView = null;
	/**
	 * Last theme actually applied. It stays null until applyTheme finds a bitmap drawable, and
	 * onResume compares it by reference to detect a theme change.
	 */
	WalletBackgroundsAdapter.WalletTheme theme = null;
	private AlertDialog dialog = null;
	private WalletCardAdapter cardAdapter;

	//api cache listener
	private GetAccountsListener accountsListener;

	// Static accessors for the activity's private state
	public static PullToRefreshListView getListView(WalletActivity activity) {
		return activity.listView;
	}

	public static AlertDialog getDialog(WalletActivity activity) {
		return activity.dialog;
	}

	public static WalletCardAdapter getCardAdapter(WalletActivity activity) {
		return activity.cardAdapter;
	}

/* Interface
 **********************************************************/

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//establish the listener
		accountsListener = new WalletAccountsListener(this);
		// Paired with removeAccountsListener in onDestroy; the listener holds this activity, so it
		// must be removed when the activity goes away.
		PaycloudApplication.getInstance().getApiCache().addAccountsListener(accountsListener);

		//create the list view
		listView = new PullToRefreshListView(this);
		listView.setId(1);
		listView.setTextColor(Color.WHITE);
		listView.setOrientation(LinearLayout.VERTICAL);

		//set to refresh on pull
		listView.setOnRefreshListener(new WalletRefreshListener(this));

		//create and apply adapter for accounts list
		cardAdapter = new WalletCardAdapter(this);

		((ListView)listView.getRefreshableView()).setDivider(null);
		((ListView)listView.getRefreshableView()).setCacheColorHint(0);
		((ListView)listView.getRefreshableView()).setOnItemClickListener(new WalletAccountItemClickListener(this));
		((ListView)listView.getRefreshableView()).setAdapter(cardAdapter);

		// Must run after listView is built, because applyTheme returns without doing anything
		// while listView is null.
		applyTheme(Theme.getWalletTheme());

		setContentView(listView);

		GetAccountsOperation cacheOperation = PaycloudApplication.getInstance().getApiCache().createAccountsOperation();
		if (cacheOperation != null) {
			List items = cacheOperation.getAccounts();
			Date date = cacheOperation.getTimestamp();
			updateAccounts(items, date);
		} else {
			// With nothing cached, accounts are requested and an empty list dated now is shown, so
			// the no-accounts dialog appears at once.
			PaycloudApplication.getInstance().getApiCache().requestAccounts();
			List items = new ArrayList();
			Date date = new Date();
			updateAccounts(items, date);
		}
	}

	@Override
	public void onResume() {

		// If the last applied drawable was not a bitmap, the field still differs from the current
		// theme, so every resume retries the theme and refreshes the adapter.
		if(theme != Theme.getWalletTheme()){
			applyTheme(Theme.getWalletTheme());
			cardAdapter.notifyDataSetChanged();
		}

		super.onResume();
	}

	@Override
	public void onDestroy() {
		PaycloudApplication.getInstance().getApiCache().removeAccountsListener(accountsListener);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Create an alert dialog if necessary.
	 * Update the display.
	 */
	public void updateAccounts(List items, Date date) {
		
		// default to dialog if no accounts
		if (items == null || items.size()==0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.alert_default_title);
			builder.setMessage(R.string.alert_wallet_no_accounts);
			builder.setPositiveButton(R.string.button_search, new WalletSearchDialogClickListener(this));
			builder.setNegativeButton(R.string.button_dismiss, new WalletDismissDialogClickListener(this));
			builder.setCancelable(true);
			builder.setOnCancelListener(new WalletDialogCancelListener(this));

			// A new dialog is shown only when none is visible, so repeated empty updates don't
			// stack dialogs even though a builder is made each time.
			if(dialog == null || !dialog.isShowing()){
				dialog = builder.show();
			}
		}

		// The label is set on every update, including empty ones. For example, the empty list from
		// onCreate shows the time the activity was created.
		listView.setSubHeaderLabel(PaycloudFormatLibrary.formatLastUpdated(date));

		//update the account items
		cardAdapter.setItems(items);
	}

	/**
	 * Apply the background image theme.
	 * @param theme
	 */
	private void applyTheme(WalletBackgroundsAdapter.WalletTheme theme) {

		if(listView == null)
			return;

		//create the background image
		@SuppressWarnings("deprecation")
		Drawable drawable = getResources().getDrawable(theme.drawableRes);

		//set background drawable
		if(drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmap = (BitmapDrawable)drawable;
			bitmap.setTileModeX(Shader.TileMode.REPEAT);
			bitmap.setTileModeY(Shader.TileMode.REPEAT);
			listView.setBackgroundDrawable(bitmap);

			// Apply dark text to the "white" theme, light text to the others
			listView.setTextColor(theme == WalletBackgroundsAdapter.WalletTheme.WhitePerf ? Color.BLACK : Color.WHITE);

			// Recorded only inside the bitmap branch, so a non-bitmap drawable leaves the previous
			// theme and text colour in place.
			this.theme = theme;
		}
	}
}
