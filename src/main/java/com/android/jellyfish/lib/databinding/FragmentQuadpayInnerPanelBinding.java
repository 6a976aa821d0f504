/*
 * Binds an inner panel whose LinearLayout root holds a MenuIconTextView back control and two
 * EnterpriseTextView fields, one for the page header and one for a long description. The inflate
 * overloads create the tree from its layout resource and pass the root to bind. bind looks up
 * three children by id and reuses the root itself for mainLinearLayout.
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
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class FragmentQuadpayInnerPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView goBack;

  @NonNull
  public final EnterpriseTextView longDescriptionQuadpay;

  /**
   * This is the same object as rootView, because bind assigns the root directly instead of looking
   * it up. getRoot() and this field therefore refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final EnterpriseTextView pageHeader;

  private FragmentQuadpayInnerPanelBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView goBack, @NonNull EnterpriseTextView longDescriptionQuadpay,
      @NonNull LinearLayout mainLinearLayout, @NonNull EnterpriseTextView pageHeader) {
    this.rootView = rootView;
    this.goBack = goBack;
    this.longDescriptionQuadpay = longDescriptionQuadpay;
    this.mainLinearLayout = mainLinearLayout;
    this.pageHeader = pageHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuadpayInnerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuadpayInnerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens below only when asked.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_quadpay_inner_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuadpayInnerPanelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.go_back;
      MenuIconTextView goBack = rootView.findViewById(id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.long_description_quadpay;
      EnterpriseTextView longDescriptionQuadpay = rootView.findViewById(id);
      if (longDescriptionQuadpay == null) {
        break missingId;
      }

      // This step does no lookup and has no null check, so it can never break. The cast throws
      // ClassCastException if the root is not a LinearLayout, and that happens before page_header
      // is checked.
      LinearLayout mainLinearLayout = (LinearLayout) rootView;

      id = R.id.page_header;
      EnterpriseTextView pageHeader = rootView.findViewById(id);
      if (pageHeader == null) {
        break missingId;
      }

      // rootView and mainLinearLayout are passed the same reference here.
      return new FragmentQuadpayInnerPanelBinding((LinearLayout) rootView, goBack,
          longDescriptionQuadpay, mainLinearLayout, pageHeader);
    }
    // Only one of the three ids looked up above can reach this point, since the root itself is
    // never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
