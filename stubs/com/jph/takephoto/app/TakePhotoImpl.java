/*
 * Starts the system camera writing to the given Uri, or the image picker. In onActivityResult it
 * turns the outcome into a file path: for a picked content Uri, a copy in the cache folder. When a
 * CompressConfig is set and the file is larger than its size, it re-encodes the file as JPEG in
 * the cache folder. It then reports success with that path, failure, or cancel to the listener.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the TakePhoto library's com.jph.takephoto.app.TakePhotoImpl (the library is not
 * served): starts MediaStore.ACTION_IMAGE_CAPTURE with the given Uri, or ACTION_GET_CONTENT
 * image/*, and in onActivityResult hands the picture's file path (compressed to the configured
 * size when larger) to takeSuccess, or calls takeCancel / takeFail.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int CAPTURE = 1003;
    private static final int DOCUMENTS = 1004;

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        start(intent, CAPTURE);
    }

    @Override
    public void onPickFromDocuments() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        start(intent, DOCUMENTS);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            listener.takeFail(null, "没有找到可用的相机或相册");
        }
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog flag is ignored in this stub, while the library's TakePhotoImpl
        // shows a progress dialog during compression when it is true.
        this.compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable("outPutUri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("outPutUri", outPutUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (CAPTURE != requestCode && DOCUMENTS != requestCode) return;
        if (Activity.RESULT_OK != resultCode) {
            listener.takeCancel();
            return;
        }
        String path = null;
        try {
            path = CAPTURE == requestCode ? outPutUri.getPath() : toFile(data.getData());
        } catch (Exception e) {
            // path stays null
        }
        if (path == null || !new File(path).isFile()) {
            listener.takeFail(null, "没有获取到图片");
            return;
        }
        listener.takeSuccess(TResult.of(TImage.of(compress(path))));
    }

    /** A file path for the picked Uri: file Uris as they are, content Uris copied to the cache. */
    private String toFile(Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = new File(activity.getCacheDir(), "take_" + System.currentTimeMillis() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        out.close();
        return file.getPath();
    }

    /** Re-encodes a file larger than the configured size as JPEG, lowering quality until it fits. */
    private String compress(String path) {
        File file = new File(path);
        if (compressConfig == null || file.length() <= compressConfig.getMaxSize()) return path;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) return path;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 90;
            do {
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
                quality -= 10;
            } while (bytes.size() > compressConfig.getMaxSize() && quality > 10);
            File out = new File(activity.getCacheDir(), "compress_" + file.getName());
            FileOutputStream os = new FileOutputStream(out);
            bytes.writeTo(os);
            os.close();
            return out.getPath();
        } catch (Exception e) {
            return path;
        }
    }
}
