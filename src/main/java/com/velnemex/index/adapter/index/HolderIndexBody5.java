/*
 * Binds one home-page block laid out as a single image-only item followed by three items each
 * showing image, name and money, plus a title and a more button. Each clickable area is registered
 * with the content index it shows, so a tap reports the same index setInfo used to fill it; the
 * more button reports the clickMore sentinel, which AdapterIndex turns into its see-more event.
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

class HolderIndexBody5 extends HolderIndexBodyBase {

    final TextView title;

    final ImageView image00;
    final ImageView image10;
    final TextView name10;
    final TextView money10;
    final ImageView image11;
    final TextView name11;
    final TextView money11;
    final ImageView image12;
    final TextView name12;
    final TextView money12;

    public HolderIndexBody5(View view, OnIndexHolderClickListener onClickListener) {
        super(view, onClickListener);

        title = view.findViewById(R.id.wannoo_list_index_body5_title);

        image00 = view.findViewById(R.id.wannoo_list_index_body5_image00);
        // Only the image itself is clickable for item 0, while items 1 to 3 register their whole
        // layout.
        setOnClickListener(image00, 0);

        setOnClickListener(view, R.id.wannoo_list_index_body5_layout10, 1);
        image10 = view.findViewById(R.id.wannoo_list_index_body5_image10);
        name10 = view.findViewById(R.id.wannoo_list_index_body5_name10);
        money10 = view.findViewById(R.id.wannoo_list_index_body5_money10);

        setOnClickListener(view, R.id.wannoo_list_index_body5_layout11, 2);
        image11 = view.findViewById(R.id.wannoo_list_index_body5_image11);
        name11 = view.findViewById(R.id.wannoo_list_index_body5_name11);
        money11 = view.findViewById(R.id.wannoo_list_index_body5_money11);

        setOnClickListener(view, R.id.wannoo_list_index_body5_layout12, 3);
        image12 = view.findViewById(R.id.wannoo_list_index_body5_image12);
        name12 = view.findViewById(R.id.wannoo_list_index_body5_name12);
        money12 = view.findViewById(R.id.wannoo_list_index_body5_money12);

        setOnClickListener(view, R.id.wannoo_list_index_body5_more, clickMore);
    }

    /**
     * Fills content items 0 to 3 in order; field suffixes are layout positions, not content
     * indexes, so image10 shows item 1.
     */
    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());

        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> list = info.getContent();

        setInfoContent(context, list, 0, image00);
        setInfoContent(context, list, 1, image10, name10, money10);
        setInfoContent(context, list, 2, image11, name11, money11);
        setInfoContent(context, list, 3, image12, name12, money12);
    }

}
