/*
 * Fixed lookup table from analytics event names to the category string each belongs to. Each new
 * instance fills itself in the constructor with 59 distinct names spread over six categories, so a
 * caller can classify an event with a single get.
 */
package unnamed;

import java.util.HashMap;

/**
 * Extends a raw HashMap, so get returns Object and callers must cast the category to String; the
 * map stays mutable after construction.
 */
public final class AnalyticsEventCategories extends HashMap {

    /**
     * Keys are case-sensitive: get("REDEEM_OFFER") yields "TRANSACTION", while get("redeem_offer")
     * or any name not listed here yields null.
     */
    public AnalyticsEventCategories() {
        super();
        // Twelve NAVIGATION entries cover app lifecycle, view changes, sign-out, menus, refresh
        // and the sign-in and sign-up variants.
        this.put("APP_OPEN", "NAVIGATION");
        this.put("APP_CLOSE", "NAVIGATION");
        this.put("APP_BACKGROUNDED", "NAVIGATION");
        this.put("ENTER_VIEW", "NAVIGATION");
        this.put("EXIT_VIEW", "NAVIGATION");
        this.put("SIGNOUT", "NAVIGATION");
        this.put("CONTEXT_MENU", "NAVIGATION");
        this.put("MANUAL_REFRESH", "NAVIGATION");
        this.put("FB_SIGNIN", "NAVIGATION");
        this.put("FB_SIGNUP", "NAVIGATION");
        this.put("QUICK_SIGNIN", "NAVIGATION");
        this.put("QUICK_SIGNUP", "NAVIGATION");
        // Thirteen DISCOVERY entries cover searching, map and store views, card links and offer
        // browsing.
        this.put("SEARCH_CITY_ZIP", "DISCOVERY");
        this.put("TAP_MAP_LOCATION", "DISCOVERY");
        this.put("TAP_MAP_LOCATION_DETAILS", "DISCOVERY");
        this.put("TAP_MAP_LOCATION_DIRECTIONS", "DISCOVERY");
        this.put("STORE_LIST", "DISCOVERY");
        this.put("STORE_MAP", "DISCOVERY");
        this.put("NAVIGATE_CARD_OFFER_LINK", "DISCOVERY");
        this.put("NAVIGATE_CARD_BANNER_LINK", "DISCOVERY");
        this.put("EXPAND_OFFER_VIEW", "DISCOVERY");
        this.put("SHRINK_OFFER_VIEW", "DISCOVERY");
        this.put("VIEW_ALL_OFFERS", "DISCOVERY");
        this.put("VIEWING_ALL_OFFERS_IDS", "DISCOVERY");
        this.put("VIEWING_ACCOUNT_OFFERS_IDS", "DISCOVERY");
        // Eight TRANSACTION entries follow, including earning rewards, redeeming offers and
        // balance changes.
        this.put("EARN_REWARDS", "TRANSACTION");
        this.put("REDEEM_OFFER", "TRANSACTION");
        this.put("APPLY_BALANCE", "TRANSACTION");
        this.put("ADD_BALANCE", "TRANSACTION");
        this.put("SOCIAL_POST", "TRANSACTION");
        this.put("SOCIAL_POST_SKIP", "TRANSACTION");
        this.put("SNAG_OFFER", "TRANSACTION");
        this.put("UNIVERSAL_CARD", "TRANSACTION");
        // Sixteen PERSONAL_SETTINGS entries cover profile edits, PIN changes and per-network
        // sharing toggles.
        this.put("CHANGE_EMAIL", "PERSONAL_SETTINGS");
        this.put("CHANGE_PASSWORD", "PERSONAL_SETTINGS");
        this.put("CHANGE_PHONE", "PERSONAL_SETTINGS");
        this.put("CHANGE_WALLET_BG", "PERSONAL_SETTINGS");
        this.put("ENABLE_PIN", "PERSONAL_SETTINGS");
        this.put("DISABLE_PIN", "PERSONAL_SETTINGS");
        this.put("CHANGE_PIN", "PERSONAL_SETTINGS");
        this.put("CHANGE_BIRTHDAY", "PERSONAL_SETTINGS");
        this.put("CHANGE_NAME", "PERSONAL_SETTINGS");
        this.put("CHANGE_ZIP", "PERSONAL_SETTINGS");
        this.put("VIEW_TERMS", "PERSONAL_SETTINGS");
        this.put("CHANGE_SOCIAL_SHARING", "PERSONAL_SETTINGS");
        this.put("FACEBOOK_SHARING_ON", "PERSONAL_SETTINGS");
        this.put("FACEBOOK_SHARING_OFF", "PERSONAL_SETTINGS");
        this.put("TWITTER_SHARING_ON", "PERSONAL_SETTINGS");
        this.put("TWITTER_SHARING_OFF", "PERSONAL_SETTINGS");
        // Seven PROGRAM_SETTINGS entries, then three PUSH_NOTIFICATION entries for store alerts.
        this.put("PROGRAM_SETTING_EMAIL", "PROGRAM_SETTINGS");
        this.put("PROGRAM_SETTING_PHONE", "PROGRAM_SETTINGS");
        this.put("PROGRAM_SETTING_BDAY", "PROGRAM_SETTINGS");
        this.put("PROGRAM_SETTING_ADDRESS", "PROGRAM_SETTINGS");
        this.put("SAVE_SETTING_PROGRAM", "PROGRAM_SETTINGS");
        this.put("UNENROLL", "PROGRAM_SETTINGS");
        this.put("ENROLL", "PROGRAM_SETTINGS");
        this.put("STORE_ALERT_SHOWN", "PUSH_NOTIFICATION");
        this.put("STORE_ALERT_DISMISS", "PUSH_NOTIFICATION");
        this.put("STORE_ALERT_CLICKTHROUGH", "PUSH_NOTIFICATION");
    }

}
