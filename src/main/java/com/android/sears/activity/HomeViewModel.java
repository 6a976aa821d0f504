/*
 * Loads everything the home screen shows: the layout, promo banners, in-store info, suggested
 * categories, sponsored products, recommendation results, member points and lists. Each load
 * starts an asynchronous data-source request whose callbacks write into ResponseStatus fields that
 * begin in the loading state. Member points go to the app-wide SearsApp.userDataResponseStatus
 * instead, and lists are read from a static field of ListDataSource. As a lifecycle observer, the
 * layout load runs on ON_CREATE, while the caller invokes the other loads directly.
 * setResourceProvider and setPreferences must be called first, because the URL builders and the
 * first-name lookup read those fields.
 */
package com.android.sears.activity;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.android.sears.ResourceProvider;
import com.android.sears.SearsApp;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.Parser.HomeJSONParser;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.corenative.modals.certona.CertonaResponse;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.home.HomeLayoutModel;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.home.HomeLayoutModelDeserializer;
import com.android.sears.home.models.MobileProms;
import com.android.sears.home.models.SuggestedCategories;
import com.android.sears.home.models.UserData;
import com.android.sears.services.BannerDataSource;
import com.android.sears.services.ListDataSource;
import com.android.sears.services.ResponseCallback;
import com.android.sears.services.ResponseStatus;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dordavia.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import sears.com.uxlibrary.global.Utils;

public class HomeViewModel extends ViewModel implements LifecycleObserver {
    private static final String TAG = HomeViewModel.class.getName();

    /**
     * Each ResponseStatus field starts as loading with no data, and only the callbacks below move
     * it to success; no path in this class marks one as failed, so a failed request leaves it
     * loading.
     */
    public ResponseStatus<List<HomeLayoutModel>> mHomeLayoutItems = ResponseStatus.loading(null);
    public ResponseStatus<MobileProms> banners = ResponseStatus.loading(null);

    /**
     * One data source instance serves every request made by this view model, including the backup
     * banner retry.
     */
    private BannerDataSource mBannerDataSource = new BannerDataSource();

    public ResponseStatus<StoreInfoModal> storeInfo = ResponseStatus.loading(null);
    public ResponseStatus<SuggestedCategories> suggestedCategories = ResponseStatus.loading(null);
    public ResponseStatus<AdvertisingAdsModel> recommendedProducts = ResponseStatus.loading(null);
    /**
     * Gets only the resonance part of a recommendation response, from loadHomeRelatedProducts;
     * certonaResponseStatus gets the whole response, from loadCertonaRecommendations.
     */
    public ResponseStatus<Resonance> resonanceResponseStatus = ResponseStatus.loading(null);

    public ResponseStatus<CertonaResponse> certonaResponseStatus = ResponseStatus.loading(null);
    public ResponseStatus<HomeSuggestedDapModel> dapModelResponse = ResponseStatus.loading(null);

