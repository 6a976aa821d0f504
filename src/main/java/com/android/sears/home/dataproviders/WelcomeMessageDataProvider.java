/*
 * Builds the single home-screen row that greets the user and summarizes their reward balances,
 * from the `ResponseStatus<UserData>` handed to the constructor (read back as `mDataSet`). When
 * the status is success, a logged-in member gets a name greeting, available dollars split into
 * whole and cent views, an expiring-amount notice, a surprise-points offer and a shop button.
 * Anyone else gets login and register links. Every tap is forwarded as a tag or URL to the click
 * interface. Each member bind also writes the derived figures to default shared preferences.
 * Points and dollars are converted at 1000 points per dollar throughout.
 */
package com.android.sears.home.dataproviders;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.home.SurprisePointsDataModel;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.home.HomeInterface;
import com.android.sears.home.models.UserData;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * The row reports a count of 1 only on success. The adapter therefore binds it at most once per
 * data set, with `mDataSet` supplying both the status and the user data.
 */
public class WelcomeMessageDataProvider extends RowDataProvider<WelcomeMessageDataProvider.ViewHolder, ResponseStatus<UserData>> {

    /**
     * Receives every tap from this row: string tags for login, register, surprise points and
     * member rewards, and a full search URL for the shop button.
     */
    HomeInterface.welcomeMsgClickInterface welcomeMsgClickInterface;
    /**
     * Uses default-locale symbols. `bindViewHolder` mutates this shared instance to zero fraction
     * digits rounded down, and those settings persist. So it prints two decimals only until the
     * first bind that takes the available-dollars branch.
     */
    DecimalFormat zeroDecimalDigitsFormat =new DecimalFormat("0.00");
    /**
     * Pins US symbols so the decimal separator is always a dot. The `StringTokenizer` splits on
     * `"."` rely on that to separate whole dollars from cents.
     */
    DecimalFormat twoDecimalDigitsFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    public WelcomeMessageDataProvider(ResponseStatus<UserData> dataSet, HomeInterface.welcomeMsgClickInterface wm_ClickInterface) {
        super(dataSet);
        this.welcomeMsgClickInterface =wm_ClickInterface;
    }

    @Override
    public int getLayout() {
        return R.layout.free_cash_loggedin_layout;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = getInflatedView(parent);
        return new ViewHolder(view);
    }

