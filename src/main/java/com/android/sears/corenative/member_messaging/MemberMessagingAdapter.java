/*
 * Turns member offer messages into RecyclerView rows that share one layout. Data comes in through
 * either constructor: a list of strategy items, whose first item supplies the child rows, or a
 * flat string map whose "childItems" entry holds JSON. For each row, onBindViewHolder copies that
 * row's fields into static fields and points the static ViewHolder views at the row's views. It
 * then fills those views according to the template id and the message type. Every tap goes to the
 * IOnClickListener given to setOnClickListener, so that listener must be set before rows can be
 * tapped.
 */
package com.android.sears.corenative.member_messaging;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.L3MemberMessagingDialogFragment;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.utils.Util;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Row count and content come from mChildItemsList when it has entries. Otherwise a single row is
 * built from the flat message map or from the first strategy item.
 */
public class MemberMessagingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    View rowView;
    ListView mlistView;

    Context context;
    private List<Object> childItems;
    private String surprisePoints;
    /**
     * Only the first constructor sets this list, so it is null when the map constructor is used.
     * The templateId fallback in onBindViewHolder checks it for that reason.
     */
    private ArrayList<Strategyitem> mStrategyitemArrayList;
    /**
     * Each bind overwrites these values before the rendering code reads them, so at any moment
     * they hold the fields of the row bound most recently.
     */
    private static String mTitle;
    private static String mDescription;
    private static String mCallToAction;
    private static String mActionUrl;
    private static String mTemplateId;
    private static String mEndDate, mEndDateTime;
    private static String mLegalCopy;
    private static String mImage;
    private static String mCountDown;
    private static String mOfferEndsMsg;
    private static String messageType;
    private static String mSurprisePoints;
    private static String mReasoning;
    private static String mOfferCode;
    private static String mBuCode;
    private static String mRuleId;
    private int TYPE_L2_MSG_VIEW = 0;
    private int TYPE_BOTTOM_VIEW = 1;
    private int TYPE_L4_MSG_VIEW = 2;
    /**
     * Starts as an empty list, so an L2 dialog built from strategy items, which skips the child
     * lookup, counts as one fallback row. Each element is a Map read by string keys such as
     * "title" and "actionUrl".
     */
    private List<Map> mChildItemsList = new ArrayList<>();
    /**
     * Flat string fields of a single message. With the first constructor it stays empty, so
     * lookups such as "child" and "templateId" return null.
     */
    HashMap<String, String> messageList = new HashMap<>();
    /**
     * Holds the tracking keys templateId, offerCode, buCode, ruleId and reasoning, which are
     * passed to the listener on a tap.
     */
    HashMap<String, String> clickedList = new HashMap<>();
    String pageName = "";
    L3MemberMessagingDialogFragment fragment;

    /**
     * Every tap handler calls this directly, with no null check.
     */
    private IOnClickListener mClick;

    /**
     * Builds rows from strategy items, with messageType choosing the rendering path. The list must
     * hold at least one item unless the type is the L2 dialog.
     */
    public MemberMessagingAdapter(Context context, ArrayList<Strategyitem> strategyitems, String messageType) {
        this.context = context;
        mStrategyitemArrayList = strategyitems;
        this.messageType = messageType;
        // The L2 dialog shows the first strategy item itself rather than its children, so
        // mChildItemsList stays empty and getItemCount reports one row.
        if (!messageType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {
            mChildItemsList = mStrategyitemArrayList.get(0).getChilditems();
        }
    }

    /**
     * Builds rows from a flat string map. Here the from argument acts as the message type.
     */
    public MemberMessagingAdapter(Context context, HashMap<String, String> messageList, String from, String surprisePoints) {

        this.context = context;
        this.messageList = messageList;
        this.surprisePoints = surprisePoints;
        this.messageType = from;
        try {
            // Gson reads a JSON array as a List whose elements are Maps. A null "childItems" value
            // makes fromJson return null, which getItemCount treats as a single row.
            mChildItemsList = new Gson().fromJson(messageList.get("childItems"), List.class);
        } catch (JsonSyntaxException e) {
            // When the JSON is one object rather than an array, the List parse throws, and the
            // object is wrapped as a one-element list instead.
            Map<String, Object> obj = new Gson().fromJson(messageList.get("childItems"), Map.class);
            mChildItemsList = Collections.singletonList(obj);
        }


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if ((messageType.equalsIgnoreCase(FragmentsTags.L1_MemberMessaging_FRAGMENT)) || (messageType.equalsIgnoreCase(FragmentsTags.L4_MemberMessaging_FRAGMENT)) || (messageType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG))) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.l3member_message_layout, parent, false);
            viewHolder = new ViewHolder(v1);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper();
        SpannableString strCanBeComb = new SpannableString(context.getString(R.string.exclusions_apply));
        // The flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. It colors the whole "exclusions apply"
        // string, which several templates reuse as the exclusion text.
        strCanBeComb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.joinforfreebluecolor)), 0, strCanBeComb.length(), 33);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ViewHolder vh = (ViewHolder) holder;
        // Points the static view fields at this holder's views, so the writes below reach the row
        // being bound rather than the holder created last.
        ViewHolder.bindViews(vh.itemView);
        if (this.mChildItemsList != null && this.mChildItemsList.size() != 0) {
            // getItemCount can report one row more than the list holds only when the list is
            // empty, and that case takes the else branch. This guard therefore skips any position
            // past the list.
            if (position < this.mChildItemsList.size()) {
                Map map = this.mChildItemsList.get(position);
                this.mTitle = (String) map.get("title");
                // "%0A" is the percent-encoded line feed, and the description is stored with every
                // one removed.
                mDescription = ((String) map.get("description")).replaceAll("%0A", "");
                this.mCallToAction = (String) map.get("callToAction");
                this.mActionUrl = (String) map.get("actionUrl");
                this.mEndDate = (String) map.get("endDate");
                this.mEndDateTime = (String) map.get("endDateTime");
                this.mLegalCopy = (String) map.get("legalCopy");
                this.mImage = (String) map.get("imageUrl");
                // The message fields are static and shared by every adapter instance. A missing
                // countDown is cleared so the value from the previously bound item is not kept.
                if (map.get("countDown") != null) {
                    this.mCountDown = (String) map.get("countDown");
                } else {
                    this.mCountDown = null;
                }
                this.mOfferEndsMsg = (String) map.get("offerEndsMsg");
                this.mTemplateId = (String) map.get("templateId");
                // A row without its own templateId takes the one from the first strategy item, or
                // else from the flat message map.
                if (TextUtils.isEmpty(this.mTemplateId)) {
                    if (mStrategyitemArrayList != null && mStrategyitemArrayList.size() > 0) {
                        this.mTemplateId = mStrategyitemArrayList.get(0).getTemplateId();
                    } else {

                        this.mTemplateId = messageList.get("templateId");

                    }

                }
                this.mReasoning = (String) map.get("reasoning");
                // String.valueOf turns a missing offerCode into the text "null". Gson reads JSON
                // numbers in a Map as Double, so an offer code of 123 becomes "123.0".
                this.mOfferCode = String.valueOf(map.get("offerCode"));
                this.mBuCode = (String) map.get("buCode");
                this.mRuleId = (String) map.get("ruleId");
                this.mSurprisePoints = (String) map.get("surprisePointsWorth");
                // clickedList is one map shared by every row and holds the tracking values of
                // whichever row was bound last. The call to action passes a copy taken for its row.
                clickedList.put("templateId", mTemplateId);
                clickedList.put("offerCode", mOfferCode);
                clickedList.put("buCode", mBuCode);
                clickedList.put("ruleId", mRuleId);
                clickedList.put("reasoning", mReasoning);
                final HashMap<String, String> rowClickedList = new HashMap<>(clickedList);
                ViewHolder.mL3CallToAction.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The action URL is looked up by the holder's adapter position when
                        // tapped, so it follows the row even if the static fields have moved on.
                        Map obj = mChildItemsList.get(vh.getAdapterPosition());
                        mClick.onClick(v, (String) obj.get("actionUrl"), rowClickedList);
                    }
                });
            }
        } else {
            // Fallback for a single L2 dialog message: every field comes straight from the flat
            // map. The end date time and the countdown are not set here and keep their earlier
            // values.
            if (messageType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {
                this.mTemplateId = messageList.get("templateId");
                this.mTitle = messageList.get("title");
                mDescription =
                        messageList.get("description").replaceAll("%0A", "");
                this.mCallToAction = messageList.get("callToAction");
                this.mActionUrl = messageList.get("actionUrl");
                this.mImage = messageList.get("imageUrl");
                this.mEndDate = messageList.get("endDate");
                this.mLegalCopy = messageList.get("legalCopy");
                this.mSurprisePoints = messageList.get("surprisePoints");
                this.mReasoning = messageList.get("reasoning");
                this.mOfferCode = String.valueOf(messageList.get("offerCode"));
                this.mBuCode = messageList.get("buCode");
                this.mRuleId = messageList.get("ruleId");
            } else {
                // Fallback for the other types: the first strategy item is shown as the only row.
                this.mTitle = mStrategyitemArrayList.get(0).getTitle();
                mDescription = mStrategyitemArrayList.get(0).getDescription().replaceAll("%0A", "");
                this.mCallToAction = mStrategyitemArrayList.get(0).getCallToAction();
                this.mActionUrl = mStrategyitemArrayList.get(0).getActionUrl();
                this.mEndDate = mStrategyitemArrayList.get(0).getEndDate();
                this.mEndDateTime = mStrategyitemArrayList.get(0).getEndDateTime();
                this.mLegalCopy = mStrategyitemArrayList.get(0).getLegalCopy();
                this.mImage = mStrategyitemArrayList.get(0).getImageUrl();
                this.mCountDown = mStrategyitemArrayList.get(0).getAttributes() != null ? mStrategyitemArrayList.get(0).getAttributes().getCountDown() : null;
                this.mOfferEndsMsg = mStrategyitemArrayList.get(0).getOfferEndsMsg();
                this.mSurprisePoints = mStrategyitemArrayList.get(0).getSurprisePointsWorth();
                this.mReasoning = mStrategyitemArrayList.get(0).getReasoning();
                this.mRuleId = mStrategyitemArrayList.get(0).getRuleId();
                this.mBuCode = mStrategyitemArrayList.get(0).getBuCode();
                this.mOfferCode = String.valueOf(mStrategyitemArrayList.get(0).getOfferCode());
                if (mStrategyitemArrayList.get(0).getAttributes() != null) {
                    if (mStrategyitemArrayList.get(0).getAttributes().getCountDown() != null) {
                        this.mCountDown = mStrategyitemArrayList.get(0).getAttributes().getCountDown();
                    }
                }
                this.mTemplateId = mStrategyitemArrayList.get(0).getTemplateId();
            }
            clickedList.put("templateId", mTemplateId);
            clickedList.put("offerCode", mOfferCode);
            clickedList.put("buCode", mBuCode);
            clickedList.put("ruleId", mRuleId);
            clickedList.put("reasoning", mReasoning);
            // mActionUrl and clickedList are read when tapped, not when bound, so they give the
            // values held at the moment of the tap.
            ViewHolder.mL3CallToAction.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mClick.onClick(v, mActionUrl, clickedList);

                }
            });

        }
        // Same three message types as onCreateViewHolder. For any other type nothing is written to
        // the views.
        if ((messageType.equalsIgnoreCase(FragmentsTags.L1_MemberMessaging_FRAGMENT)) || (messageType.equalsIgnoreCase(FragmentsTags.L4_MemberMessaging_FRAGMENT)) || (messageType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG))) {
            // Resets the image, surprise-points and redeem views to hidden and the expiry line to
            // visible. The template switch then shows only what it needs.
            ViewHolder.mL3MsgImg.setVisibility(View.GONE);
            ViewHolder.suprisePointsLayout.setVisibility(View.GONE);
            ViewHolder.mL3SuprisePointsRedeem.setVisibility(View.GONE);
            ViewHolder.mL3ExpirateDate.setVisibility(View.VISIBLE);
            // With no end date, the expiry view stays visible with whatever text it already holds.
            if (memberMessagingHelper.checkForEmptyOrNull(this.mEndDate)) {
                // The difference from now is read as milliseconds. toDays truncates, so 30 days 23
                // hours counts as 30 and still shows the date. 31 days (2,678,400,000 ms) hides
                // it.
                // An end date that does not parse gives null, and its date is hidden too.
                String str = Util.readTimeDiffOnCurrentTime(this.mEndDate, "yyyyMMdd");
                if (str == null || TimeUnit.MILLISECONDS.toDays(Long.parseLong(str)) > 30) {
                    ViewHolder.mL3ExpirateDate.setVisibility(View.GONE);
                } else {
                    ViewHolder.mL3ExpirateDate.setVisibility(View.VISIBLE);
                    ViewHolder.mL3ExpirateDate.setText("Expires on " + formatDate(this.mEndDate));
                }
            }
            // Picks the layout variant by templateId. An unknown id falls to default and changes
            // nothing more.
            switch (mTemplateId) {
                // Plain text message: title, description, the call to action when both a URL and a
                // label exist, and the colored exclusion text.
                case "10":
                    ViewHolder.mL3MsgImg.setVisibility(View.GONE);
                    if (memberMessagingHelper.checkForEmptyOrNull(mTitle)) {
                        ViewHolder.mL3MsgTitle.setText(mTitle);
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mDescription)) {
                        ViewHolder.mL3MsgDescription.setVisibility(View.VISIBLE);
                        ViewHolder.mL3MsgDescription.setText(mDescription);
                    }

                    if (memberMessagingHelper.checkForEmptyOrNull(mActionUrl) && !TextUtils.isEmpty(mCallToAction)) {
                        ViewHolder.mL3CallToAction.setVisibility(View.VISIBLE);
                        ViewHolder.mL3CallToAction.setText(mCallToAction);
                    } else
                        ViewHolder.mL3CallToAction.setVisibility(View.GONE);
                    ViewHolder.mL3ExclusionText.setText(strCanBeComb);
                    break;
                // Same as template 10 but sets no exclusion text, so that view keeps whatever it
                // held before.
                case "11":
                    ViewHolder.mL3MsgImg.setVisibility(View.GONE);
                    if (memberMessagingHelper.checkForEmptyOrNull(mTitle)) {
                        ViewHolder.mL3MsgTitle.setText(mTitle);
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mDescription)) {
                        ViewHolder.mL3MsgDescription.setVisibility(View.VISIBLE);
                        ViewHolder.mL3MsgDescription.setText(mDescription);
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mActionUrl) && !TextUtils.isEmpty(mCallToAction)) {
                        ViewHolder.mL3CallToAction.setVisibility(View.VISIBLE);
                        ViewHolder.mL3CallToAction.setText(mCallToAction);
                    } else
                        ViewHolder.mL3CallToAction.setVisibility(View.GONE);
                    break;
                // Timed offer. The image appears only in the L2 dialog, and a countdown or an
                // "offer ends" line comes before the title.
                case "12":
                    ViewHolder.mL3MsgImg.setVisibility(View.GONE);
                    L4MemberMessaging memberMessagingL4 = new L4MemberMessaging();
                    if (messageType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {
                        if (memberMessagingHelper.checkForEmptyOrNull(mImage)) {
                            Picasso.get().load(mImage).resize(200, 0).into(ViewHolder.mL3MsgImg);
                            ViewHolder.mL3MsgImg.setVisibility(View.VISIBLE);
                        }
                    }
                    // A countdown flag of "y", in any case, starts a timer toward mEndDateTime in
                    // the countdown text view.
                    if (memberMessagingHelper.checkForEmptyOrNull(mCountDown) && (mCountDown).equalsIgnoreCase("y")) {
                        if ((mCountDown).equalsIgnoreCase("y"))
                            memberMessagingL4.setCountDownTimer(mEndDateTime, ViewHolder.mL3CountdownText);
                    } else if (memberMessagingHelper.checkForEmptyOrNull(mOfferEndsMsg)) {
                        ViewHolder.mL3MsgTitle.setText(mOfferEndsMsg);
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mTitle)) {
                        ViewHolder.mL3MsgTitle.setVisibility(View.VISIBLE);
                        ViewHolder.mL3MsgTitle.setText(mTitle);
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mDescription)) {
                        ViewHolder.mL3MsgDescription.setVisibility(View.VISIBLE);
                        ViewHolder.mL3MsgDescription.setText(mDescription);
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mActionUrl) && !TextUtils.isEmpty(mCallToAction)) {
                        ViewHolder.mL3CallToAction.setVisibility(View.VISIBLE);
                        ViewHolder.mL3CallToAction.setText(mCallToAction);
                    } else
                        ViewHolder.mL3CallToAction.setVisibility(View.GONE);
                    ViewHolder.mL3ExclusionText.setText(strCanBeComb);
                    break;
                // Same as template 10. The extra "%0A" removal finds nothing, since the
                // description was already stripped when stored.
                case "17":
                    ViewHolder.mL3MsgImg.setVisibility(View.GONE);
                    if (memberMessagingHelper.checkForEmptyOrNull(mTitle)) {
                        ViewHolder.mL3MsgTitle.setText(mTitle);
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mDescription)) {
                        ViewHolder.mL3MsgDescription.setVisibility(View.VISIBLE);
                        ViewHolder.mL3MsgDescription.setText(mDescription.replaceAll("%0A", ""));
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mActionUrl) && !TextUtils.isEmpty(mCallToAction)) {
                        ViewHolder.mL3CallToAction.setVisibility(View.VISIBLE);
                        ViewHolder.mL3CallToAction.setText(mCallToAction);
                    } else {
                        ViewHolder.mL3CallToAction.setVisibility(View.GONE);
                    }
                    ViewHolder.mL3ExclusionText.setText(strCanBeComb);
                    break;

                // Loads the image at 200 px wide. The 0 height tells Picasso to keep the aspect
                // ratio.
                case "13":
                    //image type
                    if (memberMessagingHelper.checkForEmptyOrNull(mImage)) {
                        Picasso.get().load(mImage).resize(200, 0).into(ViewHolder.mL3MsgImg);
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mTitle)) {
                        ViewHolder.mL3MsgTitle.setText(mTitle);
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mDescription)) {
                        ViewHolder.mL3MsgDescription.setVisibility(View.VISIBLE);
                        ViewHolder.mL3MsgDescription.setText(mDescription);
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mActionUrl) && !TextUtils.isEmpty(mCallToAction)) {
                        ViewHolder.mL3CallToAction.setVisibility(View.VISIBLE);
                        ViewHolder.mL3CallToAction.setText(mCallToAction);
                    } else
                        ViewHolder.mL3CallToAction.setVisibility(View.GONE);
                    ViewHolder.mL3ExclusionText.setText(strCanBeComb);
                    break;
                // Surprise-points offer: shows the points worth rounded to a whole number next to
                // the usual text, then either the plain exclusion text or the redeem block.
                case "8":
                case "14":
                    ViewHolder.mL3MsgImg.setVisibility(View.GONE);
                    if (memberMessagingHelper.checkForEmptyOrNull(mSurprisePoints)) {
                        // Math.round rounds halves up, so "12.5" shows as 13 and "12.4" as 12. A
                        // value that is not numeric throws NumberFormatException.
                        String surPrizePointWorth = String.valueOf(Math.round(Double.valueOf(Double.parseDouble(mSurprisePoints))));
                        ViewHolder.mL3Surprisepoints.setText(surPrizePointWorth);
                        ViewHolder.suprisePointsLayout.setVisibility(View.VISIBLE);
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mTitle)) {
                        ViewHolder.mL3MsgTitle.setText(mTitle);
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mDescription)) {
                        ViewHolder.mL3MsgDescription.setVisibility(View.VISIBLE);
                        ViewHolder.mL3MsgDescription.setText(mDescription.replaceAll("%0A", ""));
                    }
                    if (memberMessagingHelper.checkForEmptyOrNull(mActionUrl) && !TextUtils.isEmpty(mCallToAction)) {
                        ViewHolder.mL3CallToAction.setVisibility(View.VISIBLE);
                        ViewHolder.mL3CallToAction.setText(mCallToAction);
                    } else {
                        ViewHolder.mL3CallToAction.setVisibility(View.GONE);
                    }
                    // When the map marks the child as "empty", only the plain exclusion text is
                    // shown. The redeem line and the expiry date are hidden, and the break leaves
                    // the switch before the redeem block.
                    if (messageList.get("child") != null) {
                        if (messageList.get("child").equalsIgnoreCase("empty")) {
                            ViewHolder.mL3ExclusionText.setText(strCanBeComb);
                            ViewHolder.mL3SuprisePointsRedeem.setVisibility(View.GONE);
                            ViewHolder.mL3ExpirateDate.setVisibility(View.GONE);
                            break;
                        }
                    }

                    // Puts a fixed line in front of the colored "exclusions apply" text.
                    builder.append("Cannot be combined with coupons & other FREECASH in points offers ").append(strCanBeComb);
                    ViewHolder.mL3ExclusionText.setText(builder);
                    ViewHolder.mL3SuprisePointsRedeem.setVisibility(View.VISIBLE);
                    // Only the "learn more" part is colored, in a different blue from the
                    // exclusion text.
                    SpannableString strLearnMore = new SpannableString("learn more");
                    strLearnMore.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.welcome_message_blue_color)), 0, strLearnMore.length(), 33);
                    SpannableStringBuilder builder3 = new SpannableStringBuilder();
                    builder3.append("Redeem FREECASH in points at checkout ").append(strLearnMore);
                    ViewHolder.mL3SuprisePointsRedeem.setText(builder3);
                    // Captured now because mLegalCopy is static and is overwritten when the next
                    // row is bound.
                    final String redeemLegalCopy = mLegalCopy;
                    ViewHolder.mL3SuprisePointsRedeem.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The redeem link and the exclusion text both hand the legal copy bound
                            // for their row to the listener in the URL argument.
                            mClick.onClick(v, redeemLegalCopy, clickedList);

                        }
                    });
                    break;
                default:
                    break;

            }
            // A row with an empty templateId goes to default in the switch, and this block gives
            // it the generic text rendering.
            if (mTemplateId.equals("")) {
                if (memberMessagingHelper.checkForEmptyOrNull(mDescription)) {
                    ViewHolder.mL3MsgDescription.setVisibility(View.VISIBLE);
                    ViewHolder.mL3MsgDescription.setText(mDescription.replaceAll("%0A", ""));
                }
                if (memberMessagingHelper.checkForEmptyOrNull(mTitle)) {
                    ViewHolder.mL3MsgTitle.setText(mTitle);
                }
                if (memberMessagingHelper.checkForEmptyOrNull(mActionUrl) && !TextUtils.isEmpty(mCallToAction)) {
                    ViewHolder.mL3CallToAction.setVisibility(View.VISIBLE);
                    ViewHolder.mL3CallToAction.setText(mCallToAction);
                } else
                    ViewHolder.mL3CallToAction.setVisibility(View.GONE);
                ViewHolder.mL3ExclusionText.setText(strCanBeComb);
            }
            // Copies the legal copy for this row at bind time, for the same reason as
            // redeemLegalCopy.
            final String rowLegalCopy = mLegalCopy;
            ViewHolder.mL3ExclusionText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mClick.onClick(v, rowLegalCopy, clickedList);

                }
            });
        }
    }

    /**
     * Stores the single listener that all call-to-action, redeem and exclusion taps report to.
     */
    public void setOnClickListener(IOnClickListener listener) {
        this.mClick = listener;
    }

    @Override
    public int getItemCount() {
        if (this.mChildItemsList != null) {
            if (this.mChildItemsList.size() == 0) {
                return 1;
            } else {
                return this.mChildItemsList.size();
            }
        } else {
            return 1;
        }
    }

    /**
     * The view fields are static, so each new holder replaces them for the whole class.
     * onBindViewHolder points them at the views of the holder it receives, then writes through
     * ViewHolder's fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private IOnClickListener mClick;
        public static TextView mL3ExpirateDate, mL3MsgTitle, mL3MsgDetails, mL3MsgDescription, mL3SuprisePointsRedeem, mL3ExclusionText, mL3CountdownText;
        public static ImageView mL3MsgImg;
        public static Button mL3CallToAction;
        public static TextView mL3Surprisepoints;
        public static LinearLayout suprisePointsLayout;

        /**
         * Binding at construction makes the static fields refer to the newest holder until
         * onBindViewHolder binds them again.
         */
        public ViewHolder(@NonNull View v) {
            super(v);
            bindViews(v);
        }

        /**
         * Looks up each view by id in the given row. A view missing from the layout leaves its
         * field null.
         */
        private static void bindViews(View v) {
            mL3MsgTitle = v.findViewById(R.id.app_message_title);
            mL3MsgDescription = v.findViewById(R.id.app_message_text);
            mL3MsgImg = v.findViewById(R.id.app_message_image);
            mL3CallToAction = v.findViewById(R.id.call_to_action_btn);
            mL3ExpirateDate = v.findViewById(R.id.date_expiration);
            mL3ExclusionText = v.findViewById(R.id.exclusion_text);
            mL3Surprisepoints = v.findViewById(R.id.app_surprise_points_dollar);
            mL3SuprisePointsRedeem = v.findViewById(R.id.app_redeem_points);
            suprisePointsLayout = v.findViewById(R.id.app_surprise_points);
            mL3CountdownText = v.findViewById(R.id.timer_text);
        }
    }

    /**
     * Reads a yyyyMMdd date and returns it in "MMM dd, yyyy" form, with the month name taken from
     * the default locale. Input that does not parse returns an empty string, so the expiry line
     * reads "Expires on " with no date.
     */
    public String formatDate(String date) {
        String str = "";
        SimpleDateFormat currentDateFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat desiredDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        SimpleDateFormat currentformat2 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            str = desiredDateFormat.format(currentDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * The String argument carries the action URL for the call to action, and the legal copy for
     * redeem and exclusion taps. The map holds the tracking keys.
     */
    public interface IOnClickListener {
        void onClick(View v, String endDateString, HashMap<String, String> clickedList);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

}
