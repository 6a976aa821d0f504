/*
 * Inflates or wraps the pdp_large_video_item view tree, a LinearLayout root holding one WebView.
 * inflate builds the root and passes it to bind, which finds the WebView by id and returns a
 * binding exposing it, or throws naming the id if it is absent.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class PdpLargeVideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView videoWebView;

  private PdpLargeVideoItemBinding(@NonNull LinearLayout rootView, @NonNull WebView videoWebView) {
    this.rootView = rootView;
    this.videoWebView = videoWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpLargeVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpLargeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the LinearLayout root; any attaching is done
    // below by the caller's choice.
    View root = inflater.inflate(R.layout.pdp_large_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpLargeVideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Only one view is searched, so breaking out can only mean videoWebView was not found.
    missingId: {
      id = R.id.videoWebView;
      WebView videoWebView = rootView.findViewById(id);
      if (videoWebView == null) {
        break missingId;
      }

      // The WebView is stored as found, with no settings or content loaded here; the cast needs a
      // LinearLayout root.
      return new PdpLargeVideoItemBinding((LinearLayout) rootView, videoWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
