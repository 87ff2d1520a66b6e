package com.meldario.paycloud.modules.api.objects;

import java.util.Date;

/**
 * An offer that was retired, with the reason it was retired
 */

public class RetiredOffer {
    public int rewardId;
    public int offer_id;
    public int redeemCount;

    /**
     * OFFER_REDEEMED or OFFER_EXPIRED; null until assigned.
     */
    public OfferRetireType reason;

    public String note;

    public boolean notified;

    public Date retiredAt;
}
