package com.meldario.paycloud.modules.api.objects;

import com.meldario.paycloud.modules.PaycloudFormatLibrary;

/**
 * The signed-in user's profile. Fields left null are not sent by UpdateUser, so a partly filled
 * user changes only what it holds.
 */
public class PaycloudUser implements Cloneable {
    public String firstName;
    public String lastName;
    public String email;
    public String address;
    public String address2;
    public String city;
    public String state;
    public String zip;
    public String country;
    public String phone;
    public String birthday;
    public String pin;

    public String oldPassword;
    public String password;
    public boolean hasPassword;

    public Boolean facebookOptIn;
    public Boolean twitterOptIn;
    public String facebookOauthToken;
    public String twitterOauthToken;

    private String profilePictureSmall;
    private String profilePictureLarge;
    private String globalScanCode;

    /**
     * A shallow copy, so an update can be built without touching this user.
     */
    public PaycloudUser copy() {
        try {
            return (PaycloudUser) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getName() {
        return PaycloudFormatLibrary.joinWords(firstName, lastName);
    }

    public String getPictureUrl() {
        return profilePictureLarge;
    }

    public void setProfilePictureSmall(String url) {
        this.profilePictureSmall = url;
    }

    public void setProfilePictureLarge(String url) {
        this.profilePictureLarge = url;
    }

    public void setGlobalScanCode(String globalScanCode) {
        this.globalScanCode = globalScanCode;
    }
}
