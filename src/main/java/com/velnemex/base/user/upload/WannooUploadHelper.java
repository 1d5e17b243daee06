/*
 * Starts WannooUploadActivity for a result with request code 303 and the mode's ordinal, then
 * reads its answer back. getUploadData returns an uploaded image's info, and getWebUploadData
 * returns an image Uri. Both readers return null unless the request code is 303, the result counts
 * as success and data is present.
 */
package com.velnemex.base.user.upload;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velnemex.base.info.InfoUpload;
import com.velnemex.base.tools.skip.SkipResult;

import java.io.File;

/**
 * 上传图片：打开 WannooUploadActivity，结果以请求码 303 返回
 */
public class WannooUploadHelper {

    // 上传图片请求码
    private static final int REQUEST_UPLOAD = 303;

    public static void toUpload(Activity activity, WannooUploadMode mode) {
        Intent intent = new Intent(activity, WannooUploadActivity.class);
        // The receiver turns this ordinal back into the enum, so reordering WannooUploadMode
        // changes which mode it sees.
        intent.putExtra("uploadMode", mode.ordinal());
        activity.startActivityForResult(intent, REQUEST_UPLOAD);
    }

    /**
     * 直接上传已有的图片
     */
    public static void toUploadByImagePath(Activity activity, String imagePath) {
        Intent intent = new Intent(activity, WannooUploadActivity.class);
        intent.putExtra("uploadMode", WannooUploadMode.UPLOAD.ordinal());
        intent.putExtra("uploadPath", imagePath);
        activity.startActivityForResult(intent, REQUEST_UPLOAD);
    }

    /**
     * @return 上传成功的图片信息，不是上传的返回或没有成功时为 null
     */
    public static InfoUpload getUploadData(int requestCode, int resultCode, Intent data) {
        if (REQUEST_UPLOAD != requestCode || !SkipResult.isSuccess(resultCode) || data == null) {
            return null;
        }
        return data.getParcelableExtra("wannooData");
    }

    /**
     * 网页选择文件的结果（WEB 方式）
     *
     * @return 图片的 Uri，没有选择时为 null
     */
    public static Uri getWebUploadData(int requestCode, int resultCode, Intent data) {
        if (REQUEST_UPLOAD != requestCode || !SkipResult.isSuccess(resultCode) || data == null) {
            return null;
        }
        Uri uri = data.getParcelableExtra("wannooData");
        // 上传界面给的是文件路径，网页需要 file:// 的 Uri
        if (uri != null && uri.getScheme() == null) {
            uri = Uri.fromFile(new File(uri.getPath()));
        }
        return uri;
    }
}
