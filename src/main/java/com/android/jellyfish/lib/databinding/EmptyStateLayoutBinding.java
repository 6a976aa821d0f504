/*
 * Binds the empty-state layout, whose RelativeLayout root holds a try-again button. The inflate
 * overloads build the tree and pass it to bind. bind performs one lookup for the button. It
 * returns the root itself as both the private root and the viewEmptyState field.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class EmptyStateLayoutBinding implements ViewBinding {
  /**
   * Same object as viewEmptyState; kept private behind getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final RelativeLayout viewEmptyState;

  private EmptyStateLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTryAgain,
      @NonNull RelativeLayout viewEmptyState) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.viewEmptyState = viewEmptyState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent and no attaching.
   */
  @NonNull
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, so attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only btn_try_again is looked up, so it is the only id the exception can ever name.
   */
  @NonNull
  public static EmptyStateLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_try_again;
      Button btnTryAgain = rootView.findViewById(id);
      if (btnTryAgain == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so viewEmptyState and getRoot return the same
      // view.
      RelativeLayout viewEmptyState = (RelativeLayout) rootView;

      return new EmptyStateLayoutBinding((RelativeLayout) rootView, btnTryAgain, viewEmptyState);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
