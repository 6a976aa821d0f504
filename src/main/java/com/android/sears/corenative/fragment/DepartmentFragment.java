/*
 * Shows a full-screen list of department categories that the user can drill into level by level.
 * Tapping a browse item fetches its child categories in the background with NLevelTask.
 * setAdapterData then saves the current list, title and scroll position on three stacks before
 * showing the children, and onBackPress pops them to go back up a level. Other items are routed
 * out of the list to a landing page, a web page, deals or search. The fragment adds itself to
 * NavigationHelper's back-stack record in onCreate and removes itself in onDestroy.
 */
package com.android.sears.corenative.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.generic.DepartmentAdapter;
import com.android.sears.corenative.helpers.DealsHelper;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.member_messaging.MemberMessagingHelper;
import com.android.sears.parser.NLevelParser;
import com.android.sears.parser.object.ChildNode;
import com.android.sears.parser.object.NLevelNode;
import com.android.sears.task.listener.GlobalErrorListener;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Stack;

public class DepartmentFragment extends DialogFragment implements View.OnClickListener {
    RecyclerView recyclerView;
    TextView tvHeader;
    /**
     * The list currently shown. Each drill-down assigns a new list instead of changing this one,
     * so lists already saved on the stack keep their contents.
     */
    private ArrayList<AdapterModel> adapterModelArrayList = new ArrayList<>();
    private String currentTitle;
    private AdapterModel currentModel;
    /**
     * Earlier levels' lists, newest on top. titleStack and scrollPositionStack are pushed and
     * popped alongside it, but titleStack is pushed only when currentModel is set, so it can hold
     * fewer entries.
     */
    private Stack<ArrayList<AdapterModel>> stack = new Stack<>();
    private Stack<String> titleStack = new Stack<>();
    private Stack<Integer> scrollPositionStack = new Stack<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        // The arguments must carry a parcelable AdapterModel list under "Dept_list". It becomes
        // the root level.
        adapterModelArrayList = getArguments().getParcelableArrayList("Dept_list");
        currentTitle = "All Departments";

        ((MenuDrawerActivity) getActivity()).hideAppMessage();


