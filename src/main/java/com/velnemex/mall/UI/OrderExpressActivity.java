/*
 * Fetches tracking data for the order given in the "OrderId" extra. It shows the carrier and
 * tracking number on one line and every trace entry below that.
 */
package com.velnemex.mall.UI;

import android.os.Bundle;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.info.InfoOrderExpress;
import com.velnemex.mall.R;

/**
 * 查看物流
 */
public class OrderExpressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_express);

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("order_id", getIntent().getStringExtra("OrderId"));
        ToolsHttp.post(this, "https://oem.mall.example/Api/order/express", map, new HttpCallback<InfoOrderExpress>() {
            @Override
            public void onSuccess(int code, String msg, InfoOrderExpress data) {
                ((TextView) findViewById(R.id.express_company)).setText(data.getExpress_name() + "  运单号：" + data.getExpress_sn());
                // Each trace becomes "time  context" followed by a newline, and trim removes the
                // last newline so there is no trailing blank line; two traces give exactly two
                // lines.
                StringBuilder builder = new StringBuilder();
                for (InfoOrderExpress.TraceBean trace : data.getTraces()) {
                    builder.append(trace.getTime()).append("  ").append(trace.getContext()).append("\n");
                }
                ((TextView) findViewById(R.id.express_traces)).setText(builder.toString().trim());
            }
        });
    }
}
