/*
 * Binds the goods lines nested in each order of the order list, filling thumbnail, price, name,
 * count, SKU text and a status field from one goods item. OrderListIndexAdapter creates one of
 * these per bound order row and uses it to forward taps on a line as a tap on the whole order.
 */
package com.velnemex.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.info.InfoOrderListIndex;
import com.velnemex.mall.R;

import java.util.List;

/**
 * 商品清单Adapter
 */
public class GoodsArrayAdapter extends BaseQuickAdapter<InfoOrderListIndex.GoodsListBean, BaseViewHolder> {

  public GoodsArrayAdapter(@LayoutRes int layoutResId, @Nullable List<InfoOrderListIndex.GoodsListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, InfoOrderListIndex.GoodsListBean goods) {
    ImageView imageView = helper.getView(R.id.image_tb_image);
    // Loaded again on every bind because the inner adapter is rebuilt each time its outer order
    // row is bound.
    ToolsImage.loader(mContext, goods.getGoods_tbimage(), imageView);
    helper.setText(R.id.text_price, goods.getGoods_price());
    helper.setText(R.id.text_name, goods.getGoods_name());
    helper.setText(R.id.text_num, goods.getGoods_num());
    helper.setText(R.id.text_sku, goods.getSku_text());
    helper.setText(R.id.text_status, goods.getGoods_price());
  }
}
