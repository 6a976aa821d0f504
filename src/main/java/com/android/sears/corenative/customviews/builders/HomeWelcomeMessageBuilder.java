/*
 * Builds the logged-in home header view that shows a member's reward balance, an optional notice
 * about an amount about to expire and a surprise cash section, then saves the shown values to the
 * default SharedPreferences. The constructor stores the context, the host fragment and the points
 * model, and sets up truncating formatting. getWelcomeMessage inflates a fresh layout, parses the
 * string inputs and picks an error, positive-balance or no-balance state. It then splits the
 * amount into dollar and cents text, uses formatDate for the expiration date and wires click
 * handlers that cast the fragment's activity to MenuDrawerActivity. Intermediate values live in
 * instance fields, so one builder carries them from call to call.
 */
package com.android.sears.corenative.customviews.builders;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.corenative.modals.tec.member.points.Recommendation;
import com.android.sears.corenative.modals.tec.member.points.Strategyitem;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.StringTokenizer;

public class HomeWelcomeMessageBuilder {

    /**
     * Used for inflation, assets, string resources, preferences and the messaging helper, so it
     * must stay valid for as long as the returned view's click handlers can fire.
     */
    private Context context;
    int availablePoints = 0;
    double availableDollars = 0.00;
    double pointsExpiringDollar = 0.00;
    double expiredDollar = 0.00;
    /**
     * dollar and decimal hold the two halves of the formatted amount and are only reassigned on
     * some paths, so a reused builder can keep values from an earlier call.
     */
    private String mAvailableDollars, decimal, mAvailablePoints, dollar;
    /**
     * Starts with a two-digit pattern; getWelcomeMessage only narrows it to zero fraction digits
     * when the dollar string is present.
     */
    DecimalFormat zeroDecimalDigitsFormat = new DecimalFormat("0.00");
    DecimalFormat twoDecimalDigitsFormat = new DecimalFormat("0.00");
    private View welcomeMessageView;
    private PointsModel pointsModel;
    final HomeFragment fragment;

    public HomeWelcomeMessageBuilder(Context context, HomeFragment fragment, AvailablePointsDataModel availablePoints, PointsModel pointsModel) {
        this.context = context;
        this.fragment = fragment;
        this.pointsModel = pointsModel;
        twoDecimalDigitsFormat.setMaximumFractionDigits(2);
        // Truncates instead of rounding, so 12.349 formats as "12.34" rather than "12.35".
        twoDecimalDigitsFormat.setRoundingMode(RoundingMode.DOWN);
    }

    public View getWelcomeMessage(AvailablePointsDataModel availablePointsData, String totalSurprisePoints, String firstName, String surpriseStrings) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringBuilder dateFormatBuilder = new SpannableStringBuilder();
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new view with no parent and replaces the stored one, so earlier
        // views are no longer tracked here.
        welcomeMessageView = li.inflate(R.layout.free_cash_loggedin_layout, null);
        TextView welcomeMessageText = (TextView) welcomeMessageView.findViewById(R.id.welcome_message);
        TextView headerNameText = (TextView) welcomeMessageView.findViewById(R.id.text_header_name);
        TextView textHeader = (TextView) welcomeMessageView.findViewById(R.id.text_header);
        TextView textPoints = (TextView) welcomeMessageView.findViewById(R.id.text_points);
        TextView getBackLater = (TextView) welcomeMessageView.findViewById(R.id.get_back_later_text);
        RelativeLayout memberRewardsLandingPointScreenRL = (RelativeLayout) welcomeMessageView.findViewById(R.id.member_benefits);
        TextView pointsAvailable = (TextView) welcomeMessageView.findViewById(R.id.points_available);
        TextView pointsAvailableText = (TextView) welcomeMessageView.findViewById(R.id.points_available_text);
        TextView pointsExpiringDate = (TextView) welcomeMessageView.findViewById(R.id.points_expiring_date);
        TextView pointsAvailableDecimal = (TextView) welcomeMessageView.findViewById(R.id.points_avialable_decimal);
        LinearLayout freeCashPointsLinearLayout = (LinearLayout) welcomeMessageView.findViewById(R.id.free_cash_points_layout);
        LinearLayout pointsLinearLayout = (LinearLayout) welcomeMessageView.findViewById(R.id.points_layout);
        TextView freeCashTextHeader = (TextView) welcomeMessageView.findViewById(R.id.freecash_text_header);
        TextView freecashPointsAvailableText = (TextView) welcomeMessageView.findViewById(R.id.freecash_points_available_text);
        TextView freecashNoPoints = (TextView) welcomeMessageView.findViewById(R.id.freecash_no_points_text);
        TextView seeDetails = (TextView) welcomeMessageView.findViewById(R.id.free_cash_see_details);

