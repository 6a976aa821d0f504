/*
 * Wraps the parts_reminder2 layout in typed view references. Both inflate methods inflate that
 * layout and pass the result to bind. bind looks up twelve required child views by id and gives
 * them, with the root, to the private constructor. The binding only holds final references, so
 * callers reach the views through its public fields. If any child is absent, binding fails with a
 * NullPointerException that names the first missing id, so the layout and this class must change
 * together.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class PartsReminder2Binding implements ViewBinding {
  /**
   * Root view passed to bind. It is kept private and exposed through getRoot, and it must be a
   * LinearLayout or bind fails on its cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearTextTemplate;

  @NonNull
  public final TextViewSans applianceTitleText;

  @NonNull
  public final TextViewSans headerCrossButton;

  @NonNull
  public final TextViewSans headerStoreTitleText;

  @NonNull
  public final TextViewSans itemTitleText;

  @NonNull
  public final TextViewSans modelTitleText;

  @NonNull
  public final TextViewSans offerText1;

  @NonNull
  public final TextViewSans offerText2;

  @NonNull
  public final TextViewSans partName;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextViewSans storeHoursText;

  @NonNull
  public final TextViewSans yearPurchasedTitleText;

  /**
   * Only bind calls this, and only once every lookup has returned a view, so each field really is
   * non-null as annotated.
   */
  private PartsReminder2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearTextTemplate, @NonNull TextViewSans applianceTitleText,
      @NonNull TextViewSans headerCrossButton, @NonNull TextViewSans headerStoreTitleText,
      @NonNull TextViewSans itemTitleText, @NonNull TextViewSans modelTitleText,
      @NonNull TextViewSans offerText1, @NonNull TextViewSans offerText2,
      @NonNull TextViewSans partName, @NonNull ImageView productImage,
      @NonNull TextViewSans storeHoursText, @NonNull TextViewSans yearPurchasedTitleText) {
    this.rootView = rootView;
    this.LinearTextTemplate = LinearTextTemplate;
    this.applianceTitleText = applianceTitleText;
    this.headerCrossButton = headerCrossButton;
    this.headerStoreTitleText = headerStoreTitleText;
    this.itemTitleText = itemTitleText;
    this.modelTitleText = modelTitleText;
    this.offerText1 = offerText1;
    this.offerText2 = offerText2;
    this.partName = partName;
    this.productImage = productImage;
    this.storeHoursText = storeHoursText;
    this.yearPurchasedTitleText = yearPurchasedTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, so code that attached it to a parent and
    // code holding the binding see one view.
    return rootView;
  }

  @NonNull
  public static PartsReminder2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsReminder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent. The parent only supplies layout params here, and attaching is done separately below.
    View root = inflater.inflate(R.layout.parts_reminder2, parent, false);
    if (attachToParent) {
      // parent is used without a check, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsReminder2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw after it, and only the
    // return at its end produces a binding. For example, if offer_text1 is absent, id holds
    // R.id.offer_text1 at the break and the later lookups are never tried.
    missingId: {
      id = R.id.Linear_text_template;
      // findViewById searches the root and all its descendants, so a view with this id anywhere in
      // the inflated tree satisfies the lookup.
      LinearLayout LinearTextTemplate = rootView.findViewById(R.id.Linear_text_template);
      if (LinearTextTemplate == null) {
        break missingId;
      }

      id = R.id.appliance_title_text;
      TextViewSans applianceTitleText = rootView.findViewById(R.id.appliance_title_text);
      if (applianceTitleText == null) {
        break missingId;
      }

      id = R.id.header_cross_button;
      TextViewSans headerCrossButton = rootView.findViewById(R.id.header_cross_button);
      if (headerCrossButton == null) {
        break missingId;
      }

      id = R.id.header_store_title_text;
      TextViewSans headerStoreTitleText = rootView.findViewById(R.id.header_store_title_text);
      if (headerStoreTitleText == null) {
        break missingId;
      }

      id = R.id.item_title_text;
      TextViewSans itemTitleText = rootView.findViewById(R.id.item_title_text);
      if (itemTitleText == null) {
        break missingId;
      }

      id = R.id.model_title_text;
      TextViewSans modelTitleText = rootView.findViewById(R.id.model_title_text);
      if (modelTitleText == null) {
        break missingId;
      }

      id = R.id.offer_text1;
      TextViewSans offerText1 = rootView.findViewById(R.id.offer_text1);
      if (offerText1 == null) {
        break missingId;
      }

      id = R.id.offer_text2;
      TextViewSans offerText2 = rootView.findViewById(R.id.offer_text2);
      if (offerText2 == null) {
        break missingId;
      }

      id = R.id.part_name;
      TextViewSans partName = rootView.findViewById(R.id.part_name);
      if (partName == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(R.id.product_image);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.store_hours_text;
      TextViewSans storeHoursText = rootView.findViewById(R.id.store_hours_text);
      if (storeHoursText == null) {
        break missingId;
      }

      id = R.id.year_purchased_title_text;
      TextViewSans yearPurchasedTitleText = rootView.findViewById(R.id.year_purchased_title_text);
      if (yearPurchasedTitleText == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new PartsReminder2Binding((LinearLayout) rootView, LinearTextTemplate,
          applianceTitleText, headerCrossButton, headerStoreTitleText, itemTitleText,
          modelTitleText, offerText1, offerText2, partName, productImage, storeHoursText,
          yearPurchasedTitleText);
    }
    // getResourceName turns the recorded id into its full package:type/entry name, which is the id
    // of the first lookup in order that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
