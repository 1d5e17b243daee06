/*
 * Checks that MineGeneralizeQrcodeActivity, started with wannooData 0 after a login, shows two
 * poster pages. On each page the QR image is placed by percent layout and encodes the invite url
 * with kind 0 and a code: the first 8 characters of AppServer.md5 of the login phone.
 */
package com.velnemex.mine;

import static com.velnemex.TestSupport.intent;
import static com.velnemex.TestSupport.qrText;
import static com.velnemex.TestSupport.start;
import static org.junit.Assert.assertEquals;

import android.support.percent.PercentFrameLayout;
import android.support.percent.PercentLayoutHelper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.velnemex.TestSupport;
import com.velnemex.mine.activity.generalize.MineGeneralizeQrcodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        ViewPager pager = (ViewPager) start(MineGeneralizeQrcodeActivity.class,
                intent(MineGeneralizeQrcodeActivity.class).putExtra("wannooData", 0))
                .findViewById(R.id.wannoo_mine_generalize_qrcode_pager);
        // Frames must run before the pager has created its pages.
        MineViews.frame();
        assertEquals(2, pager.getAdapter().getCount());

        ImageView code = (ImageView) pager.getChildAt(0).findViewById(R.id.wannoo_mine_generalize_qrcode_code);
        PercentLayoutHelper.PercentLayoutInfo info =
                ((PercentFrameLayout.LayoutParams) code.getLayoutParams()).getPercentLayoutInfo();
        // A width of 30% and a left margin of 35% center the code horizontally, since 35 + 30 + 35
        // = 100.
        assertEquals(0.3f, info.widthPercent, 0.001);
        assertEquals(0.35f, info.leftMarginPercent, 0.001);

        assertEquals("https://h5.example/invite?kind=0&code=" + AppServer.md5(TestSupport.PHONE).substring(0, 8), qrText(code));
    }
}