        // Paired with popFromBackStack in onDestroy, and keyed by the same class name.
        NavigationHelper.addbackStackRecord(DepartmentFragment.class.getName());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(DepartmentFragment.class.getName());
    }

    /**
     * Swaps in a new root list and clears all three stacks. It does not touch the views, so the
     * list appears only on the next setRecyclerView call, such as the one in onCreateView.
     */
    public void resetData(ArrayList<AdapterModel> dataArrayList) {
        adapterModelArrayList = dataArrayList;
        currentTitle = "All Departments";
        titleStack = new Stack<>();
        stack = new Stack<>();
        scrollPositionStack = new Stack<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.departments_frg_layout, null);

        recyclerView = rootView.findViewById(R.id.recycler_departments);
        tvHeader = rootView.findViewById(R.id.tv_header);


        // At the root level there is no parent node name to pass on to landing pages.
        setRecyclerView(null);

        // The top bar color is chosen from the store name constant.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
            rootView.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.red_kmart));
        } else {
            rootView.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.blue_sears));

        }
        setCurrentTitle();
        rootView.findViewById(R.id.btn_back).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPress();
        }
    }

    /**
     * Before replacing the list, it takes a copy of the current one. It returns with nothing
     * changed if the parser gave no node or no children, so a fetch with no result leaves the
     * current level on screen.
     */
    private void setAdapterData(NLevelParser mNLevelParser) {
        ArrayList<AdapterModel> buffer = (ArrayList<AdapterModel>) adapterModelArrayList.clone();
        NLevelNode nLevelNode = mNLevelParser.getNLevelNode();

        if (nLevelNode == null || nLevelNode.getChildNodes() == null)
            return;

        adapterModelArrayList = new ArrayList<>();

        for (ChildNode node : nLevelNode.getChildNodes()) {
            adapterModelArrayList.add(new AdapterModel
                    (

                            node.categoryName(),
                            node.getCatgroupId(),
                            node.getDisplayName(),
                            node.getExperienceName(),
                            node.getSEOUrl(), node.getSEOName(), node.getAsapUrl()));
        }

        if (adapterModelArrayList == null || buffer == null)
            return;

        // Example: on the root list, scrolled so item 5 is the first fully visible, tapping an
        // item shown as "Appliances" pushes the root list, the title "All Departments" and
        // position 5, and the header becomes "Appliances".
        stack.push(buffer);

        if (currentModel != null) {
            titleStack.push(currentTitle);
            // currentModel was set by the click that started the fetch, so its display name
            // becomes the new header.
            currentTitle = currentModel.displayName;
            setCurrentTitle();
        }

        // This must be read before setRecyclerView installs a new layout manager, which starts at
        // the top. The value is later restored by onBackPress.
        int itemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).
                findFirstCompletelyVisibleItemPosition();

        scrollPositionStack.push(itemPosition);
        // The parent node's display name is passed on, so items on this level can forward it to
        // showCategoryLandingPage.
        setRecyclerView(nLevelNode.getDisplayName());
    }

    /**
     * Builds a new adapter and click handler over adapterModelArrayList. The branches in
     * onItemClick are tried from the top, and the first match wins. Each item's experience is read
     * before any null check, so every item must carry one.
     */
    private void setRecyclerView(final String currentNodeCatName) {
        if (adapterModelArrayList == null)
            return;

        DepartmentAdapter adapter = new DepartmentAdapter(getActivity(), adapterModelArrayList);
        adapter.setOnMyItemClick(new DepartmentAdapter.IOnMyItemClick() {
            @Override
            public void onItemClick(AdapterModel data) {

                if (data.experience.equalsIgnoreCase("Browse_LP") || data.experience.equalsIgnoreCase("Browse_viewAll")) {
                    // Stored before the async fetch so that setAdapterData can take the new title
                    // from it.
                    currentModel = data;

                    if (currentModel.catName != null && currentModel.catName.equalsIgnoreCase("clearance")) {
                        String loadURL = RoutingConstants.INDEX + "en_us/" + "clearance";
                        ((MenuDrawerActivity) getActivity()).loadWebView(loadURL);
                        OmnitureUtils.trackBrowseClick(data.displayName);
                    } else
                        new NLevelTask(getActivity(), data.catId).execute();
                } else if (data.asapUrl != null && data.seoUrl != null && data.experience.equalsIgnoreCase("LandingPg")) {
                    ((MenuDrawerActivity) getActivity()).showCategoryLandingPage(data.catId, data.catName, data.asapUrl,
                            data.seoUrl, currentNodeCatName);
                    OmnitureUtils.trackBrowseClick(data.displayName);
                } else if (data.asapUrl != null && data.seoUrl != null) {
                    ((MenuDrawerActivity) getActivity()).showCategoryLandingPage(data.catId, data.catName, data.asapUrl,
                            data.seoUrl, currentNodeCatName);
                    // Any item that has both an asapUrl and a seoUrl opens the category landing
                    // page, whatever its experience.
                    OmnitureUtils.trackBrowseClick(data.displayName);
                } else if (data.seoUrl != null && (data.experience.equalsIgnoreCase("Misc_LP") || data.experience.equalsIgnoreCase("SRP")
                        || data.experience.equalsIgnoreCase("LandingPg"))) {
                    // Items with both URLs were routed above, so asapUrl is null here. The choice
                    // then goes by seo node name ("deals", then "clearance"), then by a "dap"
                    // substring in the URL, then by the display name "Pharmacy", and otherwise to
                    // search.
                    String seoUrl = data.seoUrl;
                    if (data.seoNodeName != null && data.seoNodeName.equalsIgnoreCase("deals")) {
                        String dealURL = RoutingConstants.INDEX;

                        new DealsHelper(getActivity()).getPromos(data.seoUrl, true);
                        OmnitureUtils.trackBrowseClick(data.displayName);

                    } else if (data.seoNodeName != null && data.seoNodeName.equalsIgnoreCase("clearance")) {
                        // The page URL is RoutingConstants.INDEX followed by the item's seoUrl.
                        String loadURL = RoutingConstants.INDEX + seoUrl;
                        ((MenuDrawerActivity) getActivity()).loadWebView(loadURL);
                        OmnitureUtils.trackBrowseClick(data.displayName);
                    } else if (data.asapUrl == null && data.seoUrl != null && data.seoUrl.contains("dap")) {
                        String loadURL = RoutingConstants.INDEX + seoUrl;
                        ((MenuDrawerActivity) getActivity()).loadWebView(loadURL);
                        OmnitureUtils.trackBrowseClick(data.displayName);
                    } else if (data.seoUrl != null && data.displayName !=null && data.displayName.equalsIgnoreCase("Pharmacy")) {
                        ((MenuDrawerActivity) getActivity()).loadWebView(data.seoUrl);

                    } else {
                        //Search flow entering here
                        SearchHelper.showSearchFragmentForUrl((BaseActivity) getActivity(), seoUrl);
                        OmnitureUtils.trackBrowseClick(data.displayName);
                        // Closes the list so the search screen shows. The state-loss variant lets
                        // it dismiss even after the state has been saved.
                        dismissAllowingStateLoss();
                    }
                } else {
                    // The fallback for items with no usable URL runs a search on the item's
                    // display name and category id.
                    SearchHelper.showSearchFragmentForParams((BaseActivity) getActivity(),
                            data.displayName, data.catId, null,
                            null, null, true, false, null, null);
                    OmnitureUtils.trackBrowseClick(data.displayName);
                    dismissAllowingStateLoss();


                }


            }
        });
        // A new layout manager on every call resets the scroll to the top. This is why onBackPress
        // scrolls back after rebuilding.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Pops in the same order as setAdapterData pushes: title, then list, then scroll position.
     * Continuing the example, back from "Appliances" restores the root list, "All Departments" and
     * position 5. With an empty stack, the user is already at the root.
     */
    private void onBackPress() {


        //no more records available in the stack. Get back to the previous screen
        if (stack.empty()) {
            // Leaves the screen by popping the activity's fragment back stack.
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }

        try {
            currentTitle = titleStack.pop();
            setCurrentTitle();
        } catch (EmptyStackException e) {
            // titleStack can run out before the list stack, because titles are pushed only when
            // currentModel is set. The root title is the fallback.
            currentTitle = "All Departments";
            setCurrentTitle();
        }

        try {
            adapterModelArrayList = stack.pop();
            setRecyclerView(null);

            int itemPosition = scrollPositionStack.pop();

            recyclerView.getLayoutManager().scrollToPosition(itemPosition);

        } catch (EmptyStackException e) {
            // If the list or scroll stack runs out, the whole dialog closes.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Public entry point so the host activity can route its back key into the level navigation.
     */
    public void backPressed() {
        onBackPress();
    }

    private void setCurrentTitle() {
        if (currentTitle != null)
            tvHeader.setText(currentTitle);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the member message can show again each time the screen
        // returns.
        if (AppFlagModel.getFlag("appMessaging").equalsIgnoreCase("true")) {
            InitialOfferActivity.showMemberMessage = true;
            showMemberMessage();
        }

    }
    public void showMemberMessage() {
        // The Handler is created on the UI thread in onResume, so the message runs on that thread
        // 3000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                MemberMessagingHelper memobj = new MemberMessagingHelper(getActivity(),(MenuDrawerActivity) getActivity(), "false");
                memobj.memberMessagingModel("category");
            }
        }, 3000);
    }

    /**
     * One row of the list. It is Parcelable so that a list of rows can travel in the fragment's
     * arguments bundle under "Dept_list".
     */
    public static class AdapterModel implements Parcelable {
        public String displayName;
        public String catId;
        public String catName;
        public String seoUrl;
        public String seoNodeName;
        public String experience;
        public String asapUrl;

        /**
         * The parameter order (catName, catId, dispName, experience, seoUrl, seoName, asapUrl)
         * differs from the field order, so callers must follow it. For both URLs, the literal text
         * "null" in any letter case becomes a real null. For example, asapUrl "NULL" is stored as
         * null, so the row skips the two-URL landing page branch.
         */
        public AdapterModel(String catName, String catId, String dispName, String experience, String seoUrl, String seoName, String asapUrl) {
            this.catName = catName;
            this.catId = catId;
            this.displayName = dispName;
            this.experience = experience;
            this.seoNodeName = seoName;

            if (asapUrl != null && asapUrl.equalsIgnoreCase("null"))
                this.asapUrl = null;
            else
                this.asapUrl = asapUrl;

            if (seoUrl != null && seoUrl.equalsIgnoreCase("null"))
                this.seoUrl = null;
            else
                this.seoUrl = seoUrl;

        }


        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the private Parcel constructor.
            dest.writeString(catName);
            dest.writeString(catId);
            dest.writeString(displayName);
            dest.writeString(experience);
            dest.writeString(seoUrl);
            dest.writeString(seoNodeName);
            dest.writeString(asapUrl);
        }

        /**
         * Reads the values as stored. The "null" text was already turned into null by the public
         * constructor before writing.
         */
        private AdapterModel(Parcel source) {
            catName = source.readString();
            catId = source.readString();
            displayName = source.readString();
            experience = source.readString();
            seoUrl = source.readString();
            seoNodeName = source.readString();
            asapUrl = source.readString();

        }

        /**
         * Bundle.getParcelableArrayList uses this to rebuild the rows.
         */
        public static final Creator<AdapterModel> CREATOR = new Creator<AdapterModel>() {
            @Override
            public AdapterModel createFromParcel(Parcel source) {
                return new AdapterModel(source);
            }

            @Override
            public AdapterModel[] newArray(int size) {
                return new AdapterModel[size];
            }
        };
    }

    /**
     * An inner class, because it calls the fragment's getActivity and setAdapterData. onPreExecute
     * shows a progress dialog and builds the parser on the UI thread. doInBackground parses on a
     * worker thread, and onPostExecute dismisses the dialog and applies the result on the UI
     * thread.
     */
    public class NLevelTask extends AsyncTask<Object, Void, Boolean> implements GlobalErrorListener {
        String cat;
        ProgressDialog dialog;
        NLevelParser nlevelParser;
        Context context;

        public NLevelTask(Context c, String category) {
            this.cat = category;
            this.context = c;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Please wait...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The category id is URL-encoded and combined with the store id to form the browse
            // URL.
            String nLevelUrl = FetchRoute.getCatBrowseUrl(StringsUtility.urlEncode(cat), AndroidConstants.STORE_ID);
            nlevelParser = new NLevelParser(nLevelUrl, context);
            nlevelParser.setGlobalErrorListener(this);
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            // Only the parse runs off the UI thread. Its result is read from the parser in
            // onPostExecute.
            nlevelParser.doParsing();
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The fragment may have left its activity meanwhile (a rotation or leaving the
            // screen); its views and the dialog's window are gone then.
            if (getActivity() == null) {
                return;
            }
            // The dialog is dismissed before the list changes.
            dialog.dismiss();
            setAdapterData(nlevelParser);
        }

        @Override
        public void errorOccurred() {
            if (getActivity() == null) {
                return;
            }

            // Posting through runOnUiThread makes the toast show on the UI thread, whichever
            // thread reports the error.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context,
                            "Error occured while retrieving categories", Toast.LENGTH_SHORT).show();
                }
            });

        }
    }
}
