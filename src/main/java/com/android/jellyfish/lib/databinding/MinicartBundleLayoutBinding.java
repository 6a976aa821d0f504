/*
 * Holds the views of minicart_bundle_layout: a LinearLayout root with a top bar, a back button, a
 * scroll view and a container LinearLayout. inflate builds the tree from the layout resource and
 * passes it to bind, which finds the four children by ID in order and builds the instance only
 * when all are present.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class MinicartBundleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSans backBtn;

  /**
   * Typed as LinearLayout rather than plain View, so callers can use its ViewGroup and orientation
   * methods without a cast.
   */
  @NonNull
  public final LinearLayout bundleSubitemsContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout topBar;

  private MinicartBundleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextViewSans backBtn,
      @NonNull LinearLayout bundleSubitemsContainer, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bundleSubitemsContainer = bundleSubitemsContainer;
    this.scrollView = scrollView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinicartBundleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinicartBundleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added on the next line only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.minicart_bundle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinicartBundleLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // back_btn and top_bar are also looked up in MinicartLayoutBinding; each lookup searches
      // only under the rootView given here, so the same ID in another layout does not clash.
      id = R.id.back_btn;
      TextViewSans backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bundle_subitems_container;
      LinearLayout bundleSubitemsContainer = rootView.findViewById(id);
      if (bundleSubitemsContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after all four lookups succeed.
      return new MinicartBundleLayoutBinding((LinearLayout) rootView, backBtn,
          bundleSubitemsContainer, scrollView, topBar);
    }
    // id holds the ID of the first view not found; for example, if scroll_view is absent, back_btn
    // and bundle_subitems_container were found and the message names scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
