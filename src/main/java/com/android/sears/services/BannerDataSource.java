/*
 * Builds home-screen requests as APIRequestCall objects, each over one BannerService method:
 * banners, layout, store info, suggested categories, points, sponsored products and related items.
 * Each public method returns an anonymous subclass whose constructor enqueues the call. The
 * request is therefore in flight when the method returns, and results arrive through listener or
 * the returned object's ResponseStatus. The anonymous classes capture the final parameters and
 * read them when the call is built. Only the store-info request builds its own query map; the
 * others forward their arguments unchanged.
 */
package com.android.sears.services;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.corenative.modals.certona.CertonaResponse;
import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.home.HomeLayoutModel;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.home.models.MobileProms;
import com.android.sears.home.models.SuggestedCategories;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BannerDataSource {

    private static final String TAG = BannerDataSource.class.getName();

    /**
     * Created once per data source from the shared APIClient Retrofit instance.
     */
    private BannerService mBannerService;

    public BannerDataSource() {
        mBannerService = APIClient.createService(BannerService.class);
    }

    public APIRequestCall<MobileProms> getBanners(final String url) {
        return new APIRequestCall<MobileProms>() {
            @Override
            protected Call<MobileProms> getNetworkRequest() {
                return mBannerService.getBanners(url);
            }
        };
    }

    /**
     * The list result is decoded by the HomeLayoutModelDeserializer that APIClient registers for
     * this exact generic type.
     */
    public APIRequestCall<List<HomeLayoutModel>> getHomeLayout(final String url) {
        return new APIRequestCall<List<HomeLayoutModel>>() {
            @Override
            protected Call<List<HomeLayoutModel>> getNetworkRequest() {
                return mBannerService.getHomeLayout(url);
            }
        };
    }

    public APIRequestCall<StoreInfoModal> getStoreInfo(final String storeId, final String slim) {
        return new APIRequestCall<StoreInfoModal>() {
            @Override
            protected Call<StoreInfoModal> getNetworkRequest() {
                return mBannerService.getStoreInfo(getStoreInfoQueryMap(storeId, slim));
            }
        };
    }

    public APIRequestCall<SuggestedCategories> getSuggestedCategories() {
        return new APIRequestCall<SuggestedCategories>() {
            @Override
            protected Call<SuggestedCategories> getNetworkRequest() {
                return mBannerService.getSuggestedCategories();
            }
        };
    }

    /**
     * When the store name is Sears (compared ignoring case), three zeros are prefixed, so storeId
     * "1234" is sent as storeNum "0001234". Other stores send the ID as given.
     */
    private Map<String, String> getStoreInfoQueryMap(String storeId, String slim) {
        Map<String, String> queryMap = new HashMap<>();
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            queryMap.put("storeNum", "000" + storeId);
        } else {
            queryMap.put("storeNum", storeId);
        }
        // A new HashMap is built on each call, so separate store-info requests never share query
        // state.
        queryMap.put("slim", slim);
        return queryMap;
    }

    /**
     * The caller's map goes to the service without being copied.
     */
    public APIRequestCall<PointsModel> getSurprisePoints(final String url, final Map<String, String> queryMap) {
        return new APIRequestCall<PointsModel>() {
            @Override
            protected Call<PointsModel> getNetworkRequest() {
                return mBannerService.getSurprisePoints(url, queryMap);
            }
        };
    }

    /**
     * The JSON body is passed to the service as given.
     */
    public APIRequestCall<AvailablePointsDataModel> getAvailablePointsData(final JsonObject input) {
        return new APIRequestCall<AvailablePointsDataModel>() {
            @Override
            protected Call<AvailablePointsDataModel> getNetworkRequest() {
                return mBannerService.getAvailablePointsData(input);
            }
        };
    }

    public APIRequestCall<AdvertisingAdsModel> getSuggestedProucts(final HashMap<String, String> sponsoredProdsQueryParams) {
        return new APIRequestCall<AdvertisingAdsModel>() {
            @Override
            protected Call<AdvertisingAdsModel> getNetworkRequest() {
                return mBannerService.getSuggestedProducts(sponsoredProdsQueryParams);
            }
        };
    }

    /**
     * url is handed to the service as is; the response is decoded as a CertonaResponse.
     */
    public APIRequestCall<CertonaResponse> getHomeRelatedProducts(final String url) {
        return new APIRequestCall<CertonaResponse>() {
            @Override
            protected Call<CertonaResponse> getNetworkRequest() {
                return mBannerService.getHomeRelatedProducts(url);
            }
        };
    }

    public APIRequestCall<HomeSuggestedDapModel> getDapViewProducts(final String url) {
        return new APIRequestCall<HomeSuggestedDapModel>() {
            @Override
            protected Call<HomeSuggestedDapModel> getNetworkRequest() {
                return mBannerService.getDapViewProducts(url);
            }
        };
    }
}
