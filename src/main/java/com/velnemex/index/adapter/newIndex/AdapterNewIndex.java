/*
 * Renders the second, vertical row of the project home page. BaseQuickAdapter calls convert for
 * each bound item, which sets its title and intro text and loads its image.
 */
package com.velnemex.index.adapter.newIndex;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.index.R;
import com.velnemex.index.info.InfoNewIndex;

import java.util.List;

/**
 * 项目首页第二栏（纵向列表）
 */
public class AdapterNewIndex extends BaseQuickAdapter<InfoNewIndex.Pro2Bean.ListBeanX, BaseViewHolder> {

    public AdapterNewIndex(@LayoutRes int layoutResId, @Nullable List<InfoNewIndex.Pro2Bean.ListBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNewIndex.Pro2Bean.ListBeanX item) {
        // getTitle and getTbimage come from Pro1Bean.ListBean, which ListBeanX extends; only
        // getIntro belongs to ListBeanX itself.
        helper.setText(R.id.pro2_title, item.getTitle());
        helper.setText(R.id.pro2_intro, item.getIntro());
        ImageView image = helper.getView(R.id.pro2_image);
        ToolsImage.loader(mContext, item.getTbimage(), image);
    }
}
