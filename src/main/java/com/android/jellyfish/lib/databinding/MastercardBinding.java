/*
 * Binds a layout whose root is a ScrollView and which holds a card image and a see_details text
 * view. inflate builds the tree and calls bind, which finds both views below the root and then
 * creates the instance.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class MastercardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView cardImageView;

  @NonNull
  public final TextViewSans seeDetails;

  private MastercardBinding(@NonNull ScrollView rootView, @NonNull ImageView cardImageView,
      @NonNull TextViewSans seeDetails) {
    this.rootView = rootView;
    this.cardImageView = cardImageView;
    this.seeDetails = seeDetails;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MastercardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MastercardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.mastercard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MastercardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.cardImageView;
      // findViewById searches all descendants, so the image may sit anywhere below the
      // ScrollView's single child.
      ImageView cardImageView = rootView.findViewById(id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.see_details;
      TextViewSans seeDetails = rootView.findViewById(id);
      if (seeDetails == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the root is a ScrollView.
      return new MastercardBinding((ScrollView) rootView, cardImageView, seeDetails);
    }
    // id is R.id.cardImageView or R.id.see_details, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
