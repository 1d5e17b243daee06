/*
 * Opens the message list by handing the message identifier's name to ToolsSkip; the Fragment
 * overload does the same through the fragment's context.
 */
package com.velnemex.base.user.message;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.user.web.WebIdentifyName;

/**
 * 消息
 */
public class WannooMessageHelper {

    /**
     * 打开消息列表
     */
    public static void toMessage(Activity activity) {
        ToolsSkip.toActivity(activity, WebIdentifyName.message.getName());
    }

    public static void toMessage(Fragment fragment) {
        ToolsSkip.toActivity(fragment.getContext(), WebIdentifyName.message.getName());
    }
}
