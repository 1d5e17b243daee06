/*
 * Follows the order confirm screen against the server that TestSupport.startServer starts. It
 * covers opening the screen from a goods screen or from cart ids, quantity changes and the totals
 * they drive, choosing or adding an address through AddressActivity, and buying, which opens the
 * pay dialog. The address screen is reached with request code 9938 and answers with result code
 * 8933, and answer() delivers that result back. Placed orders are then checked in the order list
 * and the cart.
 */
package com.velnemex.mall;

import static com.velnemex.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velnemex.TestSupport;
import com.velnemex.base.BaseApplication;
import com.velnemex.mall.UI.AddressActivity;
import com.velnemex.mall.UI.GoodsDetailActivity;
import com.velnemex.mall.UI.OrderConfirmActivity;
import com.velnemex.mall.UI.OrderListIndexActivity;
import com.velnemex.mall.UI.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {

    private static final String C = BaseApplication.CURRENCY;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * The goods route passes goods id, sku id and quantity as strings, unlike the cart route's
     * single "cart_ids" extra.
     */
    private static OrderConfirmActivity confirm(String goodsId, String skuId, String quantity) {
        return start(OrderConfirmActivity.class, intent(OrderConfirmActivity.class)
                .putExtra("goods_id", goodsId).putExtra("sku_id", skuId).putExtra("quantity", quantity));
    }

    /** Buys and gives the pay screen's intent. */
    private static Intent buy(OrderConfirmActivity screen) {
        click(screen, R.id.buy9580_buy);
        Intent pay = started(screen);
        // The pay dialog is checked by class name string only, as it is not referenced as a class
        // here.
        assertEquals("com.buy9580.pay.UI.Buy9580PayDialog", pay.getComponent().getClassName());
        return pay;
    }

    @Test
    public void fromGoodsQuantityAddressAndBuy() {
        TestSupport.login();
        GoodsDetailActivity goods = start(GoodsDetailActivity.class, intent(GoodsDetailActivity.class).putExtra("GoodsID", "101"));
        assertEquals("纯棉四件套", text(goods, R.id.goods_detail_name));
        click(goods, R.id.goods_detail_buy);
        Intent fromGoods = started(goods);
        // The goods screen's buy button picks sku 1011 for goods 101, which confirm() is then
        // given.
        assertEquals("1011", fromGoods.getStringExtra("sku_id"));

        OrderConfirmActivity screen = confirm(fromGoods.getStringExtra("goods_id"), "1011", fromGoods.getStringExtra("quantity"));
        assertEquals("收货人：张三", text(screen, R.id.buy9580_username));
        // This account already has an address, so the add-address prompt is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.buy9580_add_address).getVisibility());
        assertEquals("纯棉四件套", text(row((RecyclerView) screen.findViewById(R.id.buy9580_goods), 0), R.id.text_name));
        assertEquals(C + "19.90", text(screen, R.id.buy9580_amount));   // 9.90 + 运费 10

        click(screen, R.id.buy9580_reduce);
        // Reducing at quantity 1 keeps 1 and shows a toast instead.
        assertEquals("1", text(screen, R.id.buy9580_num));
        assertEquals("当前已经时最小购买数量", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.buy9580_add);
        assertEquals(C + "10.00", text(screen, R.id.buy9580_fare));
        // Two items with fare: 2 × 9.90 + 10.00 = 29.80.
        assertEquals("实付" + C + "29.80", text(screen, R.id.buy9580_price));
        assertEquals("共2商品 合计：", text(screen, R.id.buy9580_quantity));
        click(screen, R.id.buy9580_reduce);
        assertEquals(C + "19.90", text(screen, R.id.buy9580_amount));

        click(screen, R.id.buy9580_sel_address);
        // The address screen is opened for a result with request code 9938, and "Type" tells it to
        // act as a picker.
        Intent choose = startedForResult(screen, 9938);
        assertEquals("OrderConfirm", choose.getStringExtra("Type"));
        AddressActivity address = start(AddressActivity.class, choose);
        click(row((RecyclerView) address.findViewById(R.id.address_list), 1));
        // Picking a row sets result code 8933 and finishes the picker at once.
        assertEquals(8933, shadowOf(address).getResultCode());
        assertTrue(address.isFinishing());
        answer(screen, choose, 8933);
        assertEquals("收货人：张小三", text(screen, R.id.buy9580_username));
        // The quantity goes up to 2 before a second address result arrives. 29.80 afterwards shows
        // that an address change keeps the chosen quantity and recomputes the total.
        click(screen, R.id.buy9580_add);                               // 换地址后仍是 2 件
        answer(screen, choose, 8933);
        assertEquals("实付" + C + "29.80", text(screen, R.id.buy9580_price));
        // Back to one item, so the pay amount is 19.90.
        click(screen, R.id.buy9580_reduce);

        Intent pay = buy(screen);
        assertEquals("19.90", pay.getStringExtra("pay_amount"));
        assertEquals("纯棉四件套", pay.getStringExtra("order_name"));
        // The order list's first row must carry the new order's number, so the buy really created
        // the order.
        OrderListIndexActivity orders = start(OrderListIndexActivity.class, intent(OrderListIndexActivity.class).putExtra("Position", 0));
        assertEquals("订单编号：" + pay.getStringExtra("order_sn"),
                text(row((RecyclerView) orders.findViewById(R.id.recycler_order_list), 0), R.id.text_order));
    }

    @Test
    public void fromCartIdsBuyEmptiesThoseRows() {
        TestSupport.login();
        OrderConfirmActivity screen = start(OrderConfirmActivity.class, intent(OrderConfirmActivity.class).putExtra("cart_ids", "1,2,"));
        // From cart ids the quantity editor is hidden, since quantities come from the cart rows.
        assertEquals(View.GONE, screen.findViewById(R.id.buy9580_edit_num).getVisibility());
        // Cart rows 1 and 2 hold 1 and 2 items, giving 3 pieces.
        assertEquals("共3件商品  合计：", text(screen, R.id.buy9580_quantity));
        assertEquals(C + "0.00", text(screen, R.id.buy9580_fare));      // 满 99 免运费
        // 9.90 + 2 × 83.90 = 177.70, with no fare added.
        assertEquals("177.70", buy(screen).getStringExtra("pay_amount"));

        ShoppingCartActivity cart = start(ShoppingCartActivity.class, intent(ShoppingCartActivity.class));
        // After the buy, cart rows 1 and 2 are gone, so the former third item is now first.
        assertEquals("不锈钢保温杯", text(row((RecyclerView) cart.findViewById(R.id.buy9580_goods_array), 0), R.id.buy9580_name));
    }

    @Test
    public void withoutAddressBuyFailsUntilOneIsAdded() {
        // This login has no saved address, so only the add-address button shows.
        TestSupport.login(TestSupport.PHONE_UNVERIFIED);
        OrderConfirmActivity screen = confirm("101", "1011", "1");
        assertEquals(View.GONE, screen.findViewById(R.id.buy9580_sel_address).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.buy9580_add_address).getVisibility());
        click(screen, R.id.buy9580_buy);
        // Buying without an address starts nothing and shows a dialog instead.
        assertNull(started(screen));
        assertEquals("请选择收货地址", dialogMessage());

        click(screen, R.id.buy9580_add_address);
        Intent add = startedForResult(screen, 9938);
        AddressActivity address = start(AddressActivity.class, add);
        ((EditText) address.findViewById(R.id.address_edit_name)).setText("李四");
        ((EditText) address.findViewById(R.id.address_edit_phone)).setText("13900000000");
        click(address, R.id.address_add);
        // Saving with name and phone but no region is refused and the screen stays open.
        assertFalse(address.isFinishing());                             // 省市区未填
        ((EditText) address.findViewById(R.id.address_edit_region)).setText("浙江省 杭州市 西湖区");
        ((EditText) address.findViewById(R.id.address_edit_detail)).setText("文三路3号");
        click(address, R.id.address_add);
        assertEquals(8933, shadowOf(address).getResultCode());
        answer(screen, add, 8933);
        // The region's spaces are dropped when it is joined with the detail address on the confirm
        // screen.
        assertEquals("浙江省杭州市西湖区文三路3号", text(screen, R.id.buy9580_address));
        assertEquals("19.90", buy(screen).getStringExtra("pay_amount"));
    }

    @Test
    public void confirmErrorClosesWithItsDialog() {
        TestSupport.login();
        // Goods id 999 makes the confirm request fail, and the server's message is shown in a
        // dialog.
        OrderConfirmActivity screen = confirm("999", "", "1");
        assertEquals("商品不存在", dialogMessage());
        // The screen stays open while the dialog is up and finishes only when the dialog is
        // confirmed.
        assertFalse(screen.isFinishing());
        clickInDialog("确定");
        assertTrue(screen.isFinishing());
    }
}
