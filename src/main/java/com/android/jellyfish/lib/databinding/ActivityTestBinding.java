/*
 * Wraps the views of R.layout.activity_test: a button, a message text and the root FrameLayout.
 * The root is exposed twice, through getRoot and through the fragment field. inflate loads the
 * layout and passes its root to bind, which finds the two children by id in order and throws on
 * the first one missing.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button continueShoppingBtn;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final TextView msg;

  private ActivityTestBinding(@NonNull FrameLayout rootView, @NonNull Button continueShoppingBtn,
      @NonNull FrameLayout fragment, @NonNull TextView msg) {
    this.rootView = rootView;
    this.continueShoppingBtn = continueShoppingBtn;
    this.fragment = fragment;
    this.msg = msg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout's own root, not the
    // parent. Attaching, if asked for, happens next through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button is searched first, so a layout missing both children reports
      // continue_shopping_btn.
      id = R.id.continue_shopping_btn;
      Button continueShoppingBtn = rootView.findViewById(id);
      if (continueShoppingBtn == null) {
        break missingId;
      }

      // fragment is the root cast rather than a child lookup, so it needs no null check. The cast
      // runs only after the button was found and throws ClassCastException for a root that is not
      // a FrameLayout.
      FrameLayout fragment = (FrameLayout) rootView;

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      return new ActivityTestBinding((FrameLayout) rootView, continueShoppingBtn, fragment, msg);
    }
    // Only reached through a break, and id then holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
