/*
 * Renders the first, horizontal row of the project home page with the BaseQuickAdapter library.
 * The library calls convert once per bound item to fill that item's title and image.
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
 * 项目首页第一栏（横向列表）
 */
public class AdapterHeadPro1 extends BaseQuickAdapter<InfoNewIndex.Pro1Bean.ListBean, BaseViewHolder> {

    public AdapterHeadPro1(@LayoutRes int layoutResId, @Nullable List<InfoNewIndex.Pro1Bean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoNewIndex.Pro1Bean.ListBean item) {
        helper.setText(R.id.pro1_title, item.getTitle());
        // The image view is fetched through the holder and passed, together with the item's
        // tbimage, to ToolsImage.loader using the adapter's mContext.
        ImageView image = helper.getView(R.id.pro1_image);
        ToolsImage.loader(mContext, item.getTbimage(), image);
    }
}
