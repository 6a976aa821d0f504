/*
 * Static helpers shared across the app's native screens: reading and writing values in the
 * package's default preferences file, formatting prices, dates and text, checking user input,
 * reading device, display and network state, and small view, animation and list filters. Store and
 * zip code state moves through the preferences file. getZipCode seeds a default zip, setZipCode
 * and setSelectedStore overwrite it, and setSelectedStore also saves the chosen store as JSON and
 * sets it as AppSingleton's current store, so getSelectedStore can rebuild it later. Several
 * methods cast the given Context to MenuDrawerActivity or Activity, so they only work with that
 * kind of context. setDefaultStore and addGridView start asynchronous tasks and apply the result
 * when it arrives, by writing preferences or filling a RecyclerView.
 */
package com.android.sears.corenative.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.ResourceProvider;
import com.android.sears.SearsApp;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.generic.RecyclerCustomViewAdapter;
import com.android.sears.corenative.constants.DealsConfig;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.constants.SweepsAPIConfig;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.android.sears.corenative.modals.search.SearchMetaDataModel;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.tasks.layoutapis.SuggestedTask;
import com.android.sears.corenative.tasks.sal.store.StoreLocationByZipCodeTask;
import com.android.sears.utility.StateProvinceUtility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.dordavia.android.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is for generic utility methods.
 */

public class Util {

    /**
     * Basis value that marks a product as a bundle; isBundle compares against it ignoring case, so
     * "b" also counts.
     */
    public static final String BUNDLE_PRODUC_SUFFIX = "B";

    /**
     * Display name that interceptgetAllListsData gives to the list whose name equals the back-end
     * default list name.
     */
    private static final String SAVE_FOR_LATER_FE = "Save for Later";

    /**
     * Looks up a drawable by its resource name in this app's package; Resources.getIdentifier
     * returns 0 when no drawable of that name exists, so callers must treat 0 as not found.
     */
    public static int geResourceIdByName(Context context, String img_id) {
        String packageName = context.getPackageName();
        Resources res = context.getResources();
        int resId = res.getIdentifier(img_id, "drawable", packageName);
        return resId;
    }

    /**
     * Returns the run of letters and digits after BaseActivity.BUNDLE_SELECTION and a slash in the
     * url, or "" when the marker is absent or the pattern finds no match; url must not be null.
     */
    public static String getPartNumFromBundleSelectionUrl(String url) {
        if (!url.contains(BaseActivity.BUNDLE_SELECTION)) {
            return "";
        }
        // The character class ends the match at the first character that is not a letter or digit,
        // so a query string or further path after the part number is left out.
        Pattern regex = Pattern.compile(BaseActivity.BUNDLE_SELECTION + "/[0-9A-Za-z]*");
        Matcher matcher = regex.matcher(url);
        if (matcher.find()) {
            // Splitting the matched text on slashes and taking the second piece drops the marker
            // and keeps only the part number.
            return matcher.group(0).split("/")[1];
        }
        return "";
    }

    /**
     * Strips markup by deleting each shortest run from '<' to the next '>'; entities such as &amp;
     * are left as they are, and null or empty input comes back unchanged.
     */
    public static String removeHtmlTagFrmString(String strWithHtml) {
        if (TextUtils.isEmpty(strWithHtml)) {
            return strWithHtml;
        }
        // Non-greedy, so "<b>Hi</b> there" loses each tag separately and gives "Hi there"; '.'
        // does not match line breaks, so a tag split across lines is kept, and "<>" is kept
        // because at least one character is needed between the brackets.
        Pattern pattern = Pattern.compile("<.+?>");
        Matcher matcher = pattern.matcher(strWithHtml);
        return matcher.replaceAll("");
    }

