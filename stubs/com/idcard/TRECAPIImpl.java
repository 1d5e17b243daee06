/*
 * Stand-in for the OCR engine itself (com.idcard.TRECAPIImpl of the device SDK). The real engine
 * runs only on a licensed device; this one has no licence, so TR_StartUP always refuses (never TR_OK).
 */
package com.idcard;

import android.content.Context;

import java.io.Serializable;

public class TRECAPIImpl implements Serializable {

    public String TR_GetEngineTimeKey() {
        return "";
    }

    public TStatus TR_StartUP(Context context, String timeKey) {
        return TStatus.TR_BUILD_ERR;
    }

    public TStatus TR_SetParamString(TParam param, String value) {
        return TStatus.TR_FAIL;
    }

    public void TR_ClearUP() {
    }
}
