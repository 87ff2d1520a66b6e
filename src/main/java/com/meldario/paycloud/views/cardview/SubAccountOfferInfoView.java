/*
 * Shows one offer. It lays out the program template, then fills the template's form area with an
 * InfoOfferView built from the offer id and balance.
 */
package com.meldario.paycloud.views.cardview;

import android.widget.LinearLayout;

import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.cardview.components.InfoOfferView;
import com.meldario.paycloud.views.cardview.components.ProgramViewTemplate;

/**
 * Shows the details of a single offer.
 */
public class SubAccountOfferInfoView extends ProgramViewTemplate{

	public SubAccountOfferInfoView(LoggedInActivity activity, int offerId, PaycloudBalance pcBalance) {
		super(activity, offerId);
		this.showOfferInfo(offerId, pcBalance);
	}

	public void showOfferInfo(int offerId ,PaycloudBalance pcBalance) {
		super.initLayout();

		InfoOfferView offerView = new InfoOfferView(activity,offerId,pcBalance);

		// The offer view fills the form template in both width and height.
		LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		this.formTemplate.addView(offerView,lp);
	}
}
