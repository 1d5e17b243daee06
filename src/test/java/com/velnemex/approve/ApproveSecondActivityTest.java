/*
 * Walks the second approval step on one activity, in order, against AppServer: toasts for missing
 * fields, the bank, region and branch pickers, the phone and card-number sub-screens, a rejected
 * and an accepted submission, and closing when step three succeeds. State builds up across these
 * steps, so they can't be reordered; for example, picking the bank again clears the branch already
 * chosen.
 */
package com.velnemex.approve;

import static com.velnemex.TestSupport.*;
import static com.velnemex.approve.ApproveScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velnemex.TestSupport;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.user.WannooBankActivity;
import com.velnemex.base.user.WannooBranchActivity;
import com.velnemex.base.user.WannooRegionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.AppServer;

/**
 * 实名认证第二步：选择银行、地区、支行，填卡号、手机号，提交账户信息。
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveSecondActivityTest {

    /**
     * Only the latest toast is compared, so call this right after the click that should raise it.
     */
    private static void toast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void cardNumber(ApproveSecondActivity second, String number) {
        click(second, R.id.wannoo_approve_second_number_btn);
        // The OCR sub-screen is answered with 523 and a record whose str0 carries the number,
        // which the form should then show.
        answer(second, next(second, 189, ApproveOcrActivity.class), 523, new Intent().putExtra("wannooData", item("k1", number, null)));
        assertEquals(number, text(second, R.id.wannoo_approve_second_number));
    }

    @Test
    public void pickersFillTheFormAndSubmitOpensStepThree() {
        TestSupport.startServer();
        TestSupport.login(TestSupport.PHONE_UNVERIFIED);
        grantCamera();
        ApproveSecondActivity second = start(ApproveSecondActivity.class,
                intent(ApproveSecondActivity.class).putExtra("wannooData", first()));
        // On an empty form, the card number is the first thing next checks, and the bank is the
        // first thing the branch button checks.
        click(second, R.id.wannoo_approve_second_next_btn);
        toast("请填写银行卡号");
        click(second, R.id.wannoo_approve_second_branch_btn);
        toast("请选择开户银行");

        click(second, R.id.wannoo_approve_second_bank_btn);
        WannooBankActivity bank = open(second, 190, WannooBankActivity.class);
        pick(bank, 0);
        answer(second, bank);
        assertEquals("中国工商银行", text(second, R.id.wannoo_approve_second_bank));
        click(second, R.id.wannoo_approve_second_branch_btn);
        // With a bank but no region, the branch button still refuses: the branch list needs both.
        toast("请选择开户地区");

        click(second, R.id.wannoo_approve_second_city_btn);
        WannooRegionActivity region = open(second, 191, WannooRegionActivity.class);
        // Each pick moves the same picker one level down: province, then city, then area.
        pick(region, 0); // 广东省
        pick(region, 1); // 深圳市
        pick(region, 0); // 南山区
        answer(second, region);
        assertTrue(text(second, R.id.wannoo_approve_second_city).contains("深圳市"));

        click(second, R.id.wannoo_approve_second_branch_btn);
        WannooBranchActivity branch = open(second, 192, WannooBranchActivity.class);
        pick(branch, 0);
        answer(second, branch);
        assertEquals("中国工商银行深圳南山支行", text(second, R.id.wannoo_approve_second_branch));
        // 重选银行后要重选支行
        click(second, R.id.wannoo_approve_second_bank_btn);
        bank = open(second, 190, WannooBankActivity.class);
        pick(bank, 0);
        answer(second, bank);
        // Choosing the bank again empties the branch field, so a branch from another bank can't be
        // submitted.
        assertEquals("", text(second, R.id.wannoo_approve_second_branch));
        click(second, R.id.wannoo_approve_second_branch_btn);
        branch = open(second, 192, WannooBranchActivity.class);
        pick(branch, 0);
        answer(second, branch);

        click(second, R.id.wannoo_approve_second_phone_btn);
        ApproveOcrActivity phone = open(second, 193, ApproveOcrActivity.class);
        ((EditText) phone.findViewById(R.id.wannoo_approve_ocr_phone)).setText("13900001111");
        click(phone, R.id.wannoo_approve_ocr_btn);
        answer(second, phone);
        assertEquals("13900001111", text(second, R.id.wannoo_approve_second_phone));

        // 服务端不接受的卡号：提示原因，不进入下一步
        JsonObject user = AppServer.userByPhone(TestSupport.PHONE_UNVERIFIED);
        cardNumber(second, "6222");
        click(second, R.id.wannoo_approve_second_next_btn);
        // The server's rejection text for the short number is shown in a dialog. After it is
        // dismissed, no next screen starts and the cert flag stays false.
        assertNotNull(dialogWith("认证失败：acc_no 格式不正确"));
        clickInDialog("确定");
        assertNull(shadowOf(second).getNextStartedActivityForResult());
        assertFalse(user.get("auth_status_cert").getAsBoolean());

        cardNumber(second, "6222000011112222");
        click(second, R.id.wannoo_approve_second_next_btn);
        clickInDialog("确定");
        // An accepted submission needs a confirm tap before step three opens under request code
        // 2017.
        next(second, 2017, ApproveThirdActivity.class);
        assertTrue(ToolsUser.getUserAuth().isAuthStatusCert());
        assertTrue(user.get("auth_status_cert").getAsBoolean());
        JsonObject sent = user.getAsJsonObject("auth_info");
        // The sent fields come from the first-step name, the picked branch's number and the picked
        // area.
        assertEquals("李四", sent.get("acc_name").getAsString());
        assertEquals("102584000011", sent.get("bank_number").getAsString());
        assertEquals("440305", sent.get("area_id").getAsString());

        // 第三步成功后第二步也以 523 关闭
        shadowOf(second).receiveResult(intent(ApproveThirdActivity.class), 523, null);
        assertEquals(523, shadowOf(second).getResultCode());
        assertTrue(second.isFinishing());
    }
}
