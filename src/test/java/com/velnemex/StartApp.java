/*
 * A Robolectric test that boots the app as the launcher would and prints the visible text of the
 * first screen. It starts the local test server and resolves the launcher intent from the package
 * manager. It then builds that activity through its whole setup lifecycle, waits for its requests
 * to finish and walks the view tree.
 */
package com.velnemex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): starts the server stand-in, launches the launcher intent under
 * Robolectric and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        TestSupport.awaitHttp();
        System.out.println("== " + activity.getClass().getName() + " ==");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first walk. A view that is not visible skips its whole subtree, and only non-empty
     * TextView texts are printed, in child order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
