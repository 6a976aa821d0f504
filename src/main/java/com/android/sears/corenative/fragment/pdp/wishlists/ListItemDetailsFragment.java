/*
 * Shows the items of one saved list, plus the user's other saved lists, and lets the user pick
 * items to share or move to another list or to layaway. The static showListDetailsFragment reuses
 * the tagged instance when one exists and passes it the list name and list collection through
 * updateData, then attaches it or puts it in the container. onCreate gives those values to a
 * ListDetailsPresenter, which loads the items and answers through the IListDetailsView methods
 * below. A ManageListsPresenter is asked for all lists only when no other lists are known. The
 * shared fields mListName, mlistArrayList, editMode and itemMovedListName tie the selection mode,
 * the move confirmation banner and the screen refreshes together.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.adapters.pdp.wishlists.ListItemDetailsAdapter;
import com.android.sears.corenative.adapters.pdp.wishlists.ListsAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListDetailsPresenter;
import com.android.sears.corenative.list.ManageListsPresenter;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.ListItems;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.list.modal.Products;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the view for both presenters, receives option callbacks from the activity once
 * registered in onCreateView, and receives checkbox callbacks from the item adapter it passes
 * itself to.
 */
public class ListItemDetailsFragment extends Fragment implements View.OnClickListener,
        ListContracts.IListDetailsView, InitialOfferActivity.IOptionsMenuListener,
        ListItemDetailsAdapter.ICheckboxListener, ListContracts.IManageListView {

    private final String TAG = "ListItemDetailsFragment";
    public static final String ACTION_MOVE_ITEMS_TO_CART = "move_items_to_cart";
    /**
     * Every saved list known here, the current one included. Each display path copies it and
     * strips the current list with removeCurrentList before showing the rest. updateData,
     * refreshfragment and notifyDataChanged replace it, and showRecyclerView(ArrayList<List>)
     * appends to it.
     */
    private ArrayList<List> mlistArrayList;
    private BaseActivity mBaseActivity;
    private ListsAdapter listsAdapter;
    private ListItemDetailsAdapter listItemDetailsAdapter;
    private String mListName;
    private TextView list_name;
    private LinearLayout layout;
    /**
     * While this is null, onCreateView asks the presenter for the list's items. refreshfragment
     * empties its items when it is set.
     */
    private ListItems mListItems;
    private RecyclerView recyclerView;
    private RecyclerView listsRecyclerView;
    private TextView otherSavedLists;
    private LinearLayout otherSavedListsLayout;
    private TextView moveConfirmAnim;
    private LinearLayout moveConfirmAnimLayout;
    /**
     * Destination of the last move, set by setTextForToast and read when the banner's action link
     * is tapped. The tap resets it to "", so a second tap on the same banner does nothing.
     */
    private String itemMovedListName = "";
    private TextView listHeader;
    private TextView actionTextInAnim;
    private ListDetailsPresenter listDetailsPresenter;
    private ManageListsPresenter manageListsPresenter;
    /**
     * Set only by onBackPressed, so onDestroyView redirects to the hybrid URL on back navigation
     * and not on other view teardowns.
     */
    boolean backPressed;
    private RelativeLayout rlSelectionContainer = null;
    private TextView tvSelectAll = null;
    private TextView tvClearAll = null;
    private TextView tvSelectItems = null;
    private TextView tvNext = null;
    private TextView tvOptions = null;
    private TextView tvClose = null;
    private TextView tvRemoveList;
    /**
     * Title of the option the user picked in the popup. It decides whether the bottom button reads
     * share or move, and it is passed to performNext and MoveItemToListDialog. refreshfragment
     * resets it to null.
     */
    private String editMode = null;
    private PopupMenu popup;
    private CheckBox cbSelectAll = null;
    private boolean isSelectAll = false;

    /**
     * Created in onCreate and dismissed and nulled in onDestroy. The show and hide methods check
     * for null, so later calls do nothing.
     */
    private ProgressDialog pd;

    /**
     * URL given to showListDetailsFragment. When it is non-empty and the user leaves by back,
     * onDestroyView loads it and then clears it.
     */
    String isFromHybridUrl;

    private NestedScrollView nestedScroll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mListName and mlistArrayList were set by updateData before this fragment was added, so
        // the presenter starts with them. Recreated by the system, e.g. after rotation, it reads
        // the list name back and fetches the other lists again.
        super.onCreate(savedInstanceState);
        // On re-creation only the name comes back from the bundle. The collection starts empty, so
        // onCreateView finds no other lists and takes its fetch branch.
        if (savedInstanceState != null) {
            mListName = savedInstanceState.getString("listName");
            mlistArrayList = new ArrayList<>();
        }
        mBaseActivity = (BaseActivity) getActivity();
        // Created before onCreateView starts the first load, so the progress methods always find a
        // dialog while the fragment is alive.
        pd = new ProgressDialog(mBaseActivity);
        listDetailsPresenter = new ListDetailsPresenter(mBaseActivity, this);
        // A reused instance never runs onCreate again. For that case updateData pushes new values
        // into this same presenter.
        listDetailsPresenter.setCurrentListName(mListName);
        listDetailsPresenter.setmListArrayList(mlistArrayList);
        manageListsPresenter = new ManageListsPresenter(mBaseActivity, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the name is persisted. Items and lists are fetched again after restore.
        outState.putString("listName", mListName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_item_details_layout, container, false);
        // The items arrive later through showRecyclerView(items, products) or showNoItemsView, and
        // those fill the views looked up below.
        if (mListItems == null) {
            listDetailsPresenter.getAllItemsFromList(mListName);
        }
        list_name = (TextView) view.findViewById(R.id.list_name_item_details);
        layout = (LinearLayout) view.findViewById(R.id.complete_list_layout);
        TextView editListView = (TextView) view.findViewById(R.id.edit_list);
        listHeader = (TextView) view.findViewById(R.id.list_details_header);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_item_recycler_view);
        // With no animator, rows are inserted, removed and rebound without animation. Because
        // getItemAnimator then returns null, the SimpleItemAnimator branch in showRecyclerView
        // never runs.
        recyclerView.setItemAnimator(null);
        listsRecyclerView = (RecyclerView) view.findViewById(R.id.lists_recycler_view);

        otherSavedLists = (TextView) view.findViewById(R.id.other_saved_lists);
        otherSavedListsLayout = (LinearLayout) view.findViewById(R.id.other_saved_list_container);

        moveConfirmAnim = (TextView) view.findViewById(R.id.move_confirm_anim);
        moveConfirmAnimLayout = (LinearLayout) view.findViewById(R.id.move_confirm_anim_layout);
        actionTextInAnim = (TextView) view.findViewById(R.id.actionable_text_in_anim);
        // The link inside the move confirmation banner. Its handling in onClick depends on
        // itemMovedListName.
        actionTextInAnim.setOnClickListener(this);

        rlSelectionContainer = (RelativeLayout) view.findViewById(R.id.rl_selection_container);

        tvSelectAll = (TextView) view.findViewById(R.id.tv_select_all);
        tvSelectAll.setOnClickListener(this);

        tvClearAll = (TextView) view.findViewById(R.id.tv_clear_all);
        tvClearAll.setOnClickListener(this);

        tvSelectItems = (TextView) view.findViewById(R.id.tv_select_items);

        tvNext = (TextView) view.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);

        tvOptions = (TextView) view.findViewById(R.id.tv_options);
        tvOptions.setOnClickListener(this);

        tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);

        tvRemoveList = (TextView) view.findViewById(R.id.tv_remove_list);
        tvRemoveList.setOnClickListener(this);

        cbSelectAll = (CheckBox) view.findViewById(R.id.cb_select_all);
        cbSelectAll.setOnClickListener(this);

        // The bundled font is read from the assets each time the view is built and applied to the
        // header and the selection and option labels.
        Typeface tf = Typeface.createFromAsset(mBaseActivity.getAssets(), "fonts/OpenSans-Regular.ttf");

        tvOptions.setTypeface(tf);
        tvRemoveList.setTypeface(tf);
        tvNext.setTypeface(tf);
        tvSelectAll.setTypeface(tf);
        tvClearAll.setTypeface(tf);
        tvSelectItems.setTypeface(tf);
        listHeader.setTypeface(tf);

        list_name.setText(mListName);
        editListView.setOnClickListener(this);

        // The list is copied so that filtering leaves mlistArrayList untouched. For example, lists
        // [A, B, C] with B open show A and C under the other saved lists.
        ArrayList<List> list = new ArrayList<>();

        if (mlistArrayList != null) {
            list.addAll(mlistArrayList);
            list = listDetailsPresenter.removeCurrentList(mListName, list);
        }
        // With other lists the section is filled at once. With none it is hidden, and the
        // ManageListsPresenter fetches all lists, which come back through this fragment's
        // IManageListView methods.
        if (list.size() > 0) {
            listsAdapter = new ListsAdapter(list, listDetailsPresenter, mBaseActivity, FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
            otherSavedListsLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            listsRecyclerView.setLayoutManager(linearLayoutManager);
            listsRecyclerView.setNestedScrollingEnabled(false);
            // Nested scrolling is off and the list is auto-measured, so it takes its full height
            // and scrolls with the outer NestedScrollView.
            listsRecyclerView.getLayoutManager().setAutoMeasureEnabled(true);
            listsRecyclerView.setHasFixedSize(false);
            listsRecyclerView.setAdapter(listsAdapter);
        } else {
            otherSavedListsLayout.setVisibility(View.GONE);
            if (manageListsPresenter == null)
                manageListsPresenter = new ManageListsPresenter(mBaseActivity, this);
            manageListsPresenter.getAllLists();
        }

        OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_MANAGE_LIST_DETAIL_PAGE, OmnitureConstants.OMN_MANAGE_LIST_CHANNEL);
        // Any touch on the page layout fades out a visible move banner.
        touchListener(layout);
        nestedScroll = (NestedScrollView) view.findViewById(R.id.list_scrollview);
        // Registers for the activity's option callbacks such as onMenuItemClicked.
        mBaseActivity.setOptionsMenuListener(this);
        return view;
    }

    /**
     * Reloads the items only when the shown title matches either save-for-later string, ignoring
     * case. For any other list it does nothing.
     */
    public void backPress() {
        if (list_name != null && list_name.getText() != null && (list_name.getText().toString().equalsIgnoreCase(getActivity().getString(R.string.save_for_later_BE))
                || list_name.getText().toString().equalsIgnoreCase(getActivity().getString(R.string.save_for_later_FE)))) {
            listDetailsPresenter.getAllItemsFromList(mListName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The banner is hidden without animation, so it is gone when the screen comes back.
        if (moveConfirmAnimLayout != null && moveConfirmAnimLayout.getVisibility() == View.VISIBLE) {
            moveConfirmAnimLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideOptionsMenu();

        // Fires only after onBackPressed and only with a URL. The fragment records a web
        // back-stack entry and redirects the activity, then clears the URL so it fires once.
        if (!TextUtils.isEmpty(isFromHybridUrl) && backPressed) {
            NavigationHelper.addWebViewbackStackRecord(isFromHybridUrl);
            ((MenuDrawerActivity) getActivity()).webRedirectFromLogin(isFromHybridUrl);
            isFromHybridUrl = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_list:
                OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MANAGE);
                showEditTextDialog(mListName);
                break;

            // isChecked is the box's state after the click. Checked selects every row and shows
            // clear-all with a share or move label chosen by editMode. Unchecked clears every row
            // and resets the labels to their prompts.
            case R.id.cb_select_all:
                boolean isChecked = cbSelectAll.isChecked();
                if (isChecked) {
                    isSelectAll = false;
                    tvClearAll.setVisibility(View.VISIBLE);
                    tvSelectAll.setVisibility(View.GONE);
                    if (editMode.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_share_items)))
                        tvNext.setText(mBaseActivity.getResources().getString(R.string.list_share));
                    else
                        tvNext.setText(mBaseActivity.getResources().getString(R.string.list_move));
                    listItemDetailsAdapter.selectAll();
                } else {
                    tvClearAll.setVisibility(View.GONE);
                    tvSelectAll.setVisibility(View.VISIBLE);
                    tvSelectItems.setText(mBaseActivity.getResources().getString(R.string.str_select_items));
                    tvNext.setText(mBaseActivity.getResources().getString(R.string.list_next));
                    listItemDetailsAdapter.clearAll();
                }
                break;

            // A move to the cart opens the cart web page, and a move to layaway goes to the
            // presenter's layaway flow. Any other list name fades the banner and refreshes the
            // screen to show that list. All name comparisons ignore case.
            case R.id.actionable_text_in_anim:
                if (itemMovedListName != null && !itemMovedListName.isEmpty()) {
                    if (itemMovedListName.equalsIgnoreCase("cart")) {
                        moveConfirmAnimLayout.setVisibility(View.GONE);
                        mBaseActivity.loadWebView(FetchRoute.getCart());
                    } else if (itemMovedListName.equalsIgnoreCase("layaway")) {
                        moveConfirmAnimLayout.setVisibility(View.GONE);
                        listDetailsPresenter.proceedToLayway();
                    } else {
                        fadeOutAndHideImage(moveConfirmAnimLayout);
                        listDetailsPresenter.refreshFragment(itemMovedListName);
                    }
                    itemMovedListName = "";
                }
                break;

            case R.id.tv_close:
                hideEditListMode();
                break;

            case R.id.tv_options:
                showPopup(tvOptions);
                break;

            // Asks the presenter to confirm deleting this list and to leave selection mode.
            case R.id.tv_remove_list:
                listDetailsPresenter.showDeleteList(mListName);
                listDetailsPresenter.hideEditListMode();
                break;

            // Needs at least one selected row. The part numbers of the adapter's items go to
            // performNext together with the presenter's multi-selection, editMode and the
            // select-all state, and then selection mode ends. With nothing selected, a toast is
            // shown and selection mode stays on.
            case R.id.tv_next:
                if (listItemDetailsAdapter != null)
                    if (listItemDetailsAdapter.getSelectedCount() > 0) {
                        ArrayList<Item> selectedItemList = listItemDetailsAdapter.getItemArrayList();
                        ArrayList<String> partNumberList = listDetailsPresenter.stripPartNumbersOfSelectedItems(selectedItemList);
                        listDetailsPresenter.performNext(partNumberList, listDetailsPresenter.getMultipleSelectedItems(),editMode,cbSelectAll.isChecked());
                        hideEditListMode();
                    } else {
                        Toast.makeText(mBaseActivity, "Please select an item to proceed", Toast.LENGTH_SHORT).show();
                    }
                break;

            default:
                break;
        }

    }

    /**
     * The rename dialog gets the same presenter and the list collection that presenter holds, and
     * it is shown under this class's simple name as its tag.
     */
    private void showEditTextDialog(String listName) {
        FragmentManager fragmentManager = mBaseActivity.getSupportFragmentManager();
        EditListDialog editListDialog = EditListDialog.newInstance();
        editListDialog.setListName(listName);
        editListDialog.setListDetailsPresenter(listDetailsPresenter);
        editListDialog.setmListArrayList(listDetailsPresenter.getmListArrayList());
        editListDialog.setBaseActivity(mBaseActivity);
        editListDialog.show(fragmentManager, ListItemDetailsFragment.class.getSimpleName());
    }

    @Override
    public void updateProductsForPrice(Products products) {
        // Before the item adapter exists this does nothing. Otherwise it stores the prices and
        // rebinds every row.
        if (listItemDetailsAdapter != null) {
            listItemDetailsAdapter.updateProductsForPrice(products);
            listItemDetailsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRecyclerView(ArrayList<Item> itemArrayList, Products products) {
        // A non-empty result builds a new adapter each time, replacing any earlier one, and shows
        // the options label. An empty result shows the empty-list header instead.
        if (itemArrayList != null && itemArrayList.size() > 0) {
            listItemDetailsAdapter = new ListItemDetailsAdapter(itemArrayList, products, mBaseActivity, listDetailsPresenter, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }

            // Stable ids must be set before setAdapter, because RecyclerView rejects the change
            // once the adapter has observers.
            listItemDetailsAdapter.setHasStableIds(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.getLayoutManager().setAutoMeasureEnabled(true);
            recyclerView.setHasFixedSize(false);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(listItemDetailsAdapter);
            showOptionsMenu();
        } else {
            listHeader.setText(mBaseActivity.getString(R.string.str_looks_like_list_is_empty));
            listHeader.setVisibility(View.VISIBLE);
            // The front-end save-for-later name and "wish list" match ignoring case, so "Wish
            // List" also qualifies. These built-in lists hide both the remove link and the header,
            // and they get no options label.
            if (mListName.equalsIgnoreCase(mBaseActivity.getString(R.string.save_for_later_FE)) || mListName.equalsIgnoreCase("wish list")) {
                tvRemoveList.setVisibility(View.GONE);
                listHeader.setVisibility(View.GONE);
            } else {
                tvRemoveList.setVisibility(View.VISIBLE);
                listHeader.setVisibility(View.VISIBLE);
            }
            if (!mListName.equalsIgnoreCase(mBaseActivity.getString(R.string.save_for_later_FE)) && !mListName.equalsIgnoreCase("wish list"))
                showOptionsMenu();
        }

    }

    /**
     * Same as the four-argument form with no hybrid URL.
     */
    public static void showListDetailsFragment(BaseActivity baseActivity, String listName, Lists listsData) {
        showListDetailsFragment(baseActivity, listName, listsData, null);
    }

    /**
     * Opens or reuses the details screen for listName. It is called from other screens, and
     * refreshfragment's detach and attach pattern mirrors it.
     */
    public static void showListDetailsFragment(BaseActivity baseActivity, String listName, Lists listsData, String isFromUrl) {
        ((MenuDrawerActivity) baseActivity).hideAppMessage();
        FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Reusing the tagged instance keeps its presenters. updateData runs before the
        // transaction, so onCreate or onCreateView see the new name.
        Fragment fragment = fragmentManager.findFragmentByTag(FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
        ListItemDetailsFragment listItemDetailsFragment;
        if (fragment != null){
            listItemDetailsFragment = (ListItemDetailsFragment) fragment;
        }else {
            listItemDetailsFragment = new ListItemDetailsFragment();
        }

        listItemDetailsFragment.updateData(listName, listsData,isFromUrl);
        // With flags 0 this pops every entry above the details entry and keeps that entry itself
        // on the stack.
        if (baseActivity.isfragmentInBackStack(fragmentManager, FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
            baseActivity.getSupportFragmentManager().popBackStackImmediate(FragmentsTags.LIST_ITEM_DETAILS_SCREEN, 0);
        }
        // An added fragment is detached and reattached, so onCreateView runs again with the new
        // data. Otherwise the fragment is put in the container under its tag.
        if (listItemDetailsFragment.isAdded()) {
            // detached in the same transaction, the fragment would keep its view (androidx fragment 1.3 and later)
            fragmentManager.beginTransaction().detach(fragment).commitNow();
            transaction.attach(fragment);
        } else {
            transaction.replace(R.id.container_fragment, listItemDetailsFragment, FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
        }
        // The manage-lists screen, if present, stays in the manager but is hidden behind the
        // details screen.
        Fragment manageFragment = fragmentManager.findFragmentByTag(FragmentsTags.MANAGE_LISTS_SCREEN);
        if (manageFragment != null)
            transaction.hide(manageFragment);
        // A back-stack entry is added only when the details entry is not already on top, so
        // repeated opens do not stack duplicates.
        if (!baseActivity.isfragmentAtTopOfBackStack(fragmentManager, FragmentsTags.LIST_ITEM_DETAILS_SCREEN))
            transaction.addToBackStack(FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
        // The commit goes through even after the activity's state is saved, instead of throwing.
        // Such a change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Leaves mlistArrayList non-null in every case: a copy of the given lists, or an empty list
     * when listsData is null or empty. The presenter exists only on a reused instance. A new
     * instance receives these values in onCreate.
     */
    private void updateData(String listName, Lists listsData,String isFromUrl) {
        mListName = listName;
        if (listsData != null && listsData.getList().size() > 0) {
            mlistArrayList = new ArrayList<>(listsData.getList());
        } else mlistArrayList = new ArrayList<>();
        if (listDetailsPresenter != null) {
            listDetailsPresenter.setCurrentListName(listName);
            listDetailsPresenter.setmListArrayList(mlistArrayList);
        }
        isFromHybridUrl = isFromUrl;
    }

    @Override
    public void showRecyclerView(ArrayList<List> listArray) {
        // Removes the first list whose trimmed name equals the trimmed current name, compared with
        // case, and appends the others to mlistArrayList. For example, with "Gifts" open, ["Gifts
        // ", "Toys"] appends only "Toys".
        int removePosition = -1;
        for (int i = 0; i < listArray.size(); i++) {
            if (listArray.get(i).getListName() != null && mListName != null && listArray.get(i).getListName().trim().equals(mListName.trim())) {
                removePosition = i;
                break;
            }
        }
        if (removePosition != -1)
            listArray.remove(removePosition);
        // The visible set is filtered again with removeCurrentList, the same as in onCreateView.
        if (listArray != null)
            mlistArrayList.addAll(listArray);
        ArrayList<List> list = new ArrayList<>();
        if (mlistArrayList != null) {
            list.addAll(mlistArrayList);
            list = listDetailsPresenter.removeCurrentList(mListName, list);
        }
        if (list.size() > 0) {
            otherSavedListsLayout.setVisibility(View.VISIBLE);
            listsAdapter = new ListsAdapter(list, listDetailsPresenter, mBaseActivity, FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
            otherSavedListsLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            listsRecyclerView.setLayoutManager(linearLayoutManager);
            listsRecyclerView.setNestedScrollingEnabled(false);
            listsRecyclerView.getLayoutManager().setAutoMeasureEnabled(true);
            listsRecyclerView.setHasFixedSize(false);
            listsRecyclerView.setAdapter(listsAdapter);
        } else
            otherSavedListsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgressDialog() {
        // The dialog cannot be cancelled by the user. The showing check keeps repeated calls from
        // showing it twice.
        if (pd != null && !pd.isShowing()) {
            pd.setMessage("Loading");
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
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field makes later show or hide calls no-ops after the fragment is destroyed.
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    /**
     * Removing rows needs the adapter, so it is only valid after a non-empty showRecyclerView.
     */
    @Override
    public void removeItem(Item item) {
        listItemDetailsAdapter.removeItem(item);
    }

    @Override
    public void removeMultipleItem(ArrayList<Item> itemArrayList) {
        listItemDetailsAdapter.removeMultipleItem(itemArrayList);
    }

    @Override
    public void refreshfragment(ArrayList<List> listArrayList, String currentListName) {
        mlistArrayList = listDetailsPresenter.getmListArrayList();
        mListName = currentListName;

        if (mListItems != null) {
            mListItems.getItems().clear();
        }
        editMode = null;


        Fragment f = mBaseActivity.getSupportFragmentManager()
                .findFragmentByTag(FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
        // detached in the same transaction, the fragment would keep its view (androidx fragment 1.3 and later)
        mBaseActivity.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        FragmentTransaction transaction = mBaseActivity.getSupportFragmentManager().beginTransaction();
        transaction.attach(f);
        transaction.commit();
    }

    @Override
    public void showNoItemsView() {
        // The check covers results that arrive after the activity is finishing. The visibility
        // rules match the empty branch of showRecyclerView, and the item list is hidden as well.
        if (getActivity() != null && !getActivity().isFinishing()) {
            listHeader.setText(getActivity().getString(R.string.str_looks_like_list_is_empty));
            listHeader.setVisibility(View.VISIBLE);
            if (mListName.equalsIgnoreCase(getActivity().getString(R.string.save_for_later_FE)) || mListName.equalsIgnoreCase("wish list")) {
                tvRemoveList.setVisibility(View.GONE);
                listHeader.setVisibility(View.GONE);
            } else {
                tvRemoveList.setVisibility(View.VISIBLE);
                listHeader.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.GONE);
            if (!mListName.equalsIgnoreCase(getActivity().getString(R.string.save_for_later_FE)) && !mListName.equalsIgnoreCase("wish list"))
                showOptionsMenu();
        }
    }

    @Override
    public void removeFragment() {
        // Pops the top back-stack entry at once.
        mBaseActivity.getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void notifyDataChanged(ArrayList<List> listArray) {
        // Keeps the given list itself, not a copy, as mlistArrayList. Only the copy is filtered
        // for display.
        mlistArrayList = listArray;
        ArrayList<List> list = new ArrayList<>(listArray);

        list = listDetailsPresenter.removeCurrentList(mListName, list);

        // The first delivery builds the other-lists adapter, or hides the section when nothing
        // remains after filtering. Later deliveries hand the filtered list to the existing adapter
        // and leave the section's visibility as it is.
        if (listsRecyclerView.getAdapter() == null) {
            if (list != null && list.size() > 0) {
                listsAdapter = new ListsAdapter(list, listDetailsPresenter, mBaseActivity, FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                otherSavedListsLayout.setVisibility(View.VISIBLE);
                listsRecyclerView.setLayoutManager(linearLayoutManager);
                listsRecyclerView.setNestedScrollingEnabled(false);
                listsRecyclerView.getLayoutManager().setAutoMeasureEnabled(true);
                listsRecyclerView.setHasFixedSize(false);
                listsRecyclerView.setAdapter(listsAdapter);
            } else
                otherSavedListsLayout.setVisibility(View.GONE);
        } else {
            listsAdapter.upDateListArray(list);
        }
    }

    @Override
    public void updateListName(String listName) {
        mListName = listName;
        list_name.setText(listName);
    }

    @Override
    public void showMoveDialog(Item item) {
        FragmentManager fragmentManager = mBaseActivity.getSupportFragmentManager();
        // The dialog gets the presenter's lists, its current list name and the active editMode,
        // with the single item as the selection.
        MoveItemToListDialog dialog = MoveItemToListDialog.newInstance(listDetailsPresenter.getmLists(), listDetailsPresenter.getCurrentListName(),editMode);
        dialog.setContext(mBaseActivity);
        dialog.setListDetailsPresenter(listDetailsPresenter);
        dialog.setSelectedItems(item);
        dialog.show(fragmentManager, ListItemDetailsFragment.class.getSimpleName());
    }

    /**
     * The fade runs only while the banner is visible. It starts after 10 ms and takes 500 ms from
     * alpha 1 to 0, and then the banner is set to GONE. Every caller passes moveConfirmAnimLayout,
     * which is also the view that the end listener hides.
     */
    private void fadeOutAndHideImage(final View img) {
        if (moveConfirmAnimLayout != null && moveConfirmAnimLayout.getVisibility() == View.VISIBLE) {
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setStartOffset(10);
            fadeOut.setDuration(500);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    moveConfirmAnimLayout.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            img.startAnimation(fadeOut);
        }
    }

    @Override
    public void setTextForToast(String string, String send) {
        String confirmTxt;

        String textMoved = listDetailsPresenter.getMultipleSelectedItems().size() > 1 ? getResources().getString(R.string.move_multiple_confirm_text) : getResources().getString(R.string.move_confirm_text);
        if (send.equalsIgnoreCase("removed")) {
            confirmTxt = "Your Item has been removed from:" + "<br>" + string.toLowerCase();
            actionTextInAnim.setVisibility(View.GONE);
        } else {
            actionTextInAnim.setVisibility(View.VISIBLE);
            if (string.equals("Layaway")) {
                actionTextInAnim.setText("view layaway ");
            } else {
                actionTextInAnim.setText("view your lists ");
            }
            itemMovedListName = string;
            if (string.equalsIgnoreCase("cart"))
                string = "Cart";

            confirmTxt = String.format(textMoved, "moved") + "<br>" + string;
        }
        // fromHtml turns the <br> into a line break.
        moveConfirmAnim.setText(Html.fromHtml(confirmTxt));
    }

    @Override
    public void showItemMovedAnimation() {
        // The banner slides up and stays until a touch, onPause or the link tap hides it. The
        // listener is attached after the start, and its methods do nothing.
        Animation slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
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
    public void showManageListsFragment() {
        // This screen is popped first, so the manage-lists screen opens in its place, with the
        // "remove list" argument.
        mBaseActivity.getSupportFragmentManager().popBackStackImmediate();
        ManageListsFragment.showManageListsFragment(mBaseActivity, null, "remove list");
    }

    @Override
    public void showCreateListDialog() {
        // Shown on the activity's manager, which is also the manager that dismissDialog and
        // removeAllDialogs reach through getFragmentManager.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        CreateListDialog dialog = CreateListDialog.newInstance();
        dialog.setContext((BaseActivity) getContext());
        dialog.setListDetailsPresenter(listDetailsPresenter);
        dialog.setmListArrayList(listDetailsPresenter.getmListArrayList());
        dialog.show(fragmentManager, ListItemDetailsFragment.class.getSimpleName());
    }

    @Override
    public void dismissDialog() {
        Util.dismissAllDialogs(getFragmentManager());
    }

    @Override
    public void showRemoveConfirmDialog() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        RemoveItemConfirm dialog = RemoveItemConfirm.newInstance();
        dialog.setContext(mBaseActivity);
        dialog.setListDetailsPresenter(listDetailsPresenter);
        dialog.show(fragmentManager, ListItemDetailsFragment.class.getSimpleName());
    }

    @Override
    public void removeAllDialogs() {
        Util.dismissAllDialogs(getFragmentManager());
    }

    @Override
    public void onTouchListener() {
        fadeOutAndHideImage(moveConfirmAnimLayout);
    }

    @Override
    public void showSelectCount(int mSelectCount, int actualCount) {
        if (mSelectCount == 0) {
            tvSelectItems.setText(mBaseActivity.getResources().getString(R.string.str_select_items));
        } else if (mSelectCount == 1) {
            tvSelectItems.setText(mSelectCount + " item selected");
        } else {
            tvSelectItems.setText(mSelectCount + " items selected");
        }
        if (mSelectCount == actualCount) {
            cbSelectAll.setChecked(true);
            tvSelectAll.setVisibility(View.GONE);
            tvClearAll.setVisibility(View.VISIBLE);
        } else {
            cbSelectAll.setChecked(false);
            tvSelectAll.setVisibility(View.VISIBLE);
            tvClearAll.setVisibility(View.GONE);
        }


    }

    /**
     * Returning true consumes the touch on this layout after the fade is started.
     */
    private void touchListener(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fadeOutAndHideImage(moveConfirmAnimLayout);
                return true;
            }
        });

    }

    private void showOptionsMenu() {
        tvOptions.setVisibility(View.VISIBLE);
    }

    private void hideOptionsMenu() {
        tvOptions.setVisibility(View.GONE);
    }

    /**
     * A new popup is built on every tap, and its item clicks go to the activity. The rename and
     * remove entries are hidden for the built-in lists. The share and move entries are hidden when
     * there is no adapter, when the adapter has no rows, or when the header shows the empty-list
     * text while the item list is gone.
     */
    public void showPopup(View v) {
        popup = new PopupMenu(mBaseActivity, v);
        popup.setOnMenuItemClickListener(mBaseActivity);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.wishlist_options_menu, popup.getMenu());
        Menu popupMenu = popup.getMenu();
        if (mListName.equalsIgnoreCase(getActivity().getString(R.string.save_for_later_FE)) || mListName.equalsIgnoreCase("wish list")) {
            popupMenu.findItem(R.id.menu_rename_list).setEnabled(false).setVisible(false);
            popupMenu.findItem(R.id.menu_remove_list).setEnabled(false).setVisible(false);
        }
        if (listItemDetailsAdapter == null) {
            hideMenuItems(popupMenu);
        } else if (listItemDetailsAdapter.getItemCount() == 0) {
            hideMenuItems(popupMenu);
        } else if (listHeader.getText().toString().equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.empty_list)) && recyclerView.getVisibility() == View.GONE) {
            hideMenuItems(popupMenu);
        }

        popup.show();
    }

    private void hideMenuItems(Menu popupMenu) {
        popupMenu.findItem(R.id.menu_share_items).setEnabled(false).setVisible(false);
        popupMenu.findItem(R.id.menu_move_items_to_another_list).setEnabled(false).setVisible(false);
        popupMenu.findItem(R.id.menu_move_items_to_layaway).setEnabled(false).setVisible(false);
    }

    @Override
    public void onCreateClick() {

    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onSignInClick() {

    }

    @Override
    public void onMenuItemClicked(String title) {
        editMode = null;
        editMode = title;
        if (title.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_share_items))) {
            listItemDetailsAdapter.resetFlags();
            listDetailsPresenter.showEditListMode(title);
        } else if (title.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_move_items_to_another_list))) {
            listItemDetailsAdapter.resetFlags();
            listDetailsPresenter.showEditListMode(title);
        } else if (title.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_move_items_to_layaway))) {
            listItemDetailsAdapter.resetFlags();
            listItemDetailsAdapter.setIsLayaway(true);
            listDetailsPresenter.showEditListMode(title);
        } else if (title.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_rename_list))) {
            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MANAGE);
            showEditTextDialog(mListName);
            listDetailsPresenter.hideEditListMode();
        } else if (title.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_remove_list))) {
            listDetailsPresenter.showDeleteList(mListName);
            listDetailsPresenter.hideEditListMode();
        } else listDetailsPresenter.hideEditListMode();

    }

    @Override
    public void hideEditListMode() {
        if (listItemDetailsAdapter != null) {
            listItemDetailsAdapter.resetFlags();
            listItemDetailsAdapter.setEditModeOff();
        }

        otherSavedListsLayout.setVisibility(View.VISIBLE);

        tvOptions.setVisibility(View.VISIBLE);
        tvClose.setVisibility(View.GONE);
        hideSelectionBottomContainer();
    }

    @Override
    public HashMap<String, String> getPrice(String partNumber) {
        HashMap<String, String> priceMap = listItemDetailsAdapter.getPrice(partNumber);
        return priceMap;
    }

    private void hideSelectionBottomContainer() {
        tvSelectAll.setVisibility(View.VISIBLE);
        tvClearAll.setVisibility(View.GONE);
        tvSelectItems.setText(mBaseActivity.getResources().getString(R.string.str_select_items));
        rlSelectionContainer.setVisibility(View.GONE);
    }

    @Override
    public void showEditListMode(String title) {
        listItemDetailsAdapter.setEditModeOn();
        otherSavedListsLayout.setVisibility(View.GONE);
        if (cbSelectAll.isChecked()) {
            cbSelectAll.setChecked(false);
        }

        tvOptions.setVisibility(View.GONE);
        tvClose.setVisibility(View.VISIBLE);
        showSelectionBottomContainer(title);
    }

    /**
     * The share title gives a share button, the two move titles give a move button, and any other
     * title gives a plain next button.
     */
    public void showSelectionBottomContainer(String title) {
        tvSelectAll.setVisibility(View.VISIBLE);
        tvClearAll.setVisibility(View.GONE);
        tvSelectItems.setText(mBaseActivity.getResources().getString(R.string.str_select_items));

        if (title.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_share_items))) {
            tvNext.setText(mBaseActivity.getResources().getString(R.string.list_share));
        } else if (title.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_move_items_to_another_list)) || title.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_move_items_to_layaway))) {
            tvNext.setText(mBaseActivity.getResources().getString(R.string.list_move));
        } else {
            tvNext.setText(mBaseActivity.getResources().getString(R.string.list_next));
        }

        rlSelectionContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkboxClicked(boolean enableNextBtn) {
        if (enableNextBtn) {
            if (editMode.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_share_items)))
                tvNext.setText(mBaseActivity.getResources().getString(R.string.list_share));
            else
                tvNext.setText(mBaseActivity.getResources().getString(R.string.list_move));
        }
    }


    /**
     * Replaces the presenter that onCreateView uses when no other lists are known.
     */
    public void setManageListPresenter(ManageListsPresenter manageListPresenter) {
        this.manageListsPresenter = manageListPresenter;
    }

    /**
     * The flag must be set before the pop so onDestroyView sees it. popBackStack runs
     * asynchronously.
     */
    public void onBackPressed() {
        backPressed = true;
        getFragmentManager().popBackStack();
    }


    @Override
    public void setTextForToast(String listName) {

    }


    @Override
    public void showNoListsFoundScreen() {

    }

    @Override
    public void notifyDataChanged(Lists listsData) {

    }

    @Override
    public void showListCreatedDialog(String currentListName) {

    }

}
