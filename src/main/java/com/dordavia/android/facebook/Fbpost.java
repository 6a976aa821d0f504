/*
 * Lets a signed-in user post a product link, with their own text, to their Facebook wall. onCreate
 * reads intent extras to build productLink_Url in one of two modes: a product by part number with
 * an image, or a circular item. It then restores any saved session and wires the login button and
 * the auth and logout listeners, which show or hide the posting controls. Tapping Post starts an
 * FBMessage thread that builds the stream.publish parameters and sends them through the
 * AsyncFacebookRunner. WallPostRequestListener then dismisses the progress dialog and shows the
 * result on the UI thread.
 */
package com.dordavia.android.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dordavia.android.R;
import com.dordavia.android.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

public class Fbpost extends Activity {
    // Your Facebook Application ID must be set before running this example
    public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
    /**
     * Built once in onCreate and read by every post from this screen.
     */
    private String productLink_Url;
    /**
     * Shown by the Post tap and dismissed by WallPostRequestListener.onComplete, so each tap
     * replaces the reference.
     */
    private ProgressDialog myProgressDialog;
    private LoginButton mLoginButton;
    private TextView mText;
    private Button mPostButton;
    private Button mCancelButton;
    private EditText updateText;
    private Facebook mFacebook;
    private AsyncFacebookRunner mAsyncRunner;
    private String imageUrl;
    /**
     * In product mode this default is overwritten by the PARTNUMBER extra, even when that extra is
     * absent.
     */
    private String partNumber ="123456";
    /**
     * Chooses the link format and the FBMessage constructor; it is cleared after the first
     * circular post.
     */
    private boolean eCircStatus = false;
    private TextView messageText;


    /*
       * e-Circular variables
       */

    private String producttitle;
    private String instore;
    private String partnum;
    private String eCircCategoryId,eCircStoreUnitNumber;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a STATUS extra the activity runs in product mode.
        eCircStatus = getIntent().getBooleanExtra("STATUS", false);
        Utility.EcirularLog(eCircStatus + "----------------------------------------");
        Utility.Log("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
        if (APP_ID == null) {
            Util.showAlert(this, "Warning",
                            "Facebook Applicaton ID must be "
                                    + "specified before running this example: see Example.java");
        }

        if (!eCircStatus) {
        	  partNumber = getIntent().getStringExtra("PARTNUMBER");
            // The part number is appended to the product path, so a null extra gives the text
            // "null" in the link.
            productLink_Url="http://www.shop.example/shc/s/p_10153_12605_" + partNumber + "?sid=Android";
            Utility.Log("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!" + productLink_Url);
            imageUrl = getIntent().getStringExtra("IMAGE_URL");
        } else {

            eCircCategoryId = getIntent().getStringExtra("CATEGORYID");
            eCircStoreUnitNumber = getIntent().getStringExtra("STOREUNITNUMBER");
            partnum = getIntent().getStringExtra("partnumber");
            instore = getIntent().getStringExtra("instore");
            producttitle = getIntent().getStringExtra("instore");
            // Any case of "true" selects the weekly-ad page; anything else, including null,
            // selects the product path.
            productLink_Url = ("true".equalsIgnoreCase(instore))
                    ? "http://www.shop.example/shc/s/WeeklyAdDept?storeId=10153&catalogId=12605"
                    : "http://www.shop.example/shc/s/p_10153_12605_";

            if ("true".equalsIgnoreCase(instore)) {

                // Example: store unit "1234" and category "55" append "&storeUnitNumber=1234" and
                // then "&categoryId=55".
                productLink_Url += (eCircStoreUnitNumber != null)?"&storeUnitNumber=" + eCircStoreUnitNumber:"";

                // A category of null or "0" adds nothing, so the link narrows to a category only
                // when a real one is given.
                productLink_Url +=(eCircCategoryId == null || "0".equalsIgnoreCase(eCircCategoryId))?"":("&categoryId=" + eCircCategoryId);


            } else {

                // Example: partnum "987" gives the product path followed by
                // "987?intcmp=SmartCircular".
                productLink_Url += partnum
                                 + "?intcmp=SmartCircular";

            }



        }
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.facebook);

        mLoginButton = (LoginButton) findViewById(R.id.login);
        mText = (TextView) findViewById(R.id.txt);
        mPostButton = (Button) findViewById(R.id.postButton);

        // Create the Facebook Object using the app id.
        mFacebook = new Facebook(APP_ID);
        // Instantiate the asynrunner object for asynchronous api calls.
        mAsyncRunner = new AsyncFacebookRunner(mFacebook);

