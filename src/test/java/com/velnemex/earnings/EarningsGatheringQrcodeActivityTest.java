/*
 * Checks that the gathering QR code screen shows the data passed to it in an ExtraGatheringQrcode
 * under the "wannooData" key. It checks the amount, the pay type name, a QR image that reads back
 * as the URL, and a share action that carries that URL.
 */
package com.velnemex.earnings;

import static com.velnemex.TestSupport.intent;
import static com.velnemex.TestSupport.qrText;
import static com.velnemex.TestSupport.start;
import static com.velnemex.TestSupport.started;
import static com.velnemex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import com.velnemex.earnings.activity.gathering.EarningsGatheringQrcodeActivity;
import com.velnemex.earnings.extra.ExtraGatheringQrcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EarningsGatheringQrcodeActivityTest {

    @Test
    public void showsAmountAndQrcodeOfUrl() throws Exception {
        ExtraGatheringQrcode extra = new ExtraGatheringQrcode();
        extra.setPayType(2);
        extra.setPayTypeName("微信");
        extra.setPrice("100.00");
        extra.setUrl("https://pay.example/qr/1001");
        EarningsGatheringQrcodeActivity activity = start(EarningsGatheringQrcodeActivity.class,
                intent(EarningsGatheringQrcodeActivity.class).putExtra("wannooData", extra));

        // The screen shows the price string unchanged after a "￥" prefix, so "100.00" becomes
        // "￥100.00".
        assertEquals("￥100.00", text(activity, R.id.wannoo_earnings_gathering_qrcode_money));
        assertEquals("微信", text(activity, R.id.wannoo_earnings_gathering_qrcode_name));

        ImageView code = activity.findViewById(R.id.wannoo_earnings_gathering_qrcode_code);
        // qrText reads the content back out of the image, so the assertion checks what the code
        // encodes rather than how the image looks.
        assertEquals("https://pay.example/qr/1001", qrText(code));

        activity.findViewById(com.velnemex.base.R.id.wannoo_title_right_text).performClick();
        // The started intent holds the share intent under Intent.EXTRA_INTENT, which is how a
        // chooser intent wraps its target, so the text is read from the inner intent.
        Intent send = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://pay.example/qr/1001"));
    }
}
