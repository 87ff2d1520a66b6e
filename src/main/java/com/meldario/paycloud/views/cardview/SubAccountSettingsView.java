/*
 * Builds a settings card with four sharing check boxes, an underlined unenroll link and a save
 * button, and runs the unenroll steps. Tapping the link goes to an UnenrollDialogClickListener.
 * The static runUnenroll and runRemoveSubAccount give the listener classes a way into the private
 * methods. removeSubAccount shows a sticky dialog and requests the account list. unenroll logs an
 * analytics event, shows a sticky dialog and asks the API to remove this account from the program.
 * The check boxes exist only once buildLayout has run, so setSharingSettings and the is...Checked
 * getters must not be called before it.
 */
package com.meldario.paycloud.views.cardview;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.views.cardview.components.ProgramViewTemplate;
import com.meldario.paycloud.views.components.CustomButton;
import com.meldario.paycloud.views.components.Separator;
import com.meldario.paycloud.views.theme.Theme;

import unnamed.GetAccountsResultListener;
import unnamed.SettingAddressCheckListener;
import unnamed.SettingBdayCheckListener;
import unnamed.SettingEmailCheckListener;
import unnamed.SettingPhoneCheckListener;
import unnamed.UnenrollDialogClickListener;
import unnamed.UnenrollResultListener;

/**
 * Allows the user to set sharing information and unenroll for a SubAccount.
 */
public class SubAccountSettingsView extends ProgramViewTemplate{

	/**
	 * Created in buildLayout; the first to fourth boxes carry the email, phone, birthday and
	 * address sharing labels, in that order on screen.
	 */
	private CheckBox firstSharingCheckBox 			= null;
	private CheckBox secondSharingCheckBox 		= null;
	private CheckBox thirdSharingCheckBox 			= null;
	private CheckBox fourthSharingCheckBox 			= null;
	
	/**
	 * Public, so other classes can reach the button; this class sets only its look and attaches no
	 * click listener to it.
	 */
	public CustomButton saveButton = null;

	// Static accessors used by the dialog and result listeners.
	public static void runUnenroll(SubAccountSettingsView view) {
		view.unenroll();
	}

	public static void runRemoveSubAccount(SubAccountSettingsView view) {
		view.removeSubAccount();
	}
	
	/**
	 * updateViews runs while the check boxes and the save button are still null. buildLayout
	 * creates them afterwards.
	 */
	public SubAccountSettingsView(LoggedInActivity activity, int programId) {
		super(activity,programId);

		updateViews();
		this.buildLayout();
	}

	public void buildLayout() {
		
		//four sharing check boxes, the unenroll link, a spacer and the save button, in this order.
		LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// The same params object, margins in pixels, is shared by the four check boxes and the
		// save button.
		lp.setMargins(50, 10, 50, 10);
		
		// Theme colour 7 is used for all four check box labels; the unenroll link below uses theme
		// colour 1.
		int checkboxTextColor = Theme.getColor(this.activity, 7);

		this.firstSharingCheckBox = new CheckBox(this.context);
		this.firstSharingCheckBox.setText(R.string.checkShareInfoEmail);
		this.firstSharingCheckBox.setTextColor(checkboxTextColor);
		this.formTemplate.addView(firstSharingCheckBox,lp);

		this.secondSharingCheckBox = new CheckBox(this.context);
		this.secondSharingCheckBox.setText(R.string.checkShareInfoPhone);
		this.secondSharingCheckBox.setTextColor(checkboxTextColor);
		this.formTemplate.addView(secondSharingCheckBox,lp);

		this.thirdSharingCheckBox = new CheckBox(this.context);
		this.thirdSharingCheckBox.setText(R.string.checkShareInviteBday);
		this.thirdSharingCheckBox.setTextColor(checkboxTextColor);
		this.formTemplate.addView(thirdSharingCheckBox,lp);

		this.fourthSharingCheckBox = new CheckBox(this.context);
		this.fourthSharingCheckBox.setText(R.string.checkShareInfoAddress);
		this.fourthSharingCheckBox.setTextColor(checkboxTextColor);

		this.formTemplate.addView(fourthSharingCheckBox,lp);

		//add the listeners to these elements
		this.setCheckListeners();

		// The click listener goes on this wrapping layout, not on the text view, and the layout
		// centres the text horizontally.
		LinearLayout bottomLayout = new LinearLayout(this.context);
		TextView unenrollText =  new TextView(this.context);
		SpannableString content = new SpannableString(this.getContext().getString( R.string.unenrollText));
		// The underline runs from index 0 to the string's length, so the whole localized text is
		// underlined whatever its length.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		unenrollText.setText(content);
		unenrollText.setTextSize(15);

		unenrollText.setTextColor(Theme.getColor(this.activity, 1));
		unenrollText.setPadding(0,15,0,15);

		bottomLayout.setOnClickListener( new UnenrollDialogClickListener(this));

		bottomLayout.addView(unenrollText);
		bottomLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		this.formTemplate.addView(bottomLayout);

		// An empty view with weight 1 takes the spare space along the form's orientation, so the
		// separator and save button added after it sit at the far end.
		View weighterView = new View(context);
		LinearLayout.LayoutParams weighterlp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		weighterlp.weight = 1.0f;
		this.formTemplate.addView(weighterView,weighterlp);

		Separator sep  = new Separator(this.context, R.drawable.img_divider_solid_at_2x);	
		this.formTemplate.addView(sep);

		this.saveButton = new CustomButton(this.context);
		this.saveButton.setWrap(false);
		this.saveButton.setTextSize(16);
		this.saveButton.setText( this.getContext().getString(R.string.viewtype_save));
		this.saveButton.setBackgroundResource(R.drawable.button_blue_at_2x);
		// Reuses lp, so the button gets the same 50-pixel side margins and 10-pixel vertical
		// margins as the check boxes.
		this.formTemplate.addView(this.saveButton, lp);
	}
	
