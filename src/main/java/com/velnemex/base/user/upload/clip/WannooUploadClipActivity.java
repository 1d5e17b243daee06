/*
 * Loads the image at the path given in "wannooData" at reduced size and shows it. On confirm it
 * cuts out the centered square, saves it as a JPEG in the cache dir and returns that path under
 * result code 523.
 */
package com.velnemex.base.user.upload.clip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.velnemex.base.BaseActivity;
import com.velnemex.base.R;
import com.velnemex.base.tools.ToolsToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪图片：取图片中间的正方形，以 523 返回裁剪后的文件路径（"wannooData"）
 */
public class WannooUploadClipActivity extends BaseActivity {

    /**
     * Set in onCreate and read in btnSure; the confirm listener is attached only after it is
     * non-null.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wannoo_activity_upload_clip);
        setTitleText("裁剪图片");

        String path = getIntent().getStringExtra("wannooData");
        if (!TextUtils.isEmpty(path)) {
            // 按 1024 左右缩小读取
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only width and height, so a sample size can be picked before
            // any pixels load.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // The long side divided by 1024, e.g. 4000x3000 asks for 3; a long side under 2048
            // loads at full size.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        if (bitmap == null) {
            // Reached when the path is empty or the file can't be decoded; the return keeps the
            // image and listener unset.
            showDataErrorMustFinish();
            return;
        }

        ((ImageView) findViewById(R.id.wannoo_clip_image)).setImageBitmap(bitmap);
        findViewById(R.id.wannoo_clip_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSure();
            }
        });
    }

    private void btnSure() {
        // Example: 1000x750 gives a 750 square starting at x 125, y 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap clip = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);
        try {
            File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(523, new Intent().putExtra("wannooData", file.getPath()));
            finish();
        } catch (Exception e) {
            ToolsToast.showToast("图片裁剪失败！");
        }
    }
}
