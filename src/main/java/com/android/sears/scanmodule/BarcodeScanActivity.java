package com.android.sears.scanmodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dordavia.android.R;

/**
 * The barcode scanner screen. It takes the code as typed in (no camera decoder is part of the
 * app) and hands it back to the caller in the "barcode" extra with RESULT_OK; leaving without a
 * code gives RESULT_CANCELED.
 */
public class BarcodeScanActivity extends Activity {

    public static final String EXTRA_BARCODE = "barcode";

    private EditText barcodeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.scan_barcode_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        barcodeInput = new EditText(this);
        barcodeInput.setId(R.id.barcode_input);
        barcodeInput.setHint(R.string.scan_barcode_hint);
        barcodeInput.setInputType(InputType.TYPE_CLASS_TEXT);
        root.addView(barcodeInput);
        Button done = new Button(this);
        done.setId(R.id.barcode_done);
        done.setText(R.string.scan_barcode_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBarcode(barcodeInput.getText().toString().trim());
            }
        });
        root.addView(done);
        setContentView(root);
        setResult(RESULT_CANCELED);
    }

    /**
     * Returns the code to the caller; an empty code is ignored.
     */
    void onBarcode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_BARCODE, barcode);
        result.putExtra("RequestCode", getIntent().getIntExtra("RequestCode", 0));
        setResult(RESULT_OK, result);
        finish();
    }
}
