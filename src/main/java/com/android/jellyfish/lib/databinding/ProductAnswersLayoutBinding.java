/*
 * Binds R.layout.product_answers_layout, a LinearLayout root holding a list, a count label, a
 * title and two included containers. bind looks up the plain views directly; for each included
 * container it finds the container view and passes it to that layout's own binding class, storing
 * the returned binding instead of the raw view. Nested views are therefore reached through
 * prdQuestionContainer and prdReviewContainer. Building fails if any required view here is missing
 * or if either nested bind throws.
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
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansItalic;

public final class ProductAnswersLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ansRecyclerView;

  @NonNull
  public final TextViewSansItalic count;

  /**
   * A nested binding rather than a view; its getRoot() gives the container view found under
   * prdQuestionContainer.
   */
  @NonNull
  public final AuthorQuestionItemBinding prdQuestionContainer;

  @NonNull
  public final ReviewProductLayoutBinding prdReviewContainer;

  @NonNull
  public final TextViewSansBold prdScreenTitle;

  private ProductAnswersLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ansRecyclerView, @NonNull TextViewSansItalic count,
      @NonNull AuthorQuestionItemBinding prdQuestionContainer,
      @NonNull ReviewProductLayoutBinding prdReviewContainer,
      @NonNull TextViewSansBold prdScreenTitle) {
    this.rootView = rootView;
    this.ansRecyclerView = ansRecyclerView;
    this.count = count;
    this.prdQuestionContainer = prdQuestionContainer;
    this.prdReviewContainer = prdReviewContainer;
    this.prdScreenTitle = prdScreenTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductAnswersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductAnswersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the inflater's result; attaching is done by
    // hand, and attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.product_answers_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductAnswersLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The five lookups run in this order and stop at the first missing ID, so the two nested binds
    // run only once the views checked before them exist.
    missingId: {
      id = R.id.ansRecyclerView;
      RecyclerView ansRecyclerView = rootView.findViewById(id);
      if (ansRecyclerView == null) {
        break missingId;
      }

      id = R.id.count;
      TextViewSansItalic count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.prdQuestionContainer;
      // Fetched as a plain View because only the nested binding needs its exact type; the null
      // check lets this method report the container's own ID before handing it over.
      View prdQuestionContainer = rootView.findViewById(id);
      if (prdQuestionContainer == null) {
        break missingId;
      }
      // An exception from the nested bind, such as one naming a view missing inside the included
      // layout, is not caught here; it propagates unchanged and the later lookups never run.
      AuthorQuestionItemBinding binding_prdQuestionContainer = AuthorQuestionItemBinding.bind(prdQuestionContainer);

      id = R.id.prdReviewContainer;
      View prdReviewContainer = rootView.findViewById(id);
      if (prdReviewContainer == null) {
        break missingId;
      }
      // Any exception from this nested bind also propagates unchanged, after the question
      // container has already been bound.
      ReviewProductLayoutBinding binding_prdReviewContainer = ReviewProductLayoutBinding.bind(prdReviewContainer);

      id = R.id.prdScreenTitle;
      TextViewSansBold prdScreenTitle = rootView.findViewById(id);
      if (prdScreenTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all lookups and both nested binds succeed, so a root
      // of another class fails here with a ClassCastException.
      return new ProductAnswersLayoutBinding((LinearLayout) rootView, ansRecyclerView, count,
          binding_prdQuestionContainer, binding_prdReviewContainer, prdScreenTitle);
    }
    // For a missing container this names the container's own ID, such as one ending in
    // id/prdReviewContainer, not an ID from inside the included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
