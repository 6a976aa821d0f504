/*
 * Gives typed access to the five views of the rate_app layout: a title, a message and three
 * buttons. inflate builds the view tree and passes its root to bind, which resolves every view in
 * a fixed order and only then calls the private constructor, so a binding never holds a null view.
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
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class RateAppBinding implements ViewBinding {
  /**
   * LinearLayout because bind casts the root to it; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSans rateAppMessage;

  @NonNull
  public final Button rateAppNegButton;

  @NonNull
  public final Button rateAppNeuButton;

  @NonNull
  public final Button rateAppPosButton;

  @NonNull
  public final TextViewSansBold rateAppTitle;

  private RateAppBinding(@NonNull LinearLayout rootView, @NonNull TextViewSans rateAppMessage,
      @NonNull Button rateAppNegButton, @NonNull Button rateAppNeuButton,
      @NonNull Button rateAppPosButton, @NonNull TextViewSansBold rateAppTitle) {
    this.rootView = rootView;
    this.rateAppMessage = rateAppMessage;
    this.rateAppNegButton = rateAppNegButton;
    this.rateAppNeuButton = rateAppNeuButton;
    this.rateAppPosButton = rateAppPosButton;
    this.rateAppTitle = rateAppTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params even though attaching is deferred; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateAppBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Breaking out of this label skips the constructor call and reaches the throw with id left at
    // the failed lookup.
    missingId: {
      id = R.id.rateAppMessage;
      TextViewSans rateAppMessage = rootView.findViewById(id);
      if (rateAppMessage == null) {
        break missingId;
      }

      id = R.id.rateAppNegButton;
      Button rateAppNegButton = rootView.findViewById(id);
      if (rateAppNegButton == null) {
        break missingId;
      }

      id = R.id.rateAppNeuButton;
      Button rateAppNeuButton = rootView.findViewById(id);
      if (rateAppNeuButton == null) {
        break missingId;
      }

      id = R.id.rateAppPosButton;
      Button rateAppPosButton = rootView.findViewById(id);
      if (rateAppPosButton == null) {
        break missingId;
      }

      id = R.id.rateAppTitle;
      TextViewSansBold rateAppTitle = rootView.findViewById(id);
      if (rateAppTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new RateAppBinding((LinearLayout) rootView, rateAppMessage, rateAppNegButton,
          rateAppNeuButton, rateAppPosButton, rateAppTitle);
    }
    // Example: if rateAppNeuButton is missing, the message and negative button are found first,
    // then id stays R.id.rateAppNeuButton and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
