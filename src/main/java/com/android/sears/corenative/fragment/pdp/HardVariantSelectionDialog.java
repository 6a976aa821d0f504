/*
 * Full-screen dialog that searches for every part number in the "PartNumbers" argument and lists
 * the matching products so the user can pick a variant. onCreateView sets up the header, the back
 * button and the top bar colour, then posts a search task whose query joins all the part numbers.
 * When the task finishes, it either fills the list or shows a not-found panel. Tapping a row opens
 * the product detail screen for that part number and closes the dialog. The view fields are set in
 * onCreateView and read later by the task callbacks.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.Search;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.pdp.HardlineVariantAdapter;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.tasks.sal.search_refine.GetSearchResultTask;
import com.android.sears.corenative.utils.Util;
import com.dordavia.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HardVariantSelectionDialog extends DialogFragment {

    /**
     * These views are looked up in onCreateView and used by HardVariantTask once results arrive.
     */
    RecyclerView recyclerView;
    LinearLayout product_not_found_sorry_ll;
    TextView tvHeader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style with the given theme lets the layout supply its own top bar.
        setStyle(STYLE_NO_FRAME, R.style.OffersTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be present and contain "PartNumbers"; its size sets the page size and
        // endIndex.
        final ArrayList<String> partNumbers = getArguments().getStringArrayList("PartNumbers");
        View view = inflater.inflate(R.layout.hardline_variant_layout, null);
        recyclerView = view.findViewById(R.id.rv_hardline_variant);
        tvHeader = view.findViewById(R.id.tv_header);
        tvHeader.setText(getString(R.string.hard_variant_dialog_header));
        product_not_found_sorry_ll = view.findViewById(R.id.product_not_found_sorry);
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // The top bar colour depends on the configured store name, compared without regard to
        // case.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")){
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.red_kmart));
        }else {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.blue_sears));
        }

        // Posting to a Handler on this thread's looper starts the task after onCreateView has
        // returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The page starts at 1 and its size equals the part-number count, so all results
                // fit on one page; for example, 3 part numbers give page size 3 and endIndex 3.
                new HardVariantTask(getActivity(), 0,
                        1, partNumbers.size(), getAdditionalParams(partNumbers)).execute();
            }
        });


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * startIndex and endIndex repeat the task's paging: 1 through the number of part numbers.
     */
    private HashMap<String, Object> getAdditionalParams(ArrayList<String> partNumbers) {
        HashMap<String, Object> additionalParams = new HashMap<>();

        int endIndex = partNumbers.size();
        additionalParams.put("discoverySearchInd", true);
        additionalParams.put("startIndex", 1);
        additionalParams.put("endIndex", endIndex);
        additionalParams.put("includeFiltersInd", true);
        additionalParams.put("shopMyStoreInd", false);
        additionalParams.put("solrxcatRedirection", true);
        additionalParams.put("sortBy", "ORIGINAL_SORT_ORDER");
        additionalParams.put("store", getActivity().getResources().getString(R.string.store));
        Util.getSelectedStore(getActivity());
        // Part numbers are joined with "|" into a single search query
        String q = "";
        for (String partNumber : partNumbers) {

            // The first part number starts the query and each later one is prefixed with "|"; for
            // example, ["A1","B2","C3"] gives "A1|B2|C3". An empty list leaves q empty.
            if (q.isEmpty()) {
                q = partNumber;
            } else {
                q += "|" + partNumber;
            }
        }

        String encodedPartNumbersSearchParam = Search.urlEncode(q);
        // After URL encoding, encoded commas are turned back into literal commas, so any commas
        // inside part numbers reach the search unencoded.
        encodedPartNumbersSearchParam = encodedPartNumbersSearchParam.replaceAll("%2C", ",");
        additionalParams.put("q", encodedPartNumbersSearchParam);


        return additionalParams;
    }

    /**
     * Search task that shows a progress dialog which outside touches cannot close.
     */
    public class HardVariantTask extends GetSearchResultTask {
        private ProgressDialog dialog;


        public HardVariantTask(Context context, int requestType, int pageStartIndex, int pageSize, HashMap<String, Object> additionalParam) {
            super(context, requestType, pageStartIndex, pageSize, additionalParam);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog= new ProgressDialog(getActivity());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Loading...");
            dialog.show();
        }

        @Override
        protected void onPostExecute(SALResponseModel salResponseModel) {
            super.onPostExecute(salResponseModel);

            // If the fragment is no longer attached, the task stops before touching any views or
            // the progress dialog.
            if (getActivity() == null)
                return;

            dialog.dismiss();
            if (salResponseModel != null && salResponseModel.getResponseCode() == 200) {
                product_not_found_sorry_ll.setVisibility(View.GONE);
                // The cast assumes that a successful search response is a SearchModel.
                SearchModel searchModel = (SearchModel) salResponseModel;
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);

                recyclerView.setLayoutManager(layoutManager);

                HardlineVariantAdapter adapter = new HardlineVariantAdapter(getActivity(), searchModel.getItems());
                adapter.setMyItemClickListener(new HardlineVariantAdapter.IMyItemClickListener() {
                    @Override
                    public void onItemClick(String partNumber, String fbmText) {
                        // Opens the product detail screen for the tapped part number and then
                        // closes this dialog.
                        ProductDetailFragment.showFragment((BaseActivity) getActivity(), partNumber, false,
                        false,"", false, false);
                        dismiss();
                    }
                });
                recyclerView.setAdapter(adapter);
            } else {
                // A null response or a non-200 code shows the not-found panel and leaves the list
                // without an adapter.
                product_not_found_sorry_ll.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // This uses the same attachment guard as onPostExecute before it dismisses the
            // progress dialog.
            if(getActivity() != null) {
                dialog.dismiss();
            }
        }

    }

}
