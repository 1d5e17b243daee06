/*
 * Tests the promotion list that MainActivity shows when started with wannooData 2, under
 * Robolectric, with TestSupport.startServer before each test. start opens MainActivity and keeps
 * its recycler. The adapter holds one head row, then the items, then one trailing row whose text
 * more() reads. The tests cover paging and the end text, the screens started from rows, share,
 * banner and head buttons, share data that depends on login, a refresh racing a page load, and
 * retrying a failed page.
 */
package com.velnemex.mine;

import static com.velnemex.TestSupport.answer;
import static com.velnemex.TestSupport.click;
import static com.velnemex.TestSupport.dialogMessage;
import static com.velnemex.TestSupport.intent;
import static com.velnemex.TestSupport.loadMore;
import static com.velnemex.TestSupport.row;
import static com.velnemex.TestSupport.started;
import static com.velnemex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.OkGo;
import com.velnemex.TestSupport;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.user.MainActivity;
import com.velnemex.base.user.login.WannooLoginActivity;
import com.velnemex.base.user.web.WebActivity;
import com.velnemex.mine.activity.generalize.MineGeneralizeDatabaseActivity;
import com.velnemex.mine.activity.generalize.MineGeneralizeQrcodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Promotion list (MineGeneralizeFragment, tab 2 of MainActivity) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineGeneralizeFragmentTest {

    private Activity activity;
    private RecyclerView recycler;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private void start() {
        activity = TestSupport.start(MainActivity.class, intent(MainActivity.class).putExtra("wannooData", 2));
        recycler = (RecyclerView) activity.findViewById(R.id.wannoo_mine_generalize_recycler);
    }

    /**
     * The last adapter row is the trailing load-more row, and its wannoo_list_more text shows the
     * paging state.
     */
    private String more() {
        return text(row(recycler, count() - 1), R.id.wannoo_list_more);
    }

    private int count() {
        return recycler.getAdapter().getItemCount();
    }

    /**
     * Checks that the next started screen is WebActivity and returns the ExtraWeb it carries under
     * wannooData, which holds the url and the share data.
     */
    private ExtraWeb nextWeb() {
        Intent intent = started(activity);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("wannooData");
    }

    @Test
    public void pagesAppendOnScrollAndRowsBannerAndHeadOpenTheirScreens() {
        TestSupport.login();
        start();
        // Pages hold 10 items, so the counts go 10, 20, then 23 once the last 3 arrive, after
        // which the trailing row reads 没有更多了 (no more).
        assertEquals(1 + 10 + 1, count());
        loadMore(recycler);
        assertEquals(1 + 20 + 1, count());
        loadMore(recycler);
        assertEquals(1 + 23 + 1, count());
        assertEquals("没有更多了", more());

        // Row 2 is the second item, because row 0 is the head; when logged in, its share url
        // carries a ?code= part.
        row(recycler, 2).performClick();
        ExtraWeb web = nextWeb();
        assertEquals("https://h5.example/promotion/2", web.getUrl());
        assertTrue(web.getShare().getShareUrl().startsWith("https://h5.example/promotion/2?code="));

        row(recycler, 2).findViewById(R.id.wannoo_mine_generalize_item_share).performClick();
        // Share starts an intent that wraps the send intent in EXTRA_INTENT, and that send text
        // ends with the same share url.
        Intent send = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(web.getShare().getShareUrl()));

        View head = row(recycler, 0);
        ((ViewGroup) head.findViewById(R.id.wannoo_mine_generalize_head_banner)).getChildAt(1).performClick();
        assertEquals("https://h5.example/promotion/banner2", nextWeb().getUrl());
        head.findViewById(R.id.wannoo_mine_generalize_head_item3).performClick();
        assertEquals(MineGeneralizeDatabaseActivity.class.getName(),
                started(activity).getComponent().getClassName());
        // Head item3 opens the database screen and item1 opens the poster screen with wannooData
        // 1.
        head.findViewById(R.id.wannoo_mine_generalize_head_item1).performClick();
        Intent qrcode = started(activity);
        assertEquals(MineGeneralizeQrcodeActivity.class.getName(), qrcode.getComponent().getClassName());
        assertEquals(1, qrcode.getIntExtra("wannooData", -1));
    }

    @Test
    public void loggedOutShareAsksForLoginAndALoginResultReloadsWithShareData() {
        start();
        row(recycler, 1).findViewById(R.id.wannoo_mine_generalize_item_share).performClick();
        // While logged out, share asks for a login in a dialog, and a row tap still opens the page
        // but with share url -1.
        assertEquals("该功能需要登录后才能使用！", dialogMessage());
        row(recycler, 1).performClick();
        assertEquals("-1", nextWeb().getShare().getShareUrl());

        row(recycler, 0).findViewById(R.id.wannoo_mine_generalize_head_item0).performClick();
        // Head item0 starts the login screen for a result while logged out.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WannooLoginActivity.class.getName(), login.intent.getComponent().getClassName());

        TestSupport.login();
        // Logging in and then answering the login request with 5231 reloads the list, so rows now
        // carry a code and item0 opens its screen with wannooData 0.
        answer(activity, login.intent, 5231);
        row(recycler, 1).performClick();
        assertTrue(nextWeb().getShare().getShareUrl().contains("?code="));
        row(recycler, 0).findViewById(R.id.wannoo_mine_generalize_head_item0).performClick();
        assertEquals(0, started(activity).getIntExtra("wannooData", -1));
    }

    @Test
    public void scrollingWhileARefreshIsPendingGivesPageOneThenPageTwo() throws Exception {
        start();
        TestSupport.refresh((SwipeRefreshLayout) activity.findViewById(R.id.wannoo_mine_generalize_swipe));
        // page 1's answer waits on the main thread while page 2 is asked for
        while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) Thread.sleep(10);
        // Binding row 11, the trailing row, asks for page 2 while the refresh's page 1 answer is
        // still pending; the list must end as page 1 followed by page 2, with 20 items and 信用贷款 as
        // the first item of page 2.
        row(recycler, 11);
        TestSupport.awaitHttp();
        assertEquals(1 + 20 + 1, count());
        assertEquals("信用贷款", text(row(recycler, 11), R.id.wannoo_mine_generalize_item_title));
    }

    @Test
    public void aFailedPageShowsErrorInTheMoreRowAndTappingItRetriesThatPage() {
        start();
        TestSupport.loadMoreFailing(recycler);
        // A failing page 2 shows the network error as a toast, turns the trailing row into
        // 加载失败，点击重试 (failed, tap to retry) and keeps the 10 items.
        assertEquals("网络连接失败[-1]", ShadowToast.getTextOfLatestToast());
        assertEquals("加载失败，点击重试", more());
        assertEquals(1 + 10 + 1, count());

        // Tapping that row's text asks for page 2 again, which brings the count to 20 items.
        click(row(recycler, 11), R.id.wannoo_list_more);
        assertEquals(1 + 20 + 1, count());
        assertEquals("信用贷款", text(row(recycler, 11), R.id.wannoo_mine_generalize_item_title));
    }
}
