/*
 * Shared base for the capture screens. Static fields hold the latest photos, picture name and busy
 * dialog, so every activity and the background picture thread see the same values, and a new
 * capture overwrites them for all. PictureThread sets the original photo and then calls
 * storeImageTaken, which rotates it through rotateImage, writes PictureTaken.JPG and publishes the
 * result as the rotated photo that later screens read. showAlert writes debug messages to a log
 * file rather than to the screen.
 */
package com.dordavia.android.personalShopper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;

import com.dordavia.android.R;
import com.dordavia.android.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public class BaseActivity extends Activity implements DialogInterface.OnClickListener {

    protected static Bitmap photo;
    private static Bitmap originalPhoto;
    private static Bitmap rotatedPhoto;
    private static String pictureName;
    /**
     * showAlert reopens this in append mode and closes it on each call; onStop closes whatever
     * instance it last held.
     */
    private static FileWriter logger;
    private static ProgressDialog loadDialog;

    public static Bitmap getPhoto() {
        return photo;
    }

    public static void setPhoto(Bitmap photo) {
        BaseActivity.photo = photo;
    }

    public static Bitmap getOriginalPhoto() {
        return originalPhoto;
    }

    public static void setOriginalPhoto(Bitmap originalPhoto) {
        BaseActivity.originalPhoto = originalPhoto;
    }

    public static Bitmap getRotatedPhoto() {
        return rotatedPhoto;
    }

    public static void setRotatedPhoto(Bitmap rotatedPhoto) {
        BaseActivity.rotatedPhoto = rotatedPhoto;
    }

    public static String getPictureName() {
        return pictureName;
    }

    public static void setPictureName(String pictureName) {
        BaseActivity.pictureName = pictureName;
    }

    public static ProgressDialog getLoadDialog() {
        return loadDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Replaces the shared dialog with a new non-cancelable one and leaves it hidden; callers show
     * it through getLoadDialog, and a handler hides it when the picture work ends.
     */
    public void showBusyDialog() {
        loadDialog = new ProgressDialog(this);
        loadDialog.setMessage("Processing..");
        loadDialog.setCancelable(false);
        loadDialog.hide();                
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (logger != null)
             logger.close();

        } catch (java.io.IOException e) {

            e.printStackTrace();
        }
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == AlertDialog.BUTTON_POSITIVE) {

            finish();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options, menu);
        return true;
    }

    /**
     * Falls back to the unrotated photo when rotateImage returns null, then replaces
     * PictureTaken.JPG on external storage with a quality-50 JPEG. Every failure is only logged
     * through showAlert, so callers cannot tell whether the file was written.
     */
    public void storeImageTaken() {

        showAlert("BaseScreen::storeImageTaken is called");
        FileOutputStream out = null;
        Bitmap flippedPhoto = null;
        try {

            showAlert("Going to read the Image name " + pictureName);
            showAlert("Before rotate and Frame");
            if (originalPhoto == null) {
                showAlert("Original Photo is null");
            }
            flippedPhoto = rotateImage(originalPhoto);

            if (flippedPhoto == null) {
                showAlert("the inverted image is null");
                flippedPhoto = originalPhoto;
            }
            showAlert("After rotating");
            File pictureFile = new File(Environment.getExternalStorageDirectory() + "/PictureTaken.JPG");
            if (pictureFile.exists()) {

                pictureFile.delete();
            }
            out = new FileOutputStream(String.format(Environment.getExternalStorageDirectory() + "/PictureTaken.JPG",
                    System.currentTimeMillis()));
            flippedPhoto.compress(Bitmap.CompressFormat.JPEG, 50, out);
            showAlert("After Saving the rotated image");
            // Published before flush, so a failing flush still leaves the rotated photo set.
            BaseActivity.setRotatedPhoto(flippedPhoto);

            out.flush();
            showAlert("Reached the point after save");

        } catch (FileNotFoundException e) {
            showAlert("Inside FileNotFoundException " + e);

        } catch (IOException e) {
            showAlert("Inside IOException " + e);

        } catch (Exception e) {
            showAlert("Inside Exception " + e);
        } finally {
            try {
                if (out != null)
                    out.close();

            } catch (IOException ie) {
                showAlert("Inside IOException " + ie);
            }
        }
    }

    /**
     * Scaling comes before rotation, so the 500 by 355 target applies to the unrotated axes and
     * the 90-degree turn gives roughly 355 wide by 500 tall. For a 1024 by 768 input, scaleWidth
     * is 500/1024, about 0.49, and scaleHeight is 355/768, about 0.46; a null argument fails at
     * getWidth.
     */
    public Bitmap rotateImage(Bitmap orgImage) {

        showAlert("Inside Rotate Image");
        int width = orgImage.getWidth();
        int height = orgImage.getHeight();
        int originalWidth = 500;
        int originalHeight = 355;
        // calculate the scale
        float scaleWidth = ((float) originalWidth) / width;
        float scaleHeight = ((float) originalHeight) / height;
        // create a matrix for the rotate / scale manipulation
        Matrix matrix = new Matrix();

        // perform the scaling
        matrix.postScale(scaleWidth, scaleHeight);
        // perform the rotation
        matrix.postRotate(90);

        showAlert("before creating the bitmap for  Rotated Image");
        Bitmap flippedImage = Bitmap.createBitmap(orgImage, 0, 0, orgImage.getWidth(), orgImage.getHeight(), matrix, true);
        showAlert("Successfully  Rotated the  Image");
        return flippedImage;
    }

    public void showAlertMessage(String msg) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setPositiveButton("OK", null);
        alertDialog.setMessage(msg);
        alertDialog.show();
    }

    /**
     * Shows nothing on screen: it passes msg to Utility.Log and appends it as one line to log.txt
     * on the SD card, opening and closing the file on every call. Exceptions, such as unavailable
     * storage, are only printed.
     */
    public void showAlert(String msg) {
        try {
            Utility.Log(msg);
            logger = new FileWriter("/sdcard/log.txt", true);
            logger.write(msg + "\n");
            logger.flush();
            logger.close();



        } catch (Exception ie) {
            ie.printStackTrace();

        }
    }

    

    /**
     * Calls Activity.finish through super, skipping any finish override in a subclass.
     */
    public void endAll() {
        super.finish();
    }
}
