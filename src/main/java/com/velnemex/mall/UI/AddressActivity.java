/*
 * Both the set-default request and the add request end in toResult, so after either one the screen
 * closes with a result or reloads its list. Loading the list replaces the whole adapter each time
 * rather than updating the old one.
 */
package com.velnemex.mall.UI;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.info.InfoOrderConfirmAddressBean;
import com.velnemex.mall.R;

import java.util.ArrayList;

/**
 * 地址管理：列表 (点击设为默认)、新增。Type 为 "OrderConfirm" 时选定或新增后回传 8933
 */
public class AddressActivity extends BaseActivity {

    /**
     * Read once from the "Type" extra and used only by the comparison in toResult; a null value
     * takes the reload branch.
     */
    private String type;
    private RecyclerView recyclerAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        type = getIntent().getStringExtra("Type");
        recyclerAddress = findViewById(R.id.address_list);
        recyclerAddress.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.address_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAddressAdd();
            }
        });
        initAddressIndex();
    }

    private void initAddressIndex() {
        // Each call creates and sets a new adapter, so a reload after adding an address or
        // changing the default rebuilds every row.
        ToolsHttp.post(this, "https://oem.mall.example/Api/address/index", new ToolsHttpMap(), new HttpCallback<ArrayList<InfoOrderConfirmAddressBean>>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<InfoOrderConfirmAddressBean> data) {
                BaseQuickAdapter<InfoOrderConfirmAddressBean, BaseViewHolder> adapter = new BaseQuickAdapter<InfoOrderConfirmAddressBean, BaseViewHolder>(R.layout.item_address_item, data) {
                    @Override
                    protected void convert(BaseViewHolder helper, InfoOrderConfirmAddressBean item) {
                        // A default address shows as "[默认] Name  Phone"; other rows have no
                        // prefix.
                        helper.setText(R.id.address_name, (item.isUsad_default() ? "[默认] " : "") + item.getUsad_surename() + "  " + item.getUsad_phone());
                        // The parts are concatenated without spaces, so province, city, prefecture
                        // and street run together on one line.
                        helper.setText(R.id.address_detail, item.getProvince() + item.getCity() + item.getPrefecture() + item.getUsad_address());
                    }
                };
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The row is read back from the adapter's own data at the tapped position,
                        // which is the list the rows were built from.
                        InfoOrderConfirmAddressBean bean = (InfoOrderConfirmAddressBean) adapter.getData().get(position);
                        ToolsHttpMap map = new ToolsHttpMap();
                        map.put("usad_id", bean.getUsad_id());
                        ToolsHttp.post(context, "https://oem.mall.example/Api/address/default", map, new HttpCallback<Object>() {
                            @Override
                            public void onSuccess(int code, String msg, Object data) {
                                toResult();
                            }
                        });
                    }
                });
                recyclerAddress.setAdapter(adapter);
            }
        });
    }

    private void initAddressAdd() {
        // Each field is read only if the one before produced a value. A null from getEditString
        // ends the chain, later fields stay null, and the check below returns before any request
        // is sent.
        String name = getEditString((EditText) findViewById(R.id.address_edit_name), "请输入收货人");
        String phone = null == name ? null : getEditString((EditText) findViewById(R.id.address_edit_phone), "请输入手机号");
        String region = null == phone ? null : getEditString((EditText) findViewById(R.id.address_edit_region), "请输入省市区");
        String detail = null == region ? null : getEditString((EditText) findViewById(R.id.address_edit_detail), "请输入详细地址");
        if (null == detail) {
            return;
        }
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("usad_surename", name);
        map.put("usad_phone", phone);
        // The province, city and district text goes up as one raw string under region; it is not
        // split here.
        map.put("region", region);
        map.put("usad_address", detail);
        ToolsHttp.post(this, "https://oem.mall.example/Api/address/add", map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                toResult();
            }
        });
    }

    /**
     * 确认订单过来的：回传 8933 关闭；否则刷新列表
     */
    private void toResult() {
        // equals is called on the constant, so a missing Type extra does not throw and falls
        // through to reloading.
        if ("OrderConfirm".equals(type)) {
            setResult(8933);
            finish();
        } else {
            initAddressIndex();
        }
    }
}
