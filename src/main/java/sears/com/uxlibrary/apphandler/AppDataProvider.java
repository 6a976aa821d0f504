package sears.com.uxlibrary.apphandler;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * What the beacon library asks of the app that hosts it: the call of a use case's app handler,
 * the member state, the current department, and the hooks before and after a use case.
 */
public interface AppDataProvider {

    String execute(JSONObject json, String uri);

    boolean isMemberLoggedIn();

    void preExecute(String caseOption, String rawVisitId, HashMap<String, String> params);

    boolean postExecute(String jsonResponse, String rawVisitId, String caseOption);

    String getCurrentDept();
}
