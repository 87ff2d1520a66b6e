/*
 * Fills a raw HashMap at construction with fixed server codes as keys and English texts as values;
 * a lookup only matches the exact key string, including case and spaces.
 */
package unnamed;

import java.util.HashMap;

/**
 * {@link HashMap} mapping error codes received from the server to the messages shown to the user.
 */
public final class ErrorMessages extends HashMap {


    /**
     * Every key here is distinct, so no put replaces an earlier entry.
     */
    public ErrorMessages() {

        put("PAYCLOUD_USER_ALREADY_ENROLLED", "User already enrolled");
        put("OLD_PASSWORD_IS_INVALID", "Invalid password");
        put("INVALID_OR_MISSING_SIGNIN_CREDENTIALS", "Invalid username or password");
        // This key is already readable text and maps to itself.
        put("Invalid card or PIN", "Invalid card or PIN");
        put("EMAIL_ADDRESS_ALREADY_TAKEN", "Email address in use");
        // Both email codes share one message.
        put("EMAIL_ALREADY_TAKEN", "Email address in use");
        put("EMAIL_INVALID", "Email address is invalid");

        // Each SHARE_ code names the profile field a location asks for.
        put("SHARE_ADDRESS_REQUIRED", "This location requires access to your address");
        put("SHARE_BIRTHDAY_REQUIRED", "This location requires access to your birthday");
        put("SHARE_EMAIL_REQUIRED", "This location requires access to your email");
        put("SHARE_PHONE_REQUIRED", "This location requires access to your phone number");

        // ApiRequestTask sets this exact code as the operation's error message when its request
        // throws.
        put("NO_NETWORK_AVAILABLE_AND_NO_CACHE_ENTRY", "Network not available.\nTry again when you have a connection.");
        // Same message as the previous code.
        put("NO_NETWORK_AND_CACHE_NOT_ALLOWED", "Network not available.\nTry again when you have a connection.");
        put("ZOOSH_EPOCH_OUTSIDE_EXPECTED_RANGE", "Unable to sign in because the date or time on your phone is not valid. Please adjust the date and time on your device and sign in again.");

        put("FAILED_TO_PARSE_RESPONSE", "Lost connection temporarily. Please check back later.");
        put("ERROR_NO_LOCATION_DATA", "No GPS location available.");

        put("FACEBOOK_OAUTH_TOKEN_INVALID", "The facebook token is invalid. Please try again later.");
        put("TWITTER_OAUTH_TOKEN_INVALID", "The twitter token is invalid. Please try again later.");
        // Unlike most keys, this one uses spaces, not underscores.
        put("PASSWORD NEEDED GO TO RESET PASSWORD", "You need to verify your e-mail address.  Please click Forgot Password and follow instructions.");

        put("REQUEST_COULD_NOT_BE_PROCESSED", "Unable to process your request at this time, please try again later.");
    }
}
