/*
 * Runs one step of identity verification. The mode passed in picks what is captured: one side of
 * an ID card, a bank card, a hand-held ID photo or a phone number. The user can correct the
 * recognized text and the screen returns it to the caller. For card modes it starts the
 * recognition engine and opens a scanner screen. A worker thread parses the scan result into a
 * temporary record and uploads the captured image, and only a successful upload copies the
 * temporary values into the record and the fields. The hand-held photo mode uses camera upload
 * only. The confirm button checks the fields for the mode and finishes with the record as the
 * result.
 */
package com.velnemex.approve;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.idcard.CardInfo;
import com.idcard.TFieldID;
import com.idcard.TParam;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.info.InfoUpload;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsImage;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.share.WannooShareHelper;
import com.velnemex.base.user.upload.WannooUploadHelper;
import com.velnemex.base.user.upload.WannooUploadMode;
import com.turui.bank.ocr.CaptureActivity;
import com.ui.card.TRCardScan;

public class ApproveOcrActivity extends BaseActivity {

    // 名称
    private EditText mEditName;
    // 身份证号
    private EditText mEditIdcard;
    // 有效期
    private EditText mEditPeriod;
    // 银行卡号
    private EditText mEditBank;
    // 手机号
    private EditText mEditPhone;

    // 确定按钮
    private TextView mBtn;
    // 图片
    private ImageView mPicture;

    // 模式（手持照，有效期，银卡，预留手机号）
    private ApproveOcrMode approveOcrMode;
    // 当前请求数据模型（请求数据回来可用）
    private InfoApproveOcrBack info;
    // OCR识别中的临时数据，只有在上传成功后，才取用APP中的数据
    private InfoApproveOcrBack infoTemporary;

    // OCR进度
    private ProgressDialog progressDialog;
    // 识别引擎实例
    protected TRECAPIImpl trecapi;

    // 是否返回提示保存
    private boolean isHintSave;
    // 是否点击立刻OCR
    private boolean isImmediatelyOcr;

    /**
     * Containers for each input row; initData makes visible only the rows the current mode uses.
     */
    private View layoutName;
    private View layoutIdcard;
    private View layoutPeriod;
    private View layoutBank;
    private View layoutPhone;

    @Override
    protected void onResume() {
        super.onResume();
        ToolsUmeng.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // toOcr shows the progress dialog right before starting the scanner, so it is closed when
        // this screen goes to the background; getOcrInfo shows it again while it handles the
        // result.
        dismissProgressDialog();
        ToolsUmeng.onPause(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_approve_ocr);
        // The views must exist before initData fills and shows them.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // The int extra is used as an ordinal of ApproveOcrMode, so a missing extra gives 0, which
        // is FRONT. The parcelable extra holds the caller's earlier record for this mode, and null
        // means nothing was captured yet.
        approveOcrMode = ApproveOcrMode.values()[intent.getIntExtra("wannooData", 0)];
        info = intent.getParcelableExtra(ApproveOcrHelper.PUT_EXTRA_NAME);

        switch (approveOcrMode) {
            // IMAGE and PHONE return early, so they keep their own title and never start OCR by
            // themselves. With no earlier photo the button reads 拍照上传, and btnSure opens the
            // camera until an upload changes the text to 确定.
            case IMAGE:
                setTitleText("手持身份证照片");
                if (info == null) {
                    isImmediatelyOcr = true;
                    mBtn.setText("拍照上传");
                    info = new InfoApproveOcrBack();
                } else {
                    loadImage(info.getImageUrl());
                }
                return;
            // Phone mode has no picture; the number is kept in str0.
            case PHONE:
                setTitleText("预留手机号");
                mPicture.setVisibility(View.GONE);
                layoutPhone.setVisibility(View.VISIBLE);
                if (info != null) {
                    mEditPhone.setText(info.getStr0());
                } else {
                    info = new InfoApproveOcrBack();
                }
                return;
            // FRONT keeps the name in str0 and the ID number in str1. BACK keeps the validity
            // period in str0, and BANK keeps the card number there.
            case FRONT:
                layoutName.setVisibility(View.VISIBLE);
                layoutIdcard.setVisibility(View.VISIBLE);
                if (info != null) {
                    mEditName.setText(info.getStr0());
                    mEditIdcard.setText(info.getStr1());
                }
                break;
            case BACK:
                layoutPeriod.setVisibility(View.VISIBLE);
                if (info != null) {
                    mEditPeriod.setText(info.getStr0());
                }
                break;
            case BANK:
                layoutBank.setVisibility(View.VISIBLE);
                if (info != null) {
                    mEditBank.setText(info.getStr0());
                    loadImage(info.getImageUrl());
                }
                break;
        }
        setTitleText("信息确认");
        // With isImmediatelyOcr set, every error dialog closes the screen, because there is no
        // earlier data to fall back to. A successful upload clears it.
        if (info == null) {
            isImmediatelyOcr = true;
            info = new InfoApproveOcrBack();
            // With no earlier data, card modes open the scanner at once instead of waiting for a
            // tap on the picture.
            toOcr();
        } else {
            loadImage(info.getImageUrl());
        }
    }

