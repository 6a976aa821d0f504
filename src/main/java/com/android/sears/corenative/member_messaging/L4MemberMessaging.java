/*
 * Renders the first strategy item of a member message into the L4 banner views that
 * InitialOfferActivity holds in static fields, choosing which views to show by the item's template
 * ID, and wires the dismiss and details links. showL4MemberMessage fills the views and calls
 * seeDetailsLink, which sets the link text and its click action: an L3 dialog fragment, an
 * L4CitiPoint fragment, or a web view in MenuDrawerActivity. For template 12 with a countdown
 * attribute, setCountDownTimer parses the end time through getDealEndTime and runs a one-second
 * timer that writes HH:MM:SS into the countdown view. A dismiss stores the session token so later
 * calls in that session return early, and seeDetailsLink clears the static show flag.
 */
package com.android.sears.corenative.member_messaging;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.L3MemberMessagingDialogFragment;
import com.android.sears.corenative.fragment.pdp.L4CitiPoint;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The methods that read mStrategyItem use only its first element, so the list must be non-empty
 * before showL4MemberMessage, seeDetailsLink or checkPrintDisclaimer runs.
 */
public class L4MemberMessaging {
    Context context;
    ArrayList<Strategyitem> mStrategyItem;
    /**
     * Holds the title split into words on the template 8 greeting path.
     */
    String[] separated;
    /**
     * Suffix for the impression page name; it becomes "close" when the details link is hidden and
     * is never reset, so a reused instance keeps it.
     */
    String mL4Close = "";

    public L4MemberMessaging(Context context, ArrayList<Strategyitem> mStrategyItem) {
        this.context = context;
        this.mStrategyItem = mStrategyItem;
    }

    /**
     * Leaves context and the list null, so only setCountDownTimer and getDealEndTime, which use
     * just their arguments, work on such an instance.
     */
    public L4MemberMessaging() {
    }

