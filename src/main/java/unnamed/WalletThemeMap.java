/*
 * Maps theme name strings to wallet background themes and is filled with eight fixed entries when
 * it is built.
 */
package unnamed;

import com.meldario.paycloud.views.cardview.components.adapters.WalletBackgroundsAdapter;

import java.util.HashMap;

public final class WalletThemeMap extends HashMap<String, WalletBackgroundsAdapter.WalletTheme> {
	
    public WalletThemeMap() {
    	super();
    	
    	// Each key is spelled exactly like its enum constant, so a lookup with any other string, a
    	// different letter case included, returns null.
    	put("Bacon", WalletBackgroundsAdapter.WalletTheme.Bacon);
        put("PinkPaisley", WalletBackgroundsAdapter.WalletTheme.PinkPaisley);
        put("AmpGrill", WalletBackgroundsAdapter.WalletTheme.AmpGrill);
        put("DuctTape", WalletBackgroundsAdapter.WalletTheme.DuctTape);
        put("WhitePerf", WalletBackgroundsAdapter.WalletTheme.WhitePerf);
        put("BluePaisley", WalletBackgroundsAdapter.WalletTheme.BluePaisley);
        put("BlackPerf", WalletBackgroundsAdapter.WalletTheme.BlackPerf);
        put("CarbonFiber", WalletBackgroundsAdapter.WalletTheme.CarbonFiber);
    }
}
