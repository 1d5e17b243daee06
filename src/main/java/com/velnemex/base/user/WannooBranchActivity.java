/*
 * Lists bank branches for the bank and city given in the ExtraBranch extra and shows each by full
 * branch name. Loading the list and returning the choice are handled by WannooListActivity.
 */
package com.velnemex.base.user;

import android.os.Bundle;

import com.velnemex.base.extra.ExtraBranch;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.info.InfoBranch;
import com.velnemex.base.port.Port;

/**
 * 选择开户支行（按 ExtraBranch 的银行和城市），以 523 返回 InfoBranch（"wannooData"）
 */
public class WannooBranchActivity extends WannooListActivity<InfoBranch> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("选择开户支行");

        ExtraBranch extra = getIntent().getParcelableExtra("wannooData");
        if (extra == null) {
            // Without the extra there is nothing to query, so the screen reports a data error and
            // no request is sent.
            showDataErrorMustFinish();
            return;
        }

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("bank_id", extra.getBankId());
        map.put("city_id", extra.getCityId());
        load(Port.USER.BRANCH, map, InfoBranch.class);
    }

    @Override
    protected String getName(InfoBranch item) {
        return item.getMech_fullname();
    }
}
