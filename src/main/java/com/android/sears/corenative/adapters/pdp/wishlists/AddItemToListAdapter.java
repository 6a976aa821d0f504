/*
 * Backs a single-choice list picker that adds a product to a list or moves list items to another
 * list, with the mode chosen by the from screen tag. The first data entry binds a header and the
 * last entry binds a create-list footer, so only the entries between them become radio rows. In
 * move mode the constructor first inserts a cart entry and may insert a layaway entry into the
 * caller's list. A row tap unchecks the previous radio, hands the chosen list to the mode's
 * presenter, records a tracking click and enables the submit callback. lastChecked and
 * checkedPosition keep the selection consistent as rows are recycled.
 */
package com.android.sears.corenative.adapters.pdp.wishlists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListDetailsPresenter;
import com.android.sears.corenative.list.ListPresenter;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class AddItemToListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy, because the move-mode constructor inserts
     * entries into it. Index 0 and the last index feed the header and footer view types rather
     * than rows.
     */
    private ArrayList<List> listArrayList;
    /**
     * Radio of the checked row, kept so that a new selection can uncheck it directly. It is
     * cleared when its holder is rebound to a position that is not selected.
     */
    private RadioButton lastChecked = null;
    /**
     * Adapter position of the selected row. Each bind checks a radio only when its position
     * matches this value, so the selection survives recycling.
     */
    private int checkedPosition = RecyclerView.NO_POSITION;
    /**
     * Only the add-mode constructor sets this; it stays null in move mode.
     */
    private ListPresenter listPresenter;
    /**
     * Only the move-mode constructor sets this; it stays null in add mode. Row binding tests which
     * presenter is non-null to tell the modes apart.
     */
    private ListDetailsPresenter listDetailsPresenter;
    private String from;
    /**
     * Passed to setSelectedList only during the one-time auto-selection, and reset to false
     * straight after that call.
     */
    private Boolean createList = false;
    private Context context;
    private boolean isMoveMultipleItem;
    /**
     * Set on the first add-mode bind of position 1, so the auto-selection does not run again when
     * that row is rebound and cannot override a later choice by the user.
     */
    private Boolean initialRadio = false;
    /**
     * Item being moved, supplied through setSelectedItem. The move-mode header reads its name to
     * count items and to decide whether the remove action shows.
     */
    private Item selectedItem = null;
    private ListContracts.enableSubmitButton callback;
    private ListContracts.takeMeToPdp pdpCallBack;
    /**
     * When this matches the move-items-to-another-list string resource, addcartToArray inserts no
     * layaway entry.
     */
    private String editMode=null;

    /**
     * Add-mode constructor. The list is shown as given, with no cart or layaway entries, and
     * context stays null.
     */
    public AddItemToListAdapter(ArrayList<List> listArrayList, ListPresenter listPresenter, String from,
                                ListContracts.enableSubmitButton callback) {
        this.listArrayList = listArrayList;
        this.listPresenter = listPresenter;
        this.from = from;
        this.callback = callback;
    }

    /**
     * Move-mode constructor. listDetailsPresenter, editMode and context are assigned before
     * addcartToArray runs, because that method reads all three.
     */
    public AddItemToListAdapter(String from,ArrayList<List> listArrayList, ListDetailsPresenter listDetailsPresenter,
                                ListContracts.enableSubmitButton callback, ListContracts.takeMeToPdp goToPdpCallBack, String editMode, BaseActivity baseActivity, boolean isMoveMultipleItem) {
        this.listDetailsPresenter = listDetailsPresenter;
        this.from = from;
        this.editMode =editMode;
        this.listArrayList = listArrayList;
        this.callback = callback;
        this.pdpCallBack = goToPdpCallBack;
        this.context = baseActivity;
        this.isMoveMultipleItem = isMoveMultipleItem;
        // Inserts into listArrayList itself starting at index 1, so the list must already hold at
        // least one entry or the insert throws.
        addcartToArray(listArrayList);
    }

    /**
     * For a non-bundle item, puts a cart entry at index 1, just after the header slot, and then
     * may add a layaway entry. Bundle items get neither entry. The item is taken from the
     * presenter here, not from the selectedItem field.
     */
    private void addcartToArray(ArrayList<List> listArrayList) {
        if (!listDetailsPresenter.isBundleItem()) {
            Item selectedItem = listDetailsPresenter.getSelectedItem();
            // A pipe in the name marks several joined items, which the header counts the same way.
            // Only a single item whose fulfillment is present, is not the text null and is not
            // empty gets a usable cart entry.
            if (!selectedItem.getItemName().contains("|") && selectedItem.getItemDetails() != null && selectedItem.getItemDetails().getFulfillment() != null &&
                    !selectedItem.getItemDetails().getFulfillment().equalsIgnoreCase("null") && !selectedItem.getItemDetails().getFulfillment().isEmpty()) {
                List cartList = new List();
                cartList.setListName("cart");
                listArrayList.add(1, cartList);

            } else {
                // The no cart entry still takes a row, and binding shows it as a greyed-out,
                // disabled Cart choice instead of leaving it out.
                List cartList = new List();
                cartList.setListName("no cart");
                listArrayList.add(1, cartList);
            }

            // Layaway goes at position 2 if a cart entry exists, otherwise at position 1.
            if(editMode==null || !editMode.equalsIgnoreCase(context.getResources().getString(R.string.wishlist_move_items_to_another_list))) {
                if (null != selectedItem.getLayawayInd() && selectedItem.getLayawayInd()) {
                    List layawayList = new List();
                    layawayList.setListName("Layaway");
                    String listName = null;
                    // After this loop listName is cart if any entry has that name, otherwise it is
                    // the last entry's name. Example: [header, cart, A, footer] becomes [header,
                    // cart, Layaway, A, footer]. With no cart at index 1, Layaway is inserted
                    // ahead of it.
                    for (List list : listArrayList) {
                        listName = list.getListName();
                        if (listName != null && listName.equalsIgnoreCase("cart")) {
                            break;
                        }
                    }

                    if (listArrayList != null && listName != null && listName.equalsIgnoreCase("cart")) {

                        listArrayList.add(2, layawayList);
                    } else {
                        listArrayList.add(1, layawayList);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The header view is set to GONE when it is created, and no binding path makes it visible
        // again. Any view type other than 0 or 1 gets the create-list footer.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_list_item_view, parent, false);
            return new ItemViewHolder(view);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_list_inner_heading, parent, false);
            view.setVisibility(View.GONE);
            return new TopViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.create_list_view, parent, false);
            return new BottomViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so it is always the header, and the last position is the
        // footer. With two entries there are no radio rows; with one entry, that entry is the
        // header.
        if (position == 0) {
            return 0;
        } else if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mainholder, final int position) {
        if (getItemViewType(position) == 0) {
            TopViewHolder holder = (TopViewHolder) mainholder;
            if (from.equalsIgnoreCase(FragmentsTags.PRODUCT_DETAIL_SCREEN)) {
                holder.add_inner_header.setText("Add to:");
            } else if (from.equalsIgnoreCase(FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
                holder.add_inner_header.setText("Move to:");
                // The remove action is offered only when a single item is being moved, and it asks
                // the presenter to confirm the removal.
                holder.removeItem.setVisibility(View.VISIBLE);
                if(selectedItem.getItemName().contains("|")){
                    holder.removeItem.setVisibility(View.GONE);
                }
                if(selectedItem.getItemName().contains("|")){
                    // Worked example: the name A|B|C gives 3 tokens, so the header reads Move {3}
                    // items to: . StringTokenizer skips empty pieces, so A||B counts as 2.
                    StringTokenizer tokenizer = new StringTokenizer(selectedItem.getItemName(),"|");
                     String s = "{"+tokenizer.countTokens()+"}";
                    holder.add_inner_header.setText("Move " +s + " items to: ");
                } else{
                    holder.add_inner_header.setText("Move {1} item to: ");
                }
                holder.removeItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listDetailsPresenter.showRemoveConfirmDialog();
                    }
                });

            }

        } else if (getItemViewType(position) == 2) {
            ((BottomViewHolder) mainholder).createNewList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer opens the create-list dialog of the presenter that matches the
                    // mode, after a tracking click specific to that mode.
                    if (from.equalsIgnoreCase(FragmentsTags.PRODUCT_DETAIL_SCREEN)) {
                        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_SUBMIT_CREATE);
                        listPresenter.showCreateListDialog();
                    } else if (from.equalsIgnoreCase(FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
                        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_CREATE);
                        listDetailsPresenter.showCreateListDialog();
                    }

                }
            });
        } else if (getItemViewType(position) == 1) {
            final ItemViewHolder holder = (ItemViewHolder) mainholder;
            if (from.equalsIgnoreCase(FragmentsTags.PRODUCT_DETAIL_SCREEN)) {
                // Add mode preselects the first row and reports it to the presenter, so submit has
                // a target before the user taps anything.
                if (holder.getAdapterPosition() == 1 && !initialRadio) {
                    initialRadio = true;
                    holder.radioButton.setChecked(true);
                    lastChecked = holder.radioButton;
                    checkedPosition = holder.getAdapterPosition();
                    if (getItemCount() == 1)
                        createList = true;
                    listPresenter.setSelectedList(listArrayList.get(holder.getAdapterPosition()), createList);
                    createList = false;

                }
            } else if (from.equalsIgnoreCase(FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
                // Hides the list the item already belongs to by changing both its visibility and
                // its size, so the row takes no space. The else branch restores the size captured
                // when the holder was created, because a collapsed holder may be reused for
                // another list.
                if (listDetailsPresenter.getCurrentListName().equals(listArrayList.get(position).getListName())) {
                    holder.itemView.setVisibility(View.GONE);
                    RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    param.height = 0;
                    param.width = 0;
                    holder.itemView.setLayoutParams(param);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    param.height = holder.initialHeight;
                    param.width = holder.initialWidth;
                    holder.itemView.setLayoutParams(param);
                }

            }
            // Holders are recycled, so each bind works out the check state again from
            // checkedPosition. It drops lastChecked if that points at this radio while this holder
            // no longer shows the selected position.
            holder.radioButton.setChecked(position == checkedPosition);
            if (position == checkedPosition)
                lastChecked = holder.radioButton;
            else if (lastChecked == holder.radioButton)
                lastChecked = null;

            final String listName;
            // The cart entry is stored in lower case but shown as Cart, and both click listeners
            // capture this display name.
            if (listArrayList.get(holder.getAdapterPosition()).getListName().equalsIgnoreCase("cart")) {
                listName = "Cart";
            } else {
                listName = listArrayList.get(holder.getAdapterPosition()).getListName();
            }
            // Which presenter is non-null tells the mode here. In move mode every row passes
            // through disableRadioButton, so a holder that once showed the greyed no cart row is
            // enabled again.
            if(listPresenter != null){
                holder.listName.setText(listName);
            } else if (listDetailsPresenter != null ){
                if ("no cart".equalsIgnoreCase(listName)) {
                    disableRadioButton(holder,false);

                } else {
                    disableRadioButton(holder, true);
                    holder.listName.setText(listName);
                }
            }else {
                holder.listName.setText(listName);
            }


            // Tapping a list name acts like tapping its radio. The no cart row is ignored here,
            // while its radio is already disabled by disableRadioButton.
            holder.listName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("no cart".equalsIgnoreCase(listName))
                        return;
                    // Unchecks the previous radio first, which keeps the choice single even though
                    // each radio sits in a separate row.
                    if (lastChecked != null)
                        lastChecked.setChecked(false);
                    if (from.equalsIgnoreCase(FragmentsTags.PRODUCT_DETAIL_SCREEN)) {
                        listPresenter.setSelectedList(listArrayList.get(holder.getAdapterPosition()), false);
                    } else if (from.equalsIgnoreCase(FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
                       if(listArrayList.get(holder.getAdapterPosition()).getListName().equalsIgnoreCase("cart")){
                           OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_TO_CART);
                       }else if(listArrayList.get(holder.getAdapterPosition()).getListName().equalsIgnoreCase("layaway")){
                           OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_TO_LAYAWAY);
                       }else {
                           // Skip the fixed entries (cart, layaway, saved for later) to get the user list's index.
                           int currentIndex = -1;

                           // Worked example: for [header, cart, Layaway, Saved For Later, Mine,
                           // footer], currentIndex rises from -1 to 2 as indexes 1 to 3 match, and
                           // index 4 is Mine. Tapping Mine at position 4 therefore reports 4 - 2 =
                           // 2. Each probe reads 2 + currentIndex, so the fixed entries count only
                           // in this order.
                           if (listArrayList.get(2 + currentIndex).getListName().equalsIgnoreCase("cart"))
                               currentIndex++;

                           if (listArrayList.get(2 + currentIndex).getListName().equalsIgnoreCase("layaway"))
                               currentIndex++;

                           if (listArrayList.get(2 + currentIndex).getListName().equalsIgnoreCase("Saved For Later")) {
                               currentIndex++;
                           }
                           if (listArrayList.get(2 + currentIndex).getListName().equalsIgnoreCase("Kmart Saved For Later")) {
                               currentIndex++;
                           }
                           OmnitureUtils.trackBasicClick(String.format(OmnitureConstants.OMN_LIST_MOVE_TO_USER_LISTS, holder.getAdapterPosition() - currentIndex));

                       }

                        // After the tracking branch, every move-mode row hands its entry to the
                        // presenter.
                        listDetailsPresenter.setSelectedList(listArrayList.get(holder.getAdapterPosition()), false);
                    }
                    // Records this row as the single selection and lets the host enable its submit
                    // button.
                    if (!"no cart".equalsIgnoreCase(listName)) {
                        holder.radioButton.setChecked(true);
                        callback.enableSubmit(true);
                        lastChecked = holder.radioButton;
                        checkedPosition = holder.getAdapterPosition();
                        if (from.equalsIgnoreCase(FragmentsTags.LIST_ITEM_DETAILS_SCREEN))
                            callback.enableSubmit(true);
                    }

                }
            });
            // Mirrors the list-name listener but has no early return for no cart, since that row's
            // radio is disabled. In move mode every row, including cart and layaway, runs the same
            // index probe, and a second click event carries the raw position.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lastChecked != null)
                        lastChecked.setChecked(false);
                    if (from.equalsIgnoreCase(FragmentsTags.PRODUCT_DETAIL_SCREEN)) {
                        listPresenter.setSelectedList(listArrayList.get(holder.getAdapterPosition()), false);
                    } else if (from.equalsIgnoreCase(FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
                        // Skip the fixed entries (cart, layaway, saved for later) to get the user list's index.
                        int currentIndex = -1;

                        if (listArrayList.get(2 + currentIndex).getListName().equalsIgnoreCase("cart"))
                            currentIndex++;

                        if (listArrayList.get(2 + currentIndex).getListName().equalsIgnoreCase("layaway"))
                            currentIndex++;

                        if (listArrayList.get(2 + currentIndex).getListName().equalsIgnoreCase("Saved For Later")) {
                            currentIndex++;
                        }
                        if (listArrayList.get(2 + currentIndex).getListName().equalsIgnoreCase("Kmart Saved For Later")) {
                            currentIndex++;
                        }
                        OmnitureUtils.trackBasicClick(String.format(OmnitureConstants.OMN_LIST_MOVE_TO_USER_LISTS, holder.getAdapterPosition() - currentIndex));
                        listDetailsPresenter.setSelectedList(listArrayList.get(holder.getAdapterPosition()), false);
                        // Second tracking event, built from the raw adapter position placed
                        // between two constant parts.
                        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MTM_LIST + (holder.getAdapterPosition()) + OmnitureConstants.OMN_LIST_MTM_RADIO);
                    }
                    // The cart and layaway tracking here keys on the display name, so the cart row
                    // is matched as Cart.
                    if (!"no list".equalsIgnoreCase(listName)) {
                        holder.radioButton.setChecked(true);
                        if(listName.equalsIgnoreCase("Cart")){
                            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_TO_CART);
                        }else if(listName.equalsIgnoreCase("Layaway")){
                            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_TO_LAYAWAY);
                        }
                        lastChecked = holder.radioButton;
                        checkedPosition = holder.getAdapterPosition();
                        callback.enableSubmit(true);
                        if (from.equalsIgnoreCase(FragmentsTags.LIST_ITEM_DETAILS_SCREEN))
                            callback.enableSubmit(true);
                    }


                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header and footer slots, because those are the first and last
        // entries of the list.
        return listArrayList.size();
    }

    /**
     * In move mode this must be called before the header binds, since the header reads this item's
     * name to choose its text and whether the remove action shows.
     */
    public void setSelectedItem(Item selectedItem) {
        this.selectedItem = selectedItem;
    }


    /**
     * Row holder. initialWidth and initialHeight keep the inflated layout sizes, so a row
     * collapsed to zero can be restored when the holder is reused.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        AppCompatRadioButton radioButton;
        TextView listName;
        LinearLayout cardView;
        TextView pdpRedirect;
        int initialWidth;
        int initialHeight;


        private ItemViewHolder(View itemView) {
            super(itemView);
            cardView = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            listName = (TextView) itemView.findViewById(R.id.item_List_name);
            radioButton = (AppCompatRadioButton) itemView.findViewById(R.id.item_radio_button);
            pdpRedirect = (TextView) itemView.findViewById(R.id.goto_pdp_page_text);
            // Inflating with a parent and attachToRoot false gives the view layout params, which
            // are read once here.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            initialWidth = params.width;
            initialHeight = params.height;

        }

    }

    /**
     * Holder for the header, with the prompt text and the remove action.
     */
    private class TopViewHolder extends RecyclerView.ViewHolder {
        private TextView add_inner_header;
        private TextView removeItem;

        private TopViewHolder(View itemView) {
            super(itemView);
            add_inner_header = (TextView) itemView.findViewById(R.id.add_inner_header);
            removeItem = (TextView) itemView.findViewById(R.id.remove_item);
        }


    }

    /**
     * Holder for the footer, whose only action is creating a new list.
     */
    private class BottomViewHolder extends RecyclerView.ViewHolder {
        TextView createNewList;

        private BottomViewHolder(View itemView) {
            super(itemView);
            createNewList = (TextView) itemView.findViewById(R.id.create_list);

        }


    }
    /**
     * When enable is false, labels the row Cart, greys it to 0.3 alpha and disables it. For a
     * single-item move it also shows a link that calls pdpCallBack. When enable is true, it
     * restores full opacity and hides that link. Both branches set the same properties, so a
     * reused holder never keeps the other state.
     */
    public void disableRadioButton(final ItemViewHolder holder, boolean enable ){
        if(!enable) {
            holder.listName.setText("Cart");
            holder.listName.setClickable(false);
            holder.listName.setAlpha(.3f);
            holder.radioButton.setActivated(false);
            holder.radioButton.setAlpha(.3f);
            holder.radioButton.setEnabled(false);
            if(!isMoveMultipleItem) { // Offer a link to the product page when moving a single item.
                holder.pdpRedirect.setVisibility(View.VISIBLE);
                holder.pdpRedirect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pdpCallBack.goToPdp();
                    }
                });
            }
        }else{
            holder.listName.setClickable(true);
            holder.listName.setAlpha(1);
            holder.radioButton.setActivated(true);
            holder.radioButton.setAlpha(1);
            holder.radioButton.setEnabled(true);
            holder.pdpRedirect.setVisibility(View.GONE);
        }
    }

}
