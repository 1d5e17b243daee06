/*
 * Builds a 4x3 keypad in code and keeps the amount as a string. Each key goes through input, which
 * applies the amount rules and passes the result to setMoney. setMoney is the one place that
 * stores the amount and tells the listener, and clearMoney resets through it, so the listener
 * hears about that too.
 */
package com.velnemex.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 收款金额键盘: 数字、小数点、删除。金额最多2位小数，不以多余的0开头。
 */
public class GatheringInputView extends LinearLayout {

    /**
     * Laid out three per row in this order, giving four rows, with "." and "删除" on either side of
     * "0" at the bottom.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "删除"};

    private String money = "";
    private OnInputListener listener;

    public interface OnInputListener {
        void onInputChange(View view, String money);
    }

    public GatheringInputView(Context context) {
        this(context, null);
    }

    public GatheringInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFDDDDDD);

        // At least 1 px even on low-density screens; each key gets this margin on its left and
        // top, so the background shows through as grid lines.
        int line = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics()));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            final String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setTag(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextColor(0xFF333333);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            keyView.setBackgroundColor(0xFFFFFFFF);
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    input(key);
                }
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(line, line, 0, 0);
            row.addView(keyView, params);
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public void clearMoney() {
        setMoney("");
    }

    private void input(String key) {
        String text = money;
        if ("删除".equals(key)) {
            if (text.isEmpty()) {
                return;
            }
            // Deleting can leave a trailing dot, e.g. "1.5" becomes "1.".
            text = text.substring(0, text.length() - 1);
        } else if (".".equals(key)) {
            if (text.contains(".")) {
                return;
            }
            // A first dot on an empty amount gives "0."; a second dot is ignored.
            text = text.isEmpty() ? "0." : text + ".";
        } else {
            // E.g. "1.2" takes one more digit to make "1.23", but "1.23" rejects the next digit
            // because 4 - 1 = 3 is over 2.
            int dot = text.indexOf('.');
            //小数最多两位
            if (dot >= 0 && text.length() - dot > 2) {
                return;
            }
            // A lone "0" is replaced, so "0" then "5" gives "5", and "0" then "0" stays "0".
            text = "0".equals(text) ? key : text + key;
        }
        setMoney(text);
    }

    private void setMoney(String text) {
        money = text;
        if (null != listener) {
            listener.onInputChange(this, money);
        }
    }
}
