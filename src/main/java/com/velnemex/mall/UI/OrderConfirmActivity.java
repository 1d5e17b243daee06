/*
 * Shows the order confirmation screen for goods passed in by the launching intent. It posts
 * goods_id, quantity, cart_ids and sku_id to the confirm endpoint and fills the address block,
 * goods list and totals from the reply. The minus and plus buttons edit the count in buy9580Num
 * and post it to chg_num, which refreshes the totals. The buy button posts usad_id and the remark
 * to the build endpoint, then opens the pay screen with the returned order fields. usad_id is
 * filled only by initAddress, and returning from AddressActivity with the expected result code
 * runs the whole confirm load again.
 */
package com.velnemex.mall.UI;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.info.InfoChgNum;
import com.velnemex.info.InfoOrderBuild;
import com.velnemex.info.InfoOrderConfirm;
import com.velnemex.info.InfoOrderConfirmAddressBean;
import com.velnemex.mall.R;
import com.velnemex.mall.adapter.Buy9580OrderConfirmAdapter;

import java.util.List;

public class OrderConfirmActivity extends BaseActivity {

	/**
	 * goods_id, sku_id and cart_ids come from the intent and are posted unchanged; quantity is
	 * later overwritten by initOrderChgNum with the count on screen.
	 */
	private String goods_id;
	private String quantity;
	private String sku_id;
	private String cart_ids;

	private EditText buy9580Remark;

	private TextView buy9580UserName;
	private TextView buy9580Phone;
	private TextView buy9580Address;
	private TextView buy9580Quantity;
	private RecyclerView buy9580Goods;
	private TextView buy9580Amount;
	private TextView buy9580Price;
	private TextView buy9580Fare;
	private TextView buy9580Num;

	/**
	 * Set only by initAddress when the reply carries an address id other than "0"; until then it
	 * is null, and initOrderBuild posts it as it stands.
	 */
	private String usad_id;

	@Override
	protected void onResume()
	{
		super.onResume();
		ToolsUmeng.onResume(context);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		ToolsUmeng.onPause(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);

		// Views must be found first, because the CreateData callbacks write into those fields.
		CreateView();
		CreateData();
	}

