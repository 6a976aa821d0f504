/*
 * Builds a logged-in member's rewards page: points balance and redeem button, free-cash points, a
 * five-step tier bar, member ID/PIN/since-date, MAX shipping status, an associate-discount entry
 * box, a club join area, email or text verification prompts and, for one store name, pharmacy and
 * store-wide offers. onCreateView binds every view, wires the listeners and starts the async
 * tasks; each task's onPostExecute then writes into those bound fields, so views must be bound
 * before any task is started. Most values come from default SharedPreferences keys plus the points
 * model returned by PointsUpdateTask. The isCraftsmanMember flag is shared: the profile lookup or
 * a successful upgrade sets it, and the club link handler and updateCraftmanAffilation read it to
 * choose between searching and toggling the join form.
 */
package com.android.sears.corenative.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.ResourceProvider;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.profile.AssociateInfoModal;
import com.android.sears.corenative.modals.profile.MemberAssociateDiscountModal;
import com.android.sears.corenative.modals.profile.SywMaxModel;
import com.android.sears.corenative.modals.profile.lookup.Affinity;
import com.android.sears.corenative.modals.profile.lookup.Member;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.corenative.modals.tec.member.points.Recommendation;
import com.android.sears.corenative.tasks.layoutapis.PointsUpdateTask;
import com.android.sears.corenative.tasks.sal.profile.MemberAssociateDiscountTask;
import com.android.sears.corenative.tasks.sal.profile.ProfileLookUpTask;
import com.android.sears.corenative.tasks.sal.profile.SywMaxTask;
import com.android.sears.corenative.tasks.sal.profile.UpgradeCraftmanMemberTask;
import com.android.sears.corenative.tasks.sal.profile.VerifyEmailTask;
import com.android.sears.corenative.tasks.tec.SurprisePtsTellurideTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.services.ListDataSource;
import com.android.sears.utility.ActivityUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Several handlers cast the host BaseActivity to MenuDrawerActivity, so this fragment only works
 * when hosted by that subclass.
 */
public class MemberRewardsFragment extends Fragment {

    private TextView pointsHeader;
    private TextView pointsDescription;
    private LinearLayout pointsLayout;
    private TextView pointsAvailable;
    private TextView pointsAvailableDecimal;
    private TextView pointsAvailableText;
    private TextView errorText;
    Button redeemButton;
    private View accDividerView;
    private LinearLayout assoicateDetails;
    private EnterpriseTextView assoicateHeader;
    private View view;
    private EnterpriseTextView welcomeMessage;
    private EnterpriseTextView linkingCard;
    private TextView pointsExpiringDate;
    private LinearLayout newPointsLayout;

    private View instoreModeView;
    private TextView viewPointsHistory;
    private TextView invalidNumber;
    private TextView lostOrStolenTv;
    private LinearLayout freeCashPoints;
    private TextView freeCashPointsHeader;
    private TextView freeCashPointsDescription;
    private TextView freeCashNoPointsDescription;
    private TextView seeDetails;
    /**
     * Filled from the "pin" preference in updateRewardPointData and shown in the memberPin view.
     */
    private String pin;
    /**
     * Cached in onCreate; every later view, preference and task call goes through it, so it is set
     * before onCreateView runs.
     */
    private BaseActivity mBaseactivity;
    private String userName;
    private String memberID;
    private String memberSinceDate;
    /**
     * Ordered tier names handed to HorizontalAdapter; the adapter compares positions in this list
     * to decide how far the bar is colored.
     */
    private List<String> data;
    /**
     * Loaded in onCreateView and played when the club join layout is shown or hidden.
     */
    private Animation animShow, animHide;
    private Button feeback_submit_btn;
    private LinearLayout lost_ll;
    private EditText member_discount_number;
    private TextView assocaiteDiscount;
    private LinearLayout discountId;
    private LinearLayout rlAccordion;
    private RelativeLayout memberBenefits;
    private EnterpriseTextView memberShipDetails;
    private EnterpriseTextView memberMaxDetails;
    /**
     * Set only in the no-dollar-balance branch of updateRewardPointData from the comma-stripped
     * points string; a local String with the same name shadows it inside that method.
     */
    int availablePoints = 0;

    private ImageView memberExclusiveCouponImg;
    EnterpriseTextView showCraftmanLink;
    Button joinCraftsmanBtn;
    View craftsmanJoinLayout, craftsmanJoinDivider;
    EnterpriseTextView craftsmanDescriptionTextView;
    /**
     * True once the profile lookup finds the club affinity code or the upgrade call returns 200;
     * it is never set back to false by this class.
     */
    private boolean isCraftsmanMember;
    EnterpriseTextView maxMember;

    TextView pharmacyHeader;
    TextView pharmacyTitle;
    TextView pharmacyLink;
    TextView storeWideHeader;
    TextView storeWideTitle;
    LinearLayout storeWideLayout;
    LinearLayout pharmacyLayout;
    TextView storeWideLink;
    View pharmacyView;
    View storeWideView;

    /**
     * Built once in onCreateView from data and never replaced.
     */
    HorizontalAdapter horizontalAdapter;

    private EnterpriseTextView memberPin;
    private EnterpriseTextView memberId;
    private EnterpriseTextView membershipDate;


    private EnterpriseTextView spendNextTier;
    private RelativeLayout accordion_rl;
    /**
     * Decided by the profile lookup callback; loadSignUpModule only ever reveals the sign-up
     * module from it, never hides it.
     */
    private boolean showMemberSignupModule = false;

