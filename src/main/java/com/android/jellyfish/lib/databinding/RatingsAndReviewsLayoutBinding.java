/*
 * Holds the views of the ratings_and_reviews_layout screen: a back control, a page header, a
 * RecyclerView and an included snackbar. inflate builds the layout under an optional parent and
 * hands the root to bind. bind finds each child by id in the order go_back, page_header,
 * review_card_recycler_view, snackbar, and stops at the first one missing. The snackbar child is
 * not kept as a raw View but wrapped by SnackbarLayoutBinding.bind, so callers reach it through a
 * nested binding field.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class RatingsAndReviewsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MenuIconTextView goBack;

  @NonNull
  public final EnterpriseTextView pageHeader;

  @NonNull
  public final RecyclerView reviewCardRecyclerView;

  @NonNull
  public final SnackbarLayoutBinding snackbar;

  private RatingsAndReviewsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuIconTextView goBack, @NonNull EnterpriseTextView pageHeader,
      @NonNull RecyclerView reviewCardRecyclerView, @NonNull SnackbarLayoutBinding snackbar) {
    this.rootView = rootView;
    this.goBack = goBack;
    this.pageHeader = pageHeader;
    this.reviewCardRecyclerView = reviewCardRecyclerView;
    this.snackbar = snackbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsAndReviewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsAndReviewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below places the root in parent once,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ratings_and_reviews_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsAndReviewsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before every findViewById, the exception names the first absent view
    // in this order. For example, a layout lacking both page_header and snackbar reports
    // page_header.
    missingId: {
      id = R.id.go_back;
      MenuIconTextView goBack = (MenuIconTextView) rootView.findViewById(id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.page_header;
      EnterpriseTextView pageHeader = (EnterpriseTextView) rootView.findViewById(id);
      if (pageHeader == null) {
        break missingId;
      }

      id = R.id.review_card_recycler_view;
      RecyclerView reviewCardRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (reviewCardRecyclerView == null) {
        break missingId;
      }

      id = R.id.snackbar;
      // Looked up as a plain View and null-checked like the others, so a missing include is
      // reported under this binding's own id before the view is passed to
      // SnackbarLayoutBinding.bind.
      View snackbar = rootView.findViewById(id);
      if (snackbar == null) {
        break missingId;
      }
      SnackbarLayoutBinding binding_snackbar = SnackbarLayoutBinding.bind(snackbar);

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new RatingsAndReviewsLayoutBinding((RelativeLayout) rootView, goBack, pageHeader,
          reviewCardRecyclerView, binding_snackbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
