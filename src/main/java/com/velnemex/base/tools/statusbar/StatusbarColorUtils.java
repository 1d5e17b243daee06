/*
 * Switches status bar icons and text between dark and light by setting or clearing the
 * light-status-bar flag on the window's decor view, and does nothing below Android 6.0.
 */
package com.velnemex.base.tools.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏字体颜色
 */
public class StatusbarColorUtils {

    /**
     * @param isDark true 状态栏字体、图标为深色（Android 6.0 起）
     */
    public static void setBarDark(Activity activity, boolean isDark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so that other system UI bits already set on the decor view
        // are kept.
        int flags = decor.getSystemUiVisibility();
        if (isDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
