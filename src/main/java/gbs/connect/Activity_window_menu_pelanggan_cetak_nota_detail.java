/*
 * Lists each distinct kodenota in the local tb_draft_pembayaran table and lets the user choose
 * some of them to print. onCreate loads the list through GetSearchResults_pembayaran into the
 * static data_detail and builds the adapter over it. The print button reads the choices from the
 * adapter's static arraypilihan, sorts them, and joins them with "<split>" after each entry. It
 * passes the result as "faktur_pilih" to Activity_print_tanda_terima_detail and then clears the
 * choices. With nothing chosen, a warning dialog appears instead.
 */
package gbs.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

public class Activity_window_menu_pelanggan_cetak_nota_detail extends Activity {

	ListView list_pesanan;
	public static ItemListBaseAdapter_draft_pembayaran_detail_kodenota adapter;
	/**
	 * data_detail and adapter are static, and hilangkan_cek relies on both; onCreate must have set
	 * them before hilangkan_cek is called.
	 */
	static ArrayList<ItemDetails_daftar_draft_pembayaran_detail_kodenota> data_detail;
	private Button btn_cetak, btn_simpan;
	static database_TOTAL datasource;
	private int posisi_window = 0;
	private static final int DIALOG_GAGAL = 0;
	Context context = this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		setContentView(R.layout.menu_pelanggan_cetak_nota_detail);
		
		list_pesanan = (ListView) findViewById(R.id.listView_draft);
		datasource = new database_TOTAL(this);
		datasource.open();		
		btn_cetak = (Button) findViewById(R.id.btn_cetakx);
		
		try {
			Log.i("","A1");
			data_detail = GetSearchResults_pembayaran();
			Log.i("","A2");
			adapter = new ItemListBaseAdapter_draft_pembayaran_detail_kodenota(this, data_detail);
			Log.i("","A3");
			list_pesanan.setAdapter(adapter);
			list_pesanan.setClickable(false);
			Log.i("","A4");			
			
		} catch (Exception e) {
			e.printStackTrace();			
		}
		
		btn_cetak.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {	
				if(ItemListBaseAdapter_draft_pembayaran_detail_kodenota.arraypilihan.size() > 0){
					// Sorting uses the elements' natural order, so the joined string does not
					// depend on tap order. For example, the entries B and A join to
					// "A<split>B<split>", with a separator after the last entry as well.
					Collections.sort(ItemListBaseAdapter_draft_pembayaran_detail_kodenota.arraypilihan);
					StringBuilder strb = new StringBuilder();
					for (int i = 0; i < ItemListBaseAdapter_draft_pembayaran_detail_kodenota.arraypilihan.size(); i++) {
						strb.append(ItemListBaseAdapter_draft_pembayaran_detail_kodenota.arraypilihan.get(i)+"<split>");
					}
					String data = strb.toString();
					Intent window_info_sales = new Intent(
							Activity_window_menu_pelanggan_cetak_nota_detail.this,
							Activity_print_tanda_terima_detail.class);
					Bundle myBundle1 = new Bundle();				
					myBundle1.putString("faktur_pilih", data);
					window_info_sales.putExtras(myBundle1);
					startActivityForResult(window_info_sales, 1122);
					// The choices are cleared as soon as the print screen starts, not when it
					// returns; the extra already holds the built string, so clearing does not
					// change it.
					hilangkan_cek();
				}else {
					showDialog(DIALOG_GAGAL);
				}
			}
		});
	}
	
	public static void hilangkan_cek() {
		// Removing the list from itself empties it, the same as clear().
		ItemListBaseAdapter_draft_pembayaran_detail_kodenota.arraypilihan.removeAll(ItemListBaseAdapter_draft_pembayaran_detail_kodenota.arraypilihan);
		for (int i = 0; i < data_detail.size(); i++) {
			data_detail.get(i).setSelected(false);
		}
		// Each item's selected flag is reset first, so after this refresh no row is shown as
		// checked.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onResume() {
		datasource.open();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		datasource.close();
		super.onDestroy();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {			
		case DIALOG_GAGAL:
			dialog = createDialogGagal();
			break;			
		default:
			dialog = null;
			break;
		}
		return dialog;
	}
	
	private Dialog createDialogGagal() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Anda harus memilih data yang akan dicetak");
		// The dialog cannot be cancelled, so only OK closes it; the empty listener still closes it
		// because a positive button dismisses by default.
		alert.setCancelable(false);
		alert.setTitle("PERINGATAN");
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {				
			}
		});

		return alert.create();
	}
	
	private ArrayList<ItemDetails_daftar_draft_pembayaran_detail_kodenota> GetSearchResults_pembayaran() {
		ArrayList<ItemDetails_daftar_draft_pembayaran_detail_kodenota> results = new ArrayList<ItemDetails_daftar_draft_pembayaran_detail_kodenota>();
		
		Log.i("","A");
		Cursor cur = null;
		try{		
			// DISTINCT with ascending order gives one item per note code. Each item gets id 1 and
			// only its code set.
			cur = datasource.mDb.rawQuery("select distinct kodenota from tb_draft_pembayaran order by kodenota asc",null);
			if (cur != null) {
				while (cur.moveToNext()) {
					Log.d("","data:"+cur.getString(0));
					ItemDetails_daftar_draft_pembayaran_detail_kodenota item_details = new ItemDetails_daftar_draft_pembayaran_detail_kodenota();
					item_details.setId(1);					
					item_details.setKodenota(cur.getString(0));
					results.add(item_details);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}		
		
		if (cur != null) {
			cur.close();
		}
		Log.i("","C");
		return results;
	}
	
	/**
	 * Appends unordered distinct codes to data_detail without clearing it, so codes already listed
	 * appear twice. The adapter must already exist, since it is notified after each added row.
	 */
	private void ambil_daftar() {
		Cursor cur = datasource.mDb.rawQuery("select distinct kodenota from tb_draft_pembayaran", null);
		if (cur != null) {
			while (cur.moveToNext()) {
				ItemDetails_daftar_draft_pembayaran_detail_kodenota item_details = new ItemDetails_daftar_draft_pembayaran_detail_kodenota();
				item_details.setId(1);					
				item_details.setKodenota(cur.getString(0));
				data_detail.add(item_details);
				adapter.notifyDataSetChanged();				
			}
		}
	}
	
	/**
	 * Appends one placeholder item with empty text fields and temp set to 1, then refreshes the
	 * list.
	 */
	public void ambil_data_draft_pembayaran(){
		ItemDetails_daftar_draft_pembayaran_detail_kodenota item_details = new ItemDetails_daftar_draft_pembayaran_detail_kodenota();
		item_details.setId(1);
		item_details.setKodenota("");
		item_details.setTanggal("");
		item_details.setStatus("");				
		item_details.setNilaiFaktur("");
		item_details.setTemp(1);
		data_detail.add(item_details);
		adapter.notifyDataSetChanged();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// posisi_window stays 0 in this class, so Back always finishes the screen here.
			if (posisi_window == 0) {
				finish();
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
	
}
