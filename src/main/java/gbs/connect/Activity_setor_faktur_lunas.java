/*
 * Lists invoices linked to one collection document whose sisabayar is zero, or equal to the total
 * already drafted on the trip, and which have no TglPenyerahanFaktur yet. onCreate first copies
 * the server settings from the local settings table, then binds an empty list to
 * ItemListBaseAdapter_setor_faktur_lunas. Next it runs one batch on the remote SQL Server
 * connection held by Activity_login_awal.koneksiku, turning each returned row into an
 * ItemDetails_daftar_setor_faktur_lunas. The static update_tgl_terdelivery stamps the current time
 * on one invoice. It depends on s_nama, which is set only when this activity's settings are read.
 */
package gbs.connect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.ListView;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Activity_setor_faktur_lunas extends Activity {	

	/**
	 * Static, so code outside the activity can reach it. Each onCreate replaces it with an adapter
	 * over that instance's fresh list.
	 */
	public static ItemListBaseAdapter_setor_faktur_lunas adapter;
	private String kode_sales;
	private String nama_sales;
	private String gudang_sales;
	private String kodenota;
	private String kode_pelangganaktif;
	private String perusahaan_aktif;
	/**
	 * Database name placed in square brackets in every remote query. It is static so
	 * update_tgl_terdelivery can use it without an instance.
	 */
	static String s_nama;
	private database_TOTAL datasource;
	public static ArrayList array_list;
	/**
	 * Backing list of the adapter. Rows from ambil_data_lunas are appended here.
	 */
	static ArrayList<ItemDetails_daftar_setor_faktur_lunas> data_detail;
	ListView list_pesanan;
	/**
	 * Copied from the settings table; s_nama comes from the same row.
	 */
	String s_alamatip,s_port,s_username,s_password,s_instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		
		setContentView(R.layout.activity_setor_faktur_lunas);
		
		Intent activi_komunikasi = getIntent();
		Bundle myBundle = activi_komunikasi.getExtras();
		kode_sales=myBundle.getString("kode_sales");
		nama_sales=myBundle.getString("nama_sales");
		gudang_sales=myBundle.getString("gudang_sales");
		kodenota=myBundle.getString("kode_nota");
		kode_pelangganaktif=myBundle.getString("kode_pelanggan_aktif");
		perusahaan_aktif=myBundle.getString("kode_perusahaan_aktif");
		
		datasource = new database_TOTAL (this);
		datasource.open();
		
		// Must run before ambil_data_lunas, because s_nama becomes part of the table names in its
		// query.
		ambil_db_dan_tampilkan();
		
		list_pesanan = (ListView) findViewById(R.id.listView_draft_piutang);
		
		// New lists on every onCreate, so the static fields always point at the latest instance's
		// data.
		data_detail = new ArrayList<ItemDetails_daftar_setor_faktur_lunas>();
		array_list = new ArrayList();
		adapter = new ItemListBaseAdapter_setor_faktur_lunas(this, data_detail);
		list_pesanan.setAdapter(adapter);

		//Menampilkan daftar faktur lunas
		ambil_data_lunas();
	}
	
	/**
	 * Sets TglPenyerahanFaktur to the current time for one invoice. faktur is bound as a
	 * parameter, while the timestamp and s_nama are written into the SQL text.
	 */
	public static void update_tgl_terdelivery(String faktur){
		Date today = Calendar.getInstance().getTime();
		// The pattern uses a 12-hour clock with an AM/PM marker, formatted in the device's default
		// locale.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
		String tanggal=formatter.format(today);
		try{
			 PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement("update ["+s_nama+"].dbo.MasterJual set TglPenyerahanFaktur=CONVERT(datetime, '"+tanggal+"', 120) where KodeNota=?");
			 // The statement gives up after 4 seconds.
			 stmt.setQueryTimeout(4);
			 stmt.setString(1, faktur);
			 stmt.executeUpdate();
			 stmt.close();
		}
	     catch (Exception e)
		  {
		   // Failures, including no connection or a timeout, are only logged, so the caller cannot
		   // tell whether the row changed.
		   Log.w("Error connection",""+ e.getMessage() + ". Tidak dapat melakukan update data");
		  }
	    
	}
	/**
	 * Runs one batch of statements, reads columns 3 to 8 of the final SELECT for each row, and
	 * appends a formatted item to data_detail.
	 */
	private boolean ambil_data_lunas() {
		  PreparedStatement stmt;
		  boolean stat=false;
				try {
					
					 DecimalFormat formatter_dua;
					 formatter_dua = new DecimalFormat("###,###,###,###,###");
						
					 // Any temp tables left from an earlier run in this session are dropped first.
					 // #cust holds customers billed to the active customer, #sumout sums draft
					 // amounts per faktur for this trip, excluding notes marked BATAL, and
					 // #listoutstanding holds unpaid invoices of this collection with those
					 // totals. The final SELECT joins zero-balance invoices of the active customer
					 // with #listoutstanding rows whose balance equals the drafted total, and both
					 // are ordered by kunci.
					 String query= "if (select object_id('tempdb..#cust ')) is not null drop table #cust "+
							 " if (select object_id('tempdb..#sumout ')) is not null drop table #sumout "+
							 " if (select object_id('tempdb..#listoutstanding ')) is not null drop table #listoutstanding "+
							 " select kode into #cust from ["+s_nama+"].dbo.pelanggan where billto= ? "+
							 " select d.faktur,Total=sum(d.Jml) INTO #sumout  from ["+s_nama+"].dbo.DetailDraftPiutang d, ["+s_nama+"].dbo.masterdraftpiutang m "+
							 " where m.noperjalanan= ? "+
							 " and m.kodenota=d.kodenota "+
							 " and isnull(m.keterangan,'') not like '%BATAL%' "+
							 " group BY d.faktur "+
							 " select kunci=mj.kodenota+mj.cust, cast(0 as bit) Pilih,d.faktur, mj.tgl, mj.totalbayar, mj.terbayar "+
							 ",mj.sisabayar,mj.TglPenyerahanFaktur,tt.total as outstanding into #listoutstanding "+
							 " from ["+s_nama+"].dbo.detailpenagihan d,["+s_nama+"].dbo.masterpenagihan m,["+s_nama+"].dbo.masterjual mj , #cust t, #sumout tt "+
							 " where mj.sisabayar<>0 "+
							 " and m.kodenota=d.kodenota "+
							 " and d.faktur=mj.kodenota "+
							 " and mj.cust = t.kode "+
							 " and mj.kodenota=tt.faktur"+
							 " and m.KodeNota= ?"+
							 " order by mj.tgl,mj.kodenota "+
							 " select kunci=mj.kodenota+mj.cust, cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar, mj.terbayar, mj.sisabayar, "+
							 " mj.TglPenyerahanFaktur, cast(0 as money) as outstanding "+
							 " from ["+s_nama+"].dbo.detailpenagihan d,["+s_nama+"].dbo.masterpenagihan m,["+s_nama+"].dbo.masterjual mj "+
							 " where  mj.sisabayar=0 "+
							 " and isnull(mj.TglPenyerahanFaktur,'')='' "+
							 " and m.kodenota=d.kodenota "+
							 " and d.faktur=mj.kodenota "+
							 " and mj.cust = ? "+
							 " and m.KodeNota= ? "+
							 " UNION ALL "+
							 " select * from #listoutstanding where abs(sisabayar-outstanding)=0 "+
							 " and isnull(TglPenyerahanFaktur,'')=''"+
							 " order by kunci asc";
					 
					 stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
					 stmt.setQueryTimeout(4);
					 // The placeholders bind in this order: 1 billto and 4 mj.cust take
					 // kode_pelangganaktif, while 2 noperjalanan, 3 and 5 m.KodeNota take
					 // kodenota.
					 stmt.setString(1, kode_pelangganaktif);
					 stmt.setString(2, kodenota);
					 stmt.setString(3, kodenota);
					 stmt.setString(4, kode_pelangganaktif);
					 stmt.setString(5, kodenota);
					 ResultSet rs = stmt.executeQuery();
						while(rs.next())
						{ 
							ItemDetails_daftar_setor_faktur_lunas item_details = new ItemDetails_daftar_setor_faktur_lunas();
							item_details.setId(1);
							item_details.setFaktur(rs.getString(3));
							item_details.setTanggal(rs.getString(4));
							// Example: "Rp 1,250,000.00" loses its commas and "Rp", is trimmed to
							// "1250000.00", parsed as 1250000.0 and shown as "1,250,000", using
							// the default locale's grouping separator and with no fraction digits.
							// A null column throws NullPointerException here.
							item_details.setTotal(formatter_dua.format(Double.parseDouble(rs.getString(5).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
							item_details.setTerbayar(formatter_dua.format(Double.parseDouble(rs.getString(6).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
							item_details.setSisaBayar(formatter_dua.format(Double.parseDouble(rs.getString(7).toString().replaceAll(",", "").replaceAll("Rp", "").trim())));
							item_details.setTemp(1);
							// A null date is stored as the text "null".
							item_details.setTglDeliver(""+rs.getString(8));

							data_detail.add(item_details);
							// The list refreshes after each row, so rows already read stay shown
							// if a later row fails.
							adapter.notifyDataSetChanged();
							Log.w("data:",   rs.getString(1));
							Log.w("data tgl:", ""+rs.getString(8));
						}
						rs.close();
						stmt.close();
					 
						
		   }
		     catch (Exception e)
		  {
			  	
		   // Any failure, such as no connection, the 4-second timeout or an unparsable amount, is
		   // only logged. Items added before it remain in the list.
		   Log.w("Error connection",""+ e.getMessage());
		   
		  }
		   
		    
		  // stat is never changed, so this is always false.
		  return stat;
		  
	}
	/**
	 * Reads every row of the settings table. Each row overwrites the fields, so the last row wins.
	 * A null column makes getString(...).toString() throw NullPointerException, which is not
	 * caught here.
	 */
	private void ambil_db_dan_tampilkan(){
		 Cursor cursor = datasource.getAll_TabelSetting();
		  if (cursor != null)
		  {
		   while (cursor.moveToNext()) 
		   {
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
	 * The helper is reopened on every resume. onPause leaves it open, and it is closed only in
	 * onDestroy.
	 */
	@Override
	protected void onResume() {
		// General menjalankan database nya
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
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.activity_setor_faktur_lunas, menu);
		return true;
	}

}
