/*
 * Gives typed access to the search_history_list_row layout, whose RelativeLayout root holds one
 * TextView with id savedsearchItem. Both inflate methods end in bind, so one instance holds the
 * row root and its text view for reuse without further lookups.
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

public final class SearchHistoryListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView savedsearchItem;

  private SearchHistoryListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView savedsearchItem) {
    this.rootView = rootView;
    this.savedsearchItem = savedsearchItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_history_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryListRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception below,
    // which turns the saved id into its resource name, so the message names the missing view
    // rather than a bare number.
    missingId: {
      id = R.id.savedsearchItem;
      TextView savedsearchItem = rootView.findViewById(id);
      if (savedsearchItem == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout; any other root type raises
      // ClassCastException here even though the text view was found.
      return new SearchHistoryListRowBinding((RelativeLayout) rootView, savedsearchItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
