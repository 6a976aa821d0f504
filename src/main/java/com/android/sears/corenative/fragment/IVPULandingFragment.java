/*
 * Builds the in-store pickup landing screen. onCreateView reads the show_msg_not_instore argument
 * and uses it to choose one of two text setups: sign-in and register links that can be tapped, or
 * plain text with the not-in-store message shown. The store finder block is shown only when its
 * app flag is on. Its buttons ask the host activity to load a store web page or show the home
 * container, or they open a feedback dialog, and each logs an analytics click. onCreate and
 * onDestroy push and pop the screen tag through NavigationHelper, so the screen is recorded for
 * the fragment's lifetime.
 */
package com.android.sears.corenative.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.android.sears.ivpu.IVPUHelper;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

import java.util.List;

public class IVPULandingFragment extends Fragment implements View.OnClickListener {
	
	TextViewOpenSansRegular joinForFree;
    NewTextFieldNormal login;
    SpannableString ss;
    LinearLayout ivpu_msg_notinstore;
    Boolean show_msg_not_instore = false;
    WebView webView;
    private List<StoreLocationModel> storeLocationModalsList;

    /**
     * Factory that puts the flag into the arguments, which survive recreation. The WebView goes
     * only into a plain field, and the framework does not save plain fields, so it is not brought
     * back on recreation.
     */
    public static IVPULandingFragment newInstance(Boolean show_msg_not_instore,WebView webView) {
        IVPULandingFragment fragment = new IVPULandingFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_msg_not_instore", show_msg_not_instore);
        fragment.setArguments(args);
        fragment.setWebView(webView);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to re-create the fragment.
     */
    public IVPULandingFragment() {

    }
	
	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
        if (getArguments() != null) {
            Bundle arg = getArguments();
        }
        // Records this screen's tag when the fragment is created; the matching pop happens in
        // onDestroy.
        NavigationHelper.addbackStackRecord(FragmentsTags.IVPU_LANDING_SREEN);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.IVPU_LANDING_SREEN);
	}

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer,
			Bundle pSavedInstanceState) {
        Bundle arg  = getArguments();
        // Expects arguments to be present, as newInstance provides. A fragment built any other way
        // has null arguments here.
        show_msg_not_instore = arg.getBoolean("show_msg_not_instore");
		View lView = pInflater.inflate(R.layout.ivpu_page1, pContainer, false);

		joinForFree = (TextViewOpenSansRegular) lView.findViewById(R.id.login_register);
		login = (NewTextFieldNormal) lView.findViewById(R.id.login);
        ivpu_msg_notinstore = (LinearLayout) lView.findViewById(R.id.ivpu_msg_notinstore);
        if(show_msg_not_instore){
            ivpu_msg_notinstore.setVisibility(View.VISIBLE);
        }else {
            ivpu_msg_notinstore.setVisibility(View.GONE);
        }
        LinearLayout storeLocaterLayout=(LinearLayout)lView.findViewById(R.id.store_locater);
        EnterpriseButton locateMeButton = (EnterpriseButton)lView.findViewById(R.id.locate_me);
        EnterpriseButton doNothingButton=(EnterpriseButton)lView.findViewById(R.id.do_nothing);
        EnterpriseButton feedbackButton=(EnterpriseButton)lView.findViewById(R.id.feedback_btn);

        // The flag is compared with "true" ignoring case, and any other value hides the store
        // finder block.
        if(AppFlagModel.getFlag("ivpuStoreFinder").equalsIgnoreCase("true")) {
            storeLocaterLayout.setVisibility(View.VISIBLE);

        } else {
            storeLocaterLayout.setVisibility(View.GONE);
        }
        locateMeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the host activity to load the store page with ivpu=true added. It then sets
                // a shared static flag that marks navigation as coming from the store finder.
                String URL = RoutingConstants.INDEX + "stores.html?ivpu=true";
                ((BaseActivity) getActivity()).loadWebView(URL);
                IVPUHelper.isFromStoreFinder = true;
                OmnitureUtils.trackBasicClick("IVPU Locate Me Clicked");
            }
        });

        doNothingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).showHomeContainer();
                OmnitureUtils.trackBasicClick("IVPU\u00a0Come\u00a0Button Inside Clicked");
            }
        });

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog gets from=Ivpu in its arguments and is shown through the activity's
                // fragment manager under the tag feedbackDialog.
                FeedbackDialog dialog = FeedbackDialog.newInstance(getActivity());
                Bundle args = new Bundle();
                args.putString("from", "Ivpu");
                dialog.setArguments(args);
                dialog.show(getActivity().getFragmentManager(), "feedbackDialog");
                OmnitureUtils.trackBasicClick("IVPU Send Feedback Clicked");
            }
        });

        Logger.d(LoggerTags.TAG_CATEGORY, "IVPU landing fragment");

        ss = new SpannableString(getActivity().getString(R.string.ivPu_t13));

        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Logger.i("LoginFragment", "onClick span1");
                // A logged-in member goes to the account info page. Otherwise a static
                // login-origin flag is set and the profile flow starts with true; span2 passes
                // false.
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    ((MenuDrawerActivity) getActivity()).loadWebView(FetchRoute.getAccountInfoURL());
                } else {
                    AndroidConstants.isLogginFromIPVU = true;
                    ((MenuDrawerActivity) getActivity()).executeProfileClicked(true);
                }
                OmnitureUtils.trackBasicClick("Account|Register");
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Don't underline the link
                textPaint.setUnderlineText(false);
            }
        };

        if(!show_msg_not_instore) {
            // The link runs from the first occurrence of the ivPu_t14 text inside ivPu_t13 to the
            // end. For example, a 40-character string with ivPu_t14 starting at 28 gives the range
            // 28..40. The colour span covers the same range, and its colour is picked by the store
            // string resource.
            ss.setSpan(span1, ss.toString().indexOf(getActivity().getString(R.string.ivPu_t14)), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (getResources().getString(R.string.store).equals("Kmart")) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#cc1414")), ss.toString().indexOf(getActivity().getString(R.string.ivPu_t14)), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#005ccc")), ss.toString().indexOf(getActivity().getString(R.string.ivPu_t14)), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            joinForFree.setText(ss);
            // Without LinkMovementMethod the ClickableSpan gets no taps.
            joinForFree.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            // In not-in-store mode only the text before the first "Not" is kept, and no link is
            // added.
            String desc = ss.toString().substring(0,ss.toString().indexOf("Not"));
            joinForFree.setText(desc);
        }

        ss = new SpannableString(getActivity().getString(R.string.ivPu_t10));

        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Logger.i("LoginFragment", "onClick span2");
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    ((MenuDrawerActivity) getActivity()).loadWebView(FetchRoute.getAccountInfoURL());
                } else {
                    AndroidConstants.isLogginFromIPVU = true;
                    ((MenuDrawerActivity) getActivity()).executeProfileClicked(false);
                }
                OmnitureUtils.trackBasicClick("Account|Register");
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Don't underline the link
                textPaint.setUnderlineText(false);
            }
        };

        if(!show_msg_not_instore) {
            // span2 covers the first six characters (0..6), so ivPu_t10 must begin with the
            // six-character link word.
            ss.setSpan(span2, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (getResources().getString(R.string.store).equals("Kmart")) {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#cc1414")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#005ccc")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            login.setMovementMethod(LinkMovementMethod.getInstance());
            login.setText(ss);
        }
        else {
            // In not-in-store mode the login line shows the ivpu_18 text with no link.
            login.setText(getActivity().getResources().getString(R.string.ivpu_18));
        }

        // The page view is logged each time the view is created, not once per fragment.
        OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_IVPU_LANDING_PAGE, OmnitureConstants.OMN_IVPU_LANDING_PAGE);

		return lView;
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()){

		}

	}

}
