/*
 * Holds references to the ten child views of an inflated list item with a LinearLayout root. bind
 * looks them up in a fixed order, from card_view through see_list_link, and stops at the first one
 * that is absent. It calls the private constructor only when all ten are found. inflate runs the
 * same bind step after inflating the layout and can also add the root to a parent.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class ManageListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final View horizantalView;

  @NonNull
  public final RecyclerView horizontalRecyclerview;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextViewOpenSansRegular itemListNameManage;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final MenuIconTextView rightArrowIcon;

  @NonNull
  public final TextViewSansBold seeListLink;

  /**
   * The constructor is private, so each instance comes from bind and every public field refers to
   * a view that was found under its ID in this root.
   */
  private ManageListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull View horizantalView,
      @NonNull RecyclerView horizontalRecyclerview, @NonNull LinearLayout imageContainer,
      @NonNull RelativeLayout itemContainer,
      @NonNull TextViewOpenSansRegular itemListNameManage, @NonNull LinearLayout llLayout,
      @NonNull ProgressBar loadingIndicator, @NonNull MenuIconTextView rightArrowIcon,
      @NonNull TextViewSansBold seeListLink) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.horizantalView = horizantalView;
    this.horizontalRecyclerview = horizontalRecyclerview;
    this.imageContainer = imageContainer;
    this.itemContainer = itemContainer;
    this.itemListNameManage = itemListNameManage;
    this.llLayout = llLayout;
    this.loadingIndicator = loadingIndicator;
    this.rightArrowIcon = rightArrowIcon;
    this.seeListLink = seeListLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the root is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the inflater never attaches here and
    // addView is called on parent directly.
    View root = inflater.inflate(R.layout.manage_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageListItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.card_view;
      LinearLayout cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.horizantal_view;
      // Typed as a plain View, so any view class under horizantal_view is accepted. The other
      // lookups need their declared class or throw a ClassCastException.
      View horizantalView = rootView.findViewById(id);
      if (horizantalView == null) {
        break missingId;
      }

      id = R.id.horizontal_recyclerview;
      RecyclerView horizontalRecyclerview = rootView.findViewById(id);
      if (horizontalRecyclerview == null) {
        break missingId;
      }

      id = R.id.image_container;
      LinearLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.item_container;
      RelativeLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.item_List_name_Manage;
      TextViewOpenSansRegular itemListNameManage = rootView.findViewById(id);
      if (itemListNameManage == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.right_arrow_icon;
      MenuIconTextView rightArrowIcon = rootView.findViewById(id);
      if (rightArrowIcon == null) {
        break missingId;
      }

      id = R.id.see_list_link;
      TextViewSansBold seeListLink = rootView.findViewById(id);
      if (seeListLink == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException unless the root is a LinearLayout.
      return new ManageListItemViewBinding((LinearLayout) rootView, cardView, horizantalView,
          horizontalRecyclerview, imageContainer, itemContainer, itemListNameManage, llLayout,
          loadingIndicator, rightArrowIcon, seeListLink);
    }
    // id names the first failed lookup in the order above. If everything up to item_container is
    // found but item_List_name_Manage is missing, id is R.id.item_List_name_Manage and the message
    // carries its resource name. getResourceName throws Resources.NotFoundException if id has no
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
