/*
 * Binds search result rows with the current price, the name, the old price struck through and a
 * thumbnail. It also registers the add button as a child click target, so taps on it go to the
 * owner's child-click listener instead of the item-click listener.
 */
package com.velnemex.mall.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.info.InfoSearch;
import com.velnemex.mall.R;

import java.util.List;

public class Buy9580SearchAdapter extends BaseQuickAdapter<InfoSearch, BaseViewHolder> {
  public Buy9580SearchAdapter(@LayoutRes int layoutResId, @Nullable List<InfoSearch> data) {
    super(layoutResId, data);

  }

  @Override
  protected void convert(BaseViewHolder helper, InfoSearch dbgd) {
    helper.setText(R.id.buy9580_dbgd_price, dbgd.getDbgd_price());
    helper.setText(R.id.buy9580_dbgd_name, dbgd.getDbgd_name());
    TextView oldPrice = helper.getView(R.id.buy9580_dbgd_old_price);
    // setFlags replaces every paint flag with strike-through alone, so anti-aliasing has to be
    // turned back on afterwards.
    oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
    helper.setText(R.id.buy9580_dbgd_old_price, dbgd.getDbgd_old_price());
    oldPrice.getPaint().setAntiAlias(true);

    ImageView imageView = helper.getView(R.id.buy9580_dbgd_tb_image);
    ToolsImage.loader(mContext, dbgd.getDbgd_tbimage(), imageView);

    // The child-click listener receives this view id and the row position; the owner tells add
    // taps apart by checking R.id.rrg_add.
    helper.addOnClickListener(R.id.rrg_add);

  }
}
