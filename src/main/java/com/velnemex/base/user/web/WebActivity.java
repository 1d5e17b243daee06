/*
 * Shows a page in WebViewWannoo, either inline HTML or a URL taken from an ExtraWeb parcel under
 * the wannooData extra. Share data in that extra decides the title and the more button, and
 * whether link clicks are handed to native screens through ToolsSkip. A file chooser request from
 * the page opens WannooUploadActivity in WEB mode, and the stored callback gets the picked Uri in
 * onActivityResult. A successful login started from the share button ends this activity with
 * result code 523.
 */
package com.velnemex.base.user.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.ValueCallback;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.app.AppName;
import com.velnemex.base.extra.ExtraWeb;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.login.WannooLoginHelper;
import com.velnemex.base.user.share.WannooShareExtra;
import com.velnemex.base.user.share.WannooShareHelper;
import com.velnemex.base.user.upload.WannooUploadHelper;
import com.velnemex.base.user.upload.WannooUploadMode;

public class WebActivity extends BaseActivity {

    private WebViewWannoo mWeb;
    private View backWeb;
    private ExtraWeb extraWeb;
    /**
     * Set in openFileChooser and cleared after one value is delivered, so a later activity result
     * can't reach an already answered request.
     */
    private ValueCallback<Uri> uriValueCallback;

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

        setContentView(R.layout.wannoo_activity_web);
        extraWeb = getIntent().getParcelableExtra("wannooData");

        // isXml() is a nullable Boolean; a missing extra or a null flag shows an error dialog that
        // closes the page instead of loading anything.
        if (extraWeb != null && extraWeb.isXml() != null) {
            initView();
            webLoad();
        } else {
            ToolsDialog.showHintDialog(context, "数据出错啦！", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }
    }

    private void webLoad() {
        if (extraWeb.isXml()) {
            mWeb.loadData(extraWeb.getXml(), "text/html", "utf-8");
        } else {
            String url = extraWeb.getUrl();
            if (!WebRoute.isHttp(url)) {
                url = "http://" + url;
            }

            mWeb.loadUrl(url);
        }
    }

    private void initView() {
        // The in-page back button is wired only for this app variant; otherwise backWeb stays null
        // and shouldOverrideUrlLoading never shows it.
        if (AppName.isRryk()) {
            backWeb = findViewById(R.id.wannoo_title_back_web);
            backWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        View btnMore = findViewById(R.id.wannoo_title_more);
        final WannooShareExtra share = extraWeb.getShare();

        // With share data whose URL isn't "-1", the share title is used and kept; otherwise the
        // extra's title is shown if set, and onPageFinished may later replace it with the page's
        // title.
        if (isCanShare()) {
            setTitleText(share.getShareTitle());
        } else {
            String title = extraWeb.getTitle();
            if (!TextUtils.isEmpty(title)) {
                setTitleText(title);
            }
        }

        if (share != null) {
            btnMore.setVisibility(View.VISIBLE);
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A share URL of "-1" means login is required, so the tap offers the login
                    // screen instead of sharing.
                    if (TextUtils.equals("-1", share.getShareUrl())) {
                        ToolsDialog.showSureDialogCancelableTrue(context, "该功能需要登录后才能使用！", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                WannooLoginHelper.toLogin(WebActivity.this);
                            }
                        });
                    } else {
                        WannooShareHelper.toShare(context, share);
                    }
                }
            });
        }

        mWeb = (WebViewWannoo) findViewById(R.id.wannoo_web_web);
        mWeb.setOnWebListener(new WebViewWannooAbstract() {

            @Override
            public void onPageFinished(WebViewWannoo view) {
                super.onPageFinished(view);

                // 如果是分享页面，就不赋值 setTitleText
                if (isCanShare()) {
                    return ;
                }

                // Page titles containing either literal are skipped, and the current title stays.
                String title = view.getTitle();
                if (!title.contains("oem") && !title.contains("9580")){
                    setTitleText(title);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                super.openFileChooser(uploadMsg, acceptType, capture);
                // Kept so onActivityResult can answer the page once WannooUploadActivity returns
                // its Uri.
                uriValueCallback = uploadMsg;
                WannooUploadHelper.toUpload(WebActivity.this, WannooUploadMode.WEB);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebViewWannoo view, String url) {

                L.e("WebViewClient__shouldOverrideUrlLoading(跳转)" + "__title" + view.getTitle() + "__url__" + url);

                // 如果是分享页面，就跳转原生
                if (isCanShare()) {
                    // With usable share data, every navigation goes to native routing and the
                    // WebView stays on the current page.
                    ToolsSkip.toActivityByUrl(context, url);
                    return true;
                }

                boolean result = super.shouldOverrideUrlLoading(view, url);

                // 网页内跳转时显示标题栏返回按钮
                if (backWeb != null && !result) {
                    backWeb.setVisibility(View.VISIBLE);
                }

                return result;
            }
        });
    }

    /**
     * True only when share data exists and its URL isn't "-1", the same test as isNeedLogin.
     */
    private boolean isCanShare() {
        if (isNeedLogin(extraWeb.getShare())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 分享信息存在且分享链接不是 "-1"（不需要登录）时返回 true
     */
    private boolean isNeedLogin(WannooShareExtra share) {
        return share != null
                && !TextUtils.equals("-1", share.getShareUrl());
    }

    /**
     * 文件上传回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A login result is checked before any upload result and ends the page with result code
        // 523.
        if (WannooLoginHelper.isLoginSuccess(requestCode, resultCode)) {
            // 分享的登录功能
            setResult(523);
            finish();
            return ;
        }

        if (uriValueCallback == null) {
            return ;
        }

        // The helper picks the Uri out of the upload result; it is delivered and the callback
        // cleared, so each chooser request is answered once.
        Uri contentUri = WannooUploadHelper.getWebUploadData(requestCode, resultCode, data);
        uriValueCallback.onReceiveValue(contentUri);
        uriValueCallback = null;
    }

    @Override
    public void btnFinish(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and closes the activity only when there is none
        // left.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Loading an empty URL before destroy clears the page; any exception is ignored, for
            // example when mWeb was never set because the extra was invalid.
            mWeb.loadUrl("");
            mWeb.destroy();
        } catch (Exception e) {
        }
    }

}
