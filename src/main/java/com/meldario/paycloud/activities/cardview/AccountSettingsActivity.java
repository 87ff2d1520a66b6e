/*
 * Shows a program's sharing settings for address, birthday, email and phone, and saves them
 * through a task attached to the view's save button. Cached sharing settings for the program fill
 * the view at once; otherwise an error dialog is shown. A sharing listener is registered with the
 * API cache in onCreate and removed in onDestroy.
 */
package com.meldario.paycloud.activities.cardview;

import android.os.Bundle;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.modules.api.operations.GetSharingWithProgOperation;
import com.meldario.paycloud.views.cardview.SubAccountSettingsView;

import unnamed.SaveSharingSettingsTask;
import unnamed.AccountSettingsSharingListener;

public class AccountSettingsActivity extends BaseCardActivity {
	public boolean settingsApplied = false;
	private AccountSettingsSharingListener sharingListener;
	
	/**
	 * All three static accessors return the same inherited self field, for code that holds only
	 * this activity.
	 */
	public static LoggedInActivity getLoggedInActivity(AccountSettingsActivity me) {
		return me.self;
	}
	public static LoggedInActivity getLoggedInActivityAlt(AccountSettingsActivity me) {
		return me.self;
	}	
	public static LoggedInActivity getLoggedInActivityOther(AccountSettingsActivity me) {
		return me.self;
	}	
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle extras = getIntent().getExtras();
      Account account = (Account)extras.getSerializable("account");
      Program program = (Program)extras.getSerializable("program");
      // The order sets precedence: the program_id extra first, then the program, then the account.
      // For example, program 4 with an account of program 9 gives 9.
      this.programId = extras.getInt("program_id");
      if (program != null)
        this.programId = program.program_id;
      if (account != null)
        this.programId = account.program_id;
      SubAccountSettingsView accountSettingsView = new SubAccountSettingsView(this, this.programId);
      accountSettingsView.saveButton.setRunnable(new SaveSharingSettingsTask(this, accountSettingsView));
      super.setCardView(accountSettingsView);
      // refreshAccount needs only the card view set just above, so it can run before
      // setContentView.
      super.refreshAccount();
      setContentView(accountSettingsView);

      sharingListener = new AccountSettingsSharingListener(this, accountSettingsView);
      PaycloudApplication.getInstance().getApiCache().addSharingWithProgListener(sharingListener);  
      // Looked up with the program id settled above. The result is passed to the view in the order
      // address, birthday, email, phone.
      GetSharingWithProgOperation sharingOp = PaycloudApplication.getInstance().getApiCache().fetchSharingWithProg(getProgramId());
      if (sharingOp != null) {
    	  accountSettingsView.setSharingSettings(sharingOp.isShareAddress(), sharingOp.isShareBirthday(), sharingOp.isShareEmail(), sharingOp.isSharePhone());
      } else {
        this.dialogManager.showWithResources(R.string.api_error_dialog_title, R.string.api_error_never_updated_settings);
      }
    }

    @Override
    public void onDestroy() {
      PaycloudApplication.getInstance().getApiCache().removeSharingWithProgListener(sharingListener);
      super.onDestroy();
    }

    @Override
    public void onResume() {
      super.onResume();
    }
  }
