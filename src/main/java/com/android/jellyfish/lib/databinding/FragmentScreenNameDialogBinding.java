/*
 * Binds the three views of the fragment_screen_name_dialog layout: a close control, a header
 * container and a page header text. inflate builds the tree and calls bind, which checks close,
 * header_layout and page_header in that order. bind either returns a new instance or throws naming
 * the first absent id.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;

public final class FragmentScreenNameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView close;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView pageHeader;

  private FragmentScreenNameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView close, @NonNull RelativeLayout headerLayout,
      @NonNull TextView pageHeader) {
    this.rootView = rootView;
    this.close = close;
    this.headerLayout = headerLayout;
    this.pageHeader = pageHeader;
  }

  /**
   * Returns the same LinearLayout that bind received, typed more narrowly than the interface
   * requires so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_screen_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenNameDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      MenuIconTextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The header_layout id is also looked up by other bindings in this package, but the search
      // is confined to rootView's own subtree, so only this layout's view can match.
      id = R.id.header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.page_header;
      TextView pageHeader = rootView.findViewById(id);
      if (pageHeader == null) {
        break missingId;
      }

      return new FragmentScreenNameDialogBinding((LinearLayout) rootView, close, headerLayout,
          pageHeader);
    }
    // For example, a layout lacking only page_header passes the first two checks and arrives here
    // with id set to page_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
