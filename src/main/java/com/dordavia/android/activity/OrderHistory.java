/*
 * Lists the signed-in user's orders. Each resume checks login: a logged-out user is offered
 * LoginActivity, and a successful login result triggers a load through onActivityResult.
 * loadDetails runs HistoryTask in the background, and a valid result is handed to HistoryAdapter,
 * which shows one OrderHistoryItem per order followed by a ButtonView row. Tapping an order opens
 * OrderDetailsActivity with its id and fulfillment, and the button opens EnterOrderID. btnView and
 * enterOid are fields shared by the adapter, ButtonView and onClick.
 */
package com.dordavia.android.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dordavia.android.R;
import com.dordavia.android.common.SearsApp;
import com.dordavia.android.common.action.orderhistory.FetchOrderHistory;
import com.dordavia.android.common.action.orderhistory.OrderHistoryBean;
import com.dordavia.android.common.action.orderhistory.OrderHistoryBean.OrderDetails;
import com.dordavia.android.common.util.Utility;
import com.dordavia.android.widgets.OrderHistoryItem;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderHistory extends BaseActivity implements
		View.OnClickListener {
	private ListView mList;
	private View enterOid;
	private HistoryAdapter adapter;
	private ProgressDialog pd;
	private boolean inited;
	/**
	 * Read in onCreate and refreshed on each reload; compared with the current key without regard
	 * to case.
	 */
	private String sessionKey;
	/**
	 * Created in the HistoryAdapter constructor, so it exists once onCreate has built the adapter.
	 * It stays hidden until orders arrive.
	 */
	public ButtonView btnView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_history);
		mList = (ListView) findViewById(R.id.history_list);
		adapter = new HistoryAdapter();
		mList.setAdapter(adapter);
		sessionKey = getApp().getSessionKey();
		
	}

	/**
	 * When logged out, the list is cleared and the user is offered login (request LOGIN_REQ) or the
	 * screen closes. The first logged-in resume fetches. Later resumes fetch again only when the
	 * session key has changed.
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (!getApp().isLoggedIn()) {
			clearAll();
			// Both runners are passed to the base activity's two-button alert, paired with the YES
			// and NO labels. One starts login and expects a result; the other closes the screen.
			Runnable lRunner = new Runnable() {
				public void run() {
					Intent i = new Intent(OrderHistory.this,
							LoginActivity.class);
					startActivityForResult(i, LoginActivity.LOGIN_REQ);
				}
			};
			Runnable fRunner = new Runnable() {
				public void run() {
					finish();
				}
			};
			showAlert("You are not logged in\nDo you wish to Login?", "YES",
					lRunner, "NO", fRunner);
		} else if (!inited) {
			inited = true;
			loadDetails();
		} else {
			String cSession = getApp().getSessionKey();
			if (!sessionKey.equalsIgnoreCase(cSession)) {
				clearAll();
				sessionKey = cSession;
				loadDetails();
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (historyTask != null)
			historyTask.cancel(true);
		if (pd != null && pd.isShowing())
			pd.dismiss();
		super.onDestroy();
	}

	private void clearAll() {
		// Hiding the button as well leaves an empty screen until the next load shows it again.
		adapter.clear();
		if (btnView != null)
			btnView.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case LoginActivity.LOGIN_REQ:
			if (resultCode == RESULT_OK) {
				// Setting inited and sessionKey here means the onPostResume that follows sees the
				// same key and does not start a second load.
				inited = true;
				sessionKey = getApp().getSessionKey();
				loadDetails();
			}
			break;
		}
	}
	
	private void loadDetails(){
		SearsApp app = getApp();
		HashMap<String,String> data = new HashMap<String,String>();
		data.put("sessionKey", app.getSessionKey());
		data.put("appID", "MOB");
		data.put("authID", "AUTH_ID_PLACEHOLDER");
		data.put("catalogId", "12605");
		data.put("store", "Sears");
		data.put("Auth", "true");
		data.put("serviceType", "OrderHistory");
			
		// An AsyncTask can run only once, so every load creates a new task.
		historyTask = new HistoryTask();
		historyTask.execute(data);
		
		pd = new ProgressDialog(this);
		pd.setMessage("please wait while loading");
		pd.setCancelable(false);
		pd.show();
	}
	private HistoryTask historyTask;
	class HistoryTask extends AsyncTask<HashMap<String,String>,String,OrderHistoryBean> {
		private Exception exp;
		@Override
		protected OrderHistoryBean doInBackground(HashMap<String,String>... params) {
			FetchOrderHistory fetcher = new FetchOrderHistory();
			OrderHistoryBean bean  = null;
			try {
				bean = fetcher.fetchOrderHistory(params[0]);
			} catch (Exception e) {
				exp = e;
			}
			
			return bean;
		}
		
		@Override
		protected void onPostExecute(OrderHistoryBean result) {
			super.onPostExecute(result);
			if(!isCancelled()){
				if(pd.isShowing()) pd.dismiss();
				if(result==null) {
					String msg = exp.getMessage();
					if(msg==null) msg = "";
					
					if(msg.trim().equalsIgnoreCase("")) {
						msg = "Error Occured";
					} else if(msg.trim().startsWith("Please initiate Checkout Login")) {
						msg = "session expired please login again";
						
					} else if(msg.trim().startsWith("com.dordavia")) {
						msg = "Error in connecting to Service";
					}
					Utility.Log("Error Message "+exp.getMessage());
					showAlert(msg);
				} else {
					// The list is filled only when the result is valid and its response code is 0;
					// in every other case the server's response message is shown.
					int rCode = result.getResponseCode();
					if(result.isValid())
						if(rCode==0)
							updateView(result);
						else 
							showAlert(result.getResponseMessage());
					else
						showAlert(result.getResponseMessage());
				}
			}
			
		}

	}
	public void updateView(OrderHistoryBean result) {
		adapter.setOrders(result.getOrders());
	}
	
	/**
	 * Rows are not selectable through the list because isEnabled returns false; taps come from the
	 * listeners set on each row view.
	 */
	class HistoryAdapter extends BaseAdapter {

		private ArrayList<OrderDetails> orders = new ArrayList<OrderDetails>();

		public HistoryAdapter() {
			btnView = new ButtonView(OrderHistory.this);
			btnView.setVisibility(View.GONE);
		}

		@Override
		public boolean isEnabled(int position) {
			return false;
		}
		
		@Override
		public int getCount() {
			// The extra position is the button row, so even with no orders the count is 1. That
			// row stays GONE until setOrders makes it visible.
			return orders.size()+1;
		}

		public void clear() {
			orders.clear();
			notifyDataSetChanged();
		}
		
		@Override
		public OrderDetails getItem(int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout layout = null;
			// Only the last position maps to btnView; every earlier position maps to the order at
			// the same index.
			if(position != getCount()-1) {
				if (convertView == null) {
					OrderHistoryItem orderView = new OrderHistoryItem(
							OrderHistory.this);

					OrderDetails order = getItem(position);
					orderView.setOrder(order);
					orderView.setOnClickListener(OrderHistory.this);
					layout = orderView;
				} else {
					OrderHistoryItem orderView = null;
					// A recycled view might be the ButtonView, so only OrderHistoryItem views are
					// reused.
					if (convertView instanceof OrderHistoryItem) {
						orderView = (OrderHistoryItem) convertView;
					} else {
						orderView = new OrderHistoryItem(OrderHistory.this);
					}
					OrderDetails order = getItem(position);
					orderView.setOrder(order);
					orderView.setOnClickListener(OrderHistory.this);
					layout = orderView;
				}
			} else {
				layout = btnView;
			}
			return layout;
		}

		public void setOrders(ArrayList<OrderDetails> orders) {
			// Keeps a reference to the given list rather than a copy, then shows the button row
			// and refreshes.
			this.orders = orders;
			btnView.setVisibility(View.VISIBLE);
			notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		// enterOid is the button inside ButtonView. ButtonView's touch handler calls onClick with
		// itself, which is why btnView is matched too.
		if (v == enterOid || v == btnView) {
			Intent oIntent = new Intent(this, EnterOrderID.class);
			startActivity(oIntent);
		} else if (v instanceof OrderHistoryItem) {
			OrderHistoryItem oItem = (OrderHistoryItem) v;
			OrderDetails order = oItem.getOrder();
			Intent dIntent = new Intent(OrderHistory.this,
					OrderDetailsActivity.class);
			dIntent.putExtra("OrderId", order.getOrderId());
			// sending delivery mode as key/value to OrderDetailsActivity
			dIntent.putExtra("OrderDeliveryMode", order.getFullfillment());
			startActivity(dIntent);
		}
	}
	
	class ButtonView extends LinearLayout implements
			View.OnTouchListener {

		/**
		 * Set on ACTION_DOWN so that only a press that started on the button fires on ACTION_UP.
		 */
		private boolean mDown;

		public ButtonView(Context context) {
			super(context);
			LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflator.inflate(R.layout.order_hist_btn, this);
			// This findViewById is the LinearLayout's own lookup among the children it just
			// inflated; the result is stored in the activity's enterOid field.
			enterOid = findViewById(R.id.enter_oid);
			setClickable(true);
			OrderHistory.this.enterOid.setOnTouchListener(this);
		}

		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDown = true;
				break;
			case MotionEvent.ACTION_UP:
				if (mDown) {
					onClick(this);
					mDown = false;
				}
				break;
			}
			return super.onTouchEvent(event);
		}
	}
}
