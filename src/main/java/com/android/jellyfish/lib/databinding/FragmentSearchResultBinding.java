/*
 * Binds the fragment_search_result layout, rooted in a CoordinatorLayout, covering a refine
 * button, two labels, a header, a banner image and a tab host with its content frame. inflate
 * builds the tree and calls bind, which checks seven ids in a fixed order and returns a new
 * instance only if all are found. Otherwise it throws naming the first absent id. Unlike the
 * no-tabs variant, this one requires the tab host.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.ButtonSansNormal;
import com.android.sears.corenative.customviews.TextViewSansBoldItalic;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ButtonSansNormal btnRefine;

  @NonNull
  public final TextViewSans lblSearchItemCount;

  @NonNull
  public final TextViewSansBoldItalic lblSearchString;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final ImageView searchBannerImage;

  /**
   * Found under the library's own tabcontent id, not the framework's android.R.id.tabcontent, so
   * the layout must declare it with the library id.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final FragmentTabHost tabhost;

  private FragmentSearchResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ButtonSansNormal btnRefine, @NonNull TextViewSans lblSearchItemCount,
      @NonNull TextViewSansBoldItalic lblSearchString, @NonNull RelativeLayout rlHeader,
      @NonNull ImageView searchBannerImage, @NonNull FrameLayout tabcontent,
      @NonNull FragmentTabHost tabhost) {
    this.rootView = rootView;
    this.btnRefine = btnRefine;
    this.lblSearchItemCount = lblSearchItemCount;
    this.lblSearchString = lblSearchString;
    this.rlHeader = rlHeader;
    this.searchBannerImage = searchBannerImage;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // container while still returning the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_refine;
      ButtonSansNormal btnRefine = rootView.findViewById(id);
      if (btnRefine == null) {
        break missingId;
      }

      id = R.id.lbl_search_item_count;
      TextViewSans lblSearchItemCount = rootView.findViewById(id);
      if (lblSearchItemCount == null) {
        break missingId;
      }

      id = R.id.lbl_search_string;
      TextViewSansBoldItalic lblSearchString = rootView.findViewById(id);
      if (lblSearchString == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.search_banner_image;
      ImageView searchBannerImage = rootView.findViewById(id);
      if (searchBannerImage == null) {
        break missingId;
      }

      id = R.id.tabcontent;
      FrameLayout tabcontent = rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      // The one lookup through the framework's android.R.id namespace, so the layout must give
      // this view the framework id; a view carrying a library id named tabhost has a different
      // number and would be reported missing.
      id = android.R.id.tabhost;
      FragmentTabHost tabhost = rootView.findViewById(id);
      if (tabhost == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after every lookup passes.
      return new FragmentSearchResultBinding((CoordinatorLayout) rootView, btnRefine,
          lblSearchItemCount, lblSearchString, rlHeader, searchBannerImage, tabcontent, tabhost);
    }
    // When tabhost is the missing view, getResourceName resolves a framework id, so the reported
    // name carries the android package rather than the library's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
