package com.jph.takephoto.model;

import android.app.Activity;

/**
 * Stand-in for the TakePhoto library's com.jph.takephoto.model.TContextWrap (the library is not
 * served): the activity a TakePhoto call runs in.
 */
public class TContextWrap {

    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
