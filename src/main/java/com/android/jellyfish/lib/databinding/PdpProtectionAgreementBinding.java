/*
 * Binds a protection-agreement block rooted at a LinearLayout, exposing a description, a detail
 * title and a container for radio buttons. The inflate methods create the tree, optionally add it
 * to a parent, and hand it to bind. bind resolves the three children by id in order and constructs
 * the binding only if none is missing; otherwise it throws a NullPointerException with the missing
 * id's name.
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
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class PdpProtectionAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSans otherDesc;

  @NonNull
  public final TextViewOpenSansRegular paDetailTitle;

  /**
   * A child of the root found by id, not the root itself.
   */
  @NonNull
  public final LinearLayout radioBtnContainer;

  private PdpProtectionAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSans otherDesc, @NonNull TextViewOpenSansRegular paDetailTitle,
      @NonNull LinearLayout radioBtnContainer) {
    this.rootView = rootView;
    this.otherDesc = otherDesc;
    this.paDetailTitle = paDetailTitle;
    this.radioBtnContainer = radioBtnContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpProtectionAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpProtectionAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.pdp_protection_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpProtectionAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Example: if otherDesc exists but paDetailTitle does not, the block is left with id set to
      // R.id.paDetailTitle, and radioBtnContainer is never searched.
      id = R.id.otherDesc;
      TextViewSans otherDesc = rootView.findViewById(id);
      if (otherDesc == null) {
        break missingId;
      }

      id = R.id.paDetailTitle;
      TextViewOpenSansRegular paDetailTitle = rootView.findViewById(id);
      if (paDetailTitle == null) {
        break missingId;
      }

      id = R.id.radioBtnContainer;
      LinearLayout radioBtnContainer = rootView.findViewById(id);
      if (radioBtnContainer == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new PdpProtectionAgreementBinding((LinearLayout) rootView, otherDesc, paDetailTitle,
          radioBtnContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
