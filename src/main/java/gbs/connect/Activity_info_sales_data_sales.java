/*
 * Shows one salesperson's name, code, group, address and phone. onCreate reads the server database
 * name from local settings and the sales code from the intent, binds the text views, then calls
 * cek_sales. When the device reports a connected network, cek_sales queries SalesPerson on the
 * server through the shared login connection. If that query throws, or there is no network, it
 * fills the same views from the local tb_sales table instead.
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
import android.view.Window;
import android.widget.TextView;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class Activity_info_sales_data_sales extends Activity {
	
	Context context = this;
	String s_alamatip,s_port,s_username,s_password,s_instance,s_nama,kode_sales;
	private database_TOTAL datasource;
	private TextView text_namasales,text_kodesales,text_grupsales,text_alamat;
	private TextView text_telp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(	Activity_info_sales_data_sales.this));
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.info_sales_data_sales);
        datasource = new database_TOTAL(this);
        datasource.open();
        // Runs before cek_sales so that s_nama is set when the server query is built.
        ambil_db_dan_tampilkan();

		Intent activi_komunikasi = getIntent();
		kode_sales	= activi_komunikasi.getExtras().getString("kode_sales");
		
		text_namasales	= (TextView) findViewById(R.id.text_namasales);
 		text_kodesales	= (TextView) findViewById(R.id.text_kodesales);
 		text_grupsales	= (TextView) findViewById(R.id.text_grupsales);
 		text_alamat	= (TextView) findViewById(R.id.text_alamat_hm);
 		text_telp	= (TextView) findViewById(R.id.text_telp);
 		

 		// Called last, after every TextView is bound, because both the server path and the local
 		// path write to them.
 		cek_sales();
	}
	
	/**
	 * Returns true as soon as any network the device knows of is CONNECTED. It says nothing about
	 * whether the database server is reachable, so cek_sales also falls back to local data on
	 * exceptions.
	 */
	public boolean CekKoneksiInternet() {
        
        ConnectivityManager connectivity = 
                              (ConnectivityManager) context.getSystemService(
                               Context.CONNECTIVITY_SERVICE);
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
	
	/**
	 * Keeps the values of the last settings row; only s_nama is used in this class, as the
	 * database part of the table name.
	 */
	private void ambil_db_dan_tampilkan() {
		Cursor cur = datasource.getAll_TabelSetting();
        if(cur != null)
        {
            while(cur.moveToNext())
            {
            	s_alamatip = "" + cur.getString(1).toString();
				s_port = "" + cur.getString(2).toString();
            	s_username = "" + cur.getString(3).toString();
            	s_password = "" + cur.getString(4).toString();
            	s_instance = "" + cur.getString(5).toString();
            	s_nama = "" + cur.getString(6).toString();
            	
            }
            cur.close();
        }
	}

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
	
	// Shows the sales data from the server, or from the local tb_sales table when offline or on error
	private boolean cek_sales()
	{
		boolean stat=false;
		if(CekKoneksiInternet())
		{
			PreparedStatement stmt = null;
			ResultSet rs = null;
			try{
				// The sales code is bound as a parameter, while s_nama is spliced into the
				// bracketed table name. isnull turns missing address, city, phone, supervisor and
				// group into empty strings, so the empty-phone test below also catches NULL.
				stmt = Activity_login_awal.koneksiku.conn.prepareStatement("select kode,nama,isnull(alamat,''),isnull(kota,''),isnull(telp,''),isnull(supervisor,''),isnull(groupsales,'') from ["+s_nama+"].[dbo].[SalesPerson] where kode = ?");
				// The four-second limit lets an unreachable server fall through to the local table
				// quickly.
				stmt.setQueryTimeout(4);
				stmt.setString(1, kode_sales);
				rs = stmt.executeQuery();
				// Each returned row overwrites the views, so with several matches the last one is
				// shown; with no match the views keep whatever text they had. The supervisor
				// column is fetched but not displayed.
				while(rs.next()){
				
					text_namasales.setText(rs.getString(2).toString().toUpperCase());
		 			text_kodesales.setText("Kode : "+rs.getString(1).toString());
		 			text_grupsales.setText("Group sales : "+rs.getString(7).toString());
		 			// The address line is alamat and kota joined by " - "; the offline path shows
		 			// alamat alone.
		 			text_alamat.setText(rs.getString(3).toString()+" - "+rs.getString(4));
		 			if(rs.getString(5).toString().equals(""))
		 			{
		 				text_telp.setText("N/A");
		 			}else{
		 				text_telp.setText(rs.getString(5).toString());
		 			}
					Log.w("data:",rs.getString(1));
				}
			}catch(Exception e){
				Log.w("Error connection",""+e.getMessage());
				e.printStackTrace();
				// Reads every tb_sales row without filtering on kode_sales; each row overwrites
				// the views, so the last row is the one shown.
				Cursor cur = datasource.mDb.rawQuery("select nama,kode_sales,grup_sales,alamat,telp from tb_sales", null);
		        if(cur != null)
		        {
		            while(cur.moveToNext())
		            {			
		            	text_namasales.setText(cur.getString(0).toString().toUpperCase());
			 			text_kodesales.setText("Kode : "+cur.getString(1).toString());
			 			text_grupsales.setText("Group sales : "+cur.getString(2).toString());
			 			text_alamat.setText(cur.getString(3).toString());
			 			if(cur.getString(4).toString().equals(""))
			 			{
			 				text_telp.setText("N/A");
			 			}else{
			 				text_telp.setText(cur.getString(4).toString());
			 			}
			 			Log.w("data:",cur.getString(1));
		            }
		            cur.close();
		        }
			}finally{
				// Each close has its own try, so a failure closing rs still lets stmt close.
				try{ if(rs != null) rs.close(); }catch(Exception ex){ Log.w("Error close",""+ex.getMessage()); }
				try{ if(stmt != null) stmt.close(); }catch(Exception ex){ Log.w("Error close",""+ex.getMessage()); }
			}
		}else{
			// Same local fallback as in the catch above, used here when no network is connected.
			Cursor cur = datasource.mDb.rawQuery("select nama,kode_sales,grup_sales,alamat,telp from tb_sales", null);
	        if(cur != null)
	        {
	            while(cur.moveToNext())
	            {			
	            	text_namasales.setText(cur.getString(0).toString().toUpperCase());
		 			text_kodesales.setText("Kode : "+cur.getString(1).toString());
		 			text_grupsales.setText("Group sales : "+cur.getString(2).toString());
		 			text_alamat.setText(cur.getString(3).toString());
		 			if(cur.getString(4).toString().equals(""))
		 			{
		 				text_telp.setText("N/A");
		 			}else{
		 				text_telp.setText(cur.getString(4).toString());
		 			}
		 			Log.w("data:",cur.getString(1));
	            }
	            cur.close();
	        }
		}
		return stat;
	}
	
	
}
