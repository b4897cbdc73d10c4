/*
 * Feeds a ListView with ItemDetails_daftar_setoran_perjalanan rows. Each row shows the
 * getKodenota() value with its date, total, status, check/BG number and due date, and a tick box.
 * Ticking adds the row's kodenota to the static arraypilihan list, and unticking removes it;
 * getView re-reads that list on each bind to restore the box. Rows whose getTelahUpdate() is true
 * get a disabled box and a visible btn_status button, and other rows get the reverse.
 */
package gbs.connect;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ItemListBaseAdapter_setoran_perjalanan extends BaseAdapter {
	/**
	 * Static, so all instances share the list given to the last constructor.
	 */
	private static ArrayList<ItemDetails_daftar_setoran_perjalanan> itemDetailsrrayList;
	/**
	 * Raw list of ticked kodenota values, held at most once each because of the contains checks in
	 * the click handler.
	 */
	public static ArrayList arraypilihan = new ArrayList();
	private Integer[] imgid = {};
	private LayoutInflater l_Inflater;
	Context mContext;

	public ItemListBaseAdapter_setoran_perjalanan(Context context,
			ArrayList<ItemDetails_daftar_setoran_perjalanan> results) {
		itemDetailsrrayList = results;
		l_Inflater = LayoutInflater.from(context);
		mContext = context;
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

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = l_Inflater.inflate(
					R.layout.item_details_view_setoran_perjalanan, null);
			holder = new ViewHolder();
			holder.txt_kodenota = (TextView) convertView
					.findViewById(R.id.text_fak);
			holder.txt_tanggal = (TextView) convertView
					.findViewById(R.id.text_tgl);
			holder.txt_total = (TextView) convertView
					.findViewById(R.id.text_tot);
			// The status, check/BG number and due date go into views whose ids are text_terbaya,
			// text_sisabaya and TextView_total_transfer.
			holder.txt_status = (TextView) convertView
					.findViewById(R.id.text_terbaya);
			holder.txt_nocekbg = (TextView) convertView
					.findViewById(R.id.text_sisabaya);
			holder.txt_jatuhtempo = (TextView) convertView
					.findViewById(R.id.TextView_total_transfer);

			holder.rel_tag = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayout12);
			holder.chkbox = (CheckBox) convertView
					.findViewById(R.id.checkBox1);
			holder.btn_status = (Button) convertView.findViewById(R.id.btn_batal);
			convertView.setTag(holder);
			final ViewHolder clickHolder = holder;
			clickHolder.chkbox.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Reads the row from the box's own tag, which each bind resets, because this
					// listener is set only once per inflated view.
					int position = (Integer) clickHolder.chkbox.getTag();
					Log.i("status",
							"status:" + clickHolder.chkbox.isChecked());
					clickHolder.chkbox.setSelected(clickHolder.chkbox
							.isChecked());
					if (clickHolder.chkbox.isChecked()) {
						if (!arraypilihan
								.contains(itemDetailsrrayList.get(position)
										.getKodenota())) {
							arraypilihan
									.add(itemDetailsrrayList.get(position)
											.getKodenota());
						}
					} else {
						if (arraypilihan
								.contains(itemDetailsrrayList.get(position)
										.getKodenota())) {
							arraypilihan
									.remove(itemDetailsrrayList.get(position)
											.getKodenota());
						}
					}
				}
			});
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		// The tag has to be set on every bind, before any click, so the handler above resolves the
		// row now shown.
		holder.chkbox.setTag(position);
		// Restores the box from arraypilihan; setChecked does not fire the OnClickListener, so the
		// list is not changed here.
		holder.chkbox.setChecked(arraypilihan.contains(itemDetailsrrayList.get(position).getKodenota()));
		holder.txt_kodenota.setText(itemDetailsrrayList.get(position).getKodenota());
		holder.txt_tanggal.setText(itemDetailsrrayList.get(position).getTanggal());
		holder.txt_status
				.setText(itemDetailsrrayList.get(position).getStatus());
		holder.txt_total
				.setText(itemDetailsrrayList.get(position).getTotal());
		holder.txt_nocekbg.setText(itemDetailsrrayList.get(position)
				.getNocekBG());
		holder.txt_jatuhtempo.setText(itemDetailsrrayList.get(position)
				.getTglJatuhTempo());

		// A date of only spaces trims to "" and is shown as N/A.
		if (itemDetailsrrayList.get(position).getTanggal().trim().equals("")) {
			holder.txt_tanggal.setText("N/A");
		}

		// hide the tag layout when temp is 0
		if (itemDetailsrrayList.get(position).getTemp() == 0) {
			holder.rel_tag.setVisibility(View.GONE);
		} else {
			holder.rel_tag.setVisibility(View.VISIBLE);
		}
		// Both branches set the box's enabled state and the button's visibility, so a recycled row
		// never carries over the lock of the row it showed before. A locked row still shows as
		// ticked if its kodenota is in arraypilihan.
		if(itemDetailsrrayList.get(position).getTelahUpdate()){
			holder.chkbox.setEnabled(false);
			holder.btn_status.setVisibility(View.VISIBLE);
		}else{
			holder.chkbox.setEnabled(true);
			holder.btn_status.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Holds the child views found once at inflation and stored as the row's tag.
	 */
	static class ViewHolder {
		TextView txt_kodenota;
		TextView txt_tanggal;
		TextView txt_status;
		TextView txt_total;
		TextView txt_nocekbg;
		TextView txt_jatuhtempo;
		Button btn_status;
		ImageView itemImage;
		CheckBox chkbox;
		RelativeLayout rel_tag;
	}
}
