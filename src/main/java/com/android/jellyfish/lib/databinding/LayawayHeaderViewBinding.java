/*
 * Gives typed access to the child views of R.layout.layaway_header_view. Both inflate overloads
 * inflate that layout and pass the new root to bind. bind looks up six child views by ID in a
 * fixed order, then either builds the binding or throws for the first ID not found. Every field is
 * set once, in the private constructor, which only bind calls, so any instance holds all six
 * views.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class LayawayHeaderViewBinding implements ViewBinding {
  /**
   * The same object that was passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView accArrow;

  @NonNull
  public final LinearLayout accCollapse;

  @NonNull
  public final MenuIconTextView accDelete;

  @NonNull
  public final TextViewSansBold accTitle;

  @NonNull
  public final RelativeLayout accToggle;

  @NonNull
  public final LinearLayout arrowLayout;

  private LayawayHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView accArrow, @NonNull LinearLayout accCollapse,
      @NonNull MenuIconTextView accDelete, @NonNull TextViewSansBold accTitle,
      @NonNull RelativeLayout accToggle, @NonNull LinearLayout arrowLayout) {
    this.rootView = rootView;
    this.accArrow = accArrow;
    this.accCollapse = accCollapse;
    this.accDelete = accDelete;
    this.accTitle = accTitle;
    this.accToggle = accToggle;
    this.arrowLayout = arrowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayawayHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayawayHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root itself. A non-null parent only
    // supplies layout params, and the step below attaches the root explicitly.
    View root = inflater.inflate(R.layout.layaway_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayawayHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding its ID, skipping the return
    // to reach the throw. For example, if accArrow is found but accCollapse is not, id is
    // R.id.accCollapse and the later views are never looked up.
    missingId: {
      id = R.id.accArrow;
      MenuIconTextView accArrow = rootView.findViewById(id);
      if (accArrow == null) {
        break missingId;
      }

      id = R.id.accCollapse;
      LinearLayout accCollapse = rootView.findViewById(id);
      if (accCollapse == null) {
        break missingId;
      }

      id = R.id.accDelete;
      MenuIconTextView accDelete = rootView.findViewById(id);
      if (accDelete == null) {
        break missingId;
      }

      id = R.id.accTitle;
      TextViewSansBold accTitle = rootView.findViewById(id);
      if (accTitle == null) {
        break missingId;
      }

      id = R.id.accToggle;
      RelativeLayout accToggle = rootView.findViewById(id);
      if (accToggle == null) {
        break missingId;
      }

      id = R.id.arrow_layout;
      LinearLayout arrowLayout = rootView.findViewById(id);
      if (arrowLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new LayawayHeaderViewBinding((LinearLayout) rootView, accArrow, accCollapse,
          accDelete, accTitle, accToggle, arrowLayout);
    }
    // getResourceName maps the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
