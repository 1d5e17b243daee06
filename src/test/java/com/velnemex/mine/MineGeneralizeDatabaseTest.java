/*
 * Tests MineGeneralizeDatabaseActivity, a ViewPager of RecyclerView tabs, under Robolectric. The
 * tests check that a tab loads when first selected and keeps its rows when reselected, that a tab
 * pages when scrolled, and that a row's buttons save its images to external storage or copy its
 * text. start runs TestSupport.startServer, opens the activity and lets frames run so that rows
 * exist. tab and select read and switch pages through the pager. Each test grants storage
 * permission or leaves it out, which decides whether download writes files or asks for the
 * permission.
 */
package com.velnemex.mine;

import static com.velnemex.TestSupport.dialogMessage;
import static com.velnemex.TestSupport.intent;
import static com.velnemex.TestSupport.row;
import static com.velnemex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.velnemex.TestSupport;
import com.velnemex.mine.activity.generalize.MineGeneralizeDatabaseActivity;
import com.velnemex.mine.activity.generalize.MineGeneralizeDatabaseFragment;
import com.velnemex.mine.info.InfoMineGeneralizeDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Database screen (MineGeneralizeDatabaseActivity and its tabs) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineGeneralizeDatabaseTest {

    private MineGeneralizeDatabaseActivity activity;

    private void start() {
        TestSupport.startServer();
        activity = TestSupport.start(MineGeneralizeDatabaseActivity.class, intent(MineGeneralizeDatabaseActivity.class));
        MineViews.frame();
    }

    private RecyclerView tab(int index) { // 标签页按顺序加入 ViewPager
        return (RecyclerView) ((ViewPager) activity.findViewById(R.id.wannoo_mine_generalize_database_pager))
                .getChildAt(index).findViewById(R.id.wannoo_mine_generalize_database_recycler);
    }

    /**
     * After setCurrentItem, the tab's load is awaited and frames run, so the next tab() call sees
     * its rows.
     */
    private void select(int index) {
        ((ViewPager) activity.findViewById(R.id.wannoo_mine_generalize_database_pager)).setCurrentItem(index);
        TestSupport.awaitHttp();
        MineViews.frame();
    }

    @Test
    public void tabsLoadOnceAndPageAndRowsDownloadImagesAndCopyText() {
        // Granting the storage permission up front lets download write files instead of asking for
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        // Every count includes one trailing row: tab 0 holds its first page of 10, while tab 1 is
        // not loaded yet and holds only that row.
        assertEquals(10 + 1, tab(0).getAdapter().getItemCount());
        assertEquals(1, tab(1).getAdapter().getItemCount());

        TestSupport.loadMore(tab(0));
        // Scrolling to the end appends the last 3 items, making 13, and the trailing row at index
        // 13 then says there is no more.
        assertEquals(13 + 1, tab(0).getAdapter().getItemCount());
        assertEquals("没有更多了", text(row(tab(0), 13), R.id.wannoo_list_more));

        select(1);
        assertEquals(4 + 1, tab(1).getAdapter().getItemCount());
        select(0);
        // Tab 0 still has 13 items after the switch away and back, so returning to it does not
        // reload it.
        assertEquals(13 + 1, tab(0).getAdapter().getItemCount());
        select(2);
        // Tab 2 gets no data, so its single row shows 暂无数据 (no data).
        assertEquals("暂无数据", text(row(tab(2), 0), R.id.wannoo_list_more));
        select(0);

        row(tab(0), 0).findViewById(R.id.wannoo_mine_generalize_database_download).performClick();
        TestSupport.awaitHttp();
        File dir = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/generalize");
        // The first row's two images are expected as non-empty files db0_1_a.png and db0_1_b.png
        // in the package's generalize folder under external storage.
        assertTrue(new File(dir, "db0_1_a.png").length() > 0);
        assertTrue(new File(dir, "db0_1_b.png").length() > 0);
        assertEquals("下载完成！", ShadowToast.getTextOfLatestToast());

        String text = text(row(tab(0), 0), R.id.wannoo_mine_generalize_database_text);
        row(tab(0), 0).findViewById(R.id.wannoo_mine_generalize_database_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts exactly the row's shown text into the first item of the primary clip.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void downloadOfARowWithoutImagesOrWithAMissingOneSaysSo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        ((MineGeneralizeDatabaseFragment) activity.getSupportFragmentManager().getFragments().get(0)).setInfo(
                new Gson().fromJson("{list:[{text_content:'a',imgs:[]}]}", InfoMineGeneralizeDatabase.class), 1);
        // setInfo swaps tab 0's rows for one parsed row; because its imgs list is empty, the toast
        // (no images to download) is checked right away, with no awaitHttp.
        MineViews.frame();
        row(tab(0), 0).findViewById(R.id.wannoo_mine_generalize_database_download).performClick();
        assertEquals("没有可下载的图片", ShadowToast.getTextOfLatestToast());

        ((MineGeneralizeDatabaseFragment) activity.getSupportFragmentManager().getFragments().get(0)).setInfo(
                new Gson().fromJson("{list:[{text_content:'a',imgs:['https://h5.example/nosuch.png']}]}", InfoMineGeneralizeDatabase.class), 1);
        MineViews.frame();
        row(tab(0), 0).findViewById(R.id.wannoo_mine_generalize_database_download).performClick();
        TestSupport.awaitHttp();
        // An image URL that the server does not serve makes the download end with a failure toast
        // that asks for a retry.
        assertEquals("图片下载失败！请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotatedScreenLoadsItsTabsAgain() {
        TestSupport.startServer();
        // recreate destroys the activity and builds a new one, as on rotation, and the new one
        // must load tab 0 again by itself: 10 items plus the trailing row.
        activity = Robolectric.buildActivity(MineGeneralizeDatabaseActivity.class).setup().recreate().get();
        TestSupport.awaitHttp();
        MineViews.frame();
        assertEquals(10 + 1, tab(0).getAdapter().getItemCount());
    }

    @Test
    public void downloadWithoutStorageAsksForItAndADenialOffersTheSettings() {
        start();
        row(tab(0), 0).findViewById(R.id.wannoo_mine_generalize_database_download).performClick();
        assertEquals("下载图片，需要授权应用使用设备的存储功能，请点击允许", ShadowToast.getTextOfLatestToast());
        // No permission was granted in this test, so download shows an explaining toast and
        // requests storage with request code 123.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Passing a denial for code 123 makes the activity show a dialog saying that storage was
        // not authorized.
        activity.onRequestPermissionsResult(123, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(dialogMessage().startsWith("您未授权应用使用设备的存储功能"));
    }
}
