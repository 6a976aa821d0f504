/*
 * Binds the custom_image_text_card layout. inflate inflates it and passes the root to bind. bind
 * treats the root LinearLayout as cardLayout, finds seven children by id and then calls the
 * private constructor. A failed lookup ends bind with an exception naming the missing id, checked
 * from img_item first to txt_tetiary last.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class CustomImageTextCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, since bind assigns the root here instead of finding a child by id.
   */
  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final CardView productcard;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final EnterpriseTextView reviewCount;

  @NonNull
  public final EnterpriseTextView txtPrimary;

  @NonNull
  public final EnterpriseTextView txtSecondary;

  /**
   * The field and the id are spelled txt_tetiary exactly as in the layout; renaming one without
   * the other makes the lookup in bind fail.
   */
  @NonNull
  public final EnterpriseTextView txtTetiary;

  private CustomImageTextCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardLayout, @NonNull ImageView imgItem, @NonNull CardView productcard,
      @NonNull RatingBar ratingBar, @NonNull EnterpriseTextView reviewCount,
      @NonNull EnterpriseTextView txtPrimary, @NonNull EnterpriseTextView txtSecondary,
      @NonNull EnterpriseTextView txtTetiary) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.imgItem = imgItem;
    this.productcard = productcard;
    this.ratingBar = ratingBar;
    this.reviewCount = reviewCount;
    this.txtPrimary = txtPrimary;
    this.txtSecondary = txtSecondary;
    this.txtTetiary = txtTetiary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomImageTextCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so bind gets the card's own root rather than the parent; a
   * non-null parent is required when attachToParent is true.
   */
  @NonNull
  public static CustomImageTextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_image_text_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomImageTextCardBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException, not the missing-view message.
      LinearLayout cardLayout = (LinearLayout) rootView;

      id = R.id.img_item;
      ImageView imgItem = rootView.findViewById(id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.productcard;
      CardView productcard = rootView.findViewById(id);
      if (productcard == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.review_count;
      EnterpriseTextView reviewCount = rootView.findViewById(id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.txt_primary;
      EnterpriseTextView txtPrimary = rootView.findViewById(id);
      if (txtPrimary == null) {
        break missingId;
      }

      id = R.id.txt_secondary;
      EnterpriseTextView txtSecondary = rootView.findViewById(id);
      if (txtSecondary == null) {
        break missingId;
      }

      id = R.id.txt_tetiary;
      EnterpriseTextView txtTetiary = rootView.findViewById(id);
      if (txtTetiary == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; rootView and cardLayout are passed
      // as the same object.
      return new CustomImageTextCardBinding((LinearLayout) rootView, cardLayout, imgItem, productcard, ratingBar, reviewCount, txtPrimary, txtSecondary, txtTetiary);
    }
    // Only reached through a break, with id still holding the lookup that failed; getResourceName
    // turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
