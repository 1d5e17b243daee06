/*
 * Stand-in for the OCR engine's result field ids (com.idcard.TFieldID of the device SDK).
 */
package com.idcard;

public enum TFieldID {
    NAME,
    NUM,
    PERIOD,
    TBANK_NUM,
    TBANK_CLASS
}
