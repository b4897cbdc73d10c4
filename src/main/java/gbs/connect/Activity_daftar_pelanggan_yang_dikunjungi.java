/*
 * Builds the list of customers on one trip note and shows it in a ListView. onCreate opens the
 * local database and loads the connection settings, which fill s_nama, the server database name
 * the query embeds. It then reads the trip code and sales data from the Intent extras and calls
 * GetSearchResults. When a network interface is connected, that method queries the server through
 * the shared Activity_login_awal.koneksiku connection. When offline, or when the query throws, it
 * reads the local tb_pelanggan table instead.
 */
package gbs.connect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class Activity_daftar_pelanggan_yang_dikunjungi extends Activity {
	private ArrayList<ItemDetails_daftar_pelanggan_yang_dikunjungi> data_detail;
	Context context=this;
	String s_alamatip;
	String s_port;
	String s_username;
	String s_password;
	String s_instance;
	String s_nama;
	private String nama_sales;
	private String kode_sales;
	boolean ok=false;
	private ArrayAdapter<String> data_list_array;
	ListView list_pelanggan;
	Timer tmr_cek;
	private String kodenota,gudang_sales;
	/**
	 * Public and static, so it is shared across instances; it is opened in onCreate and onResume
	 * and closed only in onDestroy.
	 */
	public static database_TOTAL datasource;
	static Resources res;
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.daftar_kunjungan);
		datasource = new database_TOTAL(this);
		datasource.open();
		// Must run before GetSearchResults, because the server query builds its table names from
		// s_nama.
		ambil_db_dan_tampilkan();
		Intent activi_komunikasi = getIntent();
		Bundle myBundle = activi_komunikasi.getExtras();
		nama_sales=myBundle.getString("nama_sales");
		kode_sales=myBundle.getString("kode_sales");
		gudang_sales=myBundle.getString("gudang_sales");
		// The starting Intent must carry these extras; kode_nota picks the trip whose customers
		// are listed.
		kodenota=myBundle.getString("kode_nota");
		res=getResources();
        list_pelanggan=(ListView)findViewById(R.id.list_daftar_tagihan);
		data_detail = GetSearchResults();
		//Store Adapter
		ItemListBaseAdapter_daftar_kunjungan adapter = new ItemListBaseAdapter_daftar_kunjungan(this, data_detail);
		list_pelanggan.setAdapter(adapter);
	}
	 //true when any network interface is connected
		public boolean CekKoneksiInternet()
		{
			   boolean dataAvailable = true;
				ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);

				if (connectivity != null)
				{
				
				
					    // Returns on the first interface in the CONNECTED state; a null service, a
					    // null array or no connected interface all give false.
					    NetworkInfo[] info = connectivity.getAllNetworkInfo();
					    if (info != null) 
					        for (int i = 0; i < info.length; i++) 
					            if (info[i].getState() == NetworkInfo.State.CONNECTED)
					            {
					            
					                return true;
					            }
					
				}
				 dataAvailable = false;
				return dataAvailable;
				
		}
	 
		protected void onResume() {
			   // Reopens the local database each time the activity comes back to the foreground.
			   datasource.open();
	 		super.onResume();
	 	}
		 
	 	protected void onPause() {
	 		super.onPause();
	 	}
	 
	 	protected void onDestroy() {
	 		datasource.close();
	 		
	 		super.onDestroy();
	 	}
	 	
	 	private void ambil_db_dan_tampilkan() {
	    		Cursor todoCursor = datasource.getAll_TabelSetting();
	    	if(todoCursor !=null)
	    	{
	    		// Every row overwrites the fields, so the last settings row wins; column 0 is not
	    		// read.
	    		while (todoCursor.moveToNext()) {
	    			s_alamatip=""+ todoCursor.getString(1).toString();
	    			s_port=""+ todoCursor.getString(2).toString();
	    			s_username=""+ todoCursor.getString(3).toString();
	    			s_password=""+ todoCursor.getString(4).toString();
	    			s_instance=""+ todoCursor.getString(5).toString();
	    			s_nama=""+ todoCursor.getString(6).toString();
	    		}
	    		todoCursor.close();
	    	}	

	    }
     //reads the visited customers from the server, or from the local table when offline or the query fails
     private ArrayList<ItemDetails_daftar_pelanggan_yang_dikunjungi> GetSearchResults() {
		  
			ArrayList<ItemDetails_daftar_pelanggan_yang_dikunjungi> results = new ArrayList<ItemDetails_daftar_pelanggan_yang_dikunjungi>();
	        
			if(  CekKoneksiInternet())
			{
			  ItemDetails_daftar_pelanggan_yang_dikunjungi item_details;
			try
			{
	           
			  // Lists active customers on trip ?, counting only those whose sales code matches the
			  // trip's sales. Offline is 1 only when GagalKunjung is 0 and Checkin is set. Rows
			  // are read by position: 1 code, 2 company, 3 address, 19 GagalKunjung, 24 IsSisipan,
			  // 25 Offline.
			  String query="select [Kode] as KodePelanggan,p.Perusahaan,isnull(p.Alamat,'') as Alamat,isnull(p.kecamatan,'') as kecamatan,isnull(p.Kota,'') as Kota,isnull(p.GroupSegment,'') as GroupSegment,"+
					"isnull(p.Segment,'') as Segment,isnull(p.BillTo,'') as BillTo,isnull(p.SellTo,'') as SellTo,p.DayToSubmit, p.DayToCollect,"+
					"p.NomorPin,isnull(p.NomorKartu,'') as NomorKartu,p.Owner,p.TglLahirOwner,isnull(p.cif,'') as cif,p.SOFOnline,p.GrupCIF,"+
					"isnull(d.GagalKunjung,0) as GagalKunjung,d.Checkin,d.Checkout,isnull(d.kilometer,0) as kilometer,isnull(d.IsSurvey,0) as IsSurvey,"+
					"isnull(d.IsSisipan,0) as IsSisipan,  Offline=CASE when d.gagalkunjung=0 AND d.checkin IS not null then "+
					"  cast(1 as bit) "+
					" else cast(0 as bit) "+
					" end,p.sales, "+
					" isnull(p.Salesarea,'') as Salesarea, p.lamakredit from ["+s_nama+"].[dbo].[MasterPerjalanan] m, "+
					"[" +s_nama+"].[dbo].[Pelanggan] p,["+s_nama+"].[dbo].[DetailPerjalanan] d "+ 
					" where "+ 
					" d.Cust=p.kode and m.KodeNota =d.KodeNota and m.KodeNota=?"+
					" and ISNULL(p.Aktif,0)=1 and m.Sales=p.sales";
			 
			PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
            
			  // A query that runs past 4 seconds throws and lands in the local fallback below.
			  stmt.setQueryTimeout(4);
			  stmt.setString(1, kodenota);
			 ResultSet rs = stmt.executeQuery();
				while(rs.next())
				{
					Log.w("Data:",rs.getString(2));
					item_details = new ItemDetails_daftar_pelanggan_yang_dikunjungi();			
					item_details.setId(1);
					// The prefix is added before uppercasing, so "abc" shows as "NAMA : ABC".
					item_details.setNama(("Nama : "+rs.getString(2)).toUpperCase());
					item_details.setAlamat(("Alamat : "+rs.getString(3)));
					item_details.setGagalkunjung(rs.getInt(19));
					item_details.setSisipan(rs.getInt(24));
					item_details.setOffline(rs.getInt(25));
					item_details.setKodePelanggan(rs.getString(1));
					results.add(item_details);
		        }	
				rs.close();
				stmt.close();
			
			}
			
			catch(Exception e)
			{
				Log.w("Error connection","" + e.getMessage());
				// Drops any rows added before the failure, so the list never mixes server and
				// local rows.
				results.clear();
				// The local table has no failed-visit column, so items built here leave
				// Gagalkunjung unset. issisipan and offline must hold integer text, since
				// Integer.parseInt reads them.
				String sql="select perusahaan, alamat,issisipan,offline,kodepelanggan from tb_pelanggan";
				Cursor cur = datasource.mDb.rawQuery(sql, null);
				if(cur !=null)
				{
					while (cur.moveToNext()) {
							item_details = new ItemDetails_daftar_pelanggan_yang_dikunjungi();	
							item_details.setId(1);
							item_details.setNama(("Nama : "+cur.getString(0)).toUpperCase());
							item_details.setAlamat(("Alamat : "+cur.getString(1)));
							item_details.setSisipan(Integer.parseInt(cur.getString(2)));
							item_details.setOffline(Integer.parseInt(cur.getString(3)));
							item_details.setKodePelanggan(cur.getString(4));
							results.add(item_details);
				}	
				cur.close();
				}
			}
			}

			else
			{
				// Same local read as the fallback above, used when no interface is connected.
				String sql="select perusahaan, alamat,issisipan,offline,kodepelanggan from tb_pelanggan";
				Cursor cur = datasource.mDb.rawQuery(sql, null);
				if(cur !=null)
				{
					while (cur.moveToNext()) {
							ItemDetails_daftar_pelanggan_yang_dikunjungi item_details = new ItemDetails_daftar_pelanggan_yang_dikunjungi();	
							item_details.setId(1);
							item_details.setNama(("Nama : "+cur.getString(0)).toUpperCase());
							item_details.setAlamat(("Alamat : "+cur.getString(1)));
							item_details.setSisipan(Integer.parseInt(cur.getString(2)));
							item_details.setOffline(Integer.parseInt(cur.getString(3)));
							item_details.setKodePelanggan(cur.getString(4));
							results.add(item_details);
				}	
				cur.close();
				}
			}
	        // Empty when neither source has rows.
	        return results;
	    }

}
