/*
 * Binds R.layout.layaway_program_details_acc, a LinearLayout root with one required
 * TextViewSansLight child, layaway_details_1. The inflate overloads inflate the layout and call
 * bind, which either returns a binding holding both views or throws naming the missing ID.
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
import com.android.sears.corenative.customviews.TextViewSansLight;

public final class LayawayProgramDetailsAccBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansLight layawayDetails1;

  private LayawayProgramDetailsAccBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansLight layawayDetails1) {
    this.rootView = rootView;
    this.layawayDetails1 = layawayDetails1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayawayProgramDetailsAccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayawayProgramDetailsAccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the new root is returned; attaching happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layaway_program_details_acc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayawayProgramDetailsAccBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id as R.id.layaway_details_1, so that is the
    // only name the exception can report.
    missingId: {
      id = R.id.layaway_details_1;
      TextViewSansLight layawayDetails1 = rootView.findViewById(id);
      if (layawayDetails1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayawayProgramDetailsAccBinding((LinearLayout) rootView, layawayDetails1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
