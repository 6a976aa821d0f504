/*
 * Asks a remote member-messaging service which message widgets apply to the current user and
 * screen, then decides which of them to show. memberMessagingModel reads identity, zip code and
 * session id from shared preferences and runs a MemberMessagingTask. When the task finishes, it
 * sorts the returned recommendations by their widget label. It then hands the L2 items to the
 * listener and opens dialogs or banner containers on the hosting MenuDrawerActivity and
 * InitialOfferActivity. callBackTrackingUrl fires a second task of the same type. setPartNumber
 * and setCategory must run before memberMessagingModel to be included in the request.
 */
package com.android.sears.corenative.member_messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.fragment.L3MemberMessagingDialogFragment;
import com.android.sears.corenative.fragment.pdp.L4CitiPoint;
import com.android.sears.corenative.modals.tec.member.message.MemberMessageModel;
import com.android.sears.corenative.modals.tec.member.message.Recommendation;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.tasks.tec.MemberMessagingTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class MemberMessagingHelper {
    /**
     * Every UI step casts this to MenuDrawerActivity, so the helper only works when built with
     * that activity, not with a plain Context.
     */
    Context mContext;
    private MemberMessaingAPIListener memberMessaingAPIListener;
    /**
     * Compared as text with "true", case ignored, to pick the login path after a response arrives.
     */
    private String isComingFromLogin;

    /**
     * Sent as the ninth request argument; stays empty unless setPartNumber is called first.
     */
    private String partNumber="";


    /**
     * Sent as the tenth request argument; the four-argument constructor or setCategory fills it.
     */
    private String category="" ;

    /**
     * Collects one label per matched recommendation. Nothing here clears it, so labels from an
     * earlier call on the same instance stay in the list.
     */
    private ArrayList<String> widgetList = new ArrayList<>();

    private String messageNumber;

    public static String SESSION_ID_ON_L4_DISMISS;


    public MemberMessagingHelper() {
    }

    public MemberMessagingHelper(Context context) {
        this.mContext = context;
    }

    public MemberMessagingHelper(Context context, MemberMessaingAPIListener memberMessaingAPIListener, String isComingFromLogin) {
        this.mContext = context;
        this.memberMessaingAPIListener = memberMessaingAPIListener;
        this.isComingFromLogin = isComingFromLogin;
    }
    public MemberMessagingHelper(Context context, MemberMessaingAPIListener memberMessaingAPIListener, String isComingFromLogin,String category) {
        this.mContext = context;
        this.memberMessaingAPIListener = memberMessaingAPIListener;
        this.isComingFromLogin = isComingFromLogin;
        this.category=category;
    }

    /**
     * Each call to memberMessagingModel or callBackTrackingUrl replaces this field with a new
     * task.
     */
    MemberMessagingTask memberMessagingTask;
    /**
     * Reassigned on every loop pass, so after the loop it holds the items of the last
     * recommendation, whatever its widget label; the per-label lists below keep the last match for
     * their label.
     */
    ArrayList<Strategyitem> mStrategyItemL;
    ArrayList<Strategyitem> mStrategyItemL2;
    ArrayList<Strategyitem> mStrategyItemL1;
    ArrayList<Strategyitem> mStrategyItemL4;
    ArrayList<Strategyitem> mStrategyItemL3;

    /**
     * location is both sent to the service and passed on to the L1/L4 views and the dialog bundle,
     * so the same value drives the request and the display.
     */
    public void memberMessagingModel(final String location) {
        String zipcode, userid = "", email = "", key = "", memberFlag = "", psid = "";

        // Without a context there are no preferences to read and no activity to cast, so the call
        // quietly does nothing.
        if (mContext == null) return;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        // Registered members send their id and key, guests send empty values
        if (IRPSessionUtils.isMemberLoggedIn()) {
            userid = preferences.getString("userId", "");
            email = preferences.getString("EMAIL", "");
            key = preferences.getString("encryptedSywr", "");

            // "R" marks a registered member and goes with the stored id, email and key; "G" below
            // sends those fields as empty strings.
            memberFlag = "R";
        }else {
            memberFlag = "G";
        }

        psid = TecConfig.getPsid();
        String uuid = preferences.getString("uuId", "");
        zipcode = preferences.getString("zipcode", "");
        // A fixed default zip code is sent when none is stored, so the request never carries an
        // empty zip.
        if ("".equals(zipcode)) zipcode = "60179";


        // An empty session id from TecConfig means no request is sent and no callback or UI change
        // happens.
        if (!"".equals(psid)) {

            memberMessagingTask = new MemberMessagingTask("memberMessaging", mContext) {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    ((MenuDrawerActivity) mContext).showProgressBar();

                }

                @Override
                protected void onPostExecute(TecResponseModel tecResponseModal) {
                    super.onPostExecute(tecResponseModal);

                    ((MenuDrawerActivity) mContext).hideProgressBar();
                    // A null result or any status other than 200 ends the handling silently after
                    // the progress bar is hidden.
                    if (tecResponseModal != null) {
                        if (tecResponseModal.getResponseCode() == 200) {


                            if (tecResponseModal instanceof MemberMessageModel) {
                                MemberMessageModel mModal = (MemberMessageModel) tecResponseModal;
                                if(mModal !=null) {

                                    List<com.android.sears.corenative.modals.tec.member.message.Recommendation> mList = mModal.getRecommendations();
                                    if (mList != null) {
                                        // Labels are tested in the order L4, L1, L2, L3 with
                                        // contains, so a widget text holding two labels, such as
                                        // "L4L1", counts only as L4.
                                        for (com.android.sears.corenative.modals.tec.member.message.Recommendation recommendation : mList) {
                                            mStrategyItemL = recommendation.getStrategyitems();
                                            if (recommendation.getWidget().contains("L4")) {
                                                widgetList.add("L4");
                                                mStrategyItemL4 = recommendation.getStrategyitems();
                                            } else if (recommendation.getWidget().contains("L1")) {
                                                widgetList.add("L1");
                                                mStrategyItemL1 = recommendation.getStrategyitems();
                                            } else if (recommendation.getWidget().contains("L2")) {
                                                widgetList.add("L2");
                                                mStrategyItemL2 = recommendation.getStrategyitems();
                                            } else if (recommendation.getWidget().contains("L3")) {
                                                widgetList.add("L3");
                                                mStrategyItemL3 = recommendation.getStrategyitems();
                                            }
                                        }

                                        // The L2 items go to the listener before any dialog or
                                        // banner decision, and only when a listener was supplied.
                                        if (mStrategyItemL2 != null && memberMessaingAPIListener != null) {
                                            memberMessaingAPIListener.callBackStrategyItems(mStrategyItemL2);
                                        }

                                        // On the points page, the first item of the last
                                        // recommendation decides the outcome: template id "8"
                                        // opens the dialog and sends its tracking URL; any other
                                        // case opens the rewards landing fragment.
                                        if (mModal.getLocation().equalsIgnoreCase("pointspage")) {

                                            if (mStrategyItemL != null && mStrategyItemL.size() > 0 && mStrategyItemL.get(0).getTemplateId().equals("8")) {
                                                L3MemberMessagingDialogFragment mDialogFragment = new L3MemberMessagingDialogFragment();
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelableArrayList("strategyItems", mStrategyItemL);
                                                bundle.putString("from", FragmentsTags.L4_MemberMessaging_FRAGMENT);
                                                mDialogFragment.setArguments(bundle);
                                                FragmentTransaction transaction = ((MenuDrawerActivity) mContext).getSupportFragmentManager().beginTransaction();
                                                transaction.add(mDialogFragment, FragmentsTags.L4_MemberMessaging_FRAGMENT);
                                                // commitAllowingStateLoss lets the dialog be added
                                                // even if the activity has already saved its state,
                                                // at the cost of losing it on restore.
                                                transaction.commitAllowingStateLoss();

                                                // The tracking call happens only after the dialog
                                                // transaction has been committed, and only on this
                                                // branch.
                                                callBackTrackingUrl(mStrategyItemL.get(0).getTrackingURL());
                                            } else {
                                                ((MenuDrawerActivity) mContext).showMemberRewardsLandingFragment();
                                            }
                                        }

                                        // The branches are exclusive and checked in order: the
                                        // login path first, then L1 with L4, then L1 alone, then
                                        // L4, then L3 alone. Example: labels ["L1","L4"], first L1
                                        // template "14", not from login, shows L1, and after 7
                                        // seconds swaps to L4.
                                        if (widgetList != null && !widgetList.isEmpty()) {
                                            if (isComingFromLogin.equalsIgnoreCase("true")) {
                                                ((MenuDrawerActivity) mContext).goToL2MemberMessaging();
                                            } else if (widgetList.contains("L1") && widgetList.contains("L4") && mStrategyItemL1.get(0).getTemplateId().equalsIgnoreCase("14")) {
                                                // Shows the outer container and the L1 slot while
                                                // hiding the L4 slot, so the L1 banner appears alone
                                                // first.
                                                InitialOfferActivity.mLMsgContainer.setVisibility(View.VISIBLE);
                                                InitialOfferActivity.mL4MsgContainer.setVisibility(View.GONE);
                                                InitialOfferActivity.mL1MsgContainer.setVisibility(View.VISIBLE);
                                                L1MemberMessaging mL1MemberMessaging = new L1MemberMessaging(mContext, mStrategyItemL1);
                                                mL1MemberMessaging.showL1MemberMessage(location);

                                                // Replace the L1 message with the L4 message after a delay
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        InitialOfferActivity.mL1MsgContainer.setVisibility(View.GONE);
                                                        // L4 is re-checked when the timer fires because
                                                        // widgetList is a shared field that can grow before
                                                        // then.
                                                        if (widgetList.contains("L4")) {
                                                            L4MemberMessaging mL4MemberMessaging = new L4MemberMessaging(mContext, mStrategyItemL4);
                                                            mL4MemberMessaging.showL4MemberMessage(location);
                                                        }
                                                    }
                                                }, 7000);
                                            } else if (widgetList.contains("L1") && mStrategyItemL1.get(0).getTemplateId().equalsIgnoreCase("14") && !widgetList.contains("L4")) {
                                                // Same layout as the branch above, but it slides the
                                                // L1 banner in and, after 7000 ms, slides both
                                                // containers out, since no L4 message follows.
                                                InitialOfferActivity.mLMsgContainer.setVisibility(View.VISIBLE);
                                                InitialOfferActivity.mL4MsgContainer.setVisibility(View.GONE);
                                                InitialOfferActivity.mL1MsgContainer.setVisibility(View.VISIBLE);
                                                Util.slide_down(mContext, InitialOfferActivity.mL1MsgContainer);
                                                L1MemberMessaging mL1MemberMessaging = new L1MemberMessaging(mContext, mStrategyItemL1);
                                                mL1MemberMessaging.showL1MemberMessage(location);

                                                // Hide the L1 message after a delay
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Util.slide_up(mContext, InitialOfferActivity.mL1MsgContainer);
                                                        Util.slide_up(mContext, InitialOfferActivity.mLMsgContainer);
                                                    }
                                                }, 7000);
                                            } else if (widgetList.contains("L4")) {
                                                // The L4 message is shown first. The L3 dialog below
                                                // may open on top of it only when every condition
                                                // holds: an L3 label, no L3 dialog already open,
                                                // attributes present, layout "rcrro_gift" and
                                                // template id "17".
                                                L4MemberMessaging mL4MemberMessaging = new L4MemberMessaging(mContext, mStrategyItemL4);
                                                mL4MemberMessaging.showL4MemberMessage(location);

                                                if(widgetList.contains("L3") && !BaseActivity.isOpenL3 && mStrategyItemL3!=null && mStrategyItemL3.get(0).getAttributes()!=null && mStrategyItemL3.get(0).getAttributes().getL3layout().equals("rcrro_gift") && mStrategyItemL3.get(0).getTemplateId().equals("17")){
                                                    L4CitiPoint mDialogFragment = new L4CitiPoint();
                                                            MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper(mContext);
                                                            Bundle bundle = new Bundle();
                                                            bundle.putParcelableArrayList("mStrategyItem", mStrategyItemL3);
                                                            bundle.putString("location", location);
                                                            bundle.putBoolean("isLaunchFromL4",false);

                                                            mDialogFragment.setArguments(bundle);
                                                            FragmentTransaction transaction = ((MenuDrawerActivity) mContext).getSupportFragmentManager().beginTransaction();
                                                            transaction.add(mDialogFragment, FragmentsTags.L4_MemberMessaging_FRAGMENT);
                                                            transaction.commitAllowingStateLoss();
                                                            // The static flag is set after the commit, so later
                                                            // responses, including those from other helper
                                                            // instances, skip the L3 dialog while it stays true.
                                                            BaseActivity.isOpenL3=true;


                                                }

                                            } else if (widgetList.contains("L3") && !BaseActivity.isOpenL3 && mStrategyItemL3!=null && mStrategyItemL3.get(0).getAttributes()!=null && mStrategyItemL3.get(0).getAttributes().getL3layout().equals("rcrro_gift") && mStrategyItemL3.get(0).getTemplateId().equals("17")){
                                                L4CitiPoint mDialogFragment = new L4CitiPoint();
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelableArrayList("mStrategyItem", mStrategyItemL3);
                                                bundle.putString("location", location);
                                                bundle.putBoolean("isLaunchFromL4",false);

                                                mDialogFragment.setArguments(bundle);
                                                FragmentTransaction transaction = ((MenuDrawerActivity) mContext).getSupportFragmentManager().beginTransaction();
                                                transaction.add(mDialogFragment, FragmentsTags.L4_MemberMessaging_FRAGMENT);
                                                transaction.commitAllowingStateLoss();
                                                BaseActivity.isOpenL3=true;
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }


                }

            };
            // The task reads these ten strings by position, so their order is part of the task's
            // contract; "JSON_CALLBACK" is sent as a fixed eighth value.
            memberMessagingTask.execute(new String[]{zipcode, userid, uuid, psid, memberFlag, location, key, "JSON_CALLBACK",partNumber,category});
        }
    }

    /**
     * Returns true only when the value has content; null and the empty string both give false.
     */
    public boolean checkForEmptyOrNull(String value) {
        if (value != null && !value.isEmpty()) return true;
        return false;
    }

    /**
     * Reuses MemberMessagingTask in "trackingUrl" mode with the URL as its only argument. Unlike
     * the main request, it shows no progress bar and changes no UI when it finishes.
     */
    public void callBackTrackingUrl(String trackingUrl){
        memberMessagingTask = new MemberMessagingTask("trackingUrl", mContext) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();


            }

            @Override
            protected void onPostExecute(TecResponseModel tecResponseModal) {
                super.onPostExecute(tecResponseModal);

                if (tecResponseModal != null) {
                    tecResponseModal.getResponseCode();
                }
            }
        };
        memberMessagingTask.execute(new String[]{trackingUrl});
    }



    /**
     * Takes effect only for a memberMessagingModel call made after it, because the request array
     * is built at call time.
     */
    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }


    /**
     * Overrides any category given to the constructor, for the next request only.
     */
    public void setCategory(String category) {
        this.category = category;
    }


}
