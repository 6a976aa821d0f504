/*
 * Wraps a layout whose root is itself a web view. The one public field and the root are the same
 * object, so no child lookups are needed. The inflate overloads inflate the layout and then call
 * bind. bind only checks for a null argument and casts.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

/**
 * View binding for the asap layout.
 */
public final class AsapBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView asapWebView;

  private AsapBinding(@NonNull WebView rootView, @NonNull WebView asapWebView) {
    this.rootView = rootView;
    this.asapWebView = asapWebView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static AsapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters. Attachment is left to addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.asap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsapBinding bind(@NonNull View rootView) {
    // There are no children to find, so the only check is that the view itself is present. The
    // message names the argument rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // asapWebView and rootView refer to the same view. A root that is not a WebView fails with a
    // ClassCastException at this cast.
    WebView asapWebView = (WebView) rootView;

    return new AsapBinding((WebView) rootView, asapWebView);
  }
}
