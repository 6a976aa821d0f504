package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.corenative.bundle_controller.PDPBundlePricingController;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.NewPriceModel;

/**
 * Price section of a bundle's product page. It reads the bundle's price from the product, shows
 * it, and hands the display, regular and sale prices (numbers without the dollar sign) to the
 * page, which reprices the bundle's items.
 */
public class BundlePricingViewBuilder {

    /** Told when the bundle's online price is known. */
    public interface IPriceChangedCallBack {
        void onlinePriceChanged(String displayPrice, String regularPrice, String salePrice);
    }

    private final LinearLayout priceGridView;
    private final TextView priceText;
    private final TextView regularPriceText;

    public BundlePricingViewBuilder(Context context) {
        priceGridView = new LinearLayout(context);
        priceGridView.setOrientation(LinearLayout.VERTICAL);
        priceText = new TextView(context);
        priceText.setTextSize(22);
        regularPriceText = new TextView(context);
        priceGridView.addView(priceText);
        priceGridView.addView(regularPriceText);
    }

    public View getPriceGridView() {
        return priceGridView;
    }

    public void getOnlinePrice(CollectionProductDetail productDetail, PDPBundlePricingController controller, IPriceChangedCallBack callBack) {
        NewPriceModel price = productDetail.getPrice();
        String finalPrice = price != null ? plain(price.getFinalPrice()) : "";
        String regularPrice = price != null ? plain(price.getRegularPrice()) : "";
        priceText.setText(finalPrice.isEmpty() ? "" : "$" + finalPrice);
        regularPriceText.setText(regularPrice.isEmpty() || regularPrice.equals(finalPrice) ? "" : "Reg. $" + regularPrice);
        callBack.onlinePriceChanged(finalPrice, regularPrice, finalPrice);
    }

    private static String plain(String price) {
        return price == null ? "" : price.replace("$", "").replace(",", "").trim();
    }
}
