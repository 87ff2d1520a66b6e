/*
 * Routes one card transaction request to the screen that carries it out, then closes. onCreate
 * reads program, account, balance and an action code from the launching intent, and sends codes 1
 * to 4 to apply balance, add balance, redeem an offer or earn rewards. Each path either finishes
 * at once or logs an analytics event built by buildEvent and starts a barcode, Zoosh, timer or
 * check-in activity, using the action code as the request code. When that child returns RESULT_OK,
 * onActivityResult opens the social sharing screen unless an apply or add path turned sharing off,
 * and the activity finishes in every case.
 */
package com.meldario.paycloud.activities.cardview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.zoosh.ZooshActivity;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.objects.PaycloudType;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.modules.api.objects.TransactionScanType;
import com.meldario.paycloud.modules.database.PaycloudDatabase;
import com.meldario.paycloud.modules.zoosh.TranType;

import java.util.ArrayList;
import java.util.List;

import unnamed.TransactionDismissDialogListener;
import unnamed.TransactionRedeemDialogListener;

public class TransactionViewHandlerActivity extends Activity {

	private Program program;
	private Account account;
	private PaycloudBalance balance;
	/**
	 * Action code 1 to 4 from the intent. A value of 0 is what Bundle.getInt returns for a missing
	 * key, and it ends the activity. Every child activity is launched with this value as its
	 * request code.
	 */
	private int action = 0;
	/**
	 * Cleared by applyBalance and addBalance, so a successful balance change skips the social
	 * sharing screen. The redeem and earn paths leave it true.
	 */
	private boolean sharingEnabled = true;

	/**
	 * These static accessors return private state, or run buildEvent, for code outside this class
	 * that holds an instance.
	 */
	public static AnalyticsEvent accessBuildEvent(TransactionViewHandlerActivity activity) {
		return activity.buildEvent();
	}

	public static PaycloudBalance accessBalance(TransactionViewHandlerActivity activity) {
		return activity.balance;
	}

	public static Account accessAccount(TransactionViewHandlerActivity activity) {
		return activity.account;
	}

