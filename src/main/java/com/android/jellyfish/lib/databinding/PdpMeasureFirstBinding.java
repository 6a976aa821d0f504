/*
 * Holds the two children of the pdp_measure_first layout, a container LinearLayout and a bold
 * title text, alongside the LinearLayout root. inflate builds the view tree and passes it to bind,
 * which resolves the children once and throws if either is absent.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewSansBold;

public final class PdpMeasureFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout measureFirstContainer;

  @NonNull
  public final TextViewSansBold tvTitle;

  private PdpMeasureFirstBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout measureFirstContainer, @NonNull TextViewSansBold tvTitle) {
    this.rootView = rootView;
    this.measureFirstContainer = measureFirstContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpMeasureFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, with no parent to resolve its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdpMeasureFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; addView attaches on request, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.pdp_measure_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdpMeasureFirstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, after a break, it names the missing view.
    // measure_first_container is checked first, so if both are missing only it is reported.
    missingId: {
      id = R.id.measure_first_container;
      LinearLayout measureFirstContainer = rootView.findViewById(id);
      if (measureFirstContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextViewSansBold tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PdpMeasureFirstBinding((LinearLayout) rootView, measureFirstContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
