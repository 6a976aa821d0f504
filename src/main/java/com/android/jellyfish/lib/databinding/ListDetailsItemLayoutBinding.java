/*
 * Binds list_details_item_layout, a LinearLayout-rooted item row, to thirteen typed views covering
 * selection, image, name, variant, prices and item actions. inflate creates the tree and bind
 * resolves the views. Unlike the other children, card is not looked up by ID but taken from the
 * root, so card and getRoot() return the same LinearLayout. bind checks twelve IDs in a fixed
 * order and throws a NullPointerException naming the first missing one. Only when all twelve are
 * present does it call the private constructor.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class ListDetailsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind sets it from the root. Listeners or
   * visibility set through card therefore apply to the whole item.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final CheckBox chkSelected;

  @NonNull
  public final EnterpriseTextView curPrice;

  /**
   * Typed as a plain View, so a view of any class with ID horizontalDivider is accepted.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final LinearLayout listItemView;

  @NonNull
  public final EnterpriseTextView moveList;

  @NonNull
  public final ImageView placeholderLists;

  @NonNull
  public final TextView productName;

  /**
   * Must be a TextViewSansBold, unlike curPrice, which must be an EnterpriseTextView. A view of
   * another class fails the cast in bind.
   */
  @NonNull
  public final TextViewSansBold regularPrice;

  @NonNull
  public final EnterpriseTextView tvNotAvailableForLayaway;

  @NonNull
  public final EnterpriseTextView tvRemoveItem;

  @NonNull
  public final TextView variantDetails;

  private ListDetailsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout card, @NonNull CheckBox chkSelected,
      @NonNull EnterpriseTextView curPrice, @NonNull View horizontalDivider,
      @NonNull ImageView imageThumbnail, @NonNull LinearLayout listItemView,
      @NonNull EnterpriseTextView moveList, @NonNull ImageView placeholderLists,
      @NonNull TextView productName, @NonNull TextViewSansBold regularPrice,
      @NonNull EnterpriseTextView tvNotAvailableForLayaway,
      @NonNull EnterpriseTextView tvRemoveItem, @NonNull TextView variantDetails) {
    this.rootView = rootView;
    this.card = card;
    this.chkSelected = chkSelected;
    this.curPrice = curPrice;
    this.horizontalDivider = horizontalDivider;
    this.imageThumbnail = imageThumbnail;
    this.listItemView = listItemView;
    this.moveList = moveList;
    this.placeholderLists = placeholderLists;
    this.productName = productName;
    this.regularPrice = regularPrice;
    this.tvNotAvailableForLayaway = tvNotAvailableForLayaway;
    this.tvRemoveItem = tvRemoveItem;
    this.variantDetails = variantDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params, which
    // suits list item rows. The root is attached below only on request, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_details_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDetailsItemLayoutBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout before any lookup, so a root of another type throws
    // ClassCastException before any missing-ID check. The cast in the return repeats it on the
    // same object.
    int id;
    missingId: {
      // The root layout itself serves as the card view
      LinearLayout card = (LinearLayout) rootView;

      // For example, if move_list is absent, the first five lookups succeed and id then holds
      // R.id.move_list. The break skips the remaining six lookups, and the message ends with
      // move_list's resource name.
      id = R.id.chkSelected;
      CheckBox chkSelected = rootView.findViewById(id);
      if (chkSelected == null) {
        break missingId;
      }

      id = R.id.curPrice;
      EnterpriseTextView curPrice = rootView.findViewById(id);
      if (curPrice == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = rootView.findViewById(id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = rootView.findViewById(id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.list_item_view;
      // list_item_view is found inside the tree and is a separate view from card unless the root
      // itself carries that ID, since findViewById also matches the view it is called on.
      LinearLayout listItemView = rootView.findViewById(id);
      if (listItemView == null) {
        break missingId;
      }

      id = R.id.move_list;
      EnterpriseTextView moveList = rootView.findViewById(id);
      if (moveList == null) {
        break missingId;
      }

      id = R.id.placeholder_lists;
      ImageView placeholderLists = rootView.findViewById(id);
      if (placeholderLists == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.regularPrice;
      TextViewSansBold regularPrice = rootView.findViewById(id);
      if (regularPrice == null) {
        break missingId;
      }

      id = R.id.tv_not_available_for_layaway;
      // The found view must be an EnterpriseTextView. A view with this ID of another class throws
      // ClassCastException here instead of the missing-view error.
      EnterpriseTextView tvNotAvailableForLayaway = rootView.findViewById(id);
      if (tvNotAvailableForLayaway == null) {
        break missingId;
      }

      id = R.id.tv_remove_item;
      EnterpriseTextView tvRemoveItem = rootView.findViewById(id);
      if (tvRemoveItem == null) {
        break missingId;
      }

      id = R.id.variantDetails;
      TextView variantDetails = rootView.findViewById(id);
      if (variantDetails == null) {
        break missingId;
      }

      // The root and card are passed as the same object, filling two separate fields.
      return new ListDetailsItemLayoutBinding((LinearLayout) rootView, card, chkSelected, curPrice,
          horizontalDivider, imageThumbnail, listItemView, moveList, placeholderLists, productName,
          regularPrice, tvNotAvailableForLayaway, tvRemoveItem, variantDetails);
    }
    // Reached only through a break. getResourceName turns the failing ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
