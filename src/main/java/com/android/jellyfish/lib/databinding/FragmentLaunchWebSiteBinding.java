/*
 * Gives typed access to the fragment_launch_web_site layout, a ConstraintLayout root with one
 * WebView child. bind finds that WebView by id and fails with the resource name if it is absent.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class FragmentLaunchWebSiteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  private FragmentLaunchWebSiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLaunchWebSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLaunchWebSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the root's layout params; a true attachToParent needs a non-null parent
    // for the addView step.
    View root = inflater.inflate(R.layout.fragment_launch_web_site, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLaunchWebSiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentLaunchWebSiteBinding((ConstraintLayout) rootView, webView);
    }
    // Reached only when the WebView lookup returns null, so id still holds R.id.webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
