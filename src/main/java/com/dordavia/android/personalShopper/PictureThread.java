/*
 * Background job that decodes the camera's JPEG bytes at half size into an RGB_565 bitmap, saves
 * it under the given picture name on external storage, and passes it to the parent's
 * storeImageTaken for rotation and PictureTaken.JPG. Afterwards it posts one empty message to the
 * handler, and the receiver can read the static failed flag to learn the outcome. start runs the
 * job on a new thread.
 */
package com.dordavia.android.personalShopper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureThread implements Runnable {

    FileOutputStream outStream = null;
    BaseActivity parent = null;
    Handler mHandler = null;
    FileInputStream fstream = null;
    FileOutputStream outStream2 = null;
    byte[] data;
    String pictureName;
    private boolean isRunning = false;
    /**
     * Reset at the start of each run, so it reflects only the latest run.
     */
    public static boolean failed = false;

    public PictureThread(Handler handler, byte[] data, String pictureName, BaseActivity parent) {

        this.data = data;
        this.mHandler = handler;
        this.pictureName = pictureName;
        this.parent = parent;
    }
    static int picCounter = 0;

    public void run() {

        failed = false;
        parent.showAlert("creating bitmap for data" + data + "," + data.length);
        Bitmap bitmapPicture = null;
        try {
            BitmapFactory.Options op = new BitmapFactory.Options();
            // A sample size of 2 halves both sides: a 2048 by 1536 JPEG decodes to 1024 by 768.
            op.inSampleSize = 2;
            bitmapPicture = BitmapFactory.decodeByteArray(data, 0, data.length, op);
            // decodeByteArray returns null for bytes it cannot decode; this copy then throws
            // NullPointerException, which marks the run failed.
            bitmapPicture = bitmapPicture.copy(Bitmap.Config.RGB_565, false);
            parent.showAlert("Successfully created bitmap");
            File pictureFile = new File(String.format(Environment.getExternalStorageDirectory() + "/" + pictureName + ".JPG"));
            if (pictureFile.exists()) {

                pictureFile.delete();
            }
            outStream = new FileOutputStream(String.format(Environment.getExternalStorageDirectory() + "/" + pictureName + ".JPG",
                    System.currentTimeMillis()));
            bitmapPicture.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
            // Must be set before storeImageTaken, which reads the photo from this static field.
            BaseActivity.setOriginalPhoto(bitmapPicture);
            parent.storeImageTaken();
            // Recycled only after storeImageTaken has made its rotated copy from it.
            bitmapPicture.recycle();
            outStream.flush();
            outStream.close();
            parent.showAlert("Finished the try block of the thread successfully");
        } catch (NullPointerException ne) {
            // A NullPointerException or a file error sets failed. Other exceptions still reach the
            // handler as a success.
            failed = true;
            parent.showAlert("NullPointerException " + ne);
        } catch (FileNotFoundException fe) {
            failed = true;
            parent.showAlert("FileNotFoundException " + fe);

        } catch (IOException e) {
            failed = true;
            parent.showAlert("IOException " + e);

        } catch (Exception exe) {
            parent.showAlert("Exception Occured in Run " + exe);
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException ce) {
                    parent.showAlert("IOException " + ce);
                }
            }
        }

        Log.d("CameraApiTest", "onPictureTaken - wrote bytes: " + data.length);

        isRunning = false;

        // Sent after the finally block whether the try succeeded or an exception was caught, so
        // the receiver can hide the busy dialog.
        Message msg = mHandler.obtainMessage();
        mHandler.sendMessage(msg);
    }

    public void start() {
        Thread th = new Thread(this);
        th.start();
        this.isRunning = true;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean isRunning) {
        this.isRunning = isRunning;
    }
}
