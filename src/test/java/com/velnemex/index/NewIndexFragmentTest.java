/*
 * Drives the project home list against the server that TestSupport.startServer starts, with a
 * fresh NewIndexFragment hosted in setUp. Adapter row 0 is a single container holding three header
 * views, and the pro2 projects follow as rows 1 and on. Clicks are checked through the detail
 * screen's "id" and "type" extras or the search screen's "filterType" extra. The last two tests
 * cover the pull-to-refresh path on success and on failure.
 */
package com.velnemex.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.TestSupport;
import com.velnemex.base.extra.ExtraWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Project home (NewIndexFragment) through the server stand-in. Row 0 holds the headers (banner,
 * pro1 row, filter bar); the pro2 list follows.
 */
@RunWith(RobolectricTestRunner.class)
public class NewIndexFragmentTest {

    /**
     * These screens are checked only by class name string, so a rename there breaks these tests
     * without a compile error.
     */
    private static final String DETAIL = "com.valravio.mall.project.ActivityDetail";
    private static final String SEARCH = "com.valravio.mall.project.ActivityProjectSearch";

    private AppCompatActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.startServer();
        activity = TestSupport.host(new NewIndexFragment());
        list = (RecyclerView) activity.findViewById(R.id.pro_recycler);
    }

    private View row(int position) {
        return TestSupport.row(list, position);
    }

    private void assertDetail(String id, String type) {
        Intent intent = TestSupport.started(activity);
        assertEquals(DETAIL, intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        assertEquals(type, intent.getStringExtra("type"));
    }

    private void assertSearch(String filter) {
        Intent intent = TestSupport.started(activity);
        assertEquals(SEARCH, intent.getComponent().getClassName());
        assertEquals(filter, intent.getStringExtra("filterType"));
    }

    @Test
    public void showsListsAndOpensDetailAndSearch() {
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe)).isRefreshing());
        // One header row plus five projects, with all headers folded into row 0.
        assertEquals(1 + 5, list.getAdapter().getItemCount());
        ViewGroup headers = (ViewGroup) row(0);
        // The three children are the banner, the pro1 section and the filter bar, in that order,
        // which the later getChildAt(1) and getChildAt(2) calls rely on.
        assertEquals(3, headers.getChildCount());

        ((ViewGroup) headers.findViewById(R.id.banner)).getChildAt(0).performClick();
        // Banner page 0 is a project link, so it opens the detail screen with id 13 and type 1.
        assertDetail("13", "1");

        RecyclerView pro1 = (RecyclerView) headers.findViewById(R.id.pro1_recycler);
        assertEquals(4, pro1.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition only returns holders that are already laid out, so this
        // needs the nested pro1 list laid out by row(0) above.
        View item = pro1.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("试玩项目二", ((TextView) item.findViewById(R.id.pro1_title)).getText().toString());
        item.performClick();
        assertDetail("12", "2");
        // The "more" button in header 1 opens the search with "hot", and the one in header 2 with
        // "all". Both share the id project_more, so they are found within each header.
        headers.getChildAt(1).findViewById(R.id.project_more).performClick();
        assertSearch("hot");
        headers.getChildAt(2).findViewById(R.id.project_more).performClick();
        assertSearch("all");

        // Row 2 is the second project, since row 0 holds the headers.
        View pro2 = row(2);
        assertEquals("贷款推荐", ((TextView) pro2.findViewById(R.id.pro2_title)).getText().toString());
        pro2.performClick();
        assertDetail("22", "2");
    }

    @Test
    public void bannerWebLinkAndRefreshReplacesList() {
        ViewGroup banner = (ViewGroup) row(0).findViewById(R.id.banner);
        // Two seconds on the main looper let the banner move to its web-linked page before child 0
        // is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        banner.getChildAt(0).performClick();
        Intent web = TestSupport.started(activity);
        assertEquals("https://h5.example/project/event", ((ExtraWeb) web.getParcelableExtra("wannooData")).getUrl());

        // a refresh builds a new list: still three headers and five projects, not appended
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe);
        TestSupport.refresh(swipe);
        TestSupport.awaitHttp();
        assertFalse(swipe.isRefreshing());
        assertEquals(1 + 5, list.getAdapter().getItemCount());
        // Still three header children after the refresh shows the headers were not added a second
        // time into the same row.
        assertEquals(3, ((ViewGroup) row(0)).getChildCount());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe);
        // serverDown makes the refresh request fail. The spinner must still stop, so the error
        // path clears it as well.
        TestSupport.serverDown(() -> {
            TestSupport.refresh(swipe);
            TestSupport.awaitHttp();
        });
        assertFalse(swipe.isRefreshing());
    }
}
