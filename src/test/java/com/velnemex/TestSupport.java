package com.velnemex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.tools.encrypt.ToolsEncrypt;
import com.velnemex.base.tools.save.ToolsUser;

import org.robolectric.RuntimeEnvironment;

import okhttp3.Dispatcher;
import stub.server.AppServer;

/**
 * Shared by the tests: the server stand-in, waiting for requests, logging in.
 */
public class TestSupport {

    public static final String PHONE = "13800000000";
    public static final String PHONE_UNVERIFIED = "13900000000";
    public static final String PASSWORD = "123456";

    /** Starts the server stand-in once and puts it back in its seeded state. */
    public static void startServer() {
        try {
            AppServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AppServer.reset();
    }

    /** Waits until no request is under way and the main looper has run what they posted. */
    public static void awaitHttp() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                quiet++;
            } else {
                quiet = 0;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void login() {
        login(PHONE);
    }

    /** Logs in through the real public/login and saves the user as the login screen does. */
    public static void login(String phone) {
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("phone", phone);
        map.put("password", ToolsEncrypt.getPassword(PASSWORD));
        ToolsHttp.post(RuntimeEnvironment.getApplication(), "http://api.example/Api/public/login", map,
                new HttpCallback<InfoLogin>() {
                    @Override
                    public void onSuccess(int code, String msg, InfoLogin info) {
                        ToolsUser.saveLoginInfo(info);
                        ToolsUser.saveUserAuth(info);
                    }
                }, false);
        awaitHttp();
        if (!com.velnemex.base.tools.Tools.isLogin()) throw new IllegalStateException("login failed");
    }
}
