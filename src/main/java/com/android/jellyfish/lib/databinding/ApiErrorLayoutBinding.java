/*
 * Wraps the four text views of the API error layout in typed fields. The layout is obtained by
 * inflating it or from an existing root. The inflate overloads feed their root into bind. bind
 * finds each child by id in turn and throws on the first absent one, naming its resource, so a
 * returned binding has every field set.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

/**
 * View binding for the api_error_layout layout.
 */
public final class ApiErrorLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnterpriseTextView getBackLaterText;

  @NonNull
  public final EnterpriseTextView textHeader;

  @NonNull
  public final EnterpriseTextView textPoints;

  @NonNull
  public final TextView welcomeMessage;

  private ApiErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EnterpriseTextView getBackLaterText, @NonNull EnterpriseTextView textHeader,
      @NonNull EnterpriseTextView textPoints, @NonNull TextView welcomeMessage) {
    this.rootView = rootView;
    this.getBackLaterText = getBackLaterText;
    this.textHeader = textHeader;
    this.textPoints = textPoints;
    this.welcomeMessage = welcomeMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApiErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApiErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout parameters. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.api_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApiErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      id = R.id.get_back_later_text;
      EnterpriseTextView getBackLaterText = rootView.findViewById(id);
      if (getBackLaterText == null) {
        break missingId;
      }

      id = R.id.text_header;
      EnterpriseTextView textHeader = rootView.findViewById(id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_points;
      EnterpriseTextView textPoints = rootView.findViewById(id);
      if (textPoints == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to TextView happens at this assignment. A view found
      // under that id but of an unrelated type throws a ClassCastException here rather than being
      // reported as missing.
      id = R.id.welcome_message;
      TextView welcomeMessage = rootView.findViewById(id);
      if (welcomeMessage == null) {
        break missingId;
      }

      return new ApiErrorLayoutBinding((LinearLayout) rootView, getBackLaterText, textHeader,
          textPoints, welcomeMessage);
    }
    // Only the first absent view is reported. If text_header and welcome_message were both absent,
    // the break after text_header leaves id at R.id.text_header, and welcome_message is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
