/*
 * Shows the items of a saved list as RecyclerView rows, each with a name, variant text, an image
 * loaded with Picasso and a price looked up in a Products collection. It also tracks checkbox
 * selection while in edit mode. Row taps, move requests and remove requests go to the
 * ListDetailsPresenter, which also receives the selected and selectable counts. The public mode
 * methods (setEditModeOn/Off, setIsLayaway, selectAll, clearAll, resetFlags) change the shared
 * counters and flags, then redraw every row. The layout field keeps the card last bound or tapped,
 * so removeItem can animate it before dropping the item.
 */
package com.android.sears.corenative.adapters.pdp.wishlists;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.list.ListDetailsPresenter;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.Product;
import com.android.sears.corenative.list.modal.ProductOptionsList;
import com.android.sears.corenative.list.modal.Product_;
import com.android.sears.corenative.list.modal.Products;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This adapter is for managing the list view.
 */

public class ListItemDetailsAdapter extends RecyclerView.Adapter<ListItemDetailsAdapter.ViewHolder> {

    final String TAG = ListItemDetailsAdapter.class.getSimpleName();

    /**
     * The constructor replaces this with the caller's list, so removals and selection flags change
     * that same list object.
     */
    private ArrayList<Item> itemArrayList = new ArrayList<>();
    private BaseActivity context;
    private ListDetailsPresenter listDetailsPresenter;

    /**
     * Pixel sizes appended to image URLs; they are computed once in the constructor from the
     * display size.
     */
    private int mReqImageWidth;
    private int mReqImageHeight;

    /**
     * Price source searched by getPrice; updateProductsForPrice appends to its product list.
     */
    private Products products;
    /**
     * selectedCount follows checkbox taps and selectAll. actualRowCount is set to the number of
     * selectable rows each time a row is bound, and is zeroed by selectAll, clearAll, resetFlags and
     * setEditModeOff.
     */
    private int selectedCount = 0, actualRowCount = 0;
    private boolean isSelectedAll = false;
    /**
     * When set, rows show checkboxes and hide the move and remove actions, and a row tap toggles
     * the checkbox instead of opening the item.
     */
    private boolean isEditMode = false;
    /**
     * When set, rows whose item has no layaway indicator are dimmed, cannot be clicked and are not
     * counted as selectable.
     */
    private boolean isMoveToLayaway = false;

    /**
     * Told the new checked state after every checkbox tap.
     */
    private ICheckboxListener listener = null;

    /**
     * Card of the row most recently bound or tapped for move or remove; removeItem animates this
     * view.
     */
    private LinearLayout layout;

    /**
     * Callback for the hosting screen, fired once per checkbox click with the box's new state.
     */
    public interface ICheckboxListener {
        void checkboxClicked(boolean isChecked);
    }

    public ArrayList<Item> getItemArrayList() {
        return itemArrayList;
    }

    public ListItemDetailsAdapter(ArrayList<Item> itemArrayList, Products products,
                                  BaseActivity context,
                                  ListDetailsPresenter listDetailsPresenter, ICheckboxListener listener) {
        this.context = context;
        this.itemArrayList = itemArrayList;
        this.listDetailsPresenter = listDetailsPresenter;
        this.products = products;
        // Must run after context is assigned, because it reads the window manager from it.
        calculateImgWidthAndHeight();
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView productName, regularPrice, salePrice, moveList, variantDetails, tvNotAvailableForLayaway, tvRemoveItem;
        ImageView imageView, placeHolderImg;
        LinearLayout list_item_view, complete_card;
        public CheckBox chkSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.image_thumbnail);
            this.placeHolderImg = itemView.findViewById(R.id.placeholder_lists);
            this.productName = itemView.findViewById(R.id.productName);
            this.regularPrice = itemView.findViewById(R.id.regularPrice);
            this.salePrice = itemView.findViewById(R.id.curPrice);
            this.moveList = itemView.findViewById(R.id.move_list);
            this.list_item_view = itemView.findViewById(R.id.list_item_view);
            this.variantDetails = itemView.findViewById(R.id.variantDetails);
            this.complete_card = itemView.findViewById(R.id.card);
            this.tvNotAvailableForLayaway = itemView.findViewById(R.id.tv_not_available_for_layaway);
            this.tvRemoveItem = itemView.findViewById(R.id.tv_remove_item);

