/*
 * Binds the inner heading row of a list: a header text and a remove text, both custom text views,
 * under a LinearLayout root. inflate loads R.layout.add_list_inner_heading and passes the root to
 * bind. bind resolves both ids in order and builds the binding, or throws with the first missing
 * id's resource name.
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
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class AddListInnerHeadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewOpenSansRegular addInnerHeader;

  @NonNull
  public final TextViewSansBold removeItem;

  private AddListInnerHeadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewOpenSansRegular addInnerHeader, @NonNull TextViewSansBold removeItem) {
    // All three references are final and fixed at construction; the binding never re-queries the
    // hierarchy, so views added or replaced later are not reflected.
    this.rootView = rootView;
    this.addInnerHeader = addInnerHeader;
    this.removeItem = removeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddListInnerHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddListInnerHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterward keeps the inflated root, not
    // the parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.add_list_inner_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddListInnerHeadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If a view has this id but is not a TextViewOpenSansRegular, the generic findViewById
      // assignment throws ClassCastException rather than breaking out.
      id = R.id.add_inner_header;
      TextViewOpenSansRegular addInnerHeader = rootView.findViewById(id);
      if (addInnerHeader == null) {
        break missingId;
      }

      id = R.id.remove_item;
      TextViewSansBold removeItem = rootView.findViewById(id);
      if (removeItem == null) {
        break missingId;
      }

      // Reached only when both lookups are non-null; the cast requires the root to be a
      // LinearLayout.
      return new AddListInnerHeadingBinding((LinearLayout) rootView, addInnerHeader, removeItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
