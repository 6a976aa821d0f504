/*
 * Holds the LinearLayout root of message_center_layout and the RecyclerView found inside it by ID.
 * inflate creates the tree and defers to bind, while bind alone can wrap a view inflated
 * elsewhere; either way an instance is built only after the RecyclerView lookup succeeds.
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

public final class MessageCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView msgCenterRecyclerView;

  private MessageCenterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView msgCenterRecyclerView) {
    this.rootView = rootView;
    this.msgCenterRecyclerView = msgCenterRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for root from the parent
    // without adding it; the add is left to the next line.
    View root = inflater.inflate(R.layout.message_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCenterLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.msgCenterRecyclerView;
      RecyclerView msgCenterRecyclerView = rootView.findViewById(id);
      if (msgCenterRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing RecyclerView is reported
      // before a root of the wrong type raises ClassCastException.
      return new MessageCenterLayoutBinding((LinearLayout) rootView, msgCenterRecyclerView);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, which is what
    // appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
