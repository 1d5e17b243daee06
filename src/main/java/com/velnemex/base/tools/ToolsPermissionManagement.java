/*
 * Opens this app's page in the system settings so the user can change permissions; if that screen
 * cannot be started, a toast asks the user to do it by hand.
 */
package com.velnemex.base.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限管理
 */
public class ToolsPermissionManagement {

    /**
     * 跳转本应用的系统设置界面（修改权限）
     */
    public static void toSetting(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (Exception e) {
            ToolsToast.showToast("请在系统设置中修改权限");
        }
    }
}
