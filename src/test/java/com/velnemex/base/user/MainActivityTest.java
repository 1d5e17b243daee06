/*
 * Launches the app and checks tab switching. The first test logs in, checks that the launcher
 * intent resolves to MainActivity, and taps the tabs from last to first. After each tap, only the
 * fragment tagged with that page's name is visible; every other fragment is hidden or not yet
 * created, and revisited tabs reuse their fragment. The second test starts on the tab given in
 * wannooData when it is in range 0 to 2, and on tab 0 otherwise.
 */
package com.velnemex.base.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velnemex.TestSupport;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.R;
import com.velnemex.base.port.RouteName;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Start: the launcher opens MainActivity, whose tabs host the module pages by name with
 * hide/show.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each tag is also the fragment's class name (asserted below), and its index matches the tab
     * id at the same index.
     */
    private static final String[] PAGES = {RouteName.INDEX.INDEX, RouteName.INDEX.INDEX2, RouteName.MINE.GENERALIZE};

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void launcherShowsEachTabWithHideAndShow() {
        TestSupport.login();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = TestSupport.start(MainActivity.class, launch);
        FragmentManager manager = activity.getSupportFragmentManager();

        // Taken before any tap, so the final assertSame proves tab 0's page exists at launch and
        // is reused.
        Fragment first = manager.findFragmentByTag(PAGES[0]);
        // Going backward creates tabs 2 and 1 fresh while tab 0 already exists, covering both
        // creating and showing.
        for (int i = PAGES.length - 1; i >= 0; i--) {
            activity.findViewById(new int[]{R.id.wannoo_main_tab0, R.id.wannoo_main_tab1, R.id.wannoo_main_tab2}[i]).performClick();
            // Lets the requests a page starts finish before its state is checked.
            TestSupport.awaitHttp();
            Fragment shown = manager.findFragmentByTag(PAGES[i]);
            assertEquals(PAGES[i], shown.getClass().getName());
            assertTrue(shown.isAdded());
            assertFalse(shown.isHidden());
            for (int j = 0; j < PAGES.length; j++) {
                Fragment other = manager.findFragmentByTag(PAGES[j]);
                // Null is allowed: a tab not yet visited has no fragment.
                if (j != i) assertTrue(other == null || other.isHidden());
            }
        }
        // 切回第一个标签时用的是同一个页面
        assertSame(first, manager.findFragmentByTag(PAGES[0]));
        // 登录后取了未读消息数
        assertEquals(2, BaseApplication.getUnread());
    }

    @Test
    public void startTabComesFromWannooDataWhenInRange() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = TestSupport.start(MainActivity.class, intent.putExtra("wannooData", 2));
        // Starting on tab 2 never creates tab 0's page.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PAGES[0]));
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag(PAGES[2]).isHidden());
        assertTrue(activity.findViewById(R.id.wannoo_main_tab2).isSelected());

        // 超出范围（如 ucenter 的 3）时显示第一个标签
        activity = TestSupport.start(MainActivity.class, new Intent(intent).putExtra("wannooData", 3));
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag(PAGES[0]).isHidden());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PAGES[2]));
    }
}
