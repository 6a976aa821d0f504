/*
 * Binds the add-to-list panel: a submit button, a close icon, a header layout, an item image and a
 * RecyclerView, all under a LinearLayout root. inflate loads R.layout.add_to_list_layout and
 * passes the root to bind. bind finds the five children by id, in a fixed order, and gives them to
 * the private constructor. If any id is absent, bind throws with that id's resource name and
 * returns no binding.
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

public final class AddToListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseButton addToListDialogSubmit;

  @NonNull
  public final MenuIconTextView cross;

  @NonNull
  public final RelativeLayout headerLayoutAddToLists;

  @NonNull
  public final ImageView imgItemList;

  /**
   * Only the view reference is held; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private AddToListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseButton addToListDialogSubmit, @NonNull MenuIconTextView cross,
      @NonNull RelativeLayout headerLayoutAddToLists, @NonNull ImageView imgItemList,
      @NonNull RecyclerView recyclerView) {
    // Assigned once from bind's results; nothing here ever reassigns or clears a view.
    this.rootView = rootView;
    this.addToListDialogSubmit = addToListDialogSubmit;
    this.cross = cross;
    this.headerLayoutAddToLists = headerLayoutAddToLists;
    this.imgItemList = imgItemList;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root instead of the parent. With true, bind
    // would search from, and cast, the parent.
    View root = inflater.inflate(R.layout.add_to_list_layout, parent, false);
    // A true attachToParent with a null parent fails at addView, since parent is used unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so at a break it names the view just searched.
    // Example: with submit, cross and header present but img_item_list absent, the error names
    // img_item_list and recyclerView is never looked up.
    missingId: {
      id = R.id.add_to_list_dialog_submit;
      EnterpriseButton addToListDialogSubmit = rootView.findViewById(id);
      if (addToListDialogSubmit == null) {
        break missingId;
      }

      id = R.id.cross;
      // A view with this id of another type fails with ClassCastException at this generic
      // assignment, not at the null check.
      MenuIconTextView cross = rootView.findViewById(id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.header_layout_add_to_lists;
      RelativeLayout headerLayoutAddToLists = rootView.findViewById(id);
      if (headerLayoutAddToLists == null) {
        break missingId;
      }

      id = R.id.img_item_list;
      ImageView imgItemList = rootView.findViewById(id);
      if (imgItemList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new AddToListLayoutBinding((LinearLayout) rootView, addToListDialogSubmit, cross,
          headerLayoutAddToLists, imgItemList, recyclerView);
    }
    // The resource name is looked up only on this failure path and goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
