/*
 * Drives the header search bar: it sets up a SearchView with its own hint label, live suggestions,
 * search history and a barcode scan button, and passes submitted queries and scan results to the
 * host MenuDrawerActivity. Typing calls giveSuggestions. For non-empty text it starts a SearchTask
 * whose parsed items fill mAdapter; for empty text it shows stored history through mHistory, and
 * SwitchHistoryAndsuggestions picks which adapter the SearchView displays. Submitted queries are
 * recorded in the static sh_history list and in the database through InsertSearchTask, while
 * prevHistory is refreshed by observing SearchHistoryViewModel. Scans launch BarcodeScanActivity
 * with request code 5, and onActivityResult either forwards a store URL through finishScan,
 * extracts a part number, or runs a ScanTask lookup.
 */
package com.android.sears.corenative.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.sears.SearchHistoryDatabase.AppBaseDatabase;
import com.android.sears.SearchHistoryDatabase.HistoryPojo;
import com.android.sears.SearchHistoryDatabase.InsertSearchTask;
import com.android.sears.SearchHistoryDatabase.SearchHistoryViewModel;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.parser.NewSearchParser;
import com.android.sears.parser.ScanParser;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.security.Permissions;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.dordavia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * The host must be a MenuDrawerActivity, because query submission and finishScan cast
 * getActivity() to that type without a check.
 */
public class SearchHeaderFragment extends Fragment {




    private ImageView scanButton;
    /**
     * Last value returned by the scanner. It is static, so it is shared by every instance and
     * outlives this fragment.
     */
    public  static String barcode;
    /**
     * Hint label added inside the search plate. It is shown while the view is collapsed and hidden
     * while the user types, through hideOrShowHintText.
     */
    private TextView text;
    private SearchView searchView;
    /**
     * The SearchView's internal text field. It is used to reset the caret and to measure the typed
     * length in SwitchHistoryAndsuggestions.
     */
    private AutoCompleteTextView searchtext;
    private LinearLayout searchPlate;

    /**
     * Adapter for remote suggestions, fed by updateSuggestions with cursors whose text column is
     * SUGGESTION_ROW.
     */
    public SimpleCursorAdapter mAdapter;

    /**
     * Adapter for history, fed by updateHistory. When the list is non-empty, its last row is the
     * CLEAN_HISTORY action.
     */
    public SimpleCursorAdapter mHistory;
    protected StringsUtility sUt;


    /**
     * When false, the next onQueryTextChange requests no suggestions and resets the flag to true.
     * It is cleared before a submit and before a suggestion click, so the text change those cause
     * does not start a new fetch.
     */
    private boolean mSearchCheck
            = true;
    private boolean isBackfromScan = false;
    String scanPdpUrl = "";
    private float opacity = 0.65f;

    private SearchHistoryViewModel searchHistoryViewModel;
    /**
     * Last list delivered by the SearchHistoryViewModel observer. It is null until the first
     * emission, so every reader checks for null.
     */
    private List<String> prevHistory;

    private Context context;

    /**
     * Most recently started SearchTask; a finishing task compares itself with this field before
     * touching the adapter.
     */
    private SearchTask latestSearchTask;

    /**
     * Queries submitted in this process, oldest first. A repeated query moves to the end, and
     * queries starting with http are never added.
     */
    public static ArrayList<String> sh_history = new ArrayList<>();
    /**
     * Last submitted query. setLostTextQuery puts it back into the box when the back stack returns
     * to a SearchResultFragment.
     */
    public static String stringQuery;


    Set<String> historySet = new HashSet<String>();
    public  AppBaseDatabase appBaseDatabase;
    public static final String SUGGESTION_ROW = "suggestionRow";

    public static final String HISTORY_ROW = "historyRow";

