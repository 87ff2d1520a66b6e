/*
 * Holds integer identifiers for drawable resources as constants on one final class, so callers can
 * write R$drawable.name wherever an Android call takes a drawable resource ID. Most fields get
 * their value in the declaration, which makes them compile-time constants that javac copies into
 * every class that reads them. The two pull-to-refresh arrow fields are blank finals filled in by
 * the static initializer, so readers fetch them from this class at run time, after it has been
 * initialized. The values rise by one from 2130837504 to 2130837667, one per field, with no
 * repeats.
 */
package com.handmark.pulltorefresh.library;

/**
 * Final and made only of static constants, so it serves as a namespace. Nothing here creates an
 * instance or holds mutable state, and every field keeps its value for the life of the class once
 * initialization is done.
 */
public final class R$drawable {
    /**
     * Blank final: it gets no value here and must be assigned exactly once in the static block
     * below, or the class does not compile. Because it is not a constant variable, a reading class
     * sees what the static block stored rather than a copy taken at its own compile time. It also
     * cannot serve as a switch case label or an annotation element value.
     */
    public static final int pulltorefresh_down_arrow;
    /**
     * Same blank-final arrangement as the down arrow. Its value, 2130837631, sits one above the
     * down arrow's, so the pair fills two slots in the otherwise consecutive sequence.
     */
    public static final int pulltorefresh_up_arrow;
    /**
     * Lowest value in the table and the start of the run. Each following initialized field adds
     * one, so pinkpaisley_stitching, 125 fields later, holds 2130837504 + 125 = 2130837629.
     * Because these values are inlined into callers at compile time, changing one here without
     * recompiling the classes that use it leaves them holding the old number.
     */
    public static final int a =  2130837504;
    public static final int bacon_bg =  2130837505;
    public static final int bacon_stitching =  2130837506;
    public static final int bg_head_grey_at_2x =  2130837507;
    public static final int bg_head_paycloud_blue_at_2x =  2130837508;
    public static final int bg_main_view =  2130837509;
    public static final int bg_main_view_dark_at_2x =  2130837510;
    public static final int bg_regnav_at_2x =  2130837511;
    public static final int bg_usepc =  2130837512;
    public static final int bg_wallet_perf_at_2x =  2130837513;
    public static final int bg_wallet_perf_stitching_at_2x =  2130837514;
    public static final int blackperf_bg =  2130837515;
    public static final int blackperf_stitching =  2130837516;
    public static final int blue_button_selector =  2130837517;
    public static final int blue_button_small_at_2x =  2130837518;
    public static final int blue_button_small_at_2x_pressed =  2130837519;
    public static final int blue_button_small_selector =  2130837520;
    public static final int bluepaisley_bg =  2130837521;
    public static final int bluepaisley_stitching =  2130837522;
    public static final int btn_arrow_white =  2130837523;
    public static final int btn_black_blank_at_2x =  2130837524;
    public static final int btn_cancel_at_2x =  2130837525;
    public static final int btn_fb_connect =  2130837526;
    public static final int btn_go_at_2x =  2130837527;
    public static final int btn_locate =  2130837528;
    public static final int btn_locate_at_2x =  2130837529;
    public static final int btn_nav_loc =  2130837530;
    public static final int btn_nav_menu =  2130837531;
    public static final int btn_nav_rewards =  2130837532;
    public static final int btn_usepc =  2130837533;
    public static final int button_about_location_at_2x =  2130837534;
    public static final int button_beet =  2130837535;
    public static final int button_black =  2130837536;
    public static final int button_black_at_2x =  2130837537;
    public static final int button_blue_at_2x =  2130837538;
    public static final int button_centering =  2130837539;
    public static final int button_facebook_blue_selector =  2130837540;
    public static final int button_facebookblue_at_2x =  2130837541;
    public static final int button_gray_at_2x =  2130837542;
    public static final int button_green_at_2x =  2130837543;
    public static final int button_orange_at_2x =  2130837544;
    public static final int button_titlebar_crosshair_at_2x =  2130837545;
    public static final int button_twitter_blue_selector =  2130837546;
    public static final int button_twitterblue_at_2x =  2130837547;
    public static final int carbonfiber_bg =  2130837548;
    public static final int clock_button_small_at_2x =  2130837549;
    public static final int clock_flip_bottom_at_2x =  2130837550;
    public static final int clock_flip_top_at_2x =  2130837551;
    public static final int close =  2130837552;
    public static final int divider_or_at_2x =  2130837553;
    public static final int ducttape_bg =  2130837554;
    public static final int ducttape_stitching =  2130837555;
    public static final int facebook_icon =  2130837556;
    public static final int gray_button_selector =  2130837557;
    public static final int grayscale_chat_icon =  2130837558;
    public static final int grayscale_facebook_icon =  2130837559;
    public static final int grayscale_twitter_icon =  2130837560;
    public static final int green_button_selector =  2130837561;
    public static final int icon =  2130837562;
    public static final int icon_daily_deal_bar_at_2x =  2130837563;
    public static final int icon_invalid_pass_confirm =  2130837564;
    public static final int icon_menu_about_at_2x =  2130837565;
    public static final int icon_menu_account =  2130837566;
    public static final int icon_menu_activity_at_2x =  2130837567;
    public static final int icon_menu_card_at_2x =  2130837568;
    public static final int icon_menu_checkin =  2130837569;
    public static final int icon_menu_linkcard =  2130837570;
    public static final int icon_menu_offer_at_2x =  2130837571;
    public static final int icon_menu_profile_at_2x =  2130837572;
    public static final int icon_menu_reccommended_at_2x =  2130837573;
    public static final int icon_menu_reward_at_2x =  2130837574;
    public static final int icon_menu_rewards =  2130837575;
    public static final int icon_menu_settings_at_2x =  2130837576;
    public static final int icon_menu_social_wallet_at_2x =  2130837577;
    public static final int icon_menu_stores_at_2x =  2130837578;
    public static final int icon_menu_viewonmap_at_2x =  2130837579;
    public static final int icon_menu_wallet =  2130837580;
    public static final int icon_menu_wallet_at_2x =  2130837581;
    public static final int icon_titlebar_crosshair_at_2x =  2130837582;
    public static final int icon_valid_pass_confirm =  2130837583;
    public static final int img_about_location_button_icon_at_2x =  2130837584;
    public static final int img_arrow_green_right_at_2x =  2130837585;
    public static final int img_arrow_orange_right_at_2x =  2130837586;
    public static final int img_arrow_right_at_2x =  2130837587;
    public static final int img_checkin_green_at_2x =  2130837588;
    public static final int img_checkin_outline_at_2x =  2130837589;
    public static final int img_checkin_progress_complete =  2130837590;
    public static final int img_checkin_progress_incomplete =  2130837591;
    public static final int img_clock_number_backgroundat_2x =  2130837592;
    public static final int img_divider_bottom =  2130837593;
    public static final int img_divider_bottom_at_2x =  2130837594;
    public static final int img_divider_solid =  2130837595;
    public static final int img_divider_solid_at_2x =  2130837596;
    public static final int img_divider_top =  2130837597;
    public static final int img_divider_top_at_2x =  2130837598;
    public static final int img_map_icon_deal_at_2x =  2130837599;
    public static final int img_map_icon_enrolled =  2130837600;
    public static final int img_map_icon_enrolled_at_2x =  2130837601;
    public static final int img_map_icon_enrolled_offer =  2130837602;
    public static final int img_map_icon_enrolled_offer_at_2x =  2130837603;
    public static final int img_map_icon_offer_at_2x =  2130837604;
    public static final int img_map_icon_unenrolled =  2130837605;
    public static final int img_map_icon_unenrolled_at_2x =  2130837606;
    public static final int img_map_icon_unenrolled_offer =  2130837607;
    public static final int img_map_icon_unenrolled_offer_at_2x =  2130837608;
    public static final int img_paycloud_logo_white =  2130837609;
    public static final int img_paycloud_logo_white_at_2x =  2130837610;
    public static final int img_progress_complete_at_2x =  2130837611;
    public static final int img_progress_empty_at_2x =  2130837612;
    public static final int img_red_tag_inline_at_2x =  2130837613;
    public static final int img_refresh =  2130837614;
    public static final int img_tap =  2130837615;
    public static final int img_transmit_graphic_at_2_x =  2130837616;
    public static final int img_transmit_lit_overlay_at_2x =  2130837617;
    public static final int iphone_toggle_switch_on =  2130837618;
    public static final int iphone_toggle_switch_selector =  2130837619;
    public static final int logo_at_2x =  2130837620;
    public static final int map_overlay_background =  2130837621;
    public static final int orange_button_small_at_2x =  2130837622;
    public static final int paycloud_card_top_hd =  2130837623;
    public static final int pin_green =  2130837624;
    public static final int pin_green_star =  2130837625;
    public static final int pin_orange =  2130837626;
    public static final int pin_orange_star =  2130837627;
    public static final int pinkpaisley_bg =  2130837628;
    /**
     * Last value before the gap: 2130837629 here, then 2130837632 on the next line. The two
     * skipped numbers, 2130837630 and 2130837631, are the ones the static block gives the two
     * arrow fields, which keeps every value in the class distinct.
     */
    public static final int pinkpaisley_stitching =  2130837629;
    /**
     * The run resumes at 2130837632 and goes on by one per field through whiteperf_stitching at
     * 2130837667. An entry added by hand needs a number not already in use, because two names
     * sharing one value would both resolve to the same ID.
     */
    public static final int rounded_corners_box_dark =  2130837632;
    public static final int rounded_corners_box_light =  2130837633;
    public static final int search_button_shape =  2130837634;
    public static final int search_checkmark =  2130837635;
    public static final int search_textview_shape =  2130837636;
    public static final int search_textview_shape_white =  2130837637;
    public static final int segmented_button_background_first =  2130837638;
    public static final int segmented_button_background_last =  2130837639;
    public static final int segmented_button_background_middle =  2130837640;
    public static final int separator =  2130837641;
    public static final int share_page_facebook_off =  2130837642;
    public static final int share_page_facebook_on =  2130837643;
    public static final int share_page_facebook_selector =  2130837644;
    public static final int share_page_twitter_off =  2130837645;
    public static final int share_page_twitter_on =  2130837646;
    public static final int share_page_twitter_selector =  2130837647;
    public static final int share_settings_facebook_off =  2130837648;
    public static final int share_settings_facebook_on =  2130837649;
    public static final int share_settings_facebook_selector =  2130837650;
    public static final int share_settings_twitter_off =  2130837651;
    public static final int share_settings_twitter_on =  2130837652;
    public static final int share_settings_twitter_selector =  2130837653;
    public static final int small_gradient_up =  2130837654;
    public static final int social_profile_no_picture =  2130837655;
    public static final int social_wallet_icon_big =  2130837656;
    public static final int speakermesh_bg =  2130837657;
    public static final int speakermesh_bg_at_2x =  2130837658;
    public static final int speakermesh_stitching =  2130837659;
    public static final int tiled_background =  2130837660;
    public static final int topnav_bg =  2130837661;
    public static final int transparent_button_selector =  2130837662;
    public static final int wallet_card_info_at_2x =  2130837663;
    public static final int wallet_row_tiled_background =  2130837664;
    public static final int white_box =  2130837665;
    public static final int whiteperf_bg =  2130837666;
    /**
     * Highest value in the class. The 164 fields cover 2130837504 through 2130837667, exactly one
     * number each.
     */
    public static final int whiteperf_stitching =  2130837667;

    static {
        // Runs once, when the JVM initializes the class on its first active use, such as the first
        // read of one of these two fields. It must assign both blank finals exactly once, and the
        // order of the two assignments does not matter because neither reads the other.
        pulltorefresh_down_arrow = 2130837630;
        // 2130837631, one above the down arrow, completes the gap between pinkpaisley_stitching
        // and rounded_corners_box_dark.
        pulltorefresh_up_arrow = 2130837631;
    }
}
