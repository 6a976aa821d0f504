/*
 * Confirmation screen at the end of checkout. onCreate shows the order id in the confirmation text
 * view and sends Home clicks to onClick, while onKeyDown and onOptionsItemSelected handle the
 * other ways out.
 */
package com.dordavia.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.dordavia.android.R;

/**
 * Shows the order id from the "orderId" extra. Every way out of this screen sets
 * checkoutResultcode to RESULT_OK before leaving.
 */
public class OrderConfirmationView extends CartActivity implements View.OnClickListener{

	Button homeButton;
	String order = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		order = i.getStringExtra("orderId");
		setContentView(R.layout.order_confirmation);
            TextView confirmationNumberText = (TextView)findViewById(R.id.orderCompleteOrderConfirmationNumber);
            
		homeButton = (Button)findViewById(R.id.HomePage);
		homeButton.setOnClickListener(this);
		homeButton.setClickable(true);
		confirmationNumberText.setText(order);
	}

	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		 imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		if (v == homeButton ){
			checkoutResultcode = RESULT_OK;
			// Home opens HomeActivity and then finishes, so this screen is not left on the back
			// stack.
			Intent i = new Intent(this,HomeActivity.class);	
			startActivity(i);
			finish();
			return;
		}
		
		
	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			checkoutResultcode = RESULT_OK;
			finish();
			// Returning true marks Back as handled, so super.onKeyDown is not called for it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		checkoutResultcode = RESULT_OK;
		// The code is set before the superclass handles the item, whichever item was chosen.
		return super.onOptionsItemSelected(item);
		
		
	}	
	
	
}
