/*
 * Gives typed access to the search_header layout, whose RelativeLayout root holds an ImageView
 * with id scan_button and a SearchView with id searchView. Both inflate methods end in bind, which
 * looks up each child once and stores it in a final field, so later code reads the fields instead
 * of searching the view tree again.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class SearchHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView scanButton;

  @NonNull
  public final SearchView searchView;

  private SearchHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView scanButton,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.scanButton = scanButton;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the call returns the layout's own root rather than the
    // parent, while a given parent still supplies layout parameters; attaching is then done by
    // hand with addView.
    View root = inflater.inflate(R.layout.search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.scan_button;
      ImageView scanButton = rootView.findViewById(id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      return new SearchHeaderBinding((RelativeLayout) rootView, scanButton, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
