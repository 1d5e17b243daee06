/*
 * Loads a summary for the signed-in user by POST and fills the avatar and three text fields,
 * builds a table of rows from the response, and sets up the bottom button's label and link.
 * onCreate binds the views and creates the table view around the shared mTabList before the first
 * request. Each successful response clears and refills that list, shows the table once, and hands
 * it the rows. The same request runs again on pull-to-refresh and after a successful login result.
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
import com.velnemex.mine.info.InfoMineGeneralizeCard;
import com.velnemex.mine.info.InfoMineGeneralizeCardBtn;
import com.velnemex.mine.port.PortMine;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐办信用卡
 */
public class MineGeneralizeCardActivity extends BaseActivity {
    
    private ImageView mTopImage;
    private TextView mTopText0;
    private TextView mTopText1;
    private TextView mTopText2;
    private TextView mBtn;
    private MineGeneralizeCardTableView mTab;
    
    /**
     * Becomes true the first time content rows are built, so mTab.show() is called only once
     * across reloads.
     */
    private boolean isTabShow;
    /**
     * The same list instance is given to the table view in initView and refilled by setTabInfo, so
     * it must exist before initData's callback runs.
     */
    private ArrayList<ArrayList<String>> mTabList;

    /**
     * Stays null until a response carries a bottom button, and a click before then passes null to
     * ToolsSkip.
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
        setContentView(R.layout.wannoo_activity_mine_generalize_card);

        // initView must come first because the request callback writes into the views and mTabList
        // it creates.
        initView();
        initData();
    }

    private void initData() {
        ToolsHttp.post(context,
                PortMine.GENERALIZE_CARD,
                new HttpCallback<InfoMineGeneralizeCard>() {
                    @Override
                    public void onSuccess(int code, String msg, final InfoMineGeneralizeCard info) {
                        try {
                            ToolsImage.loaderUser(context, info.getAvatar(), mTopImage);
                            mTopText0.setText(info.getIncome());
                            mTopText1.setText(info.getTotal());
                            mTopText2.setText(info.getToday());

                            setTabInfo(info);

                            InfoMineGeneralizeCardBtn btnInfo = info.getBottom_btn();
                            if (btnInfo != null) {
                                mBtn.setText(btnInfo.getText());
                                btnLink = btnInfo.getLink();
                            }
                        } catch (Exception e) {
                            Log.e("wannoo", "推荐办信用卡", e);
                            onError(123456, "解析服务端返回的数据出错啦！", e);
                        }
                    }

                    private void setTabInfo(InfoMineGeneralizeCard info) throws JSONException {
                        // Clearing first makes a refresh or post-login reload replace the rows
                        // instead of appending a second copy.
                        mTabList.clear();
                        //第1行
                        ArrayList<String> list0 = info.getGroups();
                        // The header row is the label followed by the group names, so its cell
                        // count lines up with the content rows, whose first cell is the row key.
                        list0.add(0, "会员等级");
                        mTabList.add(list0);

                        // With no list, only the header row is in mTabList, and the method returns
                        // before the table is shown or given data.
                        if (info.getList() == null) {
                            return;
                        }

                        //内容行
                        String listJson = info.getList().toString();
                        // Short strings such as "{}" (2 characters) are treated as having no
                        // content rows.
                        if (TextUtils.isEmpty(listJson)
                                || listJson.length() < 5) {
                            return;
                        }

                        JSONObject jsonObject = new JSONObject(listJson);
                        Iterator<String> iterator = jsonObject.keys();
                        String key;
                        // Each top-level key becomes one row: the key, then the nested object's
                        // values as strings in iteration order, e.g. {"A":{"x":"1","y":"2"}} gives
                        // ["A","1","2"]; a non-object value yields just ["A"].
                        while (iterator.hasNext()) {
                            key = iterator.next();

                            ArrayList<String> list = new ArrayList<>();
                            list.add(key);

                            JSONObject json = jsonObject.optJSONObject(key);
                            if (json != null) {
                                Iterator<String> keyZiZhen = json.keys();
                                while (keyZiZhen.hasNext()) {
                                    list.add(json.optString(keyZiZhen.next()));
                                }
                            }

                            mTabList.add(list);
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
        setTitleText("办卡明细");

        mTopImage = (ImageView) findViewById(R.id.wannoo_mine_generalize_card_top_image);
        mTopText0 = (TextView) findViewById(R.id.wannoo_mine_generalize_card_top_text0);
        mTopText1 = (TextView) findViewById(R.id.wannoo_mine_generalize_card_top_text1);
        mTopText2 = (TextView) findViewById(R.id.wannoo_mine_generalize_card_top_text2);

        mBtn = (TextView) findViewById(R.id.wannoo_mine_generalize_card_btn);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever link the latest response set.
                ToolsSkip.toActivityByUrl(context, btnLink);
            }
        });

        LinearLayout centerLayout = (LinearLayout) findViewById(R.id.wannoo_mine_generalize_center_layout);
        mTabList = new ArrayList<>();
        mTab = new MineGeneralizeCardTableView(context, centerLayout, mTabList);
        mTab.setOnLoadingListener(new MineGeneralizeCardTableView.OnLoadingListener() {
            @Override
            public void onRefresh(XRecyclerView xRecyclerView, ArrayList<ArrayList<String>> list) {
                initData();
                // This runs as soon as the request is sent, not when its response arrives.
                xRecyclerView.refreshComplete();
            }
        });
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after the login screen reports success, so the data reflects the newly signed-in
        // user.
        if (WannooLoginHelper.isLoginSuccess(requestCode, resultCode)) {
            initData();
        }
    }
}