    /**
     * Records the page view and pushes this screen's tag onto the navigation record; onDestroy
     * pops the same tag, so the two must stay paired or the record drifts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = (BaseActivity) getActivity();
        OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_MEMBER_REWARDS_PAGE, OmnitureConstants.OMN_MEMBER_REWARDS_CHANNEL);
        NavigationHelper.addbackStackRecord(FragmentsTags.MEMBER_REWARDS_LANDING_SREEN);
    }


    /**
     * Pops the tag pushed in onCreate so the navigation record matches the fragments that are
     * still alive.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.MEMBER_REWARDS_LANDING_SREEN);
    }

    /**
     * Hides the app message banner every time the page comes back to the front, not just on first
     * show.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MenuDrawerActivity) mBaseactivity).hideAppMessage();
    }

    /**
     * Inflates the layout, binds views, registers listeners, then starts the profile, associate
     * and points tasks. The tasks call back later, so every field they touch is assigned above the
     * point where they are started.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.member_rewards_layout, container, false);

        // Horizontal list that draws one cell per tier name.
        RecyclerView horizontal_recycler_view = (RecyclerView) view.findViewById(R.id.horizontal_recycler_view);

        // Five tier names in rising order; HorizontalAdapter colors cells up to the member's
        // current tier.
        data = memberStatusDataList();
        horizontalAdapter = new HorizontalAdapter(data, mBaseactivity);
        // Horizontal and not reversed, so the first tier sits at the left; each cell is given a
        // fifth of the parent width in onCreateViewHolder.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(mBaseactivity, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        horizontal_recycler_view.setAdapter(horizontalAdapter);

        final EnterpriseTextView shopYourWayTitle = (EnterpriseTextView) view.findViewById(R.id.shopyour_way_title);
        welcomeMessage = (EnterpriseTextView) view.findViewById(R.id.welcomemessage);
        linkingCard = (EnterpriseTextView) view.findViewById(R.id.offer_details_link);
        assoicateHeader = (EnterpriseTextView) view.findViewById(R.id.assosicate_text);
        memberMaxDetails = (EnterpriseTextView) view.findViewById(R.id.member_max_details);
        showCraftmanLink = (EnterpriseTextView) view.findViewById(R.id.craftsman_club_join);
        joinCraftsmanBtn = (Button) view.findViewById(R.id.join_craftsman_btn);
        craftsmanJoinDivider = view.findViewById(R.id.craftsman_join_divider);
        craftsmanDescriptionTextView = (EnterpriseTextView) view.findViewById(R.id.craftsman_club_description_text);
        craftsmanJoinLayout = view.findViewById(R.id.join_craftsman_layout);
        assoicateDetails = (LinearLayout) view.findViewById(R.id.assosicate_details);
        spendNextTier = (EnterpriseTextView) view.findViewById(R.id.spend_next_tier);

        memberExclusiveCouponImg = (ImageView) view.findViewById(R.id.member_coupons_image);
        memberShipDetails = (EnterpriseTextView) view.findViewById(R.id.membership_details_text);

        final TextView redeemPointsView = (TextView) view.findViewById(R.id.redeem_points);
        memberId = (EnterpriseTextView) view.findViewById(R.id.member_id);
        memberPin = (EnterpriseTextView) view.findViewById(R.id.member_pin);
        membershipDate = (EnterpriseTextView) view.findViewById(R.id.member_since_date);
        maxMember = (EnterpriseTextView) view.findViewById(R.id.member_max);

        final LinearLayout welcomeMessageLayout = (LinearLayout) view.findViewById(R.id.welcome_message_layout);
        final TextView welcomeMessageView = (TextView) view.findViewById(R.id.welcome_message);
        pointsHeader = (TextView) view.findViewById(R.id.text_header);
        pointsDescription = (TextView) view.findViewById(R.id.text_points);
        errorText = (TextView) view.findViewById(R.id.get_back_later_text);
        newPointsLayout = (LinearLayout) view.findViewById(R.id.new_points_layout);

        memberBenefits = (RelativeLayout) view.findViewById(R.id.member_benefits);
        viewPointsHistory = (TextView) view.findViewById(R.id.membership_details);
        pointsAvailable = (TextView) view.findViewById(R.id.points_available);
        pointsAvailableText = (TextView) view.findViewById(R.id.points_available_text);
        pointsExpiringDate = (TextView) view.findViewById(R.id.points_expiring_date);

        pointsAvailableDecimal = (TextView) view.findViewById(R.id.points_avialable_decimal);
        freeCashPoints = (LinearLayout) view.findViewById(R.id.free_cash_points_layout);
        freeCashPointsHeader = (TextView) view.findViewById(R.id.freecash_text_header);
        freeCashPointsDescription = (TextView) view.findViewById(R.id.freecash_points_available_text);
        freeCashNoPointsDescription = (TextView) view.findViewById(R.id.freecash_no_points_text);
        seeDetails = (TextView) view.findViewById(R.id.free_cash_see_details);
        pointsLayout = (LinearLayout) view.findViewById(R.id.points_layout);

        final LinearLayout shopYourWaySignUp = (LinearLayout) view.findViewById(R.id.resend_verification_module);
        final TextView emailTextView = (TextView) view.findViewById(R.id.email_text);
        final TextView emailDescriptionTextView = (TextView) view.findViewById(R.id.verify_email_text);
        final LinearLayout verifyEmailLayout = (LinearLayout) view.findViewById(R.id.verification_email_module);
        final TextView resendVerificationEmail = (TextView) view.findViewById(R.id.resend_verification_email);
        final TextView verificationSuccessText = (TextView) view.findViewById(R.id.verification_sent_text);
        final TextView resendVerificationMessage = (TextView) view.findViewById(R.id.resend_verification_message);
        final TextView modalCloseButton = (TextView) view.findViewById(R.id.modal_close);

        pharmacyHeader = (TextView) view.findViewById(R.id.pharmacy_header);
        pharmacyTitle = (TextView) view.findViewById(R.id.pharmacy_text);
        storeWideHeader = (TextView) view.findViewById(R.id.store_wide_header);
        storeWideTitle = (TextView) view.findViewById(R.id.store_wide_text);
        storeWideLayout = (LinearLayout) view.findViewById(R.id.store_wide_layout);
        pharmacyLayout = (LinearLayout) view.findViewById(R.id.pharmacy_layout);
        pharmacyLink = (TextView) view.findViewById(R.id.pharmacy_action_url);
        storeWideLink = (TextView) view.findViewById(R.id.storewide_action_url);
        pharmacyView= view.findViewById(R.id.pharmacy_view);
        storeWideView= view.findViewById(R.id.store_wide_view);
        // Hidden until a verification send returns 200, which swaps it in for the sign-up module.
        verifyEmailLayout.setVisibility(View.GONE);

        // animShow plays when the join area opens, animHide when it closes or when the member is
        // already in the club.
        animShow = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse);
        animHide = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_collapse_up);


        redeemButton = (Button) view.findViewById(R.id.redeem_button);
        lostOrStolenTv = (TextView) view.findViewById(R.id.lost_or_stolen_tv);
        lost_ll = (LinearLayout) view.findViewById(R.id.lost_ll);
        // Hidden until the help accordion opens; MemberRewardsAccordion toggles it on open and
        // close.
        lost_ll.setVisibility(View.GONE);

        accDividerView = view.findViewById(R.id.accDivider);

        member_discount_number = (EditText) view.findViewById(R.id.info_edit_email);
        feeback_submit_btn = (Button) view.findViewById(R.id.feeback_submit_btn);
        invalidNumber = (TextView) view.findViewById(R.id.invalid_number);
        assocaiteDiscount = (TextView) view.findViewById(R.id.associateDiscount);
        discountId = (LinearLayout) view.findViewById(R.id.discount_id);
        rlAccordion = (LinearLayout) view.findViewById(R.id.rl_accordion);


        // Dims the submit button until the text is longer than ten characters: 11 characters give
        // full opacity, 10 give half opacity and also clear any earlier error.
        member_discount_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The alpha change is visual only; the button stays clickable and the click handler
            // enforces the same length rule.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (member_discount_number.getText().toString().length() > 10) {
                    feeback_submit_btn.setAlpha(1.0f);
                } else {
                    feeback_submit_btn.setAlpha(0.5f);
                    if (invalidNumber != null) {
                        invalidNumber.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Empty input is ignored, 11 or more characters are sent to the discount task, and 1 to 10
        // characters show the invalid-number label.
        feeback_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!member_discount_number.getText().toString().isEmpty()) {
                    if (member_discount_number.getText().toString().length() > 10) {
                        // Reads the field once more so the value sent matches what is on screen at
                        // click time.
                        String memberAssociateDiscountNumber = String.valueOf(member_discount_number.getText());
                        getMemberAssociateDiscountNumber(memberAssociateDiscountNumber);
                    } else {
                        invalidNumber.setVisibility(View.VISIBLE);
                        invalidNumber.setText("invalid number");
                    }
                }
            }


        });
        // Both lookups need a signed-in member; the sign-up views are passed along so the lookup
        // callback can reveal the module.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            memberLookUp(shopYourWaySignUp, emailTextView, emailDescriptionTextView);
            getMemberAssociateInfo();
        }
        // Closes both the success panel and the sign-up prompt at once.
        modalCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyEmailLayout.setVisibility(View.GONE);
                shopYourWaySignUp.setVisibility(View.GONE);
            }
        });
        // Hides the text-message option and description first, so only the email path stays
        // visible while the request runs.
        resendVerificationEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
                resendVerificationMessage.setVisibility(View.GONE);
                emailDescriptionTextView.setVisibility(View.GONE);
                sendVerificationEmail(verifyEmailLayout, shopYourWaySignUp, emailTextView, resendVerificationEmail, verificationSuccessText);
            }
        });
        // The text-message link is passed in the slot that sendVerificationMessage calls
        // resendVerificationEmail, so on failure it is this link that gets hidden.
        resendVerificationMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
                resendVerificationEmail.setVisibility(View.GONE);
                emailDescriptionTextView.setVisibility(View.GONE);
                sendVerificationMessage(verifyEmailLayout, shopYourWaySignUp, emailTextView, resendVerificationMessage, verificationSuccessText);
            }
        });

        // These start hidden; updateRewardPointData reveals the associate header and details when
        // the stored associate flag is "Yes".
        welcomeMessageLayout.setVisibility(View.GONE);
        welcomeMessageView.setVisibility(View.GONE);
        assoicateHeader.setVisibility(View.GONE);
        assoicateDetails.setVisibility(View.GONE);


        shopYourWayTitle.setText(mBaseactivity.getString(R.string.shop_your_way_title));
        memberShipDetails.setText(mBaseactivity.getString(R.string.membership_text));

        // Opens the points calculator dialog and records the click.
        redeemPointsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NativeDialogFragment customDialog = new NativeDialogFragment(mBaseactivity, "LearnMore");
                customDialog.show(getActivity().getSupportFragmentManager(), "LearnMore");
                OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_MEMBER_REWARDS_CALCUATE_POINTS);
            }
        });
        // The points task only runs when STORE_NAME differs, ignoring case, from the checked name;
        // otherwise updateRewardPointData is never called and the points, tier message and member
        // fields keep their layout defaults.
        if (!AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            getRewardPointData();
        }

        accordion_rl = (RelativeLayout) view.findViewById(R.id.accordion_relativeLayout);

        // The title is empty; the visible caption comes from the sub-title set in showClosePanel
        // and in the open and close callbacks.
        MemberRewardsAccordion accordion = new MemberRewardsAccordion(getContext(), new SpannableString
                (
                        "")

        );

        accordion.setAccordianListener(accordion);
        // The inflated associate help view becomes the accordion body.
        final View rlDateRangeView = getDropDownView();

        accordion.insertView(rlDateRangeView);

        // The toggle is made visible before the panel is drawn closed, so the user has something
        // to tap to open it.
        View accordianToggleView = accordion.getAccordionView().findViewById(R.id.accToggle);
        accordianToggleView.setVisibility(View.VISIBLE);
        accordion.showClosePanel();

        accordion.getAccordionView().findViewById(R.id.accDivider);

        // The whole text is one clickable web address; LinkMovementMethod is needed or the
        // ClickableSpan never receives taps.
        TextView spn_textview = (TextView) accordion.getAccordionView().findViewById(R.id.spannable_text);
        spn_textview.setText(getSpnTxt());


        spn_textview.setLinksClickable(true);
        spn_textview.setMovementMethod(LinkMovementMethod.getInstance());

        // ACTION_DIAL only opens the dialer with the number filled in, so no call-placing
        // permission is needed.
        TextView callbutton=(TextView) accordion.getAccordionView().findViewById(R.id.call_button);

        callbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:18005550100"));
                startActivity(phoneIntent);
            }
        });
        // Added last so the accordion is fully configured before it is attached.
        accordion_rl.addView(accordion.getAccordionView());
        return view;

    }
    /**
     * Shows the progress bar, fetches the points model, and passes it on only when it is present
     * and hasData is set; otherwise null goes through, which leads to the no-points display.
     */
    private void getRewardPointData() {
        new PointsUpdateTask(mBaseactivity) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mBaseactivity.showProgressBar();
            }

