/*
 * Exercises the shopping cart against the server that TestSupport.startServer starts, logged in by
 * setUp. It covers row selection and the running total, select-all, checkout to
 * OrderConfirmActivity with the chosen cart ids, and paging with a failed page and retry. Totals
 * are read back as the currency prefix followed by the amount.
 */
package com.velnemex.mall;

import static com.velnemex.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Checkable;

import com.velnemex.TestSupport;
import com.velnemex.base.BaseApplication;
import com.velnemex.mall.UI.OrderConfirmActivity;
import com.velnemex.mall.UI.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * The currency prefix is taken from BaseApplication so the expected strings follow whatever
     * symbol the app uses.
     */
    private static final String C = BaseApplication.CURRENCY;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login();
    }

    @Test
    public void rowsTotalSelectAllCheckoutAndNextPage() {
        ShoppingCartActivity cart = start(ShoppingCartActivity.class, intent(ShoppingCartActivity.class));
        RecyclerView list = cart.findViewById(R.id.buy9580_goods_array);
        assertEquals(10, size(list));
        assertEquals("纯棉四件套", text(row(list, 0), R.id.buy9580_name));
        assertEquals("X2", text(row(list, 1), R.id.buy9580_quantity));

        // 9.90 × 1 + 83.90 × 2, then row 0 off again
        click(row(list, 0));
        click(row(list, 1));
        assertEquals(C + "177.70", text(cart, R.id.buy9580_all_price));
        click(row(list, 0));
        // Unticking row 0 takes its 9.90 off: 177.70 − 9.90 = 167.80.
        assertEquals(C + "167.80", text(cart, R.id.buy9580_all_price));
        assertTrue(((Checkable) row(list, 1).findViewById(R.id.buy9580_sel)).isChecked());
        assertFalse(((Checkable) row(list, 0).findViewById(R.id.buy9580_sel)).isChecked());

        click(cart, R.id.buy9580_take);
        Intent confirm = started(cart);
        assertEquals(OrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // Selected cart ids are joined with a trailing comma, so one selected row with id 2 gives
        // "2,".
        assertEquals("2,", confirm.getStringExtra("cart_ids"));

        click(cart, R.id.buy9580_layout_sel_all);
        assertEquals("取消全选", text(cart, R.id.buy9580_text_sel_all));
        assertTrue(((Checkable) cart.findViewById(R.id.buy9580_radio_sel_all)).isChecked());
        // The amount is compared as a number, only after stripping the prefix, to stay clear of
        // the digits of the formatted string.
        assertEquals(1766.10, Double.parseDouble(text(cart, R.id.buy9580_all_price).substring(C.length())), 0.001);
        click(cart, R.id.buy9580_take);
        // A set compare ignores order, and String.split drops the trailing empty piece left by the
        // final comma.
        assertEquals(new HashSet<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10")),
                new HashSet<>(Arrays.asList(started(cart).getStringExtra("cart_ids").split(","))));

        click(cart, R.id.buy9580_layout_sel_all);
        assertEquals("全选", text(cart, R.id.buy9580_text_sel_all));
        // After deselecting all, the total shows "0.0", one decimal rather than two.
        assertEquals(C + "0.0", text(cart, R.id.buy9580_all_price));
        assertFalse(((Checkable) row(list, 1).findViewById(R.id.buy9580_sel)).isChecked());

        loadMoreFailing(list);                                         // 第 2 页失败
        // After the failed page, row 10 is the retry row, and clicking it lets the next loadMore
        // fetch page 2 again.
        click(row(list, 10));                                          // 点击重试
        loadMore(list);
        // Page 2 holds only two items, so the list ends at 12.
        assertEquals(12, size(list));
        assertEquals("茶叶", text(row(list, 11), R.id.buy9580_name));
    }
}
