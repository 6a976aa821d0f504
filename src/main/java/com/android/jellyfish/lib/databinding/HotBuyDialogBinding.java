/*
 * Wraps the hot_buy_dialog layout, whose root is a LinearLayout with no children looked up by ID.
 * inflate builds the view tree and delegates to bind, which only casts the root.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class HotBuyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLinearLayout;

  private HotBuyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLinearLayout) {
    this.rootView = rootView;
    this.mainLinearLayout = mainLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotBuyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotBuyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hot_buy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotBuyDialogBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null view. A root that is not
    // a LinearLayout fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mainLinearLayout is the root itself, so both fields refer to the same object.
    LinearLayout mainLinearLayout = (LinearLayout) rootView;
    return new HotBuyDialogBinding((LinearLayout) rootView, mainLinearLayout);
  }
}
