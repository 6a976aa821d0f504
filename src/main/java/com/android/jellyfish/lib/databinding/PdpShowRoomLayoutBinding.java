/*
 * Binds a layout whose only bound view is its own LinearLayout root, exposing it both through
 * getRoot and as the field cv. inflate loads the layout and bind wraps the root without any child
 * lookups.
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

public final class PdpShowRoomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout cv;

  private PdpShowRoomLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cv) {
    this.rootView = rootView;
    this.cv = cv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpShowRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpShowRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdp_show_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpShowRoomLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is what turns a null root into a
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout cv = (LinearLayout) rootView;
    return new PdpShowRoomLayoutBinding((LinearLayout) rootView, cv);
  }
}
