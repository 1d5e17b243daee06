/*
 * Binds one mall home page module into a holder with two product cells, each holding a fourth text
 * view beyond Body2's layout. The constructor finds all nine views once and uses the base class to
 * hook the two cell layouts and the more view to click indexes. setInfo later fills the title and
 * passes each cell's four views, with its content index, to setInfoContent.
 */
package com.velnemex.index.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexBody;

/**
 * Shows a title, two items side by side with image, name, price and market price, and a "more"
 * view.
 */
class HolderIndexBody4 extends HolderIndexBodyBase {

    final TextView title;

    final ImageView image00;
    final TextView name00;
    final TextView money00;
    final TextView old00;
    final ImageView image01;
    final TextView name01;
    final TextView money01;
    final TextView old01;

    public HolderIndexBody4(View view, OnIndexHolderClickListener onClickListener) {
        super(view, onClickListener);

        title = view.findViewById(R.id.wannoo_list_index_body4_title);

        // Click indexes equal the content indexes setInfo fills into the same views.
        setOnClickListener(view, R.id.wannoo_list_index_body4_layout00, 0);
        image00 = view.findViewById(R.id.wannoo_list_index_body4_image00);
        name00 = view.findViewById(R.id.wannoo_list_index_body4_name00);
        money00 = view.findViewById(R.id.wannoo_list_index_body4_money00);
        old00 = view.findViewById(R.id.wannoo_list_index_body4_old00);

        // The second cell mirrors the first using the 01 ids; a new cell would need its own layout
        // id, click index and views.
        setOnClickListener(view, R.id.wannoo_list_index_body4_layout01, 1);
        image01 = view.findViewById(R.id.wannoo_list_index_body4_image01);
        name01 = view.findViewById(R.id.wannoo_list_index_body4_name01);
        money01 = view.findViewById(R.id.wannoo_list_index_body4_money01);
        old01 = view.findViewById(R.id.wannoo_list_index_body4_old01);

        setOnClickListener(view, R.id.wannoo_list_index_body4_more, clickMore);
    }

    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());

        // Both calls pass the whole content list; only the index chooses the item.
        Context context = itemView.getContext();
        setInfoContent(context, info.getContent(), 0, image00, name00, money00, old00);
        setInfoContent(context, info.getContent(), 1, image01, name01, money01, old01);
    }

}
