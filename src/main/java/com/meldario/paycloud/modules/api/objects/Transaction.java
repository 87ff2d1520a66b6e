/*
 * Serializable record of one account transaction; timestamp defaults to 0.
 */
package com.meldario.paycloud.modules.api.objects;

import java.io.Serializable;

/**
 * A transaction in Paycloud.
 */
public class Transaction implements Serializable {
    public String description;
    public String date;
    public int transactionId;

    public long timestamp=0;

}
