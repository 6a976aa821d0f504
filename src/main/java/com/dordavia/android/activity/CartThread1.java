package com.dordavia.android.activity;

import android.widget.TableRow;

/**
 * Outcome of the deletion of a product option of a cart row, read by CartView's ProdHandler: the
 * result (null once handled), the error message and the row of the option.
 */
class CartThread1 {

	static Boolean indicator = null;
	static String variablevalue = null;
	static TableRow row1 = null;
}
