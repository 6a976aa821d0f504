/*
 * Shows a frameless dialog with the number of items in the cart and its pre-tax subtotal less
 * shipping. The cart comes from an AddItemsToCartModel in the arguments; when that model holds no
 * SalCart, the count is read instead from the raw JSON answer it carries. The count is handed to
 * the host when it is a MenuDrawerActivity. Continue passes the added item's price, fulfillment,
 * quantity and part number, with the leasing flag, to the CCILAddToCartBuilder given through the
 * setter.
 */
package com.android.sears.corenative.fragment.pdp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.customviews.builders.pdp.BaseAddToCartBuilder;
import com.android.sears.corenative.customviews.builders.pdp.CCILAddToCartBuilder;
import com.android.sears.corenative.modals.cart.AddItemsToCartModel;
import com.android.sears.corenative.modals.cart.CartItem;
import com.android.sears.corenative.modals.cart.CcilAtcResponseModel;
import com.android.sears.corenative.modals.cart.SalCart;
import com.dordavia.android.R;
import com.google.gson.Gson;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * The mini cart shown after an item was added through the cart service (CCIL): the number of
 * items in the cart and its subtotal, with a way back to the product and on to the cart page.
 */
public class CCILMiniCartDialogFragment extends DialogFragment {

    private static final String ARG_CART = "additemstocart";
    private static final String ARG_LEASING = "isLeasingSelected";

    private AddItemsToCartModel mCartModel;
    private boolean isLeasingSelected;
    /**
     * Held only in a field, not in the arguments, so a recreated dialog has no builder and
     * Continue then only dismisses.
     */
    private CCILAddToCartBuilder mAddtoCartBuilder;

    /**
     * The only path that fills the arguments; onCreate reads them without a null check, so a
     * dialog created any other way fails there.
     */
    public static CCILMiniCartDialogFragment newInstance(AddItemsToCartModel cartModel, boolean isLeasingSelected) {
        CCILMiniCartDialogFragment fragment = new CCILMiniCartDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CART, cartModel);
        args.putBoolean(ARG_LEASING, isLeasingSelected);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAddtoCartBuilder(CCILAddToCartBuilder addtoCartBuilder) {
        this.mAddtoCartBuilder = addtoCartBuilder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.OffersTheme);
        mCartModel = (AddItemsToCartModel) getArguments().getSerializable(ARG_CART);
        isLeasingSelected = getArguments().getBoolean(ARG_LEASING);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.minicart_layout, container, false);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        int count = 0;
        CartItem addedItem = null;
        SalCart salCart = mCartModel != null ? mCartModel.getSalCart() : null;
        if (salCart != null && salCart.getCartItems() != null) {
            // Quantities are strings parsed to int and summed: items with quantities "2" and "1"
            // give 3, and a quantity that is not a whole number makes parseInt throw
            // NumberFormatException. The last item whose id equals the model's cartItemId becomes
            // the added item; a null id on the model matches nothing.
            for (CartItem item : salCart.getCartItems()) {
                count += Integer.parseInt(item.getQuantity());
                if (item.getCartItemId() != null && item.getCartItemId().equals(mCartModel.getCartItemId())) {
                    addedItem = item;
                }
            }
        }
        if (salCart == null && mCartModel != null && mCartModel.getResponseString() != null) {
            // The cart service answers {"response":{"cartId","cartTotal",...}}: cartTotal counts the items.
            CcilAtcResponseModel ccilResponse = new Gson().fromJson(mCartModel.getResponseString(), CcilAtcResponseModel.class);
            if (ccilResponse != null && ccilResponse.getResponse() != null && ccilResponse.getResponse().getCartTotal() != null) {
                // The total may arrive as a decimal string; the cast truncates, so "3.0" gives 3.
                count = (int) Double.parseDouble(ccilResponse.getResponse().getCartTotal());
            }
        }
        if (getActivity() instanceof MenuDrawerActivity) {
            // the header's cart badge counts the cart as the server now holds it
            ((MenuDrawerActivity) getActivity()).cartCountReceived(String.valueOf(count));
        }
        TextView totalItems = (TextView) view.findViewById(R.id.totalitemtext);
        TextView totalAmount = (TextView) view.findViewById(R.id.totalamounttext);
        // Only a count above 1 picks the plural resource; 0 and 1 both use the singular one.
        totalItems.setText(String.format(getString(count > 1 ? R.string.cart_subtotal_items : R.string.cart_subtotal_item), count));
        if (salCart != null) {
            // Without a SalCart the amount text keeps its layout value. Example: a pre-tax total
            // of 110.125 and shipping of 10.0 give 100.125, which HALF_UP formats as "100.13".
            double subtotal = salCart.getEstimatedPreTaxTotal() - salCart.getShippingChargeTotal();
            totalAmount.setText(String.format(getString(R.string.dollar), decimalFormat.format(subtotal)));
        }
        // addedItem is reassigned in the loop and so cannot be captured by the click listener;
        // this final copy can.
        final CartItem currentItem = addedItem;
        view.findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.continuetocart_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before redirecting, with state loss allowed so that a click arriving
                // after the state was saved does not throw.
                dismissAllowingStateLoss();
                if (mAddtoCartBuilder != null && currentItem != null) {
                    mAddtoCartBuilder.redirectToWLCCFromMiniCart(getActivity(), BaseAddToCartBuilder.WLCC_VIEW_OPTION.CART,
                            String.valueOf(currentItem.getUnitSubtotalPrice()), currentItem.getFulfillmentMethod(),
                            currentItem.getQuantity(), currentItem.getPartNum(), isLeasingSelected);
                } else if (mAddtoCartBuilder != null) {
                    // the cart service's answer holds no cart item: the cart page opens without its price, fulfillment and quantity
                    mAddtoCartBuilder.redirectToWLCCFromMiniCart(getActivity(), BaseAddToCartBuilder.WLCC_VIEW_OPTION.CART,
                            null, null, null, null, isLeasingSelected);
                }
            }
        });
        return view;
    }
}
