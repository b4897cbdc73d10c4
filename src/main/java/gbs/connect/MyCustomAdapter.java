/*
 * Adapter that puts each string of the caller's list into one text row, reading the list on each
 * call and reusing row views the list view hands back.
 */
package gbs.connect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the console lines of the sales menu, one text line per row.
 */
public class MyCustomAdapter extends BaseAdapter {

	private ArrayList<String> mListItems;
	private LayoutInflater mLayoutInflater;

	/**
	 * Keeps the caller's list itself, so lines appended to it later appear when the list view
	 * refreshes.
	 */
	public MyCustomAdapter(Context context, ArrayList<String> arrayList) {
		mListItems = arrayList;
		mLayoutInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return mListItems.size();
	}

	public Object getItem(int position) {
		return mListItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation happens only for a new row; a recycled one keeps its layout and just gets the
		// new text.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.list_item, null);
		}
		TextView itemName = (TextView) convertView.findViewById(R.id.list_item_text_view);
		itemName.setText(mListItems.get(position));
		return convertView;
	}
}
