/*
 * Binds a home-page block of three items, each showing image, name, money and a view named old,
 * under a title and a more button. The whole layout of each item is clickable and registered with
 * the same content index setInfo fills it from, so taps and shown data line up; the more button
 * reports the clickMore sentinel instead of an index.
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

class HolderIndexBody6 extends HolderIndexBodyBase {

    final TextView title;

    final ImageView image00;
    final TextView name00;
    final TextView money00;
    final TextView old00;
    final ImageView image10;
    final TextView name10;
    final TextView money10;
    final TextView old10;
    final ImageView image20;
    final TextView name20;
    final TextView money20;
    final TextView old20;

    public HolderIndexBody6(View view, OnIndexHolderClickListener onClickListener) {
        super(view, onClickListener);

        title = view.findViewById(R.id.wannoo_list_index_body6_title);

        // Index 0 here must match the first setInfoContent call below; changing one without the
        // other makes a tap open a different item than the one shown.
        setOnClickListener(view, R.id.wannoo_list_index_body6_layout00, 0);
        image00 = view.findViewById(R.id.wannoo_list_index_body6_image00);
        name00 = view.findViewById(R.id.wannoo_list_index_body6_name00);
        money00 = view.findViewById(R.id.wannoo_list_index_body6_money00);
        old00 = view.findViewById(R.id.wannoo_list_index_body6_old00);

        setOnClickListener(view, R.id.wannoo_list_index_body6_layout10, 1);
        image10 = view.findViewById(R.id.wannoo_list_index_body6_image10);
        name10 = view.findViewById(R.id.wannoo_list_index_body6_name10);
        money10 = view.findViewById(R.id.wannoo_list_index_body6_money10);
        old10 = view.findViewById(R.id.wannoo_list_index_body6_old10);

        setOnClickListener(view, R.id.wannoo_list_index_body6_layout20, 2);
        image20 = view.findViewById(R.id.wannoo_list_index_body6_image20);
        name20 = view.findViewById(R.id.wannoo_list_index_body6_name20);
        money20 = view.findViewById(R.id.wannoo_list_index_body6_money20);
        old20 = view.findViewById(R.id.wannoo_list_index_body6_old20);

        setOnClickListener(view, R.id.wannoo_list_index_body6_more, clickMore);
    }

    /**
     * Items 0 to 2 go to rows 00, 10 and 20, and each call passes four views with old as the last.
     */
    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());

        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> list = info.getContent();

        setInfoContent(context, list, 0, image00, name00, money00, old00);
        setInfoContent(context, list, 1, image10, name10, money10, old10);
        setInfoContent(context, list, 2, image20, name20, money20, old20);
    }

}
