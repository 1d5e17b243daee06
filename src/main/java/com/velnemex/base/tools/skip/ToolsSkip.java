/*
 * Central navigation helpers. URLs are resolved either to native activities, by turning a WebRoute
 * identifier into a class name and extras through WebIdentifyName, or to WebActivity with an
 * ExtraWeb stored under "wannooData". When several launch sources are given, an Activity is
 * preferred over a Fragment, and a Fragment over a plain Context. Launches from an Activity or
 * Fragment use startActivityForResult with request code 299, and a plain Context uses
 * startActivity. There are also launchers by class or class name that turn failures into a toast,
 * and helpers that open external apps through ACTION_VIEW URIs, explicit components or package
 * launch intents.
 */
package com.velnemex.base.tools.skip;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.user.MainActivity;
import com.velnemex.base.user.web.WebActivity;
import com.velnemex.base.user.web.WebIdentifyName;
import com.velnemex.base.user.web.WebRoute;

public class ToolsSkip {

    public static void toMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /*************************************************************************************/

    /**
     * 通过URL根据路径跳转(不含wannoo://)
     *
     * @param fragment
     * @param url
     * @return 是否跳转为原生界面
     */
    public static boolean toActivityByUrl(Fragment fragment, String url) {
        // The Fragment is the only launch source given, so the result comes back to that Fragment
        // with request code 299.
        return toActivityByUrl(null, fragment, null, url, null);
    }

    /**
     * 通过URL根据路径跳转(不含wannoo://)
     *
     * @param activity
     * @param url
     * @return 是否跳转为原生界面
     */
    public static boolean toActivityByUrl(Activity activity, String url) {
        return toActivityByUrl(activity, null, null, url, null);
    }

    /**
     * 通过URL根据路径跳转(不含wannoo://)
     *
     * @param context
     * @param url
     * @return 是否跳转为原生界面
     */
    public static boolean toActivityByUrl(Context context, String url) {
        return toActivityByUrl(null, null, context, url, null);
    }

    /**
     * 通过URL根据路径跳转(不含wannoo://)
     *
     * @param context
     * @param url
     * @param title   网页path界面title
     * @return 是否跳转为原生界面
     */
    public static boolean toActivityByUrl(Context context, String url, String title) {
        // The title travels in the ExtraWeb and is used only if the URL ends up in the web view; a
        // native route ignores it.
        ExtraWeb extraWeb = new ExtraWeb();
        extraWeb.setUrl(url);
        extraWeb.setTitle(title);
        return toActivityByUrl(null, null, context, url, extraWeb);
    }

    /**
     * 通过URL根据路径跳转(不含wannoo://)
     *
     * @param context
     * @param extraWeb 网页path携带数据
     * @return 是否跳转为原生界面
     */
    public static boolean toActivityByUrl(Context context, ExtraWeb extraWeb) {
        // extraWeb must not be null, because its URL is read here before any check.
        return toActivityByUrl(null, null, context, extraWeb.getUrl(), extraWeb);
    }

