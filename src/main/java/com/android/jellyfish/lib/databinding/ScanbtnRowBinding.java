/*
 * Binds the scanbtn_row layout, whose root is a RelativeLayout, and exposes its scan text and
 * scanImage icon. inflate builds the view tree and hands it to bind, which checks that both
 * children exist before it builds the binding.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class ScanbtnRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView scan;

  @NonNull
  public final ImageView scanImage;

  private ScanbtnRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView scan,
      @NonNull ImageView scanImage) {
    this.rootView = rootView;
    this.scan = scan;
    this.scanImage = scanImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanbtnRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters of the XML root are not resolved against any
    // container, and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanbtnRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanbtn_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanbtnRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scan;
      TextView scan = (TextView) rootView.findViewById(id);
      if (scan == null) {
        break missingId;
      }

      // Reached only after scan was found; if scanImage is missing, id now holds R.id.scanImage
      // and the exception names that resource instead.
      id = R.id.scanImage;
      ImageView scanImage = (ImageView) rootView.findViewById(id);
      if (scanImage == null) {
        break missingId;
      }

      return new ScanbtnRowBinding((RelativeLayout) rootView, scan, scanImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the resource name from
    // getResourceName, in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
