/*
 * Draws the member id passed in the memberID extra as a CODE_128 barcode image, with the id also
 * shown as text. onResume sizes the image from the display. It then builds an intent only to carry
 * the encode settings into QRCodeEncoder, which renders the bitmap. If encoding fails, an alert is
 * shown instead of the image.
 */
package com.dordavia.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.google.zxing.client.android.encode.QRCodeEncoder;
import com.dordavia.android.R;

public class ShopYourWayBarCode extends BaseActivity {
	private ImageView mImage;
	private TextView mText;
	private QRCodeEncoder qrCodeEncoder;
	private String data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopyourway_barcode);
		mText = (TextView) findViewById(R.id.syw_member);
		mImage = (ImageView) findViewById(R.id.syw_card);
		data = getIntent().getStringExtra("memberID");
		mText.setText("Member : " + data);
	}

	@Override
	protected void onResume() {
		super.onResume();

		WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		// Barcode size is 7/8 of the smaller screen dimension
		int smallerDimension = width < height ? width : height; 
		// Multiplying before dividing keeps integer precision: a 480 by 800 display gives 480 * 7
		// / 8 = 420 pixels.
		smallerDimension = smallerDimension * 7 / 8;

		// This intent is never started; it only carries the action, data and format to the
		// encoder.
		Intent intent = new Intent();
		intent.setAction("com.google.zxing.client.android.ENCODE");
		intent.putExtra("ENCODE_TYPE", "TEXT_TYPE");
		intent.putExtra("ENCODE_DATA",data);
		intent.putExtra("ENCODE_FORMAT", "CODE_128");

		try {
			qrCodeEncoder = new QRCodeEncoder(this, intent, smallerDimension);
			Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
			mImage.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
			showAlert("Could not encode a barcode from the data provided");
			qrCodeEncoder = null;
		}catch(IllegalArgumentException e){
			e.printStackTrace();
			showAlert("Could not encode a barcode from the data provided");
			qrCodeEncoder = null;
		}
	}
}
