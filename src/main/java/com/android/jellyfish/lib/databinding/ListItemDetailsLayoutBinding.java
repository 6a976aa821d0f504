/*
 * Holds typed references to the twenty-three views of the list-details layout under a
 * RelativeLayout root, so callers reach them as fields instead of repeated lookups. The
 * two-argument inflate builds the view tree from R.layout.list_item_details_layout, adds it to the
 * parent only when asked, and hands the root to bind. The one-argument inflate does the same with
 * no parent. bind looks up every required ID once, then either builds the binding through the
 * private constructor or throws, naming the first ID it could not find. All fields are final, so a
 * binding's references never change and stay tied to one view tree.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot.
 */
public final class ListItemDetailsLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the concrete RelativeLayout
   * type rather than as View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EnterpriseTextView actionableTextInAnim;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final LinearLayout completeListLayout;

  @NonNull
  public final TextViewSansBold editList;

  @NonNull
  public final MenuIconTextView icon;

  @NonNull
  public final TextViewOpenSansRegular listDetailsHeader;

  @NonNull
  public final RecyclerView listItemRecyclerView;

  @NonNull
  public final EnterpriseTextView listNameItemDetails;

  @NonNull
  public final NestedScrollView listScrollview;

  @NonNull
  public final RecyclerView listsRecyclerView;

  @NonNull
  public final EnterpriseTextView moveConfirmAnim;

  @NonNull
  public final LinearLayout moveConfirmAnimLayout;

  @NonNull
  public final LinearLayout otherSavedListContainer;

  @NonNull
  public final EnterpriseTextView otherSavedLists;

  @NonNull
  public final RelativeLayout rlSelectionContainer;

  @NonNull
  public final TextView tvClearAll;

  @NonNull
  public final TextViewSansBold tvClose;

  @NonNull
  public final NewTextViewSemiBold tvNext;

  @NonNull
  public final TextViewSansBold tvOptions;

  @NonNull
  public final TextViewSansBold tvRemoveList;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextViewOpenSansRegular tvSelectItems;

  /**
   * Declared as a plain View, so bind accepts any view type carrying view_vertical_divider. The
   * other lookups are assigned to specific widget classes and throw ClassCastException if the
   * found view has another type.
   */
  @NonNull
  public final View viewVerticalDivider;

  private ListItemDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EnterpriseTextView actionableTextInAnim, @NonNull CheckBox cbSelectAll,
      @NonNull LinearLayout completeListLayout, @NonNull TextViewSansBold editList,
      @NonNull MenuIconTextView icon, @NonNull TextViewOpenSansRegular listDetailsHeader,
      @NonNull RecyclerView listItemRecyclerView, @NonNull EnterpriseTextView listNameItemDetails,
      @NonNull NestedScrollView listScrollview, @NonNull RecyclerView listsRecyclerView,
      @NonNull EnterpriseTextView moveConfirmAnim, @NonNull LinearLayout moveConfirmAnimLayout,
      @NonNull LinearLayout otherSavedListContainer, @NonNull EnterpriseTextView otherSavedLists,
      @NonNull RelativeLayout rlSelectionContainer, @NonNull TextView tvClearAll,
      @NonNull TextViewSansBold tvClose, @NonNull NewTextViewSemiBold tvNext,
      @NonNull TextViewSansBold tvOptions, @NonNull TextViewSansBold tvRemoveList,
      @NonNull TextView tvSelectAll, @NonNull TextViewOpenSansRegular tvSelectItems,
      @NonNull View viewVerticalDivider) {
    this.rootView = rootView;
    this.actionableTextInAnim = actionableTextInAnim;
    this.cbSelectAll = cbSelectAll;
    this.completeListLayout = completeListLayout;
    this.editList = editList;
    this.icon = icon;
    this.listDetailsHeader = listDetailsHeader;
    this.listItemRecyclerView = listItemRecyclerView;
    this.listNameItemDetails = listNameItemDetails;
    this.listScrollview = listScrollview;
    this.listsRecyclerView = listsRecyclerView;
    this.moveConfirmAnim = moveConfirmAnim;
    this.moveConfirmAnimLayout = moveConfirmAnimLayout;
    this.otherSavedListContainer = otherSavedListContainer;
    this.otherSavedLists = otherSavedLists;
    this.rlSelectionContainer = rlSelectionContainer;
    this.tvClearAll = tvClearAll;
    this.tvClose = tvClose;
    this.tvNext = tvNext;
    this.tvOptions = tvOptions;
    this.tvRemoveList = tvRemoveList;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectItems = tvSelectItems;
    this.viewVerticalDivider = viewVerticalDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater creates no layout params for the inflated root, so the
   * layout_width and layout_height on the layout's top element are not applied at inflation.
   */
  @NonNull
  public static ListItemDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent is used only so
    // the inflater can build matching layout params for the root. Adding to the parent is done
    // separately below, so that the returned root, and not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.list_item_details_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. Parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a RelativeLayout holding all twenty-three
   * IDs. findViewById searches the root and its descendants, so the views can sit at any depth.
   */
  @NonNull
  public static ListItemDetailsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to its ID.
    int id;
    missingId: {
      // Lookups run in a fixed order and each one overwrites id before searching, so when several
      // views are missing the one reported is the earliest in this order. For example, with both
      // cb_select_all and tv_close absent, the message names cb_select_all.
      id = R.id.actionable_text_in_anim;
      EnterpriseTextView actionableTextInAnim = rootView.findViewById(id);
      if (actionableTextInAnim == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.complete_list_layout;
      LinearLayout completeListLayout = rootView.findViewById(id);
      if (completeListLayout == null) {
        break missingId;
      }

      id = R.id.edit_list;
      TextViewSansBold editList = rootView.findViewById(id);
      if (editList == null) {
        break missingId;
      }

      id = R.id.icon;
      MenuIconTextView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.list_details_header;
      TextViewOpenSansRegular listDetailsHeader = rootView.findViewById(id);
      if (listDetailsHeader == null) {
        break missingId;
      }

      id = R.id.list_item_recycler_view;
      RecyclerView listItemRecyclerView = rootView.findViewById(id);
      if (listItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.list_name_item_details;
      EnterpriseTextView listNameItemDetails = rootView.findViewById(id);
      if (listNameItemDetails == null) {
        break missingId;
      }

      id = R.id.list_scrollview;
      NestedScrollView listScrollview = rootView.findViewById(id);
      if (listScrollview == null) {
        break missingId;
      }

      id = R.id.lists_recycler_view;
      RecyclerView listsRecyclerView = rootView.findViewById(id);
      if (listsRecyclerView == null) {
        break missingId;
      }

      id = R.id.move_confirm_anim;
      EnterpriseTextView moveConfirmAnim = rootView.findViewById(id);
      if (moveConfirmAnim == null) {
        break missingId;
      }

      id = R.id.move_confirm_anim_layout;
      LinearLayout moveConfirmAnimLayout = rootView.findViewById(id);
      if (moveConfirmAnimLayout == null) {
        break missingId;
      }

      id = R.id.other_saved_list_container;
      LinearLayout otherSavedListContainer = rootView.findViewById(id);
      if (otherSavedListContainer == null) {
        break missingId;
      }

      id = R.id.other_saved_lists;
      EnterpriseTextView otherSavedLists = rootView.findViewById(id);
      if (otherSavedLists == null) {
        break missingId;
      }

      id = R.id.rl_selection_container;
      RelativeLayout rlSelectionContainer = rootView.findViewById(id);
      if (rlSelectionContainer == null) {
        break missingId;
      }

      id = R.id.tv_clear_all;
      TextView tvClearAll = rootView.findViewById(id);
      if (tvClearAll == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextViewSansBold tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_next;
      NewTextViewSemiBold tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_options;
      TextViewSansBold tvOptions = rootView.findViewById(id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tv_remove_list;
      TextViewSansBold tvRemoveList = rootView.findViewById(id);
      if (tvRemoveList == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_select_items;
      TextViewOpenSansRegular tvSelectItems = rootView.findViewById(id);
      if (tvSelectItems == null) {
        break missingId;
      }

      id = R.id.view_vertical_divider;
      View viewVerticalDivider = rootView.findViewById(id);
      if (viewVerticalDivider == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the bound
      // root is not a RelativeLayout, even though every child was found.
      return new ListItemDetailsLayoutBinding((RelativeLayout) rootView, actionableTextInAnim,
          cbSelectAll, completeListLayout, editList, icon, listDetailsHeader, listItemRecyclerView,
          listNameItemDetails, listScrollview, listsRecyclerView, moveConfirmAnim,
          moveConfirmAnimLayout, otherSavedListContainer, otherSavedLists, rlSelectionContainer,
          tvClearAll, tvClose, tvNext, tvOptions, tvRemoveList, tvSelectAll, tvSelectItems,
          viewVerticalDivider);
    }
    // id still holds the failed lookup's ID, which getResourceName turns into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time rather than as a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
