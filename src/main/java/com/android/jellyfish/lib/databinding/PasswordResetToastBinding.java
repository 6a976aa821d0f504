/*
 * Binds the password_reset_toast layout: a LinearLayout root plus four required children, namely
 * two layout containers, a bold text view and a MenuIconTextView. Inflation feeds bind, which
 * resolves the children in a fixed order and fails with a NullPointerException naming the first
 * missing id.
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

public final class PasswordResetToastBinding implements ViewBinding {
  /**
   * Root given to bind; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout feedbackContent;

  @NonNull
  public final TextViewSansBold feedbackDescriptionTv;

  /**
   * Obtained by id lookup, which also inspects the root itself, so it is whatever view in the tree
   * carries feedback_layout.
   */
  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final MenuIconTextView passwdResetToastClose;

  /**
   * Called only by bind once all four lookups have produced views.
   */
  private PasswordResetToastBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout feedbackContent, @NonNull TextViewSansBold feedbackDescriptionTv,
      @NonNull LinearLayout feedbackLayout, @NonNull MenuIconTextView passwdResetToastClose) {
    this.rootView = rootView;
    this.feedbackContent = feedbackContent;
    this.feedbackDescriptionTv = feedbackDescriptionTv;
    this.feedbackLayout = feedbackLayout;
    this.passwdResetToastClose = passwdResetToastClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordResetToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordResetToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachment is deferred to addView below; the
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.password_reset_toast, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordResetToastBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup exits this block with id set to that lookup's id, so the throw below
    // reports it. For example, a missing feedback_description_tv stops binding before
    // feedback_layout is searched.
    missingId: {
      id = R.id.feedbackContent;
      RelativeLayout feedbackContent = rootView.findViewById(R.id.feedbackContent);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_description_tv;
      TextViewSansBold feedbackDescriptionTv = rootView.findViewById(R.id.feedback_description_tv);
      if (feedbackDescriptionTv == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      LinearLayout feedbackLayout = rootView.findViewById(R.id.feedback_layout);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.passwd_reset_toast_close;
      MenuIconTextView passwdResetToastClose = rootView.findViewById(R.id.passwd_reset_toast_close);
      if (passwdResetToastClose == null) {
        break missingId;
      }

      // The root is cast only after the children are found, so a wrongly typed root yields
      // ClassCastException rather than the missing-view message.
      return new PasswordResetToastBinding((LinearLayout) rootView, feedbackContent,
          feedbackDescriptionTv, feedbackLayout, passwdResetToastClose);
    }
    // Resolves the recorded id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
