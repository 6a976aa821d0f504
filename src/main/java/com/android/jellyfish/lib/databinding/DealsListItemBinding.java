/*
 * Binds the deals_list_item layout, a LinearLayout root with one title text found by the id
 * grid_title. inflate builds the tree and attaches it only when asked. bind either wraps the root
 * and title or throws with the resource name of the missing id.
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
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class DealsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewOpenSansRegular gridTitle;

  private DealsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewOpenSansRegular gridTitle) {
    this.rootView = rootView;
    this.gridTitle = gridTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static DealsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deals_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view of a type other than TextViewOpenSansRegular under this id makes the assignment
      // throw ClassCastException.
      TextViewOpenSansRegular gridTitle = rootView.findViewById(R.id.grid_title);
      if (gridTitle == null) {
        id = R.id.grid_title;
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast.
      return new DealsListItemBinding((LinearLayout) rootView, gridTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
