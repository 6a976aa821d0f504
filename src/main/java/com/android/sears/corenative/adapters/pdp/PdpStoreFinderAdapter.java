/*
 * Lists the stores where a product can be picked up, as rows in a RecyclerView. Each row shows a
 * pickup date, distance, brand, name, address, an optional "Nearest" or "Soonest" badge and a
 * radio button. Tapping a row or its radio button runs selectStore. selectStore saves that store
 * through Util, updates the hosting BaseActivity's current store, then calls the listener with the
 * part number. Badge choice for every row depends on two flags, and those flags are recomputed
 * only when row 0 is bound, so other rows read whatever row 0's last bind left.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.StateProvinceUtility;
import com.dordavia.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PdpStoreFinderAdapter extends RecyclerView.Adapter<PdpStoreFinderAdapter.ViewHolder> {

    private final String TAG = PdpStoreFinderAdapter.class.getSimpleName();

    private ArrayList<Store> storesList;
    private Context activity;
    /**
     * True when the preferred store is one flagged as nearest, false otherwise. Like
     * isSoonestStoreSelected, it is reset and recomputed each time row 0 binds.
     */
    private boolean isNearestStoreSelected = false;
    private boolean isSoonestStoreSelected = false;
    private String partNumber;
    private IonStoreChangeListener ionStoreChangeListener;
    /**
     * Position of the last radio button tap; -1 means no tap has happened yet.
     */
    private int lastCheckedPosition = -1;

    /**
     * The list is kept by reference, and partNumber is handed back unchanged to the listener after
     * each selection.
     */
    public PdpStoreFinderAdapter(ArrayList<Store> storesList, Context context, String partNumber) {
        this.storesList = storesList;
        this.activity = context;
        this.partNumber = partNumber;
    }

    public IonStoreChangeListener getIonStoreChangeListener() {
        return ionStoreChangeListener;
    }

    public void setIonStoreChangeListener(IonStoreChangeListener ionStoreChangeListener) {
        this.ionStoreChangeListener = ionStoreChangeListener;
    }

    /**
     * Swaps in the new list and rebinds every row, so the badge flags are recomputed once row 0
     * binds again.
     */
    public void updateStoresList(ArrayList<Store> storeLists) {
        this.storesList = storeLists;
        notifyDataSetChanged();
    }

    @Override
    public PdpStoreFinderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdp_product_availability_item, parent, false);
        return new PdpStoreFinderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The flags are refreshed here, before any row's badge is decided, so row 0 always sees
        // values computed from the current list.
        if (position == 0) {
            isNearestSoonestStoreSelected(storesList, position);
        }
        final Store locationInfo = storesList.get(position);
        String distance = activity.getString(R.string.store_distance);
        String storeAddress = activity.getString(R.string.store_address);

        final boolean isNearest = isNearestStore(locationInfo);
        final boolean isSoonest = isSoonestStore(locationInfo);
        if (locationInfo.getPromiseDate() != null) {
            // Slashes become dashes so the three date helpers can parse with their MM-dd-yyyy
            // pattern. The text reads "Pick up <weekday>, <short month> <day>". If parsing fails,
            // the pieces become the raw string, null and 0.
            String date = locationInfo.getPromiseDate().replace("/", "-");
            date = "Pick up " + getDayOfWeek(date) + ", " + getMonth(date) + " " + getDate(date);
            holder.tvPickupOn.setText(date.trim());
        } else if (locationInfo.getItemStatus().equalsIgnoreCase("In Stock Today")) {
            holder.tvPickupOn.setText("Pick up today");
        } else {
            holder.tvPickupOn.setText("");
        }
        // A missing distance may arrive either as Java null or as the literal text "null"; both
        // leave the field blank.
        if (null != locationInfo.getDistance() && !locationInfo.getDistance().equalsIgnoreCase("null")) {
            holder.storeDistance.setText(String.format(distance, locationInfo.getDistance()));
        } else {
            holder.storeDistance.setText("");
        }

        holder.storeId.setText(Util.makeFirstLetterToUpperCase(locationInfo.getStoreBrand()));

        // The brand is drawn in a distinct color only when the app's store constant matches
        // (ignoring case) and this store's brand equals the literal exactly (case-sensitive).
        // Otherwise the normal color is set, which also resets recycled rows.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears") && locationInfo.getStoreBrand().equals("kmart")) {
            holder.storeId.setTextColor(activity.getResources().getColor(R.color.kmart_textcolor));
        } else {
            holder.storeId.setTextColor(activity.getResources().getColor(R.color.normal_textcolor));
        }

        // The state is lowercased, then its first letter is capitalised, before it is looked up as
        // a province name.
        String state = Util.makeFirstLetterToUpperCase(locationInfo.getStoreAddress().getState().toLowerCase());
        holder.storeName.setText("-" + Util.makeFirstLetterToUpperCase(locationInfo.getStoreName()));
        // The address format string takes street, city and province name; the zip code is appended
        // after a space, outside the format.
        holder.storeAddress.setText(String.format(storeAddress, Util.makeFirstLetterToUpperCase(locationInfo.getStoreAddress().getStreetAddress()), Util.makeFirstLetterToUpperCase(locationInfo.getStoreAddress().getCity()), StateProvinceUtility.getProvinceName(state, activity)) + " " + locationInfo.getStoreAddress().getZipCode());

        // Tapping anywhere on the row selects the store at once, with no delay.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStore(locationInfo);
            }
        });

        // Only the first three rows can show a badge. In this branch the preferred store is the
        // nearest one. Row 0 shows "Nearest" unless it is also soonest, and a later soonest row
        // shows "Soonest". A store flagged both ways gets no badge.
        if (isNearestStoreSelected && position < 3) {
            if (isNearest && !isSoonest && position == 0) {
                holder.nearestSoonestStore.setText("Nearest");
                holder.nearestSoonestStore.setVisibility(View.VISIBLE);
            } else if (isSoonest && position != 0) {
                holder.nearestSoonestStore.setText("Soonest");
                holder.nearestSoonestStore.setVisibility(View.VISIBLE);
            } else if (isNearest && isSoonest) {
                holder.nearestSoonestStore.setVisibility(View.INVISIBLE);
            }
        } else if (isSoonestStoreSelected && position < 3) {
            if (isSoonest && position == 0) {
                holder.nearestSoonestStore.setText("Soonest");
                holder.nearestSoonestStore.setVisibility(View.VISIBLE);
            } else if (isNearest && position != 0) {
                holder.nearestSoonestStore.setText("Nearest");
                holder.nearestSoonestStore.setVisibility(View.VISIBLE);
            }
        } else if (!isNearestStoreSelected && !isSoonestStoreSelected && position < 3) {
            if ((isNearest && isSoonest) || (!isNearest && !isSoonest)) {
                if (locationInfo.getPreferredStore() && position == 0) {
                    //if none selected, and nearest = soonest, show selected store only
                } else {
                    holder.nearestSoonestStore.setVisibility(View.INVISIBLE);
                }
            } else {
                if (isNearest) {
                    holder.nearestSoonestStore.setText("Nearest");
                    holder.nearestSoonestStore.setVisibility(View.VISIBLE);
                } else if (isSoonest) {
                    holder.nearestSoonestStore.setText("Soonest");
                    holder.nearestSoonestStore.setVisibility(View.VISIBLE);
                }
                holder.nearestSoonestStore.setVisibility(View.VISIBLE);
            }
        } else {
            // Rows at position 3 and beyond always hide the badge.
            holder.nearestSoonestStore.setVisibility(View.INVISIBLE);
        }

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped position is recorded, and selectStore runs 300 ms later through a
                // Handler on this thread's looper, so the click handler returns first.
                lastCheckedPosition = position;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectStore(locationInfo);
                    }
                }, 300);
            }
        });
        holder.radioButton.setChecked(position == lastCheckedPosition);

        // The preferred-store flag sets the radio button's final checked state for this row.
        if (locationInfo.getPreferredStore()) {
            holder.radioButton.setChecked(true);

        } else {
            holder.radioButton.setChecked(false);
        }

    }

    /**
     * Builds a StoreLocationModel from the row's store. It saves the store's zip and the selected
     * store through Util, then passes the zip to the host activity. The order requires the context
     * to be a BaseActivity and a listener to have been set before any tap.
     */
    private void selectStore(Store locationInfo) {

        StoreLocationModel storeLocationModel = new StoreLocationModel(locationInfo.getStoreName(), locationInfo.getStoreAddress().getStreetAddress(),
                locationInfo.getStoreAddress().getZipCode(), locationInfo.getDistance(), locationInfo.getStoreAddress().getCity(),
                locationInfo.getStoreAddress().getState(), locationInfo.getUnitId(), locationInfo.getStoreBrand());

        Util.setZipCode(activity, storeLocationModel.getStoreZipCode());
        Util.setSelectedStore(activity, storeLocationModel, true, true);

        ((BaseActivity) activity).setCurrentStore(storeLocationModel.getStoreZipCode(), null);
        ionStoreChangeListener.onStoreChanged(partNumber);

    }

    /**
     * Callback that tells the host which part number's store choice changed, so it can react to
     * the new store.
     */
    public interface IonStoreChangeListener {
        void onStoreChanged(String partNumber);
    }

    /**
     * Walks the whole list. A store flagged nearest sets isNearestStoreSelected to its preferred
     * flag; otherwise a store flagged soonest sets isSoonestStoreSelected. Later matches overwrite
     * earlier ones, and a store flagged both ways counts only as nearest. Example: A is nearest
     * and preferred, B is soonest and not preferred, so the result is nearest=true and
     * soonest=false.
     */
    private void isNearestSoonestStoreSelected(ArrayList<Store> storesList, int position) {
        if (position == 0) {
            isNearestStoreSelected = false;
            isSoonestStoreSelected = false;
            for (int i = 0; i < storesList.size(); i++) {
                if (Boolean.valueOf(storesList.get(i).getNearest())) {
                    isNearestStoreSelected = storesList.get(i).getPreferredStore();
                } else if (Boolean.valueOf(storesList.get(i).getSoonest())) {
                    isSoonestStoreSelected = storesList.get(i).getPreferredStore();
                }
            }
        }
    }

    /**
     * A store counts as soonest only when Boolean.valueOf of its soonest value yields true.
     */
    private boolean isSoonestStore(Store locationInfo) {
        if (Boolean.valueOf(locationInfo.getSoonest())) {
            return true;
        }
        return false;
    }

    /**
     * Same test as isSoonestStore, applied to the nearest value.
     */
    private boolean isNearestStore(Store locationInfo) {
        if (Boolean.valueOf(locationInfo.getNearest())) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return storesList.size();
    }

    /**
     * An inner class, so it can reach the adapter's context to load fonts from assets.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView storeDistance;
        TextView storeId;
        TextView storeName;
        TextView storeAddress;
        TextView nearestSoonestStore;
        TextView availDate;
        TextView tvPickupOn;


        public ViewHolder(View itemView) {
            super(itemView);

            storeDistance = (TextView) itemView.findViewById(R.id.storeDistance);
            storeId = (TextView) itemView.findViewById(R.id.store_id);
            storeName = (TextView) itemView.findViewById(R.id.store_name);
            storeAddress = (TextView) itemView.findViewById(R.id.store_address);
            nearestSoonestStore = (TextView) itemView.findViewById(R.id.nearest_store);
            tvPickupOn = (TextView) itemView.findViewById(R.id.tv_pickup_on);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio_btn);

            // Both font files are loaded from assets each time a holder is created: semibold for
            // the pickup line and badge, regular for the rest.
            Typeface typefaceBold = Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Semibold.ttf");
            Typeface typefaceRegular = Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Regular.ttf");
            tvPickupOn.setTypeface(typefaceBold);
            nearestSoonestStore.setTypeface(typefaceBold);
            storeDistance.setTypeface(typefaceRegular);
            storeId.setTypeface(typefaceRegular);
            storeName.setTypeface(typefaceRegular);
            storeAddress.setTypeface(typefaceRegular);
        }
    }

    /**
     * Parses an MM-dd-yyyy string and returns the abbreviated month name in the default locale, or
     * null if parsing fails.
     */
    private String getMonth(String strdate) {

        Date date = new Date();
        String str = "";

        // SimpleDateFormat is lenient by default, so out-of-range fields roll over; for example, a
        // month of 13 becomes January of the following year instead of failing.
        SimpleDateFormat inputformat = new SimpleDateFormat("MM-dd-yyyy");

        try {
            date = inputformat.parse(strdate);
            Calendar strDate = Calendar.getInstance();
            strDate.setTime(date);

            SimpleDateFormat outdate = new SimpleDateFormat("MMM");
            str = outdate.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return str;
    }

    /**
     * Returns the day of the month (1 to 31) from an MM-dd-yyyy string, or 0 if parsing fails.
     */
    private int getDate(String strdate) {

        Date date = new Date();
        int str = 0;

        SimpleDateFormat inputformat = new SimpleDateFormat("MM-dd-yyyy");

        try {
            date = inputformat.parse(strdate);
            Calendar strDate = Calendar.getInstance();
            strDate.setTime(date);


            str = strDate.get(Calendar.DAY_OF_MONTH);

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return str;
    }

    /**
     * Maps the parsed date's Calendar.DAY_OF_WEEK constant to an English day name. If parsing
     * fails, it returns the input string unchanged.
     */
    private String getDayOfWeek(String strdate) {

        Date date = new Date();
        String str = "";

        SimpleDateFormat inputformat = new SimpleDateFormat("MM-dd-yyyy");

        try {
            date = inputformat.parse(strdate);
            Calendar strDate = Calendar.getInstance();
            strDate.setTime(date);


            int dayOfWeek = strDate.get(Calendar.DAY_OF_WEEK);
            if (Calendar.MONDAY == dayOfWeek) {
                str = "Monday";
            } else if (Calendar.TUESDAY == dayOfWeek) {
                str = "Tuesday";
            } else if (Calendar.WEDNESDAY == dayOfWeek) {
                str = "Wednesday";
            } else if (Calendar.THURSDAY == dayOfWeek) {
                str = "Thursday";
            } else if (Calendar.FRIDAY == dayOfWeek) {
                str = "Friday";
            } else if (Calendar.SATURDAY == dayOfWeek) {
                str = "Saturday";
            } else if (Calendar.SUNDAY == dayOfWeek) {
                str = "Sunday";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return strdate;
        }
        return str;
    }
}
