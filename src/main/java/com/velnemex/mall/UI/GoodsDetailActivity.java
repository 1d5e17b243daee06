/*
 * The detail request stores its result in goods, which is the only link between the loaded data
 * and the buy button; the button reads the good's id and sku id from that field when it starts
 * order confirmation.
 */
package com.velnemex.mall.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.info.InfoGoodsDetail;
import com.velnemex.mall.R;

/**
 * 商品详情：显示商品，立即购买进入确认订单 (数量 1，可在确认页修改)
 */
public class GoodsDetailActivity extends BaseActivity {

    private InfoGoodsDetail goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);

        findViewById(R.id.goods_detail_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the detail response arrives, or after a failed load, are ignored
                // because goods is still null.
                if (null == goods) {
                    return;
                }
                Intent intent = new Intent(context, OrderConfirmActivity.class);
                intent.putExtra("goods_id", goods.getDbgd_id());
                intent.putExtra("sku_id", goods.getSku_id());
                // Quantity is passed as the string "1", not an int, so the receiving screen must
                // read it with getStringExtra.
                intent.putExtra("quantity", "1");
                startActivity(intent);
            }
        });

        ToolsHttpMap map = new ToolsHttpMap();
        // The id arrives under the extra "GoodsID" but is sent to the server as goods_id.
        map.put("goods_id", getIntent().getStringExtra("GoodsID"));
        ToolsHttp.post(this, "https://oem.mall.example/Api/goods/detail", map, new HttpCallback<InfoGoodsDetail>() {
            @Override
            public void onSuccess(int code, String msg, InfoGoodsDetail data) {
                // Stored before the views are filled, so the buy button works as soon as this
                // callback runs.
                goods = data;
                ((TextView) findViewById(R.id.goods_detail_name)).setText(data.getDbgd_name());
                ((TextView) findViewById(R.id.goods_detail_price)).setText(BaseApplication.CURRENCY + data.getDbgd_price());
                ((TextView) findViewById(R.id.goods_detail_spec)).setText(data.getSpec());
                ToolsImage.loader(context, data.getDbgd_tbimage(), (ImageView) findViewById(R.id.goods_detail_image));
            }
        });
    }
}
