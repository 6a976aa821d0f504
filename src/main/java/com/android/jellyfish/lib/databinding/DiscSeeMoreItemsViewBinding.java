/*
 * Binds the disc_see_more_items_view layout to typed fields. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up the thumbnail image, the text and the divider by
 * id and stores them, with the root, in final fields. The root must be a CardView, and it fills
 * both rootView and seeMoreCardView, so those two fields hold the same object. bind can also be
 * called on its own with a tree that was inflated elsewhere.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class DiscSeeMoreItemsViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView placeholderImageThumbnail;

  /**
   * Taken from the root itself in bind rather than found by id, so this is the same CardView that
   * getRoot returns.
   */
  @NonNull
  public final CardView seeMoreCardView;

  @NonNull
  public final TextViewOpenSansRegular seeMoretext;

  @NonNull
  public final View verticalDivider;

  private DiscSeeMoreItemsViewBinding(@NonNull CardView rootView,
      @NonNull ImageView placeholderImageThumbnail, @NonNull CardView seeMoreCardView,
      @NonNull TextViewOpenSansRegular seeMoretext, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.placeholderImageThumbnail = placeholderImageThumbnail;
    this.seeMoreCardView = seeMoreCardView;
    this.seeMoretext = seeMoretext;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscSeeMoreItemsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that inflate returns the layout's own root, which bind
   * needs, while a non-null parent still supplies the layout params. The root is then added by
   * hand, so passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static DiscSeeMoreItemsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disc_see_more_items_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming only the first missing id. For example, if the thumbnail is
   * found but the text is not, the message carries the seeMoretext resource name. A root that is
   * not a CardView fails at the cast with ClassCastException.
   */
  @NonNull
  public static DiscSeeMoreItemsViewBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.placeholder_image_thumbnail;
      ImageView placeholderImageThumbnail = rootView.findViewById(id);
      if (placeholderImageThumbnail == null) {
        break missingId;
      }

      CardView seeMoreCardView = (CardView) rootView;

      id = R.id.seeMoretext;
      TextViewOpenSansRegular seeMoretext = rootView.findViewById(id);
      if (seeMoretext == null) {
        break missingId;
      }

      id = R.id.vertical_Divider;
      View verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new DiscSeeMoreItemsViewBinding((CardView) rootView, placeholderImageThumbnail,
          seeMoreCardView, seeMoretext, verticalDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
