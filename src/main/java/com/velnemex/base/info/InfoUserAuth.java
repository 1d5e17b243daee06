/*
 * Holds four verification flags: one overall, and one each for account details, the face check and
 * document photos. Its getters and setters use camelCase names over snake_case fields.
 */
package com.velnemex.base.info;

/**
 * 认证状态（字段名同接口 JSON）
 */
public class InfoUserAuth {
    // 是否完成全部认证
    private boolean auth_status;
    // 账户信息认证
    private boolean auth_status_cert;
    // 人脸识别认证
    private boolean auth_status_face;
    // 证件照片认证
    private boolean auth_status_image;

    /**
     * Gson fills the snake_case fields directly by name, not through these accessors, and a flag
     * missing from the reply stays false.
     */
    public boolean isAuthStatus() {
        return auth_status;
    }

    public void setAuthStatus(boolean auth_status) {
        this.auth_status = auth_status;
    }

    public boolean isAuthStatusCert() {
        return auth_status_cert;
    }

    public void setAuthStatusCert(boolean auth_status_cert) {
        this.auth_status_cert = auth_status_cert;
    }

    public boolean isAuthStatusFace() {
        return auth_status_face;
    }

    public void setAuthStatusFace(boolean auth_status_face) {
        this.auth_status_face = auth_status_face;
    }

    public boolean isAuthStatusImage() {
        return auth_status_image;
    }

    public void setAuthStatusImage(boolean auth_status_image) {
        this.auth_status_image = auth_status_image;
    }
}
