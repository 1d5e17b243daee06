/*
 * Binds the goods lines of an order detail: thumbnail, price, name, count, SKU text and a status
 * field, each taken from one goods item.
 */
package com.velnemex.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.info.InfoOrderInfo;
import com.velnemex.mall.R;

import java.util.List;

/**
 * 商品清单Adapter
 */
public class GoodsAdapter extends BaseQuickAdapter<InfoOrderInfo.GoodsBean, BaseViewHolder> {
  public GoodsAdapter(@LayoutRes int layoutResId, @Nullable List<InfoOrderInfo.GoodsBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, InfoOrderInfo.GoodsBean goods) {
    ImageView imageView = helper.getView(R.id.image_tb_image);
    // The image is loaded with the adapter's context into the holder's view, so a recycled row
    // gets the new thumbnail on each bind.
    ToolsImage.loader(mContext, goods.getGoods_img(), imageView);

    helper.setText(R.id.text_price, goods.getGoods_price());
    helper.setText(R.id.text_name, goods.getGoods_name());
    helper.setText(R.id.text_num, goods.getGoods_num());
    helper.setText(R.id.text_sku, goods.getSku_text());
    helper.setText(R.id.text_status, goods.getGoods_price());
  }
}
