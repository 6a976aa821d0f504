/*
 * Supplies one home-screen row that shows the member's first two shopping lists under a header, or
 * a banner in their place. bindViewHolder runs the response through filterListAndSetData into
 * filteredList and then chooses between the list view and the banner. The banner shows for a
 * failed or null response, a logged-out member, or fewer than two lists. Banner taps and list-row
 * taps go to the shared static ListsListItemClicked.
 */
package com.android.sears.home.dataproviders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.pdp.wishlists.ManageListsAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.ListViewTypeModel;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.dordavia.android.R;

import java.util.ArrayList;

public class HomeListsViewDataProvider extends RowDataProvider<HomeListsViewDataProvider.ViewHolder,
        ResponseStatus<Lists>> {
    /**
     * Static, so each new provider overwrites the callback for every instance; ViewHolder reads it
     * when it builds its adapter.
     */
    private static ListsListItemClicked listsListItemClicked;
    /**
     * Refilled on each logged-in bind by filterListAndSetData.
     */
    Lists filteredList = new Lists();
    final Context context;

    /**
     * @param dataSet responseStatus to bind
     */
    public HomeListsViewDataProvider(ResponseStatus<Lists> dataSet, Context mContext,
                                     ListsListItemClicked listsListItemClicked) {
        super(dataSet);
        this.context = mContext;
        HomeListsViewDataProvider.listsListItemClicked = listsListItemClicked;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View viewRow = getInflatedView(parent);
        return new ViewHolder(viewRow);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder, int position) {
        // A successful response while the member is logged out falls back to the banner.
        if ((mDataSet.status == Status.SUCCESS) && (mDataSet.data != null)) {
            if (IRPSessionUtils.isMemberLoggedIn()) {
                filterListAndSetData(context);

                // set Two list to adapter
                ArrayList<List> modalList = new ArrayList<>();
                // Example: three lists keep the first two; a single list gives one item and falls
                // through to the banner below.
                if (filteredList.getList() != null && filteredList.getList().size() > 0) {
                    if (filteredList.getList().size() <= 2 && filteredList.getList().size() > 0) {
                        modalList.addAll(filteredList.getList());
                    } else {
                        modalList.add(filteredList.getList().get(0));
                        modalList.add(filteredList.getList().get(1));
                    }
                }
                if (modalList.size() > 1) {
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.bannerView.setVisibility(View.GONE);
                    // The header model goes in front, so the adapter receives the header followed
                    // by two lists.
                    modalList.add(0, holder.listHeader);
                    // Clearing before addAll keeps a rebind from appending to the previous rows.
                    holder.adapter.clearAll();
                    holder.adapter.addAll(modalList);
                    holder.adapter.notifyDataSetChanged();
                } else {
                    showWishListBanner(holder);
                }

            } else {
                showWishListBanner(holder);
            }
        } else {
            showWishListBanner(holder);
        }
    }

    /**
     * set WishList banner
     * @param holder
     */
    private void showWishListBanner(final ViewHolder holder) {
        holder.recyclerView.setVisibility(View.GONE);
        holder.bannerView.setVisibility(View.VISIBLE);
        // A case-insensitive match against this store-name literal picks between the two banner
        // drawables.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            holder.bannerView.setImageResource(R.drawable.sears_banner);
        } else {
            holder.bannerView.setImageResource(R.drawable.kmart_lists_banner);
        }
        holder.bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static callback may be null, in which case the tap does nothing.
                if (listsListItemClicked != null) {
                    listsListItemClicked.itemClicked();
                }
            }
        });
    }

    /**
     * Filters the lists, removes layaway and sets the save for later list name
     *
     * @param context
     */
    private void filterListAndSetData(Context context) {
        if ((mDataSet.status == Status.SUCCESS) && (mDataSet.data != null)) {

            // setList writes into the current filteredList object, which after the first bind is
            // whatever the Util calls returned.
            this.filteredList.setList(mDataSet.data.getList());
            // Removing layaway from the list.
            filteredList = Util.interceptgetAllListsData(context, filteredList);
            filteredList = Util.removeLayawayFromListsData(filteredList);
            // Only the first list whose name equals either save-for-later string is renamed to the
            // display string; the loop stops there.
            for (int i = 0; i < filteredList.getList().size(); i++) {
                if (filteredList.getList().get(i).getListName().equals(context.getString(R.string.save_for_later_BE)) ||
                        filteredList.getList().get(i).getListName().equals(context.getString(R.string.save_for_later_FE))) {
                    filteredList.getList().get(i).setListName(context.getString(R.string.save_for_later_FE));
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row for any successful response; bindViewHolder still falls back to the banner when
        // the data is null.
        return (mDataSet.status == Status.SUCCESS) ? 1 : 0;
    }

    /**
     * @return the layout id for the cards
     */
    @Override
    public int getLayout() {
        return R.layout.manage_lists_layout;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        ManageListsAdapter adapter;
        ListViewTypeModel listHeader;
        ImageView bannerView;

        public ViewHolder(View v) {
            super(v);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(),
                    LinearLayoutManager.VERTICAL, false);
            recyclerView = (RecyclerView) v.findViewById(R.id.list_recycler_view);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter captures the static callback as it stands when the holder is built.
            adapter = new ManageListsAdapter(new ArrayList<List>(), itemView.getContext(),
                    FragmentsTags.HOME_SREEN, "Home Page Lists", listsListItemClicked);
            adapter.setHasStableIds(true);
            recyclerView.setAdapter(adapter);
            listHeader = new ListViewTypeModel();
            // View type 1 marks this model as the header row that bindViewHolder puts at the
            // front.
            listHeader.setViewType(1);
            bannerView = (ImageView) v.findViewById(R.id.banner_image_view);
        }
    }

    /**
     * Used to show the list details screen and handles item clicked.
     */
    public interface ListsListItemClicked {
        void showListDetailsScreen(Context context, String title, ArrayList<List> list);

        void itemClicked();
    }
}
