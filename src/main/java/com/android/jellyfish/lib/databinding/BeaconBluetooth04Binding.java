/*
 * Gives typed access to the beacon_bluetooth04 layout: its root LinearLayout and five child views.
 * Both inflate overloads end in bind, which looks each child up by ID under the root and hands
 * them all to the private constructor. An instance only exists once every field has been found.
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

public final class BeaconBluetooth04Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearTextTemplate;

  @NonNull
  public final TextViewSans headerCrossButton;

  @NonNull
  public final TextViewSans headerStoreTitleText;

  @NonNull
  public final TextViewSans setMessageText;

  @NonNull
  public final TextViewSans storeHoursText;

  private BeaconBluetooth04Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearTextTemplate, @NonNull TextViewSans headerCrossButton,
      @NonNull TextViewSans headerStoreTitleText, @NonNull TextViewSans setMessageText,
      @NonNull TextViewSans storeHoursText) {
    this.rootView = rootView;
    this.LinearTextTemplate = LinearTextTemplate;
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
  public static BeaconBluetooth04Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree stays detached and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeaconBluetooth04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent only supplies
    // layout parameters and the addView below does the attaching; attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.beacon_bluetooth04, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeaconBluetooth04Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out with id still set to the ID just searched. For example, if only
    // store_hours_text is absent, id is R.id.store_hours_text when the block exits, and that name
    // appears in the message.
    missingId: {
      id = R.id.Linear_text_template;
      LinearLayout LinearTextTemplate = rootView.findViewById(id);
      if (LinearTextTemplate == null) {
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

      // The root must itself be a LinearLayout; any other view type fails this cast with
      // ClassCastException.
      return new BeaconBluetooth04Binding((LinearLayout) rootView, LinearTextTemplate,
          headerCrossButton, headerStoreTitleText, setMessageText, storeHoursText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
