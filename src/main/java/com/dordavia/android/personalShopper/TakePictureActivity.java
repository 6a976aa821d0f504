/*
 * Camera screen: a SurfaceView shows the live preview, the Take button captures a JPEG, and a menu
 * item imports a gallery image instead. The surface callbacks open the camera, configure it for
 * portrait and start the preview, then release it when the surface goes away. A capture shows the
 * busy dialog and hands the bytes to PictureThread, whose message opens ViewPhotoActivity unless
 * the thread failed; a gallery pick writes PictureTaken.JPG itself and opens ViewPhotoActivity
 * directly.
 */
package com.dordavia.android.personalShopper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dordavia.android.R;

import java.io.FileOutputStream;
import java.io.IOException;

public class TakePictureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    private static final String TAG = "CameraApiTest";
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    Camera mCamera;
    /**
     * Lets surfaceChanged stop a running preview before it changes camera parameters.
     */
    boolean mPreviewRunning = false;
    private FileOutputStream outStream;
    private Button click;
    private Button cancel;
    protected Context context = this;
    /**
     * Every capture uses this base name, so each one replaces the previous picture.JPG.
     */
    private String pic = "picture";

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        showAlert("Inside TakePictureActivity");
        // Must stay before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Log.e(TAG, "onCreate");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.first);
        mSurfaceView = (SurfaceView) findViewById(R.id.preview);
        click = (Button) findViewById(R.id.click);
        click.setOnClickListener(this);
        cancel = (Button) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Adds one gallery item whose click opens the image picker with request code 1, the code
     * onActivityResult expects.
     */
    public boolean onCreateOptionsMenu(Menu menu) {


        MenuItem editPreferencesItem = menu.add(0, 0, 0, "Goto gallery");
        editPreferencesItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {
                Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                Intent i = new Intent(Intent.ACTION_PICK, mediaUri);

                startActivityForResult(i, 1);
                return true;
            }
        });



        return true;
    }

    /**
     * Acts only on request code 1 with a returned URI: the picked image is written at quality 50
     * over PictureTaken.JPG and stored as the rotated photo without rotateImage, so it keeps its
     * own size and orientation. A result without data or URI does nothing, and errors are only
     * logged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1 && data != null) {


            Uri mediaUri = data.getData();
            if (mediaUri != null) {
                try {
                    Bitmap bmImg = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mediaUri);
                    outStream = new FileOutputStream(String.format(Environment.getExternalStorageDirectory() + "/PictureTaken.JPG",
                            System.currentTimeMillis()));
                    bmImg.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
                    outStream.close();
                    BaseActivity.setRotatedPhoto(bmImg);
                    Intent nextScreen = new Intent(TakePictureActivity.this, ViewPhotoActivity.class);
                    startActivity(nextScreen);
                } catch (Exception e) {
                    showAlert("Exception in TakePicture Activity: " + e);
                }
            }

        }

    }

    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
    }
    /**
     * The camera stops its preview after takePicture, so restarting it first keeps the view live
     * for the next shot.
     */
    Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.e(TAG, "PICTURE CALLBACK: data.length = " + data.length);
            camera.startPreview();

            String imageName = pic;

            try {
                // A new dialog is built and shown for each capture before the thread starts, so
                // the handler has one to hide; if this fails it is logged and the save still goes
                // ahead.
                showBusyDialog();
                BaseActivity.getLoadDialog().show();
            } catch (Exception exe) {
                showAlert("Error Occured in Showing Busy Dialog " + exe);
            }
            //launch thread to store and retrieve picture
            savePictureTaken(data, imageName);

        }
    };

    /**
     * The Handler is created on the calling thread, so PictureThread's message is handled back on
     * it, not on the worker thread.
     */
    public void savePictureTaken(byte[] data, String pictureName) {
        BaseActivity.setPictureName(pictureName);
        super.showAlert("Inside savePictureTaken for ::" + pictureName);
        Handler mHandler = new picHandler();
        PictureThread thread = new PictureThread(mHandler, data, pictureName, this);
        thread.start();
    }
    /**
     * Shutter and raw callbacks do nothing; only mPictureCallback acts on the result.
     */
    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {

        @Override
        public void onShutter() {
        }
    };
    Camera.PictureCallback rawCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] rawData, Camera rawCamera) {
        }
    };

    protected void onResume() {
        Log.e(TAG, "onResume");
        super.onResume();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        Log.e(TAG, "surfaceCreated");
        // Camera.open returns the first back-facing camera or null when there is none, in which
        // case the other surface callbacks return early.
        mCamera = Camera.open();
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for portrait orientation and a 90-degree picture rotation through raw parameter keys,
     * reattaches the holder and restarts the preview; w and h are not used, so the preview size
     * stays whatever the camera already had.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Log.e(TAG, "surfaceChanged");
        if (mCamera == null) {
            return;
        }
        if (mPreviewRunning) {
            mCamera.stopPreview();
        }

        Camera.Parameters p = mCamera.getParameters();
        showAlert("The default Orientation is :" + p.get("orientation"));
        p.set("orientation", "portrait");
        p.set("rotation", 90);

        showAlert("The  Orientation is set to :" + p.get("orientation"));
        mCamera.setParameters(p);
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCamera.startPreview();
        mPreviewRunning = true;
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e(TAG, "surfaceDestroyed");
        if (mCamera == null) {
            return;
        }
        mCamera.stopPreview();
        mPreviewRunning = false;
        mCamera.release();
    }

    public void onClick(View v) {
        if (v == click) {
            // Captures only while the button reads Take and a camera is open; the JPEG arrives in
            // mPictureCallback.
            if (click.getText().equals("Take") && mCamera != null) {
                mCamera.takePicture(shutterCallback, rawCallback, mPictureCallback);

            }
        } else if (v == cancel) {
            finish();
        }
    }

    /**
     * Back finishes the screen; every key, Back included, is reported as unhandled by returning
     * false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

        }
        return false;
    }

    /**
     * Runs when PictureThread posts its message: opens ViewPhotoActivity on success or logs on
     * failure, then hides the busy dialog.
     */
    class picHandler extends Handler {

        public void handleMessage(Message msg) {
            if (PictureThread.failed) {
                showAlert("The Picture thread failed");
            } else {
                showAlert("Calling The ViewPhotoActivity");
                Intent mainScreen = new Intent(TakePictureActivity.this, ViewPhotoActivity.class);
                startActivity(mainScreen);
            }
            if (BaseActivity.getLoadDialog().isShowing()) {
                BaseActivity.getLoadDialog().hide();
            }

        }
    }
}
