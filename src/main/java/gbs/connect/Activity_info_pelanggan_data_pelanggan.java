/*
 * Shows the active customer's name, code, CIF group, address and phone. onCreate opens the local
 * database and loads server settings so s_nama names the remote database. It then reads the
 * caller's codes from the intent and binds the five text views. Only after that does it call
 * cek_pelanggan, which needs both s_nama and the views. cek_pelanggan asks the remote Pelanggan
 * table over the shared JDBC connection when a network is up, and falls back to the local
 * tb_pelanggan table when offline or when the query throws.
 */
package gbs.connect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class Activity_info_pelanggan_data_pelanggan extends Activity {
	Context context = this;
	private String nama_sales;
	private String kode_sales ;
	private String kode_pelangganaktif;
	private String kodenota;
	private String gudang_sales;
	private String perusahaan_aktif;
	private String grup_brg_aktif;
	
	private TextView text_namapelanggan;
	private TextView text_kodepelanggan;
	private TextView text_grupcif;
	private TextView text_alamat;
	private TextView text_telp;

	private String hasil_scan;

	/**
	 * Opened in onCreate and again in onResume, and closed in onDestroy. Its mDb handle serves the
	 * offline customer lookup.
	 */
	private database_TOTAL datasource;

	/**
	 * Holds the last settings row's values. Only s_nama, the remote database name, is used in the
	 * SQL here.
	 */
	String s_alamatip,s_port,s_username,s_password,s_nama,s_instance;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		setContentView(R.layout.info_pelanggan_data_pelanggan);

		datasource = new database_TOTAL(Activity_info_pelanggan_data_pelanggan.this);
		datasource.open();

		// Must run before cek_pelanggan, because the remote query embeds s_nama in its table name.
		ambil_db_dan_tampilkan();
		
		Intent activi_komunikasi = getIntent();
		Bundle myBundle = activi_komunikasi.getExtras();

		nama_sales = myBundle.getString("nama_sales");
		kode_sales = myBundle.getString("kode_sales");
		gudang_sales = myBundle.getString("gudang_sales");
		kode_pelangganaktif = myBundle.getString("pelanggan_aktif");
		perusahaan_aktif = myBundle.getString("perusahaan_aktif");
		grup_brg_aktif = myBundle.getString("grup_brg_aktif");
		kodenota = myBundle.getString("kode_nota");
		
		text_namapelanggan = (TextView) findViewById(R.id.text_namasales);
		text_kodepelanggan = (TextView) findViewById(R.id.text_kodesales);
		text_grupcif 	   = (TextView) findViewById(R.id.text_grupsales);
		text_alamat 	   = (TextView) findViewById(R.id.text_alamat_hm);
		text_telp 	   	   = (TextView) findViewById(R.id.text_telp);

		// The views must be bound before this call, since the lookup writes into them directly on
		// the UI thread.
		cek_pelanggan();
	}
	
/**
 * Copies columns 1 to 6 of each settings row into the fields, so with several rows the last one
 * wins.
 */
private void ambil_db_dan_tampilkan() {
		
		Cursor cursor = datasource.getAll_TabelSetting();
		
		if (cursor != null) {
			while (cursor.moveToNext()) {
				
				s_alamatip = ""+cursor.getString(1).toString();
				s_port = ""+cursor.getString(2).toString();
				s_username = ""+cursor.getString(3).toString();
				s_password = ""+cursor.getString(4).toString();
				s_instance = ""+cursor.getString(5).toString();
				s_nama = ""+cursor.getString(6).toString();
				
			}
			cursor.close();
		}
	}
	
/**
 * Returns true when any interface reports CONNECTED. A reachable network does not mean the server
 * answers, so cek_pelanggan also falls back on query errors.
 */
