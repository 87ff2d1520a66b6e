/*
 * A fixed set of eight wallet themes, each pairing two drawable resources, plus a static array
 * that lists those themes for the gallery. Each theme also has a static lookup map built once when
 * the enum class loads. The array orders the themes alphabetically by name, not in declaration
 * order.
 */
package com.meldario.paycloud.views.popups;

import android.widget.Gallery;

import java.util.HashMap;

import unnamed.ThemeNameMap;

import com.meldario.paycloud.R;

public class BackgroundGallery extends Gallery {
	public enum WalletTheme {
		
		Bacon(R.drawable.bacon_bg, R.drawable.bacon_stitching),
		PinkPaisley(R.drawable.pinkpaisley_bg, R.drawable.pinkpaisley_stitching),
		AmpGrill(R.drawable.speakermesh_bg, R.drawable.speakermesh_stitching),
		DuctTape(R.drawable.ducttape_bg, R.drawable.ducttape_stitching),
		WhitePerf(R.drawable.whiteperf_bg, R.drawable.whiteperf_stitching),
		BluePaisley(R.drawable.bluepaisley_bg, R.drawable.bluepaisley_stitching),
		BlackPerf(R.drawable.blackperf_bg, R.drawable.blackperf_stitching),
		CarbonFiber(R.drawable.carbonfiber_bg, R.drawable.blackperf_stitching),
		;
		
		private static HashMap lookup;
		public final int thumbnailRes, backgroundRes;
		
		/**
		 * The first argument (the _bg drawable) goes to thumbnailRes and the second (the
		 * _stitching drawable) to backgroundRes. CarbonFiber shares BlackPerf's stitching
		 * drawable.
		 */
		private WalletTheme(int thumbnailRes, int backgroundRes) {
			this.backgroundRes = backgroundRes;
			this.thumbnailRes = thumbnailRes;
		}
	
		static {
			lookup = new ThemeNameMap();
		}
	};
	
	/**
	 * Holds all eight constants, each once, sorted by constant name.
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
