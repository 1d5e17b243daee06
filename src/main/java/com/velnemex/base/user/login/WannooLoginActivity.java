/*
 * Signs a user in with phone and password, or with a saved fingerprint credential, and returns
 * result code 5231 on success. onCreate sets up the views, fills in the saved phone, loads a
 * background image from the server and, if the device and the saved settings allow it, starts
 * fingerprint authentication behind a blocking dialog. The button path and the fingerprint path
 * both end in postLogin. On success it saves the login, auth and fingerprint credentials, logs in
 * to push, sets the result and finishes. The register and forget-password screens are opened for a
 * result, and a successful return fills in the phone and password and submits them through the
 * button path.
 */
package com.velnemex.base.user.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.extra.ExtraLoginUser;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.info.InfoLoginBackground;
import com.velnemex.base.tools.Tools;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsKeyboard;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.bugly.ToolsBugly;
import com.velnemex.base.tools.encrypt.ToolsEncrypt;
import com.velnemex.base.tools.fingerprint.FingerprintCore;
import com.velnemex.base.tools.fingerprint.ToolsFingerprint;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.WannooForgetActivity;
import com.velnemex.base.user.WannooRegisterActivity;
import com.velnemex.base.user.push.PushHelper;

public class WannooLoginActivity extends BaseActivity {

    private ImageView mImageBg;
    private EditText mEditPhone;
    private EditText mEditPassword;
    private View btnLogin;
    /**
     * Created in onCreate and used by finish to hide the soft keyboard whenever the screen closes.
     */
    private ToolsKeyboard keyboard;


    @Override
    protected void onResume() {
        super.onResume();
        ToolsUmeng.onResume(context);
        if (Tools.isLogin()) {
            ToolsToast.showToast("您已登录！");
            setResult(5231);// 登录成功返回码
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_login);
        // initView must come first because initData writes into mEditPhone and mImageBg, which are
        // looked up there.
        initView();
        keyboard = new ToolsKeyboard(this);
        initData();

        initFingerprint();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is closed before the core is released; destroyFingerprint then also clears
        // the listener field.
        cancelFingerprintDialog();
        destroyFingerprint();
    }

    //==============================================================================================
    private FingerprintCore mFingerprintCore;
    private AlertDialog fingerprintDialog;
    private TextView fingerprintDialogHint;
    /**
     * Remaining attempts shown in the dialog hint, counted down by matchingFingerprintError and
     * never reset within this screen instance.
     */
    private int fingerprintErrorTimes = 3;

    private void initFingerprint() {// 初始化指纹
        mFingerprintCore = new FingerprintCore(this);
        mFingerprintCore.setFingerprintResultListener(mResultListener);
        startFingerprint();
    }

    private void startFingerprint() {// 启动指纹
        // Fingerprint login is offered only when the hardware supports it, a finger is enrolled,
        // the user has turned the feature on and a phone/password pair was saved by an earlier
        // successful login. Any failed check quietly leaves only the password form.
        if (!mFingerprintCore.isSupport()) return;
        if (!mFingerprintCore.isHasEnrolledFingerprints()) return;
        if (!ToolsFingerprint.haveOpenFingerprint()) return;
        if (!ToolsFingerprint.haveUserFingerprint()) return;
        // The isAuthenticating guard keeps a second authentication and a second dialog from being
        // started.
        if (!mFingerprintCore.isAuthenticating()) {
            mFingerprintCore.startAuthenticate();
            showFingerprintDialog();
        }
    }

