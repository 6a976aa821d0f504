package com.dordavia.android.common.action.PreferenceAction;

import com.dordavia.android.common.parser.xml.sax.XmlParser;
import com.dordavia.android.common.util.ActivityParamSingleton;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.io.InputStream;
import java.util.HashMap;

/**
 * The member's local ad category preferences: fetches them ("81: Preferences available") or
 * saves the preferred and not preferred category ids ("91: Preferences saved").
 */
public class Preference {

	private final Utility utility = new Utility();
	private String preferenceId;
	private String preferredCats;
	private String notPreferredCats;
	private String responseMessage = "";

	/**
	 * @param preferenceId id of the member's preferences ("0" when none is known)
	 * @param preferredCats comma-separated ids of the preferred categories
	 * @param notPreferredCats comma-separated ids of the other categories
	 */
	public Preference(String preferenceId, String preferredCats, String notPreferredCats) {
		this.preferenceId = preferenceId;
		this.preferredCats = preferredCats;
		this.notPreferredCats = notPreferredCats;
	}

	/** Fetches the preferences of the signed-in member; on failure the response message is empty. */
	public void FetchData(String loginId) {
		HashMap<String, String> params = baseParams();
		params.put("loginId", Utility.encode(loginId));
		try {
			call(params);
		} catch (ParserLibException e) {
			Utility.Log(e.getMessage());
			responseMessage = "";
		}
	}

	/** Saves this object's categories for the signed-in member. */
	public void savePreference() {
		HashMap<String, String> params = baseParams();
		params.put("preferenceId", preferenceId);
		params.put("preferredCategories", preferredCats == null ? "" : preferredCats);
		params.put("notPreferredCategories", notPreferredCats == null ? "" : notPreferredCats);
		params.put("save", "Y");
		try {
			call(params);
		} catch (ParserLibException e) {
			Utility.Log(e.getMessage());
			responseMessage = "";
		}
	}

	private HashMap<String, String> baseParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appID", "MOB");
		params.put("authID", "YOUR_AUTH_ID");
		params.put("sessionKey", ActivityParamSingleton.getInstance().getSessionKey());
		return params;
	}

	private void call(HashMap<String, String> params) throws ParserLibException {
		ExecServiceUrl service = new ExecServiceUrl(params, "https://webservices.shop.example/shcapi/Preference?");
		InputStream in = service.OpenHttpConnection();
		PreferenceActionBean bean = (PreferenceActionBean) utility.InvokeParser(in, XmlParser.PREFERENCE_PARSER, null);
		if (bean != null) {
			if (bean.getPreferenceId() != null) {
				preferenceId = bean.getPreferenceId();
			}
			if (bean.getPreferredCatagories() != null) {
				preferredCats = bean.getPreferredCatagories();
			}
			if (bean.getNotPreferredCatagories() != null) {
				notPreferredCats = bean.getNotPreferredCatagories();
			}
			responseMessage = bean.getResponseMessage() == null ? "" : bean.getResponseMessage();
		}
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public String getPreferenceId() {
		return preferenceId;
	}

	public String getPreferredCats() {
		return preferredCats;
	}

	public String getnotPreferredCats() {
		return notPreferredCats;
	}
}
