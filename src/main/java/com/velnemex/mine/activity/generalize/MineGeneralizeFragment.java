/*
 * Shows a paged, pull-to-refresh list of promotion items from the GENERALIZE endpoint, plus header
 * and banner entries whose clicks arrive through the adapter's listener. init records the login
 * state and loads page 1. refreshData resets page to 1 before calling initData, and scrolling near
 * the end increments page and calls initData again. A page-1 response replaces the adapter data,
 * while later pages append items and set the load-more footer. onResume, onHiddenChanged and
 * onActivityResult reload from page 1 when the login state differs from isLogin, so share data and
 * login prompts match the current user.
 */
package com.velnemex.mine.activity.generalize;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.okgo.request.base.Request;
import com.velnemex.base.BaseFragment;
import com.velnemex.base.enu.EnumListMore;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoBase;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.share.WannooShareExtra;
import com.velnemex.base.user.share.WannooShareHelper;
import com.velnemex.mine.R;
import com.velnemex.mine.adapter.iface.OnMineGeneralizeItemClickListener;
import com.velnemex.mine.info.InfoMineGeneralize;
import com.velnemex.mine.info.InfoMineGeneralizeBanner;
import com.velnemex.mine.info.InfoMineGeneralizeItem;
import com.velnemex.mine.info.InfoMineGeneralizeList;
import com.velnemex.mine.info.InfoMineGeneralizeListShare;
import com.velnemex.mine.port.PortMine;

import java.util.List;

public class MineGeneralizeFragment extends BaseFragment {
    private final String pageName = "推广赚钱";

    private AdapterMineGeneralize mAdapter;
    /**
     * Login state at the last load; compared with Tools.isLogin() on resume and unhide to decide
     * whether to reload, and also checked before sharing or opening the QR screen.
     */
    private boolean isLogin;

    /**
     * 1-based number of the last page requested; the scroll listener increments it and refreshData
     * resets it to 1.
     */
    private int page = 1;
    /**
     * Items in a full page: a later page shorter than this means there is nothing more to load,
     * and multiples of it are the scroll thresholds for the next request.
     */
    private final int PAGE_COUNT = 10;


