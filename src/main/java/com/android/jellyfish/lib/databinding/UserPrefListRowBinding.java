/*
 * Wraps a list-row layout rooted at a RelativeLayout and exposes two bold text views and a Switch
 * as non-null fields. inflate builds the tree and hands it to bind, which resolves the three IDs
 * in order and is the only caller of the private constructor.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class UserPrefListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewSansBold pushNotif;

  @NonNull
  public final TextViewSansBold pushNotifDescription;

  @NonNull
  public final Switch select;

  /**
   * Called only from bind after all three lookups have succeeded.
   */
  private UserPrefListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewSansBold pushNotif, @NonNull TextViewSansBold pushNotifDescription,
      @NonNull Switch select) {
    this.rootView = rootView;
    this.pushNotif = pushNotif;
    this.pushNotifDescription = pushNotifDescription;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPrefListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPrefListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; the view is added to it
    // below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.user_pref_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPrefListRowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // If pushNotif is missing, the block exits at once with id equal to R.id.pushNotif, so the
    // other two lookups never run and the message names only that first gap.
    missingId: {
      id = R.id.pushNotif;
      TextViewSansBold pushNotif = rootView.findViewById(id);
      if (pushNotif == null) {
        break missingId;
      }

      id = R.id.pushNotif_description;
      TextViewSansBold pushNotifDescription = rootView.findViewById(id);
      if (pushNotifDescription == null) {
        break missingId;
      }

      id = R.id.select;
      Switch select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other type throws ClassCastException here even
      // though every child was found.
      return new UserPrefListRowBinding((RelativeLayout) rootView, pushNotif, pushNotifDescription,
          select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
