/*
 * Wraps the parts_reminder layout in typed view references. The inflate methods inflate it and
 * hand the root to bind, which resolves twelve required child views by id and passes them to the
 * private constructor. The lookups match those of the parts_reminder2 binding, except that a
 * RecyclerView with id rv_partslist takes the place of the part_name text view. A binding exists
 * only when every view was found. Otherwise a NullPointerException names the first id that could
 * not be resolved, so renaming or removing an id in the layout breaks binding at runtime.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;

public final class PartsReminderBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot. bind casts it to LinearLayout, so the layout's
   * top element must have that type.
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
  public final ImageView productImage;

  @NonNull
  public final RecyclerView rvPartslist;

  @NonNull
  public final TextViewSans storeHoursText;

  @NonNull
  public final TextViewSans yearPurchasedTitleText;

  private PartsReminderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearTextTemplate, @NonNull TextViewSans applianceTitleText,
      @NonNull TextViewSans headerCrossButton, @NonNull TextViewSans headerStoreTitleText,
      @NonNull TextViewSans itemTitleText, @NonNull TextViewSans modelTitleText,
      @NonNull TextViewSans offerText1, @NonNull TextViewSans offerText2,
      @NonNull ImageView productImage, @NonNull RecyclerView rvPartslist,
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
    this.productImage = productImage;
    // Only a reference to the list view is kept; setting its adapter or layout manager is left to
    // whoever uses the binding.
    this.rvPartslist = rvPartslist;
    this.storeHoursText = storeHoursText;
    this.yearPurchasedTitleText = yearPurchasedTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartsReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartsReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout root itself. The parent
    // still shapes the layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.parts_reminder, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartsReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // id is set before each lookup, so on a break it names the view that was just missing. If
    // rv_partslist is absent while everything before it is present, the exception reports that id
    // and store_hours_text is never searched.
    missingId: {
      id = R.id.Linear_text_template;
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

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(R.id.product_image);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.rv_partslist;
      // Looked up like the text views; a missing list view fails binding in the same way as any
      // other child.
      RecyclerView rvPartslist = rootView.findViewById(R.id.rv_partslist);
      if (rvPartslist == null) {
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

      // The LinearLayout cast is the last check; a wrongly typed root throws ClassCastException
      // rather than the missing-view exception.
      return new PartsReminderBinding((LinearLayout) rootView, LinearTextTemplate,
          applianceTitleText, headerCrossButton, headerStoreTitleText, itemTitleText,
          modelTitleText, offerText1, offerText2, productImage, rvPartslist, storeHoursText,
          yearPurchasedTitleText);
    }
    // Converts the recorded numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
