/*
 * Holds the back-to-top and view-more buttons of the search_view_more layout together with its
 * LinearLayout root. inflate creates the layout and bind finds both buttons by id, so a binding
 * exists only when both buttons are present.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansNormal;

public final class SearchViewMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonSansNormal btnBackToTop;

  @NonNull
  public final ButtonSansNormal btnViewMore;

  private SearchViewMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonSansNormal btnBackToTop, @NonNull ButtonSansNormal btnViewMore) {
    this.rootView = rootView;
    this.btnBackToTop = btnBackToTop;
    this.btnViewMore = btnViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; it is added to parent only when attachToParent is
    // true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.search_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_back_to_top;
      ButtonSansNormal btnBackToTop = (ButtonSansNormal) rootView.findViewById(id);
      if (btnBackToTop == null) {
        break missingId;
      }

      id = R.id.btn_view_more;
      ButtonSansNormal btnViewMore = (ButtonSansNormal) rootView.findViewById(id);
      if (btnViewMore == null) {
        break missingId;
      }

      // Both buttons are cast to ButtonSansNormal; a different view type under either id throws
      // ClassCastException instead of the missing-view error.
      return new SearchViewMoreBinding((LinearLayout) rootView, btnBackToTop, btnViewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
