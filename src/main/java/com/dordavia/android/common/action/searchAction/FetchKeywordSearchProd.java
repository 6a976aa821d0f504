/*
 * Runs a keyword product search and keeps the parsed SearchProdContainer for getProductContainer.
 * FetchSearchData builds the request, opens it through ExecServiceUrl, and lets
 * CategorySearchJsonParser turn the stream into the container.
 */
package com.dordavia.android.common.action.searchAction;

import com.dordavia.android.common.parser.json.CategorySearchJsonParser;
import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.ParserLibException;
import com.dordavia.android.common.util.Utility;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keyword search of the catalogue (keyword, start and end position); parsed by
 * CategorySearchJsonParser. The container stays null when the service fails.
 */
public class FetchKeywordSearchProd {

	private SearchProdContainer productContainer;

	public void FetchSearchData(HashMap urlData) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("appID", "MOB");
		params.put("searchType", "keyword");
		Iterator it = urlData.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			// Null values are skipped rather than sent as "null". Other values are encoded, and
			// String.valueOf turns a non-string such as Integer 20 into "20". These puts come
			// after appID and searchType, so a caller key with either name replaces it.
			if (entry.getValue() != null) {
				params.put(String.valueOf(entry.getKey()), Utility.encode(String.valueOf(entry.getValue())));
			}
		}
		try {
			CategorySearchJsonParser parser = new CategorySearchJsonParser();
			parser.invokeParser(new ExecServiceUrl(params,
					"https://webservices.shop.example/shcapi/ProductSearch?").OpenHttpConnection());
			productContainer = (SearchProdContainer) parser.getParsedObject();
		} catch (ParserLibException e) {
			Utility.Log(e.getMessage());
			productContainer = null;
		}
	}

	public SearchProdContainer getProductContainer() {
		return productContainer;
	}
}
