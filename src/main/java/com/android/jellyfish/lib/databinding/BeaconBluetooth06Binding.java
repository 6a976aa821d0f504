/*
 * Holds typed references to the beacon_bluetooth06 layout: a root LinearLayout, two Buttons and
 * five other children. The inflate overloads create the view tree and delegate to bind, which
 * checks seven IDs in order. bind either returns a fully populated instance or throws naming the
 * first missing one. Nothing is looked up again after construction, so callers reach the views
 * through the final fields.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class BeaconBluetooth06Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearTextTemplate;

  @NonNull
  public final Button btnNotToday;

  @NonNull
  public final Button btnSignin;

  @NonNull
  public final TextViewSans headerCrossButton;

  @NonNull
  public final TextViewSans headerStoreTitleText;

  @NonNull
  public final TextViewSans setMessageText;

  @NonNull
  public final TextViewSans storeHoursText;

  /**
   * Reached only from bind after all seven lookups succeed; the root is stored separately and
   * returned by getRoot.
   */
  private BeaconBluetooth06Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearTextTemplate, @NonNull Button btnNotToday,
      @NonNull Button btnSignin, @NonNull TextViewSans headerCrossButton,
      @NonNull TextViewSans headerStoreTitleText, @NonNull TextViewSans setMessageText,
      @NonNull TextViewSans storeHoursText) {
    this.rootView = rootView;
    this.LinearTextTemplate = LinearTextTemplate;
    this.btnNotToday = btnNotToday;
    this.btnSignin = btnSignin;
    this.headerCrossButton = headerCrossButton;
    this.headerStoreTitleText = headerStoreTitleText;
    this.setMessageText = setMessageText;
    this.storeHoursText = storeHoursText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeaconBluetooth06Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is returned detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeaconBluetooth06Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; attaching happens only through addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.beacon_bluetooth06, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeaconBluetooth06Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // If, say, btn_signin is absent but the first two views are found, id is R.id.btn_signin when
    // the block exits, and that name ends up in the exception.
    missingId: {
      id = R.id.Linear_text_template;
      LinearLayout LinearTextTemplate = rootView.findViewById(id);
      if (LinearTextTemplate == null) {
        break missingId;
      }

      id = R.id.btn_notToday;
      // The result of findViewById is cast to Button on assignment, so a view of another class
      // under this ID throws ClassCastException rather than breaking out.
      Button btnNotToday = rootView.findViewById(id);
      if (btnNotToday == null) {
        break missingId;
      }

      id = R.id.btn_signin;
      Button btnSignin = rootView.findViewById(id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.header_cross_button;
      TextViewSans headerCrossButton = rootView.findViewById(id);
      if (headerCrossButton == null) {
        break missingId;
      }

      id = R.id.header_store_title_text;
      TextViewSans headerStoreTitleText = rootView.findViewById(id);
      if (headerStoreTitleText == null) {
        break missingId;
      }

      id = R.id.set_message_text;
      TextViewSans setMessageText = rootView.findViewById(id);
      if (setMessageText == null) {
        break missingId;
      }

      id = R.id.store_hours_text;
      TextViewSans storeHoursText = rootView.findViewById(id);
      if (storeHoursText == null) {
        break missingId;
      }

      return new BeaconBluetooth06Binding((LinearLayout) rootView, LinearTextTemplate, btnNotToday,
          btnSignin, headerCrossButton, headerStoreTitleText, setMessageText, storeHoursText);
    }
    // Converts the ID left in id into its resource name for the message; the thrown exception is a
    // NullPointerException, not a custom type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
