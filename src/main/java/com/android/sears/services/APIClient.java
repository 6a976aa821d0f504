/*
 * Keeps one Retrofit instance, built the first time the class is used, and hands out service
 * implementations from it. The OkHttp client behind it gets a trust manager from the app's
 * manifest network configuration, plus a logging interceptor, a header interceptor, an Akamai
 * interceptor and a cookie jar over the app's shared cookie manager. Gson converts responses, with
 * lenient parsing and custom deserializers for several home and store models. Each data source
 * shown here reaches the network through createService, so they all share this client, base URL
 * and cookies.
 */
package com.android.sears.services;

import com.android.sears.SearsApp;
import com.android.sears.akamai.AkaOkHttpInterceptor;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.corenative.modals.home.BannerDeserializer;
import com.android.sears.corenative.modals.home.HomeLayoutModel;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.home.HomeLayoutModelDeserializer;
import com.android.sears.home.HomeSuggestedDapModelDeserializer;
import com.android.sears.home.PointsModelDeserializer;
import com.android.sears.home.StoreInfoModalDeserializer;
import com.android.sears.home.SuggestedCategoriesDeserializer;
import com.android.sears.home.models.HomeBanner;
import com.android.sears.home.models.SuggestedCategories;
import com.commonsware.cwac.netsecurity.OkHttp3Integrator;
import com.commonsware.cwac.netsecurity.TrustManagerBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import android.content.pm.ApplicationInfo;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * Created eagerly during class initialisation, so the base URL is read from RoutingConstants
     * once and does not change afterwards.
     */
    private static final APIClient apiClient = new APIClient();
    private Retrofit retrofit;
    private String currentURL;

    public static APIClient getInstance() {
        return apiClient;
    }

    private APIClient() {
        // The trailing slash is needed because Retrofit rejects a base URL whose path does not end
        // in "/".
        currentURL = RoutingConstants.getApiIndex() + "/";
        buildRetrofit(currentURL);
    }

    private void buildRetrofit(String baseUrl) {

        // Prevents a rebuild; since the constructor is the only caller, the body runs exactly
        // once.
        if (retrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

            // Full request and response bodies are logged only in debuggable builds; other builds
            // log nothing.
            boolean debuggable = (SearsApp.getContext().getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            interceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY
                    : HttpLoggingInterceptor.Level.NONE);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            TrustManagerBuilder builder = new TrustManagerBuilder()
                    .withManifestConfig(SearsApp.getContext());

            // If applying the trust manager throws, the exception is printed and the rest of the
            // client setup carries on.
            try {
                OkHttp3Integrator.applyTo(builder, httpClient);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }

            // Interceptors run in the order they are added, so the logger sees each request before
            // HeaderInterceptor and AkaOkHttpInterceptor do.
            OkHttpClient client = httpClient.addInterceptor(interceptor).addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new AkaOkHttpInterceptor())
                    .cookieJar(new JavaNetCookieJar(SearsApp.cookieManager)).build();

            GsonBuilder gsonBuilder = new GsonBuilder().setLenient();
            gsonBuilder.registerTypeAdapter(HomeBanner.class, new BannerDeserializer());
            gsonBuilder.registerTypeAdapter(PointsModel.class, new PointsModelDeserializer());
            gsonBuilder.registerTypeAdapter(StoreInfoModal.class, new StoreInfoModalDeserializer());
            gsonBuilder.registerTypeAdapter(SuggestedCategories.class, new SuggestedCategoriesDeserializer());
            gsonBuilder.registerTypeAdapter(HomeSuggestedDapModel.class, new HomeSuggestedDapModelDeserializer());
            // The anonymous TypeToken keeps the full generic type, so this deserializer applies to
            // List<HomeLayoutModel> results, not to single HomeLayoutModel values.
            gsonBuilder.registerTypeAdapter(new TypeToken<List<HomeLayoutModel>>() {
            }.getType(), new HomeLayoutModelDeserializer());
            Gson gson = gsonBuilder.create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
    }

    private OkHttpClient getRequestLayer() {
        OkHttpClient client = new OkHttpClient();
        client.interceptors().add(new HeaderInterceptor());
        return client;
    }

    private Retrofit getClient() {
        return retrofit;
    }

    /**
     * Returns a Retrofit implementation of the given interface, such as BannerService, backed by
     * the shared client.
     */
    public static <S> S createService(final Class<S> service) {
        return getInstance().getClient().create(service);
    }
}
