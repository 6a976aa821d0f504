/*
 * Binds the new_splash layout, rooted in a LinearLayout, to typed fields for its eight named child
 * views: six text views, a nested layout and two buttons. Both inflate overloads end in bind,
 * which resolves each id under the given root and either constructs the binding or throws on the
 * first absent id. Nothing here reads or changes the views; the class only carries references.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class NewSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewSans bluetoothSubText;

  @NonNull
  public final Button btnAllow;

  @NonNull
  public final Button btnNotToday;

  @NonNull
  public final LinearLayout conditionalLayout;

  @NonNull
  public final TextViewSans conditionalText;

  @NonNull
  public final TextViewSans gpsSubText;

  @NonNull
  public final TextViewSans headerStoreTitleText;

  @NonNull
  public final TextViewSans messageText;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found and
   * is non-null.
   */
  private NewSplashBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewSans bluetoothSubText, @NonNull Button btnAllow, @NonNull Button btnNotToday,
      @NonNull LinearLayout conditionalLayout, @NonNull TextViewSans conditionalText,
      @NonNull TextViewSans gpsSubText, @NonNull TextViewSans headerStoreTitleText,
      @NonNull TextViewSans messageText) {
    this.rootView = rootView;
    this.bluetoothSubText = bluetoothSubText;
    this.btnAllow = btnAllow;
    this.btnNotToday = btnNotToday;
    this.conditionalLayout = conditionalLayout;
    this.conditionalText = conditionalText;
    this.gpsSubText = gpsSubText;
    this.headerStoreTitleText = headerStoreTitleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller attaches the returned root where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from parent, and the
    // returned view stays the layout root, not parent.
    View root = inflater.inflate(R.layout.new_splash, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSplashBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one breaks out to the error below.
    int id;
    // Eight lookups; the block reaches its return only if every findViewById call yields a view.
    missingId: {
      id = R.id.bluetoothSubText;
      TextViewSans bluetoothSubText = rootView.findViewById(id);
      if (bluetoothSubText == null) {
        break missingId;
      }

      id = R.id.btn_allow;
      Button btnAllow = rootView.findViewById(id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_notToday;
      Button btnNotToday = rootView.findViewById(id);
      if (btnNotToday == null) {
        break missingId;
      }

      // The same id constants are also looked up by NewAllSetBeaconBinding; this causes no
      // conflict, because each bind searches only under its own root.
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

      id = R.id.gpsSubText;
      TextViewSans gpsSubText = rootView.findViewById(id);
      if (gpsSubText == null) {
        break missingId;
      }

      id = R.id.header_store_title_text;
      TextViewSans headerStoreTitleText = rootView.findViewById(id);
      if (headerStoreTitleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextViewSans messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, which holds only when rootView is this layout's root.
      return new NewSplashBinding((LinearLayout) rootView, bluetoothSubText, btnAllow, btnNotToday,
          conditionalLayout, conditionalText, gpsSubText, headerStoreTitleText, messageText);
    }
    // Because id is overwritten before each lookup, it names the failure. For example, if btnAllow
    // was found but btnNotToday was not, the message uses R.id.btn_notToday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
