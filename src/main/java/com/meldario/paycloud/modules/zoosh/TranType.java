/*
 * Transaction kinds, each carrying a fixed integer code from 0 to 4 in value.
 */
package com.meldario.paycloud.modules.zoosh;

public enum TranType {
	AnyTransaction(0),
	GiftIssue(1),
	GiftRedeem(2),
	PromoIssue(3),
	PromoRedeem(4);
	public int value = -1;
	
	private TranType(int v) { 
		value = v;
	}
};
