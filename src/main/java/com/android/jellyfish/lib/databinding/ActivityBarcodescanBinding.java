/*
 * Binds the activity_barcodescan layout, whose root is a RelativeLayout, to a SurfaceView for the
 * camera image, a TextView for code details, and the root layout itself. inflate creates the
 * layout detached, optionally adds it to a parent, and calls bind. bind looks up the two children,
 * throwing at the first absent one, and takes scanLayout from the root rather than by lookup.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class ActivityBarcodescanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final TextView codeInfo;

  /**
   * Always the same object as rootView, since bind assigns it from the root instead of searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout scanLayout;

  private ActivityBarcodescanBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView cameraView, @NonNull TextView codeInfo,
      @NonNull RelativeLayout scanLayout) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.codeInfo = codeInfo;
    this.scanLayout = scanLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodescanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodescanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_barcodescan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodescanBinding bind(@NonNull View rootView) {
    int id;
    // Only camera_view and code_info can cause a break; the scan layout has no lookup step and so
    // can never be named as missing.
    missingId: {
      id = R.id.camera_view;
      SurfaceView cameraView = rootView.findViewById(R.id.camera_view);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.code_info;
      TextView codeInfo = rootView.findViewById(R.id.code_info);
      if (codeInfo == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the root is not a RelativeLayout, before the
      // binding is built.
      RelativeLayout scanLayout = (RelativeLayout) rootView;

      return new ActivityBarcodescanBinding((RelativeLayout) rootView, cameraView, codeInfo,
          scanLayout);
    }
    // id is either R.id.camera_view or R.id.code_info at this point, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
