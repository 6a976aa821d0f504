/*
 * Shows a category landing screen whose layout depends on whether the category id is an AEM page,
 * and hands the filling of that view to CategoryLandingPageViewBuilder. setCategoryInfo must run
 * before the view is created, because onCreateView reads the id, ASAP URL, names and path that
 * only it stores. setCategoryInfo also records each new ASAP URL in a history list. onBackPressed
 * walks that list backwards, reopening the previous category through the activity, and pops the
 * fragment back stack once a single entry is left. When the app messaging flag is on, onResume
 * schedules member messaging three seconds later, and onDestroyView cancels that pending post.
 */
package com.android.sears.corenative.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.CategoryLandingPageViewBuilder;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.search.CategoryModel;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.util.ArrayList;

public class CategoryLandingFragment extends Fragment {

    private String categoryId, asapUrl;
    private WebView webView;
    private String mCategoryName;
    /**
     * History of categories opened with an ASAP URL, oldest first; the last entry is the page now
     * shown, and onBackPressed trims it from the end.
     */
    private ArrayList<CategoryModel> arrayListUrl = new ArrayList<>();
    protected CategoryLandingPageViewBuilder categoryLandingPageViewBuilder;
    private View categoryLandingView;
    /**
     * Created with the constructing thread's Looper, so the delayed runnable runs on that thread.
     */
    final Handler mhandler = new Handler();
    private String mcategoryNameCurrentNode;
    private String primaryPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushes this screen's tag onto NavigationHelper's record each time the fragment is
        // created.
        NavigationHelper.addbackStackRecord(FragmentsTags.CATEGORY_LANDING_SREEN);
        ((MenuDrawerActivity) getActivity()).hideAppMessage();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Picks the AEM layout or the standard one from the category id stored by setCategoryInfo.
        if (Util.isAemPage(categoryId)) {
            categoryLandingView = inflater.inflate(R.layout.category_landing_fragment_aem, container, false);
        } else {
            categoryLandingView = inflater.inflate(R.layout.category_landing_fragment, container, false);
        }
        
        webView = categoryLandingView.findViewById(R.id.asapWebView);

        // The builder survives view recreation and is only rebound to the new view, unless
        // setCategoryInfo cleared it for a new category.
        if (categoryLandingPageViewBuilder == null) {
            categoryLandingPageViewBuilder = new CategoryLandingPageViewBuilder(getActivity(), categoryLandingView);
        } else {
            categoryLandingPageViewBuilder.setView(categoryLandingView);
        }
        // With no ASAP URL the ASAP area is left unpopulated.
        if (asapUrl != null) {
            categoryLandingPageViewBuilder.populateAsapView(asapUrl, categoryId, primaryPath,mCategoryName);
        }

        // Top products are skipped only when the loadAEMContent flag is "true" (case ignored) and
        // the category id is listed in aem65VerticalsArray; every other case loads them.
        if (AppFlagModel.getFlag("loadAEMContent").equalsIgnoreCase("true") && AppFlagModel.aem65VerticalsArray.contains(categoryId)) {
            // top products layout is not loaded for AEM verticals
        } else {
            categoryLandingPageViewBuilder.loadTopProductsLayout(mCategoryName,categoryId);
        }
    
        return  categoryLandingView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(AppFlagModel.getFlag("appMessaging").equalsIgnoreCase("true")){
            // The static flag is set before scheduling, so it is already true when the delayed
            // runnable runs.
            InitialOfferActivity.showMemberMessage = true;
            showMemberMessage();
        }
    }

    public void showMemberMessage() {
        // Runs the member messaging runnable after a 3000 ms delay; onDestroyView removes it if it
        // is still pending.
        mhandler.postDelayed(memberMessagingRunnable, 3000);
    }

    Runnable memberMessagingRunnable = new Runnable() {

        public void run() {
            /**
             * Making sure the fragment is available before trying to show
             * member messaging.
             */
            if (!CategoryLandingFragment.this.isDetached()) {
                // The helper receives the activity twice, once as a context and once as a
                // MenuDrawerActivity, along with the current-node name from setCategoryInfo.
                final MemberMessagingHelper memberMessagingHelper = new MemberMessagingHelper(
                        getActivity(), (MenuDrawerActivity) getActivity(),
                        "false", mcategoryNameCurrentNode);

                memberMessagingHelper.memberMessagingModel("category");
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending member-messaging post so it cannot run after this view is gone.
        mhandler.removeCallbacks(memberMessagingRunnable);
    }

    public void setCategoryInfo(String categoryId, String categoryName, String asapUrl, String categoryNameCurrentNode, String primaryPath) {
        this.categoryId = categoryId;
        this.asapUrl = asapUrl;
        this.mCategoryName = categoryName;
        this.mcategoryNameCurrentNode = categoryNameCurrentNode;
        // Clearing the builder makes the next onCreateView build a new one for the new category
        // instead of reusing the old one.
        categoryLandingPageViewBuilder = null;
        this.primaryPath = primaryPath;
        if (asapUrl != null) {
            if (arrayListUrl != null && !arrayListUrl.isEmpty()) {
                // Duplicates are checked only against the newest entry. With history [A],
                // repeating A's URL adds nothing and a new URL B gives [A, B], but returning to A
                // from [A, B] appends A again.
                if (!(arrayListUrl.get(arrayListUrl.size() - 1).getCatGroupPath().equalsIgnoreCase(asapUrl))) {
                    arrayListUrl.add(new CategoryModel(categoryName, null, categoryId, asapUrl, null));
                }
            } else {
                arrayListUrl.add(new CategoryModel(categoryName, null, categoryId, asapUrl, null));
            }
        }
    }

    public void onBackPressed() {
        // With history [A, B, C], C is removed and B is reopened through the activity, leaving [A,
        // B]. With one entry or none, the fragment back stack is popped instead.
        if (arrayListUrl.size() > 1) {
            arrayListUrl.remove(arrayListUrl.size() - 1);
            CategoryModel categoryModel = arrayListUrl.get(arrayListUrl.size() - 1);
            ((MenuDrawerActivity) getActivity()).showCategoryLandingPage(categoryModel.getCatGroupId(), categoryModel.getName(), categoryModel.getCatGroupPath(), null, null);

        } else {
            getFragmentManager().popBackStack();
        }
    }
}
