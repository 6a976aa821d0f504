/*
 * Binds beacon_bluetooth02, a LinearLayout root containing an inner LinearLayout and four
 * TextViewSans views, to typed public fields. Either inflate overload builds the tree and hands
 * the root to bind. bind resolves five ids in a fixed order, stopping at the first that is absent
 * and throwing a NullPointerException that names it, so any returned binding has every field set.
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

public final class BeaconBluetooth02Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearTextTemplate;

  @NonNull
  public final TextViewSans headerCrossButton;

  @NonNull
  public final TextViewSans headerStoreTitleText;

  @NonNull
  public final TextViewSans messageText;

  @NonNull
  public final TextViewSans storeHoursText;

  private BeaconBluetooth02Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearTextTemplate, @NonNull TextViewSans headerCrossButton,
      @NonNull TextViewSans headerStoreTitleText, @NonNull TextViewSans messageText,
      @NonNull TextViewSans storeHoursText) {
    this.rootView = rootView;
    this.LinearTextTemplate = LinearTextTemplate;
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
  public static BeaconBluetooth02Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeaconBluetooth02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because adding is done by parent.addView after
    // inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.beacon_bluetooth02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeaconBluetooth02Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the ids are listed. With both message_text and store_hours_text
    // missing, id ends as R.id.message_text, so only that first gap is reported.
    missingId: {
      id = R.id.Linear_text_template;
      LinearLayout LinearTextTemplate = rootView.findViewById(R.id.Linear_text_template);
      if (LinearTextTemplate == null) {
        break missingId;
      }

      id = R.id.header_cross_button;
      // This lookup and the next three are typed TextViewSans, so a view of another type at these
      // ids throws ClassCastException on assignment.
      TextViewSans headerCrossButton = rootView.findViewById(R.id.header_cross_button);
      if (headerCrossButton == null) {
        break missingId;
      }

      id = R.id.header_store_title_text;
      TextViewSans headerStoreTitleText = rootView.findViewById(R.id.header_store_title_text);
      if (headerStoreTitleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextViewSans messageText = rootView.findViewById(R.id.message_text);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.store_hours_text;
      TextViewSans storeHoursText = rootView.findViewById(R.id.store_hours_text);
      if (storeHoursText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BeaconBluetooth02Binding((LinearLayout) rootView, LinearTextTemplate,
          headerCrossButton, headerStoreTitleText, messageText, storeHoursText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