	public static int accessAction(TransactionViewHandlerActivity activity) {
		return activity.action;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			finish();
		} else {
			// Each extra is read in its own try block, so a missing or wrongly typed value leaves
			// only that field at its default and the rest are still read. The later paths
			// dereference program, account or balance, so the launcher must send the ones each
			// action uses.
			try {
				program = (Program) extras.get("program");
			} catch (Exception e) {
			}
			try {
				account = (Account) extras.get("account");
			} catch (Exception e) {
			}
			try {
				balance = (PaycloudBalance) extras.get("balance");
			} catch (Exception e) {
			}
			try {
				action = extras.getInt("action");
			} catch (Exception e) {
			}

			// finish() only marks the activity to close, and the switch below still runs. With
			// action 0, no case matches, so nothing is started.
			if (action == 0) {
				finish();
			}

			switch (action) {
				case 1:
					applyBalance();
					break;
				case 2:
					addBalance();
					break;
				case 3:
					redeemOffer();
					break;
				case 4:
					earnRewards();
					break;
			}
		}
	}
	
	public void applyBalance() {
		sharingEnabled = false;
		
		AnalyticsEvent evt = buildEvent();
		evt.eventType = "APPLY_BALANCE";
		evt.currentViewId = "CARD_BALANCE";
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(evt);

		// Only premium programs start a transaction here. The scan type picks either a Code 128
		// barcode screen or a Zoosh gift redemption, and any non-premium program just closes.
		if (program.paycloudType == PaycloudType.PaycloudPremium) {
			if (program.scanCodeType == TransactionScanType.TRAN_TYPE_CODE_128)
				startBarcode();
			else if (program.scanCodeType == TransactionScanType.TRAN_TYPE_ZOOSH)
				startZooshGiftRedeem();
		} else {
			finish();
		}
	}

	private void startZooshGiftRedeem() {
		Intent intent = new Intent(this, ZooshActivity.class);
		intent.putExtra("TransactionType", TranType.GiftRedeem.value);
		// The balance's points value is passed as the Zoosh balance id. When there is no balance,
		// this extra is left out.
		if (balance != null)
			intent.putExtra("ZooshBalanceId", balance.points);
		startActivityForResult(intent, action);
	}

	private void startBarcode() {
		Intent intent = new Intent(this, BarcodeActivity.class);
		intent.putExtra("program", program);
		if (account != null) {
			// The account's scan code (card number) is what the barcode screen encodes.
			intent.putExtra("scanCode", account.cardNumber);
		}
		startActivityForResult(intent, action);
	}

	public void addBalance() {
		sharingEnabled = false;
		
		AnalyticsEvent evt = buildEvent();
		evt.eventType = "ADD_BALANCE";
		evt.currentViewId = "CARD_BALANCE";
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(evt);

		if (program.paycloudType == PaycloudType.PaycloudPremium) {
			if (program.scanCodeType == TransactionScanType.TRAN_TYPE_CODE_128)
				startBarcode();
			else if (program.scanCodeType == TransactionScanType.TRAN_TYPE_ZOOSH)
				startZooshGiftIssue();
		} else {
			finish();
		}
	}

	private void startZooshGiftIssue() {
		Intent intent = new Intent(this, ZooshActivity.class);
		intent.putExtra("TransactionType", TranType.GiftIssue.value);
		startActivityForResult(intent, action);
	}

	public void redeemOffer() {
		// Premium programs go to a barcode or Zoosh redemption according to scan type, Plus
		// programs use the timed in-app redemption, and all other types close.
		if (program.paycloudType == PaycloudType.PaycloudPremium) {
			if (program.scanCodeType == TransactionScanType.TRAN_TYPE_CODE_128)
				redeemBarcodeOffer();
			else if (program.scanCodeType == TransactionScanType.TRAN_TYPE_ZOOSH)
				redeemZooshPromo();
		} else if (program.paycloudType == PaycloudType.PaycloudPlus) {
			redeemPlusOffer();
		} else {
			finish();
		}
	}

	private void redeemBarcodeOffer() {
		AnalyticsEvent evt = buildEvent();
		evt.eventType = "REDEEM_OFFER";
		evt.transmitType = "TRANSMIT_TYPE_CODE128";
		evt.currentViewId = "CARD_OFFERS";
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(evt);

		Intent intent = new Intent(this, BarcodeActivity.class);
		intent.putExtra("program", program);
		// Requires a non-null balance. Its valueName, text and scanCode fill the barcode screen's
		// name, description and scan code.
		intent.putExtra("name", balance.valueName);
		intent.putExtra("description", balance.text);
		intent.putExtra("scanCode", balance.scanCode);
		startActivityForResult(intent, action);
		
	}

	private void redeemPlusOffer() {
		PaycloudDatabase database = PaycloudApplication.getInstance().infoManager
				.getDatabase();
		// removeRetiredBalances takes a list, so the single balance is wrapped in a one-element
		// list. This database step runs before balance.enabled is read.
		List<PaycloudBalance> balances = new ArrayList<PaycloudBalance>();
		balances.add(balance);
		database.removeRetiredBalances(balances);

		// An enabled balance goes straight to the timed redeem screen. Otherwise the user must
		// confirm in a dialog that cannot be cancelled by tapping outside it; its Ok listener
		// receives the database, and its Cancel listener receives only this activity.
		if (balance.enabled) {
			Intent intent = new Intent(this, TimerRedeemRewardActivity.class);
			intent.putExtra("paycloudBalance", balance);
			intent.putExtra("accountId", account.accountId);
			startActivityForResult(intent, action);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(
							"Are you sure you're ready to redeem? \n\nYou will need to show the cashier this offer within 1 hour of tapping redeem. If you're not ready to check-out, tap cancel.")
					.setCancelable(false)
					.setPositiveButton("Ok",
							new TransactionRedeemDialogListener(this, database))
					.setNegativeButton("Cancel",
							new TransactionDismissDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	private void redeemZooshPromo() {
		AnalyticsEvent evt = buildEvent();
		evt.eventType = "REDEEM_OFFER";
		evt.currentViewId = "CARD_OFFERS";
		evt.destinationViewId = AnalyticsCore.screenIdForClassName(ZooshActivity.class.getName());
		evt.transmitType = "TRANSMIT_TYPE_ZOOSH";
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(evt);

		Intent intent = new Intent(this, ZooshActivity.class);
		// The balance timestamp serves as the Zoosh promo id, which is the same value buildEvent
		// records as promoCode.
		intent.putExtra("ZooshPromoId", balance.timestamp);
		intent.putExtra("TransactionType", TranType.PromoRedeem.value);
		startActivityForResult(intent, action);
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Every launch in this class passes through here, so each child screen is logged as an
		// entered view. getCallingActivity() names the component that started this activity for a
		// result, and is null when it was started with plain startActivity.
		PaycloudApplication.getInstance().infoManager.analytics.trackEnterView(getCallingActivity(), intent);
		super.startActivityForResult(intent, requestCode);
	}

	public void earnRewards() {
		// An expired balance turns an earn request into a check-in, and this test is what
		// guarantees balance is non-null inside checkIn. Unlike the other actions, the program's
		// paycloud type is not checked on this path.
		if (balance != null && balance.expired) {
			checkIn();
		} else {
			if (program.scanCodeType == TransactionScanType.TRAN_TYPE_CODE_128)
				earnBarcode();
			else if (program.scanCodeType == TransactionScanType.TRAN_TYPE_ZOOSH)
				earnZoosh();
		}
	}

	private void earnBarcode() {
		AnalyticsEvent evt = buildEvent();
		evt.eventType = "EARN_REWARDS";
		evt.transmitType = "TRANSMIT_TYPE_CODE128";
		evt.currentViewId = "CARD_BALANCE";
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(evt);

		Intent intent = new Intent(this, BarcodeActivity.class);
		intent.putExtra("program", program);
		if (balance != null) {
			intent.putExtra("name", balance.valueName);
			intent.putExtra("description", balance.text);
		}
		// The barcode always encodes the account's card number, so this path needs a non-null
		// account, even though name and description are optional.
		intent.putExtra("scanCode", account.cardNumber);
		startActivityForResult(intent, action);
	}

	private void earnZoosh() {
		AnalyticsEvent evt = buildEvent();
		evt.eventType = "EARN_REWARDS";
		evt.currentViewId = "CARD_MAIN";
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(evt);

		Intent intent = new Intent(this, ZooshActivity.class);
		intent.putExtra("TransactionType", TranType.PromoIssue.value);
		startActivityForResult(intent, action);
	}

	private void checkIn() {
		AnalyticsEvent evt = buildEvent();
		// An offer_id of -999 logs GENERAL_CHECK_IN with no reward id and leaves the balance out
		// of the check-in intent. Any other id logs CHECK_IN with that id and passes the balance
		// along.
		if(balance.offer_id==-999) {
			evt.eventType = "GENERAL_CHECK_IN";
		} else {
			evt.eventType = "CHECK_IN";
			if (balance != null)
				evt.rewardId = String.valueOf(balance.offer_id);
		}
		if(account != null)
			evt.accountId = String.valueOf(account.accountId);
		evt.destinationViewId = AnalyticsCore.screenNameForClass(CheckinActivity.class);
		evt.currentViewId = AnalyticsCore.screenNameForActivity(this);
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(evt);

		Intent intent = new Intent(this, CheckinActivity.class);
		if(balance.offer_id!=-999)
			intent.putExtra("paycloudBalance", balance);
		intent.putExtra("account", account);
		startActivityForResult(intent, action);
	}
	
	/**
	 * Fills in the ids shared by all events from whatever state is present. programId is written
	 * from the balance first and then overwritten from the program: with balance.program_id 5 and
	 * program.program_id 7, the event carries "7". An offer_id of -999 is never reported as a
	 * reward id.
	 */
	private AnalyticsEvent buildEvent() {
		AnalyticsEvent evt = new AnalyticsEvent();
		if(balance != null) {
			evt.promoCode = String.valueOf(balance.timestamp);
			if(balance.offer_id!=-999)
				evt.rewardId = String.valueOf(balance.offer_id);
			evt.programId = String.valueOf(balance.program_id);
		}
		if(account != null) {
			evt.accountId = String.valueOf(account.accountId);
		}
		if(program != null) {
			evt.programId = String.valueOf(program.program_id);
		}
		return evt;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is ignored, so any child that returns RESULT_OK leads to sharing if it
		// is still enabled, while cancelled results skip it. finish() runs either way, so this
		// activity never stays behind the child.
		if (resultCode == RESULT_OK && sharingEnabled) {
			Intent intent = new Intent(this, SocialSharingActivity.class);
			intent.putExtra("program", program);
			intent.putExtra("account", account);
			intent.putExtra("balance", balance);
			startActivity(intent);
		}
		finish();
	}
}
