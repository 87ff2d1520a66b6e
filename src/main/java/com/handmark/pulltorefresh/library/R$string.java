/*
 * Maps string resource names to the int identifiers that Android resource lookups such as
 * Context.getString or TextView.setText take; those calls return the text stored under an id, not
 * the id itself. The class holds only public static final int fields with constant initializers,
 * so each is a compile-time constant that Java copies into every class using it, and a changed
 * value reaches callers only when they are recompiled. Values run from 0x7f050000 to 0x7f050101,
 * all sharing the upper part 0x7f05. Field order does not follow numeric order, so code should
 * refer to fields by name and never by arithmetic on a neighbouring id.
 */
package com.handmark.pulltorefresh.library;

/**
 * Declared final with only static members, so it cannot be subclassed, and callers read its fields
 * statically without needing an instance.
 */
public final class R$string {
    /**
     * The four pull_to_refresh ids take the lowest values, 0x7f050000 to 0x7f050003, one per label
     * named in the field; callers choose which label to show by passing the matching id.
     */
    public static final int pull_to_refresh_pull_label = 0x7f050000;
    public static final int pull_to_refresh_release_label = 0x7f050001;
    public static final int pull_to_refresh_refreshing_label = 0x7f050002;
    public static final int pull_to_refresh_tap_label = 0x7f050003;
    /**
     * Upper-case names such as VERSION and PRODUCT_NAME are ordinary resource ids like the rest:
     * the int here only identifies the entry, and the value is whatever getString returns for it
     * at run time.
     */
    public static final int VERSION = 0x7f050004;
    public static final int PRODUCT_NAME = 0x7f050005;
    /**
     * The TEST and PROD ids come in adjacent pairs (0x7f050006/07, 08/09, 0a/0b), so choosing
     * between environments means passing a different id; nothing in this class picks one.
     */
    public static final int FB_KEY_TEST = 0x7f050006;
    public static final int FB_KEY_PROD = 0x7f050007;
    public static final int T_KEY_TEST = 0x7f050008;
    public static final int T_KEY_PROD = 0x7f050009;
    public static final int T_SEC_TEST = 0x7f05000a;
    public static final int T_SEC_PROD = 0x7f05000b;
    public static final int INITIAL_VIEW_NAME = 0x7f05000c;
    public static final int profile_your_profile_screen_text = 0x7f05000d;
    public static final int profile_your_profile_screen_summary = 0x7f05000e;
    public static final int profile_security_screen_text = 0x7f05000f;
    public static final int profile_security_screen_summary = 0x7f050010;
    public static final int profile_merch_screen_category = 0x7f050011;
    public static final int profile_merch_screen_text = 0x7f050012;
    public static final int profile_merch_screen_summary = 0x7f050013;
    public static final int social_wallet_menu_icon = 0x7f050014;
    public static final int social_wallet_offer_row_snag_button_text = 0x7f050015;
    public static final int social_wallet_profile_picture_content_description = 0x7f050016;
    public static final int social_wallet_profile_name_placeholder = 0x7f050017;
    public static final int social_wallet_profile_offer_count_placeholder = 0x7f050018;
    public static final int social_wallet_profile_my_offers_title = 0x7f050019;
    public static final int social_wallet_profile_my_offers_description = 0x7f05001a;
    public static final int social_wallet_profile_friends_offers_title = 0x7f05001b;
    public static final int social_wallet_profile_friends_offers_description = 0x7f05001c;
    public static final int social_wallet_connect_fb_title = 0x7f05001d;
    public static final int social_wallet_connect_fb_description = 0x7f05001e;
    public static final int social_wallet_connect_fb_get_started = 0x7f05001f;
    public static final int social_wallet_connect_fb_button_label = 0x7f050020;
    public static final int social_wallet_invite_friends_description = 0x7f050021;
    public static final int social_wallet_invite_friends_options_title = 0x7f050022;
    public static final int social_wallet_invite_friends_fb_label = 0x7f050023;
    public static final int social_wallet_invite_friends_twitter_label = 0x7f050024;
    public static final int social_wallet_invite_friends_sms_label = 0x7f050025;
    public static final int social_wallet_friendsandoffers_friends_label = 0x7f050026;
    public static final int social_wallet_friendsandoffers_offers_label = 0x7f050027;
    public static final int social_wallet_friendsandoffers_search_friends_hint = 0x7f050028;
    public static final int social_wallet_friendsandoffers_search_offers_hint = 0x7f050029;
    public static final int app_name = 0x7f05002a;
    /**
     * Like every field here this is an id, not text, so the constant reveals nothing of the stored
     * string; reading it takes a resource lookup with this value.
     */
    public static final int keystore_password = 0x7f05002b;
    public static final int unenroll_confirm_message = 0x7f05002c;
    public static final int gradient = 0x7f05002d;
    public static final int map_cities_loading = 0x7f05002e;
    public static final int map_search_field_hint = 0x7f05002f;
    public static final int map_legend_enrolled = 0x7f050030;
    public static final int map_legend_not_enrolled = 0x7f050031;
    public static final int map_location_list_no_locations_title = 0x7f050032;
    public static final int map_location_list_no_locations_description = 0x7f050033;
    public static final int map_location_list_no_search_title = 0x7f050034;
    public static final int map_location_list_no_search_description = 0x7f050035;
    public static final int launchview_facebook_connect_button_contentDescription = 0x7f050036;
    public static final int launchview_sign_in_using_email_text = 0x7f050037;
    public static final int launchview_new_account = 0x7f050038;
    public static final int launchview_what_is_paycloud = 0x7f050039;
    public static final int signup_tld_button_text = 0x7f05003a;
    public static final int signup_password_requirements_text = 0x7f05003b;
    public static final int signup_submit_button_text = 0x7f05003c;
    public static final int signin_facebook_button_contentDescription = 0x7f05003d;
    public static final int signin_email_hint = 0x7f05003e;
    public static final int signin_password_hint = 0x7f05003f;
    public static final int signin_forgot_password = 0x7f050040;
    public static final int signin_submit_button = 0x7f050041;
    public static final int generic_signin_text = 0x7f050042;
    public static final int signin_new_accout = 0x7f050043;
    public static final int signin_what_is_paycloud = 0x7f050044;
    public static final int checkingin = 0x7f050045;
    public static final int checkin_complete_msg = 0x7f050046;
    public static final int checkin_unverified = 0x7f050047;
    public static final int unable_to_checkin_message = 0x7f050048;
    public static final int checkin_distance_error = 0x7f050049;
    public static final int checkin_freq_error = 0x7f05004a;
    /**
     * Numeric order breaks here: success_msg is 0x7f05004c, while 0x7f05004b belongs to cancel
     * further down, so neighbouring fields do not always hold consecutive ids.
     */
    public static final int success_msg = 0x7f05004c;
    public static final int congratulations = 0x7f05004d;
    public static final int last_checkin_msg = 0x7f05004e;
    public static final int redeemed = 0x7f05004f;
    public static final int redeem = 0x7f050050;
    public static final int info = 0x7f050051;
    /**
     * ok (0x7f050053) is declared before right_arrow_content_description (0x7f050052); the swapped
     * order has no effect on lookups, which use only the value.
     */
    public static final int ok = 0x7f050053;
    public static final int right_arrow_content_description = 0x7f050052;
    public static final int reward_row_image_contentDescription = 0x7f050054;
    public static final int reward_row_title_placeholder = 0x7f050055;
    public static final int reward_row_description_placeholder = 0x7f050056;
    public static final int facebook = 0x7f050057;
    public static final int twitter = 0x7f050058;
    public static final int social_sharing_settings_facebook_button_label = 0x7f050059;
    public static final int social_sharing_settings_twitter_button_label = 0x7f05005a;
    public static final int social_sharing_settings_facebook_text = 0x7f05005b;
    public static final int social_sharing_settings_twitter_text = 0x7f05005c;
    public static final int social_sharing_settings_sharing_active_text = 0x7f05005d;
    public static final int social_sharing_settings_facebook_turn_off_confirmation = 0x7f05005e;
    public static final int social_sharing_settings_twitter_turn_off_confirmation = 0x7f05005f;
    /**
     * cancel takes 0x7f05004b, the value skipped between checkin_freq_error (0x7f05004a) and
     * success_msg (0x7f05004c) above.
     */
    public static final int cancel = 0x7f05004b;
    public static final int what_is_paycloud_text = 0x7f050060;
    public static final int empty_wallet_message = 0x7f050061;
    public static final int SHARE = 0x7f050062;
    /**
     * done is 0x7f050065 but is declared before SKIP (0x7f050063) and Skip (0x7f050064). Java
     * names are case-sensitive, so SKIP and Skip are two separate resources whose text can differ,
     * and passing the wrong one changes what the user sees.
     */
    public static final int done = 0x7f050065;
    public static final int SKIP = 0x7f050063;
    public static final int Skip = 0x7f050064;
    /**
     * cities (0x7f050068) is declared before list and map (0x7f050066, 0x7f050067), another place
     * where declaration order and id order differ.
     */
    public static final int cities = 0x7f050068;
    public static final int list = 0x7f050066;
    public static final int map = 0x7f050067;
    public static final int store_name = 0x7f050069;
    public static final int city = 0x7f05006a;
    public static final int image = 0x7f05006b;
    /**
     * rewards (0x7f05006c) and REWARDS (0x7f05006d, declared below) are distinct ids, as are
     * balance and BALANCE (0x7f050074, 0x7f050075). Each holds its own text, so editing one
     * resource leaves the other as it was.
     */
    public static final int rewards = 0x7f05006c;
    public static final int earn = 0x7f05006e;
    public static final int name = 0x7f05006f;
    public static final int title = 0x7f050070;
    public static final int description = 0x7f050071;
    public static final int code = 0x7f050072;
    public static final int search_by = 0x7f050073;
    public static final int balance = 0x7f050074;
    public static final int REWARDS = 0x7f05006d;
    public static final int BALANCE = 0x7f050075;
    /**
     * zero and zero_currency are separate ids, and any formatting of an amount happens where the
     * text is used, not in this class.
     */
    public static final int zero = 0x7f050076;
    public static final int zero_currency = 0x7f050077;
    public static final int ellipsis = 0x7f050078;
    public static final int welcome = 0x7f050079;
    public static final int exit_paycloud = 0x7f05007a;
    public static final int no = 0x7f05007b;
    public static final int yes = 0x7f05007c;
    public static final int facebook_error = 0x7f05007d;
    public static final int loading = 0x7f05007e;
    public static final int please_wait = 0x7f05007f;
    public static final int update_error = 0x7f050080;
    public static final int updating_settings = 0x7f050082;
    public static final int loading_your_settings = 0x7f050083;
    public static final int fetching_history = 0x7f050081;
    public static final int thank_you_for_checking_in = 0x7f050084;
    public static final int share_with_your_friends = 0x7f050085;
    public static final int sharing_is_the_fun_social_way = 0x7f050086;
    public static final int earn_extra_by_sharing = 0x7f050087;
    public static final int when_you_share_we_credit_you = 0x7f050088;
    public static final int must_select_at_least_one_social_network = 0x7f050089;
    public static final int unable_to_share_your_transaction_at_this_time = 0x7f05008a;
    public static final int updating_sharing_settings = 0x7f05008b;
    public static final int taking_you_to_facebook_to_enable_sharing = 0x7f05008c;
    public static final int taking_you_to_twitter_to_enable_sharing = 0x7f05008d;
    public static final int unable_to_share_without_sharing_permissions = 0x7f05008e;
    public static final int sharing_activity = 0x7f05008f;
    public static final int unable_to_share_activity_at_this_time = 0x7f050090;
    /**
     * The four offer-redemption ids run opposite to their declaration order, from 0x7f050094 down
     * to 0x7f050091.
     */
    public static final int are_you_sure_you_are_ready_to_redeem = 0x7f050094;
    public static final int did_you_redeem_this_offer = 0x7f050093;
    public static final int offer_expired = 0x7f050092;
    public static final int show_this_offer_to_the_cashier_within_the_alloted_time_below = 0x7f050091;
    public static final int enter_pin = 0x7f050095;
    public static final int invalid_pin_length = 0x7f050096;
    public static final int invalid_pin = 0x7f050097;
    public static final int pins_dont_match = 0x7f050098;
    public static final int please_enter_password = 0x7f050099;
    public static final int invalid_password = 0x7f05009a;
    public static final int invalid_email_address_entered = 0x7f05009b;
    public static final int invalid_phone_number_entered = 0x7f05009c;
    public static final int sign_out_confirm = 0x7f05009d;
    /**
     * signing_in jumps to 0x7f0500c1 and invalid_email_address takes 0x7f0500c0. The values from
     * 0x7f05009e to 0x7f0500bf belong to fields declared further down, from retrieving_user_data
     * through unable_to_transmit.
     */
    public static final int signing_in = 0x7f0500c1;
    public static final int blank_email_warning = 0x7f0500c2;
    public static final int invalid_email_address = 0x7f0500c0;
    public static final int password_length_warning = 0x7f0500c3;
    public static final int signing_up = 0x7f0500c4;
    /**
     * add_balance_to_card takes 0x7f0500e4 although the fields after it start a run at 0x7f0500c5;
     * lookups use the value only as an identity, so its position in the sequence does not matter.
     */
    public static final int add_balance_to_card = 0x7f0500e4;
    public static final int amount_to_spend_on_card = 0x7f0500c5;
    public static final int card_balance_description = 0x7f0500c6;
    public static final int activity = 0x7f0500c7;
    public static final int activity_description = 0x7f0500c8;
    public static final int rewards_row_description = 0x7f0500c9;
    public static final int about = 0x7f0500ca;
    public static final int about_row_description = 0x7f0500cb;
    public static final int settings = 0x7f0500cc;
    public static final int settings_row_description = 0x7f0500cd;
    public static final int new_offers_superscript = 0x7f0500ce;
    public static final int general_checkin_title = 0x7f0500cf;
    public static final int general_checkin_description = 0x7f0500d0;
    public static final int card_information = 0x7f0500d1;
    public static final int card_linked = 0x7f0500d2;
    /**
     * card_pin and link_my_card (0x7f0500d4, 0x7f0500d5) precede link_your_card_description
     * (0x7f0500d3), and the card-linking ids that follow count down from 0x7f0500da to 0x7f0500d6.
     */
    public static final int card_pin = 0x7f0500d4;
    public static final int link_my_card = 0x7f0500d5;
    public static final int link_your_card_description = 0x7f0500d3;
    public static final int retrieving_card = 0x7f0500da;
    public static final int linking_account = 0x7f0500d8;
    public static final int card_number = 0x7f0500d9;
    public static final int please_enter_a_valid_card_number = 0x7f0500d7;
    public static final int unable_to_retrieve_account_for_card = 0x7f0500d6;
    public static final int enrolling_for_savings = 0x7f0500db;
    public static final int retrieving_user_data = 0x7f0500b8;
    public static final int unable_to_update_user = 0x7f0500b7;
    public static final int updating_profile = 0x7f05009e;
    public static final int blank_password_not_allowed = 0x7f05009f;
    public static final int password_length_error_message = 0x7f0500a0;
    public static final int passwords_dont_match = 0x7f0500a1;
    public static final int authorization_needed = 0x7f0500a2;
    public static final int please_enter_old_pin = 0x7f0500a3;
    public static final int calculating_location = 0x7f0500a4;
    public static final int determine_location_for_recommended_stores = 0x7f0500a5;
    public static final int searching_recommended_stores = 0x7f0500a6;
    public static final int no_recommended_stores_found = 0x7f0500a8;
    public static final int sorry = 0x7f0500a7;
    public static final int try_again = 0x7f0500aa;
    public static final int zoom_to_see_locations = 0x7f0500a9;
    public static final int no_results_found = 0x7f0500ab;
    public static final int city_or_zip = 0x7f0500ac;
    public static final int searching_for_stores = 0x7f0500ad;
    public static final int fetching_offers = 0x7f0500ae;
    public static final int no_offers_found = 0x7f0500af;
    public static final int no_current_offers_found = 0x7f0500b0;
    public static final int home = 0x7f0500b1;
    public static final int profile = 0x7f0500b2;
    public static final int unlock = 0x7f0500b5;
    public static final int please_enter_your_pin_to_continue = 0x7f0500b4;
    /**
     * forgot_password_url names a string resource rather than a literal address in code. The
     * address is read at run time through a lookup with this id, so it can change in the resource
     * text without editing the Java that uses it.
     */
    public static final int forgot_password_url = 0x7f0500b6;
    public static final int authorization_required = 0x7f0500b3;
    public static final int rewards_count = 0x7f0500ba;
    public static final int updating_your_preferences = 0x7f0500b9;
    public static final int twitter_error_with_description = 0x7f0500bb;
    public static final int facebook_error_with_description = 0x7f0500bc;
    public static final int unable_to_use_audio_with_current_device = 0x7f0500bd;
    public static final int error = 0x7f0500bf;
    public static final int unable_to_transmit = 0x7f0500be;
    public static final int currency = 0x7f0500e1;
    public static final int usd = 0x7f0500e2;
    /**
     * spend_at_the_cash_register, use_balance_for_purchase and spend_from_card_balance take
     * 0x7f0500e3, 0x7f0500e6 and 0x7f0500e5, interleaved with add_balance_to_card's 0x7f0500e4
     * declared earlier.
     */
    public static final int spend_at_the_cash_register = 0x7f0500e3;
    public static final int use_balance_for_purchase = 0x7f0500e6;
    public static final int spend_from_card_balance = 0x7f0500e5;
    public static final int history_description = 0x7f0500e9;
    public static final int loading_history = 0x7f0500e7;
    public static final int no_history_found = 0x7f0500e8;
    public static final int view_your_transaction_history = 0x7f0500e0;
    public static final int enroll_for_rewards = 0x7f0500dd;
    public static final int completing_enroll = 0x7f0500dc;
    public static final int unable_to_enroll = 0x7f0500de;
    public static final int already_have_a_card = 0x7f0500df;
    /**
     * have_plastic_card is 0x7f050100, which is above every other id except terms_and_conditions
     * at the end.
     */
    public static final int have_plastic_card = 0x7f050100;
    public static final int remove_card_from_my_wallet = 0x7f0500ee;
    public static final int dropping_out = 0x7f0500f1;
    public static final int completing_unenroll = 0x7f0500f0;
    public static final int update_my_settings = 0x7f0500ef;
    public static final int share_email = 0x7f0500ea;
    public static final int share_mobile_number = 0x7f0500eb;
    public static final int share_birthday = 0x7f0500ec;
    public static final int share_address = 0x7f0500ed;
    public static final int about_us = 0x7f0500f2;
    public static final int locations = 0x7f0500f3;
    public static final int get_directions = 0x7f0500f6;
    /**
     * These two ids carry param in their names. Any placeholders live in the resource text and are
     * filled by callers, for example through getString(id, args), which formats the stored text
     * with the given arguments; this class supplies only the id.
     */
    public static final int google_navigation_url_with_param = 0x7f0500f4;
    public static final int google_maps_directions_with_params = 0x7f0500f5;
    public static final int signup_with_email = 0x7f0500f7;
    public static final int login = 0x7f0500f8;
    public static final int check_in = 0x7f0500f9;
    public static final int qrcode_description_text = 0x7f0500fa;
    public static final int tap_to_earn = 0x7f0500fb;
    public static final int menu_view_rewards = 0x7f0500fc;
    public static final int menu_view_wallet = 0x7f0500fd;
    public static final int menu_view_settings = 0x7f0500fe;
    public static final int menu_view_link_card = 0x7f0500ff;
    /**
     * terms_and_conditions holds 0x7f050101, so the last declared field is also the numerically
     * largest id in the class.
     */
    public static final int terms_and_conditions = 0x7f050101;
}
