/*
 * Lists the sales invoices and vouchers carried for collection on one trip, with paid and
 * remaining amounts. onCreate opens the local database and reads kode_nota and kode_sales from the
 * Intent extras. It then loads s_nama from the settings and calls GetSearchResults, so the extras
 * and settings must be in place before that call. Each invoice row adds the sum of its draft
 * payments from ambildatadraftpembayaran to its paid amount. Both methods check connectivity on
 * their own. Each uses the server connection in Activity_login_awal.koneksiku when a network
 * interface is connected, and falls back to local tables when offline or when a query throws.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class Activity_daftar_tagihan_yang_dibawa extends Activity {
	private ArrayList<ItemDetails_daftar_tagihan_yang_dibawa> data_detail;
	Context context=this;
	String s_alamatip;
	String s_port;
	String s_username;
	String s_password;
	String s_instance;
	String s_nama;
	String nama_sales;
	String kode_sales;
	boolean ok=false;
	private ArrayAdapter<String> data_list_array;
	ListView list_tagihan;
	Timer tmr_cek;
	String kodenota;
	/**
	 * Opened in onCreate and onResume, closed only in onDestroy.
	 */
	private database_TOTAL datasource;
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.daftar_tagihan);
	
		datasource = new database_TOTAL(this);
		datasource.open();
		Intent activi_komunikasi = getIntent();
		Bundle myBundle = activi_komunikasi.getExtras();
		nama_sales=myBundle.getString("nama_sales");
		kode_sales=myBundle.getString("kode_sales");
		kodenota=myBundle.getString("kode_nota");
		// Runs after the extras are read and before GetSearchResults, which embeds s_nama as the
		// server database name.
		ambil_db_dan_tampilkan();
        list_tagihan=(ListView)findViewById(R.id.list_daftar_tagihan);
		data_detail = GetSearchResults();
		//Store Adapter
		ItemListBaseAdapter_daftar_tagihan adapter = new ItemListBaseAdapter_daftar_tagihan(this, data_detail);
		list_tagihan.setAdapter(adapter);
	}
	
	
 private void ambil_db_dan_tampilkan() {
	    		Cursor todoCursor = datasource.getAll_TabelSetting();
	    	if(todoCursor !=null)
	    	{
	    		// The last settings row wins, since each row overwrites the fields; column 0 is
	    		// unused.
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
 //true when any network interface is connected
		public boolean CekKoneksiInternet()
		{
			   boolean dataAvailable = true;
				ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);

				if (connectivity != null)
				{
				
				
					    // Returns true at the first CONNECTED interface; a null service, a null
					    // array or no match gives false.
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
			   // Reopens the local database whenever the activity returns to the foreground.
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
	 	
	 	//sum of the draft payments already allocated to an invoice
	 	private double ambildatadraftpembayaran(String faktur)
		{
	 		// Starts at 0, so an invoice with no draft rows adds nothing.
	 		double alokasi=0;
	 		if(  CekKoneksiInternet())
			{
			  
			try
			{
	           
			 // Sums jml over every draft row for the invoice; rows of 100000 and 50000 give
			 // 150000.
			 String query="select jml from ["+s_nama+"].dbo.detaildraftpiutang where Faktur=?";
			PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);

			  stmt.setQueryTimeout(5);
			  stmt.setString(1, faktur);
			
		    ResultSet rs = stmt.executeQuery();
			while(rs.next())
			{
			  alokasi+=rs.getDouble(1);
		    }	
			rs.close();
			stmt.close();
			}
					
			catch(Exception e)
			{
				Log.w("Error connection","" + e.getMessage());
				
				// Reset so a partial server sum is not added to the local sum.
				alokasi=0;
				String sql="select alokasi from tb_draft_pembayaran where faktur=?";
				Cursor cur = datasource.mDb.rawQuery(sql, new String[]{faktur});
				if(cur !=null)
				{
					while (cur.moveToNext()) {
						
						// Local amounts are stored as formatted text. "Rp 1,250,000.00" loses its
						// commas and "Rp", is trimmed to "1250000.00" and parses to 1250000.0.
						alokasi+=Double.parseDouble(cur.getString(0).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
							
				}	
					cur.close();
				}
			}
			}

			else
			{
				// Same local sum as the fallback, used when no interface is connected.
				String sql="select alokasi from tb_draft_pembayaran where faktur=?";
				Cursor cur = datasource.mDb.rawQuery(sql, new String[]{faktur});
				if(cur !=null)
				{
					while (cur.moveToNext()) {
						alokasi+=Double.parseDouble(cur.getString(0).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
			}	
					cur.close();
				}
			}
	        
	        return alokasi;
		}
 //reads the invoices carried on this trip, or the local copy when offline or the query fails
 private ArrayList<ItemDetails_daftar_tagihan_yang_dibawa> GetSearchResults() {
		  
			ArrayList<ItemDetails_daftar_tagihan_yang_dibawa> results = new ArrayList<ItemDetails_daftar_tagihan_yang_dibawa>();
	        
			if(  CekKoneksiInternet())
			{
			  ItemDetails_daftar_tagihan_yang_dibawa item_details;
			try
			{
	           
			  // The temp table is dropped first so a repeat run on the same connection can create
			  // it again. It holds only the first collection note for the trip. The first half of
			  // the union returns sales invoices, leaving out notes marked <BATAL> or <CLOSE> and
			  // invoices marked <BATAL>. The second half returns vouchers, with total set to
			  // totalreward and paid and remaining set to 0. Rows are read by position: 1 code, 2
			  // date, 3 total, 4 paid, 6 company. The due date is Tgl plus LamaKredit, formatted
			  // with style 121, and is '' when null, as for a voucher.
			  String query="if (select object_id('tempdb..#kodenota_penagihan ')) is not null drop table #kodenota_penagihan "+
				" select top 1 kodenota into  #kodenota_penagihan from ["+s_nama+"].[dbo].[MasterPenagihan]  where noperjalanan=? "+
				" select x.KodeNota,x.Tgl,x.TotalBayar,x.Terbayar,x.SisaBayar,x.Perusahaan,x.issisipan,x.isvoucher,x.BillTo as pelanggan,"+	
				" ISNULL(CONVERT(VARCHAR(23), x.tgljatuhtempo,121),'') as tgljatuhtempo  from "+
				" ( "+
				" select mj.KodeNota,mj.Tgl,mj.TotalBayar,mj.Terbayar,mj.SisaBayar,p.Perusahaan, isnull(d.issisipan,0) as issisipan,"+
				"isnull(d.isvoucher,0) as isvoucher, p.BillTo,mj.Tgl+mj.LamaKredit as tgljatuhtempo "+
				" from ["+s_nama+"].[dbo].[MasterPenagihan] m, ["+s_nama+"].[dbo].[DetailPenagihan] d, ["+s_nama+"].[dbo].[MasterJual] mj, "+
				"["+s_nama+"].[dbo].[Pelanggan] p, ["+s_nama+"].[dbo].[MasterPerjalanan] mp,#kodenota_penagihan kp "+
				" where  "+
				" m.kodenota=d.kodenota "+
				" and d.faktur=mj.kodenota "+
				" AND mj.Cust=p.kode   "+
				"  and m.KodeNota= kp.kodenota "+
				" and isnull(m.keterangan,'') not like '%<BATAL>%' "+
				" and isnull(m.keterangan,'') not like '%<CLOSE>%' "+
				" and isnull(mj.keterangan,'') not like '%<BATAL>%' "+
				" and mp.sales= ? "+
				" and mp.kodenota like '%NJ%' "+
				" union "+
				" select mj.novoucher,mj.Tglvoucher,mj.totalreward,cast(0 as money) as terbayar,cast(0 as money) as sisabayar,p.Perusahaan, isnull(d.issisipan,0) as issisipan,"+
				"isnull(d.isvoucher,0) as isvoucher,p.BillTo,null as tgljatuhtempo   "+
				" from ["+s_nama+"].[dbo].[MasterPenagihan] m, ["+s_nama+"].[dbo].[DetailPenagihan] d, ["+s_nama+"].[dbo].[DetailAcaraCust] mj, "+
				"["+s_nama+"].[dbo].[Pelanggan] p, ["+s_nama+"].[dbo].[MasterPerjalanan] mp,#kodenota_penagihan kp "+
				" where m.kodenota=d.kodenota "+
				" and d.faktur=mj.novoucher "+
				" AND (mj.Cust=p.kode or mj.billto=p.kode) "+
				" and m.KodeNota=kp.kodenota "+
				" and isnull(m.keterangan,'') not like '%<BATAL>%' "+
				" and isnull(m.keterangan,'') not like '%<CLOSE>%' "+
				" and mp.sales= ? "+
				" and mp.kodenota like '%NJ%' "+
				") "+
				" x  ORDER BY x.Perusahaan,x.kodenota";
			
			  PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
			   stmt.setQueryTimeout(5);
			   // Parameter 1 is the trip code that picks the collection note; parameters 2 and 3
			   // bind the sales code for each half of the union.
			   stmt.setString(1, kodenota);
			   stmt.setString(2, kode_sales);
			   stmt.setString(3, kode_sales);
				ResultSet rs = stmt .executeQuery();
				while(rs.next())
				{
					Log.w("Data:",rs.getString(1));
					item_details = new ItemDetails_daftar_tagihan_yang_dibawa();			
					item_details.setId(1);
					item_details.setNama("Kode : "+rs.getString(1));
					// getDate returns a java.sql.Date, which prints as yyyy-mm-dd with no time
					// part.
					item_details.setTanggal("Tanggal : "+rs.getDate(2));
					// The pattern prints "Rp " and then the amount with grouping and two decimals,
					// using the device locale's symbols. With comma grouping, 1250000 gives "Rp
					// 1,250,000.00"; zero prints as "Rp .00".
					item_details.setTotalbayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(rs.getDouble(3)));
					// Runs a second query for each row while this result set is still open.
					// Example: total 1,000,000, server paid 400,000 and drafts 600,000 give paid
					// 1,000,000 and remaining 0.
					double terbayar=rs.getDouble(4) + ambildatadraftpembayaran(""+rs.getString(1));
					// The remaining amount is recomputed here, so column 5 (SisaBayar) is never
					// read.
					double sisabayar=rs.getDouble(3)-terbayar;
					item_details.setTerbayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(terbayar));
					item_details.setSisabayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(sisabayar));
					item_details.setPelanggan(""+rs.getString(6));
					// Zero or negative remaining, as in the example above, marks the row with
					// setminus(true).
					if(sisabayar<=0)
					{
					   item_details.setminus(true);
					}
					else
					{
						item_details.setminus(false);
					}
					results.add(item_details);
		        }	
				rs.close();
				stmt.close();
			
			}
			
			catch(Exception e)
			{
				Log.w("Error connection","" + e.getMessage());
				// Clears rows added before the failure so the list comes from one source only.
				results.clear();
				// Columns are read by position: 1 code, 2 date, 3 total, 4 paid, 5 remaining, 6
				// customer. The money columns hold formatted text and are cleaned the same way as
				// in ambildatadraftpembayaran.
				String sql="select * from tb_data_penagihan";
				Cursor cur = datasource.mDb.rawQuery(sql, null);
				if(cur !=null)
				{
					while (cur.moveToNext()) {
							item_details = new ItemDetails_daftar_tagihan_yang_dibawa();	
							item_details.setId(1);
							item_details.setNama("Kode : "+cur.getString(1));
							item_details.setTanggal("Tanggal : "+cur.getString(2));
							item_details.setTotalbayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
							// The draft lookup checks connectivity again and may still reach the
							// server for each row.
							double terbayar=Double.parseDouble(cur.getString(4).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) + ambildatadraftpembayaran(""+cur.getString(1));
							double sisabayar=Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) - terbayar;
							item_details.setTerbayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(terbayar));
							item_details.setSisabayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(sisabayar));
							item_details.setPelanggan(""+cur.getString(6));
							// Here the flag comes from the stored remaining amount in column 5
							// after the same text cleanup.
							if(Double.parseDouble(cur.getString(5).toString().replaceAll(",", "").replaceAll("Rp", "").trim())<=0)
							{
							   item_details.setminus(true);
							}
							else
							{
								item_details.setminus(false);
							}
							results.add(item_details);
				}	
					cur.close();
				}
			}
			}

			else
			{
				// Same local mapping as the fallback, used when no interface is connected.
				String sql="select * from tb_data_penagihan";
				Cursor cur = datasource.mDb.rawQuery(sql, null);
				if(cur !=null)
				{
					while (cur.moveToNext()) {
						ItemDetails_daftar_tagihan_yang_dibawa item_details = new ItemDetails_daftar_tagihan_yang_dibawa();	
						item_details.setId(1);
						item_details.setNama("Kode : "+cur.getString(1));
						item_details.setTanggal("Tanggal : "+cur.getString(2));
						item_details.setTotalbayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
						double terbayar=Double.parseDouble(cur.getString(4).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) + ambildatadraftpembayaran(""+cur.getString(1));
						double sisabayar=Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim()) - terbayar;
						item_details.setTerbayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(terbayar));
						item_details.setSisabayar(new DecimalFormat("Rp ###,###,###,###,###.00").format(sisabayar));
						item_details.setPelanggan(""+cur.getString(6));
						if(Double.parseDouble(cur.getString(5).toString().replaceAll(",", "").replaceAll("Rp", "").trim())<=0)
						{
						   item_details.setminus(true);
						}
						else
						{
							item_details.setminus(false);
						}
						results.add(item_details);
              }	
					cur.close();
				}
			}
	        // Empty when neither source returns rows.
	        return results;
	    }
	 
}
