/*
 * Shared steps for the approval tests: granting the camera permission, handing the OCR screen a
 * scan result, finishing the upload screen that scan starts, and building first-step data. Call
 * scan before upload, because upload expects a started upload screen under request code 303. scan
 * waits for that screen to start when no error dialog is expected.
 */
package com.velnemex.approve;

import static com.velnemex.TestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.idcard.CardInfo;
import com.turui.bank.ocr.CaptureActivity;
import com.ui.card.TRCardScan;
import com.velnemex.base.user.upload.WannooUploadActivity;

import org.robolectric.RuntimeEnvironment;

/** Steps the approve tests share. */
class ApproveScreens {

    static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Hands the OCR screen a scanner result; waits for the upload it starts or errorDialog. */
    static void scan(ApproveOcrActivity ocr, CardInfo card, String errorDialog) {
        // Both scanner classes get a 60x40 bitmap in their static TakeBitmap field, so the screen
        // finds an image whichever field it reads.
        TRCardScan.TakeBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        CaptureActivity.TakeBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        ocr.onActivityResult(299, Activity.RESULT_OK, new Intent().putExtra("cardinfo", card));
        // With no expected error, the wait ends once the screen has started another activity for
        // result. Otherwise it ends when a dialog with that text shows.
        waitFor(() -> errorDialog == null ? shadowOf(ocr).peekNextStartedActivityForResult() != null
                : dialogWith(errorDialog) != null);
    }

    static void upload(ApproveOcrActivity ocr) {
        Activity upload = open(ocr, 303, WannooUploadActivity.class);
        waitFor(upload::isFinishing);
        answer(ocr, upload);
    }

    /**
     * Builds one OCR result record; the two strings may be null, as the back and head-image
     * entries below show.
     */
    static InfoApproveOcrBack item(String imageId, String str0, String str1) {
        InfoApproveOcrBack info = new InfoApproveOcrBack();
        info.setImageId(imageId);
        info.setStr0(str0);
        info.setStr1(str1);
        return info;
    }

    /**
     * The name set here reaches the server later: ApproveSecondActivityTest expects it back as
     * acc_name.
     */
    static InfoApproveFirst first() {
        InfoApproveFirst first = new InfoApproveFirst();
        first.setFrontInfo(item("f1", "李四", "44030019900101123X"));
        first.setBackInfo(item("b1", "2015.01.01-2035.01.01", null));
        first.setImageInfo(item("h1", null, null));
        return first;
    }
}
