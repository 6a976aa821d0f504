/*
 * Shows a frameless dialog built from the first Strategyitem in the list it is given. The dialog
 * holds a four-column grid of up to four options, a collapsible disclaimer and two buttons.
 * Picking an option in the adapter calls onItemSelected, which stores the index in the static
 * CURRENT_SELECTED_PERCENTAGE_POSITION and enables the gift button. A gift click maps that index
 * to one of four action URLs and runs a MemberMessagingCitiPointTask against it. The task's result
 * replaces the question and disclaimer with a message panel, styled as an error when the result is
 * not a success. Opening, closing and every donate step send a tracking string built from the
 * item's fields, prefixed according to isLaunchFromL4.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.GridSpacingItemDecoration;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.member_messaging.L4CitiPointsAdapter;
import com.android.sears.corenative.modals.tec.member.message.CitiPoint;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.tasks.tec.MemberMessagingCitiPointTask;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click listener for both buttons and as the adapter's selection listener; of the
 * adapter callbacks, only onItemSelected changes the screen.
 */
public class L4CitiPoint extends DialogFragment implements View.OnClickListener, L4CitiPointsAdapter.ItemSelectListener {
    private RelativeLayout accordionViewRl;
    View view;
    List<String> strings;
    /**
     * Static, so one value is shared by every instance and outlives a dismiss. onCreateView reads
     * it as the adapter's starting selection, and onClick switches on it; a value outside 0 to 3
     * makes the gift button do nothing.
     */
    public static int CURRENT_SELECTED_PERCENTAGE_POSITION;
    private RecyclerView recyclerView = null;
    private L4CitiPointsAdapter l4CitiPointsAdapter;
    /**
     * Only element 0 is ever read, in onCreate, onCreateView, the click handlers and the task
     * callback, so the list must hold at least one item before the fragment is created.
     */
    private ArrayList<Strategyitem> mStrategyItem;
    private Button giftMyPoints, notNowButton;
    private TextView headerTitle, description, whatPercentTv;
    private TextView onSuccessFailureTxt;
    private LinearLayout percentChildItemsLl;
    private FrameLayout onSuccessFl;
    private String location;
    /**
     * Chooses between event205 and event204 when the dialog is created. It also chooses the
     * click-tracking prefix: the item's L4 link copy, or the literal "AutoPop".
     */
    private boolean isLaunchFromL4;

