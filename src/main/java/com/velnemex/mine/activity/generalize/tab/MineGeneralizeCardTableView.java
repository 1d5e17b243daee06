/*
 * Renders rows of strings as a table inside an XRecyclerView. Each inner list becomes one
 * horizontal row of equally weighted, centred TextViews, and row 0 is drawn bold on the head
 * colour. The caller builds the view with a container and data, then calls show() to put the
 * recycler into that container. setTableDatas can swap the data later and redraws every row.
 * Pull-to-refresh is forwarded to an optional OnLoadingListener together with the recycler and the
 * current rows.
 */
package com.velnemex.mine.activity.generalize.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rmondjone.xrecyclerview.XRecyclerView;
import com.velnemex.mine.R;

import java.util.ArrayList;

/**
 * 收益表格：第 1 行为表头，每行第 1 列为行名。show() 把表格放进容器，下拉刷新交给 OnLoadingListener
 */
public class MineGeneralizeCardTableView {

    private final LinearLayout mContentView;
    private final XRecyclerView mRecycler;
    /**
     * The outer list holds rows and each inner list holds cells. The adapter reads this field on
     * every bind and count, so a list replaced through setTableDatas is used from the next redraw.
     */
    private ArrayList<ArrayList<String>> mTableDatas;
    /**
     * Null until setOnLoadingListener runs; refreshes before that do nothing.
     */
    private OnLoadingListener mListener;

    public MineGeneralizeCardTableView(Context context, LinearLayout contentView, ArrayList<ArrayList<String>> tableDatas) {
        mContentView = contentView;
        mTableDatas = tableDatas;
        mRecycler = new XRecyclerView(context);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                LinearLayout row = (LinearLayout) holder.itemView;
                Context context = row.getContext();
                // Row views are recycled, so the cells of whatever row this holder showed before
                // are removed before new ones are added.
                row.removeAllViews();
                row.setBackgroundColor(ContextCompat.getColor(context,
                        0 == position ? R.color.wannoo_mine_table_head : R.color.wannoo_mine_table_row));
                for (String cell : mTableDatas.get(position)) {
                    TextView tv = new TextView(context);
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(0, 24, 0, 24);
                    tv.setTypeface(null, 0 == position ? Typeface.BOLD : Typeface.NORMAL);
                    tv.setText(cell);
                    // Width 0 with weight 1 splits the row equally among its own cells; for
                    // example, 4 cells get a quarter of the width each.
                    row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
            }

            @Override
            public int getItemCount() {
                return mTableDatas.size();
            }
        });
        mRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // This code does not end the refresh itself; the listener receives the recycler so
                // that it can.
                if (null != mListener) {
                    mListener.onRefresh(mRecycler, mTableDatas);
                }
            }
        });
    }

    /**
     * 显示表格
     */
    public void show() {
        // Clearing the container first means repeated show() calls leave only this table in it.
        mContentView.removeAllViews();
        mContentView.addView(mRecycler, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTableDatas(ArrayList<ArrayList<String>> tableDatas) {
        mTableDatas = tableDatas;
        mRecycler.getAdapter().notifyDataSetChanged();
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        mListener = listener;
    }

    public interface OnLoadingListener {
        void onRefresh(XRecyclerView xRecyclerView, ArrayList<ArrayList<String>> tableDatas);
    }
}
