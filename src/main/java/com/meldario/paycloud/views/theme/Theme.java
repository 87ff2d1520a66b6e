package com.meldario.paycloud.views.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;

import com.meldario.paycloud.R;
import com.meldario.paycloud.views.cardview.components.adapters.WalletBackgroundsAdapter.WalletTheme;

/**
 * The look of the app. Colours and drawables come from the activity theme's ThemeAttribs, by
 * their index there; text sizes and typefaces are fixed; the wallet background is the one the
 * user picked.
 */
public class Theme {

	public static float titleTextSize = 18.0F;
	public static float subtitleTextSize = 14.0F;
	public static float detailTextSize = 12.0F;
	public static float footerTextSize = 11.0F;
	public static float bodyTextSize = 14.0F;
	public static float textSize = 16.0F;

	public static Typeface titleTypeface = Typeface.DEFAULT_BOLD;
	public static Typeface subtitleTypeface = Typeface.DEFAULT;
	public static Typeface detailTypeface = Typeface.DEFAULT;
	public static Typeface footerTypeface = Typeface.DEFAULT;
	public static Typeface bodyTypeface = Typeface.DEFAULT;
	public static Typeface textTypeface = Typeface.DEFAULT;

	/** The normal background of a row; pressed rows take another colour. */
	public static int backgroundColor = Color.WHITE;

	/** Size of the banner artwork; the banners keep its aspect ratio. */
	public static float bannerWidth = 640.0F;
	public static float bannerHeight = 200.0F;

	private static final Theme current = new Theme(R.drawable.icon_menu_account, R.drawable.paycloud_card_top_hd);

	private static String walletBackground = WalletTheme.BlackPerf.name();

	public final int accountIconResource;
	public final int cardLogoResource;

	private Theme(int accountIconResource, int cardLogoResource) {
		this.accountIconResource = accountIconResource;
		this.cardLogoResource = cardLogoResource;
	}

	public static Theme getCurrent() {
		return current;
	}

	/** The colour at the given ThemeAttribs index. */
	public static int getColor(Context context, int index) {
		TypedArray attributes = context.obtainStyledAttributes(R.styleable.ThemeAttribs);
		int color = attributes.getColor(index, Color.BLACK);
		attributes.recycle();
		return color;
	}

	/** The drawable resource id at the given ThemeAttribs index. */
	public static int getDrawableResource(Context context, int index) {
		TypedArray attributes = context.obtainStyledAttributes(R.styleable.ThemeAttribs);
		int id = attributes.getResourceId(index, 0);
		attributes.recycle();
		return id;
	}

	/** The name of the wallet background, never null. */
	public static String getWalletBackground() {
		return walletBackground;
	}

	public static void setWalletBackground(String name) {
		walletBackground = name;
	}

	public static WalletTheme getWalletTheme() {
		return WalletTheme.fromKey(walletBackground);
	}
}