    /**
     * to get instance of L4CitiPoint
     *
     * @param mStrategyItem arraylist of items
     * @return instance of this class
     */
    public static L4CitiPoint newInstance(ArrayList<Strategyitem> mStrategyItem, boolean isLaunchFromL4) {
        L4CitiPoint fragment = new L4CitiPoint();
        Bundle args = new Bundle();
        args.putSerializable("mStrategyItem", mStrategyItem);
        args.putBoolean("isLaunchFromL4", isLaunchFromL4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the frame style and theme here, before any dialog exists; the window animation
        // itself can only be set later, in onActivityCreated.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LeaseSlideAnimation);
        Bundle args = getArguments();
        location = args.getString("location");
        if (args != null) {
            if (args.containsKey("mStrategyItem")) {
                // This is an unchecked cast of whatever Serializable was stored under the key.
                mStrategyItem = (ArrayList<Strategyitem>) args.get("mStrategyItem");
            }
            if (args.containsKey("isLaunchFromL4")) {
                isLaunchFromL4 = args.getBoolean("isLaunchFromL4");
            }
        }
        // Joins eight fields with " > ". With ruleId 12, offerCode 34, location "pdp", templateId
        // 5, buCode 6 and reasoning "r", the result is "MM > L3 > 12 > 34 > pdp > 5 > 6 > r". The
        // click handlers below rebuild this same middle section.
        String memberMessage = "MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning();
        if (isLaunchFromL4) {
            OmnitureUtils.trackEventAndPageLauchFrom("event205", memberMessage);
        } else {
            OmnitureUtils.trackEventAndPageLauchFrom("event204", memberMessage);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is available here because the dialog has been created before this callback
        // runs.
        getDialog().getWindow().setWindowAnimations(R.style.LeaseSlideAnimation_Window);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.l4_citipoints, container, false);
        accordionViewRl = (RelativeLayout) view.findViewById(R.id.acc_view_rl);
        // Takes a snapshot of the shared static selection before the adapter is built, so a choice
        // left from an earlier dialog is passed in as the starting position.
        int position = CURRENT_SELECTED_PERCENTAGE_POSITION;
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        headerTitle = (TextView) view.findViewById(R.id.modal_header);
        giftMyPoints = (Button) view.findViewById(R.id.gift_button);
        notNowButton = (Button) view.findViewById(R.id.not_now_button);
        description = (TextView) view.findViewById(R.id.modal_description);
        whatPercentTv = (TextView) view.findViewById(R.id.modal_question);
        onSuccessFl = (FrameLayout) view.findViewById(R.id.on_success_fl);
        onSuccessFl.setVisibility(View.GONE);
        onSuccessFailureTxt = (TextView) view.findViewById(R.id.on_success_button);
        percentChildItemsLl = (LinearLayout) view.findViewById(R.id.percent_child_items_ll);
        giftMyPoints.setOnClickListener(this);
        notNowButton.setOnClickListener(this);
        // Four columns, one for each of the four call-to-action strings, so the options sit on a
        // single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        if (mStrategyItem != null && mStrategyItem.size() > 0) {
            // The order of the four strings, from 1 to 4, matches cases 0 to 3 in onClick. If the
            // list is empty, strings stays null.
            strings = new ArrayList<>(Arrays.asList(mStrategyItem.get(0).getCallToAction(), mStrategyItem.get(0).getCallToAction2(), mStrategyItem.get(0).getCallToAction3(), mStrategyItem.get(0).getCallToAction4()));
        }
        // The fragment is passed to the adapter twice, as a constructor argument and again through
        // setOnItemSelectListener.
        l4CitiPointsAdapter = new L4CitiPointsAdapter(getActivity(), mStrategyItem, strings, position, this);
        recyclerView.setNestedScrollingEnabled(true);
        l4CitiPointsAdapter.setOnItemSelectListener(this);
        int spanCount = 4;
        int spacing = getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
        boolean includeEdge = true;
        // The decoration is given the same span count of 4 as the layout manager, and a spacing of
        // dimen_6dp converted to pixels.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge, 0));
        recyclerView.setAdapter(l4CitiPointsAdapter);
        // The accordion's title is the item's disclaimer title, and its view is placed inside the
        // acc_view_rl container.
        L4CitiPointAccordion accordion = new L4CitiPointAccordion(getContext(), new SpannableString(mStrategyItem.get(0).getAttributes().getDisclaimertitle()));
        accordionViewRl.addView(accordion.getAccordionView());
        TextView modal_close = (TextView) view.findViewById(R.id.modal_close);
        modal_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the shared BaseActivity flag when the dialog closes; the Not Now button
                // does the same.
                if (BaseActivity.isOpenL3) {
                    BaseActivity.isOpenL3 = false;
                }
                if (isLaunchFromL4) {
                    // Puts the L4 link copy in front of the common string and "close" at the end;
                    // the else branch uses the AutoPop prefix instead.
                    OmnitureUtils.trackBasicClick(mStrategyItem.get(0).getAttributes().getL4linkcopy() + " > " + "MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() + " > " + "close");

                } else {
                    OmnitureUtils.trackBasicClick(" AutoPop > " + "MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() + " > " + "close");
                }
                dismiss();
            }
        });
        // All visible text comes from the first item's attributes and description.
        headerTitle.setText(mStrategyItem.get(0).getAttributes().getL3title());
        description.setText(mStrategyItem.get(0).getDescription());
        notNowButton.setText(mStrategyItem.get(0).getAttributes().getL3closebuttoncopy());
        giftMyPoints.setText(mStrategyItem.get(0).getAttributes().getL3ctacopy());
        whatPercentTv.setText(mStrategyItem.get(0).getAttributes().getL3selectheadline());
        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gift_button:
                // Turns the stored index into an action URL and a label. For example, position 2
                // uses getActionUrl3 and getCallToAction3. split("<br/>")[0] keeps only the text
                // before the first break, so "10%<br/>of points" becomes "10%"; text with no break
                // is kept whole.
                switch (CURRENT_SELECTED_PERCENTAGE_POSITION) {
                    case 0:
                        onClickOfCheckbox(mStrategyItem.get(0).getActionUrl(), mStrategyItem.get(0).getCallToAction().split("<br/>")[0]);
                        break;
                    case 1:
                        onClickOfCheckbox(mStrategyItem.get(0).getActionUrl2(), mStrategyItem.get(0).getCallToAction2().split("<br/>")[0]);
                        break;
                    case 2:
                        onClickOfCheckbox(mStrategyItem.get(0).getActionUrl3(), mStrategyItem.get(0).getCallToAction3().split("<br/>")[0]);
                        break;
                    case 3:
                        onClickOfCheckbox(mStrategyItem.get(0).getActionUrl4(), mStrategyItem.get(0).getCallToAction4().split("<br/>")[0]);
                        break;
                }
                break;
            case R.id.not_now_button:
                // Same close path as the header's close control, but the tracking string ends with
                // the close button's copy instead of "close".
                if (BaseActivity.isOpenL3) {
                    BaseActivity.isOpenL3 = false;
                }
                if (isLaunchFromL4) {
                    OmnitureUtils.trackBasicClick(mStrategyItem.get(0).getAttributes().getL4linkcopy() + " > " + "MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() + " > " + mStrategyItem.get(0).getAttributes().getL3closebuttoncopy());
                } else {
                    OmnitureUtils.trackBasicClick("AutoPop > " + "MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() + " > " + mStrategyItem.get(0).getAttributes().getL3closebuttoncopy());
                }
                dismiss();
                break;
        }
    }

