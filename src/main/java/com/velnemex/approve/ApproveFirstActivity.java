/*
 * Collects the first step of identity verification: two sides of an ID card and an extra picture,
 * each filled in by a separate OCR screen, kept in one InfoApproveFirst object. onCreate restores
 * a draft from ToolsSaveCache, then a server check must succeed before the draft is shown; a
 * failure closes the screen after a dialog. Field buttons need the camera permission and go
 * through toOcr, which records ocrMode so onActivityResult knows which slot the returned result
 * fills. The draft is written back to the cache before moving on or when the user confirms on
 * back, and removed once the second step reports success.
 */
package com.velnemex.approve;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsPermissionManagement;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.save.ToolsSaveCache;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.umeng.ToolsUmeng;

/**
 * 实名认证：第一步
 */

public class ApproveFirstActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTextName;
    private TextView mTextIdcard;
    private TextView mTextPeriod;
    private TextView mTextPicture;

    private ToolsSaveCache toolsCache;
    private InfoApproveFirst infoFirst;

    private InfoApproveOcrBack infoFront;//身份证正面
    private InfoApproveOcrBack infoBack;//身份证反面
    private InfoApproveOcrBack infoImage;

    /**
     * Set in toOcr before the OCR screen opens and read in onActivityResult to decide which slot
     * the returned result fills. It is kept in the saved state, so a recreated screen still knows it.
     */
    private ApproveOcrMode ocrMode = ApproveOcrMode.FRONT;//请求的类型

    /**
     * True once any OCR result has arrived since the last hand-off, so leaving the screen asks
     * whether to keep the draft; toNext clears it again.
     */
    private boolean isHintSave = false;//自定义退出提醒
    /**
     * Remembers which field button was pressed while the permission prompt is pending, so
     * onRequestPermissionsResult can resume with the same field.
     */
    private int checkId;//点击的id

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
        setContentView(R.layout.wannoo_activity_approve_first);

        // Views are bound before initData can run, because its callback writes into these
        // TextViews.
        initView();

        toolsCache = ToolsSaveCache.get(BaseApplication.getAppContext());
        infoFirst = (InfoApproveFirst) toolsCache.getAsObject(ApproveOcrHelper.SAVE_NAME_FIRST);
        // A missing or unreadable cache entry yields null here, so a fresh empty draft is used
        // instead.
        infoFirst = infoFirst == null ? new InfoApproveFirst() : infoFirst;

        initData();
    }

    private void initData() {
        // The saved draft is only shown after this request succeeds; until then the fields stay
        // blank. On error the dialog's button closes the screen, so the step cannot be used
        // without a successful check.
        ToolsHttp.post(context, "https://oem.shop.example/Api/ocr/check_residue", new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String message, String result) {
                setFront(infoFirst.getFrontInfo());
                setBack(infoFirst.getBackInfo());
                setPicture(infoFirst.getImageInfo());
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                ToolsDialog.showHintDialog(getContext(), msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
        });
    }

    private void setFront(InfoApproveOcrBack info) {
        infoFront = info;
        // A null slot clears the text, so a slot never filled shows empty fields rather than stale
        // values.
        mTextName.setText(infoFront == null ? "" : infoFront.getStr0());
        mTextIdcard.setText(infoFront == null ? "" : infoFront.getStr1());
    }
    private void setBack(InfoApproveOcrBack info) {
        infoBack = info;
        mTextPeriod.setText(infoBack == null ? "" : infoBack.getStr0());
    }
    private void setPicture(InfoApproveOcrBack info) {
        infoImage = info;
        mTextPicture.setText(infoImage == null ? "未添加" : "已添加");
    }

    private void initView() {
        setTitleText("实名认证");

        mTextName = (TextView) findViewById(R.id.wannoo_approve_first_name);
        mTextIdcard = (TextView) findViewById(R.id.wannoo_approve_first_idcard);
        mTextPeriod = (TextView) findViewById(R.id.wannoo_approve_first_period);
        mTextPicture = (TextView) findViewById(R.id.wannoo_approve_first_picture);

        findViewById(R.id.wannoo_approve_first_name_btn).setOnClickListener(this);
        findViewById(R.id.wannoo_approve_first_idcard_btn).setOnClickListener(this);
        findViewById(R.id.wannoo_approve_first_period_btn).setOnClickListener(this);
        findViewById(R.id.wannoo_approve_first_picture_btn).setOnClickListener(this);
        findViewById(R.id.wannoo_approve_first_next_btn).setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putSerializable("approveFirst", infoFirst);
            // The mode is stored as its ordinal and read back with values()[ordinal], so
            // reordering ApproveOcrMode would restore the wrong mode across a recreation.
            outState.putInt("ocrMode", ocrMode.ordinal());
            outState.putBoolean("isHintSave", isHintSave);
        } catch (Exception e) {
            // Ignore
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // Any exception while restoring is swallowed, leaving the defaults from onCreate in
            // place.
            ocrMode = ApproveOcrMode.values()[savedInstanceState.getInt("ocrMode")];
            isHintSave = savedInstanceState.getBoolean("isHintSave");
            InfoApproveFirst info = (InfoApproveFirst) savedInstanceState.getSerializable("approveFirst");
            if (info != null) {
                infoFirst = info;
                // The restored draft replaces the cached one and initData runs again so the views
                // reflect it once the check succeeds.
                initData();
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The next button skips the permission check because it opens no camera.
        if (id == R.id.wannoo_approve_first_next_btn) {
            toNext();
            return;
        }
        // Without permission the click is deferred; toOcr is reached later from
        // onRequestPermissionsResult if the user grants it.
        if (!isGetPermission()) {
            checkId = id;
            return;
        }
        toOcr(id);
    }

    //去下一步
    private void toNext() {
        // getFirstHint returns a message when the draft is incomplete; a non-empty message stops
        // here and is shown as a toast.
        String hint = ApproveOcrHelper.getFirstHint(infoFirst);
        if (!TextUtils.isEmpty(hint)) {
            ToolsToast.showToast(hint);
            return;
        }
        isHintSave = false;
        // The draft is cached before leaving, so it survives even if the next step is abandoned.
        toolsCache.put(ApproveOcrHelper.SAVE_NAME_FIRST, infoFirst);
        Intent intent = new Intent(context, ApproveSecondActivity.class);
        intent.putExtra("wannooData", infoFirst);
        startActivityForResult(intent, 299);
    }

    /**
     * 请求摄像头权限
     */
    private boolean isGetPermission() {
        // Below Android M runtime permissions do not apply, so this always returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ToolsToast.showToast("使用摄像头，需要授权应用使用设备的摄像头，请点击允许");
            ActivityCompat.requestPermissions(
                    this, new String[]{Manifest.permission.CAMERA}, 123);
            // Returning false tells onClick to store the pressed id and wait for the permission
            // callback.
            return false;
        }
        return true;
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (123 == requestCode) {
            // An empty grantResults array counts as a denial and leads to the settings prompt.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toOcr(checkId);
            } else {
                ToolsDialog.showSureDialogCancelableTrue(context, "您未授权应用使用设备的摄像头，无法正常进行资料认证。\n是否跳转应用权限设置界面进行修改？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToolsPermissionManagement.toSetting(context);
                            }
                        });
            }
        }
    }

    //跳转Ocr
    private void toOcr(int id) {
        Intent intent = new Intent(context, ApproveOcrActivity.class);
        InfoApproveOcrBack data;
        // Only the period and picture buttons pick their own modes; the name and ID number
        // buttons, and any other id, fall through to FRONT, since both fields come from the same
        // card side.
        if (id == R.id.wannoo_approve_first_period_btn) {

            ocrMode = ApproveOcrMode.BACK;
            data = infoBack;

        } else if (id == R.id.wannoo_approve_first_picture_btn) {

            ocrMode = ApproveOcrMode.IMAGE;
            data = infoImage;

        } else {

            ocrMode = ApproveOcrMode.FRONT;
            data = infoFront;

        }
        // The slot's current result goes along so the OCR screen can start from it; it is null for
        // a slot not yet filled.
        intent.putExtra(ApproveOcrHelper.PUT_EXTRA_NAME, data);
        intent.putExtra("wannooData", ocrMode.ordinal());
        startActivityForResult(intent, 302);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 299 is the request code used by toNext; a success from the second step clears the cached
        // draft and passes 523 back up before closing.
        if (299 == requestCode) {

            if (SkipResult.isSuccess(resultCode)) {
                toolsCache.remove(ApproveOcrHelper.SAVE_NAME_FIRST);
                setResult(523);
                finish();
            }
            return;
        }

        // Every request code other than 299 is handled as an OCR return, and only result code 523
        // with an Intent counts; a cancelled scan changes nothing.
        if (resultCode != 523 || data == null)
            return;

        isHintSave = true;
        InfoApproveOcrBack info = data.getParcelableExtra("wannooData");

        // ocrMode was set in toOcr before launch, or restored from saved state, so the result
        // lands in the slot that was requested.
        switch (ocrMode) {

            case FRONT:
                infoFirst.setFrontInfo(info);
                setFront(info);
                break;

            case BACK:
                infoFirst.setBackInfo(info);
                setBack(info);
                break;

            case IMAGE:
                infoFirst.setImageInfo(info);
                setPicture(info);
                break;

            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        if (isHintSave) {
            // Confirming the dialog saves the draft to the cache before finishing, so the next
            // visit starts from it.
            ToolsDialog.showHintSaveDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    toolsCache.put(ApproveOcrHelper.SAVE_NAME_FIRST, infoFirst);
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
