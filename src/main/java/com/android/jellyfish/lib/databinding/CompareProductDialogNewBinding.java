/*
 * Binds the compare-product dialog layout that holds an accordion container. It keeps typed
 * references to the close control, the header layout, the container LinearLayout and the header
 * text, all under a LinearLayout root. inflate builds the tree and passes it to bind. bind looks
 * up the four views in order and throws on the first one it cannot find, naming its resource.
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

public final class CompareProductDialogNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MenuIconTextView close;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout llCompareProductAccordionContainer;

  @NonNull
  public final TextView pageHeader;

  /**
   * Reached only from bind, after all four views were found.
   */
  private CompareProductDialogNewBinding(@NonNull LinearLayout rootView,
      @NonNull MenuIconTextView close, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout llCompareProductAccordionContainer, @NonNull TextView pageHeader) {
    this.rootView = rootView;
    this.close = close;
    this.headerLayout = headerLayout;
    this.llCompareProductAccordionContainer = llCompareProductAccordionContainer;
    this.pageHeader = pageHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareProductDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareProductDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root; the parent, if any, only sets
    // its layout params.
    View root = inflater.inflate(R.layout.compare_product_dialog_new, parent, false);
    // A true flag with a null parent throws here, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareProductDialogNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Example: if ll_compare_product_accordion_container is missing, close and header_layout were
    // already found, id is left at that container's id, and page_header is never searched.
    missingId: {
      id = R.id.close;
      MenuIconTextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ll_compare_product_accordion_container;
      LinearLayout llCompareProductAccordionContainer = rootView.findViewById(id);
      if (llCompareProductAccordionContainer == null) {
        break missingId;
      }

      id = R.id.page_header;
      TextView pageHeader = rootView.findViewById(id);
      if (pageHeader == null) {
        break missingId;
      }

      // The root passed in must itself be a LinearLayout for this cast to succeed.
      return new CompareProductDialogNewBinding((LinearLayout) rootView, close, headerLayout,
          llCompareProductAccordionContainer, pageHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
