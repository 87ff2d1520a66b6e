package com.meldario.paycloud.modules.api.objects;

import com.meldario.paycloud.modules.PaycloudFormatLibrary;

import java.io.Serializable;
import java.util.List;

/**
 * A social source with its entries
 */
public class SocialSource implements Serializable {
    private long sourceId;
    private String firstName;
    private String lastName;
    private String url;
    private String profilePictureLarge;

    private List entries;

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProfilePictureLarge() {
        return profilePictureLarge;
    }

    public void setProfilePictureLarge(String url) {
        this.profilePictureLarge = url;
    }

    /**
     * Returns the stored list itself, which is null until setEntries.
     */
    public List getEntries() {
        return entries;
    }

    public void setEntries(List entries) {
        this.entries = entries;
    }

    /**
     * firstName comes first, then lastName.
     */
    public String toDisplayString() {
        return PaycloudFormatLibrary.joinWords(firstName, lastName);
    }

    @Override
    public boolean equals(Object o) {
        // short-circuit
        if (o == null) {
            return false;
        }

        // Only sourceId decides equality; the names and url are ignored.
        if (this == o) {
            return true;
        }

        // sources are equal when their ids match
        return (o instanceof SocialSource) && (sourceId == ((SocialSource)o).sourceId);
    }

    @Override
    public int hashCode() {
        // The cast applies to (134+sourceId) before the int multiply. For sourceId 1 the id part
        // is 135*275 = 37125. Only sourceId is used, matching equals.
        return (int) (134+sourceId)*275;
    }
}
