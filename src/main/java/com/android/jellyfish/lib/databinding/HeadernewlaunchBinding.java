/*
 * Binds the headernewlaunch layout: a LinearLayout root with an image under the ImageHeader id and
 * a text view under header_button. inflate builds the tree and passes it to bind, which finds both
 * ids, casts the root and builds the holder. If either id is missing, it throws an exception
 * naming the first one not found.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class HeadernewlaunchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the capitalized name of the ImageHeader id it is bound to.
   */
  @NonNull
  public final ImageView ImageHeader;

  @NonNull
  public final TextViewSans headerButton;

  private HeadernewlaunchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImageHeader,
      @NonNull TextViewSans headerButton) {
    this.rootView = rootView;
    this.ImageHeader = ImageHeader;
    this.headerButton = headerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadernewlaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadernewlaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens in the next step, when asked.
    View root = inflater.inflate(R.layout.headernewlaunch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadernewlaunchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ImageHeader;
      ImageView ImageHeader = rootView.findViewById(id);
      if (ImageHeader == null) {
        break missingId;
      }

      id = R.id.header_button;
      TextViewSans headerButton = rootView.findViewById(id);
      if (headerButton == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once both views are found.
      return new HeadernewlaunchBinding((LinearLayout) rootView, ImageHeader, headerButton);
    }
    // Example: if ImageHeader is missing, id still holds R.id.ImageHeader, header_button is never
    // searched, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
