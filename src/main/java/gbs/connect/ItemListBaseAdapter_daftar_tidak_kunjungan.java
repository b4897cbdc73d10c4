/*
 * Adapter listing customers not visited on the trip, two texts per row. It reads the caller's list
 * on every call and keeps each row's two TextViews in a ViewHolder on the row's tag, so recycled
 * rows skip the view lookups.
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
 * Adapter for the customers not visited on the trip: each row shows the name and the reason
 * given so far.
 */
public class ItemListBaseAdapter_daftar_tidak_kunjungan extends BaseAdapter {
	private ArrayList<ItemDetails_daftar_pelanggan_yang_tidak_dikunjungi> itemDetailsrrayList;

	private LayoutInflater l_Inflater;

	/**
	 * Holds the caller's list by reference; changes to it show once the list view asks again.
	 */
	public ItemListBaseAdapter_daftar_tidak_kunjungan(Context context, ArrayList<ItemDetails_daftar_pelanggan_yang_tidak_dikunjungi> results) {
		itemDetailsrrayList = results;
		l_Inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return itemDetailsrrayList.size();
	}

	public Object getItem(int position) {
		return itemDetailsrrayList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Only a newly inflated row looks up its TextViews; they go into the holder on the
			// row's tag for later reuse.
			convertView = l_Inflater.inflate(R.layout.item_details_view_belum_dikunjungi, null);
			holder = new ViewHolder();
			// The name is written into the view with id text_kode_nota and the reason into
			// text_alamat_b, the ids as the layout names them.
			holder.txt_nama = (TextView) convertView.findViewById(R.id.text_kode_nota);
			holder.txt_alasan = (TextView) convertView.findViewById(R.id.text_alamat_b);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both texts are set on every call, so a recycled row never keeps the previous customer's
		// name or reason.
		holder.txt_nama.setText(itemDetailsrrayList.get(position).getNama());
		holder.txt_alasan.setText(itemDetailsrrayList.get(position).getAlasan());
		return convertView;
	}

	static class ViewHolder {
		TextView txt_nama;
		TextView txt_alasan;
	}
}
