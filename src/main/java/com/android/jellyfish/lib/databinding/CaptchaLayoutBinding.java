/*
 * Holds typed references to the five child views of the captcha_layout resource under a
 * LinearLayout root. Either inflate overload builds the view tree and hands it to bind, which
 * looks up each child by id and only then calls the private constructor. Every public field is
 * therefore set once and is non-null on any returned instance. A failed lookup jumps past the
 * constructor to throw, naming the first missing id in the order image, label, label container,
 * text, invalid text.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextViewItalic;

public final class CaptchaLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; callers reach the children only through the
   * typed public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView captchaImage;

  @NonNull
  public final TextView captchaLabel;

  @NonNull
  public final LinearLayout captchaLabelContainer;

  @NonNull
  public final EditText captchaText;

  @NonNull
  public final NewTextViewItalic invalidCapchaText;

  private CaptchaLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView captchaImage,
      @NonNull TextView captchaLabel, @NonNull LinearLayout captchaLabelContainer,
      @NonNull EditText captchaText, @NonNull NewTextViewItalic invalidCapchaText) {
    this.rootView = rootView;
    this.captchaImage = captchaImage;
    this.captchaLabel = captchaLabel;
    this.captchaLabelContainer = captchaLabelContainer;
    this.captchaText = captchaText;
    this.invalidCapchaText = invalidCapchaText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptchaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptchaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false, so the inflater only uses parent to build layout params for
    // the root; attaching, when asked, happens in the next step through addView, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.captcha_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptchaLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource named in the error below.
    int id;
    missingId: {
      id = R.id.captcha_image;
      ImageView captchaImage = rootView.findViewById(id);
      if (captchaImage == null) {
        break missingId;
      }

      id = R.id.captcha_label;
      TextView captchaLabel = rootView.findViewById(id);
      if (captchaLabel == null) {
        break missingId;
      }

      id = R.id.captcha_labelContainer;
      LinearLayout captchaLabelContainer = rootView.findViewById(id);
      if (captchaLabelContainer == null) {
        break missingId;
      }

      id = R.id.captchaText;
      EditText captchaText = rootView.findViewById(id);
      if (captchaText == null) {
        break missingId;
      }

      id = R.id.invalid_capcha_text;
      NewTextViewItalic invalidCapchaText = rootView.findViewById(id);
      if (invalidCapchaText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayout, even
      // when every child was found.
      return new CaptchaLayoutBinding((LinearLayout) rootView, captchaImage, captchaLabel,
          captchaLabelContainer, captchaText, invalidCapchaText);
    }
    // Example: if captcha_image is found but captcha_label is not, id still holds
    // R.id.captcha_label, and the message ends with its full resource name in the form
    // package:id/captcha_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
