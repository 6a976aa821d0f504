/*
 * Binds the pdp_member_benefits_dialog layout: four ImageViews, plus an included sub-layout that
 * is itself wrapped in a PdpSywSigninJoinfreeBinding. bind walks the IDs in a fixed order:
 * base_points, dia_signIn_joinFree, free_membership, member_cart, member_deals. The first ID not
 * found stops the walk and is named in the thrown exception. A returned binding therefore has
 * every field non-null.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class PdpMemberBenefitsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView basePoints;

  /**
   * This is not a View but the binding of the included layout, so its children are reached through
   * that binding's own fields.
   */
  @NonNull
  public final PdpSywSigninJoinfreeBinding diaSignInJoinFree;

  @NonNull
  public final ImageView freeMembership;

  @NonNull
  public final ImageView memberCart;

  @NonNull
  public final ImageView memberDeals;

  private PdpMemberBenefitsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView basePoints, @NonNull PdpSywSigninJoinfreeBinding diaSignInJoinFree,
      @NonNull ImageView freeMembership, @NonNull ImageView memberCart,
      @NonNull ImageView memberDeals) {
    this.rootView = rootView;
    this.basePoints = basePoints;
    this.diaSignInJoinFree = diaSignInJoinFree;
    this.freeMembership = freeMembership;
    this.memberCart = memberCart;
    this.memberDeals = memberDeals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpMemberBenefitsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpMemberBenefitsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdp_member_benefits_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpMemberBenefitsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_points;
      ImageView basePoints = rootView.findViewById(id);
      if (basePoints == null) {
        break missingId;
      }

      id = R.id.dia_signIn_joinFree;
      // Looked up as a plain View because only the included layout's root is needed here; checking
      // its children is left to the nested bind.
      View diaSignInJoinFree = rootView.findViewById(id);
      if (diaSignInJoinFree == null) {
        break missingId;
      }
      // Runs before free_membership is checked. If the included layout lacks a child, the
      // exception comes from the nested binding and names that child, not an ID of this layout.
      PdpSywSigninJoinfreeBinding binding_diaSignInJoinFree = PdpSywSigninJoinfreeBinding.bind(diaSignInJoinFree);

      id = R.id.free_membership;
      ImageView freeMembership = rootView.findViewById(id);
      if (freeMembership == null) {
        break missingId;
      }

      id = R.id.member_cart;
      ImageView memberCart = rootView.findViewById(id);
      if (memberCart == null) {
        break missingId;
      }

      id = R.id.member_deals;
      ImageView memberDeals = rootView.findViewById(id);
      if (memberDeals == null) {
        break missingId;
      }

      return new PdpMemberBenefitsDialogBinding((LinearLayout) rootView, basePoints,
          binding_diaSignInJoinFree, freeMembership, memberCart, memberDeals);
    }
    // Example: with base_points and the included layout present but member_cart absent, id here is
    // R.id.member_cart, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
