/*
 * Backs a list of wallet cards with a list of Account objects, and always reports at least six
 * rows so that positions past the list show an add-wallet card. setItems swaps the list and runs a
 * WalletRefreshRunnable through runOnUiThread. getView then either inflates a card layout or
 * reuses one whose tag holds a WalletCardViewHolder, and fills it from the account and the current
 * Theme. Any position past the list gets the add-wallet layout instead. The ArtworkManager built
 * in the constructor is reached from outside through the static getArtworkManager.
 */
package com.meldario.paycloud.views.cardview.components.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.views.theme.Theme;

import java.util.List;

import unnamed.WalletCardViewHolder;
import unnamed.WalletRefreshRunnable;

public class WalletCardAdapter extends BaseAdapter
{
	/**
	 * Untyped list: getView casts each entry to Account, and a null list counts as empty.
	 */
	private List items;
	private Activity activity;
	private ArtworkManager artworkManager;

	public WalletCardAdapter(Activity a) 
	{
		this.activity = a;
		
		artworkManager = new ArtworkManager();
	}
	
	/**
	 * Get the number of views, always at least six
	 */
	@Override
	public int getCount() 
	{
		int count = 0;

		if(items!=null)
		{
			count = items.size();
		}
		
		// Example: three accounts give a count of 6, so positions 3 to 5 render the add-wallet
		// layout, while ten accounts give 10.
		return count>=6?count:6;
	}
	
	/**
	 * Get an item
	 */
	@Override
	public Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The row id is simply the position.
		return position;
	}
	
	/**
	 * Get a view
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View result = null;
		
		if(items!=null && position<items.size())
		{
			Account account = (Account)items.get(position);
			
			// A recycled view is reused only if it carries a tag, because add-wallet views are
			// inflated without one and cannot be bound as cards.
			if(convertView==null || convertView.getTag()==null)
			{
				result = activity.getLayoutInflater().inflate(R.layout.adapter_wallet_card, parent, false);
				result.setTag(new WalletCardViewHolder(this, result));								
			}
			else
			{
				result = convertView;
			}
			
			WalletCardViewHolder cardHolder = ((WalletCardViewHolder)result.getTag());
			
			if(cardHolder!=null)
			{
				/*
				 * Handle padding
				 */
				
				if(position==0)
				{
					// Only the first card gets a 10 pixel top inset.
					cardHolder.rootView.setPadding(0, 10, 0, 0);
				}
				
				// A null entry still gets a card view, but nothing is bound into it.
				if(account!=null)
				{
					/*
					 * Set icons and text
					 */
					
					cardHolder.statusIcon.setImageDrawable(activity.getResources().getDrawable(Theme.getCurrent().accountIconResource));
					cardHolder.nameView.setText(account.accountName);
					
					cardHolder.cardLogo.setImageDrawable(activity.getResources().getDrawable(Theme.getCurrent().cardLogoResource));
					
					/*
					 * Bind the artwork
					 */

					cardHolder.bind(account);
					
					/*
					 * Show rates if available
					 */
					
					cardHolder.numberView.setText(String.valueOf((int)account.balanceCount));
					
					// The balance shown above is cast to int, so 12.9 displays as 12. The currency
					// line is shown only for a positive currencyBal; zero or a negative one hides it.
					if(account.currencyBal > 0F)
					{
						cardHolder.showDetails();
						cardHolder.balanceView.setText(PaycloudFormatLibrary.formatCurrency(account.currencyBal));
					}
					else
					{
						cardHolder.hideDetails();
					}
				}
			}
		}
		else
		{
			// Placeholder rows are inflated fresh on every call, since they never get a tag and so
			// are never picked up for reuse above.
			result = activity.getLayoutInflater().inflate(R.layout.adapter_add_wallet_card, parent, false);
			
			ImageView statusIcon = (ImageView)result.findViewById(R.id.addAccountIconView);
			
			statusIcon.setImageDrawable(activity.getResources().getDrawable(Theme.getCurrent().accountIconResource));
			
			ImageView cardLogo = (ImageView)result.findViewById(R.id.addAccountCardLogo);
			
			cardLogo.setImageDrawable(activity.getResources().getDrawable(Theme.getCurrent().cardLogoResource));
		}
		
		return result;
	}
	
	/*******************************
	 * SETTERS AND GETTERS
	 *******************************/
	
	public List getItems() {
		return items;
	}

	public void setItems(List items) 
	{
		this.items = items;
		
		//Refresh the adapter
		activity.runOnUiThread(new WalletRefreshRunnable(this));
	}
	
	/**
	 * Static accessor for callers that hold only an adapter reference; it returns the manager
	 * created in the constructor.
	 */
	public static ArtworkManager getArtworkManager(WalletCardAdapter adapter) {
		return adapter.artworkManager;
	}
}
