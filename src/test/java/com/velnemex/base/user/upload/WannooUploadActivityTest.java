/*
 * Runs the image upload screen against the test server with a logged-in user and camera permission
 * granted, covering the camera path and a rejected upload. open() starts the screen through
 * WannooUploadHelper from a host activity and returns the host's request, so the result can be
 * decoded the way a host would. The camera test writes a small PNG where the screen asked the
 * camera to save, replies RESULT_OK, and polls until the processing text changes. The failure test
 * passes the path of a text file, then checks the error text and the delayed return to the menu.
 */
package com.velnemex.base.user.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.velnemex.TestSupport;
import com.velnemex.base.R;
import com.velnemex.base.info.InfoUpload;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Base64;

/**
 * Image upload: a camera or album picture is sent base64-encoded to file/upload and handed back
 * with 523; a failed upload shows the error, then the menu again.
 */
@RunWith(RobolectricTestRunner.class)
public class WannooUploadActivityTest {

    // 1x1 PNG
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private WannooUploadActivity upload;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login();
        // With the permission granted, the camera mode starts the capture intent at once, which
        // the first test reads straight off the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Opens the upload screen the way WannooUploadHelper does from a host screen. */
    private ShadowActivity.IntentForResult open(WannooUploadMode mode) {
        Activity host = TestSupport.host();
        WannooUploadHelper.toUpload(host, mode);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The upload screen is built from the exact intent the helper sent, so its mode extras
        // match real use.
        upload = Robolectric.buildActivity(WannooUploadActivity.class, started.intent).setup().get();
        return started;
    }

    private static void write(File file, byte[] bytes) throws Exception {
        // mkdirs is needed because the camera output path may point into a directory that doesn't
        // exist yet.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
    }

    /** The upload encodes on its own thread before it posts: waits until the screen has an answer. */
    private void awaitUpload(String stateWhileWaiting) {
        TextView state = (TextView) upload.findViewById(R.id.wannoo_upload_state_text);
        // The loop ends when the screen finishes, when the state text stops being the waiting
        // text, or after 15 seconds, so a stuck upload can't hang the test.
        long end = System.currentTimeMillis() + 15000;
        do {
            // One HTTP wait may not be enough, because encoding runs on its own thread and the
            // post may not have started yet.
            TestSupport.awaitHttp();
        } while (!upload.isFinishing() && stateWhileWaiting.equals(state.getText().toString())
                && System.currentTimeMillis() < end);
    }

    @Test
    public void cameraPictureIsUploadedAndReturned() throws Exception {
        ShadowActivity.IntentForResult started = open(WannooUploadMode.CAMERA);
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No real camera exists, so the test puts the PNG bytes at the output URI's path.
        write(new File(output.getPath()), PNG);

        // Delivering RESULT_OK makes the screen read that file and start the upload.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        awaitUpload("图片处理中…");

        assertTrue(upload.isFinishing());
        assertEquals(523, shadowOf(upload).getResultCode());
        // Decoding goes through getUploadData with the host's request code and 523, the same path
        // a host screen uses.
        InfoUpload info = WannooUploadHelper.getUploadData(started.requestCode, 523, shadowOf(upload).getResultIntent());
        assertTrue(info.getImage_id().length() > 0);
        // The returned URL ends in /img/<image id>.png, tying the URL to the id the server
        // assigned.
        assertTrue(info.getImage_url().endsWith("/img/" + info.getImage_id() + ".png"));
    }

    @Test
    public void failedUploadShowsErrorThenMenu() throws Exception {
        // 给出的文件不是图片，服务端拒绝
        File notImage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        write(notImage, "不是图片".getBytes("UTF-8"));
        Activity host = TestSupport.host();
        WannooUploadHelper.toUploadByImagePath(host, notImage.getPath());
        upload = Robolectric.buildActivity(WannooUploadActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        View menu = upload.findViewById(R.id.wannoo_upload_layout_menu);
        View loading = upload.findViewById(R.id.wannoo_upload_layout_loading);
        // Given a path, the screen skips the menu and starts loading straight away.
        assertEquals(View.VISIBLE, loading.getVisibility());

        awaitUpload("图片处理中…");
        String state = ((TextView) upload.findViewById(R.id.wannoo_upload_state_text)).getText().toString();
        // The state text joins the screen's failure line and the server's reason with a newline.
        assertEquals("图片上传失败！请重试\n图片格式不正确", state);
        assertFalse(upload.isFinishing());

        // 稍后回到菜单，可以重新拍照或选择
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // Once the main looper has advanced 1.6 seconds, the delayed switch back to the menu has
        // run.
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(upload.isFinishing());
        // A failed upload leaves no result, so the host gets nothing back.
        assertNull(shadowOf(upload).getResultIntent());
    }
}
