package com.dordavia.android.personalShopper;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.dordavia.android.R;

public class ViewPhotoActivity extends BaseActivity implements View.OnClickListener{
	
	public ImageView viewPhoto;
	private Button Retake;
	private Button MoveNScale;
	private Button Use;
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        showAlert("Inside ViewPhotoActivity");
	        // requestWindowFeature must run before setContentView, or Android throws an
	        // AndroidRuntimeException.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFormat(PixelFormat.TRANSLUCENT);
	        setContentView(R.layout.viewphoto);

	        viewPhoto = (ImageView) findViewById(R.id.viewphoto);
	        // A failure to load the photo is only reported. The buttons below are still wired, so
	        // the screen stays usable.
	        try {
		        showAlert("Retrieving the rotated photo from  BaseActivity");
		        viewPhoto.setImageBitmap(getRotatedPhoto());

				
			} //try
			catch (Exception e) {
				showAlert("ViewPhotoActivity:: Error n  the stream:" + e);
			}
	        Retake = (Button) findViewById(R.id.retake);
	        Retake.setOnClickListener(this);

		    MoveNScale = (Button) findViewById(R.id.moveandscale);
		    MoveNScale.setOnClickListener(this);

		    Use = (Button) findViewById(R.id.use2);
		    Use.setOnClickListener(this);
		    
	 }//onCreate

/*
 * onClick()
 * 1. Use -> The user is happy with the photo taken. Go on to PhotoTakenActivity.
 * 2. MoveNScale -> The user wants to move the photo on the screen and scale it .
 * 3 . default : The user wants to retake the shot. Bring up the camera again.
 */

	public void onClick(View v) {
		if (v == Use) {
					Intent intent = new Intent(this, PhotoTakenActivity.class);
					startActivity(intent);
				} else if (v == MoveNScale) {
					Intent intent = new Intent(this, MoveActivity.class);
					showAlert("Starting move activity");
					startActivity(intent);
				} else {// Retake
					Intent intent = new Intent(this,
							TakePictureActivity.class);

					startActivity(intent);
				} //else
	}//onClick()
	
	/**
	 * The photo is reloaded on every resume. A bitmap replaced through
	 * BaseActivity.setRotatedPhoto while this screen was hidden is shown when the user comes back.
	 */
	protected void onResume(){
	
		try {
	        showAlert("Retrieving the rotated photo from  BaseActivity");
			viewPhoto.setImageBitmap(getRotatedPhoto());
			
		} //try
		catch (Exception e) {
				showAlert("ViewPhotoActivity:: Error n  the stream:" + e);
		} //catch
	super.onResume();
	
	}//onResume()

}//ViewPhoto Activity
