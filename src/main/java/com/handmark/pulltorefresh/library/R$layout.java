/*
 * Holds integer identifiers for layout resources, referenced as R$layout.name where an Android
 * call such as setContentView or LayoutInflater.inflate takes a layout ID. All fields but one are
 * compile-time constants inlined into the classes that read them. pull_to_refresh_header is a
 * blank final set by the static block. The values rise by one from 2130903040 to 2130903092.
 */
package com.handmark.pulltorefresh.library;

public final class R$layout {
    /**
     * Blank final assigned once in the static block. It is not a constant expression, so it cannot
     * label a switch case, and callers read it from this class at run time.
     */
    public static final int pull_to_refresh_header;
    public static final int account_offers_and_balance_box =  2130903040;
    public static final int barcode_layout =  2130903041;
    public static final int checkin_earn_reward =  2130903042;
    public static final int checkin_loyalty_layout =  2130903043;
    public static final int checkin_loyalty_message =  2130903044;
    public static final int checkin_normal_success =  2130903045;
    public static final int generic_logo_initial_view =  2130903046;
    public static final int home_layout =  2130903047;
    public static final int initial_launch_layout =  2130903048;
    public static final int link_universal_card =  2130903049;
    public static final int map_bubble =  2130903050;
    public static final int map_header_bar =  2130903051;
    public static final int map_location_row =  2130903052;
    public static final int map_search_bar =  2130903053;
    public static final int maplegend =  2130903054;
    public static final int non_terminal_redeem =  2130903055;
    public static final int password_dialog =  2130903056;
    public static final int paycloud_banner_layout =  2130903057;
    public static final int paycloud_city_row =  2130903058;
    public static final int paycloud_toolbar =  2130903059;
    public static final int paycloud_toolbar_slideout =  2130903060;
    public static final int pin_dialog =  2130903061;
    public static final int pin_entry_layout =  2130903062;
    public static final int profile_merch_prefs =  2130903063;
    public static final int profile_screen =  2130903064;
    /**
     * Last value before the blank final's slot: 2130903065 here and 2130903067 on the next line,
     * with 2130903066 given to pull_to_refresh_header.
     */
    public static final int profile_screen_debug =  2130903065;
    public static final int reward_row =  2130903067;
    public static final int roundedbox =  2130903068;
    public static final int search_bar =  2130903069;
    public static final int separator_image =  2130903070;
    public static final int separator_image_with_text =  2130903071;
    public static final int signin_info_button_merge =  2130903072;
    public static final int signin_layout =  2130903073;
    public static final int signin_layout_old =  2130903074;
    public static final int signup_layout =  2130903075;
    public static final int social_sharing =  2130903076;
    public static final int social_sharing_settings =  2130903077;
    public static final int social_wallet_connect_with_facebook =  2130903078;
    public static final int social_wallet_friend_profile =  2130903079;
    public static final int social_wallet_friend_row =  2130903080;
    public static final int social_wallet_friends_and_offers =  2130903081;
    public static final int social_wallet_invite_friends =  2130903082;
    public static final int social_wallet_offer_row =  2130903083;
    public static final int social_wallet_profile =  2130903084;
    public static final int terms_conditions_layout =  2130903085;
    public static final int universal_button =  2130903086;
    public static final int universal_card =  2130903087;
    public static final int universal_card_barcode =  2130903088;
    public static final int wallet_background_gallery =  2130903089;
    public static final int wallet_card_empty_row =  2130903090;
    public static final int wallet_card_row =  2130903091;
    /**
     * Highest value; the 53 fields cover 2130903040 through 2130903092 with no repeats.
     */
    public static final int what_is_paycloud_layout =  2130903092;

    static {
        // Runs once at class initialization and must be the only assignment to this field, or the
        // class does not compile.
        pull_to_refresh_header = 2130903066;
    }
}
