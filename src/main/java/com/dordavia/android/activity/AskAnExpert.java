package com.dordavia.android.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Ask an expert: the store's question page for its product experts, shown in the web page screen.
 */
public class AskAnExpert extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent web = new Intent(this, AboutWebActivity.class);
		web.putExtra("url", "http://www.store.example/shc/s/AskAnExpert?storeId=10153&catalogId=12605");
		startActivity(web);
		finish();
	}
}
