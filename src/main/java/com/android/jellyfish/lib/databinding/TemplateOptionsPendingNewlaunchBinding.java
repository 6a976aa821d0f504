/*
 * Binds a small layout whose LinearLayout root contains a nested LinearLayout, an ImageView and a
 * text view. The inflate overloads build the view tree and delegate to bind. bind looks up the
 * three children by ID in declaration order and passes them with the cast root to the private
 * constructor. If any child is absent, it throws a NullPointerException naming the first missing
 * ID instead.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class TemplateOptionsPendingNewlaunchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name starts with a capital letter to match its resource ID, Linear_text_template.
   */
  @NonNull
  public final LinearLayout LinearTextTemplate;

  @NonNull
  public final ImageView actionbuttonOptionsTemplate;

  @NonNull
  public final TextViewSans templateOptionsText;

  private TemplateOptionsPendingNewlaunchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearTextTemplate,
      @NonNull ImageView actionbuttonOptionsTemplate,
      @NonNull TextViewSans templateOptionsText) {
    this.rootView = rootView;
    this.LinearTextTemplate = LinearTextTemplate;
    this.actionbuttonOptionsTemplate = actionbuttonOptionsTemplate;
    this.templateOptionsText = templateOptionsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateOptionsPendingNewlaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateOptionsPendingNewlaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root; with true it would return the
    // parent, which bind would then search and cast instead.
    View root = inflater.inflate(R.layout.template_options_pending_newlaunch, parent, false);
    // parent is used here without a check, so callers asking for attachment must pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateOptionsPendingNewlaunchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported below.
    int id;
    // The three IDs are checked in order, and the first null result breaks out of the block with
    // id still set to that resource.
    missingId: {
      id = R.id.Linear_text_template;
      LinearLayout LinearTextTemplate = rootView.findViewById(id);
      if (LinearTextTemplate == null) {
        break missingId;
      }

      id = R.id.actionbutton_options_template;
      ImageView actionbuttonOptionsTemplate = rootView.findViewById(id);
      if (actionbuttonOptionsTemplate == null) {
        break missingId;
      }

      id = R.id.template_options_text;
      TextViewSans templateOptionsText = rootView.findViewById(id);
      if (templateOptionsText == null) {
        break missingId;
      }

      // All three children were found; the root is cast to LinearLayout, and a root of any other
      // class throws ClassCastException here.
      return new TemplateOptionsPendingNewlaunchBinding((LinearLayout) rootView,
          LinearTextTemplate, actionbuttonOptionsTemplate, templateOptionsText);
    }
    // Runs only after a break. The integer ID is turned into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
