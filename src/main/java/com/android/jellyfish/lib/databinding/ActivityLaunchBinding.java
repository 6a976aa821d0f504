/*
 * Gives typed access to the launch layout's root and its splash logo image. inflate loads
 * R.layout.activity_launch and passes the root to bind. bind looks up the one child by id and
 * builds the binding, reusing the root itself as the fContainer field.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fContainer;

  @NonNull
  public final ImageView launchSplashLogoSecond;

  private ActivityLaunchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fContainer, @NonNull ImageView launchSplashLogoSecond) {
    this.rootView = rootView;
    this.fContainer = fContainer;
    this.launchSplashLogoSecond = launchSplashLogoSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root rather than the parent. Attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // fContainer is not looked up: it is the root itself, so fContainer and getRoot() are the
      // same object. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout fContainer = (RelativeLayout) rootView;

      id = R.id.launch_splash_logo_second;
      ImageView launchSplashLogoSecond = rootView.findViewById(id);
      if (launchSplashLogoSecond == null) {
        break missingId;
      }

      return new ActivityLaunchBinding((RelativeLayout) rootView, fContainer, launchSplashLogoSecond);
    }
    // The logo lookup is the only break in the block, so this message always names
    // launch_splash_logo_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
