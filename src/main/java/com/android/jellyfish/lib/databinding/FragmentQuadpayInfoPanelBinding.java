/*
 * Binds a small panel laid out in a RelativeLayout, holding a text, a close view, a flag image and
 * an inner image container. Either inflate overload creates the tree from its layout resource and
 * hands the root to bind. bind resolves the four children by id in a fixed order and passes them,
 * along with the cast root, to the private constructor.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;

public final class FragmentQuadpayInfoPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clickHereText;

  /**
   * Typed only as View, so bind accepts whatever widget the layout uses under this id. Callers
   * that need a specific widget type must cast it themselves.
   */
  @NonNull
  public final View closeView;

  @NonNull
  public final ImageView flag;

  /**
   * A second RelativeLayout, separate from rootView. findViewById searches all descendants of the
   * root, so this one may sit at any depth.
   */
  @NonNull
  public final RelativeLayout imageContainer;

  private FragmentQuadpayInfoPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clickHereText, @NonNull View closeView, @NonNull ImageView flag,
      @NonNull RelativeLayout imageContainer) {
    this.rootView = rootView;
    this.clickHereText = clickHereText;
    this.closeView = closeView;
    this.flag = flag;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuadpayInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuadpayInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout params during inflation. Attaching happens below,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quadpay_info_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuadpayInfoPanelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.click_here_text;
      TextView clickHereText = rootView.findViewById(id);
      if (clickHereText == null) {
        break missingId;
      }

      id = R.id.close_view;
      View closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      return new FragmentQuadpayInfoPanelBinding((RelativeLayout) rootView, clickHereText,
          closeView, flag, imageContainer);
    }
    // Example: if click_here_text and close_view are found but flag is missing, the break leaves
    // id equal to R.id.flag, and the message names that id. image_container is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
