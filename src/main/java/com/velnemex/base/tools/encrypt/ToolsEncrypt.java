/*
 * Provides hashing and Base64 helpers. Password and login appkey values both come from one private
 * MD5 routine that returns lowercase hex. Image files are read fully and Base64 encoded without
 * line breaks, and Base64 text from the server is decoded as UTF-8. Failures are absorbed and
 * reported by the return value: null for images, and an empty string for decoding and hashing.
 */
package com.velnemex.base.tools.encrypt;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.velnemex.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 加密、编码
 */
public class ToolsEncrypt {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 密码加密：MD5（32 位小写十六进制）
     */
    public static String getPassword(String password) {
        return md5(password);
    }

    /**
     * 登录的 appkey：MD5(appid + 系统名)
     */
    public static String getLoginAppkey(String os) {
        return md5(BaseApplication.APPID + os);
    }

    /**
     * 图片文件转为 Base64（出错时返回 null）
     */
    public static String getImageBase64(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies the file in 8 KB chunks until read returns -1; the whole file is held in
            // memory before encoding.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("wannoo", "图片转码出错", e);
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 解码接口给的 Base64 文字（出错时返回 ""）
     */
    public static String analysisBase64(String text) {
        if (TextUtils.isEmpty(text)) return "";
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as ff;
                // the 16 digest bytes give 32 hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
