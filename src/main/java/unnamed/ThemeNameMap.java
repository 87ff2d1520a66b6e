/*
 * Maps each wallet theme's name string to its enum constant, so a theme can be found from its
 * name. The keys match the constant names exactly, and any other name returns null from get.
 */
package unnamed;

import com.meldario.paycloud.views.popups.BackgroundGallery;

import java.util.HashMap;

@SuppressWarnings("serial")
public final class ThemeNameMap extends HashMap<String, BackgroundGallery.WalletTheme> {
	public ThemeNameMap() {
		this.put("Bacon", BackgroundGallery.WalletTheme.Bacon);
		this.put("PinkPaisley", BackgroundGallery.WalletTheme.PinkPaisley);
		this.put("AmpGrill", BackgroundGallery.WalletTheme.AmpGrill);
		this.put("DuctTape", BackgroundGallery.WalletTheme.DuctTape);
		this.put("WhitePerf", BackgroundGallery.WalletTheme.WhitePerf);
		this.put("BluePaisley", BackgroundGallery.WalletTheme.BluePaisley);
		this.put("BlackPerf", BackgroundGallery.WalletTheme.BlackPerf);
		this.put("CarbonFiber", BackgroundGallery.WalletTheme.CarbonFiber);
	}
}
