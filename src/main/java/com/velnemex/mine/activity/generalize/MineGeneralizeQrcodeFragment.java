/*
 * Draws a promotional background image and overlays a QR code of info's URL, sized and placed by
 * fractions that info supplies. The caller must set info before init runs; when it is null the
 * layout is left as inflated.
 */
package com.velnemex.mine.activity.generalize;

import android.support.percent.PercentFrameLayout;
import android.support.percent.PercentLayoutHelper;
import android.view.View;
import android.widget.ImageView;

import com.velnemex.base.BaseFragment;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.tools.zxing.ToolsQrcode;
import com.velnemex.mine.R;
import com.velnemex.mine.info.InfoMineGeneralizeQrcode;

public class MineGeneralizeQrcodeFragment extends BaseFragment {
    private final String pageName = "二维码展示";
    public InfoMineGeneralizeQrcode info;

    @Override
    public void onResume() {
        super.onResume();
        ToolsUmeng.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        ToolsUmeng.onPageEnd(pageName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wannoo_fragment_mine_generalize_qrcode;
    }

    @Override
    protected void init() {
        initView(inflate);
    }

    /**
     * 扫码界面
     */
    private void initView(View inflate) {
        // Without info nothing is loaded, so the layout keeps its defaults.
        if (null == info) {
            return;
        }

        ImageView iv_bg = (ImageView) inflate.findViewById(R.id.wannoo_mine_generalize_qrcode_bg);
        ToolsImage.loader(this, info.getImg(), iv_bg);

        ImageView iv_code = (ImageView) inflate.findViewById(R.id.wannoo_mine_generalize_qrcode_code);

        // The zero pixel sizes are overridden by the percent values, which the enclosing
        // PercentFrameLayout resolves against its own size; a width of 0.3 gives 30% of the
        // parent's width.
        PercentFrameLayout.LayoutParams params = new PercentFrameLayout.LayoutParams(0, 0);
        PercentLayoutHelper.PercentLayoutInfo percentInfo = params.getPercentLayoutInfo();
        percentInfo.widthPercent = info.getWidth();
        percentInfo.heightPercent = info.getHeight();
        percentInfo.leftMarginPercent = info.getLeft_distance();
        percentInfo.topMarginPercent = info.getTop_distance();
        iv_code.setLayoutParams(params);
        ToolsQrcode.imageViewSetQRCodeNoPading(iv_code, info.getUrl());
    }

    public void setInfo(InfoMineGeneralizeQrcode info) {
        this.info = info;
    }
}
