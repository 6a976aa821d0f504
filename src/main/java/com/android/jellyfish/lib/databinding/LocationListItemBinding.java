/*
 * Holds direct references to the seven child views of an inflated location list item whose root is
 * a LinearLayout. Callers either use inflate, which inflates the layout and hands its root to
 * bind, or call bind on a root they already hold. bind finds every child before it calls the
 * private constructor, so each field of a built instance is set.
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
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;

public final class LocationListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewTextFieldNormal storeAddress1;

  @NonNull
  public final NewTextFieldNormal storeAddress2;

  @NonNull
  public final NewTextFieldNormal storeDistance;

  @NonNull
  public final NewTextFieldNormal storeTitle;

  @NonNull
  public final NewTextFieldNormal storeTitleSears;

  @NonNull
  public final NewTextViewSemiBold tvSelected;

  @NonNull
  public final NewTextViewSemiBold tvTitle;

  private LocationListItemBinding(@NonNull LinearLayout rootView,
      @NonNull NewTextFieldNormal storeAddress1, @NonNull NewTextFieldNormal storeAddress2,
      @NonNull NewTextFieldNormal storeDistance, @NonNull NewTextFieldNormal storeTitle,
      @NonNull NewTextFieldNormal storeTitleSears, @NonNull NewTextViewSemiBold tvSelected,
      @NonNull NewTextViewSemiBold tvTitle) {
    this.rootView = rootView;
    this.storeAddress1 = storeAddress1;
    this.storeAddress2 = storeAddress2;
    this.storeDistance = storeDistance;
    this.storeTitle = storeTitle;
    this.storeTitleSears = storeTitleSears;
    this.tvSelected = tvSelected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes cannot be resolved, so the root gets no
    // layout parameters from the XML and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters fitted to it. Attaching is left
    // to the flag below, so attachToParent true with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.location_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.storeAddress1;
      // findViewById searches rootView and its descendants. A view of another class under this ID
      // throws a ClassCastException on assignment instead of breaking out.
      NewTextFieldNormal storeAddress1 = rootView.findViewById(id);
      if (storeAddress1 == null) {
        break missingId;
      }

      id = R.id.storeAddress2;
      NewTextFieldNormal storeAddress2 = rootView.findViewById(id);
      if (storeAddress2 == null) {
        break missingId;
      }

      id = R.id.storeDistance;
      NewTextFieldNormal storeDistance = rootView.findViewById(id);
      if (storeDistance == null) {
        break missingId;
      }

      id = R.id.storeTitle;
      NewTextFieldNormal storeTitle = rootView.findViewById(id);
      if (storeTitle == null) {
        break missingId;
      }

      id = R.id.storeTitleSears;
      NewTextFieldNormal storeTitleSears = rootView.findViewById(id);
      if (storeTitleSears == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      NewTextViewSemiBold tvSelected = rootView.findViewById(id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NewTextViewSemiBold tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout, even when all
      // seven children were found.
      return new LocationListItemBinding((LinearLayout) rootView, storeAddress1, storeAddress2,
          storeDistance, storeTitle, storeTitleSears, tvSelected, tvTitle);
    }
    // id still holds the last ID tried. If both address views are found but storeDistance is not,
    // the message ends with that view's resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
