/*
 * Plain relative layout used as an account banner's bottomRow; it holds the populator that created
 * it and adds no behaviour.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

class BannerLogoContainer extends RelativeLayout {

	final AccountBannerLayoutPopulator parent;

	BannerLogoContainer(AccountBannerLayoutPopulator parent, Context context) {
		super(context);
		this.parent = parent;
	}

}
