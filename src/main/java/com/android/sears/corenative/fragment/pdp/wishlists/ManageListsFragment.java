/*
 * Shows the signed-in user's wish lists in a RecyclerView and lets them create new lists, acting
 * as the view that ManageListsPresenter calls back into (showRecyclerView, notifyDataChanged,
 * dialogs, progress and banner animation). The static showManageListsFragment reuses or creates
 * the tagged fragment and hands it the lists through upDatedata before the transaction runs, so
 * onCreate can seed the presenter and onCreateView can show those lists instead of asking the
 * presenter to load them. State is shared with other screens through the static ListLoc and
 * through AddToListsPdpBuilder.isLoginSuccess, which is read and reset here so the create-list
 * dialog opens once after a login. Creating a list goes through a login check: members go straight
 * to the presenter, others get a ListSigninDialog wired to the same presenter.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.adapters.pdp.wishlists.ManageListsAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.pdp.AddToListsPdpBuilder;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ManageListsPresenter;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.ArrayList;

import sears.com.uxlibrary.global.Utils;

public class ManageListsFragment extends Fragment implements ListContracts.IManageListView, View.OnClickListener {

    /**
     * Created in onCreate and driven by the presenter through showProgressDialog and
     * hideProgressDialog; onDestroy dismisses it.
     */
    private ProgressDialog pd;
    private RecyclerView recyclerView;

    /**
     * Copy of the lists given to upDatedata; null means none were handed in, so onCreateView asks
     * the presenter to load them.
     */
    private ArrayList<List> mlistArrayList;
    private ManageListsAdapter adapter;
    /**
     * Set by upDatedata and passed to the presenter in onCreate when it is already present.
     */
    private Lists mlists;
    private ManageListsPresenter manageListsPresenter;
    private BaseActivity mBaseactivity;
    /**
     * Static, so one value is shared by every instance; showManageListsFragment writes it and
     * showRecyclerView passes it to the adapter, while notifyDataChanged passes null instead.
     */
    public static String ListLoc;
    private TextView actionTextInAnim;
    TextView characterRemaining;
    private EditText listnameInput;

    private static String listNamewithCount;

    private TextView moveConfirmAnim;
    private RelativeLayout moveConfirmAnimLayout;

    public ManageListsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a BaseActivity, because the presenter, the dialogs and the fragment
        // manager calls all use it.
        mBaseactivity = (BaseActivity) getActivity();
        pd = new ProgressDialog(mBaseactivity);
        manageListsPresenter = new ManageListsPresenter(mBaseactivity, this);
        // For a fragment newly built by showManageListsFragment, upDatedata has already run, so
        // the presenter starts with those lists.
        if (mlists != null) {
            manageListsPresenter.setmLists(mlists);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.manage_lists_layout, container, false);
        recyclerView = (RecyclerView) rootview.findViewById(R.id.list_recycler_view);
        moveConfirmAnim = (TextView) rootview.findViewById(R.id.move_confirm_anim);
        moveConfirmAnimLayout = (RelativeLayout) rootview.findViewById(R.id.move_confirm_anim_layout);
        // a stored castgt value means there is a session, so the lists can be loaded
        if (!TextUtils.isEmpty(Utils.getSharedPreferenceValue(getContext(), "castgt"))) {
            // The flag is reset before the dialog opens, so a later view rebuild or
            // showRecyclerView call does not open the dialog again.
            if (AddToListsPdpBuilder.isLoginSuccess) {
                AddToListsPdpBuilder.isLoginSuccess = false;
                manageListsPresenter.showCreateListDialog();
            }
            // With no handed-in lists, getAllLists is called and the presenter answers through
            // showRecyclerView, showNoListsFoundScreen or notifyDataChanged.
            if (mlistArrayList == null) {
                manageListsPresenter.getAllLists();
            } else {
                if (mlistArrayList.size() > 0) {
                    showRecyclerView(mlistArrayList);
                } else {
                    showRecyclerView(null);
                }
            }
        } else {
            // Without a stored session value the screen still gets an empty adapter, so the list
            // area is shown rather than left blank.
            showRecyclerView(null);
        }
        characterRemaining = rootview.findViewById(R.id.characterRemaing_count);
        listnameInput = rootview.findViewById(R.id.create_list_name);
        listnameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter is 35 minus the current length, so typing "Birthday" (8 characters)
                // shows "Characters Remaining : 27"; it is not clamped at zero.
                String charRemaining = "Characters Remaining : " + (35 - editable.toString().length());
                characterRemaining.setText(charRemaining);
            }
        });
        Button createList = rootview.findViewById(R.id.create_list);
        createList.setOnClickListener(this);
        // Any touch on the root view fades out the confirmation banner.
        touchListener(rootview);

        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the banner here means it is not still showing when the screen comes back.
        if (moveConfirmAnimLayout != null && moveConfirmAnimLayout.getVisibility() == View.VISIBLE) {
            moveConfirmAnimLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the create-list button registers this listener.
        switch (v.getId()) {
            case R.id.create_list:
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    // The name is sent exactly as typed, and the field is cleared right after the
                    // call whatever its outcome.
                    manageListsPresenter.createList(listnameInput.getText().toString());
                    listnameInput.getText().clear();
                } else {
                    ListSigninDialog listSigninDialog = ListSigninDialog.newInstance();
                    listSigninDialog.setContext(mBaseactivity);
                    listSigninDialog.setManageListsPresenter(manageListsPresenter);
                    listSigninDialog.show(mBaseactivity.getSupportFragmentManager(), ManageListsFragment.class.getSimpleName());
                }
                break;
        }
    }

    /**
     * Brings the manage-lists screen to the front: reuses the tagged fragment or makes a new one,
     * gives it the lists, pops the back stack down to it, attaches or replaces it, hides the other
     * list and account screens, and commits everything in one transaction.
     */
    public static void showManageListsFragment(BaseActivity baseActivity, Lists mlists, String listLoc) {
        ((MenuDrawerActivity) baseActivity).hideAppMessage();
        FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FragmentsTags.MANAGE_LISTS_SCREEN);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ManageListsFragment manageListsFragment;
        // Set before the fragment's view is built, so showRecyclerView reads the new location.
        ListLoc = listLoc;
        if (null != fragment) {
            manageListsFragment = (ManageListsFragment) fragment;
        } else {
            manageListsFragment = new ManageListsFragment();
        }
        // Runs before the commit, so a rebuilt or new view reads these lists; null or empty lists
        // leave the earlier data in place.
        manageListsFragment.upDatedata(mlists);
        // With flags 0, popBackStackImmediate removes only the entries above the named one and
        // keeps that entry.
        if (baseActivity.isfragmentInBackStack(fragmentManager, FragmentsTags.MANAGE_LISTS_SCREEN)) {
            baseActivity.getSupportFragmentManager().popBackStackImmediate(FragmentsTags.MANAGE_LISTS_SCREEN, 0);
        }

        // A new instance is never added, so being added means it came from findFragmentByTag and
        // fragment is that same non-null object; detach then attach rebuilds its view with the
        // updated data.
        if (manageListsFragment.isAdded()) {
            // detached in the same transaction, the fragment would keep its view (androidx fragment 1.3 and later)
            fragmentManager.beginTransaction().detach(fragment).commitNow();
            fragmentTransaction.attach(fragment);
        } else {
            // A new instance replaces whatever is in the container and is registered under the
            // manage-lists tag so later calls can find it.
            fragmentTransaction.replace(R.id.container_fragment, manageListsFragment, FragmentsTags.MANAGE_LISTS_SCREEN);
        }


        // Product detail, user account and list item detail screens are hidden in the same
        // transaction so they stay alive beneath this one.
        Fragment productDetailFragment = fragmentManager.findFragmentByTag
                (FragmentsTags.PRODUCT_DETAIL_SCREEN);
        if (null != productDetailFragment) {
            fragmentTransaction.hide(productDetailFragment);
        }

        Fragment userAccountFragement = fragmentManager.findFragmentByTag
                (FragmentsTags.USER_ACCOUNT);
        if (null != userAccountFragement) {
            fragmentTransaction.hide(userAccountFragement);
        }

        Fragment itemdetaisl = fragmentManager.findFragmentByTag
                (FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
        if (null != itemdetaisl) {
            fragmentTransaction.hide(itemdetaisl);
        }
        // Skipping the back stack entry when this screen is already on top keeps Back from needing
        // two presses.
        if (!baseActivity.isfragmentAtTopOfBackStack(fragmentManager, FragmentsTags.MANAGE_LISTS_SCREEN)) {
            fragmentTransaction.addToBackStack(FragmentsTags.MANAGE_LISTS_SCREEN);
        }
        // commitAllowingStateLoss does not throw if the activity has already saved its state, but
        // this change may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        baseActivity.showExistingNativeScreen();
    }

    /**
     * Ignores null or empty input; otherwise keeps the Lists object and a shallow copy of its
     * list.
     */
    private void upDatedata(Lists lists) {
        if (lists != null && lists.getList().size() > 0) {
            this.mlists = lists;
            this.mlistArrayList = new ArrayList<>(lists.getList());
        }

    }

    @Override
    public void showRecyclerView(ArrayList<List> lists) {
        // Same one-time login check as onCreateView, so whichever runs first opens the create-list
        // dialog.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            if (AddToListsPdpBuilder.isLoginSuccess) {
                AddToListsPdpBuilder.isLoginSuccess = false;
                manageListsPresenter.showCreateListDialog();
            }
        }
        if (lists == null) {
            lists = new ArrayList<>();
        }
        // Builds "name|count" pairs joined by commas, e.g. "Gifts" with 3 items and "Home" with 0
        // give "Gifts|3,Home|0"; the page view is tracked only when there is at least one list.
        String omn_listName = "";
        if (lists.size() > 0) {
            for (int i = 0; lists.size() > i; i++) {
                if (i == lists.size() - 1) {
                    omn_listName = omn_listName + lists.get(i).getListName() + "|" + lists.get(i).getTotalItemCount();
                } else {
                    omn_listName = omn_listName + lists.get(i).getListName() + "|" + lists.get(i).getTotalItemCount() + ",";
                }
            }
            OmnitureUtils.trackListPageView(OmnitureConstants.OMN_MANAGE_LIST_PAGE, OmnitureConstants.OMN_MANAGE_LIST_CHANNEL, omn_listName);
        }
        // A new adapter is built on each call, so earlier adapter state is dropped.
        adapter = new ManageListsAdapter(lists, manageListsPresenter, mBaseactivity, FragmentsTags.MANAGE_LISTS_SCREEN, ListLoc);
        adapter.setHasStableIds(true);
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgressDialog() {
        // The isShowing check stops a second show while a load is in progress; the dialog cannot
        // be cancelled by the user.
        if (pd != null && !pd.isShowing()) {
            String msg = "Loading";
            pd.setMessage(msg);
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(false);
            pd.show();

        }
    }

    @Override
    public void hideProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }

    }

    @Override
    public void showNoListsFoundScreen() {
        showRecyclerView(null);
    }

    @Override
    public void notifyDataChanged(Lists lists) {

        // The save-for-later list is renamed in place from its backend name to its display name
        // before the adapter gets a copy.
        for (List list : lists.getList()) {
            if (list.getListName() != null && list.getListName().equalsIgnoreCase(getActivity().getString(R.string.save_for_later_BE))) {
                list.setListName(getActivity().getString(R.string.save_for_later_FE));
            }
        }
        // When no adapter has been set yet, one is built here with a null location, and the update
        // call below then runs on it as well.
        if (recyclerView.getAdapter() == null) {
            ArrayList<List> listArrayList = new ArrayList<>(lists.getList());
            adapter = new ManageListsAdapter(listArrayList, manageListsPresenter, mBaseactivity, FragmentsTags.MANAGE_LISTS_SCREEN, null);
            adapter.setHasStableIds(true);
            LinearLayoutManager linearLayoutManager
                    = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }
        adapter.upDateListArray(new ArrayList<>(lists.getList()));

    }

    /**
     * Same login split as the create button, but a member gets the create-list dialog instead of
     * an immediate create.
     */
    @Override
    public void onCreateClick() {
        if (IRPSessionUtils.isMemberLoggedIn()) {
            manageListsPresenter.showCreateListDialog();
        } else {
            ListSigninDialog listSigninDialog = ListSigninDialog.newInstance();
            listSigninDialog.setContext(mBaseactivity);
            listSigninDialog.setManageListsPresenter(manageListsPresenter);
            listSigninDialog.show(mBaseactivity.getSupportFragmentManager(), ManageListsFragment.class.getSimpleName());
        }
    }

    @Override
    public void onCloseClick() {
        manageListsPresenter.closehowItWorksContainer();
    }

    @Override
    public void onSignInClick() {

        // The static origin fields are set before executeProfileClicked starts sign-in; nothing
        // happens for a member who is already logged in.
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            LoginActivity.from = FragmentsTags.MANAGE_LISTS_SCREEN_SIGN_IN;
            AndroidConstants.isLoginFromNative = true;
            ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(FragmentsTags.MANAGE_LISTS_SCREEN_SIGN_IN, false);
        }
    }

    @Override
    public void showCreateListDialog() {
        CreateListDialog createListDialog = CreateListDialog.newInstance();
        createListDialog.setContext(mBaseactivity);
        createListDialog.setManageListsPresenter(manageListsPresenter);
        // The dialog gets a copy of the presenter's lists only when the presenter has some.
        if (manageListsPresenter.getmLists() != null) {
            createListDialog.setmListArrayList(new ArrayList<List>(manageListsPresenter.getmLists().getList()));
        }
        createListDialog.show(mBaseactivity.getSupportFragmentManager(), ManageListsFragment.class.getSimpleName());
    }

    @Override
    public void showListCreatedDialog(String listname) {
        ListCreatedDialog listCreatedDialog = ListCreatedDialog.newInstance();
        listCreatedDialog.setListName(listname);
        listCreatedDialog.setManageListsPresenter(manageListsPresenter);
        listCreatedDialog.show(mBaseactivity.getSupportFragmentManager(), AddToListsPdpBuilder.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress dialog belongs to the activity window, so it is dismissed when the fragment
        // goes away.
        hideProgressDialog();
    }

    /**
     * Acts only while the banner is visible: fades it from opaque to clear over 500 ms after a 10
     * ms offset, then sets it GONE, since an AlphaAnimation alone leaves the view visible.
     */
    private void fadeOutAndHideImage(final View img) {
        if (moveConfirmAnimLayout != null && moveConfirmAnimLayout.getVisibility() == View.VISIBLE) {
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setStartOffset(10);
            fadeOut.setDuration(500);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    moveConfirmAnimLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            img.startAnimation(fadeOut);
        }
    }

    @Override
    public void setTextForToast(String listName) {
        String toastMsg = mBaseactivity.getResources().getString(R.string.str_you_have_created_a_list) + " " + listName;
        // Html.fromHtml lets markup in the string resource render in the banner text.
        moveConfirmAnim.setText(Html.fromHtml(toastMsg));
    }

    @Override
    public void showItemMovedAnimation() {
        Animation slideUp = AnimationUtils.loadAnimation(getContext(),
                R.anim.bottom_up);
        // The banner slides up and stays visible until a touch or onPause hides it.
        moveConfirmAnimLayout.startAnimation(slideUp);
        moveConfirmAnimLayout.setVisibility(View.VISIBLE);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    @Override
    public void onTouchListener() {
        fadeOutAndHideImage(moveConfirmAnimLayout);
    }

    private void touchListener(View rootview) {
        rootview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fadeOutAndHideImage(moveConfirmAnimLayout);
                // Returning true consumes the touch, so the root view keeps receiving the rest of
                // the gesture.
                return true;
            }
        });

    }
}
