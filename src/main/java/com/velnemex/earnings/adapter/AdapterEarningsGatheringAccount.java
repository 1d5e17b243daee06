package com.velnemex.earnings.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.earnings.R;
import com.velnemex.earnings.info.InfoEarningsGatheringAccountList;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算渠道列表
 */
public class AdapterEarningsGatheringAccount extends RecyclerView.Adapter<AdapterEarningsGatheringAccount.Holder> {

    private final OnItemListener<InfoEarningsGatheringAccountList> listener;
    private final List<InfoEarningsGatheringAccountList> dataList = new ArrayList<>();

    public AdapterEarningsGatheringAccount(OnItemListener<InfoEarningsGatheringAccountList> listener) {
        this.listener = listener;
    }

    public void setData(List<InfoEarningsGatheringAccountList> list) {
        dataList.clear();
        if (null != list) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wannoo_item_earnings_gathering_account, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.setData(position, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private final ImageView img;
        private final TextView name;
        private final TextView bank;
        private final TextView status;

        Holder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.wannoo_item_earnings_gathering_account_img);
            name = itemView.findViewById(R.id.wannoo_item_earnings_gathering_account_name);
            bank = itemView.findViewById(R.id.wannoo_item_earnings_gathering_account_bank);
            status = itemView.findViewById(R.id.wannoo_item_earnings_gathering_account_status);
        }

        void setData(final int position, final InfoEarningsGatheringAccountList item) {
            ToolsImage.loader(itemView.getContext(), item.getImg(), img);
            name.setText(item.getName());
            bank.setText(item.getBank_name() + "  " + item.getAcc_no());
            status.setText(item.getAudit_msg());
            //审核状态: 1 审核中, 2 审核通过, 3 审核失败
            int audit = item.getAudit_status();
            status.setTextColor(2 == audit ? 0xFF2E9E44 : (3 == audit ? 0xFFE53935 : 0xFFF08C00));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(v, position, item);
                }
            });
        }
    }
}
