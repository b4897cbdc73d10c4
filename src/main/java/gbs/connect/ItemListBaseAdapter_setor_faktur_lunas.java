/*
 * Feeds a ListView with ItemDetails_daftar_setor_faktur_lunas rows. Each row shows the faktur,
 * date, status and amounts, plus a tick box and a deposit button. Ticking a box adds that row's
 * getFaktur() value to the static arraypilihan list, and unticking removes it, so the selection
 * outlives row recycling and this adapter instance. The button opens a Yes/No dialog. Yes, when
 * the context is an Activity_setor_faktur_lunas, passes the faktur to its static
 * update_tgl_terdelivery and records it in disetor. getView reads both lists on every bind to
 * restore each recycled row's tick and button label.
 */
package gbs.connect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class ItemListBaseAdapter_setor_faktur_lunas extends BaseAdapter {
	/**
	 * Static, so every instance of this adapter reads the list handed to the most recently
	 * constructed one.
	 */
	private static ArrayList<ItemDetails_daftar_setor_faktur_lunas> itemDetailsrrayList;
	/**
	 * Raw list of selected getFaktur() values; the click handler checks contains before adding, so
	 * each value appears at most once.
	 */
	public static ArrayList arraypilihan = new ArrayList();
	/**
	 * Faktur strings confirmed through the dialog on this instance only; a new adapter starts
	 * without them, so its buttons show the layout text again.
	 */
	private ArrayList<String> disetor = new ArrayList<String>();
	private Integer[] imgid = {};
	private LayoutInflater l_Inflater;
	Context mContext;

	public ItemListBaseAdapter_setor_faktur_lunas(Context context,
			ArrayList<ItemDetails_daftar_setor_faktur_lunas> results) {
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

	/**
	 * Click listeners are attached only when a row is inflated. Recycled rows get their texts, tag
	 * visibility, position tags, checkbox and button state rebound below.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = l_Inflater.inflate(
					R.layout.item_details_view_setor_faktur, null);
			holder = new ViewHolder();
			holder.txt_faktur = (TextView) convertView
					.findViewById(R.id.text_fak);
			holder.txt_tanggal = (TextView) convertView
					.findViewById(R.id.text_tgl);
			holder.txt_status = (TextView) convertView
					.findViewById(R.id.text_sts);
			holder.txt_total = (TextView) convertView
					.findViewById(R.id.text_tot);
			holder.txt_terbayar = (TextView) convertView
					.findViewById(R.id.text_terbaya);
			holder.txt_sisa_bayar = (TextView) convertView
					.findViewById(R.id.text_sisabaya);

			holder.rel_tag = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayout12);
			holder.chkbox = (CheckBox) convertView
					.findViewById(R.id.checkBox1);
			holder.btn_setor = (Button) convertView
					.findViewById(R.id.button_setor);
			// Keeps the button's text from the layout so that a recycled row that showed "Telah
			// disetor" can be reset below.
			holder.label_setor = holder.btn_setor.getText();

			convertView.setTag(holder);
			final ViewHolder clickHolder = holder;
			clickHolder.chkbox.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The listener is attached once per inflated view, so the row index comes from
					// the tag refreshed on each bind, not from the position captured at inflation.
					int pos = (Integer) v.getTag();
					Log.i("status",
							"status:" + clickHolder.chkbox.isChecked());
					clickHolder.chkbox.setSelected(clickHolder.chkbox
							.isChecked());
					if (clickHolder.chkbox.isChecked()) {
						// The guarded add and remove keep arraypilihan free of duplicates and skip
						// removing a value that is not present.
						if (!arraypilihan
								.contains(itemDetailsrrayList.get(pos)
										.getFaktur())) {
							arraypilihan
									.add(itemDetailsrrayList.get(pos)
											.getFaktur());
						}
					} else {
						if (arraypilihan
								.contains(itemDetailsrrayList.get(pos)
										.getFaktur())) {
							arraypilihan
									.remove(itemDetailsrrayList.get(pos)
											.getFaktur());
						}
					}
				}
			});
			clickHolder.btn_setor
					.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							// The row is read at click time, and the dialog's Yes handler uses
							// this copy.
							final int pos = (Integer) v.getTag();
							new AlertDialog.Builder(mContext)
									.setTitle("Setor Faktur")
									.setMessage(
											"Apakah Anda ingin menyetor faktur tersebut?")
									.setPositiveButton(android.R.string.yes,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													Log.i("", "clik");
													// With any other host context, Yes only logs, and
													// nothing is stored or relabelled.
													if (mContext instanceof Activity_setor_faktur_lunas) {
														Activity_setor_faktur_lunas
																.update_tgl_terdelivery(""
																		+ itemDetailsrrayList
																				.get(pos)
																				.getFaktur());
														// Recorded so that later binds of this row keep the
														// "Telah disetor" label.
														disetor.add(""
																+ itemDetailsrrayList.get(pos)
																		.getFaktur());
														clickHolder.btn_setor
																.setText("Telah disetor");
													}

												}
											})
									.setNegativeButton(android.R.string.no,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
												}
											})
									.setIcon(
											android.R.drawable.ic_dialog_alert)
									.show();
						}
					});
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txt_faktur.setText(itemDetailsrrayList.get(position)
				.getFaktur());
		holder.txt_tanggal.setText(itemDetailsrrayList.get(position)
				.getTanggal());
		holder.txt_status
				.setText(itemDetailsrrayList.get(position).getStatus());
		holder.txt_total.setText(itemDetailsrrayList.get(position).getTotal());
		holder.txt_terbayar.setText(itemDetailsrrayList.get(position)
				.getTerbayar());
		holder.txt_sisa_bayar.setText(itemDetailsrrayList.get(position)
				.getSisaBayar());

		// Both tags are reset on every bind so that the two listeners find the row this view now
		// shows.
		holder.chkbox.setTag(position);
		holder.btn_setor.setTag(position);
		boolean dipilih = arraypilihan.contains(itemDetailsrrayList.get(position)
				.getFaktur());
		// setChecked does not fire the OnClickListener, so restoring the state here leaves
		// arraypilihan unchanged.
		holder.chkbox.setChecked(dipilih);
		holder.chkbox.setSelected(dipilih);
		holder.btn_setor.setText(disetor.contains(""
				+ itemDetailsrrayList.get(position).getFaktur()) ? "Telah disetor"
				: holder.label_setor);

		// A date of only whitespace counts as empty: "  " trims to "" and the row shows N/A.
		if (itemDetailsrrayList.get(position).getTanggal().trim().equals("")) {
			holder.txt_tanggal.setText("N/A");
		}

		// hide the tag layout when temp is 0
		if (itemDetailsrrayList.get(position).getTemp() == 0) {
			holder.rel_tag.setVisibility(View.GONE);
		} else {
			holder.rel_tag.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Caches the row's child views in the row's tag, so findViewById runs only when a row is
	 * inflated.
	 */
	static class ViewHolder {
		TextView txt_faktur;
		TextView txt_tanggal;
		TextView txt_status;
		TextView txt_total;
		TextView txt_terbayar;
		TextView txt_sisa_bayar;
		Button btn_setor;
		CharSequence label_setor;
		ImageView itemImage;
		CheckBox chkbox;
		RelativeLayout rel_tag;
	}
}
