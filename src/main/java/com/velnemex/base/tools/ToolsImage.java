/*
 * Loads images into ImageViews with Glide. Every public overload ends in load, which uses one
 * drawable both as the placeholder while loading and as the image shown on failure.
 */
package com.velnemex.base.tools;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velnemex.base.R;

/**
 * 图片加载（Glide）
 */
public class ToolsImage {

    public static void loader(String url, ImageView imageView) {
        // Starts Glide from the view's own context.
        loader(imageView.getContext(), url, imageView);
    }

    public static void loader(Context context, String url, ImageView imageView) {
        loader(context, url, imageView, R.drawable.wannoo_image_default);
    }

    public static void loader(Context context, String url, ImageView imageView, int placeholder) {
        load(Glide.with(context), url, imageView, placeholder);
    }

    public static void loader(Fragment fragment, String url, ImageView imageView) {
        // Binds the request to the Fragment, so Glide follows that Fragment's lifecycle.
        load(Glide.with(fragment), url, imageView, R.drawable.wannoo_image_default);
    }

    /**
     * 用户头像
     */
    public static void loaderUser(Context context, String url, ImageView imageView) {
        // Uses the launcher icon instead of the default image for user avatars.
        loader(context, url, imageView, R.mipmap.wannoo_ic_launcher);
    }

    private static void load(RequestManager manager, String url, ImageView imageView, int placeholder) {
        manager.load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }
}
