/*
 * List adapter for settlement accounts. convert fills each row with icon, name, bank and account
 * number, and the review message. The constructor's click handler passes the tapped item to the
 * given OnItemListener. setData replaces the whole list.
 */
package com.velnemex.earnings.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.earnings.R;
import com.velnemex.earnings.info.InfoEarningsGatheringAccountList;

import java.util.List;

/**
 * 结算渠道列表
 */
public class AdapterEarningsGatheringAccount extends BaseQuickAdapter<InfoEarningsGatheringAccountList, BaseViewHolder> {

    public AdapterEarningsGatheringAccount(final OnItemListener<InfoEarningsGatheringAccountList> listener) {
        // Starts with no data; rows appear once setData is called.
        super(R.layout.wannoo_item_earnings_gathering_account, null);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up by position in the current data, so the listener gets that
                // row's own object.
                listener.click(view, position, getData().get(position));
            }
        });
    }

    public void setData(List<InfoEarningsGatheringAccountList> list) {
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoEarningsGatheringAccountList item) {
        ToolsImage.loader(mContext, item.getImg(), (ImageView) helper.getView(R.id.wannoo_item_earnings_gathering_account_img));
        helper.setText(R.id.wannoo_item_earnings_gathering_account_name, item.getName());
        helper.setText(R.id.wannoo_item_earnings_gathering_account_bank, item.getBank_name() + "  " + item.getAcc_no());
        TextView status = helper.getView(R.id.wannoo_item_earnings_gathering_account_status);
        status.setText(item.getAudit_msg());
        //审核状态: 1 审核中, 2 审核通过, 3 审核失败
        int audit = item.getAudit_status();
        // Status 2 gets one color, 3 another, and any other value, including 1, the third.
        status.setTextColor(2 == audit ? 0xFF2E9E44 : (3 == audit ? 0xFFE53935 : 0xFFF08C00));
    }
}
