/*
 * Shared base for the index body holders: it wires child views to the holder's click listener and
 * binds one entry of a content list into an image, a name and price views. A click reports the
 * layout position read at tap time plus a code chosen by the caller. Binding handles a list
 * shorter than the requested index by catching IndexOutOfBoundsException and hiding the views.
 * Prices are shown only for entries whose link type is 1.
 */
package com.velnemex.index.adapter.index;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.index.info.InfoIndexBodyContent;

import java.util.ArrayList;

class HolderIndexBodyBase extends RecyclerView.ViewHolder {

    /**
     * Click code for a "more" control, outside the small slot indices such as 0 to 4 that
     * subclasses pass.
     */
    static final int clickMore = 995;

    final OnIndexHolderClickListener mListener;

    public HolderIndexBodyBase(View view, OnIndexHolderClickListener listener) {
        super(view);
        this.mListener = listener;
    }

    void setOnClickListener(View view, @IdRes int viewId, int pos) {
        setOnClickListener(view.findViewById(viewId), pos);
    }

    /**
     * getLayoutPosition() is called inside onClick, so the reported position is the holder's
     * current one, not the one at registration.
     */
    void setOnClickListener(View view, final int pos) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onBodyClick(view.getContext(), getLayoutPosition(), pos);
            }
        });
    }

    void setInfoContent(Context context, ArrayList<InfoIndexBodyContent> contents,
                        int index, ImageView image) {
        setInfoContent(context, contents, index, image, null, null);
    }

    /**
     * Each view is optional and null skips it. For an index past the end, image and name become
     * INVISIBLE and keep their space, while the price becomes GONE.
     */
    void setInfoContent(Context context, ArrayList<InfoIndexBodyContent> contents,
                        int index, ImageView image, TextView name, TextView money) {
        if (image != null) {
            try {
                ToolsImage.loader(context, contents.get(index).getTbimage(), image);
                image.setVisibility(View.VISIBLE);
            } catch (IndexOutOfBoundsException ignored) {
                image.setVisibility(View.INVISIBLE);
            }
        }
        if (name != null) {
            try {
                name.setText(contents.get(index).getGoods_name());
                name.setVisibility(View.VISIBLE);
            } catch (IndexOutOfBoundsException ignored) {
                name.setVisibility(View.INVISIBLE);
            }
        }
        if (money != null) {
            try {
                InfoIndexBodyContent content = contents.get(index);
                // The price text is set whatever the link type, but it is visible only when the
                // link type is 1.
                money.setVisibility(1 == content.getLink_type() ? View.VISIBLE : View.GONE);
                money.setText(BaseApplication.CURRENCY + content.getGoods_price());
            } catch (IndexOutOfBoundsException ignored) {
                money.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds image and name through the overload above with its price view left null. It then fills
     * a styled current price and an old price, both shown only for link type 1 and emptied
     * otherwise.
     */
    void setInfoContent(Context context, ArrayList<InfoIndexBodyContent> contents,
                        int index, ImageView image, TextView name, TextView linkPrice, TextView oldPrice) {
        setInfoContent(context, contents, index, image, name, null);
        if (linkPrice != null) {
            try {
                InfoIndexBodyContent content = contents.get(index);
                linkPrice.setVisibility(1 == content.getLink_type() ? View.VISIBLE : View.GONE);
                if (1 == content.getLink_type()) {
                    linkPrice.setText(getSpannableString(content.getGoods_price()));
                } else {
                    linkPrice.setText("");
                }
            } catch (IndexOutOfBoundsException ignored) {
                linkPrice.setVisibility(View.GONE);
            }
        }
        if (oldPrice != null) {
            try {
                InfoIndexBodyContent content = contents.get(index);
                oldPrice.setVisibility(1 == content.getLink_type() ? View.VISIBLE : View.GONE);
                // The old-price label and unit depend on the build flavor: the compared flavor
                // gets an English label with BaseApplication.CURRENCY after the value, and any
                // other flavor gets the other label and suffix.
                oldPrice.setText(1 == content.getLink_type() ? (TextUtils.equals("tibei", Tools.getFLAVOR()) ? "Market value " + content.getGoods_old_price() + BaseApplication.CURRENCY : "市场价" + content.getGoods_old_price() + "元") : "");
            } catch (IndexOutOfBoundsException ignored) {
                oldPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends the unit suffix to price and styles only that suffix, black at 14 pixels. For price
     * "9.9" and a one-character suffix, tag has length 4 and both spans cover [3, 4).
     */
    private SpannableStringBuilder getSpannableString(String price) {
        String tag = price + "元";
        if (TextUtils.equals("tibei", Tools.getFLAVOR())) {
            tag = price + BaseApplication.CURRENCY;
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(tag);
        int indexTag = price.length();
        int indexEnd = tag.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
        sb.setSpan(colorSpan, indexTag, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14);
        sb.setSpan(sizeSpan, indexTag, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
