/*
 * Builds and shows, entirely from its constructor, a centred modal dialog that lists
 * rebind-history records in a vertical RecyclerView and closes only through its button.
 */
package com.velnemex.earnings.activity.gathering;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.velnemex.earnings.R;
import com.velnemex.earnings.adapter.AdapterGatheringAccountHistory;
import com.velnemex.earnings.info.InfoEarningsGatheringAccountHistory;

import java.util.List;

/**
 * 换绑记录
 */
public class DialogGatheringAccountHistory {

    /**
     * All the work happens here; the caller just constructs it with a context and the records list
     * and keeps no reference.
     */
    public DialogGatheringAccountHistory(
            Context context,
            List<InfoEarningsGatheringAccountHistory> dataList
    ) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Back presses and taps outside the dialog are both disabled, so the button's cancel() is
        // the only way to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // show() runs before the window is customised, so the custom layout replaces the dialog's
        // default content instead of being replaced by it.
        dialog.show();

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimScale);
        window.setBackgroundDrawableResource(R.drawable.wannoo_tran_drawable);
        window.setContentView(R.layout.wannoo_dialog_gathering_account_history);
        window.setGravity(Gravity.CENTER);

        RecyclerView recyclerView = window.findViewById(R.id.wannoo_dialog_gathering_account_history_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new AdapterGatheringAccountHistory(dataList));

        window.findViewById(R.id.wannoo_dialog_gathering_account_history_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }
}
