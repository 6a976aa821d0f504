/*
 * Runs the personal shopper flow with a shadow camera that returns a solid-colour JPEG. The test
 * starts from the app's main HomeActivity, takes the photo, checks the shown photo and the
 * e-mailed attachment by the colour at their centre, and then goes through the call-back variant
 * with its phone-number check. Native graphics mode gives bitmaps real pixels, so JPEG encoding
 * and decoding work as they do on a device.
 */
package com.dordavia.android.personalShopper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ImageView;

import com.dordavia.android.R;
import com.android.sears.activity.Shell;
import com.dordavia.android.Waits;
import com.dordavia.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;

/** The menu's personal shopper starts by taking a photo of the wanted item, then e-mails it, with a number to call back or without. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PersonalShopperHomeActivityTest.Lens.class)
public class PersonalShopperHomeActivityTest {

    /** What the camera sees: a red item. */
    static final int ITEM = Color.rgb(200, 30, 30);

    /** The device's camera: a picture taken hands in a JPEG of what it sees, at the camera's picture size. */
    @Implements(Camera.class)
    public static class Lens extends ShadowCamera {

        /**
         * The real Camera lets the shadow read the picture size that the app set in the camera
         * parameters.
         */
        @RealObject
        private Camera camera;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The picture is made at the size the app asked for, so the later width check compares
            // against that size.
            Camera.Size size = camera.getParameters().getPictureSize();
            Bitmap seen = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            seen.eraseColor(ITEM);
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            // The JPEG is encoded at quality 90, so decoded pixels drift slightly from ITEM, and
            // isItem allows for that.
            seen.compress(Bitmap.CompressFormat.JPEG, 90, picture);
            // The base shadow gets null for the JPEG callback so it handles the shutter and raw
            // callbacks only, and this shadow then delivers its own JPEG.
            super.takePicture(shutter, raw, null);
            jpeg.onPictureTaken(picture.toByteArray(), camera);
        }
    }

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    @Test
    public void takenPhotoIsEmailed() throws Exception {
        // The name is fully qualified because this package has its own HomeActivity, which is the
        // one built from the menu intent below.
        com.dordavia.android.activity.HomeActivity start = Waits.launch();
        shadowOf(start).clickMenuItem(R.id.ps);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.home).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TakePictureActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the window, so the views are laid out and the preview has a real
        // width and height for surfaceChanged.
        TakePictureActivity camera = Robolectric.buildActivity(TakePictureActivity.class, next).setup().visible().get();
        // the preview surface comes up as a shown window's does
        SurfaceView preview = camera.findViewById(R.id.preview);
        SurfaceHolder holder = preview.getHolder();
        // The callbacks are copied first, because a callback that adds or removes callbacks while
        // running would otherwise break the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.TRANSLUCENT, preview.getWidth(), preview.getHeight());
        }
        camera.findViewById(R.id.click).performClick();
        Intent[] shown = new Intent[1];
        // A one-element array holds the intent, because the lambda can only capture effectively
        // final variables.
        Waits.until(() -> (shown[0] = shadowOf(camera).getNextStartedActivity()) != null);
        assertEquals(ViewPhotoActivity.class.getName(), shown[0].getComponent().getClassName());

        ViewPhotoActivity view = Robolectric.buildActivity(ViewPhotoActivity.class, shown[0]).setup().visible().get();
        Bitmap photo = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.viewphoto)).getDrawable()).getBitmap();
        assertTrue(isItem(photo));
        view.findViewById(R.id.use2).performClick();
        Intent use = shadowOf(view).getNextStartedActivity();
        PhotoTakenActivity taken = Robolectric.buildActivity(PhotoTakenActivity.class, use).setup().visible().get();
        taken.findViewById(R.id.email).performClick();
        // The e-mail is sent through a chooser started for a result, and the ACTION_SEND intent is
        // wrapped inside it as EXTRA_INTENT.
        Intent mail = shadowOf(taken).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The attachment is read back from the file path of its Uri and decoded, so the check is
        // on what was written to disk.
        Bitmap attached = BitmapFactory.decodeStream(new FileInputStream(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
        assertEquals(photo.getWidth(), attached.getWidth());
        assertTrue(isItem(attached));

        // or by phone: the dial pad takes a number of ten digits or more, which the e-mail then gives
        PhotoTakenActivity byPhone = Robolectric.buildActivity(PhotoTakenActivity.class, use).setup().visible().get();
        byPhone.findViewById(R.id.phone).performClick();
        EditText number = byPhone.findViewById(R.id.txt_phone);
        // "555-0100" has only seven digits, fewer than the ten needed, so the screen shows the
        // error dialog instead of the chooser.
        number.setText("555-0100");
        byPhone.findViewById(R.id.save_phone).performClick();
        assertEquals("Enter a valid phone number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        number.setText("2175550123");
        byPhone.findViewById(R.id.save_phone).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(byPhone).getNextStartedActivityForResult();
        mail = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Please call me at : 2175550123."));
        // Returning RESULT_OK from the chooser is what makes the screen show its thank-you text.
        shadowOf(byPhone).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertTrue(Shell.text(byPhone.getWindow().getDecorView()).startsWith("Thank you!"));
    }

    /** The middle of the photo shows the red item (a JPEG's colours come back a little off). */
    private static boolean isItem(Bitmap photo) {
        // The centre pixel is checked because it lies inside the filled area and away from any
        // edge effects of the JPEG encoding.
        int seen = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        // Each channel must be within 15 of ITEM. For example (205, 28, 33) passes because the
        // differences are 5, 2 and 3, but a red value of 216 fails because its difference is 16.
        return Math.abs(Color.red(seen) - Color.red(ITEM)) < 16 && Math.abs(Color.green(seen) - Color.green(ITEM)) < 16
                && Math.abs(Color.blue(seen) - Color.blue(ITEM)) < 16;
    }
}
