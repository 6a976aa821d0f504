/*
 * Wraps the views of the agreement details layout in typed fields, either by inflating the layout
 * or by binding an existing root. Both inflate overloads pass their new root to bind. bind checks
 * the children in a fixed order and stops at the first one absent, throwing with that id's
 * resource name. One field, mainContainer, is the root itself rather than a child, so it is never
 * looked up.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

/**
 * View binding for the agreement_details_layout layout.
 */
public final class AgreementDetailsLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it with an unchecked cast, so a root that is not a
   * RelativeLayout fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout checkmarkHolder;

  @NonNull
  public final MenuIconTextView checkmarkIcon;

  @NonNull
  public final EnterpriseTextView durationText;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final EnterpriseTextView priceInfo;

  @NonNull
  public final EnterpriseTextView type;

  private AgreementDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout checkmarkHolder, @NonNull MenuIconTextView checkmarkIcon,
      @NonNull EnterpriseTextView durationText, @NonNull RelativeLayout mainContainer,
      @NonNull EnterpriseTextView priceInfo, @NonNull EnterpriseTextView type) {
    this.rootView = rootView;
    this.checkmarkHolder = checkmarkHolder;
    this.checkmarkIcon = checkmarkIcon;
    this.durationText = durationText;
    this.mainContainer = mainContainer;
    this.priceInfo = priceInfo;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. Attachment happens through addView below,
    // so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.agreement_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementDetailsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      id = R.id.checkmark_holder;
      RelativeLayout checkmarkHolder = rootView.findViewById(id);
      if (checkmarkHolder == null) {
        break missingId;
      }

      id = R.id.checkmark_icon;
      MenuIconTextView checkmarkIcon = rootView.findViewById(id);
      if (checkmarkIcon == null) {
        break missingId;
      }

      id = R.id.duration_text;
      EnterpriseTextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      // The main container is the root view itself, so it needs no lookup or null check, and
      // mainContainer ends up holding the same object as rootView.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.price_info;
      EnterpriseTextView priceInfo = rootView.findViewById(id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.type;
      EnterpriseTextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // Reached only after checkmark_holder, checkmark_icon, duration_text, price_info and type
      // have all been found under the root.
      return new AgreementDetailsLayoutBinding((RelativeLayout) rootView, checkmarkHolder,
          checkmarkIcon, durationText, mainContainer, priceInfo, type);
    }
    // id holds whichever lookup failed last. For example, with checkmark_holder and checkmark_icon
    // present but duration_text absent, the break leaves id at R.id.duration_text, and price_info
    // and type are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
