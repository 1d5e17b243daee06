/*
 * Robolectric tests of the screen that confirms one OCR capture. Each test starts the test server
 * and logs in the unverified user. It then opens the screen with a mode ordinal under wannooData
 * and the previous values under approveWannoo. The ApproveScreens helpers scan and upload drive
 * the capture, and confirm() presses the main button and reads the result. The tests check which
 * rows each mode shows, photo upload before confirming, results kept across rotation, bank and
 * period values, field errors, and an engine refusal that closes the screen.
 */
package com.velnemex.approve;

import static com.velnemex.TestSupport.*;
import static com.velnemex.approve.ApproveScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;

import com.idcard.CardInfo;
import com.idcard.TFieldID;
import com.velnemex.TestSupport;
import com.velnemex.base.info.InfoUpload;
import com.velnemex.base.user.upload.WannooUploadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 识别确认界面：各模式的输入项、识别结果上传后填入、确认返回、错误提示、引擎拒绝。
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveOcrActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login(TestSupport.PHONE_UNVERIFIED);
    }

    private ApproveOcrActivity start(ApproveOcrMode mode, InfoApproveOcrBack info) {
        return TestSupport.start(ApproveOcrActivity.class, intent(ApproveOcrActivity.class)
                .putExtra("wannooData", mode.ordinal()).putExtra("approveWannoo", info));
    }

    /**
     * Expects the screen to finish with result code 523 and returns the parcelable under
     * wannooData, the value the calling screen reads.
     */
    private static InfoApproveOcrBack confirm(ApproveOcrActivity ocr) {
        click(ocr, R.id.wannoo_approve_ocr_btn);
        assertTrue(ocr.isFinishing());
        assertEquals(523, shadowOf(ocr).getResultCode());
        return shadowOf(ocr).getResultIntent().getParcelableExtra("wannooData");
    }

    @Test
    public void eachModeShowsItsFields() {
        int[] rows = {R.id.wannoo_approve_ocr_name_btn, R.id.wannoo_approve_ocr_idcard_btn, R.id.wannoo_approve_ocr_period_btn,
                R.id.wannoo_approve_ocr_bank_btn, R.id.wannoo_approve_ocr_phone_btn, R.id.wannoo_approve_ocr_picture};
        // 按模式顺序（FRONT BACK IMAGE BANK PHONE）显示的行和图片
        String[] shown = {"110001", "001001", "000001", "000101", "000010"};
        for (ApproveOcrMode mode : ApproveOcrMode.values()) {
            // Every mode gets the same old values, so only visibility differs between modes.
            ApproveOcrActivity ocr = start(mode, item("old", "旧的", "旧号"));
            for (int i = 0; i < rows.length; i++) {
                boolean visible = ocr.findViewById(rows[i]).getVisibility() == View.VISIBLE;
                assertEquals(mode + " " + i, shown[mode.ordinal()].charAt(i) == '1', visible);
            }
        }
        // 没有手持照时按钮先去拍照上传
        ApproveOcrActivity image = start(ApproveOcrMode.IMAGE, null);
        assertEquals("拍照上传", text(image, R.id.wannoo_approve_ocr_btn));
        click(image, R.id.wannoo_approve_ocr_btn);
        InfoUpload uploaded = new InfoUpload();
        uploaded.setImage_id("h9");
        // The upload screen is expected under code 303. Its 523 answer with image id h9 gives the
        // screen a photo, and the button label turns to confirm.
        answer(image, next(image, 303, WannooUploadActivity.class), 523, new Intent().putExtra("wannooData", uploaded));
        assertEquals("确定", text(image, R.id.wannoo_approve_ocr_btn));
        // 已有照片：再点图片是重新拍摄
        click(image, R.id.wannoo_approve_ocr_picture);
        assertNotNull(dialogWith("重新拍摄"));
    }

    @Test
    public void rotatingWhileTheScanUploadsKeepsIt() {
        ActivityController<ApproveOcrActivity> screen = Robolectric.buildActivity(ApproveOcrActivity.class, intent(ApproveOcrActivity.class)
                .putExtra("wannooData", ApproveOcrMode.BACK.ordinal()).putExtra("approveWannoo", item("old", "旧的", null))).setup();
        // The scan's upload is completed by upload() only after the configuration change, so its
        // result has to reach the recreated instance.
        scan(screen.get(), new CardInfo().setFieldString(TFieldID.PERIOD, "长期"), null);
        Configuration landscape = new Configuration(screen.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // screen.get() is read again after the change, so the later steps act on the instance the
        // controller now holds.
        screen.configurationChange(landscape);
        upload(screen.get());
        assertEquals("长期", text(screen.get(), R.id.wannoo_approve_ocr_period));
    }

    @Test
    public void frontScanIsUploadedFilledAndReturned() {
        ApproveOcrActivity ocr = start(ApproveOcrMode.FRONT, item("old", "旧的", "旧号"));
        scan(ocr, new CardInfo().setFieldString(TFieldID.NAME, "王五").setFieldString(TFieldID.NUM, "110101198001011234"), null);
        upload(ocr);
        assertEquals("王五", text(ocr, R.id.wannoo_approve_ocr_name));
        assertEquals("110101198001011234", text(ocr, R.id.wannoo_approve_ocr_idcard));

        InfoApproveOcrBack back = confirm(ocr);
        // The image id comes from the upload reply; only its upload prefix is checked.
        assertTrue(back.getImageId().startsWith("upload"));
        assertEquals("王五", back.getStr0());
        assertEquals("110101198001011234", back.getStr1());
    }

    @Test
    public void bankAndPeriodScansAreRead() {
        ApproveOcrActivity bank = start(ApproveOcrMode.BANK, item("old", "6222", null));
        // The old bank value passed in is shown before any scan.
        assertEquals("6222", text(bank, R.id.wannoo_approve_ocr_bank));
        // A credit-class card is refused: the expected message shows, nothing is started, and
        // closing the dialog keeps the screen open.
        scan(bank, new CardInfo().setFieldString(TFieldID.TBANK_CLASS, "贷记卡")
                .setFieldString(TFieldID.TBANK_NUM, "6225 0000 1111"), " 请使用借记卡进行认证！");
        assertNull(shadowOf(bank).peekNextStartedActivityForResult());
        clickInDialog("确定");
        assertFalse(bank.isFinishing());

        scan(bank, new CardInfo().setFieldString(TFieldID.TBANK_CLASS, "借记卡")
                .setFieldString(TFieldID.TBANK_NUM, "6222 0000 1111 2222"), null);
        upload(bank);
        // Spaces in the scanned number are dropped, so 6222 0000 1111 2222 comes back as
        // 6222000011112222.
        assertEquals("6222000011112222", confirm(bank).getStr0());

        ApproveOcrActivity period = start(ApproveOcrMode.BACK, item("old", "旧的", null));
        scan(period, new CardInfo().setFieldString(TFieldID.PERIOD, "2016.05.01-2026.05.01"), null);
        upload(period);
        // A dated period is returned exactly as scanned.
        assertEquals("2016.05.01-2026.05.01", confirm(period).getStr0());
    }

    @Test
    public void emptyOrUnreadableFieldsShowTheirErrors() {
        ApproveOcrActivity front = start(ApproveOcrMode.FRONT, item("old", "旧的", "旧号"));
        EditText idcard = (EditText) front.findViewById(R.id.wannoo_approve_ocr_idcard);
        // A lone space is not accepted as an ID number: the screen stays open and the field shows
        // the error.
        idcard.setText(" ");
        click(front, R.id.wannoo_approve_ocr_btn);
        assertFalse(front.isFinishing());
        assertEquals("请输入正确的身份证号", idcard.getError());

        // A front scan that has only a name gives the unclear-photo message instead of an upload,
        // and leaves no wait dialog behind.
        scan(front, new CardInfo().setFieldString(TFieldID.NAME, "王五"), "照片拍摄不清晰！请重试");
        assertNull(shadowOf(front).peekNextStartedActivityForResult());
        assertNull(dialogWith("稍等"));

        // 从扫描界面返回、没有结果：不留下进度框
        front.onActivityResult(299, Activity.RESULT_CANCELED, null);
        awaitHttp();
        assertNull(dialogWith("稍等"));
    }

    @Test
    public void engineRefusalShowsItsDialogAndCloses() {
        // Here the recognition engine refuses at start: its error dialog shows, nothing is
        // started, and confirming the dialog closes the screen.
        ApproveOcrActivity ocr = start(ApproveOcrMode.BANK, null);
        assertNotNull(dialogWith("识别引擎出错：\n绑定项目错误"));
        assertNull(shadowOf(ocr).peekNextStartedActivityForResult());
        clickInDialog("确定");
        assertTrue(ocr.isFinishing());
    }
}
