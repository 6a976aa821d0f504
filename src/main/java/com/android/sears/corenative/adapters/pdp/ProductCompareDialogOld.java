/*
 * Shows a frameless dialog with a horizontally scrolling list of comparable items and a link that
 * opens a search for a product hierarchy. newInstance stores the item list and the hierarchy in
 * the fragment arguments, and onCreateView reads them back, sets the link text, wires the close
 * and search buttons and, when the list has items, attaches the comparison adapter. Tapping an
 * item dismisses the dialog and opens the detail screen for that item's part number. Tapping the
 * link opens a search for the hierarchy's SEO URL and then dismisses the dialog.
 */
package com.android.sears.corenative.adapters.pdp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.dordavia.android.R;

import java.util.ArrayList;

public class ProductCompareDialogOld extends DialogFragment implements View.OnClickListener, CompareProductAdapterOld.ComparePrdClickListener{
    ArrayList<Item> dataList;
    private SpecificHierarchy heirarchy;
    View view;
    /**
     * The keys "datalist" and "heirarchy" must match the ones read in onCreateView. Fragment
     * arguments are kept by the framework, so the data is still there when the fragment is
     * recreated.
     */
    public static ProductCompareDialogOld newInstance(ArrayList<Item> datalist, SpecificHierarchy heirarchy){
        ProductCompareDialogOld productCompareDialog = new ProductCompareDialogOld();
        Bundle args = new Bundle();
        args.putSerializable("datalist", datalist);
        args.putSerializable("heirarchy", heirarchy);
        productCompareDialog.setArguments(args);

        return productCompareDialog;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only has an effect before the dialog is built, which is why it runs here rather
        // than in onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LeaseSlideAnimation);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window animations are set here because the dialog and its window exist by now, unlike in
        // onCreate.
        this.getDialog().getWindow().setWindowAnimations(
                R.style.LeaseSlideAnimation_Window);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.compare_product_dialog_old, container, false);
        Bundle args = getArguments();
        if (args != null && args.containsKey("datalist")) {
            dataList = (ArrayList<Item>) args.get("datalist");
        }
        if (args != null && args.containsKey("heirarchy")) {
            heirarchy = (SpecificHierarchy) args.get("heirarchy");
        }
        TextView searchMore = view.findViewById(R.id.search_more_product_keyword);
        if(!TextUtils.isEmpty(heirarchy.getName())){
            searchMore.setText("view more " + heirarchy.getName());
        }
        searchMore.setOnClickListener(this);
        // The adapter is attached only for a non-empty list, because setComparisionProducts reads
        // element 0.
        if(dataList != null && dataList.size() > 0) {
            setComparisionProducts();
        }
        TextView closeUpgrade = view.findViewById(R.id.close_upgrade);
        closeUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;

    }

    private void setComparisionProducts() {

        RecyclerView comparisionPrdRecyclerView = view.findViewById(R.id.comparision_prd_recyclerview);
        // The base constructor passes its default vertical orientation through setOrientation, so
        // this override makes the list horizontal whatever value is passed.
        comparisionPrdRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public void setOrientation(int orientation) {
                super.setOrientation(HORIZONTAL);
            }

            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        });

        comparisionPrdRecyclerView.setHasFixedSize(true);
        comparisionPrdRecyclerView.setNestedScrollingEnabled(false);
        CompareProductAdapterOld compareProductAdapter = new CompareProductAdapterOld(getActivity(),dataList,dataList.get(0).getPrice(),this);
        comparisionPrdRecyclerView.setAdapter(compareProductAdapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.search_more_product_keyword:
                SearchHelper.showSearchFragmentForUrl( (BaseActivity) getActivity(),String.valueOf(heirarchy.getSeoURL()));
                dismiss();
                break;
        }

    }

    @Override
    public void onProductDetailClick(String partnum) {
        // dismiss only schedules the fragment's removal, so getActivity still returns the host on
        // the next line. The host must be a BaseActivity for the cast.
        dismiss();
        ProductDetailFragment.showPdpScreen((BaseActivity)getActivity(), partnum, "", false, false);
    }
}
