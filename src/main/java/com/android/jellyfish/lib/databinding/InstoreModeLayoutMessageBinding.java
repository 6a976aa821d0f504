/*
 * Wraps the instore_mode_layout_message layout, a LinearLayout root with a single TextViewSansBold
 * child found by ID. Both inflate overloads create the views and feed the root to bind, which
 * throws a NullPointerException naming the ID if that child is absent.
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
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class InstoreModeLayoutMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold instoreModeMessage;

  private InstoreModeLayoutMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold instoreModeMessage) {
    this.rootView = rootView;
    this.instoreModeMessage = instoreModeMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstoreModeLayoutMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstoreModeLayoutMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.instore_mode_layout_message, parent, false);
    // parent.addView runs after inflation, so with attachToParent true a null parent throws here
    // before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstoreModeLayoutMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.instore_mode_message;
      // With a single lookup, the labeled block exits to the throw only when this ID is absent
      // from the tree.
      TextViewSansBold instoreModeMessage = (TextViewSansBold) rootView.findViewById(id);
      if (instoreModeMessage == null) {
        break missingId;
      }

      // The returned binding keeps the root and child in final fields, so they are not searched
      // for again.
      return new InstoreModeLayoutMessageBinding((LinearLayout) rootView, instoreModeMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
