/*
 * Shows a list of cross-sell product cards in a RecyclerView and keeps a running count of selected
 * units, weighted by quantity, which it reports to an ItemSelectListener. Selecting a card or
 * raising its quantity does not take effect at once. The holder locks further clicks and asks the
 * listener to check availability. The outcome arrives through handleInventoryCheckResponse, which
 * unlocks clicks, records stock status and adjusts quantity, selection and the count. Binding
 * fills each card's image, title, quantity, price rows, MAP pricing block and star rating from its
 * CrossSellProduct.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.customviews.CustomSelectButton;
import com.android.sears.corenative.helpers.MapPricingIndicatorHelper;
import com.android.sears.corenative.modals.pdp.CrossSellProduct;
import com.android.sears.corenative.modals.pdp.MapDetails;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrossSellAdapter extends RecyclerView.Adapter<CrossSellAdapter.CrossSellViewHolder> {

    /**
     * The caller's list is stored by reference, so the selection, quantity and stock changes made
     * here are visible to whoever holds it.
     */
    private List<CrossSellProduct> crossSellProductList;
    /**
     * Maps adapter position to checked state. Positions never written read as false through
     * get(position, false).
     */
    private SparseBooleanArray itemStateArray;
    private ItemSelectListener itemListener;
    /**
     * Running total of selected units: each selected product adds its quantity, so two products
     * with quantities 1 and 3 give 4.
     */
    private int cnt = 0;
    private Context mContext;
    /**
     * Static, so every adapter instance shares it, and each construction reloads it from assets.
     */
    private static Typeface boldFont;
    /**
     * Cleared when an availability check is requested and set again only in
     * handleInventoryCheckResponse, so clicks are ignored until that response comes.
     */
    private boolean isClickable = true;

    public void setOnItemSelectListener(ItemSelectListener listener){
        this.itemListener = listener;
    }

    /**
     * onItemSelected receives the current value of cnt; checkItemAvailibility receives the
     * position and a request code that handleInventoryCheckResponse later gets back as its type.
     */
    public interface ItemSelectListener{
        void onItemSelected(int cnt);
        void onItemClicked(View v, int position);
        /**
         * Codes sent by the holder: 0 when an unchecked box is checked, 1 for a quantity increase,
         * 2 for a decrease on an out-of-stock item whose quantity stays above 1.
         */
        void checkItemAvailibility(int position, int code);
    }

    /**
     * Holds the card's views and handles clicks on the whole card, the checkbox inside
     * CustomSelectButton and the two quantity buttons, dispatching on the clicked view's id.
     */
    public class CrossSellViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        ImageView ivProduct;
        TextView tvTitle;
        LinearLayout mMapPriceContainer;
        TextView mPrdPrice;
        TextView mPrdCutPrice;
        TextView mPrdSavingsPercent;
        TextView mPrdMapPrice;
        LinearLayout mPrdMembersPayContainer;
        TextView mPrdMembersPayPrice;
        TextView mPrdRegularprice;
        LinearLayout mPrdPriceContainer;
        TextView mPrdPriceFromLBL;
        TextView tvReviewCount;
        TextView tvQty;
        TextView tvOos;
        LinearLayout ratingReviewContainer;
        RatingBar ratingBar;
        LinearLayout mainContainer;
        LinearLayout quantityIncDecContainer;
        EditText editTextQty;
        Button btnIncQty;
        Button btnDecQty;
        CustomSelectButton customSelectButton;

        public CrossSellViewHolder(View itemView) {
            super(itemView);
            // The holder is stored as the card's tag so code that receives only the view can reach
            // it.
            itemView.setTag(this);
            itemView.setOnClickListener(this);

            ivProduct = itemView.findViewById(R.id.iv_product);
            tvTitle = itemView.findViewById(R.id.tv_title);
            mMapPriceContainer = itemView.findViewById(R.id.mappricecontainer);
            mPrdPrice = itemView.findViewById(R.id.prdPrice);
            mPrdCutPrice = itemView.findViewById(R.id.prdCutPrice);
            mPrdSavingsPercent = itemView.findViewById(R.id.prdSavingsPercent);
            mPrdMapPrice = itemView.findViewById(R.id.mapPrice);
            mPrdMembersPayContainer = itemView.findViewById(R.id.membersPayContainer);
            mPrdMembersPayPrice = itemView.findViewById(R.id.membersPayPrice);
            mPrdRegularprice = itemView.findViewById(R.id.reg_price);
            mPrdPriceContainer = itemView.findViewById(R.id.prdPriceContainer);
            mPrdPriceFromLBL = itemView.findViewById(R.id.from);
            tvReviewCount = itemView.findViewById(R.id.review_count);
            tvQty = itemView.findViewById(R.id.tv_qty);
            tvOos = itemView.findViewById(R.id.tv_oos);
            ratingReviewContainer = itemView.findViewById(R.id.ll_rating_review_container);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            mainContainer = itemView.findViewById(R.id.ll_main_container);

            quantityIncDecContainer = itemView.findViewById(R.id.quantity_inc_dec);

            editTextQty = itemView.findViewById(R.id.quantity);
            // Starts at 1 until bindViews writes the product's real quantity.
            editTextQty.setText("1");

            btnIncQty = (Button) itemView.findViewById(R.id.btn_increase);
            btnIncQty.setOnClickListener(this);

            btnDecQty = (Button) itemView.findViewById(R.id.btn_decrease);
            btnDecQty.setOnClickListener(this);


            customSelectButton = (CustomSelectButton) itemView.findViewById(R.id.btn_select);
            // The listener goes on the inner checkbox, whose id R.id.checkbox is the one onClick
            // matches, not on the select button itself.
            customSelectButton.getmCheckBox().setOnClickListener(this);
            itemView.setOnClickListener(this);

            // Star tint is applied once per holder, since recycled holders keep their RatingBar
            // drawable.
            setRatingBar(ratingBar);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A locked click returns before onItemSelected, so the listener hears nothing while a
            // check is pending.
            if(!isClickable){
                return;
            }
            switch (v.getId()){
                case R.id.checkbox:
                    // The new state is the opposite of the stored one; a position never stored
                    // counts as unchecked, so the first tap means select.
                    boolean updatedToSelected = !itemStateArray.get(position, false);
                    if(updatedToSelected){
                        // Selecting waits for the availability check. cnt is not changed here, so
                        // the onItemSelected call at the end still reports the old count.
                        isClickable = false;
                        itemListener.checkItemAvailibility(position, 0);
                    }else{
                        crossSellProductList.get(position).setSelected(false);
                        customSelectButton.updateSelectStatus(false, position);
                        itemStateArray.put(position, false);

                        // Deselection takes effect at once and removes the item's units from cnt:
                        // quantity 3 with cnt 5 gives cnt 2. Any quantity of 1 or less removes
                        // just 1.
                        if(crossSellProductList.get(position).getQty() > 1){
                            cnt -= crossSellProductList.get(position).getQty();
                        }else{
                            cnt --;
                        }
                    }
                    break;
                case R.id.btn_increase:
                    try{
                        if(crossSellProductList.get(position).isOutOfStock()){
                            return;
                        }
                        // Only the text field is raised here; the product's stored quantity is
                        // raised later by handleItemIncrement once the check answers.
                        int qty = Integer.parseInt(editTextQty.getText().toString());
                        qty = ++qty;
                        editTextQty.setText(String.valueOf(qty));
                        isClickable = false;
                        itemListener.checkItemAvailibility(position, 1);
                    }catch (Exception e){
                        e.printStackTrace();
                        itemListener.onItemClicked(v, position);
                    }
                    break;
                case R.id.btn_decrease:
                    try{
                        // A product already at quantity 1 cannot go lower; the return also skips
                        // onItemSelected.
                        if(crossSellProductList.get(position).getQty() == 1){
                            return;
                        }
                        int qty = Integer.parseInt(editTextQty.getText().toString());
                        // Unlike an increase, a decrease updates both the field and the product at
                        // once. Quantity 3 shows 2 and stores 2.
                        if(qty > 1){
                            --qty;
                            editTextQty.setText(String.valueOf(qty));
                            crossSellProductList.get(position).setQty(String.valueOf(qty));
                        }
                        if(crossSellProductList.get(position).isOutOfStock() && qty > 1){
                            // to handle decrement qty when the selected qty more than 1 and then the item goes OOS
                            isClickable = false;
                            itemListener.checkItemAvailibility(position, 2);
                        }else if(crossSellProductList.get(position).isSelected()){
                            // An in-stock selected item loses one unit from the count, for example
                            // cnt 4 becomes 3 after going from quantity 3 to 2.
                            cnt --;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Any other view, including the card itself, is passed on as a plain item
                    // click.
                    itemListener.onItemClicked(v, position);
                    break;
            }
            // Runs after every branch that does not return early, including the ones that only
            // started a check.
            itemListener.onItemSelected(cnt);
        }

        private void bindViews(CrossSellProduct crossSellProduct, Context context, int position, CrossSellViewHolder crossSellViewHolder){
            // Width 300 with height 0 lets Picasso scale the height to keep the image's aspect
            // ratio.
            Picasso.get().load(crossSellProduct.getMainImageUrl()).resize(300, 0).into(ivProduct);
            // Four cases by stock and selection. In stock and selected: checked and shown. Out of
            // stock: the select button is hidden, the out-of-stock label shown, and the position
            // stored as unchecked.
            if(!crossSellProduct.isOutOfStock() && crossSellProduct.isSelected()){
                itemStateArray.put(position, true);
                customSelectButton.updateSelectStatus(true, position);
                customSelectButton.setVisibility(View.VISIBLE);
                tvOos.setVisibility(View.GONE);
            }else if(crossSellProduct.isOutOfStock() && crossSellProduct.isSelected()){
                itemStateArray.put(position, false);
                customSelectButton.setVisibility(View.GONE);
                tvOos.setVisibility(View.VISIBLE);
            }else if(crossSellProduct.isOutOfStock()){
                itemStateArray.put(position, false);
                customSelectButton.updateSelectStatus(false, position);
                customSelectButton.setVisibility(View.GONE);
                tvOos.setVisibility(View.VISIBLE);
            }
            else{
                // The plain in-stock, unselected case leaves itemStateArray untouched and only
                // shows an unchecked button.
                customSelectButton.updateSelectStatus(false, position);
                customSelectButton.setVisibility(View.VISIBLE);
                tvOos.setVisibility(View.GONE);
            }
            tvTitle.setText(crossSellProduct.getDescriptionName());
            editTextQty.setText(String.valueOf(crossSellProduct.getQty()));

            // notify the current selected item count
            itemListener.onItemSelected(cnt);
            // With no price node the price views keep whatever a recycled holder last showed.
            if(crossSellProduct.getPrice()!=null) {
                cosumeNewPriceNode(crossSellProduct, crossSellViewHolder);
                setMapIndData(crossSellProduct, crossSellViewHolder);
            }
            showRatings(crossSellProduct, crossSellViewHolder);
        }
    }

    /**
     * The list must hold at least one product, since the first entry is read at once.
     */
    public CrossSellAdapter(List<CrossSellProduct> crossSellProductList, Context mContext) {
        this.crossSellProductList = crossSellProductList;
        this.itemStateArray = new SparseBooleanArray();
        // The first product starts checked only when it is in stock and Util.isArrivalPickup is
        // false for its arrival methods; only the checked state is set here, cnt is not raised.
        if(!crossSellProductList.get(0).isOutOfStock() && !Util.isArrivalPickup(crossSellProductList.get(0).getArrivalMethods())){
            itemStateArray.put(0, true);
        }

        this.mContext = mContext;
        // The font must exist at this asset path, or Typeface.createFromAsset fails the
        // construction.
        boldFont = Typeface.createFromAsset(this.mContext.getAssets(), "fonts/OpenSans-Bold.ttf");
    }

    public SparseBooleanArray getItemStateArray(){
        return itemStateArray;
    }

    @Override
    public CrossSellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cross_sell_product_card, parent, false);
        return new CrossSellViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CrossSellViewHolder crossSellViewHolder, int position) {
        CrossSellProduct crossSellProduct = crossSellProductList.get(position);
        crossSellViewHolder.bindViews(crossSellProduct, mContext, position, crossSellViewHolder);
    }

    @Override
    public int getItemCount() {
        return crossSellProductList.size();
    }

    /**
     * Fills the sale price, member price, savings and struck-out regular price views.
     * setMapIndData later copies text, colour and strike flags from these views, so this must run
     * first.
     */
    private void cosumeNewPriceNode(CrossSellProduct selections,CrossSellViewHolder crossSellViewHolder){

        // The "from" label is always hidden here, which also fixes the branch showMemberPrice
        // takes for it.
        crossSellViewHolder.mPrdPriceFromLBL.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(selections.getPrice().getFinalPriceDisplay())) {
            crossSellViewHolder.mPrdPrice.setVisibility(View.VISIBLE);
            crossSellViewHolder.mPrdPrice.setText(selections.getPrice().getFinalPriceDisplay());
        } else {
            crossSellViewHolder.mPrdPrice.setVisibility(View.GONE);
        }

        String sywPrice = selections.getPrice().getSywPriceDisplay();

        // The member value starts as the display text of the SYW price, and the branches below
        // only assign it that same display text again.
        String membersValue = sywPrice;
        if(TextUtils.isEmpty(sywPrice)){
            membersValue = selections.getPrice().getSywPriceDisplay();
        }
        else{
            BigDecimal bd = null;
            BigDecimal bd2 = null;
            try{
                // A null or non-numeric SYW price is caught and taken as zero rather than ending
                // the bind.
                bd = new BigDecimal(selections.getPrice().getSywPrice());

            }catch(Exception ex){
                bd = new BigDecimal("0");
            }

            if(!TextUtils.isEmpty(selections.getPrice().getSywPrice())){

                try{
                    bd2 = new BigDecimal(selections.getPrice().getSywPrice());

                }catch(Exception ex){
                    bd2 = new BigDecimal("0");
                }

                if(bd.compareTo(bd2) > 0){
                    membersValue = selections.getPrice().getSywPriceDisplay();
                }
            }
        }

        // The member-price row is filled only without MAP details. With them, setMapIndData hides
        // that row anyway.
        if (selections.getPrice().getMapDetails() == null) {
            showMemberPrice(membersValue,crossSellViewHolder,selections);
        }

        // Savings are hidden when there is no savings text, or when a SYW price exists and the
        // final price label is missing or reads Member Price.
        if (TextUtils.isEmpty(selections.getPrice().getSavingsDisplay()) || (selections.getPrice().getSywPrice() != null && (selections.getPrice().getFinalPriceLabel() == null || selections.getPrice().getFinalPriceLabel().equalsIgnoreCase("Member Price")))) {
            crossSellViewHolder.mPrdSavingsPercent.setVisibility(View.GONE);
        }
        // With a regular price, the sale price starts in the title colour. If final and regular
        // display text differ, the regular price appears struck through beside a bold sale price;
        // otherwise only the bold sale price shows.
        if (!TextUtils.isEmpty(selections.getPrice().getRegularPriceDisplay())) {
            crossSellViewHolder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
            crossSellViewHolder.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
            // The sale price is black when the SYW label is Member Price and uses the clearance
            // colour otherwise.
            if (!selections.getPrice().getFinalPriceDisplay().equalsIgnoreCase(selections.getPrice().getRegularPriceDisplay())) {
                if(!TextUtils.isEmpty(selections.getPrice().getSywLabel()) && selections.getPrice().getSywLabel().equalsIgnoreCase("Member Price")){
                    crossSellViewHolder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                }else{
                    crossSellViewHolder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.onClearance));
                }
                crossSellViewHolder.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.onClearance));
                crossSellViewHolder.mPrdPrice.setTypeface(boldFont);
                crossSellViewHolder.mPrdCutPrice.setVisibility(View.VISIBLE);
                crossSellViewHolder.mPrdCutPrice.setText(selections.getPrice().getRegularPriceDisplay());
                // OR-ing the flag keeps the view's other paint flags.
                crossSellViewHolder.mPrdCutPrice.setPaintFlags(crossSellViewHolder.mPrdCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                crossSellViewHolder.mPrdCutPrice.setText(selections.getPrice().getFinalPriceDisplay());
                crossSellViewHolder.mPrdCutPrice.setVisibility(View.GONE);
                crossSellViewHolder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.pdp_card_title));
                crossSellViewHolder.mPrdPrice.setTypeface(boldFont);
            }
        } else {
            // Without a regular price the cut-price view is hidden, and the sale price keeps the
            // colour and typeface it already had.
            crossSellViewHolder.mPrdCutPrice.setText(selections.getPrice().getFinalPriceDisplay());
            crossSellViewHolder.mPrdCutPrice.setVisibility(View.GONE);
            crossSellViewHolder.mPrdCutPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Called only from cosumeNewPriceNode before its regular-price block, so the colour and
     * cut-price visibility set here can be changed again there.
     */
    private void showMemberPrice(String memberPrice,CrossSellViewHolder crossSellViewHolder, CrossSellProduct product) {
        // An empty value or the exact text 0.00 hides the member row.
        if (!TextUtils.isEmpty(memberPrice) && !memberPrice.equalsIgnoreCase("0.00")) {
            crossSellViewHolder.mPrdMembersPayContainer.setVisibility(View.VISIBLE);
            crossSellViewHolder.mPrdMembersPayPrice.setText(mContext.getString(R.string.dollar_for_from,memberPrice));
            crossSellViewHolder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.Black));
            crossSellViewHolder.mPrdCutPrice.setVisibility(View.GONE);
            // The from label was hidden by the caller and the cut price on the line above, so this
            // reduces to: final price label missing or not Member Price, and final price text
            // equal to regular price text.
            if (crossSellViewHolder.mPrdPriceFromLBL.getVisibility() == View.GONE && crossSellViewHolder.mPrdCutPrice.getVisibility() == View.GONE && (TextUtils.isEmpty(product.getPrice().getFinalPriceLabel()) || !product.getPrice().getFinalPriceLabel().equalsIgnoreCase("Member Price")) && product.getPrice().getFinalPrice().equalsIgnoreCase(product.getPrice().getRegularPrice())) {
                crossSellViewHolder.mPrdRegularprice.setVisibility(View.VISIBLE);
            } else {
                crossSellViewHolder.mPrdRegularprice.setVisibility(View.GONE);
            }

            TextView textView = (TextView) crossSellViewHolder.mPrdMembersPayContainer.findViewById(R.id.memberpricetext);
            // The from label is hidden before this method runs, so the plain member label is the
            // one used.
            if (crossSellViewHolder.mPrdPriceFromLBL.getVisibility() == View.VISIBLE) {
                crossSellViewHolder.mPrdPriceFromLBL.setTextColor(mContext.getResources().getColor(R.color.Black));
                crossSellViewHolder.mPrdPrice.setTextColor(mContext.getResources().getColor(R.color.Black));
                textView.setText(mContext.getString(R.string.membersPriceLbl) + "from");
            } else {
                textView.setText(mContext.getString(R.string.membersPriceLbl));
            }

        } else {
            crossSellViewHolder.mPrdMembersPayContainer.setVisibility(View.GONE);
        }
    }

    /**
     * When MAP details exist, moves the price into the MAP container, copying text, strike flags
     * and colours from the standard price views, then hides those views and lets the helper's
     * flags decide what shows.
     */
    private void setMapIndData(CrossSellProduct crossSellProduct,CrossSellViewHolder crossSellViewHolder) {
        MapDetails mapDetails = crossSellProduct.getPrice().getMapDetails();

        if (mapDetails != null) {
            String setting = mapDetails.getSetting();

            String priceStory = mapDetails.getPriceStory();
            String displayMessage = mapDetails.getDisplay();


            // With neither price story nor display text, the story defaults to R before it goes to
            // MapPricingIndicatorHelper.
            if (priceStory == null && displayMessage == null) {
                priceStory = "R";
            }
            MapPricingIndicatorHelper mapPricingIndicatorHelper = new MapPricingIndicatorHelper(priceStory, setting);
            TextView productCutPrice = (TextView) crossSellViewHolder.mMapPriceContainer.findViewById(R.id.mapcutprdPrice);
            TextView productActualPrice = (TextView) crossSellViewHolder.mMapPriceContainer.findViewById(R.id.mapprdprice);


            try {
                JSONObject mapValues = mapPricingIndicatorHelper.getMapValues();
                crossSellViewHolder.mMapPriceContainer.setVisibility(View.VISIBLE);
                productCutPrice.setVisibility(View.GONE);
                productActualPrice.setVisibility(View.VISIBLE);
                // The regular-price copy starts hidden and the sale-price copy visible;
                // setMapCutPrice changes both only for keys present in mapValues.
                productCutPrice.setPaintFlags(crossSellViewHolder.mPrdCutPrice.getPaintFlags());
                productActualPrice.setPaintFlags(crossSellViewHolder.mPrdPrice.getPaintFlags());
                productCutPrice.setTextColor(crossSellViewHolder.mPrdCutPrice.getCurrentTextColor());
                productActualPrice.setTextColor(crossSellViewHolder.mPrdPrice.getCurrentTextColor());
                crossSellViewHolder.mPrdCutPrice.setVisibility(View.GONE);
                crossSellViewHolder.mPrdPrice.setVisibility(View.GONE);
                crossSellViewHolder.mPrdSavingsPercent.setVisibility(View.GONE);
                crossSellViewHolder.mPrdMembersPayContainer.setVisibility(View.GONE);
                productCutPrice.setText(crossSellViewHolder.mPrdCutPrice.getText());
                productActualPrice.setText(crossSellViewHolder.mPrdPrice.getText());

                setMapCutPrice(mapValues, productCutPrice, productActualPrice,crossSellViewHolder);
                // The display text from MAP details wins over the helper's displayMessage. With no
                // display text and no non-empty helper message, the MAP label keeps its previous
                // visibility.
                if(displayMessage == null){
                    if (mapValues.has("displayMessage")) {
                        String displaymessg = mapValues.get("displayMessage").toString();
                        if (!displaymessg.equalsIgnoreCase("")) {
                            crossSellViewHolder.mPrdMapPrice.setText(displaymessg);
                            crossSellViewHolder.mPrdMapPrice.setVisibility(View.VISIBLE);
                        }
                    }
                }else{
                    if (!displayMessage.equalsIgnoreCase("")) {
                        crossSellViewHolder.mPrdMapPrice.setText(displayMessage);
                        crossSellViewHolder.mPrdMapPrice.setVisibility(View.VISIBLE);
                    }else{
                        crossSellViewHolder.mPrdMapPrice.setVisibility(View.GONE);
                    }
                }


            } catch (JSONException e) {
                // A JSONException is only logged, leaving whatever visibility changes were already
                // made.
                e.printStackTrace();
            }
        }
        else{
            // Without MAP details both MAP views are hidden so a recycled card shows only the
            // standard price.
            crossSellViewHolder.mPrdMapPrice.setVisibility(View.GONE);
            crossSellViewHolder.mMapPriceContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Reads flags from the helper's JSON by comparing each value's string form with true or false,
     * so a Boolean and the string "true" behave alike. A missing key leaves that view as
     * setMapIndData left it.
     */
    private void setMapCutPrice(JSONObject jsonObject, TextView productCutPrice, TextView productActualPrice,CrossSellViewHolder crossSellViewHolder) throws JSONException {

        if (jsonObject != null) {

            // The regular strike flag is always set or cleared; a missing key counts as false.
            boolean strikeThroughRegular = jsonObject.has("strikeThroughRegular") && jsonObject.get("strikeThroughRegular").toString().equals("true");
            if (strikeThroughRegular) {
                productCutPrice.setPaintFlags(productCutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                productCutPrice.setPaintFlags(productCutPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }
            // Sale strike is only added for true and only cleared for false, so a missing key
            // keeps the flags copied from the standard sale price.
            if (jsonObject.has("strikeThroughSale")) {
                boolean isStrikeThrough = jsonObject.get("strikeThroughSale").toString().equals("true");
                if (isStrikeThrough) {
                    productActualPrice.setPaintFlags(productActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                }

            }
            if (jsonObject.has("strikeThroughSale")) {
                boolean isStrikeThrough = jsonObject.get("strikeThroughSale").toString().equals("false");
                if (isStrikeThrough) {
                    productActualPrice.setPaintFlags(productActualPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

                }

            }
            // showRegularPrice can only reveal the cut price; it starts hidden, so false or a
            // missing key keeps it hidden.
            if (jsonObject.has("showRegularPrice")) {
                boolean isShowRegularPrice = jsonObject.get("showRegularPrice").toString().equals("true");
                if (isShowRegularPrice) {
                    productCutPrice.setVisibility(View.VISIBLE);

                }

            }
            if (jsonObject.has("showSalePrice")) {
                boolean isShowSalePrice = jsonObject.get("showSalePrice").toString().equals("true");
                if (isShowSalePrice) {
                    productActualPrice.setVisibility(View.VISIBLE);

                }

            }
            if (jsonObject.has("showSalePrice")) {
                boolean isShowSalePrice = jsonObject.get("showSalePrice").toString().equals("false");
                if (isShowSalePrice) {
                    productActualPrice.setVisibility(View.GONE);

                }

            }
            // Checked after the show flags so it overrides them, hiding both prices and the whole
            // MAP container.
            if (jsonObject.has("clickToSeePriceLink")) {
                boolean isClick = jsonObject.get("clickToSeePriceLink").toString().equals("true");
                if (isClick) {
                    productCutPrice.setVisibility(View.GONE);
                    productActualPrice.setVisibility(View.GONE);
                    crossSellViewHolder.mMapPriceContainer.setVisibility(View.GONE);
                }

            }
            // When the regular price is off and hidden, the lone sale price goes back to the title
            // colour in place of any sale colour it copied.
            if (jsonObject.has("showRegularPrice")) {
                boolean isClick = jsonObject.get("showRegularPrice").toString().equals("false");
                if (isClick) {
                    if (productCutPrice.getVisibility() == View.GONE) {
                        productActualPrice.setTextColor(ContextCompat.getColor(mContext, R.color.pdp_card_title));
                    }
                }
            }
        }

    }


    private void showRatings(CrossSellProduct crossSellProduct, CrossSellViewHolder viewHolder) {
        // A null or zero rating hides the rating row; a positive value fills the stars and the
        // formatted review count.
        if (crossSellProduct.getRating() != null && Float.parseFloat(crossSellProduct.getRating()) > 0) {
            viewHolder.ratingReviewContainer.setVisibility(View.VISIBLE);
            viewHolder.ratingBar.setRating(Float.parseFloat(crossSellProduct.getRating()));
            viewHolder.tvReviewCount.setText(String.format(mContext.getString(R.string.review_count), crossSellProduct.getNumReview()));
        } else {
            viewHolder.ratingReviewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Tints the RatingBar's layered drawable: layer 0 is the empty-star background, layers 1 and 2
     * the secondary and main progress.
     */
    private void setRatingBar(RatingBar ratingBar) {
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();

        int colorId = 0, emptyColorId = 0;
        // The fill colour depends on the store name constant; if it matches neither name, colorId
        // stays 0.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            colorId = Color.parseColor("#337AB7");
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
            colorId = Color.parseColor("#ED1906");
        }

        emptyColorId = Color.parseColor("#BCBCBC");

        // SRC_ATOP keeps each star's shape and replaces its colour.
        stars.getDrawable(2).setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(emptyColorId, PorterDuff.Mode.SRC_ATOP);
    }

    // update qty for the checkbox as per the inventory check response
    public void handleInventoryCheckResponse(int position, boolean isOos, int type){
        /*
        type : 0 -> checkbox click, 1 -> qty inc, 2 -> qty dec
        */
        isClickable = true;
        // Every response reopens clicks and records stock status before the branch for the request
        // type. It neither refreshes views nor reports cnt; an unknown type does nothing more.
        crossSellProductList.get(position).setOutOfStock(isOos);

        switch (type){
            case 0:
                handleItemSelect(position, isOos);
                break;
            case 1:
                handleItemIncrement(position, isOos);
                break;
            case 2:
                handleItemDecrement(position, isOos);
                break;
        }

    }


    // if the item updated to select
    private void handleItemSelect(int position, boolean isOos){
        // An out-of-stock response deselects the item. cnt is lowered by the quantity only when
        // the item was selected, as only then was its quantity counted.
        if(isOos){
            if(crossSellProductList.get(position).isSelected()){
                cnt -= crossSellProductList.get(position).getQty();
            }
            itemStateArray.put(position, false);
            crossSellProductList.get(position).setSelected(false);
        }else{
            // In stock: the item becomes selected and its whole quantity joins cnt, so quantity 1
            // adds 1 and quantity 4 adds 4.
            itemStateArray.put(position, true);
            crossSellProductList.get(position).setSelected(true);
            if(crossSellProductList.get(position).getQty()==1){
                cnt ++;
            }else{
                cnt += crossSellProductList.get(position).getQty();
            }
        }
    }

    // if the item qty updated
    private void handleItemIncrement(int position, boolean isOos){
        // On an increase, the product's quantity is always raised by one, except for a selected
        // out-of-stock item at quantity 1, which is left as is.
        if(isOos){
            // A selected item at quantity above 1 that went out of stock has its units removed
            // from cnt, counted before the raise: quantity 2 with cnt 5 gives cnt 3 and stored
            // quantity 3.
            if(crossSellProductList.get(position).isSelected()){
                if(crossSellProductList.get(position).getQty()!=1){
                    cnt -= crossSellProductList.get(position).getQty();
                    int qty = crossSellProductList.get(position).getQty();
                    crossSellProductList.get(position).setQty(String.valueOf(++qty));
                }
            }else{
                int qty = crossSellProductList.get(position).getQty();
                crossSellProductList.get(position).setQty(String.valueOf(++qty));
            }
        }else{
            // In stock: a selected item gains one unit in cnt along with its quantity, so quantity
            // 2 and cnt 2 become 3 and 3.
            if(crossSellProductList.get(position).isSelected()){
                int qty = crossSellProductList.get(position).getQty();
                crossSellProductList.get(position).setQty(String.valueOf(++qty));
                cnt++;
            }else{
                int qty = crossSellProductList.get(position).getQty();
                crossSellProductList.get(position).setQty(String.valueOf(++qty));
            }
        }
    }
    // if the item has the checked state
    private void handleItemDecrement(int position ,boolean isOos){
        // An in-stock answer to a decrease adds the item's current quantity, already lowered by
        // onClick, to cnt if selected; an out-of-stock answer changes nothing.
        if(!isOos){
            if(crossSellProductList.get(position).isSelected()) {
                cnt += crossSellProductList.get(position).getQty();
            }
        }
    }

    // update the out of stock and selection state of the current (first) item
    public void updateCurrentItemOutOfStockStatus(boolean isOos){
        // Applies a stock result to the first product. In stock selects it and adds its quantity
        // to cnt, quantity 1 or less counting as 1.
        crossSellProductList.get(0).setOutOfStock(isOos);

        if(!isOos){
            crossSellProductList.get(0).setSelected(true);
            itemStateArray.put(0, true);
            if(crossSellProductList.get(0).getQty()>1){
                cnt += crossSellProductList.get(0).getQty();
            }else{
                cnt ++;
            }
        }else{
            // Out of stock clears the selection but leaves cnt as it is.
            crossSellProductList.get(0).setSelected(false);
            itemStateArray.put(0, false);
        }

    }
}
