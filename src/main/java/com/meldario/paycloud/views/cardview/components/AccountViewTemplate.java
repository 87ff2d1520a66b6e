package com.meldario.paycloud.views.cardview.components;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.AccountDetails;
import com.meldario.paycloud.modules.api.objects.Program;
import com.meldario.paycloud.views.components.PaycloudFormTemplate;
import com.meldario.paycloud.views.components.interfaces.StandardCardview;
import com.meldario.paycloud.views.theme.Theme;

import unnamed.AccountViewTemplateBuilder;

/**
 * Serves as a template for all Account views. Allows subclasses to interchange
 * components and work with their own internal data requirements.
 */
public abstract class AccountViewTemplate extends LinearLayout implements StandardCardview{
	public final LoggedInActivity 				activity;
	public final Context						context;
	private int 							accountId 			= 0;
	private int 					 	 	programId 			= 0;
	private Account							account				= null;
	private AccountDetails					accountDetails		= null;
	private Program							program 			= null;
	public  Object 							lock 				= new Object();

	public PaycloudFormTemplate 			formTemplate  		= null;
	public AccountBanner					banner 				= null;
	public LinearLayout						container			= null;
	private ScrollView						scrollView			= null;

	// Static accessors used by the template builder runnable.
	public static ScrollView getScrollView(AccountViewTemplate template) {
		return template.scrollView;
	}

	public static ScrollView setScrollView(AccountViewTemplate template, ScrollView scrollView) {
		template.scrollView = scrollView;
		return scrollView;
	}

	/**
	 * When implementing, make sure to call super(activity) before
	 * any other commands occur.
	 * 
	 * @param activity			The current instance of LoggedInActivity
	 */
	public AccountViewTemplate(LoggedInActivity activity) {
		super(activity.getBaseContext());
		this.activity = activity;
		context = activity.getBaseContext();
		// This runs inside the base constructor. Any subclass override runs before the subclass's
		// own field initializers, which reset those fields afterwards.
		this.initialize();
		
	}
	
	/**
	 * Sets the current program for the account view. If the account view
	 * contains an account, then the current program must match or we'll get
	 * unexpected behavior.
	 * 
	 * @param program		The account's program it belongs to.
	 */
	public void setProgram(Program program)
	{
		this.program = program;
		// A null program clears the stored program but keeps the previous programId.
		if(program != null)
		{
			setProgramId(program.program_id);
		}
	}
	
	public void setAccount(Account account)
	{
		this.account = account;
		
		if(account != null)
		{
			setAccountId(account.accountId);
			// The account's program id overwrites the one set by setProgram. Whichever of the two
			// runs last decides programId.
			setProgramId(account.program_id);
		}
	}
	
	public void setAccountDetails(AccountDetails details)
	{
		this.accountDetails = details;
		
	}
	public void setAccountId(int accountId) {
		this.accountId=accountId;
		
	}

	public Account getAccount()
	{
		return this.account;
	}
	
	public AccountDetails getAccountDetails()
	{
		return this.accountDetails;
	}
	public Program getProgram()
	{
		return this.program;
	}
	/**
	 * @return the programId
	 */
	public int getProgramId() {
		return programId;
	}
	/**
	 * @param programId the programId to set
	 */
	public void setProgramId(int programId) {
		this.programId = programId;
	}
	/**
	 * Builds the card view template and its banner on the UI thread.
	 */
	public void initialize() {
		activity.runOnUiThread(new AccountViewTemplateBuilder(this));
	}
	
	/**
	 * If the program is not null, apply the program settings to this view.
	 * @param program
	 */
	public void applyProgramStyle(Program program) {
		
		// banner and scrollView start null and must have been set before a non-null program
		// arrives; scrollView is set through setScrollView.
		if(program != null )
		{
			banner.showProgramBanner(program);
			
			// Merchants get a themed background. Otherwise the program artwork loads
			// asynchronously into the scroll view.
			if(PaycloudApplication.getInstance().isMerchant())
			{
				scrollView.setBackgroundResource(Theme.getDrawableResource(this.activity, 16));
			}
			else
			{
				new ArtworkManager().loadArtworkAsync(program.program_id, program.brandCard, scrollView, this.activity);
			}

		}
		
		
	}
	
	/**
	 * While the Banner should still be handled as a ProgramView object,
	 * this method allows refreshing without messing with default implementation.
	 * @param account The Account object to update the account financials
	 */
	public void updateBanner(Account account)
	{
		// A program already on the banner is never replaced here; it is only filled in when empty.
		if(banner.program == null)
		{
			banner.program = getProgram();
		}
		this.banner.updateAccount(account);
	}
	
}
