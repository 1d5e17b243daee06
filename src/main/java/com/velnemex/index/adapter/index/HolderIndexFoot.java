/*
 * Holds one product item of the footer grid, with an image, a name and a price. Tapping the item
 * reports its layout position to onFootClick. The two setInfo overloads differ: one also sets the
 * left margin and the price visibility, and the other sets only the image, name and price text.
 */
package com.velnemex.index.adapter.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexFoot;

class HolderIndexFoot extends RecyclerView.ViewHolder {

    private final OnIndexHolderClickListener mListener;

    private final ImageView image;
    private final TextView name;
    private final TextView money;

    HolderIndexFoot(View itemView, OnIndexHolderClickListener listener) {
        super(itemView);
        this.mListener = listener;
        image = (ImageView) itemView.findViewById(R.id.wannoo_list_index_foot_image);
        name = (TextView) itemView.findViewById(R.id.wannoo_list_index_foot_name);
        money = (TextView) itemView.findViewById(R.id.wannoo_list_index_foot_money);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays correct after the holder is
                // rebound.
                mListener.onFootClick(itemView.getContext(), getLayoutPosition());
            }
        });
    }

    public void setInfo(boolean isShowPrice, InfoIndexFoot info) {
        // Where isOdd holds for the layout position, the item gets a left margin of 1 pixel. Other
        // positions get none, also when the holder was bound at an odd position before.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.leftMargin = ToolsText.isOdd(getLayoutPosition()) ? 1 : 0;
        itemView.setLayoutParams(params);
        ToolsImage.loader(itemView.getContext(), info.getGoods_tbimage(), image);
        name.setText(info.getGoods_name());
        money.setText(info.getGoods_price());
        // The price is shown only when isShowPrice is true.
        money.setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
    }

    /**
     * Leaves margin and price visibility as the last bind set them, so a holder recycled from the
     * other overload keeps its old margin and its hidden or shown price.
     */
    public void setInfo(InfoIndexFoot info) {
        ToolsImage.loader(itemView.getContext(), info.getGoods_tbimage(), image);
        name.setText(info.getGoods_name());
        money.setText(info.getGoods_price());
    }
}
