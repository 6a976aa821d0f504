package com.android.sears.services;

import com.android.sears.corenative.list.modal.Lists;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The member's lists (ListDataSource), relative to RoutingConstants.getApiIndex() + "/".
 */
public interface ListService {

    @GET("v1/universallist/lists")
    Call<Lists> getLists();
}
