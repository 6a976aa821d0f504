/*
 * Provides typed access to the instore_freeshipping_details layout: a LinearLayout root and four
 * descendants, namely a MenuIconTextView, two TextViews and a NewTextFieldNormal. inflate turns
 * the layout resource into views and passes the root to bind. bind can also be called on a tree
 * inflated elsewhere; it searches each ID under that root and builds the binding only after all
 * four are found.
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
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextFieldNormal;

public final class InstoreFreeshippingDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView modalClose;

  @NonNull
  public final TextView modalHeader;

  @NonNull
  public final TextView modalSubHeader;

  @NonNull
  public final NewTextFieldNormal modalSubHeader1;

  private InstoreFreeshippingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView modalClose, @NonNull TextView modalHeader,
      @NonNull TextView modalSubHeader, @NonNull NewTextFieldNormal modalSubHeader1) {
    this.rootView = rootView;
    this.modalClose = modalClose;
    this.modalHeader = modalHeader;
    this.modalSubHeader = modalSubHeader;
    this.modalSubHeader1 = modalSubHeader1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstoreFreeshippingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstoreFreeshippingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and the attachToParent flag is applied separately.
    // This way bind runs on the layout's own root rather than on parent, which the inflater
    // returns when it attaches.
    View root = inflater.inflate(R.layout.instore_freeshipping_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstoreFreeshippingDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.modal_close;
      MenuIconTextView modalClose = (MenuIconTextView) rootView.findViewById(id);
      if (modalClose == null) {
        break missingId;
      }

      id = R.id.modal_header;
      TextView modalHeader = (TextView) rootView.findViewById(id);
      if (modalHeader == null) {
        break missingId;
      }

      // modal_subHeader and modal_subHeader1 are separate IDs with different view types, and each
      // needs its own entry in the layout.
      id = R.id.modal_subHeader;
      TextView modalSubHeader = (TextView) rootView.findViewById(id);
      if (modalSubHeader == null) {
        break missingId;
      }

      id = R.id.modal_subHeader1;
      NewTextFieldNormal modalSubHeader1 = (NewTextFieldNormal) rootView.findViewById(id);
      if (modalSubHeader1 == null) {
        break missingId;
      }

      return new InstoreFreeshippingDetailsBinding((LinearLayout) rootView, modalClose, modalHeader,
          modalSubHeader, modalSubHeader1);
    }
    // Reached only through a break. The thrown NullPointerException carries the resource name of
    // the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
