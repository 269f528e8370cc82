/*
 * Checks the scan entry of the home menu from start to finish. The test opens the popup menu, taps
 * 扫一扫 and builds CaptureActivity from the intent that MainActivity started for a result. It tells
 * every surface callback that the preview surface was created. It then feeds two NV21 frames sized
 * to the back camera's preview: a blank frame must leave the scanner open, and a frame carrying a
 * QR code of PAGE must finish it. The scanner's result goes back to MainActivity, which must open
 * BaseWebViewActivity with the title 扫码页面, loading PAGE followed by a query string.
 */
package com.zallalia.bluecollar.ui.home;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.google.zxing.activity.CaptureActivity;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.webview.BaseWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.clickRow;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页 扫一扫: a preview frame without a code keeps the scanner looking; a frame showing a QR code closes it, and the
 * home screen opens the page the code names.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScanTest {

    /**
     * The text encoded into the QR code; the loaded address must begin with it, followed by a
     * question mark.
     */
    private static final String PAGE = "https://www.example.com/project/p1";
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as back-facing, so that the scanner and Camera.open(0) below find
        // a back camera; tearDown removes it again.
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
    }

    /** A preview frame (NV21: luminance plane, then chroma) showing the text as a QR code, or a blank one. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // NV21 holds width*height luminance bytes and then half as many chroma bytes; a 640 by 480
        // preview, for example, gives 307200 + 153600 = 460800 bytes.
        byte[] yuv = new byte[width * height * 3 / 2];
        // Every byte starts at 255, so the luminance plane is white; a null text leaves the frame
        // like that.
        java.util.Arrays.fill(yuv, (byte) 255);
        if (text != null) {
            // The code is drawn as a height-by-height square in the left part of the frame, so the
            // frame must be at least as wide as it is tall; at 640 by 480 it takes the first 480
            // columns of every row.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height, height);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < height; x++) {
                    // Row y of the luminance plane starts at y*width, because a row is width bytes
                    // long. A set module becomes 0, which is black, and the chroma bytes stay
                    // untouched.
                    yuv[y * width + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return yuv;
    }

    @Test
    public void scannedCodeOpensThePageItNames() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.iv_menu);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        texts(menu);
        clickRow(menu, "扫一扫");
        Intent scan = shadowOf(main).peekNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        SurfaceView preview = capture.findViewById(R.id.sv_preview);
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            // Each callback registered on the fake holder is told that the surface was created,
            // the step a real surface would trigger.
            c.surfaceCreated(preview.getHolder());
        }

        // frames as the back camera hands them over
        Camera camera = Camera.open(0);
        // Frames are built at the preview size the camera reports, so their byte count matches
        // what the scanner receives from the camera.
        Camera.Size size = camera.getParameters().getPreviewSize();
        capture.onPreviewFrame(frame(null, size.width, size.height), camera);
        // The half-second pause and the looper idle give a decode of the blank frame time to post
        // a result before isFinishing is checked.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(capture.isFinishing());
        capture.onPreviewFrame(frame(PAGE, size.width, size.height), camera);
        Backend.waitFor(capture::isFinishing);

        ShadowActivity result = shadowOf(capture);
        // The scanner's result code and intent are delivered to main under the request that
        // started the scanner.
        shadowOf(main).receiveResult(scan, result.getResultCode(), result.getResultIntent());
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class, page).setup().get();
        assertEquals("扫码页面", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        String loaded = shadowOf((WebView) web.findViewById(R.id.wb_content)).getLastLoadedUrl();
        // The page may add a query string to the scanned address, so the test checks the prefix
        // rather than an exact match.
        assertTrue(loaded, loaded.startsWith(PAGE + "?"));
    }
}
