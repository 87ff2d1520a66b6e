package com.meldario.paycloud.views.cardview.components;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.Program;

import unnamed.AccountBannerLayoutPopulator;
import unnamed.AccountBannerUpdater;
import unnamed.BannerLogoSwitcher;
import unnamed.BannerProgramLogoLoader;

/**
 * This is an extension of a Linear Layout that acts as a banner for the particular
 * program and account the user is currently using.
 * 
 * AccountBanner holds logic for both the program and the Account in the same object.
 */
public class AccountBanner extends LinearLayout {
	Account		  		   account					= null;
	public LoggedInActivity activity 					= null;
	private String bannerText							= "";
	public Context		   context 					= null;
	public RelativeLayout  topRow 					= null;
	public RelativeLayout  bottomRow 					= null;
	public TextView 	   titleView 					= null;
	public TextView		   detailView   				= null;
	public TextView        nameView                     = null;
	public ImageView	   logoView					= null;
	public AccountBanner   self						= null;
	public Program		   program					= null;
	public View			   rootView					= null;

	// Static accessors used by the banner runnables.
	public static String getBannerText(AccountBanner banner) {
		return banner.bannerText;
	}

	/**
	 * Returns the value just stored.
	 */
	public static String setBannerText(AccountBanner banner, String bannerText) {
		banner.bannerText = bannerText;
		return bannerText;
	}

	public AccountBanner(LoggedInActivity activityParam, Program programParam, Account accountParam) 
	{
		super(activityParam);
		this.activity = activityParam;
		this.context = this.activity.getBaseContext();
		this.program = programParam;
		this.account = accountParam;
		// With a null parent the inflated root is not attached and its XML layout params are not
		// applied.
		this.rootView = this.activity.getLayoutInflater().inflate(R.layout.card_view_banner, null);
		// Only these two views are looked up now. topRow, bottomRow, titleView and logoView stay
		// null until set elsewhere.
		this.nameView = (TextView)this.rootView.findViewById(R.id.banner_name_view);
		this.detailView = (TextView)this.rootView.findViewById(R.id.banner_info_view);
		self = this;
		// The layout populator is posted before the program and account updates, so on the UI
		// thread it runs first.
		refreshLayout();
		this.updateProgram(programParam);
		this.updateAccount(accountParam);
	}
	
	public void refreshLayout(){
		
		activity.runOnUiThread(new AccountBannerLayoutPopulator(this));
	}
	public void updateProgram(Program p)
	{
		showProgramBanner(p);
	}
	public void updateAccount(Account a)
	{
		// The field changes at once on the calling thread; the visible change runs on the UI
		// thread.
		this.account = a;
		activity.runOnUiThread(new AccountBannerUpdater(this,a));
	}
	/**
	 * showProgramBanner shows the merchant logo, or else the program's banner if a program is given.
	 * @param p
	 */
	public void showProgramBanner(Program p)
	{
		// Merchant mode always shows the logo and ignores the program. A null program outside
		// merchant mode changes nothing.
		if(PaycloudApplication.getInstance().isMerchant())
		{
			activity.runOnUiThread(new BannerLogoSwitcher(this));
		
		}
		else if(p != null)
		{
			activity.runOnUiThread(new BannerProgramLogoLoader(this,p));
		}

	}

}
