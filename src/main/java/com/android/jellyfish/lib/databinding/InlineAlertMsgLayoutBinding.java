/*
 * Binds the inline_alert_msg_layout tree, a LinearLayout root holding a NewTextViewSemiBold and a
 * MenuIconTextView, to final public fields. Either inflate overload ends in bind, which finds both
 * children by ID and either returns the binding or throws naming the first absent ID.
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
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;

public final class InlineAlertMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewTextViewSemiBold tvAlertMsg;

  @NonNull
  public final MenuIconTextView tvClose;

  private InlineAlertMsgLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NewTextViewSemiBold tvAlertMsg, @NonNull MenuIconTextView tvClose) {
    this.rootView = rootView;
    this.tvAlertMsg = tvAlertMsg;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineAlertMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineAlertMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_alert_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineAlertMsgLayoutBinding bind(@NonNull View rootView) {
    int id;
    // tv_alert_msg is checked before tv_close, so when both are absent the exception names
    // tv_alert_msg.
    missingId: {
      id = R.id.tv_alert_msg;
      NewTextViewSemiBold tvAlertMsg = (NewTextViewSemiBold) rootView.findViewById(id);
      if (tvAlertMsg == null) {
        break missingId;
      }

      id = R.id.tv_close;
      MenuIconTextView tvClose = (MenuIconTextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new InlineAlertMsgLayoutBinding((LinearLayout) rootView, tvAlertMsg, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
