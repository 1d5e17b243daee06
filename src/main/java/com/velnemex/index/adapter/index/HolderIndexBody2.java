/*
 * Binds one mall home page module into a holder with two product cells. The constructor looks up
 * every view once and registers clicks through the base class. setInfo then fills the title and
 * both cells from the module's content list, reusing the same views on every call.
 */
package com.velnemex.index.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexBody;

/**
 * Shows a title, two items side by side with image, name and price, and a "more" view.
 */
class HolderIndexBody2 extends HolderIndexBodyBase {

    final TextView title;

    final ImageView image00;
    final TextView name00;
    final TextView money00;
    final ImageView image01;
    final TextView name01;
    final TextView money01;

    /**
     * The listener goes to the base constructor first, before any of the click registrations
     * below.
     */
    public HolderIndexBody2(View view, OnIndexHolderClickListener onClickListener) {
        super(view, onClickListener);

        title = view.findViewById(R.id.wannoo_list_index_body2_title);

        // Click indexes equal the content indexes setInfo fills into the same views.
        setOnClickListener(view, R.id.wannoo_list_index_body2_layout00, 0);
        image00 = view.findViewById(R.id.wannoo_list_index_body2_image00);
        name00 = view.findViewById(R.id.wannoo_list_index_body2_name00);
        money00 = view.findViewById(R.id.wannoo_list_index_body2_money00);

        setOnClickListener(view, R.id.wannoo_list_index_body2_layout01, 1);
        image01 = view.findViewById(R.id.wannoo_list_index_body2_image01);
        name01 = view.findViewById(R.id.wannoo_list_index_body2_name01);
        money01 = view.findViewById(R.id.wannoo_list_index_body2_money01);

        setOnClickListener(view, R.id.wannoo_list_index_body2_more, clickMore);
    }

    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());

        // The context is taken once from the row's root view and shared by both cells.
        Context context = itemView.getContext();
        setInfoContent(context, info.getContent(), 0, image00, name00, money00);
        setInfoContent(context, info.getContent(), 1, image01, name01, money01);
    }

}
