/*
 * Wraps the layout_suggested_categories tree, whose root must be a LinearLayout, and exposes its
 * GridRecyclerView and title TextView as final fields. Either inflate overload inflates the layout
 * and passes the root to bind. bind looks up both children by ID and throws a NullPointerException
 * naming the first one missing.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.home.GridRecyclerView;

public final class LayoutSuggestedCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridRecyclerView categoriesRecycler;

  @NonNull
  public final TextView txtTitle;

  private LayoutSuggestedCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull GridRecyclerView categoriesRecycler, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.categoriesRecycler = categoriesRecycler;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestedCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuggestedCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent afterwards only when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_suggested_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuggestedCategoriesBinding bind(@NonNull View rootView) {

    int id;
    // categories_recycler is checked before txt_title, so if both are absent the error names
    // categories_recycler.
    missingId: {
      id = R.id.categories_recycler;
      GridRecyclerView categoriesRecycler = rootView.findViewById(id);
      if (categoriesRecycler == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. A different root type throws
      // ClassCastException only after both lookups succeed.
      return new LayoutSuggestedCategoriesBinding((LinearLayout) rootView, categoriesRecycler,
          txtTitle);
    }
    // id still holds the ID whose lookup returned null, and that resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
