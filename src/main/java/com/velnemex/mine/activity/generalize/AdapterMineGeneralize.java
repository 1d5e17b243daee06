/*
 * Feeds a RecyclerView with three kinds of rows: one header built from InfoMineGeneralize, one row
 * per list entry, and a final load-more row. Position 0 is the header and position p from 1 onward
 * maps to list entry p - 1, which is why both insert positions and binding shift by one. setData
 * replaces the header and rows and picks the load-more state from the row count, addData appends
 * later pages, and setMoreMode rebinds only the last row. All clicks go to
 * OnMineGeneralizeItemClickListener, where negative index values mark the load-more and share
 * buttons rather than a row tap.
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
import com.velnemex.mine.adapter.iface.OnMineGeneralizeItemClickListener;
import com.velnemex.mine.info.InfoMineGeneralize;
import com.velnemex.mine.info.InfoMineGeneralizeItem;
import com.velnemex.mine.info.InfoMineGeneralizeList;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广列表：位置 0 为头部（banner 和按钮），之后为列表行，最后一行为加载更多
 */
public class AdapterMineGeneralize extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_LIST = 1;
    private static final int TYPE_MORE = 2;
    // 头部按钮，tag 为下标：3 为素材库，其他为海报种类
    private static final int[] HEAD_ITEM_IDS = {R.id.wannoo_mine_generalize_head_item0,
            R.id.wannoo_mine_generalize_head_item1, R.id.wannoo_mine_generalize_head_item2,
            R.id.wannoo_mine_generalize_head_item3};

    private final OnMineGeneralizeItemClickListener mListener;
    /**
     * Starts as an empty object so the header can bind and handle clicks before any data arrives.
     */
    private InfoMineGeneralize mHead = new InfoMineGeneralize();
    private final List<InfoMineGeneralizeList> mList = new ArrayList<>();
    private EnumListMore moreMode = EnumListMore.HIDE;

    public AdapterMineGeneralize(OnMineGeneralizeItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 第 1 页：替换全部
     */
    public void setData(InfoMineGeneralize info) {
        mHead = info;
        mList.clear();
        if (null != info.getList()) {
            mList.addAll(info.getList());
        }
        // A first page with fewer than 10 rows means there is nothing more to load (NONE), and 10
        // or more shows the row as ready for more (SUCCEED). For example, 7 rows gives NONE.
        moreMode = mList.size() < 10 ? EnumListMore.NONE : EnumListMore.SUCCEED;
        notifyDataSetChanged();
    }

    /**
     * 加页
     */
    public void addData(List<InfoMineGeneralizeList> list) {
        // The header holds position 0, so with 3 rows already present at positions 1 to 3, the new
        // rows start at position 4.
        int start = mList.size() + 1;
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setMoreMode(EnumListMore mode) {
        moreMode = mode;
        // The load-more row is always the last position, so only that one row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (0 == position) {
            return TYPE_HEAD;
        }
        // With 3 rows the count is 5: position 0 is the header, 1 to 3 are list rows and 4 is
        // load-more.
        return position == getItemCount() - 1 ? TYPE_MORE : TYPE_LIST;
    }

    @Override
    public int getItemCount() {
        // One header and one load-more row surround the list, so an empty list still gives 2
        // items.
        return mList.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (TYPE_HEAD == viewType) {
            return new HolderHead(inflater.inflate(R.layout.wannoo_list_mine_generalize_head, parent, false));
        } else if (TYPE_LIST == viewType) {
            return new HolderList(inflater.inflate(R.layout.wannoo_list_mine_generalize, parent, false));
        }
        return new HolderListMore(inflater.inflate(R.layout.wannoo_list_more, parent, false), new OnListMoreListener() {
            @Override
            public void onClick(TextView view, EnumListMore mode) {
                // Index -1 with no data tells the listener that the load-more row was tapped,
                // whatever its current mode.
                mListener.click(view, -1, null);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The binding is chosen by holder class, and list rows subtract 1 from the position to
        // skip the header.
        if (holder instanceof HolderHead) {
            ((HolderHead) holder).setData();
        } else if (holder instanceof HolderList) {
            ((HolderList) holder).setData(position - 1, mList.get(position - 1));
        } else {
            ((HolderListMore) holder).setData(moreMode);
        }
    }

    private class HolderHead extends RecyclerView.ViewHolder {
        private final LinearLayout banner;

        HolderHead(View itemView) {
            super(itemView);
            banner = (LinearLayout) itemView.findViewById(R.id.wannoo_mine_generalize_head_banner);
            for (int i = 0; i < HEAD_ITEM_IDS.length; i++) {
                final int tag = i;
                itemView.findViewById(HEAD_ITEM_IDS[i]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Falls back to a new empty item when the header has no items or fewer
                        // than tag + 1, so the listener never receives null.
                        List<InfoMineGeneralizeItem> items = mHead.getItems();
                        mListener.onHeadClick(null != items && tag < items.size()
                                ? items.get(tag) : new InfoMineGeneralizeItem(), tag);
                    }
                });
            }
        }

        void setData() {
            // Views from an earlier bind are removed first so that rebinding does not stack
            // duplicate banners.
            banner.removeAllViews();
            if (null == mHead.getBanner()) {
                return;
            }
            // One image view is inflated for each banner entry, and its click handler looks the
            // entry up in mHead at tap time, not at bind time.
            for (int i = 0; i < mHead.getBanner().size(); i++) {
                final int position = i;
                ImageView iv = (ImageView) LayoutInflater.from(banner.getContext())
                        .inflate(R.layout.wannoo_list_mine_generalize_banner, banner, false);
                ToolsImage.loader(banner.getContext(), mHead.getBanner().get(i).getImg(), iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onBannerClick(mHead.getBanner().get(position), position);
                    }
                });
                banner.addView(iv);
            }
        }
    }

    private class HolderList extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title;
        private final View share;

        HolderList(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.wannoo_mine_generalize_item_image);
            title = (TextView) itemView.findViewById(R.id.wannoo_mine_generalize_item_title);
            share = itemView.findViewById(R.id.wannoo_mine_generalize_item_share);
        }

        void setData(final int index, final InfoMineGeneralizeList info) {
            title.setText(info.getTitle());
            ToolsImage.loader(image.getContext(), info.getImg(), image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is the 0-based list index, which is the adapter position minus one.
                    mListener.click(v, index, info);
                }
            });
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index -2 marks the share button, which keeps it apart from a row tap and
                    // from the load-more -1.
                    mListener.click(v, -2, info);
                }
            });
        }
    }
}
