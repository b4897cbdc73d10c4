/*
 * Shows one row per kodenota, each with a checkbox and a nested ListView of the payment detail
 * rows stored under that kodenota in tb_draft_pembayaran_detail. On each bind, getView sets posisi
 * and resets jumlah, then calls GetSearchResults, which counts the matching rows into jumlah and
 * builds the detail items. A new detail adapter is attached to the nested list, and the list's
 * height is sized from jumlah. Ticking a kodenota stores the flag on its item and adds every key
 * from ambil_data_faktur for that kodenota to the static arraypilihan; unticking removes them.
 * Both queries go through the static datasource of
 * Activity_window_menu_pelanggan_cetak_nota_detail, which must be set before any bind.
 */
package gbs.connect;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ItemListBaseAdapter_draft_pembayaran_detail_kodenota extends
		BaseAdapter {

	/**
	 * Raw static list of keys for the detail rows under ticked kodenota rows; it is shared by all
	 * instances.
	 */
	public static ArrayList arraypilihan = new ArrayList();

	/**
	 * Static, so every instance reads the list given to the most recently constructed adapter.
	 */
	private static ArrayList<ItemDetails_daftar_draft_pembayaran_detail_kodenota> itemDetailsrrayList;
	private Integer[] imgid = {};
	private LayoutInflater l_Inflater;
	Context mContext;

	public ItemListBaseAdapter_draft_pembayaran_detail_kodenota(Context context,
			ArrayList<ItemDetails_daftar_draft_pembayaran_detail_kodenota> results) {
		itemDetailsrrayList = results;
		l_Inflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public int getCount() {
		return itemDetailsrrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemDetailsrrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds the nested adapter created by the most recent bind; it is replaced on every getView
	 * call.
	 */
	public static ItemListBaseAdapter_draft_pembayaran_detail adapter;
	/**
	 * posisi is the row GetSearchResults queries and jumlah is the row count it accumulates;
	 * getView must set posisi and reset jumlah before calling it.
	 */
	int posisi = 0;
	int jumlah = 0;

	/**
	 * Holds the detail rows built for the last bound kodenota row.
	 */
	static ArrayList<ItemDetails_daftar_draft_pembayaran_detail> data_detail;

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = l_Inflater.inflate(
					R.layout.item_details_view_nota_bayar_kodenota, null);
			holder = new ViewHolder();
			holder.txt_kodenota = (TextView) convertView
					.findViewById(R.id.text_alamat_b);
			holder.chkbox = (CheckBox) convertView.findViewById(R.id.checkBox1);
			holder.list_faktur = (ListView) convertView
					.findViewById(R.id.ListView_daftar_faktur);
			// set the listener that handles the checkbox checked event
			final ViewHolder itemHolder = holder;
			// OnCheckedChangeListener fires both on taps and when code calls setChecked and the
			// state actually changes.
			holder.chkbox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// get the index using getTag() method
							int getPosition = (Integer) buttonView.getTag();

							// set the status in the ArrayList
							itemDetailsrrayList.get(getPosition).setSelected(
									buttonView.isChecked());
							Log.d("",
									"KODENOT:"
											+ itemDetailsrrayList
													.get(getPosition)
													.getKodenota());

							// Fetches the key of every detail row under this kodenota; the
							// contains checks let repeated ticks add no duplicates and let unticks
							// skip keys already gone.
							String[] data = ambil_data_faktur(itemDetailsrrayList
									.get(getPosition).getKodenota());
							if (itemHolder.chkbox.isChecked()) {
								for (int i = 0; i < data.length; i++) {
									if (!arraypilihan.contains(data[i])) {
										arraypilihan.add(data[i]);
									}
								}
							} else {
								for (int i = 0; i < data.length; i++) {
									if (arraypilihan.contains(data[i])) {
										arraypilihan.remove(data[i]);
									}
								}
							}
						}
					});
			convertView.setTag(holder);
			convertView.setTag(R.id.checkBox1, holder.chkbox);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// the listener reads the row position from this tag
		holder.chkbox.setTag(position);

		// The tick comes from the item's stored selected flag. Because setChecked can fire the
		// listener, the position tag is set before this call so the listener resolves this row.
		holder.chkbox.setChecked(itemDetailsrrayList.get(position)
				.isSelected());

		holder.list_faktur.setTag(position);
		// Must precede GetSearchResults, which reads posisi and increments jumlah, so each bind
		// counts only this row's detail rows.
		posisi = position;
		jumlah = 0;
		data_detail = GetSearchResults();
		adapter = new ItemListBaseAdapter_draft_pembayaran_detail(mContext,
				data_detail);
		// Setting the list view with details
		holder.list_faktur.setAdapter(adapter);
		ViewGroup.LayoutParams params = holder.list_faktur.getLayoutParams();
		// The nested list is sized to 170 px per detail row; for example, 3 rows give 510 and no
		// rows give 0.
		params.height = jumlah * 170;
		holder.list_faktur.setLayoutParams(params);
		holder.list_faktur.requestLayout();
		adapter.notifyDataSetChanged();

		holder.txt_kodenota.setText(itemDetailsrrayList.get(position)
				.getKodenota());

		Log.d("", "gpp eh");
		for (int i = 0; i < arraypilihan.size(); i++) {
			Log.i("adapter", "DATAX:" + arraypilihan.get(i));
		}
		return convertView;
	}

	/**
	 * Runs the same query twice: the first pass counts rows to size the array and the second fills
	 * it. If the first query throws, the method returns null; if the cursor is null, it returns an
	 * empty array.
	 */
	public String[] ambil_data_faktur(String kodenota) {
		Cursor cur;
		int jml = 0;
		String[] dat = null;
		try {
			cur = Activity_window_menu_pelanggan_cetak_nota_detail.datasource.mDb
					.rawQuery(
							"select faktur,tanggal_pembayaran,nilai_faktur,jenis_pembayaran,alokasi "
									+ "from tb_draft_pembayaran_detail where kodenota=?",
							new String[] { String.valueOf(kodenota) });
			if (cur != null) {

				while (cur.moveToNext()) {
					jml++;
				}
				cur.close();
			}
			dat = new String[jml];
			cur = Activity_window_menu_pelanggan_cetak_nota_detail.datasource.mDb
					.rawQuery(
							"select faktur,tanggal_pembayaran,nilai_faktur,jenis_pembayaran,alokasi "
									+ "from tb_draft_pembayaran_detail where kodenota=?",
							new String[] { String.valueOf(kodenota) });
			if (cur != null) {
				int i = 0;
				while (cur.moveToNext()) {
					// The key is faktur<splat>date<splat>payment
					// type<splat>allocation<splat>kodenota, taken from the raw column values;
					// nilai_faktur (column 2) is not used.
					dat[i] = cur.getString(0) + "<splat>" + cur.getString(1)
							+ "<splat>" + cur.getString(3) + "<splat>"
							+ cur.getString(4) + "<splat>" + kodenota;
					i++;
				}
				cur.close();
				return dat;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dat;
	}

	/**
	 * Builds the detail items for the row at posisi, running the query twice: the first pass adds
	 * the row count to jumlah, which is not reset here, and the second pass creates the items.
	 */
	private ArrayList<ItemDetails_daftar_draft_pembayaran_detail> GetSearchResults() {
		ArrayList<ItemDetails_daftar_draft_pembayaran_detail> results = new ArrayList<ItemDetails_daftar_draft_pembayaran_detail>();

		Cursor cur = null;
		try {
			cur = Activity_window_menu_pelanggan_cetak_nota_detail.datasource.mDb
					.rawQuery(
							"select faktur,tanggal_pembayaran,nilai_faktur,jenis_pembayaran,alokasi "
									+ "from tb_draft_pembayaran_detail where kodenota=?",
							new String[] { String.valueOf(itemDetailsrrayList.get(posisi)
									.getKodenota()) });
			if (cur != null) {

				while (cur.moveToNext()) {
					jumlah++;
				}
				cur.close();
			}
			cur = Activity_window_menu_pelanggan_cetak_nota_detail.datasource.mDb
					.rawQuery(
							"select faktur,tanggal_pembayaran,nilai_faktur,jenis_pembayaran,alokasi "
									+ "from tb_draft_pembayaran_detail where kodenota=?",
							new String[] { String.valueOf(itemDetailsrrayList.get(posisi)
									.getKodenota()) });
			if (cur != null) {

				while (cur.moveToNext()) {

					ItemDetails_daftar_draft_pembayaran_detail item_details = new ItemDetails_daftar_draft_pembayaran_detail();

					// Every row gets id 1 and temp 1; temp 1 makes the detail adapter show its tag
					// layout.
					item_details.setId(1);
					item_details.setFaktur(cur.getString(0));
					item_details.setTanggal(cur.getString(1));

					// Strips commas and "Rp" before parsing, then regroups in the default locale's
					// grouping style with no fraction digits; for example, "Rp 1,500,000" becomes
					// 1500000.0 and is shown as "1,500,000". An unparsable value throws and is
					// handled by the catch below.
					item_details
							.setNilaiFaktur(new DecimalFormat("###,###,###,###,###")
									.format(Double.parseDouble(cur
											.getString(2)
											.toString()
											.replaceAll(",", "")
											.replaceAll("Rp", "")
											.trim())));
					item_details.setJenisPembayaran(cur.getString(3));
					item_details.setAlokasi(new DecimalFormat(
							"###,###,###,###,###").format(Double.parseDouble(cur
							.getString(4).toString().replaceAll(",", "")
							.replaceAll("Rp", "").trim())));

					item_details.setTemp(1);

					results.add(item_details);

				}
				cur.close();

				return results;
			} else
				return results;
		} catch (Exception e) {
			// On any failure, the rows built so far are returned and the open cursor is closed.
			e.printStackTrace();
			if (cur != null) {
				cur.close();
			}
		}
		return results;
	}

	/**
	 * Caches the kodenota text, checkbox and nested list found once per inflated row.
	 */
	static class ViewHolder {
		TextView txt_kodenota;

		ImageView itemImage;
		ListView list_faktur;
		CheckBox chkbox;
	}
}
