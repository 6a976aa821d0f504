/*
 * Gives typed access to the fragment_ivpu layout, a FrameLayout root holding a continue button, a
 * close control and a header layout. Either inflate overload hands the new tree to bind, which
 * resolves the three children by id and returns a binding only when all of them exist.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseButton;

public final class FragmentIvpuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EnterpriseButton btnContinue;

  @NonNull
  public final MenuIconTextView cross;

  @NonNull
  public final RelativeLayout headerLayoutAddToLists;

  private FragmentIvpuBinding(@NonNull FrameLayout rootView,
      @NonNull EnterpriseButton btnContinue, @NonNull MenuIconTextView cross,
      @NonNull RelativeLayout headerLayoutAddToLists) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cross = cross;
    this.headerLayoutAddToLists = headerLayoutAddToLists;
  }

  /**
   * Returns the root typed as FrameLayout, the type that bind requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIvpuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIvpuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; a true attachToParent needs a non-null
    // parent because the root is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_ivpu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIvpuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_continue, cross, header_layout_add_to_lists, and the first one
    // that returns null breaks out with id still set to it.
    missingId: {
      id = R.id.btn_continue;
      EnterpriseButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cross;
      MenuIconTextView cross = rootView.findViewById(id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.header_layout_add_to_lists;
      RelativeLayout headerLayoutAddToLists = rootView.findViewById(id);
      if (headerLayoutAddToLists == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails this cast, even after all three children
      // are found.
      return new FragmentIvpuBinding((FrameLayout) rootView, btnContinue, cross,
          headerLayoutAddToLists);
    }
    // Converts the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
