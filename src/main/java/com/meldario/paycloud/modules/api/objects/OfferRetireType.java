package com.meldario.paycloud.modules.api.objects;

/**
 * How the offer was retired
 */
public enum OfferRetireType {
    /**
     * Used as the reason on RetiredOffer.
     */
    OFFER_REDEEMED,

    OFFER_EXPIRED;
}
