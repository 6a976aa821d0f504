/*
 * Binds the automotive_fitment_result_layout tree to typed fields; its root is a CardView holding
 * two TextViews and two TextViewOpenSansRegular views. Callers either inflate it or bind an
 * existing view. bind checks the four ids in declaration order and either constructs the binding
 * with all of them or throws NullPointerException naming the first id not found, so a returned
 * binding never holds a null field.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class AutomotiveFitmentResultLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextViewOpenSansRegular automotiveFitmentResultsChangeVehicle;

  @NonNull
  public final TextViewOpenSansRegular automotiveFitmentResultsShowCompatibleVehicles;

  @NonNull
  public final TextView automotiveFitmentResultsTitle;

  @NonNull
  public final TextView automotiveFitmentResultsVehicle;

  private AutomotiveFitmentResultLayoutBinding(@NonNull CardView rootView,
      @NonNull TextViewOpenSansRegular automotiveFitmentResultsChangeVehicle,
      @NonNull TextViewOpenSansRegular automotiveFitmentResultsShowCompatibleVehicles,
      @NonNull TextView automotiveFitmentResultsTitle,
      @NonNull TextView automotiveFitmentResultsVehicle) {
    this.rootView = rootView;
    this.automotiveFitmentResultsChangeVehicle = automotiveFitmentResultsChangeVehicle;
    this.automotiveFitmentResultsShowCompatibleVehicles = automotiveFitmentResultsShowCompatibleVehicles;
    this.automotiveFitmentResultsTitle = automotiveFitmentResultsTitle;
    this.automotiveFitmentResultsVehicle = automotiveFitmentResultsVehicle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView itself. When callers inflated without attaching, this view, not one of
    // the child fields, is what they add to a container.
    return rootView;
  }

  @NonNull
  public static AutomotiveFitmentResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the result is a detached tree that the
    // caller places later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutomotiveFitmentResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added with parent.addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.automotive_fitment_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutomotiveFitmentResultLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so after a break id holds the id that came
    // back null. With the title missing, the checks stop there and the vehicle view is never
    // searched.
    missingId: {
      id = R.id.automotive_fitment_results_change_vehicle;
      TextViewOpenSansRegular automotiveFitmentResultsChangeVehicle = rootView.findViewById(R.id.automotive_fitment_results_change_vehicle);
      if (automotiveFitmentResultsChangeVehicle == null) {
        break missingId;
      }

      id = R.id.automotive_fitment_results_show_compatible_vehicles;
      TextViewOpenSansRegular automotiveFitmentResultsShowCompatibleVehicles = rootView.findViewById(R.id.automotive_fitment_results_show_compatible_vehicles);
      if (automotiveFitmentResultsShowCompatibleVehicles == null) {
        break missingId;
      }

      id = R.id.automotive_fitment_results_title;
      TextView automotiveFitmentResultsTitle = rootView.findViewById(R.id.automotive_fitment_results_title);
      if (automotiveFitmentResultsTitle == null) {
        break missingId;
      }

      id = R.id.automotive_fitment_results_vehicle;
      TextView automotiveFitmentResultsVehicle = rootView.findViewById(R.id.automotive_fitment_results_vehicle);
      if (automotiveFitmentResultsVehicle == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type passes the lookups but fails this cast
      // with ClassCastException.
      return new AutomotiveFitmentResultLayoutBinding((CardView) rootView,
          automotiveFitmentResultsChangeVehicle, automotiveFitmentResultsShowCompatibleVehicles,
          automotiveFitmentResultsTitle, automotiveFitmentResultsVehicle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
