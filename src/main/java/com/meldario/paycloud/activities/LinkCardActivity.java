package com.meldario.paycloud.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.cardview.BaseCardActivity;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.cardview.LinkAccountView;

import unnamed.LinkCardListener;

/**
 * Links a card to the user. It shows either the universal card form, when link_universal_card is
 * true, or the account view for the inherited programId.
 */
public class LinkCardActivity extends BaseCardActivity
{
	// ************************************************************************
	// Activity Lifecycle
	// ************************************************************************   

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras(); 
		// A missing flag counts as false and leads to the program account view.
		boolean linkUniversalCard = (extras.containsKey("link_universal_card") ?
				extras.getBoolean("link_universal_card") : false);
		
		if (linkUniversalCard) {
			//Show the Universal Card Linking view
			setContentView(R.layout.universallinkcard);
			
		} else {
			//Show the Supported Account View
			LinkAccountView contentView = new LinkAccountView(this, programId);
			super.setCardView(contentView);
	
			//Load the supported account
			super.refreshAccount();
	
			//Update Content View
			setContentView(contentView);
		}
	}
	
	/**
	 * This method handles the skip button for the universal card
	 * @param view
	 */
	public void onSkipPressed(View view) {
		finish();
	}
    
	/**
	 * This method handles the link button for the universal card
	 * @param view
	 */
	public void onLinkCardPressed(View view) {
		EditText editText = (EditText)findViewById(R.id.linkCardNumberField);
		String cardNumber = editText.getText().toString();

		EditText pinEditText = (EditText)findViewById(R.id.linkCardPinField);
		pinEditText.setTypeface(Typeface.DEFAULT);
		String pin = pinEditText.getText().toString();

		// Card numbers shorter than 4 characters are rejected before any API call. The pin is not
		// checked and may be empty.
		if ((cardNumber == null) || (cardNumber.length() < 4)) {
			//Show Validation Error
			ErrorLookup.showErrorResource(this, R.string.errorMessageValidateLinkCard);

			return;
		} else {
			// The sticky wait dialog is shown before the asynchronous linkCard call.
			// LinkCardListener receives the result.
			dialogManager.showStickyWithResources(R.string.messagePleaseWait, R.string.messageLinking);
            
            //Link card using the API
			String userId = PaycloudApplication.getInstance().infoManager.getSessionId();
			PaycloudApplication.getInstance().getApiClient().linkAccount(
					userId, cardNumber, pin, new LinkCardListener(this));
		}
    }
}
