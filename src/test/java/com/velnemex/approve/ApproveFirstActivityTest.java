/*
 * Robolectric tests of the first identity-verification step. Each test starts the test server,
 * clears the saved draft and logs in, then drives the screen through TestSupport helpers and
 * ApproveScreens fixtures. They cover a cached draft filling the form and opening step two with
 * its data, and OCR results filling the name, ID, period and photo slots. They also cover a toast
 * naming the first missing field, the save prompt on back, state kept across recreation, and a
 * user with no attempts left being turned away.
 */
package com.velnemex.approve;

import static com.velnemex.TestSupport.*;
import static com.velnemex.approve.ApproveScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.velnemex.TestSupport;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.save.ToolsSaveCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * 实名认证第一步：草稿、识别结果、下一步、退出保存。
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveFirstActivityTest {

    /**
     * The app cache under key approveFirst holds the draft that the screen reads on start and
     * writes when the user chooses save.
     */
    private ToolsSaveCache cache;

    @Before
    public void setUp() {
        TestSupport.startServer();
        cache = ToolsSaveCache.get(BaseApplication.getAppContext());
        // Removing the draft before each test keeps a draft saved by one test from filling the
        // next test's form.
        cache.remove("approveFirst");
    }

    private ApproveFirstActivity start() {
        return TestSupport.start(ApproveFirstActivity.class, intent(ApproveFirstActivity.class));
    }

    /** Opens the OCR screen from button `id` and answers it with `info`. */
    private void ocr(ApproveFirstActivity first, int id, ApproveOcrMode mode, InfoApproveOcrBack info) {
        click(first, id);
        // The OCR screen is expected under request code 302 with the mode passed as its ordinal.
        // Answering with result code 523 and the info under wannooData is how these tests hand a
        // scan back.
        Intent ocr = next(first, 302, ApproveOcrActivity.class);
        assertEquals(mode.ordinal(), ocr.getIntExtra("wannooData", -1));
        answer(first, ocr, 523, new Intent().putExtra("wannooData", info));
    }

    @Test
    public void cachedDraftIsShownAndOpensStepTwo() {
        // The unverified phone is used because that user can still verify; the fully verified user
        // is refused, as the last test shows.
        TestSupport.login(TestSupport.PHONE_UNVERIFIED);
        cache.put("approveFirst", first());
        ApproveFirstActivity first = start();

        assertEquals("李四", text(first, R.id.wannoo_approve_first_name));
        assertEquals("2015.01.01-2035.01.01", text(first, R.id.wannoo_approve_first_period));
        // The photo slot shows a fixed "added" label, not the image id h1 that the draft carries.
        assertEquals("已添加", text(first, R.id.wannoo_approve_first_picture));

        click(first, R.id.wannoo_approve_first_next_btn);
        // Step two is opened for result with code 299 and receives the whole draft as a
        // serializable extra.
        Intent second = next(first, 299, ApproveSecondActivity.class);
        assertEquals("h1", ((InfoApproveFirst) second.getSerializableExtra("wannooData")).getHandImageId());

        // 后面的步骤都成功后草稿删除，523 交给调用者
        shadowOf(first).receiveResult(second, 523, null);
        assertTrue(first.isFinishing());
        assertEquals(523, shadowOf(first).getResultCode());
        assertNull(cache.getAsObject("approveFirst"));
    }

    @Test
    public void ocrResultsFillTheirSlotsNextNamesWhatIsMissing() {
        TestSupport.login(TestSupport.PHONE_UNVERIFIED);
        grantCamera();
        ApproveFirstActivity first = start();
        // With an empty form, the check stops at the name, the first field it tests.
        click(first, R.id.wannoo_approve_first_next_btn);
        assertEquals("请先填写姓名", ShadowToast.getTextOfLatestToast());

        ocr(first, R.id.wannoo_approve_first_idcard_btn, ApproveOcrMode.FRONT, item("f2", "王五", "110101198001011234"));
        assertEquals("王五", text(first, R.id.wannoo_approve_first_name));
        assertEquals("110101198001011234", text(first, R.id.wannoo_approve_first_idcard));
        click(first, R.id.wannoo_approve_first_next_btn);
        assertEquals("请先填写有效期", ShadowToast.getTextOfLatestToast());
        // No step-two screen was opened, because the period was still missing.
        assertNull(shadowOf(first).getNextStartedActivityForResult());

        ocr(first, R.id.wannoo_approve_first_period_btn, ApproveOcrMode.BACK, item("b2", "长期", null));
        // An IMAGE-mode result carries only an image id, which is enough to fill the photo slot.
        ocr(first, R.id.wannoo_approve_first_picture_btn, ApproveOcrMode.IMAGE, item("h2", null, null));
        assertEquals("长期", text(first, R.id.wannoo_approve_first_period));
        assertEquals("已添加", text(first, R.id.wannoo_approve_first_picture));

        // 有未保存的识别结果，返回时询问保存
        first.onBackPressed();
        assertFalse(first.isFinishing());
        clickInDialog("保存");
        assertTrue(first.isFinishing());
        // Choosing save stores the current form as the draft, including back image id b2 from the
        // BACK scan.
        assertEquals("b2", ((InfoApproveFirst) cache.getAsObject("approveFirst")).getBackImageId());
    }

    @Test
    public void recreatedScreenFillsTheSlotItOpened() {
        TestSupport.login(TestSupport.PHONE_UNVERIFIED);
        grantCamera();
        // Built through a controller rather than start() so its instance state can be saved and
        // handed to a new instance.
        ActivityController<ApproveFirstActivity> screen = Robolectric.buildActivity(ApproveFirstActivity.class).setup();
        ocr(screen.get(), R.id.wannoo_approve_first_name_btn, ApproveOcrMode.FRONT, item("f2", "王五", "110101198001011234"));
        // Clicking the period button records which slot the next scan is for. That pending slot
        // has to survive recreation for the later result to land in the period field.
        click(screen.get(), R.id.wannoo_approve_first_period_btn);
        Bundle state = new Bundle();
        screen.saveInstanceState(state);
        ApproveFirstActivity again = Robolectric.buildActivity(ApproveFirstActivity.class).setup(state).get();
        again.onBackPressed();                                          // 识别结果未保存：仍要询问
        assertFalse(again.isFinishing());
        // Calling onActivityResult with code 302 on the new instance acts as the OCR screen
        // returning after recreation.
        again.onActivityResult(302, 523, new Intent().putExtra("wannooData", item("b2", "长期", null)));
        awaitHttp();
        assertEquals("长期", text(again, R.id.wannoo_approve_first_period));
        // The name scanned before recreation is still shown.
        assertEquals("王五", text(again, R.id.wannoo_approve_first_name));
    }

    @Test
    public void refusedResidueCheckClosesTheScreen() {
        // 已完成账户认证的用户没有可用的认证次数
        TestSupport.login();
        cache.put("approveFirst", first());
        ApproveFirstActivity first = start();
        // The refusal dialog appears at start, and the cached draft is not loaded, so the name
        // stays empty.
        assertNotNull(dialogWith("您已完成账户信息认证"));
        assertEquals("", text(first, R.id.wannoo_approve_first_name));
        clickInDialog("确定");
        assertTrue(first.isFinishing());
    }
}