    private void showFingerprintDialog() {
        fingerprintDialog = new AlertDialog.Builder(context).create();
        // Back and outside touches cannot close the dialog, so its button is the only way for the
        // user to stop scanning and reach the password form.
        fingerprintDialog.setCancelable(false);
        fingerprintDialog.setCanceledOnTouchOutside(false);
        fingerprintDialog.show();
        // The window is configured after show, so the custom layout, animation and transparent
        // background replace the default dialog content.
        Window window = fingerprintDialog.getWindow();
        window.setWindowAnimations(R.style.AnimScale);
        window.setBackgroundDrawableResource(R.drawable.wannoo_tran_drawable);
        window.setContentView(R.layout.wannoo_dialog_fingerprint);
        window.setGravity(Gravity.CENTER);

        // Kept in a field so matchingFingerprintError can rewrite the remaining-attempt text.
        fingerprintDialogHint = window.findViewById(R.id.wannoo_dialog_fingerprint_hint);
        window.findViewById(R.id.wannoo_dialog_fingerprint_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fingerprintDialog.cancel();
                cancelFingerprint();
            }
        });
    }

    private void cancelFingerprintDialog() {
        // The null and isShowing checks let this be called from the success, error, attempt-limit
        // and onDestroy paths, even when the dialog was never created or is already closed.
        if (fingerprintDialog != null) {
            if (fingerprintDialog.isShowing()) {
                fingerprintDialog.cancel();
            }
        }
    }

    private void cancelFingerprint() {// 取消指纹识别
        if (mFingerprintCore.isAuthenticating()) {
            mFingerprintCore.cancelAuthenticate();
        }
    }

    private void destroyFingerprint() {
        if (mFingerprintCore != null) {
            mFingerprintCore.onDestroy();
            mFingerprintCore = null;
        }
        // The listener was handed to the core in initFingerprint; clearing the field after
        // destroying the core drops this screen's own reference to it.
        mResultListener = null;
    }

    private FingerprintCore.IFingerprintResultListener mResultListener = new FingerprintCore.IFingerprintResultListener() {

        @Override
        public void onAuthenticateSuccess() {
            Log.e("wannoo", "__指纹识别__成功__");
            ToolsToast.showToast("指纹验证成功");
            // The dialog closes before the network request starts, so the request runs with the
            // password form visible.
            cancelFingerprintDialog();
            // 两个参数值从指纹存储信息中读取，没有的时候也不走此方法
            String userFingerprintPhone = ToolsFingerprint.getUserFingerprintPhone();
            // This stored password is the value that was already passed through
            // ToolsEncrypt.getPassword before postLogin saved it, so it is sent without being
            // encoded again.
            String userFingerprintPsd = ToolsFingerprint.getUserFingerprintPsd();
            postLogin(userFingerprintPhone, userFingerprintPsd);// 使用指纹登录
        }

        @Override
        public void onAuthenticateFailed(int helpId) {
            Log.e("wannoo", "__指纹识别__失败__" + helpId);
            // Each finger that does not match costs one attempt.
            matchingFingerprintError();
        }

        @Override
        public void onAuthenticateError(int errMsgId) {
            Log.e("wannoo", "__指纹识别__错误__" + errMsgId);
            // An error ends fingerprint login for this screen: both the dialog and the
            // authentication are cancelled.
            ToolsToast.showToast("指纹识别错误，请使用密码登录");
            cancelFingerprintDialog();
            cancelFingerprint();
        }

        @Override
        public void onStartAuthenticateResult(boolean isSuccess) {
            Log.e("wannoo", "__指纹识别__开始监听__" + isSuccess);
        }

    };

    private void matchingFingerprintError() {
        // Starting from 3, the hint shows 2, then 1, then 0. On the third failure the count drops
        // below 1, so the dialog and authentication are cancelled and a hint dialog points the
        // user to password login.
        fingerprintErrorTimes--;
        fingerprintDialogHint.setText("指纹不匹配，还可以尝试 " + fingerprintErrorTimes + " 次");
        if (fingerprintErrorTimes < 1) {
            cancelFingerprintDialog();
            cancelFingerprint();
            ToolsDialog.showHintDialogCancelableTrue(context, "指纹登录失败，请使用密码登录", null);
        }
    }

    //==============================================================================================
    private void initData() {
        // Fills in the phone last saved by ToolsUser, so a returning user only types the password.
        mEditPhone.setText(ToolsUser.getUserPhone());

        // Fetches the login background image; the error callback is empty, so on failure the
        // layout's own background stays.
        ToolsHttp.post(context, "https://oem.shop.example/Api/public/login_bgimg", new HttpCallback<InfoLoginBackground>() {
            @Override
            public void onSuccess(int code, String msg, InfoLoginBackground info) {
                // 初始化登录背景图
                try {
                    // The launcher icon is the placeholder. Any exception here, including a null
                    // info, is only logged, so the screen still works without a background.
                    ToolsImage.loader(context, info.getBg(),
                            mImageBg, R.mipmap.wannoo_ic_launcher);
                } catch (Exception e) {
                    Log.e("wannoo", "设置图标出错啦！", e);
                }
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
            }
        }, false);
    }

    //==============================================================================================
    private void initView() {
        // The title text is hidden and the right title slot becomes the register entry.
        findViewById(R.id.wannoo_title_text).setVisibility(View.INVISIBLE);
        setTitleRight("注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnRegister();
            }
        });
        mImageBg = findViewById(R.id.wannoo_login_bg);

        mEditPhone = findViewById(R.id.wannoo_login_phone);

        final View mPhoneClean = findViewById(R.id.wannoo_login_phone_clean);
        mPhoneClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditPhone.setText("");
            }
        });
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text, and the focus listener
                // below also hides it when the field loses focus.
                mPhoneClean.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        mEditPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mPhoneClean.setVisibility(hasFocus && mEditPhone.getText().length() > 0 ?
                        View.VISIBLE : View.INVISIBLE);
            }
        });

        mEditPassword = findViewById(R.id.wannoo_login_password);

        btnLogin = findViewById(R.id.wannoo_login_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLogin();
            }
        });
        mEditPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action submits through the button, so validation runs.
                // Returning true consumes every editor action, including actions other than Done.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnLogin.performClick();
                }
                return true;
            }
        });
        findViewById(R.id.wannoo_login_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnForget();
            }
        });
    }

    private void btnLogin() {
        // The phone is checked only for being non-empty after trimming; its format is not checked.
        String phone = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            mEditPhone.setError("请正确填写电话号码");
            mEditPhone.requestFocus();
            return;
        }
        mEditPhone.setError(null);

        String password = mEditPassword.getText().toString().trim();
        // The trimmed password must be at least 6 characters, so "12345" or " abc " is rejected
        // before any request is made.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            mEditPassword.setError("请正确设置密码");
            mEditPassword.requestFocus();
            return;
        }
        mEditPassword.setError(null);

        // Only the encoded password leaves this method, and postLogin both sends it and saves it
        // as the fingerprint credential.
        postLogin(phone, ToolsEncrypt.getPassword(password));
    }

    private void postLogin(final String strPhone, final String psd) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("phone", strPhone);
        map.put("password", psd);
        map.put("appkey", ToolsEncrypt.getLoginAppkey("android"));
        map.put("os", "android");
        ToolsHttp.post(context, "https://oem.shop.example/Api/public/login", map, new HttpCallback<InfoLogin>() {
            @Override
            public void onSuccess(int code, String msg, InfoLogin info) {
                // Saving the fingerprint phone/password pair here is what later lets
                // startFingerprint pass its saved-credential check.
                ToolsUser.saveLoginInfo(info);
                ToolsUser.saveUserAuth(info);
                ToolsFingerprint.saveUserFingerprint(strPhone, psd);
                ToolsBugly.setUserId(strPhone);
                // 推送登录
                PushHelper.login(context, info.getPush_code());
                // 5231 is the success code that callers test with
                // WannooLoginHelper.isLoginSuccess.
                setResult(5231);
                finish();
            }
        });
    }

    private void btnRegister() {
        Intent intent = new Intent();
        intent.setClass(context, WannooRegisterActivity.class);
        // Results for request codes 123 and 124 are handled alike in onActivityResult, which looks
        // only at the result code.
        startActivityForResult(intent, 123);// 注册请求码
    }

    private void btnForget() {
        Intent intent = new Intent();
        intent.setClass(context, WannooForgetActivity.class);
        startActivityForResult(intent, 124);// 忘记密码请求码
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a success result from either screen, the returned ExtraLoginUser's phone and plain
        // password are refilled and submitted through the login button, so they are validated and
        // encoded as if typed.
        if (SkipResult.isSuccess(resultCode)) {
            ExtraLoginUser param = data.getParcelableExtra("ExtraLoginUser");
            mEditPhone.setText(param.getPhone());
            mEditPassword.setText(param.getPassword());
            btnLogin.performClick();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path, including the already-logged-in check in onResume and a successful
        // login, goes through here and hides the soft keyboard.
        keyboard.hideKeyboard();
    }
}
