/*
 * Hosts three tabs, each a MineGeneralizeDatabaseFragment given its tab index and this activity as
 * listener. Data requests arrive through onDataLoad with the fragment that asked, its index and a
 * page number. This activity posts the request and reports back to that fragment through
 * setMoreMode and setInfo. Switching tabs calls setPageChange on the newly shown fragment, and
 * permission results go to whichever tab is current.
 */
package com.velnemex.mine.activity.generalize;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lzy.okgo.request.base.Request;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.enu.EnumListMore;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoBase;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineGeneralizeDatabase;
import com.velnemex.mine.port.PortMine;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材库：每个标签页一个 MineGeneralizeDatabaseFragment，数据由这里请求后交回标签页
 */
public class MineGeneralizeDatabaseActivity extends BaseActivity implements OnMineGeneralizeDatabaseFragmentChangeListener {

    /**
     * The position in this array is the index each fragment receives through setIndex.
     */
    private final String[] titles = {"每日推荐", "产品素材", "活动文案"};
    /**
     * getItem returns these instances instead of creating new fragments.
     */
    private final List<MineGeneralizeDatabaseFragment> mFragments = new ArrayList<>();
    private ViewPager mPager;

    @Override
    protected void onResume() {
        super.onResume();
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are built below with their index and listener, so none is restored from the saved state.
        super.onCreate(null);
        setContentView(R.layout.wannoo_activity_mine_generalize_database);
        setTitleText("素材库");

        // Each fragment gets its index and listener before the pager attaches it.
        for (int i = 0; i < titles.length; i++) {
            MineGeneralizeDatabaseFragment fragment = new MineGeneralizeDatabaseFragment();
            fragment.setIndex(i);
            fragment.setOnChangeListener(this);
            mFragments.add(fragment);
        }

        mPager = (ViewPager) findViewById(R.id.wannoo_mine_generalize_database_pager);
        // 所有标签页一次创建，切换时只加载数据
        mPager.setOffscreenPageLimit(titles.length);
        mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.wannoo_mine_generalize_database_tab)).setupWithViewPager(mPager);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the newly selected fragment is told; the others are not notified when they
                // lose focus.
                mFragments.get(position).setPageChange();
            }
        });
    }

    /**
     * 标签页以 Activity 申请存储权限，结果交给当前标签页
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is delivered to the fragment of the page currently shown.
        mFragments.get(mPager.getCurrentItem()).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDataLoad(final MineGeneralizeDatabaseFragment fragment, int index, final int page) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("index", index);
        map.put("page", page);
        // The last argument is true only for the first page.
        ToolsHttp.post(context, PortMine.GENERALIZE_DATABASE, map, new HttpCallback<InfoMineGeneralizeDatabase>() {
            @Override
            public void onStart(Request<InfoBase<InfoMineGeneralizeDatabase>, ? extends Request> request) {
                super.onStart(request);
                // Page 1 is a full load, so only later pages switch the load-more row to LOADING.
                if (1 != page) {
                    fragment.setMoreMode(EnumListMore.LOADING);
                }
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                super.onError(code, msg, e);
                // Any failure, including one on page 1, sets the load-more row to ERROR so that it
                // can be tapped to retry.
                fragment.setMoreMode(EnumListMore.ERROR);
            }

            @Override
            public void onSuccess(int code, String msg, InfoMineGeneralizeDatabase info) {
                // Hands the data and its page number back to the fragment that asked.
                fragment.setInfo(info, page);
            }
        }, 1 == page);
    }
}
