/*
 * Binds the inner rebate mail layout to typed references to its LinearLayout root and five text
 * views, so callers reach them without their own lookups. Either inflate overload builds the view
 * tree and passes it to bind. bind finds each child by id in a fixed order and wraps the results
 * through the private constructor. A binding can also be made directly from an already inflated
 * view by calling bind.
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

public final class EcorebateMailInnerLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot; the five public fields are descendants of it
   * found by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseTextView rebateClaimBy;

  @NonNull
  public final EnterpriseTextView rebateDuration;

  @NonNull
  public final EnterpriseTextView rebateEmailThisForm;

  @NonNull
  public final EnterpriseTextView rebateProgram;

  @NonNull
  public final EnterpriseTextView rebateValue;

  /**
   * Private, so every instance comes from bind, which has already checked that all five views
   * exist.
   */
  private EcorebateMailInnerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseTextView rebateClaimBy, @NonNull EnterpriseTextView rebateDuration,
      @NonNull EnterpriseTextView rebateEmailThisForm, @NonNull EnterpriseTextView rebateProgram,
      @NonNull EnterpriseTextView rebateValue) {
    this.rootView = rootView;
    this.rebateClaimBy = rebateClaimBy;
    this.rebateDuration = rebateDuration;
    this.rebateEmailThisForm = rebateEmailThisForm;
    this.rebateProgram = rebateProgram;
    this.rebateValue = rebateValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params built from a parent.
   */
  @NonNull
  public static EcorebateMailInnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build matching layout params; attaching
   * happens afterwards through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static EcorebateMailInnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ecorebate_mail_inner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants, and assigning its result casts it to
   * the field's type. Example: if rebate_claimBy and rebate_duration are found but
   * rebate_email_this_form is not, id still holds R.id.rebate_email_this_form when the break
   * leaves the block, so the message names that view and the last two are never looked up.
   */
  @NonNull
  public static EcorebateMailInnerLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.rebate_claimBy;
      EnterpriseTextView rebateClaimBy = rootView.findViewById(id);
      if (rebateClaimBy == null) {
        break missingId;
      }

      id = R.id.rebate_duration;
      EnterpriseTextView rebateDuration = rootView.findViewById(id);
      if (rebateDuration == null) {
        break missingId;
      }

      id = R.id.rebate_email_this_form;
      EnterpriseTextView rebateEmailThisForm = rootView.findViewById(id);
      if (rebateEmailThisForm == null) {
        break missingId;
      }

      id = R.id.rebate_program;
      EnterpriseTextView rebateProgram = rootView.findViewById(id);
      if (rebateProgram == null) {
        break missingId;
      }

      id = R.id.rebate_value;
      EnterpriseTextView rebateValue = rootView.findViewById(id);
      if (rebateValue == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the root itself to be a
      // LinearLayout.
      return new EcorebateMailInnerLayoutBinding((LinearLayout) rootView, rebateClaimBy,
          rebateDuration, rebateEmailThisForm, rebateProgram, rebateValue);
    }
    // Converts the numeric id back into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
