/*
 * Binds a layout whose RelativeLayout root holds a close Button, a LinearLayout and a WebView. The
 * inflate overloads create the tree and call bind, which resolves the three children by ID. bind
 * then returns an immutable holder, or throws a NullPointerException that names the first ID
 * absent from the tree.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class SweepsWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final LinearLayout sweepsLayout;

  @NonNull
  public final WebView webViewSweeps;

  private SweepsWidgetLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button close,
      @NonNull LinearLayout sweepsLayout, @NonNull WebView webViewSweeps) {
    this.rootView = rootView;
    this.close = close;
    this.sweepsLayout = sweepsLayout;
    this.webViewSweeps = webViewSweeps;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SweepsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SweepsWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater hand back this layout's root rather than the parent. The
    // parent is only used for layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.sweeps_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SweepsWidgetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported below.
    int id;
    // The close, sweeps_layout and webView_sweeps IDs are checked in that order. The first null
    // result leaves id pointing at that resource and skips the rest.
    missingId: {
      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.sweeps_layout;
      LinearLayout sweepsLayout = rootView.findViewById(id);
      if (sweepsLayout == null) {
        break missingId;
      }

      id = R.id.webView_sweeps;
      WebView webViewSweeps = rootView.findViewById(id);
      if (webViewSweeps == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root class throws
      // ClassCastException even when all three children exist.
      return new SweepsWidgetLayoutBinding((RelativeLayout) rootView, close, sweepsLayout,
          webViewSweeps);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
