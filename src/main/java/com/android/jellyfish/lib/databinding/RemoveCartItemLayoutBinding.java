/*
 * Binds the remove_cart_item_layout resource, a LinearLayout root holding two ButtonSansBold views
 * with ids cancel_cart_item and delete_cart_item. inflate inflates the layout and calls bind. bind
 * throws a NullPointerException naming the first of those two ids it cannot find.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansBold;

public final class RemoveCartItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonSansBold cancelCartItem;

  @NonNull
  public final ButtonSansBold deleteCartItem;

  private RemoveCartItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonSansBold cancelCartItem, @NonNull ButtonSansBold deleteCartItem) {
    this.rootView = rootView;
    this.cancelCartItem = cancelCartItem;
    this.deleteCartItem = deleteCartItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveCartItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveCartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.remove_cart_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static RemoveCartItemLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the thrown exception.
    int id;
    missingId: {
      id = R.id.cancel_cart_item;
      ButtonSansBold cancelCartItem = rootView.findViewById(id);
      if (cancelCartItem == null) {
        break missingId;
      }

      // Looked up only after cancel_cart_item was found, so a layout lacking both reports
      // cancel_cart_item.
      id = R.id.delete_cart_item;
      ButtonSansBold deleteCartItem = rootView.findViewById(id);
      if (deleteCartItem == null) {
        break missingId;
      }

      return new RemoveCartItemLayoutBinding((LinearLayout) rootView, cancelCartItem,
          deleteCartItem);
    }
    // Turns the failing numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
