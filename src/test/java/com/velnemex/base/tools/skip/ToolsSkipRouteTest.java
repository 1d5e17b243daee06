/*
 * ToolsSkip.toActivityByUrl returns true when a URL under WebRoute.ROUTE_BASE names a known native
 * route, and false otherwise. On false it opens WebActivity with the URL in an ExtraWeb. Every
 * launch checked here uses request code 299 and puts its data under wannooData. The route name
 * ends at "?" or at the end of the string, and a "-" suffix carries an id.
 */
package com.velnemex.base.tools.skip;

import static com.velnemex.TestSupport.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.velnemex.TestSupport;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.user.web.WebActivity;
import com.velnemex.base.user.web.WebRoute;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsSkipRouteTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = TestSupport.host();
    }

    @Test
    public void routeOpensItsNativeScreenWithItsData() {
        // 无参数：个人二维码是第 3 页，不是加气站二维码的第 4 页
        assertTrue(ToolsSkip.toActivityByUrl(activity, WebRoute.ROUTE_BASE + "mqr?token=a"));
        Intent intent = startedForResult(activity, 299);
        assertEquals("com.velnemex.mine.activity.generalize.MineGeneralizeQrcodeActivity",
                intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("wannooData", -1));

        assertTrue(ToolsSkip.toActivityByUrl(activity, WebRoute.ROUTE_BASE + "gasqr?token=a"));
        assertEquals(4, startedForResult(activity, 299).getIntExtra("wannooData", -1));
        // 无 "?"：同样打开原生页面
        assertTrue(ToolsSkip.toActivityByUrl(activity, WebRoute.ROUTE_BASE + "gasqr"));
        assertEquals(4, startedForResult(activity, 299).getIntExtra("wannooData", -1));

        // "-data"：商品ID
        assertTrue(ToolsSkip.toActivityByUrl(activity, WebRoute.ROUTE_BASE + "goods-12?token=a"));
        intent = startedForResult(activity, 299);
        assertEquals("com.velnemex.mall.UI.GoodsDetailActivity", intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra("GoodsID"));
    }

    @Test
    public void plainUrlOrUnknownRouteOpensWebPage() {
        String url = "https://www.example.com/news?id=1";
        // A URL outside the route base also returns false but still opens the web page with the
        // URL unchanged.
        assertFalse(ToolsSkip.toActivityByUrl(activity, url));
        Intent intent = startedForResult(activity, 299);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, ((ExtraWeb) intent.getParcelableExtra("wannooData")).getUrl());

        String unknown = WebRoute.ROUTE_BASE + "nosuch?token=a";
        // An unknown route under the base falls back the same way, not as an XML page.
        assertFalse(ToolsSkip.toActivityByUrl(activity, unknown));
        ExtraWeb extra = startedForResult(activity, 299).getParcelableExtra("wannooData");
        assertEquals(unknown, extra.getUrl());
        assertFalse(extra.isXml());
    }
}
