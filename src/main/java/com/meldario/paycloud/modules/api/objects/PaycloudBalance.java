/*
 * Serializable entry for a balance, reward or offer, kept in public fields for amounts, progress,
 * validity, status flags and branding. CheckinOperation gets one from
 * APIObjectFactory.parseRewardBalance when a checkin response carries a reward. A few social and
 * point values are private and changed only through setters. The object is a plain holder with no
 * logic of its own, apart from defaults of zero, false and null.
 */
package com.meldario.paycloud.modules.api.objects;

import java.io.Serializable;
import java.util.Date;

/**
 * A balance, reward or offer entry in Paycloud.
 */
public class PaycloudBalance implements Serializable {
    public long timestamp;
    public int offer_id;
    public String promoCode;
    public long zooshPromoCodeId;
    public String label;

    public float amount;
    public float progress;
    public float goalSize;

    public boolean redeemable;
    public boolean isNew;
    public boolean checkinOffer;

    /**
     * validUntil is held as a Date, while begin and end below are plain strings that nothing here
     * parses.
     */
    public Date validUntil;

    public String begin;
    public String end;

    /**
     * These four flags are independent booleans with no rule tying them together, and each starts
     * false.
     */
    public boolean expired;
    public boolean redeemed;
    public boolean pending;
    public boolean enabled;

    public int program_id;
    public int assignmentId;
    public int zooshBalanceId;
    public String brandIcon;
    public String brandIconHd;
    public String brandName;

    public int count;
    public int points;

    public String currencyId;
    public String valueType;
    public String scanCode;

    public String note;
    
    public String valueName;

    public String text;
    
    public String subtitle;
    
    public int socialEarnAmount;
    public String socialEarnType;
    
    private int minPoints;
    private int maxPoints;

    private long socialSourceId;
    private int availableShares;
    private int totalShares;

    /**
     * Returns 0 until setSocialSourceId is called.
     */
    public long getSocialSourceId() {
        return socialSourceId;
    }

    public void setSocialSourceId(long socialSourceId) {
        this.socialSourceId = socialSourceId;
    }

    public void setAvailableShares(int availableShares) {
        this.availableShares = availableShares;
    }

    public void setTotalShares(int totalShares) {
        this.totalShares = totalShares;
    }

    public void setMinPoints(int min) {
        this.minPoints = min;
    }

    public void setMaxPoints(int max) {
        this.maxPoints = max;
    }

}
