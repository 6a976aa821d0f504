/*
 * Binds list_created_dialog, a LinearLayout-rooted tree with a back button and a header text view,
 * to typed fields. Either inflate overload inflates the layout and calls bind. bind finds
 * back_to_lists, then tv_header, and fails with a NullPointerException naming the first one that
 * is absent.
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
import com.android.sears.corenative.customviews.ButtonSansBold;
import com.android.sears.corenative.customviews.TextViewSansLight;

public final class ListCreatedDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonSansBold backToLists;

  @NonNull
  public final TextViewSansLight tvHeader;

  private ListCreatedDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonSansBold backToLists, @NonNull TextViewSansLight tvHeader) {
    this.rootView = rootView;
    this.backToLists = backToLists;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCreatedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCreatedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching and adds the root only when attachToParent is
    // true, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.list_created_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCreatedDialogBinding bind(@NonNull View rootView) {

    int id;
    // For example, if back_to_lists is absent, the break fires at once with id on back_to_lists
    // and tv_header is not searched.
    missingId: {
      id = R.id.back_to_lists;
      ButtonSansBold backToLists = rootView.findViewById(id);
      if (backToLists == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextViewSansLight tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ListCreatedDialogBinding((LinearLayout) rootView, backToLists, tvHeader);
    }
    // The message names the ID left in id, using the package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
