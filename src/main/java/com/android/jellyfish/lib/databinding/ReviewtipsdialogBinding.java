/*
 * Holds typed references to the close icon and the text view of the reviewtipsdialog layout, so
 * callers do not need to look them up again. Both inflate overloads end in bind, which finds each
 * child by ID and builds the instance; the private constructor can only be reached through bind.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class ReviewtipsdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView reviewtipstext;

  private ReviewtipsdialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogClose,
      @NonNull TextView reviewtipstext) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.reviewtipstext = reviewtipstext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewtipsdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewtipsdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can take layout parameters from
    // it while still returning the layout's own root; attaching, if asked for, happens separately
    // below.
    View root = inflater.inflate(R.layout.reviewtipsdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewtipsdialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view for the message after the block.
    missingId: {
      id = R.id.dialogClose;
      ImageView dialogClose = (ImageView) rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.reviewtipstext;
      TextView reviewtipstext = (TextView) rootView.findViewById(id);
      if (reviewtipstext == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ReviewtipsdialogBinding((LinearLayout) rootView, dialogClose, reviewtipstext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
