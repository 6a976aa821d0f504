/*
 * Gives typed access to the title text of the custom_titled_horizontal_scroll layout, whose root
 * is a LinearLayout. inflate builds the layout, adds it to a parent only when asked, and passes it
 * to bind. bind finds the single title view by id or throws with its resource name.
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
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class CustomTitledHorizontalScrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold horizontalScrollTitle;

  private CustomTitledHorizontalScrollBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold horizontalScrollTitle) {
    this.rootView = rootView;
    this.horizontalScrollTitle = horizontalScrollTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTitledHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTitledHorizontalScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // The explicit addView below does the attaching only when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_titled_horizontal_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTitledHorizontalScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextViewSansBold horizontalScrollTitle = rootView.findViewById(R.id.horizontal_scroll_title);
      if (horizontalScrollTitle == null) {
        id = R.id.horizontal_scroll_title;
        break missingId;
      }

      // The root must be a LinearLayout; any other view type makes this cast throw even though the
      // title was found.
      return new CustomTitledHorizontalScrollBinding((LinearLayout) rootView,
          horizontalScrollTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
