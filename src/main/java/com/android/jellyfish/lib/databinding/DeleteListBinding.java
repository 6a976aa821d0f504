/*
 * Keeps typed references to the six child views of the delete_list layout beneath a LinearLayout
 * root. Both inflate overloads build the view tree and pass its root to bind, which looks up every
 * required view by id and hands them to the private constructor. bind can also wrap a tree
 * inflated elsewhere. All fields are final and set once, so an instance keeps pointing at the tree
 * it was bound to.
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
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansBold;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewSansLight;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

public final class DeleteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView cross;

  @NonNull
  public final ButtonSansBold deleteListCancel;

  @NonNull
  public final RelativeLayout headerLayoutMoveToLists;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EnterpriseButton listDelete;

  @NonNull
  public final TextViewSansLight tvHeader;

  private DeleteListBinding(@NonNull LinearLayout rootView, @NonNull MenuIconTextView cross,
      @NonNull ButtonSansBold deleteListCancel,
      @NonNull RelativeLayout headerLayoutMoveToLists, @NonNull ImageView ivClose,
      @NonNull EnterpriseButton listDelete, @NonNull TextViewSansLight tvHeader) {
    this.rootView = rootView;
    this.cross = cross;
    this.deleteListCancel = deleteListCancel;
    this.headerLayoutMoveToLists = headerLayoutMoveToLists;
    this.ivClose = ivClose;
    this.listDelete = listDelete;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the root gets no layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params, but attaching is done by hand
    // below so the returned root stays the inflated view. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.delete_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A null lookup breaks to the throw below with id still set to the failing view, so only the
    // first absent view in this order is reported. For example, if cross exists but
    // delete_list_cancel does not, the message names delete_list_cancel.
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

      id = R.id.header_layout_move_to_lists;
      RelativeLayout headerLayoutMoveToLists = rootView.findViewById(id);
      if (headerLayoutMoveToLists == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.list_delete;
      EnterpriseButton listDelete = rootView.findViewById(id);
      if (listDelete == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextViewSansLight tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new DeleteListBinding((LinearLayout) rootView, cross, deleteListCancel,
          headerLayoutMoveToLists, ivClose, listDelete, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
