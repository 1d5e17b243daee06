/*
 * Exercises WebActivity by passing an ExtraWeb under wannooData and inspecting the WebView's
 * Robolectric shadow. It covers the loaded URL or HTML, the title bar, the share button, route
 * links through the WebViewClient and the file chooser through the WebChromeClient. open() builds
 * a new activity each time and replaces the field, so next() and title() read the latest screen.
 * next() pops both started-activity lists so later null checks see only new starts.
 */
package com.velnemex.base.user.web;

import static com.velnemex.TestSupport.clickInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.velnemex.TestSupport;
import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.user.login.WannooLoginActivity;
import com.velnemex.base.user.share.WannooShareExtra;
import com.velnemex.base.user.upload.WannooUploadActivity;
import com.velnemex.base.user.upload.WannooUploadMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Web page: a URL or an XML body, the share button, route links opening native screens, and the
 * page's file chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private WebActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private ShadowWebView open(ExtraWeb extra) {
        // WebActivity reads its whole configuration from this one extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("wannooData", extra);
        activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The cast reaches the custom WebView so shadowOf can return its ShadowWebView.
        return shadowOf((WebViewWannoo) activity.findViewById(R.id.wannoo_web_web));
    }

    /** The next activity started (for a result or not), taken off both of Robolectric's lists. */
    private ShadowActivity.IntentForResult next() {
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        return next;
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.wannoo_title_text)).getText().toString();
    }

    @Test
    public void urlAndXmlLoad() {
        ExtraWeb url = new ExtraWeb();
        url.setUrl("www.example.com/news?id=3");
        url.setTitle("活动");
        ShadowWebView web = open(url);
        assertEquals("http://www.example.com/news?id=3", web.getLastLoadedUrl());
        assertEquals("活动", title());
        // With no share data, the title bar's more button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.wannoo_title_more).getVisibility());

        ExtraWeb xml = new ExtraWeb();
        xml.setXml("<p>公告</p>");
        web = open(xml);
        // An XML body is loaded as text/html data instead of a URL.
        assertEquals("<p>公告</p>", web.getLastLoadData().data);
        assertEquals("text/html", web.getLastLoadData().mimeType);
    }

    @Test
    public void shareButtonSharesOrAsksToLogIn() {
        ExtraWeb extra = new ExtraWeb();
        extra.setUrl("http://www.example.com/share");
        WannooShareExtra share = new WannooShareExtra();
        share.setShareTitle("邀请好友");
        share.setShareDesc("一起来");
        share.setShareUrl("http://www.example.com/invite?u=1");
        extra.setShare(share);
        open(extra);
        // This extra has no title, so the title comes from the share title; the second open sets
        // one, and it wins.
        assertEquals("邀请好友", title());

        activity.findViewById(R.id.wannoo_title_more).performClick();
        Intent chooser = next().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the share title, description and URL, one per line.
        assertEquals("邀请好友\n一起来\nhttp://www.example.com/invite?u=1", send.getStringExtra(Intent.EXTRA_TEXT));

        // 分享链接为 "-1"：需要先登录
        share.setShareUrl("-1");
        // The same extra and share object are reused, so the new screen sees the "-1" share URL.
        extra.setTitle("推广");
        open(extra);
        assertEquals("推广", title());
        activity.findViewById(R.id.wannoo_title_more).performClick();
        // Nothing starts on the first tap; a confirm dialog comes first.
        assertNull(next());
        clickInDialog("确定");
        ShadowActivity.IntentForResult login = next();
        assertEquals(WannooLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // After confirming, login is opened for a result with request code 300.
        assertEquals(300, login.requestCode);
    }

    @Test
    public void routeLinkOpensNativeScreenAndOthersStayInPage() {
        ExtraWeb extra = new ExtraWeb();
        extra.setUrl("http://www.example.com/");
        ShadowWebView web = open(extra);
        WebViewWannoo view = (WebViewWannoo) activity.findViewById(R.id.wannoo_web_web);

        // For a route link the client returns true and opens the native screen mapped to the name
        // goods. The part after the hyphen arrives as GoodsID "12", without the query.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, WebRoute.ROUTE_BASE + "goods-12?from=web"));
        ShadowActivity.IntentForResult next = next();
        assertEquals(WebIdentifyName.goods.getName(), next.intent.getComponent().getClassName());
        assertEquals("12", next.intent.getStringExtra("GoodsID"));
        // Route screens are opened for a result with request code 299.
        assertEquals(299, next.requestCode);

        // An ordinary link returns false, so the WebView loads it itself and nothing starts.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(view, "http://www.example.com/page2"));
        assertNull(next());
    }

    @Test
    public void fileChooserHandsThePickedImageToThePage() {
        ExtraWeb extra = new ExtraWeb();
        extra.setUrl("http://www.example.com/form");
        ShadowWebView web = open(extra);
        final List<Uri[]> received = new ArrayList<>();
        // The WebView and params are passed as null; the callback only records what the page would
        // receive.
        web.getWebChromeClient().onShowFileChooser(null, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received.add(value);
            }
        }, null);

        ShadowActivity.IntentForResult upload = next();
        assertEquals(WannooUploadActivity.class.getName(), upload.intent.getComponent().getClassName());
        // The upload mode is passed as the enum ordinal under "uploadMode", with WEB selected.
        assertEquals(WannooUploadMode.WEB.ordinal(), upload.intent.getIntExtra("uploadMode", -1));

        // 上传界面（WEB 方式）带回图片路径
        shadowOf(activity).receiveResult(upload.intent, 523,
                new Intent().putExtra("wannooData", Uri.parse("/data/pic/1.jpg")));
        assertEquals(1, received.size());
        assertEquals("file:///data/pic/1.jpg", received.get(0)[0].toString());
    }
}
