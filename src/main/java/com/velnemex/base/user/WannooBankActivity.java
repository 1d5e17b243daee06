package com.velnemex.base.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoBank;
import com.velnemex.base.port.Port;

import java.util.List;

/**
 * 选择开户银行，以 523 返回 InfoBank（"wannooData"）
 */
public class WannooBankActivity extends BaseActivity {

    private ListView mList;
    private List<InfoBank> banks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_list);
        setTitleText("选择开户银行");
        mList = (ListView) findViewById(R.id.wannoo_list_list);
        mList.setEmptyView(findViewById(R.id.wannoo_list_empty));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(523, new Intent().putExtra("wannooData", banks.get(position)));
                finish();
            }
        });

        ToolsHttp.post(context, Port.USER.BANK, new HttpCallback<List<InfoBank>>() {
            @Override
            public void onSuccess(int code, String msg, List<InfoBank> data) {
                banks = data;
                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.wannoo_list_text);
                for (InfoBank bank : data) {
                    adapter.add(bank.getBank_name());
                }
                mList.setAdapter(adapter);
            }
        });
    }
}
