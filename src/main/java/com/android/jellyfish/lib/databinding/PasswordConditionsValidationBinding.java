/*
 * Binds the password_conditions_validation layout to its four required MenuIconTextView children
 * and to its LinearLayout root. The inflate methods produce the root and delegate to bind, which
 * checks the children in a fixed order and builds the binding only if all four are present.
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
import com.android.sears.corenative.customviews.MenuIconTextView;

public final class PasswordConditionsValidationBinding implements ViewBinding {
  /**
   * The inflated or supplied root, cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView min6CharImg;

  @NonNull
  public final MenuIconTextView noMore3RepeatedCharImg;

  @NonNull
  public final MenuIconTextView noSpaceOrSpecialCharImg;

  @NonNull
  public final MenuIconTextView numbersAndLettersCharImg;

  /**
   * Private so that every instance comes from bind, after each of the four lookups has returned a
   * view.
   */
  private PasswordConditionsValidationBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView min6CharImg, @NonNull MenuIconTextView noMore3RepeatedCharImg,
      @NonNull MenuIconTextView noSpaceOrSpecialCharImg,
      @NonNull MenuIconTextView numbersAndLettersCharImg) {
    this.rootView = rootView;
    this.min6CharImg = min6CharImg;
    this.noMore3RepeatedCharImg = noMore3RepeatedCharImg;
    this.noSpaceOrSpecialCharImg = noSpaceOrSpecialCharImg;
    this.numbersAndLettersCharImg = numbersAndLettersCharImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordConditionsValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordConditionsValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the call return the layout root; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.password_conditions_validation, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since parent is not checked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordConditionsValidationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks straight to the throw with id still holding the value of
    // that lookup. If min_6_char_img and a later id are both missing, only min_6_char_img is
    // reported, because the checks stop at the first failure.
    missingId: {
      id = R.id.min_6_char_img;
      MenuIconTextView min6CharImg = rootView.findViewById(R.id.min_6_char_img);
      if (min6CharImg == null) {
        break missingId;
      }

      id = R.id.no_more_3_repeated_char_img;
      MenuIconTextView noMore3RepeatedCharImg = rootView.findViewById(R.id.no_more_3_repeated_char_img);
      if (noMore3RepeatedCharImg == null) {
        break missingId;
      }

      id = R.id.no_space_or_special_char_img;
      MenuIconTextView noSpaceOrSpecialCharImg = rootView.findViewById(R.id.no_space_or_special_char_img);
      if (noSpaceOrSpecialCharImg == null) {
        break missingId;
      }

      id = R.id.numbers_and_letters_char_img;
      MenuIconTextView numbersAndLettersCharImg = rootView.findViewById(R.id.numbers_and_letters_char_img);
      if (numbersAndLettersCharImg == null) {
        break missingId;
      }

      // The four children are checked before the root's type; a root that is not a LinearLayout
      // throws ClassCastException only here.
      return new PasswordConditionsValidationBinding((LinearLayout) rootView, min6CharImg,
          noMore3RepeatedCharImg, noSpaceOrSpecialCharImg, numbersAndLettersCharImg);
    }
    // Reports the missing view by resource name rather than by number, using the id recorded just
    // before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
