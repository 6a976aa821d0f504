/*
 * Collects an email and an order id, validates them, and opens OrderDetailsActivity with both as
 * extras. If validation fails, it shows a toast and focuses the first invalid field. isValidForm
 * leaves that field and its message in errorView and errorMessage for onClick to use.
 */
package com.dordavia.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dordavia.android.R;
import com.dordavia.android.common.util.Utility;

public class EnterOrderID extends BaseActivity implements View.OnClickListener{
	
	private TextView mEmail;
	private TextView mOId;
	private Button btnContinue;
	private TextView errorView;
	private String errorMessage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.enter_order_id);
		
		mEmail = (TextView) findViewById(R.id.email);
		mOId = (TextView) findViewById(R.id.oid);
		
		btnContinue = (Button) findViewById(R.id.btn_continue);
		btnContinue.setOnClickListener(this);
	}

	public void onClick(View v) {
		hideInputManger(v);
		if(v == btnContinue){
			if(isValidForm()){
				Intent dIntent = new Intent(EnterOrderID.this, OrderDetailsActivity.class);
				dIntent.putExtra("OrderId", mOId.getText().toString());
				dIntent.putExtra("emailId", mEmail.getText().toString());
				startActivity(dIntent);
			}else{
				if(errorView!=null){
					errorView.requestFocus();
				}
				Toast.makeText(EnterOrderID.this, errorMessage, Toast.LENGTH_SHORT).show();
			}
			
			
		}
		
	}
	
	private boolean isValidForm(){
		boolean isValidEmail = false;
		String email = mEmail.getText().toString();
		String oid = mOId.getText().toString();
		
		errorView = null;
		errorMessage="";
		
		// The checks run in order and stop at the first failure, so a bad email is reported even
		// when the order id is also wrong.
		if (!Utility.isValidEmail(email)) {
			errorView = mEmail;
			errorMessage= "invalid Email";
			isValidEmail = false;
		} else if(oid.equalsIgnoreCase("")){
	 		errorView = mOId;
	 		errorMessage ="please enter order ID";
	 		isValidEmail = false;
	 	} else if(!oid.matches("^[0-9]*$")){
	 		errorView = mOId;
	 		errorMessage ="please enter numeric order ID";
	 		isValidEmail = false;
	 	} else {
			isValidEmail=true;
		}
		
		return isValidEmail;
	}
	
	/**
	 * Clears both fields when the user comes back, for example from the order details, so a new
	 * lookup starts empty.
	 */
	protected void onRestart(){
		super.onRestart();
		mEmail.setText("");
		mEmail.requestFocus();
		mOId.setText("");
	}

}
