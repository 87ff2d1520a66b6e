/*
 * Serializable holder for one account a user holds in a program: branding, card number, balance
 * and contact fields. The account operations build these through APIObjectFactory.parseAccount.
 */
package com.meldario.paycloud.modules.api.objects;

import java.io.Serializable;

/**
 * An account held by the user in a program.
 */
public class Account implements Serializable {
    public int accountId;
    public int program_id;
    public String accountName;
    public String createdDate;
    public String description;
    public String type;
    public String brandBg;
    public String brandCard;
    public String brandCardHd;
    public String cardNumber;

    public float currencyBal;
    public int offerNewCount;

    public int ownerId;

    public String email;
    public String phone;
    public String address;

    public int balanceCount;
}
