/*
 * Checks the keypad gathering screen: the typed amount, the date line, and when the gather button
 * is enabled. It then follows the button's two branches on Bluetooth state. When Bluetooth is on,
 * the button goes straight to the snackbar step. When it is off, the screen first asks to enable
 * Bluetooth with request code 2018 and continues on RESULT_OK, while result code 523 clears the
 * amount. Pad keys are found by view tag and the amount is read back after each press.
 */
package com.velnemex.jfpos;

import static com.velnemex.TestSupport.findText;
import static com.velnemex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;

import com.velnemex.jfpos.ui.JfposGatheringActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class JfposGatheringActivityTest {

    private JfposGatheringActivity activity;
    private View btn;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(JfposGatheringActivity.class).setup().get();
        btn = activity.findViewById(R.id.wannoo_jfpos_gathering_btn);
    }

    /** Presses pad keys, one character each ('<' = 删除). */
    private String press(String keys) {
        View pad = activity.findViewById(R.id.wannoo_jfpos_gathering_input);
        for (char key : keys.toCharArray()) {
            // Keys are looked up by tag, with the digit or dot as its own string, so the pad's
            // tags must match these exactly.
            pad.findViewWithTag(key == '<' ? "删除" : String.valueOf(key)).performClick();
        }
        return text(activity, R.id.wannoo_jfpos_gathering_money);
    }

    private boolean snackbarShown() {
        // The snackbar is posted, so the main looper is idled before the decor view is searched
        // for its text.
        ShadowLooper.idleMainLooper();
        return findText(activity.getWindow().getDecorView(), "功能升级中…", false) != null;
    }

    @Test
    public void dateShowsAndButtonWaitsForAmountAboveZero() {
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        assertEquals(today, text(activity, R.id.wannoo_jfpos_gathering_time));
        assertFalse(btn.isEnabled());

        // Leading zeros collapse: "0" then "0" stays "0".
        assertEquals("0", press("00"));
        assertFalse(btn.isEnabled());
        // From "0", the first dot gives "0.", then "0" gives "0.0", and the second dot is ignored
        // because a dot already exists.
        assertEquals("0.0", press(".0."));
        assertFalse(btn.isEnabled());
        // "5" gives "0.05" and "9" is dropped at two decimals. The amount is now above zero, so
        // the button is enabled.
        assertEquals("0.05", press("59"));
        assertTrue(btn.isEnabled());
        // Four deletes empty "0.05" and the fifth does nothing on an empty amount.
        assertEquals("", press("<<<<<"));
        assertFalse(btn.isEnabled());
    }

    @Test
    public void bluetoothOnGoesToPay() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        press("8");
        btn.performClick();
        // With Bluetooth already on, no enable request is started for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(snackbarShown());
    }

    @Test
    public void bluetoothOffAsksToEnableThenPays() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        press("8");
        btn.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        assertEquals(2018, request.requestCode);
        assertFalse(snackbarShown());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Bluetooth is switched on before the OK result is delivered, matching a user who accepted
        // the request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(snackbarShown());

        // 收款成功返回时清空金额
        shadowOf(activity).receiveResult(request.intent, 523, null);
        // Pressing no keys just reads the current amount.
        assertEquals("", press(""));
        assertFalse(btn.isEnabled());
    }
}
