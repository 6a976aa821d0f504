/*
 * Binds one search suggestion row. inflate builds R.layout.search_suggestions_rowlayout and passes
 * it to bind, which finds the single searchSuggestions TextView and stores it with the
 * RelativeLayout root in a holder that does not change once built.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class SearchSuggestionsRowlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView searchSuggestions;

  private SearchSuggestionsRowlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView searchSuggestions) {
    this.rootView = rootView;
    this.searchSuggestions = searchSuggestions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestionsRowlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestionsRowlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here as well; when attachToParent is true the root is added with
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_suggestions_rowlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestionsRowlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.searchSuggestions;
      TextView searchSuggestions = (TextView) rootView.findViewById(id);
      if (searchSuggestions == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though the
      // text view was found.
      return new SearchSuggestionsRowlayoutBinding((RelativeLayout) rootView, searchSuggestions);
    }
    // With a single lookup, the name reported here is always that of searchSuggestions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
