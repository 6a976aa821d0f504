/*
 * Holds the five views of the dialog_app_message layout under a LinearLayout root: a title bar
 * RelativeLayout, title and close text views, and body and exclusion text views. Inflation through
 * either overload, or a direct call with an existing tree, ends in bind. bind looks the views up
 * in a fixed order and either builds the immutable binding or throws, naming the first one absent.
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
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class DialogAppMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSansBold dialogAppMessageBody;

  @NonNull
  public final TextViewSans dialogAppMessageExclusion;

  @NonNull
  public final TextViewOpenSansRegular dialogAppMessageTitle;

  @NonNull
  public final RelativeLayout dialogAppMessageTitleBar;

  @NonNull
  public final TextViewOpenSansRegular dialogClose;

  private DialogAppMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSansBold dialogAppMessageBody,
      @NonNull TextViewSans dialogAppMessageExclusion,
      @NonNull TextViewOpenSansRegular dialogAppMessageTitle,
      @NonNull RelativeLayout dialogAppMessageTitleBar,
      @NonNull TextViewOpenSansRegular dialogClose) {
    this.rootView = rootView;
    this.dialogAppMessageBody = dialogAppMessageBody;
    this.dialogAppMessageExclusion = dialogAppMessageExclusion;
    this.dialogAppMessageTitle = dialogAppMessageTitle;
    this.dialogAppMessageTitleBar = dialogAppMessageTitleBar;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding root by hand keeps the binding tied to the inflated
    // view. attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.dialog_app_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookup order is body, exclusion, title, title bar, close. For example, with only the title
    // bar absent, the first three succeed, id ends as dialog_app_message_title_bar, and the
    // exception names it.
    missingId: {
      id = R.id.dialog_app_message_body;
      TextViewSansBold dialogAppMessageBody = rootView.findViewById(id);
      if (dialogAppMessageBody == null) {
        break missingId;
      }

      id = R.id.dialog_app_message_exclusion;
      TextViewSans dialogAppMessageExclusion = rootView.findViewById(id);
      if (dialogAppMessageExclusion == null) {
        break missingId;
      }

      id = R.id.dialog_app_message_title;
      TextViewOpenSansRegular dialogAppMessageTitle = rootView.findViewById(id);
      if (dialogAppMessageTitle == null) {
        break missingId;
      }

      id = R.id.dialog_app_message_title_bar;
      RelativeLayout dialogAppMessageTitleBar = rootView.findViewById(id);
      if (dialogAppMessageTitleBar == null) {
        break missingId;
      }

      // This id is dialogClose, camel-cased unlike the other ids here. DialogBinding looks up the
      // same id as a MenuIconTextView, so each layout must declare the view class its binding
      // expects, or the assignment fails with ClassCastException.
      id = R.id.dialogClose;
      TextViewOpenSansRegular dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      return new DialogAppMessageBinding((LinearLayout) rootView, dialogAppMessageBody,
          dialogAppMessageExclusion, dialogAppMessageTitle, dialogAppMessageTitleBar, dialogClose);
    }
    // getResourceName yields the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
