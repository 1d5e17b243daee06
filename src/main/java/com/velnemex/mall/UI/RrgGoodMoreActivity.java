/*
 * Loads goods for one category and activity from the goods/more endpoint into a two-column grid,
 * ordered by the shared field and sort values. The three click handlers set field, sort and page,
 * restyle the buttons and call initData, which fetches the first page and passes it to
 * initRecycler. initRecycler builds a new adapter for each such reply and wires up load more and
 * item clicks. initLoadMore requests the next page with the same values and drops a reply that no
 * longer belongs to the adapter current when it was sent. Every request carries the cate and
 * activity_id extras read once in initView.
 */
package com.velnemex.mall.UI;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.info.InfoSearch;
import com.velnemex.mall.R;
import com.velnemex.mall.adapter.RrgAdapterGoodsMores;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a two-column grid of goods for the category in the "cate" extra and the activity in the
 * "activity_id" extra. Three buttons select the
 * sort field, and the last two also flip the sort direction.
 */
public class RrgGoodMoreActivity extends BaseActivity {
    /**
     * Replaced on each initRecycler call. initLoadMore compares against it to tell whether a reply
     * still belongs to the list on screen.
     */
    private RrgAdapterGoodsMores rrgAdapterGoodsMores;
    private RecyclerView goodsMoreRecycler;
    private String cate;
    private String activityId;
    private String title;
    /**
     * Next page to request. Each sort button resets it to 1, and initLoadMore raises it before
     * asking.
     */
    private int page = 1;
    /**
     * Sort field sent to the server: 1, 2 or 3, set by the button tapped last.
     */
    private int field = 1;
    /**
     * Sort direction, 1 or 2. Button 1 always resets it to 1.
     */
    private int sort = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rrg_activity_good_more);
       initView();

    }
    private void initView() {
        Intent intent = getIntent();
        // Read once here; getStringExtra returns null when an extra is missing, and that value is
        // then sent as is in every request.
        cate = intent.getStringExtra("cate");
        activityId = intent.getStringExtra("activity_id");
        title = intent.getStringExtra("title");
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(title);
        final TextView rrgBtn1 = (TextView) findViewById(R.id.rrg_btn1);
        final TextView rrgBtn2 = (TextView) findViewById(R.id.rrg_text_btn2);
        final TextView rrgBtn3 = (TextView) findViewById(R.id.rrg_text_btn3);
        final ImageView rrgBtn2Top = (ImageView) findViewById(R.id.rrg_btn2_top);
        final ImageView rrgBtn2Bottom = (ImageView) findViewById(R.id.rrg_btn2_bottom);
        final ImageView rrgBtn3Top = (ImageView) findViewById(R.id.rrg_btn3_top);
        final ImageView rrgBtn3Bottom = (ImageView) findViewById(R.id.rrg_btn3_bottom);
        // The button in use gets the sel text colour and the other two get unSel.
        final int unSel = Color.parseColor("#333333");
        final int sel = Color.parseColor("#DD4F4D");
        // Button 1 starts highlighted to match the initial field 1 and sort 1.
        rrgBtn1.setTextColor(sel);
        rrgBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                sort = 1;
                field = 1;
                // Resets both arrow pairs to unselected, since button 1 shows no direction.
                rrgBtn2Top.setImageResource(R.drawable.rrg_top);
                rrgBtn3Top.setImageResource(R.drawable.rrg_top);
                rrgBtn2Bottom.setImageResource(R.drawable.rrg_bottom);
                rrgBtn3Bottom.setImageResource(R.drawable.rrg_bottom);
                rrgBtn1.setTextColor(sel);
                rrgBtn2.setTextColor(unSel);
                rrgBtn3.setTextColor(unSel);
                initData();
            }
        });


        findViewById(R.id.rrg_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                if (field != 2) sort = 1;
                field = 2;
                // Coming from another button sort starts again at 1, so the first click here
                // always sends sort 2 and highlights the bottom arrow; further clicks toggle it.
                sort = sort == 1 ? 2 : 1;
                // sort 1 lights the top arrow and sort 2 lights the bottom one. For example, three
                // taps on this button send sort 2, then 1, then 2.
                if (sort == 1) {
                    rrgBtn2Top.setImageResource(R.drawable.rrg_top_sel);
                    rrgBtn2Bottom.setImageResource(R.drawable.rrg_bottom);

                } else {
                    rrgBtn2Top.setImageResource(R.drawable.rrg_top);
                    rrgBtn2Bottom.setImageResource(R.drawable.rrg_bottom_sel);
                }
                // Clears button 3's arrows so that only one arrow pair shows a direction.
                rrgBtn3Top.setImageResource(R.drawable.rrg_top);
                rrgBtn3Bottom.setImageResource(R.drawable.rrg_bottom);
                rrgBtn1.setTextColor(unSel);
                rrgBtn2.setTextColor(sel);
                rrgBtn3.setTextColor(unSel);
                initData();
            }
        });

        findViewById(R.id.rrg_btn3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                if (field != 3) sort = 1;
                field = 3;
                // The same start and toggle as button 2.
                sort = sort == 1 ? 2 : 1;
                if (sort == 1) {
                    rrgBtn3Top.setImageResource(R.drawable.rrg_top_sel);
                    rrgBtn3Bottom.setImageResource(R.drawable.rrg_bottom);

                } else {
                    rrgBtn3Top.setImageResource(R.drawable.rrg_top);
                    rrgBtn3Bottom.setImageResource(R.drawable.rrg_bottom_sel);
                }
                rrgBtn2Top.setImageResource(R.drawable.rrg_top);
                rrgBtn2Bottom.setImageResource(R.drawable.rrg_bottom);
                rrgBtn1.setTextColor(unSel);
                rrgBtn2.setTextColor(unSel);
                rrgBtn3.setTextColor(sel);
                initData();
            }
        });
        // The first load uses field 1, sort 1 and page 1.
        initData();

    }
    private void initData() {
        ToolsHttpMap map = new ToolsHttpMap();
        // page is 1 on every call here: the initial load uses the default, and each button resets
        // it first. So the reply is always a first page.
        map.put("field", field);
        map.put("sort", sort);
        map.put("page", page);
        map.put("cate", cate);
        map.put("activity_id", activityId);
        ToolsHttp.post(context, "https://api.shop.example/Api/goods/more", map, new HttpCallback<ArrayList<InfoSearch>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<InfoSearch> data) {
                initRecycler(data);
            }
        });

    }
    private void initRecycler(ArrayList<InfoSearch> data) {
        // Each first-page reply builds a new adapter, so rows and load-more state from earlier
        // pages are dropped.
        goodsMoreRecycler = (RecyclerView) findViewById(R.id.rrg_goods_more);
        goodsMoreRecycler.setLayoutManager(new GridLayoutManager(RrgGoodMoreActivity.this, 2));
        rrgAdapterGoodsMores = new RrgAdapterGoodsMores(R.layout.item_goods_more_item, data);
        goodsMoreRecycler.setAdapter(rrgAdapterGoodsMores);
            //上拉加载功能
        rrgAdapterGoodsMores.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initLoadMore();
            }
        }, goodsMoreRecycler);
        rrgAdapterGoodsMores.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, which includes appended pages, and passes that
                // item's goods id as GoodsID.
                List<InfoSearch> data = adapter.getData();
                Intent intent = new Intent(context, GoodsDetailActivity.class);
               intent.putExtra("GoodsID",data.get(position).getDbgd_id());
                startActivity(intent);
            }
        });
    }

    private void initLoadMore() {
        // The page number goes up before the request and goes back down if it fails. A reply for
        // an adapter that a sort button has replaced since is dropped.
        page++;
        final RrgAdapterGoodsMores asking = rrgAdapterGoodsMores;
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("field", field);
        map.put("sort", sort);
        map.put("page", page);
        map.put("cate", cate);
        map.put("activity_id", activityId);
        ToolsHttp.post(context, "https://api.shop.example/Api/goods/more", map, new HttpCallback<ArrayList<InfoSearch>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<InfoSearch> data) {
                if (asking != rrgAdapterGoodsMores) return;
                // page can read 1 here only if a sort button reset it after this request went out
                // and before that button's new list arrived. A reply that is not full then ends
                // paging.
                if (page == 1 && !(data.size() == 10)) {
                    rrgAdapterGoodsMores.addData(data);
                    // not show load more
                    rrgAdapterGoodsMores.loadMoreEnd();
                } else if (data.size() == 10) {
                    // For example, a reply of 10 rows is appended and keeps load more on; a later
                    // reply of 3 rows is appended and ends paging.
                    rrgAdapterGoodsMores.addData(data);
                        //关闭加载动画
                    rrgAdapterGoodsMores.loadMoreComplete();
                        //没有更多数据
                } else if (data.size() > 0 && data.size() < 10) {
                    rrgAdapterGoodsMores.addData(data);
                        // 关闭加载更多
                    rrgAdapterGoodsMores.loadMoreEnd();
                } else {
                    // An empty reply adds nothing and ends paging.
                    rrgAdapterGoodsMores.loadMoreEnd();
                }
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                super.onError(code, msg, e);
                // A sort button tapped meanwhile has set page back to 1 (its new list may not have
                // arrived yet); that list asks anew.
                if (asking == rrgAdapterGoodsMores && page > 1) {
                    page--;
                    rrgAdapterGoodsMores.loadMoreFail();
                }
            }
        });
    }
}
