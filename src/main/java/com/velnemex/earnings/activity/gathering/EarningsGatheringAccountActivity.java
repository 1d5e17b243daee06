/*
 * Shows the user's withdrawal bank card and the payout channels bound to it, and lets the user
 * rebind one channel or all of them to that card, or view a channel's rebind history. initView
 * finds the views and wires the listeners, then initData posts to the channel list endpoint and
 * fills the bank text and the adapter from the response. Pull-to-refresh, a successful rebind, and
 * a successful login, approval or deposit-screen result all call initData again, which reloads the
 * whole screen. initView must run before initData because the callback writes into the views that
 * initView looks up.
 */
package com.velnemex.earnings.activity.gathering;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.adapter.iface.OnItemListener;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.dialog.approve.ApproveHelper;
import com.velnemex.base.tools.dialog.approve.DialogApprove;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.earnings.R;
import com.velnemex.earnings.adapter.AdapterEarningsGatheringAccount;
import com.velnemex.earnings.info.InfoEarningsGatheringAccount;
import com.velnemex.earnings.info.InfoEarningsGatheringAccountBank;
import com.velnemex.earnings.info.InfoEarningsGatheringAccountHistory;
import com.velnemex.earnings.info.InfoEarningsGatheringAccountList;

import java.util.List;

/**
 * 结算渠道
 */
public class EarningsGatheringAccountActivity extends BaseActivity {

    /**
     * Created in initView and refilled on every successful initData; its item clicks open the
     * per-channel action menu.
     */
    private AdapterEarningsGatheringAccount mAdapter;

    /**
     * Bulk rebind button; initData makes it visible once a response gets past the approval check.
     */
    private View btn;
    private TextView bankName;
    private TextView bankNumber;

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
        setContentView(R.layout.wannoo_activity_earnings_gathering_account);

        initView();
        initData();
    }

    private void initData() {
        ToolsHttp.post(context, "https://api.example/Api/channel/bind_channel_list", new HttpCallback<InfoEarningsGatheringAccount>() {
            @Override
            public void onSuccess(int code, String msg, InfoEarningsGatheringAccount info) {
                //权限判断
                DialogApprove.Builder approve = new DialogApprove.Builder(EarningsGatheringAccountActivity.this);
                approve.setBtn0ClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // When show() returns true, the approval dialog takes over: the response is
                // dropped without touching any view, and that dialog's first button closes the
                // activity. Otherwise the data is applied below.
                if (approve.show()) {
                    return;
                }

                if (btn.getVisibility() != View.VISIBLE) {
                    btn.setVisibility(View.VISIBLE);
                }

                //银行卡账户
                InfoEarningsGatheringAccountBank bank = info.getBank();
                // getBank() is dereferenced without a check, so the response is expected to carry
                // a bank object.
                bankName.setText(bank.getBank_name());
                bankNumber.setText(bank.getAcc_no());

                //通道列表
                mAdapter.setData(info.getList());
            }
        });
    }

    private void initView() {
        setTitleText("提现账户");

        findViewById(R.id.wannoo_earnings_gathering_account_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the deposit activity by class name with request code 1991.
                // onActivityResult does not compare this code and reloads on any successful
                // result.
                ToolsSkip.toActivityForResult(context, "com.velnemex.mine.activity.MineDepositActivity", 1991);
            }
        });

        bankName = findViewById(R.id.wannoo_earnings_gathering_account_bank_name);
        bankNumber = findViewById(R.id.wannoo_earnings_gathering_account_bank_number);

        final SwipeRefreshLayout mSwipe = initSwipe(R.id.wannoo_earnings_gathering_account_swipe);
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // setRefreshing(false) runs right after the request is issued rather than in its
                // callback, so the spinner hides without waiting for the reload.
                mSwipe.setRefreshing(false);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.wannoo_earnings_gathering_account_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new AdapterEarningsGatheringAccount(new OnItemListener<InfoEarningsGatheringAccountList>() {
            @Override
            public void click(View v, final int position, final InfoEarningsGatheringAccountList item) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Index 0 is "change settlement card" and index 1 is "rebind history". The history
                // path runs at once, while the change path asks for confirmation and then rebinds
                // only this channel's id.
                builder.setItems(new String[]{"变更结算卡", "结算换绑历史"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (1 == which) {
                            getHistory(item.getId());
                            return;
                        }

                        ToolsDialog.showSureDialogCancelableTrue(context, "是否变更当前渠道结算卡？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rebind(position, item.getId());
                            }
                        });
                    }
                });
                builder.show();
            }
        });
        recyclerView.setAdapter(mAdapter);

        btn = findViewById(R.id.wannoo_earnings_gathering_account_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsDialog.showSureDialogCancelableTrue(context, "是否一键变更结算卡？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Bulk rebind sends the literal "all" as channel_id in place of a single
                        // channel's id.
                        rebind(-1, "all");
                    }
                });
            }
        });
    }


    /**
     * Posts the channel id to the bind-log endpoint. A null or empty list only shows a "no
     * records" toast; otherwise the records open in DialogGatheringAccountHistory.
     */
    private void getHistory(String id) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("channel_id", id);

        ToolsHttp.post(context, "https://api.example/Api/channel/bind_log", map, new HttpCallback<List<InfoEarningsGatheringAccountHistory>>() {
            @Override
            public void onSuccess(int code, String msg, List<InfoEarningsGatheringAccountHistory> dataList) {
                if (dataList == null || dataList.isEmpty()) {
                    ToolsToast.showToast("没有换绑记录");
                    return;
                }

                new DialogGatheringAccountHistory(context, dataList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Checks run in order and the first match returns. A login result reloads. An approval
        // result reloads and also reports result code 523 to the calling activity. Any other
        // successful result, such as one from the deposit screen, reloads.
        if (WannooLoginHelper.isLoginSuccess(requestCode, resultCode)) {
            initData();
            return;
        }

        if (ApproveHelper.isApproveSuccess(requestCode, resultCode)) {
            initData();
            setResult(523);
            return;
        }

        if (SkipResult.isSuccess(resultCode)) {
            initData();
        }
    }

    /**
     * Posts one channel id, or "all", to the rebind endpoint. On success the whole screen is
     * reloaded and then the success hint is shown; only success is handled here.
     */
    private void rebind(final int position, String id) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("channel_id", id);

        ToolsHttp.post(context, "https://api.example/Api/channelpay/rebind", map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                initData();
                ToolsDialog.showHintDialog(context, "变更操作成功");
            }
        });
    }
}
