/*
 * Binds the pdp_timed_deal_details_dialog layout, a LinearLayout root holding four text views of
 * one type, to typed final fields. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up the four views by id and throws on the first one missing, so a returned
 * binding has all fields set. The root and fields stay fixed after construction.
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

public final class PdpTimedDealDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewOpenSansRegular timedDealDealDescription;

  @NonNull
  public final TextViewOpenSansRegular timedDealDealTitle;

  @NonNull
  public final TextViewOpenSansRegular timedDealExclusiontext;

  @NonNull
  public final TextViewOpenSansRegular timedDealLongDescription;

  /**
   * Private, so instances are made only by bind once all four lookups return non-null views.
   */
  private PdpTimedDealDetailsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewOpenSansRegular timedDealDealDescription,
      @NonNull TextViewOpenSansRegular timedDealDealTitle,
      @NonNull TextViewOpenSansRegular timedDealExclusiontext,
      @NonNull TextViewOpenSansRegular timedDealLongDescription) {
    this.rootView = rootView;
    this.timedDealDealDescription = timedDealDealDescription;
    this.timedDealDealTitle = timedDealDealTitle;
    this.timedDealExclusiontext = timedDealExclusiontext;
    this.timedDealLongDescription = timedDealLongDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpTimedDealDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and adding the root by hand keeps the returned view the
   * layout root, while passing parent still lets it supply layout params. With attachToParent
   * true, parent must not be null.
   */
  @NonNull
  public static PdpTimedDealDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdp_timed_deal_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpTimedDealDetailsDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    // Lookup order decides the reported id: with both timedDeal_dealTitle and
    // timedDeal_longDescription absent, timedDeal_dealTitle is named.
    missingId: {
      id = R.id.timedDeal_dealDescription;
      TextViewOpenSansRegular timedDealDealDescription = rootView.findViewById(id);
      if (timedDealDealDescription == null) {
        break missingId;
      }

      id = R.id.timedDeal_dealTitle;
      TextViewOpenSansRegular timedDealDealTitle = rootView.findViewById(id);
      if (timedDealDealTitle == null) {
        break missingId;
      }

      id = R.id.timedDeal_exclusiontext;
      TextViewOpenSansRegular timedDealExclusiontext = rootView.findViewById(id);
      if (timedDealExclusiontext == null) {
        break missingId;
      }

      id = R.id.timedDeal_longDescription;
      TextViewOpenSansRegular timedDealLongDescription = rootView.findViewById(id);
      if (timedDealLongDescription == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new PdpTimedDealDetailsDialogBinding((LinearLayout) rootView,
          timedDealDealDescription, timedDealDealTitle, timedDealExclusiontext,
          timedDealLongDescription);
    }
    // id holds the last id assigned before the break, which is the one whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
