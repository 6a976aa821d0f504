/*
 * Binds the discover_cat_title_item layout, whose root must be a LinearLayout. inflate builds the
 * tree and hands it to bind. bind then fetches two text views, the arrow icon and a CardView by
 * id, in a fixed order, and either returns a binding with all four or throws. Callers reach the
 * child views through the public final fields and reach the root through getRoot.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class DiscoverCatTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewOpenSansRegular discoverCatName;

  @NonNull
  public final MenuIconTextView rightArrowIcon;

  @NonNull
  public final TextViewOpenSansRegular title;

  @NonNull
  public final CardView titleCardView;

  private DiscoverCatTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewOpenSansRegular discoverCatName, @NonNull MenuIconTextView rightArrowIcon,
      @NonNull TextViewOpenSansRegular title, @NonNull CardView titleCardView) {
    this.rootView = rootView;
    this.discoverCatName = discoverCatName;
    this.rightArrowIcon = rightArrowIcon;
    this.title = title;
    this.titleCardView = titleCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverCatTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to resolve the root's layout params; the root is attached by hand
   * afterwards, so passing attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DiscoverCatTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_cat_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order discover_cat_name, right_arrow_icon, title, title_card_view, so
   * if several are absent the message names the earliest. For example, a tree missing both title
   * and title_card_view reports title. The name comes from getResourceName in package:type/entry
   * form.
   */
  @NonNull
  public static DiscoverCatTitleItemBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.discover_cat_name;
      TextViewOpenSansRegular discoverCatName = rootView.findViewById(id);
      if (discoverCatName == null) {
        break missingId;
      }

      id = R.id.right_arrow_icon;
      MenuIconTextView rightArrowIcon = rootView.findViewById(id);
      if (rightArrowIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewOpenSansRegular title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_card_view;
      CardView titleCardView = rootView.findViewById(id);
      if (titleCardView == null) {
        break missingId;
      }

      // The cast comes last, so a missing child is reported before a wrong root type; a root that
      // is not a LinearLayout throws ClassCastException here.
      return new DiscoverCatTitleItemBinding((LinearLayout) rootView, discoverCatName,
          rightArrowIcon, title, titleCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
