/*
 * Stores Serializable objects as files in a ToolsSaveCache folder under the app cache directory,
 * one file per key, named by the key's hash code. get creates the folder and returns a new
 * instance each time. put, getAsObject and remove all map a key to the same file through file().
 * Errors are logged rather than thrown, and the system may clear the cache directory, so a read
 * can come back null at any time.
 */
package com.velnemex.base.tools.save;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地缓存：对象序列化后存为缓存目录下的文件（一个 key 一个文件）
 */
public class ToolsSaveCache {
    private final File dir;

    private ToolsSaveCache(File dir) {
        this.dir = dir;
    }

    public static ToolsSaveCache get(Context context) {
        File dir = new File(context.getCacheDir(), "ToolsSaveCache");
        // The result of mkdirs is ignored; it is false whenever the folder already exists, which
        // is the usual case after the first call.
        dir.mkdirs();
        return new ToolsSaveCache(dir);
    }

    public void put(String key, Serializable value) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file(key)));
            out.writeObject(value);
        } catch (Exception e) {
            Log.e("wannoo", "缓存保存失败：" + key, e);
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 没有缓存或读取失败时返回 null
     */
    public Object getAsObject(String key) {
        File file = file(key);
        // A missing file is a normal miss and returns null without logging.
        if (!file.exists()) return null;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            Log.e("wannoo", "缓存读取失败：" + key, e);
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception e) {
            }
        }
    }

    public boolean remove(String key) {
        // Returns false when no file existed for the key.
        return file(key).delete();
    }

    private File file(String key) {
        // Naming by hashCode keeps arbitrary key text out of file names; for example, key "a" maps
        // to a file named 97.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
