/*
 * Binds the fragment_search_result_no_tabs layout. It has the same refine button, labels, header,
 * banner image and tabcontent frame as the tabbed search-result binding, but no tab host, and is
 * rooted in a LinearLayout rather than a CoordinatorLayout. inflate builds the tree and passes its
 * root to bind, which checks six ids in order. bind returns a new instance or throws with the name
 * of the first absent id.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.ButtonSansNormal;
import com.android.sears.corenative.customviews.TextViewSansBoldItalic;

public final class FragmentSearchResultNoTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Still required here even though no tab host is bound, so a layout without a tabcontent view
   * fails bind.
   */
  @NonNull
  public final FrameLayout tabcontent;

  private FragmentSearchResultNoTabsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonSansNormal btnRefine, @NonNull TextViewSans lblSearchItemCount,
      @NonNull TextViewSansBoldItalic lblSearchString, @NonNull RelativeLayout rlHeader,
      @NonNull ImageView searchBannerImage, @NonNull FrameLayout tabcontent) {
    this.rootView = rootView;
    this.btnRefine = btnRefine;
    this.lblSearchItemCount = lblSearchItemCount;
    this.lblSearchString = lblSearchString;
    this.rlHeader = rlHeader;
    this.searchBannerImage = searchBannerImage;
    this.tabcontent = tabcontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultNoTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, the root is added as the last child of parent through addView;
   * either way the returned binding wraps the inflated layout, not parent.
   */
  @NonNull
  public static FragmentSearchResultNoTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_result_no_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultNoTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // These six ids and their order match the first six checks of the tabbed search-result bind;
      // only the final tabhost check is absent here.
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

      // Passing the root of the tabbed search-result layout here would pass all six lookups and
      // then fail at this cast, since that binding treats its root as a CoordinatorLayout.
      return new FragmentSearchResultNoTabsBinding((LinearLayout) rootView, btnRefine,
          lblSearchItemCount, lblSearchString, rlHeader, searchBannerImage, tabcontent);
    }
    // For instance, a view tree missing only search_banner_image gets through four checks and is
    // reported as missing search_banner_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
