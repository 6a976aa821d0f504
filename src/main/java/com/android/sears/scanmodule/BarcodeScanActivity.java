package com.android.sears.scanmodule;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.android.jellyfish.lib.databinding.ActivityBarcodescanBinding;
import com.android.sears.corenative.utils.Logger;
import com.dordavia.android.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * The barcode scanner screen (activity_barcodescan): the camera's preview shows in camera_view and
 * each preview frame is read with zxing. The first code read shows in code_info and goes back to the
 * caller in the "barcode" extra with RESULT_OK; leaving without a code gives RESULT_CANCELED.
 */
public class BarcodeScanActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String EXTRA_BARCODE = "barcode";

    private ActivityBarcodescanBinding binding;
    private Camera camera;
    private boolean hasSurface;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.scan_barcode_title);
        binding = ActivityBarcodescanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.codeInfo.setText(R.string.scan_barcode_hint);
        binding.cameraView.getHolder().addCallback(this);
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview(binding.cameraView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Logger.e(e);
        }
    }

    /**
     * A frame comes in the camera's preview format (NV21), whose first width x height bytes are the
     * luminance that zxing reads; a frame without a code is let go for the next one.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource frame = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(frame)));
            onBarcode(result.getText());
        } catch (NotFoundException e) {
            // no code in this frame
        } finally {
            reader.reset();
        }
    }

    /**
     * Shows the code and returns it to the caller.
     */
    private void onBarcode(String barcode) {
        camera.setPreviewCallback(null);
        binding.codeInfo.setText(barcode);
        Intent result = new Intent();
        result.putExtra(EXTRA_BARCODE, barcode);
        setResult(RESULT_OK, result);
        finish();
    }
}
