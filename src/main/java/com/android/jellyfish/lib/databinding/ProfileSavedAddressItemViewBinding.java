/*
 * Holds typed references into the profile_saved_address_item_view layout: a LinearLayout root with
 * six text views, five plain TextView and one NewTextViewSemiBold. The inflate overloads create
 * the tree and pass it to bind. bind finds each child by ID in a fixed order and builds the
 * binding only if all six exist; otherwise it throws with the first missing ID. The instance keeps
 * nothing beyond these final references.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;

public final class ProfileSavedAddressItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Because findViewById returns a generic type, a view of an unrelated class under one of these
   * IDs fails with ClassCastException at assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final TextView tvCardHolderName;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final NewTextViewSemiBold tvCardType;

  @NonNull
  public final TextView tvDefaultText;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvExpiry;

  private ProfileSavedAddressItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCardHolderName, @NonNull TextView tvCardNumber,
      @NonNull NewTextViewSemiBold tvCardType, @NonNull TextView tvDefaultText,
      @NonNull TextView tvEdit, @NonNull TextView tvExpiry) {
    this.rootView = rootView;
    this.tvCardHolderName = tvCardHolderName;
    this.tvCardNumber = tvCardNumber;
    this.tvCardType = tvCardType;
    this.tvDefaultText = tvDefaultText;
    this.tvEdit = tvEdit;
    this.tvExpiry = tvExpiry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSavedAddressItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to anything; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSavedAddressItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so addView below is the only place the root joins
    // parent, and only when asked.
    View root = inflater.inflate(R.layout.profile_saved_address_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSavedAddressItemViewBinding bind(@NonNull View rootView) {
    // For example, with tvCardHolderName and tvCardNumber present and tvCardType absent, id ends
    // at R.id.tvCardType and the exception names that entry.
    int id;
    missingId: {
      id = R.id.tvCardHolderName;
      TextView tvCardHolderName = rootView.findViewById(id);
      if (tvCardHolderName == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = rootView.findViewById(id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      NewTextViewSemiBold tvCardType = rootView.findViewById(id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tvDefaultText;
      TextView tvDefaultText = rootView.findViewById(id);
      if (tvDefaultText == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = rootView.findViewById(id);
      if (tvExpiry == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which keeps the @NonNull promise on
      // every field.
      return new ProfileSavedAddressItemViewBinding((LinearLayout) rootView, tvCardHolderName,
          tvCardNumber, tvCardType, tvDefaultText, tvEdit, tvExpiry);
    }
    // The numeric ID is turned into its resource name so the message shows which view is missing
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