    /**
     * 加载图片
     */
    private void loadImage(String url) {
        ToolsImage.loader(context, url, mPicture);
    }

    /**
     * 去识别照片
     */
    private void toOcr() {
        // initOcr has already shown an error dialog when it returns false.
        if (!initOcr()) {
            return;
        }

        showProgressDialog();
        Intent intent = new Intent(context, TRCardScan.class);
        // BANK uses its own capture screen and every other mode uses the card scanner. Both
        // receive the started engine and come back with request code 299, which onActivityResult
        // sends to getOcrInfo.
        if (approveOcrMode == ApproveOcrMode.BANK) {
            intent = new Intent(context, CaptureActivity.class);
        }
        intent.putExtra("engine", trecapi);
        startActivityForResult(intent, 299);
    }

    /**
     * 布局
     */
    private void initView() {
        mPicture = (ImageView) findViewById(R.id.wannoo_approve_ocr_picture);
        mPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no photo yet the only option reads 拍摄. Otherwise it reads 重新拍摄 and first
                // asks for confirmation, since the current photo would be replaced.
                String pictureHint = isImmediatelyOcr ? "拍摄" : "重新拍摄";
                AlertDialog.Builder adb = new AlertDialog.Builder(context);
                adb.setItems(new String[]{pictureHint}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isImmediatelyOcr) {
                            pictureClick();
                        } else {
                            ToolsDialog.showSureDialogCancelableTrue(
                                    context,
                                    "照片已存在，是否重新拍摄？",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            pictureClick();
                                        }
                                    });
                        }
                    }

                    // Hand-held photo mode only uploads a camera shot; the other modes run
                    // recognition.
                    private void pictureClick() {
                        if (ApproveOcrMode.IMAGE == approveOcrMode) {
                            toCammer();
                        } else {
                            toOcr();
                        }
                    }
                });
                adb.show();
            }
        });

        layoutName = findViewById(R.id.wannoo_approve_ocr_name_btn);
        layoutIdcard = findViewById(R.id.wannoo_approve_ocr_idcard_btn);
        layoutPeriod = findViewById(R.id.wannoo_approve_ocr_period_btn);
        layoutBank = findViewById(R.id.wannoo_approve_ocr_bank_btn);
        layoutPhone = findViewById(R.id.wannoo_approve_ocr_phone_btn);

        mEditName = (EditText) findViewById(R.id.wannoo_approve_ocr_name);
        mEditIdcard = (EditText) findViewById(R.id.wannoo_approve_ocr_idcard);
        mEditPeriod = (EditText) findViewById(R.id.wannoo_approve_ocr_period);
        mEditBank = (EditText) findViewById(R.id.wannoo_approve_ocr_bank);
        mEditPhone = (EditText) findViewById(R.id.wannoo_approve_ocr_phone);

        mBtn = (TextView) findViewById(R.id.wannoo_approve_ocr_btn);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSure();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 自动上传成功后回调的标示
        if (303 == requestCode) {
            // A missing result or an empty image id counts as failure. In IMAGE mode the failure
            // shows no dialog, and the button keeps offering the camera.
            InfoUpload uploadData = WannooUploadHelper.getUploadData(requestCode, resultCode, data);
            if (uploadData == null || TextUtils.isEmpty(uploadData.getImage_id())) {
                if (ApproveOcrMode.IMAGE != approveOcrMode) {
                    showErrorDialog("图片上传失败！请返回重试");
                }
            } else {
                // From this point, pressing back asks before discarding, and errors keep the
                // screen open, since there is data to fall back to.
                isHintSave = true;
                isImmediatelyOcr = false;
                info.setImageId(uploadData.getImage_id());
                info.setImageUrl(uploadData.getImage_url());
                if (ApproveOcrMode.IMAGE == approveOcrMode) {
                    mBtn.setText("确定");
                } else {
                    // getOcrInfo filled infoTemporary before it started this upload. The
                    // recognized text therefore reaches the fields and info only once the image
                    // behind it is stored, and the temporary record is then cleared.
                    String str0 = infoTemporary.getStr0();
                    switch (approveOcrMode) {
                        case FRONT:
                            mEditName.setText(str0);
                            String str1 = infoTemporary.getStr1();
                            mEditIdcard.setText(str1);
                            info.setStr1(str1);
                            break;
                        case BACK:
                            mEditPeriod.setText(str0);
                            break;
                        case BANK:
                            mEditBank.setText(str0);
                            break;
                    }
                    info.setStr0(str0);
                    infoTemporary = null;
                }
                loadImage(uploadData.getImage_url());
            }
            return;
        }

        // Any request code other than 303 lands here. Parsing and saving the bitmap run off the UI
        // thread, and getOcrInfo posts its dialogs and the upload call back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getOcrInfo(resultCode, data);
            }
        }).start();
    }

    /**
     * 获取OCR的资料信息
     */
    private void getOcrInfo(int resultCode, Intent data) {
        // With no result intent there is nothing to parse, and the screen is left unchanged.
        if (data == null) {
            return;
        }
        showProgressDialog();

        // 获取识别结果
        CardInfo cardinfo = (CardInfo) data.getSerializableExtra("cardinfo");
        // A non-empty engine error ends processing with a dialog; while isImmediatelyOcr is set,
        // that dialog closes the screen.
        String error = cardinfo.GetError();
        if (!TextUtils.isEmpty(error)) {
            showErrorDialog("识别引擎出错：\n" + error);
            return;
        }

        infoTemporary = new InfoApproveOcrBack();

        switch (approveOcrMode) {
            case BACK:
                // 有效期
                String period = cardinfo.getFieldString(TFieldID.PERIOD);
                infoTemporary.setStr0(period);
                break;
            case BANK:
                // 判断是否是借记卡
                if (TextUtils.equals("贷记卡", cardinfo.getFieldString(TFieldID.TBANK_CLASS))) {
                    showErrorDialog(" 请使用借记卡进行认证！");
                    return;
                }
                // 银行卡
                String bank = cardinfo.getFieldString(TFieldID.TBANK_NUM);
                // Spaces are removed, so 1234 5678 is stored as 12345678.
                infoTemporary.setStr0(bank.replace(" ", ""));
                break;
            default:
                // 姓名
                String name = cardinfo.getFieldString(TFieldID.NAME);
                // 身份证号
                String idcard = cardinfo.getFieldString(TFieldID.NUM);
                // Both name and ID number must be recognized. A partial read is treated as an
                // unclear photo, and nothing is uploaded.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idcard)) {
                    showErrorDialog("照片拍摄不清晰！请重试");
                    return;
                }
                infoTemporary.setStr0(name);
                infoTemporary.setStr1(idcard);
                break;
        }

        // 上传图片
        Bitmap bitmap = TRCardScan.TakeBitmap;
        if(approveOcrMode == ApproveOcrMode.BANK) {
            bitmap = CaptureActivity.TakeBitmap;
        }
        // The bitmap is written to a file before it is recycled, and the upload uses only the file
        // path; an empty path means saving failed.
        final String imagePath = WannooShareHelper.saveBitmapLight(bitmap);
        try {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            Log.e("识别界面", "图片清除异常", e);
        }
        if (TextUtils.isEmpty(imagePath)) {
            showErrorDialog("图片转码失败！请重试");
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The upload starts on the UI thread, and its result is handled by the 303 branch
                // of onActivityResult, which applies infoTemporary.
                WannooUploadHelper.toUploadByImagePath(ApproveOcrActivity.this, imagePath);
            }
        });

        dismissProgressDialog();
    }

    /**
     * 点击确定
     */
    private void btnSure() {
        // Phone mode only checks that the trimmed input is not empty.
        if (ApproveOcrMode.PHONE == approveOcrMode) {
            String phone = mEditPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                mEditPhone.setError("请输入正确的手机号");
                mEditPhone.requestFocus();
                return;
            }
            mEditPhone.setError(null);
            info.setStr0(phone);
        } else {
            if (ApproveOcrMode.IMAGE == approveOcrMode) {
                // In IMAGE mode the button text shows whether a photo was uploaded. It contains 确定
                // only after an upload; before that, a tap opens the camera.
                if ( ! mBtn.getText().toString().contains("确定")) {
                    toCammer();
                    return;
                }
            }
            // Every other mode needs an uploaded image id before its text fields are checked.
            if (TextUtils.isEmpty(info.getImageId())) {
                ToolsToast.showToast("图片出错啦！请返回重试");
                return;
            }
            // Each field is trimmed and must not be empty; the first empty one gets an error and
            // stops the save.
            switch (approveOcrMode) {
                case FRONT:
                    String name = mEditName.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        mEditName.setError("请输入正确的姓名");
                        return;
                    }
                    mEditName.setError(null);
                    String idcard = mEditIdcard.getText().toString().trim();
                    if (TextUtils.isEmpty(idcard)) {
                        mEditIdcard.setError("请输入正确的身份证号");
                        return;
                    }
                    mEditIdcard.setError(null);
                    info.setStr0(name);
                    info.setStr1(idcard);
                    break;
                case BACK:
                    String period = mEditPeriod.getText().toString().trim();
                    if (TextUtils.isEmpty(period)) {
                        mEditPeriod.setError("请输入正确的有效期");
                        return;
                    }
                    mEditPeriod.setError(null);
                    info.setStr0(period);
                    break;
                case BANK:
                    String bank = mEditBank.getText().toString().trim();
                    if (TextUtils.isEmpty(bank)) {
                        mEditBank.setError("请输入正确的银行卡号");
                        return;
                    }

                    info.setStr0(bank);
                    break;
            }
        }

        // The record goes back with result code 523 under the same key that brought the mode in.
        Intent intent = new Intent();
        intent.putExtra("wannooData", info);
        setResult(523, intent);
        finish();
    }

    /**
     * 去上传图片
     */
    private void toCammer() {
        // The camera-only upload reports back through onActivityResult.
        WannooUploadHelper.toUpload(this, WannooUploadMode.ONLY_CAMERA);
    }

    @Override
    public void onBackPressed() {
        // isHintSave is set only after a successful upload on this screen. 保存 clicks the confirm
        // button, so a failed check keeps the screen open.
        if (isHintSave) {
            AlertDialog.Builder adb = new AlertDialog.Builder(context);
            adb.setMessage("当前信息未保存，是否离开？");
            adb.setNegativeButton("离开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            adb.setPositiveButton("保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mBtn.performClick();
                }
            });
            adb.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 初始化引擎<br>
     * 1.检测引擎状态并做出相应提示<br>
     * 2.设置正反面API
     */
    private boolean initOcr() {
        // The engine is started once per screen and reused for later scans; onDestroy releases it.
        if (trecapi != null) {
            return true;
        }

        try {
            TRECAPIImpl engine = new TRECAPIImpl();
            // Any status other than TR_OK is reported and leaves trecapi null, so the next toOcr
            // tries to start the engine again.
            TStatus status = engine.TR_StartUP(context, engine.TR_GetEngineTimeKey());
            if (TStatus.TR_OK != status) {
                showErrorDialog("识别引擎出错：\n" + getTStatusErrorMessage(status));
                return false;
            }

            // 设置查询用户名称密码
            engine.TR_SetParamString(TParam.T_SET_PER_CALL_ACCOUNT, "YOUR_ACCOUNT");
            engine.TR_SetParamString(TParam.T_SET_PER_CALL_PASSWORD, "YOUR_PASSWORD");

            // These settings are static fields of the scanner classes, so they take effect for the
            // next scanner screen launched from toOcr.
            if (approveOcrMode == ApproveOcrMode.BANK) {
                CaptureActivity.isOpenLog = true;
                // 设置引擎类型
                CaptureActivity.tengineID =
                        (ApproveOcrMode.BANK == approveOcrMode) ?
                                TengineID.TIDBANK : TengineID.TIDCARD2;
                // 关掉版权
                CaptureActivity.ShowCopyRightTxt = "";
            } else {
                // 设置引擎类型
                TRCardScan.SetEngineType((ApproveOcrMode.BANK == approveOcrMode) ?
                        TengineID.TIDBANK :
                        TengineID.TIDCARD2);
                TRCardScan.ShowCopyRightTxt = "";
                TRCardScan.isOpenProgress = true;
            }

            trecapi = engine;
            return true;
        } catch (Exception e) {
            // Any exception during startup or setup is reported as the device lacking support, and
            // trecapi stays null.
            showErrorDialog("抱歉！您的手机不支持银行卡识别。");
            return false;
        }
    }

    /**
     * 获取引擎启动错误的原因
     *
     * @param status 识别卡引擎返回的错误信息
     * @return 错误原因
     */
    private String getTStatusErrorMessage(TStatus status) {
        // A status without a case maps to an empty string, and the dialog then shows only its
        // prefix.
        switch (status) {
            case TR_FAIL:
                return "引擎初始化失败";
            case TR_TIME_OUT:
                return "引擎过期";
            case TR_BUILD_ERR:
                return "绑定项目错误";
            case TR_NO_SUPPOR:
                return "未打开功能开关";
            default:
                return "";
        }
    }

    /**
     * 显示错误原因对话框
     *
     * @param message 原因
     */
    private void showErrorDialog(final String message) {
        // This can be called from any thread, because the work is posted to the UI thread. The
        // progress dialog is closed before the message appears, and confirming finishes the screen
        // only while isImmediatelyOcr is set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                ToolsDialog.showHintDialog(context, message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isImmediatelyOcr) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is indeterminate and cannot be cancelled by the user. It stays until
                // dismissProgressDialog or showErrorDialog closes it.
                progressDialog =
                        ProgressDialog.show(context, "", "稍等……", true, false);
            }
        });
    }

    /**
     * 取消进度框
     */
    private void dismissProgressDialog() {
        // The check runs on the calling thread, and the dismissal is posted to the UI thread.
        if (progressDialog != null && progressDialog.isShowing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearOcr();
    }

    /**
     * 清除识别引擎进程
     */
    private void clearOcr() {
        // Only an engine that started successfully is released.
        if (trecapi != null)
            trecapi.TR_ClearUP();
    }
}
