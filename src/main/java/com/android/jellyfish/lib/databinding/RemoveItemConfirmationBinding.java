/*
 * Binds the remove_item_confirmation resource, a LinearLayout root with six required children.
 * These are an icon text view, a cancel button, two RelativeLayout containers, a delete button of
 * type EnterpriseButton and a text view. Both inflate overloads inflate the layout and call bind.
 * bind looks the six up in declaration order and either returns an instance holding all of them or
 * throws naming the first missing id. Instances store only final view references, so they carry no
 * state of their own.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansBold;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

public final class RemoveItemConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView cross;

  @NonNull
  public final ButtonSansBold deleteListCancel;

  @NonNull
  public final RelativeLayout headerLayoutMoveToLists;

  @NonNull
  public final RelativeLayout imgRemoveContainer;

  /**
   * Its type comes from a separate library, so bind succeeds only if the view with id list_delete
   * is an EnterpriseButton.
   */
  @NonNull
  public final EnterpriseButton listDelete;

  @NonNull
  public final TextViewOpenSansRegular removeItem;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private RemoveItemConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView cross, @NonNull ButtonSansBold deleteListCancel,
      @NonNull RelativeLayout headerLayoutMoveToLists,
      @NonNull RelativeLayout imgRemoveContainer, @NonNull EnterpriseButton listDelete,
      @NonNull TextViewOpenSansRegular removeItem) {
    this.rootView = rootView;
    this.cross = cross;
    this.deleteListCancel = deleteListCancel;
    this.headerLayoutMoveToLists = headerLayoutMoveToLists;
    this.imgRemoveContainer = imgRemoveContainer;
    this.listDelete = listDelete;
    this.removeItem = removeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveItemConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveItemConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned to bind; with attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.remove_item_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants; the root itself must be a LinearLayout
   * because of the cast at construction.
   */
  @NonNull
  public static RemoveItemConfirmationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the thrown exception.
    int id;
    missingId: {
      id = R.id.cross;
      MenuIconTextView cross = rootView.findViewById(id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.delete_list_cancel;
      ButtonSansBold deleteListCancel = rootView.findViewById(id);
      if (deleteListCancel == null) {
        break missingId;
      }

      // The header and image containers are both RelativeLayout, so ids reused on other view
      // classes fail only at the cast inside findViewById's caller assignment.
      id = R.id.header_layout_move_to_lists;
      RelativeLayout headerLayoutMoveToLists = rootView.findViewById(id);
      if (headerLayoutMoveToLists == null) {
        break missingId;
      }

      id = R.id.img_remove_container;
      RelativeLayout imgRemoveContainer = rootView.findViewById(id);
      if (imgRemoveContainer == null) {
        break missingId;
      }

      id = R.id.list_delete;
      EnterpriseButton listDelete = rootView.findViewById(id);
      if (listDelete == null) {
        break missingId;
      }

      id = R.id.remove_item;
      TextViewOpenSansRegular removeItem = rootView.findViewById(id);
      if (removeItem == null) {
        break missingId;
      }

      // Reached only when cross, delete_list_cancel, both containers, list_delete and remove_item
      // were all found.
      return new RemoveItemConfirmationBinding((LinearLayout) rootView, cross, deleteListCancel,
          headerLayoutMoveToLists, imgRemoveContainer, listDelete, removeItem);
    }
    // The message names the first missing id in package:type/entry form, for example ending in
    // id/cross if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
