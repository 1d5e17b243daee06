/*
 * Binds the list header: an auto-scrolling image banner and four button slots. The constructor
 * configures the banner and resolves the slot views, and setBanner and setButton then fill them
 * from data. Both parts report taps to onHeadClick, with 0 as the second argument for a banner
 * page and 1 for a button slot, followed by the page or slot index.
 */
package com.velnemex.index.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.base.app.AppName;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.index.R;
import com.velnemex.index.info.InfoIndexBanner;
import com.velnemex.index.info.InfoIndexButton;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

class HolderIndexHead extends RecyclerView.ViewHolder {

    private final OnIndexHolderClickListener mListener;

    private final Banner mBanner;

    /**
     * The three id arrays are parallel: index i in each names the container, icon and label of
     * slot i. Each has exactly four entries, which the four-slot loops rely on.
     */
    private final int[] itemIds = {
            R.id.wannoo_list_index_head_item0, R.id.wannoo_list_index_head_item1,
            R.id.wannoo_list_index_head_item2, R.id.wannoo_list_index_head_item3,
    };
    private final int[] itemImageIds = {
            R.id.wannoo_list_index_head_item0_image, R.id.wannoo_list_index_head_item1_image,
            R.id.wannoo_list_index_head_item2_image, R.id.wannoo_list_index_head_item3_image,
    };
    private final int[] itemNameIds = {
            R.id.wannoo_list_index_head_item0_name, R.id.wannoo_list_index_head_item1_name,
            R.id.wannoo_list_index_head_item2_name, R.id.wannoo_list_index_head_item3_name,
    };

    private final View[] items = new View[4];
    private final ImageView[] itemsImage = new ImageView[4];
    private final TextView[] itemsName = new TextView[4];

    HolderIndexHead(View itemView, OnIndexHolderClickListener listener) {
        super(itemView);
        this.mListener = listener;
        this.mBanner = (Banner) itemView.findViewById(R.id.wannoo_list_index_head_banner);
        // Pages switch every 5000 milliseconds.
        mBanner.setDelayTime(5000);
        mBanner.setBannerStyle(5);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The cast to String holds because setBanner feeds the banner only the String
                // values from getTbimage.
                ToolsImage.loader(context, (String) path, imageView);
            }
        });

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                mListener.onHeadClick(itemView.getContext(), 0, position);
            }
        });

        // For this app variant the banner height comes from the screen_width_half dimension, and
        // other variants keep the layout's height.
        if (AppName.isWyc()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
            params.height = (int) itemView.getContext().getResources().getDimension(R.dimen.screen_width_half);
            mBanner.setLayoutParams(params);
        }

        for (int i = 0; i < 4; i++) {
            items[i] = itemView.findViewById(itemIds[i]);
            setOnClickListener(items[i], i);
            itemsImage[i] = (ImageView) itemView.findViewById(itemImageIds[i]);
            itemsName[i] = (TextView) itemView.findViewById(itemNameIds[i]);
        }
    }

    public void setBanner(ArrayList<InfoIndexBanner> array) {
        // Null or empty data hides the banner and also stops its auto play.
        if (null == array || array.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            mBanner.stopAutoPlay();
        } else {
            mBanner.setVisibility(View.VISIBLE);
            // Titles and images are gathered in the same order, so page i shows the title and
            // image of array entry i. start() runs only after both lists are set.
            ArrayList<String> titles = new ArrayList<>();
            ArrayList<String> images = new ArrayList<>();
            for (InfoIndexBanner info : array) {
                titles.add(info.getTitle());
                images.add(info.getTbimage());
            }
            mBanner.setBannerTitles(titles);
            mBanner.setImages(images);
            mBanner.start();
        }
    }

    void setButton(ArrayList<InfoIndexButton> array) {
        // With fewer than four buttons, all slots are hidden first and the first size slots are
        // shown again, so for size 2 slots 2 and 3 stay gone. With four or more buttons, the
        // entries past four are dropped.
        int size = array.size();
        if (size < 4) {
            for (int i = 0; i < 4; i++) {
                items[i].setVisibility(View.GONE);
            }
        }
        // only four button slots exist in the layout
        int count = Math.min(size, items.length);
        for (int i = 0; i < count; i++) {
            items[i].setVisibility(View.VISIBLE);
            InfoIndexButton info = array.get(i);
            // Type 4 disables the slot. Any other type enables it, which also re-enables a slot
            // that an earlier bind disabled.
            items[i].setEnabled(4 == info.getType() ? false : true);
            ToolsImage.loader(info.getIcon(), itemsImage[i]);
            itemsName[i].setText(info.getText());
        }
    }

    private void setOnClickListener(View view, final int pos) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onHeadClick(view.getContext(), 1, pos);
            }
        });
    }
}
