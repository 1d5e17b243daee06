/*
 * Base activity that keeps itself as context, gives every start a right-to-left slide and every
 * finish a left-to-right slide, and offers helpers for the title bar, status bar color, required
 * text fields, snackbars, swipe refresh color and a dialog that ends the screen. The title helpers
 * look up fixed view ids, so a subclass layout without them makes findViewById return null and
 * those calls throw.
 */
package com.velnemex.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.statusbar.StatusbarColorUtils;
import com.velnemex.base.user.message.WannooMessageHelper;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so context is null before onCreate runs;
        // showDataErrorMustFinish relies on it.
        context = this;
    }

    /**
     * Goes through onBackPressed rather than finish, so any back handling a subclass overrides
     * still runs.
     */
    public void btnFinish(View view) {
        onBackPressed();
    }

    protected void setTitleText(String title) {
        getTitleTextView().setText(title);
    }

    private TextView getTitleTextView() {
        return (TextView) findViewById(R.id.wannoo_title_text);
    }

    /**
     * 设置标题右边的文字按钮
     */
    protected void setTitleRight(String title, @Nullable View.OnClickListener listener) {
        TextView tvRight = (TextView) findViewById(R.id.wannoo_title_right_text);
        tvRight.setText(title);
        tvRight.setVisibility(View.VISIBLE);
        // A null listener leaves the text visible but with no click action.
        tvRight.setOnClickListener(listener);
    }

    @Override
    public void finish() {
        super.finish();
        // The animation is set right after finish and the starts below so it applies to that same
        // transition.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 设置字体、状态栏颜色为 深色
     */
    protected void setBarDark() {
        setBarDark(true);
    }

    /**
     * 设置字体、状态栏颜色
     *
     * @param isDark 是否设为 深色
     */
    protected void setBarDark(boolean isDark) {
        StatusbarColorUtils.setBarDark(this, isDark);
    }

    /**
     * 获取输入框内的字符串 (为空时提示并返回 null)
     */
    protected String getEditString(EditText editText, String hint) {
        // The text is trimmed first, so input of only spaces counts as empty. On empty it sets an
        // error and focus on the field and returns null, so callers must check for null. On
        // success it clears any earlier error.
        String string = editText.getText().toString().trim();
        if (TextUtils.isEmpty(string)) {
            editText.setError(hint);
            editText.requestFocus();
            return null;
        } else {
            editText.setError(null);
            return string;
        }
    }

    /**
     * 底部提示框
     */
    protected void showSnackbar(View view, String string) {
        Snackbar.make(view, string, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * @param className 类名
     */
    protected void toActivity(String className) {
        ToolsSkip.toActivity(this, className);
    }

    /**
     * 下拉刷新
     */
    protected SwipeRefreshLayout initSwipe(@IdRes int id) {
        // The id must point to a SwipeRefreshLayout in the current content view, or the cast or
        // the color call fails.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) findViewById(id);
        swipe.setColorSchemeResources(R.color.wannoo_theme);
        return swipe;
    }

    protected void showDataErrorMustFinish() {
        // The dialog's button finishes the activity, so the user can only leave the screen.
        ToolsDialog.showHintDialog(context, "数据出错啦！请返回重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    /**
     * 标题栏消息
     */
    public void btnMessage(View view) {
        WannooMessageHelper.toMessage(this);
    }
}
