/*
 * Runs a search screen that offers typed-ahead suggestions, a stored history of past searches and
 * a barcode scan entry, and hands the chosen term or product URL back to the activity that started
 * it. Each keystroke starts a SearchTask, and its parsed suggestions fill the suggestion list.
 * Pressing search, tapping a suggestion or tapping a history row ends in finishSearch with result
 * code 2. A scan first passes the camera permission check, then opens BarcodeScanActivity; its
 * result becomes a URL either directly or through ScanTask, ending in finishScan with result code
 * 6. The static sh_history list and the default shared preferences keys "sh_history" and
 * "rsh_history" carry history between instances of this screen.
 */
package com.android.sears.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.sears.adapter.DeleteHistoryAdapter;
import com.android.sears.adapter.ScanAdapter;
import com.android.sears.adapter.SearchHistoryAdapter;
import com.android.sears.adapter.SearchSuggestionsAdapter;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.parser.NewSearchParser;
import com.android.sears.parser.ScanParser;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.security.Permissions;
import com.android.sears.task.listener.RightDrawableOnTouchListener;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordavia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * The caller receives either result code 2 with "SearchString" and "searchType" extras, or code 6
 * with a "scanurl" extra.
 */
public class Search extends Activity {
    /**
     * Holds the last scanned text. It is set in onActivityResult and read again by ScanTask when
     * it reports a failed lookup; being static, it outlives this instance.
     */
    public static String barcode;
    AutoCompleteTextView searchBox;
    ListView DeleteHistory;
    ScanAdapter scanadapter;
    DeleteHistoryAdapter deleteHistoryAdapter;
    public ListView search_history;
    SearchHistoryAdapter searchhistoryadapter;
    ListView suggestionsList;
    String searchUrl;
    String scanPdpUrl = "";
    protected StringsUtility sUt;
    String searchString = "";
    /**
     * Set when a dropdown item of the search box is clicked and cleared by the next keyboard
     * search action, which then reports the search as "Autofill" instead of "Keyword".
     */
    boolean searchAutofill = false;
    Set<String> historySet = new HashSet<>();
    /**
     * The most recently started suggestion task. SearchTask.onPostExecute compares itself with
     * this reference and drops its result once a newer task exists, so a slower earlier request
     * cannot overwrite newer suggestions.
     */
    SearchTask latestSearchTask;

