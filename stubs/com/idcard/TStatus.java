/*
 * Stand-in for the ID-card/bank-card OCR engine's status codes (com.idcard.TStatus of the device SDK).
 * Only the values the app reads.
 */
package com.idcard;

public enum TStatus {
    TR_OK,
    TR_FAIL,
    TR_TIME_OUT,
    TR_BUILD_ERR,
    TR_NO_SUPPOR
}
