/*
 * Shows a bottom-anchored, dialog-style screen that gets an image from the camera or document
 * picker through the TakePhoto library, can pass it through a clipping screen, then Base64-encodes
 * it on a background thread and posts it to the upload endpoint. The intent's uploadMode ordinal
 * decides what happens at start: an immediate pick, the menu, or a direct upload of a given path.
 * Results come back through takeSuccess, takeFail, takeCancel and onActivityResult. These either
 * finish with result code 523, carrying the uploaded info (or a Uri in WEB mode), or fall back to
 * showMenu. getTakePhoto lazily builds the one TakePhoto instance that the lifecycle callbacks
 * forward to.
 */
package com.velnemex.base.user.upload;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.http.ToolsHttp;
import com.velnemex.base.http.ToolsHttpMap;
import com.velnemex.base.http.callback.HttpCallback;
import com.velnemex.base.info.InfoUpload;
import com.velnemex.base.tools.L;
import com.velnemex.base.tools.ToolsToast;
import com.velnemex.base.tools.encrypt.ToolsEncrypt;
import com.velnemex.base.tools.skip.SkipResult;
import com.velnemex.base.tools.umeng.ToolsUmeng;
import com.velnemex.base.user.upload.clip.WannooUploadClipActivity;
import com.velnemex.base.view.ConfirmView;

import java.io.File;

/**
 * 上传图片
 */
