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
import com.velnemex.earnings.info.InfoEarningsGatheringChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付通道列表
 */
public class AdapterEarningsGatheringChannel extends RecyclerView.Adapter<AdapterEarningsGatheringChannel.Holder> {

    private final OnItemListener<InfoEarningsGatheringChannel> listener;
    private final List<InfoEarningsGatheringChannel> dataList = new ArrayList<>();

    public AdapterEarningsGatheringChannel(OnItemListener<InfoEarningsGatheringChannel> listener) {
        this.listener = listener;
    }

    public void setData(List<InfoEarningsGatheringChannel> list) {
        dataList.clear();
        if (null != list) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wannoo_item_earnings_gathering_channel, parent, false);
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
        private final TextView desc;

        Holder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.wannoo_item_earnings_gathering_channel_img);
            name = itemView.findViewById(R.id.wannoo_item_earnings_gathering_channel_name);
            desc = itemView.findViewById(R.id.wannoo_item_earnings_gathering_channel_desc);
        }

        void setData(final int position, final InfoEarningsGatheringChannel item) {
            ToolsImage.loader(itemView.getContext(), item.getImg(), img);
            name.setText(item.getName());
            desc.setText(item.getDesc());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.click(v, position, item);
                }
            });
        }
    }
}