    /**
     * Member path order: pick the font and greeting, read both point models, choose the points
     * header state, configure the shop button, fill the balance views, then the expiry notice and
     * surprise offer. Last it persists the results, which is why several locals start empty and
     * are stored even when no branch filled them.
     */
    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {
        // Repeats the success check from `getItemCount`, so a non-success status leaves the views
        // untouched.
        if (mDataSet.status == Status.SUCCESS) {
            if (IRPSessionUtils.isMemberLoggedIn() ) {
                if (mDataSet.data == null)
                    return;



                holder.loggedInLayout.setVisibility(View.VISIBLE);
                holder.guestLayout.setVisibility(View.GONE);
                String pointsDecimal = "";
                String pointsWhole = "";
               // Keeps the raw available-points text as received, commas included. The later
               // `replace` calls assign new strings to the model field, so this local and the
               // stored "availablePoints" preference still hold the original text.
               String availablePoints=null;
                SpannableStringBuilder freeCashPointsSpan = new SpannableStringBuilder();
                SpannableStringBuilder pointsExpireDateSpan = new SpannableStringBuilder();
                holder.errorText.setVisibility(View.GONE);
                // One configured store name selects a script font from the asset root. Every other
                // store uses the semibold font under the fonts folder. The typeface is loaded from
                // assets on every bind.
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")){
                    Typeface customFont = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "KmartScriptBold.otf");
                    holder.welcomeMessage.setTypeface(customFont);
                }
                else{
                    Typeface customFont = Typeface.createFromAsset(holder.itemView.getContext().getAssets(),  "fonts/OpenSans-Semibold.ttf");
                    holder.welcomeMessage.setTypeface(customFont);
                }
                holder.welcomeMessage.setText("Hello, ");
                if (!TextUtils.isEmpty(mDataSet.data.firstName))
                    holder.welcomeFirstName.setText(mDataSet.data.firstName);

    /*For Surprise and Available points*/
                SurprisePointsDataModel surprisePointsDataModel = mDataSet.data.surprisePointsDataModel;
                AvailablePointsDataModel availablePointsDataModel = mDataSet.data.availablePointsDataModel;
                // Surprise worth is parsed as a float and truncated toward zero by the cast, so
                // "5.9" becomes 5. It stays 0 when the text is null or empty.
                int freeCashPoints=0;
                double availableDollars=0;
                if(surprisePointsDataModel.surprisePointsWorth !=null && surprisePointsDataModel.surprisePointsWorth.length()>0)
                    freeCashPoints= (int) Float.parseFloat(surprisePointsDataModel.surprisePointsWorth);
                // Unparseable dollar text falls back to 0. That sends the row to the no-points
                // header below rather than failing the bind.
                if(availablePointsDataModel !=null && availablePointsDataModel.availableDollars !=null){
                    try {
                        availableDollars = Double.parseDouble(availablePointsDataModel.availableDollars);
                    } catch (NumberFormatException e) {
                        availableDollars = 0;
                    }
                }


                    if(availablePointsDataModel !=null)
                        availablePoints = availablePointsDataModel.availablePoints;

                // Three header states: no points model means the service failed and an error
                // message shows with the balance hidden. A positive dollar amount shows the
                // balance layout. Otherwise the earn-points description shows. The second branch's
                // null checks are already implied by failing the first branch.
                if(availablePointsDataModel ==null){
                    holder.pointsHeader.setText(holder.itemView.getContext().getString(R.string.points_error));
                    holder.pointsDescription.setVisibility(View.VISIBLE);
                    holder.pointsDescription.setText(holder.itemView.getContext().getString(R.string.points_api_failure_error));
                    holder.errorText.setVisibility(View.VISIBLE);
                    holder.errorText.setText("Please check back later.");
                    holder.pointsLayout.setVisibility(View.GONE);
                }else if(availableDollars > 0 &&  availablePointsDataModel !=null && availablePointsDataModel.availableDollars !=null) {
                    holder.pointsHeader.setText(holder.itemView.getContext().getResources().getString(R.string.points_header));
                    holder.pointsLayout.setVisibility(View.VISIBLE);
                }
                else if(availablePointsDataModel !=null){
                    holder.pointsHeader.setText(holder.itemView.getContext().getString(R.string.no_points_header));
                    holder.pointsDescription.setVisibility(View.VISIBLE);
                    String text = holder.itemView.getContext().getString(R.string.earn_points_description);
                    Spannable spannable = new SpannableString(text);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    // Bolds the keyword inside the localized description. The end index adds the
                    // keyword's eight characters to where it was found.
                    int spanStart = text.indexOf("CASHBACK");;
                    int spanEnd = spanStart+8;
                    spannable.setSpan(boldSpan, spanStart, spanEnd, 0);
                    holder.pointsDescription.setText(spannable);
                    holder.pointsLayout.setVisibility(View.GONE);
                }

                // The shop button is looked up on each bind rather than kept in the holder. It
                // shows only when the eligible amount is at least one cent, i.e. 10 points.
                Button shopNow = (Button) holder.loggedInLayout.findViewById(R.id.redeem_button);
                if(availablePointsDataModel !=null){
                    float eligibleDollar = 0;
                    // Prefers the dollars field whenever its text is non-empty, even if it parsed
                    // to 0. Only when it is empty are points converted: "12,340" loses its comma
                    // and becomes 12.34 dollars.
                    if(!TextUtils.isEmpty(availablePointsDataModel.availableDollars)){
                        eligibleDollar = (float) availableDollars;
                    }else if(!TextUtils.isEmpty(availablePointsDataModel.availablePoints)){
                        availablePointsDataModel.availablePoints = availablePointsDataModel.availablePoints.replace(",","");
                        eligibleDollar = Float.parseFloat(availablePointsDataModel.availablePoints) / 1000;
                    }

                    if(eligibleDollar >= 0.01) {
                        // Re-enabled on every bind because the click handler disables it. A rebind
                        // after a tap makes the button usable again.
                        shopNow.setClickable(true);
                        // Captured as a final copy so the anonymous listener sees the amount
                        // computed for this bind.
                        final float finalDollars = eligibleDollar;
                        shopNow.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Sets the shared flag before handing off the URL, so whatever
                                // handles the click can tell it came from this button.
                                AndroidConstants.isShopEligibleItemClick = true;
                                shopNow.setClickable(false);
                                String basePrdUrl = holder.itemView.getContext().getResources().getString(R.string.PROD_URL);
                                // The search's price ceiling is 25 below 25 dollars. Otherwise it
                                // is the amount times 1.25, truncated to an int: 40 dollars gives
                                // a 0-50 range, 25.5 gives 0-31.
                                if(finalDollars < 25)
                                    welcomeMsgClickInterface.elligbleItemShopOnClick(basePrdUrl + "tag?q=Free%20Shipping&offer=Free%20Shipping&storeOrigin=Kmart&storeOrigin=Sears&filterList=offer%7CstoreOrigin%7CPrice&sortOption=PRICE_HIGH_TO_LOW&freeShip=true&Price=0-25&searchBy=tag");
                                else {
                                    welcomeMsgClickInterface.elligbleItemShopOnClick(basePrdUrl + "tag?q=Free%20Shipping&offer=Free%20Shipping&storeOrigin=Kmart&storeOrigin=Sears&filterList=offer%7CstoreOrigin%7CPrice&sortOption=PRICE_HIGH_TO_LOW&freeShip=true&Price=0-"+ (int) ( finalDollars * 1.25) +"&searchBy=tag");
                                }
                                OmnitureUtils.trackConnectingPoint(OmnitureConstants.OMN_CONNECT_POINT_HOME,"New Home Page-Native");

                            }
                        });
                        shopNow.setVisibility(View.VISIBLE);
                    }else
                        shopNow.setVisibility(View.GONE);
                }else
                    shopNow.setVisibility(View.GONE);

                // The formatter settings are applied only here, only when a dollar field exists,
                // which is what later changes its output at the preferences step.
                if (availablePointsDataModel != null && availablePointsDataModel.availableDollars != null) {
                    zeroDecimalDigitsFormat.setMaximumFractionDigits(0);
                    zeroDecimalDigitsFormat.setRoundingMode(RoundingMode.DOWN);
                    if (availableDollars > 0 && availablePointsDataModel != null && availablePointsDataModel.availableDollars != null) {
                        String avilablePointsVal = null;
                        // Above 999.99 the cents are dropped. 1234.56 formats as "1234", the
                        // tokenizer finds no second token, the suffix stays "00", and the cents
                        // view is hidden. Smaller amounts keep two digits: 12.5 becomes "12" and
                        // "50".
                        if(availableDollars > 999.99){
                            avilablePointsVal = zeroDecimalDigitsFormat.format(availableDollars);
                            holder.pointsAvailableDecimal.setVisibility(View.GONE);
                        }else{
                            avilablePointsVal = twoDecimalDigitsFormat.format(availableDollars);
                            holder.pointsAvailableDecimal.setVisibility(View.VISIBLE);
                        }
                        avilablePointsVal = avilablePointsVal.replace(",","");
                        StringTokenizer tok = new StringTokenizer(avilablePointsVal,".");
                        // Despite the names, `pointsDecimal` holds the whole-dollar part and
                        // `pointsWhole` holds the cents. They are stored under "availableDollars"
                        // and "availablePointsDecimal".
                        pointsDecimal = tok.nextToken();
                        String pointsSuffix ="00";
                        if (tok.hasMoreTokens()){
                            pointsSuffix = tok.nextToken();
                        }
                        pointsWhole = pointsSuffix;
                        holder.pointsAvailable.setText(pointsDecimal);
                        holder.pointsAvailableDecimal.setText(pointsSuffix);
                        holder.pointsAvailableText.setText(holder.itemView.getContext().getResources().getString(R.string.points_text_available));
                    } else if(availablePointsDataModel.availablePoints !=null){
                        availablePointsDataModel.availablePoints = availablePointsDataModel.availablePoints.replace(",","");
                        Float pointsAvailable = Float.parseFloat(availablePointsDataModel.availablePoints);
                        String WholeEncodedPoints = twoDecimalDigitsFormat.format(pointsAvailable / 1000);
                        StringTokenizer tok = new StringTokenizer(WholeEncodedPoints,".");

                        if (tok.hasMoreTokens()){
                            pointsDecimal = tok.nextToken();
                        }
                        if (tok.hasMoreTokens()){
                            pointsWhole = tok.nextToken();
                        }
                        holder.pointsAvailable.setText(pointsDecimal);
                        holder.pointsAvailableDecimal.setText(pointsWhole);
                    }
                }
                double pointsToExpire=0;
                // The notice needs a non-null, non-"0" count above 10 points. The count is
                // converted to dollars, so "2500" reads "Hurry! $2.50 will expire on " followed by
                // the formatted date.
                if (availablePointsDataModel != null && availablePointsDataModel.pointsToExpire != null && !availablePointsDataModel.pointsToExpire.equals("0") && Float.parseFloat(availablePointsDataModel.pointsToExpire) >10) {
                     pointsToExpire = Float.parseFloat(availablePointsDataModel.pointsToExpire);
                     pointsToExpire =  pointsToExpire / 1000;
                    //e.g. Hurry! $X.XX will expire on MM/dd/yy
                    pointsExpireDateSpan.append("Hurry! $");
                    pointsExpireDateSpan.append(twoDecimalDigitsFormat.format(pointsToExpire));
                    pointsExpireDateSpan.append(" will expire on ");
                    pointsExpireDateSpan.append(formatDate(availablePointsDataModel.pointExpirationDate));
                    holder.pointsExpiringDate.setText(pointsExpireDateSpan);
                    holder.pointsExpiringDate.setVisibility(View.VISIBLE);
                } else {
                    holder.pointsExpiringDate.setVisibility(View.GONE);
                }
                // Hidden first so the section stays hidden when the surprise worth is null or
                // empty, since neither branch below then runs.
                holder.freeCashPoints.setVisibility(View.GONE);
                // A non-zero worth shows the server's offer text and the details link. Only this
                // branch fills `freeCashPointsSpan`, so the stored offer text is empty in every
                // other case.
                if (!TextUtils.isEmpty(surprisePointsDataModel.surprisePointsWorth) && !surprisePointsDataModel.surprisePointsWorth.equals("0")) {
                    holder.freeCashPoints.setVisibility(View.VISIBLE);
                    holder.freeCashNoPointsDescription.setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.freecash_no_points_text2).setVisibility(View.GONE);
                    holder.freeCashPointsHeader.setText(holder.itemView.getContext().getResources().getString(R.string.free_cash_header));
                    freeCashPointsSpan.append(surprisePointsDataModel.surprisePointsOffer);
                    holder.freeCashPointsDescription.setVisibility(View.VISIBLE);
                    Spannable freeCashPointsText = new SpannableString(freeCashPointsSpan);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

                    int spanStart = freeCashPointsSpan.toString().indexOf("FREECASH");
                    int spanEnd = spanStart+8;
                    // The offer text comes from the server and may not contain the keyword
                    if (spanStart >= 0)
                        freeCashPointsText.setSpan(boldSpan, spanStart, spanEnd, 0);
                    holder.freeCashPointsDescription.setText(freeCashPointsText);
                    holder.seeDetails.setText(holder.itemView.getContext().getResources().getString(R.string.see_details));
                    holder.seeDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            welcomeMsgClickInterface.surprisePointsOnClick("surprise points");
                        }
                    });
                    holder.seeDetails.setVisibility(View.VISIBLE);
                }
                else if (!TextUtils.isEmpty(surprisePointsDataModel.surprisePointsWorth) && surprisePointsDataModel.surprisePointsWorth.equals("0")){
                    holder.freeCashPoints.setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.freecash_no_points_text2).setVisibility(View.VISIBLE);
                    holder.freeCashPointsHeader.setText(holder.itemView.getContext().getResources().getString(R.string.free_cash_header));
                    holder.freeCashPointsDescription.setVisibility(View.GONE);
                    String freecashNoPoint = holder.itemView.getContext().getString(R.string.freecash_no_point_text1);
                    Spannable freeCashNoPoints = new SpannableString(freecashNoPoint);
                    StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                    int spanStart = freecashNoPoint.indexOf("FREECASH");
                    int spanEnd = spanStart+8;
                    freeCashNoPoints.setSpan(boldSpan, spanStart, spanEnd, 0);
                    holder.freeCashNoPointsDescription.setText(freeCashNoPoints);
                    holder.seeDetails.setVisibility(View.GONE);
                }
                // Writes this bind's derived values to default shared preferences under fixed
                // keys, spelled as they stand. `commit` writes synchronously on the calling
                // thread. "pointsToExpire" goes through the mutated zero-decimal formatter, and
                // "apiErrorStatus" is true when the points model was present.
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(holder.itemView.getContext());
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("points",String.valueOf(availableDollars)); //Dollars
                editor.putString("availableDollars",pointsDecimal); //Dollars
                if(availablePointsDataModel !=null)
                    editor.putString("availablePoints",availablePoints); //Points
                editor.putString("availablePointsDecimal", pointsWhole);
                editor.putString("pointsToExpire",zeroDecimalDigitsFormat.format(pointsToExpire));
                editor.putString("pointsExpiration",pointsExpireDateSpan.toString());
                editor.putString("surpisePoints",String.valueOf(freeCashPoints));
                editor.putString("surpirsePointsCount",freeCashPointsSpan.toString());
                editor.putBoolean("apiErrorStatus",availablePointsDataModel !=null ? true : false);
                editor.commit();

                holder.memberBenefits.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        welcomeMsgClickInterface.surprisePointsOnClick("member rewards");
                    }
                });


            } else {
                // Guest path: swaps the layouts and wires login and register taps to distinct tags
                // on the same interface method.
                holder.loggedInLayout.setVisibility(View.GONE);
                holder.guestLayout.setVisibility(View.VISIBLE);

                Button loginButton = (Button) holder.guestLayout.findViewById(R.id.login_button);
                TextView registerLink = (TextView) holder.guestLayout.findViewById(R.id.join_free_link);

                loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        welcomeMsgClickInterface.welcomeMsgOnClick("login");
                    }
                });
                registerLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        welcomeMsgClickInterface.welcomeMsgOnClick("register");
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row on success and none otherwise. `bindViewHolder` is thus only called for a
        // successful response.
        return (mDataSet.status == Status.SUCCESS) ? 1 : 0;
    }

    /**
     * Holds the views found once per inflated layout, so rebinding reuses them. The shop button
     * and one no-points text view are looked up during binding instead.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView welcomeMessage;
        TextView welcomeFirstName;


        TextView pointsAvailable;
        TextView pointsAvailableText;
        TextView pointsExpiringDate;
        TextView pointsAvailableDecimal;

        TextView pointsHeader, pointsDescription, errorText;
        RelativeLayout memberBenefits;
        TextView freeCashPointsHeader, freeCashPointsDescription, freeCashNoPointsDescription;
        TextView seeDetails;
        LinearLayout freeCashPoints;
        LinearLayout guestLayout;
        LinearLayout loggedInLayout;
        LinearLayout pointsLayout;
        public ViewHolder(View view) {
            super(view);
            init(view);
        }

        private void init(View view) {

            welcomeMessage = (TextView) view.findViewById(R.id.welcome_message);
            welcomeFirstName = (TextView) view.findViewById(R.id.text_header_name);
            pointsHeader = (TextView)view.findViewById(R.id.text_header);
            pointsDescription = (TextView)view.findViewById(R.id.text_points);
            errorText= (TextView)view.findViewById(R.id.get_back_later_text);

            memberBenefits = (RelativeLayout)view.findViewById(R.id.member_benefits);
            pointsAvailable = (TextView)view.findViewById(R.id.points_available);
            pointsAvailableText = (TextView)view.findViewById(R.id.points_available_text);
            pointsExpiringDate = (TextView) view.findViewById(R.id.points_expiring_date);
            pointsAvailableDecimal = (TextView)view.findViewById(R.id.points_avialable_decimal);

            freeCashPoints = (LinearLayout)view.findViewById(R.id.free_cash_points_layout);
            pointsLayout = (LinearLayout)view.findViewById(R.id.points_layout);
            freeCashPointsHeader = (TextView)view.findViewById(R.id.freecash_text_header);
            freeCashPointsDescription = (TextView)view.findViewById(R.id.freecash_points_available_text);
            freeCashNoPointsDescription = (TextView)view.findViewById(R.id.freecash_no_points_text);
            seeDetails = (TextView) view.findViewById((R.id.free_cash_see_details));
            guestLayout = (LinearLayout)view.findViewById(R.id.guest_layout);
            loggedInLayout = (LinearLayout)view.findViewById(R.id.logged_in_layout);
        }

    }

    /**
     * Converts a compact year-month-day string to month/day/two-digit-year for the expiry notice.
     * A string that fails to parse logs the stack trace and yields an empty string, leaving the
     * message ending at "expire on ". New formatters are built per call using the default locale.
     */
    public String formatDate(String getpointExpireDate){
        String freeCashExpire = null;
        SimpleDateFormat dateFormat=null;
        SimpleDateFormat dateFormatNew = null;
        Date date = null;
        dateFormat = new SimpleDateFormat("yyyyMMdd");
        dateFormatNew = new SimpleDateFormat("MM/dd/yy");
        try {
            date = dateFormat.parse(getpointExpireDate);
            freeCashExpire = dateFormatNew.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            freeCashExpire = "";
        }
        return freeCashExpire;
    }
}
