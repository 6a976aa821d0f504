/*
 * Feeds a RecyclerView with a column of shopping lists. Header and footer rows are
 * ListViewTypeModel entries that carry their own view type, and every other entry is a plain list
 * row. Each list row shows the list's name, a "see list" link and a fixed, non-scrolling strip of
 * up to four item images handed to a HorizontalAdapter. The from tag picks the screen: on the
 * manage-lists screen clicks go to a ManageListsPresenter, and on the home screen they go to a
 * ListsListItemClicked callback. As non-empty list rows are bound, their names and item counts
 * build up in adapter fields until one analytics page view can be sent.
 */
package com.android.sears.corenative.adapters.pdp.wishlists;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.list.ManageListsPresenter;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.ListViewTypeModel;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.home.dataproviders.HomeListsViewDataProvider;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.HashSet;

public class ManageListsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows for the RecyclerView, mixing ListViewTypeModel header and footer entries with
     * plain lists; sortList replaces this reference with a new array.
     */
    private ArrayList<List> listArrayList;
    private Context mContext;

    private ManageListsPresenter manageListsPresenter;
    /**
     * Screen tag compared case-insensitively against FragmentsTags values; it must be non-null,
     * because equalsIgnoreCase is called on it in binding and in the header holder.
     */
    private String from;
    private HomeListsViewDataProvider.ListsListItemClicked listsListItemClicked;
    /**
     * Passed unchanged to every trackListPageView call.
     */
    private String ListLoc;
    /**
     * Number of distinct non-empty lists bound so far; it is compared with countNonEmptyLists to
     * decide when the page view fires.
     */
    private int count = 0;
    /**
     * Guards count and ListNameWithCount so that rebinding a recycled row for the same list name
     * adds nothing a second time.
     */
    private HashSet<String> countedListNames = new HashSet<>();
    private String ListNameWithCount;

    /**
     * Neither this constructor nor the next sets a presenter or calls sortList, so rows appear
     * exactly as given and any header or footer must already be in the list.
     */
    public ManageListsAdapter(ArrayList<List> listArrayList, Context mContext, String from, String ListLoc) {
        this.mContext = mContext;
        this.listArrayList = listArrayList;
        this.from = from;
        this.ListLoc = ListLoc;
    }

    public ManageListsAdapter(ArrayList<List> listArrayList, Context mContext, String from, String ListLoc, HomeListsViewDataProvider.ListsListItemClicked listsListItemClicked) {
        this.mContext = mContext;
        this.listArrayList = listArrayList;
        this.from = from;
        this.ListLoc = ListLoc;
        this.listsListItemClicked = listsListItemClicked;
    }


    /**
     * Once the field is assigned, sortList builds a new header-first array and stores it in the
     * field, so the caller's list is no longer the adapter's backing list.
     */
    public ManageListsAdapter(ArrayList<List> listArrayList, ManageListsPresenter manageListsPresenter, Context
          mContext, String from, String ListLoc) {
        this.mContext = mContext;
        this.listArrayList = listArrayList;
        this.manageListsPresenter = manageListsPresenter;
        this.from = from;
        this.ListLoc = ListLoc;
        sortList(listArrayList);
    }

    /**
     * Appends after any existing footer without sorting and without notifying the RecyclerView.
     */
    public void addAll(java.util.List<List> inputs) {
        listArrayList.addAll(inputs);
    }

    @Override
    public int getItemViewType(int position) {
        // A ListViewTypeModel reports its own type (1 header, 3 footer); any other entry is a
        // normal list row of type 2.
        if (listArrayList.get(position) instanceof ListViewTypeModel) {
            return ((ListViewTypeModel) listArrayList.get(position)).getViewType();
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only types 1, 2 and 3 are mapped to a layout; any other type returns null.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.manage_list_item_view, parent, false);
            return new NormalViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wishlist_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wishlist_footer, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Uses the holder's adapter position rather than the position argument, here and
        // throughout binding. Header rows (type 1) need nothing bound.
        if (listArrayList.get(holder.getAdapterPosition()) instanceof ListViewTypeModel) {
            if (((ListViewTypeModel) listArrayList.get(holder.getAdapterPosition())).getViewType() == 3) {

                FooterViewHolder vh = ((FooterViewHolder) holder);

                // The footer shows either a close button for a logged-in member or a sign-in
                // button otherwise, never both.
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    vh.closeButton.setVisibility(View.VISIBLE);
                    vh.signButton.setVisibility(View.GONE);
                } else {
                    vh.closeButton.setVisibility(View.GONE);
                    vh.signButton.setVisibility(View.VISIBLE);
                }
            }

        } else {
            List mListItems;
            final NormalViewHolder normalViewHolder = ((NormalViewHolder) holder);
            String itemNameTxt = listArrayList.get(normalViewHolder.getAdapterPosition()).getListName();

            normalViewHolder.listName.setText(itemNameTxt);
            normalViewHolder.seeList.setText("see list");
            normalViewHolder.seeList.setTextColor(ContextCompat.getColor(mContext, R.color.app_specific_text_color));

            String setListTag = listArrayList.get(normalViewHolder.getAdapterPosition()).getListName();
            normalViewHolder.progressBar.setTag(setListTag);
            // Hides the image strip first, so a recycled holder never keeps images from the list
            // it showed before.
            normalViewHolder.horizontalRecyclerView.setVisibility(View.GONE);
            normalViewHolder.horizantal_view.setVisibility(View.GONE);
            if (from.equalsIgnoreCase(FragmentsTags.MANAGE_LISTS_SCREEN) || from.equalsIgnoreCase(FragmentsTags.HOME_SREEN)) {

                mListItems = listArrayList.get(normalViewHolder.getAdapterPosition());
                if (mListItems != null) {
                    if (mListItems.getTotalItemCount() > 0) {
                        ArrayList<String> imageUrl = mListItems.getImageUrls();
                        // Caps the strip at four images; subList returns only a view, so it is
                        // copied into a new ArrayList. For example, 7 URLs become the first 4.
                        updateHorizontalRecyclerView(normalViewHolder, imageUrl.size()>4
                              ?new ArrayList<String>(imageUrl.subList(0,4))
                              :imageUrl);
                        // count and ListNameWithCount build up across binds; each list is
                        // counted only once. ListNameWithCount reads like
                        // "Gifts|3,Tools|5".
                        if (countedListNames.add(mListItems.getListName())) {
                        count = count + 1;
                        if (ListNameWithCount == null)
                            this.ListNameWithCount = mListItems.getListName() + "|" + mListItems.getTotalItemCount();
                        else
                            this.ListNameWithCount = ListNameWithCount + "," + mListItems.getListName() + "|" + mListItems.getTotalItemCount();
                        // The page view is sent only when the number of bound non-empty lists
                        // equals the number of non-empty lists in the adapter.
                        if (countNonEmptyLists() == count) {
                            if (from.equalsIgnoreCase(FragmentsTags.MANAGE_LISTS_SCREEN)) {

                                OmnitureUtils.trackListPageView("Manage My list page", "My Lists", null, ListLoc, ListNameWithCount);
                            } else if (from.equalsIgnoreCase(FragmentsTags.HOME_SREEN)) {
                                OmnitureUtils.trackListPageView("Home Page list View", "My Lists", null, ListLoc,
                                      ListNameWithCount);

                            }
                        }
                        }
                    } else {
                        // A list with zero items gets the empty-list text instead of images.
                        updateHorizontalRecyclerView(normalViewHolder, null);
                    }
                }
            }
            normalViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 is RecyclerView's NO_POSITION, which a holder reports once it no longer
                    // maps to a row, for example after removal. Returning here avoids get(-1).
                    if(normalViewHolder.getAdapterPosition() == -1){
                        return;
                    }
                    // On the manage screen the presenter must be non-null, which only the
                    // presenter constructor guarantees.
                    if (from.equalsIgnoreCase(FragmentsTags.MANAGE_LISTS_SCREEN)) {
                        manageListsPresenter.showListsDetailsScreen(listArrayList.get(normalViewHolder.getAdapterPosition()).getListName());
                    }else if (from.equalsIgnoreCase(FragmentsTags.HOME_SREEN)){
                        String listName = listArrayList.get(normalViewHolder.getAdapterPosition()).getListName();
                        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_HP_SEE_LIST + " > " + listName);
                        if(listsListItemClicked != null) {
                            // Hands over the whole backing list, header and footer entries
                            // included, along with the clicked name.
                            listsListItemClicked.showListDetailsScreen(mContext, listName,listArrayList);
                        }
                    }
                }
            });
        }
    }

    /**
     * Counts only real, non-null lists with at least one item, leaving out header and footer
     * models. It rescans the whole list on each new count.
     */
    private int countNonEmptyLists() {
        int nonEmpty = 0;
        for (List list : listArrayList) {
            if (list != null && !(list instanceof ListViewTypeModel) && list.getTotalItemCount() > 0) {
                nonEmpty++;
            }
        }
        return nonEmpty;
    }

    /**
     * Updating Horizontal Recycler view .
     *
     * @param normalViewHolder
     * @param imgUrlList
     */
    private void updateHorizontalRecyclerView(NormalViewHolder normalViewHolder, ArrayList<String> imgUrlList){
        // The loading indicator is hidden on both the filled and the empty path.
        normalViewHolder.progressBar.setVisibility(View.GONE);
        if (imgUrlList != null && imgUrlList.size() > 0) {
            normalViewHolder.seeList.setText("see list");
            normalViewHolder.horizontalRecyclerView.setVisibility(View.VISIBLE);
            normalViewHolder.horizantal_view.setVisibility(View.VISIBLE);
            // The strip is already visible at this point; if the holder has lost its position, it
            // keeps whatever adapter it had before.
            if(normalViewHolder.getAdapterPosition() == -1){
                return;
            }
            // Only the manage screen passes the presenter on to the image adapter; the home
            // variant gets just the URLs, context and list name.
            HorizontalAdapter horizontalAdapter = from.equalsIgnoreCase(FragmentsTags.MANAGE_LISTS_SCREEN)?new HorizontalAdapter(imgUrlList, mContext, listArrayList.get(normalViewHolder.getAdapterPosition()).getListName(), manageListsPresenter):new HorizontalAdapter(imgUrlList, mContext, listArrayList.get(normalViewHolder.getAdapterPosition()).getListName());
            normalViewHolder.horizontalRecyclerView.setAdapter(horizontalAdapter);

        } else {

            // Covers both a null URL list and an empty one.
            normalViewHolder.seeList.setText(R.string.emptyList);
            normalViewHolder.horizontalRecyclerView.setVisibility(View.GONE);
            normalViewHolder.horizantal_view.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return listArrayList.size();
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        View closeButton;
        View signButton;

        public FooterViewHolder(final View itemView) {
            super(itemView);

            closeButton = itemView.findViewById(R.id.how_it_works_close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    manageListsPresenter.onFooterCloseClick();

                    // The footer is the last entry that sortList appends, so removing the final
                    // element drops it. With 5 rows the footer is at index 4; after removal the
                    // size is 4, which is the index that notifyItemRemoved reports.
                    listArrayList.remove(listArrayList.size() - 1);
                    notifyItemRemoved(listArrayList.size());
                }
            });

            signButton = itemView.findViewById(R.id.signIn_joinFree);
            signButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sign-in and close buttons both call the presenter without a null check.
                    manageListsPresenter.onSignInClick();
                }
            });
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {

        TextView listName;
        TextView seeList;
        LinearLayout cardView;
        RelativeLayout itemContainer;
        LinearLayout imageContainer;
        RecyclerView horizontalRecyclerView;
        View horizantal_view;
        ProgressBar progressBar;

        public NormalViewHolder(View itemView) {
            super(itemView);
            cardView = (LinearLayout) itemView.findViewById(R.id.card_view);
            listName = (TextView) itemView.findViewById(R.id.item_List_name_Manage);
            seeList = (TextView) itemView.findViewById(R.id.see_list_link);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.item_container);
            imageContainer = (LinearLayout) itemView.findViewById(R.id.image_container);
            horizantal_view = itemView.findViewById(R.id.horizantal_view);
            progressBar = (ProgressBar) itemView.findViewById(R.id.loading_indicator);
            /**
             * Setting horizontal recycle view .
             */
            horizontalRecyclerView = (RecyclerView) itemView.findViewById(R.id.horizontal_recyclerview);
            horizontalRecyclerView.setHasFixedSize(true);
            // The font is loaded from assets each time a holder is created.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),"fonts/OpenSans-Regular.ttf");
            listName.setTypeface(typeface);
            seeList.setTypeface(typeface,Typeface.BOLD);
            // Whatever orientation is requested, including the one set by the LinearLayoutManager
            // constructor, is forced to HORIZONTAL. Horizontal scrolling is turned off, so the
            // images form a static row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                @Override
                public void setOrientation(int orientation) {
                    super.setOrientation(HORIZONTAL);
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            horizontalRecyclerView.setLayoutManager(layoutManager);
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // With a presenter, every touch on the row is forwarded to it and consumed by
                    // returning true; without one, the event is left unhandled.
                    if (manageListsPresenter != null) {
                        manageListsPresenter.touchEvent();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView createList;
        TextView header;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            createList = (TextView) itemView.findViewById(R.id.create_list_top);
            header = (TextView) itemView.findViewById(R.id.tv_header);
            // The manage screen keeps the layout's labels and opens list creation. Any other
            // screen relabels the header as recent lists with a "view all" link.
            if(from.equalsIgnoreCase(FragmentsTags.MANAGE_LISTS_SCREEN)){
                createList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manageListsPresenter.onHeaderCreateClick();
                    }
                });
            }else {
                header.setText("Recent lists");
                createList.setText("view all");
                createList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listsListItemClicked != null) {
                            listsListItemClicked.itemClicked();
                        }
                        // The click is tracked even when no callback is set.
                        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_HP_VIEW_ALL+OmnitureConstants.OMN_LIST_HP_LIST_AVAILABLE);
                    }
                });
            }
        }
    }

    /**
     * Empties the rows without calling any notify method, so the RecyclerView keeps drawing old
     * rows until it is told otherwise.
     */
    public void clearAll(){
        if(listArrayList!=null){
            listArrayList.clear();
        }
    }
    /**
     * Copies the given rows into the current backing list and re-sorts them, which adds a fresh
     * header and possibly a footer, then redraws every row. sortList needs a presenter, so this
     * only works on an adapter built with one.
     */
    public void upDateListArray(ArrayList<List> listArrayList){
        this.listArrayList.clear();
        this.listArrayList.addAll(listArrayList);
        sortList(this.listArrayList);
        notifyDataSetChanged();
    }

    /**
     * Returns the image urls of at most the first four items.
     * @param items
     * @return
     */
    private ArrayList<String> extractImageUrl(ArrayList<Item> items){
        // A null input gives null, and an empty input gives an empty list.
        ArrayList<String> imgArray = null;
        if(items != null){
          int size = items.size()>4?4:items.size();
            imgArray = new ArrayList<>();
            for(int i =0;i<size;i++){
                Item item = items.get(i);
                // Items without details are skipped, so fewer than four URLs can come back. For
                // example, with 6 items where the second lacks details, 3 URLs are returned.
                if(item.getItemDetails() != null)
                imgArray.add(item.getItemDetails().getImageUrl());
            }
        }
        return imgArray;
    }


    /**
     * Puts a header first, then the "save for later" lists, then the remaining lists,
     * and appends a footer when the how-it-works container is not displayed.
     * @param listArrayList
     */
    private void sortList(ArrayList<List> listArrayList){
        // Rows are collected in a new array, starting with a type-1 header model.
        ArrayList<List> bayLaterArray = new ArrayList<>();

        ListViewTypeModel viewTypeModel = new ListViewTypeModel();
        viewTypeModel.setViewType(1);

        bayLaterArray.add(viewTypeModel);

        for (int i =0;listArrayList.size()>i;i++){
            // The name match ignores case. Each matching list is removed from the input list as it
            // is moved, so the caller's list is changed.
            if (listArrayList.get(i) != null && listArrayList.get(i).getListName() != null && listArrayList.get(i).getListName().equalsIgnoreCase("save for later")) {
                bayLaterArray.add(listArrayList.get(i));
                listArrayList.remove(i);
            }
        }
        // Whatever remains after the moves keeps its original order behind the header and the
        // "save for later" entries.
        if(listArrayList.size()>0)
            bayLaterArray.addAll(listArrayList);

        // Whether a type-3 footer is added depends on the presenter, so it must not be null here.
        if(!manageListsPresenter.displayHowItWorksContainer()) {
            ListViewTypeModel viewTypeModelFooter = new ListViewTypeModel();
            viewTypeModelFooter.setViewType(3);
            bayLaterArray.add(viewTypeModelFooter);
        }

        this.listArrayList = bayLaterArray;

    }

}
