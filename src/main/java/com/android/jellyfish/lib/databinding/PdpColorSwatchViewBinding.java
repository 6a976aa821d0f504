/*
 * Binds the views of the pdp_color_swatch_view layout: inflate builds the tree under a
 * RelativeLayout root and passes it to bind. bind looks up an arrow icon view, a RecyclerView and
 * two bold text views by id, then returns them with the root. Callers can also call bind directly
 * on a root inflated elsewhere. Lookups run in the order iv_arrow, rv_color, tv_color,
 * tv_color_value, and the first one that finds nothing ends bind with a NullPointerException
 * naming that id.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpColorSwatchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up with id iv_arrow and cast to MenuIconTextView, so the layout must declare that class
   * for this id.
   */
  @NonNull
  public final MenuIconTextView ivArrow;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final TextViewSansBold tvColor;

  @NonNull
  public final TextViewSansBold tvColorValue;

  private PdpColorSwatchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuIconTextView ivArrow, @NonNull RecyclerView rvColor,
      @NonNull TextViewSansBold tvColor, @NonNull TextViewSansBold tvColorValue) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rvColor = rvColor;
    this.tvColor = tvColor;
    this.tvColorValue = tvColorValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpColorSwatchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from the inflater, and the caller must add
    // it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpColorSwatchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and only when asked, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.pdp_color_swatch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpColorSwatchViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from inside the labeled block skips the return and lands on the throw after it.
    missingId: {
      id = R.id.iv_arrow;
      MenuIconTextView ivArrow = (MenuIconTextView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rv_color;
      // Only the presence and class of rv_color are checked here; no adapter or layout manager is
      // set.
      RecyclerView rvColor = (RecyclerView) rootView.findViewById(id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextViewSansBold tvColor = (TextViewSansBold) rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_color_value;
      TextViewSansBold tvColorValue = (TextViewSansBold) rootView.findViewById(id);
      if (tvColorValue == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups have succeeded.
      return new PdpColorSwatchViewBinding((RelativeLayout) rootView, ivArrow, rvColor, tvColor,
          tvColorValue);
    }
    // Example: if tv_color is absent, id is still R.id.tv_color and the message ends with
    // id/tv_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
