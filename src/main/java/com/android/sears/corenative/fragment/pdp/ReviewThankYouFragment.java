/*
 * Shows a thank-you page after the user answers a question or writes a review, with an optional
 * list of recommended products below it. onCreate reads the part number, a source label and an
 * optional bundle product from the arguments. When the "certona" app flag is "true", onCreate also
 * starts a CertonaTask for that part number. onCreateView inflates the page and picks the title
 * and body text from the source label. Recommendations arrive asynchronously and are shown in a
 * vertical list once the task returns. The back button pops this page and opens the product detail
 * page again.
 */
package com.android.sears.corenative.fragment.pdp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.pdp.PdpReviewSimilaritemsAdapter;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.tasks.tec.CertonaTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.dordavia.android.R;

import java.util.ArrayList;

public class ReviewThankYouFragment extends Fragment implements View.OnClickListener {
    /**
     * Either onCreateView or the task callback can fill this list, depending on which one runs
     * after the adapter exists.
     */
    private RecyclerView recyclerView;
    private PdpReviewSimilaritemsAdapter adapter;
    private Button backToProduct;
    private TextView reviewText;
    private TextView reviewTitle;
    private ArrayList<Item> productArrayList;
    /**
     * Kept in a field so onDestroy can cancel it while it is still running.
     */
    private CertonaTask recommendedProductsTask;
    private TextView youMayLikeHeader;
    /**
     * Taken from the "from" argument and compared in onCreateView without a null check, so that
     * argument must be present. Labels other than the two handled there keep the layout's default
     * texts.
     */
    private String fromString;
    private String partNumber;
    /**
     * Optional product passed as "bundleproduct"; when it is set, the back button reopens its part
     * number instead of partNumber.
     */
    private GenericProductDetail bundleProductDetail;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_thank_you, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recommendedProducts);
        recyclerView.setNestedScrollingEnabled(false);
        // On the first creation the adapter is normally still null because the task has not
        // returned yet; in that case the callback attaches the layout manager and adapter itself.
        if (adapter != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }

        backToProduct = (Button) view.findViewById(R.id.back_to_product);

        reviewTitle = (TextView) view.findViewById(R.id.reviewTitle);

        reviewText = (TextView) view.findViewById(R.id.reviewtext);

        youMayLikeHeader = (TextView) view.findViewById(R.id.tv_you_may_like);

        backToProduct.setOnClickListener(this);

        //condition is checked to display certain review variables for Answer question section
        if (fromString.equalsIgnoreCase("Ask Question")) {
            reviewTitle.setText(getString(R.string.answer_question));
            reviewText.setText(getString(R.string.sharing_answer_str));
        } else if (fromString.equalsIgnoreCase("Write Review")) {
            reviewTitle.setText(getString(R.string.write_review));
            reviewText.setText(getString(R.string.thank_you));
        }
        ((BaseActivity)getActivity()).showActionBar();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        partNumber = bundle.getString("PartNumber");
        fromString = bundle.getString("from");
        bundleProductDetail = (GenericProductDetail) bundle.getSerializable("bundleproduct");
        // Recommendations are fetched only when the flag equals "true", ignoring case; otherwise
        // the list stays empty and the header keeps its layout text.
        if (AppFlagModel.getFlag("certona").equalsIgnoreCase("true")) {
            // Started in onCreate rather than onCreateView, so it runs once per fragment instance
            // and not each time the view is rebuilt.
            recommendedProductsTask = new CertonaTask(getContext(),CertonaUtil.REQUEST_TYPE_THANK_REVIEW) {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    //show spinner
                    ((BaseActivity) getActivity()).showProgressBar();
                }

                @Override
                protected void onPostExecute(Resonance resonance) {
                    super.onPostExecute(resonance);
                    // The fragment may already be detached when the result arrives, so the
                    // progress bar is hidden only while an activity is still attached.
                    if (getActivity() != null)
                        ((BaseActivity) getActivity()).hideProgressBar();
                    //process data
                    if (resonance != null && resonance.getSchemes() != null && resonance.getSchemes().size() > 0) {
                        // Wraps the items in a new ArrayList so the adapter holds its own list
                        // instance.
                        productArrayList = new ArrayList<>(resonance.getSchemes().get(0).getItems());
                        // The header view is null if the result comes back before onCreateView has
                        // run, so the text is then skipped.
                        if (youMayLikeHeader != null && resonance.getSchemes().get(0).getExplanation() != null)
                            youMayLikeHeader.setText(resonance.getSchemes().get(0).getExplanation());

                        adapter = new PdpReviewSimilaritemsAdapter(getActivity(), productArrayList, getActivity().getSupportFragmentManager());
                        LinearLayoutManager horizontalLayoutManage = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                        // This relies on the view already existing, because recyclerView is
                        // assigned only in onCreateView.
                        recyclerView.setLayoutManager(horizontalLayoutManage);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(adapter);
                    }
                }
            };
            recommendedProductsTask.execute(partNumber);
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.back_to_product) {
        	// The thank-you page is popped before the product page is pushed, so going back from
        	// the product page does not return here. The two calls also differ in their fourth
        	// argument.
        	getFragmentManager().popBackStack();
            if (bundleProductDetail != null) {
                ProductDetailFragment.showFragment((BaseActivity) getActivity(), bundleProductDetail.getPartNum(), false, false, "", false, false);
            } else {
                ProductDetailFragment.showFragment((BaseActivity) getActivity(), partNumber, false, true, "", false, false);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The task is only created in onCreate, so it is kept across view recreation and its
        // adapter is reattached to a view recreated from the back stack.
        if (recommendedProductsTask != null) {
            recommendedProductsTask.cancel(true);
            recommendedProductsTask = null;
        }
    }
}
