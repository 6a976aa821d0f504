/*
 * Gives typed access to the protection_agreement_accordian layout: a LinearLayout root containing
 * two RelativeLayouts, a LinearLayout, two MenuIconTextView icons, an ImageView, a plain View and
 * four EnterpriseTextView texts. Either inflate overload produces the tree and hands it to bind.
 * bind looks up all eleven children by ID in a fixed order and constructs the binding only when
 * every one is present. A missing child ends the bind with an exception naming its resource, so
 * bind never returns a partly filled binding.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class ProtectionAgreementAccordianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView accArrow;

  @NonNull
  public final LinearLayout accCollapse;

  @NonNull
  public final MenuIconTextView accDelete;

  /**
   * Typed as plain View, so a widget of any class under accDivider satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View accDivider;

  @NonNull
  public final RelativeLayout accHeaderLayout;

  @NonNull
  public final EnterpriseTextView accSubTitle;

  @NonNull
  public final EnterpriseTextView accTitle;

  @NonNull
  public final RelativeLayout accToggle;

  @NonNull
  public final ImageView accordianIcon;

  @NonNull
  public final EnterpriseTextView closeAction;

  @NonNull
  public final EnterpriseTextView longDescription;

  /**
   * Private, so bind is the only caller, and it checks each argument for null before passing it.
   */
  private ProtectionAgreementAccordianBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView accArrow, @NonNull LinearLayout accCollapse,
      @NonNull MenuIconTextView accDelete, @NonNull View accDivider,
      @NonNull RelativeLayout accHeaderLayout, @NonNull EnterpriseTextView accSubTitle,
      @NonNull EnterpriseTextView accTitle, @NonNull RelativeLayout accToggle,
      @NonNull ImageView accordianIcon, @NonNull EnterpriseTextView closeAction,
      @NonNull EnterpriseTextView longDescription) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.accCollapse = accCollapse;
    this.accDelete = accDelete;
    this.accDivider = accDivider;
    this.accHeaderLayout = accHeaderLayout;
    this.accSubTitle = accSubTitle;
    this.accTitle = accTitle;
    this.accToggle = accToggle;
    this.accordianIcon = accordianIcon;
    this.closeAction = closeAction;
    this.longDescription = longDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtectionAgreementAccordianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtectionAgreementAccordianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater layout params for the root; the actual attach is deferred to
    // addView so that attachToParent alone decides it.
    View root = inflater.inflate(R.layout.protection_agreement_accordian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtectionAgreementAccordianBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, so only the earliest missing ID is reported, not every
    // missing one: if both accTitle and long_description are absent, only accTitle is named.
    missingId: {
      id = R.id.accArrow;
      MenuIconTextView accArrow = rootView.findViewById(id);
      if (accArrow == null) {
        break missingId;
      }

      id = R.id.accCollapse;
      LinearLayout accCollapse = rootView.findViewById(id);
      if (accCollapse == null) {
        break missingId;
      }

      id = R.id.accDelete;
      MenuIconTextView accDelete = rootView.findViewById(id);
      if (accDelete == null) {
        break missingId;
      }

      id = R.id.accDivider;
      View accDivider = rootView.findViewById(id);
      if (accDivider == null) {
        break missingId;
      }

      id = R.id.accHeaderLayout;
      RelativeLayout accHeaderLayout = rootView.findViewById(id);
      if (accHeaderLayout == null) {
        break missingId;
      }

      id = R.id.accSubTitle;
      EnterpriseTextView accSubTitle = rootView.findViewById(id);
      if (accSubTitle == null) {
        break missingId;
      }

      id = R.id.accTitle;
      EnterpriseTextView accTitle = rootView.findViewById(id);
      if (accTitle == null) {
        break missingId;
      }

      id = R.id.accToggle;
      RelativeLayout accToggle = rootView.findViewById(id);
      if (accToggle == null) {
        break missingId;
      }

      id = R.id.accordian_icon;
      ImageView accordianIcon = rootView.findViewById(id);
      if (accordianIcon == null) {
        break missingId;
      }

      id = R.id.close_action;
      EnterpriseTextView closeAction = rootView.findViewById(id);
      if (closeAction == null) {
        break missingId;
      }

      id = R.id.long_description;
      EnterpriseTextView longDescription = rootView.findViewById(id);
      if (longDescription == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a wrong root type surfaces as
      // ClassCastException here and only when no child is missing.
      return new ProtectionAgreementAccordianBinding((LinearLayout) rootView, accArrow, accCollapse,
          accDelete, accDivider, accHeaderLayout, accSubTitle, accTitle, accToggle, accordianIcon,
          closeAction, longDescription);
    }
    // getResourceName resolves id, still set to the failed lookup, into a readable name; an ID
    // these resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
