/*
 * Supplies keyword suggestions to a list or auto-complete widget. Filtering runs populate, which
 * first narrows the shown suggestions to those whose "k" value starts with the typed text. It
 * posts that list to the Handler's thread for an immediate update. It then fetches a JSON array
 * for the text from a file path under baseURL and returns it as the filter result, which
 * publishResults installs. The suggessions array is shared between the filtering thread and the UI
 * thread and is read and replaced under lock.
 */
package com.dordavia.android.suggessions;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.dordavia.android.common.util.ExecServiceUrl;
import com.dordavia.android.common.util.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggesionAdapter extends BaseAdapter implements Filterable {

	/**
	 * Guards reads and replacements of suggessions made from the filtering thread and the UI
	 * thread.
	 */
	private final Object lock = new Object();
	private SuggessionFilter mFilter;
	private final Context context;
	public boolean populating;
	/**
	 * Created with the constructing thread's looper, so the Runnables posted by refreshData run on
	 * that thread.
	 */
	private Handler mHandler = new Handler();


	JSONArray suggessions = new JSONArray();
	private SuggessionItem.onSelectListner listner;
	private String baseURL;
	
	private String lastQuery = "";

	public SuggesionAdapter(Context context,
			SuggessionItem.onSelectListner listner, String baseURL) {
		super();
		this.context = context;
		this.listner = listner;
		this.baseURL = baseURL;

	}

	public int getCount() {
		synchronized (lock) {
			return (suggessions == null) ? 0 : suggessions.length();
		}
	}

	@Override
	public JSONObject getItem(int position) {
		// Always null; callers use getData to get the JSON object at a position.
		return null;
	}
	/**
	 * Returns null when the position holds no JSON object, such as an index past the end.
	 */
	public JSONObject getData(int position) {
		JSONObject suggession = null;
		try {
			suggession = suggessions.getJSONObject(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return suggession;
	}
	

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		synchronized (lock) {
			JSONObject data = getData(position);
			SuggessionItem view;
			// A recycled SuggessionItem is reused and then rebound below; setJson clears its old
			// vertical rows.
			if (convertView != null && convertView instanceof SuggessionItem) {
				view = (SuggessionItem)convertView;
			} else {
				view = new SuggessionItem(context);
			}
			// lastQuery is passed so the row can show the typed text in bold.
			view.setJson(data,lastQuery);
			view.setOnSelectListner(listner);
			return view;
		}
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new SuggessionFilter();
		}
		return mFilter;
	}

	/**
	 * Called from performFiltering. The local prefix match is shown at once while the network
	 * request in getJson is still running. The request's result, or an empty array, is what the
	 * filter publishes.
	 */
	public JSONArray populate(String constraint) {
		lastQuery = constraint;
		synchronized (lock) {
			final JSONArray data = refreshView(constraint);
			refreshData(data);
		}
		
		JSONArray result = getJson(constraint);

		return refresh(result,constraint);

	}
	private void refreshData(final JSONArray data) {
		mHandler.post(new Runnable() {
			public void run() {
				synchronized (lock) {
					suggessions = data;
					notifyDataSetChanged();
				}
			}
		});
	}
	
	/**
	 * Case-insensitive prefix match on each item's "k" string. With constraint "Ab", "abc" is kept
	 * and "bab" is dropped. An empty constraint keeps all items, and a missing "k" counts as an
	 * empty string.
	 */
	private JSONArray refreshView(String constraint) {
		final JSONArray newSuggessions = new JSONArray();
		int sugSize = suggessions.length();
		for (int i = 0; i < sugSize; i++) {
			JSONObject iData;
			try {
				iData = suggessions.getJSONObject(i);
				String vKey = iData.optString("k").toLowerCase();
				if (vKey.startsWith(constraint.toLowerCase())) {
					newSuggessions.put(iData);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		return newSuggessions;
	}

	/**
	 * Turns a null result from getJson into an empty array so performFiltering can always call
	 * length(). The constraint is not used.
	 */
	public JSONArray refresh(JSONArray result, String constraint) {
		JSONArray data;
		if (result != null) {
			data = result;
		} else {
			data = new JSONArray();
		}
		return data;
	}

	/**
	 * Builds a path from the text's first one, two and three characters followed by the full text
	 * plus ".txt", URL-encoding each segment. For example, "abcd" gives baseURL/a/ab/abc/abcd.txt,
	 * "ab" gives baseURL/a/ab/ab.txt and "a" gives baseURL/a/a.txt. Empty text returns null
	 * without a request.
	 */
	public JSONArray getJson(String string) {
		int len = string.length();

		String url = baseURL;
		switch (len) {
		case 0:
			return null;
		case 1:
			url += "/" + URLEncoder.encode(string.substring(0, 1));
			url += "/" + URLEncoder.encode(string + ".txt");
			break;
		case 2:
			url += "/" + URLEncoder.encode(string.substring(0, 1));
			url += "/" + URLEncoder.encode(string.substring(0, 2));
			url += "/" + URLEncoder.encode(string + ".txt");
			break;
		default:
			url += "/" + URLEncoder.encode(string.substring(0, 1));
			url += "/" + URLEncoder.encode(string.substring(0, 2));
			url += "/" + URLEncoder.encode(string.substring(0, 3));
			url += "/" + URLEncoder.encode(string + ".txt");
			break;
		}

		Utility.Log(url);

		JSONArray json = getResponse(url);
		if (json != null) {
			Utility.Log(json.toString());
		}
		return json;

	}

	@SuppressWarnings("unchecked")
	private JSONArray getResponse(String rUrl) {
		try {

			ExecServiceUrl service;
			InputStream stream;
			Map matrixMap = new HashMap();

			service = new ExecServiceUrl(matrixMap, rUrl);
			stream = service.OpenHttpConnection();

			StringBuffer resString = new StringBuffer();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					stream));
			String buffer;
			try {
				while ((buffer = reader.readLine()) != null) {
					resString.append(buffer);
				}
			} finally {
				reader.close();
			}
			JSONArray json = new JSONArray(resString.toString());

			return json;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	class SuggessionFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Runs on the Filter's worker thread. A null constraint yields an empty result without
			// any request.
			FilterResults results = new FilterResults();
			if (constraint != null) {
				JSONArray data = populate(constraint.toString());
				results.values = data;
				results.count = data.length();
			} else {
				results.values = new JSONArray();
				results.count = 0;
			}
			return results;

		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Replaces the shown list with the fetched array. A non-empty result refreshes the
			// views, and an empty one marks the data invalid.
			synchronized (lock) {
				suggessions = (JSONArray) results.values;
			}

			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}

}
