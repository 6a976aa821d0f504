/*
 * Holds typed references to the views of the custom_notification_remoteview layout, whose root is
 * a LinearLayout. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * each of the eight child views by id, stops at the first one that is absent and throws with that
 * id's resource name; otherwise it wraps them all in one instance whose fields never change.
 * Callers then read the public final fields and getRoot.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class CustomNotificationRemoteviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLl;

  @NonNull
  public final TextView notifAppName;

  @NonNull
  public final TextView notifBigText;

  @NonNull
  public final TextView notifBigTitle;

  @NonNull
  public final ImageView notifBigpicture;

  @NonNull
  public final ImageView notifimage;

  @NonNull
  public final ImageView notifimage2;

  @NonNull
  public final TextView notiftext;

  private CustomNotificationRemoteviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLl, @NonNull TextView notifAppName,
      @NonNull TextView notifBigText, @NonNull TextView notifBigTitle,
      @NonNull ImageView notifBigpicture, @NonNull ImageView notifimage,
      @NonNull ImageView notifimage2, @NonNull TextView notiftext) {
    this.rootView = rootView;
    this.headerLl = headerLl;
    this.notifAppName = notifAppName;
    this.notifBigText = notifBigText;
    this.notifBigTitle = notifBigTitle;
    this.notifBigpicture = notifBigpicture;
    this.notifimage = notifimage;
    this.notifimage2 = notifimage2;
    this.notiftext = notiftext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static CustomNotificationRemoteviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is handed straight to
   * parent.addView.
   */
  @NonNull
  public static CustomNotificationRemoteviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // left to the step below, so the root is added at most once.
    View root = inflater.inflate(R.layout.custom_notification_remoteview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationRemoteviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null leaves this block with its id recorded. When
    // several views are absent, only the earliest is reported and no binding is built.
    missingId: {
      LinearLayout headerLl = rootView.findViewById(R.id.header_ll);
      if (headerLl == null) {
        id = R.id.header_ll;
        break missingId;
      }

      TextView notifAppName = rootView.findViewById(R.id.notifAppName);
      if (notifAppName == null) {
        id = R.id.notifAppName;
        break missingId;
      }

      TextView notifBigText = rootView.findViewById(R.id.notifBigText);
      if (notifBigText == null) {
        id = R.id.notifBigText;
        break missingId;
      }

      TextView notifBigTitle = rootView.findViewById(R.id.notifBigTitle);
      if (notifBigTitle == null) {
        id = R.id.notifBigTitle;
        break missingId;
      }

      ImageView notifBigpicture = rootView.findViewById(R.id.notifBigpicture);
      if (notifBigpicture == null) {
        id = R.id.notifBigpicture;
        break missingId;
      }

      ImageView notifimage = rootView.findViewById(R.id.notifimage);
      if (notifimage == null) {
        id = R.id.notifimage;
        break missingId;
      }

      ImageView notifimage2 = rootView.findViewById(R.id.notifimage2);
      if (notifimage2 == null) {
        id = R.id.notifimage2;
        break missingId;
      }

      TextView notiftext = rootView.findViewById(R.id.notiftext);
      if (notiftext == null) {
        id = R.id.notiftext;
        break missingId;
      }

      // A root passed in that is not a LinearLayout fails this cast with ClassCastException, even
      // when every child was found.
      return new CustomNotificationRemoteviewBinding((LinearLayout) rootView, headerLl,
          notifAppName, notifBigText, notifBigTitle, notifBigpicture, notifimage, notifimage2,
          notiftext);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
