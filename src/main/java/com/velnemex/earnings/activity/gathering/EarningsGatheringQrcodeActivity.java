/*
 * Shows a payment QR code from the ExtraGatheringQrcode in "wannooData": the amount with a ￥ sign,
 * the pay type name and a QR image of its URL. A title-bar button shares that URL, with the title
 * and description, through WannooShareHelper. Page visits are reported to ToolsUmeng in onResume
 * and onPause.
 */
package com.velnemex.earnings.activity.gathering;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.tools.zxing.ToolsQrcode;
import com.velnemex.base.user.share.WannooShareExtra;
import com.velnemex.base.user.share.WannooShareHelper;
import com.velnemex.earnings.R;
import com.velnemex.earnings.extra.ExtraGatheringQrcode;

/**
 * 收款二维码
 */
public class EarningsGatheringQrcodeActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_earnings_gathering_qrcode);
        setTitleText("收款二维码");

        final ExtraGatheringQrcode info = getIntent().getParcelableExtra("wannooData");
        if (null == info) {
            // Without the extra the screen shows an error and returns, so none of the views are
            // filled.
            showDataErrorMustFinish();
            return;
        }

        ((TextView) findViewById(R.id.wannoo_earnings_gathering_qrcode_money)).setText("￥" + info.getPrice());
        ((TextView) findViewById(R.id.wannoo_earnings_gathering_qrcode_name)).setText(info.getPayTypeName());
        ToolsQrcode.imageViewSetQRCodeNoPading((ImageView) findViewById(R.id.wannoo_earnings_gathering_qrcode_code), info.getUrl());

        setTitleRight("分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WannooShareExtra share = new WannooShareExtra();
                share.setShareUrl(info.getUrl());
                share.setShareTitle(info.getShareTitle());
                share.setShareDesc(info.getShareDesc());
                // toShare refuses an empty URL with a toast, so an info without a URL shares
                // nothing.
                WannooShareHelper.toShare(context, share);
            }
        });
    }
}
