/*
 * Serializable container for one account's balances, offers and alerts, keyed by accountId. Every
 * list starts empty rather than null, so readers can iterate without null checks, and lastUpdated
 * stays 0 until a caller sets it.
 */
package com.meldario.paycloud.modules.api.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Details about an account.
 */
public class AccountDetails implements Serializable {
    public int accountId;
    public long lastUpdated=0;

    public List currencyBals = new ArrayList<>();
    public List targetedOffers = new ArrayList<>();
    public List discrepancyOffers = new ArrayList<>();
    public List rewardBals = new ArrayList<>();
    public List pointBals = new ArrayList<>();
    public List alerts = new ArrayList<>();
}
