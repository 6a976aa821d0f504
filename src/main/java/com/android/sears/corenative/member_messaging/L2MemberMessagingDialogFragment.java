/*
 * Shows a dialog that lists member alerts, built from the strategy items passed in the fragment
 * arguments. When the view is created, each item becomes a string map, except that grouped
 * templates contribute their child maps. These maps feed a vertical RecyclerView adapter, and an
 * analytics page view is sent with a page name taken from the last item processed. Tapping a row
 * either opens a follow-up disclaimer dialog or loads a URL in the host activity, then records the
 * click, lowers the shared alert count when it is positive and calls the row's tracking URL.
 * Guests see a login prompt instead of the list, and the host is held in portrait while this
 * fragment lives.
 */
package com.android.sears.corenative.member_messaging;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.L3MemberMessagingDialogFragment;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.Variables;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class L2MemberMessagingDialogFragment extends DialogFragment {
    RecyclerView mmRecyclerView;
    private ImageView noAlertsView;
    /**
     * Rows handed to the adapter, one map per displayed alert; filled in initViews and also
     * checked there to decide whether the empty-state image appears.
     */
    List<Map> childItemsList;
    L2MemberMessagingAdapter horizontalAdapter;
    private TextView modalHeader;
    private TextView modalClose;
    private Button loginButton;
    private TextView loginSignUp;
    private LinearLayout loginLayout;
    public final String l2SessionId = "";
    private ArrayList<Strategyitem> mStrategyitemArrayList;
    /**
     * Analytics page name, rebuilt for every item in the loop, so only the last processed item's
     * values survive; it stays empty when no item set it.
     */
    String pageName = "";
    /**
     * Orientation the host requested before this dialog forced portrait; UNSPECIFIED until
     * onCreate reads it.
     */
    private int previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-frame style with the offers theme; setCancelable(true) lets the back key dismiss the
        // dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        setCancelable(true);
        // Requires non-null arguments, since getArguments() is dereferenced directly; a missing
        // "strategyItems" key yields null, which initViews treats as having no alerts.
        mStrategyitemArrayList = getArguments().getParcelableArrayList("strategyItems");
        // Forces portrait on the host activity; onDestroy restores the previous orientation.
        previousOrientation = getActivity().getRequestedOrientation();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the window content is added, so it is called here,
        // before the inflated view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent because the dialog window supplies the container.
        View mainView = inflater.inflate(R.layout.l2_member_messaging_dialog, null);
        initViews(mainView);
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity() is null once the fragment is detached, and in that case the orientation
        // restore is skipped.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(previousOrientation);
        }
    }

    /**
     * Builds the row list, wires row and login clicks, sets visibility for the list, login prompt
     * and empty image, then sends the page view. Visibility depends on both data and login: a
     * guest gets a hidden list and a visible login layout; a member gets a hidden login layout,
     * and the empty image appears when no rows were added even if strategy items existed, e.g. a
     * single template "15" item without children yields zero rows.
     */
    private void initViews(View mainView) {
        mmRecyclerView = (RecyclerView) mainView.findViewById(R.id.l2_mm_recycler_view);
        childItemsList = new ArrayList();
        if (mStrategyitemArrayList != null) {
            if (!mStrategyitemArrayList.isEmpty()) {
                for (int loop = 0; loop < mStrategyitemArrayList.size(); loop++) {

                    // Template ids are compared as strings, ignoring case; a grouped item with no
                    // child items contributes no row and leaves pageName unchanged.
                    if(mStrategyitemArrayList.get(loop).getTemplateId().equalsIgnoreCase("7") ||
                    mStrategyitemArrayList.get(loop).getTemplateId().equalsIgnoreCase("15") ){
                        // grouped templates: show their child items instead of the item itself
                        if (mStrategyitemArrayList.get(loop).getChilditems() != null && !mStrategyitemArrayList.get(loop).getChilditems().isEmpty() && mStrategyitemArrayList.get(loop).getChilditems().size() > 0) {
                            for(int childLoop = 0 ;childLoop < mStrategyitemArrayList.get(loop).getChilditems().size(); childLoop++){
                                // Child maps are added as they arrive, so their keys come from the
                                // parsed data rather than from displayStragetyItems.
                                childItemsList.add(mStrategyitemArrayList.get(loop).getChilditems().get(childLoop));
                                Map passValues = mStrategyitemArrayList.get(loop).getChilditems().get(childLoop);
                                // Example: rule R1, offer O2, template 7, bu B, reasoning X gives
                                // "MM > L2 > R1 > O2 > notification page > 7 > B > X"; keys absent
                                // from the map print as "null" through string concatenation.
                                pageName = "MM" + " > " + "L2 > " + passValues.get("ruleId") + " > " + passValues.get("offerCode") + " > "
                                        + "notification page"  + " > " + passValues.get("templateId") + " > " + passValues.get("buCode") + " > " + passValues.get("reasoning") ;

                            }
                        }
                    }else {
                        // Other templates become one flattened map each, so the adapter and the
                        // click handler read the same keys for every row.
                        childItemsList.add(displayStragetyItems(mStrategyitemArrayList.get(loop)));
                        pageName = "MM" + " > " + "L2 > " + mStrategyitemArrayList.get(loop).getRuleId() + " > " + mStrategyitemArrayList.get(loop).getOfferCode() + " > "
                                + "notification page"  + " > " + mStrategyitemArrayList.get(loop).getTemplateId() + " > " + mStrategyitemArrayList.get(loop).getBuCode() + " > " + mStrategyitemArrayList.get(loop).getReasoning() ;
                    }

                }

                // The adapter is created even when every item was grouped without children, which
                // gives a visible but empty list.
                horizontalAdapter = new L2MemberMessagingAdapter(getActivity(), childItemsList);
                horizontalAdapter.setOnItemClickListener(new L2MemberMessagingAdapter.IOnItemClickListener() {
                    @Override
                    public void onClickListener(View view, final Map<String, String> passItems) {

                        // Values handed to the follow-up dialog under the "membermessages" key.
                        HashMap<String, String> passDataItems = new HashMap<>();
                        // Rows with printDisclaimer "yes" (any case) open the follow-up dialog.
                        // Otherwise a non-empty actionUrl2 decides navigation, and rows with
                        // neither only get the tracking below.
                        if (passItems.get("printDisclaimer") != null && passItems.get("printDisclaimer").equalsIgnoreCase("yes")) {
                            L3MemberMessagingDialogFragment l3DialogFragment = new L3MemberMessagingDialogFragment();
                            l3DialogFragment.show(getActivity().getSupportFragmentManager(),
                                    FragmentsTags.L2_MemberMessaging_DIALOG);
                            Bundle args = new Bundle();
                            // Template "8" passes rounded points plus its children:
                            // surprisePointsWorth "12.6" becomes "13" through Math.round. A
                            // non-numeric value makes parseDouble throw NumberFormatException.
                            if (passItems.get("templateId") != null && passItems.get("templateId").equalsIgnoreCase("8")) {
                                passDataItems.put("templateId", "8");
                                if(!TextUtils.isEmpty(passItems.get("surprisePointsWorth"))) {
                                    passDataItems.put("surprisePoints", String.valueOf(Math.round(Double.valueOf(Double.parseDouble(passItems.get("surprisePointsWorth"))))));
                                }
                                // childItemsList is the JSON text written by displayStragetyItems;
                                // when the key is absent, Gson gets null input and returns null,
                                // which leads to the else branch.
                                List<Map> passItemss = new Gson().fromJson(passItems.get("childItemsList"), List.class);
                                if (passItemss != null && !passItemss.isEmpty()) {
                                    passDataItems.put("childItems", new Gson().toJson(passItemss));
                                } else {
                                    // With no children, the row itself is sent as the only item,
                                    // and "child" = "empty" marks that case for the receiver.
                                    passDataItems.put("child", "empty");
                                    passDataItems.put("childItems", new Gson().toJson(passItems));
                                }
                            } else {
                                // Disclaimer rows with other templates send their template id and
                                // the whole row map as JSON.
                                passDataItems.put("templateId", passItems.get("templateId"));
                                passDataItems.put("childItems", new Gson().toJson(passItems));
                            }
                            args.putSerializable("membermessages", passDataItems);

                            args.putString("from", FragmentsTags.L2_MemberMessaging_DIALOG);
                            args.putString("location", "notification_page");
                            // The full strategy list is passed on too, so the next dialog sees the
                            // same source items.
                            args.putParcelableArrayList("strategyItems", mStrategyitemArrayList);
                            l3DialogFragment.setArguments(args);
                        } else if (passItems.get("actionUrl2") != null && !passItems.get("actionUrl2").isEmpty()) {
                            // "check status" and "orderDetails" (any case) both open the order
                            // center route; any other value is loaded as a URL exactly as given.
                            if (passItems.get("actionUrl2").equalsIgnoreCase("check status")) {
                                // Every navigation branch casts the host to MenuDrawerActivity and
                                // dismisses this dialog after starting the load.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((MenuDrawerActivity) getActivity()).loadWebView(FetchRoute.getOrderCenter());

                                        dismiss();
                                    }
                                });
                            } else if (passItems.get("actionUrl2") != null && !passItems.get("actionUrl2").isEmpty()) {
                                if (passItems.get("actionUrl2").equalsIgnoreCase("orderDetails")) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((MenuDrawerActivity) getActivity()).loadWebView(FetchRoute.getOrderCenter());

                                            dismiss();
                                        }
                                    });

                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((MenuDrawerActivity) getActivity()).loadWebView(passItems.get("actionUrl2"));

                                            dismiss();
                                        }
                                    });

                                }
                            }
                        }
                        // page name call
                        OmnitureUtils.trackMemberMessageClick("MM" + " > " + "L2 > " + passItems.get("ruleId") + " > " + passItems.get("offerCode") + " > "
                                + "notification page"  + " > " + passItems.get("templateId") + " > " + passItems.get("buCode") + " > " + passItems.get("reasoning") );
                        // This tracking, the count update and the tracking-URL callback run after
                        // every tap, whichever branch ran. The count only drops while positive, so
                        // it cannot go below zero, and the menu adapter is refreshed to show the
                        // new value.
                        if(MenuDrawerActivity.alertsCount > 0) {
                            MenuDrawerActivity.alertsCount--;
                            MenuDrawerActivity.alertViewed = true;
                            Variables.getMenuAdapter().notifyDataSetChanged();
                        }
                        // call back api
                        new MemberMessagingHelper().callBackTrackingUrl(passItems.get("trackingUrl"));
                    }
                });

                // LinearLayoutManager defaults to a vertical list.
                mmRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                mmRecyclerView.setVisibility(View.VISIBLE);
                mmRecyclerView.setAdapter(horizontalAdapter);
                mmRecyclerView.setAdapter(horizontalAdapter);
            }else {
                mmRecyclerView.setVisibility(View.GONE);
            }
        }else{
            mmRecyclerView.setVisibility(View.GONE);
        }


        modalHeader = (TextView) mainView.findViewById(R.id.modal_header);

        modalClose = (TextView) mainView.findViewById(R.id.modal_close);
        loginButton = (Button) mainView.findViewById(R.id.login_button);
        loginSignUp = (TextView) mainView.findViewById(R.id.join_free_link);
        loginLayout = (LinearLayout) mainView.findViewById(R.id.guest_layout);
        noAlertsView = (ImageView) mainView.findViewById(R.id.no_alerts_view);
        if (IRPSessionUtils.isMemberLoggedIn()) {
            loginLayout.setVisibility(View.GONE);

        }else{
            mmRecyclerView.setVisibility(View.GONE);
        }
        // The empty image is hidden first so guests never see it; only the member branch below can
        // show it.
        noAlertsView.setVisibility(View.GONE);
        if (IRPSessionUtils.isMemberLoggedIn()) {
            if (childItemsList != null && childItemsList.size() > 0) {
                noAlertsView.setVisibility(View.GONE);
            } else {
                noAlertsView.setVisibility(View.VISIBLE);
            }

        }
        // Login and sign-up differ only in the boolean passed to executeProfileClicked (false
        // here, true for sign-up). Both set isLoginFromNative before the call and use
        // dismissAllowingStateLoss, so dismissal still goes through after the host has saved its
        // state.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidConstants.isLoginFromNative = true;
                ((MenuDrawerActivity) getActivity()).executeProfileClicked(FragmentsTags.L2_MemberMessaging_DIALOG,false);
                dismissAllowingStateLoss();
            }
        });
        loginSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidConstants.isLoginFromNative=true;
                ((MenuDrawerActivity) getActivity()).executeProfileClicked(FragmentsTags.L2_MemberMessaging_DIALOG,true);
                dismissAllowingStateLoss();
            }
        });


        MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper();

        modalHeader.setText("Your Alerts");


        modalClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // page name call
        if(!pageName.isEmpty()){
            // Sent only when at least one row set pageName.
            OmnitureUtils.trackBasicPageViewMemberMessaging("Notification Center Page", "Notification Center Page", pageName);
        }
    }


    /**
     * Flattens one strategy item into a string map whose keys the adapter and the click handler
     * read, such as "printDisclaimer", "actionUrl2" and "trackingUrl". LinkedTreeMap keeps
     * insertion order, and putting an existing key again just replaces its value.
     */
    public Map<String, String> displayStragetyItems(Strategyitem strategyItems) {
        Map<String, String> strategyItem = new LinkedTreeMap<>();
        strategyItem.put("description", strategyItems.getDescription());
        strategyItem.put("callToAction2", strategyItems.getCallToAction2());
        strategyItem.put("actionUrl2", strategyItems.getActionUrl2());
        strategyItem.put("endDate", strategyItems.getEndDate());
        strategyItem.put("endDateTime", strategyItems.getEndDateTime());
        strategyItem.put("printDisclaimer", strategyItems.getPrintDisclaimer());
        strategyItem.put("imageUrl", strategyItems.getImageUrl());
        strategyItem.put("callToAction", strategyItems.getCallToAction());
        strategyItem.put("actionUrl", strategyItems.getActionUrl());
        strategyItem.put("templateId", strategyItems.getTemplateId());
        strategyItem.put("legalCopy", strategyItems.getLegalCopy());
        // offerCode goes through String.valueOf, so it is stored as text like the other fields.
        strategyItem.put("offerCode", String.valueOf(strategyItems.getOfferCode()));
        strategyItem.put("buCode", strategyItems.getBuCode());
        strategyItem.put("reasoning", strategyItems.getReasoning());
        strategyItem.put("ruleId", strategyItems.getRuleId());
        strategyItem.put("trackingUrl", strategyItems.getTrackingURL());
        // countDown is stored only when attributes exist and carry one, so readers must handle a
        // missing key.
        if (strategyItems.getAttributes() != null && strategyItems.getAttributes().getCountDown() != null) {
            strategyItem.put("countDown", strategyItems.getAttributes().getCountDown());
        }
        if (strategyItems.getChilditems() != null && strategyItems.getChilditems().size() > 0) {
            // Child items are kept as a JSON string to fit the String-valued map; the template "8"
            // click path parses it back into a list.
            strategyItem.put("childItemsList", new Gson().toJson(strategyItems.getChilditems()));
        }
        strategyItem.put("title", strategyItems.getTitle());
        strategyItem.put("offerEndsMsg", strategyItems.getOfferEndsMsg());
        strategyItem.put("surprisePointsWorth", strategyItems.getSurprisePointsWorth());
        strategyItem.put("offerCode", String.valueOf(strategyItems.getOfferCode()));
        strategyItem.put("reasoning", strategyItems.getReasoning());
        strategyItem.put("ruleId", strategyItems.getRuleId());
        return strategyItem;
    }
}
