/*
 * Sets the banner title's text; the title view must already exist, as BannerSetupTask creates it.
 */
package unnamed;

import com.meldario.paycloud.views.cardview.components.ProgramBanner;

public class BannerTextSetter implements Runnable
{
	final ProgramBanner banner;
	final String text;

	public BannerTextSetter(ProgramBanner banner, String text)
	{
		this.banner = banner;
		this.text = text;
	}

	public void run()
	{
		banner.titleView.setText(text);
	}
}
