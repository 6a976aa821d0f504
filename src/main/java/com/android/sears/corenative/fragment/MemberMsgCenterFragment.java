/*
 * Shows the member message center. Each time the view is created, it requests the member's
 * messages from the backend, lists the strategy items in a RecyclerView, and routes taps on them.
 * sendMemberMessagingRequest builds the request from shared preferences and the login state. The
 * task's callback installs a MemberMsgCenterAdapter with this fragment as its click listener. The
 * back-stack tag pushed in onCreate is popped in onDestroy, and a pending request is cancelled in
 * onDestroyView.
 */
package com.android.sears.corenative.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.adapter.MemberMsgCenterAdapter;
import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.tec.member.message.MemberMessageModel;
import com.android.sears.corenative.modals.tec.member.message.Strategyitem;
import com.android.sears.corenative.tasks.tec.MemberMessagingTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

public class MemberMsgCenterFragment extends Fragment implements MemberMsgCenterAdapter.IOnClickListener {
    /**
     * The offers dialog most recently shown from a tap; each new qualifying tap replaces it.
     */
    private OffersDialogFragment mOfferDialogFragment;

    /**
     * Backend service call for member messaging.
     */
    private MemberMessagingTask memberMessagingTask;

    private RecyclerView mRecyclerView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.hideWebViewContainer(getActivity());
        NavigationHelper.addbackStackRecord(FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.message_center_layout, container, false);
        mRecyclerView = (RecyclerView) layout.findViewById(R.id.msgCenterRecyclerView);

        // The request runs every time the view is recreated, so returning from the back stack
        // fetches the messages again.
        sendMemberMessagingRequest();
        OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_MEMBER_MSG_PAGE, OmnitureConstants.OMN_MEMBER_MSG_PAGE);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void sendMemberMessagingRequest() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String mbrId = "";
        String email = "";
        String encryptedSywr = "";
        String memberStatus = "";
        // Logged-in members send their id, email and Sywr value with status "R". Guests send empty
        // strings for all three with status "G".
        if (IRPSessionUtils.isMemberLoggedIn()) {
            mbrId = prefs.getString("userId", "");
            email = prefs.getString("EMAIL", "");
            encryptedSywr = prefs.getString("encryptedSywr", "");
            memberStatus = "R";
        } else {
            memberStatus = "G";
        }
        String psId = prefs.getString("psId", "");
        String uuId = prefs.getString("uuId", "");
        String zipCode = prefs.getString("zipcode", "");
        String visitorPage = "app_home";

        // An empty stored zip code is replaced by a fixed default, so the request always carries
        // one.
        if ("".equals(zipCode)) {
            zipCode = "60179";
        }

        // Without a stored psId, no request is sent and the list stays empty, with no message to
        // the user.
        if (!"".equals(psId)) {
            memberMessagingTask = new MemberMessagingTask("memberMessaging", getContext()) {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    ((BaseActivity) MemberMsgCenterFragment.this.getActivity()).showProgressBar();
                }

                @Override
                protected void onPostExecute(TecResponseModel tecResponseModal) {
                    super.onPostExecute(tecResponseModal);
                    // Any exception here is printed and dropped, including the one raised when
                    // getActivity returns null after the fragment has been detached.
                    try {
                        ((BaseActivity) MemberMsgCenterFragment.this.getActivity()).hideProgressBar();
                        // A 200 response is cast to MemberMessageModel and installed with a new
                        // adapter and layout manager. Any other code, or a null response, shows
                        // the generic search error toast.
                        if (tecResponseModal != null && tecResponseModal
                                .getResponseCode() == 200) {
                            MemberMessageModel memberMessageModel = (MemberMessageModel) tecResponseModal;
                            MemberMsgCenterAdapter memberMsgCenterAdapter = new MemberMsgCenterAdapter(memberMessageModel, MemberMsgCenterFragment.this.getActivity());
                            memberMsgCenterAdapter.setOnItemClickListener(MemberMsgCenterFragment.this);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(MemberMsgCenterFragment.this.getActivity()));
                            mRecyclerView.setAdapter(memberMsgCenterAdapter);

                        } else {
                            Toast.makeText(MemberMsgCenterFragment.this.getActivity(), MemberMsgCenterFragment.this.getString(R.string.search_error_msg), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // The task reads its parameters by position: zip, member id, email, psId, status,
            // visitor page, Sywr value, callback name and two empty strings.
            memberMessagingTask.execute(new String[]{zipCode, mbrId, email, psId, memberStatus, visitorPage, encryptedSywr, "JSON_CALLBACK", "", ""});
        }

    }

    @Override
    public void onClickListener(View v, Strategyitem doc) {
        if (doc != null) {
            String actionUrl2 = doc.getActionUrl2();
            // An empty actionUrl2 opens an offers dialog only when the title contains "points"
            // (case-sensitive), and does nothing otherwise. A non-empty one is loaded in the
            // host's web view, which requires a MenuDrawerActivity host.
            if (actionUrl2.isEmpty()) {
                String title = doc.getTitle();
                if (title.contains("points")) {
                    // Any dialog already shown under the same tag is removed in the same
                    // transaction that shows the new one. The transaction is added to the back
                    // stack, so popping it removes the dialog.
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    Fragment prev = getFragmentManager().findFragmentByTag("Offers Dialog TAG");

                    if (prev != null) {
                        fragmentTransaction.remove(prev);
                    }
                    fragmentTransaction.addToBackStack("Offers Dialog TAG");
                    mOfferDialogFragment = OffersDialogFragment.newInstance(doc, getActivity(), OffersDialogFragment.L2_MSG_TYPE);
                    mOfferDialogFragment.show(fragmentTransaction, "Offers Dialog TAG");
                }

            } else {
                ((MenuDrawerActivity) getActivity()).loadWebView(actionUrl2);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending request when the view goes away. The field is then cleared, so the
        // cancel happens only once.
        if (memberMessagingTask != null) {
            memberMessagingTask.cancel(true);
            memberMessagingTask = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pops the tag pushed in onCreate, which keeps NavigationHelper's record balanced.
        NavigationHelper.popFromBackStack(FragmentsTags.MEMBER_MSG_CENTER_FRAGMENT);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
