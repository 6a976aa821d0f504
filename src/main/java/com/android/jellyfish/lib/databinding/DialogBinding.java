/*
 * Binds the dialog layout: a LinearLayout root with a ScrollView body, a close icon and a title.
 * Both inflate overloads pass their new root to bind, which must find all three ids before it
 * constructs the instance. Callers then reach the views through the public final fields.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ScrollView holds at most one direct child, so content added to it from code must go inside a
   * single container.
   */
  @NonNull
  public final ScrollView dialogBody;

  @NonNull
  public final MenuIconTextView dialogClose;

  @NonNull
  public final EnterpriseTextView dialogTitle;

  private DialogBinding(@NonNull LinearLayout rootView, @NonNull ScrollView dialogBody,
      @NonNull MenuIconTextView dialogClose, @NonNull EnterpriseTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.dialogClose = dialogClose;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is manual so root stays the inflated LinearLayout; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dialog_body;
      ScrollView dialogBody = rootView.findViewById(id);
      if (dialogBody == null) {
        break missingId;
      }

      // The view under dialogClose must be a MenuIconTextView; assigning a view of another class
      // fails with ClassCastException.
      id = R.id.dialogClose;
      MenuIconTextView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      EnterpriseTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new DialogBinding((LinearLayout) rootView, dialogBody, dialogClose, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
