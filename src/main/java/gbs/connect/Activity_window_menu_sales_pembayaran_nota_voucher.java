/*
 * Loads the unpaid invoices of the active customer for one billing note or trip from a remote SQL
 * Server and shows them in a grid. onCreate opens the local database, reads the connection
 * settings, takes the sales, note and customer codes from the Intent extras, and binds a
 * nine-column DataTable to the DataGrid. The button runs cek_query1 over the shared connection in
 * Activity_login_awal.koneksiku, which appends one grid row per invoice, and then slides the
 * ViewSwitcher to its next page.
 */
package gbs.connect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.jallavel.datagrid.DataGrid;
import com.jallavel.datatable.DataTable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;

public class Activity_window_menu_sales_pembayaran_nota_voucher extends Activity{
	/**
	 * Set to 1 once the button has moved the switcher to its second page.
	 */
	private  int posisi_window=0;
	
	private Button btn_lanjut_voucher;
	ViewSwitcher switcher;
	
	/**
	 * Filled from the launching Intent's extras; kode_pelangganaktif binds the billto parameter
	 * and kodenota binds the second query parameter.
	 */
	private String kode_sales,nama_sales,gudang_sales,kodenota,kode_pelangganaktif,perusahaan_aktif;
	
	/**
	 * Loaded from the local settings table; of these, only s_nama is used here, as the remote
	 * database name spliced into every table reference.
	 */
	String s_alamatip, s_port, s_username, s_password, s_instance,s_nama;
	private database_TOTAL datasource;


