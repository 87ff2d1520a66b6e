package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.views.cardview.components.adapters.WalletCardAdapter;

/**
 * There is one of these for each different card view that gets shown.  It allows us to cache the view id's for each
 * element within the view.
 */
public class WalletCardViewHolder {
	
	final WalletCardAdapter adapter;
	
	public View rootView;
	ImageView cardImage;
	public ImageView cardLogo;
	public ImageView statusIcon;
	public TextView nameView;
	public TextView balanceView;
	public TextView numberView;
	LinearLayout detailsLayout;
	LinearLayout footerLayout;
	
	/**
	 * With a null view every field stays null, and showDetails, hideDetails and bind then do
	 * nothing.
	 */
	public WalletCardViewHolder(WalletCardAdapter adapter, View view) {
		
		this.adapter = adapter;
		
		if (view != null) {
			
			// root view
			this.rootView = view;
			
			// card background
			this.cardImage = (ImageView) view.findViewById(R.id.cardBackgroundViewWallet);
			
			// program logo
			this.cardLogo = (ImageView) view.findViewById(R.id.cardFactoryLogoViewWallet);
			
			// status icon
			this.statusIcon = (ImageView) view.findViewById(R.id.cardFactoryStatusIconWallet);
			
			// card name
			this.nameView = (TextView) view.findViewById(R.id.cardFactoryNameViewWallet);
			
			// card balance
			this.balanceView = (TextView) view.findViewById(R.id.cardFactoryBalanceViewWallet);
			
			// card number
			this.numberView = (TextView) view.findViewById(R.id.cardFactoryNumberViewWallet);
			
			// back details, shown and hidden by showDetails() and hideDetails()
			this.detailsLayout = (LinearLayout) view.findViewById(R.id.cardFactoryBackDetailsWallet);
			
			// footer
			this.footerLayout = (LinearLayout) view.findViewById(R.id.cardFactoryFooterLayoutWallet);
		}
	}
	
	/**
	 * Shows the back details view.  Doesn't do it if it is 
	 * already set to visible.
	 */
	public void showDetails() {
		
		if (this.detailsLayout != null && this.detailsLayout.getVisibility() != View.VISIBLE) {
			this.detailsLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Hides the back details view.  Doesn't do it if it is 
	 * already set to gone.
	 */
	public void hideDetails() {
		
		// GONE rather than INVISIBLE, so the hidden details take no layout space.
		if (this.detailsLayout != null && this.detailsLayout.getVisibility() != View.GONE) {
			this.detailsLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Sets the card background.
	 */
	public void bind(Account account) {
		// A null account or a missing card image leaves the view untouched.
		if (account != null && this.cardImage != null) {

			// use the card image, or the HD card image when its URL is shorter than two characters
			String type = account.brandCard;
			// For example, a one-character URL such as "A" falls back to brandCardHd, and that
			// value is passed on even if it is null.
			if (type == null || type.length() < 2) {
				type = account.brandCardHd;
			}
			// Shows the cached art at once, or downloads it into the view.
			WalletCardAdapter.getArtworkManager(this.adapter).loadArtwork(
					account.program_id, type, this.cardImage);
		}
	}
}
