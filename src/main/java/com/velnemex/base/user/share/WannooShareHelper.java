/*
 * Two helpers. toShare joins the non-empty title, description and link into plain text and opens
 * the system share chooser. saveBitmapLight scales a bitmap so its long side is at most 1280,
 * writes it as a JPEG into the app cache dir and returns the path.
 */
package com.velnemex.base.user.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.velnemex.base.BaseApplication;
import com.velnemex.base.tools.ToolsToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 分享（系统分享）
 */
public class WannooShareHelper {

    /**
     * 用系统分享面板分享标题、描述和链接
     */
    public static void toShare(Context context, WannooShareExtra share) {
        // The link is the one required part; without it a toast is shown and nothing is shared.
        if (share == null || TextUtils.isEmpty(share.getShareUrl())) {
            ToolsToast.showToast("分享内容有点问题！");
            return;
        }
        StringBuilder text = new StringBuilder();
        // Empty parts are skipped and the rest are joined by newlines, e.g. title "A", empty
        // description and link "u" give "A\nu".
        for (String s : new String[]{share.getShareTitle(), share.getShareDesc(), share.getShareUrl()}) {
            if (TextUtils.isEmpty(s)) continue;
            if (text.length() > 0) text.append("\n");
            text.append(s);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, share.getShareTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            // Failures such as no app being able to take the share end in a toast instead of a
            // crash.
            context.startActivity(Intent.createChooser(intent, "分享到"));
        } catch (Exception e) {
            ToolsToast.showToast("分享失败！");
        }
    }

    /**
     * 把图片缩小（最长边 1280）并存为 JPEG
     *
     * @return 文件路径，失败时为 null
     */
    public static String saveBitmapLight(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        try {
            int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
            Bitmap light = bitmap;
            if (max > 1280) {
                // Example: 2560x1440 gives scale 0.5 and 1280x720; images at or under 1280 are
                // written at their own size.
                float scale = 1280f / max;
                light = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                        Math.round(bitmap.getHeight() * scale), true);
            }
            File file = new File(BaseApplication.getAppContext().getCacheDir(),
                    "light_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            light.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            // Only the scaled copy is recycled, so the caller's bitmap stays usable.
            if (light != bitmap) light.recycle();
            return file.getPath();
        } catch (Exception e) {
            Log.e("wannoo", "保存图片失败", e);
            return null;
        }
    }
}