    /**
     * Part of the adapter interface; it does nothing here.
     */
    @Override
    public void checkItemAvailibility(int position, int operationType) {

    }

    /**
     * Part of the adapter interface; it does nothing here, because selection arrives through
     * onItemSelected.
     */
    @Override
    public void onItemClicked(View view, int position) {

    }

    /**
     * on Click of Checkbox item
     *
     * @param actionUrl   is the Url to hit web-service
     * @param donatePoint is the No. of points to donate
     */
    private void onClickOfCheckbox(final String actionUrl, final String donatePoint) {
        // Records the donate click, with the label from onClick, before the request starts.
        if (isLaunchFromL4) {
            OmnitureUtils.trackBasicClick(mStrategyItem.get(0).getAttributes().getL4linkcopy() + " > " + "MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() + " >  Donate Points:" + donatePoint);
        } else {
            OmnitureUtils.trackBasicClick("AutoPop > " + "MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() + " >  Donate Points:" + donatePoint);
        }

        // The task is an anonymous subclass whose callbacks touch this fragment's views. The
        // action URL is its only execute argument.
        new MemberMessagingCitiPointTask("citiPointDonate", getContext()) {
            @Override
            protected void onPreExecute() {
                // The cast assumes the host activity is an InitialOfferActivity; any other host
                // throws ClassCastException when the progress dialog is shown.
                super.onPreExecute();
                ((InitialOfferActivity) getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(TecResponseModel tecModal) {
                super.onPostExecute(tecModal);
                // The dialog may have left its activity meanwhile (a rotation); nothing is left
                // to show the result on then.
                if (getActivity() == null) {
                    return;
                }
                ((InitialOfferActivity) getActivity()).dismissBaseProgressDialog();
                // Branches on the response. Code 200 with a CitiPoint body goes into the nested
                // checks. Any other code, or a null response, falls to the error panel at the end.
                if (tecModal != null && tecModal.getResponseCode() == 200) {
                    // getRcroDonateCitiPoint is checked first; getRcroDonateRewardCadMM is only
                    // looked at when it is absent.
                    if (tecModal instanceof CitiPoint) {
                        CitiPoint citiPoint = (CitiPoint) tecModal;
                        if (citiPoint != null && citiPoint.getRcroDonateCitiPoint() != null) {
                            // Only a status code equal to "0" counts as success; any other value
                            // takes the error branch below.
                            if (citiPoint.getRcroDonateCitiPoint().getStatusCode().equals("0") && !citiPoint.getRcroDonateCitiPoint().getStatusCode().isEmpty()) {
                                // Success hides the question, description and disclaimer and shows
                                // the message panel in its default style.
                                accordionViewRl.setVisibility(View.GONE);
                                description.setVisibility(View.GONE);
                                whatPercentTv.setVisibility(View.GONE);
                                onSuccessFl.setVisibility(View.VISIBLE);
                                Log.d("L4CitiPoint", "OnSuccess");
                                if (isLaunchFromL4) {
                                    OmnitureUtils.trackBasicClick(mStrategyItem.get(0).getAttributes().getL4linkcopy() + " > " + "MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() + " >  Donate Points:" + donatePoint + " > Success");
                                } else {
                                    OmnitureUtils.trackBasicClick("AutoPop > " + "MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() + " >  Donate Points:" + donatePoint + " > Success");
                                }
                                // Prefers the status text from the server. When that text is null
                                // or empty, it falls back to the item's generic error copy.
                                if (citiPoint.getRcroDonateCitiPoint().getStatusDesc() != null && !citiPoint.getRcroDonateCitiPoint().getStatusDesc().isEmpty()) {
                                    onSuccessFailureTxt.setText(citiPoint.getRcroDonateCitiPoint().getStatusDesc());
                                } else {
                                    if (mStrategyItem.get(0).getAttributes() != null) {
                                        onSuccessFailureTxt.setText(mStrategyItem.get(0).getAttributes().getGenericError());
                                    }
                                }
                            } else {
                                // Failure shows the same panel. It is restyled as an error only
                                // when the server sent a status text; otherwise only the generic
                                // error copy is set.
                                accordionViewRl.setVisibility(View.GONE);
                                description.setVisibility(View.GONE);
                                whatPercentTv.setVisibility(View.GONE);
                                onSuccessFl.setVisibility(View.VISIBLE);
                                Log.d("L4CitiPoint", "OnFailure");
                                if (isLaunchFromL4) {
                                    OmnitureUtils.trackBasicClick(mStrategyItem.get(0).getAttributes().getL4linkcopy() + " > " + "MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() + " >  Donate Points:" + donatePoint + " > Error");
                                } else {
                                    OmnitureUtils.trackBasicClick("AutoPop > " + "MM > L3 > " + mStrategyItem.get(0).getRuleId() + " > " + mStrategyItem.get(0).getOfferCode() + " > " + location + " > " + mStrategyItem.get(0).getTemplateId() + " > " + mStrategyItem.get(0).getBuCode() + " > " + mStrategyItem.get(0).getReasoning() + " >  Donate Points:" + donatePoint + " > Error");
                                }
                                if (citiPoint.getRcroDonateCitiPoint().getStatusDesc() != null && !citiPoint.getRcroDonateCitiPoint().getStatusDesc().isEmpty()) {
                                    onSuccessFl.setBackgroundResource(R.drawable.gift_my_point_error_shape_rectangle);
                                    onSuccessFailureTxt.setTextColor(getResources().getColor(R.color.gift_my_point_citi_error_text_color));
                                    onSuccessFailureTxt.setText(citiPoint.getRcroDonateCitiPoint().getStatusDesc());
                                } else {
                                    if (mStrategyItem.get(0).getAttributes() != null) {
                                        onSuccessFailureTxt.setText(mStrategyItem.get(0).getAttributes().getGenericError());
                                    }
                                }
                            }
                            // Hides the option grid's container after either outcome of the first
                            // result block.
                            percentChildItemsLl.setVisibility(View.GONE);
                        } else if (citiPoint != null && citiPoint.getRcroDonateRewardCadMM() != null) {
                            percentChildItemsLl.setVisibility(View.GONE);
                            accordionViewRl.setVisibility(View.GONE);
                            description.setVisibility(View.GONE);
                            whatPercentTv.setVisibility(View.GONE);
                            onSuccessFl.setVisibility(View.VISIBLE);
                            if (citiPoint.getRcroDonateRewardCadMM().getStatusCode().equals("0") && !citiPoint.getRcroDonateRewardCadMM().getStatusCode().isEmpty()) {
                                onSuccessFailureTxt.setText(citiPoint.getRcroDonateRewardCadMM().getStatusDesc());
                            } else {
                                percentChildItemsLl.setVisibility(View.GONE);
                                accordionViewRl.setVisibility(View.GONE);
                                description.setVisibility(View.GONE);
                                whatPercentTv.setVisibility(View.GONE);
                                onSuccessFl.setVisibility(View.VISIBLE);
                                Log.d("L4CitiPoint", "OnFailure");
                                // The error style is applied before the text. The text is the
                                // generic error copy, or R.string.search_error_msg when the item
                                // has no attributes.
                                onSuccessFl.setBackgroundResource(R.drawable.gift_my_point_error_shape_rectangle);
                                onSuccessFailureTxt.setTextColor(getResources().getColor(R.color.gift_my_point_citi_error_text_color));
                                if (mStrategyItem.get(0).getAttributes() != null) {
                                    onSuccessFailureTxt.setText(mStrategyItem.get(0).getAttributes().getGenericError());
                                } else {
                                    onSuccessFailureTxt.setText(R.string.search_error_msg);
                                }
                            }

                        } else {
                            // Neither result block is present, so the error panel is shown with
                            // the same fallback text order as below.
                            percentChildItemsLl.setVisibility(View.GONE);
                            accordionViewRl.setVisibility(View.GONE);
                            description.setVisibility(View.GONE);
                            whatPercentTv.setVisibility(View.GONE);
                            onSuccessFl.setVisibility(View.VISIBLE);
                            onSuccessFl.setBackgroundResource(R.drawable.gift_my_point_error_shape_rectangle);
                            onSuccessFailureTxt.setTextColor(getResources().getColor(R.color.gift_my_point_citi_error_text_color));
                            if (mStrategyItem.get(0).getAttributes() != null) {
                                onSuccessFailureTxt.setText(mStrategyItem.get(0).getAttributes().getGenericError());
                            } else {
                                onSuccessFailureTxt.setText(R.string.search_error_msg);
                            }
                        }
                    }
                } else {
                    // A response code other than 200, or a null response, gets the same error
                    // panel as the case with no result blocks.
                    percentChildItemsLl.setVisibility(View.GONE);
                    accordionViewRl.setVisibility(View.GONE);
                    description.setVisibility(View.GONE);
                    whatPercentTv.setVisibility(View.GONE);
                    onSuccessFl.setVisibility(View.VISIBLE);
                    onSuccessFl.setBackgroundResource(R.drawable.gift_my_point_error_shape_rectangle);
                    onSuccessFailureTxt.setTextColor(getResources().getColor(R.color.gift_my_point_citi_error_text_color));
                    if (mStrategyItem.get(0).getAttributes() != null) {
                        onSuccessFailureTxt.setText(mStrategyItem.get(0).getAttributes().getGenericError());
                    } else {
                        onSuccessFailureTxt.setText(R.string.search_error_msg);
                    }
                }
            }
        }.execute(actionUrl);
    }

    @Override
    public void onItemSelected(int position) {
        // Writes to the shared static field that onClick reads. It also makes the gift button
        // fully opaque and enabled, so the button can be used once any option is picked.
        CURRENT_SELECTED_PERCENTAGE_POSITION = position;
        giftMyPoints.setAlpha(1.0f);
        giftMyPoints.setEnabled(true);
    }

    /**
     * this class is used to display the layout of Accordion
     */
    public class L4CitiPointAccordion extends Accordion implements Accordion.IAccordionListener {
        final Context context;
        TextView longDescription, closeTextView;

        public L4CitiPointAccordion(Context context, SpannableString TitleText) {
            super(context, TitleText, ACCORDION_TYPE.CUSTOM);
            this.context = context;
            // The close_action view is looked up in the accordion view, while long_description
            // comes from the collapse view.
            closeTextView = (TextView) getAccordionView().findViewById(R.id.close_action);
            longDescription = (TextView) getAccCollapseView().findViewById(R.id.long_description);
            setAccordianListener(this);
        }

        @Override
        protected int getCustomLayout() {
            return R.layout.l4_citipoints_accordion_view;
        }

        @Override
        public boolean onAccordionFirstOpen(LinearLayout accCollapseView) {
            return false;
        }


        @Override
        public void onAccordionOpen(LinearLayout accCollapseView) {
            // The legal copy is set each time the section opens, not when it is built.
            longDescription.setText(mStrategyItem.get(0).getLegalCopy());
        }

        @Override
        public void onAccordionClose(LinearLayout accCollapseView) {

        }
    }
}
