/*
 * Lets the user pick a payment channel for an amount passed in through the intent, then requests a
 * payment order and sends the user to a QR screen or a web page according to the channel's trade
 * type. initData reads the ExtraGathering extra, shows the amount and name, and loads the channels
 * for that pay type into the adapter. Tapping a channel goes straight to getOrderInfo, except
 * under pay type 1, which first opens a credit-card picker and resumes in onActivityResult with
 * the stored channel. getOrderInfo posts the channel id, the amount and an optional card id, and
 * its callback decides where to go.
 */
package com.velnemex.earnings.activity.gathering;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.http.callback.HttpCallbackJsonObject;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.encrypt.ToolsEncrypt;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.earnings.R;
import com.velnemex.earnings.adapter.AdapterEarningsGatheringChannel;
import com.velnemex.earnings.extra.ExtraGathering;
import com.velnemex.earnings.extra.ExtraGatheringQrcode;
import com.velnemex.earnings.info.InfoEarningsGatheringChannel;

import java.util.List;

import org.json.JSONObject;

/**
 * 收款方式选择列表
 */
public class EarningsGatheringChoiceActivity extends BaseActivity {
    /**
     * Read again from the intent on every initData call. The item click, getOrderInfo and toQrcode
     * all read it, so none of them can run before initData has accepted it.
     */
    private ExtraGathering payInfo;

    private TextView textHint;
    private AdapterEarningsGatheringChannel mAdapter;
    private View btnChange;
    private TextView textMoney;
    private TextView textName;

    /**
     * Holds the channel tapped under pay type 1 across the credit-card picker, so that
     * onActivityResult can pass it to getOrderInfo. Other pay types never set it.
     */
    private InfoEarningsGatheringChannel channelInfo;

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
        setContentView(R.layout.wannoo_activity_earnings_gathering_choice);

