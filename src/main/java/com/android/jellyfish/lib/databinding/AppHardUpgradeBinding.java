/*
 * Wraps the description text and two buttons of the hard-upgrade layout in typed fields, either
 * inflating the layout or binding an existing root. Every inflate path ends in bind. bind checks
 * the three children in order and throws with the resource name of the first absent one, so a
 * binding exists only when all of them are present.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansNormal;
import com.android.sears.corenative.customviews.TextViewSansBold;

/**
 * View binding for the app_hard_upgrade layout.
 */
public final class AppHardUpgradeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so another root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold appUpgradeDescription;

  @NonNull
  public final ButtonSansNormal noThanksBtn;

  @NonNull
  public final ButtonSansNormal updateNowBtn;

  private AppHardUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold appUpgradeDescription, @NonNull ButtonSansNormal noThanksBtn,
      @NonNull ButtonSansNormal updateNowBtn) {
    this.rootView = rootView;
    this.appUpgradeDescription = appUpgradeDescription;
    this.noThanksBtn = noThanksBtn;
    this.updateNowBtn = updateNowBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppHardUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a root that is unattached and has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppHardUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout parameters. Attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.app_hard_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppHardUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so that a break leaves id pointing at the view just
      // searched for and the message names the right resource.
      id = R.id.app_upgrade_description;
      TextViewSansBold appUpgradeDescription = rootView.findViewById(id);
      if (appUpgradeDescription == null) {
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

      return new AppHardUpgradeBinding((LinearLayout) rootView, appUpgradeDescription, noThanksBtn,
          updateNowBtn);
    }
    // For example, if app_upgrade_description is present but no_thanks_btn is not, the exception
    // names no_thanks_btn, and update_now_btn is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
