/*
 * Binds the discover_search_landing_fragment layout, a ScrollView root holding one RecyclerView.
 * inflate passes the new tree to bind, which finds the RecyclerView by id and stores it next to
 * the root. The RecyclerView is the only child view the binding exposes.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class DiscoverSearchLandingFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView discCatTitleRc;

  private DiscoverSearchLandingFragmentBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView discCatTitleRc) {
    this.rootView = rootView;
    this.discCatTitleRc = discCatTitleRc;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverSearchLandingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added afterwards only when attachToParent is true. That
   * way bind receives the ScrollView itself rather than the parent.
   */
  @NonNull
  public static DiscoverSearchLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_search_landing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, any failure names disc_cat_title_rc. If the view is present but the root
   * is not a ScrollView, the cast at the return throws ClassCastException instead.
   */
  @NonNull
  public static DiscoverSearchLandingFragmentBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.disc_cat_title_rc;
      RecyclerView discCatTitleRc = rootView.findViewById(id);
      if (discCatTitleRc == null) {
        break missingId;
      }

      return new DiscoverSearchLandingFragmentBinding((ScrollView) rootView, discCatTitleRc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
