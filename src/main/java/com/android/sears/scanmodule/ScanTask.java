/*
 * Looks up a scanned barcode, then either passes the result string to a callback from the caller
 * or shows an error alert. onPreExecute builds the parser from the URL, context and barcode given
 * to the constructor. serviceAPI runs the parse with the task's request headers. onPostExecute
 * reads the parser's returned items to choose the outcome. The parser field stays null until
 * onPreExecute runs, so the other two steps depend on that order.
 */
package com.android.sears.scanmodule;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.parser.ScanParser;
import com.android.sears.utility.OmnitureUtils;
import com.dordavia.android.R;

import org.json.JSONException;

public class ScanTask extends SALApiTask {
    private String scanTaskUrl = "";
    private String barcode = "";
    private Context context;
    private ScanParser scanParser;
    private onScanFinished onScanFinished;

    /**
     * Receives the returned items string only when the lookup gives a usable result; it is not
     * called on the error path.
     */
    public interface onScanFinished {
        void scanFinished(String scanPdpUrl);
    }

    public ScanTask(Context context, String url, String barcode, onScanFinished onScanFinished) {
        this.context    = context;
        scanTaskUrl     = url;
        this.barcode    = barcode;
        this.onScanFinished = onScanFinished;
    }

    @Override
    protected String getUrl() {
        return null;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // A JSONException is printed and the method returns null instead of throwing.
            return scanParser.dov1Parsing(getRequestHeaders());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        scanParser = new ScanParser(scanTaskUrl,   context, barcode);
    }

    @Override
    protected void onPostExecute(SALResponseModel salResponseModel) {
        String pdpJson = scanParser.returnItems();
        // Three cases count as a failed scan: no items, a result containing "search_results", or
        // any occurrence of the text "null". The null test comes first, so contains is never
        // reached for a null result.
        if (scanParser.returnItems() == null || pdpJson.contains("search_results") || pdpJson.contains("null")) {
            OmnitureUtils.trackBarcodeScanErrorPageView("scan page", "scan page", barcode, context.getString(R.string.alert_barcode_title), context.getString(R.string.alert_barcode_message));
            displayAlertDialog();
        } else {
            finishScan(pdpJson);
        }
    }

    private void finishScan(String PDPUrl) {
        onScanFinished.scanFinished(PDPUrl);
    }

    private void displayAlertDialog() {
        // The OK button has an empty listener; the dialog still closes on click, as AlertDialog
        // buttons do by default.
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.alert_barcode_title))
                .setMessage(context.getResources().getString(R.string.alert_barcode_message))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }
}
