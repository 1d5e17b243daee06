/*
 * Tests OrderListIndexActivity, a tabbed order list, under Robolectric, with
 * TestSupport.startServer and a login before each test. open starts the screen with a Position
 * extra and stores the screen and its order RecyclerView in fields. The helpers tab, order and
 * press use those fields, so open must run before any of them. The tests cover which tab a
 * Position selects, paging with a failed page and a retry, the row buttons for each status, and
 * the list reloading after a cancel, a confirmed receipt or a delete, including a cancel made on
 * the detail screen.
 */
package com.velnemex.mall;

import static com.velnemex.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.velnemex.TestSupport;
import com.velnemex.mall.UI.OrderCancelDialog;
import com.velnemex.mall.UI.OrderExpressActivity;
import com.velnemex.mall.UI.OrderInfoActivity;
import com.velnemex.mall.UI.OrderListIndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    private OrderListIndexActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login();
    }

    private void open(int position) {
        screen = start(OrderListIndexActivity.class, intent(OrderListIndexActivity.class).putExtra("Position", position));
        list = screen.findViewById(R.id.recycler_order_list);
    }

    /**
     * Selecting a tab starts a load, and awaitHttp is called so that the caller reads the rows
     * only after that load.
     */
    private void tab(int index) {
        ((TabLayout) screen.findViewById(R.id.tab_schedule)).getTabAt(index).select();
        TestSupport.awaitHttp();
    }

    /**
     * Strips the 订单编号： (order number) label from a row, so 订单编号：MO201905130013 gives
     * MO201905130013.
     */
    private String order(int position) {
        return text(row(list, position), R.id.text_order).replace("订单编号：", "");
    }

    /**
     * Clicks a single button inside the row, not the row itself.
     */
    private void press(int position, int button) {
        click(row(list, position).findViewById(button));
    }

    @Test
    public void tabFromPositionSwitchAndLoadMore() {
        open(3);                                                       // 第 5 个标签 待评价 = 状态 5
        // Position 3 is expected to select tab index 4, one past the extra, which is also why
        // open(-1) in a later test lands on tab 0.
        assertEquals(4, ((TabLayout) screen.findViewById(R.id.tab_schedule)).getSelectedTabPosition());
        assertEquals(3, size(list));
        assertEquals("已完成", text(row(list, 0), R.id.text_order_status));
        assertEquals("评价订单", text(row(list, 0), R.id.text_status_one_btn));

        // Tab 0 lists every order, newest first, ten per page.
        tab(0);
        assertEquals(10, size(list));
        assertEquals("MO201905130013", order(0));
        loadMoreFailing(list);                                         // 第 2 页失败
        click(row(list, 10));                                          // 点击重试
        // After the retry, the second page brings the last three orders (10 + 3 = 13), ending with
        // the oldest, MO201905010001.
        loadMore(list);
        assertEquals(13, size(list));
        assertEquals("MO201905010001", order(12));

        // Tapping a goods row nested inside an order opens the detail screen with the order id as
        // a string and the status as an int; order 13 has status 5.
        click(row((RecyclerView) row(list, 0).findViewById(R.id.recycler_goods_array), 0));
        Intent info = started(screen);
        assertEquals(OrderInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("13", info.getStringExtra("OrderId"));
        assertEquals(5, info.getIntExtra("OrderStatus", 0));
    }

    @Test
    public void unpaidPayAndCancel() {
        open(0);
        assertEquals("付款", text(row(list, 0), R.id.text_status_one_btn));
        press(0, R.id.text_status_one_btn);
        // Pay is started for a result under 9937 and carries the order number, the amount and the
        // first goods name.
        Intent pay = startedForResult(screen, 9937);
        assertEquals("com.buy9580.pay.UI.Buy9580PayDialog", pay.getComponent().getClassName());
        assertEquals("MO201905100010", pay.getStringExtra("order_sn"));
        assertEquals("144.70", pay.getStringExtra("pay_amount"));
        assertEquals("红枣", pay.getStringExtra("order_name"));

        press(0, R.id.text_status_two_btn);
        Intent cancel = startedForResult(screen, 9937);
        // The dialog is started from the captured intent so its sure button can be clicked;
        // clicking sure finishes the dialog, and the list changes only when the screen gets the
        // 8937 answer.
        OrderCancelDialog dialog = start(OrderCancelDialog.class, cancel);
        click(dialog, R.id.order_cancel_sure);
        assertTrue(dialog.isFinishing());
        answer(screen, cancel, 8937);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, size(list));                                   // 取消成功后刷新
        tab(0);                                                        // 重新进入标签再看
        tab(1);
        // Reselecting the tab still shows two orders, so the cancel changed the server's list and
        // not just the adapter.
        assertEquals(2, size(list));
        assertEquals("MO201905060006", order(0));

        // 在详情页取消，回到列表后刷新
        click(row((RecyclerView) row(list, 0).findViewById(R.id.recycler_goods_array), 0));
        // The detail screen is started from the list's own intent; after the cancel there,
        // answering the list's request with 0 is enough to refresh it down to one order.
        Intent info = started(screen);
        OrderInfoActivity detail = start(OrderInfoActivity.class, info);
        click(detail, R.id.text_status2);
        answer(detail, next(detail, 9937, OrderCancelDialog.class), 8937);
        answer(screen, info, 0);
        assertEquals(1, size(list));
    }

    @Test
    public void shippingAndReceivingButtons() {
        open(1);
        // The first tap on the remind button gives a toast (seller urged to ship); a second tap
        // gives a dialog (seller already reminded, please wait).
        press(0, R.id.text_status_one_btn);
        assertEquals("已经催促卖家发货了...", ShadowToast.getTextOfLatestToast());
        press(0, R.id.text_status_one_btn);
        assertEquals("已经提醒过卖家了，请耐心等待", dialogMessage());
        press(0, R.id.text_status_two_btn);
        // The second button starts the refund screen, named by a string, with order id 11 under
        // order_id.
        Intent refund = started(screen);
        assertEquals("com.buy9580.mallcenter.UI.Buy9580RefundApplyActivity", refund.getComponent().getClassName());
        assertEquals("11", refund.getStringExtra("order_id"));

        tab(3);
        press(0, R.id.text_status_two_btn);
        // In tab 3 the second button starts OrderExpressActivity, and that screen, started from
        // the intent, shows the courier and waybill number loaded for the order.
        Intent express = started(screen);
        assertEquals(OrderExpressActivity.class.getName(), express.getComponent().getClassName());
        OrderExpressActivity track = start(OrderExpressActivity.class, express);
        assertEquals("顺丰速运  运单号：SF1000000012", text(track, R.id.express_company));
        press(0, R.id.text_status_one_btn);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // Confirming receipt removes the first order from the tab, leaving two, with
        // MO201905080008 now on top.
        assertEquals(2, size(list));
        assertEquals("MO201905080008", order(0));
    }

    @Test
    public void closedOrderDeletesAndUnshippedHasNoTracking() {
        open(-1);
        loadMore(list);                                                // 删除后从第 1 页重载
        assertEquals("MO201905050005", order(8));                      // 已取消
        assertEquals("删除订单", text(row(list, 8), R.id.text_status_one_btn));
        press(8, R.id.text_status_one_btn);
        assertEquals("订单删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("MO201905040004", order(8));
        // The delete shrinks the 13 loaded rows back to page 1's 10, and the next older order,
        // MO201905040004, moves up into row 8.
        assertEquals(10, size(list));

        // Order 2 has not shipped, so tracking shows a "not shipped yet" dialog and leaves the
        // courier text empty.
        OrderExpressActivity track = start(OrderExpressActivity.class, intent(OrderExpressActivity.class).putExtra("OrderId", "2"));
        assertEquals("订单尚未发货", dialogMessage());
        assertEquals("", text(track, R.id.express_company));
    }
}