    /**
     * location is used only in the tracking page name and in the bundle handed to the details
     * destination.
     */
    public void showL4MemberMessage(String location) {
        // The dismiss listener stores the session token here; while the current token still
        // matches, ignoring case, the banner is not shown again.
        if (!TextUtils.isEmpty(MemberMessagingHelper.SESSION_ID_ON_L4_DISMISS)) {
            if (MemberMessagingHelper.SESSION_ID_ON_L4_DISMISS.equalsIgnoreCase(IRPSessionUtils.getIRPSessionToken()))
                return;
        }
        // The containers are made visible and slid in only while the static flag is set;
        // seeDetailsLink clears it, so later calls fill the views without sliding them in again.
        if (InitialOfferActivity.showMemberMessage) {
            Logger.d("showMemberessage", "mm"+InitialOfferActivity.showMemberMessage);
            InitialOfferActivity.mLMsgContainer.setVisibility(View.VISIBLE);
            InitialOfferActivity.mL4MsgContainer.setVisibility(View.VISIBLE);
            Util.slide_down(context, InitialOfferActivity.mL4MsgContainer);
        }
        Util.slide_up(context, InitialOfferActivity.mL1MsgContainer);
        final MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper(context);
        final Bundle l3MessagingBundle = new Bundle();

        // An item with a null or empty template ID gets no content, listeners or impression
        // tracking.
        if (mStrategyItem.get(0).getTemplateId() != null && !mStrategyItem.get(0).getTemplateId().isEmpty()) {

            final String templateId = mStrategyItem.get(0).getTemplateId();
            // Every optional view is hidden first, so each template case only turns on what its
            // data supports; details and dismiss start visible.
            InitialOfferActivity.mL4MsgImg.setVisibility(View.GONE);
            InitialOfferActivity.mL4MsgCountDown.setVisibility(View.GONE);
            InitialOfferActivity.mL4MsgOfferEnds.setVisibility(View.GONE);
            InitialOfferActivity.mL4MsgTitle.setVisibility(View.GONE);
            InitialOfferActivity.mL4SurprisePointsLayout.setVisibility(View.GONE);
            InitialOfferActivity.mL4MsgDescription.setVisibility(View.GONE);
            InitialOfferActivity.mL4MsgDetails.setVisibility(View.VISIBLE);
            InitialOfferActivity.mL4MsgDismiss.setVisibility(View.VISIBLE);
            InitialOfferActivity.mL4MsgDismiss.setText("dismiss");

            // With rule R1, offer O1, location home, template 11, code B and reasoning X this
            // gives "MM > L4 > R1 > O1 > home > 11 > B > X", reused by the dismiss and details
            // tracking.
            final String pageName = "MM > L4 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning();

            switch (templateId) {
                // Templates 17 and 13 fill the same views: intro text as title, item title as
                // description, both also copied into the bundle the L3 dialog receives.
                case "17":
                    InitialOfferActivity.mL4MsgCountDown.setVisibility(View.GONE);

                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getIntroductoryText())) {
                        InitialOfferActivity.mL4MsgTitle.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgTitle.setText(mStrategyItem.get(0).getIntroductoryText());
                        l3MessagingBundle.putString("title", mStrategyItem.get(0).getIntroductoryText());
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                        InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgDescription.setText(mStrategyItem.get(0).getTitle());
                        l3MessagingBundle.putString("description", mStrategyItem.get(0).getTitle());
                    }

                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getImageUrl())) {
                        InitialOfferActivity.mL4MsgImg.setVisibility(View.VISIBLE);
                        // A target height of 0 makes Picasso keep the aspect ratio while scaling
                        // the width to 200 pixels.
                        Picasso.get().load(mStrategyItem.get(0).getImageUrl()).resize(200, 0).into(InitialOfferActivity.mL4MsgImg);
                    }
                    seeDetailsLink(memberMessagingHelper, l3MessagingBundle, location, pageName);
                    break;
                case "13": //Image Template
                    InitialOfferActivity.mL4MsgCountDown.setVisibility(View.GONE);

                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getIntroductoryText())) {
                        InitialOfferActivity.mL4MsgTitle.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgTitle.setText(mStrategyItem.get(0).getIntroductoryText());
                        l3MessagingBundle.putString("title", mStrategyItem.get(0).getIntroductoryText());
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                        InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgDescription.setText(mStrategyItem.get(0).getTitle());
                        l3MessagingBundle.putString("description", mStrategyItem.get(0).getTitle());
                    }

                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getImageUrl())) {
                        InitialOfferActivity.mL4MsgImg.setVisibility(View.VISIBLE);
                        Picasso.get().load(mStrategyItem.get(0).getImageUrl()).resize(200, 0).into(InitialOfferActivity.mL4MsgImg);
                    }
                    seeDetailsLink(memberMessagingHelper, l3MessagingBundle, location, pageName);
                    break;
                case "12":

                    // Only a countDown attribute of "y" takes this branch. Otherwise the
                    // offer-ends message or the introductory text is shown for this template.
                    if (mStrategyItem.get(0).getAttributes() != null && mStrategyItem.get(0).getAttributes().getCountDown() != null && mStrategyItem.get(0).getAttributes().getCountDown().equalsIgnoreCase("y")) {
                        if (mStrategyItem.get(0).getAttributes().getCountDown().equalsIgnoreCase("y")) {
                            InitialOfferActivity.mL4MsgCountDown.setVisibility(View.VISIBLE);
                            // A parse failure inside setCountDownTimer hides the countdown view
                            // again.
                            setCountDownTimer(mStrategyItem.get(0).getEndDateTime(), InitialOfferActivity.mL4MsgCountDown);
                        }
                    } else if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getOfferEndsMsg())) {
                        InitialOfferActivity.mL4MsgOfferEnds.setText(mStrategyItem.get(0).getOfferEndsMsg());
                        InitialOfferActivity.mL4MsgCountDown.setVisibility(View.GONE);
                        InitialOfferActivity.mL4MsgOfferEnds.setVisibility(View.VISIBLE);
                    } else if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getIntroductoryText())) {
                        InitialOfferActivity.mL4MsgCountDown.setVisibility(View.GONE);
                        InitialOfferActivity.mL4MsgTitle.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgTitle.setText(mStrategyItem.get(0).getIntroductoryText());
                    }
                    // Unlike templates 17 and 13, this case does not copy title or description
                    // into the bundle.
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                        InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgDescription.setText(mStrategyItem.get(0).getTitle());
                    }
                    seeDetailsLink(memberMessagingHelper, l3MessagingBundle, location, pageName);
                    break;
                // Templates 11 and 10 show only the item title, in the description view.
                case "11": //Text Template
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                        InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgDescription.setText(mStrategyItem.get(0).getTitle());
                    }
                    seeDetailsLink(memberMessagingHelper, l3MessagingBundle, location, pageName);
                    break;
                case "10":
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                        InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgDescription.setText(mStrategyItem.get(0).getTitle());
                    }
                    seeDetailsLink(memberMessagingHelper, l3MessagingBundle, location, pageName);
                    break;
                // The points value is parsed as a double and rounded to the nearest whole number,
                // so "249.5" shows 250; a non-numeric value throws NumberFormatException, which is
                // not caught here.
                case "8": //Surprise Points
                    if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getSurprisePointsWorth())) {
                        InitialOfferActivity.mL4SurprisePointsLayout.setVisibility(View.VISIBLE);
                        Double pointsWorth = Double.parseDouble(mStrategyItem.get(0).getSurprisePointsWorth());
                        String points = String.valueOf(Math.round(pointsWorth));
                        InitialOfferActivity.mL4MsgSuprisePoints.setText(String.valueOf(Math.round(pointsWorth)));
                        l3MessagingBundle.putString("suprisePoints", String.valueOf(Math.round(pointsWorth)));
                    }

                    // The greeting path is taken only for a non-empty greeting ending in a comma;
                    // otherwise the plain title is shown.
                    if (mStrategyItem.get(0).getAttributes() != null && mStrategyItem.get(0).getAttributes().getGreeting() != null && !mStrategyItem.get(0).getAttributes().getGreeting().isEmpty())
                        if (mStrategyItem.get(0).getAttributes().getGreeting().charAt(mStrategyItem.get(0).getAttributes().getGreeting().length() - 1) == ',') {
                            String title = mStrategyItem.get(0).getTitle();
                            separated = title.split(" ");
                            String desc = "";
                            // A title not starting with an all-caps word continues the greeting sentence
                            if (!separated[0].toUpperCase().equals(separated[0])) {
                                // For example the title "Thank You for shopping" becomes "thank
                                // You for shopping " after the loop below, which adds a trailing
                                // space.
                                separated[0] = separated[0].toLowerCase();
                            }
                            for (String s : separated) {
                                desc = desc + s + " ";
                            }
                            // The stored first name goes through Util.truncate with 10 and always
                            // gets "..." appended before it replaces the [[fname]] placeholder.
                            String firstName = Util.truncate(Util.getStringSharedPreference(context, "FIRST_NAME"), 10) + "...";
                            String greeting = mStrategyItem.get(0).getAttributes().getGreeting().replace("[[fname]]", firstName);
                            SpannableStringBuilder str = new SpannableStringBuilder(greeting);
                            // Bolds from the first space up to, not including, the last comma: "Hi
                            // Sam...," bolds indices 2 to 9, " Sam...". The greeting needs a space
                            // before that comma, or the span indices are invalid.
                            str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), greeting.indexOf(" "), greeting.lastIndexOf(","), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            str.append(" ");
                            // The result reads, for example, "Hi Sam..., thank You for shopping ".
                            str.append(desc);
                            InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                            InitialOfferActivity.mL4MsgDescription.setText(str);
                        } else {
                            if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                                InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                                InitialOfferActivity.mL4MsgDescription.setText(mStrategyItem.get(0).getTitle());
                            }
                        }
                    else if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                        InitialOfferActivity.mL4MsgDescription.setVisibility(View.VISIBLE);
                        InitialOfferActivity.mL4MsgDescription.setText(mStrategyItem.get(0).getTitle());
                    }
                    seeDetailsLink(memberMessagingHelper, l3MessagingBundle, location, pageName);
                    break;
                default:
                    // An unknown template hides the whole container and skips seeDetailsLink, so
                    // the show flag stays set.
                    InitialOfferActivity.mLMsgContainer.setVisibility(View.GONE);
                    break;
            }

            // Dismiss fires the tracking URL, slides the container up and records the session
            // token that the check at the top of showL4MemberMessage compares against.
            InitialOfferActivity.mL4MsgDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    memberMessagingHelper.callBackTrackingUrl(mStrategyItem.get(0).getTrackingURL());
                    Util.slide_up(context, InitialOfferActivity.mLMsgContainer);
                    OmnitureUtils.trackBasicClick(" L4 Clicked > " + pageName + ";");
                    MemberMessagingHelper.SESSION_ID_ON_L4_DISMISS = IRPSessionUtils.getIRPSessionToken();
                }
            });

            // Only seeDetailsLink hides the details link, when there is no disclaimer and no
            // usable action URL; the default case leaves it visible.
            if (InitialOfferActivity.mL4MsgDetails.getVisibility() == View.GONE) {
                mL4Close = "close";
            }

            // The suffix is appended without a separator, e.g. "... > X" + "close;".
            OmnitureUtils.trackMemberMessageClick(pageName+mL4Close+";");
        }
    }

    public boolean checkPrintDisclaimer() {
        // Only "yes" in any case counts; null or any other value sends seeDetailsLink down the
        // web-view branch.
        return mStrategyItem.get(0).getPrintDisclaimer() != null && mStrategyItem.get(0).getPrintDisclaimer().equalsIgnoreCase("yes");
    }

    /**
     * Must run after the template case has filled the bundle, since the click listener hands that
     * same bundle to the fragment it opens.
     */
    public void seeDetailsLink(final MemberMessagingHelper memberMessagingHelper, final Bundle l3MessagingBundle, final String location, final String pageName) {

        if (checkPrintDisclaimer()) {
            // With child items the link always reads "see details"; the list is added to the
            // bundle only when it is clicked.
            if (!mStrategyItem.get(0).getChilditems().isEmpty()) {
                InitialOfferActivity.mL4MsgDetails.setText("see details");
            } else if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getActionUrl2())) {


                // The same layout and template test is repeated in the click handler, so the link
                // copy chosen here matches the fragment opened there.
                if (mStrategyItem != null && mStrategyItem.get(0).getAttributes() != null && mStrategyItem.get(0).getAttributes().getL3layout() != null && mStrategyItem.get(0).getAttributes().getL3layout().equals("rcrro_gift") && mStrategyItem.get(0).getTemplateId().equals("17")) {
                    InitialOfferActivity.mL4MsgDetails.setText(mStrategyItem.get(0).getAttributes().getL4linkcopy());

                } else {
                    InitialOfferActivity.mL4MsgDetails.setText(mStrategyItem.get(0).getCallToAction2());
                }

            } else {
                // With neither child items nor an action URL, the list is put into the bundle now
                // and again on click.
                InitialOfferActivity.mL4MsgDetails.setText("see details");
                l3MessagingBundle.putParcelableArrayList("strategyItems", mStrategyItem);
            }
            InitialOfferActivity.mL4MsgDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A null link copy is concatenated as the text "null" in the tracked name.
                    String l4LinkCopy = mStrategyItem.get(0).getAttributes() != null ? mStrategyItem.get(0).getAttributes().getL4linkcopy() : null;
                    String omniturePageName = pageName + ">" + l4LinkCopy;
                    OmnitureUtils.trackBasicClick(pageName + " > " + l4LinkCopy);
                    Log.d("L4MemberMessaging", "Omniture of GiveTodayClick: " + omniturePageName);


                    // The special layout with template 17 opens L4CitiPoint with the list under
                    // "mStrategyItem" and an isLaunchFromL4 flag; everything else opens the L3
                    // dialog with the list under "strategyItems".
                    if (mStrategyItem != null && mStrategyItem.get(0).getAttributes() != null && mStrategyItem.get(0).getAttributes().getL3layout() != null && mStrategyItem.get(0).getAttributes().getL3layout().equals("rcrro_gift") && mStrategyItem.get(0).getTemplateId().equals("17")) {

                        L4CitiPoint mL4CitiPoint = new L4CitiPoint();
                        l3MessagingBundle.putParcelableArrayList("mStrategyItem", mStrategyItem);
                        l3MessagingBundle.putString("location", location);
                        l3MessagingBundle.putBoolean("isLaunchFromL4", true);
                        mL4CitiPoint.setArguments(l3MessagingBundle);
                        // The cast requires the context to be a MenuDrawerActivity, or the click
                        // throws ClassCastException.
                        FragmentTransaction transaction = ((MenuDrawerActivity) context).getSupportFragmentManager().beginTransaction();
                        transaction.add(mL4CitiPoint, FragmentsTags.L4_MemberMessaging_FRAGMENT);
                        // commitAllowingStateLoss lets the fragment be added even after the
                        // activity has saved its state, at the cost of that transaction being lost
                        // on restore.
                        transaction.commitAllowingStateLoss();
                        BaseActivity.isOpenL3=true;
                    } else {
                        L3MemberMessagingDialogFragment l3MessagingDialogFragment = new L3MemberMessagingDialogFragment();
                        l3MessagingBundle.putParcelableArrayList("strategyItems", mStrategyItem);
                        l3MessagingBundle.putString("from", FragmentsTags.L4_MemberMessaging_FRAGMENT);
                        l3MessagingBundle.putString("location", location);
                        l3MessagingDialogFragment.setArguments(l3MessagingBundle);
                        // The tracking URL is fired only on this branch, not when L4CitiPoint
                        // opens.
                        memberMessagingHelper.callBackTrackingUrl(mStrategyItem.get(0).getTrackingURL());
                        FragmentTransaction transaction = ((MenuDrawerActivity) context).getSupportFragmentManager().beginTransaction();
                        transaction.add(l3MessagingDialogFragment, FragmentsTags.L4_MemberMessaging_FRAGMENT);
                        transaction.commitAllowingStateLoss();
                    }

                }
            });
        } else {
            // Without a disclaimer the link shows the second call-to-action text only when the
            // action URL passes the check; otherwise it is hidden, though the listener is still
            // set.
            if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getActionUrl2())) {
                InitialOfferActivity.mL4MsgDetails.setText(mStrategyItem.get(0).getCallToAction2());
            } else {
                InitialOfferActivity.mL4MsgDetails.setVisibility(View.GONE);
            }

            InitialOfferActivity.mL4MsgDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MenuDrawerActivity) context).loadWebView(mStrategyItem.get(0).getActionUrl2());
                    memberMessagingHelper.callBackTrackingUrl(mStrategyItem.get(0).getTrackingURL());
                }
            });
        }
        // Cleared so the next showL4MemberMessage call does not make the containers visible and
        // slide them in again.
        InitialOfferActivity.showMemberMessage = false;
        // Recorded at setup time whenever the link ended up visible, not on an actual click.
        if(InitialOfferActivity.mL4MsgDetails.getVisibility() == View.VISIBLE) {
            OmnitureUtils.trackBasicClick("L4 Clicked > " + pageName + ";");
        }
    }

    /**
     * getTime() gives an instant independent of the calendar's zone, so the difference is plain
     * milliseconds to the parsed end time.
     */
    public void setCountDownTimer(String endDate, TextView mMsgCountDown) {
        try {
            Date dealEndTime = getDealEndTime(endDate);
            Date currentDate = Calendar.getInstance(TimeZone.getTimeZone("CST6CDT")).getTime();

            long different = dealEndTime.getTime() - currentDate.getTime();

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            long elapsedDays = different / daysInMilli;
            long elapsedHours = different / hoursInMilli % 24;
            long elapsedMinutes = different / minutesInMilli % 60;

            // Adds 10 seconds of padding: an end one hour away gives 3,610,000 ms, so the first
            // tick reads about 01:00:10. An end more than 10 s past gives a non-positive duration,
            // which CountDownTimer finishes at once, hiding the view.
            long differenceTime = (different + 10 * 1000);
            // The 1000 ms interval makes the timer tick once per second.
            startCountDownTimer(differenceTime, 1000, mMsgCountDown);
        } catch (ParseException e) {
            e.printStackTrace();
            mMsgCountDown.setVisibility(View.GONE);
        }
    }

    private void startCountDownTimer(long time, long millisInFuture, final TextView mMsgCountDown) {
        // A timer started earlier on this view is stopped, so only the newest one writes to it.
        if (mMsgCountDown.getTag() instanceof CountDownTimer) {
            ((CountDownTimer) mMsgCountDown.getTag()).cancel();
        }
        CountDownTimer countDownTimer = new CountDownTimer(time, millisInFuture) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Hours are not wrapped at 24, so two days remaining shows as "48:00:00"; minutes
                // and seconds are the remainders after whole hours and minutes.
                mMsgCountDown.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            public void onFinish() {
                // On finish the countdown view is hidden. If parsing fails, setCountDownTimer hides
                // the view instead.
                mMsgCountDown.setVisibility(View.GONE);
            }
        }.start();
        // Stored on the view's tag so the next call on the same view can cancel this timer first.
        mMsgCountDown.setTag(countDownTimer);
    }

    public Date getDealEndTime(String dealEndTime) throws ParseException {
        // The deal end time is a String in the format yyyyMMddHHmmss.
        final String DEAL_END_TIME_FORMAT = "yyyyMMddHHmmss";
        // Expects 14 digits, year through seconds.
        SimpleDateFormat format = new SimpleDateFormat(DEAL_END_TIME_FORMAT);
        // The string is read as US Central time with daylight saving, matching the zone used for
        // the current time.
        format.setTimeZone(TimeZone.getTimeZone("CST6CDT"));
        return format.parse(dealEndTime);
    }


}
