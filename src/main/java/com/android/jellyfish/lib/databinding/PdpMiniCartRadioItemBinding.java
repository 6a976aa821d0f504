/*
 * Binds pdp_mini_cart_radio_item, a RelativeLayout row with a radio button and two text views.
 * Besides its own inflate overloads, its bind is called by PdpMiniCartProtectionAgreementBinding
 * on the included no_thanks row. Any change to the IDs checked here therefore also changes what
 * that outer binding requires.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class PdpMiniCartRadioItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return it without callers needing a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rbProtectionAgreementItem;

  @NonNull
  public final TextViewSans tvPaMessage;

  @NonNull
  public final TextViewSans tvProtectionAgreementItem;

  private PdpMiniCartRadioItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton rbProtectionAgreementItem, @NonNull TextViewSans tvPaMessage,
      @NonNull TextViewSans tvProtectionAgreementItem) {
    this.rootView = rootView;
    this.rbProtectionAgreementItem = rbProtectionAgreementItem;
    this.tvPaMessage = tvPaMessage;
    this.tvProtectionAgreementItem = tvProtectionAgreementItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpMiniCartRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpMiniCartRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns this row's root; addView attaches it to parent only
    // on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pdp_mini_cart_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpMiniCartRadioItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is rb_protection_agreement_item, then tv_pa_message, then
      // tv_protection_agreement_item; the first miss is the one the exception reports.
      id = R.id.rb_protection_agreement_item;
      RadioButton rbProtectionAgreementItem = rootView.findViewById(id);
      if (rbProtectionAgreementItem == null) {
        break missingId;
      }

      id = R.id.tv_pa_message;
      TextViewSans tvPaMessage = rootView.findViewById(id);
      if (tvPaMessage == null) {
        break missingId;
      }

      id = R.id.tv_protection_agreement_item;
      TextViewSans tvProtectionAgreementItem = rootView.findViewById(id);
      if (tvProtectionAgreementItem == null) {
        break missingId;
      }

      // The cast fails if bind is handed a root that is not a RelativeLayout.
      return new PdpMiniCartRadioItemBinding((RelativeLayout) rootView, rbProtectionAgreementItem,
          tvPaMessage, tvProtectionAgreementItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
