/*
 * Screen for entering an amount to collect and starting the payment step. Amounts typed into
 * GatheringInputView reach setMoney, which shows them in the label and enables the button only
 * when ToolsText.isGreaterZero accepts them. Pressing the button runs checkMoney and then
 * openBlue. If Bluetooth is on, openBlue goes straight to toPay; otherwise it asks the user to
 * turn Bluetooth on and retries from onActivityResult with request code 2018.
 */
package com.velnemex.jfpos.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.tools.ToolsText;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.view.GatheringInputView;
import com.velnemex.jfpos.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class JfposGatheringActivity extends BaseActivity {

    private TextView mTextMoney;
    private View btn;

    private String payMoney;

    private GatheringInputView inputView;

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with ToolsUmeng.onPause below, so each resume has a matching pause.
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
        setContentView(R.layout.wannoo_activity_jfpos_gathering);

        initView();
    }

    private void initView() {
        setTitleText("快捷收款");

        TextView timeText = (TextView) findViewById(R.id.wannoo_jfpos_gathering_time);
        Calendar time = Calendar.getInstance();
        // Formats the device date once, when the view is built; the label is not refreshed if the
        // screen stays open past midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        timeText.setText(format.format(time.getTime()));

        mTextMoney = (TextView) findViewById(R.id.wannoo_jfpos_gathering_money);

        findViewById(R.id.wannoo_jfpos_gathering_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSnackbar(v, "功能升级中…");
            }
        });

        btn = findViewById(R.id.wannoo_jfpos_gathering_btn);
        // Starts disabled because no amount has been entered yet; setMoney is the only place that
        // enables it.
        btn.setEnabled(false);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkMoney(v);
            }
        });

        inputView = (GatheringInputView) findViewById(R.id.wannoo_jfpos_gathering_input);
        inputView.setOnInputListener(new GatheringInputView.OnInputListener() {
            @Override
            public void onInputChange(View view, String money) {
                setMoney(money);
            }
        });
    }

    private void setMoney(String money) {
        // checkMoney later tests payMoney, so it must be updated together with the label.
        payMoney = money;
        mTextMoney.setText(money);
        btn.setEnabled(ToolsText.isGreaterZero(money));

    }

    private void checkMoney(View view) {
        // Guards against a press with no stored amount, even though an empty amount should already
        // have kept the button disabled.
        if (TextUtils.isEmpty(payMoney)) {
            showSnackbar(view, "请输入正确的金额");
            return;
        }

        openBlue();
    }

    private void openBlue() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // getDefaultAdapter returns null on devices without Bluetooth, so this call then
            // throws, and the catch below still proceeds to toPay.
            if (adapter.isEnabled()) {
                toPay();
            } else {
                // 2018: request code for the Bluetooth enable prompt
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 2018);
            }
        } catch (Exception e) {
            toPay();
            Log.e("wannoo", "收款界面_蓝牙相关异常", e);
        }
    }

    private void toPay() {
        showSnackbar(btn, "功能升级中…");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted enable prompt retries openBlue; a refusal falls through to the next
        // check, and any result that SkipResult.isSuccess accepts clears the typed amount.
        if (2018 == requestCode
                && RESULT_OK == resultCode) {
            openBlue();
        } else if (SkipResult.isSuccess(resultCode)) {
            inputView.clearMoney();
        }
    }
}
