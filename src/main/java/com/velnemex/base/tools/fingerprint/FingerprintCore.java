/*
 * Wraps the platform FingerprintManager for one authentication session at a time. The constructor
 * obtains the manager only on Android 6.0 and later, and isSupport and isHasEnrolledFingerprints
 * report false when it is missing or throws. startAuthenticate creates a fresh CancellationSignal
 * and reports through onStartAuthenticateResult whether listening began; the shared callback then
 * forwards results to the listener. The isAuthenticating flag is cleared before cancelling, which
 * lets the error callback tell a requested cancel apart from a real error. onDestroy cancels and
 * drops the listener and manager, after which startAuthenticate fails inside its try block.
 */
package com.velnemex.base.tools.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Log;

/**
 * 指纹识别（Android 6.0 起的 FingerprintManager）
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintCore {

    /**
     * 指纹识别结果
     */
    public interface IFingerprintResultListener {
        // 识别成功
        void onAuthenticateSuccess();

        // 指纹不匹配（helpId 为系统提示码，不匹配时为 -1）
        void onAuthenticateFailed(int helpId);

        // 识别出错，本次识别结束（主动取消不回调）
        void onAuthenticateError(int errMsgId);

        // 是否成功开始监听
        void onStartAuthenticateResult(boolean isSuccess);
    }

    private FingerprintManager mManager;
    private CancellationSignal mCancellationSignal;
    private IFingerprintResultListener mListener;
    private boolean isAuthenticating;

    public FingerprintCore(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    public void setFingerprintResultListener(IFingerprintResultListener listener) {
        mListener = listener;
    }

    /**
     * 设备是否有指纹硬件
     */
    public boolean isSupport() {
        try {
            return mManager != null && mManager.isHardwareDetected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否录入过指纹
     */
    public boolean isHasEnrolledFingerprints() {
        try {
            return mManager != null && mManager.hasEnrolledFingerprints();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isAuthenticating() {
        return isAuthenticating;
    }

    public void startAuthenticate() {
        try {
            mCancellationSignal = new CancellationSignal();
            // If mManager is null, the exception lands in the catch block, so the flag stays
            // false.
            mManager.authenticate(null, mCancellationSignal, 0, mCallback, null);
            isAuthenticating = true;
        } catch (Exception e) {
            Log.e("wannoo", "指纹识别启动失败", e);
            isAuthenticating = false;
        }
        // Called after either outcome, so a caller can update its prompt whether or not listening
        // started.
        if (mListener != null) mListener.onStartAuthenticateResult(isAuthenticating);
    }

    public void cancelAuthenticate() {
        // Cleared first so that an error callback caused by this cancel is treated as cancelled
        // and not passed on.
        isAuthenticating = false;
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    public void onDestroy() {
        cancelAuthenticate();
        mListener = null;
        mManager = null;
    }

    private final FingerprintManager.AuthenticationCallback mCallback = new FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            isAuthenticating = false;
            if (mListener != null) mListener.onAuthenticateSuccess();
        }

        @Override
        public void onAuthenticationFailed() {
            // A finger that was read but did not match; -1 keeps this apart from system help
            // codes.
            if (mListener != null) mListener.onAuthenticateFailed(-1);
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            // System help codes go to the same failure method, so the listener can only tell them
            // from a mismatch by the code not being -1.
            if (mListener != null) mListener.onAuthenticateFailed(helpMsgId);
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // An error counts as a cancel when cancelAuthenticate already stopped the session or
            // the system reports FINGERPRINT_ERROR_CANCELED; in either case the listener is not
            // called.
            boolean isCanceled = !isAuthenticating
                    || FingerprintManager.FINGERPRINT_ERROR_CANCELED == errMsgId;
            isAuthenticating = false;
            if (!isCanceled && mListener != null) mListener.onAuthenticateError(errMsgId);
        }
    };
}
