/*
 * Binds automotive_row, a RelativeLayout root holding a single TextView, so a caller gets that
 * text view and its root from one bind call. inflate builds the row and passes it to bind, which
 * throws if the automotiveText id is absent.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class AutomotiveRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView automotiveText;

  private AutomotiveRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView automotiveText) {
    this.rootView = rootView;
    this.automotiveText = automotiveText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutomotiveRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutomotiveRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Adding happens below when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.automotive_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutomotiveRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.automotiveText;
      TextView automotiveText = rootView.findViewById(R.id.automotiveText);
      if (automotiveText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new AutomotiveRowBinding((RelativeLayout) rootView, automotiveText);
    }
    // Only reached when automotiveText was not found, since that is the sole id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