    /**
     * Common method to read a raw resource and convert it to String.
     *
     * @param activity
     * @param resourceID
     * @return For String.
     */
    public String readTextFromResource(Activity activity, int resourceID) {
        // Copies the raw resource into memory one byte at a time; on an IOException the bytes read
        // so far are still returned. ByteArrayOutputStream.toString decodes them with the platform
        // default charset. This is an instance method, so it needs a Util object.
        InputStream raw = activity.getResources().openRawResource(
                resourceID);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        int i;
        try {
            i = raw.read();
            while (i != -1) {
                stream.write(i);
                i = raw.read();
            }
            raw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream.toString();

    }

    /**
     * Reads an asset as text line by line; every line, the last one included, is ended with '\n',
     * so files with \r\n endings come back with \n. A missing or unreadable asset gives "" instead
     * of an exception.
     */
    public static String readFromAssets(Context context, String filename) {
        BufferedReader reader = null;
        try {
            reader =
                    new BufferedReader(
                            new InputStreamReader(context.getAssets().open(filename)));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();

        } catch (IOException e) {
            return "";
        } finally {
            // Runs on both the success and the error path, so the reader is closed whether the
            // text was built or the read failed.
            closeStream(reader);
        }
    }

    /**
     * Closes a stream when it is not null and swallows any IOException from close, so cleanup in a
     * finally block cannot throw.
     */
    private static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Format price to USA currency
     *
     * @param str
     * @return
     */
    public static String formatPrice(String str) {
        // Parses the text as a double and formats it as US dollars, so "1234.5" becomes
        // "$1,234.50". Null, empty and unparsable text are returned unchanged, the last after the
        // exception is printed.
        try {
            if (str != null && !"".equals(str)) {
                Double price = Double.valueOf(str);
                NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("en",
                        "US"));
                str = nf.format(price);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * getStringSharedPreference.
     *
     * @param context
     * @param key
     * @return
     */
    public static String getStringSharedPreference(Context context, String key) {
        // Every preference helper here opens the file named after the package plus "_preferences",
        // which is the file PreferenceManager.getDefaultSharedPreferences uses, so values written
        // here and through PreferenceManager elsewhere in this class are shared. A missing key
        // reads as "".
        String result = "";
        SharedPreferences settings;
        settings = context.getSharedPreferences(
                context.getPackageName() + "_preferences",
                Activity.MODE_PRIVATE);
        result = settings.getString(key, "");
        return result;
    }

    /**
     * setStringSharedPreference.
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setStringSharedPreference(Context context, String key,
            String value) {
        SharedPreferences settings;
        settings = context.getSharedPreferences(
                context.getPackageName() + "_preferences",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // apply updates the in-memory value at once and saves to disk in the background, so a read
        // right after this call already sees the new value.
        editor.putString(key, value).apply();
    }

    /**
     * setStringSharedPreferenceForSearch, writes synchronously.
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setStringSharedPreferenceForSearch(Context context, String key,
                                                 String value) {
        SharedPreferences settings;
        settings = context.getSharedPreferences(
                context.getPackageName() + "_preferences",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // commit, unlike apply in the other setters, blocks until the value is written to disk;
        // its boolean result is not checked.
        editor.putString(key, value).commit();
    }

    /**
     * getBooleanSharedPreference
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean getBooleanSharedPreference(Context context,
            String key) {
        boolean result = false;
        SharedPreferences settings;

        settings = context.getSharedPreferences(
                context.getPackageName() + "_preferences",
                Activity.MODE_PRIVATE);
        // A missing key reads as false.
        result = settings.getBoolean(key, false);

        return result;
    }

    /**
     * setBooleanSharedPreference.
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setBooleanSharedPreference(Context context, String key,
            boolean value) {
        SharedPreferences settings;
        settings = context.getSharedPreferences(
                context.getPackageName() + "_preferences",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value).apply();
    }

    /**
     * getIntSharedPreference
     *
     * @param context
     * @param key
     * @return
     */
    public static int getIntSharedPreference(Context context,
            String key) {
        int result = 0;
        SharedPreferences settings;

        settings = context.getSharedPreferences(
                context.getPackageName() + "_preferences",
                Activity.MODE_PRIVATE);
        // A missing key reads as 0, so callers cannot tell an unset value from a stored 0.
        result = settings.getInt(key, 0);

        return result;
    }



    /**
     * setIntSharedPreference.
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setIntSharedPreference(Context context, String key,
                                                 int value) {
        SharedPreferences settings;
        settings = context.getSharedPreferences(
                context.getPackageName() + "_preferences",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value).apply();
    }

    /*************
     * Get Zip Code from shared preference, if it is not available return
     * default zip code
     *************/
    public static String getZipCode(final Context context) {
        // When no zip is stored, the default zip from resources is saved and marked with
        // isDefaultZipCode=true, so later reads return it without seeding again and callers can
        // tell it was not chosen by the user.
        String zipCode = Util.getStringSharedPreference(context, "zipcode");
        if (zipCode == null || zipCode.equalsIgnoreCase("")) {
            zipCode = context.getString(R.string.default_zipcode);
            SharedPreferences sharedPref = PreferenceManager
                    .getDefaultSharedPreferences(context);
            // The two edits are applied separately; both go to the same preferences file that
            // getStringSharedPreference reads.
            sharedPref.edit().putBoolean("isDefaultZipCode", true).apply();
            sharedPref.edit().putString("zipcode", zipCode).apply();
        }

        return zipCode;

    }
    /**
     * Removes the visitedPDP string set that saveVisitedPDP stores.
     */
    public static void clearVisitedPDPData(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        sharedPreferences.edit().remove(("visitedPDP")).apply();
    }
    /**
     * Replaces the whole visitedPDP set with productNames; nothing is merged with the set already
     * stored.
     */
    public static void saveVisitedPDP(Context context, Set<String> productNames) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        sharedPreferences.edit().putStringSet("visitedPDP", productNames).apply();
    }

    /**
     * Reverse-geocodes the fused provider's last known location into a postal code. It returns ""
     * when there is no last location, no address comes back or the geocoder throws, and it can
     * return null when the found address has no postal code. The client must already be connected,
     * and getFromLocation blocks while the lookup runs.
     */
    public static String getCurrentZip(GoogleApiClient mGoogleApiClient, Activity context) {
        Location mLastLocation = LocationServices.FusedLocationApi
                .getLastLocation(mGoogleApiClient);
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        Address foundAdress = null;
        if (mLastLocation != null) {
            double latitude = mLastLocation.getLatitude();
            double longitude = mLastLocation.getLongitude();
            List<Address> addresses = null;
            try {
                // Only one result is requested, since only the first address's postal code is
                // used.
                addresses = geocoder.getFromLocation(latitude,
                        longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    foundAdress = addresses.get(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (foundAdress != null) {
            return foundAdress.getPostalCode();
        }
        return "";
    }


    /*************
     * Save the given zip code in shared preference if it differs from the
     * stored one
     *************/
    public static void setZipCode(final Context context, final String provideZipcode) {
        // Stores provideZipcode only when it differs from the stored value, ignoring case; a
        // change also sets InitialOfferActivity.iszipcodeChanged and clears isDefaultZipCode, so
        // the value counts as user-chosen from then on.
        String zipCode = Util.getStringSharedPreference(context, "zipcode");
        if (zipCode != null ? !zipCode.equalsIgnoreCase(provideZipcode) : true) {
            InitialOfferActivity.iszipcodeChanged = true;
            SharedPreferences sharedPref = PreferenceManager
                    .getDefaultSharedPreferences(context);
            sharedPref.edit().putBoolean("isDefaultZipCode", false)
                    .apply();
            sharedPref.edit().putString("zipcode", provideZipcode).apply();
        }
    }
    /**
     * Looks up stores near the current zip for the brand picked by AndroidConstants.STORE_NAME and
     * saves the first result as the selected store with isSelectedByUser false. The lookup is
     * asynchronous, so the store is saved only when onPostExecute runs, and a null or empty result
     * leaves the saved store as it was.
     */
    public static void setDefaultStore(final Context context) {
        String zipcode = Util.getZipCode(context);
        String storeBrandType = "Kmart";
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            storeBrandType = "Sears";
        }
        StoreLocationByZipCodeTask storeLocationByZipCodeTask = new StoreLocationByZipCodeTask(context) {
            @Override
            protected void onPostExecute(List<StoreLocationModel> result1) {
                super.onPostExecute(result1);

                if (result1 != null) {
                    if (result1.size() > 0) {
                        // fromPdpStoreFinder is false here, so setSelectedStore also replaces the
                        // saved zip code with the found store's zip.
                        Util.setSelectedStore(context, result1.get(0), false , false);
                    }
                }
            }
        };
        storeLocationByZipCodeTask.execute(zipcode, storeBrandType, context.getString(R.string.caller_store_locator));
    }

    //set zipcode when change zipcode inside the webview
    public static void setZipCodeToWeb(WebView mwebview, String provideZipcode) {
        // Writes the zip into the page's localStorage under currentZipcode by running JavaScript
        // in the WebView; a null WebView is ignored.
        if (mwebview != null) {
            Logger.e("setZipCodeToWeb " + provideZipcode);
            // escape the value so it stays inside the JavaScript string literal
            String safeZipcode = provideZipcode == null ? null
                    : provideZipcode.replace("\\", "\\\\").replace("'", "\\'");
            // Backslashes are doubled before quotes are escaped, so the backslash added in front
            // of a quote is not doubled again: O'x becomes O\'x. A null zip ends up as the
            // JavaScript string 'null'.
            mwebview.loadUrl("javascript:localStorage.setItem('currentZipcode', '" + safeZipcode + "');");
        }
    }

    //ask the webview to pass its stored zipcode back to the app
    public static void updateZipcodeFromSession(WebView ingWebview) {
        // Asks the page to call the AndroidHybrid bridge's getZipcode with the zip held in its
        // localStorage; the value comes back later through that bridge, not as a return value.
        if (ingWebview != null) {
            Logger.e("updateZipcodeFromSession");
            ingWebview.loadUrl("javascript:AndroidHybrid.getZipcode(localStorage.getItem('currentZipcode'));");
        }
    }


    /**
     * Launches the app with the given package name, or opens its Play Store listing when it is not
     * installed or its launch activity cannot be started. When the package is installed but has no
     * launch intent, nothing happens.
     */
    public static void openKmartPharmacyApplication(Context context,
            String packageName) {

        boolean isInstalled = isPackageInstalled(packageName, context);

        if (isInstalled) {
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                try {
                    context.startActivity(launchIntent);
                } catch (ActivityNotFoundException e) {
                    // app cannot be launched, open its store page
                    context.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(
                                            "http://play.google.com/store/apps/details?id="
                                                    + packageName)));

                }
            }
        } else {
            // app is not installed, open its store page
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://play.google.com/store/apps/details?id="
                            + packageName)));
        }

    }

    /**
     * A package counts as installed when PackageManager returns its info; NameNotFoundException
     * means it is absent.
     */
    public static boolean isPackageInstalled(String packagename,
            Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /***
     * pattern of a valid email adress
     */
    public static boolean isEmailValid(String inputString) {
        Pattern pattern;
        Matcher matcher;
        String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(inputString);
        return matcher.matches();
    }

    /*****
     * check and validate password using regular expressions
     *
     * @param password
     * @return
     */
    public static boolean isPasswordValid(String password) {
        Pattern pattern;
        // The password is trimmed first, so surrounding spaces neither count toward the
        // 8-character minimum nor are checked as characters.
        password = password.trim();

        if (password.length() < 8)
            return false;

        Matcher matcher;
        // Allows only letters, digits, @, ! and ?, and the two lookaheads need at least one digit
        // and one letter somewhere: "abcd1234" passes while "abcdefgh" fails.
        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-zA-Z])([a-zA-Z0-9@!?]+)$";
        pattern = Pattern.compile(PASSWORD_PATTERN, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(password);

        if (!matcher.matches())
            return false;

        Character currentChar;

        // Rejects any character that occurs more than three times anywhere in the password, not
        // only in a row: "a1aaa2bc" has four 'a's and fails. Each character is compared with every
        // later one, so the work grows with the square of the length.
        for (int i = 0; i < password.length(); i++) {

            currentChar = password.charAt(i);
            int charCount = 1;

            for (int j = i + 1; j < password.length(); j++) {
                if (currentChar == password.charAt(j)) {
                    charCount++;
                }
            }

            if (charCount > 3) {
                return false;
            }
        }

        return true;
    }

    public static boolean isValidPassword(String password) {
        // password must not be null, since trim runs before the checks below.
        String trimmedPassword = password.trim();
        // An empty password skips every check and reaches the final return false.
        if (password != null && password.length() == 0) {
            // empty password is invalid
        } else {
            // Matches a character followed by three or more copies of itself, so four identical
            // characters in a row fail; with CASE_INSENSITIVE the back-reference also ignores
            // case, so "aAaA" fails too.
            String REPEATED_CHAR_PATTERN = "(.)\\1{3,}";
            Pattern pattern = Pattern.compile(REPEATED_CHAR_PATTERN, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(trimmedPassword);
            boolean isMatch = matcher.find();
            if (isMatch) {
                return false;
            }
            // Length is measured on the trimmed text, while the @, !, ? and space checks below run
            // on the untrimmed password, so "  abc12345" is long enough but still rejected for its
            // spaces. Unlike isPasswordValid, @, ! and ? are not allowed here.
            if (trimmedPassword.length() >= 8) {
                Pattern pattern1;
                // Needs at least one digit and one letter anywhere; other characters are not
                // limited by this pattern.
                final String PASSWORD_PATTERN = "^.*(?=.*\\d)(?=.*[a-zA-Z]).*$";
                pattern1 = Pattern.compile(PASSWORD_PATTERN, Pattern.CASE_INSENSITIVE);
                Matcher matcher1 = pattern1.matcher(trimmedPassword);
                if (matcher1.matches()) {
                    if (password != null) {
                        if (!password.contains("@")) {
                            if (!password.contains("!")) {
                                if (!password.contains("?")) {
                                    if (!password.contains(" ")) {
                                        return true;
                                    } else
                                        return false;
                                } else
                                    return false;
                            } else
                                return false;
                        } else
                            return false;
                    }
                } else
                    return false;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Parses the default store coordinates kept as string resources; a non-numeric resource makes
     * Double.parseDouble throw NumberFormatException.
     */
    public static double getDefaultStoreLatitude(Context context) {
        String latitude = context.getResources().getString(R.string.default_store_latitude);
        return Double.parseDouble(latitude);
    }

    public static double getDefaultStoreLongitude(Context context) {
        String longitude = context.getResources().getString(R.string.default_store_longitude);
        return Double.parseDouble(longitude);
    }

    /**
     * isSelectedByUser will be 'true' if user manually select the store.
     */

    //@fromPdpStoreFinder if true then API was called from pdp else strore finder
    public static void setSelectedStore(Context context, StoreLocationModel selectedStore, boolean isSelectedByUser, boolean fromPdpStoreFinder) {
        // Saves the chosen store as JSON in preferences and as AppSingleton's current store,
        // replacing any earlier selection; when fromPdpStoreFinder is false the saved zip code is
        // replaced with the store's zip.
        Gson gson = new Gson();

        // A state code longer than two characters is taken as a full name: it is lowercased,
        // title-cased by makeFirstLetterToUpperCase and replaced on the model itself with
        // StateProvinceUtility's result. For "NEW YORK" the lookup receives "New York " with a
        // trailing space.
        if (selectedStore != null && selectedStore.getStoreStateCode() != null && selectedStore.getStoreStateCode().length() > 2) {
            String provinceName = StateProvinceUtility.getProvinceName(makeFirstLetterToUpperCase(selectedStore.getStoreStateCode().toLowerCase()), context);
            selectedStore.setStoreStateCode(provinceName);
        }
        // Serialized after the state code is converted, so the stored JSON holds the converted
        // value; a null store is written as "null".
        String json = gson.toJson(selectedStore);

        if (!fromPdpStoreFinder && selectedStore != null) {
            // Writes the zip key directly, so unlike setZipCode it neither sets
            // InitialOfferActivity.iszipcodeChanged nor changes isDefaultZipCode.
            setStringSharedPreference(context, "zipcode", selectedStore.getStoreZipCode());
        }

        setStringSharedPreference(context, "selectedStore", json);
        setBooleanSharedPreference(context, "isSelectedByUser", isSelectedByUser);

        AppSingleton.getInstance().setCurrentStore(selectedStore);
    }

    public static void setStoreForIVPU(Context context, StoreLocationModel selectedStore) {
        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Keeps only the store number, not the whole model; selectedStore must not be null.
        editor.putString("storeSelectedIVPU", selectedStore.getStoreNumber()).apply();
    }

    public static StoreLocationModel getSelectedStore(Context context) {
        Gson gson = new Gson();
        StoreLocationModel selectedStore;
        try {
            // Gson returns null for the empty string read when no store was ever saved, and
            // malformed JSON is caught below, so both cases give null.
            String json = Util.getStringSharedPreference(context, "selectedStore");
            selectedStore = gson.fromJson(json,
                    StoreLocationModel.class );

        } catch (Exception exp) {
            selectedStore = null;
        }
        return selectedStore;
    }

    /**
     * Reports the isSelectedByUser flag written by setSelectedStore; it is false when never set or
     * when reading fails.
     */
    public static boolean isStoreSelectedByUser(Context context) {
        boolean isStoreSelectedByUser ;
        try {
            isStoreSelectedByUser = Util.getBooleanSharedPreference(context, "isSelectedByUser");
        } catch(Exception exp){
            isStoreSelectedByUser = false;
        }
        return isStoreSelectedByUser;
    }

    /**********
     * check the last login event
     *
     * @return
     */
    public static boolean needSessionUpdate(SharedPreferences mwebPrefs) {
        // All three login values must be present; otherwise no update is needed and false is
        // returned.
        String loginEvent = mwebPrefs.getString("Login Event", "");
        String loginmail = mwebPrefs.getString("Login Email", "");
        String loginpass = mwebPrefs.getString("Login Password", "");
        if (!"".equals(loginEvent) && !"".equals(loginmail) && !"".equals(loginpass)) {
            //get current time
            SimpleDateFormat selectedDF = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            // Now is formatted and parsed back with the same pattern, which drops milliseconds, so
            // both dates have whole-second precision in the same time zone.
            String dateStr = selectedDF.format(new Date());
            Date currentTimeNow = null;
            Date loginEventTime = null;
            try {
                currentTimeNow = selectedDF.parse(dateStr);
                loginEventTime = selectedDF.parse(loginEvent);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //get difference in seconds
            long diff = (currentTimeNow.getTime() - loginEventTime.getTime());
            // Converts the millisecond difference to whole seconds.
            diff = diff / 1000;
            //if login event happens wait about 4 hours for session to update, then call the service
            boolean needSessionUpdate = (60 * 60 * 4 - 60) <= diff;
            return needSessionUpdate;
        }
        return false;
    }

    /**
     * Lowercases the text, splits it on single spaces and upper-cases the first letter of each
     * word. Every word, including an empty one from a double space, is followed by a space, so
     * "NEW YORK" gives "New York " and "a  b" gives "A  B ".
     */
    public static String makeFirstLetterToUpperCase(String str) {
        // Create a StringBuffer to store the result
        StringBuffer strBuff = new StringBuffer();

        // Split the string into words on single spaces
        String[] words = str.toLowerCase().split(" ");

        // For each word
        for (String word : words) {
            // Convert the first character to upper case
            // and then append it to the string buffer.
            // then append rest of the string as it is.
            String token = word.trim();
            char[] toconverted = token.toCharArray();
            // Empty tokens from consecutive spaces have no first character to convert.
            if(toconverted.length > 0){
                toconverted[0] = Character.toUpperCase(toconverted[0]);
            }
            strBuff.append(toconverted);
            strBuff.append(" ");
        }

        // return the string stored in the StringBuffer.
        return strBuff.toString();
    }

    // true if the product basis is a bundle.
    public static boolean isBundle(String basis) {
        // A null basis gives false, since equalsIgnoreCase(null) is false.
        return BUNDLE_PRODUC_SUFFIX.equalsIgnoreCase(basis);
    }


    /**Get Screen Height
     */
    public static int getScreenHeight(Context context) {
        // Both screen-size helpers read the default display's size through Display.getSize;
        // getDisplayWidth does the same through the activity's own window manager.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay(); // deprecated
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**Get Screen Width
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay(); // deprecated
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public static int getDisplayWidth(Activity activity){
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    // slide the view from below itself to the current position
    public static void slide_down(Context ctx, View v) {

        // Plays the expand animation on the view; clearAnimation first cancels any animation still
        // running on it, so the new one starts from its first frame. Nothing happens when the
        // animation fails to load or the view is null.
        Animation a = AnimationUtils.loadAnimation(ctx, R.anim.expand_collapse);
        if (a != null) {
            a.reset();
            if (v != null) {
                v.clearAnimation();
                v.startAnimation(a);
            }
        }
    }

    //  slide the view from lower itself to above to current position and hide
    public static void slide_up(Context ctx, final View v) {

        // Without a context the animation resource cannot be loaded, so the method returns at
        // once.
        if (ctx == null)
            return;
        Animation a = AnimationUtils.loadAnimation(ctx,
                R.anim.expand_collapse_up);
        if (a != null) {
            a.reset();
            if (v != null) {
                v.clearAnimation();
                // setFillAfter(false) lets the view drop the animation's last frame when it ends;
                // the listener then sets it to GONE, so it also stops taking layout space.
                a.setFillAfter(false);
                v.startAnimation(a);
            }
            a.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setVisibility(View.GONE);
                }
            });

        }
    }


    // show the native container and hide the web view container
    public static void hideWebViewContainer(Context context) {
        // context must be a MenuDrawerActivity, or the cast throws ClassCastException; each of the
        // three containers is changed only when it exists.
        MenuDrawerActivity activity = (MenuDrawerActivity) context;
        if(activity.mContainer!=null) {
            activity.mContainer.setVisibility(View.VISIBLE);
        }
        if (activity.mWebContainer!=null){
            activity.mWebContainer.setVisibility(View.GONE);
        }
        if(activity.prefNotification!=null){
            activity.prefNotification.setVisibility(View.GONE);
        }
    }


    /**
     * Appends wid and hei query parameters to the image URL, using '&' when the URL already has a
     * query and '?' otherwise: "a.jpg?x=1" with 300x200 becomes "a.jpg?x=1&wid=300&hei=200". Null
     * or empty URLs come back unchanged.
     */
    public static String appendWidthHeightToImageUrl(String imgUrl, int width, int height){
        if(imgUrl==null || imgUrl.isEmpty()) {
            return imgUrl;
        }else {
            // If either side is over 2500 both become 2500, so 3000x400 turns into 2500x2500 and
            // the requested aspect ratio is not kept.
            if(width > 2500 || height > 2500 ){
                width = 2500;
                height = 2500;
            }
            if (imgUrl.contains("?")){
                imgUrl += "&wid=" + width + "&hei=" + height;

            }else{
                imgUrl += "?wid=" + width + "&hei=" + height;

            }
            return imgUrl;
        }
    }



    /**
     * Points DealsConfig at the channel from the default_url resource and fixes its environment to
     * PROD.
     */
    public static void setDealsConfig(Context context) {
        DealsConfig.setChannel(context.getResources().getString(R.string.default_url));
        DealsConfig.setEnv("PROD");
    }

    //take time as a string and return the diff to now in ms w.r.t. FORMAT
    public static String readTimeDiffOnCurrentTime(String time){
        // Delegates with minute precision; see the two-argument overload.
        String FORMAT = "MM/dd/yyyy HH:mm";
        return readTimeDiffOnCurrentTime(time, FORMAT);
    }
    /**
     * Returns target time minus now in milliseconds as text, positive while the target is still
     * ahead. Now is formatted and parsed back with the same pattern, so it is cut to that
     * pattern's precision: at 10:15:42 with a target of 10:20 the same day, now becomes 10:15 and
     * the result is "300000". A target that fails to parse gives null.
     */
    public static String readTimeDiffOnCurrentTime(String time, String FORMAT){
        SimpleDateFormat selectedDF = new SimpleDateFormat(FORMAT);
        String dateStr = selectedDF.format(new Date());
        Date currentTimeNow = null;
        Date loginEventTime = null;
        try {
            currentTimeNow = selectedDF.parse(dateStr);
            loginEventTime = selectedDF.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        long diffInMs =  (loginEventTime.getTime() - currentTimeNow.getTime());
        return Long.toString(diffInMs);
    }

    /**
     * Deletes every character other than digits, periods and backslashes, so "$1,299.99" becomes
     * "1299.99"; s must not be null.
     */
    public static String getOnlyDigits(String s) {

        Pattern pattern = Pattern.compile("[^0-9\\\\.]");
        Matcher matcher = pattern.matcher(s);
        String number = matcher.replaceAll("");
        return number;
    }

    // slide the view up, hide it and show viewToBeHidden
    public static void slide_up(Context ctx, final LinearLayout v, final View viewToBeHidden) {

        // When the animation ends, v is set to GONE and viewToBeHidden is set to VISIBLE, so the
        // second view takes the first one's place. Nothing is animated when the animation fails to
        // load or v is null.
        Animation a = AnimationUtils.loadAnimation(ctx,
                R.anim.expand_collapse_up);
        if (a != null) {
            a.reset();
            if (v != null) {
                v.clearAnimation();
                v.startAnimation(a);
            }
            a.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setVisibility(View.GONE);
                    viewToBeHidden.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    /**
     * True when the scanned text contains the barcode URL prefix for the current store brand,
     * chosen by AndroidConstants.STORE_NAME; contents must not be null.
     */
    public static boolean isBTSBarcode(String contents) {


        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            if (contents.contains("http://m.brand-one.example/bts/qrscreen")) {
                return true;
            }
        }else{
            if(contents.contains("http://m.brand-two.example/th/")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads the SCAN_RESULT extra only for RESULT_OK; any other result code gives null without
     * touching the intent, which may then be null.
     */
    public static String getScannedResult(int resultCode, Intent intent){
        String result = null;
        if (resultCode == Activity.RESULT_OK) {
            // Handle successful scan
            result = intent.getStringExtra("SCAN_RESULT");
        }
        return result;
    }


    /* Method will be to check from appFlagModel if barcode based promo is enabled or not. This is needed because it will decide
    we are showing the BTS page itself or else the flow of barcode scanning should redirect to web page.*/
    public static void getBTSPromoEnabledFlag(final Context context, final Fragment btsFragment, final FragmentManager frMng, final String fragmentTag){

        // Without loaded app flags nothing is opened at all, neither the native page nor the web
        // page.
        if(AppFlagModel.getAppFlagMap() == null || AppFlagModel.getAppFlagMap().size() <= 0) {
            return;
        }

        String btsPromoFlag = AppFlagModel.getFlag("btsPromoFlag");
        // When the flag is "true", the sweep promotion ID and action code from the flags are
        // stored in SweepsAPIConfig before the native fragment transaction; otherwise the
        // startBarcode URL from the fragment's arguments opens in the web view, and nothing
        // happens when it is missing or empty. context must be a MenuDrawerActivity.
        if(btsPromoFlag.equalsIgnoreCase("true")){
            String sweepPromoId = AppFlagModel.getFlag("sweepPromotionID");
            String sweepActionCode = AppFlagModel.getFlag("sweepActionCode");
            SweepsAPIConfig.setSweepsValues(sweepPromoId, sweepActionCode);

            ((MenuDrawerActivity)context).nativeFragmentOperations(btsFragment, frMng, fragmentTag);
        }
        else{
            Bundle arg = btsFragment.getArguments();
            String startBarcodeUrl = "";
            if(arg!=null){
                startBarcodeUrl = arg.getString("startBarcode");
                if(!TextUtils.isEmpty(startBarcodeUrl)) {
                    ((MenuDrawerActivity) context).loadWebView(startBarcodeUrl);
                }
            }
        }
    }


    //Get Android Version name
    public static String getAndroidVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }


    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker when the model name already starts with it: maker "Maker"
        // with model "Maker X1" gives "Maker X1". The check is case-sensitive, so model "maker X1"
        // gives "Maker maker X1".
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }


    /**
     * Returns "WiFi", the cellular generation from getMobileNetworkType, or "" when no network is
     * active, the active one is neither Wi-Fi nor mobile, or any step throws.
     */
    public static String getNetworkType(Context context){
        String networkType = "";
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
            if (netInfo != null) {
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = "WiFi";
                } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    networkType = getMobileNetworkType(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkType;
    }

    //Get cellular network generation
    public static String getMobileNetworkType(Context context) {
        // Maps TelephonyManager's radio type to a generation label; any type not listed in the
        // switch keeps the initial "Unknown".
        String networkType = "Unknown";
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                networkType = "2G";
                break;

            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                networkType = "3G";
                break;

            case TelephonyManager.NETWORK_TYPE_LTE:
                networkType = "4G";
                break;

            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                networkType = "Unknown";
                break;
        }
        return networkType;
    }


    //  Get carrier name
    public static String getCarrierName(Context context) {
        // Returns the registered network operator's name, or null when the telephony call throws.
        TelephonyManager manager;
        try {
            manager = (TelephonyManager) context
                    .getSystemService( Context.TELEPHONY_SERVICE);
            return manager.getNetworkOperatorName();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //check the strength of the network
    public static String getNetworkStrength(Context context) {
        // For Wi-Fi, builds "rssi-<dBm>-linkSpeed-<Mbps>" from WifiManager; for other connections,
        // joins the dbm and AsuLevel values stored in preferences by other code, so a stored "-85"
        // and "14" give "dbm--85-AsuLevel-14". When not connected the result is "", and with no
        // active network info is null, the exception is caught and logged, also giving "".
        String dbm = "";
        try {
            ConnectivityManager conMgr = (ConnectivityManager) context
                    .getSystemService( Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = conMgr.getActiveNetworkInfo();

            if (info.isConnected()) {
                if (info.getTypeName().equalsIgnoreCase("WIFI")) {
                    WifiManager wifiManager;
                    String extra = info.getExtraInfo();
                    wifiManager = (WifiManager) context
                            .getSystemService(Context.WIFI_SERVICE);

                    int rssi = wifiManager.getConnectionInfo().getRssi();
                    int linkSpeed = wifiManager.getConnectionInfo().getLinkSpeed();
                    dbm = "rssi-" + rssi + "-linkSpeed-" + linkSpeed;
                } else {
                    dbm = "dbm-"
                            + Util.getStringSharedPreference(context, "dbm") + "-AsuLevel-"
                                    + Util.getStringSharedPreference(context, "AsuLevel");
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return dbm;
    }

    // checking whether the currenTime Lies between two given time
    public static boolean currentTimeInBetween(String startTime, String endTime){
        // Start is inclusive and end exclusive, compared with the current time to the millisecond.
        // If either time fails to parse, its Date stays null and the comparison throws inside the
        // second try, which is caught, so the method returns false.
        String FORMAT = "MM/dd/yyyy HH:mm";
        SimpleDateFormat selectedDF = new SimpleDateFormat(FORMAT);
        Date currentTimeNow = null;
        Date startTimeDate = null;
        Date endTimeDate = null;
        try {
            currentTimeNow = new Date();
            endTimeDate = selectedDF.parse(endTime);
            startTimeDate = selectedDF.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            if (currentTimeNow.getTime() >=  startTimeDate.getTime()
                && currentTimeNow.getTime() < endTimeDate.getTime()) {
                return true;
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return false;
    }

    //called when dollar sign is already appended at the beginning
    //this method is replacing dollar value with format #,###.00
    public static String currencyDecimalFormat(String strval) {

        // Reformats an amount whose $ may already be present: null or empty gives "", and a single
        // token becomes "$" plus its #,###.00 form, so "$1234.5" gives "$1,234.50".
        if(TextUtils.isEmpty(strval)){
            return "";
        }
        // #,###.00 prints no digit before the point for amounts below 1, so 0.5 formats as ".50";
        // the checks below add the leading 0.
        DecimalFormat decim = new DecimalFormat("#,###.00");
        if(strval.contains("$")){
            strval = strval.replaceAll("\\$","");
        }
        // Text with spaces, such as a price range, is handled token by token in the else branch.
        String[] strarry = strval.split(" ");
        if (strarry.length == 1) {
            try {
                // For 1,000 or more the grouping comma makes the following parseDouble throw; the
                // catch only logs, and the formatted token is kept. Non-numeric text keeps its raw
                // form but still gets the $ prefix.
                strarry[0] = decim.format(new BigDecimal(strarry[0]));
                //Please DO Not ALTER following logic.
                if((Double.parseDouble(strarry[0]))<1){
                    strarry[0]="0"+strarry[0];
                }
            } catch (Exception e) {
                Logger.e("DecimalFormat", "Error " + e.toString());
            }
            strval = "$" + strarry[0];

            return strval;
        } else {
            // Only tokens containing '.' are reformatted and given a $, and all tokens are joined
            // back with single spaces: "10.5 - 20.25" becomes "$10.50 - $20.25".
            for (int i = 0; i < strarry.length; i++) {
                if (strarry[i].contains(".")) {
                    try {
                        String formatted = decim.format(new BigDecimal(strarry[i]));
                        strarry[i] = "$" + formatted;
                        //Please DO Not ALTER following logic.
                        if((Double.parseDouble(formatted))<1){
                            strarry[i]="$0"+formatted;
                        }
                    } catch (Exception e) {
                        Logger.e("DecimalFormat", "Error " + e.toString());
                    }
                }
            }
            StringBuilder sb = new StringBuilder();
            for (String s : strarry) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(s);
            }
            return sb.toString();
        }
    }


    /**
     * Text containing "from" is returned as is; otherwise $ and commas are removed and the number
     * is formatted as #,###.00 with a $ prefix, so "$1,234.5" gives "$1,234.50". If the number
     * cannot be parsed, the stripped text without $ or commas is returned.
     */
    public static String currencyDecimalFormat(String strval, String mPage) {
        DecimalFormat decim = new DecimalFormat("#,###.00");

        //If string value contains 'from' strings, it is not suitable to replace $ sign.
        if(strval.contains("from")){
            return strval;
        }

        if(strval != null && strval.contains("$")){
            strval = strval.replace("$","");
        }

        if(strval != null && strval.contains(",")){
            strval = strval.replace(",","");
        }

        try {

            String formatted = decim.format(new BigDecimal(strval));

            //Please DO Not ALTER following logic.
            if ((Double.parseDouble(strval)) < 1) {
                formatted = String.valueOf((Double.parseDouble(strval) + 0));
            }

            if(!strval.contains("$")) {
                strval =  "$" + formatted;
            } else {
                strval = formatted;
            }
        } catch (Exception e) {
            Logger.e("DecimalFormat", "Error " + e.toString());

        }

        return strval;
    }

    /**
     * Percent-encodes s in UTF-8 the way JavaScript's encodeURIComponent does: URLEncoder's form
     * encoding is adjusted so spaces become %20 and ! ' ( ) ~ stay literal, so "a b(c)" gives
     * "a%20b(c)". Null or empty input gives "".
     */
    public static String encodeURIComponent(String s)
    {
        if(TextUtils.isEmpty(s)){
            return "";
        }
        String result=null;

        try
        {
            result=URLEncoder.encode(s,"UTF-8")
                    .replaceAll("\\+","%20")
                    .replaceAll("\\%21","!")
                    .replaceAll("\\%27","\'")
                    .replaceAll("\\%28","(")
                    .replaceAll("\\%29",")")
                    .replaceAll("\\%7E","~");
        }

        // This exception should never occur.
        catch (UnsupportedEncodingException e)
        {
            result=s;
        }

        return result;
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        Spanned result;
        // The flags overload of Html.fromHtml exists from API 24 (N); older releases use the
        // one-argument form, which behaves like FROM_HTML_MODE_LEGACY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    // If image width is greater than 305 set it to 305, else don't change anything.
    public static Integer calculateImageWidth(Integer width) {
        // width must not be null, since the comparison unboxes it; the same holds for height
        // below.
        return (width > 305) ? 305 : width;
    }

    // If image Height is greater than 305 set it to 305, else don't change anything.
    public static Integer calculateImageHeight(Integer height) {
        return (height > 305) ? 305 : height;
    }


    // Pass reference of Menu Drawer Activity's Fragment manager and this method will dismiss all dialogs assosiated with it.
    public static void dismissAllDialogs(FragmentManager fragmentManager){

        // Walks the fragment tree depth first: each DialogFragment found is dismissed with state
        // loss allowed, so this also works after the activity state was saved, and every
        // fragment's child manager is searched too, the dialogs' own included.
        List<Fragment> allFragments = fragmentManager.getFragments();
        if(allFragments == null)
            return;
        for(Fragment fragment : allFragments){
            if(fragment instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                dialogFragment.dismissAllowingStateLoss();
            }
            if(fragment != null) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                if (childFragmentManager != null)
                    dismissAllDialogs(childFragmentManager);
            }
        }
    }


    // Interceptor method to filter Lists before updating the lists
    public static Lists interceptgetAllListsData(Context context, Lists listData){
        // A missing or "true" save-for-later flag renames the list named like the back-end default
        // to SAVE_FOR_LATER_FE. The second pass removes each list whose name contains "Save For
        // Later Cart", matched case-sensitively, and differs from the back-end default name. The
        // lists are changed in place and the same object is returned; on an exception it is
        // printed and listData is returned with the changes made up to that point.
        String showSaveforLaterCarts = Util.getStringSharedPreference(context, AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON);
        String DEFAULT_LIST_NAME = Util.getDefaultBEListName(context);
        try {
            if (listData != null && listData.getList() != null) {

                if (TextUtils.isEmpty(showSaveforLaterCarts) || showSaveforLaterCarts.equalsIgnoreCase("true")) {
                    for (com.android.sears.corenative.list.modal.List list : listData.getList()) {
                        if (list != null
                                && list.getListName() != null
                                && list.getListName()
                                .equalsIgnoreCase(DEFAULT_LIST_NAME)) {
                            list.setListName(SAVE_FOR_LATER_FE);
                        }
                    }
                }
                //Remove List if save for Later Prefs have a false value and have at least one save for later list
                //If showSaveforLaterCarts is true, there will not be any entry with list name as " DEFAULT_LIST_NAME "
                Iterator<com.android.sears.corenative.list.modal.List> iterator = listData.getList()
                        .listIterator();
                while (iterator.hasNext()) {
                    com.android.sears.corenative.list.modal.List list = iterator.next();
                    if (list.getListName() != null
                            && list.getListName().contains("Save For Later Cart")) {
                        if (list != null
                                && list.getListName() != null
                                && !list.getListName()
                                .equalsIgnoreCase(DEFAULT_LIST_NAME)) {
                            iterator.remove();
                        }

                        if (showSaveforLaterCarts != null
                                && showSaveforLaterCarts
                                .equalsIgnoreCase("false")
                                && list != null
                                && list.getListName() != null
                                && list.getListName().equalsIgnoreCase(
                                DEFAULT_LIST_NAME)) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return listData;
    }

    /**
     * Removes, in place, each list whose name contains "layaway" in any case and whose wish-list
     * indicator is false; exceptions are printed and the partly filtered object is returned.
     */
    public static Lists removeLayawayFromListsData(Lists list){
        try {
            if(list != null && list.getList() !=null) {
                Iterator<com.android.sears.corenative.list.modal.List> iterator = list.getList()
                        .listIterator();
                while (iterator.hasNext()) {
                    com.android.sears.corenative.list.modal.List tmpList = iterator.next();
                    if (tmpList.getListName() != null
                            && tmpList.getListName().toLowerCase().contains("layaway".toLowerCase())) {
                        if (!tmpList.getWishListInd()) { // If layaway is already there in lists remove it.
                            iterator.remove();
                        }
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return  list;
    }

    //method to handle the operation for overall rating bitmap
    public static String drawOverAllRatingStar(String overallRating){

        //used to mark 'A' for full star, 'C' for half star, 'B' for empty
        String rating = "";
        // Builds a five-letter code for star images: one 'A' per whole point, a 'C' when the
        // decimal part is above zero, and 'B' padding up to five. "3.5" gives "AAACB", "4.0" gives
        // "AAAAB" and "0.5" gives "CBBBB"; "0" gives "" because padding only runs once something
        // was added, and null also gives "".
        try{

            if(overallRating != null) {
                StringTokenizer tokenizer = new StringTokenizer(overallRating, ".");
                String wholePart = tokenizer.nextToken();
                String fractionPart =  tokenizer.hasMoreTokens() ? tokenizer.nextToken() : "0";

                Integer mRatingAverage = Integer.parseInt(wholePart);
                for (int count = 0; count < mRatingAverage; count++) {
                    rating += "A";
                }

                // If user has given some fractional scores then half star to be drawn
                if (Integer.parseInt(fractionPart) > 0 && rating.length() < 5) {
                    rating += "C";
                }
                // fill in the remaining blank spaces with empty star.
                if (!rating.isEmpty() && rating.length() < 5) {
                    while (rating.length() != 5) {
                        rating += "B";
                    }
                }

            }

        }catch (Exception e){
        }
        return rating;
    }

    /**
     * Parses the state asset on every call and returns the value under stateCode in its states
     * object; a missing key or object throws JSONException, which gives null.
     */
    public static String getProvinceName(String stateCode, Context context){
        try {
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset(context));

            JSONObject stateObject = jsonObject.getJSONObject("states");
            return stateObject.getString(stateCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Same lookup as getProvinceName, but in the Abbrstates object.
     */
    public static String getFullStateName(String stateCode, Context context){
        try {
            JSONObject jsonObject = new JSONObject(Util.loadJSONFromAsset(context));

            JSONObject stateObject = jsonObject.getJSONObject("Abbrstates");
            return stateObject.getString(stateCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Falls back to the application context when none is given. The asset is read with a single
     * read call into a buffer sized by available() and decoded as UTF-8; an IOException gives
     * null.
     */
    public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            if(context == null)
                context = SearsApp.getContext();
            InputStream is = context.getAssets().open("StateProvinceList.JSON");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Reformats a "MM/dd/yyyy HH:mm" time into a short weekday, month and day label with Android's
     * DateFormat; text that fails to parse gives null.
     */
    public static String getDateString(String time){
        SimpleDateFormat selectedDF = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        String dateStr = null;
        try {
            Date currentTimeNow = selectedDF.parse(time);
            dateStr = DateFormat.format("EEE, MMM dd", currentTimeNow).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    //getter for save for later list name which will be used for FE.
    public static String getDefaultListName(Context context) {
        // Front-end name for the default list: the save_for_later_FE resource, or "Wish List" when
        // the save-for-later flag is stored as "false"; an unset flag keeps the resource name.
        String DEFAULT_LIST_NAME = context.getString(R.string.save_for_later_FE);
        String showSaveforLaterCarts = Util.getStringSharedPreference(context,AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON);
        if (showSaveforLaterCarts != null
                && showSaveforLaterCarts
                .equalsIgnoreCase("false")) {
            DEFAULT_LIST_NAME = "Wish List";
        }
        return DEFAULT_LIST_NAME;
    }

    //getter for save for later list name which will be used for BE.
    public static String getDefaultBEListName(Context context) {
        // Same rule with the back-end resource name; interceptgetAllListsData compares list names
        // against this value.
        String DEFAULT_LIST_NAME = context.getString(R.string.save_for_later_BE);
        String showSaveforLaterCarts = Util.getStringSharedPreference(context,
                AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON);

        if (showSaveforLaterCarts != null
                && showSaveforLaterCarts
                .equalsIgnoreCase("false")) {
            DEFAULT_LIST_NAME = "Wish List";
        }

        return DEFAULT_LIST_NAME;
    }

    //getter for save for later list name which will be used for BE.
    public static String getDefaultBEListName(ResourceProvider resourceProvider) {
        // Same as the Context overload, but the string and the flag come through the
        // ResourceProvider, with "" as the flag's default.
        String DEFAULT_LIST_NAME = resourceProvider.getString(R.string.save_for_later_BE);
        String showSaveforLaterCarts = resourceProvider.getPreferences().getString(AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON,
                "");

        if (showSaveforLaterCarts != null
                && showSaveforLaterCarts
                .equalsIgnoreCase("false")) {
            DEFAULT_LIST_NAME = "Wish List";
        }

        return DEFAULT_LIST_NAME;
    }

    /**
     * Formats only when the price has no $, no "from" and no %: "19.9" gives "$19.90", while
     * "$19.9" and "20% off" come back unchanged. Null or empty input gives "".
     */
    public static String getFormattedPrice(String salePrice) {
        if(!TextUtils.isEmpty(salePrice)) {
            if(! (salePrice.contains("$") || (salePrice.contains("from")) || (salePrice.indexOf("%") != -1)) ) {
                salePrice = currencyDecimalFormat(salePrice); // appending $ in front of original price if not done at any above stage
            }
        } else {
            salePrice = "";
        }
        return salePrice;
    }

    /**
     * Add departments to grid container by hitting networking
     *
     * @param container
     * @param ctx
     * @param gridRes
     * @param homeSuggestedDapModel
     */


    public static void addGridView(final ViewGroup container, final Context ctx, int gridRes, final HomeSuggestedDapModel homeSuggestedDapModel) {

        // Inflates the department grid and attaches it to container at once, so the header and
        // empty grid show before any data arrives.
        View view = LayoutInflater.from(ctx).inflate(R.layout.grid_layout, container, false);
        container.addView(view);

        final HomeSuggestedDapModel suggestedCategories = homeSuggestedDapModel;

        TextView kmartFont = (TextView) view.findViewById(R.id.tv_suggest_header);
        TextView searsFont = (TextView) view.findViewById(R.id.suggest_header);

        RelativeLayout rlTopDepartment = (RelativeLayout) view.findViewById(R.id.rl_top_department);
        // The store name picks the header: one brand gets a custom font loaded from assets and
        // hides the second header, any other hides the top-department block and shows the second
        // header with the top_dept_header text.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
            Typeface sCustomFont = Typeface.createFromAsset(ctx.getAssets(),"KmartScriptBold.otf");
            kmartFont.setTypeface(sCustomFont);
            searsFont.setVisibility(View.GONE);
        } else {
            rlTopDepartment.setVisibility(View.GONE);
            searsFont.setVisibility(View.VISIBLE);
            searsFont.setText(ctx.getResources().getString(R.string.top_dept_header));
        }
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_grid);
        // Two columns; the odd-count trimming below keeps the last row full.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        SuggestedTask gridTask = new SuggestedTask() {
            @Override
            protected void onPostExecute(HomeSuggestedDapModel homeSuggestedDapModel) {
                super.onPostExecute(homeSuggestedDapModel);
                if (homeSuggestedDapModel != null) {
                    // Copying the fetched data into the caller's model lets a later call with the
                    // same model skip the network request and take the else branch below.
                    if (suggestedCategories != null) {
                        suggestedCategories.copy(homeSuggestedDapModel);
                    }
                    final HomeSuggestedDapModel shown = suggestedCategories != null ? suggestedCategories : homeSuggestedDapModel;
                    if(shown != null &&
                            shown.suggestedCategoryModels != null &&
                            shown.suggestedCategoryModels.size() > 0) {
                        ArrayList<CardModal> images = Util.getUICards(shown
                                .suggestedCategoryModels);
                        //Make sure that odd number of departments are not populated
                        if (images.size() % 2 != 0) {
                            images.remove(images.size() - 1);
                        }
                        RecyclerCustomViewAdapter customViewAdapter = new RecyclerCustomViewAdapter(images, ctx, RecyclerCustomViewAdapter.SHOP_DEPARTMENTS);
                        customViewAdapter.setColumnCount(2);
                        recyclerView.setAdapter(customViewAdapter);
                    }
                } else {
                    Log.e("NO_SEARCH_RESULT", "Could not load top categories");
                }
            }

        };
        // Fetches only when the given model holds no categories; otherwise the adapter is built
        // straight from it.
        if(suggestedCategories == null || suggestedCategories.suggestedCategoryModels == null ||
                suggestedCategories.suggestedCategoryModels.size() == 0) {
            gridTask.execute(NetworkUrls.HOME_SHOP_CATEGORY, "HomeSuggestedCategoriesTable");
        } else {
            //Set the adapter..categories are already loaded
            if(suggestedCategories != null &&
                    suggestedCategories.suggestedCategoryModels != null &&
                    suggestedCategories.suggestedCategoryModels.size() > 0) {
                ArrayList<CardModal> images = Util.getUICards(suggestedCategories
                        .suggestedCategoryModels);
                //Make sure that odd number of departments are not populated
                if (images.size() % 2 != 0) {
                    images.remove(images.size() - 1);
                }

                RecyclerCustomViewAdapter customViewAdapter = new RecyclerCustomViewAdapter(images, ctx, RecyclerCustomViewAdapter.SHOP_DEPARTMENTS);
                customViewAdapter.setColumnCount(2);
                recyclerView.setAdapter(customViewAdapter);
            }
        }
    }

    /**
     * Turns each category into a card with its image, click URL and title, an empty fourth field
     * and its asap URL, keeping input order; models must not be null.
     */
    public static ArrayList<CardModal> getUICards(ArrayList<SuggestedCategoryModel> models) {
        ArrayList<CardModal> res = new ArrayList<>();
        for(SuggestedCategoryModel m : models)
        {
            CardModal card = new CardModal(m.imageUrl, m.clickUrl, m.title, "");
            card.setAsapUrl(m.getAsapUrl());
            res.add(card);

        }
        return res;
    }

    /**
     * Returns four values from the product's hierarchy: the names of the first three levels and
     * their IDs joined by '_'. With IDs 10, 20 and 30 the last value is "10_20_30"; with two
     * levels it is "10_20_" and the third name is "". With no hierarchy all four are "".
     * productDetail must be a SofthardProductdetail, or the cast throws ClassCastException.
     */
    public static List<String> getOminitureDetailsFromProduct(GenericProductDetail productDetail){

        String category = "";
        String subcategory = "";
        String subsubcategory = "";
        String subsubcatID = "";
        List<String> categoryDetails = new ArrayList<>();

        SofthardProductdetail softhardProductdetail = (SofthardProductdetail) productDetail;

        List<SpecificHierarchy> specificHierarchies = softhardProductdetail.getHierarchies().getSpecificHierarchy();
        if (specificHierarchies != null && specificHierarchies.size() > 0){
            int pdpCategorySize =  specificHierarchies.size();

            //Let the ominiture take only the first 3 category levels
            for (int j=0; j < pdpCategorySize; j++){
                // Levels past the third are visited but match no case, so they are ignored.
                switch (j) {
                    case 0:
                        category = specificHierarchies.get(j).getName();
                        subsubcatID += specificHierarchies.get(j).getId()+"_";
                        break;
                    case 1:
                        subcategory = specificHierarchies.get(j).getName();
                        subsubcatID += specificHierarchies.get(j).getId()+"_";
                        break;
                    case 2:
                        subsubcategory = specificHierarchies.get(j).getName();
                        subsubcatID += specificHierarchies.get(j).getId();
                        break;
                }
            }
        }
        categoryDetails.add(category);
        categoryDetails.add(subcategory);
        categoryDetails.add(subsubcategory);
        categoryDetails.add(subsubcatID);

        return  categoryDetails;
    }

    /**
     * Same extraction for bundles; productDetail must be a CollectionProductDetail, or the cast
     * throws ClassCastException.
     */
    public static List<String> getOminitureDetailsFromProductBundle(GenericProductDetail productDetail){

        String category = "";
        String subcategory = "";
        String subsubcategory = "";
        String subsubcatID = "";
        List<String> categoryDetails = new ArrayList<>();

        CollectionProductDetail collectionProductDetail = (CollectionProductDetail) productDetail;

        List<SpecificHierarchy> specificHierarchies = collectionProductDetail.getHierarchies().getSpecificHierarchy();
        if (specificHierarchies != null && specificHierarchies.size() > 0){
            int pdpCategorySize =  specificHierarchies.size();

            //Let the ominiture take only the first 3 category levels
            for (int j=0; j < pdpCategorySize; j++){
                switch (j) {
                    case 0:
                        category = specificHierarchies.get(j).getName();
                        subsubcatID += specificHierarchies.get(j).getId()+"_";
                        break;
                    case 1:
                        subcategory = specificHierarchies.get(j).getName();
                        subsubcatID += specificHierarchies.get(j).getId()+"_";
                        break;
                    case 2:
                        subsubcategory = specificHierarchies.get(j).getName();
                        subsubcatID += specificHierarchies.get(j).getId();
                        break;
                }
            }
        }
        categoryDetails.add(category);
        categoryDetails.add(subcategory);
        categoryDetails.add(subsubcategory);
        categoryDetails.add(subsubcatID);

        return  categoryDetails;
    }

    //pass dp value and returns pixels
    public static int dpToPixelUnit(Context ctx, int dp) {

        // Converts with this context's display density and truncates: at density 2.625, 10 dp is
        // 26.25 px and returns 26.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
        int p = (int)px;
        return p;
    }


    // this is used to convert date in MM/DD/YY format
    public static String getDateInMMDDYYformat(Date date, String dateformatType) {

        // The pattern comes from dateformatType with the US locale; a bad pattern, a null date or
        // any other exception gives "".
        String formatedDate = "";
        try {
            formatedDate = new SimpleDateFormat(dateformatType, Locale.US).format(date);
        } catch (Exception e) {

        }

        return formatedDate;
    }

    public static boolean isvalidMobileNum(String mobileNum) {
        String eptyString = "";
        // normalizeNumber drops separators, so "(555) 123-4567" becomes "5551234567" and passes; a
        // leading + is kept, so "+1 555 123 4567" becomes 12 characters and fails.
        String stringWithoutSpecialChars = PhoneNumberUtils
                .normalizeNumber(mobileNum);
        if (!stringWithoutSpecialChars.equals(eptyString)
                && stringWithoutSpecialChars.length() == 10) {
            return true;
        } else {
            return false;
        }
    }


    public static double truncateAmountAfterPrecision(float input, int precision) {
        // Float.toString keeps the short decimal form instead of the float's exact binary value,
        // so 19.999f with precision 2 gives 19.99; ROUND_DOWN cuts toward zero, so -1.239 gives
        // -1.23.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(input));
        bigDecimal = bigDecimal.setScale(precision, BigDecimal.ROUND_DOWN);
        return bigDecimal.doubleValue();
    }




    public static void hideKeyboard(Context context) {
        // context must be an Activity. With no focused view, a new unattached View stands in so
        // getWindowToken has an object to call on; any exception from the input manager is
        // printed.
        InputMethodManager inputManager = (InputMethodManager)  context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = ((Activity) context).getCurrentFocus();
        if (v == null) {
            v = new View(context);
        }

        try {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(),0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<String> retrieveLinks(String text) {
        ArrayList<String> links = new ArrayList<String>();

        String regex = "\\(?\\b(http://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        while(m.find()) {
            String urlStr = m.group();
            char[] chars = urlStr.toCharArray();
            if (urlStr.startsWith("(") && urlStr.endsWith(")"))
            {
                char[] newChars = new char[chars.length-2];
                System.arraycopy(chars, 1, newChars, 0, newChars.length);
               urlStr = new String(newChars);
            }
            links.add(urlStr);
        }

        return links;
    }
    /**
     * Both conversions use the system display density and truncate: at density 3, 100 px is 33 dp
     * and 10 dp is 30 px.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }


    public static String getAdBannerFromSearchMetadata(SearchMetaDataModel metaDataModel){
        if("GBI".equalsIgnoreCase(metaDataModel.getServedBy())){
            return metaDataModel.getAdBannerMobile();
        }else{
            return metaDataModel.getAdBannerMobile();
        }
    }
    /**
     * Maps two stored values to a code: loyaltytype "sywr" with craftsmanClubStatus "true" gives
     * "SC" and with "false" gives "S"; another loyalty type with club status "true" gives "C";
     * every other combination, "sywr" with an unset club status included, gives "G". A null
     * context gives "".
     */
    public static String getMemberStatus(Context ctx){
        if(ctx == null)
            return "";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
        String loyaltyType = sharedPreferences.getString("loyaltytype", "");
        String craftsmanClubStatus = sharedPreferences.getString("craftsmanClubStatus", "");
        if(loyaltyType.equalsIgnoreCase("sywr") && craftsmanClubStatus.equalsIgnoreCase("true")){
            return "SC";
        }else if(loyaltyType.equalsIgnoreCase("sywr") && craftsmanClubStatus.equalsIgnoreCase("false")){
            return "S";
        }else if(!loyaltyType.equalsIgnoreCase("sywr") && craftsmanClubStatus.equalsIgnoreCase("true")) {
            return "C";
        }else{
            return "G";
        }
    }

    //This will return true if current time lies between given start date and end date
    public static boolean isDisplayBanner(String bannerStartDate, String bannerEndDate){
        boolean flag = false;
        // Both ends are inclusive, to the second; a date that fails to parse leaves flag false, so
        // the banner stays hidden.
        String FORMAT = "MM/dd/yyyy HH:mm:ss";
        SimpleDateFormat selectedDF = new SimpleDateFormat(FORMAT);
        try {
            Date convertedStartDate = selectedDF.parse(bannerStartDate);
            Date convertedEndDate = selectedDF.parse(bannerEndDate);
            Date currentDate = new Date();
            //IF current date is between start and end date, Banner will be visible
            if((currentDate.equals(convertedStartDate) || currentDate.after(convertedStartDate)) && (currentDate.before(convertedEndDate) || currentDate.equals(convertedEndDate)))
                flag = true;


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return flag;
    }

    public static void setMarginToView(Context context, View view){
        // Replaces the view's layout params with LinearLayout params of full width and wrapped
        // height, so earlier margins or weights are lost; only the bottom margin is set, from
        // dimen_10dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        int bottomMargin = (int)context.getResources().getDimension(R.dimen.dimen_10dp);
        layoutParams.setMargins(0,0,0,bottomMargin);
        view.setLayoutParams(layoutParams);
    }

    //"-method for the extract Aggreement Duration From its Name"
    public static String extractAggreementDurationFromName(String aggreementName){
        // Matches digits, optional spaces and hyphens, then the year word: "3-Year Protection"
        // gives "3-Year" and "2 year plan" gives "2 year". Without a match, a name containing
        // "lifetime" in any case gives "Lifetime", anything else "". aggreementName must not be
        // null.
        final Pattern pattern = Pattern.compile("[\\d]+\\s*-*\\s*[Y,y]+ear");
        final Matcher matcher = pattern.matcher(aggreementName);
        if(matcher.find()){
            return matcher.group(0);
        }else{
            if(aggreementName.toLowerCase().contains("lifetime")){
                return "Lifetime";
            }else {
                return "";
            }
        }
    }


    /**
     * Parses a query string without its leading '?' into a map from each key to all its values in
     * order: "a=1&b=2&a=3&c" gives a=[1,3], b=[2] and c=[""]. Values are not URL-decoded, a pair
     * with more than one '=' keeps its key with "" as value, and null input gives null.
     */
    public static Map<String, List<String>> getQueryMapFromUrl(String query) {
        if (query == null) {
            return null;
        }
        String[] pairs = query.split("&");
        final Map<String, List<String>> params = new HashMap<>();
        for (String pair : pairs) {
            String[] keyPair = pair.split("=");
            if (keyPair == null || keyPair.length == 0) {
                continue;
            }
            if (keyPair.length == 2) {
                put(params, keyPair[0], keyPair[1]);
            } else
                put(params, keyPair[0], "");
        }
        return params;
    }

    //add value to the list stored under key, creating the list if needed
    private static <KEY, VALUE> void put(
            final Map<KEY, List<VALUE>> map,
            final KEY key,
            final VALUE value) {
        // computeIfAbsent creates the list on a key's first use, so repeated keys collect their
        // values in one list.
        final List<VALUE> values = map.computeIfAbsent(key, k -> new ArrayList<>());
        values.add(value);
    }


    /**
     * Cuts value to at most length characters; null and shorter values pass through unchanged.
     */
    public static String truncate(String value, int length) {
        if (value != null && value.length() > length)
            value = value.substring(0, length);
        return value;
    }

    public static boolean isArrivalPickup(List<String> arrivalMethod) {
        // True only for a single method equal to "Pickup" in any case; an empty list or one with
        // more methods gives false.
        if(arrivalMethod.size() == 1 && arrivalMethod.get(0).equalsIgnoreCase("Pickup"))
            return true;
        else
            return false;
    }

    public static boolean isTomorrow(Date date) {
        // Shifts the date back one day and asks DateUtils whether that falls on today in the
        // device time zone; isYesterday shifts forward instead.
        return DateUtils.isToday(date.getTime() - DateUtils.DAY_IN_MILLIS);
    }

    public static boolean isYesterday(Date date) {
        return DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS);
    }

    public static boolean isToday(Date date) {
        return DateUtils.isToday(date.getTime());
    }

    public static String capitalize(String capString){
        StringBuffer capBuffer = new StringBuffer();
        // Each run of letters becomes an upper-case first letter followed by lower case, and other
        // characters are copied: "hELLO wORLD-x2y" gives "Hello World-X2Y". The replacement holds
        // only letters, so appendReplacement has no $ or backslash to treat specially.
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()){
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        return capMatcher.appendTail(capBuffer).toString();
    }

    public static String getYoutubeVideoId(String videoId) {
        // Takes the characters after watch?v=, /videos/ or embed/ up to the first #, & or ?, so a
        // URL ending in "watch?v=abc123&t=5" gives "abc123"; without such a marker null is
        // returned.
        String expression = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Matcher matcher = Pattern.compile(expression).matcher(videoId);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return null;
        }
    }
    public static String getYoutubeVideoThumbnail(String videoID){
        return "https://img.youtube.com/vi/" + videoID + "/0.jpg";
    }


    public static SpannableString getStyledString(String desc,int style,int color){
        // Colors and styles the whole text; style is a Typeface style constant such as
        // Typeface.BOLD.
        SpannableString title = new SpannableString(desc);
        title.setSpan(new ForegroundColorSpan(color), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setSpan(new StyleSpan(style),0,title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return title;
    }


    // Check whether the AEM content should be loaded for this category
    public static boolean isAemPage(String catId){
        // True only when the loadAEMContent flag is "true" and catId is in
        // AppFlagModel.aem65VerticalsArray.
        String load_aem_content_flag = AppFlagModel.getFlag("loadAEMContent");
        return  (load_aem_content_flag.equalsIgnoreCase("true") && AppFlagModel.aem65VerticalsArray.contains(catId));
    }

    public static int boolToInt( boolean value )
    {
        return value ? 1 : 0;
    }

    // Logs the outcome of a sign-in or registration: method, sign-in type, success, response code and error.
    public static void sendLoginFabricEvent(boolean isRegister, int authType, boolean success,
                                            String method, String responseCode, String errorMessage) {
        // The shown body only writes a debug line through Logger, such as "login method=email
        // authType=1 success=true code=200 error=null".
        Logger.d("LoginEvent", (isRegister ? "register" : "login") + " method=" + method
                + " authType=" + authType + " success=" + success + " code=" + responseCode
                + " error=" + errorMessage);
    }
}
