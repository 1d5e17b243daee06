/*
 * Sends raw bytes with the params in the query, or a multipart body when files are added, or else
 * a form body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo's POST request: a form body, a multipart body when files are added, or the
 * raw bytes given to upBytes (then the params go into the query).
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private final LinkedHashMap<String, File> files = new LinkedHashMap<>();
    private byte[] bytes;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public PostRequest<T> upBytes(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder build(HttpUrl url) {
        RequestBody body;
        if (bytes != null) {
            url = withQuery(url);
            body = RequestBody.create(MediaType.get("application/octet-stream"), bytes);
        } else if (!files.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                // Every file part here is typed application/octet-stream, while OkGo guesses each
                // part's type from its file name.
                builder.addFormDataPart(entry.getKey().isEmpty() ? "file" : entry.getKey(), entry.getValue().getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), entry.getValue()));
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            body = builder.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
