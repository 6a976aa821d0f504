package com.dordavia.android.widgets.datepicker;

import android.content.Context;

import java.util.Calendar;

/**
 * Date slider of the profile's birthday row: picks a day, month and year.
 */
public class AlternativeDateSlider extends DateSlider {

	public AlternativeDateSlider(Context context, OnDateSetListener listener, Calendar initialDate) {
		super(context, listener, initialDate);
	}
}