    /**
     * In-memory list of searches made in this process, oldest first. Being static, it persists
     * across instances of the screen until the process ends; displayHistory merges it with the
     * stored sets.
     */
    public static ArrayList<String> sh_history = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);


        searchBox = (AutoCompleteTextView) findViewById(R.id.searchProduct);
        // A threshold of 1 lets the dropdown show after a single typed character.
        searchBox.setThreshold(1);
        searchBox.setTextColor(Color.BLACK);
        searchBox.setSelection(searchBox.getText().length());

        Button goButton = (Button) findViewById(R.id.go);
        ListView ScanBtn = (ListView) findViewById(R.id.scanBtn);
        DeleteHistory = (ListView) findViewById(R.id.DeleteHistory);
        search_history = (ListView) findViewById(R.id.searchHistory);
        suggestionsList = (ListView) findViewById(R.id.suggestions);
        scanadapter = new ScanAdapter(this);
        ScanBtn.setAdapter(scanadapter);
        deleteHistoryAdapter = new DeleteHistoryAdapter(this);
        DeleteHistory.setAdapter(deleteHistoryAdapter);
        // The delete row starts hidden; displayHistory, which runs next, makes it visible again
        // when any history exists.
        DeleteHistory.setVisibility(View.GONE);
        // History is built before handleIntent, so the lists are in place even when the intent
        // sends the user straight to the scanner.
        displayHistory();

        // sUt is needed later by onActivityResult to read the scan API path from resources.
        sUt = new StringsUtility(this);

        handleIntent(getIntent());

        searchBox.setOnTouchListener(new RightDrawableOnTouchListener(searchBox) {

            public void RightDrawableOnTouchListener(AutoCompleteTextView arg0) {
                Log.i("RightDrawableTouchList", "calling RightDrawableOnTouchListener()");
            }

            @Override
            public boolean onDrawableTouch(final MotionEvent event) {
                boolean consumed = false;
                Log.i("RightDrawableTouchList", "calling onDrawableTouch()");
                return consumed;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed;
                // clear the text when the right-hand drawable is tapped
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. The tap counts
                    // when its raw x lies within that drawable's width from the box's right edge.
                    if (event.getRawX() >= (searchBox.getRight() -
                            searchBox.getCompoundDrawables()[2].getBounds().width())) {
                        // setText("") fires onTextChanged, which hides the history list; the lines
                        // that follow in onTouch show it again.
                        searchBox.setText("");
                    }
                }
                suggestionsList.setVisibility(View.GONE);
                search_history.setVisibility(View.VISIBLE);
                if (sh_history != null) {
                    if (sh_history.size() > 0) {
                        DeleteHistory.setVisibility(View.VISIBLE);
                    }
                }
                consumed = false;
                Log.i("RightDrawableTouchList", "calling onTouch()");
                return consumed;
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                search_history.setVisibility(View.GONE);
                DeleteHistory.setVisibility(View.GONE);
                suggestionsList.setVisibility(View.VISIBLE);
                Log.i("SEARCH", "CHarSEQUENCE IS " + s);
                Pattern pattern;

                pattern = Pattern
                        .compile("[^a-zA-Z0-9]");
                String search = s.toString();
                String searchUrlString = "";
                // Only non-empty text starts a suggestion request.
                if (s.length() > 0) {
                    int length;
                    if (s.length() <= 3) {
                        length = s.length();
                    } else {
                        length = 3;
                    }

                    for (int i = 0; i < length; i++) {
                        searchUrlString += search.substring(0, i + 1) + "/";
                    }
                    urlEncode(searchUrlString);
                    urlEncode(urlEncode(searchUrlString.substring(0, searchUrlString.length() - 1)));
                    // The text is encoded twice: "a b" becomes "a+b" after the first pass and
                    // "a%2Bb" after the second.
                    search = urlEncode(urlEncode(search));
                    searchUrlString = "/" + search;
                    getApplicationContext().getResources().getString(R.string.SEARCH_INDEX_URL);
                    String index = getApplicationContext().getResources().getString(R.string.NEW_SEARCH_INDEX_URL);

                    // The request URL is the NEW_SEARCH_INDEX_URL resource plus "&q=" and the
                    // double-encoded text, so that resource is expected to already carry a query
                    // string.
                    searchUrlString = index + "&q=" + search;
                    Log.i("SEARCH", "autofill request url is " + searchUrlString);
                    if (searchUrlString != null) {
                        Log.i("SEARCHTASK", "SEARCHTASK FIRED!");
                        // The application context is passed so the task does not hold this
                        // activity through its context field.
                        SearchTask searchTask = new SearchTask(getApplicationContext(), searchUrlString);
                        // This runs on the thread pool, so one task fires per keystroke and they
                        // run in parallel. Only the most recently started task sets the
                        // suggestion adapter.
                        latestSearchTask = searchTask;
                        searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Integer) null);

                    }
                }
            }
        });

        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hiding the keyboard is wrapped in try, so a failure there cannot stop the search
                // from starting.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // getListSelection returns INVALID_POSITION unless a dropdown item is highlighted,
                // as with keyboard navigation. Such a selection is reported as "Autofill" and
                // everything else as "Keyword".
                int position = searchBox.getListSelection();
                if (position != ListView.INVALID_POSITION) {
                    searchAction("Autofill");
                } else {
                    searchAction("Keyword");
                }
            }
        });

        // Shows a search key on the soft keyboard, so onEditorAction below receives
        // IME_ACTION_SEARCH.
        searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.i("SEARCH", "DONE IS PRESSED!");
                    if (searchAutofill) {

                        searchAutofill = false;
                        searchAction("Autofill");

                    } else {
                        searchAction("Keyword");
                    }
                    // Returning true only for the search action lets other editor actions keep
                    // their default handling.
                    handled = true;
                }
                return handled;

            }
        });
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only records that a suggestion was picked. The search itself starts when the
                // keyboard search key is pressed.
                searchAutofill = true;
            }
        });

        ScanBtn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


                Log.i("test", "scanning button clicked from search.java");

                // Without camera permission the click stops here. If the permission is granted
                // later, onRequestPermissionsResult opens the scanner with the same request code
                // 5.
                if (!Permissions.isGranted(Search.this, "android.permission.CAMERA", 5)) {
                    return;
                }
                Intent intent = new Intent(Search.this, BarcodeScanActivity.class);

                intent.putExtra("RequestCode", 5);
                // Request code 5 is the value onActivityResult checks to recognise a scan result.
                startActivityForResult(intent, 5);
                OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");

            }
        });

        DeleteHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Log.i("DELETE HISTORY", "deleting the seach history..");
                // Clears the in-memory list and both stored keys. putStringSet with null removes a
                // key, so later reads return null and displayHistory treats the history as empty.
                // The adapter is cleared too, so the visible list empties without being rebuilt.
                sh_history.clear();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Search.this);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putStringSet("rsh_history", null);
                editor.putStringSet("sh_history", null);
                editor.commit();
                if (searchhistoryadapter != null) {
                    searchhistoryadapter.clear();
                }
                DeleteHistory.setVisibility(View.GONE);
                searchBox.setText("");
            }
        });

    }

    /**
     * Opens the scanner at once when the starting intent carries an "openScan" extra, whatever its
     * value; any other intent leaves the screen in search mode.
     */
    private void handleIntent(final Intent intent) {

        if (intent != null && intent.hasExtra("openScan")) {

            Log.d("scanLog", "intent has openScan " +
                    intent.getStringExtra("openScan"));

            // The extra is removed so the same intent object cannot open the scanner a second time
            // if it is handled again.
            intent.removeExtra("openScan");

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!Permissions.isGranted(this, "android.permission.CAMERA", 5)) {
                return;
            }
            Intent intentScan = new Intent(this, BarcodeScanActivity.class);
            intentScan.putExtra("RequestCode", 5);
            startActivityForResult(intentScan, 5);
            OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");

        } else {
            Log.d("scanLog", "intent doesn't have openScan");
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The screen view is logged to analytics only when the GA_LOGGING flag is on.
        if (AndroidConstants.GA_LOGGING) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Search");
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Encodes with URLEncoder in UTF-8, which turns spaces into "+" and leaves underscores alone;
     * each underscore is then replaced with "%7C". Example: "a_b c" becomes "a_b+c", then
     * "a%7Cb+c". Null input returns null. An UnsupportedEncodingException returns the string
     * "404", but UTF-8 is a charset every Java platform must support.
     */
    public static String urlEncode(String in) {

        if (in == null) {
            return null;
        }
        in = in.replace("\\s", "%20");
        try {
            in = URLEncoder.encode(in, "utf-8");
            URLEncoder.encode(in, "utf-8");
            in = in.replace("_", "%7C");
            return in;
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
            return "404";
        }
    }

    /**
     * Validates the box text, hands the term to the caller through finishSearch tagged with
     * searchAttribute, then records the term in history.
     */
    public void searchAction(String searchAttribute) {
        // After trim, "^\\s*$" matches only the empty string, so input made of spaces alone gets
        // the toast and no search.
        if (searchBox.getText().toString().trim().matches("^\\s*$") || searchBox.getText().length() == 0) {
            Toast toast = Toast.makeText(this, "Please enter valid items to search", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {

            if (searchBox.getText() != null) {
                String searchTerm = searchBox.getText().toString();
                // searchString keeps the text as typed; only the path segment used for searchUrl
                // has its slashes swapped.
                searchString = searchTerm;
                if (searchTerm.indexOf("/") != -1) {
                    // Slashes become "[" so the term stays a single path segment: "3/4 inch" gives
                    // "search_results/3[4 inch".
                    searchTerm = searchTerm.replaceAll("/", "[");
                }
                Log.i("TEST", "searchString is: " + searchTerm);


                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);

                Log.i("SEARCH", "you are searching for " + searchBox.getText().toString());
                searchUrl = RoutingConstants.getIndexWithPath("search_results/" +
                        searchTerm);
                Log.i("SEARCH", "SEARCHING URL FROM SEARCHBOX IS : " + searchUrl);
                // finish() only schedules the close, so the history update below still runs in
                // this call.
                finishSearch(searchAttribute);

                SharedPreferences shPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                historySet = shPrefs.getStringSet("sh_history", null);
                // keep the most recent search at the end of the history
                if (!sh_history.contains(searchBox.getText().toString())) {
                    if (!searchBox.getText().toString().startsWith("http")) {
                        sh_history.add(searchBox.getText().toString());
                    }
                } else if (sh_history.contains(searchBox.getText().toString())) {

                    if (!searchBox.getText().toString().startsWith("http")) {
                        int pos = sh_history.indexOf(searchBox.getText().toString());
                        sh_history.remove(pos);
                        sh_history.add(searchBox.getText().toString());
                    }

                }
                SharedPreferences.Editor editor = shPrefs.edit();
                // The list is stored as a HashSet, so the stored copy keeps the entries but not
                // their order.
                editor.putStringSet("sh_history", new HashSet<>(sh_history));
                // commit writes synchronously, so the history is on disk before the activity
                // closes.
                editor.commit();

            }


        }
    }

    /**
     * Merges the stored "rsh_history" and "sh_history" sets with this process's searches, newest first, and writes
     * the union back. The history list and the delete row are shown only if either source is
     * non-empty.
     */
    public void displayHistory() {


        SharedPreferences shPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        Set<String> history1 = new HashSet<>();

        // The copy lets the reverse below run without reordering the static list.
        ArrayList<String> history2 = new ArrayList<String>(sh_history);
        Set<String> ReverseSet = null;
        try {
            ReverseSet = shPrefs.getStringSet("rsh_history", null);
            Set<String> savedHistory = shPrefs.getStringSet("sh_history", null);
            if (savedHistory != null) {
                history1.addAll(savedHistory);
            }
        } catch (NoSuchMethodError error) {
            // Catching the error keeps a platform without getStringSet from crashing; history1
            // then starts empty.
            Log.i("SearchActivity", "NoSuchMethodError caught " + error);

        }

        // With no entries in any source, the history adapter and its listeners are never set.
        if (history2.size() > 0 || history1.size() > 0 || (ReverseSet != null && ReverseSet.size() > 0)) {
            DeleteHistory.setVisibility(View.VISIBLE);

            if (ReverseSet != null) {
                history1.addAll(ReverseSet);
            }
            Collections.reverse(history2);
            history1.addAll(history2);

            SharedPreferences.Editor editor = shPrefs.edit();
            // history1 is a fresh set, never the instance returned by getStringSet, so writing it
            // back leaves the preferences' own copy untouched.
            editor.putStringSet("rsh_history", history1);
            editor.commit();

            // Reads back the set just committed. It is the union written above, so the loop below
            // never sees null.
            SharedPreferences shPrefs2 = PreferenceManager.getDefaultSharedPreferences(this);

            ReverseSet = shPrefs2.getStringSet("rsh_history", null);
            ArrayList<String> reverseSearchList = new ArrayList<>();
            for (String x : ReverseSet) {
                reverseSearchList.add(x);
                Log.i("RESVERSE SEARCH HISTORY", reverseSearchList.get(0));
            }
            searchhistoryadapter = new SearchHistoryAdapter(this, reverseSearchList);

            search_history.setAdapter(searchhistoryadapter);

            if (history2.size() > 0) {
                // history2 was reversed, so its first element is the latest search of this
                // process; it becomes the box's starting text.
                searchBox.append(history2.get(0));

            }
            search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);

                    // Uses the same slash rule as searchAction. searchString keeps the original
                    // entry, and the search is tagged "History".
                    String searchSiteKey = searchhistoryadapter.getItem(position);
                    searchString = searchSiteKey;
                    if (searchSiteKey.contains("/")) {
                        searchSiteKey = searchSiteKey.replace("/", "[");
                    }

                    searchUrl = RoutingConstants.getIndexWithPath("search_results/" + searchSiteKey);
                    Log.i("SEARCH", "SEARCHING URL from SEARCHHISTORYLIST IS : " + searchUrl);
                    finishSearch("History");
                }
            });
            search_history.setOnScrollListener(new AbsListView.OnScrollListener() {


                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                    // Any change of scroll state, including the start of a drag, hides the
                    // keyboard.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("test", "received the result from intent ");

        // Only a successful result for request code 5 is handled; a cancelled scan leaves the
        // screen open and unchanged.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            barcode = data.getStringExtra("barcode");
            Log.i("scan", "scanning result is: " + barcode);


            // Expects text like {"a":1,"partNumber":"AB12"}: start lands on the second ':', start
            // + 2 skips it and the opening quote, and the end is the last quote, giving "AB12".
            // With fewer than two ':' or no closing quote after them, the barcode alert is shown.
            if (barcode.contains("partNumber")) {
                // the part number is the quoted value after the second ':'
                int start = barcode.indexOf(":", barcode.indexOf(":") + 1);
                int end = barcode.lastIndexOf("\"");
                if (start < 0 || end < start + 2) {
                    displayAlertDialog();
                    return;
                }
                String partNumber = barcode.substring(
                        start + 2, end);
                Log.i("SCAN TEST", "partNumber is: " + partNumber);

                // The part number is appended to SCAN_INDEX, giving for example ".../search=AB12".
                String scanurl = RoutingConstants.SCAN_INDEX + "/search=" + partNumber;
                finishScan(scanurl);
            } else {

                // Picks one of two store names: the first when STORE_NAME matches it ignoring
                // case, and the second for any other value.
                String scanStoreName = AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears") ? "Sears" : "Kmart";
                // The lookup URL joins the API index, the server, the SCAN_API string resource,
                // the raw barcode and the store name as a query parameter.
                String scanUrl = RoutingConstants.API_INDEX + RoutingConstants.API_SERVER + sUt.strById(R.string.SCAN_API) + barcode + "?storeName=" + scanStoreName;
                // Text containing "http" is treated as a link and returned to the caller only when
                // its host belongs to the store. Any other text goes to ScanTask for a server
                // lookup.
                if (barcode.contains("http")) {
                    if (isStoreUrl(barcode, scanStoreName)) {
                        finishScan(barcode);
                    } else {
                        displayAlertDialog();
                    }
                } else {
                    ScanTask scanTask = new ScanTask(Search.this, scanUrl, barcode);
                    scanTask.execute();

                    Log.i("test", "barcode from onactresult of search is " + barcode);
                }
            }

        }
    }

    private static boolean isStoreUrl(String url, String storeName) {
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        if (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
            return false;
        }
        String[] labels = host.toLowerCase(Locale.US).split("\\.");
        return labels.length >= 2
                && labels[labels.length - 2].equals(storeName.toLowerCase(Locale.US));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 5) {

            // An empty grantResults array, as when the request is interrupted, counts as denied
            // and shows the permission toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent(Search.this, BarcodeScanActivity.class);

                intent.putExtra("RequestCode", 5);
                startActivityForResult(intent, 5);
                OmnitureUtils.trackBasicPageView("scan page", "scan page", OmnitureUtils.getSid(), "");
            } else {
                Toast.makeText(this, getString(R.string.camera_permission_message), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Returns the URL to the caller under "scanurl" with result code 6, hides the keyboard and
     * closes the screen.
     */
    public void finishScan(String scanUrl) {

        Intent returnIntent = new Intent();
        returnIntent.putExtra("scanurl", scanUrl);
        Log.i("SCAN", "scanurl from finishscan is " + scanPdpUrl);
        setResult(6, returnIntent);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
        finish();
    }

    /**
     * Returns searchString, which the caller sets before this runs, and the attribute ("Keyword",
     * "Autofill" or "History") with result code 2, then closes the screen.
     */
    public void finishSearch(String attribute) {

        Intent returnIntent = new Intent();

        returnIntent.putExtra("SearchString", searchString);
        returnIntent.putExtra("searchType", attribute);
        setResult(2, returnIntent);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);

        finish();
    }

    /**
     * Shows the barcode error dialog. Its OK button only dismisses it, leaving the user on the
     * search screen.
     */
    public void displayAlertDialog() {

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.alert_barcode_title))
                .setMessage(getResources().getString(R.string.alert_barcode_message)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();


    }

    /**
     * Fetches suggestions for one request URL. The parser is built on the UI thread in
     * onPreExecute, filled by dov1Parsing on a worker thread, and read back in onPostExecute on
     * the UI thread.
     */
    public class SearchTask extends AsyncTask<Object, Void, Boolean> {

        Context context;
        String searchTaskUrl;
        String storeName1;
        NewSearchParser nsp;

        public SearchTask(Context c, String url) {
            this.context = c;
            searchTaskUrl = url;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            nsp = new NewSearchParser(searchTaskUrl);
        }

        /**
         * Exposes the parser's items; it is usable only after onPreExecute has created the parser.
         */
        protected ArrayList<String> returnItem() {

            return nsp.returnItems();
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (this != latestSearchTask) {
                return;
            }
            Log.i("SEARCH", "ONPOSTEXECUTE nsp: " + nsp.returnItems().size());

            ArrayList<String> searchSuggestionsList = nsp.returnItems();

            // An empty result leaves the previous adapter and its click listener in place.
            if (searchSuggestionsList.size() != 0) {

                String[] dataValues = new String[searchSuggestionsList.size()];

                for (int i = 0; i < searchSuggestionsList.size(); i++) {

                    dataValues[i] = searchSuggestionsList.get(i);
                    Log.i("SEARCHASYNCTASK", dataValues[i]);
                }

                Log.i("SEARCHASYNCTASK", "item form onpostexecute is " + dataValues[0]);
                SearchSuggestionsAdapter searchSuggestionsAdapter = new SearchSuggestionsAdapter(Search.this, searchSuggestionsList);

                suggestionsList.setAdapter(searchSuggestionsAdapter);
                searchSuggestionsAdapter.notifyDataSetChanged();

                // A new listener is set for each result, so clicks resolve against this task's
                // adapter.
                suggestionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);

                        String searchSiteKey = searchSuggestionsAdapter.getItem(position);
                        searchString = searchSiteKey;
                        searchUrl = RoutingConstants.getIndexWithPath("search_results/" + searchString);
                        Log.i("SEARCH", "SEARCHING URL from SEARCHHISTORYLIST IS : " + searchUrl);
                        // The suggestion is appended to sh_history directly and reaches the stored
                        // sets when displayHistory next runs in this process.
                        sh_history.add(searchString);
                        finishSearch("Autofill");
                    }
                });
            }
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                // A JSONException is logged and swallowed, and the task still returns true;
                // onPostExecute then reads whatever items the parser holds.
                nsp.dov1Parsing();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * Resolves a barcode to a product URL through the scan API. The parser is created in
     * onPreExecute with the URL and barcode, serviceAPI runs its request with the inherited
     * request headers, and onPostExecute reads the parser's item string.
     */
    public class ScanTask extends SALApiTask {

        ScanParser scP;
        /**
         * Holds the barcode, not a response, and is passed to the parser as its third argument.
         */
        String result = "";
        String scanTaskUrl = "";
        Context context;

        public ScanTask(Context c, String url, String barcode) {

            context = c;
            scanTaskUrl = url;
            this.result = barcode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            scP = new ScanParser(scanTaskUrl, context, result);
        }

        @Override
        protected RestClientResponseModel serviceAPI() {

            try {
                return scP.dov1Parsing(getRequestHeaders());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSONException yields null as the response model.
            return null;

        }

        @Override
        protected void onPostExecute(SALResponseModel salResponseModel) {

            String itemsList = scP.returnItems();
            Log.i("SCANTASK TEST", "itemsList from SCANASYNCTASK are: " + itemsList);
            // A null item string, or one containing "search_results" or "null", counts as a failed
            // lookup: it is tracked as a scan error using the static barcode and shown as the
            // barcode alert. Any other value is returned to the caller as the scan URL.
            if (scP.returnItems() == null || itemsList.contains("search_results") || itemsList.contains("null")) {
                OmnitureUtils.trackBarcodeScanErrorPageView("scan page", "scan page", barcode, getString(R.string.alert_barcode_title), getString(R.string.alert_barcode_message));
                displayAlertDialog();
            } else {
                finishScan(itemsList);
            }

        }

        @Override
        protected String getUrl() {
            return null;
        }
    }
}
