/*
 * Shows the first strategy item as an L1 member message in static views held by
 * InitialOfferActivity. It slides the container down, fills the title and wires the second
 * call-to-action and the dismiss button. Only template "14" keeps the message showing, with
 * seeDetailsLink choosing whether the button opens an L3 dialog fragment or a web view; other
 * templates slide the containers back up. Clicks report the item's tracking URL, and a page name
 * built from the item's fields goes to Omniture. Only index 0 of the strategy list is read, so the
 * list has to be non-empty.
 */
package com.android.sears.corenative.member_messaging;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.L3MemberMessagingDialogFragment;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;

import java.util.ArrayList;

public class L1MemberMessaging  {

    private View l4MemberMessagingView;

    ArrayList<Strategyitem> mStrategyItem;

    /**
     * Leaves context and mStrategyItem null; showL1MemberMessage reads both.
     */
    public L1MemberMessaging() {

    }

    public L1MemberMessaging(Context context, ArrayList<Strategyitem> strategyItems) {
        this.context = context;
        this.mStrategyItem = strategyItems;
    }

    Context context;

    /**
     * location only feeds the Omniture page name and the L3 bundle. If the first item's template
     * id is null or empty, the container is still shown and slid down, but nothing is filled or
     * wired.
     */
    public void showL1MemberMessage(final String location) {
            InitialOfferActivity.mLMsgContainer.setVisibility(View.VISIBLE);
            // show message container with animation
            Util.slide_down(context, InitialOfferActivity.mLMsgContainer);

            final MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper();
            final Bundle l3MessagingBundle = new Bundle();

            if (mStrategyItem.get(0).getTemplateId() != null && !mStrategyItem.get(0).getTemplateId().isEmpty()) {
                String templateId = mStrategyItem.get(0).getTemplateId();
                // The title view is shown only when the helper accepts the title and is hidden
                // otherwise.
                if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getTitle())) {
                    InitialOfferActivity.mL1MsgTitle.setVisibility(View.VISIBLE);
                    InitialOfferActivity.mL1MsgTitle.setText(mStrategyItem.get(0).getTitle());
                } else {
                    InitialOfferActivity.mL1MsgTitle.setVisibility(View.GONE);
                }

                // The first call-to-action is always hidden; only the second one is used.
                InitialOfferActivity.mL1CallToAction.setVisibility(View.GONE);
                InitialOfferActivity.mL1CallToAction2.setVisibility(View.VISIBLE);

                // For rule R1, offer O, location home, template 14, BU B and reasoning X, this
                // gives "MM > L1 > R1 > O > home > 14 > B > X". The dismiss click appends "
                // close".
                final String pageName = "MM > L1 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning();
                switch (templateId) {
                    case "14":
                        seeDetailsLink(memberMessagingHelper, l3MessagingBundle, location, pageName);
                        break;
                    default:
                        // Other templates slide both containers back up right after the container
                        // was slid down.
                        Util.slide_up(context, InitialOfferActivity.mLMsgContainer);
                        Util.slide_up(context, InitialOfferActivity.mL1MsgContainer);
                        break;
                }

                InitialOfferActivity.mL4MsgDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Util.slide_up(context, InitialOfferActivity.mLMsgContainer);
                        Util.slide_up(context, InitialOfferActivity.mL1MsgContainer);
                        memberMessagingHelper.callBackTrackingUrl(mStrategyItem.get(0).getTrackingURL());
                        OmnitureUtils.trackBasicClick(pageName + " close");
                    }
                });

                //track omni pass for L1
                OmnitureUtils.trackMemberMessageClick(pageName);
            }
    }

    /**
     * True for a case-insensitive "yes" in printDisclaimer; null or any other value gives false.
     */
    public boolean checkPrintDisclaimer(){
        if (mStrategyItem.get(0).getPrintDisclaimer() != null && mStrategyItem.get(0).getPrintDisclaimer().equalsIgnoreCase("yes") ) return true;
        return false;
    }
    /**
     * With the disclaimer flag, the button opens an L3MemberMessagingDialogFragment. Without it,
     * the button loads actionUrl2 in the drawer activity's web view. Both paths cast context to
     * MenuDrawerActivity.
     */
    public void seeDetailsLink(final MemberMessagingHelper memberMessagingHelper, final Bundle l3MessagingBundle, final String location, final String pageName){
        if (checkPrintDisclaimer()) {
            // The label is "see details" when child items exist, otherwise callToAction2 if the
            // helper accepts it, otherwise "see details".
            if (!mStrategyItem.get(0).getChilditems().isEmpty()) {
                InitialOfferActivity.mL1CallToAction2.setText("see details");
            } else if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getCallToAction2())) {
                InitialOfferActivity.mL1CallToAction2.setText(mStrategyItem.get(0).getCallToAction2());
            } else {
                InitialOfferActivity.mL1CallToAction2.setText("see details");
                l3MessagingBundle.putParcelableArrayList("strategyItems", mStrategyItem);
            }
            InitialOfferActivity.mL1CallToAction2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L3MemberMessagingDialogFragment l3MemberMessagingDialogFragment = new L3MemberMessagingDialogFragment();
                    l3MemberMessagingDialogFragment.show(((MenuDrawerActivity) context).getSupportFragmentManager(), FragmentsTags.L1_MemberMessaging_FRAGMENT);

                    // The bundle gets the full strategy list, the L1 tag as origin and the
                    // location, and becomes the fragment's arguments.
                    l3MessagingBundle.putParcelableArrayList("strategyItems", mStrategyItem);
                    l3MessagingBundle.putString("from", FragmentsTags.L1_MemberMessaging_FRAGMENT);
                    l3MessagingBundle.putString("location", location);

                    l3MemberMessagingDialogFragment.setArguments(l3MessagingBundle);
                    memberMessagingHelper.callBackTrackingUrl(mStrategyItem.get(0).getTrackingURL());
                }
            });
        } else {
            if (memberMessagingHelper.checkForEmptyOrNull(mStrategyItem.get(0).getCallToAction2())) {
                InitialOfferActivity.mL1CallToAction2.setText(mStrategyItem.get(0).getCallToAction2());
            } else {
                // With no usable label the button is hidden, though its click listener is still
                // set below.
                InitialOfferActivity.mL1CallToAction2.setVisibility(View.GONE);
            }
            InitialOfferActivity.mL1CallToAction2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MenuDrawerActivity) context).loadWebView(mStrategyItem.get(0).getActionUrl2());
                    Util.slide_up(context, InitialOfferActivity.mLMsgContainer);
                    memberMessagingHelper.callBackTrackingUrl(mStrategyItem.get(0).getTrackingURL());
                }
            });
        }
        // The page name is tracked only when the second call-to-action ended up visible.
        if (InitialOfferActivity.mL1CallToAction2.getVisibility() == View.VISIBLE) {
            OmnitureUtils.trackBasicClick(pageName);
        }
    }
}
