/*
 * Holds typed references to the twelve child views of R.layout.layaway_landing_fragment, whose
 * root is a NestedScrollView. The inflate overloads inflate that layout and call bind, which looks
 * up each child by ID in declaration order. The first ID with no matching view ends the lookups
 * and raises a NullPointerException naming it. Every field is final and assigned only in the
 * private constructor, so a binding exists only when all twelve views were found.
 */
package com.android.jellyfish.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.jellyfish.lib.R;
import com.android.sears.activity.TextViewSans;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansLight;

public final class LayawayLandingFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given view to NestedScrollView when building the
   * binding, so any other root type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout faqContainer;

  @NonNull
  public final LinearLayout layawayAddAcc;

  @NonNull
  public final ImageView layawayBanner;

  @NonNull
  public final TextViewSansBold layawayFaqs;

  @NonNull
  public final Button layawayManageAccount;

  @NonNull
  public final RecyclerView layawayRecyclerview;

  @NonNull
  public final ImageView layawayScanButton;

  @NonNull
  public final EditText layawaySearch;

  @NonNull
  public final Button layawaySignIn;

  @NonNull
  public final TextViewSans layawaySponsoredProducts;

  @NonNull
  public final TextViewSansLight layawayTitle;

  @NonNull
  public final RecyclerView sponsoredProductsList;

  private LayawayLandingFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout faqContainer, @NonNull LinearLayout layawayAddAcc,
      @NonNull ImageView layawayBanner, @NonNull TextViewSansBold layawayFaqs,
      @NonNull Button layawayManageAccount, @NonNull RecyclerView layawayRecyclerview,
      @NonNull ImageView layawayScanButton, @NonNull EditText layawaySearch,
      @NonNull Button layawaySignIn, @NonNull TextViewSans layawaySponsoredProducts,
      @NonNull TextViewSansLight layawayTitle, @NonNull RecyclerView sponsoredProductsList) {
    this.rootView = rootView;
    this.faqContainer = faqContainer;
    this.layawayAddAcc = layawayAddAcc;
    this.layawayBanner = layawayBanner;
    this.layawayFaqs = layawayFaqs;
    this.layawayManageAccount = layawayManageAccount;
    this.layawayRecyclerview = layawayRecyclerview;
    this.layawayScanButton = layawayScanButton;
    this.layawaySearch = layawaySearch;
    this.layawaySignIn = layawaySignIn;
    this.layawaySponsoredProducts = layawaySponsoredProducts;
    this.layawayTitle = layawayTitle;
    this.sponsoredProductsList = sponsoredProductsList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayawayLandingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayawayLandingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root rather than the parent. When
    // parent is given it only shapes the root's layout params, and the root is added below only
    // when asked.
    View root = inflater.inflate(R.layout.layaway_landing_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayawayLandingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. The block's final return is reached only when all twelve lookups succeed.
    missingId: {
      id = R.id.faq_container;
      // findViewById searches the root and its descendants. The result is cast to the declared
      // type on assignment, so a view with this ID but another class throws ClassCastException
      // rather than the missing-view error.
      LinearLayout faqContainer = rootView.findViewById(id);
      if (faqContainer == null) {
        break missingId;
      }

      id = R.id.layaway_add_acc;
      LinearLayout layawayAddAcc = rootView.findViewById(id);
      if (layawayAddAcc == null) {
        break missingId;
      }

      id = R.id.layaway_banner;
      ImageView layawayBanner = rootView.findViewById(id);
      if (layawayBanner == null) {
        break missingId;
      }

      id = R.id.layaway_faqs;
      TextViewSansBold layawayFaqs = rootView.findViewById(id);
      if (layawayFaqs == null) {
        break missingId;
      }

      id = R.id.layaway_manage_account;
      Button layawayManageAccount = rootView.findViewById(id);
      if (layawayManageAccount == null) {
        break missingId;
      }

      id = R.id.layaway_recyclerview;
      RecyclerView layawayRecyclerview = rootView.findViewById(id);
      if (layawayRecyclerview == null) {
        break missingId;
      }

      id = R.id.layaway_scan_button;
      ImageView layawayScanButton = rootView.findViewById(id);
      if (layawayScanButton == null) {
        break missingId;
      }

      id = R.id.layaway_search;
      EditText layawaySearch = rootView.findViewById(id);
      if (layawaySearch == null) {
        break missingId;
      }

      id = R.id.layaway_sign_in;
      Button layawaySignIn = rootView.findViewById(id);
      if (layawaySignIn == null) {
        break missingId;
      }

      // Example: if the nine lookups above succeed but this one returns null, the break leaves id
      // as R.id.layaway_sponsored_products, and layaway_title and sponsored_products_list are
      // never searched.
      id = R.id.layaway_sponsored_products;
      TextViewSans layawaySponsoredProducts = rootView.findViewById(id);
      if (layawaySponsoredProducts == null) {
        break missingId;
      }

      id = R.id.layaway_title;
      TextViewSansLight layawayTitle = rootView.findViewById(id);
      if (layawayTitle == null) {
        break missingId;
      }

      id = R.id.sponsored_products_list;
      RecyclerView sponsoredProductsList = rootView.findViewById(id);
      if (sponsoredProductsList == null) {
        break missingId;
      }

      return new LayawayLandingFragmentBinding((NestedScrollView) rootView, faqContainer,
          layawayAddAcc, layawayBanner, layawayFaqs, layawayManageAccount, layawayRecyclerview,
          layawayScanButton, layawaySearch, layawaySignIn, layawaySponsoredProducts, layawayTitle,
          sponsoredProductsList);
    }
    // Reached only through a break; getResourceName expands the failed ID into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
