/*
 * Shows the shopping cart as a list fetched from the cart index endpoint, keeps a running total of
 * the selected lines, and passes the chosen cart ids to the order confirmation screen. onCreate
 * binds the list view and sends the first request. Its success callback builds the adapter and
 * wires item taps, select-all, load-more and the checkout button. allPrice, cart_ids and isChecked
 * are fields shared by these listeners, so item taps adjust whatever total and id set earlier taps
 * left behind. Later pages come from loadMoreData, which advances pager before each request.
 */
package com.velnemex.mall.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.info.InfoCart;
import com.velnemex.mall.R;
import com.velnemex.mall.adapter.Buy9580CartAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShoppingCartActivity extends BaseActivity {

  /**
   * Select-all state, flipped on each tap of the select-all row and copied onto every item's
   * select flag.
   */
  private boolean isChecked = false;
  private RecyclerView recyclerCartIndex;
  private Buy9580CartAdapter buy9580CartAdapter;
  /**
   * Sum of price times quantity over the selected lines; item taps add or subtract from it, and
   * select-all rebuilds it or resets it to 0.
   */
  private double allPrice = 0;
  /**
   * Scratch buffer for the comma-joined id string sent at checkout; it is emptied after each
   * launch so ids don't pile up across checkouts.
   */
  private StringBuffer cartID = new StringBuffer();
  /**
   * Selected cart ids keyed by adapter position; one position holds one id, so putting the same
   * row again overwrites rather than duplicates.
   */
  private HashMap<Integer, String> cart_ids = new HashMap<>();
  /**
   * Page number of the most recent request; the first request sends no page parameter, and
   * loadMoreData increments this before asking for the next page.
   */
  private int pager = 1;

  @Override
  protected void onResume() {
    super.onResume();
    ToolsUmeng.onResume(context);
  }

  @Override
  protected void onPause() {
    super.onPause();
    ToolsUmeng.onPause(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shopping_cart);
    CreateView();
  }

  private void CreateView() {
    recyclerCartIndex = findViewById(R.id.buy9580_goods_array);
    initCartIndex();
  }

  private void initCartIndex() {
    // The first page is requested with an empty parameter map; the adapter and all listeners are
    // created only in onSuccess, so the screen has no rows or handlers until a response arrives.
    ToolsHttp.post(ShoppingCartActivity.this, "https://oem.mall.example/Api/cart/index", new ToolsHttpMap(), new HttpCallback<ArrayList<InfoCart>>() {
      @Override
      public void onSuccess(int state, String message, final ArrayList<InfoCart> objects) {
        initCart(objects);
      }
    });
  }

  private void initCart(final ArrayList<InfoCart> data) {

    // 用来设置我们的RecyclerView的布局方式,我们在这里使用最常用的的LinearLayoutManager
    recyclerCartIndex.setLayoutManager(new LinearLayoutManager(this));

    TextView textAllPrice = findViewById(R.id.buy9580_all_price);
    buy9580CartAdapter = new Buy9580CartAdapter(R.layout.item_shopping_cart_item, data);
    //动画
    buy9580CartAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    buy9580CartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Reads the row's select flag before it is toggled, so a selected row subtracts price
        // times quantity and an unselected row adds it; e.g. price 12.5 and quantity 2 on an
        // unselected row takes allPrice from 0 to 25, shown as the currency prefix plus "25.00",
        // and a second tap brings it back to 0.00.
        InfoCart infoCart = buy9580CartAdapter.getData().get(i);
        final String cart_id = infoCart.getCart_id();
        // The pattern gives at least one integer digit and exactly two decimals, e.g. 3.5 becomes
        // "3.50".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        boolean aSelect = infoCart.isSelect();
        Double price = infoCart.getPrice();
        int quantity = infoCart.getQuantity();
        Double money = price * quantity;
        if (aSelect) {
          textAllPrice.setText(BaseApplication.CURRENCY + decimalFormat.format(allPrice = allPrice - money));
          cart_ids.remove(Integer.valueOf(i));
        }
        else {
          textAllPrice.setText(BaseApplication.CURRENCY + decimalFormat.format(allPrice = allPrice + money));
          cart_ids.put(i, cart_id);
        }
        // Toggled only after the total is updated, because the branch above depends on the old
        // select state.
        buy9580CartAdapter.selPosition(i);
      }
    });

    //设置分页加载
    buy9580CartAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        loadMoreData(buy9580CartAdapter);
      }
    }, recyclerCartIndex);

    recyclerCartIndex.setAdapter(buy9580CartAdapter);

    final RadioButton radioSelAll = findViewById(R.id.buy9580_radio_sel_all);
    final TextView textSelAll = findViewById(R.id.buy9580_text_sel_all);
    View layoutSelAll = findViewById(R.id.buy9580_layout_sel_all);
    layoutSelAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // Rebuilds the total over every loaded row and records every id before flipping the state;
        // e.g. rows 10×1 and 5×3 give allPrice 25 when turning on, while turning off clears
        // cart_ids and sets allPrice to 0.
        allPrice = 0;
        for (int i = 0; i < data.size(); i++) {
          InfoCart infoCart = data.get(i);
          cart_ids.put(i, infoCart.getCart_id());
          allPrice = allPrice + infoCart.getPrice() * infoCart.getQuantity();
        }

        // Flipped after the loop, so the ids just collected are kept only when the new state is
        // on.
        isChecked = !isChecked;
        if (!isChecked) {
          cart_ids.clear();
        }
        // Writes the new state into each item first; selAll only redraws, and convert then reads
        // these flags.
        for (InfoCart r : buy9580CartAdapter.getData()) {
          r.setSelect(isChecked);
        }
        buy9580CartAdapter.selAll();
        radioSelAll.setChecked(isChecked);
        textSelAll.setText(isChecked ? "取消全选" : "全选");
        textAllPrice.setText(BaseApplication.CURRENCY + (isChecked ? allPrice : (allPrice = 0)));
      }
    });

    View take = findViewById(R.id.buy9580_take);
    take.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Joins the ids in HashMap iteration order, each followed by a comma, e.g. ids 7 and 9
        // become "7,9," or "9,7,". The screen is launched by class name inside this app's package.
        for (Map.Entry<Integer, String> entry : cart_ids.entrySet()) {
          cartID.append(entry.getValue() + ",");
        }
        ToolsToast.showLongToast(cartID.toString());
        Intent intent = new Intent();
        intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.OrderConfirmActivity");
        intent.putExtra("cart_ids", cartID.toString());
        startActivity(intent);
        // Clears the buffer once the screen is started so the next checkout begins empty; cart_ids
        // is left as it is.
        cartID.delete(0, cartID.length());
      }
    });
  }

  /**
   * Advances pager and then requests that page; the callback treats ten rows as a full page.
   */
  private void loadMoreData(final Buy9580CartAdapter buy9580CartAdapter) {
    pager = pager + 1;
    ToolsHttpMap params = new ToolsHttpMap();

    params.put("page", "" + pager);

    ToolsHttp.post(context, "https://oem.mall.example/Api/cart/index", params, new HttpCallback<ArrayList<InfoCart>>() {
      @Override
      public void onSuccess(int code, String message, ArrayList<InfoCart> datas) {
        // The first branch applies only while pager is 1: it appends whatever arrived and ends
        // paging when fewer or more than ten rows come back.
        if (pager == 1 && datas.size() != 10) {
          buy9580CartAdapter.addData(datas);
          buy9580CartAdapter.loadMoreEnd();
        }
        else {
          // A full page of ten appends the rows and keeps load-more open; 1 to 9 rows appends and
          // ends paging; an empty page only ends paging.
          if (datas.size() == 10) {
            buy9580CartAdapter.addData(datas);
            buy9580CartAdapter.loadMoreComplete();
          }
          else if (datas.size() > 0 && datas.size() < 10) {
            buy9580CartAdapter.addData(datas);
            buy9580CartAdapter.loadMoreEnd();
          }
          else {
            buy9580CartAdapter.loadMoreEnd();
          }
        }
      }

      @Override
      public void onError(int code, String message, Throwable ex) {
        super.onError(code, message, ex);
        ToolsToast.showLongToast(message);
        // Steps the page back and marks the footer as failed, so another attempt asks for the
        // same page.
        pager = pager - 1;
        buy9580CartAdapter.loadMoreFail();
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    ToolsToast.showLongToast("123456");
  }
}