            // The font is loaded from assets once per created holder, not once per bind.
            Typeface face = Typeface.createFromAsset(context.getAssets(),
                    "fonts/OpenSans-Regular.ttf");

            productName.setTypeface(face);
            variantDetails.setTypeface(face, Typeface.ITALIC);

            // Returning true consumes the touch, so the row root itself never handles it; the
            // presenter is only notified that a touch happened.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    listDetailsPresenter.touchEvent();
                    return true;
                }
            });

            chkSelected = itemView.findViewById(R.id.chkSelected);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_details_item_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Remembered so a later removeItem can animate this card.
        layout = holder.complete_card;

        // Cleared first because the price block below sets text only when a price is found, and a
        // reused holder would otherwise keep old prices.
        holder.salePrice.setText("");
        holder.regularPrice.setText("");


        holder.chkSelected.setTag(itemArrayList.get(position));
        holder.chkSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                Item contact = itemArrayList.get(position);

                // Uses the position captured at bind time, and writes the checked state into the
                // item so it survives rebinding.
                itemArrayList.get(position).setSelected(cb.isChecked());
                if (cb.isChecked()) {
                    selectedCount++;
                } else {
                    // Keeps selectedCount from going below zero when unchecking.
                    if (selectedCount != 0)
                        selectedCount--;
                }
                // Passes the running count together with the number of selectable rows, for
                // example 2 of 5.
                listDetailsPresenter.showSelectCount(selectedCount, actualRowCount);
                listener.checkboxClicked(cb.isChecked());
            }
        });
        // setChecked does not fire the click listener, so restoring the stored state here leaves
        // selectedCount unchanged.
        holder.chkSelected.setChecked(itemArrayList.get(position).isSelected());
        // INVISIBLE keeps the space of the move and remove actions, so row height does not jump
        // when edit mode toggles.
        if (isEditMode) {
            holder.chkSelected.setVisibility(View.VISIBLE);
            holder.moveList.setVisibility(View.INVISIBLE);
            holder.tvRemoveItem.setVisibility(View.INVISIBLE);
        } else {
            holder.chkSelected.setVisibility(View.GONE);
            holder.moveList.setVisibility(View.VISIBLE);
            holder.tvRemoveItem.setVisibility(View.VISIBLE);
        }

        if (isMoveToLayaway) {
            if (itemArrayList.get(position).getLayawayInd()) {
                holder.tvNotAvailableForLayaway.setVisibility(View.INVISIBLE);
                holder.list_item_view.setEnabled(true);
                holder.list_item_view.setClickable(true);
                holder.chkSelected.setClickable(true);
                holder.list_item_view.setAlpha(1f);
                // Every bind recounts the whole list, so actualRowCount always reflects the
                // current layaway mode and list size.
                actualRowCount = countSelectableRows();
            } else {
                holder.tvNotAvailableForLayaway.setVisibility(View.VISIBLE);
                holder.list_item_view.setEnabled(false);
                holder.list_item_view.setClickable(false);
                holder.chkSelected.setClickable(false);
                holder.list_item_view.setAlpha(0.5f);
                actualRowCount = countSelectableRows();
            }
        } else {
            actualRowCount = countSelectableRows();
            holder.tvNotAvailableForLayaway.setVisibility(View.INVISIBLE);
            holder.list_item_view.setEnabled(true);
            holder.list_item_view.setClickable(true);
            holder.chkSelected.setClickable(true);
            holder.list_item_view.setAlpha(1f);
        }

        holder.productName.setText(Util.fromHtml(itemArrayList.get(position).getDisplayName()));

        String imageUrl = itemArrayList.get(position).getItemDetails().getImageUrl();
        if (imageUrl != null) {
            // Adds the precomputed 80% display size to the URL so the server can return a scaled
            // image.
            imageUrl = Util.appendWidthHeightToImageUrl(imageUrl, mReqImageWidth, mReqImageHeight);
        }

        holder.variantDetails.setText("");
        // The variant options' text form is reshaped, for example {Color=Red} becomes (Color:Red);
        // an empty {} becomes () and is skipped by the length check.
        if (itemArrayList.get(position).getVariantOptions() != null && !TextUtils.isEmpty(itemArrayList.get(position).getVariantOptions().toString())) {
            String description = itemArrayList.get(position).getVariantOptions().toString().replace("{", "(").replace("}", ")").replace("=", ":");
            if (description.length() > 2) {
                holder.variantDetails.setText(description);
            }
        }

        // One store name selects the default placeholder drawable, and any other name selects the
        // alternate one.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
            try {
                // On platforms lacking these newer methods, NoSuchMethodError falls back to the
                // older drawable and background calls.
                holder.placeHolderImg.setBackground(context.getDrawable(R.drawable.place_holder));
            } catch (NoSuchMethodError e) {
                holder.placeHolderImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.place_holder));
            } catch (Exception e) {
                Logger.e(e);
            }
        }else {
            try {
                holder.placeHolderImg.setBackground(context.getDrawable(R.drawable.place_holder_kmart));
            } catch (NoSuchMethodError e) {
                holder.placeHolderImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.place_holder_kmart));
            } catch (Exception e) {
                Logger.e(e);
            }
        }

        // The placeholder is hidden only when a bitmap arrives; on failure it stays visible.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (bitmap != null) {
                    holder.imageView.setImageBitmap(bitmap);
                    holder.placeHolderImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        // A rebound holder drops its earlier request and picture, and shows the placeholder again.
        if (holder.imageView.getTag() instanceof Target) {
            Picasso.get().cancelRequest((Target) holder.imageView.getTag());
        }
        holder.placeHolderImg.setVisibility(View.VISIBLE);
        holder.imageView.setImageDrawable(null);
        // Storing the target in the tag keeps a strong reference, since Picasso holds targets only
        // weakly, and lets the next bind cancel it.
        holder.imageView.setTag(target);
        Picasso.get().load(imageUrl).into(target);

        String partNum = itemArrayList.get(position).getItemDetails().getPartNum();
        // getPrice returns null for a missing part number, an empty map when nothing matches, and
        // a two-key map when a product matches.
        HashMap<String, String> priceMap = getPrice(partNum);

        // Without a price for the item itself, look up the first product option's part number instead
        if (priceMap == null || priceMap.isEmpty()) {
            // If the first product option has a non-empty part number it is used instead;
            // otherwise the same lookup is simply repeated.
            if (itemArrayList.get(position).getProductOptionsList() != null &&
                    itemArrayList.get(position).getProductOptionsList().size() > 0 &&
                    !TextUtils.isEmpty(itemArrayList.get(position).getProductOptionsList().get(0).getPartNum())) {
                partNum = itemArrayList.get(position).getProductOptionsList().get(0).getPartNum();
            }

            priceMap = getPrice(partNum);
        } else if (priceMap.get("salePrice") == null && priceMap.get("regularPrice") == null) {
            // Reached when a product matched but both prices are null; the first option's part
            // number is used even when null, which makes getPrice return null and leaves the price
            // text blank.
            if (itemArrayList.get(position).getProductOptionsList() != null &&
                    itemArrayList.get(position).getProductOptionsList().size() > 0) {
                partNum = itemArrayList.get(position).getProductOptionsList().get(0).getPartNum();
            }
            priceMap = getPrice(partNum);
        }


        // Prices are shown only when at least one of the two values is present.
        if (priceMap != null && !priceMap.isEmpty() && (priceMap.get("salePrice") != null || priceMap.get("regularPrice") != null)) {
            String salePrice = priceMap.get("salePrice");
            // A sale value such as "from 19.99" becomes " 19.99" here, and the label prefix below
            // adds the "From" wording back.
            if (salePrice != null && !salePrice.isEmpty() && salePrice.contains("from")) {
                salePrice = salePrice.replace("from", "");
            }
            String regularPrice = priceMap.get("regularPrice");
            if (salePrice != null && !salePrice.isEmpty()) {
                holder.regularPrice.setText("$ " + regularPrice);
                // With a sale price, the regular price is struck through in gray and the sale
                // price is shown beneath it.
                holder.regularPrice.setPaintFlags(holder.regularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.regularPrice.setTextColor(ContextCompat.getColor(context, R.color.gray));


                holder.salePrice.setText("From $ " + salePrice);
                holder.salePrice.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.salePrice.setVisibility(View.VISIBLE);
            } else {
                holder.regularPrice.setText("$ " + regularPrice);
                // Without a sale price, any strike-through left from a reused holder is cleared
                // and the regular price is shown in red.
                holder.regularPrice.setPaintFlags(holder.regularPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                holder.regularPrice.setTextColor(ContextCompat.getColor(context, R.color.red_consumer_reports_rating));
            }
        }

        holder.moveList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row that is being removed or rebound has no adapter position, so the tap is
                // ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Blocks repeat taps for 2000 ms so only one move dialog opens.
                holder.moveList.setClickable(false);
                holder.moveList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.moveList.setClickable(true);
                    }
                }, 2000);
                layout = holder.complete_card;
                // Reads the position at tap time so the correct item is used even after earlier
                // rows were removed.
                listDetailsPresenter.showMoveItemToListDialog(itemArrayList.get(holder.getAdapterPosition()));
            }
        });

        holder.list_item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEditMode) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Items without a part number cannot be looked up, so only a toast is shown.
                    if (itemArrayList.get(holder.getAdapterPosition()).getItemDetails().getPartNum() == null) {
                        Toast.makeText(context, "Sorry , Unable to fetch this product at this moment, Please Try again later",
                                Toast.LENGTH_SHORT).show();

                    } else {
                        listDetailsPresenter.setSelectedItem(itemArrayList.get(holder.getAdapterPosition()));

                        String checkPartNum = itemArrayList.get(holder.getAdapterPosition()).getItemDetails().getPartNum();
                        // Availability is checked against the first product option's part number
                        // when it exists and is not the literal text "null", otherwise against the
                        // item's own part number.
                        if (itemArrayList.get(holder.getAdapterPosition()).getProductOptionsList() != null &&
                                itemArrayList.get(holder.getAdapterPosition()).getProductOptionsList().size() > 0 &&
                                itemArrayList.get(holder.getAdapterPosition()).getProductOptionsList().get(0).getPartNum() != null &&
                                !itemArrayList.get(holder.getAdapterPosition()).getProductOptionsList().get(0).getPartNum().equalsIgnoreCase("null")) {
                            checkPartNum = itemArrayList.get(holder.getAdapterPosition()).getProductOptionsList().get(0).getPartNum();
                        }

                        listDetailsPresenter.checkItemAvailability(checkPartNum);
                    }
                } else {
                    // In edit mode a tap anywhere on the row behaves like a checkbox tap,
                    // including the count update and listener call.
                    holder.chkSelected.performClick();
                }
            }
        });

        holder.tvRemoveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                layout = holder.complete_card;
                // Uses the bind-time position, so it relies on rows being rebound after removals
                // shift them.
                listDetailsPresenter.setSelectedItem(itemArrayList.get(position));
                listDetailsPresenter.showRemoveConfirmDialog();
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when earlier items are removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Returns the adapter to normal, non-edit, non-layaway display with no selection counts, but
     * leaves each item's selected flag as it is.
     */
    public void resetFlags() {
        isMoveToLayaway = false;
        selectedCount = 0;
        actualRowCount = 0;
        isSelectedAll = false;
        isEditMode = false;
        isMoveToLayaway = false;
        notifyDataSetChanged();
    }

    public int getActualRowCount() {
        return actualRowCount;
    }

    /**
     * Counts every item outside layaway mode; in layaway mode only items with the layaway
     * indicator, for example 3 of 5.
     */
    private int countSelectableRows() {
        int count = 0;
        for (Item item : itemArrayList) {
            if (!isMoveToLayaway || item.getLayawayInd()) {
                count++;
            }
        }
        return count;
    }

    private void calculateImgWidthAndHeight() {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int width = size.x;
        int height = size.y;

        // A 1080 by 1920 display gives 864 by 1536.
        mReqImageWidth = (int) Math.floor(width * 0.8);
        mReqImageHeight = (int) Math.floor(height * 0.8);
    }

    public void updateProductsForPrice(Products products) {
        // Appends rather than replaces, so later price lookups also search the newly fetched
        // products; products must have been non-null at construction.
        this.products.getProducts().addAll(products.getProducts());
    }


    public HashMap<String, String> getPrice(String partnum) {
        HashMap<String, String> priceValues = null;
        if (partnum != null && !partnum.isEmpty()) {
            priceValues = new HashMap<>();
            if (products == null) {
                return priceValues;
            } else {
                // Takes the first product whose part number matches case-insensitively; the stored
                // prices may themselves be null.
                for (Product product : products.getProducts()) {
                    Product_ prod = product.getProduct();

                    // Products without a part number are skipped.
                    if (prod.getPartNumber() != null) {
                        if (prod.getPartNumber().equalsIgnoreCase(partnum)) {
                            String salePrice = prod.getSalePrice();
                            String regularPrice = prod.getRegularPrice();

                            priceValues.put("salePrice", salePrice);
                            priceValues.put("regularPrice", regularPrice);
                            break;
                        }
                    }


                }
                return priceValues;
            }
        }

        // Reached only when partnum is null or empty.
        return priceValues;


    }

    /**
     * The item must be in the list; removal uses the index found by equality.
     */
    private void removeItemFromView(Item item) {
        int index = itemArrayList.indexOf(item);

        itemArrayList.remove(index);
        // When the list becomes empty, the presenter shows its empty view instead of animating a
        // row removal.
        if (itemArrayList.size() == 0) {
            listDetailsPresenter.showNoItemsView();
        } else {
            notifyItemRemoved(index);
            // Later rows are rebound because their click handlers captured positions that have now
            // shifted.
            notifyItemRangeChanged(index, itemArrayList.size());
        }
        // Clears the presenter's multi-selection after any removal.
        listDetailsPresenter.setMultipleSelectedItems(null);
    }

    /**
     * Each item is found and removed by equality one at a time, then all rows are redrawn at once.
     */
    private void removeMultipleItemFromView(ArrayList<Item> items) {

        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            int index = itemArrayList.indexOf(item);

            itemArrayList.remove(index);

        }

        if (itemArrayList.size() == 0) {
            listDetailsPresenter.showNoItemsView();
        } else {
            notifyDataSetChanged();
        }
        listDetailsPresenter.setMultipleSelectedItems(null);

    }

    /**
     * Animates the remembered card; the item leaves the list only when the animation ends.
     */
    public void removeItem(final Item selectedItem) {

        Animation animationLeftToRight = AnimationUtils.loadAnimation(context, R.anim.left_to_right);

        // Without a remembered card no animation starts.
        if (layout != null)
            layout.startAnimation(animationLeftToRight);

        animationLeftToRight.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation paramAnimation) {
            }

            @Override
            public void onAnimationRepeat(Animation paramAnimation) {
            }

            @Override
            public void onAnimationEnd(Animation paramAnimation) {

                // Removal happens after the slide-out so the animation plays on the row before it
                // disappears.
                removeItemFromView(selectedItem);
                listDetailsPresenter.showItemRemovedAnimation();

            }
        });
    }

    public void removeMultipleItem(ArrayList<Item> items) {
        removeMultipleItemFromView(items);

    }

    public void selectAll() {
        this.isSelectedAll = true;
        selectedCount = 0;
        actualRowCount = 0;

        // All flags are cleared first, so in layaway mode ineligible items end up unselected too.
        for (int i = 0; i < itemArrayList.size(); i++) {
            itemArrayList.get(i).setSelected(false);
        }

        for (int i = 0; i < itemArrayList.size(); i++) {
            if (isMoveToLayaway) {
                if (itemArrayList.get(i).getLayawayInd()) {
                    itemArrayList.get(i).setSelected(true);
                    selectedCount += 1;
                } else {
                    itemArrayList.get(i).setSelected(false);
                }
            } else {
                itemArrayList.get(i).setSelected(true);
                selectedCount += 1;
            }
        }
        // The presenter is told selected equals selectable, for example 3 of 3, and actualRowCount
        // is then zeroed until the next bind recounts it.
        actualRowCount = selectedCount;
        listDetailsPresenter.showSelectCount(selectedCount, actualRowCount);
        actualRowCount = 0;
        notifyDataSetChanged();
    }

    /**
     * Unselects every item and zeroes both counters without leaving edit mode.
     */
    public void clearAll() {


        this.isSelectedAll = false;
        selectedCount = 0;
        actualRowCount = 0;
        for (int i = 0; i < itemArrayList.size(); i++) {
            itemArrayList.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears each item's selected flag but not selectedCount, so callers reset the count
     * separately.
     */
    public void setEditModeOn() {
        this.isEditMode = true;
        for (int i = 0; i < itemArrayList.size(); i++) {
            itemArrayList.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows so eligibility dimming and selectable counts follow the new mode.
     */
    public void setIsLayaway(boolean isLayaway) {
        isMoveToLayaway = isLayaway;
        notifyDataSetChanged();
    }

    /**
     * Leaves edit mode and clears all selection state and counters before redrawing.
     */
    public void setEditModeOff() {

        this.isEditMode = false;
        isSelectedAll = false;
        selectedCount = 0;
        actualRowCount = 0;

        for (Item item : itemArrayList) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

}