        initView();
        initData();
    }

    private void initView() {
        setTitleText("支付方式");

        textMoney = findViewById(R.id.wannoo_earnings_gathering_choice_money);
        textName = findViewById(R.id.wannoo_earnings_gathering_choice_name);

        btnChange = findViewById(R.id.wannoo_earnings_gathering_choice_change);
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        textHint = findViewById(R.id.wannoo_earnings_gathering_choice_Hint);

        final SwipeRefreshLayout mSwipe = initSwipe(R.id.wannoo_earnings_gathering_choice_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                mSwipe.setRefreshing(false);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.wannoo_earnings_gathering_choice_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new AdapterEarningsGatheringChannel(new OnItemListener<InfoEarningsGatheringChannel>() {
            @Override
            public void click(View v, int position, InfoEarningsGatheringChannel info) {
                // Pay type 1 needs a card id, so the channel is saved and the picker opens with
                // request code 1990. The scale-in animation replaces the default enter transition,
                // and no exit animation is used.
                if (1 == payInfo.getPayType()) {
                    channelInfo = info;
                    ToolsSkip.toActivityForResult(context, "com.velnemex.mine.activity.credit.MineCreditChoiceActivity", 1990);
                    overridePendingTransition(R.anim.scale_in_center, 0);
                } else {
                    getOrderInfo(info, null);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        payInfo = getIntent().getParcelableExtra("wannooData");
        // A missing extra or a pay type of 0 counts as invalid and shows the must-finish error
        // instead of loading channels.
        if (null == payInfo || 0 == payInfo.getPayType()) {
            showDataErrorMustFinish();
            return;
        }

        textMoney.setText("￥" + payInfo.getPayMoney());
        textName.setText(payInfo.getPayName());

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("pay_type", payInfo.getPayType());

        ToolsHttp.post(context, "https://api.example/Api/channel/channel_list", map, new HttpCallback<List<InfoEarningsGatheringChannel>>() {
            @Override
            public void onSuccess(int code, String msg, List<InfoEarningsGatheringChannel> dataList) {
                // The hint turns opaque red when no channels come back and translucent grey
                // otherwise. The list goes to the adapter in both cases, so an empty result also
                // replaces any old rows.
                if (dataList == null || dataList.isEmpty()) {
                    textHint.setText("暂时没有可用的支付渠道！");
                    textHint.setTextColor(0xFFFF0000);
                } else {
                    textHint.setText("选择支付通道");
                    textHint.setTextColor(0xDD8F9094);
                }

                mAdapter.setData(dataList);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1990 is used both for the credit-card picker and for the QR screen, so a
        // successful result from either reaches this branch. The card id is read from the
        // wannooData key and passed along with the saved channelInfo field.
        if (1990 == requestCode && SkipResult.isSuccess(resultCode)) {
            if (data == null) {
                return;
            }

            String bankId = data.getStringExtra("wannooData");
            getOrderInfo(channelInfo, bankId);
        }
    }


    /**
     * 获取支付信息
     */
    private void getOrderInfo(InfoEarningsGatheringChannel channelInfo, String bankId) {
        // The parameter shadows the field, and the callback below uses the parameter. This check
        // covers the picker path, where the field is passed in.
        if (null == channelInfo) {
            ToolsToast.showToast("渠道信息有点问题！");
            return;
        }

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("channel_id", channelInfo.getId());
        map.put("amount", payInfo.getPayMoney());
        //选择了信用卡时才有
        if (!TextUtils.isEmpty(bankId)) {
            // cb_id is added only when a card was picked, so every path except pay type 1 sends
            // just channel_id and amount.
            map.put("cb_id", bankId);
        }

        ToolsHttp.post(context, "https://api.example/Api/channelpay/order", map, new HttpCallbackJsonObject() {
            @Override
            public void onSuccess(int code, String msg, JSONObject jsonObject) {
                try {
                    // trade_type comes from the tapped channel, not from the order response, so a
                    // given channel always takes the same route.
                    int trade_type = channelInfo.getTrade_type();
                    //二维码支付
                    if (1 == trade_type) {
                        toQrcode(jsonObject);

                        //APP支付
                    } else if (2 == trade_type) {
                        ToolsToast.showToast("App支付还没做");

                        int payType = payInfo.getPayType();
                        if (1 != payType && 2 != payType && 3 != payType) {
                            ToolsToast.showToast("需要更新应用");
                        }

                        //网页支付
                    } else if (4 == trade_type) {
                        toWeb(jsonObject);

                        //未定义的类型可能是新版本需要更新应用
                    } else {
                        ToolsToast.showToast("需要更新应用");
                    }

                } catch (Exception e) {
                    // Any exception thrown while routing is passed to the callback's onError
                    // instead of propagating out of onSuccess.
                    onError(123456, "解析后台返回的数据出错啦！", e);
                }
            }


            // A non-empty url field wins and is opened directly. Only when it is empty is the html
            // field decoded and shown; if that is empty too, a toast reports bad page data.
            private void toWeb(JSONObject jsonObject) {
                //跳转网址...
                String url = jsonObject.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    ToolsSkip.toActivityByUrl(context, url);
                } else {
                    //解码网页内容...
                    String html = ToolsEncrypt.analysisBase64(jsonObject.optString("html"));
                    if (!TextUtils.isEmpty(html)) {
                        ToolsSkip.toWebByXml(context, html);
                    } else {
                        ToolsToast.showToast("网页数据有问题！");
                    }
                }
            }


            // Pay type and name come from the intent extra, while the amount, url and share text
            // come from the order response. optString returns an empty string for missing keys, so
            // absent fields pass through as empty instead of throwing.
            private void toQrcode(JSONObject jsonObject) {
                ExtraGatheringQrcode toInfo = new ExtraGatheringQrcode();

                toInfo.setPayType(payInfo.getPayType());
                toInfo.setPayTypeName(payInfo.getPayName());
                toInfo.setPrice(jsonObject.optString("amount"));
                toInfo.setUrl(jsonObject.optString("url"));

                //分享内容
                toInfo.setShareTitle(jsonObject.optString("share_title"));
                toInfo.setShareDesc(jsonObject.optString("share_desc"));

                Intent intent = new Intent(context, EarningsGatheringQrcodeActivity.class);
                intent.putExtra("wannooData", toInfo);
                startActivityForResult(intent, 1990);
            }
        });
    }

}
