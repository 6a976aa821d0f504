/*
 * Holds typed references to the RelativeLayout root of the horizontal_list_view layout and its two
 * ImageView children. Callers either inflate the layout, which passes the new view on to bind, or
 * hand an existing view straight to bind. bind looks up each child by ID once and stores it in a
 * final field, so later access needs no search.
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

public final class HorizontalListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView placeholderLists;

  private HorizontalListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView placeholderLists) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.placeholderLists = placeholderLists;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting parent supply
    // layout params. Attaching happens below, only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.horizontal_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalListViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // missing child, which the throw below names.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.placeholder_lists;
      ImageView placeholderLists = (ImageView) rootView.findViewById(id);
      if (placeholderLists == null) {
        break missingId;
      }

      return new HorizontalListViewBinding((RelativeLayout) rootView, imageView, placeholderLists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
