/*
 * Feeds a RecyclerView home screen whose rows run in a fixed order: one HEAD row holding all
 * banners and nav buttons, one row per body block, a FOOT_TITLE row, one row per foot item, and a
 * final MORE row. Every row type comes from position arithmetic over the body and foot list sizes,
 * so setData replaces head and body data and addFoot appends pages of foot items behind them.
 * Holders report taps through one shared inner listener, which looks up the tapped data in the
 * same lists and forwards commodity, web or numeric-code events to the OnItemClickListenerIndex
 * given to the constructor.
 */
package com.velnemex.index.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnemex.base.adapter.holder.HolderListMore;
import com.velnemex.base.adapter.iface.OnListMoreListener;
import com.velnemex.base.enu.EnumListMore;
import com.velnemex.index.R;
import com.velnemex.index.adapter.OnItemClickListenerIndex;
import com.velnemex.index.extra.ExtraCommodity;
import com.velnemex.index.info.InfoIndex;
import com.velnemex.index.info.InfoIndexBanner;
import com.velnemex.index.info.InfoIndexBody;
import com.velnemex.index.info.InfoIndexBodyContent;
import com.velnemex.index.info.InfoIndexButton;
import com.velnemex.index.info.InfoIndexFoot;

import java.util.ArrayList;
import java.util.List;

