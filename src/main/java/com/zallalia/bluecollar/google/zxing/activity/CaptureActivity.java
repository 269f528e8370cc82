/*
 * Shows the back camera on a SurfaceView, takes one preview frame at a time, decodes it as a QR
 * code on a single background thread and finishes with the decoded text. The camera opens only
 * when the surface exists and the activity is resumed: surfaceCreated sets hasSurface and opens,
 * onResume reopens if hasSurface is set, and onPause or surfaceDestroyed close it. Each failed
 * decode re-arms the one-shot preview callback, so only one frame is in flight. The worker gets
 * just the frame bytes and size; camera calls stay on the UI thread.
 */
package com.zallalia.bluecollar.google.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫：解码相机预览中的二维码，以结果码 161 返回，内容放在 extras 的 "qr_scan_result" 中
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final int RESULT_CODE_QR_SCAN = 161;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv_preview)
    SurfaceView svPreview;
    @BindView(R.id.tv_scan_hint)
    TextView tvScanHint;

    /**
     * Shared by every decode; the single-thread executor runs decodes one at a time, and decode
     * resets it after each.
     */
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Filled in initData and passed to every decode attempt.
     */
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    /**
     * One worker thread, so at most one frame decodes at a time; shut down in onDestroy.
     */
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    /**
     * Non-null only while open; closeCamera sets it back to null, which the frame callbacks check
     * to drop late results.
     */
    private Camera camera;
    /**
     * Tracks whether the preview surface exists, since setPreviewDisplay needs a live holder;
     * onResume reads it to reopen after a pause.
     */
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("扫一扫");
        // Registers for surface callbacks; the camera opens from surfaceCreated, or later from
        // onResume.
        svPreview.getHolder().addCallback(this);
    }

    @Override
    protected void initData() {
        // TRY_HARDER spends more time per frame to find codes more reliably.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Decodes byte-mode content as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the surface may not exist yet; surfaceCreated opens the camera then.
        if (hasSurface) {
            openCamera(svPreview.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // Releases the camera whenever the activity leaves the foreground; it reopens in onResume
        // if the surface survived.
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before openCamera so a later onResume also knows the surface is ready.
        hasSurface = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so onResume does not start a preview on a dead surface.
        hasSurface = false;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // onResume and surfaceCreated can both call this in one cycle; the guard stops a second
        // open.
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        // Takes the first back-facing camera; after the break, info still holds that camera's
        // data, which the orientation math below reads.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        // No back camera: show a hint and leave camera null, so frame callbacks do nothing.
        if (cameraId < 0) {
            tvScanHint.setText(R.string.msg_no_camera);
            return;
        }
        try {
            camera = Camera.open(cameraId);
            // 预览方向随屏幕方向调整（Surface.ROTATION_0..3 对应 0..270 度）
            int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
            // Example: sensor orientation 90 at ROTATION_90 gives degrees 90, so (90 - 90 + 360) %
            // 360 = 0; at ROTATION_0 it gives 90. Adding 360 keeps the value non-negative before
            // the modulo.
            camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is applied only when the device lists it; the null check covers
            // devices that return no list.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Preview must be running first; the one-shot callback asks for exactly one frame.
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            // Catches IOException from setPreviewDisplay and RuntimeException from open or
            // parameter calls; closeCamera releases a half-opened camera.
            closeCamera();
            tvScanHint.setText(R.string.msg_no_camera);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Callback cleared first so no frame is delivered between stopPreview and release.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Null marks the camera closed for openCamera's guard and for pending decode results.
            camera = null;
        }
    }

    /**
     * 每次取一帧在后台解码，未识别出二维码时再取下一帧
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // A frame can still arrive after closeCamera; it is ignored.
        if (camera == null || data == null) {
            return;
        }
        // Size is read on the callback thread so the worker never calls the camera.
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // Decoding runs off the UI thread; the outcome is posted back so camera calls stay on the
        // UI thread.
        decodeExecutor.execute(() -> {
            final String text = decode(data, width, height);
            runOnUiThread(() -> {
                // The camera may have closed during decoding after a pause or surface loss; the
                // result is then dropped and no callback is re-armed.
                if (camera == null) {
                    return;
                }
                if (text != null) {
                    returnResult(text);
                } else {
                    // No code found: ask for one more frame, giving one frame per decode.
                    camera.setOneShotPreviewCallback(this);
                }
            });
        });
    }

    private String decode(byte[] data, int width, int height) {
        // Crop covers the whole frame from offset 0,0 and is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            // ReaderException covers not-found, checksum and format failures; all count as no
            // result.
            return null;
        } finally {
            // Reset in finally so state from a failed attempt does not carry into the next frame.
            reader.reset();
        }
    }

    private void returnResult(String text) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_EXTRA_KEY_QR_SCAN, text);
        // setResult comes before finish so the caller receives the result.
        setResult(RESULT_CODE_QR_SCAN, new Intent().putExtras(bundle));
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Finishes without setResult, so the caller gets the default cancelled result.
        finish();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a running decode; any result still posted finds camera null, as
        // onPause closed it, and is dropped.
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }
}
