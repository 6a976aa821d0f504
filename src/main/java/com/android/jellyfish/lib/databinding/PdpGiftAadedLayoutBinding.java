/*
 * Inflates or wraps the pdp_gift_aaded_layout view tree and keeps typed references to its
 * LinearLayout root, two ButtonSansNormal views and one TextViewOpenSansRegular. Both inflate
 * overloads end in bind, which looks up each child by id once and hands the results to the private
 * constructor. Callers then reach the views through the final public fields instead of calling
 * findViewById again.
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
import com.android.sears.corenative.customviews.ButtonSansNormal;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class PdpGiftAadedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonSansNormal btnContinue;

  @NonNull
  public final ButtonSansNormal btnGoToRegistry;

  @NonNull
  public final TextViewOpenSansRegular tvSuccessMsg;

  private PdpGiftAadedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonSansNormal btnContinue, @NonNull ButtonSansNormal btnGoToRegistry,
      @NonNull TextViewOpenSansRegular tvSuccessMsg) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnGoToRegistry = btnGoToRegistry;
    this.tvSuccessMsg = tvSuccessMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpGiftAadedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpGiftAadedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false stops
    // the inflater from attaching; attaching by hand below keeps root as the inflated view itself,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.pdp_gift_aaded_layout, parent, false);
    // parent is dereferenced here, so attachToParent true needs a non-null parent; the
    // one-argument overload passes null with false and never reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpGiftAadedLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id is stored before its search, so a break leaves it naming the failed view: if
    // btn_continue is found but btn_go_to_registry is not, id holds R.id.btn_go_to_registry and
    // tv_success_msg is never searched.
    missingId: {
      id = R.id.btn_continue;
      ButtonSansNormal btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_go_to_registry;
      ButtonSansNormal btnGoToRegistry = rootView.findViewById(id);
      if (btnGoToRegistry == null) {
        break missingId;
      }

      id = R.id.tv_success_msg;
      TextViewOpenSansRegular tvSuccessMsg = rootView.findViewById(id);
      if (tvSuccessMsg == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new PdpGiftAadedLayoutBinding((LinearLayout) rootView, btnContinue, btnGoToRegistry,
          tvSuccessMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
