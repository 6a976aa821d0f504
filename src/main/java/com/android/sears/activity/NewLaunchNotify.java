/*
 * Builds the list from a header that cannot be selected plus five fixed category rows. The
 * header's button calls BeaconSDKInterfaceService.TakeQueueItem and closes the pop-up. A row click
 * turns its list position into a hard-coded category page, passes it to MenuDrawerActivity in the
 * URL extra and then closes the pop-up. The row order in PopulateList must match the position
 * cases in the click handler, because nothing else links a row to its page.
 */
package com.android.sears.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sears.adapter.NewSplashAdapter;
import com.android.sears.beacons.interfaces.BeaconSDKInterfaceService;
import com.dordavia.android.R;

import java.util.ArrayList;

/**
 * Shows a dimmed pop-up with a header and a list of newly launched appliance
 * categories; picking a category opens its page in the menu drawer activity.
 */

public class NewLaunchNotify extends Activity {

    public final String TAG = "NewLaunching";
    public ListView list_options;
    /**
     * Row data behind the adapter; because of the header, index i is shown at list position i + 1.
     */
    public ArrayList<SplashAdapter.SplashItem> ItemSplash = new ArrayList<SplashAdapter.SplashItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigns the flags instead of OR-ing them, so dim-behind replaces any flags already set,
        // and what lies behind is dimmed to half strength.
        getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().getAttributes().dimAmount = 0.5F;

        setContentView(R.layout.pending_options_appliances);
        list_options = (ListView) findViewById(R.id.list_options_pending_appliances);
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.headernewlaunch, list_options, false);
        // The header is added before the adapter is set and marked as not selectable, so tapping
        // it does not reach the item click listener.
        list_options.addHeaderView(header, null, false);
        TextView finish = (TextView) header.findViewById(R.id.header_button);
        ImageView HeaderImage = (ImageView) header.findViewById(R.id.ImageHeader);
        HeaderImage.setImageResource(R.drawable.new_online_banner);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeaconSDKInterfaceService.TakeQueueItem(getApplicationContext());
                Log.d(TAG, "checking list");
                finish();
            }
        });
        // The click listener is attached before the rows exist; it reads ItemSplash only when a
        // row is clicked, and by then PopulateList has filled it.
        ListViewClickCallback();
        PopulateList();
    }

    /**
     * Appends the rows in the order the click switch expects, from position 1 to 5; a second call
     * would append duplicates at positions 6 to 10, which match no case and get no URL.
     */
    public void PopulateList() {
        ItemSplash.add(new SplashAdapter.SplashItem("Washer", -1, null));
        ItemSplash.add(new SplashAdapter.SplashItem("Dryers", -1, null));
        ItemSplash.add(new SplashAdapter.SplashItem("Dishwasher", -1, null));
        ItemSplash.add(new SplashAdapter.SplashItem("Refrigerator", -1, null));
        ItemSplash.add(new SplashAdapter.SplashItem("Cooking", -1, null));

        NewSplashAdapter adapter = new NewSplashAdapter(this, ItemSplash);
        list_options.setAdapter(adapter);
    }

    private void ListViewClickCallback() {
        list_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header, so list items start at 1
                Log.i("Clicked", "position " + String.valueOf(position) + " " + ItemSplash.get(position - 1).getTitle());
                // Example: tapping the third row gives position 3, logs the title at ItemSplash
                // index 2 and puts the dishwashers page into the URL extra.
                Intent intent = new Intent(NewLaunchNotify.this, MenuDrawerActivity.class);
                switch (position) {
                    case 1:
                        intent.putExtra("URL", "http://m.store.example/appliances-washers/b-1101269?new=90&filterList=new|&sortOption=ORIGINAL_SORT_ORDER&subCatView=true&refineFlow=true&isBeaconAppliance=true");
                        break;
                    case 2:
                        intent.putExtra("URL", "http://m.store.example/appliances-dryers/b-1101270?new=60&filterList=new|&sortOption=ORIGINAL_SORT_ORDER&subCatView=true&refineFlow=true&isBeaconAppliance=true");
                        break;
                    case 3:
                        intent.putExtra("URL", "http://m.store.example/appliances-dishwashers/b-1020017?new=60&filterList=new|&sortOption=ORIGINAL_SORT_ORDER&subCatView=true&refineFlow=true&isBeaconAppliance=true");
                        break;
                    case 4:
                        intent.putExtra("URL", "http://m.store.example/appliances-refrigerators/b-1020022?new=60&filterList=new|&sortOption=ORIGINAL_SORT_ORDER&subCatView=true&refineFlow=true&isBeaconAppliance=true");
                        break;
                    case 5:
                        intent.putExtra("URL", "http://m.store.example/appliances-cooktops/b-1202533084?new=60&filterList=new|&sortOption=ORIGINAL_SORT_ORDER&subCatView=true&refineFlow=true&isBeaconAppliance=true");
                        break;
                }

                // CLEAR_TOP with SINGLE_TOP reuses a MenuDrawerActivity already in the task and
                // clears the activities above it instead of stacking a new one; this pop-up then
                // finishes in either case.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
