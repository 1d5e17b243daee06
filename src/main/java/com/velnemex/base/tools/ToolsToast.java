/*
 * Shows short or long toasts through the application context, so a message can still appear after
 * the screen that asked for it has closed. Both public methods route into show, which differs only
 * in duration.
 */
package com.velnemex.base.tools;

import android.widget.Toast;

import com.velnemex.base.BaseApplication;

/**
 * 提示（使用 Application 的 Context，界面关闭后也能显示）
 */
public class ToolsToast {

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        Toast.makeText(BaseApplication.getAppContext(), msg, duration).show();
    }
}
