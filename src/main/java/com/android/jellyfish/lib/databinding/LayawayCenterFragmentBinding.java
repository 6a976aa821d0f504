/*
 * Binds a LinearLayout-rooted layout to a TextViewSansBold and a Button, both required. inflate
 * passes the new root to bind, which looks up the two ids and throws naming the first absent one.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class LayawayCenterFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold layawayFaqs;

  @NonNull
  public final Button layawayManageAccount;

  /**
   * Reached only through bind, after both views were found.
   */
  private LayawayCenterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold layawayFaqs, @NonNull Button layawayManageAccount) {
    this.rootView = rootView;
    this.layawayFaqs = layawayFaqs;
    this.layawayManageAccount = layawayManageAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayawayCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayawayCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixed false keeps the return value the new root; the parent, when given, only supplies
    // layout params, and addView below needs it non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layaway_center_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayawayCenterFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // layaway_faqs is checked first, so if both ids are absent the message names it rather than
      // layaway_manage_account.
      id = R.id.layaway_faqs;
      TextViewSansBold layawayFaqs = rootView.findViewById(id);
      if (layawayFaqs == null) {
        break missingId;
      }

      id = R.id.layaway_manage_account;
      Button layawayManageAccount = rootView.findViewById(id);
      if (layawayManageAccount == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayawayCenterFragmentBinding((LinearLayout) rootView, layawayFaqs,
          layawayManageAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
