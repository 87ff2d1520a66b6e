package com.meldario.paycloud.views.cardview.components.adapters;

import java.util.HashMap;

import unnamed.WalletThemeMap;

public enum WalletBackgroundsAdapter$WalletTheme {
    Bacon(2130837505, 2130837506),
    PinkPaisley(2130837628, 2130837629),
    AmpGrill(2130837657, 2130837659),
    DuctTape(2130837554, 2130837555),
    WhitePerf(2130837666, 2130837667),
    BluePaisley(2130837521, 2130837522),
    BlackPerf(2130837515, 2130837516),
    CarbonFiber(2130837548, 2130837516);

    private static HashMap<String, WalletBackgroundsAdapter$WalletTheme> LOOKUP = new WalletThemeMap();

    public final int thumbRes;
    public final int drawableRes;

    /**
     * The first argument is the full drawable and the second the thumbnail.
     */
    private WalletBackgroundsAdapter$WalletTheme(int drawableRes, int drawableThumbRes) {
        this.thumbRes = drawableThumbRes;
        this.drawableRes = drawableRes;
    }

    public static WalletBackgroundsAdapter$WalletTheme fromKey(String key) {
        // Keys missing from LOOKUP fall back to BlackPerf.
        return LOOKUP.containsKey(key) ? LOOKUP.get(key) : BlackPerf;
    }
}
