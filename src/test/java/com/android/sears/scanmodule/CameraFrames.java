package com.android.sears.scanmodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dordavia.android.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Plays the device's camera for the barcode scanner under Robolectric: the preview surface comes up
 * as a shown window's does, and the camera that the scanner opened hands in one preview frame (NV21
 * at the camera's preview size) of a Code 128 barcode printed across the middle of the view.
 */
public final class CameraFrames {

    private CameraFrames() {
    }

    public static void showBarcode(Activity scanner, String code) throws WriterException {
        SurfaceView view = scanner.findViewById(R.id.camera_view);
        SurfaceHolder holder = view.getHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        if (camera == null || !shadowOf(camera).isPreviewing()) {
            throw new IllegalStateException("the scanner shows no camera preview");
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        int top = size.height / 3;
        BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, size.width, size.height / 3);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean bar = y >= top && y - top < bars.getHeight() && bars.get(x, y - top);
                frame[y * size.width + x] = (byte) (bar ? 16 : 235);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }
}
