/*
 * Shows one order's details and offers two status-dependent action buttons. OrderId and
 * OrderStatus come from the intent, the status picks both button labels, and then the info
 * endpoint is posted to fill prices, times, address and the goods list. The shared Click listener
 * tells the buttons apart by view id and acts on the same orderStatus: pay, remind, confirm
 * receipt, view express, cancel through OrderCancelDialog's result, or delete. orderInfo stays
 * null until the info reply arrives, and the pay action waits for it. Successful receipt, delete
 * and cancel calls finish the activity.
 */
package com.velnemex.mall.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.info.InfoOrderInfo;
import com.velnemex.mall.R;
import com.velnemex.mall.adapter.GoodsAdapter;

public class OrderInfoActivity extends BaseActivity {
	private RecyclerView recyclerGoods;
	private TextView textOrderPayWay;
	private TextView textOrderFare;
	private TextView textCouponValue;
	private TextView textInfoPrice;
	private TextView textNewPrice;

    private TextView textOrderAddTime;
    private TextView textOrderTradeNo;
    private TextView textOrderTotalPrice;
    private TextView textOrderPickupPhone;
    private TextView textOrderPickupAddress;
    private View textCompanyQQ;
    private View textCompanyPhone;

    private TextView textStatus1;
    private TextView textStatus2;

    private String orderId;
    /**
     * Read once from the intent and never changed here; both the label switch and the Click switch
     * branch on it.
     */
    private Integer orderStatus;
    /**
     * Filled only by the info reply; the pay branch reads the trade number, total and first goods
     * name from it.
     */
    private InfoOrderInfo orderInfo;

    private static final int STATUS1 = 1;
    //待发货
    private static final int STATUS2 = 2;
    //待确认收货
    private static final int STATUS3 = 3;
    private static final int STATUS4 = 4;
    //已完成
    private static final int STATUS5 = 5;
    private static final int STATUS6 = 6;
    private static final int STATUS7 = 7;
    private static final int STATUS8 = 8;
    private static final int STATUS11= 11;

	//商品图片
	private ImageView tbImage;
	//商品标题
	private TextView textName;
	//商品数量
	private TextView textNum;
	//商品规格
	private TextView textSku;
	//商品单价
	private TextView textPrice;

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
		setContentView(R.layout.activity_order_info);

