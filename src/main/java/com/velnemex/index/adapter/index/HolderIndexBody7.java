/*
 * Binds a home-page block with a title, a subtitle and three items showing image, name and money,
 * plus a more button. Each item layout is registered with the content index setInfo fills it from,
 * so a tap reports the item shown; the more button reports the clickMore sentinel.
 */
package com.velnemex.index.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexBody;
import com.velnemex.index.info.InfoIndexBodyContent;

import java.util.ArrayList;

class HolderIndexBody7 extends HolderIndexBodyBase {

    final TextView title;
    final TextView subtitle;

    final ImageView image10;
    final TextView name10;
    final TextView money10;
    final ImageView image11;
    final TextView name11;
    final TextView money11;
    final ImageView image12;
    final TextView name12;
    final TextView money12;

    public HolderIndexBody7(View view, OnIndexHolderClickListener onClickListener) {
        super(view, onClickListener);

        title = view.findViewById(R.id.wannoo_list_index_body7_title);
        subtitle = view.findViewById(R.id.wannoo_list_index_body7_subtitle);

        // Field suffixes 10, 11 and 12 are layout names; the content indexes they map to are 0, 1
        // and 2.
        setOnClickListener(view, R.id.wannoo_list_index_body7_layout10, 0);
        image10 = view.findViewById(R.id.wannoo_list_index_body7_image10);
        name10 = view.findViewById(R.id.wannoo_list_index_body7_name10);
        money10 = view.findViewById(R.id.wannoo_list_index_body7_money10);

        setOnClickListener(view, R.id.wannoo_list_index_body7_layout11, 1);
        image11 = view.findViewById(R.id.wannoo_list_index_body7_image11);
        name11 = view.findViewById(R.id.wannoo_list_index_body7_name11);
        money11 = view.findViewById(R.id.wannoo_list_index_body7_money11);

        setOnClickListener(view, R.id.wannoo_list_index_body7_layout12, 2);
        image12 = view.findViewById(R.id.wannoo_list_index_body7_image12);
        name12 = view.findViewById(R.id.wannoo_list_index_body7_name12);
        money12 = view.findViewById(R.id.wannoo_list_index_body7_money12);

        setOnClickListener(view, R.id.wannoo_list_index_body7_more, clickMore);
    }

    /**
     * Sets the title from block_name and the subtitle from block_subname, then fills items 0 to 2
     * in the same order as the click indexes registered in the constructor.
     */
    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());
        subtitle.setText(info.getBlock_subname());

        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> list = info.getContent();

        setInfoContent(context, list, 0, image10, name10, money10);
        setInfoContent(context, list, 1, image11, name11, money11);
        setInfoContent(context, list, 2, image12, name12, money12);
    }

}
