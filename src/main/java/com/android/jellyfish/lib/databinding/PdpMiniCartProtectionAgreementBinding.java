/*
 * Binds pdp_mini_cart_protection_agreement, whose LinearLayout root contains an included
 * radio-item row under no_thanks, the pa_container layout and the tv_pa_subTitle text. bind
 * resolves no_thanks first and wraps it with PdpMiniCartRadioItemBinding.bind, then looks up the
 * remaining two. Any absent view ends the walk with a NullPointerException naming it.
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

public final class PdpMiniCartProtectionAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included row; it exposes that row's radio button and two text views as fields.
   */
  @NonNull
  public final PdpMiniCartRadioItemBinding noThanks;

  @NonNull
  public final LinearLayout paContainer;

  @NonNull
  public final TextViewSans tvPaSubTitle;

  private PdpMiniCartProtectionAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull PdpMiniCartRadioItemBinding noThanks, @NonNull LinearLayout paContainer,
      @NonNull TextViewSans tvPaSubTitle) {
    this.rootView = rootView;
    this.noThanks = noThanks;
    this.paContainer = paContainer;
    this.tvPaSubTitle = tvPaSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpMiniCartProtectionAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpMiniCartProtectionAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdp_mini_cart_protection_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpMiniCartProtectionAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_thanks;
      // Fetched as a plain View, since the nested bind checks its type and children itself.
      View noThanks = rootView.findViewById(id);
      if (noThanks == null) {
        break missingId;
      }
      // Throws from inside PdpMiniCartRadioItemBinding if the included row lacks
      // rb_protection_agreement_item, tv_pa_message or tv_protection_agreement_item, before
      // pa_container is ever checked.
      PdpMiniCartRadioItemBinding binding_noThanks = PdpMiniCartRadioItemBinding.bind(noThanks);

      id = R.id.pa_container;
      LinearLayout paContainer = rootView.findViewById(id);
      if (paContainer == null) {
        break missingId;
      }

      id = R.id.tv_pa_subTitle;
      TextViewSans tvPaSubTitle = rootView.findViewById(id);
      if (tvPaSubTitle == null) {
        break missingId;
      }

      // The field stores the nested binding, not the raw no_thanks view; that view is reached
      // through noThanks.getRoot().
      return new PdpMiniCartProtectionAgreementBinding((LinearLayout) rootView, binding_noThanks,
          paContainer, tvPaSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
