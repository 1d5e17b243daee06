/*
 * Checks the card profit and refuel profit screens under Robolectric, with TestSupport.startServer
 * before each test. The tests cover the head numbers, a table read cell by cell, the bottom
 * button, pull-to-reload and the login that refuel needs. table lets frames run and then takes the
 * first child of the center layout, so it is called again after a reload in case the view was
 * replaced. cells joins one row's TextViews with a | after each cell.
 */
package com.velnemex.mine;

import static com.velnemex.TestSupport.answer;
import static com.velnemex.TestSupport.clickInDialog;
import static com.velnemex.TestSupport.dialogMessage;
import static com.velnemex.TestSupport.intent;
import static com.velnemex.TestSupport.row;
import static com.velnemex.TestSupport.start;
import static com.velnemex.TestSupport.started;
import static com.velnemex.TestSupport.startedForResult;
import static com.velnemex.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.TestSupport;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.mine.activity.generalize.MineGeneralizeCardActivity;
import com.velnemex.mine.activity.generalize.MineGeneralizeRefuelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Card profit and refuel profit screens (table, head numbers, bottom button) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineGeneralizeProfitTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private static RecyclerView table(Activity activity) {
        MineViews.frame();
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.wannoo_mine_generalize_center_layout)).getChildAt(0);
    }

    private static String cells(RecyclerView table, int position) {
        ViewGroup row = (ViewGroup) row(table, position);
        StringBuilder out = new StringBuilder();
        // A header row with three levels gives 会员等级|普通会员|VIP会员|合伙人|, including the final |.
        for (int i = 0; i < row.getChildCount(); i++) out.append(((TextView) row.getChildAt(i)).getText()).append('|');
        return out.toString();
    }

    /**
     * Sends a down, move and up at x 50, dragging from y 5 through 200 to 300 over 100 ms; the
     * tests expect this gesture to start a reload.
     */
    private static void pull(RecyclerView view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300, 0));
    }

    @Test
    public void cardProfitShowsNumbersTableAndButtonAndPullingReloadsTheSameTable() {
        TestSupport.login();
        Activity activity = start(MineGeneralizeCardActivity.class, intent(MineGeneralizeCardActivity.class));
        assertEquals("1280.00", text(activity, R.id.wannoo_mine_generalize_card_top_text0));
        assertEquals("2", text(activity, R.id.wannoo_mine_generalize_card_top_text2));

        RecyclerView table = table(activity);
        // The table has one header row plus three data rows.
        assertEquals(1 + 3, table.getAdapter().getItemCount());
        assertEquals("会员等级|普通会员|VIP会员|合伙人|", cells(table, 0));
        assertEquals("激活奖励|10元|20元|30元|", cells(table, 2));

        activity.findViewById(R.id.wannoo_mine_generalize_card_btn).performClick();
        Intent web = started(activity);
        assertEquals("https://h5.example/card/apply", ((ExtraWeb) web.getParcelableExtra("wannooData")).getUrl());

        ((TextView) activity.findViewById(R.id.wannoo_mine_generalize_card_top_text0)).setText("");
        // Top text0 is blanked first, so seeing 1280.00 again proves that the pull reloaded the
        // head numbers.
        pull(table);
        TestSupport.awaitHttp();
        assertEquals("1280.00", text(activity, R.id.wannoo_mine_generalize_card_top_text0));
        assertEquals(1 + 3, table(activity).getAdapter().getItemCount());
        assertEquals("会员等级|普通会员|VIP会员|合伙人|", cells(table, 0));
    }

    @Test
    public void refuelProfitNeedsLoginThenShowsTableAndIntroLines() {
        Activity activity = start(MineGeneralizeRefuelActivity.class, intent(MineGeneralizeRefuelActivity.class));
        // Without a login the refuel screen shows 请先登录 (please log in), and its OK button starts
        // the login screen for a result under 300.
        assertEquals("请先登录", dialogMessage());
        clickInDialog("确定");
        Intent login = startedForResult(activity, 300);

        TestSupport.login(TestSupport.PHONE_UNVERIFIED);
        // Logging in with the unverified phone and answering with 5231 loads the screen, which
        // shows 0 and a table with only two levels.
        answer(activity, login, 5231);
        assertEquals("0", text(activity, R.id.wannoo_mine_generalize_card_top_text0));
        assertEquals("会员等级|普通会员|VIP会员|", cells(table(activity), 0));
        assertEquals("加气返佣|0.3%|0.6%|", cells(table(activity), 2));
        LinearLayout intro = (LinearLayout) activity.findViewById(R.id.wannoo_mine_generalize_refuel_center_text);
        // The intro is built from one TextView per line, three in all.
        assertEquals(3, intro.getChildCount());
        assertEquals("2. 返佣按会员等级计算，次日到账；", ((TextView) intro.getChildAt(1)).getText().toString());
    }
}
