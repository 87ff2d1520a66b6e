/*
 * Lists custom attribute ids as int arrays for Android's styled-attribute lookup, each array
 * paired with int index constants. Code passes an array such as PullToRefresh to
 * obtainStyledAttributes, which returns a TypedArray whose entries follow the array's order, then
 * reads entry n with an index constant such as PullToRefresh_mode. Indices and array positions
 * must stay in step: swapping two elements without swapping their indices makes each read return
 * another attribute's value.
 */
package com.handmark.pulltorefresh.library;

public final class R$styleable {
    public static final int WalletThemeGallery_android_galleryItemBackground = 0;
    /**
     * This array has one element, so WalletThemeGallery_android_galleryItemBackground at index 0
     * is its only valid index.
     */
    public static final int[] WalletThemeGallery = {16842828};
    public static final int PullToRefresh_adapterViewBackground = 0;
    public static final int PullToRefresh_headerBackground = 1;
    public static final int PullToRefresh_headerTextColor = 2;
    public static final int PullToRefresh_mode = 3;
    /**
     * Indices 0 to 3 match the four elements in order, so PullToRefresh_mode = 3 reads the value
     * set for 2130771998, the last element.
     */
    public static final int[] PullToRefresh = {2130771995, 2130771996, 2130771997, 2130771998};
    public static final int ThemeAttribs_supertextTextColor = 0;
    public static final int ThemeAttribs_titleTextColor = 1;
    public static final int ThemeAttribs_secondaryTitleTextColor = 2;
    public static final int ThemeAttribs_earnRewardsTitleTextColor = 3;
    public static final int ThemeAttribs_checkinTitleTextColor = 4;
    public static final int ThemeAttribs_monetaryAmountTitleTextColor = 5;
    public static final int ThemeAttribs_secondaryDescriptionTextColor = 6;
    public static final int ThemeAttribs_primaryDescriptionTextColor = 7;
    public static final int ThemeAttribs_buttonTextColor = 8;
    public static final int ThemeAttribs_lightTextColor = 9;
    public static final int ThemeAttribs_newOfferBackgroundColor = 10;
    public static final int ThemeAttribs_shadowColor = 11;
    public static final int ThemeAttribs_transparentBannerLogo = 12;
    public static final int ThemeAttribs_bannerMainBackground = 13;
    public static final int ThemeAttribs_background_tile_image = 14;
    public static final int ThemeAttribs_accountHeaderLogo = 15;
    public static final int ThemeAttribs_accountHeaderBackground = 16;
    public static final int ThemeAttribs_earnButtonSmall = 17;
    public static final int ThemeAttribs_largeTransactionButton = 18;
    public static final int ThemeAttribs_checkinButtonSmall = 19;
    public static final int ThemeAttribs_checkinCompleteDot = 20;
    public static final int ThemeAttribs_checkinEmptyDot = 21;
    public static final int ThemeAttribs_progressCompleteImage = 22;
    public static final int ThemeAttribs_progressEmptyImage = 23;
    public static final int ThemeAttribs_tableStandardActionButtonDrawable = 24;
    public static final int ThemeAttribs_tableNavigationArrowStandard = 25;
    public static final int ThemeAttribs_tableNavigationArrowMonetary = 26;
    /**
     * 27 entries, matching indices 0 (supertextTextColor) through 26
     * (tableNavigationArrowMonetary).
     */
    public static final int[] ThemeAttribs = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994};
}
