/*
 * Builds a dialog that stacks a platform DatePicker above a Set button. The picker starts at the
 * year, month and day of the given Calendar. A click on Set makes a GregorianCalendar from the
 * picker's fields, passes it to the listener if there is one, and then closes the dialog.
 */
package com.dordavia.android.widgets.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Dialog for picking a date; the listener gets the date when the user confirms it.
 */
public class DateSlider extends Dialog {

	/** Receives the date picked in a DateSlider. */
	public interface OnDateSetListener {
		void onDateSet(DateSlider view, Calendar selectedDate);
	}

	protected final DatePicker picker;

	public DateSlider(Context context, final OnDateSetListener listener, Calendar initialDate) {
		super(context);
		setTitle("Select a date");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		picker = new DatePicker(context);
		// Calendar.MONTH and DatePicker both count months from 0, so the value passes across
		// unchanged; the time of day in initialDate is ignored.
		picker.updateDate(initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH),
				initialDate.get(Calendar.DAY_OF_MONTH));
		Button set = new Button(context);
		set.setText("Set");
		set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onDateSet(DateSlider.this,
							new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()));
				}
				// The dialog closes on Set even when the listener is null.
				dismiss();
			}
		});
		layout.addView(picker);
		layout.addView(set);
		setContentView(layout);
	}
}
