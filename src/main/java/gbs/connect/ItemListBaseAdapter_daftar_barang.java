/*
 * Adapter that shows one product group name per list row, read straight from the caller's list on
 * each call, with row views reused when the list view offers one.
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
 * Adapter for the product groups of the older order screen: one name per row.
 */
public class ItemListBaseAdapter_daftar_barang extends BaseAdapter {
	private ArrayList<ItemDetails_daftar_chat> itemDetailsrrayList;

	private LayoutInflater l_Inflater;

	/**
	 * Keeps the caller's list itself rather than a copy, so getCount and getView see later changes
	 * to that list.
	 */
	public ItemListBaseAdapter_daftar_barang(Context context, ArrayList<ItemDetails_daftar_chat> results) {
		itemDetailsrrayList = results;
		l_Inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itemDetailsrrayList.size();
	}

	public Object getItem(int position) {
		return itemDetailsrrayList.get(position);
	}

	/**
	 * The row id is just the position, so ids change when items are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has the layout; only its name text is replaced below.
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.item_details_view_barang, null);
		}
		TextView txt_nama = (TextView) convertView.findViewById(R.id.text_nama_barang);
		txt_nama.setText(itemDetailsrrayList.get(position).getNama());
		return convertView;
	}
}
