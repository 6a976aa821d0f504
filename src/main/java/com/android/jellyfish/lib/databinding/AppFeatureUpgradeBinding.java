/*
 * Wraps the web view and two buttons of the feature-upgrade layout in typed fields, from a fresh
 * inflation or an existing root. The inflate overloads hand their root to bind. bind looks up the
 * three children in order and throws, naming the first absent id, so no binding is created with a
 * null field.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansNormal;

/**
 * View binding for the app_feature_upgrade layout.
 */
public final class AppFeatureUpgradeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind reaches it through an unchecked cast, so a root that is not a
   * RelativeLayout fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView appUpgradeWebview;

  @NonNull
  public final ButtonSansNormal noThanksBtn;

  @NonNull
  public final ButtonSansNormal updateNowBtn;

  private AppFeatureUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView appUpgradeWebview, @NonNull ButtonSansNormal noThanksBtn,
      @NonNull ButtonSansNormal updateNowBtn) {
    this.rootView = rootView;
    this.appUpgradeWebview = appUpgradeWebview;
    this.noThanksBtn = noThanksBtn;
    this.updateNowBtn = updateNowBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFeatureUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no container to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFeatureUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build fitting layout parameters while leaving the root
    // detached. The addView below attaches it and needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.app_feature_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFeatureUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      id = R.id.app_upgrade_webview;
      WebView appUpgradeWebview = rootView.findViewById(id);
      if (appUpgradeWebview == null) {
        break missingId;
      }

      id = R.id.no_thanks_btn;
      ButtonSansNormal noThanksBtn = rootView.findViewById(id);
      if (noThanksBtn == null) {
        break missingId;
      }

      id = R.id.update_now_btn;
      ButtonSansNormal updateNowBtn = rootView.findViewById(id);
      if (updateNowBtn == null) {
        break missingId;
      }

      return new AppFeatureUpgradeBinding((RelativeLayout) rootView, appUpgradeWebview,
          noThanksBtn, updateNowBtn);
    }
    // Reached only by a break. With app_upgrade_webview found but no_thanks_btn absent, id is
    // R.id.no_thanks_btn, so the message names that entry, and update_now_btn is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
