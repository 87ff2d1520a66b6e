/*
 * Shows a scrollable information card for an offer balance passed in the intent, and closes the
 * activity when no balance was supplied. The program id comes from a serialized program extra when
 * one is present, and otherwise from the program_id extra.
 */
package com.meldario.paycloud.activities.cardview;

import android.os.Bundle;
import android.widget.ScrollView;

import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.cardview.SubAccountOfferInfoView;

public class InfoOfferActivity extends BaseCardActivity {
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {	
            super.onCreate(savedInstanceState);
           
            Bundle extras = getIntent().getExtras();
            // Extras are read without a null check, so this activity must be started with extras.
            Program program = (Program) extras.getSerializable("program");
            // getInt gives 0 when the key is missing. A non-null program extra then overrides this
            // value.
            programId = extras.getInt("program_id");

            if (program != null) {
                programId = program.program_id;
            }

            SubAccountOfferInfoView cardView = null;
            
            if (extras.containsKey("offer")) {
                PaycloudBalance balance = (PaycloudBalance) extras.getSerializable("offer");
                cardView = new SubAccountOfferInfoView(this, programId, balance);
            }

            // When both offer and offer_balance are present, offer_balance wins because its view
            // is built last.
            if (extras.containsKey("offer_balance")) {
                PaycloudBalance balance = (PaycloudBalance) extras.getSerializable("offer_balance");
                cardView = new SubAccountOfferInfoView(this, programId, balance);
            }

            // The card view and the account refresh are handed to the base class even when
            // cardView is null, before finish is called below.
            super.setCardView(cardView);
            super.refreshAccount();

            if (cardView != null) {
                    ScrollView sv = new ScrollView(this);
                    sv.setFillViewport(true);
                    // fillViewport stretches short cards to the full screen height, while long
                    // cards can still scroll.
                    sv.addView(cardView);
                    setContentView(sv);		
            } else {
                    finish();		
            }
    }
    
    @Override
    public void onDestroy() {
            super.onDestroy();
    }

	@Override
	public void onResume() {
		super.onResume();
	}
}