public boolean CekKoneksiInternet()
{
  ConnectivityManager connectivity = (ConnectivityManager)  context.getSystemService(Context.CONNECTIVITY_SERVICE);
  if (connectivity != null) 
  {
      NetworkInfo[] info = connectivity.getAllNetworkInfo();
      if (info != null) 
          for (int i = 0; i < info.length; i++) 
              if (info[i].getState() == NetworkInfo.State.CONNECTED)
              {
                  return true;
              }

  }
  return false;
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
	
	/**
	 * Fills the text views for kode_pelangganaktif. If several rows match, the last one read is
	 * shown; if none match, the views keep their layout text.
	 */
	private boolean cek_pelanggan() {
		boolean stat = false;
		if (CekKoneksiInternet()) {
			PreparedStatement stmt = null;
			try {
				
				stmt = Activity_login_awal.koneksiku.conn.prepareStatement("select Perusahaan,kode,grupcif,Alamat,Telp from ["+ s_nama + "].dbo.Pelanggan where kode=?");
				stmt.setQueryTimeout(5);
				stmt.setString(1, String.valueOf(kode_pelangganaktif));
				ResultSet rs = stmt.executeQuery();
	
				while (rs.next()) {
	
					// A null in any of the first four columns throws here and sends control to the
					// local fallback below. Views already set from earlier columns keep that text
					// until overwritten.
					text_namapelanggan.setText(rs.getString(1).toString().toUpperCase());
					text_kodepelanggan.setText("Kode : " + rs.getString(2).toString());
					text_grupcif.setText("Group CIF : " + rs.getString(3).toString());
					text_alamat.setText(rs.getString(4).toString());
					text_telp.setText(rs.getString(5));
	
					Log.w("data:", rs.getString(1));
				}
			} catch (Exception e) {
	
				Log.w("Error connection", "" + e.getMessage());
			
				// The local table has no phone column, so this path sets the phone view to "N/A".
				Cursor cur = datasource.mDb.rawQuery("select perusahaan,kodepelanggan,grupcif,alamat from tb_pelanggan where kodepelanggan=?", new String[]{String.valueOf(kode_pelangganaktif)});
				
				if (cur != null) {
					while (cur.moveToNext()) {
						text_namapelanggan.setText(cur.getString(0).toString().toUpperCase());
						text_kodepelanggan.setText("Kode : " + cur.getString(1).toString());
						text_grupcif.setText("Group CIF : " + cur.getString(2).toString());
						text_alamat.setText(cur.getString(3).toString());
						text_telp.setText("N/A");
	
						Log.w("data:", cur.getString(0));
					}
					cur.close();
				}
			} finally {
				// Closes the statement whether the remote read succeeded or fell back. A failure
				// while closing is only logged.
				if (stmt != null) {
					try {
						stmt.close();
					} catch (Exception e) {
						Log.w("Error connection", "" + e.getMessage());
					}
				}
			}
		}else{
			// The offline path uses the same local query and view mapping as the error fallback
			// above.
			Cursor cur = datasource.mDb.rawQuery("select perusahaan,kodepelanggan,grupcif,alamat from tb_pelanggan where kodepelanggan=?", new String[]{String.valueOf(kode_pelangganaktif)});
			
			if (cur != null) {
				while (cur.moveToNext()) {
					text_namapelanggan.setText(cur.getString(0).toString().toUpperCase());
					text_kodepelanggan.setText("Kode : " + cur.getString(1).toString());
					text_grupcif.setText("Group CIF : " + cur.getString(2).toString());
					text_alamat.setText(cur.getString(3).toString());
					text_telp.setText("N/A");

					Log.w("data:", cur.getString(0));
				}
				cur.close();
			}
		}
		return stat;
	}
	
	public void ambil_info_sales() {
		try {
			PreparedStatement stmt = Activity_login_awal.koneksiku.conn
					.prepareStatement("select kode,nama,alamat,kota,telp,supervisor,groupsales from ["+s_nama+"].[dbo].[SalesPerson]"
							+ " where kode = ?");
			stmt.setQueryTimeout(50);
			stmt.setString(1, String.valueOf(kode_sales));
			ResultSet rs = stmt.executeQuery(); // query disini   

			while (rs.next()) {

					text_namapelanggan.setText(rs.getString(2).toString().toUpperCase());
					text_kodepelanggan.setText("Kode : " + rs.getString(1).toString());
					text_grupcif.setText("Group sales : " + rs.getString(7).toString());
					text_alamat.setText(rs.getString(3).toString()+" - "+rs.getString(4));
					text_telp.setText(rs.getString(5));

					Log.w("data:", rs.getString(1));
					
					Toast.makeText(Activity_info_pelanggan_data_pelanggan.this, "" + rs.getString(1), Toast.LENGTH_LONG).show();
				}

		} catch (Exception e) {
			Log.w("Error connection", "" + e.getMessage());
			Toast.makeText(Activity_info_pelanggan_data_pelanggan.this,
					"" + e.getMessage(), Toast.LENGTH_LONG).show();

		}
	}
}
