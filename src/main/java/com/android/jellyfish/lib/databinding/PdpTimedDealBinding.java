/*
 * Binds the pdp_timed_deal layout, a LinearLayout root with five text views and a LinearLayout
 * found under it, to typed final fields. Either inflate overload inflates the layout and passes
 * its root to bind, and bind can also wrap a root inflated elsewhere. bind resolves the six
 * children in a fixed order and returns a binding only when every lookup succeeds, so a caller
 * holding a binding can use each field without a null check.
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
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansItalic;

public final class PdpTimedDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewOpenSansRegular timedDealMessage;

  @NonNull
  public final TextViewSansItalic timedDealQuantityIndicator;

  @NonNull
  public final TextViewOpenSansRegular timedDealSeeDetails;

  @NonNull
  public final TextViewSansBold timedDealTime;

  @NonNull
  public final TextViewSansBold timedDealTimeLabel;

  @NonNull
  public final LinearLayout timedDealTimer;

  /**
   * Only bind calls this constructor, after confirming each view is non-null.
   */
  private PdpTimedDealBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewOpenSansRegular timedDealMessage,
      @NonNull TextViewSansItalic timedDealQuantityIndicator,
      @NonNull TextViewOpenSansRegular timedDealSeeDetails, @NonNull TextViewSansBold timedDealTime,
      @NonNull TextViewSansBold timedDealTimeLabel, @NonNull LinearLayout timedDealTimer) {
    this.rootView = rootView;
    this.timedDealMessage = timedDealMessage;
    this.timedDealQuantityIndicator = timedDealQuantityIndicator;
    this.timedDealSeeDetails = timedDealSeeDetails;
    this.timedDealTime = timedDealTime;
    this.timedDealTimeLabel = timedDealTimeLabel;
    this.timedDealTimer = timedDealTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The returned root has no parent until the caller adds it somewhere.
   */
  @NonNull
  public static PdpTimedDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpTimedDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching and makes it return the layout root instead of
    // parent. The add below runs only when attachToParent is true and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.pdp_timed_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpTimedDealBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Each id assignment precedes its lookup so that a break leaves id pointing at the view that
    // failed.
    missingId: {
      id = R.id.timedDeal_message;
      TextViewOpenSansRegular timedDealMessage = rootView.findViewById(id);
      if (timedDealMessage == null) {
        break missingId;
      }

      id = R.id.timedDeal_quantityIndicator;
      TextViewSansItalic timedDealQuantityIndicator = rootView.findViewById(id);
      if (timedDealQuantityIndicator == null) {
        break missingId;
      }

      id = R.id.timedDeal_see_details;
      TextViewOpenSansRegular timedDealSeeDetails = rootView.findViewById(id);
      if (timedDealSeeDetails == null) {
        break missingId;
      }

      id = R.id.timedDeal_time;
      TextViewSansBold timedDealTime = rootView.findViewById(id);
      if (timedDealTime == null) {
        break missingId;
      }

      id = R.id.timedDeal_time_label;
      TextViewSansBold timedDealTimeLabel = rootView.findViewById(id);
      if (timedDealTimeLabel == null) {
        break missingId;
      }

      id = R.id.timedDeal_timer;
      LinearLayout timedDealTimer = rootView.findViewById(id);
      if (timedDealTimer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new PdpTimedDealBinding((LinearLayout) rootView, timedDealMessage,
          timedDealQuantityIndicator, timedDealSeeDetails, timedDealTime, timedDealTimeLabel,
          timedDealTimer);
    }
    // getResourceName maps the int id back to its package:id/name form. If, say, only
    // timedDeal_time is missing, the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
