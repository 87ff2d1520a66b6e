package com.meldario.paycloud.modules.api.objects;

/**
 * The kind of code scanned to record a transaction
 */
public enum TransactionScanType {
    /**
     * Declaration order fixes each constant's ordinal.
     */
    TRAN_TYPE_ZOOSH,

    TRAN_TYPE_CODE_128;
}
