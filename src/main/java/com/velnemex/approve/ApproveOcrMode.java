package com.velnemex.approve;

/**
 * Order matters: the activity looks up the mode by ordinal, and a missing extra maps to FRONT.
 */
public enum ApproveOcrMode {

    // 身份证正面
    FRONT,
    // 身份证背面
    BACK,
    // 手持身份证
    IMAGE,
    // 银行卡
    BANK,
    // 预留手机号
    PHONE,
}
