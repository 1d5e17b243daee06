/*
 * Binds goods rows showing the name, the current price, the old price struck through and a
 * thumbnail, all taken from one search item per row. No click targets are registered, so taps
 * reach the owner only through the library's item-click listener.
 */
package com.velnemex.mall.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.info.InfoSearch;
import com.velnemex.mall.R;

import java.util.List;

public class RrgAdapterGoodsMores extends BaseQuickAdapter<InfoSearch, BaseViewHolder> {
  public RrgAdapterGoodsMores(int layoutResId, @Nullable List<InfoSearch> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, InfoSearch infoSearch) {
    helper.setText(R.id.rrg_dbgd_name, infoSearch.getDbgd_name());
    helper.setText(R.id.rrg_dbgd_old_price, infoSearch.getDbgd_old_price());
    helper.setText(R.id.rrg_dbgd_price, infoSearch.getDbgd_price());
    TextView originalPrice = helper.getView(R.id.rrg_dbgd_old_price);
    // setFlags replaces every paint flag with strike-through alone, so anti-aliasing is turned
    // back on after the text is set.
    originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
    helper.setText(R.id.rrg_dbgd_old_price, infoSearch.getDbgd_old_price());
    originalPrice.getPaint().setAntiAlias(true);

    ImageView imageView = helper.getView(R.id.rrg_dbgd_tbimage);

    // Uses the loader overload that takes no context, unlike the other adapters, which pass
    // mContext.
    ToolsImage.loader(infoSearch.getDbgd_tbimage(), imageView);
  }
}
