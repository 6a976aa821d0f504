/*
 * Binds R.layout.popup_mastercard, whose ScrollView root must contain a TextViewSans with ID
 * popup_cross_button. inflate builds the tree and hands it to bind, which returns the root and
 * that view together, or throws naming the ID when it is absent.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class PopupMastercardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The view under popup_cross_button must be a TextViewSans or a subclass; another class makes
   * bind fail with a ClassCastException.
   */
  @NonNull
  public final TextViewSans popupCrossButton;

  private PopupMastercardBinding(@NonNull ScrollView rootView,
      @NonNull TextViewSans popupCrossButton) {
    this.rootView = rootView;
    this.popupCrossButton = popupCrossButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMastercardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMastercardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which the next lines attach by
    // hand; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_mastercard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMastercardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.popup_cross_button;
      TextViewSans popupCrossButton = rootView.findViewById(id);
      if (popupCrossButton == null) {
        break missingId;
      }

      // The ScrollView cast runs only after the lookup succeeds, so a root of another class that
      // contains the button still fails here.
      return new PopupMastercardBinding((ScrollView) rootView, popupCrossButton);
    }
    // Resolves the numeric ID to its resource name for the message; an ID not in these resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
