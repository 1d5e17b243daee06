/*
 * List row holder that shows a hint text and reports a click on the whole row to the listener with
 * position -1 and null data instead of a real item.
 */
package com.velnemex.base.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.base.R;
import com.velnemex.base.adapter.iface.OnItemListener;

public class HolderHint extends RecyclerView.ViewHolder {
    private final TextView textHint;

    public HolderHint(View itemView, final OnItemListener listener) {
        super(itemView);
        textHint = (TextView) itemView.findViewById(R.id.wannoo_list_hint);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called on every click, so it must not be null.
                listener.click(v, -1, null);
            }
        });
    }

    public void setData(String hint) {
        textHint.setText(hint);
    }
}
