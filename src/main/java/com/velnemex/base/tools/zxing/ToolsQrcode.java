/*
 * Renders text as a QR code bitmap and puts it on an ImageView, requesting 400 by 400 pixels with
 * UTF-8 encoding and no quiet zone. Empty content leaves the view unchanged, and encoding errors
 * are only logged.
 */
package com.velnemex.base.tools.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码
 */
public class ToolsQrcode {
    private static final int SIZE = 400;

    /**
     * 生成无白边的二维码并显示在 ImageView 上（内容为空时不显示）
     */
    public static void imageViewSetQRCodeNoPading(ImageView imageView, String content) {
        if (TextUtils.isEmpty(content)) return;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of 0 removes the white border ZXing would otherwise add, so the code fills
            // the requested size.
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Holds one ARGB int per pixel in row-major order: pixel (x, y) sits at y * width + x,
            // so with a width of 400 the pixel at x 3, y 2 is index 803.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.e("wannoo", "二维码生成失败", e);
        }
    }
}
