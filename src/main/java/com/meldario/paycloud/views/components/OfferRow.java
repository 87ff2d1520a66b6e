/*
 * Shows one reward balance as a UniversalInfoLayout row. The constructor stamps the program id
 * onto the balance and calls bindBalance, which sets the title and subtitle, applies a highlight
 * color to redeemable balances and chooses the right-hand element. A touchable pending balance may
 * get a Redeem button, another touchable one gets an Info button, and otherwise the row shows a
 * themed drawable or nothing. The left side can hold brand artwork loaded through the activity's
 * ArtworkManager. When expandable is set, each expand or shrink after the first update is logged
 * as an analytics event.
 */
package com.meldario.paycloud.views.components;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.objects.PaycloudType;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;
import com.meldario.paycloud.views.theme.Theme;

import unnamed.OfferInfoClickListener;

public class OfferRow extends UniversalInfoLayout{

	private PaycloudBalance balance;
	private OnClickListener onRightClickListener = null;

	private int programId;
	private int position;
	private boolean expandable = false;
	/**
	 * Starts true, so the first expand update on an expandable row is not logged; only later
	 * toggles are reported.
	 */
	private boolean ignoreNextToggle = true;
	/**
	 * Keeps the LoggedInActivity type, which is needed for its artworkManager, alongside the
	 * inherited activity field.
	 */
	LoggedInActivity activity5;
	
	public OfferRow(LoggedInActivity activity, PaycloudBalance balance, boolean touchable, boolean showImage, boolean separators, int programId, int position,  OnClickListener onRightClickListener)
	{
		super(activity);	
			this.onRightClickListener = onRightClickListener;
			activity5 = activity;
			this.programId = programId;
			this.position = position;
			// The passed program id overwrites the balance's own value before binding, so artwork
			// loading uses it.
			balance.program_id = programId;
			bindBalance(balance, touchable, showImage, separators);
	}
	
	@Override
	public void scheduleExpandUpdate()
	{
		super.scheduleExpandUpdate();
		
		// Rows that aren't expandable log nothing here.
		if(expandable)
		{
			if(ignoreNextToggle)
			{
				ignoreNextToggle = false;
			}
			else
			{
				AnalyticsEvent analyticsEvent = new AnalyticsEvent();
				
				if(this.getExpanded())
				{
					analyticsEvent.eventType = "EXPAND_OFFER_VIEW";
				}
				else
				{
					analyticsEvent.eventType = "SHRINK_OFFER_VIEW";
				}
				
				analyticsEvent.programId = String.valueOf(programId);
				// The account id field carries the row position.
				analyticsEvent.accountId = String.valueOf(position);
				analyticsEvent.currentViewId = AnalyticsCore.screenNameForActivity(activity);
				analyticsEvent.destinationViewId = AnalyticsCore.screenNameForActivity(activity);
				
				if(balance!=null)
				{
					analyticsEvent.rewardId = String.valueOf(balance.offer_id);					
				}
				
				PaycloudApplication.getInstance().infoManager.analytics.logEvent(analyticsEvent);
			}
		}
	}
	
	public void setExpandable(boolean flag){
		this.expandable = flag;
		// An expandable row starts collapsed, and a non-expandable one is set expanded.
		super.setExpanded(!flag);
	}
	
	public void bindBalance(PaycloudBalance b, boolean touchable, boolean showImage, boolean separators){
		    	if(b!=null)
		    	{
		    		balance = b;

			        // Only valueName and text are shown; the other two slots are empty.
			        super.setTexts(b.valueName, b.text, "", "");

			        //Set text appearance properties

			        this.titleText.setTextColor(Theme.getColor(activity5, 1));
			        titleText.setTextSize(Theme.titleTextSize);
			        subtitleText.setTextColor(Theme.getColor(activity5, 7));
			        subtitleText.setTextSize(Theme.subtitleTextSize);

			        // Separators and touch are set here without regard to the touchable and
			        // separators arguments, which only choose the right-hand element.
			        super.setShowSeparators(true);
			        super.setTouchable(false);
		        	super.setRightPlacement(100, 40, 20 ,10, 20,10);

		        	// The same Theme color value goes to the row background and to the separators.
		        	if(b.redeemable){
		        		int colorId = Theme.getColor(activity, 10);
		        		this.setBackgroundColor(colorId);
		        		this.setSeparatorsBackgroundResource(colorId);
		        	}
			        
			        if(touchable && b.pending)
			        {
			        	CustomButton button = null; 
			        	
			        	// An enabled pending balance gets a Redeem button with both label layers
			        	// hidden, so only its drawable shows. A disabled one gets a themed Redeem
			        	// button only when the cached program is of PaycloudPlus type; otherwise
			        	// it gets no button.
			        	if(b.enabled){
				        	button = new CustomButton(context);
				        	button.setText("Redeem");
				        	button.setBackgroundResource(R.drawable.blue_button);
				        	button.label.shadowText.setVisibility(View.INVISIBLE);
				        	button.label.foregroundText.setVisibility(View.INVISIBLE);
			        	} else {
			        		GetProgramOperation programOp = PaycloudApplication.getInstance().getApiCache().createProgramOperation(programId);
			        		if (programOp != null && programOp.getProgram().paycloudType ==  PaycloudType.PaycloudPlus) {
			        			button = new CustomButton(context);
					        	button.setText("Redeem");
					        	button.setBackgroundResource(Theme.getDrawableResource(this.activity5, 24));
			        		}
			        	}
			        	
			        	if (button != null) {
				        	button.setWrap(true);
				        	// The balance is tagged on the button so that onRightClickListener can
				        	// tell which balance was tapped.
				        	button.setTag(b);
				        	button.setOnClickListener(onRightClickListener);
				        	super.setRightView(button);
				        	super.setRightPlacement(100, 40, 20,30, 20,10,Gravity.TOP);
			        	}
			        }
			        else if(touchable)
			        {
				    	CustomButton infoButton = new CustomButton(context);
					    infoButton.setBackgroundResource(Theme.getDrawableResource(activity, 24));
					    infoButton.setWrap(true);
					    infoButton.setText("Info");
					    infoButton.setOnClickListener(new OfferInfoClickListener(this, b));
					    super.setRightView(infoButton);
					    super.setRightPlacement(100, 40, 20,30, 20,10,Gravity.TOP);
			        }
			        else if(separators)
			        {
			        	super.setRightDrawable(Theme.getDrawableResource(activity, 25));
				        super.setRightPlacement(24, 24, 10 ,10, 20,10);
			        }
			        else
			        {
			        	super.setRightView(null);
			        }
			        
			        if(showImage)
			        {
			        	// Clears any left drawable before the artwork is loaded into leftView.
			        	super.setLeftDrawable(null);
			        	activity5.artworkManager.loadArtwork(b.program_id, b.brandIcon, ((ImageView)leftView));
			        	
			        	// The artwork size is 20% of the display width, capped at 100. A 720 pixel
			        	// display gives 144, so the size is 100, while a 400 pixel display gives
			        	// 80.
			        	float width = Math.min(100, activity.getWindowManager().getDefaultDisplay().getWidth() * .2f);
			        	super.setLeftPlacement((int)width, (int)width, 5, 0,0, 0);
			        }
			        else
			        {
			        	super.setLeftDrawable(null);
			        }

			        super.setDarkenOnTouch(false);

		    	}
	    }
}