// 首页
public class AdapterIndex extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int typeHeadItemCount = 1;  // HEAD 占据一个
    private static final int typeBodyBlockIdStart = 1000;  // 首页模块 id 开始索引
    /**
     * A viewType indexes both this array and EnumType.values(), so inserting or reordering a
     * layout shifts every type after it.
     */
    private final int[] layoutIds = new int[]{  // 顺序需保持，对应 EnumType
            R.layout.wannoo_list_index_head,  // HEAD -> 0
            R.layout.wannoo_list_index_body1,
            R.layout.wannoo_list_index_body2,
            R.layout.wannoo_list_index_body3,
            R.layout.wannoo_list_index_body4,
            R.layout.wannoo_list_index_body5,
            R.layout.wannoo_list_index_body6,
            R.layout.wannoo_list_index_body7,
            R.layout.wannoo_list_index_body8,
            R.layout.wannoo_list_index_body9,  // BODY9 -> 9
            R.layout.wannoo_list_index_foot_title,
            R.layout.wannoo_list_index_foot,
            R.layout.wannoo_list_more,  // MORE -> 12
    };
    /**
     * Only isCanNeedFoot reads this, and it assumes each loaded page added exactly this many FOOT
     * rows.
     */
    private final int pageCount = 10;  // 每页 FOOT 个数

    /**
     * Example with 3 bodies and lastPosition 2: 2*10 + 3 + 1 + 1 = 25, the index of the MORE row
     * once 20 foot items sit at positions 5 to 24, so the check turns true when the last row is
     * reached.
     */
    public boolean isCanNeedFoot(int position, int lastPosition) {// 是否需要加载下一页 FOOT
        return position >= (lastPosition * pageCount  // 已加载页的 FOOT
                + mListBody.size()  // 加上 BODY 的个数
                + typeHeadItemCount  // 加上头 HEAD
                + 1);  // 加上 FOOT_TITLE
    }

    /**
     * Applies to every FOOT row bound afterwards and stays true until the two-argument addFoot
     * sets it.
     */
    private boolean isShowFootPrice = true;

    /**
     * Read only when the last row is bound, so a change shows up through setMoreMode's single-row
     * refresh.
     */
    private EnumListMore moreMode = EnumListMore.LOADING;

    public void setMoreMode(EnumListMore mode) {
        moreMode = mode;
        // The MORE row is always the last position, so only that one row is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    private final OnItemClickListenerIndex mListener;

    public AdapterIndex(OnItemClickListenerIndex listener) {
        mListener = listener;
    }

    /**
     * Banners and buttons are all drawn inside the single HEAD row, while each body and each foot
     * entry takes its own row.
     */
    private final ArrayList<InfoIndexBanner> mListBanner = new ArrayList<>();
    private final ArrayList<InfoIndexButton> mListButton = new ArrayList<>();
    private final ArrayList<InfoIndexBody> mListBody = new ArrayList<>();
    private final ArrayList<InfoIndexFoot> mListFoot = new ArrayList<>();

    /**
     * Replaces all four lists, foot pages included, so paging starts over after this call. Returns
     * true when fewer than 3 blocks arrive; a null info leaves everything empty and returns false.
     */
    public boolean setData(InfoIndex info) {
        mListBanner.clear();
        mListButton.clear();
        mListBody.clear();
        mListFoot.clear();

        boolean isHave2BodyFew = false;

        if (info != null) {
            mListBanner.addAll(info.getSwipes());
            mListButton.addAll(info.getNav());
            final List<InfoIndexBody> blocks = info.getBlocks();
            mListBody.addAll(blocks);

            if (blocks.size() < 3) {
                isHave2BodyFew = true;
            }
        }

        // A full refresh is needed because the item count and every row type can change.
        notifyDataSetChanged();

        return isHave2BodyFew;
    }

    // isShowFootPrice 是否显示 FOOT 价格
    public void addFoot(boolean isShowFootPrice, List<InfoIndexFoot> data) {
        // Set before inserting so the new rows bind with this value.
        this.isShowFootPrice = isShowFootPrice;
        addFoot(data);
    }

    // 加页
    public void addFoot(List<InfoIndexFoot> data) {
        mListFoot.addAll(data);
        // Start is the first new row: with 3 bodies and 20 foots after adding 10, count is 26 and
        // start is 26 - 1 - 10 = 15, so rows 15 to 24 are inserted just before MORE at 25.
        notifyItemRangeInserted(getItemCount() - 1 - data.size(), data.size());
    }

    // 点击加载更多执行的接口
    private OnListMoreListener mMoreListener = new OnListMoreListener() {
        @Override
        public void onClick(TextView view, EnumListMore mode) {
            // View and mode are ignored; every tap on the MORE row sends the fixed code 999 in
            // both numeric arguments with no data.
            mListener.onOtherClick(999, 999, null);
        }
    };

    // 点击列表执行的接口
    private OnIndexHolderClickListener mHolderListener = new OnIndexHolderClickListener() {
        @Override
        public void onHeadClick(Context context, int type, int position) {
            // type picks the head section: 0 for banners, 1 for buttons, anything else does
            // nothing; position indexes that section's own list, not the adapter.
            if (0 == type) {// banner
                InfoIndexBanner info = mListBanner.get(position);
                int linkType = info.getLink_type(); // 1 跳产品，其他跳链接
                String linkUrl = info.getLink_url();

                // For product links the link_url value is used as the commodity id.
                if (1 == linkType) { // 产品
                    ExtraCommodity commodity = new ExtraCommodity();
                    commodity.setId(linkUrl);
                    mListener.onCommodityClick(commodity);

                } else { // 链接
                    mListener.onWebClick(linkUrl);

                }

            } else if (1 == type) {// button
                InfoIndexButton button = mListButton.get(position);
                // Type 4 is ignored, 1 and 2 send codes 777 and 666 with the button, and any other
                // type opens the button's link.
                if (4 == button.getType()) {// 不响应点击
                } else if (1 == button.getType()) {
                    mListener.onOtherClick(777, position, button);

                } else if (2 == button.getType()) {
                    mListener.onOtherClick(666, position, button);

                } else {
                    mListener.onWebClick(button.getLink());

                }

            }
        }

        @Override
        public void onBodyClick(Context context, int indexBody, int indexBodyContent) {
            // clickMore is a sentinel content index from HolderIndexBodyBase, handled before any
            // lookup so it never reaches the content list.
            if (indexBodyContent == HolderIndexBodyBase.clickMore) {
                // 查看更多
                mListener.onOtherClick(888, indexBody, null);
                return;
            }
            try {
                // indexBody is treated as an adapter position, since getBodyInfo subtracts the
                // HEAD row. An index outside the body or content list is caught below and the tap
                // is dropped; link types other than 1 and 2 also do nothing.
                InfoIndexBody infoBody = getBodyInfo(indexBody);// 首页的模块
                InfoIndexBodyContent infoBodyItem = infoBody.getContent().get(indexBodyContent);// 模块点击

                int linkType = infoBodyItem.getLink_type();
                String linkUrl = infoBodyItem.getLink_url();

                if (1 == linkType) {// 产品
                    ExtraCommodity commodity = new ExtraCommodity();
                    commodity.setId(linkUrl);
                    mListener.onCommodityClick(commodity);

                } else if (2 == linkType) {// 链接
                    mListener.onWebClick(linkUrl);

                }
            } catch (IndexOutOfBoundsException e) {
                //Do nothing.
            }
        }

        @Override
        public void onFootClick(Context context, int position) {// 点击底部商品
            // position is the adapter position; getFootInfo strips the HEAD, body and FOOT_TITLE
            // rows.
            InfoIndexFoot info = getFootInfo(position);
            ExtraCommodity commodity = new ExtraCommodity();
            commodity.setId(info.getGoods_id());
            mListener.onCommodityClick(commodity);
        }
    };

    // 创建 ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return getViewHolder(viewGroup, viewType);
    }

    // 创建 ViewHolder
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so it is an EnumType ordinal valid for both
        // layoutIds and EnumType.values().
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutIds[viewType], parent, false);

        switch (EnumType.values()[viewType]) {
            case HEAD:
                return new HolderIndexHead(view, mHolderListener);

            case BODY1:
                return new HolderIndexBody1(view, mHolderListener);

            case BODY2:
                return new HolderIndexBody2(view, mHolderListener);

            case BODY3:
                return new HolderIndexBody3(view, mHolderListener);

            case BODY4:
                return new HolderIndexBody4(view, mHolderListener);

            case BODY5:
                return new HolderIndexBody5(view, mHolderListener);

            case BODY6:
                return new HolderIndexBody6(view, mHolderListener);

            case BODY7:
                return new HolderIndexBody7(view, mHolderListener);

            case BODY8:
                return new HolderIndexBody8(view, mHolderListener);

            case BODY9:
                return new HolderIndexBody9(view, mHolderListener);

            case FOOT_TITLE:
                return new HolderIndexFootTitle(view);

            case FOOT:
                return new HolderIndexFoot(view, mHolderListener);

            // Any unmatched type falls through to the load-more holder.
            case MORE:
            default:
                return new HolderListMore(view, mMoreListener);

        }
    }

    // 数据填入
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed from position with the same logic as getItemViewType, so the casts below
        // match the holder created for that type.
        EnumType type = getViewTypeByPosition(position);

        switch (type) {
            case HEAD:
                // Any exception while casting or filling the head is ignored, leaving the row as
                // it was.
                try {
                    HolderIndexHead head = (HolderIndexHead) holder;
                    head.setBanner(mListBanner);
                    head.setButton(mListButton);
                } catch (Exception ex) {
                    // Do nothing.
                }
                break;

            case BODY1:
            case BODY2:
            case BODY3:
            case BODY4:
            case BODY5:
            case BODY6:
            case BODY7:
            case BODY8:
            case BODY9:
                // Every body row binds the same block object; only the holder cast differs per
                // type.
                InfoIndexBody body = getBodyInfo(position);
                switch (type) {
                    case BODY1:
                        ((HolderIndexBody1) holder).setInfo(body);
                        break;
                    case BODY2:
                        ((HolderIndexBody2) holder).setInfo(body);
                        break;
                    case BODY4:
                        ((HolderIndexBody4) holder).setInfo(body);
                        break;
                    case BODY5:
                        ((HolderIndexBody5) holder).setInfo(body);
                        break;
                    case BODY6:
                        ((HolderIndexBody6) holder).setInfo(body);
                        break;
                    case BODY7:
                        ((HolderIndexBody7) holder).setInfo(body);
                        break;
                    case BODY8:
                        ((HolderIndexBody8) holder).setInfo(body);
                        break;
                    case BODY9:
                        ((HolderIndexBody9) holder).setInfo(body);
                        break;
                    case BODY3:
                    default:
                        ((HolderIndexBody3) holder).setInfo(body);
                        break;
                }
                break;

            // The title row has no data to bind.
            case FOOT_TITLE:
                break;
            // FOOT rows use the price flag last set by addFoot.
            case FOOT:
                ((HolderIndexFoot) holder).setInfo(isShowFootPrice,getFootInfo(position));
                break;

            case MORE:
            default:
                ((HolderListMore) holder).setData(moreMode);
                break;
        }
    }

    // 获取全部占位item个数
    @Override
    public int getItemCount() {
        // Example: 3 bodies and 20 foot items give 1 + 3 + 20 + 2 = 26 rows with MORE at 25; with
        // no data the count is still 3: HEAD, FOOT_TITLE and MORE.
        return typeHeadItemCount            // 头 HEAD
                + mListBody.size()          // main BODY1, BODY2... 多个
                + mListFoot.size()          // FOOTs
                + 2;                        // MORE + footTitle
    }

    // 根据Type控制宽度
    public boolean isGrid(int position) {
        return EnumType.FOOT == getViewTypeByPosition(position);
    }

    // 返回指定位置的布局模板类型
    @Override
    public int getItemViewType(int position) {
        return getViewTypeByPosition(position).ordinal();
    }

    // 通过位置获取Enum类型
    private EnumType getViewTypeByPosition(int position) {

        // Layout checked here: 0 is HEAD, 1 to body count are bodies, body count + 1 is
        // FOOT_TITLE, the last position is MORE and everything between is FOOT.
        if (position == 0) {// 第一个位置 头部
            return EnumType.HEAD;

        } else if (position == getItemCount() - 1) {// 最后一个位置 加载更多
            return EnumType.MORE;

        } else if (position == mListBody.size() + 1) {// body 之后的位置 FOOT 标题
            return EnumType.FOOT_TITLE;

        } else if (position > 0 && position < mListBody.size() + 1) {// 位置是body的范围
            InfoIndexBody info = getBodyInfo(position);
            // block_id is offset by 1000 to pick the ordinal, so block_id 1003 yields ordinal 3;
            // the block's own id therefore chooses both layout and holder.
            return EnumType.values()[info.getBlock_id() - typeBodyBlockIdStart];

        } else {
            return EnumType.FOOT;

        }
    }

    // 获取 BODY 数据
    private InfoIndexBody getBodyInfo(int position) {
        // Shifts past the HEAD row: position 1 is list index 0.
        return mListBody.get(position - typeHeadItemCount);
    }

    // 获取 FOOT 数据
    private InfoIndexFoot getFootInfo(int position) {
        // Skips HEAD, all bodies and FOOT_TITLE: with 3 bodies, position 5 is foot index 0.
        return mListFoot.get(position - typeHeadItemCount - mListBody.size() - 1);
    }
}
