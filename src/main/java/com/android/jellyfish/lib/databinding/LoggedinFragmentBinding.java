/*
 * Binds a layout whose LinearLayout root holds a RecyclerView under notification_list. inflate
 * inflates the layout and passes the root to bind, which finds the list and then builds the
 * instance. bind also works on a root inflated elsewhere.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class LoggedinFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView notificationList;

  private LoggedinFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView notificationList) {
    this.rootView = rootView;
    this.notificationList = notificationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggedinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoggedinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent together with false gives the root parent-fitted layout parameters
    // without attaching it. The flag below decides whether the root is attached.
    View root = inflater.inflate(R.layout.loggedin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoggedinFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.notification_list;
      // With only one required view, this lookup is the only way to reach the throw, so a failure
      // always reports notification_list.
      RecyclerView notificationList = rootView.findViewById(id);
      if (notificationList == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new LoggedinFragmentBinding((LinearLayout) rootView, notificationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
