/*
 * Shows the browse landing screen: a top-categories grid plus an all-departments card. Tapping the
 * card runs ShopDeptTask, which parses verticals on a worker thread, flattens popular and other
 * verticals into one list with header rows, and then shows or refreshes a DepartmentFragment. The
 * screen's tag is pushed onto NavigationHelper's record in onCreate and popped in onDestroy. On
 * resume, when the appMessaging flag is "true", a member-messaging runnable is posted with a
 * 3-second delay, and onDestroyView removes it. The running task is cancelled on card re-tap and
 * in onStop.
 */
package com.android.sears.corenative.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.corenative.utils.Util;
import com.android.sears.parser.VerticalsParser;
import com.android.sears.parser.object.ShopDepartments;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.List;

public class BrowseLandingFragment extends Fragment {
    private ArrayList<ShopDepartments> otherVerticals = new ArrayList<>();
    private ArrayList<ShopDepartments> popularVerticals = new ArrayList<>();
     TextView tvDeptHeader;
     CardView cardView;
    private ArrayList<SuggestedCategoryModel> suggestedCategoryModels = new ArrayList<SuggestedCategoryModel>();
    private HomeSuggestedDapModel homeSuggestedDapModel = new HomeSuggestedDapModel();
    private ShopDeptTask shopDeptTask;
    NestedScrollView scrollView;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a MenuDrawerActivity, or this cast throws. The native
        // container is shown and the web container hidden so this fragment's content is visible.
        MenuDrawerActivity menuDrawerActivity = (MenuDrawerActivity) getActivity();
        if (menuDrawerActivity.mContainer != null) {
            menuDrawerActivity.mContainer.setVisibility(View.VISIBLE);
        }
        if (menuDrawerActivity.mWebContainer != null) {
            menuDrawerActivity.mWebContainer.setVisibility(View.GONE);
        }
        if(menuDrawerActivity.prefNotification!=null)
            menuDrawerActivity.prefNotification.setVisibility(View.GONE);

