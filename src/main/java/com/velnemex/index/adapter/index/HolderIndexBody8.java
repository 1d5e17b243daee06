/*
 * Binds a home-page block with a title, a subtitle and four items, each showing image, name and
 * money, plus a more button. Item layouts are registered in the constructor with content indexes 0
 * to 3, and setInfo fills the same views from the same indexes, so the item tapped is the item
 * shown; the more button reports the clickMore sentinel, which AdapterIndex handles before any
 * content lookup.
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

class HolderIndexBody8 extends HolderIndexBodyBase {

    final TextView title;
    final TextView subtitle;

    final ImageView image10;
    final TextView name10;
    final TextView money10;
    final ImageView image11;
    final TextView name11;
    final TextView money11;
    final ImageView image20;
    final TextView name20;
    final TextView money20;
    final ImageView image21;
    final TextView name21;
    final TextView money21;

    public HolderIndexBody8(View view, OnIndexHolderClickListener onClickListener) {
        super(view, onClickListener);

        title = view.findViewById(R.id.wannoo_list_index_body8_title);
        subtitle = view.findViewById(R.id.wannoo_list_index_body8_subtitle);

        // Suffixes 10, 11, 20 and 21 map to content indexes 0, 1, 2 and 3 in that order; keep them
        // in step with the setInfoContent calls.
        setOnClickListener(view, R.id.wannoo_list_index_body8_layout10, 0);
        image10 = view.findViewById(R.id.wannoo_list_index_body8_image10);
        name10 = view.findViewById(R.id.wannoo_list_index_body8_name10);
        money10 = view.findViewById(R.id.wannoo_list_index_body8_money10);

        setOnClickListener(view, R.id.wannoo_list_index_body8_layout11, 1);
        image11 = view.findViewById(R.id.wannoo_list_index_body8_image11);
        name11 = view.findViewById(R.id.wannoo_list_index_body8_name11);
        money11 = view.findViewById(R.id.wannoo_list_index_body8_money11);

        setOnClickListener(view, R.id.wannoo_list_index_body8_layout20, 2);
        image20 = view.findViewById(R.id.wannoo_list_index_body8_image20);
        name20 = view.findViewById(R.id.wannoo_list_index_body8_name20);
        money20 = view.findViewById(R.id.wannoo_list_index_body8_money20);

        setOnClickListener(view, R.id.wannoo_list_index_body8_layout21, 3);
        image21 = view.findViewById(R.id.wannoo_list_index_body8_image21);
        name21 = view.findViewById(R.id.wannoo_list_index_body8_name21);
        money21 = view.findViewById(R.id.wannoo_list_index_body8_money21);

        // Registered with the clickMore sentinel rather than a content index.
        setOnClickListener(view, R.id.wannoo_list_index_body8_more, clickMore);
    }

    /**
     * Title comes from block_name and subtitle from block_subname; items are filled in the same
     * index order as the click registrations.
     */
    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());
        subtitle.setText(info.getBlock_subname());

        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> list = info.getContent();

        setInfoContent(context, list, 0, image10, name10, money10);
        setInfoContent(context, list, 1, image11, name11, money11);
        setInfoContent(context, list, 2, image20, name20, money20);
        setInfoContent(context, list, 3, image21, name21, money21);
    }

}
