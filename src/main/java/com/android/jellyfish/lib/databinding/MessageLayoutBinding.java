/*
 * Wraps message_layout, whose whole tree is a single TextViewSans, so the binding holds only that
 * root and bind does no child lookups. inflate creates the view and passes it straight to bind.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class MessageLayoutBinding implements ViewBinding {
  @NonNull
  private final TextViewSans rootView;

  private MessageLayoutBinding(@NonNull TextViewSans rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextViewSans getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by addView rather than by the inflater, so the returned binding's
    // root is always the inflated TextViewSans and never the parent.
    View root = inflater.inflate(R.layout.message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutBinding bind(@NonNull View rootView) {
    // No findViewById call comes before the cast here, so this explicit check is what turns a null
    // argument into a NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a TextViewSans fails this cast with ClassCastException.
    TextViewSans view = (TextViewSans) rootView;
    return new MessageLayoutBinding(view);
  }
}