public class WannooUploadActivity extends BaseActivity
        implements InvokeListener, TakePhoto.TakeResultListener, View.OnClickListener {

    /**
     * Read from the intent as an ordinal of WannooUploadMode; it picks the start action in
     * initView and decides whether showMenu closes the activity or brings the menu back.
     */
    private WannooUploadMode uploadMode;
    /**
     * When true, a picked image goes to WannooUploadClipActivity first, and the clipped path
     * returns through onActivityResult before upload.
     */
    private boolean isClip;

    // 菜单页面、读取页面
    private View layoutMenu, layoutLoading;
    // 图标状态，图标文字
    private ConfirmView stateImage;
    private TextView stateText;
    /*
        拍照
     */
    private InvokeParam invokeParam;
    /**
     * Always reach it through getTakePhoto, which builds it on first use.
     */
    private TakePhoto takePhoto;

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
        // The TakePhoto instance is created and given the saved state before anything else runs,
        // so onSaveInstanceState and onActivityResult later forward to that same restored
        // instance.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wannoo_activity_upload);

        // Any failure during setup shows a toast and closes the activity, including an extra
        // outside the enum's range.
        try {
            Window window = getWindow();                    //获取window对象
            // Full width and content height, pinned to the bottom, so the activity appears as a
            // bottom sheet.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);               //设置对话框位置
            setFinishOnTouchOutside(false);                 //设置窗口弹出外部不可触碰

            Intent intent = getIntent();
            // The default 0 selects the first WannooUploadMode constant; an index of
            // values().length or more throws and is caught below.
            uploadMode = WannooUploadMode.values()[intent.getIntExtra("uploadMode", 0)];
            isClip = intent.getBooleanExtra("isClip", false);

            initView();
        } catch (Exception e) {
            ToolsToast.showToast("抱歉！这个功能出了点问题,用不了。");
            finish();
        }
    }

    private void initView() {
        layoutMenu = findViewById(R.id.wannoo_upload_layout_menu);
        layoutLoading = findViewById(R.id.wannoo_upload_layout_loading);
        TextView btnPreview = (TextView) findViewById(R.id.wannoo_upload_btn_preview);
        View btnCamera = findViewById(R.id.wannoo_upload_btn_camera);
        View btnPhoto = findViewById(R.id.wannoo_upload_btn_photo);
        View btnCancel = findViewById(R.id.wannoo_upload_btn_cancel);

        /*
            加事件
         */
        btnPreview.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        btnPhoto.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        stateImage = (ConfirmView) findViewById(R.id.wannoo_upload_state_image);
        stateText = (TextView) findViewById(R.id.wannoo_upload_state_text);

        // CAMERA and PHOTO start picking at once and PREVIEW calls toPreview; ONLY_CAMERA hides
        // the photo button and keeps the menu; UPLOAD skips picking and uploads the uploadPath
        // extra, doing nothing if it is empty; every other mode, WEB included, leaves the layout
        // as inflated.
        switch (uploadMode) {
            case PREVIEW:
                toPreview();
                break;
            case CAMERA:
                toCamera();
                break;
            case PHOTO:
                toPhoto();
                break;
            case ONLY_CAMERA:
                btnPhoto.setVisibility(View.GONE);
                break;
            case UPLOAD:
                String path = getIntent().getStringExtra("uploadPath");
                if (!TextUtils.isEmpty(path)) {
                    showLoading();
                    toPhpByBase64(path);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wannoo_upload_btn_preview) {
            toPreview();
        } else if (id == R.id.wannoo_upload_btn_camera) {
            toCamera();
        } else if (id == R.id.wannoo_upload_btn_photo) {
            toPhoto();
        } else if (id == R.id.wannoo_upload_btn_cancel) {
            toCancel();
        }
    }

    private void toPreview() {
    }

    private void toCamera() {
        // Loading is shown before the hand-off; a cancel or failure later returns through
        // showMenu, which swaps it back or closes.
        showLoading();
        getTakePhoto().onPickFromCapture(getUri());
    }

    private void toPhoto() {
        showLoading();
        getTakePhoto().onPickFromDocuments();
    }

    private void toCancel() {
        finish();
    }

    private Uri getUri() {
        // Each capture writes to a new file named by the current millisecond time in the app's
        // external "upload" directory, which is created when missing.
        File file = new File(getExternalFilesDir("upload") + "/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // TakePhoto calls this before each pick because of the invocation-handler binding; while
        // permissions are still being asked (WAIT), the call is kept so onRequestPermissionsResult
        // can resume it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private void toClip(String path) {
        Intent intent = new Intent(context, WannooUploadClipActivity.class);
        intent.putExtra("wannooData", path);
        // onActivityResult matches request code 9988 to recognize the clip result.
        startActivityForResult(intent, 9988);
    }

    @Override
    public void takeSuccess(TResult result) {
        // getTakePhoto turns compression on, so the compressed path is read; an empty path ends in
        // the error state instead of an upload.
        String path = result.getImage().getCompressPath();

        if (TextUtils.isEmpty(path)) {
            showError("图片路径是空的");
            return;
        }

        // WEB mode does not upload: the path is parsed as a Uri and returned with result code 523,
        // which WebActivity hands to the page's file chooser.
        if (uploadMode == WannooUploadMode.WEB) {
            Uri contentUri = Uri.parse(path);
            setResult(523, new Intent()
                    .putExtra("wannooData", contentUri)
            );
            finish();
        } else {
            if (isClip) {
                toClip(path);
            } else {
                toPhpByBase64(path);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so TakePhoto handles its own camera and picker results; only request
        // code 9988 is handled here.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (9988 == requestCode) {
            // A successful clip returns the clipped path under the same key; a cancel or missing
            // data goes to showMenu instead.
            if (SkipResult.isSuccess(resultCode) && data != null) {
                toPhpByBase64(data.getStringExtra("wannooData"));
            } else {
                showMenu();
            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showError("图片出错啦！\n" + msg);
    }

    @Override
    public void takeCancel() {
        showMenu();
    }

    /**
     * Encoding and the HTTP post run off the main thread, and failures reach the UI only through
     * showError, which posts back to the UI thread. On success the activity finishes with result
     * code 523 and the server's InfoUpload.
     */
    private void toPhpByBase64(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String stream = ToolsEncrypt.getImageBase64(path);
                ToolsHttpMap params = new ToolsHttpMap();
                params.put("stream", stream);
                // An empty encoding counts as failure, and no request is sent.
                if (TextUtils.isEmpty(stream)) {
                    showError("图片转码出错啦");
                } else {
                    ToolsHttp.post(context, "https://oem.shop.example/Api/file/upload", params, new HttpCallback<InfoUpload>() {
                        @Override
                        public void onSuccess(int errno, String errMsg, InfoUpload infoUpload) {
                            L.e("图片上传成功");
                            Intent intent = new Intent();
                            intent.putExtra("wannooData", infoUpload);
                            setResult(523, intent);
                            finish();
                        }

                        @Override
                        public void onError(int errno, String errMsg, Throwable e) {
                            super.onError(errno, errMsg, e);
                            showError("图片上传失败！请重试\n" + errMsg);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Callable from the background upload thread because it posts to the UI thread; after showing
     * the failure animation for 1500 ms it calls showMenu, which may close the activity.
     */
    private void showError(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stateText.setTextColor(0xffff7854);
                stateText.setText(error);
                stateImage.animatedWithState(ConfirmView.State.Fail);

                stateImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showMenu();
                    }
                }, 1500);
            }
        });
    }

    private void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutLoading.setVisibility(View.VISIBLE);
                layoutMenu.setVisibility(View.GONE);

                stateText.setTextColor(0xffdd4f4b);
                stateText.setText("图片处理中…");
                stateImage.animatedWithState(ConfirmView.State.Progressing);
            }
        });
    }

    /**
     * CAMERA, PHOTO, ONLY_CAMERA and PREVIEW close the activity on cancel or error; every other
     * mode hides the loading view and shows the menu again so the user can retry.
     */
    private void showMenu() {
        switch (uploadMode) {
            case CAMERA :
            case PHOTO :
            case ONLY_CAMERA :
            case PREVIEW :
                finish();
                break;
            default :
                layoutLoading.setVisibility(View.GONE);
                layoutMenu.setVisibility(View.VISIBLE);
                break;
        }
    }

    /******************************    拍照    **************************************/

    public TakePhoto getTakePhoto() {
        // Built once and bound through TakePhotoInvocationHandler so that each pick first passes
        // through invoke for a permission check; compression is set with a max size of 409600.
        if (takePhoto == null) {
            //这句要记得写
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
            //压缩配置
            CompressConfig compressConfig = new CompressConfig.Builder()
                    .setMaxSize(409600)
                    .create();
            takePhoto.onEnableCompress(compressConfig, false);
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with the onCreate forwarding so TakePhoto's pending state survives recreation of
        // the activity.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a permission type and lets PermissionManager resume or drop
        // the call kept by invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    // 底部动画退出
    @Override
    public void finish() {
        // Every finish, including after a successful upload, slides the window out downward.
        super.finish();
        overridePendingTransition(0, R.anim.out_to_bottom);
    }

}
