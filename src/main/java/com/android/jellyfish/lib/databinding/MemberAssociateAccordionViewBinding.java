/*
 * Holds references to eight views of the member_associate_accordion_view layout, whose root is a
 * LinearLayout. inflate inflates the layout and hands the root to bind. bind checks each ID in
 * turn, stops at the first missing one, and only then builds the instance, so every public field
 * is non-null.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class MemberAssociateAccordionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accCollapse;

  @NonNull
  public final LinearLayout accordionViewMemberAssocLl;

  @NonNull
  public final TextView callButton;

  @NonNull
  public final EnterpriseTextView spannableText;

  @NonNull
  public final EnterpriseTextView tvCurrentAssoc;

  @NonNull
  public final EnterpriseTextView tvOtherContact;

  @NonNull
  public final EnterpriseTextView tvPleaseVisit;

  @NonNull
  public final EnterpriseTextView tvRetireesText;

  /**
   * Private, so only bind builds instances, and only after all eight lookups succeed.
   */
  private MemberAssociateAccordionViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accCollapse, @NonNull LinearLayout accordionViewMemberAssocLl,
      @NonNull TextView callButton, @NonNull EnterpriseTextView spannableText,
      @NonNull EnterpriseTextView tvCurrentAssoc, @NonNull EnterpriseTextView tvOtherContact,
      @NonNull EnterpriseTextView tvPleaseVisit, @NonNull EnterpriseTextView tvRetireesText) {
    this.rootView = rootView;
    this.accCollapse = accCollapse;
    this.accordionViewMemberAssocLl = accordionViewMemberAssocLl;
    this.callButton = callButton;
    this.spannableText = spannableText;
    this.tvCurrentAssoc = tvCurrentAssoc;
    this.tvOtherContact = tvOtherContact;
    this.tvPleaseVisit = tvPleaseVisit;
    this.tvRetireesText = tvRetireesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberAssociateAccordionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout parameters derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberAssociateAccordionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the root. addView below does that only when asked, and it
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.member_associate_accordion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberAssociateAccordionViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.accCollapse;
      LinearLayout accCollapse = rootView.findViewById(id);
      if (accCollapse == null) {
        break missingId;
      }

      id = R.id.accordion_view_member_assoc_ll;
      LinearLayout accordionViewMemberAssocLl = rootView.findViewById(id);
      if (accordionViewMemberAssocLl == null) {
        break missingId;
      }

      id = R.id.call_button;
      // callButton is taken as a plain TextView, while the five views after it must be
      // EnterpriseTextView or the assignment throws.
      TextView callButton = rootView.findViewById(id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.spannable_text;
      EnterpriseTextView spannableText = rootView.findViewById(id);
      if (spannableText == null) {
        break missingId;
      }

      id = R.id.tv_current_assoc;
      EnterpriseTextView tvCurrentAssoc = rootView.findViewById(id);
      if (tvCurrentAssoc == null) {
        break missingId;
      }

      id = R.id.tv_other_contact;
      EnterpriseTextView tvOtherContact = rootView.findViewById(id);
      if (tvOtherContact == null) {
        break missingId;
      }

      id = R.id.tv_please_visit;
      EnterpriseTextView tvPleaseVisit = rootView.findViewById(id);
      if (tvPleaseVisit == null) {
        break missingId;
      }

      id = R.id.tv_retirees_text;
      EnterpriseTextView tvRetireesText = rootView.findViewById(id);
      if (tvRetireesText == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new MemberAssociateAccordionViewBinding((LinearLayout) rootView, accCollapse,
          accordionViewMemberAssocLl, callButton, spannableText, tvCurrentAssoc, tvOtherContact,
          tvPleaseVisit, tvRetireesText);
    }
    // id holds the failed lookup. With both layouts, the call button and spannable_text present
    // but tv_current_assoc absent, the message names R.id.tv_current_assoc. If id has no resource
    // name, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
