/*
 * Gives typed access to the join_craftsman_terms_layout tree, a LinearLayout root holding an
 * EnterpriseButton and a CheckBox. Views come either from inflate, which delegates to bind, or
 * from bind alone on an already-inflated tree. bind looks up both IDs and throws if either is
 * absent.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

public final class JoinCraftsmanTermsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseButton joinCraftsmanBtn;

  @NonNull
  public final CheckBox joinCraftsmanTermsCheck;

  private JoinCraftsmanTermsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseButton joinCraftsmanBtn, @NonNull CheckBox joinCraftsmanTermsCheck) {
    this.rootView = rootView;
    this.joinCraftsmanBtn = joinCraftsmanBtn;
    this.joinCraftsmanTermsCheck = joinCraftsmanTermsCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinCraftsmanTermsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinCraftsmanTermsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToParent is forced to false here, the returned root is this layout's
    // LinearLayout even when a parent is given, which bind below requires.
    View root = inflater.inflate(R.layout.join_craftsman_terms_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinCraftsmanTermsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // join_craftsman_btn is looked up first, so it is the ID reported when both children are
      // missing.
      id = R.id.join_craftsman_btn;
      EnterpriseButton joinCraftsmanBtn = (EnterpriseButton) rootView.findViewById(id);
      if (joinCraftsmanBtn == null) {
        break missingId;
      }

      id = R.id.join_craftsman_terms_check;
      CheckBox joinCraftsmanTermsCheck = (CheckBox) rootView.findViewById(id);
      if (joinCraftsmanTermsCheck == null) {
        break missingId;
      }

      return new JoinCraftsmanTermsLayoutBinding((LinearLayout) rootView, joinCraftsmanBtn,
          joinCraftsmanTermsCheck);
    }
    // getResourceName converts the integer held in id into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