            @Override
            protected void onPostExecute(final AvailablePointsDataModel availablePointsDataModel) {
                super.onPostExecute(availablePointsDataModel);
                mBaseactivity.hideProgressBar();
                // A null model and a model without data take the same path.
                if (availablePointsDataModel != null
                        && availablePointsDataModel.hasData) {
                    updateRewardPointData(availablePointsDataModel);
                } else {
                    updateRewardPointData(null);
                }
                // Runs after the points display on every result, including null.
                ListDataSource dataSource = new ListDataSource(new ResourceProvider(mBaseactivity));
                dataSource.getLists();
            }
        }.execute();
    }
    /**
     * Does nothing unless a member is signed in. Reads the profile values from preferences,
     * derives a dollar amount for the redeem button, then picks one of three states for the points
     * area: error, balance ticker or no balance.
     */
    private void updateRewardPointData(AvailablePointsDataModel availablePointsDataModel) {
        if (IRPSessionUtils.isMemberLoggedIn()) {
            // Every string key defaults to an empty string, so a missing value shows up as blank
            // text rather than failing.
            SharedPreferences sharedPref = PreferenceManager
                    .getDefaultSharedPreferences(mBaseactivity);
            userName = sharedPref.getString("FIRST_NAME", "");
            String lastName = sharedPref.getString("LAST_NAME", "");
            memberID = sharedPref.getString("SYWR_NUMBER", "");
            pin = sharedPref.getString("pin", "");
            memberSinceDate = sharedPref.getString("membersincedate", "");
            sharedPref.getString("availablePointsDecimal", "");
            String surprisePoints = sharedPref.getString("surpisePoints", "");
            String surprisePointsCount = sharedPref.getString("surpirsePointsCount", "");
            String spendNextTierLevel = sharedPref.getString("Spend Next Tier Level", "");
            // Defaults to true, so a missing flag counts as no error.
            Boolean apiErrorStatus = sharedPref.getBoolean("apiErrorStatus", true);
            String shcAssociate = sharedPref.getString("shc associate", "");
            String viptier = sharedPref.getString("viptier", "");

            // without point data every value stays empty and the "no points" state is shown
            String availableDollars = availablePointsDataModel != null ? availablePointsDataModel.availableDollars : null;
            // Holds the same value as availableDollars; it only feeds pointsAvailableFloat below.
            String availableDollarsText = availablePointsDataModel != null ? availablePointsDataModel.availableDollars : null;
            String availablePoints = availablePointsDataModel != null ? availablePointsDataModel.availablePoints : null;
            String pointsToExpire = availablePointsDataModel != null ? availablePointsDataModel.pointsToExpire : null;
            String pointExpirationDate = availablePointsDataModel != null ? availablePointsDataModel.pointExpirationDate : null;
            // Dollars take priority; points are divided by 1000 only when no dollar string exists.
            // For example "12,500" points gives 12.5, and the comma must be removed first or
            // Float.valueOf throws.
            float redeemPointsAvailble = 0.0f;
            if (!TextUtils.isEmpty(availableDollars)) {
                redeemPointsAvailble = Float.valueOf(availableDollars);
                Log.d("MenuRewardFragment", "updateRewardPointData: $"+ redeemPointsAvailble);
            } else if (!TextUtils.isEmpty(availablePoints)) {
                redeemPointsAvailble = Float.valueOf(availablePoints.replace(",", "")) / 1000;
                Log.d("MenuRewardFragment","updateRewardPointDataElse: $"+redeemPointsAvailble);
            }
            // At least one cent is needed to show the button: 5 points gives 0.005 and hides it,
            // 10 points gives 0.01 and shows it.
            if (redeemPointsAvailble >= 0.01f) {
                // Copied into a final local so the click listener can capture it.
                final float finalPoints = redeemPointsAvailble;
                // Built from the raw strings, so a missing value is written as "null" in the
                // tracking text.
                final String eventVars = "HP > Shop Eligible Items > " + availablePoints + " > " + availableDollars;
                OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_MEMBER_REWARDS_PAGE, OmnitureConstants.OMN_MEMBER_REWARDS_PAGE, true, redeemPointsAvailble, eventVars);
                // Re-enables clicks; redeemButtonClick turns them off after each use.
                redeemButton.setClickable(true);
                redeemButton.setVisibility(View.VISIBLE);
                redeemButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        redeemButtonClick(finalPoints);
                    }
                });
            } else {
                redeemButton.setVisibility(View.GONE);
            }

            // The panel tap opens points history in the host web view.
            viewPointsHistory.setText(mBaseactivity.getResources().getString(R.string.points_history));
            memberBenefits.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MenuDrawerActivity) mBaseactivity).loadWebView(FetchRoute.getPointsHistory());
                    OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_MEMBER_REWARDS_VIEW_POINTS_HISTORY);
                }
            });

            // Filled only from the dollar string, so a balance given only as points never reaches
            // the ticker branch below.
            float pointsAvailableFloat = 0;
            if (!TextUtils.isEmpty(availableDollarsText)) {
                pointsAvailableFloat = Float.parseFloat(availableDollarsText);
            }
            // Cleared first and shown again only in the error branch.
            errorText.setVisibility(View.GONE);

            // A false flag means the stored points call failed. Both display branches below also
            // require the flag to be true, so they never overwrite this error text.
            if (!apiErrorStatus) {

                pointsHeader.setText(mBaseactivity.getString(R.string.points_error));
                pointsDescription.setVisibility(View.VISIBLE);
                pointsDescription.setText(mBaseactivity.getString(R.string.points_api_failure_error));
                errorText.setVisibility(View.VISIBLE);
                errorText.setText("Please check back later.");
                pointsLayout.setVisibility(View.GONE);
            }

            // Points Ticker

            if (pointsAvailableFloat > 0 && apiErrorStatus) {
                // Ticker branch, reached when there is a positive dollar balance and no error.
                if (!TextUtils.isEmpty(availableDollars)) {
                    // Cents are hidden above 1000.99: "1500.25" hides them, "999.50" and "1000.99"
                    // show them.
                    if (Double.valueOf(Double.parseDouble(availableDollars)) > 1000d + 0.99d) {
                        pointsAvailableDecimal.setVisibility(View.GONE);
                    } else {
                        pointsAvailableDecimal.setVisibility(View.VISIBLE);
                    }
                }
                pointsLayout.setVisibility(View.VISIBLE);

                pointsHeader.setText(mBaseactivity.getString(R.string.points_header));
                // Splits on the dot: "12.5" gives "12" and "5", while "12" alone keeps the default
                // "00" as the decimal part.
                StringTokenizer tokens = new StringTokenizer(availableDollars, ".");
                String firstToken = tokens.nextToken();

                String lastToken = "00";
                if (tokens.hasMoreTokens()) {
                    lastToken = tokens.nextToken();
                }
                pointsAvailable.setText(firstToken);
                pointsAvailableDecimal.setText(lastToken);
                pointsAvailableText.setText(mBaseactivity.getResources().getString(R.string.points_text_available));

            } else if (apiErrorStatus) {
                // No-balance branch, reached when the dollar string is empty or zero and there is
                // no error.
                if (!TextUtils.isEmpty(availablePoints)) {
                    this.availablePoints = Integer.parseInt(availablePoints.replace(",", ""));
                }
                pointsHeader.setText(mBaseactivity.getString(R.string.no_points_header));
                pointsDescription.setVisibility(View.VISIBLE);
                String text22 = getActivity().getString(R.string.earn_points_description);
                Spannable sb22 = new SpannableString(text22);
                StyleSpan bss2 = new StyleSpan(Typeface.BOLD); // Span to make text bold

                // The 8 is the length of "CASHBACK", so the bold span covers exactly that word.
                int notesIndex = text22.indexOf("CASHBACK");
                sb22.setSpan(bss2, notesIndex, notesIndex + 8, 0);
                pointsDescription.setText(sb22);
                pointsLayout.setVisibility(View.GONE);
            }

            // A non-zero count shows the count text with "FREECASH" in bold and a details link;
            // "0" shows the no-points text; an empty value leaves the section as the layout has
            // it.
            if (!TextUtils.isEmpty(surprisePoints) && !surprisePoints.equals("0")) {
                Spannable sb3 = new SpannableString(surprisePointsCount);
                StyleSpan bss3 = new StyleSpan(Typeface.BOLD); // Span to make text bold
                // As above, the 8 matches the length of "FREECASH".
                int notesIndex2 = surprisePointsCount.indexOf("FREECASH");
                sb3.setSpan(bss3, notesIndex2, notesIndex2 + 8, 0);
                view.findViewById(R.id.freecash_no_points_text2).setVisibility(View.GONE);
                freeCashPoints.setVisibility(View.VISIBLE);
                freeCashPointsHeader.setText(mBaseactivity.getResources().getString(R.string.free_cash_header));
                freeCashPointsDescription.setText(sb3);
                freeCashNoPointsDescription.setVisibility(View.GONE);
                freeCashPointsDescription.setVisibility(View.VISIBLE);
                seeDetails.setText(mBaseactivity.getResources().getString(R.string.see_details));
                // Opens the surprise points landing page on the host.
                seeDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBaseactivity.showSurprisePointsLandingFragment();
                    }
                });
            } else if (!TextUtils.isEmpty(surprisePoints) && surprisePoints.equals("0")) {
                // Zero case: the no-points copy replaces the description and the details link is
                // hidden.
                String fCashNoPoints = mBaseactivity.getString(R.string.freecash_no_point_text1);
                Spannable sb4 = new SpannableString(fCashNoPoints);
                StyleSpan bss3 = new StyleSpan(Typeface.BOLD); // Span to make text bold
                int notesIndex2 = fCashNoPoints.indexOf("FREECASH");
                sb4.setSpan(bss3, notesIndex2, notesIndex2 + 8, 0);
                freeCashPoints.setVisibility(View.VISIBLE);
                view.findViewById(R.id.freecash_no_points_text2).setVisibility(View.VISIBLE);
                freeCashPointsDescription.setVisibility(View.GONE);
                freeCashNoPointsDescription.setVisibility(View.VISIBLE);
                freeCashPointsHeader.setText(mBaseactivity.getResources().getString(R.string.free_cash_header));
                freeCashNoPointsDescription.setText(sb4);
                seeDetails.setVisibility(View.GONE);
            }

            // Shown only when no VIP tier is stored; the amount is inserted as stored, so an empty
            // value reads "You are $ away from VIP status".
            if(viptier.isEmpty()) {
                spendNextTier.setText("You are $" + spendNextTierLevel + " away from VIP status");
            }
            // The associate flag is compared ignoring case.
            if (shcAssociate.equalsIgnoreCase("Yes")) {
                assoicateHeader.setVisibility(View.VISIBLE);
                assoicateDetails.setVisibility(View.VISIBLE);
            }

            // Members who are neither associates nor retired employees get the discount-number
            // entry and help accordion. A retired non-associate matches neither rule and keeps the
            // hidden defaults.
            if(!ActivityUtils.retiredEmployee && !shcAssociate.equalsIgnoreCase("Yes")) {
                assoicateHeader.setVisibility(View.GONE);
                assoicateDetails.setVisibility(View.GONE);
                assocaiteDiscount.setVisibility(View.VISIBLE);
                discountId.setVisibility(View.VISIBLE);
                rlAccordion.setVisibility(View.VISIBLE);

            }
            // Opens the link-a-card page in the host web view.
            linkingCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MenuDrawerActivity) mBaseactivity).loadWebView(FetchRoute.getLinkCard());
                    OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_MEMBER_REWARDS_LINKACARD);
                }
            });

            // Opens the coupon center on the host.
            memberExclusiveCouponImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MenuDrawerActivity) mBaseactivity).showCouponCenterFragment();
                    OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_MEMBER_REWARDS_MEMBER_COUPONS);
                }
            });

            // What the link does depends on isCraftsmanMember at click time, not at bind time.
            showCraftmanLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleCraftsmanLinkClicked();
                }
            });

            // Stays disabled until the terms box is checked; the checkbox listener below flips it
            // both ways.
            joinCraftsmanBtn.setEnabled(false);
            joinCraftsmanBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upgradeUserToCraftsmanMember();
                }
            });

            CheckBox joinCraftsmantermsCheckBox = (CheckBox) view.findViewById(R.id.join_craftsman_terms_check);
            joinCraftsmantermsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    joinCraftsmanBtn.setEnabled(isChecked);
                }
            });


            // Each label is followed by the raw stored value, so an empty preference leaves just
            // the label.
            memberId.setText(Html.fromHtml("<strong> Member ID: </strong> ") + memberID);
            memberPin.setText(Html.fromHtml("<strong> PIN: </strong> ") + pin);
            // formateMemberShipDate returns an empty string when the stored date does not match
            // its pattern.
            membershipDate.setText(Html.fromHtml("<strong> Member Since: </strong> ") + formateMemberShipDate(memberSinceDate));
            // Filled later by the MAX task callback.
            getSywrMaxDetails(maxMember, memberMaxDetails);
            welcomeMessage.setText(userName + " " + lastName);

            // The offer cards load only for one store name, compared ignoring case.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {

                setTIContinuityStatus(pharmacyHeader,pharmacyTitle,storeWideHeader,storeWideTitle,storeWideLayout,pharmacyLayout,pharmacyLink,storeWideLink,storeWideView,pharmacyView);

            }
        }
    }

    /**
     * The builder's whole content is the web address, and the span runs from its index for 15
     * characters, the length of that literal. A tap opens it in a browser with an http scheme
     * added, because ACTION_VIEW needs a scheme to find a browser.
     */
    public SpannableStringBuilder getSpnTxt() {
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder
                ("www.rwd.example");
        String myurl = "www.rwd.example";
        int urlindex = ssBuilder.toString().indexOf(myurl);
        ssBuilder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Uri.parse("www.rwd.example");
                        Uri uriUrl = Uri.parse("http://www.rwd.example");
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                        startActivity(launchBrowser);
                    }

                    // Runs each time the span is drawn: no underline, 12dp text size, a fixed
                    // color, and the asset font loaded again on every call.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setTextSize(Util.dpToPixelUnit(mBaseactivity, 12));
                        ds.setColor(ContextCompat.getColor(mBaseactivity, R.color.oxford_blue));
                        Typeface font = Typeface.createFromAsset(mBaseactivity.getAssets(), "fonts/OpenSans-Regular.ttf");// loading our custom font from assets folder.
                        ds.setTypeface(font);
                    }
                },
                urlindex,
                urlindex + 15,
                0);


        return ssBuilder;
    }

    /**
     * Inflated with no parent, so no layout params come from a container; the result is also kept
     * in instoreModeView.
     */
    private View getDropDownView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        instoreModeView = mInflater.inflate(R.layout.member_associate_accordion_view, null);

        return instoreModeView;
    }
    /**
     * Inner class so its open and close callbacks can toggle the fragment's help row and divider;
     * it registers itself as its own listener.
     */
    public class MemberRewardsAccordion extends Accordion implements Accordion.IAccordionListener {

        final Context context;
        TextView closeTextView;
        /**
         * Tracks whether the panel is open; set by the open and close callbacks.
         */
        Boolean accordionOpened = false;
        TextView longDescription;

        public MemberRewardsAccordion(Context context, SpannableString title) {
            super(context, title, ACCORDION_TYPE.EXPAND_CUSTOM);
            this.context = context;

            // Looked up from the accordion view.
            closeTextView = (TextView) getAccordionView().findViewById(R.id.close_action);

            // Found in the collapse view rather than the main accordion view.
            longDescription = (TextView) getAccCollapseView().findViewById(R.id.long_description);

            setAccordianListener(this);
        }

        /**
         * A first open is handled like any other open.
         */
        @Override
        public boolean onAccordionFirstOpen(LinearLayout rlDateRange) {
            onAccordionOpen(rlDateRange);
            return true;
        }

        /**
         * Opening shows the help row, hides the divider and changes the caption to "close help";
         * onAccordionClose reverses all three.
         */
        @Override
        public void onAccordionOpen(LinearLayout rlDateRange) {

            accordionOpened = true;
            setAccSubTitle("close help");
            lost_ll.setVisibility(View.VISIBLE);
            accDividerView.setVisibility(View.GONE);
        }

        @Override
        public void onAccordionClose(LinearLayout rlDateRange) {
            accordionOpened = false;
            setAccSubTitle("get help");
            lost_ll.setVisibility(View.GONE);
            accDividerView.setVisibility(View.VISIBLE);

        }

        /**
         * Puts the panel in its closed look with the "get help" caption while keeping the toggle
         * visible.
         */
        public void showClosePanel() {
            View accordianToggleView = getAccordionView().findViewById(R.id.accToggle);
            setAccSubTitle("get help");
            accordianToggleView.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Turns off repeat clicks, then builds a search URL whose price cap scales with the balance:
     * under 25 the cap is 25, otherwise the balance times 1.25, truncated. For example 40.0 gives
     * 50 and 10.0 gives 25.
     */
    private void redeemButtonClick(float pointsAvailableFloat) {
        redeemButton.setClickable(false);
        // Global flag read elsewhere to know the search came from this button.
        AndroidConstants.isShopEligibleItemClick = true;
        String urlPoints;
        String URL_PROD = getString(R.string.PROD_URL);
        urlPoints=URL_PROD+"tag?q=Free%20Shipping&offer=Free%20Shipping&storeOrigin=Kmart&storeOrigin=Sears&filterList=offer%7CstoreOrigin%7CPrice&sortOption=PRICE_HIGH_TO_LOW&freeShip=true&Price=0-";
        if (pointsAvailableFloat<25){
            urlPoints+=25+"&searchBy=tag";
        }else {
            // The cast truncates: 33.0 times 1.25 is 41.25, so the cap is 41.
            int max_amt = (int) (pointsAvailableFloat * 1.25);
            urlPoints += max_amt + "&searchBy=tag";
        }
        String url = urlPoints;
        String result = "";
        // The regex "[?]{1}" matches one literal question mark, so index 1 holds the query string.
        if (url.contains("?")) {
            try {
                String[] resultArray = url.split("[?]{1}");
                if (resultArray.length > 0) {
                    // "q=" wins over "taglabel=" when both are present. Here the query starts with
                    // "q=Free%20Shipping&", so result becomes "Free%20Shipping", cut at the first
                    // "&".
                    if (resultArray[1].contains("taglabel") || resultArray[1].contains("q=")) {
                        String resultSplit = "taglabel=";
                        if (resultArray[1].contains("q=")) {
                            resultSplit = "q=";
                        }
                        int indexTagLabel = resultArray[1].indexOf(resultSplit);
                        result = resultArray[1].substring(indexTagLabel + resultSplit.length());
                        result = result.contains("&") ? result.substring(0, result.indexOf("&")) : result;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        OmnitureUtils.trackConnectingPoint(OmnitureConstants.OMN_CONNECT_POINT_MEMBER_REWARD, OmnitureConstants.OMN_MEMBER_REWARDS_PAGE);
        // The full URL drives the results and the extracted term is passed alongside it.
        mBaseactivity.showSearchResultFragment(urlPoints, result);
    }

    /**
     * Runs on the thread pool, so it does not wait behind other serial tasks. On 200 it sets the
     * flag first, shows the success dialog, updates the club views and saves "craftsmanClubStatus"
     * as "true"; any other code shows the failure alert.
     */
    private void upgradeUserToCraftsmanMember() {
        new UpgradeCraftmanMemberTask() {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                if (salResponseModel.getResponseCode() == 200) {
                    isCraftsmanMember = true;
                    showCraftmanUpgradeSuccessAlert();
                    updateCraftmanAffilation();
                    SharedPreferences custSharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    SharedPreferences.Editor editor = custSharedPref.edit();
                    // apply writes the preference in the background without blocking the UI
                    // thread.
                    editor.putString("craftsmanClubStatus","true");// To differentiate between a craftsman user and others set true
                    editor.apply();
                } else
                    showCraftmanUpgradeFailureAlert();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The dialog cannot be dismissed by tapping outside; only OK closes it.
     */
    private void showCraftmanUpgradeFailureAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(getContext().getString(R.string.need_attention));
        alertDialog.setMessage(getContext().getString(R.string.cc_upgrade_failed));
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getContext().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialog.create().show();
    }

    /**
     * The flag is set before this dialog appears, so its show button goes straight to the club
     * search through handleCraftsmanLinkClicked.
     */
    private void showCraftmanUpgradeSuccessAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        View dialogLayout = getLayoutInflater().inflate(R.layout.welcome_to_craftsman_dialog, null);
        alertDialog.setView(dialogLayout);
        // Cancelable, so back or an outside tap also closes it.
        alertDialog.setCancelable(true);
        AlertDialog mAlertDialog = alertDialog.create();
        mAlertDialog.show();

        dialogLayout.findViewById(R.id.popup_cross_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                    }
                });

        // Dismisses first, then runs the same action as the page link.
        dialogLayout.findViewById(R.id.show_craftsman_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        handleCraftsmanLinkClicked();
                    }
                });
    }

    /**
     * Members go to a search for the club items; everyone else toggles the join form.
     */
    private void handleCraftsmanLinkClicked() {
        if (isCraftsmanMember) {
            ((MenuDrawerActivity) getActivity()).onClickedSearch("craftsman");
            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_MEMBER_REWARDS_SHOW_CRAFTMAN);
        } else
            hideUnhideCraftmanArea();
    }

    /**
     * Uses the current visibility as the toggle state and swaps the link text and divider to
     * match, with the matching animation each way.
     */
    private void hideUnhideCraftmanArea() {
        if (craftsmanJoinLayout.getVisibility() == View.VISIBLE) {
            craftsmanJoinLayout.setVisibility(View.GONE);
            craftsmanJoinLayout.startAnimation(animHide);
            showCraftmanLink.setText(R.string.join_today);
            craftsmanJoinDivider.setVisibility(View.GONE);
        } else {
            craftsmanJoinLayout.setVisibility(View.VISIBLE);
            craftsmanJoinLayout.startAnimation(animShow);
            showCraftmanLink.setText(R.string.show_less);
            craftsmanJoinDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On 200, parses savings (an empty string gives 0), reformats the expiry date from MM/dd/yy to
     * "MMM dd, yyyy" and writes one of four type and status messages; 404 writes the not-a-member
     * text; any other result leaves the views untouched.
     */
    public void getSywrMaxDetails(final EnterpriseTextView maxMember, final EnterpriseTextView maxMemberViewDetails) {
        new SywMaxTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                String formatedDate = null;
                // A null response skips both branches.
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    SywMaxModel sywMaxModel = (SywMaxModel) salResponseModel;
                    float maxSavings = 0;
                    // Savings print with two decimals below, so 3.5 shows as "3.50".
                    if (!sywMaxModel.getMaxSavings().isEmpty()) {
                         maxSavings = Float.parseFloat(sywMaxModel.getMaxSavings());
                    }

                    final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy");
                    final SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy");
                    try {
                        // A date that does not parse becomes an empty string inside the message.
                        formatedDate = sdf2.format(sdf.parse(sywMaxModel.getexpirationDate()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        formatedDate = "";
                    }
                    // The type is matched as a substring ("Free" or "Annual") and the status
                    // ignoring case; a type or status outside these four pairs writes nothing.
                    if (sywMaxModel.getType().contains("Free") && sywMaxModel.getStatus().equalsIgnoreCase("expired")) {
                        maxMember.setText(Html.fromHtml("<strong> MAX: </strong>") + "Trial Member - Expired");
                        maxMemberViewDetails.setText("Your MAX membership expired on " + formatedDate + ". You saved $" + String.format("%.2f", maxSavings) + " shipping so far.");
                    }
                    if (sywMaxModel.getType().contains("Free") && sywMaxModel.getStatus().equalsIgnoreCase("active")) {
                        maxMember.setText(Html.fromHtml("<strong> MAX: </strong>") + "Trial Member");
                        maxMemberViewDetails.setText("Your MAX membership ends on " + formatedDate + ". You saved $" + String.format("%.2f", maxSavings) + " shipping so far.");
                    }
                    if (sywMaxModel.getType().contains("Annual") && sywMaxModel.getStatus().equalsIgnoreCase("expired")) {
                        maxMember.setText(Html.fromHtml("<strong> MAX: </strong>") + "Annual Member - Expired");
                        maxMemberViewDetails.setText("Your MAX membership expired on " + formatedDate + ". You saved $" + String.format("%.2f", maxSavings) + " shipping so far.");
                    }
                    if (sywMaxModel.getType().contains("Annual") && sywMaxModel.getStatus().equalsIgnoreCase("active")) {
                        maxMember.setText(Html.fromHtml("<strong> MAX: </strong>") + "Annual Member");
                        maxMemberViewDetails.setText("Your MAX membership ends on " + formatedDate + ". You saved $" + String.format("%.2f", maxSavings) + " shipping so far.");
                    }

                } else if (salResponseModel != null && salResponseModel.getResponseCode() == 404) {
                    // Only the label is set here; the details view keeps its earlier text.
                    maxMember.setText(Html.fromHtml("<strong> MAX: </strong>") + "Not a SYW MAX Member");
                }
            }

        }.execute();
    }

    /**
     * The true argument selects the info fetch; a stored discount number fills the entry box
     * unless it is empty or "Not Enrolled". Filling it fires the text watcher, so the submit
     * button's opacity updates too.
     */
    private void getMemberAssociateInfo() {

        new MemberAssociateDiscountTask(mBaseactivity, true) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }


            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    MemberAssociateDiscountModal memberAssociateDiscountModal = (MemberAssociateDiscountModal) salResponseModel;
                    AssociateInfoModal associateInfoModalList = memberAssociateDiscountModal.getAssociateInfoModalList();
                    if (associateInfoModalList != null) {
                        String associateDiscountNumber = associateInfoModalList.getAssociateDiscountNumber();
                        // Guards against null, empty and the not-enrolled marker before filling
                        // the box.
                        if (associateDiscountNumber != null && !associateDiscountNumber.isEmpty() && !associateDiscountNumber.equals("Not Enrolled")) {
                            member_discount_number.setText(associateDiscountNumber);
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Sends the typed number with the false mode; on 200 the view is left as is, and any other
     * result shows the response's error message under the box.
     */
    private void getMemberAssociateDiscountNumber(String memberAssociateDiscountNumber) {

        new MemberAssociateDiscountTask(mBaseactivity, false) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }


            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    MemberAssociateDiscountModal memberAssociateDiscountModal = (MemberAssociateDiscountModal) salResponseModel;
                    memberAssociateDiscountModal.getAssociateInfoModalList();
                } else {
                    // The label is shown before the null checks, so it appears even when there is
                    // no error text to put in it.
                    invalidNumber.setVisibility(View.VISIBLE);
                    if (invalidNumber != null && salResponseModel != null) {
                        invalidNumber.setText(salResponseModel.getErrorMessage());
                    }
                }
            }
        }.execute(memberAssociateDiscountNumber);
    }

    /**
     * Converts an eight-digit yyyyMMdd string to "MMM dd, yyyy" and returns an empty string if
     * parsing fails.
     */
    public String formatDate(String date) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        final SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy");

        String formatedDate = "";
        try {
            formatedDate = sdf2.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatedDate;
    }

    /**
     * Parses a timestamp with a zone name ("z") and returns the "MMM dd, yyyy" form, or an empty
     * string if the input does not match.
     */
    public String formateMemberShipDate(String date) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
        final SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy");

        String formatedDate = "";
        try {
            formatedDate = sdf2.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatedDate;
    }

    /**
     * If a web page was showing before this screen was pushed, clears that flag and reloads the
     * page before the current history entry. Otherwise, if the login screen is in the back stack,
     * it pops one entry.
     */
    public void backPressed() {
        final MenuDrawerActivity activity = (MenuDrawerActivity) mBaseactivity;
        final FragmentManager fm = activity.getSupportFragmentManager();
        // A static flag on the host, reset here so the next back press takes the other path.
        if (MenuDrawerActivity.webVisibleBeforePush) {
            MenuDrawerActivity.webVisibleBeforePush = false;
            final WebView webView = activity.webView;
            // Takes a copy of the history so the current index and items can be read safely.
            final WebBackForwardList webHistoryList = webView.copyBackForwardList();
            String previousURL = "";
            // At the first entry the index is -1, which getItemAtIndex treats as out of range and
            // answers with null, so previousURL stays empty.
            if (webHistoryList.getItemAtIndex(webHistoryList.getCurrentIndex() - 1) != null) {
                previousURL = webHistoryList.getItemAtIndex(webHistoryList.getCurrentIndex() - 1).getUrl();
            }
            if (webView != null && webView.canGoBack()) {
                activity.loadWebView(previousURL);
            }
        } else if (!MenuDrawerActivity.webVisibleBeforePush && activity.isfragmentInBackStack(fm, FragmentsTags.LOGIN_SREEN)) {
            // Pops only the top entry, not everything down to the login screen.
            mBaseactivity.getSupportFragmentManager().popBackStack();
        }

    }

    /***
     * Member Lookup Call
     ***/
    public void memberLookUp(final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView emailDescriptionTextView) {
        // Looks up the profile by the stored rewards number; an empty value sends "-1" instead.
        String phoneNumber = Util.getStringSharedPreference(mBaseactivity, "SYWR_NUMBER");
        // The callback decides the verification prompt, detects club membership and saves it, then
        // asks loadSignUpModule to show the prompt.
        ProfileLookUpTask layoutTask = new ProfileLookUpTask() {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                // A non-200 or null response goes to the final else and hides the module.
                if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                    ProfileLookUpModel profileModel = (ProfileLookUpModel) salResponseModel;
                    // Only the first member in the response is used.
                    if (profileModel != null && profileModel.getMembers() != null && profileModel.getMembers().get(0) != null) {

                        // Both dates default to now, with memberSinceDate made first, so a missing
                        // since-date is not after the cut-off and the module stays hidden.
                        Date memberSinceDate = new Date();
                        Date cutOffDate = new Date();
                        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        final SimpleDateFormat sdfTime = new SimpleDateFormat("dd/MM/yyyy");
                        if (profileModel.getMembers().get(0).getMemberSinceDate() != null) {
                            final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
                            try {
                                // The cut-off is a fixed day in dd/MM/yyyy form; it is parsed
                                // inside the try so a bad since-date cannot skip it.
                                cutOffDate = sdf.parse("15/11/2017");
                                // Formatting and parsing back through dd/MM/yyyy drops the time of
                                // day, so the comparison is by calendar day.
                                String strDate = sdfTime.format(sdf2.parse(profileModel.getMembers().get(0).getMemberSinceDate()));
                                memberSinceDate = sdfTime.parse(strDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // && binds tighter than ||: the module stays hidden when both email and
                        // mobile are verified, or when the member joined on or before the cut-off.
                        if (profileModel.getMembers().get(0).getEmailVerified()
                                && profileModel.getMembers().get(0).getMobileVerified() || !memberSinceDate.after(cutOffDate)) {
                            showMemberSignupModule = false;

                        } else if (profileModel.getMembers().get(0).getMemberStatus().equalsIgnoreCase("P")) {
                            // Status "P", compared ignoring case, gets the locked copy and is the
                            // only case that shows the module.
                            emailTextView.setText(mBaseactivity.getString(R.string.email_verification_locked));
                            emailDescriptionTextView.setVisibility(View.VISIBLE);
                            emailDescriptionTextView.setText(mBaseactivity.getString(R.string.email_verification_locked_text));
                            showMemberSignupModule = true;
                        } else {
                            // Other unverified members get the verification copy, but the flag
                            // stays false, so the module is not revealed.
                            emailTextView.setText(mBaseactivity.getString(R.string.email_verification_points));
                            emailDescriptionTextView.setVisibility(View.VISIBLE);
                            emailDescriptionTextView.setText(mBaseactivity.getString(R.string.email_verification_text));
                            showMemberSignupModule = false;
                        }

                        // The loop stops at the first affinity whose code equals "CRAFTMAN"
                        // ignoring case; no match leaves the flag as it was.
                        if (profileModel != null) {
                            Member member = profileModel.getMembers().get(0);
                            List<Affinity> listAffinity = member.getAffinities();
                            //searching for Craftsman member affinity code from user affinity code list.
                            if (listAffinity != null && listAffinity.size() > 0) {
                                for (Affinity obj : member.getAffinities()) {
                                    if (obj.getAffiliationCode() != null && obj.getAffiliationCode().equalsIgnoreCase("CRAFTMAN")) {
                                        isCraftsmanMember = true;
                                        break;
                                    }
                                }
                            }

                        }
                        // Club views refresh even when no affinity was found, so non-members get
                        // the join text.
                        updateCraftmanAffilation();
                        // The preference is written only while the activity is still alive,
                        // because the callback can arrive after it has finished.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            SharedPreferences custSharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                            SharedPreferences.Editor editor = custSharedPref.edit();
                            editor.putString("craftsmanClubStatus", isCraftsmanMember ? "true" : "false");
                            editor.apply();
                        }
                    }
                } else {
                    showMemberSignupModule = false;
                }
                // Runs for every response, including failures, with whatever flag value was
                // decided above.
                loadSignUpModule(shopYourWaySignUp, emailTextView, showMemberSignupModule);
            }
        };
        // execute runs the lookup on the default serial executor.
        if (phoneNumber.isEmpty())
            layoutTask.execute("-1");
        else
            layoutTask.execute(phoneNumber);
    }

    /**
     * Members see the shop text and have the join area collapsed with the hide animation;
     * non-members get the join texts but the join area keeps its current visibility.
     */
    private void updateCraftmanAffilation() {
        if (isCraftsmanMember) {
            showCraftmanLink.setText(R.string.shop_craftsman);
            craftsmanDescriptionTextView.setText(R.string.join_craftsmans_descp);
            craftsmanJoinLayout.setVisibility(View.GONE);
            craftsmanJoinLayout.startAnimation(animHide);
            craftsmanJoinDivider.setVisibility(View.GONE);
        } else {
            showCraftmanLink.setText(R.string.join_today);
            craftsmanDescriptionTextView.setText(R.string.join_craftsmans_benefits);
        }
    }

    /**
     * Only reveals the module when isVisible is true and never hides it.
     */
    public void loadSignUpModule(LinearLayout shopYourWaySignUp, TextView emailTextView, boolean isVisible) {
        if (isVisible) {
            shopYourWaySignUp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the email verification with the progress bar showing. On 200 the sign-up prompt is
     * replaced by the success panel; otherwise the prompt turns into an error state with red text
     * and background, and both the success text and the resend link are hidden.
     */
    public void sendVerificationEmail(final LinearLayout verifyEmailLayout, final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView resendVerificationEmail, final TextView verificationSuccessText) {
        VerifyEmailTask verifyEmailTask = new VerifyEmailTask("email") {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((MenuDrawerActivity) mBaseactivity).showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel responseModal) {
                super.onPostExecute(responseModal);
                ((MenuDrawerActivity) mBaseactivity).hideProgressBar();
                // A 200 code is the only success case.
                if (responseModal.getResponseCode() == 200) {
                    shopYourWaySignUp.setVisibility(View.GONE);
                    verifyEmailLayout.setVisibility(View.VISIBLE);
                    verificationSuccessText.setText(mBaseactivity.getString(R.string.verification_email));
                } else {
                    emailTextView.setText(mBaseactivity.getString(R.string.email_verification_error));
                    emailTextView.setTextColor(mBaseactivity.getResources().getColor(R.color.whislist_error));
                    verificationSuccessText.setVisibility(View.GONE);
                    shopYourWaySignUp.setBackgroundColor(mBaseactivity.getResources().getColor(R.color.error_background));
                    resendVerificationEmail.setVisibility(View.GONE);
                }
            }
        };
        verifyEmailTask.execute("email");
    }

    /**
     * Same flow as sendVerificationEmail but for a text message; on failure it hides the whole
     * success panel instead of just its text.
     */
    public void sendVerificationMessage(final LinearLayout verifyEmailLayout, final LinearLayout shopYourWaySignUp, final TextView emailTextView, final TextView resendVerificationEmail, final TextView verificationSuccessText) {
        VerifyEmailTask verifyEmailTask = new VerifyEmailTask("message") {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((MenuDrawerActivity) mBaseactivity).showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel responseModal) {
                super.onPostExecute(responseModal);
                ((MenuDrawerActivity) mBaseactivity).hideProgressBar();
                // On success the sign-up prompt is replaced by the confirmation panel with the
                // message copy.
                if (responseModal.getResponseCode() == 200) {
                    shopYourWaySignUp.setVisibility(View.GONE);
                    verifyEmailLayout.setVisibility(View.VISIBLE);
                    verificationSuccessText.setText(mBaseactivity.getString(R.string.verification_message));
                } else {
                    emailTextView.setText(mBaseactivity.getString(R.string.message_verification_error));
                    emailTextView.setTextColor(mBaseactivity.getResources().getColor(R.color.whislist_error));
                    verifyEmailLayout.setVisibility(View.GONE);
                    shopYourWaySignUp.setBackgroundColor(mBaseactivity.getResources().getColor(R.color.error_background));
                    resendVerificationEmail.setVisibility(View.GONE);
                }
            }
        };
        verifyEmailTask.execute("message");
    }

    /**
     * Runs only for a signed-in member with a non-empty psId. It fetches offer items, fills the
     * store-wide card for items whose reasoning contains "WH" and the pharmacy card for items
     * whose reasoning contains "Pharm", and wires each card's link to open a detail dialog with
     * that item's fields and fire its tracking URL.
     */
    public void setTIContinuityStatus(final TextView pharmacyHeader, final TextView pharmacyTitle,final TextView storeWideHeader,
                                      final TextView storeWideTitle, final LinearLayout storeWideLayout, final LinearLayout pharmacyLayout,
                                      final TextView pharmacyLink, final TextView storeWideLink,final View storeWideView,final View pharmacyView) {
        // Shared by both link handlers to call back tracking URLs.
        final  MemberMessagingHelper memberMessagingHelper=new MemberMessagingHelper();
        if (IRPSessionUtils.isMemberLoggedIn()) {
            // Each stored value is passed as a task argument below, in a fixed order.
            final String userId = Util.getStringSharedPreference(mBaseactivity, "userId");
            final String encryptedSywr = Util.getStringSharedPreference(mBaseactivity, "encryptedSywr");
            final String psId = Util.getStringSharedPreference(mBaseactivity, "psId");
            final String zipcode = Util.getStringSharedPreference(mBaseactivity, "zipcode");

            // Without psId no request is made and both cards keep their layout defaults.
            if (!"".equals(psId)) {
                new SurprisePtsTellurideTask(getContext()) {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        ((MenuDrawerActivity) mBaseactivity).showProgressBar();
                    }

                    @Override
                    protected void onPostExecute(TecResponseModel tecResponseModal) {
                        super.onPostExecute(tecResponseModal);
                        // A null or non-200 response hides the spinner and stops without changing
                        // the cards.
                        if (tecResponseModal == null || tecResponseModal.getResponseCode() != 200) {
                            ((MenuDrawerActivity) mBaseactivity).hideProgressBar();
                            return;
                        }
                        if (tecResponseModal instanceof PointsModel) {
                            List<Recommendation> recommendationsList = ((PointsModel) tecResponseModal).getRecommendations();
                            // Declared outside the loop, so it keeps the last value set by any
                            // earlier item that had a link.
                            String trackingURL = "";
                            // Only the first recommendation's strategy items are read, and only
                            // when both lists are non-empty.
                            if ((recommendationsList != null) && (recommendationsList.size() > 0) && (recommendationsList.get(0).getStrategyitems() != null) && (recommendationsList.get(0).getStrategyitems().size() > 0)) {
                                for (int i = 0; i < (recommendationsList.get(0).getStrategyitems().size()); i++) {
                                    // New maps on each pass, so each link listener captures only
                                    // the item it was set for.
                                    HashMap<String, String> pharmacyMap = new HashMap<>();
                                    HashMap<String, String> mapStoreWide = new HashMap<>();
                                    // Items without reasoning are skipped entirely.
                                    if (recommendationsList.get(0).getStrategyitems().get(i).getReasoning()!=null ) {
                                        // A reasoning that contains both "WH" and "Pharm" fills
                                        // both cards from the same item.
                                        if (recommendationsList.get(0).getStrategyitems().get(i).getReasoning().contains("WH")) {
                                            storeWideLayout.setVisibility(View.VISIBLE);
                                            storeWideHeader.setText(recommendationsList.get(0).getStrategyitems().get(i).getTitle());
                                           // Literal "%0A" sequences, encoded newlines, are
                                           // removed before display.
                                           storeWideTitle.setText(recommendationsList.get(0).getStrategyitems().get(i).getDescription().replaceAll("%0A", ""));
                                            // The link and its detail data appear only when the
                                            // disclaimer flag is "Yes", ignoring case, and the
                                            // second call-to-action is non-empty; otherwise the
                                            // map stays empty and the link keeps its layout
                                            // visibility.
                                            if(recommendationsList.get(0).getStrategyitems().get(i).getPrintDisclaimer().equalsIgnoreCase("Yes") && recommendationsList.get(0).getStrategyitems().get(i).getCallToAction2()!=null && !recommendationsList.get(0).getStrategyitems().get(i).getCallToAction2().isEmpty()) {
                                                storeWideLink.setVisibility(View.VISIBLE);
                                                storeWideView.setVisibility(View.VISIBLE);
                                                storeWideLink.setText(recommendationsList.get(0).getStrategyitems().get(i).getCallToAction2());
                                                mapStoreWide.put("description", recommendationsList.get(0).getStrategyitems().get(i).getDescription());
                                                mapStoreWide.put("callToAction2", recommendationsList.get(0).getStrategyitems().get(i).getCallToAction2());
                                                mapStoreWide.put("actionUrl2", recommendationsList.get(0).getStrategyitems().get(i).getActionUrl2());
                                                mapStoreWide.put("endDate", recommendationsList.get(0).getStrategyitems().get(i).getEndDate());
                                                mapStoreWide.put("imageUrl", recommendationsList.get(0).getStrategyitems().get(i).getImageUrl());
                                                mapStoreWide.put("callToAction", recommendationsList.get(0).getStrategyitems().get(i).getCallToAction());
                                                mapStoreWide.put("actionUrl", recommendationsList.get(0).getStrategyitems().get(i).getActionUrl());
                                                mapStoreWide.put("templateId", recommendationsList.get(0).getStrategyitems().get(i).getTemplateId());
                                                mapStoreWide.put("legalCopy", recommendationsList.get(0).getStrategyitems().get(i).getLegalCopy());
                                                mapStoreWide.put("offerCode", String.valueOf(recommendationsList.get(0).getStrategyitems().get(i).getOfferCode()));
                                                mapStoreWide.put("reasoning", recommendationsList.get(0).getStrategyitems().get(i).getReasoning());
                                                mapStoreWide.put("title", recommendationsList.get(0).getStrategyitems().get(i).getTitle());
                                                mapStoreWide.put("surprisePointsWorth", recommendationsList.get(0).getStrategyitems().get(i).getSurprisePointsWorth());
                                                mapStoreWide.put("offerCode", String.valueOf(recommendationsList.get(0).getStrategyitems().get(i).getOfferCode()));
                                                mapStoreWide.put("reasoning", recommendationsList.get(0).getStrategyitems().get(i).getReasoning());
                                                // Taken from the same item whose fields filled the
                                                // map.
                                                trackingURL = recommendationsList.get(0).getStrategyitems().get(i).getTrackingURL();
                                            }
                                            // Final copy for the listener, fixed at this pass of
                                            // the loop.
                                            final String storeWide2=trackingURL;
                                            storeWideLink.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    // Each tap builds a fresh dialog fragment with the
                                                    // item's map, source and location arguments.
                                                    L3MemberMessagingDialogFragment memberMessagingFragment = new L3MemberMessagingDialogFragment();
                                                    Bundle bundle = new Bundle();
                                                    memberMessagingFragment.show(((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager(), FragmentsTags.L2_MemberMessaging_FRAGMENT);
                                                    bundle.putSerializable("membermessages", mapStoreWide);
                                                    bundle.putString("from", FragmentsTags.L2_MemberMessaging_DIALOG);
                                                    bundle.putString("location", "PointsPage");
                                                    memberMessagingFragment.setArguments(bundle);
                                                    // Tracking fires only when a URL exists.
                                                    if(!TextUtils.isEmpty(storeWide2)) {
                                                        memberMessagingHelper.callBackTrackingUrl(storeWide2);
                                                    }
                                                }
                                            });

                                        }
                                        if (recommendationsList.get(0).getStrategyitems().get(i).getReasoning().contains("Pharm")) {
                                            //pharmacy
                                            pharmacyLayout.setVisibility(View.VISIBLE);
                                            pharmacyHeader.setText(recommendationsList.get(0).getStrategyitems().get(i).getTitle());
                                            pharmacyTitle.setText(recommendationsList.get(0).getStrategyitems().get(i).getDescription().replaceAll("%0A", ""));
                                            // Same disclaimer and call-to-action rule as the
                                            // store-wide card.
                                            if(recommendationsList.get(0).getStrategyitems().get(i).getPrintDisclaimer().equalsIgnoreCase("Yes") && recommendationsList.get(0).getStrategyitems().get(i).getCallToAction2()!=null && !recommendationsList.get(0).getStrategyitems().get(i).getCallToAction2().isEmpty()) {
                                                pharmacyLink.setVisibility(View.VISIBLE);
                                                pharmacyView.setVisibility(View.VISIBLE);
                                                pharmacyLink.setText(recommendationsList.get(0).getStrategyitems().get(i).getCallToAction2());
                                                pharmacyMap.put("description", recommendationsList.get(0).getStrategyitems().get(i).getDescription());
                                                pharmacyMap.put("callToAction2", recommendationsList.get(0).getStrategyitems().get(i).getCallToAction2());
                                                pharmacyMap.put("actionUrl2", recommendationsList.get(0).getStrategyitems().get(i).getActionUrl2());
                                                pharmacyMap.put("endDate", recommendationsList.get(0).getStrategyitems().get(i).getEndDate());
                                                pharmacyMap.put("imageUrl", recommendationsList.get(0).getStrategyitems().get(i).getImageUrl());
                                                pharmacyMap.put("callToAction", recommendationsList.get(0).getStrategyitems().get(i).getCallToAction());
                                                pharmacyMap.put("actionUrl", recommendationsList.get(0).getStrategyitems().get(i).getActionUrl());
                                                pharmacyMap.put("templateId", recommendationsList.get(0).getStrategyitems().get(i).getTemplateId());
                                                pharmacyMap.put("legalCopy", recommendationsList.get(0).getStrategyitems().get(i).getLegalCopy());
                                                pharmacyMap.put("offerCode", String.valueOf(recommendationsList.get(0).getStrategyitems().get(i).getOfferCode()));
                                                pharmacyMap.put("reasoning", recommendationsList.get(0).getStrategyitems().get(i).getReasoning());
                                                pharmacyMap.put("title", recommendationsList.get(0).getStrategyitems().get(i).getTitle());
                                                pharmacyMap.put("surprisePointsWorth", recommendationsList.get(0).getStrategyitems().get(i).getSurprisePointsWorth());
                                                pharmacyMap.put("offerCode", String.valueOf(recommendationsList.get(0).getStrategyitems().get(i).getOfferCode()));
                                                pharmacyMap.put("reasoning", recommendationsList.get(0).getStrategyitems().get(i).getReasoning());
                                                trackingURL = recommendationsList.get(0).getStrategyitems().get(i).getTrackingURL();
                                            }
                                        // Final aliases so the listener captures this pass's map
                                        // and URL.
                                        final HashMap<String, String> map = pharmacyMap;
                                        final String pharmacy2 = trackingURL;
                                        pharmacyLink.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                L3MemberMessagingDialogFragment memberMessagingFragment = new L3MemberMessagingDialogFragment();
                                                Bundle bundle = new Bundle();
                                                memberMessagingFragment.show(((MenuDrawerActivity) mBaseactivity).getSupportFragmentManager(), FragmentsTags.L2_MemberMessaging_FRAGMENT);
                                                bundle.putSerializable("membermessages", map);
                                                bundle.putString("from", FragmentsTags.L2_MemberMessaging_DIALOG);
                                                bundle.putString("location", "PointsPage");
                                                memberMessagingFragment.setArguments(bundle);
                                                memberMessagingHelper.callBackTrackingUrl(pharmacy2);
                                            }
                                        });
                                        }
                                    }
                                }

                                ((MenuDrawerActivity) mBaseactivity).hideProgressBar();
                            } else {
                                ((MenuDrawerActivity) mBaseactivity).hideProgressBar();

                            }
                        }
                    }
                }.execute(zipcode, "PointsPage", encryptedSywr, "R", psId, userId, "JSON_CALLBACK");
            }
        }
    }
    /**
     * One cell per tier name; cells up to the member's current tier get a colored bar and the
     * current one also shows an icon.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        /**
         * The same list the fragment keeps in data.
         */
        List<String> horizontalList;
        Context context;

        /**
         * Holds the bar, label and icon views of one tier cell.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            EnterpriseTextView txtView;
            View barView;
            TextView iconView;

            public MyViewHolder(View view) {
                super(view);
                barView =  view.findViewById(R.id.base_member);
                txtView = (EnterpriseTextView) view.findViewById(R.id.base_member_text);
                iconView = (TextView) view.findViewById(R.id.base_member_icon);
                // INVISIBLE rather than GONE keeps the icon's space, so every cell keeps the same
                // layout.
                iconView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Stores the list and context as given.
         */
        public HorizontalAdapter(List<String> horizontalList, Context context) {
            this.horizontalList = horizontalList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.member_status_layout, parent, false);


            // Uses the parent's measured size, so the cells depend on the list having been
            // measured first.
            int bestHeight = parent.getMeasuredHeight();
            // five tiers share the full width
            int bestWidth = parent.getMeasuredWidth()/5;

            // Fixed size per cell, so five cells fill the row exactly.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(bestWidth, bestHeight));

            return new MyViewHolder(itemView);
        }

        /**
         * Reads the tier preferences on every bind, so a changed tier shows after the next rebind.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
            String memberType = sharedPref.getString("membertype","");
            String vipTier = sharedPref.getString("viptier","");

            // A non-empty VIP tier wins over the member type.
            String vipType = "";
            if(!vipTier.isEmpty()) {
                String[] str = vipTier.split(" ");
                // Takes the second word, uppercased: a stored "Tier Gold" gives "GOLD". A value
                // with no space has no second word.
                vipType = str[1].toUpperCase();
            }
            // The tier name for this cell.
            String str = horizontalList.get(position);
            // Capitalizes only the first letter: "PLATINUM" shows as "Platinum".
            holder.txtView.setText(String.valueOf(str.charAt(0)).toUpperCase() + str.substring(1, str.length()).toLowerCase());

            // indexOf is case-sensitive: the VIP word is uppercased, but the member type is used
            // as stored, so it must match the list's uppercase names.
            int index;
            if (!vipType.isEmpty())
                index = horizontalList.indexOf(vipType);
            else
                index = horizontalList.indexOf(memberType);

            // A value not found gives -1, so no bar is colored and no icon is shown.
            Logger.d("index",index+"");

            // Cells at or below the current tier get the highlight color, which fills the bar from
            // left up to the member's tier.
            if(position <= index)
                holder.barView.setBackgroundColor(MemberRewardsFragment.this.mBaseactivity.getResources().getColor(R.color.RoyalBlue));


            // Only the current tier's cell shows the icon.
            if(position == index)
                holder.iconView.setVisibility(View.VISIBLE);
        }

        /**
         * One cell per tier name.
         */
        @Override
        public int getItemCount() {
            return horizontalList.size();
        }
    }

    /**
     * The order must run from lowest to highest tier, because the adapter colors every position up
     * to the member's index; names are uppercase to match the stored tier values.
     */
    public List<String> memberStatusDataList(){
            List<String> list = new ArrayList<>();
            list.add("BASE");
            list.add("BONUS");
            list.add("SILVER");
            list.add("GOLD");
            list.add("PLATINUM");
            return list;
    }
}
