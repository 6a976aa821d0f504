/*
 * Binds the ca_prop65_fragment layout, whose root is a NestedScrollView holding a header, a back
 * icon, a subtitle and a message field. bind checks the four child ids in order and fills
 * scrollView from the root itself, so a binding exists only when every required view is present.
 * The inflate overloads inflate the layout unattached and route the result through bind.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.NewTextFieldNormal;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;

public final class CaProp65FragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout headerLayoutAddToLists;

  /**
   * Always the same object as rootView: bind fills it by casting the root, so scrollView and
   * getRoot() return one instance.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MenuIconTextView tvBack;

  @NonNull
  public final NewTextViewSemiBold tvCaSubtitle;

  @NonNull
  public final NewTextFieldNormal warningmessage;

  private CaProp65FragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout headerLayoutAddToLists, @NonNull NestedScrollView scrollView,
      @NonNull MenuIconTextView tvBack, @NonNull NewTextViewSemiBold tvCaSubtitle,
      @NonNull NewTextFieldNormal warningmessage) {
    this.rootView = rootView;
    this.headerLayoutAddToLists = headerLayoutAddToLists;
    this.scrollView = scrollView;
    this.tvBack = tvBack;
    this.tvCaSubtitle = tvCaSubtitle;
    this.warningmessage = warningmessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CaProp65FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaProp65FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root; parent, when given, only provides
    // layout parameters.
    View root = inflater.inflate(R.layout.ca_prop65_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaProp65FragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.header_layout_add_to_lists;
      RelativeLayout headerLayoutAddToLists = rootView.findViewById(id);
      if (headerLayoutAddToLists == null) {
        break missingId;
      }

      // No lookup and no id change here; the cast runs before tv_back is checked, so a root of
      // another type throws ClassCastException even if later views would have been missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_back;
      MenuIconTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_ca_subtitle;
      NewTextViewSemiBold tvCaSubtitle = rootView.findViewById(id);
      if (tvCaSubtitle == null) {
        break missingId;
      }

      id = R.id.warningmessage;
      NewTextFieldNormal warningmessage = rootView.findViewById(id);
      if (warningmessage == null) {
        break missingId;
      }

      return new CaProp65FragmentBinding((NestedScrollView) rootView, headerLayoutAddToLists,
          scrollView, tvBack, tvCaSubtitle, warningmessage);
    }
    // id holds the failing lookup's id, tv_back or warningmessage for example, and never a value
    // for scrollView, which is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
