/*
 * Feeds a RecyclerView with one row per material entry and a trailing load-more row, so every
 * position below the list size is the entry at that index. Each bind rebuilds a row's image strip
 * from scratch, and its two buttons report to OnDatabaseListener with the row position. setData
 * replaces all rows, addData appends at the end, and setMoreMode rebinds only the final row.
 */
package com.velnemex.mine.activity.generalize;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnemex.base.adapter.holder.HolderListMore;
import com.velnemex.base.adapter.iface.OnListMoreListener;
import com.velnemex.base.enu.EnumListMore;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineGeneralizeDatabaseList;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材库列表：每行图片和文案，按钮 0 下载图片、1 复制文案；最后一行为加载更多
 */
public class AdapterMineGeneralizeDatabase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_MORE = 1;

    private final OnDatabaseListener mListener;
    private final List<InfoMineGeneralizeDatabaseList> mList = new ArrayList<>();
    /**
     * Only setMoreMode changes this; setData leaves the earlier mode in place.
     */
    private EnumListMore moreMode = EnumListMore.HIDE;

    public AdapterMineGeneralizeDatabase(OnDatabaseListener listener) {
        mListener = listener;
    }

    public void setData(List<InfoMineGeneralizeDatabaseList> list) {
        mList.clear();
        // The entries are copied into mList, so the list passed in must not be null.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<InfoMineGeneralizeDatabaseList> list) {
        // There is no header here, so new rows start at the old size: with 4 rows they begin at
        // position 4, where the load-more row was.
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setMoreMode(EnumListMore mode) {
        moreMode = mode;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the load-more row; with an empty list that is
        // position 0, the only item.
        return position == mList.size() ? TYPE_MORE : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (TYPE_ITEM == viewType) {
            return new HolderItem(inflater.inflate(R.layout.wannoo_list_mine_generalize_database, parent, false));
        }
        return new HolderListMore(inflater.inflate(R.layout.wannoo_list_more, parent, false), new OnListMoreListener() {
            @Override
            public void onClick(TextView view, EnumListMore mode) {
                // Tapping load-more in any mode reports index -1 and no entry.
                mListener.click(view, -1, -1, null);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HolderItem) {
            ((HolderItem) holder).setData(position, mList.get(position));
        } else {
            ((HolderListMore) holder).setData(moreMode);
        }
    }

    private class HolderItem extends RecyclerView.ViewHolder {
        private final LinearLayout imgs;
        private final TextView text;
        private final View download;
        private final View copy;

        HolderItem(View itemView) {
            super(itemView);
            imgs = (LinearLayout) itemView.findViewById(R.id.wannoo_mine_generalize_database_imgs);
            text = (TextView) itemView.findViewById(R.id.wannoo_mine_generalize_database_text);
            download = itemView.findViewById(R.id.wannoo_mine_generalize_database_download);
            copy = itemView.findViewById(R.id.wannoo_mine_generalize_database_copy);
        }

        void setData(final int position, final InfoMineGeneralizeDatabaseList info) {
            text.setText(info.getText_content());
            // Holders are reused, so the previous entry's images are removed before this entry's
            // are added; an entry with null imgs shows no images.
            imgs.removeAllViews();
            if (null != info.getImgs()) {
                for (String url : info.getImgs()) {
                    ImageView iv = (ImageView) LayoutInflater.from(imgs.getContext())
                            .inflate(R.layout.wannoo_list_mine_generalize_database_image, imgs, false);
                    ToolsImage.loader(imgs.getContext(), url, iv);
                    imgs.addView(iv);
                }
            }
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the adapter position at bind time, which here equals the index
                    // into mList.
                    mListener.click(v, 0, position, info);
                }
            });
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.click(v, 1, position, info);
                }
            });
        }
    }

    public interface OnDatabaseListener {
        /**
         * @param index    0 下载图片，1 复制文案
         * @param position 行位置，-1 为加载更多（重试）
         */
        void click(View view, int index, int position, InfoMineGeneralizeDatabaseList info);
    }
}
