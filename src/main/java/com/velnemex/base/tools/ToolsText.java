/*
 * Static helpers that parse text into numbers, test parity and copy text to the clipboard.
 */
package com.velnemex.base.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * 文字处理
 */
public class ToolsText {

    /**
     * 转为整数，为空或不是整数时返回 0
     */
    public static int getInt(String text) {
        return getInt(text, 0);
    }

    /**
     * 转为整数，为空或不是整数时返回 def
     */
    public static int getInt(String text, int def) {
        try {
            // Null or non-integer text fails inside the try and yields def, so " 12 " gives 12 and
            // "1.5" gives def.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 金额是否大于 0（为空或不是数字时 false）
     */
    public static boolean isGreaterZero(String money) {
        if (TextUtils.isEmpty(money)) return false;
        try {
            // Any text Double can parse counts, so "0.01" gives true while "0" and "-3" give
            // false.
            return Double.parseDouble(money) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否奇数
     */
    public static boolean isOdd(int number) {
        // Tests for a nonzero remainder rather than a remainder of 1, so negatives such as -3
        // (remainder -1) count as odd.
        return number % 2 != 0;
    }

    /**
     * 复制到剪贴板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        ToolsToast.showToast("复制成功");
    }
}
