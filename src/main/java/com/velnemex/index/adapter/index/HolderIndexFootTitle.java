/*
 * Holds the title text of the footer section. It has no click handling, and callers set the text
 * through title directly.
 */
package com.velnemex.index.adapter.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.index.R;

class HolderIndexFootTitle extends RecyclerView.ViewHolder {

    final TextView title;

    public HolderIndexFootTitle(View view) {
        super(view);
        this.title = (TextView) view.findViewById(R.id.wannoo_list_index_body1_title);
    }
}
