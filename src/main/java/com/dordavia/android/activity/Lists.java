/*
 * Shows a screen with two fixed list names and opens the matching screen when a row is tapped.
 * loadLists builds the labels, and the inner adapter binds each one to a row and attaches a click
 * listener that compares the label against the same constants. The shopping list needs a signed-in
 * user. Without one, the listener starts LoginActivity for a result, and onActivityResult turns a
 * successful sign-in into opening the shopping list.
 */
package com.dordavia.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordavia.android.R;

import java.util.ArrayList;

public class Lists extends BaseActivity{
	/**
	 * Serves as the row's text and as the key the click listener matches against, so changing the
	 * wording changes both.
	 */
	private final String SAVEFORLATERLIST = "Save for later List";
	private final String MYSHOPPINGLISTLIST = "My Shopping List";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
        ArrayList<String> lists = loadLists();
        ListView lv = (ListView) findViewById(R.id.lvLists);
        lv.setAdapter(new myAdapter(Lists.this, lists));
	}
	/**
	 * Order fixes the row positions: index 0 is save-for-later and index 1 is the shopping list.
	 */
	private ArrayList<String> loadLists() {
        ArrayList<String> lists = new ArrayList<String>();
        lists.add(SAVEFORLATERLIST);
        lists.add(MYSHOPPINGLISTLIST);
        return lists;
	}
	/**
	 * Cached in the row's tag so a recycled row can reach its TextView.
	 */
	static class ViewHolder {
        TextView listName;
    }
	public class myAdapter extends BaseAdapter{
		private ArrayList<String> lists;
		private Context context;
        private LayoutInflater inflater;
        public myAdapter(Context context, ArrayList<String> items) {
			lists = items;
			this.context = context;
			inflater = LayoutInflater.from(this.context);
		}
        
        @Override
		public int getCount() {
			// A null list yields zero rows instead of a NullPointerException.
			return (lists==null)?0:lists.size();
		}

		@Override
		public Object getItem(int indx) {
			return lists.get(indx);
		}

		@Override
		public long getItemId(int indx) {
			// The position doubles as the id; this stays stable because the list never changes
			// after creation.
			return indx;
		}

		@Override
		public View getView(int position, View currentView, ViewGroup parent) {
			final String item = (String) getItem(position);
	        ViewHolder holder;
	        // A null view means a fresh row to inflate and tag. Otherwise the row is recycled and
	        // its holder comes from the tag. Both branches set the text because a recycled row may
	        // still show the other label.
	        if (currentView == null) {
	            currentView = inflater.inflate(R.layout.simplelistitem, null);
	            holder = new ViewHolder();
	            holder.listName = (TextView) currentView.findViewById(R.id.listitemtext1);
	            holder.listName.setText(item);
	            currentView.setTag(holder);
	        } else {
	            holder = (ViewHolder) currentView.getTag();
	            holder.listName = (TextView) currentView.findViewById(R.id.listitemtext1);
	            holder.listName.setText(item);
	        }
	        
	        // A new listener is attached on every bind, so the captured item always matches the
	        // row's current position.
	        currentView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(item.equals(SAVEFORLATERLIST)){
						final Intent iFavorite = new Intent(context,
								FavoritesList.class);
						startActivity(iFavorite);
					}else if (item.equals(MYSHOPPINGLISTLIST)) {
						if(getApp().isLoggedIn()){
							Intent myShoppingListIntent = new Intent(context, MyShoppingListActivity.class);
							startActivity(myShoppingListIntent);
						}else {
							showAlert("Login To View My Shopping List.", new Runnable() {
								
								@Override
								public void run() {
									Intent i=new Intent(Lists.this,LoginActivity.class);
									// The result returns to Lists.onActivityResult under
									// LOGIN_REQ.
									startActivityForResult(i,   LoginActivity.LOGIN_REQ);
									
								}
							});
						}
						
					}
				}
			});
	        
	        return currentView;
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		case LoginActivity.LOGIN_REQ: {
			// Only RESULT_OK opens the shopping list; a cancelled login leaves this screen as it
			// is.
			if (resultCode == RESULT_OK) {
				Intent myShoppingListIntent = new Intent(Lists.this, MyShoppingListActivity.class);
				startActivity(myShoppingListIntent);
			}
			break;
		}
		default:
			break;
		}
	}

}
