/*
 * Drives the mall home list from end to end against the server that TestSupport.startServer
 * starts. The tests cover the head row, the nine blocks, and the goods pages arriving in sizes 10,
 * 10 and 4. Each test hosts a fresh IndexFragment in setUp. It then reads rows through row(),
 * which can itself trigger the next page, and reads started screens through next(). Row counts
 * follow from the layout of 1 head + 9 blocks + 1 foot title + goods + 1 "more" row, so 22, 32 and
 * 36 match 10, 20 and 24 goods.
 */
package com.velnemex.index;

import static com.velnemex.TestSupport.click;
import static com.velnemex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.velnemex.TestSupport;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.index.adapter.index.AdapterIndex;
import com.velnemex.index.info.InfoIndex;
import com.velnemex.mall.UI.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Mall home (IndexFragment) through the server stand-in: 9 blocks, the mall's 24 goods (pages of 10, 10, 4).
 * Rows: 0 head, 1..9 blocks, 10 foot title, goods from 11, "more" last.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    /**
     * Both target screens are compared by class name string, as the intent's component holds them.
     */
    private static final String GOODS = "com.velnemex.mall.UI.GoodsDetailActivity";
    private static final String MORE = "com.velnemex.mall.UI.RrgGoodMoreActivity";

    private AppCompatActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.startServer();
        activity = TestSupport.host(new IndexFragment());
        list = (RecyclerView) activity.findViewById(R.id.wannoo_index_recycler);
    }

    /** Lays the list out with position in view (which may ask for the next page) and gives that row. */
    private View row(int position) {
        return TestSupport.row(list, position);
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    private void scrollToEnd() {
        TestSupport.loadMore(list);
    }

    /**
     * Callers rely on this returning null when a click started nothing, as in the disabled and
     * empty-slot checks.
     */
    private Intent next() {
        return TestSupport.started(activity);
    }

    private static void assertStarted(Intent intent, String className, String key, String value) {
        assertEquals(className, intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    /**
     * The "more" row is always the last adapter position, and calling this scrolls it into view.
     */
    private String more() {
        return text(row(count() - 1), R.id.wannoo_list_more);
    }

    @Test
    public void showsHeadBlocksInOrderAndPagesGoods() {
        // A one-slot array lets the anonymous observer record the start of the last inserted
        // range. Its value stays 0 if only a full data change is notified.
        final int[] inserted = new int[1];
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
            }
        });
        View head = row(0);
        assertEquals(View.VISIBLE, head.findViewById(R.id.wannoo_list_index_head_banner).getVisibility());
        assertEquals("数码家电", text(head, R.id.wannoo_list_index_head_item0_name));
        assertEquals("敬请期待", text(head, R.id.wannoo_list_index_head_item3_name));

        int[] titleIds = {R.id.wannoo_list_index_body1_title, R.id.wannoo_list_index_body2_title,
                R.id.wannoo_list_index_body3_title, R.id.wannoo_list_index_body4_title,
                R.id.wannoo_list_index_body5_title, R.id.wannoo_list_index_body6_title,
                R.id.wannoo_list_index_body7_title, R.id.wannoo_list_index_body8_title,
                R.id.wannoo_list_index_body9_title};
        String[] titles = {"品牌特卖", "今日推荐", "专题活动", "精品好货", "新品首发", "限时折扣", "热卖榜单",
                "居家生活", "数码潮品"};
        for (int i = 0; i < 9; i++) {
            assertEquals(titles[i], text(row(i + 1), titleIds[i]));
        }
        assertEquals("科技改变生活", text(row(9), R.id.wannoo_list_index_body9_subtitle));
        assertEquals("蓝牙耳机", text(row(2), R.id.wannoo_list_index_body2_name00));
        assertEquals("为你推荐", text(row(10), R.id.wannoo_list_index_body1_title));

        View foot = row(11);
        assertEquals("纯棉四件套", text(foot, R.id.wannoo_list_index_foot_name));
        assertEquals(View.VISIBLE, foot.findViewById(R.id.wannoo_list_index_foot_money).getVisibility());
        // 1 head + 9 blocks + 1 title + 10 goods + 1 more = 22.
        assertEquals(22, count());
        // the "more" row comes into view: page 2 is asked for and "more" shows loading meanwhile
        assertEquals("点击加载更多", more());
        assertEquals("加载中…", more());
        TestSupport.awaitHttp();
        assertEquals(32, count());
        // Page 2's ten goods are inserted from position 21, right after goods 11..20. The non-zero
        // value proves a range insert was notified rather than a full refresh.
        assertEquals(21, inserted[0]);
        assertEquals("衣架", text(row(21), R.id.wannoo_list_index_foot_name));

        // Page 3 holds 4 goods, so the count goes from 32 to 36 and the "more" row switches to its
        // end text.
        scrollToEnd();
        assertEquals(36, count());
        assertEquals("茶叶", text(row(33), R.id.wannoo_list_index_foot_name));
        assertEquals("没有更多了", more());
        // Once the last short page has arrived, scrolling to the end again asks for nothing and
        // the count stays 36.
        scrollToEnd();
        assertEquals(36, count());
        // goods rows reused at other positions: odd ones have the 1 px left margin, even ones none
        for (int p = 34; p >= 11; p--) {
            assertEquals(p % 2, ((RecyclerView.LayoutParams) row(p).getLayoutParams()).leftMargin);
        }
    }

    @Test
    public void clicksOpenGoodsWebAndGoodsMore() {
        View head = row(0);
        ((ViewGroup) head.findViewById(R.id.wannoo_list_index_head_banner)).getChildAt(0).performClick();
        assertStarted(next(), GOODS, "GoodsID", "113");

        click(head, R.id.wannoo_list_index_head_item0);
        Intent cate = next();
        // A category nav item passes its category id as "cate" and its name as "title".
        assertStarted(cate, MORE, "cate", "2");
        assertEquals("数码家电", cate.getStringExtra("title"));

        click(head, R.id.wannoo_list_index_head_item2);
        Intent web = next();
        // A web-linked nav item opens a screen whose URL travels inside an ExtraWeb parcelable
        // under "wannooData".
        assertEquals("https://h5.example/mall/credit", ((ExtraWeb) web.getParcelableExtra("wannooData")).getUrl());

        click(row(2), R.id.wannoo_list_index_body2_layout01);
        assertStarted(next(), GOODS, "GoodsID", "115");

        click(row(1), R.id.wannoo_list_index_body1_more);
        Intent hot = next();
        assertEquals(MORE, hot.getComponent().getClassName());
        // The "more" button of block 1 opens the grid with no category filter, so "cate" is
        // absent.
        assertNull(hot.getStringExtra("cate"));

        // Row 12 is the second goods item, since the goods start at 11.
        row(12).performClick();
        Intent goods = next();
        assertStarted(goods, GOODS, "GoodsID", "102");
        // the goods screen shows the goods that was tapped
        assertEquals("记忆棉枕头", text(TestSupport.start(GoodsDetailActivity.class, goods), R.id.goods_detail_name));
    }

    @Test
    public void buttonAndBlockLinkBranches() {
        View head = row(0);
        click(head, R.id.wannoo_list_index_head_item1);
        Intent activityMore = next();
        // An activity nav item passes "activity_id" instead of "cate", with the activity name as
        // title.
        assertStarted(activityMore, MORE, "activity_id", "21");
        assertEquals("限时活动", activityMore.getStringExtra("title"));

        // type 4: shown, disabled, and a click opens nothing
        assertFalse(head.findViewById(R.id.wannoo_list_index_head_item3).isEnabled());
        click(head, R.id.wannoo_list_index_head_item3);
        assertNull(next());

        // link_type 2: a web link, or a route link that opens the goods screen natively
        click(row(3), R.id.wannoo_list_index_body3_image10);
        assertEquals("https://h5.example/mall/member", ((ExtraWeb) next().getParcelableExtra("wannooData")).getUrl());
        View body7 = row(7);
        // The route-link slot in block 7 hides its price view entirely.
        assertEquals(View.GONE, body7.findViewById(R.id.wannoo_list_index_body7_money12).getVisibility());
        click(body7, R.id.wannoo_list_index_body7_layout12);
        assertStarted(next(), GOODS, "GoodsID", "118");

        // block 9 has three items: slot 4 stays empty and its click opens nothing
        View body9 = row(9);
        // The empty fourth slot of block 9 is INVISIBLE rather than GONE, so it keeps its place in
        // the grid.
        assertEquals(View.INVISIBLE, body9.findViewById(R.id.wannoo_list_index_body9_image21).getVisibility());
        click(body9, R.id.wannoo_list_index_body9_layout21);
        assertNull(next());

        // the banner moves on by itself; page 2 is a web link
        ViewGroup banner = (ViewGroup) row(0).findViewById(R.id.wannoo_list_index_head_banner);
        // Advancing the main looper by five seconds lets the banner's own timer move on. The click
        // on child 0 then relies on child 0 being the page now on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        banner.getChildAt(0).performClick();
        assertEquals("https://h5.example/mall/vip", ((ExtraWeb) next().getParcelableExtra("wannooData")).getUrl());

        // the same holder bound to a block of five shows slot 4 again
        ((AdapterIndex) list.getAdapter()).setData(new Gson().fromJson(
                "{swipes:[],nav:[],blocks:[{block_id:1009,content:[{},{},{},{},{}]}]}", InfoIndex.class));
        // Both image and name of slot 4 must be set back to VISIBLE on rebind, or a holder last
        // bound to a three-item block would keep them hidden.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.wannoo_list_index_body9_image21).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.wannoo_list_index_body9_name21).getVisibility());
    }

    @Test
    public void failedPageShowsErrorAndMoreRowRetries() {
        // The failed page 2 adds nothing, so the count stays at page 1's 22 and only the "more"
        // text changes.
        TestSupport.loadMoreFailing(list);
        assertEquals(22, count());
        assertEquals("加载失败，点击重试", more());

        // Clicking the "more" row retries the same page 2, giving 32 rows with goods 11 at row 21
        // again.
        click(row(count() - 1), R.id.wannoo_list_more);
        assertEquals(32, count());
        assertEquals("衣架", text(row(21), R.id.wannoo_list_index_foot_name));
        click(row(count() - 1), R.id.wannoo_list_more);                // 第 3 页加载中再点：不重复加载
        // 36 is 32 + 4, the page-3 goods added exactly once despite the second click.
        assertEquals(36, count());
    }

    @Test
    public void pullToRefreshReloadsFromPageOne() {
        scrollToEnd();
        // One scroll to the end loads only page 2 here.
        assertEquals(32, count());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.wannoo_index_swipe);
        TestSupport.refresh(swipe);
        // The spinner is already off before the response arrives, so the list relies on its own
        // reload rather than the swipe indicator.
        assertFalse(swipe.isRefreshing());
        TestSupport.awaitHttp();
        // The refresh replaces all goods with page 1, back to 22 rows, rather than appending to
        // the 32.
        assertEquals(22, count());
        assertEquals("纯棉四件套", text(row(11), R.id.wannoo_list_index_foot_name));

        // Paging restarts after a refresh, so the next scroll asks for page 2 again rather than
        // page 3.
        scrollToEnd();
        assertEquals(32, count());
        assertEquals("衣架", text(row(21), R.id.wannoo_list_index_foot_name));
    }
}
