/*
 * Runs the second step of real-name verification: it collects a bank card number, bank, region,
 * branch and phone, each chosen on another screen and handed back through onActivityResult, then
 * posts them together with the identity data from the first step. The first-step data comes from
 * the launching intent, or from the cache when the intent has none. The second-step draft starts
 * from the cache and lives in infoSecond, which each result handler updates along with the
 * matching field and TextView. The draft survives recreation through the saved-instance bundle. It
 * is written back to the cache only when the user changed something and confirms the save prompt
 * on back. After a successful submit and the user's confirmation, the cached draft is cleared, the
 * certificate step is marked done in the stored auth info and the third step opens.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.BaseApplication;
import com.velnemex.base.extra.ExtraBranch;
import com.velnemex.base.extra.ExtraRegion;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallbackNull;
import com.velnemex.base.info.InfoBank;
import com.velnemex.base.info.InfoBranch;
import com.velnemex.base.info.InfoUserAuth;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsDialog;
import com.velnemex.base.tools.ToolsPermissionManagement;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.save.ToolsSaveCache;
import com.velnemex.base.tools.save.ToolsUser;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.skip.ToolsSkip;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.WannooBankActivity;
import com.velnemex.base.user.WannooBranchActivity;
import com.velnemex.base.user.WannooRegionActivity;

public class ApproveSecondActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Cache shared with the first step; it is read for both steps' drafts and written with this
     * step's draft.
     */
    private ToolsSaveCache toolsCache;
    /**
     * Identity data from step one; every identity field and ID image id sent on submit comes from
     * it.
     */
    private InfoApproveFirst first;

    /**
     * Draft of this step, which is what gets cached or put into the bundle; it is set before
     * initData runs whenever first-step data was found.
     */
    private InfoApproveSecond infoSecond;

    /**
     * These five hold whatever their setters last received; toNext validates these fields, not
     * infoSecond.
     */
    private InfoApproveOcrBack infoNumber;//卡号
    private InfoBank infoBank;//银行名称
    private ExtraRegion infoRegion;//地区
    private InfoBranch infoBranch;//支行
    private InfoApproveOcrBack infoPhone;//手机号

    private TextView mTextNumber;
    private TextView mTextBank;
    private TextView mTextCity;
    private TextView mTextBranch;
    private TextView mTextPhone;

    /**
     * Set once any successful pick result arrives, and restored from the bundle after recreation.
     */
    private boolean isHintSave;// 是否显示是否保存的提示框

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
        setContentView(R.layout.wannoo_activity_approve_second);
        initView();

        toolsCache = ToolsSaveCache.get(BaseApplication.getAppContext());

        // The intent extra takes precedence; the cached copy is read only when the extra is
        // missing.
        first = (InfoApproveFirst) getIntent().getSerializableExtra("wannooData");
        if (first == null) {
            L.e("456");
            first = (InfoApproveFirst) toolsCache.getAsObject(ApproveOcrHelper.SAVE_NAME_FIRST);
        }
        // With no first-step data from either source the screen cannot submit, so it shows an
        // error that closes it on confirmation, and the early return skips loading the draft.
        if (first == null) {
            ToolsDialog.showHintDialog(context, "身份信息验证出错啦!请返回重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            return;
        }

        // Resume a cached draft if one exists, otherwise start empty so the setters below show
        // blank text.
        InfoApproveSecond infoSecond = (InfoApproveSecond) toolsCache.getAsObject(ApproveOcrHelper.SAVE_NAME_SECOND);
        this.infoSecond = (infoSecond != null) ? infoSecond : new InfoApproveSecond();

        initData();
    }

    /**
     * Pushes every draft field through its setter so the per-field references and the views start
     * in sync; null values show as empty text.
     */
    private void initData() {
        setBankNumber(infoSecond.getBankNumber());
        setBank(infoSecond.getInfoBank());
        setRegion(infoSecond.getInfoRegion());
        setBranch(infoSecond.getInfoBranch());
        setPhone(infoSecond.getPhone());
    }

    private void initView() {
        setTitleText("实名认证");

        mTextNumber = (TextView) findViewById(R.id.wannoo_approve_second_number);
        mTextBank = (TextView) findViewById(R.id.wannoo_approve_second_bank);
        mTextCity = (TextView) findViewById(R.id.wannoo_approve_second_city);
        mTextBranch = (TextView) findViewById(R.id.wannoo_approve_second_branch);
        mTextPhone = (TextView) findViewById(R.id.wannoo_approve_second_phone);

        findViewById(R.id.wannoo_approve_second_number_btn).setOnClickListener(this);
        findViewById(R.id.wannoo_approve_second_bank_btn).setOnClickListener(this);
        findViewById(R.id.wannoo_approve_second_city_btn).setOnClickListener(this);
        findViewById(R.id.wannoo_approve_second_branch_btn).setOnClickListener(this);
        findViewById(R.id.wannoo_approve_second_phone_btn).setOnClickListener(this);
        // Final so the keyboard listener below can forward its done action to this button.
        final View btn = findViewById(R.id.wannoo_approve_second_next_btn);
        btn.setOnClickListener(this);

        mTextPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing done on the keyboard in the phone field runs the same checks and submit
                // as tapping next.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btn.performClick();//调用下一步按钮的点击事件
                }
                return true;//自己消费掉事件，默认软件盘的确定按钮，触发一次事件后会被隐藏
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from step three, which was started with 2017, sets result 523 and finishes
        // this screen whatever the result code was.
        if (2017 == requestCode) {
            setResult(523);
            finish();
        }
        // Only successful picks that carry data update the draft; a cancel leaves every field as
        // it was.
        if (!SkipResult.isSuccess(resultCode)) return;//如果返回不成功
        if (data == null) return;

        // Any accepted pick marks the draft as changed, so back will now prompt to save it.
        isHintSave = true;

        if (189 == requestCode) {
            InfoApproveOcrBack info = data.getParcelableExtra("wannooData");
            infoSecond.setBankNumber(info);
            setBankNumber(info);
        } else if (190 == requestCode) {
            InfoBank info = data.getParcelableExtra("wannooData");
            infoSecond.setInfoBank(info);
            setBank(info);
            // The branch is tied to the bank, so a new bank clears it: the draft gets an empty
            // InfoBranch while the field and text are set to null, so toNext asks for a new branch
            // pick.
            infoSecond.setInfoBranch(new InfoBranch());
            setBranch(null);
        } else if (191 == requestCode) {
            ExtraRegion info = data.getParcelableExtra("wannooData");
            infoSecond.setInfoRegion(info);
            setRegion(info);
            // Same reset for a region change, because the branch picker is given the city id as
            // well.
            infoSecond.setInfoBranch(new InfoBranch());
            setBranch(null);
        } else if (192 == requestCode) {
            InfoBranch info = data.getParcelableExtra("wannooData");
            infoSecond.setInfoBranch(info);
            setBranch(info);
        } else if (193 == requestCode) {
            InfoApproveOcrBack info = data.getParcelableExtra("wannooData");
            infoSecond.setPhone(info);
            setPhone(info);
        }
    }

    /**
     * Each setter stores the value in its field and shows one string from it, or empty text for
     * null; the draft is updated separately by the callers.
     */
    private void setBankNumber(InfoApproveOcrBack infoNumber) {
        this.infoNumber = infoNumber;
        mTextNumber.setText((infoNumber != null) ? infoNumber.getStr0() : "");
    }

    private void setBank(InfoBank infoBank) {
        this.infoBank = infoBank;
        mTextBank.setText((infoBank != null) ? infoBank.getBank_name() : "");
    }

    private void setRegion(ExtraRegion infoRegion) {
        this.infoRegion = infoRegion;
        mTextCity.setText((infoRegion != null) ? infoRegion.getName() : "");
    }

    private void setBranch(InfoBranch infoBranch) {
        this.infoBranch = infoBranch;
        mTextBranch.setText((infoBranch != null) ? infoBranch.getMech_fullname() : "");
    }

    private void setPhone(InfoApproveOcrBack infoPhone) {
        this.infoPhone = infoPhone;
        mTextPhone.setText((infoPhone != null) ? infoPhone.getStr0() : "");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the draft and the changed flag so both survive recreation; any exception while
        // putting them is swallowed.
        super.onSaveInstanceState(outState);
        try {
            outState.putSerializable("approveSecond", infoSecond);
            outState.putBoolean("isHintSave", isHintSave);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Replaces the draft built in onCreate with the saved one and re-runs initData so fields
        // and text match it; a null saved draft keeps the one from onCreate.
        super.onRestoreInstanceState(savedInstanceState);
        try {
            isHintSave = savedInstanceState.getBoolean("isHintSave");
            InfoApproveSecond infoSecond = (InfoApproveSecond) savedInstanceState.getSerializable("approveSecond");
            if (infoSecond != null) {
                this.infoSecond = infoSecond;
                initData();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wannoo_approve_second_number_btn) {//银行卡
            // Scanning the card needs the camera; when permission is missing the request is made
            // and toOcrBank runs later from onRequestPermissionsResult.
            if (!isGetPermission()) return;
            toOcrBank();

        } else if (id == R.id.wannoo_approve_second_bank_btn) {//开户银行
            // The request code picks the branch of onActivityResult that handles the result: 190
            // bank, 191 region, 192 branch.
            toBank(190);

        } else if (id == R.id.wannoo_approve_second_city_btn) {//开户地区
            toRegion(191);

        } else if (id == R.id.wannoo_approve_second_branch_btn) {//开户支行
            toBranch(192);

        } else if (id == R.id.wannoo_approve_second_phone_btn) {//手机号码
            Intent intent = new Intent(context, ApproveOcrActivity.class);
            // The current phone value is passed in so the OCR screen can start from it, and the
            // mode ordinal selects phone entry; the result returns under 193.
            intent.putExtra(ApproveOcrHelper.PUT_EXTRA_NAME, infoPhone);
            intent.putExtra("wannooData", ApproveOcrMode.PHONE.ordinal());
            startActivityForResult(intent, 193);

        } else if (id == R.id.wannoo_approve_second_next_btn) {//下一步
            toNext();
        }
    }

    /**
     * Opens the OCR screen in bank-card mode with the current card value; the result returns under
     * request code 189.
     */
    private void toOcrBank() {
        Intent intent = new Intent(context, ApproveOcrActivity.class);
        intent.putExtra(ApproveOcrHelper.PUT_EXTRA_NAME, infoNumber);
        intent.putExtra("wannooData", ApproveOcrMode.BANK.ordinal());
        startActivityForResult(intent, 189);
    }

    /**
     * Before API level M this always returns true; from M on it returns false after asking for the
     * camera with code 123, and the caller must stop.
     */
    private boolean isGetPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteCamPermission = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CAMERA);
            if (hasWriteCamPermission != PackageManager.PERMISSION_GRANTED) {
                ToolsToast.showToast("使用摄像头，需要授权应用使用设备的摄像头，请点击允许");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        123);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made in isGetPermission is handled here; a grant goes straight on to
        // card scanning, and a denial shows a dialog whose confirm calls
        // ToolsPermissionManagement.toSetting.
        if (123 == requestCode) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toOcrBank();
            } else {
                ToolsDialog.showSureDialogCancelableTrue(context, "您未授权应用使用设备的摄像头，无法正常使用进行资料认证。\n是否跳转应用权限设置界面进行修改？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToolsPermissionManagement.toSetting(context);
                            }
                        });
            }
        }
    }

    private void toBank(int requestCode) {
        ToolsSkip.toActivityForResult(context, WannooBankActivity.class, requestCode);
    }

    private void toRegion(int requestCode) {
        ToolsSkip.toActivityForResult(context, WannooRegionActivity.class, requestCode);
    }

    /**
     * Needs both bank and region chosen, since the bank id and the region's city id are handed to
     * the branch picker.
     */
    private void toBranch(int requestCode) {
        if (isCant2Branch()) return;
        Intent intent = new Intent();
        intent.setClass(context, WannooBranchActivity.class);
        ExtraBranch obj = new ExtraBranch();
        obj.setBankId(infoBank.getBank_id());
        obj.setCityId(infoRegion.getCityId());
        intent.putExtra("wannooData", obj);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 选择支行的判断
     */
    private boolean isCant2Branch() {
        // Returns true and shows a toast for the first missing choice, with bank checked before
        // region.
        if (infoBank == null) {
            ToolsToast.showToast("请选择开户银行");
            return true;
        }
        if (infoRegion == null) {
            ToolsToast.showToast("请选择开户地区");
            return true;
        }
        return false;
    }

    /**
     * 提交资料
     */
    private void toNext() {
        // Checks run in order and stop at the first failure with a toast: first-step hint, card
        // number, bank, region, branch, phone; any non-empty hint from getFirstHint blocks
        // submission.
        String hint = ApproveOcrHelper.getFirstHint(this.first);
        if (!TextUtils.isEmpty(hint)) {
            ToolsToast.showToast(hint);
            return;
        }

        if (infoNumber == null) {
            ToolsToast.showToast("请填写银行卡号");
            return;
        }

        if (isCant2Branch()) return;

        if (infoBranch == null) {
            ToolsToast.showToast("请选择支行");
            return;
        }

        if (infoPhone == null) {
            ToolsToast.showToast("请正确填写手机号码");
            return;
        }

        // One request carries both steps: identity fields and image ids from first, card image id
        // and number, bank id, branch name and code, region ids and phone.
        ToolsHttpMap map = new ToolsHttpMap();
        map.put("acc_name", this.first.getUserName());//开户名称
        map.put("cert_no", this.first.getUserIdcard());//身份证号
        map.put("valid_date", this.first.getUserPeriod());//有效期限
        map.put("idcard_front", this.first.getFrontImageId());//身份证正面图片id
        map.put("idcard_back", this.first.getBackImageId());//身份证反面图片id
        map.put("hand_card", this.first.getHandImageId());//手持身份证图片id
        map.put("bank_front", infoNumber.getImageId());//银行卡正面图片id
        map.put("acc_no", infoNumber.getStr0());//银行卡号
        map.put("bank_id", infoBank.getBank_id());//银行编号
        map.put("branch", infoBranch.getMech_fullname());//支行名称
        map.put("bank_number", infoBranch.getBank_number());//支行网点代码
        map.put("province_id", infoRegion.getProvinceId());//省id
        map.put("city_id", infoRegion.getCityId());//市id
        map.put("area_id", infoRegion.getAreaId());//区id
        map.put("bank_phone", infoPhone.getStr0());//手机号码
        // Only the success callback is handled here; on confirming the dialog the cached draft is
        // removed, the stored auth marks the certificate done, and step three opens under 2017 so
        // its return also closes this screen.
        ToolsHttp.post(context, "https://service.example/Api/user/user_auth", map, new HttpCallbackNull() {
            @Override
            public void onSuccess(int code, String message, String data) {
                ToolsDialog.showHintDialog(context, "恭喜！账户信息认证成功。\n请继续人脸识别认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toolsCache.remove(ApproveOcrHelper.SAVE_NAME_SECOND);//认证成功后删除缓存中的这一步的保存数据

                        InfoUserAuth infoAuth = ToolsUser.getUserAuth();
                        infoAuth.setAuthStatusCert(true);
                        ToolsUser.saveUserAuth(infoAuth);

                        Intent intent = new Intent(context, ApproveThirdActivity.class);
                        startActivityForResult(intent, 2017);
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With no successful pick since creation or restore, back leaves at once and nothing is
        // cached.
        if (!isHintSave) {
            super.onBackPressed();
            return;
        }
        // Confirming caches the current draft under the second-step key so onCreate can resume it
        // on the next visit.
        ToolsDialog.showHintSaveDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                toolsCache.put(ApproveOcrHelper.SAVE_NAME_SECOND, infoSecond);
                finish();
            }
        });
    }

}
