/*
 * Loads the user's lists into one static ResponseStatus shared by all instances and makes sure a
 * default list exists. getLists starts the request. On success or failure it then checks the
 * current list data for a default list and creates one through ListNetworkOpsImpl if none is
 * found. A created list is appended in place to the shared data when that data exists. A stored
 * preference decides which list name counts as the default.
 */
package com.android.sears.services;

import android.util.Log;

import com.android.sears.ResourceProvider;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListNetworkOpsImpl;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Response;

public class ListDataSource {

    private static final String TAG = ListDataSource.class.getName();
    /**
     * Static, so every ListDataSource and every getLists call update and return this same object.
     */
    public static final ResponseStatus<Lists> listData = ResponseStatus.loading(null);
    private final ResourceProvider resourceProvider;
    private ListService listService;

    public ListDataSource(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
        listService = APIClient.createService(ListService.class);
    }

    private void checkIfDefaultListIsPresent() {
        Lists listModal = listData.data;
        String defSaveFLTrigger = resourceProvider.getPreferences().getString(AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON, "");
        boolean isDefList = false;
        // Only the preference value "false", in any case, selects the "Wish List" check. A missing
        // preference reads as "" and falls through to the save-for-later names.
        if (null != defSaveFLTrigger && defSaveFLTrigger.equalsIgnoreCase("false")) {
            if (null != listModal) {
                for (int i = 0; i < listModal.getList().size(); i++) {
                    if (listModal.getList().get(i).getListName().equals("Wish List")) {
                        isDefList = true;
                        break;
                    }
                }
            }
        } else {
            if (null != listModal) {
                // Either the back-end or the front-end save-for-later name counts as a match.
                for (int i = 0; i < listModal.getList().size(); i++) {
                    if (listModal.getList().get(i).getListName().equals(resourceProvider.getString(R.string.save_for_later_BE))
                            || listModal.getList().get(i).getListName().equals(resourceProvider.getString(R.string.save_for_later_FE))) {
                        isDefList = true;
                        break;
                    }
                }
            }
        }
        // A null listData.data, for example after a first load that failed, leaves isDefList
        // false, so a default list is requested.
        if (!isDefList) createDefaultList(Util.getDefaultBEListName(resourceProvider));
    }

    public void createDefaultList(String listName) {
        ListNetworkOpsImpl networkOps = new ListNetworkOpsImpl();
        networkOps.createList(listName, new ListContracts.NetworkListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion(SALResponseModel response) {
                // Only an HTTP 201 reply is taken as a created list, and the response object
                // itself is cast to List.
                if (response.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
                    List defList = (List) response;
                    if (null != listData.data) {
                        // The list is changed in place and no new value is posted, so observers
                        // are not told about the added entry.
                        listData.data.getList().add(defList);
                    }
                }
            }
        });
    }

    public ResponseStatus<Lists> getLists() {

        APIRequestCall<Lists> apiRequestCall = new APIRequestCall<Lists>() {
            @Override
            protected Call<Lists> getNetworkRequest() {
                return listService.getLists();
            }
        };
        // The listener is attached after the constructor has already enqueued the request.
        apiRequestCall.listener(new ResponseCallback<Lists>() {
            @Override
            public void onFailure(String errorString, Response<Lists> response) {
                Log.e(TAG, "Unable to load lists");
                // On failure listData keeps its previous state. The error is recorded only on the
                // APIRequestCall's own status, which is not returned.
                checkIfDefaultListIsPresent();
            }

            @Override
            public void onSuccess(Lists data) {
                listData.setSuccess(data);
                checkIfDefaultListIsPresent();
            }
        });
        return listData;
    }
}
