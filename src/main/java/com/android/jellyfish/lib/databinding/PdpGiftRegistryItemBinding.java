/*
 * Inflates or wraps the pdp_gift_registry_item view tree and keeps typed references to a
 * RelativeLayout root, an ImageView, a plain View and five text views of two custom types. The
 * inflate overloads produce the root view and pass it to bind, which resolves the seven children
 * in a fixed order and either builds the binding or throws naming the first id it could not find.
 * A holder that keeps the returned object can reuse the public fields for every later update
 * without searching the tree again.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpGiftRegistryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Declared as plain View, so whatever widget type carries the line id in the layout is accepted
   * without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextViewOpenSansRegular tvDate;

  @NonNull
  public final TextViewSansBold tvDateLbl;

  @NonNull
  public final TextViewOpenSansRegular tvEvent;

  @NonNull
  public final TextViewSansBold tvEventLbl;

  @NonNull
  public final TextViewSansBold tvName;

  private PdpGiftRegistryItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull View line, @NonNull TextViewOpenSansRegular tvDate,
      @NonNull TextViewSansBold tvDateLbl, @NonNull TextViewOpenSansRegular tvEvent,
      @NonNull TextViewSansBold tvEventLbl, @NonNull TextViewSansBold tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.line = line;
    this.tvDate = tvDate;
    this.tvDateLbl = tvDateLbl;
    this.tvEvent = tvEvent;
    this.tvEventLbl = tvEventLbl;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpGiftRegistryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpGiftRegistryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root itself; the parent still
    // supplies layout params, which matters for rows placed into a list container.
    View root = inflater.inflate(R.layout.pdp_gift_registry_item, parent, false);
    // Only the caller's flag decides attachment, and a true flag needs a non-null parent because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpGiftRegistryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order of the seven lookups fixes which id is reported: with both tv_date and tv_name
    // absent, the block leaves at tv_date, since it is searched earlier, and tv_name is never
    // checked.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // Stored as a plain View, so this lookup succeeds for any view type bearing the line id;
      // only a null result counts as missing.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextViewOpenSansRegular tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_lbl;
      TextViewSansBold tvDateLbl = rootView.findViewById(id);
      if (tvDateLbl == null) {
        break missingId;
      }

      id = R.id.tv_event;
      TextViewOpenSansRegular tvEvent = rootView.findViewById(id);
      if (tvEvent == null) {
        break missingId;
      }

      id = R.id.tv_event_lbl;
      TextViewSansBold tvEventLbl = rootView.findViewById(id);
      if (tvEventLbl == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextViewSansBold tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All seven children are non-null at this point; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new PdpGiftRegistryItemBinding((RelativeLayout) rootView, ivImage, line, tvDate,
          tvDateLbl, tvEvent, tvEventLbl, tvName);
    }
    // The numeric id is converted to its resource name so the NullPointerException message names
    // the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
