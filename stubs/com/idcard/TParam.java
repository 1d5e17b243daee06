/*
 * Stand-in for the OCR engine's parameter keys (com.idcard.TParam of the device SDK).
 */
package com.idcard;

public enum TParam {
    T_SET_PER_CALL_ACCOUNT,
    T_SET_PER_CALL_PASSWORD
}
