package com.velnemex.index.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexBody;
import com.velnemex.index.info.InfoIndexBodyContent;

import java.util.ArrayList;

/**
 * Shows a title, one large image on the left, two images stacked on the right, and a "more" view.
 */
class HolderIndexBody3 extends HolderIndexBodyBase {

    final TextView title;

    final ImageView image00;
    final ImageView image10;
    final ImageView image11;

    public HolderIndexBody3(View view, OnIndexHolderClickListener onClickListener) {
        super(view, onClickListener);

        title = view.findViewById(R.id.wannoo_list_index_body3_title);

        // Content indexes 0 to 2 go to the views suffixed 00, 10 and 11, with the same click
        // indexes.
        image00 = view.findViewById(R.id.wannoo_list_index_body3_image00);
        setOnClickListener(image00, 0);
        image10 = view.findViewById(R.id.wannoo_list_index_body3_image10);
        setOnClickListener(image10, 1);
        image11 = view.findViewById(R.id.wannoo_list_index_body3_image11);
        setOnClickListener(image11, 2);

        setOnClickListener(view, R.id.wannoo_list_index_body3_more, clickMore);
    }

    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());

        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> list = info.getContent();

        setInfoContent(context, list, 0, image00);
        setInfoContent(context, list, 1, image10);
        setInfoContent(context, list, 2, image11);
    }

}
