/*
 * Holds direct references to the thirteen views of automotive_fitment_layout under its
 * LinearLayout root: seven TextViews, three TextViewOpenSansRegular views, an ImageView, a
 * ListView and an inner LinearLayout. inflate builds the tree and delegates to bind. bind resolves
 * each id in a fixed order and either returns a fully populated binding or throws, naming the
 * first id it could not find. The constructor is private and is only reached from bind after every
 * null check, so each public field of a returned instance is non-null.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;

public final class AutomotiveFitmentLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view bind received, so it stays the top of the tree whose
   * children the public fields point into.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewOpenSansRegular addAVehicleTextButton;

  @NonNull
  public final TextViewOpenSansRegular automotiveDialogShowCompatible;

  @NonNull
  public final TextView automotiveEngineId;

  @NonNull
  public final ImageView automotiveFitmentClose;

  @NonNull
  public final TextView automotiveFitmentTitle;

  @NonNull
  public final ListView automotiveList;

  @NonNull
  public final TextView automotiveMakeId;

  @NonNull
  public final TextView automotiveModelId;

  @NonNull
  public final LinearLayout automotiveScrollView;

  @NonNull
  public final TextView automotiveSelectOption;

  @NonNull
  public final TextView automotiveTrimId;

  @NonNull
  public final TextView automotiveYearId;

  @NonNull
  public final TextViewOpenSansRegular proceedTextButton;

  private AutomotiveFitmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewOpenSansRegular addAVehicleTextButton,
      @NonNull TextViewOpenSansRegular automotiveDialogShowCompatible,
      @NonNull TextView automotiveEngineId, @NonNull ImageView automotiveFitmentClose,
      @NonNull TextView automotiveFitmentTitle, @NonNull ListView automotiveList,
      @NonNull TextView automotiveMakeId, @NonNull TextView automotiveModelId,
      @NonNull LinearLayout automotiveScrollView, @NonNull TextView automotiveSelectOption,
      @NonNull TextView automotiveTrimId, @NonNull TextView automotiveYearId,
      @NonNull TextViewOpenSansRegular proceedTextButton) {
    this.rootView = rootView;
    this.addAVehicleTextButton = addAVehicleTextButton;
    this.automotiveDialogShowCompatible = automotiveDialogShowCompatible;
    this.automotiveEngineId = automotiveEngineId;
    this.automotiveFitmentClose = automotiveFitmentClose;
    this.automotiveFitmentTitle = automotiveFitmentTitle;
    this.automotiveList = automotiveList;
    this.automotiveMakeId = automotiveMakeId;
    this.automotiveModelId = automotiveModelId;
    this.automotiveScrollView = automotiveScrollView;
    this.automotiveSelectOption = automotiveSelectOption;
    this.automotiveTrimId = automotiveTrimId;
    this.automotiveYearId = automotiveYearId;
    this.proceedTextButton = proceedTextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutomotiveFitmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_ attributes are not turned into layout
    // parameters. A caller that later adds getRoot() to a view group has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutomotiveFitmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attach false, so layout parameters come from the parent
    // while adding stays a separate step. attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.automotive_fitment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutomotiveFitmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every missing view. Each step records its id before
    // searching, so breaking out leaves id pointing at the view that was absent, and the lookups
    // after it never run.
    missingId: {
      id = R.id.add_a_vehicle_text_button;
      // findViewById returns its result as the variable's type. A view with this id that is not a
      // TextViewOpenSansRegular raises ClassCastException here rather than being treated as
      // missing.
      TextViewOpenSansRegular addAVehicleTextButton = rootView.findViewById(R.id.add_a_vehicle_text_button);
      if (addAVehicleTextButton == null) {
        break missingId;
      }

      id = R.id.automotive_dialog_showCompatible;
      TextViewOpenSansRegular automotiveDialogShowCompatible = rootView.findViewById(R.id.automotive_dialog_showCompatible);
      if (automotiveDialogShowCompatible == null) {
        break missingId;
      }

      id = R.id.automotive_engine_id;
      TextView automotiveEngineId = rootView.findViewById(R.id.automotive_engine_id);
      if (automotiveEngineId == null) {
        break missingId;
      }

      id = R.id.automotive_fitment_close;
      ImageView automotiveFitmentClose = rootView.findViewById(R.id.automotive_fitment_close);
      if (automotiveFitmentClose == null) {
        break missingId;
      }

      id = R.id.automotiveFitmentTitle;
      TextView automotiveFitmentTitle = rootView.findViewById(R.id.automotiveFitmentTitle);
      if (automotiveFitmentTitle == null) {
        break missingId;
      }

      id = R.id.automotiveList;
      ListView automotiveList = rootView.findViewById(R.id.automotiveList);
      if (automotiveList == null) {
        break missingId;
      }

      id = R.id.automotive_make_id;
      TextView automotiveMakeId = rootView.findViewById(R.id.automotive_make_id);
      if (automotiveMakeId == null) {
        break missingId;
      }

      id = R.id.automotive_model_id;
      TextView automotiveModelId = rootView.findViewById(R.id.automotive_model_id);
      if (automotiveModelId == null) {
        break missingId;
      }

      id = R.id.automotive_scroll_view;
      // Declared as LinearLayout, so the layout must give this id a LinearLayout or a subclass of
      // it.
      LinearLayout automotiveScrollView = rootView.findViewById(R.id.automotive_scroll_view);
      if (automotiveScrollView == null) {
        break missingId;
      }

      id = R.id.automotive_select_option;
      TextView automotiveSelectOption = rootView.findViewById(R.id.automotive_select_option);
      if (automotiveSelectOption == null) {
        break missingId;
      }

      id = R.id.automotive_trim_id;
      TextView automotiveTrimId = rootView.findViewById(R.id.automotive_trim_id);
      if (automotiveTrimId == null) {
        break missingId;
      }

      id = R.id.automotive_year_id;
      TextView automotiveYearId = rootView.findViewById(R.id.automotive_year_id);
      if (automotiveYearId == null) {
        break missingId;
      }

      id = R.id.proceed_text_button;
      TextViewOpenSansRegular proceedTextButton = rootView.findViewById(R.id.proceed_text_button);
      if (proceedTextButton == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a LinearLayout. Binding any other view type
      // throws ClassCastException, and only after all thirteen lookups have succeeded.
      return new AutomotiveFitmentLayoutBinding((LinearLayout) rootView, addAVehicleTextButton,
          automotiveDialogShowCompatible, automotiveEngineId, automotiveFitmentClose,
          automotiveFitmentTitle, automotiveList, automotiveMakeId, automotiveModelId,
          automotiveScrollView, automotiveSelectOption, automotiveTrimId, automotiveYearId,
          proceedTextButton);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, a missing
    // year view yields "Missing required view with ID: " followed by the package name and
    // id/automotive_year_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