    /**
     * @param activity
     * @param fragment
     * @param context
     * @param url
     * @param extraWeb
     * @return 是否跳转为原生界面
     */
    private static boolean toActivityByUrl(Activity activity, Fragment fragment,
                                           Context context, String url, ExtraWeb extraWeb) {
        // An empty or null URL opens nothing and reports false.
        if (TextUtils.isEmpty(url)) return false;
        try {
            // Every exception in the native branch, including an unknown identifier rejected by
            // getIntentByIdentify, is logged and falls through to the web view instead of failing.
            if (WebRoute.isRoute(url)) {
                String identify = WebRoute.getRouteIdentify(url);
                if (!TextUtils.isEmpty(identify)) {
                    Intent intent = getIntentByIdentify(identify);
                    if (activity != null) {
                        activity.startActivityForResult(intent, 299);
                    } else if (fragment != null) {
                        fragment.startActivityForResult(intent, 299);
                    } else {
                        context.startActivity(intent);
                    }
                    // Returns true only when a native activity was started; every other path below
                    // opens the web view and returns false.
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e("wannoo", "根据路径（" + url + "）跳转页面失败", e);
        }

        // Callers that passed only a URL get a fresh ExtraWeb carrying that URL, so WebActivity
        // always receives one.
        if (extraWeb == null) {
            extraWeb = new ExtraWeb();
            extraWeb.setUrl(url);
        }

        //转到webView界面
        if (activity != null) {
            toWeb(activity, extraWeb);
        } else if (fragment != null) {
            toWeb(fragment, extraWeb);
        } else {
            toWeb(context, extraWeb);
        }
        return false;
    }

    /**
     * 根据二级路径取对应类名跳转到页面
     *
     * @param identify
     * @return
     */
    public static Intent getIntentByIdentify(String identify) {
        // The identifier is either a bare enum name or "name-data". For example, "goods-12"
        // selects goods and puts "12" under "GoodsID", while "order2" puts Position 1.
        Intent intent = new Intent();
        WebIdentifyName name;
        if (identify.contains("-")) {//有参数
            // Only the first two pieces are used, so "charge-a-b" passes "a". A trailing dash, as
            // in "goods-", leaves one piece and indexing [1] throws.
            String[] dIdentify = identify.split("-");
            // valueOf throws IllegalArgumentException for a name missing from WebIdentifyName;
            // inside toActivityByUrl this leads to the web fallback.
            name = WebIdentifyName.valueOf(dIdentify[0]);
            String data = dIdentify[1];
            // Names without a case here still resolve to a class but get no extra.
            switch (name) {
                case charge:
                    intent.putExtra("wannooData", data);
                    break;
                case goods:
                    intent.putExtra("GoodsID", data);
                    break;
            }
        } else {//无参数
            name = WebIdentifyName.valueOf(identify);
            switch (name) {
                case loan:
                    intent.putExtra("wannooData", 2);
                    break;
                case order1:
                    intent.putExtra("Position", 0);
                    break;
                case order2:
                    intent.putExtra("Position", 1);
                    break;
                case order3:
                    intent.putExtra("Position", 2);
                    break;
                case order5:
                    intent.putExtra("Position", 3);
                    break;
                case ucenter:
                    intent.putExtra("wannooData", 3);
                    break;
                case qrcode:
                    intent.putExtra("wannooData", 0);
                    break;
                case bk:
                    intent.putExtra("wannooData", 1);
                    break;
                case mqr:
                    intent.putExtra("wannooData", 3);
                    break;
                case gasqr:
                    intent.putExtra("wannooData", 4);
                    break;
            }
        }
        // The class name comes from the enum constant, scoped to this application's package.
        intent.setClassName(Tools.getApplicationId(), name.getName());
        return intent;
    }

    /**************************************************************************************************/


    public static void toWebByXml(Context context, String xml) {
        // An empty XML string shows a toast and opens nothing.
        if (TextUtils.isEmpty(xml)) {
            ToolsToast.showToast("数据有点问题！");
            return;
        }
        ExtraWeb extraWeb = new ExtraWeb();
        extraWeb.setXml(xml);
        //转到webView界面
        toWeb(context, extraWeb);
    }

    /**
     * @param context
     * @param extraWeb
     */
    private static void toWeb(Context context, ExtraWeb extraWeb) {
        // Started without a result, unlike the Activity and Fragment overloads below.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("wannooData", extraWeb);
        context.startActivity(intent);
    }

    private static void toWeb(Activity activity, ExtraWeb extraWeb) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("wannooData", extraWeb);
        // Request code 299 matches the native-route launches, so callers see the same code whether
        // the URL went native or to the web view.
        activity.startActivityForResult(intent, 299);
    }

    private static void toWeb(Fragment fragment, ExtraWeb extraWeb) {
        Intent intent = new Intent(fragment.getContext(), WebActivity.class);
        intent.putExtra("wannooData", extraWeb);
        fragment.startActivityForResult(intent, 299);
    }

    /**************************************************************************************************/

    public static void toActivity(Context context, String className) {
        try {
            Intent intent = new Intent();
            // The class name is resolved only when the activity starts; an unknown name ends in
            // skipError.
            intent.setClassName(Tools.getApplicationId(), className);
            context.startActivity(intent);
        } catch (Exception e) {
            skipError(e);
        }

    }

    public static void toActivity(Context context, Class<?> className) {
        try {

            Intent intent = new Intent();
            intent.setClass(context, className);
            context.startActivity(intent);
        } catch (Exception e) {
            skipError(e);
        }
    }

    public static void toActivityForResult(Context context, String className, int requestCode) {
        try {
            Intent intent = new Intent();
            intent.setClassName(Tools.getApplicationId(), className);
            ((Activity) context).startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            skipError(e);
        }
    }

    public static void toActivityForResult(Context context, Class<?> className, int requestCode) {

        try {
            Intent intent = new Intent();
            intent.setClass(context, className);
            ((Activity) context).startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            skipError(e);
        }
    }

    public static void toActivityForResult(Fragment fragment, String className, int requestCode) {
        // An empty class name returns silently, with no toast.
        if (TextUtils.isEmpty(className)) return;
        try {
            Intent intent = new Intent();
            intent.setClassName(Tools.getApplicationId(), className);
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            skipError(e);
        }
    }

    public static void toActivityForResult(Fragment fragment, Class<?> className,
                                           int requestCode) {
        try {
            Intent intent = new Intent();
            intent.setClass(fragment.getContext(), className);
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            skipError(e);
        }
    }

    public static Fragment getFragment(Context context, String name) {
        try {
            // On failure the user gets a toast and an empty Fragment, so callers never receive
            // null.
            return Fragment.instantiate(context, name);
        } catch (Exception e) {
            ToolsToast.showToast("页面出了点问题了");
        }
        return new Fragment();
    }

    /**
     * @param e
     */
    private static void skipError(Exception e) {
        // Shared failure path for the class and class-name launchers: it shows one generic
        // message.
        ToolsToast.showToast("界面跳转失败！");
    }

    /*************************************************************************************/

    /**
     * 跳转第三方应用
     *
     * @param context
     * @param url
     */
    public static void toActionView(Context context, String url) {
        toActionView(context, url, "外部应用开启失败！");
    }

    /**
     * 跳转第三方应用
     *
     * @param url
     */
    public static void toActionView(Context context, String url, String error) {
        try {
            // An empty URL returns before any toast, so nothing is shown.
            if (TextUtils.isEmpty(url)) return;
            // The waiting toast appears before the launch attempt, so a failed launch shows this
            // toast and then the long error toast.
            ToolsToast.showToast("稍等！应用开启中…");

            Uri uri = Uri.parse(url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            ToolsToast.showLongToast(error);
            Log.e("wannoo", "跳转外部应用失败" + error, e);
        }
    }

    /**
     * 跳转QQ
     *
     * @param context
     * @param qq
     */
    public static void toQQ(Context context, String qq) {
        // An empty number shows an error toast and builds no URI.
        if (TextUtils.isEmpty(qq)) {
            ToolsToast.showLongToast("打开QQ失败！");
            return;
        }
        // The number is appended directly into the query string that toActionView parses.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq
                + "&version=1&src_type=web&web_src=www.mall.example";
        toActionView(context, url, "打开失败！可能是您的手机QQ版本不对");
    }

    /**
     * 跳转微信
     *
     * @param context
     */
    public static void openWechat(Context context) {
        try {
            Intent intent = new Intent();
            // An explicit component in another package; if that app is absent, startActivity
            // throws and the catch shows a toast.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The new-task flag starts the external app in its own task, not on top of this app's
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("跳转", "无法跳转到微信", e);
            ToolsToast.showToast("跳转微信失败！请确认您已安装最新版本微信客户端");
        }
    }

    /**
     * 跳转支付宝
     *
     * @param context
     */
    public static void openAlipay(Context context) {
        try {
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            Log.e("跳转", "无法跳转到支付宝", e);
            ToolsToast.showToast("跳转支付宝失败！请确认您已安装最新版本支付宝客户端");
        }

    }

    /**
     * 跳转qq
     *
     * @param context
     */
    public static void openQQ(Context context) {
        try {
            // getLaunchIntentForPackage returns null when the package is not installed. Starting
            // with that null intent fails, and the catch then tries the second package, showing a
            // toast only if both fail.
            context.startActivity(context.getPackageManager()
                    .getLaunchIntentForPackage("com.tencent.mobileqq"));
        } catch (Exception e) {
            Log.e("", "无法跳转到QQ", e);
            try {
                context.startActivity(context.getPackageManager()
                        .getLaunchIntentForPackage("com.tencent.tim"));
            } catch (Exception ee) {
                Log.e("跳转", "无法跳转到TIM", ee);
                ToolsToast.showToast("跳转QQ失败！请确认您已安装最新版本手机QQ客户端");
            }
        }
    }
}
