/*
 * Binds the fragment_search_list layout, whose top view is a NestedScrollView holding a location
 * view, a no-results container, a results list and a location label. Either inflate path builds
 * the tree and passes its root to bind. bind looks up the four ids in order and returns a new
 * instance, or throws with the name of the first one missing.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class FragmentSearchListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed only as View, so the binding gives callers no methods beyond View's for this entry; any
   * narrower use needs a cast.
   */
  @NonNull
  public final View automotiveSearchLocation;

  @NonNull
  public final LinearLayout noResultsForSelectedStoreContainer;

  @NonNull
  public final RecyclerView searchListRecyclerView;

  @NonNull
  public final TextViewSans tvLocation;

  private FragmentSearchListBinding(@NonNull NestedScrollView rootView,
      @NonNull View automotiveSearchLocation,
      @NonNull LinearLayout noResultsForSelectedStoreContainer,
      @NonNull RecyclerView searchListRecyclerView, @NonNull TextViewSans tvLocation) {
    this.rootView = rootView;
    this.automotiveSearchLocation = automotiveSearchLocation;
    this.noResultsForSelectedStoreContainer = noResultsForSelectedStoreContainer;
    this.searchListRecyclerView = searchListRecyclerView;
    this.tvLocation = tvLocation;
  }

  /**
   * Returns the scroll container itself; the list and labels inside it are reached through the
   * fields.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.automotive_search_location;
      // Any view type satisfies this lookup, since the result is only checked for null.
      View automotiveSearchLocation = rootView.findViewById(id);
      if (automotiveSearchLocation == null) {
        break missingId;
      }

      id = R.id.noResultsForSelectedStoreContainer;
      LinearLayout noResultsForSelectedStoreContainer = rootView.findViewById(id);
      if (noResultsForSelectedStoreContainer == null) {
        break missingId;
      }

      id = R.id.searchListRecyclerView;
      RecyclerView searchListRecyclerView = rootView.findViewById(id);
      if (searchListRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextViewSans tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      // Casting to NestedScrollView last means a layout whose root is a different type passes
      // every lookup and then fails with ClassCastException.
      return new FragmentSearchListBinding((NestedScrollView) rootView, automotiveSearchLocation,
          noResultsForSelectedStoreContainer, searchListRecyclerView, tvLocation);
    }
    // For example, if searchListRecyclerView and tv_location are both absent, the first two checks
    // pass, the third breaks out, and the message names searchListRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
