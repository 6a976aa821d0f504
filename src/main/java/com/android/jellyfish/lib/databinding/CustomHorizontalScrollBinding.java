/*
 * Wraps the custom_horizontal_scroll layout, whose root is itself the RecyclerView. bind therefore
 * needs no child lookups and has no missing-view message to report. Both fields hold that one root
 * view.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class CustomHorizontalScrollBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; exposed as a public field so callers can reach the list without
   * calling getRoot.
   */
  @NonNull
  public final RecyclerView rv;

  private CustomHorizontalScrollBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_horizontal_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHorizontalScrollBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this check is the only guard against a null root; without
    // it the casts below would pass null through, because casting null never throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a RecyclerView.
    RecyclerView rv = (RecyclerView) rootView;

    return new CustomHorizontalScrollBinding((RecyclerView) rootView, rv);
  }
}
