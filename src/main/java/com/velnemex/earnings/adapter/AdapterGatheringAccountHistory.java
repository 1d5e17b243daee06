package com.velnemex.earnings.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.earnings.R;
import com.velnemex.earnings.info.InfoEarningsGatheringAccountHistory;

import java.util.List;

/**
 * 换绑记录
 */
public class AdapterGatheringAccountHistory extends RecyclerView.Adapter<AdapterGatheringAccountHistory.Holder> {

    private final List<InfoEarningsGatheringAccountHistory> dataList;

    public AdapterGatheringAccountHistory(List<InfoEarningsGatheringAccountHistory> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wannoo_item_gathering_account_history, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        InfoEarningsGatheringAccountHistory item = dataList.get(position);
        holder.time.setText(item.getTime());
        holder.bank.setText(item.getBank_name() + "  " + item.getAcc_no());
        holder.status.setText(item.getAudit_msg());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView bank;
        final TextView status;

        Holder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.wannoo_item_gathering_account_history_time);
            bank = itemView.findViewById(R.id.wannoo_item_gathering_account_history_bank);
            status = itemView.findViewById(R.id.wannoo_item_gathering_account_history_status);
        }
    }
}