	DataTable dtDataSource;
	DataTable.DataRow drRow;
	DataGrid dg;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new gbs.connect.ExceptionHandler(Activity_window_menu_sales_pembayaran_nota_voucher.this));
        setContentView(R.layout.input_sales_pembayaran_nota_voucher);

        btn_lanjut_voucher=      (Button) findViewById(R.id.btn_lanjut_voucher);
        
	    switcher = (ViewSwitcher) findViewById(R.id.switcher);
	    
		datasource = new database_TOTAL(this);
		

		// The database must be open before ambil_db_dan_tampilkan reads its settings cursor.
		datasource.open();
		ambil_db_dan_tampilkan();
		
		
		Intent activi_komunikasi = getIntent();
		Bundle myBundle = activi_komunikasi.getExtras();
		// The launching Intent must carry extras, or myBundle is null and these reads throw.
		kode_sales = myBundle.getString("kode_sales");
		nama_sales = myBundle.getString("nama_sales");
		gudang_sales = myBundle.getString("gudang_sales");
		kodenota = myBundle.getString("kode_nota");
		kode_pelangganaktif = myBundle.getString("kode_pelanggan_aktif");
		perusahaan_aktif = myBundle.getString("kode_perusahaan_aktif");


		dtDataSource =new DataTable();
		// The nine names match the nine column styles below; column_1 (the Pilih column) is never
		// set by cek_query1.
		dtDataSource.addAllColumns(new String[] { "column_1","column_2", "column_3", "column_4","column_5","column_6","column_7","column_8","column_9"});
	    dg = (DataGrid) findViewById(R.id.dataGrid1);
	    
	    dg.set_pengaturan_tampilan(2);
	    
	    dg.addColumnStyles(new DataGrid.ColumnStyle[] {
				
				
				new DataGrid.ColumnStyle(" ", "column_1",40), 
				new DataGrid.ColumnStyle("Faktur", "column_2", 350), 
				new DataGrid.ColumnStyle("Tanggal Faktur", "column_3",200), 
				new DataGrid.ColumnStyle("Nilai Faktur", "column_4",200),
				new DataGrid.ColumnStyle("Terbayar", "column_5",250),
				new DataGrid.ColumnStyle("Sisa Bayar", "column_6",250),
				new DataGrid.ColumnStyle("Outstanding", "column_7",200),
				new DataGrid.ColumnStyle("Bayar", "column_8",250),
				new DataGrid.ColumnStyle("Potongan", "column_9", 100)
				});
	    
	    dg.setDataSource(dtDataSource);
	    dg.refresh();
		
		btn_lanjut_voucher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The result is ignored, so the view advances even when no rows came back or the
				// query failed.
				cek_query1();
				switcher.setAnimation(AnimationUtils.makeInAnimation(getBaseContext(), true));
			    switcher.showNext(); 
			    posisi_window=1;
			}
		});
    }
	
	/**
	 * Every settings row is read in turn, so the last row's values are the ones kept; each column
	 * read must be non-null because toString is called on it.
	 */
	private void ambil_db_dan_tampilkan() {
		Cursor cursor = datasource.getAll_TabelSetting();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				s_alamatip = "" + cursor.getString(1).toString();
				s_port = "" + cursor.getString(2).toString();
				s_username = "" + cursor.getString(3).toString();
				s_password = "" + cursor.getString(4).toString();
				s_instance = "" + cursor.getString(5).toString();
				s_nama = "" + cursor.getString(6).toString();
				
			
			}
			cursor.close();
		}
	}
	
	
	@Override
	protected void onResume() {
		 // Reopened on every resume but closed only in onDestroy.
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
	 * Runs one T-SQL batch: copy the codes of customers whose billto matches into #cust, select
	 * invoices of those customers with a nonzero remaining balance on billings not marked BATAL
	 * and on non-voucher lines, ordered by date then code, and drop #cust. Returns true when at
	 * least one row was added.
	 */
	public boolean cek_query1()
	{
		boolean stat=false;
		String query;
		
		// The "altius2" database selects by note code, the others by trip number
		if(s_nama.toLowerCase().toString().equals("altius2"))
		{
			// Here the second parameter matches m.kodenota; the comparison above ignores case, so
			// "Altius2" also takes this branch.
			query="select kode into #cust from ["+s_nama+"].[dbo].[Pelanggan] where billto= ? " +
					"select cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar, mj.terbayar ," +
					"mj.sisabayar, cast(0 as integer)Outstanding , cast(0 as integer)Bayar, cast(0 as integer) Potongan " +
					
					"from [" + s_nama + "].[dbo].[DetailPenagihan] d,[" + s_nama + "].[dbo].[MasterPenagihan] m," +
							"["+s_nama+"].[dbo].[MasterJual] mj , #cust t  where m.kodenota=d.kodenota " +
							"  and d.faktur=mj.kodenota and mj.cust = t.kode and mj.sisabayar<>0 " +
							" and m.kodenota= ? and isnull(m.keterangan,'') not like '%BATAL%' and isnull(d.isvoucher,0)=0 order by mj.tgl,mj.kodenota drop table #cust";
		}
		else
		{
			// Here the second parameter matches m.NoPerjalanan; the selected columns and filters
			// are otherwise the same.
			query="select kode into #cust from ["+s_nama+"].[dbo].[Pelanggan] where billto= ? " +
					"select cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar, mj.terbayar  ," +
					"mj.sisabayar, cast(0 as integer)Outstanding , cast(0 as integer)Bayar, cast(0 as integer) Potongan " +
					
					"from [" + s_nama + "].[dbo].[DetailPenagihan] d,[" + s_nama + "].[dbo].[MasterPenagihan] m, " + "["+s_nama+"].[dbo].[MasterJual] mj , #cust t " +
							"where mj.sisabayar<>0  and m.kodenota=d.kodenota and d.faktur=mj.kodenota" +
							" and mj.cust = t.kode and m.NoPerjalanan= ?" +
							" and isnull(m.keterangan,'') not like '%BATAL%' and isnull(d.isvoucher,0)=0 order by mj.tgl,mj.kodenota drop table #cust";
		}
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try
		{
		
			stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
			// Both query texts put billto first and the note or trip value second, so one binding
			// order serves both.
			stmt.setString(1, kode_pelangganaktif);
			stmt.setString(2, kodenota);
			
			// Limits the batch to 50 seconds before the driver cancels it.
			stmt.setQueryTimeout(50);
			rs = stmt.executeQuery();
			
			while(rs.next())
	        {
				// Result column n goes to row index n-1, leaving index 0 empty; amounts use groups
				// of three with no decimals, so a totalbayar of 1234567 shows as "1,234,567" under
				// Nilai Faktur, and a SQL NULL read with getString becomes the text "null".
				drRow=dtDataSource.newRow();
				drRow.set(1, ""+rs.getString(2));
				drRow.set(2, ""+rs.getString(3));
				drRow.set(3, ""+new DecimalFormat("###,###,###,###,###").format(rs.getDouble(4)));
				drRow.set(4, ""+new DecimalFormat("###,###,###,###,###").format(rs.getDouble(5)));
				drRow.set(5, ""+new DecimalFormat("###,###,###,###,###").format(rs.getDouble(6)));
				drRow.set(6, ""+rs.getString(7));
				drRow.set(7, ""+new DecimalFormat("###,###,###,###,###").format(rs.getDouble(8)));
				drRow.set(8, ""+rs.getString(9));
				// Rows are appended without clearing the table, so each call adds to what earlier
				// calls loaded.
				dtDataSource.add(drRow);
	        	stat=true;
	        }
			// Inside the try, so the grid is not redrawn when the query fails.
			dg.refresh();
		}
		catch (Exception e)
		{
			Log.w("Error connection","" + e.getMessage());
			Toast.makeText(Activity_window_menu_sales_pembayaran_nota_voucher.this,"" + e.getMessage(), Toast.LENGTH_LONG).show();
		}
		finally
		{
			try
			{
				// The result set is closed before its statement; errors while closing are only
				// logged.
				if (rs != null) rs.close();
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
				Log.w("Error connection","" + e.getMessage());
			}
			
		}
		
		return stat;
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:

			// Back closes the activity, and the key event is still passed to the superclass below.
			finish();

			break;

		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}
	
}
