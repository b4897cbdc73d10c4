/*
 * Lists a customer's unpaid invoices for one billing note in a grid, for a voucher payment screen.
 * onCreate first reads the SQL Server connection settings from the local database_TOTAL store,
 * then takes the sales, note, customer and company codes from the intent extras. It binds an empty
 * nine-column DataTable to the DataGrid. Pressing the continue button runs cek_query1 on the
 * shared JDBC connection held by Activity_login_awal, appends the returned rows to the table and
 * slides the ViewSwitcher to its next view.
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

public class Activity_window_menu_pelanggan_pembayaran_nota_voucher extends Activity
{
	private String kode_sales, nama_sales, gudang_sales,kode_pelangganaktif,perusahaan_aktif;
	DataTable.DataRow drRow;
	DataGrid dg;
	DataTable dtDataSource;
	private Button btn_lanjut_voucher;
	private String kodenota;
	String s_alamatip, s_instance, s_nama, s_port, s_username, s_password;
	private database_TOTAL datasource;
	private int posisi_window = 0;
	ViewSwitcher switcher;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		setContentView(R.layout.input_sales_pembayaran_nota_voucher);
		
		
		btn_lanjut_voucher=(Button)findViewById(R.id.btn_lanjut_voucher);
		switcher = (ViewSwitcher)findViewById(R.id.switcher);
		
		
		datasource=new database_TOTAL(this);
		datasource.open();
		
		// Must run before any click, because cek_query1 builds its table names from s_nama and
		// calls toLowerCase on it outside its try block.
		ambil_db_dan_tampilkan();

		Intent activi_komunikasi= getIntent();
		Bundle myBundle = activi_komunikasi.getExtras();
		
		kode_sales=myBundle.getString("kode_sales");
		nama_sales=myBundle.getString("nama_sales");
		gudang_sales=myBundle.getString("gudang_sales");
		
		kodenota=myBundle.getString("kode_nota");
		kode_pelangganaktif=myBundle.getString("kode_pelanggan_aktif");
		perusahaan_aktif=myBundle.getString("kode_perusahaan_aktif");


        dtDataSource = new DataTable();
        // The nine columns line up with the nine grid column styles below and the nine columns
        // selected by cek_query1.
        dtDataSource.addAllColumns(new String[]{"column_1", "column_2", "column_3", "column_4", "column_5", "column_6", "column_7", "column_8", "column_9"});

        dg = (DataGrid) findViewById(R.id.dataGrid1);
        dg.set_pengaturan_tampilan(2);
        dg.addColumnStyles(new DataGrid.ColumnStyle[]{new DataGrid.ColumnStyle(" ", "column_1", 40), new DataGrid.ColumnStyle("Faktur", "column_2", 350),
                new DataGrid.ColumnStyle("Tanggal Faktur", "column_3", 200),
                new DataGrid.ColumnStyle("Nilai Faktur", "column_4", 200),
                new DataGrid.ColumnStyle("Terbayar", "column_5", 250),
                new DataGrid.ColumnStyle("Sisa Bayar", "column_6", 250),
                new DataGrid.ColumnStyle("Outstanding", "column_7", 200),
                new DataGrid.ColumnStyle("Bayar", "column_8", 250),
                new DataGrid.ColumnStyle("Potongan", "column_9", 100)});

        dg.setDataSource(dtDataSource);

        dg.refresh();

		btn_lanjut_voucher.setOnClickListener(new View.OnClickListener() 
		{				
			@Override
			public void onClick(View arg0) 
			{

    				// The switch to the next view happens whether or not any rows were found,
    				// since the returned flag is not checked.
    				cek_query1();

    					AnimationUtils anim = new AnimationUtils();
    					switcher.setAnimation(anim.makeInAnimation(getBaseContext(),true));
    					switcher.showNext();
    					posisi_window = 1;
    							
			}
		});
	}
	
	/**
	 * Cursor columns 1 to 6 hold address, port, user name, password, instance and database name.
	 * If the settings table has several rows, each one overwrites the fields, so the last row's
	 * values stay.
	 */
	private void ambil_db_dan_tampilkan() 
	{
		Cursor cursor = datasource.getAll_TabelSetting();
		if (cursor != null) 
		{
			while (cursor.moveToNext()) 
			{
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
	protected void onResume()
	{
		// Reopens the local store on every resume. onDestroy closes it.
		datasource.open();
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	@Override
	protected void onDestroy()
	{
		datasource.close();
		super.onDestroy();
	}
	
	/**
	 * The batch first copies into #cust the codes of all customers whose billto is the active
	 * customer. It then joins billing detail to sales master for those customers, keeping invoices
	 * whose remaining balance is nonzero, whose note remark does not contain BATAL and whose
	 * detail line is not a voucher. Results are ordered by date and invoice code. Returns true
	 * only if at least one row was appended.
	 */
	public boolean cek_query1() {
		boolean stat = false;
		String query;
		// "altius2" matches the billing by its nota code, other databases by the trip number
		if (s_nama.toLowerCase().toString().equals("altius2")) {
			query = "select kode into #cust from ["
					+ s_nama
					+ "].[dbo].[Pelanggan] " +
                    "where billto= ? " +
                    "	select cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar, mj.terbayar ,mj.sisabayar,cast(0 as integer)Outstanding ,cast(0 as integer)Bayar, cast(0 as integer) Potongan " +
					"    from ["+s_nama+"].[dbo].[DetailPenagihan] d,["+s_nama+"].[dbo].[MasterPenagihan] m,["+s_nama+"].[dbo].[MasterJual] mj , #cust t "+
                    " 	where m.kodenota=d.kodenota  " +
                    " 	and d.faktur=mj.kodenota " +
                    "	and mj.cust = t.kode " +
                    "	and mj.sisabayar<>0 " +
                    "		and m.kodenota= ? and isnull(m.keterangan,'') not like '%BATAL%'"+
                    " 	and isnull(d.isvoucher,0)=0 " +
                    "	order by mj.tgl,mj.kodenota " +
                    "drop table #cust";


		} else {
			// Same batch as above, except the note code is matched against the trip number column
			// NoPerjalanan.
			query = "select kode into #cust from ["
					+ s_nama
					+ "].[dbo].[Pelanggan] " +
                    "where billto= ? " +
                    "	 " +
					"    select cast(0 as bit) Pilih, d.faktur, mj.tgl, mj.totalbayar, mj.terbayar  ,mj.sisabayar,cast(0 as integer)Outstanding ,cast(0 as integer)Bayar, cast(0 as integer) Potongan "
					+ "from ["+s_nama+"].[dbo].[DetailPenagihan] d,["+s_nama+"].[dbo].[MasterPenagihan] m, ["+s_nama+"].[dbo].[MasterJual] mj , #cust t "+
                    "where mj.sisabayar<>0  " +
                    "and m.kodenota=d.kodenota  "+
                    "and d.faktur=mj.kodenota  " +
                    "and mj.cust = t.kode  "+
                            " 	and m.NoPerjalanan= ? and isnull(m.keterangan,'') not like '%BATAL%'"+
                    " 	and isnull(d.isvoucher,0)=0 " +
                    "	order by mj.tgl,mj.kodenota  "+
                    "drop table #cust";

		}

		try 
		{ 
			PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(query);
			try {
			// Gives up after 50 seconds.
			stmt.setQueryTimeout(50);
			// In both queries the first parameter is the billto customer and the second is the
			// note or trip code.
			stmt.setString(1, kode_pelangganaktif);
			stmt.setString(2, kodenota);
			ResultSet rs = stmt.executeQuery();

			while (rs.next())
			{	
                drRow = dtDataSource.newRow();
				drRow.set(1, ""+ rs.getString(2));
				drRow.set(2, ""+ rs.getString(3));
				// The pattern groups digits and shows no decimals, so 1234567.6 becomes
				// "1,234,568" in an English locale. Separators follow the device locale.
				drRow.set(3, ""+ new DecimalFormat("###,###,###,###,###").format(rs.getDouble(4)));
				drRow.set(4, ""+ new DecimalFormat("###,###,###,###,###").format(rs.getDouble(5)));
				drRow.set(5, ""+ new DecimalFormat("###,###,###,###,###").format(rs.getDouble(6)));
				// Outstanding and Potongan come from columns cast to 0 in the query, so they show
				// as "0".
				drRow.set(6, ""+ rs.getString(7));
				drRow.set(7, ""+ new DecimalFormat("###,###,###,###,###").format(rs.getDouble(8)));
				drRow.set(8, ""+ rs.getString(9));
				dtDataSource.add(drRow);
				stat = true;
			}
			// Refreshes once after the loop so the grid shows every appended row.
			dg.refresh();
			} finally {
				// Closing the statement also closes its result set.
				stmt.close();
			}
		} catch (Exception e) 
		{
			// On failure stat stays false, but any rows added before the error remain in the
			// table.
			Log.w("Error connection",	"" + e.getMessage());
			Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
		}
		return stat;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{	
		switch(keyCode)
		{
 		   // Back closes the activity, and the key is still passed to the superclass afterwards.
 		   case KeyEvent.KEYCODE_BACK:
 			   finish();
 		       break;
  	    }
		return super.onKeyDown(keyCode, event);
	}
}
