package com.velnemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.okgo.OkGo;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoLogin;
import com.velnemex.base.tools.encrypt.ToolsEncrypt;
import com.velnemex.base.tools.save.ToolsUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import stub.server.AppServer;

/**
 * Shared by the tests: the server stand-in, waiting for requests, logging in, and the steps on screens,
 * lists and dialogs.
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

    /** Starts type with intent and waits for what it asks the server. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        awaitHttp();
        return activity;
    }

    public static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** A bare screen with the app's theme to show dialogs and start activities from. */
    public static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** A bare screen showing fragment as its content, once what the fragment asks the server has come back. */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        awaitHttp();
        return activity;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the QR code that image shows. */
    public static String qrText(ImageView image) throws ReaderException {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    public static void click(View view) {
        view.performClick();
        awaitHttp();
    }

    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Lays the list out with position in view (which may ask for the next page) and gives that row. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int size(RecyclerView list) {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** Shows the load-more row, which asks for the next page. */
    public static void loadMore(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
        awaitHttp();
    }

    /** Scrolls list to its end while the server can't be reached, so that page fails. */
    public static void loadMoreFailing(RecyclerView list) {
        serverDown(() -> loadMore(list));
    }

    /** Runs step while the server can't be reached (a port nobody listens on), so its requests fail. */
    public static void serverDown(Runnable step) {
        String server = System.getProperty("okgo.server");
        System.setProperty("okgo.server", "http://127.0.0.1:1");
        try {
            step.run();
        } finally {
            System.setProperty("okgo.server", server);
        }
    }

    /** Pulls swipe to refresh: it shows refreshing and its listener runs (what that asks is not waited for). */
    public static void refresh(SwipeRefreshLayout swipe) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks a row in base's bank / region / branch list. */
    public static void pick(Activity picker, int position) {
        ((ListView) picker.findViewById(com.velnemex.base.R.id.wannoo_list_list)).performItemClick(null, position, 0);
        awaitHttp();
    }

    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent activity started for requestCode. */
    public static Intent startedForResult(Activity activity, int requestCode) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        return request.intent;
    }

    /** The intent from started for requestCode, which opens type. */
    public static Intent next(Activity from, int requestCode, Class<?> type) {
        Intent next = startedForResult(from, requestCode);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen from started for requestCode, which is type. */
    public static <T extends Activity> T open(Activity from, int requestCode, Class<T> type) {
        return start(type, next(from, requestCode, type));
    }

    /** Hands `from` the result `child` closed with, as the system would. */
    public static void answer(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        awaitHttp();
    }

    /** What the screen started with request hands back. */
    public static void answer(Activity activity, Intent request, int resultCode) {
        answer(activity, request, resultCode, null);
    }

    /** What the screen started with request hands back, with data. */
    public static void answer(Activity activity, Intent request, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(request, resultCode, data);
        awaitHttp();
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            awaitHttp();
        }
    }

    /** A TextView under root whose text contains text (exact: equals it), or null. */
    public static TextView findText(View root, String text, boolean exact) {
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The newest showing dialog that displays text, or null. */
    public static Dialog dialogWith(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text, false) != null) return dialog;
        }
        return null;
    }

    /** The message of the latest dialog still showing, or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        return text(dialog.getWindow().getDecorView(), android.R.id.message);
    }

    /**
     * Clicks the button labelled text in the newest showing dialog that has one; its listener runs
     * from the main looper, and what it asks the server is waited for.
     */
    public static void clickInDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            TextView button = dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text, true) : null;
            if (button != null) {
                button.performClick();
                awaitHttp();
                return;
            }
        }
        throw new AssertionError("no dialog has " + text);
    }
}
