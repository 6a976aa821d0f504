/*
 * Inflates or wraps the pdp_gift_registry_list_layout view tree, whose only required child is a
 * RecyclerView under a LinearLayout root. inflate creates the root and hands it to bind, which
 * finds the RecyclerView by id and either returns the binding or throws naming that id.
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

public final class PdpGiftRegistryListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGiftRegistry;

  private PdpGiftRegistryListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGiftRegistry) {
    this.rootView = rootView;
    this.rvGiftRegistry = rvGiftRegistry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpGiftRegistryListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpGiftRegistryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout root itself, which bind needs,
    // while parent still provides layout params.
    View root = inflater.inflate(R.layout.pdp_gift_registry_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpGiftRegistryListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With a single lookup, a break can only mean rv_gift_registry was not found, so the message
    // below always names that id.
    missingId: {
      id = R.id.rv_gift_registry;
      RecyclerView rvGiftRegistry = rootView.findViewById(id);
      if (rvGiftRegistry == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; the RecyclerView is stored as found, with
      // no adapter or layout manager set here.
      return new PdpGiftRegistryListLayoutBinding((LinearLayout) rootView, rvGiftRegistry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
