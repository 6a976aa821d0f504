/*
 * Holds typed references into automotive_vehicle_row: a RelativeLayout root, a TextView, a
 * TextViewOpenSansRegular and a nested LinearLayout. inflate creates the row and delegates to
 * bind, which looks up the three ids in turn. The binding is built only when all three are found;
 * otherwise a NullPointerException names the first absent one.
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
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class AutomotiveVehicleRowBinding implements ViewBinding {
  /**
   * This is the same object bind was called with; getRoot hands it back typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView automotiveholderText;

  @NonNull
  public final TextViewOpenSansRegular automotiveholdertextButton;

  @NonNull
  public final LinearLayout automotiveitemview;

  private AutomotiveVehicleRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView automotiveholderText,
      @NonNull TextViewOpenSansRegular automotiveholdertextButton,
      @NonNull LinearLayout automotiveitemview) {
    this.rootView = rootView;
    this.automotiveholderText = automotiveholderText;
    this.automotiveholdertextButton = automotiveholdertextButton;
    this.automotiveitemview = automotiveitemview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutomotiveVehicleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is returned detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutomotiveVehicleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies layout parameters only. attachToParent true needs it
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.automotive_vehicle_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutomotiveVehicleRowBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the current lookup. If automotiveholdertextButton is missing, id
    // equals R.id.automotiveholdertextButton at the break, and automotiveitemview is never
    // searched.
    missingId: {
      id = R.id.automotiveholderText;
      TextView automotiveholderText = rootView.findViewById(R.id.automotiveholderText);
      if (automotiveholderText == null) {
        break missingId;
      }

      id = R.id.automotiveholdertextButton;
      TextViewOpenSansRegular automotiveholdertextButton = rootView.findViewById(R.id.automotiveholdertextButton);
      if (automotiveholdertextButton == null) {
        break missingId;
      }

      id = R.id.automotiveitemview;
      LinearLayout automotiveitemview = rootView.findViewById(R.id.automotiveitemview);
      if (automotiveitemview == null) {
        break missingId;
      }

      // Casting requires the root to be a RelativeLayout. By this point all three child lookups
      // have already succeeded.
      return new AutomotiveVehicleRowBinding((RelativeLayout) rootView, automotiveholderText,
          automotiveholdertextButton, automotiveitemview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
