/*
 * Binds the new_all_set_beacon layout, rooted in a LinearLayout, to typed fields for its seven
 * named child views: several text views, two nested layouts, an image and a button. inflate builds
 * the tree, attaching it through addView only when asked, and passes the layout root to bind. bind
 * looks up each id under that root and either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id.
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
import com.android.sears.activity.TextViewSans;

public final class NewAllSetBeaconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearTextTemplate;

  /**
   * findViewById is generic, so the cast to Button happens at the assignment in bind. A view of
   * another class under btn_continue throws ClassCastException there, not the missing-view error.
   */
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final LinearLayout conditionalLayout;

  @NonNull
  public final TextViewSans conditionalText;

  @NonNull
  public final TextViewSans headerStoreTitleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextViewSans messageText;

  private NewAllSetBeaconBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearTextTemplate, @NonNull Button btnContinue,
      @NonNull LinearLayout conditionalLayout, @NonNull TextViewSans conditionalText,
      @NonNull TextViewSans headerStoreTitleText, @NonNull ImageView imageView,
      @NonNull TextViewSans messageText) {
    this.rootView = rootView;
    this.LinearTextTemplate = LinearTextTemplate;
    this.btnContinue = btnContinue;
    this.conditionalLayout = conditionalLayout;
    this.conditionalText = conditionalText;
    this.headerStoreTitleText = headerStoreTitleText;
    this.imageView = imageView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewAllSetBeaconBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that leaves the root detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAllSetBeaconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false in every case, so root is the layout's own root, which
    // bind requires.
    View root = inflater.inflate(R.layout.new_all_set_beacon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAllSetBeaconBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one breaks out to the error below.
    int id;
    // Seven lookups, in the order of the constructor's parameters; the first null result ends the
    // block.
    missingId: {
      id = R.id.Linear_text_template;
      LinearLayout LinearTextTemplate = rootView.findViewById(id);
      if (LinearTextTemplate == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.conditional_layout;
      LinearLayout conditionalLayout = rootView.findViewById(id);
      if (conditionalLayout == null) {
        break missingId;
      }

      id = R.id.conditional_text;
      TextViewSans conditionalText = rootView.findViewById(id);
      if (conditionalText == null) {
        break missingId;
      }

      id = R.id.header_store_title_text;
      TextViewSans headerStoreTitleText = rootView.findViewById(id);
      if (headerStoreTitleText == null) {
        break missingId;
      }

      // The search covers rootView and its descendants, so a root that itself carried this id
      // would also be accepted.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextViewSans messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a bind call on a view of another class throws
      // ClassCastException here.
      return new NewAllSetBeaconBinding((LinearLayout) rootView, LinearTextTemplate, btnContinue,
          conditionalLayout, conditionalText, headerStoreTitleText, imageView, messageText);
    }
    // id holds the last id assigned, which is the lookup that returned null. For example, if
    // everything through headerStoreTitleText was found, it is R.id.imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
