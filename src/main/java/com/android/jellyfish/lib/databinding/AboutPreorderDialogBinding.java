/*
 * Holds typed references to the two views of the about_preorder_dialog layout so callers need not
 * look them up again. Unlike the other bindings here, inflate merges the layout straight into a
 * required parent and then hands that parent to bind, so the binding's root is the parent itself
 * rather than a fresh layout root. bind checks each required child in order and stops at the first
 * one that is absent.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextFieldNormal;

public final class AboutPreorderDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NewTextFieldNormal tv1;

  @NonNull
  public final MenuIconTextView tvClose;

  private AboutPreorderDialogBinding(@NonNull View rootView, @NonNull NewTextFieldNormal tv1,
      @NonNull MenuIconTextView tvClose) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutPreorderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so this explicit check makes a null
    // parent fail with a message naming "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes LayoutInflater attach the inflated views to parent, which is why bind
    // is then run on parent and not on a returned view.
    inflater.inflate(R.layout.about_preorder_dialog, parent);
    return bind(parent);
  }

  @NonNull
  public static AboutPreorderDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so after a break it names the missing view: if tv1
    // is found but tv_close is not, id is R.id.tv_close.
    missingId: {
      id = R.id.tv1;
      NewTextFieldNormal tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_close;
      MenuIconTextView tvClose = rootView.findViewById(R.id.tv_close);
      if (tvClose == null) {
        break missingId;
      }

      return new AboutPreorderDialogBinding(rootView, tv1, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
