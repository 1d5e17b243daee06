/*
 * Shows a two-button confirmation in which only the confirm button sets a result, so the caller
 * can tell confirm from back by checking for code 8937.
 */
package com.velnemex.mall.UI;

import android.os.Bundle;
import android.view.View;

import com.velnemex.base.BaseActivity;
import com.velnemex.mall.R;

/**
 * 取消订单确认框 (对话框样式的界面)，确定时回传 8937
 */
public class OrderCancelDialog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_cancel);

        findViewById(R.id.order_cancel_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(8937);
                finish();
            }
        });
        findViewById(R.id.order_cancel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no setResult here, so the caller receives the default cancelled result.
                finish();
            }
        });
    }
}
