/*
 * Searches the locally stored item price list and shows the matches in a ListView. The radio group
 * chooses whether the keyword is matched against the item description or the variant code. The
 * search button reads, clears and trims the keyword before querying. search_produk_offline
 * rebuilds the shared list_search that the adapter displays, formatting each price with digit
 * grouping. Connection settings are read at start, and s_nama and datasource are public static
 * fields reachable from other classes.
 */
package gbs.connect;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Activity_laporan_harga_barang extends Activity {
	
	EditText edit_keterangan;
	Button btn_Search;
	ItemListBaseAdapter_daftar_laporan_harga adapter_search;
	
	ListView list_lainnya;
	
	/**
	 * Backing list of the adapter; each search clears and refills it in place, so the adapter
	 * keeps the same reference.
	 */
	ArrayList<ItemDetails_daftar_chat> list_search = new ArrayList<ItemDetails_daftar_chat>();
	public static database_TOTAL datasource;
	/**
	 * 0 matches the keyword against keterangan and 1 against kode_variant; it stays 0 until a
	 * radio button is checked.
	 */
	int posisi;
	RadioGroup rg;
	String s_alamatip;
	String s_port;
	String s_username;
	String s_password;
	String s_instance;
	public static String s_nama;
	
	final Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_laporan_harga_barang);
		
		edit_keterangan = (EditText) findViewById(R.id.kanvas_kredit2);
		btn_Search = (Button) findViewById(R.id.Button01_search);
		list_lainnya = (ListView) findViewById(R.id.listView_daftarpesanan);
		rg = (RadioGroup) findViewById(R.id.radioGroup_deposit);
		
		datasource = new database_TOTAL(this);
		datasource.open();
		ambil_db_dan_tampilkan();
		
		adapter_search = new ItemListBaseAdapter_daftar_laporan_harga(this, list_search);
		list_lainnya.setAdapter(adapter_search);
		
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		    public void onCheckedChanged(RadioGroup group, int checkedId) {
		      switch(checkedId){
		        case R.id.radio0:
		          posisi = 0;
		          break;

		        case R.id.radio1:
		          posisi = 1;
		          break;
		        default:
		      }
		    }
		  });
		
		btn_Search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				//ambil kata kunci
				String str_keterangan = edit_keterangan.getText().toString();
				// The field is cleared before searching; an empty or blank keyword only empties
				// the list.
				edit_keterangan.setText("");
				str_keterangan = str_keterangan.trim();
	
					// cek edit text barang
				if (str_keterangan.equals("")){
					list_search.removeAll(list_search);
					adapter_search.notifyDataSetChanged();
				}else{
					search_produk_offline(str_keterangan);
				}
				
			}

		});
	}
		
	/**
	 * Runs a contains-match: "ab" becomes the LIKE argument "%ab%", passed as a bound parameter
	 * rather than spliced into the SQL.
	 */
	public void search_produk_offline(String str){
		list_search.removeAll(list_search);
		adapter_search.notifyDataSetChanged();
		
		String query="";
		if (posisi==0){
			query= "select kode_variant,keterangan,harga_beli,satuan,rasio from tb_so where keterangan like ?";
			}else if (posisi==1){
				query= "select kode_variant,keterangan,harga_beli,satuan,rasio from tb_so where kode_variant like ?";
			}
			Cursor cur = datasource.mDb.rawQuery(query, new String[] { "%"+str+"%" });
			
			if (cur != null) {
				Log.i("Sqlite", "tb_so added");
				while (cur.moveToNext()) {
					ItemDetails_daftar_chat item_details = new ItemDetails_daftar_chat();
					item_details.setId(1);
					item_details.setKode(""+cur.getString(0));
					item_details.setNama(""+cur.getString(1));
					// harga_beli must parse as a number, or Double.parseDouble throws. The value
					// is grouped with no decimals, rounding half-even: 1234567.5 shows as
					// "1,234,568" in a locale that groups with commas.
					item_details.setHarga(""+new java.text.DecimalFormat("###,###,###,###,###").format(Double.parseDouble(cur.getString(2))));
					item_details.setSatuan(""+cur.getString(3));
					item_details.setRasio(""+cur.getString(4));
					
					
					
					list_search.add(item_details);
					
					adapter_search.notifyDataSetChanged();
					Log.i("Sqlite", "tb_so added"+cur.getString(0));	
				}
				cur.close();
			}
		}

	/**
	 * Reads the settings table; each row overwrites the fields, so the last row wins, and s_nama
	 * is then visible to other classes through the static field.
	 */
	private void ambil_db_dan_tampilkan(){
		Cursor cursor; 
		cursor =  datasource.getAll_TabelSetting();
		if (cursor!=null){
			while (cursor.moveToNext()) {
				s_alamatip=cursor.getString(1).toString()+"";
				s_port=cursor.getString(2).toString()+"";
				s_username=cursor.getString(3).toString()+"";
				s_password=cursor.getString(4).toString()+"";
				s_instance=cursor.getString(5).toString()+"";
				s_nama=cursor.getString(6).toString()+"";
			}
			cursor.close();
		}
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
	
	/**
	 * Closes the local database that was opened in onCreate and reopened in onResume.
	 */
	@Override
	protected void onDestroy() {
		datasource.close();
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_laporan_harga_barang, menu);
		return true;
	}

}
