/*
 * Drives the countdown display of a deal card, writing directly into the views of an
 * ImageTextCardAdapter.ImageWithRatingsViewHolder on every tick. When an end time string is given
 * and at least 24 hours remain, the ticking digits are hidden and an "ends on" date is shown
 * instead. Otherwise hours, minutes and seconds are shown as two digits each, and they turn red in
 * the last hour. onFinish hides the digits and shows an ended message.
 */
package com.android.sears.corenative.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.dordavia.android.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

public class BluelightCountdownTimer extends CountDownTimer {
    private ImageTextCardAdapter.ImageWithRatingsViewHolder holder;
    /**
     * Pads to at least two digits, so 5 is shown as "05" and 42 as "42".
     */
    final NumberFormat twoDigitFormat = new DecimalFormat("00");

    long secondsInMilli = 1000;
    long minutesInMilli = secondsInMilli * 60;
    long hoursInMilli = minutesInMilli * 60;
    private Context mContext;
    private String mEndTime = null;

    /**
     * Keeps endTime so that each tick can compare it with the current clock. It also allows the
     * "ends on" date view, which the other constructor never reaches.
     */
    public BluelightCountdownTimer(Context context,
                                   ImageTextCardAdapter.ImageWithRatingsViewHolder holder
            , long millisInFuture, long countDownInterval,String endTime) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
        mContext = context;
        mEndTime = endTime;
    }

    /**
     * This form leaves mEndTime null and takes the context from the holder's views.
     */
    public BluelightCountdownTimer(ImageTextCardAdapter.ImageWithRatingsViewHolder holder
            , long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
        mContext = holder.linearLayoutTimer.getContext();
    }

    @Override
    public void onFinish() {
        // The timer row is hidden, but the text of tvBluelightEnds is left as the last tick set
        // it.
        holder.linearLayoutTimer.setVisibility(View.GONE);
        holder.tvTimerTitle.setText("Bluelight Deal Ended");
        holder.tvTimerTitle.setTextColor(mContext.getResources().getColor(R.color.bluelight_timer_txt_color));
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Hours left come from mEndTime against the current clock, or from millisUntilFinished when mEndTime is null.
        // The helper's result must parse as a long in milliseconds, or NumberFormatException is
        // thrown. toHours truncates, so 23h59m gives 23.
        long hoursLeft = mEndTime == null ? TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                : TimeUnit.MILLISECONDS.toHours(Long.parseLong(Util.readTimeDiffOnCurrentTime(mEndTime)));
        // This branch is taken only when mEndTime is set. Without an end time the digit display is
        // used even when more than a day remains, and the hour digit then wraps modulo 24.
        if(hoursLeft >= 24 && mEndTime != null){
            String date = Util.getDateString(mEndTime);
            holder.tvBluelightEnds.setText(mContext.getResources().getString(R.string.str_bluelight_ends_on)+" "+date);
            holder. tvTimerTitle.setTextColor
                    (mContext.getResources().getColor(R.color.bluelight_timer_txt_color));
            holder.tvBluelightEnds.setTextColor
                    (mContext.getResources().getColor(R.color.bluelight_timer_txt_color));
            holder.linearLayoutTimer.setVisibility(View.GONE);
        }else {
            holder.linearLayoutTimer.setVisibility(View.VISIBLE);
            holder.tvBluelightEnds.setText(mContext.getResources().getString(R.string.str_bluelight_ends_in) );
            // The digits always come from millisUntilFinished, not from mEndTime. For example,
            // 3,725,000 ms gives seconds 3725 % 60 = 5 → "05", minutes 62 % 60 = 2 → "02:", and
            // hours 1 % 24 = 1 → "01:".
            holder.tvSecValue.setText(twoDigitFormat.format((millisUntilFinished / 1000) % 60));
            holder.tvMinValue.setText(twoDigitFormat.format((millisUntilFinished / (60 * 1000)) % 60) + ":");
            holder.tvHourValue.setText(twoDigitFormat.format((millisUntilFinished / (60 * 60 * 1000)) % 24) + ":");
            // Only the three digit views turn red. The title and the "ends in" label keep whatever
            // color they had before.
            if( hoursLeft < 1){
                //when less than an hour remains the timer text turns red.
                holder.tvSecValue.setTextColor
                        (mContext.getResources().getColor(R.color.red_color));
                holder.tvMinValue.setTextColor
                        (mContext.getResources().getColor(R.color.red_color));
                holder.tvHourValue.setTextColor
                        (mContext.getResources().getColor(R.color.red_color));
            } else{
                // All five views are reset to the timer color, which also clears red digits if
                // hoursLeft rises to 1 or more again.
                holder.tvTimerTitle.setTextColor
                        (mContext.getResources().getColor(R.color.bluelight_timer_txt_color));
                holder.tvBluelightEnds.setTextColor
                        (mContext.getResources().getColor(R.color.bluelight_timer_txt_color));
                holder.tvSecValue.setTextColor
                        (mContext.getResources().getColor(R.color.bluelight_timer_txt_color));
                holder.tvMinValue.setTextColor
                        (mContext.getResources().getColor(R.color.bluelight_timer_txt_color));
                holder.tvHourValue.setTextColor
                        (mContext.getResources().getColor(R.color.bluelight_timer_txt_color));
            }
        }
    }
}
