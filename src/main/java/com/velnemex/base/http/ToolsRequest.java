/*
 * Builds the common request parameters, appid from BaseApplication.APPID and the saved token. They
 * come either as an ordered map for ToolsHttpMap or as a query string to append to a URL.
 */
package com.velnemex.base.http;

import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.save.ToolsUser;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求的公共参数
 */
public class ToolsRequest {

    public static final class VALUE {
        public static final String APPID = BaseApplication.APPID;
    }

    public static Map<String, String> getBaseParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("appid", VALUE.APPID);
        String token = ToolsUser.getToken();
        // A missing token is sent as an empty value, so the token key is always present.
        params.put("token", token == null ? "" : token);
        return params;
    }

    /**
     * 公共参数拼在地址后面（?appid=..&token=..）
     */
    public static String getBaseString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : getBaseParams().entrySet()) {
                // The first pair gets "?" and later pairs get "&", so with no saved token the
                // result is "?appid=<id>&token="; values are URL-encoded as UTF-8.
                sb.append(sb.length() == 0 ? "?" : "&").append(entry.getKey()).append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            // UTF-8 总是可用
        }
        return sb.toString();
    }
}
