/*
 * Stand-in for the OCR engine's bank-card scanner screen (com.turui.bank.ocr.CaptureActivity of the
 * device SDK). The real screen returns a CardInfo under "cardinfo" and keeps the photo in
 * TakeBitmap. Without a licensed engine there is no scan: it closes with RESULT_CANCELED.
 */
package com.turui.bank.ocr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.idcard.TengineID;

public class CaptureActivity extends Activity {

    public static Bitmap TakeBitmap;
    public static boolean isOpenLog;
    public static TengineID tengineID;
    public static String ShowCopyRightTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
