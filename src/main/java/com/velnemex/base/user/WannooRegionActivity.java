/*
 * Picks a region one level at a time, province, then city, then district, reusing a single list
 * for every level. load fetches the children of a parent id, and it switches the level, title and
 * list only when the response arrives. choose records the tapped entry in ExtraRegion, clears any
 * deeper levels, and then either loads the next level or returns. The region's getSum decides how
 * many levels are asked for, and an empty next level ends the choice early. The result goes back
 * with code 523 under "wannooData".
 */
package com.velnemex.base.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraRegion;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.port.Port;

import java.util.List;
import java.util.Map;

/**
 * 选择地区：省、市、区逐级选择（级数为 ExtraRegion 的 sum），以 523 返回 ExtraRegion（"wannooData"）
 */
public class WannooRegionActivity extends BaseActivity {

    private static final String[] TITLES = {"选择省份", "选择城市", "选择区县"};

    private ListView mList;
    private ExtraRegion region;
    // 当前级别（0 省、1 市、2 区）
    private int level;
    private List<Map<String, String>> regions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_list);

        region = new ExtraRegion();

        mList = (ListView) findViewById(R.id.wannoo_list_list);
        mList.setEmptyView(findViewById(R.id.wannoo_list_empty));
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(regions.get(position));
            }
        });
        load(0);
    }

    private void choose(Map<String, String> item) {
        String id = item.get("id");
        String name = item.get("name");
        if (0 == level) {
            region.setProvince(id, name);
            // Clearing the lower levels keeps a city or district from an earlier pick from being
            // returned with a new province.
            region.setCity(null, null);
            region.setArea(null, null);
        } else if (1 == level) {
            region.setCity(id, name);
            region.setArea(null, null);
        } else {
            region.setArea(id, name);
        }
        // With getSum 2, choosing a city at level 1 gives 2 < 2, which is false, so the screen
        // returns without loading districts; with getSum 3 it loads level 2.
        if (level + 1 < region.getSum()) {
            load(level + 1);
        } else {
            back();
        }
    }

    private String getParentId(int level) {
        // Provinces use parent id "0"; cities use the chosen province's id, and districts use the
        // chosen city's id.
        return 0 == level ? "0" : (1 == level ? region.getProvinceId() : region.getCityId());
    }

    private void load(final int level) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("parent_id", getParentId(level));
        ToolsHttp.post(context, Port.USER.REGION, map, new HttpCallback<List<Map<String, String>>>() {
            @Override
            public void onSuccess(int code, String msg, List<Map<String, String>> data) {
                // 下一级没有地区时，选到这一级为止
                if (level > 0 && data.isEmpty()) {
                    // A level above 0 with no children, such as a city without districts, returns
                    // what has been chosen so far, even when getSum asks for more levels.
                    back();
                    return;
                }
                // level changes only once the data arrives, so taps made during loading still
                // index the previous list at the previous level.
                WannooRegionActivity.this.level = level;
                regions = data;
                setTitleText(TITLES[level]);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.wannoo_list_text);
                for (Map<String, String> item : data) {
                    adapter.add(item.get("name"));
                }
                mList.setAdapter(adapter);
            }
        });
    }

    private void back() {
        setResult(523, new Intent().putExtra("wannooData", region));
        finish();
    }
}
