/*
 * Holds typed references to the views of the offer_modal layout: a RelativeLayout root, a
 * background image, header and subheader text, a details text view, and positive and negative
 * buttons inside a buttons container, plus a plain view with id center. Callers either inflate the
 * layout through inflate, which then calls bind, or pass an existing view tree straight to bind.
 * bind looks up each required id and either builds an instance holding all of them or throws,
 * naming the first id it could not find. The fields are final and point at live views, so changes
 * made through them show in the tree.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class OfferModalBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot as the concrete RelativeLayout type rather than plain
   * View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDetails;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final RelativeLayout buttons;

  @NonNull
  public final View center;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtSubheader;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private OfferModalBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnDetails,
      @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull RelativeLayout buttons,
      @NonNull View center, @NonNull ImageView imgBackground, @NonNull TextView txtHeader,
      @NonNull TextView txtSubheader) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.buttons = buttons;
    this.center = center;
    this.imgBackground = imgBackground;
    this.txtHeader = txtHeader;
    this.txtSubheader = txtSubheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params come from its XML alone and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the
    // parent's type without adding the view; the add happens below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.offer_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferModalBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that failed; checks run in this order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.btn_details;
      TextView btnDetails = rootView.findViewById(id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      Button btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.buttons;
      RelativeLayout buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.center;
      View center = rootView.findViewById(id);
      if (center == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = rootView.findViewById(id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = rootView.findViewById(id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_subheader;
      TextView txtSubheader = rootView.findViewById(id);
      if (txtSubheader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // every child id was found.
      return new OfferModalBinding((RelativeLayout) rootView, btnDetails, btnNegative,
          btnPositive, buttons, center, imgBackground, txtHeader, txtSubheader);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
