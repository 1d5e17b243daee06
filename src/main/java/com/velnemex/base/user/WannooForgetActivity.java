/*
 * Reuses the registration flow for password recovery, changing only the title, the SMS type sent,
 * and the two endpoints for the preparation and final steps.
 */
package com.velnemex.base.user;

import com.velnemex.base.port.Port;

/**
 * 忘记密码：手机号、短信验证码、新密码。成功后把帐号和新密码以 523 带回登录界面
 */
public class WannooForgetActivity extends WannooRegisterActivity {

    @Override
    protected String getTitleString() {
        return "找回密码";
    }

    @Override
    protected String getSmsType() {
        return "forget";
    }

    @Override
    protected String getPrepUrl() {
        return Port.USER.FORGET0;
    }

    @Override
    protected String getSureUrl() {
        return Port.USER.FORGET;
    }
}