		CreateView();
	}

	private void CreateView() {
		// Vertical scrolling is disabled on the layout manager, so the goods list does not scroll
		// on its own.
		recyclerGoods       = this.findViewById(R.id.recycler_goods); //内容列表
		recyclerGoods.setLayoutManager(new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});

		//商品图片
		tbImage             = this.findViewById(R.id.image_tb_image);
		//商品标题
		textName            = this.findViewById(R.id.text_name);
		//商品数量
		textNum             = this.findViewById(R.id.text_num);
		//商品规格
		textSku             = this.findViewById(R.id.text_sku);
		//商品单价
		textPrice           = this.findViewById(R.id.text_price);

		textStatus2         = this.findViewById(R.id.text_status2);
		textStatus1         = this.findViewById(R.id.text_status1);
		// Click is a field initializer, so it already exists when onCreate reaches these lines.
		textStatus1.setOnClickListener(Click);
		textStatus2.setOnClickListener(Click);
		textNewPrice        = this.findViewById(R.id.text_new_price); //实付款
		textOrderFare       = this.findViewById(R.id.text_order_fare); //邮费
		textInfoPrice       = this.findViewById(R.id.text_info_price); //商品总额
		textCouponValue     = this.findViewById(R.id.text_coupon_value); //优惠
		textOrderPayWay     = this.findViewById(R.id.text_order_pay_way); //付款方式
		textOrderAddTime    = this.findViewById(R.id.text_order_add_time); //创建时间
		textOrderTradeNo    = this.findViewById(R.id.text_order_trade_no); //订单编号
		textOrderTotalPrice = this.findViewById(R.id.text_order_total_price);
		textOrderPickupPhone= this.findViewById(R.id.text_order_pickup_phone);
		textOrderPickupAddress = this.findViewById(R.id.text_order_pickup_address);
		textCompanyQQ       = this.findViewById(R.id.text_company_qq); //客服QQ
		textCompanyPhone    = this.findViewById(R.id.text_company_phone); //客服电话



		Intent intent = getIntent();
		orderId = intent.getStringExtra("OrderId");
		// A missing extra gives 0, which lands in the default case.
		orderStatus = intent.getIntExtra("OrderStatus", 0);
        // Labels must match the Click branches. For example, status 3 shows view-logistics on
        // text_status2 and confirm-receipt on text_status1. Any status outside 1 to 5 shows delete
        // and contact-seller.
        switch (orderStatus) {
            case STATUS1:
                textStatus1.setText("付款");
                textStatus2.setText("取消订单");
                break;
            //待发货
            case STATUS2:
                textStatus2.setText("退款");
                textStatus1.setText("提醒发货");
                break;
            //待确认收货
            case STATUS3:
                textStatus2.setText("查看物流");
                textStatus1.setText("确认收货");
                break;
            case STATUS4:
                textStatus2.setText("删除订单");
                textStatus1.setText("联系卖家");
                break;
            //已完成
            case STATUS5:
                textStatus2.setText("评价卖单");
                textStatus1.setText("联系卖家");
                break;
            default:
                textStatus2.setText("删除订单");
                textStatus1.setText("联系卖家");
                break;

        }

		// Runs after the labels are set, so the buttons can be tapped before the reply arrives;
		// the pay branch then does nothing.
		initOrderInfo();
	}

    private View.OnClickListener Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // text_status1 pays for 1, reminds shipping for 2 and confirms receipt for 3. Other
            // statuses only show a toast.
            if (v.getId() == R.id.text_status1) {
                // Status 4 has no case here and falls to the default toast, like any unknown
                // status.
                switch (orderStatus) {
                    case STATUS1:
                        // 付款: the pay screen gets the loaded order, as the order list passes it.
                        if (null == orderInfo) break;
                        intent.setClassName(Tools.getApplicationId(), "com.buy9580.pay.UI.Buy9580PayDialog");
                        intent.putExtra("order_sn", orderInfo.getOrder_trade_no());
                        intent.putExtra("pay_amount", orderInfo.getOrder_total_price());
                        intent.putExtra("order_name", orderInfo.getGoods().get(0).getGoods_name());
                        startActivity(intent);
                        break;
                    //待发货
                    case STATUS2:
                        initOrderRemind();
                        break;
                    //待确认收货
                    case STATUS3:
                        initOrderReceive();
                        break;
                    //已完成
                    case STATUS5:
                        ToolsToast.showLongToast("联系卖家");
                        break;
                    default:
                        ToolsToast.showLongToast("联系卖家");
                        break;

                }
            } else {
                // text_status2 branch: for status 4 and any unknown status the default case
                // deletes the order, matching its delete label.
                switch (orderStatus) {
                    case STATUS1:
                        // The dialog runs under request code 9937; the cancel request is sent only
                        // if it returns 8937.
                        intent.setClass(context, OrderCancelDialog.class);
                        startActivityForResult(intent, 9937);
                        break;
                    //待发货
                    case STATUS2:
                        ToolsToast.showLongToast("退款");
                        break;
                    //待确认收货
                    case STATUS3:
                        intent.setClass(context, OrderExpressActivity.class);
                        intent.putExtra("OrderId", orderId);
                        startActivity(intent);
                        break;
                    //已完成
                    case STATUS5:
                        ToolsToast.showLongToast("评价订单");
                        break;
                    default:
                        initOrderDelete();
                        break;

                }
            }
        }
    };

    private void initOrderInfo() {
        ToolsHttpMap httpMap = new ToolsHttpMap();
        // page and schedule are fixed values; only order_id varies.
        httpMap.put("page", "1");
        httpMap.put("schedule", "0");
        httpMap.put("order_id", orderId);
        ToolsHttp.post(this, "https://oem.mall.example/Api/order/info", httpMap, new HttpCallback<InfoOrderInfo>() {

            @Override
            public void onSuccess(int code, String msg, InfoOrderInfo data) {
                orderInfo = data;
                // The raw pay-way code is shown first and replaced only for "1", "2" and "3"; any
                // other value stays as the raw code.
                textOrderPayWay.setText(data.getOrder_pay_way());
                switch (data.getOrder_pay_way()) {
                    case "1":
                        textOrderPayWay.setText("微信");
                        break;
                    case "2":
                        textOrderPayWay.setText("支付宝");
                        break;
                    case "3":
                        textOrderPayWay.setText("银联");
                        break;
                }
                textOrderFare.setText(BaseApplication.CURRENCY + data.getOrder_fare());
                textCouponValue.setText(BaseApplication.CURRENCY + data.getCoupon_value());
                // Paid amount, goods total and order total all show order_total_price; fare and
                // coupon come from their own fields.
                textNewPrice.setText(BaseApplication.CURRENCY + data.getOrder_total_price());
                textInfoPrice.setText(BaseApplication.CURRENCY + data.getOrder_total_price());
                textOrderTotalPrice.setText(BaseApplication.CURRENCY + data.getOrder_total_price());

                textOrderAddTime.setText("下单时间：" + data.getOrder_add_time());
                textOrderTradeNo.setText("订单编号：" + data.getOrder_trade_no());

                GoodsAdapter goodsAdapter = new GoodsAdapter(
                        R.layout.include_order_list_detail, data.getGoods());
                recyclerGoods.setAdapter(goodsAdapter);

                textOrderPickupPhone.setText(data.getOrder_pickup_phone());
                textOrderPickupAddress.setText(data.getOrder_pickup_address());
            }

        });
    }

    private void initOrderCancel() {
        ToolsHttpMap httpMap = new ToolsHttpMap();
        httpMap.put("order_id", orderId);
        // The cancel reason id is always sent as "1".
        httpMap.put("cid", "1");
        ToolsHttp.post(this, "https://oem.mall.example/Api/order/cancel", httpMap, new HttpCallback<Object>() {

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Like receipt and delete, a cancel closes the screen, whose buttons were for the old status.
                ToolsToast.showLongToast("订单取消成功");
                finish();
            }
        });
    }

    private void initOrderRemind() {
        ToolsHttpMap httpMap = new ToolsHttpMap();
        httpMap.put("order_id", orderId);
        ToolsHttp.post(context, "https://oem.mall.example/Api/order/remind", httpMap, new HttpCallback<Object>() {

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // The server's own message is shown, and the screen stays open with the same
                // buttons.
                ToolsToast.showLongToast(msg);
            }
        });
    }

    private void initOrderReceive() {
        ToolsHttpMap httpMap = new ToolsHttpMap();
        httpMap.put("order_id", orderId);
        ToolsHttp.post(context, "https://oem.mall.example/Api/order/receive", httpMap, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                ToolsToast.showLongToast("确认收货成功");
                // Receipt, delete and cancel close the screen on success. Remind leaves it open.
                finish();
            }
        });
    }

    private void initOrderDelete() {
        ToolsHttpMap httpMap = new ToolsHttpMap();
        httpMap.put("order_id", orderId);
        ToolsHttp.post(context, "https://oem.mall.example/Api/order/delete", httpMap, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                ToolsToast.showLongToast("订单删除成功");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result from OrderCancelDialog, or any other request code, leaves the order
        // untouched.
        if (9937 == requestCode && 8937 == resultCode) {
            //取消订单
            initOrderCancel();
        }
    }
}
