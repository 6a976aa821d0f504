/*
 * Binds search_category_layout, a LinearLayout holding a category title, a search-text label, a
 * view-more label, a divider and four product cards, each with image, name and price views indexed
 * 0 to 3. bind looks up all twenty children one by one and passes them to the private constructor
 * in field order; if any lookup fails, no binding is returned. The card fields are numbered 1 to 4
 * while the product fields run 0 to 3, and the class records no link between a card and a product
 * index.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansItalic;

public final class SearchCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four card fields come from the IDs card_view1 to card_view4, which use underscores while
   * the fields use camel case; renaming a resource ID changes which R.id constant bind must
   * reference.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  /**
   * Typed as plain View, so bind stores it without a cast and this lookup cannot fail with
   * ClassCastException.
   */
  @NonNull
  public final View horizontalDivider1;

  /**
   * Product slots: prdImg, prdName and prdPrice each run from 0 to 3. The names are TextViewSans
   * and the prices are TextViewSansBold, so the casts in bind must match those classes in the
   * layout.
   */
  @NonNull
  public final ImageView prdImg0;

  @NonNull
  public final ImageView prdImg1;

  @NonNull
  public final ImageView prdImg2;

  @NonNull
  public final ImageView prdImg3;

  @NonNull
  public final TextViewSans prdName0;

  @NonNull
  public final TextViewSans prdName1;

  @NonNull
  public final TextViewSans prdName2;

  @NonNull
  public final TextViewSans prdName3;

  @NonNull
  public final TextViewSansBold prdPrice0;

  @NonNull
  public final TextViewSansBold prdPrice1;

  @NonNull
  public final TextViewSansBold prdPrice2;

  @NonNull
  public final TextViewSansBold prdPrice3;

  /**
   * The three header labels differ in class: tvSearchText is TextViewSansItalic, the other two are
   * TextViewSans.
   */
  @NonNull
  public final TextViewSans tvSearchCategory;

  @NonNull
  public final TextViewSansItalic tvSearchText;

  @NonNull
  public final TextViewSans tvViewMore;

  /**
   * The parameter order must match the argument list in bind exactly; many neighbouring parameters
   * share a type, so swapping two of them would still compile and would put views into the wrong
   * fields.
   */
  private SearchCategoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull CardView cardView4, @NonNull View horizontalDivider1, @NonNull ImageView prdImg0,
      @NonNull ImageView prdImg1, @NonNull ImageView prdImg2, @NonNull ImageView prdImg3,
      @NonNull TextViewSans prdName0, @NonNull TextViewSans prdName1,
      @NonNull TextViewSans prdName2, @NonNull TextViewSans prdName3,
      @NonNull TextViewSansBold prdPrice0, @NonNull TextViewSansBold prdPrice1,
      @NonNull TextViewSansBold prdPrice2, @NonNull TextViewSansBold prdPrice3,
      @NonNull TextViewSans tvSearchCategory, @NonNull TextViewSansItalic tvSearchText,
      @NonNull TextViewSans tvViewMore) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.horizontalDivider1 = horizontalDivider1;
    this.prdImg0 = prdImg0;
    this.prdImg1 = prdImg1;
    this.prdImg2 = prdImg2;
    this.prdImg3 = prdImg3;
    this.prdName0 = prdName0;
    this.prdName1 = prdName1;
    this.prdName2 = prdName2;
    this.prdName3 = prdName3;
    this.prdPrice0 = prdPrice0;
    this.prdPrice1 = prdPrice1;
    this.prdPrice2 = prdPrice2;
    this.prdPrice3 = prdPrice3;
    this.tvSearchCategory = tvSearchCategory;
    this.tvSearchText = tvSearchText;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent supplies only layout parameters here; attaching is a
    // separate step chosen by attachToParent.
    View root = inflater.inflate(R.layout.search_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCategoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, cards first; if both card_view2 and prdImg1 are missing,
      // only card_view2 is reported, because the block exits at the first failure.
      id = R.id.card_view1;
      CardView cardView1 = (CardView) rootView.findViewById(id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.card_view2;
      CardView cardView2 = (CardView) rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.card_view3;
      CardView cardView3 = (CardView) rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.card_view4;
      CardView cardView4 = (CardView) rootView.findViewById(id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.horizontalDivider1;
      // No cast is needed for the divider, so a view of any type with this ID is accepted.
      View horizontalDivider1 = rootView.findViewById(id);
      if (horizontalDivider1 == null) {
        break missingId;
      }

      id = R.id.prdImg0;
      ImageView prdImg0 = (ImageView) rootView.findViewById(id);
      if (prdImg0 == null) {
        break missingId;
      }

      id = R.id.prdImg1;
      ImageView prdImg1 = (ImageView) rootView.findViewById(id);
      if (prdImg1 == null) {
        break missingId;
      }

      id = R.id.prdImg2;
      ImageView prdImg2 = (ImageView) rootView.findViewById(id);
      if (prdImg2 == null) {
        break missingId;
      }

      id = R.id.prdImg3;
      ImageView prdImg3 = (ImageView) rootView.findViewById(id);
      if (prdImg3 == null) {
        break missingId;
      }

      // Example: for a layout that lacks prdName2, the checks pass up to prdName1, id is set to
      // R.id.prdName2, the lookup returns null, and the exception names prdName2; views already
      // found are discarded.
      id = R.id.prdName0;
      TextViewSans prdName0 = (TextViewSans) rootView.findViewById(id);
      if (prdName0 == null) {
        break missingId;
      }

      id = R.id.prdName1;
      TextViewSans prdName1 = (TextViewSans) rootView.findViewById(id);
      if (prdName1 == null) {
        break missingId;
      }

      id = R.id.prdName2;
      TextViewSans prdName2 = (TextViewSans) rootView.findViewById(id);
      if (prdName2 == null) {
        break missingId;
      }

      id = R.id.prdName3;
      TextViewSans prdName3 = (TextViewSans) rootView.findViewById(id);
      if (prdName3 == null) {
        break missingId;
      }

      id = R.id.prdPrice0;
      TextViewSansBold prdPrice0 = (TextViewSansBold) rootView.findViewById(id);
      if (prdPrice0 == null) {
        break missingId;
      }

      id = R.id.prdPrice1;
      TextViewSansBold prdPrice1 = (TextViewSansBold) rootView.findViewById(id);
      if (prdPrice1 == null) {
        break missingId;
      }

      id = R.id.prdPrice2;
      TextViewSansBold prdPrice2 = (TextViewSansBold) rootView.findViewById(id);
      if (prdPrice2 == null) {
        break missingId;
      }

      id = R.id.prdPrice3;
      TextViewSansBold prdPrice3 = (TextViewSansBold) rootView.findViewById(id);
      if (prdPrice3 == null) {
        break missingId;
      }

      id = R.id.tv_search_category;
      TextViewSans tvSearchCategory = (TextViewSans) rootView.findViewById(id);
      if (tvSearchCategory == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      // Unlike the other labels, this view is cast to TextViewSansItalic; the cast must agree with
      // the view class declared in the layout.
      TextViewSansItalic tvSearchText = (TextViewSansItalic) rootView.findViewById(id);
      if (tvSearchText == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextViewSans tvViewMore = (TextViewSans) rootView.findViewById(id);
      if (tvViewMore == null) {
        break missingId;
      }

      // All twenty found views plus the root go into the constructor; the root is cast to
      // LinearLayout directly, not looked up.
      return new SearchCategoryLayoutBinding((LinearLayout) rootView, cardView1, cardView2,
          cardView3, cardView4, horizontalDivider1, prdImg0, prdImg1, prdImg2, prdImg3, prdName0,
          prdName1, prdName2, prdName3, prdPrice0, prdPrice1, prdPrice2, prdPrice3, tvSearchCategory,
          tvSearchText, tvViewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than a resources exception, so a caller that wants
    // to handle a missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
