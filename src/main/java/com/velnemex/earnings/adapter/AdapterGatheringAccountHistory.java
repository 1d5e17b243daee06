/*
 * List adapter for rebinding records, filled through the constructor. Each row shows the time, the
 * bank name and account number joined by two spaces, and the review message; there is no click
 * handling.
 */
package com.velnemex.earnings.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.earnings.R;
import com.velnemex.earnings.info.InfoEarningsGatheringAccountHistory;

import java.util.List;

/**
 * 换绑记录
 */
public class AdapterGatheringAccountHistory extends BaseQuickAdapter<InfoEarningsGatheringAccountHistory, BaseViewHolder> {

    public AdapterGatheringAccountHistory(List<InfoEarningsGatheringAccountHistory> dataList) {
        super(R.layout.wannoo_item_gathering_account_history, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoEarningsGatheringAccountHistory item) {
        helper.setText(R.id.wannoo_item_gathering_account_history_time, item.getTime());
        helper.setText(R.id.wannoo_item_gathering_account_history_bank, item.getBank_name() + "  " + item.getAcc_no());
        helper.setText(R.id.wannoo_item_gathering_account_history_status, item.getAudit_msg());
    }
}
