package com.velnemex.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.percent.PercentFrameLayout;
import android.support.percent.PercentLayoutHelper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velnemex.TestSupport;
import com.velnemex.mine.activity.generalize.MineGeneralizeQrcodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stub.server.AppServer;

/**
 * Poster screen (MineGeneralizeQrcodeActivity) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineGeneralizeQrcodeTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login();
    }

    @Test
    public void postersShowAQrCodeOfTheInviteUrlPlacedByPercent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineGeneralizeQrcodeActivity.class)
                .putExtra("wannooData", 0);
        ViewPager pager = (ViewPager) Robolectric.buildActivity(MineGeneralizeQrcodeActivity.class, intent).setup().get()
                .findViewById(R.id.wannoo_mine_generalize_qrcode_pager);
        TestSupport.awaitHttp();
        MineViews.frame();
        assertEquals(2, pager.getAdapter().getCount());

        ImageView code = (ImageView) pager.getChildAt(0).findViewById(R.id.wannoo_mine_generalize_qrcode_code);
        PercentLayoutHelper.PercentLayoutInfo info =
                ((PercentFrameLayout.LayoutParams) code.getLayoutParams()).getPercentLayoutInfo();
        assertEquals(0.3f, info.widthPercent, 0.001);
        assertEquals(0.35f, info.leftMarginPercent, 0.001);

        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals("https://h5.example/invite?kind=0&code=" + AppServer.md5(TestSupport.PHONE).substring(0, 8), text);
    }
}