        // This push is paired with the pop in onDestroy, so the record matches the fragment's
        // lifetime.
        NavigationHelper.addbackStackRecord(FragmentsTags.BROWSE_LANDING_SCREEN);
        menuDrawerActivity.hideAppMessage();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.BROWSE_LANDING_SCREEN);
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.browse_landing_layout, null);
        //Top categories grid view data
        ViewGroup detail_root =
                (ViewGroup) view.findViewById(R.id.department_container);

        // The grid receives a fresh model created here, not the field of the same name.
        HomeSuggestedDapModel homeSuggestedDapModel = new HomeSuggestedDapModel();
        Util.addGridView(detail_root,
                getContext(),
                R.string.cat_lan_top_categories, homeSuggestedDapModel);
        cardView = (CardView) view.findViewById(R.id.cv_all_depts);
        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The earlier task is cancelled before a new one starts. A cancelled AsyncTask
                // gets onCancelled instead of onPostExecute, so repeated taps cannot stack dialogs
                // or fragment replacements.
                if (shopDeptTask != null) {
                    shopDeptTask.cancel(true);
                    shopDeptTask = null;
                }
                shopDeptTask = new ShopDeptTask();
                shopDeptTask.execute();
            }
        });
        OmnitureUtils.trackBasicPageView(
                OmnitureConstants.OMN_SHOP_DEPARTMENTS_PAGE, OmnitureConstants.OMN_SHOP_DEPARTMENTS_CH);
        return view;
    }

    @Override public void onStop() {
        // Cancelling here stops onPostExecute from committing a fragment transaction after the
        // screen has left view.
        if (shopDeptTask != null) {
            shopDeptTask.cancel(true);
            shopDeptTask = null;
        }
        super.onStop();
    }

    /**
     * onPreExecute runs on the UI thread, shows a progress dialog that outside touches cannot
     * dismiss, and builds the parser. doInBackground parses on a worker thread. The result is
     * always true, so success is judged by whether the converted list has rows.
     */
    class ShopDeptTask extends AsyncTask<Object, Void, Boolean> implements GlobalErrorListener {
        ProgressDialog dialog;VerticalsParser verticalsParser;
        @Override protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Please wait...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            String finalUrl = FetchRoute.getVerticalsUrl(AndroidConstants.STORE_ID);
            verticalsParser = new VerticalsParser(finalUrl,getActivity());
            verticalsParser.setErrorListener(this);
        }

        @Override protected Boolean doInBackground(Object... params) {
            // Parse failures reach errorOccurred through the listener set in onPreExecute; they
            // never change the return value.
            verticalsParser.doParsing();
            return true;
        }

        @Override protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            dialog.dismiss();
            // The conversion runs on the UI thread after the dialog is dismissed. An empty list,
            // for example when both vertical lists are null, leaves the screen unchanged.
            ArrayList<DepartmentFragment.AdapterModel> adapterModels = (ArrayList<DepartmentFragment.AdapterModel>) convertToAdapterModel(verticalsParser);
            if (adapterModels!=null && adapterModels.size()>0) {
                replaceDepartmentFragment((BaseActivity) getActivity(), adapterModels);
            }
        }

        @Override protected void onCancelled() {
            super.onCancelled();
            // If the fragment is no longer attached, this returns before dismissing the dialog.
            if (getActivity() == null) {
                return;
            }
            dialog.dismiss();
        }

        /**
         * This can be called from the parsing thread, so the toast is posted through
         * runOnUiThread.
         */
        @Override public void errorOccurred() {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override public void run() {
                    Toast.makeText(getActivity(), "Error occured while retrieving departments",
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Popular verticals come first, then other verticals, and each group is preceded by a header
     * row whose experience is "NonClickableHeader". Only popular rows carry the SEO URL. For
     * example, 2 popular and 3 other verticals give 7 rows: header, 2, header, 3. An empty or null
     * group adds no header.
     */
    private List<DepartmentFragment.AdapterModel> convertToAdapterModel(VerticalsParser verticalsParser) {
        ArrayList<DepartmentFragment.AdapterModel> deptList = new ArrayList<>();
        popularVerticals = verticalsParser.getPopularVerticals();
        if (popularVerticals != null && popularVerticals.size() > 0) {
            deptList.add(new DepartmentFragment.AdapterModel("Featured Departments", "",
                    "Featured Departments", "NonClickableHeader", null, null, null));
            for (ShopDepartments vertical : popularVerticals) {
                DepartmentFragment.AdapterModel model = new DepartmentFragment.AdapterModel(vertical.getVerticalName(),
                        vertical.getCatGroupId(), vertical.getDisplayName(), vertical.getExperience(),
                        vertical.getSeoURL(), null, null);
                deptList.add(model);
            }
        }

        otherVerticals = verticalsParser.getOtherVerticals();
        if (otherVerticals != null && otherVerticals.size() > 0) {
            deptList.add(new DepartmentFragment.AdapterModel("Other Departments", "",
                    "Other Departments", "NonClickableHeader", null, null, null));
            for (ShopDepartments vertical : otherVerticals) {
                DepartmentFragment.AdapterModel model = new DepartmentFragment.AdapterModel(vertical.getVerticalName(),
                        vertical.getCatGroupId(), vertical.getDisplayName(), vertical.getExperience(), null, null, null);
                deptList.add(model);
            }
        }
        return deptList;
    }

    /**
     * The new fragment replaces the container's content and is added to the back stack.
     * commitAllowingStateLoss lets the commit run even after the activity state is saved.
     */
    public static void showFragment(BaseActivity activity) {
        BrowseLandingFragment homeFragment = new BrowseLandingFragment();
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_fragment, homeFragment,FragmentsTags.BROWSE_LANDING_SCREEN);
        ft.addToBackStack("BrowseLandingFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * An existing DepartmentFragment is found by its class-name tag. It gets the new list, and the
     * back stack is popped down to its entry, which flag 0 keeps. Otherwise a new one is created
     * with the list under "Dept_list" and added to the back stack under the same name.
     */
    private void replaceDepartmentFragment(BaseActivity activity, ArrayList<DepartmentFragment.AdapterModel> deptList) {
        String name = DepartmentFragment.class.getName();
        FragmentManager fm = activity.getSupportFragmentManager();
        DepartmentFragment fragment = (DepartmentFragment) fm.findFragmentByTag(name);
        if (fragment != null) {
            fragment.resetData(deptList);
            fm.popBackStackImmediate(name, 0);
        }else {
            FragmentTransaction ft = fm.beginTransaction();
            DepartmentFragment newFragment = new DepartmentFragment();

            Bundle args = new Bundle();
            args.putParcelableArrayList("Dept_list", deptList);
            newFragment.setArguments(args);
            ft.replace(R.id.container_fragment, newFragment, name);
            ft.addToBackStack(name);
            ft.commitAllowingStateLoss();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Only a flag value equal to "true", ignoring case, sets the static showMemberMessage and
        // schedules the message.
        if (AppFlagModel.getFlag("appMessaging").equalsIgnoreCase("true")) {
            InitialOfferActivity.showMemberMessage = true;
            showMemberMessage();
        }
    }

    /**
     * The handler binds to the thread that constructs the fragment, normally the main thread, so
     * the runnable runs on the UI thread.
     */
    final Handler mhandler = new Handler();

    public void showMemberMessage() {
        // Each call posts one more delayed run. onDestroyView removes every pending post of this
        // runnable.
        mhandler.postDelayed(memberMessagingRunnable, 3000L);
    }

    Runnable memberMessagingRunnable = new Runnable() {
        @Override public void run() {
           // Member messaging for the "browse" screen is requested only while the fragment is not
           // detached.
           if(!isDetached())
           {
               MenuDrawerActivity activity = (MenuDrawerActivity) getActivity();
               MemberMessagingHelper message = new MemberMessagingHelper(getActivity(), activity, "false");
               message.memberMessagingModel("browse");
           }
        }
    };

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Removing the callbacks keeps the delayed message from running after the view is gone.
        mhandler.removeCallbacks(memberMessagingRunnable);
    }
}
