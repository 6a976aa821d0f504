/*
 * Binds the fragment_search_category layout, whose required views are a RecyclerView under
 * categoryRecyclerView and a count label under tv_count. Inflating goes through bind, which checks
 * those ids in that order and returns a new instance or throws naming the first absent id.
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
import com.android.sears.activity.TextViewSans;

public final class FragmentSearchCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final TextViewSans tvCount;

  private FragmentSearchCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryRecyclerView, @NonNull TextViewSans tvCount) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root is detached and carries
   * no layout params from a container.
   */
  @NonNull
  public static FragmentSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.categoryRecyclerView;
      // Only finds the list view; this class sets neither an adapter nor a layout manager on it.
      RecyclerView categoryRecyclerView = rootView.findViewById(id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextViewSans tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups succeed.
      return new FragmentSearchCategoryBinding((LinearLayout) rootView, categoryRecyclerView,
          tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
