/*
 * Stand-in for the liveness-detection SDK's screen (com.oliveapp.liveness.sample.liveness
 * .SampleLivenessActivity). The real one films the face on a device; here there is no camera
 * check, so it always ends without success and a hint under "wannooData".
 */
package com.oliveapp.liveness.sample.liveness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SampleLivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("wannooData", "活体检测失败，当前设备不支持人脸识别"));
        finish();
    }
}
