/*
 * Binds the ca_prop65_warning layout, a LinearLayout holding an arrow icon and a title, to two
 * final fields. bind requires accArrow and then prop65_title, and builds the instance through the
 * private constructor only when both are found.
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
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;

public final class CaProp65WarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView accArrow;

  @NonNull
  public final NewTextViewSemiBold prop65Title;

  /**
   * Private, so instances come only from bind, after both views have been null-checked.
   */
  private CaProp65WarningBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView accArrow, @NonNull NewTextViewSemiBold prop65Title) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.prop65Title = prop65Title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaProp65WarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaProp65WarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ca_prop65_warning, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; attaching happens before bind checks
      // the views, so a missing view still leaves root added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaProp65WarningBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.accArrow;
      MenuIconTextView accArrow = rootView.findViewById(id);
      if (accArrow == null) {
        break missingId;
      }

      id = R.id.prop65_title;
      NewTextViewSemiBold prop65Title = rootView.findViewById(id);
      if (prop65Title == null) {
        break missingId;
      }

      return new CaProp65WarningBinding((LinearLayout) rootView, accArrow, prop65Title);
    }
    // For a layout lacking prop65_title, getResourceName yields a name ending in id/prop65_title,
    // which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
