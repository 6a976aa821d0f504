/*
 * Binds pdp_offers_footer, a LinearLayout containing the footer_text view of type
 * EnterpriseTextView. inflate builds the tree from that resource, optionally attaches it to
 * parent, and passes it to bind. bind returns the binding once footer_text is found.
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

public final class PdpOffersFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseTextView footerText;

  private PdpOffersFooterBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseTextView footerText) {
    this.rootView = rootView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpOffersFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpOffersFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the footer root itself, which is what bind
    // expects; true would return parent instead.
    View root = inflater.inflate(R.layout.pdp_offers_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpOffersFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // footer_text must exist somewhere under rootView; otherwise control leaves the block and
      // the exception below names it.
      id = R.id.footer_text;
      EnterpriseTextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      return new PdpOffersFooterBinding((LinearLayout) rootView, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
