/*
 * Gives typed access to the message_tv text view inside pdp_message_layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which is also the entry point for a view tree
 * that already exists.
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
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class PdpMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewOpenSansRegular messageTv;

  private PdpMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewOpenSansRegular messageTv) {
    this.rootView = rootView;
    this.messageTv = messageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent;
    // addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.pdp_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so message_tv may sit at any
      // depth.
      id = R.id.message_tv;
      TextViewOpenSansRegular messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      return new PdpMessageLayoutBinding((LinearLayout) rootView, messageTv);
    }
    // getResourceName turns the int ID into its package:type/name form, so the error says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
