/*
 * Binds the pdp_show_room_page layout, a LinearLayout root holding a RecyclerView and two text
 * views, to typed final fields. Both inflate overloads funnel into bind, which can also be called
 * on a root inflated elsewhere. bind looks up each child by id and builds the binding only when
 * every one is found. The fields cannot change after construction, so callers read the views
 * straight from them.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class PdpShowRoomPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView storeAvailability;

  @NonNull
  public final TextViewOpenSansRegular zipCodeChange;

  @NonNull
  public final TextViewOpenSansRegular zipCodeId;

  private PdpShowRoomPageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView storeAvailability, @NonNull TextViewOpenSansRegular zipCodeChange,
      @NonNull TextViewOpenSansRegular zipCodeId) {
    this.rootView = rootView;
    this.storeAvailability = storeAvailability;
    this.zipCodeChange = zipCodeChange;
    this.zipCodeId = zipCodeId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpShowRoomPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpShowRoomPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use its layout params, while false keeps the inflater from
    // attaching the view. Attaching is done below only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.pdp_show_room_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpShowRoomPageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.store_availability;
      RecyclerView storeAvailability = rootView.findViewById(id);
      if (storeAvailability == null) {
        break missingId;
      }

      id = R.id.zipCodeChange;
      TextViewOpenSansRegular zipCodeChange = rootView.findViewById(id);
      if (zipCodeChange == null) {
        break missingId;
      }

      id = R.id.zipCodeId;
      TextViewOpenSansRegular zipCodeId = rootView.findViewById(id);
      if (zipCodeId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new PdpShowRoomPageBinding((LinearLayout) rootView, storeAvailability, zipCodeChange,
          zipCodeId);
    }
    // Turns the id left by the failed lookup into its full resource name, for example
    // package:id/zipCodeId when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