        mAvailableDollars = availablePointsData.availableDollars;
        mAvailablePoints = availablePointsData.availablePoints;
        getBackLater.setVisibility(View.GONE);
        // The comparison ignores case, and the two fonts are loaded from different asset paths,
        // one at the asset root and one under fonts/.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
            Typeface fontFamily2 = Typeface.createFromAsset(context.getAssets(), "KmartScriptBold.otf");
            welcomeMessageText.setTypeface(fontFamily2);
        } else {
            Typeface fontFamily2 = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
            welcomeMessageText.setTypeface(fontFamily2);
        }
        welcomeMessageText.setText("Hello, ");
        headerNameText.setText(firstName);
        int surprisePointsTotal = 0;
        if (totalSurprisePoints != null && totalSurprisePoints.length() > 0)
            surprisePointsTotal = (int) Float.parseFloat(totalSurprisePoints);
        if (mAvailableDollars != null) {
            try {
                // If the text is not a number, the exception is swallowed and availableDollars
                // keeps the value it already had.
                availableDollars = Double.parseDouble(mAvailableDollars);
            } catch (NumberFormatException e) {
            }
        }
        // The service flag takes priority: when there is no data, the error text is shown and the
        // amount row is hidden, whatever the parsed numbers are.
        if (availablePointsData.hasData == false) {
            textHeader.setText(context.getString(R.string.points_error));
            textPoints.setVisibility(View.VISIBLE);
            textPoints.setText(context.getString(R.string.points_api_failure_error));
            getBackLater.setVisibility(View.VISIBLE);
            getBackLater.setText("Please check back later.");
            pointsLinearLayout.setVisibility(View.GONE);

        } else if (availableDollars > 0 && mAvailableDollars != null) {
            if (mAvailablePoints != null) {
                // Commas are removed before parsing, so "1,250" becomes 1250. Text that still
                // isn't an integer throws here.
                availablePoints = Integer.parseInt(mAvailablePoints.replace(",", ""));
            }
            textHeader.setText(context.getResources().getString(R.string.points_header));
            pointsLinearLayout.setVisibility(View.VISIBLE);
        } else {
            // Reached when the dollar balance is zero or below, or when the dollar text is
            // missing, so this shows the earn-points message.
            if (availablePointsData.hasData == true) {
                textHeader.setText(context.getString(R.string.no_points_header));
                textPoints.setVisibility(View.VISIBLE);
                String noPointsText = context.getString(R.string.earn_points_description);
                Spannable noPointsSpan = new SpannableString(noPointsText);
                StyleSpan stylepoints = new StyleSpan(Typeface.BOLD);
                int offersIndex = noPointsText.indexOf("CASHBACK");
                // A span of 8 characters covers exactly the word being searched for.
                noPointsSpan.setSpan(stylepoints, offersIndex, offersIndex + 8, 0);
                textPoints.setText(noPointsSpan);
                pointsLinearLayout.setVisibility(View.GONE);
            }
        }
        if (mAvailableDollars != null) {
            zeroDecimalDigitsFormat.setMaximumFractionDigits(0);
            zeroDecimalDigitsFormat.setRoundingMode(RoundingMode.DOWN);
            String decimalDigits;
            if (availableDollars > 0 && mAvailableDollars != null) {
                // Amounts above 999.99 drop the cents and hide the decimal view. For example,
                // 1500.75 formats as "1500", and the tokenizer then finds no second token.
                if (availableDollars > 999.99) {
                    decimalDigits = zeroDecimalDigitsFormat.format(availableDollars);
                    pointsAvailableDecimal.setVisibility(View.GONE);
                } else {
                    decimalDigits = twoDecimalDigitsFormat.format(availableDollars);
                    pointsAvailableDecimal.setVisibility(View.VISIBLE);
                }
                // The patterns have no grouping, so no commas appear; stripping them keeps the
                // split on "." from producing extra tokens.
                String numberWithoutComma = decimalDigits.replace(",", "");
                StringTokenizer st = new StringTokenizer(numberWithoutComma, ".");
                dollar = st.nextToken();
                if (st.hasMoreTokens()) {
                    decimal = st.nextToken();
                } else {
                    // Fills in the cents when the zero-digit format left none, so the preferences
                    // still get a two-digit part.
                    decimal = "00";
                }
                pointsAvailable.setText(dollar);
                pointsAvailableDecimal.setText(decimal);
                pointsAvailableText.setText(context.getResources().getString(R.string.points_text_available));
            } else {
                if (availablePointsData.availablePoints != null) {
                    availablePointsData.availablePoints = availablePointsData.availablePoints.replace(",", "");
                    Float availableDollarsWithoutDecimal = Float.parseFloat(availablePointsData.availablePoints);
                    // Falls back to the raw points count divided by 1000 and truncated. For
                    // example, "12,500" becomes 12500, then 12.5, then "12.50", which splits into
                    // dollar "12" and decimal "50".
                    decimalDigits = twoDecimalDigitsFormat.format(availableDollarsWithoutDecimal / 1000);
                    StringTokenizer st = new StringTokenizer(decimalDigits, ".");
                    if (st.hasMoreTokens()) {
                        dollar = st.nextToken();
                    }
                    if (st.hasMoreTokens()) {
                        decimal = st.nextToken();
                    }
                    pointsAvailable.setText(dollar);
                    pointsAvailableDecimal.setText(decimal);
                }
            }
        }
        // The conditions short-circuit, so a null value is never parsed; values of 10 or below,
        // including "0", hide the notice.
        if (availablePointsData.pointsToExpire != null && !availablePointsData.pointsToExpire.equals("0") && Float.parseFloat(availablePointsData.pointsToExpire) > 10) {
            pointsExpiringDollar = Float.parseFloat(availablePointsData.pointsToExpire);
            // For example, "2500" gives 2.5, shown as "Hurry! $2.50 will expire on " followed by
            // the formatted date.
            expiredDollar = pointsExpiringDollar / 1000;
            dateFormatBuilder.append("Hurry! $");
            dateFormatBuilder.append(twoDecimalDigitsFormat.format(expiredDollar));
            dateFormatBuilder.append(" will expire on ");
            dateFormatBuilder.append(formatDate(availablePointsData.pointExpirationDate));
            pointsExpiringDate.setText(dateFormatBuilder);
        } else {
            pointsExpiringDollar = 0.00;
            expiredDollar = 0.00;
            pointsExpiringDate.setVisibility(View.GONE);
        }
        // Hidden by default. A null or empty surprise value leaves this section hidden and skips
        // both branches below.
        freeCashPointsLinearLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(totalSurprisePoints) && !totalSurprisePoints.equals("0")) {
            freeCashPointsLinearLayout.setVisibility(View.VISIBLE);
            freecashNoPoints.setVisibility(View.GONE);
            welcomeMessageView.findViewById(R.id.freecash_no_points_text2).setVisibility(View.GONE);
            freeCashTextHeader.setText(context.getResources().getString(R.string.free_cash_header));
            // The surprise text is appended to a builder, which is also saved to preferences later
            // in this method.
            builder.append(surpriseStrings);
            freecashPointsAvailableText.setVisibility(View.VISIBLE);
            Spannable wordtoSpan = new SpannableString(builder);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            int offersIndex = builder.toString().indexOf("FREECASH");
            // the offer text comes from the service and may not contain the keyword
            if (offersIndex >= 0) {
                wordtoSpan.setSpan(styleSpan, offersIndex, offersIndex + 8, 0);
            }
            freecashPointsAvailableText.setText(wordtoSpan);
            seeDetails.setText(context.getResources().getString(R.string.see_details));
            seeDetails.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                  // The cast requires the fragment's host activity to be a
                                  // MenuDrawerActivity; any other activity throws
                                  // ClassCastException when the link is tapped.
                                  MemberMessagingHelper helper = new MemberMessagingHelper(context, (MenuDrawerActivity) fragment.getActivity(),"false");
                                  helper.memberMessagingModel("PointsPage");
                                  if (pointsModel != null) {
                                      // Each recommendation is checked, and only the first
                                      // strategy item of each one is reported; recommendations
                                      // with a null or empty item list are skipped.
                                      List<Recommendation> recommendations = pointsModel.getRecommendations();
                                      if (recommendations != null) {
                                          for (Recommendation recommendation : recommendations){
                                              List<Strategyitem> strategyitems = recommendation.getStrategyitems();
                                              if (strategyitems != null && strategyitems.size() != 0) {
                                                    // The tracking label joins fixed segments and that
                                                    // item's rule, offer code, template, business code
                                                    // and reasoning with " > ".
                                                    OmnitureUtils.trackMemberMessageClick("MM" + " > " + "L4" + " > " + strategyitems.get(0).getRuleId()
                                                            + " > " + strategyitems.get(0).getOfferCode() + " > " + "home" + " > " + strategyitems.get(0).getTemplateId()
                                                            + " > " + strategyitems.get(0).getBuCode() + " > " + strategyitems.get(0).getReasoning());
                                                    helper.callBackTrackingUrl(strategyitems.get(0).getTrackingURL());
                                              }
                                          }
                                      }
                                  }
                              }
                          }
            );

        } else if(!TextUtils.isEmpty(totalSurprisePoints) && totalSurprisePoints.equals("0")){
            freeCashPointsLinearLayout.setVisibility(View.VISIBLE);
            welcomeMessageView.findViewById(R.id.freecash_no_points_text2).setVisibility(View.VISIBLE);
            freeCashTextHeader.setText(context.getResources().getString(R.string.free_cash_header));
            freecashPointsAvailableText.setVisibility(View.GONE);
            String pointsNoValue = context.getString(R.string.freecash_no_point_text1);
            Spannable noPointText = new SpannableString(pointsNoValue);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            int offersIndex = pointsNoValue.indexOf("FREECASH");
            noPointText.setSpan(styleSpan, offersIndex, offersIndex + 8, 0);
            freecashNoPoints.setText(noPointText);
            seeDetails.setVisibility(View.GONE);
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Saves a snapshot of what this call showed, under fixed keys that other screens can read
        // back; dollar and decimal may still be null if no branch set them.
        editor.putString("points", String.valueOf(availableDollars));
        editor.putString("availableDollars", dollar);
        editor.putString("availablePoints", mAvailablePoints);
        editor.putString("availablePointsDecimal", decimal);
        // Uses the zero-digit formatter, so the saved expiring amount keeps fewer digits than the
        // "$2.50" style shown on screen whenever that formatter was narrowed above.
        editor.putString("pointsToExpire", zeroDecimalDigitsFormat.format(expiredDollar));
        editor.putString("pointsExpiration", dateFormatBuilder.toString());
        editor.putString("surpisePoints", String.valueOf(surprisePointsTotal));
        editor.putString("surpirsePointsCount", builder.toString());
        editor.putBoolean("apiErrorStatus", availablePointsData.hasData);
        // commit writes synchronously and blocks until the preferences are stored.
        editor.commit();



        // Uses the same activity cast as the details link, so it has the same requirement on the
        // host activity.
        memberRewardsLandingPointScreenRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MenuDrawerActivity) fragment.getActivity()).showMemberRewardsLandingFragment();
            }
        });
        return welcomeMessageView;
    }
    /**
     * Turns a compact yyyyMMdd string into MM/dd/yy. New formatters are made on each call, so no
     * SimpleDateFormat instance is shared between calls.
     */
    public String formatDate(String dateToFormat) {
        SimpleDateFormat readFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat writeFormat = new SimpleDateFormat("MM/dd/yy");
        String date = "";
        {
            try {
                // If parsing fails, the stack trace is printed and an empty string is returned, so
                // the expiry notice ends with nothing after "will expire on ".
                date = writeFormat.format(readFormat.parse(dateToFormat));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }
}
