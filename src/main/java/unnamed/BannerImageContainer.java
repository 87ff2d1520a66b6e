/*
 * A RelativeLayout serving as the banner's artwork area, which sizes itself from half its measured
 * width and the theme's banner dimensions.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import com.meldario.paycloud.views.theme.Theme;

class BannerImageContainer extends RelativeLayout
{
	final BannerSetupTask parent;

	BannerImageContainer(BannerSetupTask parent, Context context)
	{
		super(context);
		this.parent = parent;
	}

	// Half the available width; height follows the banner aspect ratio, plus 40 for padding
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = MeasureSpec.getSize(widthMeasureSpec) / 2;
		int height;
		// When the theme banner is narrower than half the width, the height stays at 150 instead
		// of scaling; e.g. a spec of 800 gives width 400, and with bannerWidth 300 the height is
		// 150 + 40 = 190.
		if (Theme.bannerWidth < width)
		{
			height = 150;
		} else
		{
			height = (int) (width * (Theme.bannerHeight / Theme.bannerWidth));
		}
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, 0x40000000);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + 40, 0x40000000);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
