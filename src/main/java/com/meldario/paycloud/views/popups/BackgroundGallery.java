package com.meldario.paycloud.views.popups;

import android.widget.Gallery;

import java.util.HashMap;

import unnamed.ThemeNameMap;

public class BackgroundGallery extends Gallery {
	public enum WalletTheme {
		
		/**
		 * Each entry is (thumbnailRes, backgroundRes), in the constructor's argument order.
		 */
		Bacon(2130837505, 2130837506),
		PinkPaisley(2130837628, 2130837629),
		AmpGrill(2130837657, 2130837659),
		DuctTape(2130837554, 2130837555),
		WhitePerf(2130837666, 2130837667),
		BluePaisley(2130837521, 2130837522),
		BlackPerf(2130837515, 2130837516),
		CarbonFiber(2130837548, 2130837516),
		;
		
		private static HashMap lookup;
		public final int thumbnailRes, backgroundRes;
		
		private WalletTheme(int thumbnailRes, int backgroundRes) {
			this.backgroundRes = backgroundRes;
			this.thumbnailRes = thumbnailRes;
		}
	
		static {
			lookup = new ThemeNameMap();
		}
	};
	
	/**
	 * Listed alphabetically, not in declaration order, so an index into this array is not the
	 * theme's ordinal().
	 */
	static WalletTheme[] themes = {
		WalletTheme.AmpGrill,
		WalletTheme.Bacon,
		WalletTheme.BlackPerf,
		WalletTheme.BluePaisley,
		WalletTheme.CarbonFiber,
		WalletTheme.DuctTape,
		WalletTheme.PinkPaisley,
		WalletTheme.WhitePerf};
	protected BackgroundGallery() { super(null); }
}
