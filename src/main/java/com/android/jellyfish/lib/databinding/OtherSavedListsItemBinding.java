/*
 * Binds other_saved_lists_item, a LinearLayout root that is also exposed as cardView, containing a
 * RelativeLayout container, a text view, an icon view and a plain View. bind takes the root itself
 * as cardView without a lookup, then searches the four child ids in order and throws for the first
 * one that is missing. inflate builds a new tree and routes it through the same bind.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class OtherSavedListsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind assigns the root to both this field and rootView, so changes
   * through either affect one view.
   */
  @NonNull
  public final LinearLayout cardView;

  /**
   * Typed as plain View, so any view class placed under this id satisfies bind.
   */
  @NonNull
  public final View horizantalView;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextViewOpenSansRegular itemListNameManage;

  @NonNull
  public final MenuIconTextView rightArrowIcon;

  private OtherSavedListsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView, @NonNull View horizantalView,
      @NonNull RelativeLayout itemContainer,
      @NonNull TextViewOpenSansRegular itemListNameManage,
      @NonNull MenuIconTextView rightArrowIcon) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.horizantalView = horizantalView;
    this.itemContainer = itemContainer;
    this.itemListNameManage = itemListNameManage;
    this.rightArrowIcon = rightArrowIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherSavedListsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherSavedListsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent before bind, so it stays attached even
    // if bind throws.
    View root = inflater.inflate(R.layout.other_saved_lists_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherSavedListsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id lookup here: the root is this view, so the cast stands in for a search and throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout cardView = (LinearLayout) rootView;

      id = R.id.horizantal_view;
      View horizantalView = rootView.findViewById(id);
      if (horizantalView == null) {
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

      id = R.id.right_arrow_icon;
      MenuIconTextView rightArrowIcon = rootView.findViewById(id);
      if (rightArrowIcon == null) {
        break missingId;
      }

      // The root is cast a second time for the root field; both casts give the same object that
      // was stored as cardView.
      return new OtherSavedListsItemBinding((LinearLayout) rootView, cardView, horizantalView,
          itemContainer, itemListNameManage, rightArrowIcon);
    }
    // id here is whichever of the four child ids failed first; cardView cannot be the missing one,
    // since it is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
