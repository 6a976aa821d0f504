/*
 * Birth-date row built on ProfileTwoItem. Tapping the row opens an AlternativeDateSlider seeded
 * with the stored date. A picked date that is not in the future is stored as month, day and year
 * and shown as "M/D/YYYY". setValue parses text from outside into the same fields and falls back
 * to today's date when parsing fails. getValue returns the shown text unless setInvalid was called
 * and no date has been picked since.
 */
package com.dordavia.android.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dordavia.android.R;
import com.dordavia.android.widgets.datepicker.AlternativeDateSlider;
import com.dordavia.android.widgets.datepicker.DateSlider;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ProfileDobItem extends ProfileTwoItem implements View.OnClickListener, DateSlider.OnDateSetListener {

    /**
     * The month is 1-based, unlike Calendar.MONTH. The year stays 0 until setValue sets it, and
     * onClick then seeds the slider with today.
     */
    private int mMonth;
    private int mDay;
    private int mYear;
    private boolean invalid;

    public ProfileDobItem(Context context, boolean showRemoveBtn) {
        this(context);
        if (showRemoveBtn) {
            showRemoveButton();
        }
    }

    public ProfileDobItem(Context context, int layout) {
        super(context, layout);
    }

    /**
     * Only this constructor, and the boolean one that calls it, sets up focus, the row click
     * handler and the value padding. The (Context, int) constructor skips them.
     */
    public ProfileDobItem(Context context) {
        this(context, R.layout.myprofile_item_dob);
        mValue.setFocusable(true);
        mValue.setFocusableInTouchMode(true);
        this.setOnClickListener(this);
        mValue.setPadding(10, 5, 25, 5);
    }

    /**
     * The text is shown as given before parsing. "3/14/85" gives month 3, day 14 and year 1985,
     * because a two-digit year gets "19" in front. A wrong part count or a non-numeric part stores
     * today's date instead.
     */
    @Override
    public void setValue(String value) {
        mValue.setText(value);
        try {
            String vals[] = value.split("/");
            if (vals.length != 3) {
                Calendar c = new GregorianCalendar();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH) + 1;
                mDay = c.get(Calendar.DAY_OF_MONTH);
                System.err.println("invalid date string " + value);
            } else {
                mDay = Integer.parseInt(vals[1]);
                mMonth = Integer.parseInt(vals[0]);
                String tyear = vals[2];
                if (tyear.length() == 2) {
                    tyear = "19" + tyear;
                }
                mYear = Integer.parseInt(tyear);
            }

        } catch (Exception e) {
            System.err.println("invalid date string " + value);
            e.printStackTrace();
            Calendar c = new GregorianCalendar();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH) + 1;
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
    }

    public String getDate() {
        return (mMonth + "/" + mDay + "/" + mYear);

    }

    public String getValue() {
        return (!invalid ? mValue.getText().toString() : "");
    }

    protected Dialog diag;

    @Override
    public void onClick(View v) {
        if (v == this) {
            // One is subtracted because GregorianCalendar months start at 0.
            Calendar calendar = mYear == 0 ? new GregorianCalendar()
                    : new GregorianCalendar(mYear, mMonth - 1, mDay);
            diag = new AlternativeDateSlider(getContext(), this, calendar);
            diag.show();

        }
    }

    @Override
    public void onDateSet(DateSlider view, Calendar selectedDate) {
        Calendar today = new GregorianCalendar();
        // The comparison uses the full timestamp against now. A future pick shows an alert and
        // leaves the stored date unchanged.
        if (selectedDate.after(today)) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            alertDialog.setMessage("Please select a valid birthday");
            alertDialog.setTitle("Invalid Birthday");
            alertDialog.setPositiveButton("OK", null);
            alertDialog.show();
            return;
        } else {
            mYear = selectedDate.get(Calendar.YEAR);
            mMonth = selectedDate.get(Calendar.MONTH) + 1;
            mDay = selectedDate.get(Calendar.DAY_OF_MONTH);
            // The result of getDate goes back through setValue, which updates the text, and then
            // the invalid flag is cleared.
            setValue(getDate());
            invalid = false;
        }
    }

    public void setInvalid() {
        invalid = true;
    }

}
