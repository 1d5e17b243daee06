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

  /**
   * Used as the nested goods list inside each OrderListIndexAdapter row.
   */
  public GoodsArrayAdapter(@LayoutRes int layoutResId, @Nullable List<InfoOrderListIndex.GoodsListBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, InfoOrderListIndex.GoodsListBean buy9580Cart) {
    ImageView imageView = helper.getView(R.id.image_tb_image);
    ToolsImage.loader(mContext, buy9580Cart.getGoods_tbimage(), imageView);
    // Price, count and sku are shown as the bean returns them, with no prefix. text_status gets
    // the price too.
    helper.setText(R.id.text_price, buy9580Cart.getGoods_price());
    helper.setText(R.id.text_name, buy9580Cart.getGoods_name());
    helper.setText(R.id.text_num, buy9580Cart.getGoods_num());
    helper.setText(R.id.text_sku, buy9580Cart.getSku_text());
    helper.setText(R.id.text_status, buy9580Cart.getGoods_price());
  }
}
