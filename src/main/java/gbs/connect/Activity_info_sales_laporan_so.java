/*
 * Shows a salesperson's open sales orders in a grid, loaded from a remote SQL Server database,
 * with a local table as fallback. onCreate reads the sales code from the launching Intent and
 * derives the branch from it. It also fills the customer spinner from local SQLite, reads the
 * connection settings and sets up an empty eleven-column grid. The report button runs
 * ambil_daftar, which queries the server with the chosen end date, sales code and branch, then
 * slides the ViewSwitcher to the result view; the back key slides it back. The date dialogs write
 * the end date into shared fields twice: as dd/MM/yyyy for display and as yyyyMMdd for the query.
 */
package gbs.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ViewSwitcher;

import com.jallavel.datagrid.DataGrid;
import com.jallavel.datatable.DataTable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Activity_info_sales_laporan_so extends Activity{
	
	
	/**
	 * End date bound into the query as yyyyMMdd; it starts as today and is replaced whenever OK is
	 * pressed in a date dialog.
	 */
	String tanggal_akhir;
	private int year;
	private int month;
	private int day;
	/**
	 * Which ViewSwitcher child is showing: 0 for the input view, 1 after a report; onKeyDown uses
	 * it to choose between going back and finishing.
	 */
	int posisi_window=0;
	
	EditText edit_calender;
	Button btn_calender, btn_lihat_laporan;
	/**
	 * Full sales code from the Intent extra; it is also bound as the salesperson parameter of the
	 * SO query.
	 */
	String kode_sales;
	private database_TOTAL datasource;
	/**
	 * First two '/'-separated parts of kode_sales, bound as the branch parameter of the SO query.
	 */
	String cabang;
	Spinner spinnerpelanggan;

	ViewSwitcher switcher;

	/**
	 * Rows shown by the grid; ambil_daftar replaces it with a new table on each report.
	 */
	DataTable dtDataSource;
	
	static final int DATE_DIALOG_ID = 999;
	
	String s_alamatip;
	String s_port;
	String s_username;
	String s_password;
	String s_instance;
	/**
	 * Remote database name, read from the settings table and inserted into every table name of the
	 * SO query.
	 */
	String s_nama;
	
	
	final Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installs the handler for uncaught exceptions on every thread of the process, not just
		// for this Activity.
		Thread.setDefaultUncaughtExceptionHandler(new gbs.connect.ExceptionHandler(Activity_info_sales_laporan_so.this));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info_sales_laporan_so);
		
		datasource= new database_TOTAL(Activity_info_sales_laporan_so.this);
		datasource.open();
		
		btn_lihat_laporan = (Button) findViewById(R.id.button1_lihat_lapora);
		switcher=(ViewSwitcher)findViewById(R.id.viewpager);
		btn_calender = (Button) findViewById(R.id.button_caleder);
		edit_calender = (EditText) findViewById(R.id.editText1_caleder);
		spinnerpelanggan = (Spinner) findViewById(R.id.spinner_bayar);
		
		//ambilkan kode sales
        Intent activi_komunikasi = getIntent();
        kode_sales = activi_komunikasi.getExtras().getString("kode_sales");
        
      //ambil daftar pelanggan
		int in=0;
		// This first pass only counts the customer rows so the array below can be sized; the
		// second pass fills it in the same query order.
		Cursor cur = datasource.mDb.rawQuery("select perusahaan from tb_pelanggan", null);
		if (cur != null) {
			while (cur.moveToNext()) {
				in++;
			}
			cur.close();
		}
		String[] str_s = new String[in];
		
		cur = datasource.mDb.rawQuery("select perusahaan from tb_pelanggan", null);
		if (cur != null) {
			int i=0;
			while (cur.moveToNext()) {
				str_s[i]=cur.getString(0);
				i++;
			}
			cur.close();
		}
        
      		ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(
      				getBaseContext(), android.R.layout.simple_spinner_item, str_s);
      		adapter_state
      				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      		spinnerpelanggan.setAdapter(adapter_state);
        
        // kode_sales must contain at least one '/', or bagian_kode[1] throws; for "A/B/C" the
        // branch becomes "A/B".
        String[] bagian_kode = kode_sales.split("/");
        cabang=bagian_kode[0]+"/"+bagian_kode[1];
        
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String tanggal=sdf.format(new Date());
		edit_calender.setText(tanggal);
		
		 // get the current date
		
       SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
       tanggal=sdf1.format(new Date());
		tanggal_akhir=tanggal;
		
		dtDataSource=new DataTable();
	    dtDataSource.addAllColumns( new String[] { "column_1", "column_2", "column_3", "column_4", "column_5", "column_6","column_7","column_8","column_9","column_10","column_11" });
	    
	    // Must run before any report, because the query's table names are built from s_nama.
	    ambil_db_dan_tampilkan();
		
	    DataGrid dg = (DataGrid) findViewById(R.id.dataGrid1);
	    
	    dg.set_pengaturan_tampilan(0);
	    // The key column gets 0 where the others get 180 to 350, and the ten headers that follow
	    // match the order of the query's remaining columns.
	    dg.addColumnStyles(new DataGrid.ColumnStyle[] { new DataGrid.ColumnStyle("", "column_1", 0),
	    		new DataGrid.ColumnStyle("Kode Nota", "column_2", 300 ),
	    		new DataGrid.ColumnStyle("Perusahaan", "column_3", 180 ),
	            new DataGrid.ColumnStyle("Tanggal", "column_4", 250 ),
	            new DataGrid.ColumnStyle("Barang", "column_5", 350 ),
	            new DataGrid.ColumnStyle("Jumlah", "column_6", 180),
	            new DataGrid.ColumnStyle("Satuan", "column_7", 180 ),
	            new DataGrid.ColumnStyle("Jumlah Bonus", "column_8", 200 ),
	            new DataGrid.ColumnStyle("Satuan Bonus", "column_9", 200 ),
	            new DataGrid.ColumnStyle("Terpenuhi", "column_10", 200 ),
	            new DataGrid.ColumnStyle("Lama Hari", "column_11", 200)
	            } );
	    
	    dg.setDataSource(dtDataSource);
	    dg.refresh();
		
	    
		btn_lihat_laporan.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View arg0) {
				
				// The query runs to completion on this thread before the switch animation starts.
				ambil_daftar();
				
				AnimationUtils s= new AnimationUtils();
				switcher.setAnimation(s.makeInAnimation(getBaseContext(),
						 true));
				 switcher.showNext();
				 posisi_window=1;
			 }
			});
		
		btn_calender.setOnClickListener(new View.OnClickListener() {
			@Override 
			public void onClick(View arg0) {
				 tampil_dialog_input_tanggal();
			 }
			});
		
	}
	
	/**
	 * Copies the connection settings from the local settings table; each row overwrites the
	 * fields, so with several rows the last one wins.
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
	
	/**
	 * Returns true as soon as any network reports CONNECTED; it checks only the link state, not
	 * whether the database server answers.
	 */
	public boolean CekKoneksiInternet()
	{
		ConnectivityManager conMgr = (ConnectivityManager)context.getSystemService( 
	    		context.CONNECTIVITY_SERVICE);
	    if (conMgr != null) {
	        NetworkInfo[] netInfo = conMgr.getAllNetworkInfo();
	        if (netInfo != null) {
	        	  
	            for (int i=0; i < netInfo.length; i++) {
	                if (netInfo[i].getState() ==
	                        NetworkInfo.State.CONNECTED) {
	                         return true;
	                }
	            }
	        }
	    }
	             return false;

	   }
	
	/**
	 * Reopens the local database when the Activity returns to the front; onDestroy closes it.
	 */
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
	 * A fresh empty table is attached to the grid first, so the previous report's rows are dropped
	 * before any new ones are added.
	 */
	private void ambil_daftar() {
		dtDataSource=new DataTable();
		dtDataSource.addAllColumns( new String[] { "column_1", "column_2", "column_3", "column_4", "column_5", "column_6","column_7","column_8","column_9","column_10","column_11" });
		DataGrid dg = (DataGrid) findViewById(R.id.dataGrid1);
		dg.setDataSource(dtDataSource);
		dg.refresh();
		// Selects open order lines: notes not marked <BATAL> or <CLOSE>, dated up to the end date,
		// for this salesperson and branch, with terpenuhi = 0. kunci joins note code, item code
		// and line number for the first column, and LamaHari is the days elapsed since the order
		// date. Units are matched by item-code prefix and ratio, once for the ordered quantity
		// (s1) and once for the bonus (s2). The three ? are bound in the order: date, sales code,
		// branch.
		String sql_so = "select  kunci=d.kodenota+d.brg+cast(d.noitem as varchar(5)), m.kodenota, p.perusahaan,m.tgl,b.keterangan as barang,d.jml,s1.satuan,d.jmlbonus,s2.satuan as satuanbonus,d.terpenuhi " +
				" , cast( (getdate()-m.tgl) as integer) LamaHari " +
				" from ["+s_nama+"].[dbo].[MasterSO] m, [" + s_nama +"].[dbo].[DetailSO] d, ["+s_nama+"].[dbo].[Pelanggan] p, ["+s_nama+"].[dbo].[Barang] b, ["+s_nama+"].[dbo].[SegmentCust] sc, ["+s_nama+"].[dbo].[Kategori] k, ["+s_nama+"].[dbo].[SalesPerson] sp, ["+s_nama+"].[dbo].[Gudang] g, ["+s_nama+"].[dbo].[Satuan] s1, ["+s_nama+"].[dbo].[Satuan] s2 " +
				" where m.KodeNota = d.KodeNota " +
				" and m.KodeNota like k.cabang + '%' "+
				" and isnull(m.Keterangan,'') not like '%<BATAL>%' and isnull(m.keterangan,'') not like '%<CLOSE>%' " + 
				" and m.Cust = p.Kode " +
				" and d.Brg = b.Kode " +
				" and g.kode = d.gudang " +
				" and d.Terpenuhi < ((d.Jml*d.Rasio)+(d.JmlBonus*d.RasioBonus)) " +
				" and m.Tgl <= CONVERT(datetime, ?) " + 
				" and p.Segment = sc.Kode " +
				" and m.sales=sp.kode " +
				" and sp.kode= ? " +
				" and k.cabang= ? "+
				" and d.Brg like s1.Brg+'%' " +
				" and s1.Rasio=d.Rasio " +
				" and d.Brg like s2.Brg +'%'" +
				" and s2.Rasio=d.RasioBonus" +
				" and d.terpenuhi=0"+
				" order by Tgl desc";
			
			if (CekKoneksiInternet()){
				
				
				try {
					DataTable.DataRow drRow;
					PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(sql_so);
					try {
						// If the driver enforces this 5-second limit, a timeout throws into the
						// catch below, which switches to the local copy.
						stmt.setQueryTimeout(5);
						stmt.setString(1, tanggal_akhir);
						stmt.setString(2, kode_sales);
						stmt.setString(3, cabang);
						ResultSet rs = stmt.executeQuery();
						
						while (rs.next()){
							drRow = dtDataSource.newRow();
							// Copies the 11 query columns in order into grid columns 0 to 10; a
							// SQL NULL becomes the text "null" through the string concatenation.
							for(int j=0; j<11; j++){
								drRow.set(j, rs.getString(j+1)+"");
							}
							dtDataSource.add(drRow);
						
						}
						rs.close();
					} finally {
						stmt.close();
					}
					
				} catch (Exception e) {
					Log.w("Error connection",""+e.getMessage());
					showDialog(Dialog_Tidak_Bisa_Akses_SO);
					// fall back to the locally stored SO report
					Cursor cur = datasource.mDb.rawQuery("select kodenota,perusahaan,tgl,barang,jml,satuan,jmlbonus,satuanbonus,terpenuhi,lamahari from tb_laporan_so", null);
					// Local rows fill grid columns 1 to 10 only; column 0, the key column, is left
					// unset because tb_laporan_so supplies no key.
					if (cur != null){
						while (cur.moveToNext()) {
							DataTable.DataRow drRow;
							drRow = dtDataSource.newRow();
							drRow.set(1, ""+cur.getString(0));
							drRow.set(2, ""+cur.getString(1));
							drRow.set(3, ""+cur.getString(2));
							drRow.set(4, ""+cur.getString(3));
							drRow.set(5, ""+cur.getString(4));
							drRow.set(6, ""+cur.getString(5));
							drRow.set(7, ""+cur.getString(6));
							drRow.set(8, ""+cur.getString(7));
							drRow.set(9, ""+cur.getString(8));
							drRow.set(10, ""+cur.getString(9));
							dtDataSource.add(drRow);
							
						}
						cur.close();
					}
				}
				
			}else{
				
				// Offline path: the same notice and the same local fallback as the catch above,
				// without contacting the server.
				showDialog(Dialog_Tidak_Bisa_Akses_SO);
				Cursor cur = datasource.mDb.rawQuery("select kodenota,perusahaan,tgl,barang,jml,satuan,jmlbonus,satuanbonus,terpenuhi,lamahari from tb_laporan_so", null);
				if (cur != null){
					while (cur.moveToNext()) {
						DataTable.DataRow drRow;
						drRow = dtDataSource.newRow();
						drRow.set(1, ""+cur.getString(0));
						drRow.set(2, ""+cur.getString(1));
						drRow.set(3, ""+cur.getString(2));
						drRow.set(4, ""+cur.getString(3));
						drRow.set(5, ""+cur.getString(4));
						drRow.set(6, ""+cur.getString(5));
						drRow.set(7, ""+cur.getString(6));
						drRow.set(8, ""+cur.getString(7));
						drRow.set(9, ""+cur.getString(8));
						drRow.set(10, ""+cur.getString(9));
						dtDataSource.add(drRow);
						
					}
					cur.close();
				}
				
			}
		
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
			// Back on the report view slides back to the input view instead of leaving; back on
			// the input view finishes the Activity.
			switch (keyCode) {
		    case KeyEvent.KEYCODE_BACK:
		    	if (posisi_window==1){
		    		AnimationUtils s= new AnimationUtils();
					switcher.setAnimation(s.makeInAnimation(getBaseContext(),
							 true));
					switcher.showPrevious();
					posisi_window=0;
					return true;
		    	}
		    	else if (posisi_window==0){
		        	finish();
		        	return true;
		    	}
		    	return super.onKeyDown(keyCode, event);
		    default:
		        return super.onKeyDown(keyCode, event);
			}
		
	}
	
	/**
	 * Shows a custom dialog holding a DatePicker; only OK changes the stored date, and Cancel
	 * leaves both date fields unchanged.
	 */
	public void tampil_dialog_input_tanggal(){
		
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View promptsView = layoutInflater.inflate(R.layout.dialog_input_tanggal, null);

		AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(context);
		dialog_aproval.setView(promptsView);
		
		
		final DatePicker dtpick = (DatePicker) promptsView.findViewById(R.id.datePicker1);
		

		dialog_aproval
			.setCancelable(false)
			.setPositiveButton("OK",
			  new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog,int id) {
			    	year=dtpick.getYear();
					month=dtpick.getMonth();
					day=dtpick.getDayOfMonth();
					
					
					// DatePicker months start at 0, hence month+1: picker month 2 is shown as
					// "03".
					edit_calender.setText( pad(day)+"/"+pad(month+1)+"/"+pad(year) );
					
					// Same date for the query, year first with no separators, matching the format
					// set in onCreate.
					tanggal_akhir= pad(year) + pad(month+1) + pad(day);
			    	
			    }
			  })
			.setNegativeButton("Cancel",
			  new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			    }
			  });

	
			AlertDialog alertDialog = dialog_aproval.create();
			alertDialog.show();
	
		
	}
	
	/**
	 * Does the same as the OK button above, for the DatePickerDialog that onCreateDialog builds
	 * under DATE_DIALOG_ID.
	 */
	private DatePickerDialog.OnDateSetListener 
	datePickerListener = new DatePickerDialog.OnDateSetListener() 
	{
		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
			int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			// set selected date into textview
			edit_calender.setText( pad(day)+"/"+pad(month+1)+"/"+pad(year) );

			// keep the date as yyyyMMdd for the query
			tanggal_akhir= pad(year) + pad(month+1) + pad(day);
		}
	};
	
	/**
	 * Left-pads single digits with one zero: 7 gives "07" and 12 gives "12"; a four-digit year
	 * passes through unchanged.
	 */
	private static String pad(int c) {
		if (c >= 10)
		   return String.valueOf(c);
		else
		   return "0" + String.valueOf(c);
	}
	
	/**
	 * Called by showDialog the first time an id is shown; the Activity keeps that dialog and
	 * reshows it on later calls with the same id.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case Dialog_Tidak_Bisa_Akses_SO:
			dialog = createDialogTidakBisaAksesSO();
			break;
		case DATE_DIALOG_ID:
			// Opens on the date stored in year, month and day; before any pick these fields still
			// hold 0.
			dialog = new DatePickerDialog(this, datePickerListener, 
                         year, month,day);
		   break;
		default:
		break;
		}
		return dialog;
   }
	
	/**
	 * Non-cancelable notice that the SO module must be online; its OK button only closes it, and
	 * the report still shows the local rows.
	 */
	private Dialog createDialogTidakBisaAksesSO(){
		final AlertDialog.Builder alertTidakBisaAksesSO = new AlertDialog.Builder(Activity_info_sales_laporan_so.this);

		alertTidakBisaAksesSO.setMessage("Modul SO harus dalam keadaan Online!");
		alertTidakBisaAksesSO.setCancelable(false);
		alertTidakBisaAksesSO.setTitle("INFORMASI");
		alertTidakBisaAksesSO.setPositiveButton("OK",
		  new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog,int id) {
		    }
		  });
		return alertTidakBisaAksesSO.create();
	}
	
	/**
	 * Dialog id for the online-only notice; it must differ from DATE_DIALOG_ID so onCreateDialog
	 * picks the right case.
	 */
	private final static int Dialog_Tidak_Bisa_Akses_SO = 0;
}
