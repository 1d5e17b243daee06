/*
 * Stand-in for the OCR engine's ID-card scanner screen (com.ui.card.TRCardScan of the device SDK).
 * The real screen scans with the camera and returns a CardInfo under "cardinfo", keeping the photo
 * in TakeBitmap. Without a licensed engine there is no scan: it closes with RESULT_CANCELED.
 */
package com.ui.card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.idcard.TengineID;

public class TRCardScan extends Activity {

    public static Bitmap TakeBitmap;
    public static String ShowCopyRightTxt;
    public static boolean isOpenProgress;

    public static void SetEngineType(TengineID id) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
