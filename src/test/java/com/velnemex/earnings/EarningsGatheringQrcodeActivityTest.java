package com.velnemex.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velnemex.earnings.activity.gathering.EarningsGatheringQrcodeActivity;
import com.velnemex.earnings.extra.ExtraGatheringQrcode;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        EarningsGatheringQrcodeActivity activity = Robolectric.buildActivity(EarningsGatheringQrcodeActivity.class,
                new Intent().putExtra("wannooData", extra)).setup().get();

        assertEquals("￥100.00", ((TextView) activity.findViewById(R.id.wannoo_earnings_gathering_qrcode_money)).getText().toString());
        assertEquals("微信", ((TextView) activity.findViewById(R.id.wannoo_earnings_gathering_qrcode_name)).getText().toString());

        ImageView code = activity.findViewById(R.id.wannoo_earnings_gathering_qrcode_code);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals("https://pay.example/qr/1001",
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                        Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());

        activity.findViewById(com.velnemex.base.R.id.wannoo_title_right_text).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://pay.example/qr/1001"));
    }
}
