package com.velnemex.index.adapter.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexBody;

/**
 * Shows a title, two image-only items side by side, and a "more" view.
 */
class HolderIndexBody1 extends HolderIndexBodyBase {

    final TextView title;

    final ImageView image00;
    final ImageView image01;

    public HolderIndexBody1(View view, OnIndexHolderClickListener onClickListener) {
        super(view, onClickListener);

        title = view.findViewById(R.id.wannoo_list_index_body1_title);

        // Click indexes equal the content indexes setInfo fills into the same views.
        image00 = view.findViewById(R.id.wannoo_list_index_body1_image00);
        setOnClickListener(image00, 0);
        image01 = view.findViewById(R.id.wannoo_list_index_body1_image01);
        setOnClickListener(image01, 1);

        setOnClickListener(view, R.id.wannoo_list_index_body1_more, clickMore);
    }

    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());

        setInfoContent(itemView.getContext(), info.getContent(), 0, image00);
        setInfoContent(itemView.getContext(), info.getContent(), 1, image01);
    }

}
