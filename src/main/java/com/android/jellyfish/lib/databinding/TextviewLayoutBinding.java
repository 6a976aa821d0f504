/*
 * Binds a layout that consists of a single TextView. That view serves both as the root and as the
 * one exposed field, so bind needs no child lookups.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class TextviewLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  /**
   * rootView and text1 receive the same object from bind, so changes made through either reference
   * affect one view.
   */
  private TextviewLayoutBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewLayoutBinding bind(@NonNull View rootView) {
    // This explicit check replaces the ID lookups other bindings use, giving a null argument a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed: the layout's root is itself the text view, so the root is cast to
    // TextView, and a root of another class throws ClassCastException.
    TextView text1 = (TextView) rootView;

    return new TextviewLayoutBinding((TextView) rootView, text1);
  }
}
