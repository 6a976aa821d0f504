/*
 * Binds an address suggestion dialog: a title, a verification text, a radio group and two radio
 * buttons, under a RelativeLayout root. inflate loads R.layout.address_suggestion_alert and passes
 * the root to bind. bind looks up the five ids in a fixed order and builds the binding. If any id
 * is missing, bind throws with the resource name of the first missing one.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;

public final class AddressSuggestionAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found from the root by id, not from radioGroup, so the binding does not check where each
   * button sits in the hierarchy.
   */
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final NewTextViewSemiBold tvTitle;

  @NonNull
  public final NewTextFieldNormal tvVerifyAddress;

  private AddressSuggestionAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioGroup radioGroup, @NonNull NewTextViewSemiBold tvTitle,
      @NonNull NewTextFieldNormal tvVerifyAddress) {
    // All fields are final and set only here, so the binding refers to the same five views for as
    // long as it exists.
    this.rootView = rootView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioGroup = radioGroup;
    this.tvTitle = tvTitle;
    this.tvVerifyAddress = tvVerifyAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSuggestionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSuggestionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, so bind sees the
    // RelativeLayout it casts. The parent argument still supplies layout params.
    View root = inflater.inflate(R.layout.address_suggestion_alert, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSuggestionAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The buttons are checked before the group. Example: if radioButton2 and radioGroup are both
    // missing, id equals R.id.radioButton2 at the break and the group is never searched.
    missingId: {
      id = R.id.radioButton1;
      RadioButton radioButton1 = rootView.findViewById(id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = rootView.findViewById(id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NewTextViewSemiBold tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_address;
      // A view with this id that is not a NewTextFieldNormal makes this assignment throw
      // ClassCastException instead of reaching the null check.
      NewTextFieldNormal tvVerifyAddress = rootView.findViewById(id);
      if (tvVerifyAddress == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException unless the
      // root is a RelativeLayout.
      return new AddressSuggestionAlertBinding((RelativeLayout) rootView, radioButton1, radioButton2,
          radioGroup, tvTitle, tvVerifyAddress);
    }
    // Runs only through a break, turning the saved id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
