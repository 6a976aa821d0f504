/*
 * Gives typed access to the nine required views of the location_list_header layout, which has a
 * RelativeLayout root. The views are an AutoCompleteTextView, two ButtonSansBold buttons, a nested
 * RelativeLayout, and several text views including txtError and unableToFetch. inflate creates the
 * tree from that layout, adds it to the parent only when attachToParent is true, and passes the
 * root to bind. bind looks up each ID once in a fixed order, then either returns a binding of
 * final references or throws a NullPointerException naming the first ID not found.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.ButtonSansBold;
import com.android.sears.corenative.customviews.NewTextViewItalic;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class LocationListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final ButtonSansBold btnChange;

  @NonNull
  public final ButtonSansBold btnSubmit;

  /**
   * A second RelativeLayout found somewhere under the root. bind reaches it at any depth because
   * findViewById searches the whole subtree.
   */
  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final NewTextViewSemiBold tvClear;

  @NonNull
  public final NewTextViewItalic tvExample;

  /**
   * txtError is held as a plain TextView, so bind accepts any TextView subclass at that ID.
   * txtZipCode and tvClear must be NewTextViewSemiBold.
   */
  @NonNull
  public final TextView txtError;

  @NonNull
  public final NewTextViewSemiBold txtZipCode;

  @NonNull
  public final EnterpriseTextView unableToFetch;

  private LocationListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull ButtonSansBold btnChange,
      @NonNull ButtonSansBold btnSubmit, @NonNull RelativeLayout rlInput,
      @NonNull NewTextViewSemiBold tvClear, @NonNull NewTextViewItalic tvExample,
      @NonNull TextView txtError, @NonNull NewTextViewSemiBold txtZipCode,
      @NonNull EnterpriseTextView unableToFetch) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.btnChange = btnChange;
    this.btnSubmit = btnSubmit;
    this.rlInput = rlInput;
    this.tvClear = tvClear;
    this.tvExample = tvExample;
    this.txtError = txtError;
    this.txtZipCode = txtZipCode;
    this.unableToFetch = unableToFetch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root rather than the parent. The
    // parent is passed only for layout params.
    View root = inflater.inflate(R.layout.location_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id set to its ID.
    int id;
    missingId: {
      // IDs here mix camelCase and snake_case, and each lookup must match the ID exactly as the
      // layout declares it. The order decides which missing ID is reported first: with both
      // absent, autoCompleteTextView is named before btn_change.
      id = R.id.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView = rootView.findViewById(id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.btn_change;
      ButtonSansBold btnChange = rootView.findViewById(id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      ButtonSansBold btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rl_input;
      RelativeLayout rlInput = rootView.findViewById(id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      NewTextViewSemiBold tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_example;
      NewTextViewItalic tvExample = rootView.findViewById(id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtZipCode;
      NewTextViewSemiBold txtZipCode = rootView.findViewById(id);
      if (txtZipCode == null) {
        break missingId;
      }

      id = R.id.unable_to_fetch;
      EnterpriseTextView unableToFetch = rootView.findViewById(id);
      if (unableToFetch == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new LocationListHeaderBinding((RelativeLayout) rootView, autoCompleteTextView,
          btnChange, btnSubmit, rlInput, tvClear, tvExample, txtError, txtZipCode, unableToFetch);
    }
    // getResourceName expands the last assigned id, such as R.id.unable_to_fetch, into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
