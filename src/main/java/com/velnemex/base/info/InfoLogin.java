/*
 * Login reply data: the token, phone number and push alias, on top of the four verification flags
 * inherited from InfoUserAuth.
 */
package com.velnemex.base.info;

/**
 * 登录返回的用户信息（含认证状态）
 */
public class InfoLogin extends InfoUserAuth {
    private String token;
    private String phone;
    // 推送别名
    private String push_code;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPush_code() {
        return push_code;
    }

    public void setPush_code(String push_code) {
        this.push_code = push_code;
    }
}