	private void CreateView()
	{
		Intent intent = getIntent();
		goods_id  = intent.getStringExtra("goods_id");
		quantity  = intent.getStringExtra("quantity");
		sku_id    = intent.getStringExtra("sku_id");
		cart_ids  = intent.getStringExtra("cart_ids");

		buy9580Remark   = (EditText)findViewById(R.id.buy9580_remark);

		buy9580Phone    = (TextView)findViewById(R.id.buy9580_phone);
		buy9580Quantity = (TextView)findViewById(R.id.buy9580_quantity);
		buy9580Goods    = (RecyclerView)findViewById(R.id.buy9580_goods);
		buy9580Amount   = (TextView)findViewById(R.id.buy9580_amount);
		buy9580Price    = (TextView)findViewById(R.id.buy9580_price);
		buy9580Fare     = (TextView)findViewById(R.id.buy9580_fare);
		buy9580Num      = (TextView)findViewById(R.id.buy9580_num);

		buy9580Num.setText(quantity);
		// With no quantity extra the count editor row is hidden, so the minus and plus buttons
		// only ever parse a count that came from the extra or from earlier clicks.
		if (TextUtils.isEmpty(quantity)) {
		    findViewById(R.id.buy9580_edit_num).setVisibility(View.GONE);
		}

		findViewById(R.id.buy9580_reduce).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The TextView holds the only copy of the count. For example, 3 becomes 2, while 1
				// stays 1 and shows the minimum-quantity toast.
				Integer num = Integer.valueOf(buy9580Num.getText().toString());
				if (num <= 1) {
					num = 1;
					buy9580Num.setText(num + "");
					ToolsToast.showLongToast("当前已经时最小购买数量");
				} else {
					num--;
					buy9580Num.setText(num + "");
				}
				// Runs even when the count was clamped at 1, so the same quantity is posted again.
				initOrderChgNum();
			}
		});

		findViewById(R.id.buy9580_add).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				Integer num = Integer.valueOf(buy9580Num.getText().toString());
				// No upper bound is applied here; the chg_num reply supplies the totals for
				// whatever count is sent.
				num++;
				buy9580Num.setText(num + "");
				initOrderChgNum();
			}
		});

		findViewById(R.id.buy9580_buy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initOrderBuild();
			}
		});
	}

	/**
	 * 创建订单
	 */
	private void initOrderBuild()
	{
		ToolsHttpMap httpMap = new ToolsHttpMap();
		// usad_id is whatever initAddress last stored, and the remark is sent as raw text.
		httpMap.put("usad_id", usad_id);
		httpMap.put("remark" , buy9580Remark.getText().toString());
		ToolsHttp.post(this, "https://oem.mall.example/Api/order/build",
				httpMap, new HttpCallback<InfoOrderBuild>() {
			@Override
			public void onSuccess(int code, String msg, InfoOrderBuild data) {
				Intent intent = new Intent();
				// The pay screen is opened by class name inside this application id.
				// OrderInfoActivity sends the same three extras under the same keys.
				intent.setClassName(
						Tools.getApplicationId(),
						"com.buy9580.pay.UI.Buy9580PayDialog");
				intent.putExtra("order_name" , data.getOrder_name());
				intent.putExtra("pay_amount" , data.getPay_amount());
				intent.putExtra("order_sn"   , data.getOrder_sn());
				startActivity(intent);
			}
		});
	}

	/**
	 * 修改数量
	 */
	private void initOrderChgNum()
	{
		// Copies the shown count back into quantity so a later CreateData, for example after an
		// address change, posts the edited count rather than the original extra.
		quantity = buy9580Num.getText().toString();
		ToolsHttpMap httpMap = new ToolsHttpMap();
		httpMap.put("quantity", quantity);
		httpMap.put("goods_id", goods_id);
		httpMap.put("sku_id"  , sku_id);
		// Unlike confirm, this request carries no cart_ids.
		ToolsHttp.post(this, "https://oem.mall.example/Api/order/chg_num",
				httpMap, new HttpCallback<InfoChgNum>() {
			@Override
			public void onSuccess(int code, String msg, InfoChgNum data)
			{
				// Writes the same four views as initText, so whichever reply arrives last decides
				// what is shown.
				buy9580Fare.setText(BaseApplication.CURRENCY + data.getTotal_fare());
				buy9580Amount.setText(BaseApplication.CURRENCY + data.getTotal_amount());
				buy9580Price.setText("实付" + BaseApplication.CURRENCY + data.getTotal_amount());
				buy9580Quantity.setText("共" + data.getTotal_quantity() + "商品 合计：");
			}
		});
	}

	/**
	 * 获取数据
	 */
	private void CreateData()
	{
		// Also reached again from onActivityResult, which reloads the address, goods list and
		// totals together.
		ToolsHttpMap httpMap = new ToolsHttpMap();
		httpMap.put("goods_id", goods_id);
		httpMap.put("quantity", quantity);
		httpMap.put("cart_ids", cart_ids);
		httpMap.put("sku_id"  , sku_id);
		ToolsHttp.post(this, "https://oem.mall.example/Api/order/confirm",
				httpMap, new HttpCallback<InfoOrderConfirm>() {
			@Override
			public void onSuccess(int code, String msg, InfoOrderConfirm data)
			{
				initAddress(data);
				initGoods(data);
				initText(data);
			}

			@Override
			public void onError(int code, String msg, Throwable t) {
				// On failure, a hint dialog whose button finishes the activity, so the screen is
				// not left without order data.
				ToolsDialog.showHintDialog(context, msg, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
			}
		});
	}

	private void initText(InfoOrderConfirm data)
	{
		buy9580Fare.setText(BaseApplication.CURRENCY + data.getTotal_fare());
		buy9580Amount.setText(BaseApplication.CURRENCY + data.getTotal_amount());
		buy9580Price.setText("实付" + BaseApplication.CURRENCY + data.getTotal_amount());
		buy9580Quantity.setText("共" + data.getTotal_quantity() + "件商品  合计：");
	}

	/**
	 * 商品列表
	 */
	private void initGoods(InfoOrderConfirm data)
	{
		List<InfoOrderConfirm.GoodsBean> list = data.getGoods();

		// Turning off vertical scrolling on the layout manager stops this list from scrolling on
		// its own.
		buy9580Goods.setLayoutManager(new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});

		Buy9580OrderConfirmAdapter adapter = new Buy9580OrderConfirmAdapter(
				R.layout.include_order_list_detail, list);

		buy9580Goods.setAdapter(adapter);
	}

	/**
	 * 加载默认地址
	 */
	private void initAddress(InfoOrderConfirm data)
	{
		// These two views are looked up here, not in CreateView, so they are assigned only once
		// the first confirm reply arrives.
		buy9580UserName = (TextView) findViewById(R.id.buy9580_username);
		buy9580Address  = (TextView) findViewById(R.id.buy9580_address);

		View buy9580SelAddress = findViewById(R.id.buy9580_sel_address);
		View buy9580AddAddress = findViewById(R.id.buy9580_add_address);

		// The address arrives as a JSON string and is parsed into the bean with Gson.
		InfoOrderConfirmAddressBean addressBean =
				new Gson().fromJson(data.getAddress(), InfoOrderConfirmAddressBean.class);

		// An id of "0" means no address: the add-address view is shown and usad_id keeps its
		// previous value.
		if ("0".equals(addressBean.getUsad_id())) {
			buy9580SelAddress.setVisibility(View.GONE);
			buy9580AddAddress.setVisibility(View.VISIBLE);
		} else {
			buy9580SelAddress.setVisibility(View.VISIBLE);
			buy9580AddAddress.setVisibility(View.GONE);

			usad_id = addressBean.getUsad_id();
			buy9580UserName.setText("收货人：" + addressBean.getUsad_surename());
			buy9580Phone.setText(addressBean.getUsad_phone());
			buy9580Address.setText(addressBean.getProvince() + addressBean.getCity() +
					addressBean.getPrefecture() + addressBean.getUsad_address());
		}

		// One listener serves both views and opens AddressActivity with Type "OrderConfirm" under
		// request code 9938.
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AddressActivity.class);
				intent.putExtra("Type", "OrderConfirm");
				startActivityForResult(intent, 9938);
			}
		};

		buy9580SelAddress.setOnClickListener(onClickListener);
		buy9580AddAddress.setOnClickListener(onClickListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match. Any other result, for example a back press, leaves the screen
		// unchanged.
		if (9938 == requestCode && 8933 == resultCode) {
			CreateData();
		}
	}
}
