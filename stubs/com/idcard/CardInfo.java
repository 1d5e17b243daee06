/*
 * Stand-in for the OCR engine's scan result (com.idcard.CardInfo of the device SDK), handed back by
 * the scanner screens under "cardinfo": an error text or the recognised fields. This one carries
 * fields only; it has no engine to fail, so GetError gives null.
 */
package com.idcard;

import java.io.Serializable;
import java.util.EnumMap;

public class CardInfo implements Serializable {

    private final EnumMap<TFieldID, String> fields = new EnumMap<TFieldID, String>(TFieldID.class);

    public String GetError() {
        return null;
    }

    public String getFieldString(TFieldID id) {
        String value = fields.get(id);
        return value == null ? "" : value;
    }

    public CardInfo setFieldString(TFieldID id, String value) {
        fields.put(id, value);
        return this;
    }
}
