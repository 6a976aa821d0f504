/*
 * Binds the pdp_syw_accordion layout, a LinearLayout root with one required text field child,
 * sywTitle. The inflate overloads inflate the layout and call bind, which finds that child by id
 * and throws if it is missing.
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
import com.android.sears.corenative.customviews.NewTextFieldNormal;

public final class PdpSywAccordionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewTextFieldNormal sywTitle;

  private PdpSywAccordionBinding(@NonNull LinearLayout rootView,
      @NonNull NewTextFieldNormal sywTitle) {
    this.rootView = rootView;
    this.sywTitle = sywTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpSywAccordionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpSywAccordionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens on the next lines and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pdp_syw_accordion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpSywAccordionBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.syw_title;
      NewTextFieldNormal sywTitle = rootView.findViewById(id);
      if (sywTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even if syw_title was
      // found.
      return new PdpSywAccordionBinding((LinearLayout) rootView, sywTitle);
    }
    // Here id can only be R.id.syw_title, the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
