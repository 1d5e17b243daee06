/*
 * Checks the payment-channel chooser, which takes an ExtraGathering under wannooData and lists the
 * channels the server returns for its pay type. Each test logs in first, and open() builds the
 * intent with or without the extra, so null covers missing data. tap() clicks a channel row. What
 * follows depends on the row: the QR screen with request code 1990, a WebActivity with HTML or an
 * H5 URL, a toast, or, for pay type 1, the credit-card chooser, whose answer is fed back with
 * answer().
 */
package com.velnemex.earnings;

import static com.velnemex.TestSupport.answer;
import static com.velnemex.TestSupport.click;
import static com.velnemex.TestSupport.clickInDialog;
import static com.velnemex.TestSupport.dialogWith;
import static com.velnemex.TestSupport.next;
import static com.velnemex.TestSupport.row;
import static com.velnemex.TestSupport.start;
import static com.velnemex.TestSupport.started;
import static com.velnemex.TestSupport.startedForResult;
import static com.velnemex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velnemex.TestSupport;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.user.web.WebActivity;
import com.velnemex.earnings.activity.gathering.EarningsGatheringChoiceActivity;
import com.velnemex.earnings.activity.gathering.EarningsGatheringQrcodeActivity;
import com.velnemex.earnings.extra.ExtraGathering;
import com.velnemex.earnings.extra.ExtraGatheringQrcode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EarningsGatheringChoiceActivityTest {

    private EarningsGatheringChoiceActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login();
    }

    private void open(ExtraGathering extra) {
        // A null extra yields a bare intent, which the screen treats as missing data.
        Intent intent = extra == null ? new Intent() : new Intent().putExtra("wannooData", extra);
        activity = start(EarningsGatheringChoiceActivity.class, intent);
    }

    private static ExtraGathering extra(int payType, String name) {
        ExtraGathering extra = new ExtraGathering();
        extra.setPayType(payType);
        // The amount is always "100"; it shows as "￥100" on screen and as "100.00" in the QR
        // extra.
        extra.setPayMoney("100");
        extra.setPayName(name);
        return extra;
    }

    private void tap(int position) {
        click(row((RecyclerView) activity.findViewById(R.id.wannoo_earnings_gathering_choice_recycler), position));
    }

    private TextView hint() {
        return activity.findViewById(R.id.wannoo_earnings_gathering_choice_Hint);
    }

    @Test
    public void missingOrZeroPayTypeClosesWithDataError() {
        open(null);
        assertNotNull(dialogWith("数据出错啦！请返回重试"));
        clickInDialog("确定");
        // Confirming the data-error dialog closes the screen.
        assertTrue(activity.isFinishing());

        // Pay type 0 is refused the same way as a missing extra.
        open(extra(0, "无"));
        assertNotNull(dialogWith("数据出错啦！请返回重试"));
    }

    @Test
    public void qrcodeChannelOpensQrcodeScreen() {
        open(extra(2, "微信"));
        assertEquals("￥100", text(activity, R.id.wannoo_earnings_gathering_choice_money));
        assertEquals("选择支付通道", hint().getText().toString());
        // Pay type 2 gets four channels from the server, one per outcome tested below.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.wannoo_earnings_gathering_choice_recycler)).getAdapter().getItemCount());

        tap(0);
        // The extra comes from the intent started toward the QR screen with request code 1990.
        ExtraGatheringQrcode qrcode = next(activity, 1990, EarningsGatheringQrcodeActivity.class).getParcelableExtra("wannooData");
        assertEquals("100.00", qrcode.getPrice());
        assertEquals("微信", qrcode.getPayTypeName());
        // The QR link comes from the server, so only its prefix is checked.
        assertTrue(qrcode.getUrl().startsWith("https://pay.example/qr/"));
    }

    @Test
    public void otherTradeTypesOpenDecodedHtmlOrToast() {
        open(extra(2, "微信"));
        tap(1);
        Intent web = started(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        ExtraWeb extraWeb = web.getParcelableExtra("wannooData");
        // This channel opens a page built from HTML that contains the formatted amount.
        assertTrue(extraWeb.getXml().contains("支付￥100.00"));

        tap(2);
        assertEquals("App支付还没做", ShadowToast.getTextOfLatestToast());
        tap(3);
        assertEquals("需要更新应用", ShadowToast.getTextOfLatestToast());
        // The last two rows only show toasts; no activity was started.
        assertNull(started(activity));
    }

    @Test
    public void emptyChannelListShowsRedHint() {
        open(extra(3, "支付宝"));
        assertEquals("暂时没有可用的支付渠道！", hint().getText().toString());
        // With no channels, the hint text changes and turns opaque red (ARGB 0xFFFF0000).
        assertEquals(0xFFFF0000, hint().getCurrentTextColor());
    }

    @Test
    public void creditCardPayTypeAsksForCardAndSendsIt() {
        open(extra(1, "信用卡"));
        tap(0);
        Intent chooser = startedForResult(activity, 1990);
        // The credit-card chooser lives in another module and is matched by class name.
        assertEquals("com.velnemex.mine.activity.credit.MineCreditChoiceActivity", chooser.getComponent().getClassName());

        // 未登记的卡被服务端拒绝
        answer(activity, chooser, 523, new Intent().putExtra("wannooData", "99"));
        // The server refuses card "99", and the refusal is shown in a dialog.
        assertNotNull(dialogWith("请选择信用卡"));
        // peekNextStartedActivity leaves the list untouched; the next start is the card chooser
        // again, so the user can pick another card.
        assertEquals(chooser.getComponent(), shadowOf(activity).peekNextStartedActivity().getComponent());

        answer(activity, chooser, 523, new Intent().putExtra("wannooData", "31"));
        Intent web = started(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Once card "31" is accepted, a WebActivity opens on the server's H5 payment URL.
        assertTrue(((ExtraWeb) web.getParcelableExtra("wannooData")).getUrl().startsWith("https://pay.example/h5/"));
    }
}
