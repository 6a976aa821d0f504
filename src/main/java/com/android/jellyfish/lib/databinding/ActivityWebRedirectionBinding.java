/*
 * Holds the web redirection layout's button, message text and ConstraintLayout root. inflate loads
 * R.layout.activity_web_redirection and passes its root to bind. bind looks both children up by id
 * and either returns a complete, unchanging binding or throws naming the first id it could not
 * find.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class ActivityWebRedirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueShoppingBtn;

  @NonNull
  public final TextView msg;

  private ActivityWebRedirectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueShoppingBtn, @NonNull TextView msg) {
    this.rootView = rootView;
    this.continueShoppingBtn = continueShoppingBtn;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebRedirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebRedirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root; with true the inflater would return the
    // parent and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_web_redirection, parent, false);
    // A true attachToParent with a null parent fails here, because addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebRedirectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run button first, then message, so if both are missing the error names
    // continue_shopping_btn.
    missingId: {
      id = R.id.continue_shopping_btn;
      Button continueShoppingBtn = rootView.findViewById(id);
      if (continueShoppingBtn == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout, so bind must be
      // given this layout's root.
      return new ActivityWebRedirectionBinding((ConstraintLayout) rootView, continueShoppingBtn,
          msg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
