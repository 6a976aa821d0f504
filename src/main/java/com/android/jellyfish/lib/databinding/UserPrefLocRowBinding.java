/*
 * Wraps a location row layout rooted at a RelativeLayout and exposes two bold text views and a
 * Switch named switchselect. Both inflate overloads feed bind, which looks up the three IDs in
 * order and alone calls the private constructor, so any instance holds all three views.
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

public final class UserPrefLocRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewSansBold locationNotif;

  @NonNull
  public final TextViewSansBold locationNotifDescription;

  @NonNull
  public final Switch switchselect;

  /**
   * Reached only from bind, so every argument is non-null by the time it is stored.
   */
  private UserPrefLocRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewSansBold locationNotif, @NonNull TextViewSansBold locationNotifDescription,
      @NonNull Switch switchselect) {
    this.rootView = rootView;
    this.locationNotif = locationNotif;
    this.locationNotifDescription = locationNotifDescription;
    this.switchselect = switchselect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPrefLocRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned row is detached; the caller must place
    // getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPrefLocRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_pref_loc_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPrefLocRowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups stop at the first null, so a layout lacking both locationNotif_description and
    // switchselect reports only locationNotif_description.
    missingId: {
      id = R.id.locationNotif;
      TextViewSansBold locationNotif = rootView.findViewById(id);
      if (locationNotif == null) {
        break missingId;
      }

      id = R.id.locationNotif_description;
      TextViewSansBold locationNotifDescription = rootView.findViewById(id);
      if (locationNotifDescription == null) {
        break missingId;
      }

      id = R.id.switchselect;
      Switch switchselect = rootView.findViewById(id);
      if (switchselect == null) {
        break missingId;
      }

      return new UserPrefLocRowBinding((RelativeLayout) rootView, locationNotif,
          locationNotifDescription, switchselect);
    }
    // The integer id is mapped to its "package:id/name" form for the message; the exception then
    // propagates out of bind and out of either inflate call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
