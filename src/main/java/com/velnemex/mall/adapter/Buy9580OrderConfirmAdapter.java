/*
 * Binds goods rows on the order confirmation screen with a thumbnail, a price prefixed by the
 * currency symbol, the name and the spec, and keeps the quantity view hidden. Each row reads only
 * its own goods item, so no state is shared between rows.
 */
package com.velnemex.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.info.InfoOrderConfirm;
import com.velnemex.mall.R;

import java.util.List;

public class Buy9580OrderConfirmAdapter extends BaseQuickAdapter<InfoOrderConfirm.GoodsBean, BaseViewHolder> {

  public Buy9580OrderConfirmAdapter(@LayoutRes int layoutResId, @Nullable List<InfoOrderConfirm.GoodsBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, InfoOrderConfirm.GoodsBean goods) {
    ImageView imageView = helper.getView(R.id.image_tb_image);
    ToolsImage.loader(mContext, goods.getDbgd_tbimage(), imageView);

    helper.setText(R.id.text_price, BaseApplication.CURRENCY + goods.getPrice());
    helper.setText(R.id.text_name, goods.getDbgd_name());
    helper.setText(R.id.text_sku, goods.getSpec());
    // Hidden on every bind so a recycled view can't show it; this library's setVisible(false)
    // makes the view INVISIBLE, so it still takes up its space.
    helper.setVisible(R.id.text_num, false);
  }
}
