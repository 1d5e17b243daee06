/*
 * Runs phone registration. The code button asks the server to text a verification code, then locks
 * itself for 60 seconds. The confirm button checks the inputs and posts phone and code to a first
 * URL. Only after that succeeds does it post phone, code and password to a second URL. On success
 * the phone and password go back to the caller in an ExtraLoginUser under result code 523, and the
 * screen closes. Title, SMS type and both URLs come from protected methods, so a subclass can
 * reuse the same flow for another form.
 */
package com.velnemex.base.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraLoginUser;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.port.Port;
import com.velnemex.base.tools.ToolsToast;

/**
 * 注册：手机号、短信验证码、密码。成功后把帐号密码（ExtraLoginUser）以 523 带回登录界面
 */
public class WannooRegisterActivity extends BaseActivity {

    private EditText mEditPhone, mEditCode, mEditPassword;
    private TextView btnCode;
    /**
     * Kept so onDestroy can cancel a running countdown; it stays null until a code has been sent
     * once.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_register);
        // The title and the confirm button text both come from getTitleString, so one override
        // changes both.
        setTitleText(getTitleString());

        mEditPhone = (EditText) findViewById(R.id.wannoo_register_phone);
        mEditCode = (EditText) findViewById(R.id.wannoo_register_code);
        mEditPassword = (EditText) findViewById(R.id.wannoo_register_password);
        btnCode = (TextView) findViewById(R.id.wannoo_register_code_btn);
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCode();
            }
        });
        TextView btnSure = (TextView) findViewById(R.id.wannoo_register_sure);
        btnSure.setText(getTitleString());
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSure();
            }
        });
    }

    protected String getTitleString() {
        return "注册";
    }

    // 短信类型
    protected String getSmsType() {
        return "register";
    }

    // 第一步：验证手机号和验证码
    protected String getPrepUrl() {
        return Port.USER.REGISTER0;
    }

    // 第二步：提交密码
    protected String getSureUrl() {
        return Port.USER.REGISTER;
    }

    private void btnCode() {
        // A null from getEditString ends the handler here, so no SMS request goes out without a
        // phone number.
        String phone = getEditString(mEditPhone, "请填写手机号码");
        if (phone == null) return;
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("phone", phone);
        map.put("type", getSmsType());
        // The countdown starts only inside onSuccess, so the button stays usable if the request
        // does not succeed.
        ToolsHttp.post(context, Port.USER.SMS, map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                ToolsToast.showToast("验证码已发送");
                startTimer();
            }
        });
    }

    private void startTimer() {
        // The button stays disabled for the whole countdown, which keeps a second SMS request from
        // starting before it ends.
        btnCode.setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, e.g. 42500 ms left shows 42.
                btnCode.setText((millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                btnCode.setEnabled(true);
                btnCode.setText("获取验证码");
            }
        }.start();
    }

    private void btnSure() {
        final String phone = getEditString(mEditPhone, "请填写手机号码");
        if (phone == null) return;
        final String code = getEditString(mEditCode, "请填写验证码");
        if (code == null) return;
        // The password is trimmed before its length is checked and before it is sent, so leading
        // or trailing spaces neither count nor reach the server.
        final String password = mEditPassword.getText().toString().trim();
        if (password.length() < 6) {
            mEditPassword.setError("密码不能少于6位");
            mEditPassword.requestFocus();
            return;
        }
        // Clears an error left by an earlier too-short attempt.
        mEditPassword.setError(null);

        ToolsHttpMap map = new ToolsHttpMap();
        map.put("phone", phone);
        map.put("code", code);
        // The two requests run in sequence: the password is posted only from this request's
        // success callback.
        ToolsHttp.post(context, getPrepUrl(), map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int c, String msg, String data) {
                postSure(phone, code, password);
            }
        });
    }

    private void postSure(final String phone, String code, final String password) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        ToolsHttp.post(context, getSureUrl(), map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int c, String msg, String data) {
                Intent intent = new Intent();
                intent.putExtra("ExtraLoginUser", new ExtraLoginUser(phone, password));
                // The calling screen must test for 523 to read "ExtraLoginUser".
                setResult(523, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish don't touch the button after the screen is
        // gone.
        if (timer != null) timer.cancel();
    }
}
