/*
 * Binds the beacon_bluetooth05 layout to typed fields for its root LinearLayout and five children,
 * including the deal message text. Callers either inflate, which creates the tree and passes it to
 * bind, or call bind directly on an existing tree. bind resolves every child before building the
 * object, so a returned instance never holds a missing view.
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
import com.android.sears.activity.TextViewSans;

public final class BeaconBluetooth05Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearTextTemplate;

  @NonNull
  public final TextViewSans dealMessageText;

  @NonNull
  public final TextViewSans headerCrossButton;

  @NonNull
  public final TextViewSans headerStoreTitleText;

  @NonNull
  public final TextViewSans storeHoursText;

  private BeaconBluetooth05Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearTextTemplate, @NonNull TextViewSans dealMessageText,
      @NonNull TextViewSans headerCrossButton, @NonNull TextViewSans headerStoreTitleText,
      @NonNull TextViewSans storeHoursText) {
    this.rootView = rootView;
    this.LinearTextTemplate = LinearTextTemplate;
    this.dealMessageText = dealMessageText;
    this.headerCrossButton = headerCrossButton;
    this.headerStoreTitleText = headerStoreTitleText;
    this.storeHoursText = storeHoursText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeaconBluetooth05Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false attach leave the new tree detached, with no parent layout parameters
    // applied to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeaconBluetooth05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the addView call does it, and
    // that call requires parent to be non-null.
    View root = inflater.inflate(R.layout.beacon_bluetooth05, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeaconBluetooth05Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order, so when several views are missing the first one checked is
    // reported. With both deal_message_text and store_hours_text absent, the block exits at
    // deal_message_text.
    missingId: {
      id = R.id.Linear_text_template;
      LinearLayout LinearTextTemplate = rootView.findViewById(id);
      if (LinearTextTemplate == null) {
        break missingId;
      }

      id = R.id.deal_message_text;
      TextViewSans dealMessageText = rootView.findViewById(id);
      if (dealMessageText == null) {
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

      id = R.id.store_hours_text;
      TextViewSans storeHoursText = rootView.findViewById(id);
      if (storeHoursText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the bound tree has a
      // different root type.
      return new BeaconBluetooth05Binding((LinearLayout) rootView, LinearTextTemplate,
          dealMessageText, headerCrossButton, headerStoreTitleText, storeHoursText);
    }
    // getResourceName gives the full package:type/entry name of the ID left in id, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
