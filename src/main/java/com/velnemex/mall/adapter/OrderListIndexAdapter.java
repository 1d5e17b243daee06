/*
 * Binds one order per row: the trade number header, a nested goods list, the status text and two
 * action buttons whose labels depend on order_status. Taps on a nested goods line go out as a tap
 * on the whole order through AddItemClickListener. Taps on the two buttons are child clicks, so
 * the owner's child-click listener tells them apart by view id and must check the order status to
 * know which action each label shows.
 */
package com.velnemex.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.info.InfoOrderListIndex;
import com.velnemex.mall.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListIndexAdapter extends BaseQuickAdapter<InfoOrderListIndex, BaseViewHolder> {
  /**
   * Only statuses 1, 2, 3 and 5 choose their own labels; every other value, including 4, 6, 7, 8
   * and 11, gets the default pair.
   */
  private static final int STATUS1 = 1;
  private static final int STATUS2 = 2;
  private static final int STATUS3 = 3;
  private static final int STATUS4 = 4;
  private static final int STATUS5 = 5;
  private static final int STATUS6 = 6;
  private static final int STATUS7 = 7;
  private static final int STATUS8 = 8;
  private static final int STATUS11 = 11;

  public OrderListIndexAdapter(@LayoutRes int layoutResId, @Nullable List<InfoOrderListIndex> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, final InfoOrderListIndex item) {
    helper.setText(R.id.text_order, "订单编号：" + item.getOrder_trade_no());

    initRecyclerGoodsArray(helper, item);

    initStatus(helper, item);
  }

  private void initRecyclerGoodsArray(BaseViewHolder helper, final InfoOrderListIndex item) {
    // A new layout manager and adapter are made on every bind, because a recycled row may now show
    // a different order with a different goods list.
    RecyclerView recyclerView = helper.getView(R.id.recycler_goods_array);

    ArrayList<InfoOrderListIndex.GoodsListBean> datas = item.getGoodsList();
    // Vertical scrolling is turned off so the inner list doesn't scroll inside the outer one; all
    // its lines are laid out within the order row.
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    GoodsArrayAdapter goodsArrayAdapter = new GoodsArrayAdapter(R.layout.include_order_list_detail, datas);
    recyclerView.setAdapter(goodsArrayAdapter);

    goodsArrayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The null check keeps taps harmless before a listener is registered; the listener gets
        // the captured order, not the tapped goods line, and the position is ignored.
        if (addOnItemClickListener != null) {
          addOnItemClickListener.onItemClick(item);
        }
      }
    });
  }

  /**
   * 设置按钮状态
   */
  private void initStatus(BaseViewHolder helper, InfoOrderListIndex item) {
    TextView text_order_status = helper.getView(R.id.text_order_status);
    TextView text_status_one_btn = helper.getView(R.id.text_status_one_btn);
    TextView text_status_two_btn = helper.getView(R.id.text_status_two_btn);

    // Registered on every bind so child clicks on both buttons reach the owner for whichever order
    // the row holds.
    helper.addOnClickListener(R.id.text_status_one_btn);
    helper.addOnClickListener(R.id.text_status_two_btn);

    //设置状态文字
    text_order_status.setText(item.getStatus_text());

    // For example, status 3 shows the confirm-receipt and view-logistics labels, while status 4
    // falls through to the delete-order and contact-seller labels.
    if (item.getOrder_status() == STATUS1) {
      text_status_one_btn.setText("付款");
      text_status_two_btn.setText("取消订单");
    }
    else if (item.getOrder_status() == STATUS2) {
      text_status_one_btn.setText("提醒发货");
      text_status_two_btn.setText("退款");
    }
    else if (item.getOrder_status() == STATUS3) {
      text_status_one_btn.setText("确认收货");
      text_status_two_btn.setText("查看物流");
    }
    else if (item.getOrder_status() == STATUS5) {
      text_status_one_btn.setText("评价订单");
      text_status_two_btn.setText("联系卖家");
    }
    else {
      text_status_one_btn.setText("删除订单");
      text_status_two_btn.setText("联系卖家");
    }
  }

  /**
   * Null until addItemClickListener is called; only one listener is held, and a later call
   * replaces the earlier one.
   */
  private AddItemClickListener addOnItemClickListener;

  public interface AddItemClickListener {
    void onItemClick(InfoOrderListIndex t);

  }

  public void addItemClickListener(AddItemClickListener listener) {

    this.addOnItemClickListener = listener;

  }
}
