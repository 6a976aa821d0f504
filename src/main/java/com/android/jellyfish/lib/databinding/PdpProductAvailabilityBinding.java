/*
 * Wraps a product-availability layout whose root is a NestedScrollView and exposes a button, text
 * views, a header layout and a store list as final fields. Callers either inflate the layout
 * through one of the two inflate methods or pass an existing root to bind. Both routes end in
 * bind, which looks up each child by id and builds the object only when all of them are found. The
 * scrollView field and the root are the same object, because bind casts the root instead of
 * searching for a child. If the layout lacks any required id, bind throws a NullPointerException
 * naming that id.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class PdpProductAvailabilityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button bundleFindAnotherStore;

  @NonNull
  public final TextViewOpenSansRegular bundleNostores;

  @NonNull
  public final MenuIconTextView cross;

  @NonNull
  public final RelativeLayout headerLayoutAddToLists;

  /**
   * Holds the same instance as rootView: it is the root cast to NestedScrollView, not a separate
   * child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView storeAvailability;

  @NonNull
  public final EnterpriseTextView zipCodeChange;

  @NonNull
  public final EnterpriseTextView zipCodeId;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * non-null.
   */
  private PdpProductAvailabilityBinding(@NonNull NestedScrollView rootView,
      @NonNull Button bundleFindAnotherStore, @NonNull TextViewOpenSansRegular bundleNostores,
      @NonNull MenuIconTextView cross, @NonNull RelativeLayout headerLayoutAddToLists,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView storeAvailability,
      @NonNull EnterpriseTextView zipCodeChange, @NonNull EnterpriseTextView zipCodeId) {
    this.rootView = rootView;
    this.bundleFindAnotherStore = bundleFindAnotherStore;
    this.bundleNostores = bundleNostores;
    this.cross = cross;
    this.headerLayoutAddToLists = headerLayoutAddToLists;
    this.scrollView = scrollView;
    this.storeAvailability = storeAvailability;
    this.zipCodeChange = zipCodeChange;
    this.zipCodeId = zipCodeId;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpProductAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpProductAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from parent
    // without adding the view. Adding happens below only when asked, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pdp_product_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpProductAvailabilityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is overwritten before each one, so it names the
      // last view tried. Example: if bundle_findAnotherStore is found but bundle_nostores is not,
      // the block is left with id equal to R.id.bundle_nostores, and the later views are never
      // searched.
      id = R.id.bundle_findAnotherStore;
      Button bundleFindAnotherStore = rootView.findViewById(id);
      if (bundleFindAnotherStore == null) {
        break missingId;
      }

      id = R.id.bundle_nostores;
      TextViewOpenSansRegular bundleNostores = rootView.findViewById(id);
      if (bundleNostores == null) {
        break missingId;
      }

      id = R.id.cross;
      MenuIconTextView cross = rootView.findViewById(id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.header_layout_add_to_lists;
      RelativeLayout headerLayoutAddToLists = rootView.findViewById(id);
      if (headerLayoutAddToLists == null) {
        break missingId;
      }

      // No lookup here: the root itself is used. A root that is not a NestedScrollView fails with
      // ClassCastException, not with the missing-view error.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.store_availability;
      RecyclerView storeAvailability = rootView.findViewById(id);
      if (storeAvailability == null) {
        break missingId;
      }

      id = R.id.zipCodeChange;
      EnterpriseTextView zipCodeChange = rootView.findViewById(id);
      if (zipCodeChange == null) {
        break missingId;
      }

      id = R.id.zipCodeId;
      EnterpriseTextView zipCodeId = rootView.findViewById(id);
      if (zipCodeId == null) {
        break missingId;
      }

      return new PdpProductAvailabilityBinding((NestedScrollView) rootView, bundleFindAnotherStore,
          bundleNostores, cross, headerLayoutAddToLists, scrollView, storeAvailability,
          zipCodeChange, zipCodeId);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
