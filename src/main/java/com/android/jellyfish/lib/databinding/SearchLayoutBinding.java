/*
 * Gives typed access to the search_layout layout, a RelativeLayout root holding a Button, a nested
 * RelativeLayout, an AutoCompleteTextView and four ListViews with ids DeleteHistory, scanBtn,
 * searchHistory and suggestions. Both inflate methods funnel into bind, which finds each child in
 * declaration order and builds the binding only once all seven are present; the first missing one
 * is named in a NullPointerException.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView DeleteHistory;

  @NonNull
  public final Button go;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ListView scanBtn;

  @NonNull
  public final ListView searchHistory;

  @NonNull
  public final AutoCompleteTextView searchProduct;

  @NonNull
  public final ListView suggestions;

  private SearchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView DeleteHistory,
      @NonNull Button go, @NonNull RelativeLayout layout1, @NonNull ListView scanBtn,
      @NonNull ListView searchHistory, @NonNull AutoCompleteTextView searchProduct,
      @NonNull ListView suggestions) {
    this.rootView = rootView;
    this.DeleteHistory = DeleteHistory;
    this.go = go;
    this.layout1 = layout1;
    this.scanBtn = scanBtn;
    this.searchHistory = searchHistory;
    this.searchProduct = searchProduct;
    this.suggestions = suggestions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent; bind
    // needs that root, and the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.DeleteHistory;
      // findViewById infers its return type from the local variable, so a view with this id but a
      // different class raises ClassCastException instead of the missing-view message.
      ListView DeleteHistory = rootView.findViewById(id);
      if (DeleteHistory == null) {
        break missingId;
      }

      id = R.id.go;
      Button go = rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.scanBtn;
      ListView scanBtn = rootView.findViewById(id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.searchHistory;
      ListView searchHistory = rootView.findViewById(id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.searchProduct;
      AutoCompleteTextView searchProduct = rootView.findViewById(id);
      if (searchProduct == null) {
        break missingId;
      }

      id = R.id.suggestions;
      ListView suggestions = rootView.findViewById(id);
      if (suggestions == null) {
        break missingId;
      }

      // The cast requires the given view to be a RelativeLayout; bind called on any other root
      // type fails here with ClassCastException after all lookups succeed.
      return new SearchLayoutBinding((RelativeLayout) rootView, DeleteHistory, go, layout1, scanBtn,
          searchHistory, searchProduct, suggestions);
    }
    // Only reached through a break, with id left at the first child that was not found, e.g. go
    // when DeleteHistory exists but go does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
