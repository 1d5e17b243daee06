/*
 * Reads the keyword a search screen sends back, after checking that the result belongs to request
 * 1101, succeeded and carries data.
 */
package com.velnemex.base.user.search;

import android.content.Intent;

import com.velnemex.base.tools.skip.SkipResult;

/**
 * 搜索
 */
public class WannooSearchHelper {

    // 搜索请求码
    private static final int REQUEST_SEARCH = 1101;

    /**
     * 搜索界面返回的关键字（不是搜索的返回时为 null）
     */
    public static String getSearchStr(int requestCode, int resultCode, Intent data) {
        if (REQUEST_SEARCH != requestCode || !SkipResult.isSuccess(resultCode) || data == null) {
            return null;
        }
        return data.getStringExtra("wannooData");
    }
}
