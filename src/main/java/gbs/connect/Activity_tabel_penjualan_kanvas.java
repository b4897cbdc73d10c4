/*
 * Shows the rows stored in the local tb_penjualan_kanvas table in a seven-column grid. onCreate
 * opens the local database and reads the note and warehouse codes from the launching intent. It
 * then builds a DataTable with columns column_1 to column_7, binds it to the grid, and fills it
 * from the table. The table, grid and database helper sit in static fields shared by every
 * instance of the class. onDestroy closes the database and clears the grid reference only when
 * that grid belongs to this instance.
 */
package gbs.connect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.jallavel.datagrid.DataGrid;
import com.jallavel.datatable.DataTable;

public class Activity_tabel_penjualan_kanvas extends Activity{
	DataTable.DataRow drRow;	
	public static DataTable dtDataSource;
	public static DataGrid dg;
	public static String kodenota;
	public static String gudang;
	public static database_TOTAL datasource;	
	String s_alamatip,s_port,s_username,s_password,s_instance,s_nama;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		setContentView(R.layout.menu_pelanggan_tabel_penjualan_kanvas);	
				
		datasource = new database_TOTAL(this);
		datasource.open();	
		
		Intent activi_komunikasi = getIntent();
		Bundle myBundle = activi_komunikasi.getExtras();
		// The launching intent must carry extras; if it carries none, getExtras returns null and
		// these reads throw.
		kodenota = myBundle.getString("kode_nota");
		gudang = myBundle.getString("kode_gudang");	
				
		dtDataSource = new DataTable();
		dtDataSource.addAllColumns(new String[]{"column_1", "column_2", "column_3", "column_4","column_5","column_6","column_7"});
		
		// The loop keeps only the last settings row, so with several rows the fields hold that
		// row's values; a null column throws on toString.
		ambil_db_dan_tampilkan();
		
		dg = (DataGrid) findViewById(R.id.dataGrid1);
		dg.set_pengaturan_tampilan(4);
		dg.addColumnStyles(new DataGrid.ColumnStyle[]{
			new DataGrid.ColumnStyle("KodeNota", "column_1", 350),
			new DataGrid.ColumnStyle("Kodebarang", "column_2", 200),
			new DataGrid.ColumnStyle("NamaBarang", "column_3", 200),
			new DataGrid.ColumnStyle("Stok Sisa", "column_4", 250),
			new DataGrid.ColumnStyle("Jumlah", "column_5", 200),
			new DataGrid.ColumnStyle("satuan", "column_6", 350),
			new DataGrid.ColumnStyle("KodePelanggan", "column_7", 250),});
		
		dg.setDataSource(dtDataSource);
		dg.refresh();
		// This must run after dg is assigned, because ambil_daftar calls dg.refresh() for each row
		// it adds.
		ambil_daftar();
	}
		
	private void ambil_db_dan_tampilkan(){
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
		// dg is static, so a newer instance may already have replaced it; the context check keeps
		// this instance from clearing a grid that belongs to another one.
		if (dg != null && dg.getContext() == this) {
			dg = null;
		}
		super.onDestroy();
	}
	
	private void ambil_daftar() {				
		// The column order of this SELECT sets the row indexes 0 to 6, which map to column_1 to
		// column_7 and to the grid headers above; for example, stokaktif goes to index 3 and shows
		// as "Stok Sisa".
		Cursor cur = datasource.mDb.rawQuery("select kodenotadraf, kodebarang, namabarang, stokaktif, jumlah,satuan,kodepelanggan from tb_penjualan_kanvas", null);
		if (cur != null) {
			while (cur.moveToNext()) {
				drRow = dtDataSource.newRow();
				drRow.set(0, cur.getString(0));
				drRow.set(1, cur.getString(1));
				drRow.set(2, cur.getString(2));
				drRow.set(3, cur.getString(3));
				drRow.set(4, cur.getString(4));
				drRow.set(5, cur.getString(5));
				drRow.set(6, cur.getString(6));
				
				dtDataSource.add(drRow);
				// The grid is refreshed after every added row, so n rows cause n redraws.
				dg.refresh();				
				Log.i("Sqlite", "tb_penjualan_kanvas added");
			}		
			cur.close();
		}
	}
	
}
