/*
 * Shows one tab of a paged list of marketing material whose loading is delegated to a listener:
 * the fragment asks onDataLoad for a tab index and page, and the host pushes results back through
 * setInfo. Page 1 replaces the adapter data and later pages append, with the footer mode set from
 * the item count. Scrolling past page*10 positions requests the next page. Tapping an item either
 * copies its text or, once storage permission is held, downloads its images one after another to
 * external storage behind a progress dialog. The shared progressDialog and downloadFailed fields
 * belong to whichever download chain is running.
 */
package com.velnemex.mine.activity.generalize;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.velnemex.base.BaseFragment;
import com.velnemex.base.enu.EnumListMore;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsPermissionManagement;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.web.WebRoute;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineGeneralizeDatabase;
import com.velnemex.mine.info.InfoMineGeneralizeDatabaseList;

import java.io.File;
import java.util.List;

public class MineGeneralizeDatabaseFragment extends BaseFragment {

    /**
     * Name reported to the analytics page start/end calls.
     */
    private final String pageName = "营销推广";

    /**
     * Tab position set through setIndex before init, and only tab 0 loads during init; other tabs
     * wait for setPageChange.
     */
    private int index;
    /**
     * One-based number of the page last requested. refreshData resets it to 1 and the scroll
     * listener increments it.
     */
    private int page = 1;
    /**
     * Set once a page-1 result has reached setInfo, after which setPageChange no longer reloads.
     */
    private boolean isSuccess;
    /**
     * initData dereferences this directly, so setOnChangeListener must be called before init runs.
     */
    private OnMineGeneralizeDatabaseFragmentChangeListener mListener;
    private AdapterMineGeneralizeDatabase mAdapter;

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
        return R.layout.wannoo_fragment_mine_generalize_database;
    }

    @Override
    protected void init() {
        initView();
        if (index == 0) {
            refreshData();
        }
    }

    private void refreshData() {
        page = 1;
        initData(page);
    }

    private void initData(int page) {
        // The fragment passes itself so the listener can later call back setInfo or setMoreMode on
        // the right tab.
        mListener.onDataLoad(this, index, page);
    }

    private void initView() {
        final SwipeRefreshLayout mSwipe = initSwipe(inflate, R.id.wannoo_mine_generalize_database_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
                // The spinner is cleared right after the request is delegated, not when data
                // returns.
                mSwipe.setRefreshing(false);
            }
        });

        RecyclerView mRecycler = (RecyclerView) inflate.findViewById(R.id.wannoo_mine_generalize_database_recycler);
        mAdapter = new AdapterMineGeneralizeDatabase(new AdapterMineGeneralizeDatabase.OnDatabaseListener() {
            @Override
            public void click(View view, int index, int position, InfoMineGeneralizeDatabaseList info) {
                // The adapter reports position -1 for its footer, and a tap there retries the
                // current page.
                if (-1 == position) {
                    initData(page);
                    return;
                }

                if (index == 0) {// 下载图片
                    if (null == info.getImgs() || info.getImgs().isEmpty()) {
                        ToolsToast.showToast("没有可下载的图片");
                        return;
                    }
                    // Without permission a request is issued and this tap is dropped, so the user
                    // taps again after granting.
                    if (!isGetPermission()) {
                        return;
                    }
                    toDownLoad(info.getImgs(), 0);
                } else {// 复制文案
                    ToolsText.copyText(context, info.getText_content());
                }
            }
        });
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecycler.setLayoutManager(manager);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //仅当滑动到最底部时
                int last = manager.findLastVisibleItemPosition();
                // Assumes 10 items per page: on page 1, the last visible position reaching 10
                // moves page to 2 and requests it. The increment raises the threshold to 20, so
                // further scroll events don't repeat the request.
                if (page * 10 <= last) {
                    page ++;
                    initData(page);
                }
            }
        });
        mRecycler.setAdapter(mAdapter);
    }

    // 判断权限，如果没有权限，去申请使用应用的存储权限
    // true 有权限   false 没有权限，已发起申请
    private boolean isGetPermission() {
        // Runtime permission checks apply from API 23; older versions grant at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ToolsToast.showToast("下载图片，需要授权应用使用设备的存储功能，请点击允许");
            // Request code 123 is matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    123);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (123 == requestCode) {
            // 未获取使用应用存储功能的权限
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToolsDialog.showSureDialogCancelableTrue(context, "您未授权应用使用设备的存储功能，无法正常下载图片。\n是否跳转应用权限设置界面进行修改？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToolsPermissionManagement.toSetting(context);
                            }
                        });
            }
        }
    }

    // 下载图片
    private ProgressDialog progressDialog;
    // Set when an image of the current download fails, so the end does not report success.
    private boolean downloadFailed;

    /**
     * Handles imgs[pos] and then continues with pos + 1, either directly for skipped URLs or from
     * the download callbacks, so only one download runs at a time. Callers start at 0 with a
     * non-empty list.
     */
    private void toDownLoad(final List<String> imgs, final int pos) {
        // Position 0 starts a new batch with a fresh dialog and a cleared failure flag.
        if (pos == 0) {
            progressDialog = ProgressDialog.show(context, "", "下载中…");
            downloadFailed = false;
        }
        String url = imgs.get(pos);
        // Entries that are empty or not HTTP are skipped, but if the skipped one is last it still
        // closes the batch.
        if (TextUtils.isEmpty(url)
                || !WebRoute.isHttp(url)) {
            // 到这里，说明没有可下载的图片
            if (pos == imgs.size() - 1) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    ToolsToast.showToast(downloadFailed ? "图片下载失败！请重试" : "下载完成！");
                }
            } else {
                toDownLoad(imgs, pos + 1);
            }
            return;
        }

        String[] split = url.split("/");
        String name;
        if (split.length > 1) {
            name = split[split.length - 1];
        } else {
            name = "XXX";
        }
        // Files go to <external storage>/<package name>/generalize/, and the request is tagged
        // with the context for tag-based cancellation.
        OkGo.<File>get(url)
                .tag(context)
                .execute(new FileCallback(Environment.getExternalStorageDirectory() + "/"
                        + context.getPackageName() + "/generalize/", name) {

                    // handled lets only the first of onError and onFinish move on to the next
                    // image, so the chain never advances twice for one download.
                    private boolean handled;

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (handled) {
                            return;
                        }

                        handled = true;
                        if (pos == imgs.size() - 1) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                ToolsToast.showToast(downloadFailed ? "图片下载失败！请重试" : "下载完成！");
                            }
                        } else {
                            toDownLoad(imgs, pos + 1);
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                    }

                    // The failure flag is set before the handled check, so every error counts
                    // toward the final toast, even one arriving after the chain has moved on.
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        downloadFailed = true;
                        if (handled) {
                            return;
                        }

                        handled = true;
                        if (pos == imgs.size() - 1) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                ToolsToast.showToast(downloadFailed ? "图片下载失败！请重试" : "下载完成！");
                            }
                        } else {
                            toDownLoad(imgs, pos + 1);
                        }
                    }
                });
    }

    public MineGeneralizeDatabaseFragment() {
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnChangeListener(OnMineGeneralizeDatabaseFragmentChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Loads page 1 when the tab is shown, unless a first page has already arrived.
     */
    public void setPageChange() {
        if (isSuccess) {
            return;
        }

        refreshData();
    }

    public int getIndex() {
        return index;
    }

    public void setMoreMode(EnumListMore mode) {
        // mAdapter exists only after init has built the views.
        mAdapter.setMoreMode(mode);
    }

    /**
     * 显示数据
     */
    public void setInfo(InfoMineGeneralizeDatabase info, int page) {
        if (1 == page) {
            isSuccess = true;
        }

        List<InfoMineGeneralizeDatabaseList> list = info.getList();
        if (1 == page) {
            mAdapter.setData(list);
            // An empty first page selects OTHER, and any items select HIDE.
            mAdapter.setMoreMode(list.size() == 0 ? EnumListMore.OTHER : EnumListMore.HIDE);
        } else {
            mAdapter.addData(list);
            // Later pages with fewer than 10 items, e.g. 7, set NONE, while a full page of 10 sets
            // SUCCEED.
            mAdapter.setMoreMode(list.size() < 10 ? EnumListMore.NONE : EnumListMore.SUCCEED);
        }
    }
}
