/*
 * Recognizes URLs under the template route prefix and turns their last segment into a
 * WebIdentifyName and its activity class name, returning null or "" when a URL doesn't match.
 */
package com.velnemex.base.user.web;

import android.text.TextUtils;
import android.util.Log;

public class WebRoute {

    public static final String ROUTE_BASE = "http://oem.shop.example/Api/template/tpl/mcode/";

    public static boolean isHttp(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static boolean isRoute(String url) {
        return url.startsWith(ROUTE_BASE);
    }

    public static String getRouteIdentify(String url) {

        try {
            int end = url.indexOf("?");
            // Example: ROUTE_BASE + "goods?id=7" yields "goods"; without a "?" the rest of the URL
            // is taken, and a "?" inside the prefix makes substring throw, which returns "".
            return url.substring(ROUTE_BASE.length(), end < 0 ? url.length() : end);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getActivityPath(String url) {
        try {
            return getActivityEnum(url).getName();
        } catch (Exception e) {
            return "";
        }
    }

    public static WebIdentifyName getActivityEnum(String url) {

        try {
            if (!isRoute(url)) {
                return null;
            }

            String identify = getRouteIdentify(url);

            if (TextUtils.isEmpty(identify)) {
                return null;
            }

            // valueOf throws for an unknown identifier, and a null url throws in isRoute; both are
            // caught below, logged and turned into null.
            return WebIdentifyName.valueOf(identify);
        } catch (Exception e) {
            Log.e("wannoo", "根据路径（" + url + "）跳转页面失败", e);
            return null;
        }
    }
}
