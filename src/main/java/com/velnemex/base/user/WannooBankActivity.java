/*
 * Lists banks from the bank endpoint with no parameters and shows each by bank name; loading,
 * picking and the 523 result all come from WannooListActivity.
 */
package com.velnemex.base.user;

import android.os.Bundle;

import com.velnemex.base.info.InfoBank;
import com.velnemex.base.port.Port;

/**
 * 选择开户银行，以 523 返回 InfoBank（"wannooData"）
 */
public class WannooBankActivity extends WannooListActivity<InfoBank> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("选择开户银行");
        load(Port.USER.BANK, null, InfoBank.class);
    }

    @Override
    protected String getName(InfoBank item) {
        return item.getBank_name();
    }
}
