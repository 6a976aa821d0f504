/*
 * Deserializes promo, points, member message, email verification and top product responses into
 * TecResponseModel subclasses chosen by service id. Unlike the SAL parsers, it still returns a
 * model when the body parses to null or Gson throws IllegalStateException: a default instance is
 * used instead, and the response code is set in either case.
 */
package com.android.sears.corenative.Parser.tec;

import android.util.Log;

import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.tec.member.message.CitiPoint;
import com.android.sears.corenative.modals.tec.member.message.MemberMessageModel;
import com.android.sears.corenative.modals.tec.member.message.VerifyEmail;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.corenative.modals.tec.mp.TopProductsModel;
import com.android.sears.corenative.modals.tec.promo.TopCatsBrandsModel;
import com.google.gson.Gson;

public class TecPromoParser extends TecParser {

    static final String TAG = TecPromoParser.class.getSimpleName();

    public TecResponseModel parse(int serviceName, RestClientResponseModel response) {
        // Starts as an empty model so the response code can still be attached when parsing yields
        // nothing.
        TecResponseModel model = new TecResponseModel();
        Class mClass = null;
        // service ids mapped to their response models
        switch (serviceName) {
            // Ids 47 and 48 both deserialize into CitiPoint.
            case 47:
            case 48:
                mClass = CitiPoint.class;
                break;
            case 29:
                mClass = PointsModel.class;
                break;
            case 8:
                mClass = TopCatsBrandsModel.class;
                break;
            case 12:
                mClass = MemberMessageModel.class;
                break;
            case 9:
                mClass = TopProductsModel.class;
                break;
            case 13:
                mClass = VerifyEmail.class;
                break;
        }
        try {
            TecResponseModel parsed = (TecResponseModel) new Gson().fromJson(response.responseString,
                    mClass);
            // Gson returns null for a null or empty body, and in that case the empty model is
            // kept.
            if (parsed != null) {
                model = parsed;
            }
        } catch (IllegalStateException e) {
            // Only IllegalStateException is caught here. Any other runtime exception from Gson
            // reaches the caller.
            Log.e(TAG, "parse: ", e);
        }
        model.setResponseCode(response.responseCode);
        return model;
    }
}
