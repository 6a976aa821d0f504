/*
 * Binds the pdp_leasing_inner_panel layout, whose LinearLayout root holds a native scrolling view,
 * a WebView inside a learn-more container, a leasing checkbox, several EnterpriseTextView labels,
 * a back control and a progress bar. inflate creates the tree and passes it to bind. bind resolves
 * eleven child views by id, takes the root itself as mainLinearLayout, and then builds the
 * immutable holder. If any child id is missing it throws and returns no partial binding, so
 * callers can use every field without null checks.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class PdpLeasingInnerPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout dapLearnMoreContainer;

  @NonNull
  public final WebView dapPageLearnMore;

  @NonNull
  public final MenuIconTextView goBack;

  @NonNull
  public final CheckBox isLeasingSelected;

  @NonNull
  public final EnterpriseTextView learnMoreText;

  @NonNull
  public final EnterpriseTextView leaseItName;

  @NonNull
  public final LinearLayout leasingGotItArea;

  @NonNull
  public final NestedScrollView leasingNativeView;

  @NonNull
  public final EnterpriseTextView longDescription;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both, so getRoot() and
   * this field are interchangeable.
   */
  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final EnterpriseTextView pageHeader;

  @NonNull
  public final ProgressBar progressBar;

  private PdpLeasingInnerPanelBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dapLearnMoreContainer, @NonNull WebView dapPageLearnMore,
      @NonNull MenuIconTextView goBack, @NonNull CheckBox isLeasingSelected,
      @NonNull EnterpriseTextView learnMoreText, @NonNull EnterpriseTextView leaseItName,
      @NonNull LinearLayout leasingGotItArea, @NonNull NestedScrollView leasingNativeView,
      @NonNull EnterpriseTextView longDescription, @NonNull LinearLayout mainLinearLayout,
      @NonNull EnterpriseTextView pageHeader, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.dapLearnMoreContainer = dapLearnMoreContainer;
    this.dapPageLearnMore = dapPageLearnMore;
    this.goBack = goBack;
    this.isLeasingSelected = isLeasingSelected;
    this.learnMoreText = learnMoreText;
    this.leaseItName = leaseItName;
    this.leasingGotItArea = leasingGotItArea;
    this.leasingNativeView = leasingNativeView;
    this.longDescription = longDescription;
    this.mainLinearLayout = mainLinearLayout;
    this.pageHeader = pageHeader;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpLeasingInnerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the panel is created detached, with no parent
    // to resolve its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpLeasingInnerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView does so only when requested, and that
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.pdp_leasing_inner_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpLeasingInnerPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break reports the first id not found; ids are checked in the
    // order the fields are declared.
    missingId: {
      id = R.id.dap_learn_more_container;
      RelativeLayout dapLearnMoreContainer = rootView.findViewById(id);
      if (dapLearnMoreContainer == null) {
        break missingId;
      }

      id = R.id.dap_page_learn_more;
      WebView dapPageLearnMore = rootView.findViewById(id);
      if (dapPageLearnMore == null) {
        break missingId;
      }

      id = R.id.go_back;
      MenuIconTextView goBack = rootView.findViewById(id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.isLeasingSelected;
      CheckBox isLeasingSelected = rootView.findViewById(id);
      if (isLeasingSelected == null) {
        break missingId;
      }

      id = R.id.learn_more_text;
      EnterpriseTextView learnMoreText = rootView.findViewById(id);
      if (learnMoreText == null) {
        break missingId;
      }

      id = R.id.lease_it_name;
      EnterpriseTextView leaseItName = rootView.findViewById(id);
      if (leaseItName == null) {
        break missingId;
      }

      id = R.id.leasing_got_it_area;
      LinearLayout leasingGotItArea = rootView.findViewById(id);
      if (leasingGotItArea == null) {
        break missingId;
      }

      id = R.id.leasing_native_view;
      NestedScrollView leasingNativeView = rootView.findViewById(id);
      if (leasingNativeView == null) {
        break missingId;
      }

      id = R.id.long_description;
      EnterpriseTextView longDescription = rootView.findViewById(id);
      if (longDescription == null) {
        break missingId;
      }

      // No id lookup happens here, because the root itself is cast and reused, so this step never
      // breaks. A root that is not a LinearLayout throws ClassCastException before page_header and
      // progressBar are checked.
      LinearLayout mainLinearLayout = (LinearLayout) rootView;

      id = R.id.page_header;
      EnterpriseTextView pageHeader = rootView.findViewById(id);
      if (pageHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new PdpLeasingInnerPanelBinding((LinearLayout) rootView, dapLearnMoreContainer,
          dapPageLearnMore, goBack, isLeasingSelected, learnMoreText, leaseItName, leasingGotItArea,
          leasingNativeView, longDescription, mainLinearLayout, pageHeader, progressBar);
    }
    // Reached only through a break, with id still holding the missing view's id; getResourceName
    // converts it to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
