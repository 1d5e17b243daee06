package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

/**
 * Stand-in for the TakePhoto library's com.jph.takephoto.app.TakePhoto (the library is not
 * served): take a picture with the system camera or pick one with the document picker; the file
 * path comes back through TakeResultListener.
 */
public interface TakePhoto {

    void onPickFromCapture(Uri outPutUri);

    void onPickFromDocuments();

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
