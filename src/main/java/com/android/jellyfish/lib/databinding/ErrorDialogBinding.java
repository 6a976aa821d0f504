/*
 * Binds the error dialog layout to a LinearLayout root, a message text view and an OK button. The
 * inflate overloads build the tree from R.layout.error_dialog and hand it to bind. bind looks up
 * the message view first and the button second. It fails with a NullPointerException that names
 * the first id it cannot find.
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
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.ButtonSansNormal;

public final class ErrorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSans errortext;

  @NonNull
  public final ButtonSansNormal okBtn;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ErrorDialogBinding(@NonNull LinearLayout rootView, @NonNull TextViewSans errortext,
      @NonNull ButtonSansNormal okBtn) {
    this.rootView = rootView;
    this.errortext = errortext;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, so the caller must add the root to a container itself.
   */
  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only; attaching with a null parent fails at addView.
   */
  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If errortext is missing, the break happens before ok_btn is looked up, so the message names
   * errortext even when both views are absent.
   */
  @NonNull
  public static ErrorDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.errortext;
      TextViewSans errortext = rootView.findViewById(id);
      if (errortext == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      ButtonSansNormal okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ErrorDialogBinding((LinearLayout) rootView, errortext, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
