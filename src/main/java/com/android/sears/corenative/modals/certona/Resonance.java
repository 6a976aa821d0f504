package com.android.sears.corenative.modals.certona;

import com.android.sears.basemodule.models.SALResponseModel;

import java.util.List;

/**
 * The recommendation schemes (one per placement) of a recommendations response; the raw body is
 * kept in responseString.
 */
public class Resonance extends SALResponseModel {

    private List<Scheme> schemes;

    public List<Scheme> getSchemes() {
        return schemes;
    }
}
