/*
 * Binds the pdp_show_room_store_item layout, a LinearLayout root holding a divider view and seven
 * text views of three text view types, to typed final fields. Either inflate overload inflates the
 * layout and hands the root to bind. bind looks up all eight children by id in a fixed order and
 * builds the binding only if none is missing. The fields are set once in the private constructor,
 * so a binding stays tied to the one view tree it was built from.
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
import com.android.sears.corenative.customviews.TextViewSansLight;

public final class PdpShowRoomStoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final TextViewOpenSansRegular storeAddress;

  @NonNull
  public final TextViewSansBold storeBrand;

  @NonNull
  public final TextViewSansLight storeDetails;

  @NonNull
  public final TextViewSansBold storeDistance;

  @NonNull
  public final TextViewOpenSansRegular storeName;

  @NonNull
  public final TextViewOpenSansRegular storeZipCode;

  @NonNull
  public final TextViewOpenSansRegular streetAddress;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PdpShowRoomStoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull View horizontalDivider, @NonNull TextViewOpenSansRegular storeAddress,
      @NonNull TextViewSansBold storeBrand, @NonNull TextViewSansLight storeDetails,
      @NonNull TextViewSansBold storeDistance, @NonNull TextViewOpenSansRegular storeName,
      @NonNull TextViewOpenSansRegular storeZipCode, @NonNull TextViewOpenSansRegular streetAddress) {
    this.rootView = rootView;
    this.horizontalDivider = horizontalDivider;
    this.storeAddress = storeAddress;
    this.storeBrand = storeBrand;
    this.storeDetails = storeDetails;
    this.storeDistance = storeDistance;
    this.storeName = storeName;
    this.storeZipCode = storeZipCode;
    this.streetAddress = streetAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the returned root is not attached to any container.
   */
  @NonNull
  public static PdpShowRoomStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpShowRoomStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater returns the layout's own root rather than the
    // parent. Attaching is then done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pdp_show_room_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpShowRoomStoreItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names: if both storeBrand and
      // storeName are missing, the message names storeBrand because its lookup comes first.
      id = R.id.horizontalDivider;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.store_address;
      TextViewOpenSansRegular storeAddress = rootView.findViewById(id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.storeBrand;
      TextViewSansBold storeBrand = rootView.findViewById(id);
      if (storeBrand == null) {
        break missingId;
      }

      id = R.id.storeDetails;
      TextViewSansLight storeDetails = rootView.findViewById(id);
      if (storeDetails == null) {
        break missingId;
      }

      id = R.id.storeDistance;
      TextViewSansBold storeDistance = rootView.findViewById(id);
      if (storeDistance == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextViewOpenSansRegular storeName = rootView.findViewById(id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_zip_code;
      TextViewOpenSansRegular storeZipCode = rootView.findViewById(id);
      if (storeZipCode == null) {
        break missingId;
      }

      id = R.id.streetAddress;
      TextViewOpenSansRegular streetAddress = rootView.findViewById(id);
      if (streetAddress == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the root is not a LinearLayout.
      return new PdpShowRoomStoreItemBinding((LinearLayout) rootView, horizontalDivider,
          storeAddress, storeBrand, storeDetails, storeDistance, storeName, storeZipCode,
          streetAddress);
    }
    // The id variable still holds the failed lookup's id here, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
