/*
 * Shows the rotated photo from BaseActivity and asks how the user wants to be contacted. Choosing
 * phone swaps in a dial-pad layout on the same activity, whose save button checks the typed number
 * and then takes the same email step as choosing email. sendEmail opens a chooser for an
 * ACTION_SEND message with PictureTaken.JPG attached, and returning from that chooser switches to
 * a thank-you layout.
 */
package com.dordavia.android.personalShopper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavia.android.R;

public class PhotoTakenActivity extends BaseActivity implements View.OnClickListener {

    public ImageView photoTaken;
    /**
     * Shadows the static photo field of BaseActivity; here it holds the rotated photo.
     */
    private Bitmap photo;
    private static final String TAG = "CameraApiTest";
    private TextView text;
    private Button phone;
    private Button email,  saveNumber;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.use);
        showAlert("Inside Phototaken Activity");
        // Display the recent picture taken
        photoTaken = (ImageView) findViewById(R.id.photo);
        try {
            photo= BaseActivity.getRotatedPhoto();
            photoTaken.setImageBitmap(photo);
           
        } catch(Exception e){
            showAlert("Error n  the stream:"+e);
        }
        // Display text for next activity
        text = (TextView) findViewById(R.id.text);
        text.setText("How do you want us to contact you?");

        phone = (Button) findViewById(R.id.phone);
        phone.setText("Please contact me by phone");
        phone.setOnClickListener(this);
        email = (Button) findViewById(R.id.email);
        email.setText("Please contact me by email");
        email.setOnClickListener(this);
    }

    /**
     * One listener serves three buttons; saveNumber stays null until the phone choice has loaded
     * the dial-pad layout, so before that it never matches a clicked view.
     */
    public void onClick(View v) {
        if (v == phone) {
            setContentView(R.layout.dialpad);
            saveNumber = (Button) findViewById(R.id.save_phone);
            saveNumber.setOnClickListener(this);

        } else if (v == email) {
            sendEmail(null, v);
        } else if (v == saveNumber) {
            EditText eTextphoneNo = (EditText) findViewById(R.id.txt_phone);
            String phoneNo = eTextphoneNo.getText().toString().trim();
            boolean isPhoneValid = validatePhoneNumber(phoneNo);

            if (!isPhoneValid) {
                showAlertMessage("Enter a valid phone number");
            } else {
                sendEmail(phoneNo, v);
            }
        }
    }

    /**
     * Accepts only strings of ten or more ASCII digits, with no upper limit: 0123456789 passes,
     * 012-345-6789 fails on the dash, 123456789 fails on length, and null or empty input is
     * rejected.
     */
    public boolean validatePhoneNumber(String phoneNumber) {
        String ALLOWED_CHAR = "0123456789";
        boolean isValid = false;
        if (phoneNumber == null) {
            isValid = false;
        } else if (phoneNumber.equals("")) {
            isValid = false;
        } else if (phoneNumber.length() >= 10) {
            isValid = true;
            for (int i = 0; i < phoneNumber.length(); i++) {
                char temp = phoneNumber.charAt(i);
                if (ALLOWED_CHAR.indexOf(temp) == -1) {
                    isValid = false;
                    break;
                }

            }

        }
        return isValid;

    }

    /**
     * phoneNo is null on the email path and a checked number on the dial-pad path, where it goes
     * into the body. The keyboard is hidden with the clicked view's window token, and the
     * attachment is the fixed file last written, not the bitmap on screen.
     */
    public void sendEmail(String phoneNo, View v) {

        InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
        //Launch the mail app and attach the image taken
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("image/jpeg");
        String[] email = new String[]{"orders@service.example"};
        i.putExtra(android.content.Intent.EXTRA_EMAIL, email);
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Please find this");
        
        i.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file:" + Environment.getExternalStorageDirectory() + "/PictureTaken.JPG"));
        if(phoneNo!=null){
            i.putExtra(android.content.Intent.EXTRA_TEXT, "Please call me at : "+phoneNo+".\nEnter any text here to help explain to your personal shopper just exactly what you want ");
        } else{
            i.putExtra(android.content.Intent.EXTRA_TEXT, "Enter any text here to help explain to your personal shopper just exactly what you want");
        }

        // Request code 1 is what onActivityResult checks; resultCode is ignored, so even a
        // cancelled chooser leads to the thank-you layout.
        startActivityForResult(Intent.createChooser(i, "Email with an attachment"), 1);


        Log.e(TAG, "onResume");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            setContentView(R.layout.ps_thanku);
        }
    }

    /**
     * Hides the shared busy dialog if it is showing; getLoadDialog is null until showBusyDialog
     * has run.
     */
    class picHandler extends Handler {

        public void handleMessage(Message msg) {
            if (PictureThread.failed) {
            }
            if (BaseActivity.getLoadDialog().isShowing()) {
                BaseActivity.getLoadDialog().hide();
            }

        }
    }
}
