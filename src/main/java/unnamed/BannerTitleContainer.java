/*
 * Relative layout that forces its own size, ignoring the parent's modes: exactly half the offered
 * width, and a height derived from the theme's banner proportions plus fixed margins.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import com.meldario.paycloud.views.theme.Theme;

class BannerTitleContainer extends RelativeLayout {
	final AccountBannerLayoutPopulator parent;

	BannerTitleContainer(AccountBannerLayoutPopulator parent, Context context) {
		super(context);
		this.parent = parent;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Only the size of the width spec is used, so an offer of 720 gives maxW 360.
		int remainingWidth = MeasureSpec.getSize(widthMeasureSpec);
		int maxW = remainingWidth / 2;

		// Keep the banner's proportions at half the available width.
		int totalH = (int) (maxW * (Theme.bannerHeight / Theme.bannerWidth));
		// For example, with a theme banner 100 wide and 200 high and maxW 360: 360 × 2 gives 720,
		// plus 20 because 100 < 360, then plus the fixed 40 below gives 780.
		if (Theme.bannerWidth < maxW) {
			// smaller than half, add a vertical margin
			totalH += 20;
		}

		int bannerTitleSpaceWidthSpec = MeasureSpec.makeMeasureSpec(maxW,
				MeasureSpec.EXACTLY);
		totalH += 40;
		int bannerTitleSpaceHeightSpec = MeasureSpec.makeMeasureSpec(totalH,
				MeasureSpec.EXACTLY);

		super.onMeasure(bannerTitleSpaceWidthSpec, bannerTitleSpaceHeightSpec);
	}
}
