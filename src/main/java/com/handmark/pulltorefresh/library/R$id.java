/*
 * Holds integer identifiers for views and other named items as constants on one final class,
 * referenced as R$id.name wherever an Android call such as findViewById takes an ID. Most fields
 * are initialized in place and are therefore compile-time constants that javac copies into the
 * classes that read them. Six are blank finals that the static block fills, so readers fetch those
 * from this class at run time. Every field has its own value, rising by one from 2131099648 to
 * 2131099849.
 */
package com.handmark.pulltorefresh.library;

/**
 * Final and made only of static constants, so it acts as a namespace: no instances are made and
 * nothing changes after class initialization. The name wallet_background_gallery appears both here
 * and in R$layout with different numbers, so the class qualifier decides which value a caller
 * gets.
 */
public final class R$id {
    /**
     * First value of the run. Each later initialized field adds one, so center_layout, five fields
     * on, holds 2131099648 + 5 = 2131099653.
     */
    public static final int pullDownFromTop =  2131099648;
    public static final int pullUpFromBottom =  2131099649;
    /**
     * These three entries, 2131099648 to 2131099650, end just before gridview and webview, whose
     * 2131099651 and 2131099652 come from the static block.
     */
    public static final int both =  2131099650;
    /**
     * Blank final with no value at its declaration; the static block must assign it exactly once
     * or compilation fails. Because it is not a constant variable, it cannot be a switch case
     * label or an annotation element value. Classes that read it keep no copy of their own, so
     * they see the value this class holds at run time.
     */
    public static final int gridview;
    /**
     * Same arrangement as gridview, assigned 2131099652, one above gridview.
     */
    public static final int webview;
    /**
     * Initialized in place again at 2131099653, directly after webview's value. The sequence
     * therefore has no holes or repeats where blank fields give way to initialized ones.
     */
    public static final int center_layout =  2131099653;
    public static final int offers_text =  2131099654;
    public static final int offers_label =  2131099655;
    public static final int balance_text =  2131099656;
    public static final int balance_label =  2131099657;
    public static final int barcode_main_layout =  2131099658;
    public static final int barcode_title =  2131099659;
    public static final int barcode_description =  2131099660;
    public static final int barcode_container_layout =  2131099661;
    public static final int barcode_text =  2131099662;
    public static final int barcode_ok_button =  2131099663;
    public static final int checkInTitle =  2131099664;
    /**
     * Values follow declaration order, not name order: textView2 here is 2131099665, while
     * textView1 further down is 2131099707. Similar names imply no numeric relation.
     */
    public static final int textView2 =  2131099665;
    public static final int linearLayout1 =  2131099666;
    public static final int checkingInImageView =  2131099667;
    public static final int checkinOfferRewardTitle =  2131099668;
    public static final int checkinOfferRewardDescription =  2131099669;
    public static final int checkinDismiss =  2131099670;
    public static final int checkinInDots =  2131099671;
    public static final int textInstructions =  2131099672;
    public static final int textStatusMessage =  2131099673;
    public static final int facebook_signup_button =  2131099674;
    public static final int btn_signup_with_email =  2131099675;
    public static final int btn_login_with_email =  2131099676;
    public static final int main_content_layout =  2131099677;
    public static final int banner_background =  2131099678;
    public static final int banner_logo =  2131099679;
    public static final int bottom_universal_button =  2131099680;
    public static final int arrowImage =  2131099681;
    public static final int signup_layout_scroll_view =  2131099682;
    public static final int signup_layout_table =  2131099683;
    public static final int launchview_facebook_connect_button =  2131099684;
    public static final int launchview_sign_in_using_email =  2131099685;
    public static final int separator_span =  2131099686;
    public static final int launchview_signup_button =  2131099687;
    public static final int launchview_what_is_paycloud_button =  2131099688;
    public static final int link_universal_card_card_number =  2131099689;
    public static final int link_universal_card_pin =  2131099690;
    public static final int map_bubble_content_layout =  2131099691;
    public static final int label_title =  2131099692;
    public static final int label_content =  2131099693;
    public static final int arrow_image =  2131099694;
    public static final int map_header_bar_radio_button_list =  2131099695;
    public static final int map_header_bar_radio_button_map =  2131099696;
    public static final int map_header_bar_radio_button_cities =  2131099697;
    public static final int map_header_search_button =  2131099698;
    public static final int map_location_row_program_image =  2131099699;
    public static final int map_location_row_arrow_image =  2131099700;
    public static final int map_location_row_name =  2131099701;
    public static final int map_location_row_description =  2131099702;
    public static final int map_search_view =  2131099703;
    public static final int map_search_by_button =  2131099704;
    public static final int map_search_edit_text =  2131099705;
    public static final int search_by_reveal =  2131099706;
    public static final int textView1 =  2131099707;
    public static final int checkForStoreName =  2131099708;
    public static final int checkForCitySearch =  2131099709;
    public static final int relativeLayout1 =  2131099710;
    public static final int map_legend_icon_enrolled =  2131099711;
    public static final int map_legend_text_enrolled =  2131099712;
    public static final int relativeLayout3 =  2131099713;
    public static final int map_legend_icon_unrolled =  2131099714;
    public static final int map_legend_text_unenrolled =  2131099715;
    public static final int masterView =  2131099716;
    public static final int rewardTitle =  2131099717;
    public static final int rewardDescription =  2131099718;
    public static final int clockView =  2131099719;
    public static final int btnNonTerminalRedeem =  2131099720;
    public static final int new_password_root =  2131099721;
    public static final int password1_text =  2131099722;
    public static final int password1 =  2131099723;
    public static final int password2_text =  2131099724;
    public static final int password2 =  2131099725;
    public static final int confirm_image_pass =  2131099726;
    public static final int paycloud_city_row_name =  2131099727;
    public static final int paycloud_city_row_arrow_image =  2131099728;
    public static final int paycloud_toolbar_layout =  2131099729;
    public static final int btnMenu =  2131099730;
    public static final int btnRewards =  2131099731;
    public static final int btnLocations =  2131099732;
    public static final int paycloud_toolbar_reward_count =  2131099733;
    public static final int paycloud_slideout_menu =  2131099734;
    public static final int slideout_rewards =  2131099735;
    public static final int icon_rewards =  2131099736;
    public static final int paycloud_toolbar_slideout_reward_count =  2131099737;
    public static final int slideout_wallet =  2131099738;
    public static final int icon_wallet =  2131099739;
    public static final int slideout_account =  2131099740;
    public static final int icon_account =  2131099741;
    public static final int slideout_link_card =  2131099742;
    public static final int icon_link =  2131099743;
    public static final int new_pin_root =  2131099744;
    public static final int pin1_text =  2131099745;
    public static final int pin1 =  2131099746;
    public static final int pin2_text =  2131099747;
    public static final int pin2 =  2131099748;
    public static final int confirm_image_pin =  2131099749;
    public static final int pin_entry_scroll_view =  2131099750;
    public static final int pin_entry_text_edit =  2131099751;
    /**
     * Last in-place value before the blank finals, 2131099752. The next four numbers, 2131099753
     * to 2131099756, belong to the four blank finals that follow.
     */
    public static final int pin_entry_unlock_button =  2131099752;
    /**
     * Blank final that gets 2131099753 from the last statement of the static block, even though it
     * is declared first in its group. None of the assignments there reads another, so their order
     * changes nothing.
     */
    public static final int pull_to_refresh_text;
    public static final int sub_header_text;
    /**
     * Like the other blank finals, these cannot appear where Java needs a constant expression.
     * Code that branches on them must compare with if statements rather than use switch case
     * labels.
     */
    public static final int pull_to_refresh_progress;
    public static final int pull_to_refresh_image;
    /**
     * The run resumes at 2131099757, one above pull_to_refresh_image, and goes on by one per field
     * to the end of the class.
     */
    public static final int reward_row_logo =  2131099757;
    public static final int reward_row_text_layout =  2131099758;
    public static final int reward_row_right_view_layout =  2131099759;
    public static final int reward_row_title =  2131099760;
    public static final int reward_row_description =  2131099761;
    public static final int reward_row_button =  2131099762;
    public static final int reward_row_arrow_image =  2131099763;
    public static final int imageButton1 =  2131099764;
    public static final int search_edit_text =  2131099765;
    public static final int search_icon =  2131099766;
    public static final int separator_imageview =  2131099767;
    public static final int or_image =  2131099768;
    public static final int signin_info_button_text =  2131099769;
    public static final int signin_info_button_arrow_image =  2131099770;
    public static final int signin_email_field =  2131099771;
    public static final int signin_password_field =  2131099772;
    public static final int signin_forgot_password_field =  2131099773;
    public static final int signin_button =  2131099774;
    public static final int signin_layout_scroll_view =  2131099775;
    public static final int signin_layout_table =  2131099776;
    public static final int signin_spacer =  2131099777;
    public static final int signin_what_is_paycloud_layout =  2131099778;
    public static final int signin_new_account_layout =  2131099779;
    public static final int signup_email_field =  2131099780;
    public static final int signup_password_field =  2131099781;
    public static final int signup_button =  2131099782;
    public static final int shareTitle =  2131099783;
    public static final int facebook_toggle =  2131099784;
    public static final int twitter_toggle =  2131099785;
    public static final int btnShare =  2131099786;
    public static final int btnSkipShare =  2131099787;
    public static final int social_sharing_facebook_rl =  2131099788;
    public static final int social_sharing_facebook_toggle_button =  2131099789;
    public static final int social_sharing_facebook_title =  2131099790;
    public static final int social_sharing_facebook_description =  2131099791;
    public static final int social_sharing_facebook_share_button =  2131099792;
    public static final int social_sharing_facebook_off_button =  2131099793;
    public static final int social_sharing_twitter_rl =  2131099794;
    public static final int social_sharing_twitter_toggle_button =  2131099795;
    public static final int social_sharing_twitter_title =  2131099796;
    public static final int social_sharing_twitter_description =  2131099797;
    public static final int social_sharing_twitter_share_button =  2131099798;
    public static final int social_sharing_twitter_off_button =  2131099799;
    public static final int social_wallet_connect_fb_button =  2131099800;
    public static final int social_wallet_friend_profile_image =  2131099801;
    public static final int social_wallet_friend_profile_name =  2131099802;
    public static final int social_wallet_friend_profile_offer_count =  2131099803;
    public static final int social_wallet_friend_row_friend_picture =  2131099804;
    public static final int social_wallet_friend_row_arrow_image =  2131099805;
    public static final int social_wallet_friend_row_name =  2131099806;
    public static final int social_wallet_friend_row_offer_count =  2131099807;
    public static final int social_wallet_friends_radio_button1 =  2131099808;
    public static final int social_wallet_friends_radio_button2 =  2131099809;
    public static final int social_wallet_friendsandoffers_app_icon =  2131099810;
    public static final int social_wallet_friendsandoffers_search_edit_text =  2131099811;
    public static final int social_wallet_friendsandoffers_search_button =  2131099812;
    public static final int social_wallet_offer_row_picture =  2131099813;
    public static final int social_wallet_offer_row_text_layout =  2131099814;
    public static final int social_wallet_offer_row_snag_button =  2131099815;
    public static final int social_wallet_offer_row_title =  2131099816;
    public static final int social_wallet_offer_row_description =  2131099817;
    public static final int social_wallet_offer_row_bottom_separator =  2131099818;
    public static final int social_wallet_profile_image =  2131099819;
    public static final int social_wallet_profile_name =  2131099820;
    public static final int social_wallet_profile_offer_count =  2131099821;
    public static final int my_offers_icon =  2131099822;
    public static final int my_offers_title =  2131099823;
    public static final int my_offers_description =  2131099824;
    public static final int my_offers_arrow_image =  2131099825;
    public static final int friends_offers_icon =  2131099826;
    public static final int friends_offers_title =  2131099827;
    public static final int friends_offers_description =  2131099828;
    public static final int friends_offers_arrow_image =  2131099829;
    public static final int btn_universal_button =  2131099830;
    public static final int qrcode_image_view =  2131099831;
    public static final int button_layout =  2131099832;
    public static final int done_button =  2131099833;
    public static final int text_card_number =  2131099834;
    /**
     * The same name exists in R$layout with value 2130903089. The two are separate constants, and
     * using one where the other kind of ID is expected passes a different number.
     */
    public static final int wallet_background_gallery =  2131099835;
    public static final int wallet_row_empty_background_image =  2131099836;
    public static final int wallet_row_empty_stitching_image =  2131099837;
    public static final int wallet_row_empty_card_image =  2131099838;
    public static final int wallet_row_background_image =  2131099839;
    public static final int wallet_row_stitching_image =  2131099840;
    public static final int wallet_row_title_text =  2131099841;
    public static final int wallet_row_info_layout =  2131099842;
    public static final int wallet_row_card_image =  2131099843;
    public static final int wallet_row_balance_layout =  2131099844;
    public static final int wallet_row_balance =  2131099845;
    public static final int wallet_row_balance_label =  2131099846;
    public static final int wallet_row_rewards_layout =  2131099847;
    public static final int wallet_row_rewards =  2131099848;
    /**
     * Highest value, 2131099849. The 202 fields in all cover 2131099648 through 2131099849, one
     * number each.
     */
    public static final int wallet_row_rewards_label =  2131099849;

    static {
        // Runs once during class initialization, for example the first time one of the six blank
        // finals is read. Reading an in-place constant does not trigger it, since that value is
        // already compiled into the reader. It must assign each blank final exactly once, and its
        // order differs from the declaration order with no effect, because each assignment stands
        // alone.
        gridview = 2131099651;
        webview = 2131099652;
        sub_header_text = 2131099754;
        pull_to_refresh_progress = 2131099755;
        pull_to_refresh_image = 2131099756;
        // Set last although declared first in its group. 2131099753 fills the slot right after
        // pin_entry_unlock_button.
        pull_to_refresh_text = 2131099753;
    }
}
