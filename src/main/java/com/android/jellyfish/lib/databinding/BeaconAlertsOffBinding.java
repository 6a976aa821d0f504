/*
 * Binds beacon_alerts_off, a LinearLayout root with two Buttons and a TextViewSans header, to
 * fields. inflate builds the tree and calls bind, which finds the three ids in turn. The binding
 * is constructed only once all three are present; otherwise bind throws NullPointerException with
 * the first missing id's resource name.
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

public final class BeaconAlertsOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeaveOn;

  @NonNull
  public final Button btnTurnOff;

  @NonNull
  public final TextViewSans headerStoreTitleText;

  private BeaconAlertsOffBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeaveOn,
      @NonNull Button btnTurnOff, @NonNull TextViewSans headerStoreTitleText) {
    this.rootView = rootView;
    this.btnLeaveOn = btnLeaveOn;
    this.btnTurnOff = btnTurnOff;
    this.headerStoreTitleText = headerStoreTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeaconAlertsOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeaconAlertsOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. Adding is done by addView when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.beacon_alerts_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeaconAlertsOffBinding bind(@NonNull View rootView) {
    // id records the lookup in progress. A missing btn_turnOff leaves it at R.id.btn_turnOff, and
    // header_store_title_text is never searched.
    int id;
    missingId: {
      id = R.id.btn_leaveOn;
      Button btnLeaveOn = rootView.findViewById(R.id.btn_leaveOn);
      if (btnLeaveOn == null) {
        break missingId;
      }

      id = R.id.btn_turnOff;
      Button btnTurnOff = rootView.findViewById(R.id.btn_turnOff);
      if (btnTurnOff == null) {
        break missingId;
      }

      id = R.id.header_store_title_text;
      // The view with this id must be a TextViewSans. Any other type throws ClassCastException on
      // assignment instead of reaching the missing-view path.
      TextViewSans headerStoreTitleText = rootView.findViewById(R.id.header_store_title_text);
      if (headerStoreTitleText == null) {
        break missingId;
      }

      return new BeaconAlertsOffBinding((LinearLayout) rootView, btnLeaveOn, btnTurnOff,
          headerStoreTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