    /**
     * Runs when the observed owner reaches ON_CREATE; it reads resourceProvider, so
     * setResourceProvider must be called before that or this throws NullPointerException.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public synchronized void loadHomeLayout() {
        // The layout URL is the core base URL string resource followed by the home layout path
        // resource.
        String url = resourceProvider.getString(R.string.asap_core_url) +
                resourceProvider.getString(R.string.asap_home_layout_path);
        mBannerDataSource.getHomeLayout(url).listener(new ResponseCallback<List<HomeLayoutModel>>() {
            @Override
            public void onSuccess(List<HomeLayoutModel> response) {
                // A live response is ordered and stripped of hidden entries before it is
                // published.
                mHomeLayoutItems.setSuccess(sortAndFilerHomeLayout(response));
            }

            @Override
            public void onFailure(String error, Response<List<HomeLayoutModel>> response) {
                Log.e("Home", error);
                // Any failure still yields a layout: the bundled asset is parsed leniently, with
                // the custom deserializer registered for the exact List<HomeLayoutModel> type so
                // Gson uses it for the whole list.
                GsonBuilder gsonBuilder = new GsonBuilder().setLenient();
                Type listType = new TypeToken<List<HomeLayoutModel>>() {
                }.getType();
                gsonBuilder.registerTypeAdapter(listType, new HomeLayoutModelDeserializer());
                Gson gson = gsonBuilder.create();
                // Publishes success even though the request failed, so observers see the fallback
                // exactly as they would see live data.
                mHomeLayoutItems.setSuccess(sortAndFilerHomeLayout(gson.fromJson(getBackupHomeLayout(), listType)));
            }
        });
    }

    /**
     * Sorts the given list in place by ascending priority, then copies the entries that are not
     * hidden into a new list; Collections.sort is stable, so equal priorities keep their input
     * order. Example: priorities 3 (hidden), 1, 2 give the result 1, 2, and the caller's list is
     * left as 1, 2, 3.
     */
    private List<HomeLayoutModel> sortAndFilerHomeLayout(List<HomeLayoutModel> response) {
        Collections.sort(response, new Comparator<HomeLayoutModel>() {
            @Override
            public int compare(HomeLayoutModel val1, HomeLayoutModel val2) {
                return val1.priority - val2.priority;
            }
        });
        List<HomeLayoutModel> filteredList = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            if (!response.get(i).hidden)
                filteredList.add(response.get(i));
        }
        return filteredList;
    }

    /**
     * Reads the whole HomeLayout.json asset into one buffer sized from available() and decodes it
     * as UTF-8; an IOException is printed and gives a null result.
     */
    private String getBackupHomeLayout() {
        String json = null;
        try {
            InputStream is = SearsApp.getContext().getAssets().open("HomeLayout.json");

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
     * Source of the string resources used to build request URLs; it must be set before any load
     * that builds one.
     */
    private ResourceProvider resourceProvider;

    public void setResourceProvider(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    /**
     * Tries the promo URL resource first and, on failure, makes one retry against a backup URL; if
     * the retry also fails, banners stays in its loading state.
     */
    public void loadBanners() {
        mBannerDataSource.getBanners(resourceProvider.getString(R.string.promo_url)).listener(new ResponseCallback<MobileProms>() {
            @Override
            public void onSuccess(MobileProms response) {
                Log.i("HOME", "Got Banners 1");
                banners.setSuccess(response);
            }

            @Override
            public void onFailure(String error, Response<MobileProms> response) {
                // The backup URL is chosen by a case-insensitive match on the configured store
                // name; any name that doesn't match keeps the first default.
                String promoUrl = NetworkUrls.SEARS_PROMO_BACKUP;
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
                    promoUrl = NetworkUrls.KMART_PROMO_BACKUP;
                }

                mBannerDataSource.getBanners(promoUrl).listener(new ResponseCallback<MobileProms>() {
                    @Override
                    public void onSuccess(MobileProms response) {
                        Log.i("HOME", "Got Banners");
                        banners.setSuccess(response);
                    }

                    @Override
                    public void onFailure(String error, Response<MobileProms> response) {

                    }
                });
            }
        });
    }

    /**
     * Three outcomes: with location disabled nothing is requested or published; with location
     * enabled and isProm false, storeInfo becomes success with null data; otherwise the info for
     * siteId is fetched.
     */
    public void loadInstoreHome(String siteId, boolean isProm, boolean isLocationProviderEnabled) {
        if (isLocationProviderEnabled) {

            if (isProm) {
                mBannerDataSource.getStoreInfo(siteId, "true").listener(new ResponseCallback<StoreInfoModal>() {
                    @Override
                    public void onSuccess(StoreInfoModal response) {
                        if (response != null) {
                            // toDisplayCase turns a null name into an empty string, so the isEmpty
                            // test below also catches a missing name.
                            String store_name = toDisplayCase(response.storeName);
                            String closingtime = response.storeClosingTime;

                            // The store hours check uses opening and closing times saved in shared
                            // preferences; the closing time in the response only has to be
                            // present.
                            String opens = Utils.getSharedPreferenceValue(SearsApp.getContext(), "StoreOpen");
                            String closes = Utils.getSharedPreferenceValue(SearsApp.getContext(), "StoreClose");

                            if (!(store_name == null || store_name.isEmpty() || closingtime == null || closingtime.isEmpty())) {
                                // Published only inside store hours; outside them, or with a
                                // missing name or closing time, storeInfo is left as it was.
                                if (com.android.sears.beacons.Utils.isStoreHours(opens, closes)) {
                                    storeInfo.setSuccess(response);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error, Response<StoreInfoModal> response) {
                        Log.e("Home", error);
                    }
                });
            } else {
                storeInfo.setSuccess(null);
            }
        }
    }

    /**
     * Title-cases a string: the first character and every character right after a space,
     * apostrophe, hyphen or slash become upper case, and all others become lower case; the test
     * looks at the converted character. Example: "north-EAST/west" gives "North-East/West", and
     * null gives "".
     */
    public static String toDisplayCase(String s) {
        final String ACTIONABLE_DELIMITERS = " '-/"; // these cause the character following to be capitalized
        if (null == s) s = "";
        StringBuilder sb = new StringBuilder();
        boolean capNext = true;
        for (char c : s.toCharArray()) {
            c = (capNext)
                    ? Character.toUpperCase(c)
                    : Character.toLowerCase(c);
            sb.append(c);
            capNext = (ACTIONABLE_DELIMITERS.indexOf((int) c) >= 0);
        }
        return sb.toString();
    }

    /**
     * Failures are ignored, which leaves suggestedCategories in loading.
     */
    public void loadTopCategories() {
        mBannerDataSource.getSuggestedCategories().listener(new ResponseCallback<SuggestedCategories>() {
            @Override
            public void onSuccess(SuggestedCategories response) {
                suggestedCategories.setSuccess(response);
            }

            @Override
            public void onFailure(String error, Response<SuggestedCategories> response) {

            }
        });
    }

    /**
     * Sends the query built by getSponsoredProdsQueryParams; a failure is ignored and
     * recommendedProducts stays in loading.
     */
    public void loadRecommendedProducts(String acctId, String zip) {
        mBannerDataSource.getSuggestedProucts(getSponsoredProdsQueryParams(acctId, zip)).listener(new ResponseCallback<AdvertisingAdsModel>() {
            @Override
            public void onSuccess(AdvertisingAdsModel advertisingAdsModel) {
                recommendedProducts.setSuccess(advertisingAdsModel);
            }

            @Override
            public void onFailure(String error, Response<AdvertisingAdsModel> response) {

            }
        });
    }

    /**
     * Builds a fixed query for the home carousel in which only the account id, the zip and the
     * configured store id vary.
     */
    public HashMap<String, String> getSponsoredProdsQueryParams(String acctId, String zip) {
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("pUserId", acctId);
        queryParams.put("siteId", AndroidConstants.STORE_ID);
        // Only an empty zip is replaced by the fixed fallback; a null zip is passed through as
        // null.
        if ("".equals(zip)) {
            zip = "60179";
        }
        queryParams.put("zipCode", zip);
        queryParams.put("creative", "675x256_B-C-OG_TI_1-5_HomeCarousel");
        queryParams.put("taxonomy", "homepage");
        queryParams.put("includeReviewRatingInd", "true");
        queryParams.put("allowMarketplace", "1");
        queryParams.put("maxMes", "5");
        queryParams.put("pgn", "1");
        return queryParams;
    }

    /**
     * Does nothing unless the flag read by AppFlagModel.getFlag equals "true", ignoring case; when
     * the flag is off, resonanceResponseStatus stays in loading.
     */
    public void loadHomeRelatedProducts(String query_params) {
        if (AppFlagModel.getFlag("certona").equalsIgnoreCase("true")) {
            mBannerDataSource.getHomeRelatedProducts(query_params).listener(new ResponseCallback<CertonaResponse>() {
                @Override
                public void onSuccess(CertonaResponse certonaResponse) {
                    resonanceResponseStatus.setSuccess(certonaResponse.getResonance());
                }

                @Override
                public void onFailure(String error, Response<CertonaResponse> response) {
                    Log.e(TAG, "Unable to load related products");
                }
            });
        }
    }

    /**
     * Two chained requests: the member messaging call must succeed before the available points
     * call is made with the fixed payload. Either outcome of the second call publishes a UserData,
     * but a failure of the first publishes nothing. The callbacks read preferences, so
     * setPreferences must be called before they run.
     */
    public void loadSurprisePoints(String zip, String uTyp, String psId, String uId) {
        String baseUrl = resourceProvider.getString(R.string.tel_core_url);
        String promoContext = resourceProvider.getString(R.string.tel_member_messaging_path);
        String fullUrl = baseUrl + promoContext;
        mBannerDataSource.getSurprisePoints(fullUrl, getSurprisePointsParams(zip, uTyp, psId, uId)).listener(new ResponseCallback<PointsModel>() {
            @Override
            public void onSuccess(final PointsModel surprisePointsData) {

                mBannerDataSource.getAvailablePointsData(getAvailableDataPayload()).listener(new ResponseCallback<AvailablePointsDataModel>() {
                    @Override
                    public void onSuccess(AvailablePointsDataModel availablePointsDataModel) {
                        UserData userData = new UserData();
                        userData.availablePointsDataModel = availablePointsDataModel;
                        // The banner text is parsed from the first response, which the inner
                        // callback reaches through the final parameter.
                        userData.surprisePointsDataModel = HomeJSONParser.parseMessageBannerText(surprisePointsData);
                        String firstName = preferences.getString("FIRST_NAME", "");
                        String finalString = firstName;
                        // Only the first character is upper-cased and the rest is kept as stored,
                        // so "lee" becomes "Lee" and "mARY" becomes "MARY".
                        if (firstName != null && firstName.length() > 0) {
                            String firstCharUppercase = firstName.substring(0, 1).toUpperCase();
                            String remainingCharacters = firstName.substring(1);
                            finalString = firstCharUppercase + remainingCharacters;
                        }
                        userData.firstName = finalString;
                        SearsApp.userDataResponseStatus.setSuccess(userData);
                    }

                    @Override
                    public void onFailure(String error, Response<AvailablePointsDataModel> response) {
                        // When the second call fails, the user data is still published with the
                        // banner text and the name, but with no available points model.
                        Log.e(TAG, "Error while loading surprise points");
                        UserData userData = new UserData();
                        userData.surprisePointsDataModel = HomeJSONParser.parseMessageBannerText(surprisePointsData);
                        String firstName = preferences.getString("FIRST_NAME", "");
                        String finalString = firstName;
                        if (firstName != null && firstName.length() > 0) {
                            String firstCharUppercase = firstName.substring(0, 1).toUpperCase();
                            String remainingCharacters = firstName.substring(1);
                            finalString = firstCharUppercase + remainingCharacters;
                        }
                        userData.firstName = finalString;
                        SearsApp.userDataResponseStatus.setSuccess(userData);
                    }
                });
            }

            @Override
            public void onFailure(String error, Response<PointsModel> response) {
                Log.e(TAG, "Error while loading surprise points");

            }
        });
    }

    /**
     * Fixed request body for the available points call; the requestor id and store number are
     * chosen by a case-insensitive match on the store name, and any other name gets the second
     * pair.
     */
    private JsonObject getAvailableDataPayload() {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("messageVersion", "04");
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("kmart")) {
            mJsonObject.addProperty("requestorID", "KCOM");
            mJsonObject.addProperty("storeNumber", "07840");
        } else {
            mJsonObject.addProperty("requestorID", "SCOM");
            mJsonObject.addProperty("storeNumber", "09300");
        }


        return mJsonObject;
    }

    /**
     * Query for the member messaging call: uType is fixed and the caller's uTyp goes under sywr.
     * Source depends on the store name, with any unmatched name getting the second value, and the
     * mm entry is added only outside the production API index.
     */
    private HashMap<String, String> getSurprisePointsParams(String zip, String uTyp, String psId, String uId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("zip", zip);
        params.put("location", "PointsPage");
        params.put("sywr", uTyp);
        params.put("uType", "R");
        params.put("psid", psId);
        params.put("uid", uId);
        params.put("category", "category");
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            params.put("source", "androidsears");
        } else {
            params.put("source", "androidkmart");
        }
        if (!RoutingConstants.isProdApiIndex()) {
            params.put("mm", "isTrue");
        }
        return params;
    }

    /**
     * Read only inside the surprise points callbacks, to get the stored first name.
     */
    private SharedPreferences preferences;

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns the static ListDataSource.listData, which is shared across instances rather than
     * held by this view model.
     */
    public ResponseStatus<Lists> getLists() {
        return ListDataSource.listData;
    }

    /**
     * Creates a new data source on each call and keeps no reference to it after starting getLists.
     */
    public void loadLists() {
        ListDataSource listDataSource = new ListDataSource(resourceProvider);
        listDataSource.getLists();
    }

    /**
     * Failures only log, which leaves dapModelResponse in loading.
     */
    public void loadDapViewProducts(String query_params) {
        mBannerDataSource.getDapViewProducts(query_params).listener(new ResponseCallback<HomeSuggestedDapModel>() {
            @Override
            public void onSuccess(HomeSuggestedDapModel homeSuggestedDapModel) {
                dapModelResponse.setSuccess(homeSuggestedDapModel);
            }

            @Override
            public void onFailure(String error, Response<HomeSuggestedDapModel> response) {
                Log.e(TAG, "Unable to load related products");
            }
        });
    }

    /**
     * Uses the same flag gate and request as loadHomeRelatedProducts, but publishes the whole
     * response to certonaResponseStatus.
     */
    public void loadCertonaRecommendations(String qp) {
        if (AppFlagModel.getFlag("certona").equalsIgnoreCase("true")) {
            mBannerDataSource.getHomeRelatedProducts(qp).listener(new ResponseCallback<CertonaResponse>() {
                @Override
                public void onSuccess(CertonaResponse certonaResponse) {
                    certonaResponseStatus.setSuccess(certonaResponse);
                }

                @Override
                public void onFailure(String error, Response<CertonaResponse> response) {
                    Log.e(TAG, "Unable to load related products");
                }
            });
        }
    }
}
