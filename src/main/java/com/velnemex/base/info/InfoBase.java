/*
 * Generic holder for the reply envelope (code, msg and data) plus the code constants that
 * ConverterInfoBase switches on to pick a callback method.
 */
package com.velnemex.base.info;

/**
 * 接口返回的统一外层 {"code": 0, "msg": "", "data": ...}
 */
public class InfoBase<T> {

    // 成功
    public static final int SUCCESS = 0;
    // 网络连接失败（客户端）
    public static final int NETWORK = -1;
    // 需要登录
    public static final int NEED_LOGIN = 401000;
    // 需要认证
    public static final int NEED_APPROVE = 402000;
    // 需要确认后重新请求（confirm=1）
    public static final int NEED_REFRESH = 403000;
    // 需要设置提现密码
    public static final int NEED_WITHDRAW_PASSWORD = 404000;
    // 提示后关闭界面
    public static final int NEED_FINISH = 405000;

    /**
     * code defaults to 0, which equals SUCCESS, so an instance whose code is never set reads as a
     * success.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
