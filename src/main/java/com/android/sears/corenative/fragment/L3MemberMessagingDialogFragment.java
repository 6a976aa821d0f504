/*
 * Shows a frameless, portrait-locked dialog that lists member messages and sends taps on its rows
 * to the right place. onCreate reads the arguments, onCreateView inflates the layout, and
 * initViews chooses one of two data sources by the "from" argument: a flat string map in L2 member
 * messaging mode, or a list of strategy items otherwise. The MemberMessagingAdapter renders the
 * rows and calls back onClick. onClick opens a product, category, home or web page, shows a
 * legal-copy or learn-more dialog, or starts an email verification request through
 * callBackTrackingUrl. Page views and clicks are logged with an analytics path built from the
 * child items' rule, offer and template fields.
 */
package com.android.sears.corenative.fragment;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.CategoryHelper;
import com.android.sears.corenative.member_messaging.LegalCopyDialogFragment;
import com.android.sears.corenative.member_messaging.MemberMessagingAdapter;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.modals.tec.member.message.VerifyEmail;
import com.android.sears.corenative.tasks.tec.MemberMessagingTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dordavia.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class L3MemberMessagingDialogFragment extends DialogFragment implements MemberMessagingAdapter.IOnClickListener {

    RecyclerView mmRecyclerView;
    MemberMessagingAdapter horizontalAdapter;
    HashMap<String, String> memberMessages;

    private TextView modalHeader, modalClose, modalText;
    private ArrayList<Strategyitem> mStrategyitemArrayList;
    private List<Map> mChildItemsList;
    private String templateId, pageName;
    private String childListCount;
    private String suprisePoints, suprisePointsWorth, title;

    private String viewType;

    private String location;
    private LinearLayout verifyEmailLayout;
    /**
     * The host activity's requested orientation from before this dialog forced portrait; onDestroy
     * writes it back.
     */
    private int previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;


    HashMap<String, String> messageList = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the offers theme gives a frameless dialog, and setCancelable(true)
        // lets the back key or an outside tap dismiss it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        setCancelable(true);

        // Arguments are required: a missing "from" value leaves viewType null, and initViews fails
        // on its first comparison. "membermessages" is needed only in L2 mode and "strategyItems"
        // only otherwise.
        Bundle bundle = getArguments();
        mStrategyitemArrayList = bundle.getParcelableArrayList("strategyItems");
        suprisePoints = bundle.getString("suprisePoints");
        viewType = bundle.getString("from");
        location = bundle.getString("location");

        if (bundle.getSerializable("membermessages") != null) {
            memberMessages = (HashMap<String, String>) bundle.getSerializable("membermessages");

        }

        //Set Activity screen orientation to portrait while Offers Dialog fragment shows up
        previousOrientation = getActivity().getRequestedOrientation();
        // The orientation is saved before portrait is forced, so onDestroy can restore whatever
        // the activity had asked for, even when that was unspecified.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }


    /**
     * Inflates the dialog layout without a title bar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //remove title from dialog

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); //will remove the title
        // The no-title feature must be requested before any content is added to the window, which
        // is why it comes before inflation.
        View view = inflater.inflate(R.layout.l3_membermessage_dialog, null);

        initViews(view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    /**
     * The adapter calls this for taps on a row. url carries the target address for the action
     * button and the legal text for the exclusion link. childItem carries the analytics fields,
     * which are logged after whichever action runs.
     */
    @Override
    public void onClick(View v, final String url, HashMap<String, String> childItem) {

        switch (v.getId()) {
            case R.id.call_to_action_btn:

                // The checks run in order, so a URL containing both "/p-" and "/b-" opens the
                // product page. Every navigating branch closes all dialogs except the
                // "tellurideAS" branch, which keeps this dialog open to show the verification
                // result.
                if (!url.isEmpty()) {
                    if (url.contains("/p-")) {
                        ProductDetailFragment.showPdpScreen((BaseActivity) getActivity(), "", url, false, false);
                        Util.dismissAllDialogs(getFragmentManager());
                    } else if (url.contains("/b-")) {
                        new CategoryHelper().shouldREdirectToBLP(getActivity(), url, url);
                        Util.dismissAllDialogs(getFragmentManager());
                    } else if (isHomeUrl(url)) {
                        ((MenuDrawerActivity) getActivity()).showHomeContainer();
                        Util.dismissAllDialogs(getFragmentManager());
                    } else if (url.contains("tellurideAS")) {
                        // The list is hidden before the request starts, and it stays hidden if the
                        // response carries no status text.
                        mmRecyclerView.setVisibility(View.GONE);
                        callBackTrackingUrl(url, modalText, verifyEmailLayout);
                    } else {
                        // loadWebView is posted to the UI thread. This branch and the home branch
                        // both cast the host to MenuDrawerActivity, so the host must be one.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MenuDrawerActivity) getActivity()).loadWebView(url);
                            }
                        });
                        Util.dismissAllDialogs(getFragmentManager());
                    }
                }
                break;

            case R.id.exclusion_text:
                LegalCopyDialogFragment noticeDialog = new LegalCopyDialogFragment();
                Bundle bundle = new Bundle();
                // For this view, the adapter passes the legal copy text in the url parameter.
                bundle.putString("legalCopy", url);
                noticeDialog.setArguments(bundle);
                noticeDialog.show(getActivity().getSupportFragmentManager(), "LegalCopyDialogFragment");
                break;


            case R.id.app_redeem_points:

                final NativeDialogFragment redeemDialog = new NativeDialogFragment(getActivity(), "LearnMore");
                redeemDialog.show(getActivity().getSupportFragmentManager(), "LearnMore");
                break;

            case R.id.iv_close:
                dismiss();
                break;


        }

        //Log Member messaging clicks.
        if (childItem != null && !childItem.isEmpty()) {
            // Clicks are logged only when the row supplied analytics fields. The fields are joined
            // in the order MM > L3 > ruleId > offerCode > location > templateId > buCode >
            // reasoning, followed by a semicolon.
            OmnitureUtils.trackMemberMessageClick("MM" + " > " + "L3" + " > " + childItem.get("ruleId") + " > " + childItem.get("offerCode") + " > " + location + " > " + childItem.get("templateId") + " > " + childItem.get("buCode") + " > " + childItem.get("reasoning") + ";");
        }


    }

    private boolean isHomeUrl(String url) {
        url = url.replace("https:", "http:");
        return url.equals("http://www.shop.example")
                || url.equals("http://www.shop.example/")
                || url.equals("http://www.outlet.example")
                || url.equals("http://www.outlet.example/");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // getActivity returns null once the fragment is detached, and in that case the orientation
        // is left as it is.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(previousOrientation);
        }

    }

    /**
     * init views
     */
    private void initViews(View view) {
        mmRecyclerView = (RecyclerView) view.findViewById(R.id.mm_recycler_view);

        // L2 mode gives the adapter the flat message map and the surprise points; any other mode
        // gives it the strategy item list.
        if (viewType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {
            horizontalAdapter = new MemberMessagingAdapter(getActivity(), memberMessages, viewType, suprisePoints);

        } else {
            horizontalAdapter = new MemberMessagingAdapter(getActivity(), mStrategyitemArrayList, viewType);


        }
        horizontalAdapter.setOnClickListener(this);

        mmRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mmRecyclerView.setAdapter(horizontalAdapter);
        modalHeader = (TextView) view.findViewById(R.id.modal_header);
        modalClose = (TextView) view.findViewById(R.id.modal_close);
        modalText = (TextView) view.findViewById(R.id.message_title);
        verifyEmailLayout = (LinearLayout) view.findViewById(R.id.verify_message_layout);

        if (viewType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG)) {
            templateId = memberMessages.get("templateId");
            try {
                // childItems holds a JSON string. An array parses to a list of maps. A single
                // object is rejected by Gson as a list, so the catch parses it as a map and wraps
                // it in a one-element list.
                mChildItemsList = (new Gson()).fromJson(memberMessages.get("childItems"), List.class);

            } catch (JsonSyntaxException e) {
                mChildItemsList = Collections.singletonList(new Gson().fromJson(memberMessages.get("childItems"), Map.class));

            }
            // In L2 mode, the header points come from the map's "surprisePoints" key, which
            // replaces the "suprisePoints" argument read in onCreate.
            suprisePoints = memberMessages.get("surprisePoints");


        } else {
            // Only the first strategy item drives the header and the analytics, so the list must
            // not be empty.
            templateId = mStrategyitemArrayList.get(0).getTemplateId();
            mChildItemsList = mStrategyitemArrayList.get(0).getChilditems();
            if (mStrategyitemArrayList.get(0).getSurprisePointsWorth() != null
                    && !mStrategyitemArrayList.get(0).getSurprisePointsWorth().isEmpty()) {
                // The worth string is parsed and rounded to a whole number, so "24.5" becomes "25"
                // and "24.4" becomes "24". A null or empty worth gives an empty string.
                suprisePoints = String.valueOf(Math.round(Double.valueOf(Double.parseDouble(mStrategyitemArrayList.get(0).getSurprisePointsWorth()))));
            } else
                suprisePoints = "";
        }

        //on L3 page

        if (mChildItemsList != null && !mChildItemsList.isEmpty()) {
            // Each pass overwrites pageName, so the single page view logged below carries the last
            // child item's fields. When the list is empty outside L2 mode, the first strategy item
            // supplies the fields instead.
            for (int i = 0; i < mChildItemsList.size(); i++) {
                Map item = mChildItemsList.get(i);
                pageName = "MM" + " > " + "L3" + " > " + item.get("ruleId") + " > " + item.get("offerCode") + " > " + location + " > " + item.get("buCode") + " > " + templateId + " > " + item.get("reasoning");
            }
        } else if (!viewType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG))
            pageName = "MM" + " > " + "L3" + " > " + mStrategyitemArrayList.get(0).getRuleId() + " > " + mStrategyitemArrayList.get(0).getOfferCode() + " > " + location + " > " + mStrategyitemArrayList.get(0).getBuCode() + " > " + mStrategyitemArrayList.get(0).getTemplateId() + " > " + mStrategyitemArrayList.get(0).getReasoning();
        OmnitureUtils.trackBasicPageViewMemberMessaging("L3Page", "L3Page", pageName);


        // To show only header
        switch (templateId) {
            // The header is chosen by template id, and for 10, 11 and 12 also by mode. Ids not
            // listed keep the header text from the layout.
            case "10":
                if (viewType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG))
                    modalHeader.setText("Did You Know?");
                else
                    modalHeader.setText("Save Today");
                break;

            case "11":
            case "12":
                if (viewType.equalsIgnoreCase(FragmentsTags.L2_MemberMessaging_DIALOG))
                    modalHeader.setText("CASHBACK in Points Offers");
                else
                    modalHeader.setText("Save Today");
                break;

            case "13":
                modalHeader.setText("An offer for you");
                break;
            case "14":

                // Template 14 counts the child items. With 3 items and surprise points "25", the
                // header reads "Score! You have 3 FREECASH in points offers worth up to $25". One
                // item or none gives "Save Today".
                if (mChildItemsList != null && !mChildItemsList.isEmpty() && mChildItemsList.size() > 1) {
                    modalHeader.setText("Score! You have " + mChildItemsList.size() + " FREECASH in points offers worth up to $" + suprisePoints);

                } else modalHeader.setText("Save Today");
                break;

            case "17":
                modalHeader.setText("Resend Email");

                break;

            default:
                break;
        }

        modalClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    /**
     * Converts a yyyyMMdd string to abbreviated month, day and year in the default locale. Input
     * that fails to parse is printed, and an empty string is returned.
     */
    public String formatDate(String dateToFormat) {
        String formattedDate = "";
        SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat mdyFormat = new SimpleDateFormat("MMM dd, yyyy");

        try {
            Date date = ymdFormat.parse(dateToFormat);
            formattedDate = mdyFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }


    /**
     * Sends the tracking URL as the only parameter of a "verifyEmailUrl" request. Showing and
     * dismissing the progress dialog both cast the host to InitialOfferActivity, so the host must
     * be one.
     */
    public void callBackTrackingUrl(String trackingUrl, final TextView modalTextView, final LinearLayout verifyEmailLayout) {
        new MemberMessagingTask("verifyEmailUrl", getContext()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((InitialOfferActivity) L3MemberMessagingDialogFragment.this.getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(TecResponseModel tecResponseModal) {
                super.onPostExecute(tecResponseModal);
                ((InitialOfferActivity) L3MemberMessagingDialogFragment.this.getActivity()).dismissBaseProgressDialog();
                // Only a 200 response whose email verify event has a status text changes the view:
                // the verify layout appears with that text and the list is hidden. Any other
                // outcome only closes the progress dialog.
                if (tecResponseModal != null && tecResponseModal.getResponseCode() == 200) {
                    VerifyEmail verifyEmail = (VerifyEmail) tecResponseModal;
                    if (verifyEmail != null && verifyEmail.getEmailVerifyEvent() != null) {
                        if (verifyEmail.getEmailVerifyEvent().getStatusDesc() != null) {
                            verifyEmailLayout.setVisibility(View.VISIBLE);
                            mmRecyclerView.setVisibility(View.GONE);
                            modalTextView.setText(verifyEmail.getEmailVerifyEvent().getStatusDesc());
                        }
                    }
                }

            }
        }.execute(new String[]{trackingUrl});
    }


}
