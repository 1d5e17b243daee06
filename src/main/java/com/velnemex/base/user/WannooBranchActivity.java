package com.velnemex.base.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraBranch;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoBranch;
import com.velnemex.base.port.Port;

import java.util.List;

/**
 * 选择开户支行（按 ExtraBranch 的银行和城市），以 523 返回 InfoBranch（"wannooData"）
 */
public class WannooBranchActivity extends BaseActivity {

    private ListView mList;
    private List<InfoBranch> branches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_list);
        setTitleText("选择开户支行");

        ExtraBranch extra = getIntent().getParcelableExtra("wannooData");
        if (extra == null) {
            showDataErrorMustFinish();
            return;
        }

        mList = (ListView) findViewById(R.id.wannoo_list_list);
        mList.setEmptyView(findViewById(R.id.wannoo_list_empty));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(523, new Intent().putExtra("wannooData", branches.get(position)));
                finish();
            }
        });

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("bank_id", extra.getBankId());
        map.put("city_id", extra.getCityId());
        ToolsHttp.post(context, Port.USER.BRANCH, map, new HttpCallback<List<InfoBranch>>() {
            @Override
            public void onSuccess(int code, String msg, List<InfoBranch> data) {
                branches = data;
                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.wannoo_list_text);
                for (InfoBranch branch : data) {
                    adapter.add(branch.getMech_fullname());
                }
                mList.setAdapter(adapter);
            }
        });
    }
}
