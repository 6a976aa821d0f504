/*
 * Wraps the RelativeLayout root of pdp_media_row_layout together with its two ImageView children,
 * so callers reach them as fields instead of repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind, which finds each child by ID and throws as soon as one is
 * absent; bind can also be called alone on a tree inflated elsewhere.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class PdpMediaRowLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagePlayer;

  @NonNull
  public final ImageView imageRecycler;

  private PdpMediaRowLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imagePlayer, @NonNull ImageView imageRecycler) {
    this.rootView = rootView;
    this.imagePlayer = imagePlayer;
    this.imageRecycler = imageRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpMediaRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpMediaRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // while the attach happens separately below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pdp_media_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpMediaRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID looked up, so a break reports exactly the missing view: image_player
    // found but image_recycler absent gives a message naming image_recycler.
    missingId: {
      id = R.id.image_player;
      ImageView imagePlayer = rootView.findViewById(id);
      if (imagePlayer == null) {
        break missingId;
      }

      id = R.id.image_recycler;
      ImageView imageRecycler = rootView.findViewById(id);
      if (imageRecycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new PdpMediaRowLayoutBinding((RelativeLayout) rootView, imagePlayer, imageRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
