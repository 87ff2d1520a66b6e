package com.meldario.paycloud.modules.api.objects;

import java.io.Serializable;
import java.util.Date;

/**
 * A balance, reward or offer entry in Paycloud.
 */
public class PaycloudBalance implements Serializable {
    /**
     * Public fields with no validation. Serializable, so changing field names or types changes the
     * stored form.
     */
    public long timestamp;
    public int offer_id;
    public String status;
    public String label;

    public float amount;
    public float rate;
    public float bonus;

    public boolean redeemable;

    public Date validUntil;

    public boolean expired;
    public boolean archived;
    public boolean pending;
    public boolean enabled;

    public int program_id;
    public int balanceId;
    public String category;

    public String message;

    public int count;
    public int points;

    public String code;

    public String note;
    
    public String title;

    public String summary;
    
    public String name;
    
    public String subtitle;
    
    public String currency;
    
    public String reference;
    
    private int minPoints;
    private int maxPoints;

    private long expiresAt;

    /**
     * Returns 0 until setExpiresAt is called.
     */
    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    /**
     * Each bound is stored as given; nothing checks that min stays at or below max.
     */
    public void setMinPoints(int min) {
        this.minPoints = min;
    }

    public void setMaxPoints(int max) {
        this.maxPoints = max;
    }

}