    @Override
    public void onResume() {
        super.onResume();
        ToolsUmeng.onPageStart(pageName);

        // Only a visible fragment reloads here; a hidden one is checked in onHiddenChanged once it
        // is shown again.
        if (!isHidden()) {///当前显示
            if (isLogin != Tools.isLogin()) {//与之前登陆状态不一致
                isLogin = Tools.isLogin();
                refreshData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ToolsUmeng.onPageEnd(pageName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_mine_generalize;
    }

    @Override
    protected void init() {
        isLogin = Tools.isLogin();
        initView(inflate);
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {///当前显示
            if (isLogin != Tools.isLogin()) {//与之前登陆状态不一致
                isLogin = Tools.isLogin();
                refreshData();
            }
        }
    }

    private void refreshData() {
        // Resetting page first makes initData treat the response as a full replacement instead of
        // an append.
        page = 1;
        initData();
    }

    private void initData() {
        final int page = this.page; // the page this request is for; the field may move on before it answers

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("page", page);

        ToolsHttp.post(context, PortMine.GENERALIZE, map, new HttpCallback<InfoMineGeneralize>() {
            @Override
            public void onStart(Request<InfoBase<InfoMineGeneralize>, ? extends Request> request) {
                super.onStart(request);
                // Only later pages switch the footer to loading; page 1 leaves it alone.
                if (1 != page) {
                    mAdapter.setMoreMode(EnumListMore.LOADING);
                }
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                super.onError(code, msg, e);
                // Any failure, page 1 included, puts the footer in the error state; the adapter
                // reports a retry as tag -1, which calls initData again for the current page.
                mAdapter.setMoreMode(EnumListMore.ERROR);
            }

            @Override
            public void onSuccess(int code, String msg, InfoMineGeneralize info) {
                if (1 == page) {
                    // Page 1 hands the whole response to the adapter, replacing the previous
                    // header, banners and items.
                    mAdapter.setData(info);
                } else {
                    List<InfoMineGeneralizeList> list = info.getList();
                    mAdapter.addData(list);
                    // Example: page 2 returning 7 items appends them and sets NONE because 7 < 10;
                    // returning 10 sets SUCCEED, so further scrolling can request page 3.
                    mAdapter.setMoreMode(list.size() < PAGE_COUNT
                            ? EnumListMore.NONE : EnumListMore.SUCCEED);
                }
            }
        }, 1 == page);
    }

    private void initView(View layout) {
        //下拉刷新
        final SwipeRefreshLayout mSwipe = initSwipe(layout, R.id.wannoo_mine_generalize_swipe);

        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
                // The indicator is stopped at once, not when the response arrives.
                mSwipe.setRefreshing(false);///停止刷新
            }
        });

        RecyclerView mRecycler = (RecyclerView) layout.findViewById(R.id.wannoo_mine_generalize_recycler);

        final LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecycler.setLayoutManager(manager);

        mAdapter = new AdapterMineGeneralize(new OnMineGeneralizeItemClickListener() {

            @Override
            public void click(View v, int tag, InfoMineGeneralizeList item) {
                // Tag -1 retries loading, -2 shares the item, and any other value opens the item's
                // URL.
                if (-1 == tag) {
                    initData();
                } else if (-2 == tag) {
                    toShare(item);
                } else {
                    toWeb(item);
                }
            }

            private void toShare(InfoMineGeneralizeList item) {
                InfoMineGeneralizeListShare share = item.getShare();
                // Without a login or without share data on the item, a must-login dialog is shown
                // instead of the share panel.
                if (!isLogin || null == share) {
                    WannooLoginHelper.showMustLoginDialog(MineGeneralizeFragment.this);
                } else {
                    WannooShareHelper.toShare(context, getShareExtra(share));
                }
            }

            private void toWeb(InfoMineGeneralizeList item) {
                final ExtraWeb extra = new ExtraWeb();
                extra.setUrl(item.getUrl());
                extra.setShare(getShareExtra(item.getShare()));
                ToolsSkip.toActivityByUrl(context, extra);
            }

            @Override
            public void onHeadClick(InfoMineGeneralizeItem item, int tag) {
                // Tag 3 opens the database screen; any other tag opens the QR screen with the tag
                // as the "wannooData" extra, but only when logged in and the header item has share
                // data.
                if (3 == tag) {//数据库
                    startActivity(new Intent(context, MineGeneralizeDatabaseActivity.class));
                } else {//扫码
                    final InfoMineGeneralizeListShare share = item.getShare();
                    if (!isLogin || null == share) {
                        WannooLoginHelper.toLogin(MineGeneralizeFragment.this);
                    } else {
                        Intent intent = new Intent(context, MineGeneralizeQrcodeActivity.class);
                        intent.putExtra("wannooData", tag);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onBannerClick(InfoMineGeneralizeBanner banner, int position) {
                final ExtraWeb extra = new ExtraWeb();
                extra.setUrl(banner.getUrl());
                extra.setShare(getShareExtra(banner.getShare()));
                ToolsSkip.toActivityByUrl(context, extra);
            }
        });

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = manager.findLastVisibleItemPosition();
                // With 10 per page and page 1 loaded, reaching position 10 or beyond requests page
                // 2; after that the threshold moves to 20.
                if (page * PAGE_COUNT <= position) {
                    page++;
                    initData();
                }
            }
        });

        mRecycler.setAdapter(mAdapter);
    }

    private WannooShareExtra getShareExtra(InfoMineGeneralizeListShare share) {
        final WannooShareExtra extra = new WannooShareExtra();
        // Without a login or share data, the share URL is set to "-1" and no title, description or
        // thumbnail is filled in.
        if (!isLogin || null == share) {
            extra.setShareUrl("-1");
        } else {
            extra.setShareUrl(share.getUrl());
            extra.setShareTitle(share.getTitle());
            extra.setShareDesc(share.getDesc());
            extra.setShareThumbImage(share.getLogo());
        }
        return extra;
    }

    /**
     * 通信结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // isLogin is set before reloading from page 1, so the onResume that follows finds no
        // mismatch and does not load again.
        if (WannooLoginHelper.isLoginSuccess(requestCode, resultCode)) {
            isLogin = true;
            refreshData();
        }
    }
}
