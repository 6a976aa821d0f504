/*
 * Binds the softvariant_selection_dialog layout by inflating it, or by taking a tree that is
 * already inflated, then looking up six required child views by id and keeping them, with the root
 * LinearLayout, in final fields. Both inflate overloads end in bind, and the constructor is
 * private, so bind is the only way to get an instance. A missing view stops construction with a
 * NullPointerException that names its id, so a returned binding never holds a null view reference.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class SoftvariantSelectionDialogBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed as LinearLayout because bind casts the
   * passed view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llSubHeader;

  /**
   * Only the view reference is held here; nothing in this class sets an adapter or layout manager,
   * so the caller has to set both before the list can show rows.
   */
  @NonNull
  public final RecyclerView rvSoftlineAttributes;

  @NonNull
  public final TextViewSansBold tvError;

  @NonNull
  public final TextViewOpenSansRegular tvHeader;

  private SoftvariantSelectionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llError, @NonNull LinearLayout llSubHeader,
      @NonNull RecyclerView rvSoftlineAttributes, @NonNull TextViewSansBold tvError,
      @NonNull TextViewOpenSansRegular tvHeader) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llError = llError;
    this.llSubHeader = llSubHeader;
    this.rvSoftlineAttributes = rvSoftlineAttributes;
    this.tvError = tvError;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftvariantSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no container to resolve its layout parameters
    // against and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftvariantSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given, because attaching
    // through inflate would return the parent instead of the layout's own root; the parent is
    // still passed so the root's layout parameters are built for it.
    View root = inflater.inflate(R.layout.softvariant_selection_dialog, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftvariantSelectionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The lookups run in a fixed order, and the first null one breaks out of this block with id
    // still set to its value; e.g. if iv_close is found but llError is not, id is left at
    // R.id.llError and the exception below names that resource.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_subHeader;
      LinearLayout llSubHeader = rootView.findViewById(id);
      if (llSubHeader == null) {
        break missingId;
      }

      id = R.id.rv_softline_attributes;
      RecyclerView rvSoftlineAttributes = rootView.findViewById(id);
      if (rvSoftlineAttributes == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextViewSansBold tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextViewOpenSansRegular tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root class throws
      // ClassCastException here instead of returning a binding.
      return new SoftvariantSelectionDialogBinding((LinearLayout) rootView, ivClose, llError,
          llSubHeader, rvSoftlineAttributes, tvError, tvHeader);
    }
    // getResourceName maps the numeric id back to its full package:type/entry name, which is the
    // text the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
