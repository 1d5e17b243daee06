/*
 * Stand-in for the OCR engine's recognition kinds (com.idcard.TengineID of the device SDK).
 */
package com.idcard;

public enum TengineID {
    TIDCARD2,
    TIDBANK
}
