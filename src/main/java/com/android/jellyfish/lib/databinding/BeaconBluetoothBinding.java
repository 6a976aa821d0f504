/*
 * Exposes the beacon_bluetooth layout as typed fields: a root LinearLayout, continue and not-today
 * Buttons, and five other children including the message text. inflate creates the tree and
 * optionally adds it to a parent; bind then resolves each child by ID and constructs the object.
 * bind can also be called alone on a tree inflated elsewhere, as long as its root is a
 * LinearLayout.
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

public final class BeaconBluetoothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearTextTemplate;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnNotToday;

  @NonNull
  public final TextViewSans headerCrossButton;

  @NonNull
  public final TextViewSans headerStoreTitleText;

  @NonNull
  public final TextViewSans messageText;

  @NonNull
  public final TextViewSans storeHoursText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private BeaconBluetoothBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearTextTemplate, @NonNull Button btnContinue,
      @NonNull Button btnNotToday, @NonNull TextViewSans headerCrossButton,
      @NonNull TextViewSans headerStoreTitleText, @NonNull TextViewSans messageText,
      @NonNull TextViewSans storeHoursText) {
    this.rootView = rootView;
    this.LinearTextTemplate = LinearTextTemplate;
    this.btnContinue = btnContinue;
    this.btnNotToday = btnNotToday;
    this.headerCrossButton = headerCrossButton;
    this.headerStoreTitleText = headerStoreTitleText;
    this.messageText = messageText;
    this.storeHoursText = storeHoursText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeaconBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller is responsible for placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeaconBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attachToParent true with a null parent
    // fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.beacon_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeaconBluetoothBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The seven lookups run in a fixed order. For example, if message_text and store_hours_text
    // are both missing, the block exits after message_text and only that name is reported.
    missingId: {
      id = R.id.Linear_text_template;
      LinearLayout LinearTextTemplate = rootView.findViewById(id);
      if (LinearTextTemplate == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      // Assigning to a Button variable casts the found view, so an ID that resolves to a
      // non-Button view throws ClassCastException here.
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_notToday;
      Button btnNotToday = rootView.findViewById(id);
      if (btnNotToday == null) {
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

      id = R.id.message_text;
      TextViewSans messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.store_hours_text;
      TextViewSans storeHoursText = rootView.findViewById(id);
      if (storeHoursText == null) {
        break missingId;
      }

      return new BeaconBluetoothBinding((LinearLayout) rootView, LinearTextTemplate, btnContinue,
          btnNotToday, headerCrossButton, headerStoreTitleText, messageText, storeHoursText);
    }
    // The resource name comes from the ID of the lookup that failed, since id is reassigned before
    // every check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
