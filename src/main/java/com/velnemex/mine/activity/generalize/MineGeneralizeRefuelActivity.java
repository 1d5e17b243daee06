/*
 * Shows a referral earnings screen: a user header with income, total and today figures, a level
 * table, a link button and an intro section of images and text lines, all filled from one
 * GENERALIZE_REFUEL response. onCreate binds the views in initView before initData runs, so the
 * callback can write into them. Pulling the table to refresh, or returning from a successful
 * login, calls initData again. mTabList is created once and shared with the table view, then
 * cleared and refilled on each response before setTableDatas is called.
 */
package com.velnemex.mine.activity.generalize;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rmondjone.xrecyclerview.XRecyclerView;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.mine.R;
import com.velnemex.mine.activity.generalize.tab.MineGeneralizeCardTableView;
import com.velnemex.mine.info.InfoMineGeneralizeCardBtn;
import com.velnemex.mine.info.InfoMineGeneralizeRefuel;
import com.velnemex.mine.port.PortMine;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐办加油卡
 */
public class MineGeneralizeRefuelActivity extends BaseActivity {

    private MineGeneralizeCardTableView mTab;
    private ArrayList<ArrayList<String>> mTabList;
    /**
     * Makes mTab.show() run only the first time table rows are built.
     */
    private boolean isTabShow;
    private ImageView mTopImage;
    private TextView mTopText0;
    private TextView mTopText1;
    private TextView mTopText2;
    private TextView mBtn;
    private ImageView mCeneterImage0;
    private ImageView mCeneterImage1;
    private LinearLayout mCeneterText;
    /**
     * Link of the bottom button from the last response; null until a response carries bottom_btn.
     */
    private String btnLink;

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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_mine_generalize_refuel);
        initView();//布局颜色控件等
        initData();//数据
    }

    private void initData() {
        ToolsHttp.post(context, PortMine.GENERALIZE_REFUEL, new HttpCallback<InfoMineGeneralizeRefuel>() {
            @Override
            public void onSuccess(int code, String msg, InfoMineGeneralizeRefuel info) {
                try {
                    ToolsImage.loaderUser(context, info.getAvatar(), mTopImage);
                    mTopText0.setText(info.getIncome());
                    mTopText1.setText(info.getTotal());
                    mTopText2.setText(info.getToday());
                    setTabInfo(info);////表格数据
                    InfoMineGeneralizeCardBtn bottom_btn = info.getBottom_btn();
                    if (null != bottom_btn) {
                        mBtn.setText(bottom_btn.getText());
                        btnLink = bottom_btn.getLink();
                    }
                    ToolsImage.loader(context, info.getIntro_title(), mCeneterImage0);
                    ToolsImage.loader(context, info.getIntro_bg(), mCeneterImage1);
                    // Clearing first keeps repeated loads from stacking duplicate intro lines.
                    mCeneterText.removeAllViews();
                    for (String text : info.getIntro_text()) {
                        TextView tv = new TextView(context);
                        tv.setTextSize(12);
                        tv.setLineSpacing(0, 1.1f);
                        tv.setTextColor(getResources().getColor(R.color.wannoo_grey_text));
                        tv.setText(text);
                        mCeneterText.addView(tv);
                    }
                } catch (Exception e) {
                    Log.e("wannoo", "推荐办加油卡", e);
                    // Any exception while filling the views, table parsing included, is logged and
                    // passed to this callback's onError with a fixed code and message.
                    onError(123456, "解析服务端返回的数据出错啦！", e);
                }
            }

            private void setTabInfo(InfoMineGeneralizeRefuel info) throws JSONException {

                // Rebuilt from scratch on each response; the table view holds this same list
                // object.
                mTabList.clear();
                ArrayList<String> head = info.getGroups();
                // Header row: a fixed first-column title followed by the group names, inserted
                // into the list that getGroups returns.
                head.add(0, "会员等级");
                mTabList.add(head);//表头

                if (null == info.getList()) {
                    return;
                }
                // The list is turned into text and reparsed as a JSON object; text shorter than
                // five characters returns before the table is shown or updated.
                String str = info.getList().toString();

                if (TextUtils.isEmpty(str) || str.length() < 5) {
                    return;
                }

                JSONObject obj = new JSONObject(str);

                Iterator<String> iter = obj.keys();

                // Each top-level key becomes a row: the key first, then the values of its nested
                // object in key iteration order. Example: {"A":{"x":"1","y":"2"}} yields [A, 1,
                // 2]; a key whose value is not an object yields a row holding only the key.
                while (iter.hasNext()) {
                    String key = iter.next();

                    ArrayList<String> list = new ArrayList<>();
                    list.add(key);
                    JSONObject obj2 = obj.optJSONObject(key);

                    if (null != obj2) {
                        Iterator<String> iter2 = obj2.keys();

                        while (iter2.hasNext()) {
                            String key2 = iter2.next();
                            String value2 = obj2.optString(key2);
                            list.add(value2);
                        }
                    }

                    mTabList.add(list);//表格数据
                }

                if (!isTabShow) {
                    isTabShow = true;
                    mTab.show();
                }

                mTab.setTableDatas(mTabList);
            }
        });
    }

    private void initView() {
        setTitleText("优卡白条");

        mTopImage = (ImageView) findViewById(R.id.wannoo_mine_generalize_card_top_image);
        mTopText0 = (TextView) findViewById(R.id.wannoo_mine_generalize_card_top_text0);
        mTopText1 = (TextView) findViewById(R.id.wannoo_mine_generalize_card_top_text1);
        mTopText2 = (TextView) findViewById(R.id.wannoo_mine_generalize_card_top_text2);

        mBtn = (TextView) findViewById(R.id.wannoo_mine_generalize_card_btn);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens whatever link the last response set; before any response sets it, btnLink
                // is null.
                ToolsSkip.toActivityByUrl(context, btnLink);
            }
        });

        LinearLayout layout = (LinearLayout) findViewById(R.id.wannoo_mine_generalize_center_layout);
        mTabList = new ArrayList<>();
        mTab = new MineGeneralizeCardTableView(context, layout, mTabList);

        mTab.setOnLoadingListener(new MineGeneralizeCardTableView.OnLoadingListener() {
            @Override
            public void onRefresh(XRecyclerView xRecyclerView, ArrayList<ArrayList<String>> tableDatas) {
                initData();
                // The refresh is marked complete at once, not when the new data arrives.
                xRecyclerView.refreshComplete();
            }
        });

        mCeneterImage0 = (ImageView) findViewById(R.id.wannoo_mine_generalize_refuel_center_image0);
        mCeneterImage1 = (ImageView) findViewById(R.id.wannoo_mine_generalize_refuel_center_image1);
        mCeneterText = (LinearLayout) findViewById(R.id.wannoo_mine_generalize_refuel_center_text);
    }

    /**
     * 通信结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result reported as a successful login triggers a reload; any other result is
        // ignored.
        if (WannooLoginHelper.isLoginSuccess(requestCode, resultCode)) {
            initData();
        }
    }
}
