/*
 * Binds the ca_prop_category_warning layout, a NestedScrollView root holding a header, a back
 * icon, a subtitle, a general message field and a series of further message fields and subtitles,
 * to nineteen final fields. bind walks the child ids in alphabetical field order, stops at the
 * first one that is absent and reports it by resource name; the scroll view field is taken from
 * the root itself rather than looked up. Only when every lookup succeeds does it call the private
 * constructor, whose argument order mirrors the field order.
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
import com.android.sears.corenative.customviews.NewTextViewItalic;
import com.android.sears.corenative.customviews.NewTextViewSemiBold;
import com.android.sears.corenative.customviews.PTSansBoldTextView;

public final class CaPropCategoryWarningBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Thirteen of the fields share the NewTextFieldNormal type, so the compiler cannot tell them
   * apart when they are passed positionally.
   */
  @NonNull
  public final NewTextFieldNormal beautyskinproductswarningmessage;

  @NonNull
  public final NewTextFieldNormal cannedfoodswarningmessage;

  /**
   * Typed PTSansBoldTextView, while ceramicsubtitle below is NewTextViewItalic; each field's type
   * must match the class used for that id in the layout, or bind throws ClassCastException.
   */
  @NonNull
  public final PTSansBoldTextView ceramicsecondsubtitle;

  @NonNull
  public final NewTextFieldNormal ceramicsecondwarningmessage;

  @NonNull
  public final NewTextViewItalic ceramicsubtitle;

  @NonNull
  public final NewTextFieldNormal ceramicwarningmessage;

  @NonNull
  public final NewTextFieldNormal fashionaccessorieswarningmessage;

  @NonNull
  public final NewTextFieldNormal gardeninghoseswarningmessage;

  @NonNull
  public final NewTextFieldNormal hardplasticwarningmessage;

  /**
   * Same id name as the header in CaProp65FragmentBinding, so both bindings expect a
   * RelativeLayout under this name.
   */
  @NonNull
  public final RelativeLayout headerLayoutAddToLists;

  @NonNull
  public final NewTextFieldNormal leadacidbatterywarningmessage;

  @NonNull
  public final NewTextFieldNormal leadcrystalwarningmessage;

  @NonNull
  public final NewTextFieldNormal powertoolswarningmessage;

  @NonNull
  public final NewTextFieldNormal pvccoatedwarningmessage;

  /**
   * Kept public though it duplicates getRoot(); both lead to the one NestedScrollView, so
   * scrolling through either affects the same view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NewTextFieldNormal tiffanylampswarningmessage;

  @NonNull
  public final MenuIconTextView tvBack;

  @NonNull
  public final NewTextViewSemiBold tvCaSubtitle;

  @NonNull
  public final NewTextFieldNormal warningmessage;

  /**
   * All arguments must arrive in this order; swapping two NewTextFieldNormal arguments would still
   * compile and silently bind each field to the other's view.
   */
  private CaPropCategoryWarningBinding(@NonNull NestedScrollView rootView,
      @NonNull NewTextFieldNormal beautyskinproductswarningmessage,
      @NonNull NewTextFieldNormal cannedfoodswarningmessage,
      @NonNull PTSansBoldTextView ceramicsecondsubtitle,
      @NonNull NewTextFieldNormal ceramicsecondwarningmessage,
      @NonNull NewTextViewItalic ceramicsubtitle,
      @NonNull NewTextFieldNormal ceramicwarningmessage,
      @NonNull NewTextFieldNormal fashionaccessorieswarningmessage,
      @NonNull NewTextFieldNormal gardeninghoseswarningmessage,
      @NonNull NewTextFieldNormal hardplasticwarningmessage,
      @NonNull RelativeLayout headerLayoutAddToLists,
      @NonNull NewTextFieldNormal leadacidbatterywarningmessage,
      @NonNull NewTextFieldNormal leadcrystalwarningmessage,
      @NonNull NewTextFieldNormal powertoolswarningmessage,
      @NonNull NewTextFieldNormal pvccoatedwarningmessage,
      @NonNull NestedScrollView scrollView,
      @NonNull NewTextFieldNormal tiffanylampswarningmessage, @NonNull MenuIconTextView tvBack,
      @NonNull NewTextViewSemiBold tvCaSubtitle,
      @NonNull NewTextFieldNormal warningmessage) {
    this.rootView = rootView;
    this.beautyskinproductswarningmessage = beautyskinproductswarningmessage;
    this.cannedfoodswarningmessage = cannedfoodswarningmessage;
    this.ceramicsecondsubtitle = ceramicsecondsubtitle;
    this.ceramicsecondwarningmessage = ceramicsecondwarningmessage;
    this.ceramicsubtitle = ceramicsubtitle;
    this.ceramicwarningmessage = ceramicwarningmessage;
    this.fashionaccessorieswarningmessage = fashionaccessorieswarningmessage;
    this.gardeninghoseswarningmessage = gardeninghoseswarningmessage;
    this.hardplasticwarningmessage = hardplasticwarningmessage;
    this.headerLayoutAddToLists = headerLayoutAddToLists;
    this.leadacidbatterywarningmessage = leadacidbatterywarningmessage;
    this.leadcrystalwarningmessage = leadcrystalwarningmessage;
    this.powertoolswarningmessage = powertoolswarningmessage;
    this.pvccoatedwarningmessage = pvccoatedwarningmessage;
    this.scrollView = scrollView;
    this.tiffanylampswarningmessage = tiffanylampswarningmessage;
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
  public static CaPropCategoryWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves no container to derive the root's layout parameters from, so they are
    // dropped; the layout is also left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaPropCategoryWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the layout's own NestedScrollView, which bind
    // casts; attaching to parent is done separately.
    View root = inflater.inflate(R.layout.ca_prop_category_warning, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws NullPointerException; with a non-null one the
      // root is added before bind runs, so a later missing-view error leaves it already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaPropCategoryWarningBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Example: if cannedfoodswarningmessage and tv_back are both absent, the break comes at
    // cannedfoodswarningmessage, the earlier of the two in this order, so only that id appears in
    // the message.
    missingId: {
      id = R.id.beautyskinproductswarningmessage;
      // The typed local makes the generic result cast on assignment, so a view of the wrong class
      // fails with ClassCastException, not with the missing-view message.
      NewTextFieldNormal beautyskinproductswarningmessage = rootView.findViewById(id);
      if (beautyskinproductswarningmessage == null) {
        break missingId;
      }

      id = R.id.cannedfoodswarningmessage;
      NewTextFieldNormal cannedfoodswarningmessage = rootView.findViewById(id);
      if (cannedfoodswarningmessage == null) {
        break missingId;
      }

      id = R.id.ceramicsecondsubtitle;
      PTSansBoldTextView ceramicsecondsubtitle = rootView.findViewById(id);
      if (ceramicsecondsubtitle == null) {
        break missingId;
      }

      id = R.id.ceramicsecondwarningmessage;
      NewTextFieldNormal ceramicsecondwarningmessage = rootView.findViewById(id);
      if (ceramicsecondwarningmessage == null) {
        break missingId;
      }

      id = R.id.ceramicsubtitle;
      NewTextViewItalic ceramicsubtitle = rootView.findViewById(id);
      if (ceramicsubtitle == null) {
        break missingId;
      }

      id = R.id.ceramicwarningmessage;
      NewTextFieldNormal ceramicwarningmessage = rootView.findViewById(id);
      if (ceramicwarningmessage == null) {
        break missingId;
      }

      id = R.id.fashionaccessorieswarningmessage;
      NewTextFieldNormal fashionaccessorieswarningmessage = rootView.findViewById(id);
      if (fashionaccessorieswarningmessage == null) {
        break missingId;
      }

      id = R.id.gardeninghoseswarningmessage;
      NewTextFieldNormal gardeninghoseswarningmessage = rootView.findViewById(id);
      if (gardeninghoseswarningmessage == null) {
        break missingId;
      }

      id = R.id.hardplasticwarningmessage;
      NewTextFieldNormal hardplasticwarningmessage = rootView.findViewById(id);
      if (hardplasticwarningmessage == null) {
        break missingId;
      }

      id = R.id.header_layout_add_to_lists;
      // The only RelativeLayout lookup; its position between hardplasticwarningmessage and
      // leadacidbatterywarningmessage follows the field order.
      RelativeLayout headerLayoutAddToLists = rootView.findViewById(id);
      if (headerLayoutAddToLists == null) {
        break missingId;
      }

      id = R.id.leadacidbatterywarningmessage;
      NewTextFieldNormal leadacidbatterywarningmessage = rootView.findViewById(id);
      if (leadacidbatterywarningmessage == null) {
        break missingId;
      }

      id = R.id.leadcrystalwarningmessage;
      NewTextFieldNormal leadcrystalwarningmessage = rootView.findViewById(id);
      if (leadcrystalwarningmessage == null) {
        break missingId;
      }

      id = R.id.powertoolswarningmessage;
      NewTextFieldNormal powertoolswarningmessage = rootView.findViewById(id);
      if (powertoolswarningmessage == null) {
        break missingId;
      }

      id = R.id.pvccoatedwarningmessage;
      NewTextFieldNormal pvccoatedwarningmessage = rootView.findViewById(id);
      if (pvccoatedwarningmessage == null) {
        break missingId;
      }

      // The cast sits between the pvccoatedwarningmessage and tiffanylampswarningmessage checks,
      // so a root of another type fails here with ClassCastException after fourteen successful
      // lookups, even if tv_back is missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tiffanylampswarningmessage;
      NewTextFieldNormal tiffanylampswarningmessage = rootView.findViewById(id);
      if (tiffanylampswarningmessage == null) {
        break missingId;
      }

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

      // Arguments follow the constructor's parameter order, which matches the lookup order;
      // rootView and scrollView are the same object passed twice.
      return new CaPropCategoryWarningBinding((NestedScrollView) rootView,
          beautyskinproductswarningmessage, cannedfoodswarningmessage, ceramicsecondsubtitle,
          ceramicsecondwarningmessage, ceramicsubtitle, ceramicwarningmessage,
          fashionaccessorieswarningmessage, gardeninghoseswarningmessage,
          hardplasticwarningmessage, headerLayoutAddToLists, leadacidbatterywarningmessage,
          leadcrystalwarningmessage, powertoolswarningmessage, pvccoatedwarningmessage, scrollView,
          tiffanylampswarningmessage, tvBack, tvCaSubtitle, warningmessage);
    }
    // Reached only by a break, so id always names a looked-up view and never the scroll view,
    // which has no lookup of its own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
