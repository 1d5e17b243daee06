package com.velnemex.base.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Test helpers: a plain host screen and finding what the shown dialogs display.
 */
public class DialogViews {

    /** A bare screen with the app's theme to show dialogs and start activities from. */
    public static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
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

    /** Clicks the button labelled text in the newest showing dialog that has one. */
    public static void clickInDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            TextView button = dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text, true) : null;
            if (button != null) {
                button.performClick();
                // AlertDialog hands button clicks on through the main looper
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog has " + text);
    }
}
