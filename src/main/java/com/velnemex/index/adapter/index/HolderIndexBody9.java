/*
 * Binds a list block that has a title, a subtitle, five product slots and a "more" control, each
 * slot made of an image, a name and a price. The constructor looks up the views and registers
 * their click codes through the base class. setInfo then fills the texts and slots from an
 * InfoIndexBody. Slot positions 0 to 4 serve both as click codes and as indices into the content
 * list, so the two must stay in the same order.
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

class HolderIndexBody9 extends HolderIndexBodyBase {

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

    final ImageView image22;
    final TextView name22;
    final TextView money22;

    public HolderIndexBody9(View view, OnIndexHolderClickListener listener) {
        super(view, listener);
        this.title = (TextView) view.findViewById(R.id.wannoo_list_index_body9_title);
        this.subtitle = (TextView) view.findViewById(R.id.wannoo_list_index_body9_subtitle);
        // Each slot's layout reports its slot index (0 to 4) as the click position, matching the
        // content index that setInfo binds into that slot. Reordering one without the other would
        // report clicks for the wrong product.
        setOnClickListener(view, R.id.wannoo_list_index_body9_layout10, 0);
        this.image10 = (ImageView) view.findViewById(R.id.wannoo_list_index_body9_image10);
        this.name10 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_name10);
        this.money10 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_money10);
        setOnClickListener(view, R.id.wannoo_list_index_body9_layout11, 1);
        this.image11 = (ImageView) view.findViewById(R.id.wannoo_list_index_body9_image11);
        this.name11 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_name11);
        this.money11 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_money11);
        setOnClickListener(view, R.id.wannoo_list_index_body9_layout20, 2);
        this.image20 = (ImageView) view.findViewById(R.id.wannoo_list_index_body9_image20);
        this.name20 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_name20);
        this.money20 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_money20);
        setOnClickListener(view, R.id.wannoo_list_index_body9_layout21, 3);
        this.image21 = (ImageView) view.findViewById(R.id.wannoo_list_index_body9_image21);
        this.name21 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_name21);
        this.money21 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_money21);
        setOnClickListener(view, R.id.wannoo_list_index_body9_layout22, 4);
        this.image22 = (ImageView) view.findViewById(R.id.wannoo_list_index_body9_image22);
        this.name22 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_name22);
        this.money22 = (TextView) view.findViewById(R.id.wannoo_list_index_body9_money22);
        // The more control reports clickMore instead of a slot index, so the listener can tell it
        // apart from the five products.
        setOnClickListener(view, R.id.wannoo_list_index_body9_more, clickMore);
    }

    /**
     * Fills the header texts, then the five slots from the content list by index. A list shorter
     * than five hides the trailing slots instead of failing: with three entries, slots 3 and 4 get
     * an invisible image and name and a gone price.
     */
    public void setInfo(InfoIndexBody info) {
        title.setText(info.getBlock_name());
        subtitle.setText(info.getBlock_subname());
        // The item view's context is passed on to the base class for image loading.
        Context context = itemView.getContext();
        ArrayList<InfoIndexBodyContent> contents = info.getContent();
        setInfoContent(context, contents, 0, image10, name10, money10);
        setInfoContent(context, contents, 1, image11, name11, money11);
        setInfoContent(context, contents, 2, image20, name20, money20);
        setInfoContent(context, contents, 3, image21, name21, money21);
        setInfoContent(context, contents, 4, image22, name22, money22);
    }
}
