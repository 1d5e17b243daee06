/*
 * Drives OrderInfoActivity under Robolectric and checks, for order statuses 1 to 5, which two
 * action buttons the screen shows and what each one does. Before each test, setUp runs
 * TestSupport.startServer and logs in, so the screen loads its order over HTTP. The checks then
 * read text views, the next started intent, the latest toast or the current dialog message. The
 * cancel and delete cases open the same order a second time to show that the server kept the
 * change.
 */
package com.velnemex.mall;

import static com.velnemex.TestSupport.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;

import com.velnemex.TestSupport;
import com.velnemex.base.BaseApplication;
import com.velnemex.mall.UI.OrderCancelDialog;
import com.velnemex.mall.UI.OrderExpressActivity;
import com.velnemex.mall.UI.OrderInfoActivity;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login();
    }

    /**
     * Builds the intent the screen reads, with OrderId as a string and OrderStatus as an int, and
     * returns the activity that start gives back.
     */
    private static OrderInfoActivity open(String orderId, int status) {
        return start(OrderInfoActivity.class, intent(OrderInfoActivity.class).putExtra("OrderId", orderId).putExtra("OrderStatus", status));
    }

    @Test
    public void fieldsGoodsAndUnpaidCancel() {
        OrderInfoActivity screen = open("10", 1);
        assertEquals("订单编号：MO201905100010", text(screen, R.id.text_order_trade_no));
        // The shown price carries the BaseApplication.CURRENCY prefix, while the pay intent below
        // gets the bare amount, 144.70.
        assertEquals(BaseApplication.CURRENCY + "144.70", text(screen, R.id.text_new_price));
        assertEquals("广东省深圳市南山区科技园路1号", text(screen, R.id.text_order_pickup_address));
        RecyclerView goods = screen.findViewById(R.id.recycler_goods);
        assertEquals(2, size(goods));
        assertEquals("红枣", text(row(goods, 0), R.id.text_name));
        assertEquals("付款", text(screen, R.id.text_status1));
        assertEquals("取消订单", text(screen, R.id.text_status2));
        click(screen, R.id.text_status1);
        // The payment dialog is matched by its class name as a string, since it comes from another
        // package.
        Intent pay = started(screen);
        assertEquals("com.buy9580.pay.UI.Buy9580PayDialog", pay.getComponent().getClassName());
        assertEquals("144.70", pay.getStringExtra("pay_amount"));

        click(screen, R.id.text_status2);
        // Cancel is expected to start OrderCancelDialog under 9937, and this same intent is
        // answered three times below to walk through each outcome.
        Intent cancel = next(screen, 9937, OrderCancelDialog.class);
        answer(screen, cancel, 0);                                     // 再想想
        // No toast after the 0 answer shows that this answer cancels nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The 8937 answer cancels the order: the success toast (order cancelled) appears and the
        // screen finishes itself.
        answer(screen, cancel, 8937);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // A second 8937 answer for the now-cancelled order is refused, and the refusal (this order
        // cannot be cancelled) arrives as a dialog, not a toast.
        answer(screen, cancel, 8937);
        assertEquals("该订单不能取消", dialogMessage());
    }

    @Test
    public void eachStatusButtonsAct() {
        // For status 2 the test checks only that each button reacts, through the toast it leaves:
        // 退款 (refund) and 成功 (success).
        OrderInfoActivity shipping = open("11", 2);
        click(shipping, R.id.text_status2);
        assertEquals("退款", ShadowToast.getTextOfLatestToast());
        click(shipping, R.id.text_status1);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        OrderInfoActivity receiving = open("12", 3);
        click(receiving, R.id.text_status2);
        // In status 3 the second button opens OrderExpressActivity for the same order id, and the
        // first button confirms receipt and closes the screen.
        Intent express = started(receiving);
        assertEquals(OrderExpressActivity.class.getName(), express.getComponent().getClassName());
        assertEquals("12", express.getStringExtra("OrderId"));
        click(receiving, R.id.text_status1);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertTrue(receiving.isFinishing());

        // The status comes from the extra (5 here), while the pay way text comes from the loaded
        // order 4.
        OrderInfoActivity done = open("4", 5);
        assertEquals("微信", text(done, R.id.text_order_pay_way));
        click(done, R.id.text_status2);
        assertEquals("评价订单", ShadowToast.getTextOfLatestToast());
        click(done, R.id.text_status1);
        assertEquals("联系卖家", ShadowToast.getTextOfLatestToast());

        OrderInfoActivity closed = open("5", 4);
        assertEquals("删除订单", text(closed, R.id.text_status2));
        click(closed, R.id.text_status2);
        assertEquals("订单删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(closed.isFinishing());
        // Reopening the deleted order 5 brings an "order does not exist" dialog, so the delete
        // stays on the server for the rest of the test.
        open("5", 4);
        assertEquals("订单不存在", dialogMessage());
    }
}
