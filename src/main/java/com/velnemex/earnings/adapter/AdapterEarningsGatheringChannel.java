/*
 * List adapter for payment channels. Each row shows icon, name and description, setData replaces
 * the list, and a tap hands position and item to the OnItemListener.
 */
package com.velnemex.earnings.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.earnings.R;
import com.velnemex.earnings.info.InfoEarningsGatheringChannel;

import java.util.List;

/**
 * 支付通道列表
 */
public class AdapterEarningsGatheringChannel extends BaseQuickAdapter<InfoEarningsGatheringChannel, BaseViewHolder> {

    public AdapterEarningsGatheringChannel(final OnItemListener<InfoEarningsGatheringChannel> listener) {
        // Created empty; setData fills it later.
        super(R.layout.wannoo_item_earnings_gathering_channel, null);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the current data at the tapped position.
                listener.click(view, position, getData().get(position));
            }
        });
    }

    public void setData(List<InfoEarningsGatheringChannel> list) {
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoEarningsGatheringChannel item) {
        // The icon is loaded through ToolsImage with the adapter's context.
        ToolsImage.loader(mContext, item.getImg(), (ImageView) helper.getView(R.id.wannoo_item_earnings_gathering_channel_img));
        helper.setText(R.id.wannoo_item_earnings_gathering_channel_name, item.getName());
        helper.setText(R.id.wannoo_item_earnings_gathering_channel_desc, item.getDesc());
    }
}
