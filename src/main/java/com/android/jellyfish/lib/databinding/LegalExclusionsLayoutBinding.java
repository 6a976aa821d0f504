/*
 * Binds legal_exclusions_layout, a LinearLayout-rooted tree, and exposes a close control, a header
 * TextView and a sub-header EnterpriseTextView. Both inflate overloads end in bind, so an inflated
 * tree is checked the same way as a view passed to bind directly. bind fails with a
 * NullPointerException that names the first missing child, checking close, then header, then
 * sub-header.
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
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.dordavia.android.enterprisepattern.TextViews.EnterpriseTextView;

public final class LegalExclusionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView modalClose;

  @NonNull
  public final TextView modalHeader;

  @NonNull
  public final EnterpriseTextView modalSubHeader;

  private LegalExclusionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView modalClose, @NonNull TextView modalHeader,
      @NonNull EnterpriseTextView modalSubHeader) {
    this.rootView = rootView;
    this.modalClose = modalClose;
    this.modalHeader = modalHeader;
    this.modalSubHeader = modalSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalExclusionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalExclusionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's layout params to the root. The
    // root is then added only if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.legal_exclusions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalExclusionsLayoutBinding bind(@NonNull View rootView) {

    int id;
    // id is reassigned before each lookup so that the code after this block knows which child
    // broke out.
    missingId: {
      id = R.id.modal_close;
      MenuIconTextView modalClose = rootView.findViewById(id);
      if (modalClose == null) {
        break missingId;
      }

      id = R.id.modal_header;
      TextView modalHeader = rootView.findViewById(id);
      if (modalHeader == null) {
        break missingId;
      }

      id = R.id.modal_subHeader;
      // The found view must be an EnterpriseTextView, because the assignment casts the result of
      // findViewById.
      EnterpriseTextView modalSubHeader = rootView.findViewById(id);
      if (modalSubHeader == null) {
        break missingId;
      }

      // The return is reached only if all three lookups found a view.
      return new LegalExclusionsLayoutBinding((LinearLayout) rootView, modalClose, modalHeader,
          modalSubHeader);
    }
    // This line is reached only through a break. The message ends with the package:type/entry name
    // of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
