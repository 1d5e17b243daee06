/*
 * Binds cart rows with quantity, price, name, spec, thumbnail and a check state, and holds the
 * toggle for a single row's selection. The activity calls selPosition when an item is tapped and
 * selAll after it has set every item's flag itself. Both only trigger a redraw, because convert
 * reads the check state from the item on every bind.
 */
package com.velnemex.mall.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.info.InfoCart;
import com.velnemex.mall.R;

import java.util.List;

public class Buy9580CartAdapter extends BaseQuickAdapter<InfoCart, BaseViewHolder> {

  private boolean isEdit = false;

  public Buy9580CartAdapter(@LayoutRes int layoutResId, @Nullable List<InfoCart> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(final BaseViewHolder helper, final InfoCart buy9580Cart) {
    initText(helper, buy9580Cart);
    initSingleCheck(helper, buy9580Cart);

  }

  /**
   * 选中显示
   */
  private void initSingleCheck(final BaseViewHolder helper, final InfoCart buy9580Cart) {
    // The check box follows the item's select flag on every bind, so a recycled view never keeps
    // the previous row's state.
    helper.setChecked(R.id.buy9580_sel, buy9580Cart.isSelect());
  }

  private void initText(final BaseViewHolder helper, final InfoCart buy9580Cart) {
    TextView quantity = helper.getView(R.id.buy9580_quantity);
    // Shows the quantity as "X" plus the number, e.g. "X3".
    quantity.setText("X" + buy9580Cart.getQuantity());

    helper.setText(R.id.buy9580_price, BaseApplication.CURRENCY + buy9580Cart.getPrice());

    helper.setText(R.id.buy9580_name, buy9580Cart.getGood_name());
    helper.setText(R.id.buy9580_spec, buy9580Cart.getSpec());

    ImageView imageView = helper.getView(R.id.buy9580_tb_image);
    ToolsImage.loader(mContext, buy9580Cart.getTbimage(), imageView);
  }

  /**
   * 单选
   *
   * @param position checkBox所在position
   */
  public void selPosition(int position) {
    // position indexes getData(); a value outside the list throws IndexOutOfBoundsException.
    InfoCart buy9580Cart = getData().get(position);

    buy9580Cart.setSelect(!buy9580Cart.isSelect());
    notifyDataSetChanged();
  }

  public void isEditModel() {
    isEdit = !isEdit;
    notifyDataSetChanged();
  }

  /**
   * 全选
   *
   */
  public void selAll() {

    // Expects the caller to have already set every item's select flag; this method only asks for a
    // full redraw.
    notifyDataSetChanged();
  }

  /**
   * 点击减数量
   *
   */
  public void setReduce() {
    // Only shows a toast; the item's quantity is not changed here.
    ToolsToast.showLongToast("这里控制数量递减_会出现一些问题暂不开放");
  }

  /**
   * 点击加数量
   *
   */
  public void setAdd() {
    ToolsToast.showLongToast("这里控制数量递增_会出现一些问题暂不开放");
  }

}
