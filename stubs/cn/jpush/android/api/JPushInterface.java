package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush Android SDK's cn.jpush.android.api.JPushInterface (the Android push
 * client is not served; io.github.jpush:jiguang-sdk on Maven Central is the server-side REST SDK
 * and holds none of these calls). It only logs: no push messages arrive.
 */
public class JPushInterface {

    private static final String TAG = "JPush";

    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias " + sequence + " " + alias);
    }
}
