/*
 * Wraps the screenname_container layout and gives direct access to its screennameText input and
 * its screennamerequiredtext label of type TextViewSans. Callers get an instance only from inflate
 * or bind. bind checks both children in order and throws if either is absent, so a returned
 * binding never holds a null child field.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class ScreennameContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText screennameText;

  @NonNull
  public final TextViewSans screennamerequiredtext;

  private ScreennameContainerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText screennameText, @NonNull TextViewSans screennamerequiredtext) {
    this.rootView = rootView;
    this.screennameText = screennameText;
    this.screennamerequiredtext = screennamerequiredtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreennameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreennameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout parameters; the returned root is the layout's LinearLayout,
    // whether or not it is then added to the parent.
    View root = inflater.inflate(R.layout.screenname_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreennameContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.screennameText;
      EditText screennameText = (EditText) rootView.findViewById(id);
      if (screennameText == null) {
        break missingId;
      }

      id = R.id.screennamerequiredtext;
      // The cast is not checked until run time; if the view with this ID is not a TextViewSans, a
      // ClassCastException is thrown here instead of the missing-view exception.
      TextViewSans screennamerequiredtext = (TextViewSans) rootView.findViewById(id);
      if (screennamerequiredtext == null) {
        break missingId;
      }

      // The fields are final and set once here, so the binding keeps pointing at these view
      // objects even if the hierarchy changes later.
      return new ScreennameContainerBinding((LinearLayout) rootView, screennameText,
          screennamerequiredtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
