/*
 * Declares the home screen's Retrofit endpoints. Each method returns a Call that sends nothing
 * until the caller executes or enqueues it. The JSON reply is mapped to the declared model type by
 * the converter that Retrofit was built with.
 */
package com.android.sears.services;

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

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The home page's Retrofit calls (BannerDataSource). Relative paths resolve against
 * RoutingConstants.getApiIndex() + "/"; the others take the full URL.
 */
public interface BannerService {

    @GET
    Call<MobileProms> getBanners(@Url String url);

    @GET
    Call<List<HomeLayoutModel>> getHomeLayout(@Url String url);

    /**
     * Each entry of queryMap is appended to the fixed path as a query parameter.
     */
    @GET("v1/stores/storeinfo")
    Call<StoreInfoModal> getStoreInfo(@QueryMap Map<String, String> queryMap);

    @GET("v1/categories/suggested")
    Call<SuggestedCategories> getSuggestedCategories();

    @GET
    Call<PointsModel> getSurprisePoints(@Url String url, @QueryMap Map<String, String> queryMap);

    /**
     * The JsonObject is serialized as the request body.
     */
    @POST("v1/rewards/balance")
    Call<AvailablePointsDataModel> getAvailablePointsData(@Body JsonObject input);

    @GET("v1/ads")
    Call<AdvertisingAdsModel> getSuggestedProducts(@QueryMap Map<String, String> queryParams);

    @GET
    Call<CertonaResponse> getHomeRelatedProducts(@Url String url);

    @GET
    Call<HomeSuggestedDapModel> getDapViewProducts(@Url String url);
}
