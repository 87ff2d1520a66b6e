/*
 * Reports offers as viewed to the server. Balances are first filtered down to the offer ids of
 * redeemable entries, and that id list is then turned into an int array. The array is sent with
 * the current session id through the application's API client, using an OffersViewedListener. An
 * empty array sends no request.
 */
package com.meldario.paycloud.modules;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;

import java.util.ArrayList;
import java.util.List;

import unnamed.OffersViewedListener;

public class PaycloudOfferManager {
	
	public static void activateOffersList(ArrayList offers) {
		int[] offer_ids = PaycloudArrayUtil.toIntArray(offers);
		PaycloudOfferManager.activateOffers(offer_ids);
	}
	
	public static void activateOffers(int[] offers) {
		if(offers.length<=0) return;
		String apiKey = PaycloudApplication.getInstance().infoManager.getSessionId();
		PaycloudApplication.getInstance().getApiClient().setOffersViewed(apiKey, offers, new OffersViewedListener());
	}
	
	public static void activateSelectedOffers(List balances) {
		if(balances==null) return;
		ArrayList offer_ids = new ArrayList();
		// Each element must be a PaycloudBalance. Entries that are not redeemable are skipped, so
		// a list with no redeemable balance ends in an empty id list.
		for(PaycloudBalance balance:(List<PaycloudBalance>) balances) {
			if(balance.redeemable) offer_ids.add(balance.offer_id);
		}
		PaycloudOfferManager.activateOffersList(offer_ids);
	}

}
