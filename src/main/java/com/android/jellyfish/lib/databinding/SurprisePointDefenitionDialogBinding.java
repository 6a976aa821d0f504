/*
 * Binds the surprise_point_defenition_dialog layout, a LinearLayout root with two required close
 * controls: a Button and an ImageView. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, then call bind, which looks up each control by id. The
 * first id not found ends construction with a NullPointerException naming it.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class SurprisePointDefenitionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.btn_close and R.id.dialogClose are also used by the surprise_point_item_defenition
   * binding; findViewById searches only under the root given to bind, so each binding gets its own
   * layout's views.
   */
  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView dialogClose;

  private SurprisePointDefenitionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClose, @NonNull ImageView dialogClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurprisePointDefenitionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurprisePointDefenitionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment is done separately so bind
    // receives this layout's root.
    View root = inflater.inflate(R.layout.surprise_point_defenition_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurprisePointDefenitionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // btn_close is checked first, so if both controls are missing the message names btn_close
    // only.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialogClose;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      // The layout's root has to be a LinearLayout for this cast to succeed.
      return new SurprisePointDefenitionDialogBinding((LinearLayout) rootView, btnClose,
          dialogClose);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
