/*
 * Checks the settlement-card account screen against the test server. It covers the header and list
 * for a verified user, changing one channel or all of them, the change history, and the block on
 * an unverified user. open() logs in as the given phone and starts the screen. choose() taps a
 * row, picks a menu index and waits for HTTP; the tests use 0 for the card change and 1 for the
 * history. Change actions need a confirm through clickInDialog before the request goes out, and
 * results are read back from the rows, dialogs and toasts.
 */
package com.velnemex.earnings;

import static com.velnemex.TestSupport.clickInDialog;
import static com.velnemex.TestSupport.dialogWith;
import static com.velnemex.TestSupport.intent;
import static com.velnemex.TestSupport.row;
import static com.velnemex.TestSupport.start;
import static com.velnemex.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnemex.TestSupport;
import com.velnemex.earnings.activity.gathering.EarningsGatheringAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EarningsGatheringAccountActivityTest {

    private EarningsGatheringAccountActivity activity;
    private RecyclerView recycler;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private void open(String phone) {
        TestSupport.login(phone);
        activity = start(EarningsGatheringAccountActivity.class, intent(EarningsGatheringAccountActivity.class));
        // Rows are reached by position in this RecyclerView through TestSupport.row.
        recycler = activity.findViewById(R.id.wannoo_earnings_gathering_account_recycler);
    }

    /** Taps a channel row and picks an entry of the "变更结算卡 / 结算换绑历史" menu. */
    private void choose(int position, int which) {
        row(recycler, position).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        // The history entry loads from the server, so the wait comes before the dialog or toast is
        // checked.
        TestSupport.awaitHttp();
    }

    private String rowBank(int position) {
        return text(row(recycler, position), R.id.wannoo_item_earnings_gathering_account_bank);
    }

    @Test
    public void listShowsAndOneChannelIsRebound() {
        open(TestSupport.PHONE);
        assertEquals("招商银行", text(activity, R.id.wannoo_earnings_gathering_account_bank_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wannoo_earnings_gathering_account_btn).getVisibility());
        // The verified user has three channels, and row 1 starts out on a different bank from the
        // header card.
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertTrue(rowBank(1).startsWith("工商银行"));

        choose(1, 0);
        clickInDialog("确定");

        assertNotNull(dialogWith("变更操作成功"));
        // After the change, row 1 shows the header's bank with a review status, and the bank row 1
        // had before now sits at row 0.
        assertTrue(rowBank(1).startsWith("招商银行"));
        assertEquals("审核中", text(row(recycler, 1), R.id.wannoo_item_earnings_gathering_account_status));
        assertTrue(rowBank(0).startsWith("工商银行"));

        // 审核中的通道不能再次变更；不支持变更的通道也被拒绝，错误以提示框显示
        choose(1, 0);
        clickInDialog("确定");
        // A channel under review is refused on a second change, with the server message shown in a
        // dialog.
        assertNotNull(dialogWith("结算卡变更审核中，请勿重复提交"));
        choose(2, 0);
        clickInDialog("确定");
        // Channel 2 does not allow changing its card at all.
        assertNotNull(dialogWith("该通道不支持变更结算卡"));
    }

    @Test
    public void historyShowsDialogOrToastWhenEmpty() {
        open(TestSupport.PHONE);
        choose(1, 1);
        // Channel 1 has no history, so only a toast appears and no dialog opens.
        assertEquals("没有换绑记录", ShadowToast.getTextOfLatestToast());

        choose(0, 1);
        Dialog history = dialogWith("结算换绑历史");
        assertNotNull(history);
        RecyclerView list = history.findViewById(R.id.wannoo_dialog_gathering_account_history_recycler);
        // Channel 0 has one history entry, and the dialog's button closes it.
        assertEquals(1, list.getAdapter().getItemCount());
        history.findViewById(R.id.wannoo_dialog_gathering_account_history_btn).performClick();
        assertTrue(!history.isShowing());
    }

    @Test
    public void oneKeyRebindsEveryRebindableChannel() {
        open(TestSupport.PHONE);
        activity.findViewById(R.id.wannoo_earnings_gathering_account_btn).performClick();
        clickInDialog("确定");

        assertNotNull(dialogWith("变更操作成功"));
        assertTrue(rowBank(0).startsWith("招商银行"));
        assertTrue(rowBank(1).startsWith("招商银行"));
        // The one-key change moves rows 0 and 1 to the header bank, while row 2 keeps its own
        // because that channel can't be changed.
        assertTrue(rowBank(2).startsWith("建设银行"));

        // 再次一键变更时已无可变更的通道
        activity.findViewById(R.id.wannoo_earnings_gathering_account_btn).performClick();
        clickInDialog("确定");
        // A second one-key change finds no channel left to change.
        assertNotNull(dialogWith("没有可变更结算卡的通道"));
    }

    @Test
    public void unapprovedUserGetsApproveDialogAndNoList() {
        open(TestSupport.PHONE_UNVERIFIED);
        // An unverified user gets an empty list, a hidden one-key button and an approve dialog
        // instead.
        assertEquals(0, recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.wannoo_earnings_gathering_account_btn).getVisibility());
        Dialog approve = ShadowDialog.getLatestDialog();
        assertTrue(approve.isShowing());
        approve.findViewById(com.velnemex.base.R.id.wannoo_dialog_approve_btn0).performClick();
        // The dialog's first button closes the whole screen.
        assertTrue(activity.isFinishing());
    }
}
