package com.android.sears.corenative.customviews.builders.pdp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.Specification;

import java.util.List;

/**
 * "Measure first" section of the product page of a large appliance: it lists the product's
 * dimension specifications, so that the shopper can check that the appliance fits before buying.
 * Tapping the title opens and closes the list.
 */
public class MeasureFirstViewBuilder implements ProductDetailFragment.SetOnProductDetailFragmentListeners {

    private final BaseActivity context;
    private final LinearLayout accordionView;
    private final LinearLayout contentView;

    public MeasureFirstViewBuilder(BaseActivity context, ProductDetailFragment productDetailFragment) {
        this.context = context;
        accordionView = new LinearLayout(context);
        accordionView.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("Measure first");
        title.setPadding(16, 16, 16, 16);
        accordionView.addView(title);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setVisibility(View.GONE);
        accordionView.addView(contentView);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentView.setVisibility(contentView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        if (productDetailFragment != null) {
            productDetailFragment.setProductDetailFragmentScrollListner(this);
        }
    }

    public View getAccordionView() {
        return accordionView;
    }

    public void setMeasureFirstView(SofthardProductdetail productDetail) {
        contentView.removeAllViews();
        List<Specification> specifications = productDetail.getSpecification();
        if (specifications == null) {
            return;
        }
        for (Specification specification : specifications) {
            if (specification.getLabel() == null || !specification.getLabel().toLowerCase().contains("dimension")
                    || specification.getAttributes() == null) {
                continue;
            }
            for (String attribute : specification.getAttributes()) {
                TextView row = new TextView(context);
                row.setText(attribute);
                row.setPadding(16, 4, 16, 4);
                contentView.addView(row);
            }
        }
    }

    @Override
    public void onProductDetailFragmentScrollChange() {
    }
}
