/*
 * Wraps an Activity to hide the soft keyboard for whichever view currently holds focus.
 */
package com.velnemex.base.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class ToolsKeyboard {
    private final Activity activity;

    public ToolsKeyboard(Activity activity) {
        this.activity = activity;
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to use, so nothing is hidden.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