	/**
	 * Contacts the server to check the account status before unenrolling.
	 */
	private void removeSubAccount()
	{
		// The sticky dialog stays up while the accounts request runs; GetAccountsResultListener
		// receives this view so it can carry on from the result.
		activity.dialogManager.showStickyWithResources(R.string.logout, R.string.checkingAccountStatus);
		String token = PaycloudApplication.getInstance().infoManager.getSessionId();
        PaycloudApplication.getInstance().getApiClient().getAccounts(token,new GetAccountsResultListener(this)); 
        
	}

	/**
	 * Logs an unenroll event and asks the server to remove this account from the program.
	 */
	private void unenroll()
	{

		//Analytics
		AnalyticsEvent unenrollEvent         = new AnalyticsEvent();
		unenrollEvent.eventType            = "UNENROLL";
		// The event fields are strings, so the int program and account ids are converted with
		// String.valueOf.
		unenrollEvent.programId            = String.valueOf(this.getProgramId());
		unenrollEvent.currentViewId        = AnalyticsCore.screenNameForActivity(this.activity);
		unenrollEvent.accountId            = String.valueOf(this.getAccountId());
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(unenrollEvent);


		// The dialog opens only after the event is logged; the request uses the current session id
		// as its token, together with this view's program and account ids.
		this.activity.dialogManager.showStickyWithResources(R.string.logout, R.string.removingFromProgram);
		String token = PaycloudApplication.getInstance().infoManager.getSessionId();
		PaycloudApplication.getInstance().getApiClient().unenroll(token, this.getProgramId(), this.getAccountId(), new UnenrollResultListener(this));	
	}
	
	/**
	 * Each box gets its own listener class holding this view, paired by label: fourth with
	 * address, third with birthday, first with email, second with phone.
	 */
	private void setCheckListeners()
	{
		this.fourthSharingCheckBox.setOnCheckedChangeListener(new SettingAddressCheckListener(this));
		this.thirdSharingCheckBox.setOnCheckedChangeListener(new SettingBdayCheckListener(this));
		this.firstSharingCheckBox.setOnCheckedChangeListener(new SettingEmailCheckListener(this));
		this.secondSharingCheckBox.setOnCheckedChangeListener(new SettingPhoneCheckListener(this));
		
	}
	
	/**
	 * The arguments come in the order fourth, third, first, second, which follows the address,
	 * birthday, email, phone pairing of the listeners rather than the on-screen order.
	 */
	public void setSharingSettings(boolean fourth, boolean third, boolean first, boolean second)
	{
		// setChecked notifies a box's OnCheckedChangeListener when the state actually changes, so
		// loading settings here can fire the sharing listeners.
		fourthSharingCheckBox.setChecked(fourth);
		thirdSharingCheckBox.setChecked(third);
		firstSharingCheckBox.setChecked(first);
		secondSharingCheckBox.setChecked(second);
	}

	
	/**
	 * Like the setter, these getters read the boxes directly and need buildLayout to have run
	 * first.
	 */
	public boolean isFourthSharingChecked()
	{
		return fourthSharingCheckBox.isChecked();
	}
	
	public boolean isThirdSharingChecked()
	{
		return thirdSharingCheckBox.isChecked();
	}
	
	public boolean isFirstSharingChecked()
	{
		return firstSharingCheckBox.isChecked();
	}
	
	public boolean isSecondSharingChecked()
	{
		return secondSharingCheckBox.isChecked();
	}
	
}
