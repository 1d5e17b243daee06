/*
 * Serves as the base for single-choice list screens. A subclass calls load with an endpoint,
 * optional parameters and its item class. The callback stores the returned list and fills an
 * adapter with getName for each item, so list positions match the stored list. Tapping a row
 * returns that item under "wannooData" with result code 523 and closes the screen. The empty view
 * shows until a non-empty adapter is set.
 */
package com.velnemex.base.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;

import java.util.List;

/**
 * 选择列表：列出接口返回的项（显示 getName），点中一项以 523 返回它（"wannooData"）
 */
public abstract class WannooListActivity<T extends Parcelable> extends BaseActivity {

    private ListView mList;
    private List<T> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_list);
        mList = (ListView) findViewById(R.id.wannoo_list_list);
        mList.setEmptyView(findViewById(R.id.wannoo_list_empty));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after onSuccess has set the adapter, so items is already filled
                // when a click arrives.
                setResult(523, new Intent().putExtra("wannooData", items.get(position)));
                finish();
            }
        });
    }

    // 列表上显示的名称
    protected abstract String getName(T item);

    /**
     * @param itemClass 接口返回的列表项类型
     */
    protected void load(String url, ToolsHttpMap map, Class<T> itemClass) {
        // TypeToken builds List of itemClass at run time, because the generic T is erased and
        // HttpCallback needs the concrete element type to parse the response.
        ToolsHttp.post(context, url, map, new HttpCallback<List<T>>(TypeToken.getParameterized(List.class, itemClass).getType()) {
            @Override
            public void onSuccess(int code, String msg, List<T> data) {
                items = data;
                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.wannoo_list_text);
                for (T item : data) {
                    adapter.add(getName(item));
                }
                mList.setAdapter(adapter);
            }
        });
    }
}
