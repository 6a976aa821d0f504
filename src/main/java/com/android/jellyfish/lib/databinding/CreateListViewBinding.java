/*
 * Wraps the create_list_view layout, a LinearLayout root with a single text view child. inflate
 * builds the tree and bind checks that the child exists before it constructs the object.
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
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

/**
 * A view binding class for the layout create_list_view.xml.
 */
public final class CreateListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseTextView createList;

  private CreateListViewBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseTextView createList) {
    this.rootView = rootView;
    this.createList = createList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; the view is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.create_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateListViewBinding bind(@NonNull View rootView) {
    // With one child to find, a plain if replaces the labeled block that the multi-view bindings
    // in this package use.
    int id = R.id.create_list;
    EnterpriseTextView createList = rootView.findViewById(id);
    if (createList == null) {
      // Turns the id into its package:type/name resource string so the exception names the missing
      // view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new CreateListViewBinding((LinearLayout) rootView, createList);
  }
}