        // restore session if one exist
        SessionStore.restore(mFacebook, this);
        SessionEvents.addAuthListener(new SampleAuthListener());
        SessionEvents.addLogoutListener(new SampleLogoutListener());

        // The login button asks for offline access and stream publishing, which the wall post
        // needs.
        mLoginButton.init(this, mFacebook, new String [] { "offline_access","publish_stream" });
        updateText = (EditText) findViewById(R.id.txt_update);
        // These controls start hidden without a valid session; SampleAuthListener reveals them
        // after login.
        updateText.setVisibility(mFacebook.isSessionValid() ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        messageText = (TextView) findViewById(R.id.txt_message);
        messageText.setVisibility(mFacebook.isSessionValid() ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        mCancelButton = (Button) findViewById(R.id.btn_cancel);
        mCancelButton.setOnClickListener( new View.OnClickListener() {
                             public void onClick(View v) {
                            	 Fbpost.this.finish();
                             }
             });
        mCancelButton.setVisibility(mFacebook.isSessionValid() ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        mPostButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(
                                          Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard so the progress dialog is not covered.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // An indeterminate dialog with empty title and message that blocks the screen
                // while the request runs.
                myProgressDialog = ProgressDialog.show(v.getContext(), "",
                                   "", true);
                FBMessage thread = null;
                // The Handler is created here on the UI thread, so any message it receives is
                // handled on that thread.
                Handler mHandler = new Fbhandler();
                if(!eCircStatus){
                	 thread = new FBMessage(mHandler,updateText.getText().toString(), productLink_Url,imageUrl,mAsyncRunner);
                thread.start();
                }else{
                	thread = new FBMessage(mHandler,updateText.getText().toString(), productLink_Url,mAsyncRunner,true);
                	// Later taps take the product branch, and since imageUrl stays null in
                	// circular mode they post the plain text link.
                	eCircStatus = false;
                	thread.start();
                }
            }
        });
        mPostButton.setVisibility(mFacebook.isSessionValid() ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the login activity's result to the SDK so a login started by the button can
        // finish.
        mFacebook.authorizeCallback(requestCode, resultCode, data);
    }

    /**
     * Closes the activity when OK is pressed, whatever the message.
     */
    public void showAlert(String alert){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(alert);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Fbpost.this.finish();
            }
        });
        alertDialog.show();
    }
    /**
     * Closes the activity on OK only when success is true, so an error alert leaves the form open
     * for another try.
     */
    public void showAlert(String alert ,final Boolean success){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            			if(success)
            				Fbpost.this.finish();
            }
         });
        alertDialog.setMessage(alert);
        alertDialog.show();
    }

    /**
     * Builds and sends one wall post on its own background thread.
     */
    class FBMessage implements Runnable{
        private Handler mHandler;
        String productLink_Url = null;
        String status=null;
        String imageUrl;
        AsyncFacebookRunner mAsyncFacebookRunner = null;
        boolean fromeCircular=false;
        /**
         * Circular form: leaves imageUrl null, so run() always adds a text link.
         */
        public FBMessage(Handler mHandler, String message, String productLink_Url, AsyncFacebookRunner mAsyncFacebookRunner, Boolean fromeCircular) {
            this.mHandler = mHandler;
            this.productLink_Url = productLink_Url;
            this.status=message;
            this.mAsyncFacebookRunner = mAsyncFacebookRunner;
            this.fromeCircular=fromeCircular;
        }

        /**
         * Product form: fromeCircular stays false, so run() attaches the image when imageUrl is
         * non-empty.
         */
        public FBMessage(Handler mHandler, String message, String productLink_Url,String image_url, AsyncFacebookRunner mAsyncFacebookRunner) {
            this.mHandler = mHandler;
            this.productLink_Url = productLink_Url;
            this.status=message;
            this.mAsyncFacebookRunner = mAsyncFacebookRunner;
            this.imageUrl=image_url;
        }

        @Override
        public void run() {
            Bundle params = new Bundle();

            // Formats as day-month-year hours:minutes:seconds.
            SimpleDateFormat frmt = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            // The timestamp keeps repeated posts from being identical
            String dmsg=frmt.format(new Date());
            // The user's text always comes first, on its own line.
            String message= status + "\n";

            params.putString("method", "stream.publish");
            // Three cases: a circular item gets a text link; a product with an image gets an
            // attachment and no text link; a product without an image gets a text link.
            if(fromeCircular)
            	message += "Check out this product from ExampleMart " + productLink_Url +  "\n";

            else if(imageUrl!=null && !imageUrl.equalsIgnoreCase(""))
            {
            	try{
	            	// Hand-built attachment JSON: the link serves as the name, the href and the
	            	// image's click target, and imageUrl is inserted without escaping.
	            	params.putString("attachment", "{\"name\":\"Check out this product from ExampleMart  "+productLink_Url+" \",\"href\":\""+productLink_Url+"\",\"media\":[{\"type\":\"image\",\"src\":\""+imageUrl+"\",\"href\":\""+productLink_Url+"\"}]}");
            	}
            	catch(Exception e)
            	{
            		// On failure the post still goes out, with neither the attachment nor a text
            		// link.
            		Utility.Log("Error in posting fb image\n url "+imageUrl+"\n exception :"+e.getMessage(),Utility.LogLevel.ERR);
            	}
            }
            else
            	message += "Check out this product from ExampleMart " + productLink_Url + "\n";

            // The timestamp is always the last line of the message.
            message += dmsg;
            params.putString("message", message);
            // Null graph path plus the "method" parameter sends a legacy REST call; the state
            // object is never read.
            mAsyncFacebookRunner.request(null, params,
                                         "POST", new WallPostRequestListener(), new Object());
        }

        /**
         * Each call spawns a new thread, so every tap runs its own request.
         */
        public void start() {
            Thread th = new Thread(this);
            th.start();
        }
    }

    /**
     * Handles the reply to the wall post and reports the outcome on the UI thread.
     */
    public class WallPostRequestListener extends BaseRequestListener {
        public void onComplete(final String response, final Object state) {
        	// Dismissed first, so the dialog closes whatever the reply contains.
        	Fbpost.this.myProgressDialog.dismiss();
            Log.d("Facebook-Example", "Got response: " + response);
            try {
                    // Parsing throws a FacebookError when the response reports one
                    Util.parseJson(response).getString("message");
            } catch (JSONException e) {
                // A JSON error is only logged, and control goes on to the success alert.
                Log.w("Facebook-Example", "JSON Error in response");
            } catch (final FacebookError e) {
                Log.w("Facebook-Example", "Facebook Error: " + e.getMessage());
                Fbpost.this.runOnUiThread(new Runnable() {
		        	@Override
					public void run() {
				       	// false keeps the activity open after the error alert.
				       	showAlert("Error\n" + e.getMessage() ,false);
		        	}
				});
            // Skips the success alert below.
            return;
        }
			Fbpost.this.runOnUiThread(new Runnable() {
				public void run() {
	        		showAlert("Success, Your messages is updated in your Facebook ",true);
				}
       		});
       }
    }

    /**
     * Shows the closing success alert and hides the progress dialog when a message reaches it on
     * the UI thread.
     */
    class Fbhandler extends Handler
    {
         @Override
         public void handleMessage(Message msg)
         {
        	showAlert("Success, Your wall is updated in your Facebook account");
        	myProgressDialog.hide();
         }
    }


    /**
     * When a dialog reports a post_id, fetches that post with WallPostRequestListener; otherwise
     * it only logs.
     */
    public class SampleDialogListener extends BaseDialogListener {
        public void onComplete(Bundle values) {
            final String postId = values.getString("post_id");
            if (postId != null) {
                Log.d("Facebook-Example", "Dialog Success! post_id=" + postId);
                mAsyncRunner.request(postId, new WallPostRequestListener());
            } else {
                Log.d("Facebook-Example", "No wall post made");
            }
        }
    }

    /**
     * Reveals the posting controls after a successful login; a failure only updates the status
     * text.
     */
    public class SampleAuthListener implements SessionEvents.AuthListener {
        public void onAuthSucceed() {
            mText.setText("You have logged in! ");
            mPostButton.setVisibility(View.VISIBLE);
            mCancelButton.setVisibility(View.VISIBLE);
            updateText.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
        }
        public void onAuthFail(String error) {
            mText.setText("Login Failed: " + error);
        }
    }

    /**
     * Hides the same four controls that the auth listener reveals, so the form can't be used after
     * logout.
     */
    public class SampleLogoutListener implements SessionEvents.LogoutListener {
        public void onLogoutBegin() {
            mText.setText("Logging out...");
        }
        public void onLogoutFinish() {
            mText.setText("You have logged out! ");
            mPostButton.setVisibility(View.INVISIBLE);
            mCancelButton.setVisibility(View.INVISIBLE);
            updateText.setVisibility(View.INVISIBLE);
            messageText.setVisibility(View.INVISIBLE);
        }
    }
}
