/*
 * Binds a ScrollView-rooted layout to a TextViewSansLight and an ImageView, both required. inflate
 * creates the tree, and bind looks up click_layaway then dialogClose, throwing for the first that
 * is not found.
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
import com.android.sears.corenative.customviews.TextViewSansLight;

public final class LayawayFaqsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextViewSansLight clickLayaway;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Private, so only bind, after both null checks, creates instances.
   */
  private LayawayFaqsBinding(@NonNull ScrollView rootView, @NonNull TextViewSansLight clickLayaway,
      @NonNull ImageView dialogClose) {
    this.rootView = rootView;
    this.clickLayaway = clickLayaway;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayawayFaqsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayawayFaqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and always false, so it returns the
    // ScrollView itself; a true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layaway_faqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayawayFaqsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.click_layaway;
      TextViewSansLight clickLayaway = rootView.findViewById(id);
      if (clickLayaway == null) {
        break missingId;
      }

      id = R.id.dialogClose;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      // The cast needs the root to be a ScrollView, else ClassCastException.
      return new LayawayFaqsBinding((ScrollView) rootView, clickLayaway, dialogClose);
    }
    // With both views present this line is never reached; it runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
