/*
 * Wraps the move_to_list_new_layout view tree so callers get typed, non-null references to its
 * seven named child views plus the LinearLayout root. Both inflate overloads funnel into bind,
 * which resolves every child by id in field order and either builds the binding or throws, naming
 * the first id it could not find. Instances only hold references: the views are captured once at
 * bind time, and getRoot returns the same root that was passed in or inflated.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class MoveToListNewLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers get the root through the ViewBinding
   * contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView cross;

  @NonNull
  public final RelativeLayout headerLayoutMoveToLists;

  @NonNull
  public final ImageView imgItemList;

  @NonNull
  public final RelativeLayout imgRemoveContainer;

  @NonNull
  public final EnterpriseButton moveToListDialogSubmit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EnterpriseTextView tvTitle;

  private MoveToListNewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView cross, @NonNull RelativeLayout headerLayoutMoveToLists,
      @NonNull ImageView imgItemList, @NonNull RelativeLayout imgRemoveContainer,
      @NonNull EnterpriseButton moveToListDialogSubmit, @NonNull RecyclerView recyclerView,
      @NonNull EnterpriseTextView tvTitle) {
    this.rootView = rootView;
    this.cross = cross;
    this.headerLayoutMoveToLists = headerLayoutMoveToLists;
    this.imgItemList = imgItemList;
    this.imgRemoveContainer = imgRemoveContainer;
    this.moveToListDialogSubmit = moveToListDialogSubmit;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveToListNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_*
    // attributes are not applied until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveToListNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, even when attaching: with true, inflate would return
    // the parent rather than the layout root, and bind needs the layout root. Passing parent still
    // lets the inflater build the root's LayoutParams from it.
    View root = inflater.inflate(R.layout.move_to_list_new_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with a NullPointerException;
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveToListNewLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one breaks out to the error below.
    int id;
    // The labeled block lets every failed lookup leave through one shared error path; reaching the
    // return means all seven views were found.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that
      // failed. For example, if cross is found but header_layout_move_to_lists is not, the message
      // names the header id.
      id = R.id.cross;
      MenuIconTextView cross = rootView.findViewById(id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.header_layout_move_to_lists;
      RelativeLayout headerLayoutMoveToLists = rootView.findViewById(id);
      if (headerLayoutMoveToLists == null) {
        break missingId;
      }

      id = R.id.img_item_list;
      ImageView imgItemList = rootView.findViewById(id);
      if (imgItemList == null) {
        break missingId;
      }

      id = R.id.img_remove_container;
      RelativeLayout imgRemoveContainer = rootView.findViewById(id);
      if (imgRemoveContainer == null) {
        break missingId;
      }

      id = R.id.move_to_list_dialog_submit;
      EnterpriseButton moveToListDialogSubmit = rootView.findViewById(id);
      if (moveToListDialogSubmit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      EnterpriseTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root class throws
      // ClassCastException here, after all the lookups have succeeded.
      return new MoveToListNewLayoutBinding((LinearLayout) rootView, cross,
          headerLayoutMoveToLists, imgItemList, imgRemoveContainer, moveToListDialogSubmit,
          recyclerView, tvTitle);
    }
    // getResourceName turns the int id into its package:type/entry form for the message. The
    // String missingId does not clash with the label of the same name, because Java keeps labels
    // in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
