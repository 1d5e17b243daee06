package com.velnemex.approve;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import com.idcard.CardInfo;
import com.turui.bank.ocr.CaptureActivity;
import com.ui.card.TRCardScan;
import com.velnemex.TestSupport;
import com.velnemex.base.tools.DialogViews;
import com.velnemex.base.user.upload.WannooUploadActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

/** Steps the approve tests share. */
class ApproveScreens {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.awaitHttp();
        return activity;
    }

    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.awaitHttp();
    }

    /** Presses a dialog button; its listener runs from the main looper. */
    static void press(String button) {
        DialogViews.clickInDialog(button);
        TestSupport.awaitHttp();
    }

    static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    static Intent next(Activity from, int requestCode, Class<?> type) {
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, next.requestCode);
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        return next.intent;
    }

    static <T extends Activity> T open(Activity from, int requestCode, Class<T> type) {
        return start(type, next(from, requestCode, type));
    }

    /** Hands `from` the result `child` closed with, as the system would. */
    static void answer(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        TestSupport.awaitHttp();
    }

    /** Picks a row in base's bank / region / branch list. */
    static void pick(Activity picker, int position) {
        ((ListView) picker.findViewById(com.velnemex.base.R.id.wannoo_list_list)).performItemClick(null, position, 0);
        TestSupport.awaitHttp();
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            TestSupport.awaitHttp();
        }
    }

    /** Hands the OCR screen a scanner result; waits for the upload it starts or errorDialog. */
    static void scan(ApproveOcrActivity ocr, CardInfo card, String errorDialog) {
        TRCardScan.TakeBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        CaptureActivity.TakeBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        ocr.onActivityResult(299, Activity.RESULT_OK, new Intent().putExtra("cardinfo", card));
        waitFor(() -> errorDialog == null ? shadowOf(ocr).peekNextStartedActivityForResult() != null
                : DialogViews.dialogWith(errorDialog) != null);
    }

    static void upload(ApproveOcrActivity ocr) {
        Activity upload = open(ocr, 303, WannooUploadActivity.class);
        waitFor(upload::isFinishing);
        answer(ocr, upload);
    }

    static InfoApproveOcrBack item(String imageId, String str0, String str1) {
        InfoApproveOcrBack info = new InfoApproveOcrBack();
        info.setImageId(imageId);
        info.setStr0(str0);
        info.setStr1(str1);
        return info;
    }

    static InfoApproveFirst first() {
        InfoApproveFirst first = new InfoApproveFirst();
        first.setFrontInfo(item("f1", "李四", "44030019900101123X"));
        first.setBackInfo(item("b1", "2015.01.01-2035.01.01", null));
        first.setImageInfo(item("h1", null, null));
        return first;
    }
}
