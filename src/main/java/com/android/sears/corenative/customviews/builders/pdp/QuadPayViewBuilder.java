/*
 * Builds the product-page block that shows a price split into four payments; its layout is
 * inflated only when the app flag isQuadpayEnabled parses as true. The constructor inflates the
 * layout, wires three tap targets to onClick and fills the text from the product's sale price.
 * reloadQuadpaySection and reloadQuadpaySectionForVariantProduct repeat that fill for the base
 * product or for a chosen variant. init and hideQuadpayView set visibility, and onClick opens one
 * of two dialogs through the activity's fragment manager, which is why context has to be a
 * BaseActivity.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.QuadpayInfoFragment;
import com.android.sears.corenative.fragment.pdp.QuadpayInnerPanelFragment;
import com.android.sears.corenative.modals.pdp.NewPriceModel;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.dordavia.android.R;

import java.text.DecimalFormat;

public class QuadPayViewBuilder implements View.OnClickListener {

    private ProductDetailFragment productDetailFragment;
    private SofthardProductdetail productDetails;
    private LinearLayout ll_rl_container;
    private Context context;
    private View quadPayView;
    private ImageView iv_quadpay_btn;
    private TextView tv_quadpay_info, price_quadpay, quadpay_text_label, quadpay_approx;

    /**
     * Keeps the fragment so that later reloads can read its current product. The flag is read
     * twice, first to rule out an empty value and then to parse it.
     */
    public QuadPayViewBuilder(Context mContext, ProductDetailFragment productDetailFragment2){
        this.productDetailFragment = productDetailFragment2;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (!TextUtils.isEmpty(AppFlagModel.getFlag("isQuadpayEnabled"))
                && Boolean.parseBoolean(AppFlagModel.getFlag("isQuadpayEnabled"))) {
            quadPayView = mInflater.inflate(R.layout.quadpay_pdp_layout, null);
        }

        context = mContext;
        ll_rl_container = (LinearLayout) quadPayView.findViewById(R.id.rl_price_container);
        iv_quadpay_btn = (ImageView) quadPayView.findViewById(R.id.quadpay_btn);
        tv_quadpay_info = (TextView) quadPayView.findViewById(R.id.quadPay_info);
        price_quadpay = (TextView) quadPayView.findViewById(R.id.price_quadpay);
        quadpay_text_label = (TextView) quadPayView.findViewById(R.id.quadpay_text_label);
        quadpay_approx = (TextView) quadPayView.findViewById(R.id.quadpay_approx);

        ll_rl_container.setOnClickListener(this);
        tv_quadpay_info.setOnClickListener(this);
        iv_quadpay_btn.setOnClickListener(this);

        // Skipped when there is no product or no sale price, which leaves the layout's own text in
        // place.
        if ((productDetailFragment.getProductDetail() != null) && (productDetailFragment2.getProductDetail().getSalePrice() != null)) {
            String paySplitPriceStr = productDetailFragment2.getProductDetail().getSalePrice();


            if (paySplitPriceStr != null) {

                try {
                    // Each payment is a quarter of the sale price, formatted to two decimals:
                    // "100" gives 25.0, then "25.00", then "$25.00". The "##.00" pattern writes
                    // values under 1 without a leading zero.
                    Double payPrice = Double.parseDouble(paySplitPriceStr);
                    payPrice = payPrice / 4;
                    DecimalFormat df = new DecimalFormat("##.00");
                    String priceStr = String.format(df.format(payPrice));
                    priceStr = "$" + priceStr;
                    price_quadpay.setText(priceStr);
                } catch (NumberFormatException n) {
                    //ignore
                }
            }

            // Parsed again to pick the label. A non-numeric price returns from the constructor
            // here, leaving the label and the approximate marker untouched.
            Double regularPrice;
            try {
                regularPrice = Double.parseDouble(paySplitPriceStr);
            } catch (NumberFormatException n) {
                return;
            }
            // Outside the range from 2 to 2000, the amount text is replaced by the limit itself
            // and the approximate marker is hidden; 1.50 shows "over $2" and 2500 shows "up to
            // $2000". Inside the range, the quarter amount stays and the marker is shown.
            if ((regularPrice < 2.00)) {
                quadpay_text_label.setText(TextUtils.concat("or 4 interest-free payments on orders over "));
                price_quadpay.setText("$2");
                quadpay_approx.setVisibility(View.GONE);
            } else if (regularPrice > 2000.00) {
                quadpay_text_label.setText(TextUtils.concat("or 4 interest-free payments on orders up to "));
                price_quadpay.setText("$2000");
                quadpay_approx.setVisibility(View.GONE);
            } else {
                quadpay_text_label.setText(TextUtils.concat("or 4 interest-free payments of "));
                quadpay_approx.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the block only when src equals the single accepted source name, ignoring case; an
     * empty or null src hides it.
     */
    public void init(String src) {
        if (!TextUtils.isEmpty(src) && src.equalsIgnoreCase("eBay")) {
            quadPayView.setVisibility(View.VISIBLE);
        } else {
            quadPayView.setVisibility(View.GONE);
        }
    }

    public View getQuadPayView() {
        return quadPayView;
    }

    public void hideQuadpayView()
    {
        quadPayView.setVisibility(View.GONE);
    }

    public void reloadQuadpaySectionForVariantProduct(NewPriceModel newPrice) {

        // Uses the variant's final price instead of the product's sale price. The guard checks the
        // display field but parses getFinalPrice, so a null final price skips the split and then
        // ends at the NullPointerException catch below.
        if (newPrice != null && newPrice.getFinalPriceDisplay() != null) {
            String paySplitPriceStr = newPrice.getFinalPrice();


            if (paySplitPriceStr != null) {

                try {
                    Double payPrice = Double.parseDouble(paySplitPriceStr);
                    payPrice = payPrice / 4;
                    DecimalFormat df = new DecimalFormat("##.00");
                    String priceStr = String.format(df.format(payPrice));
                    Log.d("QuadpayvIEWBUILDER","QuadPayViewBuilder: "+ priceStr);

                    price_quadpay.setText("$" + priceStr);
                } catch (NumberFormatException n) {
                    //ignore
                }
            }

            Double regularPrice;
            try {
                regularPrice = Double.parseDouble(paySplitPriceStr);
            } catch (NumberFormatException | NullPointerException n) {
                return;
            }

            // Applies the same range rule as the constructor but does not change the marker's
            // visibility, so the marker keeps whatever the last fill set.
            if ((regularPrice < 2.00)) {
                quadpay_text_label.setText(TextUtils.concat("or 4 interest-free payments on orders over "));
                price_quadpay.setText("$2");
            } else if (regularPrice > 2000.00) {
                quadpay_text_label.setText(TextUtils.concat("or 4 interest-free payments on orders up to "));
                price_quadpay.setText("$2000");
            } else {
                quadpay_text_label.setText(TextUtils.concat("or 4 interest-free payments of "));
            }
        }
    }


    /**
     * Repeats the constructor's fill for the fragment's current product. Like the variant reload,
     * it leaves the approximate marker's visibility alone.
     */
    public void reloadQuadpaySection() {

        if ((productDetailFragment.getProductDetail() != null) && (productDetailFragment.getProductDetail().getSalePrice() != null)) {
            String paySplitPriceStr = productDetailFragment.getProductDetail().getSalePrice();


            if (paySplitPriceStr != null) {

                try {
                    Double payPrice = Double.parseDouble(paySplitPriceStr);
                    payPrice = payPrice / 4;
                    DecimalFormat df = new DecimalFormat("##.00");
                    String priceStr = String.format(df.format(payPrice));
                    Log.d("QuadpayvIEWBUILDER","QuadPayViewBuilder: "+ priceStr);
                    price_quadpay.setText("$" + priceStr);
                } catch (NumberFormatException n) {
                    //ignore
                }
            }

            Double regularPrice;
            try {
                regularPrice = Double.parseDouble(paySplitPriceStr);
            } catch (NumberFormatException n) {
                return;
            }

            if ((regularPrice < 2.00)) {
                quadpay_text_label.setText(TextUtils.concat("or 4 interest-free payments on orders over "));
                price_quadpay.setText("$2");
            } else if (regularPrice > 2000.00) {
                quadpay_text_label.setText(TextUtils.concat("or 4 interest-free payments on orders up to "));
                price_quadpay.setText("$2000");
            } else {
                quadpay_text_label.setText(TextUtils.concat("or 4 interest-free payments of "));
            }
        }
    }



    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id: the price row opens the inner-panel dialog, while
        // the button and the info text both open the info dialog.
        int id = view.getId();
        if (id == R.id.rl_price_container) {
            QuadpayInnerPanelFragment paHelpSection = new QuadpayInnerPanelFragment();
            paHelpSection.show(((BaseActivity) context).getSupportFragmentManager(), paHelpSection.getClass().getSimpleName());
        } else if (id == R.id.quadpay_btn) {
            QuadpayInfoFragment qpayHelpSection = new QuadpayInfoFragment();
            qpayHelpSection.show(((BaseActivity) context).getSupportFragmentManager(), qpayHelpSection.getClass().getSimpleName());
            Log.d("QuadPayViewBuilder", "onClick: quadPay_btn");
        } else if (id == R.id.quadPay_info) {
            QuadpayInfoFragment qpayHelpSection = new QuadpayInfoFragment();
            qpayHelpSection.show(((BaseActivity) context).getSupportFragmentManager(), qpayHelpSection.getClass().getSimpleName());
            Log.d("QuadPayViewBuilder", "onClick: quadPay_info");
        }

    }
}
