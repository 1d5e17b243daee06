/*
 * Shows the mall home page: a header block loaded once, followed by a two-column list of
 * recommended goods fetched page by page. initView builds the adapter, the grid and the scroll
 * listener. initData then loads the header and, on success, resets page to 1 and requests the
 * first recommend page. The scroll listener and a type-999 item move or repeat page, and
 * getRecommend sets the adapter's footer state to loading, error, none or succeeded. Taps on the
 * top bar and on list items open other screens by class name.
 */
package com.velnemex.index;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lzy.okgo.request.base.Request;
import com.velnemex.base.BaseFragment;
import com.velnemex.base.app.AppName;
import com.velnemex.base.enu.EnumListMore;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoBase;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.search.WannooSearchHelper;
import com.velnemex.index.adapter.OnItemClickListenerIndex;
import com.velnemex.index.adapter.index.AdapterIndex;
import com.velnemex.index.extra.ExtraCommodity;
import com.velnemex.index.info.InfoIndex;
import com.velnemex.index.info.InfoIndexButton;
import com.velnemex.index.info.InfoIndexFoot;
import com.velnemex.index.info.InfoIndexRecommend;

import java.util.List;

public class IndexFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in initView and used by every network callback, so it must exist before any request
     * returns.
     */
    private AdapterIndex mAdapter;//总适配器

    private final String pageName = "商城首页";
    /**
     * The page of the recommend list, starting at 1. It is reset on each header load and raised by
     * the scroll listener just before a request.
     */
    private int page = 1;//当前页面

    /**
     * Page start and end are reported to Umeng under the same name so the two can be paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        ToolsUmeng.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        ToolsUmeng.onPageEnd(pageName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_index;
    }

    @Override
    protected void init() {
        // initView must come first, because the callbacks started by initData write to mAdapter.
        initView();
        initData();
    }

    //初始化
    private void initData() {
        final String url = "https://api.shop.example/Api/Mall/index";
        ToolsHttp.post(context, url, new HttpCallback<InfoIndex>() {
            @Override
            public void onSuccess(int code, String msg, InfoIndex index) {
                mAdapter.setData(index);
                // Each header load starts the recommend list over, so page 1 is requested again
                // even after several pages were fetched.
                page = 1;//初始化页数
                getRecommend();
            }
        });
    }

    //获取推荐列表
    private void getRecommend() {
        final String url = "https://api.shop.example/Api/mall/index_goods";
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("page", page);
        ToolsHttp.post(context, url, map, new HttpCallback<InfoIndexRecommend>() {
            @Override
            public void onStart(Request<InfoBase<InfoIndexRecommend>, ? extends Request> request) {
                super.onStart(request);
                mAdapter.setMoreMode(EnumListMore.LOADING);
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                mAdapter.setMoreMode(EnumListMore.ERROR);
            }

            @Override
            public void onSuccess(int code, String msg, InfoIndexRecommend recommend) {
                List<InfoIndexFoot> data = recommend.getGoods_list();
                // The first page also passes the price display setting to the adapter; later pages
                // only append goods.
                if (1 == page) {//首页
                    mAdapter.addFoot(recommend.getPrice_display(), data);
                } else {// 次页
                    mAdapter.addFoot(data);
                }

                // A page of fewer than 10 goods is taken as the last one. For example, 7 goods set
                // NONE, while 10 set SUCCEED and leave room for another load.
                if (data.size() < 10) {
                    mAdapter.setMoreMode(EnumListMore.NONE);
                } else {
                    mAdapter.setMoreMode(EnumListMore.SUCCEED);
                }
            }
        }, false);
    }

    //初始化View
    private void initView() {
        View top_left = inflate.findViewById(R.id.wannoo_index_top_left);
        top_left.setOnClickListener(this);
        View top_center = inflate.findViewById(R.id.wannoo_index_top_center);
        top_center.setOnClickListener(this);
        View top_right = inflate.findViewById(R.id.wannoo_index_top_right);
        top_right.setOnClickListener(this);

        // In new mode the left button is hidden and the search box gets a left margin of d13. The
        // Rryk variant also hides the right button and adds the same margin on the right. The
        // changed params take effect only through the setLayoutParams call below.
        if (AppName.isNewMode()) {
            top_left.setVisibility(View.GONE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) top_center.getLayoutParams();
            param.leftMargin = (int) getResources().getDimension(R.dimen.d13);
            if (AppName.isRryk()) {
                top_right.setVisibility(View.GONE);
                param.rightMargin = (int) getResources().getDimension(R.dimen.d13);
            }
            top_center.setLayoutParams(param);
        }
        final SwipeRefreshLayout mSwipe = initSwipe(inflate, R.id.wannoo_index_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once rather than when the request ends, so the reload
                // runs without a visible indicator.
                initData();
                mSwipe.setRefreshing(false);
            }
        });
        mAdapter = new AdapterIndex(new OnItemClickListenerIndex() {
            @Override
            public void onCommodityClick(ExtraCommodity commodity) {
                Intent intent = new Intent();
                intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.GoodsDetailActivity");
                intent.putExtra("GoodsID", commodity.getId());
                startActivity(intent);
            }

            @Override
            public void onWebClick(String url) {
                ToolsSkip.toActivityByUrl(context, url);
            }

            @Override
            public void onOtherClick(int type, int cid, InfoIndexButton button) {
                Intent intent = new Intent();

                // Type 999 requests the current page again without raising page. Types 888, 777
                // and 666 open the same goods list screen: with no extras, with a category id, or
                // with an activity id, the last two also passing a title. Any other type does
                // nothing.
                if (999 == type) {
                    getRecommend();
                } else if (888 == type) {//默认热销
                    intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.RrgGoodMoreActivity");
                    startActivity(intent);
                } else if (777 == type) {//分类推荐
                    intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.RrgGoodMoreActivity");
                    intent.putExtra("cate", button.getType_id());
                    intent.putExtra("title", button.getText());
                    startActivity(intent);
                } else if (666 == type) {//活动
                    intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.RrgGoodMoreActivity");
                    intent.putExtra("activity_id", button.getType_id());
                    intent.putExtra("title", button.getText());
                    startActivity(intent);
                }
            }
        });

        //网格布局
        final GridLayoutManager manager = new GridLayoutManager(context, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Grid items take one of the two columns; every other row takes both.
                return mAdapter.isGrid(position) ? 1 : manager.getSpanCount();
            }
        });

        RecyclerView recycler = (RecyclerView) inflate.findViewById(R.id.wannoo_index_recycler);
        recycler.setLayoutManager(manager);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                final int position = manager.findLastVisibleItemPosition();
                //如果滑动到页面底部
                if (mAdapter.isCanNeedFoot(position, page)) {
                    // page is raised before the request, so getRecommend asks for the next page;
                    // for example, 1 becomes 2. Whether to load at all is left to isCanNeedFoot,
                    // given the last visible position.
                    page++;
                    getRecommend();
                }
            }
        });
        recycler.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result only shows a toast with the keyword; no search screen is opened from
        // here.
        final String keyword = WannooSearchHelper.getSearchStr(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(keyword)) {
            ToolsToast.showToast("跳转搜索" + keyword);
        }
    }

    @Override
    public void onClick(View v) {
        // Each top-bar view opens a screen by class name within the running app's package, so this
        // class holds no compile-time reference to those activities.
        int viewId = v.getId();
        if (viewId == R.id.wannoo_index_top_center) {
            Intent intent = new Intent();
            intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.Buy9580SearchActivity");
            startActivity(intent);

        } else if (viewId == R.id.wannoo_index_top_left) {
            Intent intent = new Intent();
            intent.setClassName(Tools.getApplicationId(), "com.velnemex.mall.UI.MallCenterActivity");
            startActivity(intent);
        } else if (viewId == R.id.wannoo_index_top_right) {

            Intent intent = new Intent();
            intent.setClassName(Tools.getApplicationId(), "com.velnemex.category.UI.CateGoryIndexActivity");
            startActivity(intent);

        }
    }
}
