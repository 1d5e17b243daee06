/*
 * Holds string keys shared by the verification screens and finds the first missing item of the
 * first verification step.
 */
package com.velnemex.approve;

import android.text.TextUtils;

class ApproveOcrHelper {

    // 传值参数
    static final String PUT_EXTRA_NAME = "approveWannoo";

    // 保存本地认证第一步数据
    static final String SAVE_NAME_FIRST = "approveFirst";
    // 保存本地认证第二步数据
    static final String SAVE_NAME_SECOND = "approveSecond";

    /**
     * 获取一审估数据提示语
     *
     * @param infoFirst 一审估数据
     * @return 提示语
     */
    static String getFirstHint(InfoApproveFirst infoFirst) {
        // Checks run in a fixed order and return the first missing item's prompt. An empty string
        // means the name, ID number, period and all three image ids are set.
        if (TextUtils.isEmpty(infoFirst.getUserName())) {
            return "请先填写姓名";
        }
        if (TextUtils.isEmpty(infoFirst.getUserIdcard())) {
            return "请先填写身份证号";
        }
        if (TextUtils.isEmpty(infoFirst.getFrontImageId())) {
            return "请拍摄身份证正面";
        }
        if (TextUtils.isEmpty(infoFirst.getUserPeriod())) {
            return "请先填写有效期";
        }
        if (TextUtils.isEmpty(infoFirst.getBackImageId())) {
            return "请拍摄身份证背面";
        }
        if (TextUtils.isEmpty(infoFirst.getHandImageId())) {
            return "请先拍摄手持证件照";
        }
        return "";
    }
}
