/*
 * Binds search_cashback_price and exposes its single NewTextViewSemiBold price label.
 * SearchGridListViewBinding also calls bind on the view it finds under R.id.cashbacklayout, so the
 * lookup rules of this class apply to that included layout too.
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
import com.android.sears.corenative.customviews.NewTextViewSemiBold;

public final class SearchCashbackPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewTextViewSemiBold cashbackprice;

  private SearchCashbackPriceBinding(@NonNull LinearLayout rootView,
      @NonNull NewTextViewSemiBold cashbackprice) {
    this.rootView = rootView;
    this.cashbackprice = cashbackprice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCashbackPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCashbackPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_cashback_price, parent, false);
    if (attachToParent) {
      // The view is added after inflating, so the root keeps layout parameters suited to the
      // parent and the returned view is still the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCashbackPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cashbackprice;
      NewTextViewSemiBold cashbackprice = (NewTextViewSemiBold) rootView.findViewById(id);
      if (cashbackprice == null) {
        break missingId;
      }

      // The root cast needs the passed view to be a LinearLayout; when called from
      // SearchGridListViewBinding, this means the view with ID cashbacklayout must itself be a
      // LinearLayout.
      return new SearchCashbackPriceBinding((LinearLayout) rootView, cashbackprice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
