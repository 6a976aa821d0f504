/*
 * Binds the layout R.layout.product_carousal_container_old to typed fields: inflate builds the
 * tree, bind requires seven children by id, and the private constructor stores them beside the
 * LinearLayout root. It shares several ids, such as btn_compare and relateditemcontainer, with
 * ProductCarousalContainerBinding, but its list uses the id compareItemRecycleVIewOld rather than
 * compareItemRecycleVIew.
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
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

/**
 * Instances are fixed once built; each public field is a non-null view from the same inflated
 * tree.
 */
public final class ProductCarousalContainerOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseButton btnCompare;

  @NonNull
  public final RecyclerView compareItemRecycleVIewOld;

  @NonNull
  public final LinearLayout compareitemcontainerOld;

  @NonNull
  public final LinearLayout frequentlyboughttogethercontainer;

  @NonNull
  public final EnterpriseTextView horizontalScrollTitle;

  @NonNull
  public final LinearLayout relateditemcontainer;

  @NonNull
  public final LinearLayout sponsoredproductcontainer;

  /**
   * Private, so every instance has passed the bind checks. Four parameters are LinearLayouts, so
   * their order must match bind's call exactly or fields silently get the wrong views.
   */
  private ProductCarousalContainerOldBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseButton btnCompare, @NonNull RecyclerView compareItemRecycleVIewOld,
      @NonNull LinearLayout compareitemcontainerOld,
      @NonNull LinearLayout frequentlyboughttogethercontainer,
      @NonNull EnterpriseTextView horizontalScrollTitle,
      @NonNull LinearLayout relateditemcontainer,
      @NonNull LinearLayout sponsoredproductcontainer) {
    this.rootView = rootView;
    this.btnCompare = btnCompare;
    this.compareItemRecycleVIewOld = compareItemRecycleVIewOld;
    this.compareitemcontainerOld = compareitemcontainerOld;
    this.frequentlyboughttogethercontainer = frequentlyboughttogethercontainer;
    this.horizontalScrollTitle = horizontalScrollTitle;
    this.relateditemcontainer = relateditemcontainer;
    this.sponsoredproductcontainer = sponsoredproductcontainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCarousalContainerOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCarousalContainerOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflater returns the root itself; attachToParent with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.product_carousal_container_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation follows any attach, so a missing id throws after the root has joined parent.
    return bind(root);
  }

  @NonNull
  public static ProductCarousalContainerOldBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // id always holds the id of the lookup in progress, which is what the error message reports
    // after a break.
    missingId: {
      id = R.id.btn_compare;
      // A view found with this id but of another class fails the generic cast with
      // ClassCastException, not the missing-view error.
      EnterpriseButton btnCompare = rootView.findViewById(id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.compareItemRecycleVIewOld;
      RecyclerView compareItemRecycleVIewOld = rootView.findViewById(id);
      if (compareItemRecycleVIewOld == null) {
        break missingId;
      }

      id = R.id.compareitemcontainerOld;
      LinearLayout compareitemcontainerOld = rootView.findViewById(id);
      if (compareitemcontainerOld == null) {
        break missingId;
      }

      id = R.id.frequentlyboughttogethercontainer;
      LinearLayout frequentlyboughttogethercontainer = rootView.findViewById(id);
      if (frequentlyboughttogethercontainer == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_title;
      EnterpriseTextView horizontalScrollTitle = rootView.findViewById(id);
      if (horizontalScrollTitle == null) {
        break missingId;
      }

      id = R.id.relateditemcontainer;
      LinearLayout relateditemcontainer = rootView.findViewById(id);
      if (relateditemcontainer == null) {
        break missingId;
      }

      id = R.id.sponsoredproductcontainer;
      LinearLayout sponsoredproductcontainer = rootView.findViewById(id);
      if (sponsoredproductcontainer == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // once all seven lookups pass.
      return new ProductCarousalContainerOldBinding((LinearLayout) rootView, btnCompare,
          compareItemRecycleVIewOld, compareitemcontainerOld, frequentlyboughttogethercontainer,
          horizontalScrollTitle, relateditemcontainer, sponsoredproductcontainer);
    }
    // For example, a layout without compareItemRecycleVIewOld yields a message ending in
    // id/compareItemRecycleVIewOld.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