    /**
     * Label of the extra row appended to the history list. A click on a row with exactly this text
     * clears history instead of searching.
     */
    public static final String CLEAN_HISTORY = "Clear Search History";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onActivityResult uses this helper to read the SCAN_API string when it builds ScanTask
        // URLs.
        sUt = new StringsUtility(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so that displayAlertDialog can build the dialog and read strings from it.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View headerView = inflater.inflate(R.layout.search_header, container, false);
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // The listener is registered on the activity's fragment manager each time the view is
        // created. On every back stack change, the header either restores the last query (results
        // screen on top) or collapses.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment searchResultFragment  = fragmentManager.findFragmentById(R.id.container_fragment);
                if(searchResultFragment instanceof SearchResultFragment){
                    setLostTextQuery();
                }
                else{
                    collapseSearchView();
                }
            }
        });

        return headerView;
    }

    @Override
    public void onViewCreated(View headerView, Bundle savedInstanceState) {
        super.onViewCreated(headerView, savedInstanceState);
        // cleanHistory uses this database instance to delete all stored history rows.
        appBaseDatabase  = AppBaseDatabase.buildDatabaseInstance(getActivity());
        searchView = headerView.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(onQuerySearchView);
        searchView.setOnSuggestionListener(onQuerySuggestion);
        searchView.setOnSearchClickListener(searchViewClickListener);
        scanButton = headerView.findViewById(R.id.scan_button);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showScanWindow(getActivity());
            }
        });
        searchtext = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        // With select-all on focus, tapping a box that already holds a query lets new typing
        // replace it.
        searchtext.setSelectAllOnFocus(true);
        searchtext.setThreshold(0);
        // The custom hint label is added to the SearchView's own search_bar layout, after the
        // children it already holds.
        searchPlate = (LinearLayout) searchView.findViewById(R.id.search_bar);
        text = new TextView(getContext());
        text.setText(getResources().getString(R.string.search_quote));
        text.setTextColor(getResources().getColor(R.color.white));
        text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        text.setId(R.id.search_text_hint_id);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.searchTextSize));
        text.setPadding(0, 0, 0, 0);
        text.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
        text.setAlpha(opacity);
        searchPlate.addView(text);
        // Closing the view brings the hint label back. Returning false lets SearchView carry out
        // its default close handling.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                hideOrShowHintText(true);
                return false;
            }
        });
        // Both adapters bind a single text column into suggestion_row and start with no cursor.
        // They differ only in the column name they read, which must match the columns built in
        // updateSuggestions and updateHistory.
        int[] to = { R.id.suggestion_row };
        String[] from1 = { SUGGESTION_ROW};
        String[] from2 = { HISTORY_ROW};
        mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.suggestion_layout, null, from1, to, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        mHistory = new SimpleCursorAdapter(getActivity(), R.layout.suggestion_layout, null, from2, to, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        // Tapping the collapsed view expands it and hides the custom hint so it does not overlap
        // typed text.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (searchView.isIconified()) {
                    searchView.setIconified(false);
                    hideOrShowHintText(false);


                }
            }
        });

        searchView.setFocusable(false);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean queryTextFocused) {
                if (!queryTextFocused) {

                    searchView.clearFocus();
                }
            }
        });
    }
    /**
     * Launches the scanner only when Permissions.isGranted reports camera access. Request code 5
     * is the same value onActivityResult checks. startActivityForResult is called on the given
     * activity, so the result is delivered to that activity's onActivityResult.
     */
    public void showScanWindow(Activity context){
        int requestCode = 5;
        boolean isCameraGranted = Permissions.isGranted(context, Manifest.permission.CAMERA, requestCode);
        if(!isCameraGranted){
            return;
        }else {
        Intent intent = new Intent(context, BarcodeScanActivity.class);
        intent.putExtra("RequestCode", requestCode);
        context.startActivityForResult(intent, requestCode);
        String sid = OmnitureUtils.getSid();
        // Records a page view for the scan screen once the scanner has been launched.
        OmnitureUtils.trackBasicPageView("scan page","scan page",sid,"");
    }}
    public void clearSearchFocus() {
        searchView.clearFocus();
    }
    private SearchView.OnQueryTextListener onQuerySearchView = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit (String query) {
            searchView.clearFocus();
            mSearchCheck = false;

            // Empty or whitespace-only input only shows a centred toast. For example "   " matches
            // ^\s*$, so nothing is searched or recorded.
            if(query.matches("^\\s*$")||query.length()==0)
            {
                Toast toast=Toast.makeText(getActivity(),"Please enter valid items to search",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
            else
            {

                // The host activity runs the actual search; the header then moves the caret to the
                // start and drops focus.
                MenuDrawerActivity gs = (MenuDrawerActivity)getActivity();
                gs.onClickedSearch(query);
                moveCursorToStart();
                clearSearchFocus();

                stringQuery = query;
                // Keeps sh_history free of duplicates and ordered by recency. An existing query is
                // removed and appended again, so [a, b, c] plus b gives [a, c, b].
                if(sh_history.contains(query))
                {

                    if (sh_history.contains(query) && !query.startsWith("http")) {
                        int index = sh_history.indexOf(query);
                       sh_history.remove(index);
                        sh_history.add(query);
                    }
                }
                else
                {   if (!query.startsWith("http")) {
                      sh_history.add(query);
                }
                    }

                // The view model is scoped to the activity here, and observing it refreshes
                // prevHistory from the database.
                searchHistoryViewModel = ViewModelProviders.of(getActivity()).get(SearchHistoryViewModel.class);
                getSearchListFromDataBase(searchHistoryViewModel);

                // The new row is built with id 0. The third InsertSearchTask argument is true only
                // when prevHistory already contains this exact query.
                HistoryPojo pojo = new HistoryPojo();
                pojo.setSearchId(0);
                pojo.setItemName(query);

                if(prevHistory != null && prevHistory.size() > 0 && prevHistory.contains(query)){
                    new InsertSearchTask(SearchHeaderFragment.this, pojo, true).execute();
                }
                else{
                    new InsertSearchTask(SearchHeaderFragment.this, pojo, false).execute();
                }
            }
            // Returning false lets SearchView continue with its default submit handling.
            return false;
        }


        @Override
        public boolean onQueryTextChange (String newText) {

            if(mSearchCheck)
            {
                giveSuggestions(newText);
            }

            else
            {
                mSearchCheck=true;
                return false;
            }
            return true;
        }
    };

    private SearchView.OnSuggestionListener onQuerySuggestion = new SearchView.OnSuggestionListener() {
        @Override
        public boolean onSuggestionSelect(int i) {

            return false;
        }

        @Override
        public boolean onSuggestionClick(int i) {


            MatrixCursor m = (MatrixCursor) searchView.getSuggestionsAdapter().getCursor();
            mSearchCheck=false;
            if(m.moveToPosition(i))
            {
                if (m.getString(1).equals(CLEAN_HISTORY)){
                    cleanHistory();

                }
                else searchView.setQuery(m.getString(1), true);

               // Returning true tells SearchView the click was handled, so it does not apply its
               // own default for the row.
               return true;

            }
            else

                return false;
        }
    };

    /**
     * Putting the caret at position 0 keeps the start of a long query visible; any failure is only
     * logged.
     */
    private void moveCursorToStart() {
        try{
            if (searchtext != null)
                searchtext.setSelection(0);
        }catch (Exception e){
            Logger.e(e);
        }

    }


    /**
     * Non-empty text is sent as a suggestion request, and empty text switches the dropdown to
     * history.
     */
    private void giveSuggestions(String charSequence)     {
        Log.i("SEARCH","CHarSEQUENCE IS "+charSequence);
        Pattern pt = Pattern.compile("[^a-zA-Z0-9]");
        String query = charSequence.toString();

        if(query.length()>0){
            int partialCount = query.length() <= 3 ? query.length() : 3;
            String path = "";
            for(int i=0; i<partialCount;i++)
            {
                path = path + query.substring(0,i+1)+"/";
            }


            urlEncode(path);
            path = urlEncode(urlEncode(path.substring(0,path.length()-1)));
            // The query is encoded twice. For "a b", the first pass gives "a+b" and the second
            // gives "a%2Bb", which is appended after &q=.
            query = urlEncode(query);

            query = urlEncode(query);
            path = "/"+query;

            String baseURL = getActivity().getApplicationContext().getResources().getString(R.string.SEARCH_INDEX_URL);
            baseURL = getActivity().getApplicationContext().getResources().getString(R.string.NEW_SEARCH_INDEX_URL);
            // The request URL is the NEW_SEARCH_INDEX_URL string followed directly by &q= and the
            // encoded query.
            String searchUrl = baseURL + "&q=" +query;
            Log.i("SEARCH","autofill request url is "+searchUrl);
            if(searchUrl != null)
            {
                Log.i("SEARCHTASK","SEARCHTASK FIRED!");
                SearchTask searchtask = new SearchTask(getActivity().getApplicationContext(),searchUrl);
                // Recording the task before starting it lets onPostExecute discard results from
                // any task started earlier.
                latestSearchTask = searchtask;
                // The thread pool lets the requests from successive keystrokes run in parallel.
                // Their results can arrive out of order, so only the most recent request fills
                // the adapter.
                searchtask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,(Integer) null);
            }

        }
        else if (query.length() == 0) {
            // Clearing the text returns the dropdown to the history list.
            showHistory();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent ){

        Log.i("test", "received the result from intent " );

        // Only request code 5 with RESULT_OK is handled, and super is called only in that branch;
        // every other result is ignored.
        if (requestCode == 5 && resultCode ==Activity.RESULT_OK) {

            super.onActivityResult(requestCode, resultCode, intent);
            Bundle bundle = intent.getExtras();
            Log.i("result", "result test :"+bundle.toString());


            if (resultCode ==Activity.RESULT_OK) {
                barcode = intent.getStringExtra("barcode");
                Log.i("result", "result test :"+barcode);
                // A missing barcode extra shows the error dialog and nothing else.
                if(barcode==null)
                {
                    displayAlertDialog(barcode);

                }
                else {
                    Log.i("scan", "scanning result is: " + barcode);

                    // For an http value that fails the host check, checkValidHttpStoreUrl has
                    // already shown the dialog, so this branch only skips further handling.
                    boolean isValid = checkValidHttpStoreUrl(barcode);
                    if(isValid) {

                    String itemUpc;
                    // Example: for partNumber:x:"123" the second colon is at 12 and the last quote
                    // at 17, so substring(14, 17) gives 123. The guard keeps the substring start
                    // from passing its end.
                    if (barcode.contains("partNumber")){

                        // value after the second ':' up to the closing quote
                        int start = barcode.indexOf(":", barcode.indexOf(":")+1);
                        int end = barcode.lastIndexOf("\"");
                        if (start < 0 || end < start + 2) {
                            displayAlertDialog(barcode);
                            return;
                        }
                        itemUpc = barcode.substring(start+2,end);
                        Log.i("SCAN TEST", "partNumber is: "+ itemUpc);

                        // The part number is routed as a search below RoutingConstants.SCAN_INDEX.
                        finishScan(RoutingConstants.SCAN_INDEX+"/search="+itemUpc);
                    }
                    else {

                    // itemName keeps the first literal only when AndroidConstants.STORE_NAME
                    // equals it ignoring case, and takes the other literal otherwise. It becomes
                    // the storeName parameter and, lower-cased, the text URLs must contain.
                    String itemName = "Sears";
                    if (AndroidConstants.STORE_NAME.equalsIgnoreCase(itemName))
                        itemName = "Sears";
                    else
                        itemName = "Kmart";
                    Log.i("SCAN", "barcode returned is:" + barcode);

                    String scanApiUrl = RoutingConstants.API_INDEX + RoutingConstants.API_SERVER
                            + sUt.strById(R.string.SCAN_API) + barcode + "?storeName=" + itemName;
                    // A URL that passed the host check is opened only if it also contains the
                    // lower-cased store name. Values without http go to the scan API instead.
                    if (barcode.contains("http")) {
                        if(barcode.contains(itemName.toLowerCase())) {
                            finishScan(barcode);
                        }
                        else {
                            displayAlertDialog(barcode);
                        }
                    }
                    else {

                        // ScanTask looks the code up over the network and, in onPostExecute,
                        // either opens the result or shows the error dialog.
                        ScanTask scantask = new ScanTask(getActivity(), scanApiUrl, barcode);
                        scantask.execute();
                        Log.i("test", "barcode from onactresult of search is " + barcode);
                    }
                }}}


            }
        }
    }
    /**
     * Values without "http" are accepted here and treated as codes. Values containing it must pass
     * isStoreHost; otherwise the error dialog is shown and false is returned.
     */
    boolean checkValidHttpStoreUrl(String barcode){
        if (barcode.contains("http")) {
            if (isStoreHost(barcode)) {
                return true;
            } else {
                displayAlertDialog(barcode);

                return false;
            }
        }
        return true;
    }

    /**
     * Accepts only http or https URLs whose host equals the host of R.string.default_url or is a
     * subdomain of it, compared case-insensitively. With a configured host h, m.h matches but xh
     * does not, because the suffix check requires a leading dot.
     */
    private boolean isStoreHost(String url) {
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        String defaultUrl = getString(R.string.default_url).trim();
        String defaultHost = Uri.parse(defaultUrl).getHost();
        // A default_url without a scheme has no parsed host, so the text before the first slash,
        // or the whole string, is used as the host.
        if (defaultHost == null) {
            int slash = defaultUrl.indexOf('/');
            defaultHost = slash >= 0 ? defaultUrl.substring(0, slash) : defaultUrl;
        }
        // When no configured host can be found, no URL is accepted.
        if (defaultHost.isEmpty()) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        defaultHost = defaultHost.toLowerCase(Locale.US);
        return host.equals(defaultHost) || host.endsWith("." + defaultHost);
    }



    /**
     * Fetches suggestions off the main thread. onPreExecute creates the parser, doInBackground
     * runs dov1Parsing, and onPostExecute reads the parsed items. Tasks run on the thread pool and
     * may finish in any order.
     */
    public class SearchTask extends AsyncTask<Object, Void, Boolean> {
        Context context;
        String searchTaskUrl;
        NewSearchParser newSearchParser;
        String storeName1;

        public SearchTask(Context c,String url)
        {
            this.context = c;
            this.searchTaskUrl = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            newSearchParser = new NewSearchParser(searchTaskUrl);
        }
        protected ArrayList<String> returnItem()
        {  return newSearchParser.returnItems();}

        @Override
        protected Boolean doInBackground(Object... arg0) {
            // A JSON error is only printed. The task still returns true, and onPostExecute uses
            // whatever items the parser holds.
            try {
                newSearchParser.dov1Parsing();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Log.i("SEARCH","ONPOSTEXECUTE nsp: "+newSearchParser.returnItems().size());
            if (this != latestSearchTask) {
                return;
            }
            ArrayList<String> itemsList = newSearchParser.returnItems();
            // An empty result leaves the previous suggestions in place. Otherwise the items fill
            // mAdapter, and SwitchHistoryAndsuggestions(true) shows them only once the field holds
            // at least 3 characters; shorter text keeps history visible.
            if(itemsList.size()!=0) {
                String aray[] = new String[itemsList.size()];
                for (int i = 0; i < itemsList.size(); i++) {
                    aray[i] = itemsList.get(i);
                    Log.i("SEARCHASYNCTASK",aray[i]);
                }

                updateSuggestions(itemsList);
                SwitchHistoryAndsuggestions(true);
                String item = aray[0];
                Log.i("SEARCHASYNCTASK","item form onpostexecute is "+ item);

            }

        }
    }

    /**
     * Resolves a scanned code through the SALApiTask base. serviceAPI runs ScanParser with the
     * base's request headers, and onPostExecute reads the parsed product URL.
     */
    public class ScanTask extends SALApiTask {
        String scanTaskUrl = "";
        String result = "";
        ScanParser scanParser;
        Context context;

        public ScanTask(Context c,String url, String barcode)
        {
            this.context = c;
            this.scanTaskUrl = url;
            this.result = barcode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            scanParser = new ScanParser(scanTaskUrl,context, result);

        }

        @Override
        protected RestClientResponseModel serviceAPI() {
            RestClientResponseModel responseModel = null;
            try {
                // A JSON error is printed and null is returned to the base class.
                responseModel = scanParser.dov1Parsing(getRequestHeaders());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return responseModel;
        }

        @Override
        protected void onPostExecute(SALResponseModel result) {
            scanPdpUrl = "";
            scanPdpUrl = scanParser.returnItems();
            Log.i("SCANTASK TEST", "itemsList from SCANASYNCTASK are: "+scanPdpUrl);
            // The lookup is rejected when the parser returns null, or a URL containing
            // search_results or the text null. A rejected code shows the error dialog with the
            // scanned value; any other URL goes to finishScan.
            if(scanParser.returnItems()== null || scanPdpUrl.contains("search_results")||scanPdpUrl.contains("null") ) {
                displayAlertDialog(this.result);
            }
            else {

                finishScan(scanPdpUrl);
            }
        }

        @Override
        protected String getUrl() {
            return  null;
        }
    }

    /**
     * Passes the product URL to the host activity. When the fragment is no longer attached, it
     * does nothing.
     */
    public void finishScan(String pdpUrl){
        Log.i("SCAN", "scanurl from finishscan is "+ scanPdpUrl);
        if( getActivity()!=null)
        {
            MenuDrawerActivity gs = (MenuDrawerActivity)getActivity();
            gs.onScanClicked(pdpUrl);
        }
    }

    private void displayAlertDialog(String error){
        // The scan lookup finishes asynchronously; once the fragment is detached no dialog is shown.
        if(getActivity() != null) {
            // The scan error is recorded with the scanned value and both dialog texts before the
            // dialog is shown; the OK button only dismisses it.
            OmnitureUtils.trackBarcodeScanErrorPageView("scan page", "scan page",error, getContext().getString(R.string.alert_barcode_title), context.getString(R.string.alert_barcode_message));
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getActivity().getString(R.string.alert_barcode_title));
            builder.setMessage(getActivity().getString(R.string.alert_barcode_message));
            builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
    }

    /**
     * Builds a MatrixCursor of (_ID, SUGGESTION_ROW) rows with ids 0 to n-1; CursorAdapter needs
     * the _id column. changeCursor closes the adapter's previous cursor.
     */
    public void updateSuggestions(ArrayList<String > items) {
        final String[] columns = {BaseColumns._ID,SUGGESTION_ROW };
        final MatrixCursor c = new MatrixCursor(columns);
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Object[] temp = {i,items.get(i)};
            c.addRow(temp);
        }


        mAdapter.changeCursor(c);
    }
    /**
     * Remote suggestions are shown only when requested and when at least 3 characters are typed;
     * every other case shows history. For example, "sh" with switching true still shows history.
     */
    public void SwitchHistoryAndsuggestions(boolean switching){
        if(switching && searchtext.length()>=3) {
            searchView.setSuggestionsAdapter(mAdapter);
        }
        else
            searchView.setSuggestionsAdapter(mHistory);

    }
    /**
     * Returns early when detached, because ViewModelProviders.of(this) needs an attached fragment.
     * When both sh_history and prevHistory are empty, the history list is emptied and shows no
     * clear row. Otherwise the list shows prevHistory as last delivered from the database.
     */
    public void showHistory() {

        if (getActivity() == null) return;

        ArrayList<String> aa = new ArrayList<>(sh_history);
        List<String> newList = new ArrayList<String>();
        searchHistoryViewModel = ViewModelProviders.of(this).get(SearchHistoryViewModel.class);

        getSearchListFromDataBase(searchHistoryViewModel);

        if(aa.size() <=0 && (prevHistory == null || prevHistory.size() <=0 )){
            updateHistory(new ArrayList<>());
            SwitchHistoryAndsuggestions(false);
            return;
        }

        if(prevHistory != null)
        newList.addAll(prevHistory);
        Collections.reverse(aa);
        newList.addAll(aa);

        updateHistory((ArrayList<String>) prevHistory);

        SwitchHistoryAndsuggestions(false); }

    /**
     * Rows get ids 0 to n-1, plus a final CLEAN_HISTORY row with id n when there is at least one
     * item. For example, [a, b] gives (0,a), (1,b), (2,Clear Search History). A null or empty list
     * gives an empty cursor.
     */
    public void updateHistory(ArrayList<String > items) {

        final String[] columns = {BaseColumns._ID,HISTORY_ROW};
        final MatrixCursor c = new MatrixCursor(columns);

        if(items!= null) {

            int size = items.size();

            for (int i = 0; i < size; i++) {
                Object[] temp = {i, items.get(i)};

                c.addRow(temp);
            }
                if(size > 0){
                    Object[] clean = {size, CLEAN_HISTORY};
                    c.addRow(clean);
                }

        }
        c.requery();
        mHistory.changeCursor(c);
        mHistory.notifyDataSetChanged();
    }
    /**
     * Deletes every stored row through the DAO, empties sh_history and shows an empty history
     * list. stringQuery survives only if it equals the newest sh_history entry, so
     * setLostTextQuery can still restore that query; otherwise it is blanked.
     */
    public void cleanHistory() {
        Log.i("DELETE HISTORY", "deleting the seach history..");
        appBaseDatabase.searchHistoryDAO().deleteAll();
        if(sh_history != null && sh_history.size() > 0) {
            int size = sh_history.size();
            if(!sh_history.get(size - 1).equals(stringQuery))
                stringQuery = "";
        }
        else {
            stringQuery = "";
        }
        sh_history.clear();


        updateHistory(null);
    }

    public void hideOrShowHintText(Boolean toShow){
        if (toShow)
            text.setVisibility(View.VISIBLE);
        else
            text.setVisibility(View.GONE);
    }

    /**
     * Does nothing until onViewCreated has assigned searchView; otherwise it collapses the view
     * and shows the hint label again.
     */
    public void collapseSearchView(){
        if(this.searchView != null)  {
            this.searchView.onActionViewCollapsed();
            hideOrShowHintText(true);
        }
    }

    /**
     * Refills the expanded view with the stored query without resubmitting it, since setQuery is
     * called with false. It then drops focus and moves the caret to the start, and does nothing
     * when no query is stored.
     */
    public void setLostTextQuery(){
        if(stringQuery != null && stringQuery !=""  ) {
            hideOrShowHintText(false);
            searchView.setIconified(false);
            searchView.setQuery(stringQuery, false);
            searchView.clearFocus();
            moveCursorToStart();
        }
    }


    /**
     * Encodes the value as UTF-8 form data with URLEncoder, so spaces become +, then replaces each
     * underscore with the string "%5A". Null input returns null, and an encoding failure returns
     * "404".
     */
    public static String urlEncode(String value) {
        if (value == null) {
            return null;
        }
        String escapedValue = value.replace("\\s","%20");
        String encodedValue = "";

        try {
            encodedValue = URLEncoder.encode(escapedValue, "utf-8");
            URLEncoder.encode(encodedValue, "utf-8");
            encodedValue = encodedValue.replace("_", "%5A");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedValue = "404";
        }

        return encodedValue;
    }

    /**
     * Expanding the search icon clears any text, hides the hint label and opens the history list.
     */
    private SearchView.OnClickListener searchViewClickListener = new SearchView.OnClickListener() {

        @Override
        public void onClick(View v) {
            searchView.setQuery("",false);
            hideOrShowHintText(false);
            showHistory();
        }
    };

    /**
     * Keeps prevHistory equal to the list the view model last emitted. LiveData delivers updates
     * only while this fragment's lifecycle is at least started.
     */
    public void getSearchListFromDataBase(SearchHistoryViewModel searchHistoryViewModel){
        searchHistoryViewModel.getCurrentData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> departments) {
                prevHistory =  departments;

            }
        });
    }







}
