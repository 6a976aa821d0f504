/*
 * Binds a small add-to-list control: a clickable LinearLayout and a text for viewing all lists,
 * under a LinearLayout root. inflate loads R.layout.add_to_list_button_layout and passes the root
 * to bind. bind looks up the two ids in order and returns an unchanging binding, or throws naming
 * the first id that was not found.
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

public final class AddToListButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not a Button, because the view found under this id is a layout
   * container.
   */
  @NonNull
  public final LinearLayout addToListBtn;

  @NonNull
  public final TextViewOpenSansRegular viewAllLists;

  private AddToListButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addToListBtn, @NonNull TextViewOpenSansRegular viewAllLists) {
    this.rootView = rootView;
    this.addToListBtn = addToListBtn;
    this.viewAllLists = viewAllLists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToListButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToListButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; passing false keeps the returned view
    // the inflated root that bind expects.
    View root = inflater.inflate(R.layout.add_to_list_button_layout, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToListButtonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Searched first, so a layout missing both views reports addToListBtn.
      id = R.id.addToListBtn;
      LinearLayout addToListBtn = rootView.findViewById(id);
      if (addToListBtn == null) {
        break missingId;
      }

      id = R.id.view_all_lists;
      TextViewOpenSansRegular viewAllLists = rootView.findViewById(id);
      if (viewAllLists == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown
      // even though both children were found.
      return new AddToListButtonLayoutBinding((LinearLayout) rootView, addToListBtn, viewAllLists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
