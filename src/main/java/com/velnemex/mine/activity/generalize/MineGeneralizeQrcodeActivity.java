/*
 * Fetches the posters for one kind and shows them in a ViewPager only after the response arrives.
 * The kind comes from the int extra "wannooData", or 0 when the extra is missing. The pager
 * adapter is created inside the success callback and closes over the returned list, so its page
 * count equals the list size, and a failed request leaves the pager without an adapter.
 */
package com.velnemex.mine.activity.generalize;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineGeneralizeQrcode;
import com.velnemex.mine.port.PortMine;

import java.util.List;

/**
 * 推广海报：int 型 "wannooData" 为海报种类，每张海报一页
 */
public class MineGeneralizeQrcodeActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // ToolsUmeng is called in step with the activity's resume and pause.
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_mine_generalize_qrcode);
        setTitleText("推广海报");

        final ViewPager pager = (ViewPager) findViewById(R.id.wannoo_mine_generalize_qrcode_pager);
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("type", getIntent().getIntExtra("wannooData", 0));
        ToolsHttp.post(context, PortMine.GENERALIZE_QRCODE, map, new HttpCallback<List<InfoMineGeneralizeQrcode>>() {
            @Override
            public void onSuccess(int code, String msg, final List<InfoMineGeneralizeQrcode> list) {
                pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // Each page position gets a new fragment that holds the poster at the same
                        // list position.
                        MineGeneralizeQrcodeFragment fragment = new MineGeneralizeQrcodeFragment();
                        fragment.setInfo(list.get(position));
                        return fragment;
                    }

                    @Override
                    public int getCount() {
                        // An empty list gives a pager with no pages.
                        return list.size();
                    }
                });
            }
        });
    }
}
