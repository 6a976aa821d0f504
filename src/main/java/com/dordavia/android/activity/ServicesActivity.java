package com.dordavia.android.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * The store's services (repair, installation, protection plans), shown in the web page screen.
 */
public class ServicesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent web = new Intent(this, AboutWebActivity.class);
		web.putExtra("url", "http://www.store.example/shc/s/Services?storeId=10153&catalogId=12605");
		startActivity(web);
		finish();
	}
}
