/*
 * Activity where a salesperson builds a pre-sales-order table for one customer and one trip note,
 * all passed in as intent extras. onCreate first reads connection settings from the local settings
 * table, then fills the product list. When a network is up, the list comes from the SQL Server
 * over the shared connection Activity_login_awal.koneksiku.conn; otherwise it comes from local
 * SQLite tables, and only for one database name. Tapping a product, or a search hit reached
 * through the trailing "Lain - lain" entry, opens a quantity dialog. Confirming that dialog looks
 * up the latest ratio and price and appends a row to the static DataTable shown by the DataGrid.
 * The code, name and search lists are parallel ArrayLists that must stay index-aligned with the
 * rows on screen.
 */
package gbs.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jallavel.datagrid.DataGrid;
import com.jallavel.datatable.DataTable;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class Activity_window_menu_pelanggan_pemesanan extends Activity {
	
	/**
	 * Items shown in the main list, built once by GetSearchResults in onCreate; item i matches
	 * list_kode and list_barang at index i.
	 */
	private ArrayList<ItemDetails_daftar_chat> data_detail;
	final Context context = this;
	/**
	 * Backs the list inside the "Lain - lain" search dialog and wraps list_search, so every change
	 * to list_search must be followed by notifyDataSetChanged for the dialog to show it.
	 */
	ItemListBaseAdapter_daftar_barang_lainnya2 adapter_search;
	/**
	 * Holds the search dialog most recently opened by tampil_dialog_lainnya, so the result-click
	 * listener can close it after a choice; the quantity dialogs use their own local variable.
	 */
	AlertDialog alertDialog;
	ListView list_tagihan;
	/**
	 * Extras copied from the launching intent in onCreate; kode_pelangganaktif, grup_brg_aktif and
	 * kodenota are pasted into the SQL filters.
	 */
	private String nama_sales,kode_sales,gudang_sales;
	private String kode_pelangganaktif,perusahaan_aktif,grup_brg_aktif;
	private String hasil_scan,kodenota;
	private Button btn_simpan;
	private ArrayAdapter<String> data_list_array;
	/**
	 * list_kode and list_barang are appended in the same order as the product items, so a tapped
	 * row index picks that product's code and name; the "Lain - lain" entry is added last and has
	 * no entry here.
	 */
	ArrayList list_kode = new ArrayList();
	ArrayList list_barang= new ArrayList();
	/**
	 * Codes and names of the latest search hits, cleared at the start of each search; the
	 * searched-item price lookup takes the display name from them.
	 */
	ArrayList list_kode2 = new ArrayList();
	ArrayList list_barang2= new ArrayList();
	ArrayList<ItemDetails_daftar_chat> list_search;
	/**
	 * Search field chosen by the dialog's radio group: 0 searches Keterangan, 1 Kode, 2 AliasKode.
	 * It is kept between dialogs and is not reset when a new search dialog opens.
	 */
	int posisi=0;
	
	private database_TOTAL datasource;
	/**
	 * Loaded from the local settings table; s_nama is used as the server database name inside the
	 * queries and also picks which query variant runs.
	 */
	String s_alamatip,s_port,s_username,s_password,s_instance,s_nama;
	/**
	 * Static, so each new instance of this activity replaces the table and grid of the previous
	 * one.
	 */
	public static DataTable dtDataSource;
	public static DataGrid dg;
	/**
	 * Scratch row reused by the lookup methods; each one gets a fresh row from newRow before
	 * filling it.
	 */
	DataTable.DataRow drRow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; window features cannot be requested once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_pelanggan_pemesanan);
		btn_simpan=(Button) findViewById(R.id.button1_kiri);
		
		// The launching intent must carry extras, because getExtras returns null when there are
		// none and the reads below would then throw.
		Intent activi_komunikasi= getIntent();
        Bundle myBundle = activi_komunikasi.getExtras();
        nama_sales=myBundle.getString("nama_sales");
        kode_sales=myBundle.getString("kode_sales");
        gudang_sales=myBundle.getString("gudang_sales");
        kode_pelangganaktif=myBundle.getString("pelanggan_aktif");
        perusahaan_aktif=myBundle.getString("perusahaan_aktif");
        grup_brg_aktif=myBundle.getString("grup_brg_aktif");
        kodenota= myBundle.getString("kode_nota");
        list_search = new ArrayList<ItemDetails_daftar_chat>();
        
		// The database must be opened and the settings loaded before GetSearchResults runs,
		// because that method reads s_nama to choose its query.
		datasource=new database_TOTAL(this);
		datasource.open();
        ambil_db_dan_tampilkan();
        
        adapter_search =new ItemListBaseAdapter_daftar_barang_lainnya2(this, list_search);
        
        dtDataSource = new DataTable();
		// Six columns, filled in this order by every added row: code, name, quantity, ratio,
		// formatted price and formatted total.
		dtDataSource.addAllColumns(new String[]{"column_1", "column_2", "column_3", "column_4","column_5","column_6"});
		dg = (DataGrid)findViewById(R.id.dataGrid1);
		dg.set_pengaturan_tampilan(1);
		// Each style binds a header caption to one data column; the number is the column's display
		// width.
		dg.addColumnStyles(new DataGrid.ColumnStyle[]{
				new DataGrid.ColumnStyle("Kode", "column_1", 110),
				new DataGrid.ColumnStyle("Barang", "column_2", 250),
				new DataGrid.ColumnStyle("Jumlah", "column_3", 200),
				new DataGrid.ColumnStyle("Rasio", "column_4", 200),
				new DataGrid.ColumnStyle("Harga", "column_5", 200),
				new DataGrid.ColumnStyle("Total", "column_6", 250)});
		dg.setDataSource(dtDataSource);
		dg.refresh();
		
		list_tagihan = (ListView)findViewById(R.id.listView_daftarpesanan);
		// Runs synchronously inside onCreate, so the screen appears only after the server query or
		// the local read has finished.
		data_detail= GetSearchResults();
		list_tagihan.setAdapter(new ItemListBaseAdapter_daftar_barang(Activity_window_menu_pelanggan_pemesanan.this, data_detail));
		
		list_tagihan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                 Object o = list_tagihan.getItemAtPosition(position);
                 ItemDetails_daftar_chat obj_itemDetails = (ItemDetails_daftar_chat)o;
                 
                // The extra entry is recognised by its display text alone, so a product with
                // exactly that name would also open the search dialog.
                if (obj_itemDetails.getNama().equals("Lain - lain")) {
                	tampil_dialog_lainnya();
				} 
                else {
                	// The list position is passed on as an index into list_kode and list_barang.
                	tampil_dialog_kalkulator(position);
				}
            }  
       });
		
		btn_simpan.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Shows a confirmation and closes the activity; this handler writes none of the
				// table rows anywhere itself.
				Toast.makeText(Activity_window_menu_pelanggan_pemesanan.this, "Nota Pra Sales Order telah disimpan", Toast.LENGTH_SHORT).show();
		        Activity_window_menu_pelanggan_pemesanan.this.finish();
			}
		});
		
	}
	
	public boolean CekKoneksiInternet2()
    {
    	final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
   	 
	    final android.net.NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    if (wifi!=null && wifi.isConnected()) {
	       return true;
	    }
	    final android.net.NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    if (mobile!=null && mobile.isConnected()) {
	        return true;
	    }
	    final android.net.NetworkInfo active = cm.getActiveNetworkInfo();
	    if (active!=null && active.isConnected()) {
	        return true;
	    }
	    return false;
    }
	
	/**
	 * Returns true as soon as any network reported by the ConnectivityManager is in the CONNECTED
	 * state. This result decides between the server path and the local SQLite path in every
	 * lookup.
	 */
	public boolean CekKoneksiInternet(){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] netInfos = connectivityManager.getAllNetworkInfo();
            if (netInfos != null)
                for (NetworkInfo ni : netInfos) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED)
                        return true;
                
            }
        }
        return false;
    }
	
	/**
	 * Reads every row of the local settings table and takes columns 1 to 6. With several rows the
	 * last one wins; with no rows the fields stay null.
	 */
	private void ambil_db_dan_tampilkan() {
		Cursor cur=datasource.getAll_TabelSetting();	        
		if(cur!=null){
        	while(cur.moveToNext()){
        		s_alamatip=""+cur.getString(1).toString();
        		s_port=""+cur.getString(2).toString();
        		s_username=""+cur.getString(3).toString();
        		s_password=""+cur.getString(4).toString();
        		s_instance=""+cur.getString(5).toString();
        		s_nama=""+cur.getString(6).toString();
        	}
        	cur.close();
        }
	}
	
	@Override
	protected void onResume() {
		// Reopens the local database each time the activity returns to the foreground; it is
		// closed only in onDestroy.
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
	 * Builds and shows the free-search dialog. The radio group sets posisi, the search button runs
	 * GetSearchResultsPancing with the typed text, and tapping a hit opens the quantity dialog for
	 * that code and name and then closes this dialog.
	 */
	public void tampil_dialog_lainnya()
	  {
		  // Removing a list from itself empties it, so each opening starts with no stale hits from
		  // the previous search.
		  list_search.removeAll(list_search);
		  adapter_search.notifyDataSetChanged();
		  
		  LayoutInflater li = LayoutInflater.from(context);
	  	  View promptsView = li.inflate(R.layout.dialog_pilih_lainlain, null);
	  	  AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(context);
	  	  dialog_aproval.setView(promptsView);
	  	  
		  final ListView list_lainnya = (ListView)promptsView.findViewById(R.id.listView_daftarpesanan);
		  final EditText edit_keterangan= (EditText)promptsView.findViewById(R.id.kanvas_kredit2);
		  Button btn_Search=(Button) promptsView.findViewById(R.id.Button01_search);
		  
		  list_lainnya.setAdapter(adapter_search);
		  
		  RadioGroup rg = (RadioGroup) promptsView.findViewById(R.id.radioGroup_deposit);
		  rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		 {
		 public void onCheckedChanged(RadioGroup group, int checkedId)
		 {
			 switch (checkedId) 
		     {
		     case R.id.radio0:
		    		posisi=0;
		            break;
		     case R.id.radio1:
		    	 	posisi=1;
		            break;
		     case R.id.radio2:
		    	 	posisi=2;
		            break;
		     }
		 }
		 });
		  
		  btn_Search.setOnClickListener(new View.OnClickListener() 
	  	  {
	  		  @Override
		  	  public void onClick(View v) 
		  	  {
	  			 String str_keterangan=edit_keterangan.getText().toString();
	  			 // The field is cleared right after its text is read, so the next search starts
	  			 // empty.
	  			 edit_keterangan.setText("");
	  			 str_keterangan=str_keterangan.trim();
	  			 // Blank or whitespace-only input clears the hits instead of running a query that
	  			 // would match everything.
	  			 if(str_keterangan.equals(""))
	  			 {
	  				list_search.removeAll(list_search);
					 adapter_search.notifyDataSetChanged();
	  			 }
	  			 else
	  			 {
	  				 GetSearchResultsPancing(str_keterangan);
	  			 }
		  	  }
	  	  });
		  
		  	list_lainnya.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
	                 Object o = list_lainnya.getItemAtPosition(position);
	                 ItemDetails_daftar_chat obj_itemDetails = (ItemDetails_daftar_chat)o;
	                 // Code and name come from the tapped search item itself and not from
	                 // list_kode, because search hits are not part of the main product lists.
	                 tampil_dialog_kalkulator_lain(position,""+obj_itemDetails.getKode(),""+obj_itemDetails.getNama());
	                 alertDialog.cancel();
	            }  
	       });
	  	  
	  	dialog_aproval
				.setCancelable(false)
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});

	  	 // Stored in the field before show(), so the result-click listener above can cancel this
	  	 // dialog.
	  	 alertDialog= dialog_aproval.create();
		alertDialog.show();
	  }
	
	/**
	 * Quantity dialog for an item chosen through search. OK hands the typed quantity, still as raw
	 * text, together with the given code and name to ambil_pilihan_dan_tambah_ke_tabel2.
	 */
	public void tampil_dialog_kalkulator_lain(int posisi,String kode,String nama)
	  {
		  LayoutInflater li = LayoutInflater.from(context);
	  	  View promptsView = li.inflate(R.layout.dialog_kalkulator, null);
	  	  AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(context);
	  	  dialog_aproval.setView(promptsView);
	  	  
	  	  final EditText edit_jumlah= (EditText)promptsView.findViewById(R.id.editText_jumlah_barang);
	  	  TextView textview_kodebarang = (TextView)promptsView.findViewById(R.id.textview_kodebarang);
	  	  TextView textview_namabarang = (TextView)promptsView.findViewById(R.id.textview_namabarang);
	  	  LoaderImageView img=(LoaderImageView)promptsView.findViewById(R.id.loaderImagebrg);
	  	  
	  	  textview_kodebarang.setText(""+kode);
	  	  textview_namabarang.setText(""+nama);
	  	  // Loads one fixed placeholder picture; the same image is shown for every item.
	  	  img.setImageDrawable("http://www.tinypixelart.com/background_pic/box.png");
	  	  
	  	dialog_aproval
				.setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener() 
					{
				@Override
				public void onClick(DialogInterface dialog, int id) 
				{
					// The text is parsed only when a price row is found; empty or non-numeric
					// input then fails in Double.parseDouble, while the N/A fallback row keeps the
					// text as typed.
					ambil_pilihan_dan_tambah_ke_tabel2(edit_jumlah.getText().toString(),kode,nama);
				}
				
					})
				.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog,
								int id) 
						{
							dialog.cancel();
						}
					});

	  	AlertDialog alertDialog= dialog_aproval.create();
		alertDialog.show();
	  }
	
	/**
	 * Quantity dialog for a product from the main list. Here posisi is the tapped row index, and
	 * it hides the search-mode field of the same name.
	 */
	public void tampil_dialog_kalkulator(int posisi)
	  {
		  LayoutInflater li = LayoutInflater.from(context);
	  	  View promptsView = li.inflate(R.layout.dialog_kalkulator, null);
	  	  AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(context);
	  	  dialog_aproval.setView(promptsView);
	  	  
	  	  final EditText edit_jumlah= (EditText)promptsView.findViewById(R.id.editText_jumlah_barang);
	  	  TextView textview_kodebarang = (TextView)promptsView.findViewById(R.id.textview_kodebarang);
	  	  TextView textview_namabarang = (TextView)promptsView.findViewById(R.id.textview_namabarang);
	  	  LoaderImageView img=(LoaderImageView)promptsView.findViewById(R.id.loaderImagebrg);
	  	  
	  	  img.setImageDrawable("http://www.tinypixelart.com/background_pic/box.png");
	  	  // Index lookups assume the row came from the product part of the list; the "Lain - lain"
	  	  // row never reaches this method.
	  	  textview_kodebarang.setText(""+list_kode.get(posisi).toString());
	  	  textview_namabarang.setText(""+list_barang.get(posisi).toString());
	  	  	
	  	  
	  	dialog_aproval
				.setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener() 
					{
				@Override
				public void onClick(DialogInterface dialog, int id) 
				{
					ambil_pilihan_dan_tambah_ke_tabel(edit_jumlah.getText().toString(),""+list_kode.get(posisi).toString());
				}
				
					})
				.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog,
								int id) 
						{
							dialog.cancel();
						}
					});

	  	AlertDialog alertDialog= dialog_aproval.create();
		alertDialog.show();
	  }
	
	/**
	 * Adds one row for an item chosen through search. Online, it sends a T-SQL batch and adds a
	 * row per result, or an N/A row when the server returns nothing. Offline, it reads the local
	 * price table, but only for the one database name handled locally; for any other database
	 * nothing is added.
	 */
	private void ambil_pilihan_dan_tambah_ke_tabel2(String jumlah,String kode_barang,String nama_barang)
	{
		if(CekKoneksiInternet())
		{
			String query ="";
			
			
			// For this database name the price comes from the latest ProductPriceBeli row for the
			// product, ordered by TglMulai; the result columns are product, rasio and hrgbeli.
			if(s_nama.toLowerCase().equals("altius2"))
			{
				// Each temporary table is dropped first, so rerunning the batch on the same shared
				// connection does not fail because the table already exists.
				query = "if (select object_id('tempdb..#jenisbarang ')) is not null drop table #jenisbarang "
						+"if (select object_id('tempdb..#listbrg ')) is not null drop table #listbrg "
						+"if (select object_id('tempdb..#listsegmentharga ')) is not null drop table #listsegmentharga "
						+"if (select object_id('tempdb..#listharga ')) is not null drop table #listharga "
						
						+"select distinct p.GRPBRG into #jenisbarang "
						+"from ["+s_nama+"].[dbo].[DetailPerjalanan] d, ["+s_nama+"].[dbo].[Pelanggan] p "
						+"where d.cust=p.cif and d.kodenota= '"+kodenota+"' "
						
						+"select b.kode,b.keterangan,b.variant,b.berat into #listbrg from ["+s_nama+"].[dbo].[barang] b "
						+"select [Kode],isnull(p.Segment,'') as Segment,isnull(p.kodekota,'') as kodekota into #listsegmentharga "
						+"from ["+s_nama+"].[dbo].[DetailPerjalanan] d, ["+s_nama+"].[dbo].[MasterPerjalanan] m, ["+s_nama+"].[dbo].[Pelanggan] p "
						+"where m.KodeNota =d.KodeNota and d.Cust=p.cif and m.KodeNota='"+kodenota+"' and ISNULL(p.Aktif,0)=1 "
						
						+" select h.Cabang,h.TglMulai, h.Product,h.Rasio,h.HrgBeli, t.keterangan into #listharga from ["+s_nama+"].[dbo].[ProductPriceBeli] h, ["+s_nama+"].[dbo].[Kategori] k, #listbrg t,#listsegmentharga s where  h.Cabang=k.KategoriCabang  and t.variant=h.Product "

						+"select top 1 lh.product,lh.rasio,lh.hrgbeli  from #listharga lh where lh.product='"+kode_barang+"' order by lh.tglmulai desc";
				
			}
			else
			{
			
				// For other databases the batch collects the item groups of customers on the trip
				// note, the items in those groups, and the segment and city of the active customer
				// on that note. It then takes the newest HrgJualSegment row, by Tgl, for the item
				// in that segment and city.
				query = "if (select object_id('tempdb..#jenisbarang ')) is not null drop table #jenisbarang "
						+" if (select object_id('tempdb..#listbrg ')) is not null drop table #listbrg "
						+" if (select object_id('tempdb..#listsegmentharga ')) is not null drop table #listsegmentharga "
						+" select distinct p.GRPBRG into #jenisbarang "
						+" from ["+s_nama+"].[dbo].[DetailPerjalanan] d, ["+s_nama+"].[dbo].[Pelanggan] p "
						+" where d.cust=p.cif and d.kodenota= '"+kodenota+"' "
						+" select b.kode,b.keterangan,b.variant,b.berat, t.grpbrg into #listbrg "
						+" from ["+s_nama+"].[dbo].[barang] b, #jenisbarang t "
						+" where b.grup=t.grpbrg "
						+" order by t.grpbrg,b.kode "
						+" select isnull(p.Segment,'') as Segment,isnull(p.kodekota,'') as kodekota into #listsegmentharga "
						+" from ["+s_nama+"].[dbo].[DetailPerjalanan] d, ["+s_nama+"].[dbo].[MasterPerjalanan] m, ["+s_nama+"].[dbo].[Pelanggan] p "
						+" where m.KodeNota =d.KodeNota and d.Cust=p.cif "
						+" and m.KodeNota='"+kodenota+"'  and ISNULL(p.Aktif,0)=1 and p.kode='"+kode_pelangganaktif+"' "
						+" select top 1 h.brg,h.Rasio,h.hrg from ["+s_nama+"].[dbo].[HrgJualSegment] h, ["+s_nama+"].[dbo].[Kategori] k, #listbrg t,#listsegmentharga s "
						+" where h.Segment=s.Segment and h.Cabang=k.Cabang and t.Kode=h.Brg and h.Brg='"+kode_barang+"' and h.Kota=s.kodekota "
						+" order by h.Tgl desc";
			}
			
			try 
	 	    {
	            // The statement is created on the shared server connection opened at login; the
	            // finally block closes it even when reading the rows throws.
	            Statement stmt = Activity_login_awal.koneksiku.conn.createStatement();
	            try {
	            ResultSet rs = stmt.executeQuery(query);
	            // For a JDBC ResultSet, isBeforeFirst is false when there are no rows, so an empty
	            // result goes to the N/A branch. With top 1 the loop adds at most one row.
	            if(rs.isBeforeFirst())
				{
					while (rs.next ())
					{
						drRow = dtDataSource.newRow();
						drRow.set(0, kode_barang);
						// The returned product code must be present in list_kode2 from the last
						// search; otherwise indexOf gives -1 and get throws, and the catch below
						// shows the message as a toast.
						drRow.set(1, ""+list_barang2.get(list_kode2.indexOf(rs.getString(1))));
						drRow.set(2, jumlah);
						drRow.set(3, ""+rs.getString(2));
						// DecimalFormat uses the default locale's separators; a price of 12500
						// shows as "Rp 12,500.00" in an English locale, and zero shows as "Rp .00"
						// because the pattern needs no integer digit.
						drRow.set(4, ""+new DecimalFormat("Rp ###,###,###,###,###.00").format(rs.getDouble(3)));
						// Total is quantity times price, for example "3" and 12500 give "Rp
						// 37,500.00". An unparseable quantity throws here, and the row is not
						// added.
						drRow.set(5, ""+new DecimalFormat("Rp ###,###,###,###,###.00").format(Double.parseDouble(jumlah)*Double.parseDouble(rs.getString(3))));
						dtDataSource.add(drRow);
			            dg.refresh();
					}
				}
				else
				{
					drRow = dtDataSource.newRow();
					drRow.set(0, kode_barang);
					drRow.set(1, nama_barang);
					drRow.set(2, jumlah);
					// Without a price the ratio defaults to "1", and both price and total are
					// shown as N/A.
					drRow.set(3, "1");
					drRow.set(4, "N/A");
					drRow.set(5, "N/A");
					dtDataSource.add(drRow);
		            dg.refresh();
				}
	            } finally {
	            	stmt.close();
	            }
	 	    }	
	        catch (Exception e) 
	        {
	            // Any failure, including SQL errors and parse errors, is logged and shown to the
	            // user as a toast; no row is added for it.
	            Log.w("Error connection","" + e.getMessage());
	            Toast.makeText(Activity_window_menu_pelanggan_pemesanan.this, ""+e.getMessage(), Toast.LENGTH_LONG).show();
	            e.printStackTrace();
	        }
			
		}
		else
		{
			if(s_nama.toLowerCase().equals("altius2"))
			{
				// Offline fallback: one row from the local price table, where column 1 is the
				// product code, column 3 the ratio and column 4 the price.
				Cursor cur = datasource.mDb.rawQuery("select * from tb_harga_barang where product='"+kode_barang+"' limit 1", null);
				if(cur!=null)
				{
					Log.i("Sqlite", "tb_harga_barang added");
					try {
					if(cur.isBeforeFirst())
					{
						while(cur.moveToNext())
						{
							drRow = dtDataSource.newRow();
							drRow.set(0, kode_barang);
							drRow.set(1, ""+list_barang2.get(list_kode2.indexOf(cur.getString(1))));
							drRow.set(2, jumlah);
							drRow.set(3, ""+cur.getString(3));
							drRow.set(4, ""+new DecimalFormat("Rp ###,###,###,###,###.00").format(cur.getDouble(4)));
							drRow.set(5, ""+new DecimalFormat("Rp ###,###,###,###,###.00").format(Double.parseDouble(jumlah)*Double.parseDouble(cur.getString(4))));
							dtDataSource.add(drRow);
				            dg.refresh();
						}
					}
					else
					{
						drRow = dtDataSource.newRow();
						drRow.set(0, kode_barang);
						drRow.set(1, nama_barang);
						drRow.set(2, jumlah);
						drRow.set(3, "1");
						drRow.set(4, "N/A");
						drRow.set(5, "N/A");
						dtDataSource.add(drRow);
			            dg.refresh();
					}
					} catch (NumberFormatException e) {
						Toast.makeText(Activity_window_menu_pelanggan_pemesanan.this, ""+e.getMessage(), Toast.LENGTH_LONG).show();
					} finally {
						cur.close();
					}
				}
			}
		}
			
          
    }
	
	/**
	 * Same lookup as ambil_pilihan_dan_tambah_ke_tabel2 but for items tapped in the main list, so
	 * display names come from list_kode and list_barang. The fallback N/A row also takes its name
	 * from there, since kode_barang was itself taken from list_kode.
	 */
	private void ambil_pilihan_dan_tambah_ke_tabel(String jumlah,String kode_barang)
   {
       if(CekKoneksiInternet())
		{
    	   //koneksi dengan data server
				String query ="";
				
				if(s_nama.toLowerCase().equals("altius2"))
				{
					// The batch differs from the searched-item variant only in naming the database
					// explicitly in its first statements and leaving keterangan out of #listharga;
					// the three result columns are the same.
					query = "if (select object_id('tempdb..#jenisbarang ')) is not null drop table #jenisbarang "
							+"if (select object_id('tempdb..#listbrg ')) is not null drop table #listbrg "
							+"if (select object_id('tempdb..#listsegmentharga ')) is not null drop table #listsegmentharga "
							+"if (select object_id('tempdb..#listharga ')) is not null drop table #listharga "
							
							+"select distinct p.GRPBRG into #jenisbarang "
							+"from [Altius2].[dbo].[DetailPerjalanan] d, [Altius2].[dbo].[Pelanggan] p "
							+"where d.cust=p.cif and d.kodenota= '"+kodenota+"' "
							
							+"select b.kode,b.keterangan,b.variant,b.berat into #listbrg from [Altius2].[dbo].[barang] b "
							+"select [Kode],isnull(p.Segment,'') as Segment,isnull(p.kodekota,'') as kodekota into #listsegmentharga "
							+"from [Altius2].[dbo].[DetailPerjalanan] d, [Altius2].[dbo].[MasterPerjalanan] m, [Altius2].[dbo].[Pelanggan] p "
							+"where m.KodeNota =d.KodeNota and d.Cust=p.cif and m.KodeNota='"+kodenota+"' and ISNULL(p.Aktif,0)=1 "
							
							+" select h.Cabang,h.TglMulai, h.Product,h.Rasio,h.HrgBeli into #listharga from ["+s_nama+"].[dbo].[ProductPriceBeli] h, ["+s_nama+"].[dbo].[Kategori] k, #listbrg t,#listsegmentharga s where   h.Cabang=k.KategoriCabang  and t.variant=h.Product "

							+" select top 1 lh.product,lh.rasio,lh.hrgbeli from #listharga lh where lh.product='"+kode_barang+"' order by lh.tglmulai desc";
					
				}
				else
				{
				
					query = "if (select object_id('tempdb..#jenisbarang ')) is not null drop table #jenisbarang "
							+" if (select object_id('tempdb..#listbrg ')) is not null drop table #listbrg "
							+" if (select object_id('tempdb..#listsegmentharga ')) is not null drop table #listsegmentharga "
							+" select distinct p.GRPBRG into #jenisbarang "
							+" from ["+s_nama+"].[dbo].[DetailPerjalanan] d, ["+s_nama+"].[dbo].[Pelanggan] p "
							+" where d.cust=p.cif and d.kodenota= '"+kodenota+"' "
							+" select b.kode,b.keterangan,b.variant,b.berat, t.grpbrg into #listbrg "
							+" from ["+s_nama+"].[dbo].[barang] b, #jenisbarang t "
							+" where b.grup=t.grpbrg "
							+" order by t.grpbrg,b.kode "
							+" select isnull(p.Segment,'') as Segment,isnull(p.kodekota,'') as kodekota into #listsegmentharga "
							+" from ["+s_nama+"].[dbo].[DetailPerjalanan] d, ["+s_nama+"].[dbo].[MasterPerjalanan] m, ["+s_nama+"].[dbo].[Pelanggan] p "
							+" where m.KodeNota =d.KodeNota and d.Cust=p.cif "
							+" and m.KodeNota='"+kodenota+"'  and ISNULL(p.Aktif,0)=1 and p.kode='"+kode_pelangganaktif+"' "
							+" select top 1 h.brg,h.Rasio,h.hrg from ["+s_nama+"].[dbo].[HrgJualSegment] h, ["+s_nama+"].[dbo].[Kategori] k, #listbrg t,#listsegmentharga s "
							+" where h.Segment=s.Segment and h.Cabang=k.Cabang and t.Kode=h.Brg and h.Brg='"+kode_barang+"' and h.Kota=s.kodekota "
							+" order by h.Tgl desc";
				}
				try 
		 	    {
		            Statement stmt = Activity_login_awal.koneksiku.conn.createStatement();
		            try {
		            ResultSet rs = stmt.executeQuery(query);
		            
		            // An empty server result goes to the N/A row below instead of adding nothing.
		            if(rs.isBeforeFirst())
					{
						while (rs.next ())
						{
							drRow = dtDataSource.newRow();
							drRow.set(0, kode_barang);
							// The name is found by looking up the returned code in list_kode; a
							// code missing from that list gives index -1 and throws, which the
							// catch reports as a toast.
							drRow.set(1, ""+list_barang.get(list_kode.indexOf(rs.getString(1))));
							drRow.set(2, jumlah);
							drRow.set(3, ""+rs.getString(2));
							drRow.set(4, ""+new DecimalFormat("Rp ###,###,###,###,###.00").format(rs.getDouble(3)));
							// Example: quantity "2" and a price of 8000 give a total of 16000,
							// formatted with the same pattern as the price column.
							drRow.set(5, ""+new DecimalFormat("Rp ###,###,###,###,###.00").format(Double.parseDouble(jumlah)*Double.parseDouble(rs.getString(3))));
							dtDataSource.add(drRow);
				            dg.refresh();
						}
					}
					else
					{
						drRow = dtDataSource.newRow();
						drRow.set(0, kode_barang);
						drRow.set(1, ""+list_barang.get(list_kode.indexOf(kode_barang)));
						drRow.set(2, jumlah);
						drRow.set(3, "1");
						drRow.set(4, "N/A");
						drRow.set(5, "N/A");
						dtDataSource.add(drRow);
			            dg.refresh();
					}
		            } finally {
		            	stmt.close();
		            }
		 	    }	
		        catch (Exception e) 
		        {
		            Log.w("Error connection","" + e.getMessage());
		            Toast.makeText(Activity_window_menu_pelanggan_pemesanan.this, ""+e.getMessage(), Toast.LENGTH_LONG).show();
		        }
				
		}
       else
       {
    	   if(s_nama.toLowerCase().equals("altius2"))
			{
				// Offline fallback reads the same local price table and column layout as in the
				// searched-item method.
				Cursor cur = datasource.mDb.rawQuery("select * from tb_harga_barang where product='"+kode_barang+"' limit 1", null);
				if(cur!=null)
				{
					Log.i("Sqlite", "tb_harga_barang added");
					try {
					if(cur.isBeforeFirst())
					{
						while(cur.moveToNext())
						{
							drRow = dtDataSource.newRow();
							drRow.set(0, kode_barang);
							drRow.set(1, ""+list_barang.get(list_kode.indexOf(cur.getString(1))));
							drRow.set(2, jumlah);
							drRow.set(3, ""+cur.getString(3));
							drRow.set(4, ""+new DecimalFormat("Rp ###,###,###,###,###.00").format(cur.getDouble(4)));
							drRow.set(5, ""+new DecimalFormat("Rp ###,###,###,###,###.00").format(Double.parseDouble(jumlah)*Double.parseDouble(cur.getString(4))));
							dtDataSource.add(drRow);
				            dg.refresh();
						}
					}
					else
					{
						drRow = dtDataSource.newRow();
						drRow.set(0, kode_barang);
						drRow.set(1, ""+list_barang.get(list_kode.indexOf(kode_barang)));
						drRow.set(2, jumlah);
						drRow.set(3, "1");
						drRow.set(4, "N/A");
						drRow.set(5, "N/A");
						dtDataSource.add(drRow);
			            dg.refresh();
					}
					} catch (NumberFormatException e) {
						Toast.makeText(Activity_window_menu_pelanggan_pemesanan.this, ""+e.getMessage(), Toast.LENGTH_LONG).show();
					} finally {
						cur.close();
					}
				}
			}
       }
   }
 
	private void ambil_daftar() 
	{
		
		try {
            String query="";
            Statement stmt = Activity_login_awal.koneksiku.conn.createStatement ();
            ResultSet rs = stmt.executeQuery(query);

            while (rs.next ())
			{
                DataTable.DataRow drRow = dtDataSource.newRow();
                for(int j=0; j<11; j++){
                    drRow.set(j, ""+rs.getString(j + 1));
                }
                dtDataSource.add(drRow);
			}
        } catch (Exception e) {
            Log.w("Error connection","" + e.getMessage());
            Toast.makeText(Activity_window_menu_pelanggan_pemesanan.this, ""+e.getMessage(), Toast.LENGTH_LONG).show();
        }
	}
	
	private boolean cek_ada_harga(String kode_barang) 
	{
		boolean stat=false;
		String query = "if (select object_id('tempdb..#jenisbarang ')) is not null drop table #jenisbarang "
				+" if (select object_id('tempdb..#listbrg ')) is not null drop table #listbrg "
				+" if (select object_id('tempdb..#listsegmentharga ')) is not null drop table #listsegmentharga "
				+" select distinct p.GRPBRG into #jenisbarang "
				+" from ["+s_nama+"].[dbo].[DetailPerjalanan] d, ["+s_nama+"].[dbo].[Pelanggan] p "
				+" where d.cust=p.cif and d.kodenota= '"+kodenota+"' "
				+" select b.kode,b.keterangan,b.variant,b.berat, t.grpbrg into #listbrg "
				+" from ["+s_nama+"].[dbo].[barang] b, #jenisbarang t "
				+" where b.grup=t.grpbrg "
				+" order by t.grpbrg,b.kode "
				+" select isnull(p.Segment,'') as Segment,isnull(p.kodekota,'') as kodekota into #listsegmentharga "
				+" from ["+s_nama+"].[dbo].[DetailPerjalanan] d, ["+s_nama+"].[dbo].[MasterPerjalanan] m, ["+s_nama+"].[dbo].[Pelanggan] p "
				+" where m.KodeNota =d.KodeNota and d.Cust=p.cif "
				+" and m.KodeNota='"+kodenota+"'  and ISNULL(p.Aktif,0)=1 and p.kode='"+kode_pelangganaktif+"' "
				+" select top 1 h.brg,h.Rasio,h.hrg from ["+s_nama+"].[dbo].[HrgJualSegment] h, ["+s_nama+"].[dbo].[Kategori] k, #listbrg t,#listsegmentharga s "
				+" where h.Segment=s.Segment and h.Cabang=k.Cabang and t.Kode=h.Brg and h.Brg='"+kode_barang+"' and h.Kota=s.kodekota "
				+" order by h.Tgl desc";
		
		try {
            Statement stmt = Activity_login_awal.koneksiku.conn.createStatement ();
            ResultSet rs = stmt.executeQuery(query);

            
				while (rs.next ())
				{
				  stat=true;
				}
     
            return stat;
        } catch (Exception e) {
            Log.w("Error connection","" + e.getMessage());
            Toast.makeText(Activity_window_menu_pelanggan_pemesanan.this, ""+e.getMessage(), Toast.LENGTH_LONG).show();
        }
		return stat;
	}

	/**
	 * Builds the main product list and fills list_kode and list_barang in step with it. Online, it
	 * queries the server with a 50-second timeout. Offline, it reads tb_product, but only for the
	 * one database name handled locally; other databases get an empty list.
	 */
	private ArrayList<ItemDetails_daftar_chat> GetSearchResults()
     {
             ArrayList<ItemDetails_daftar_chat> results = new ArrayList<ItemDetails_daftar_chat>();
             ItemDetails_daftar_chat item_details;
             
             if(CekKoneksiInternet())
     		{
            	 try 
  	 	    	{
         	 	    Statement stmt = Activity_login_awal.koneksiku.conn.createStatement();
         	 		// Limits how long the driver waits for the batch before it throws, which lands
         	 		// in the catch below.
         	 		stmt.setQueryTimeout(50);
         	 		
         	 		String query = "";
         	 		
         	 		if(s_nama.toLowerCase().equals("altius2"))
         	 		{
         	 			// For this database name the list is the ten active products with the
         	 			// highest LevelProduct; the displayed code is the product code with '01'
         	 			// appended.
         	 			query = "if (select object_id('tempdb..#jenisbarang ')) is not null drop table #jenisbarang "

								+"select distinct p.GRPBRG into #jenisbarang "
								+"from ["+s_nama+"].[dbo].[DetailPerjalanan] d, ["+s_nama+"].[dbo].[Pelanggan] p "
								+"where d.cust=p.cif and d.kodenota= '"+kodenota+"' "
         	 					
         	 					+"select top 10 b.kode+'01' as kodevariant,b.keterangan,b.kode,b.berat,b.Grup, b.LevelProduct from ["+s_nama+"].[dbo].[Product] b "
         	 					+"where ISNULL(b.Aktif,0)=1 order by b.LevelProduct desc "
         	 					
         	 					+"if (select object_id('tempdb..#jenisbarang ')) is not null drop table #jenisbarang";
         	 		}
         	 		else
         	 		{
         	 			// For other databases the list is the items of the active item group,
         	 			// limited to groups present on the trip note and to items flagged
         	 			// IsKanvas.
         	 			query = "if (select object_id('tempdb..#jenisbarang ')) is not null drop table #jenisbarang "

         	 					+"select distinct p.GRPBRG into #jenisbarang "
         	 					+"from ["+s_nama+"].[dbo].[DetailPerjalanan] d, ["+s_nama+"].[dbo].[Pelanggan] p "
         	 					+"where d.cust=p.cif and d.kodenota= '"+kodenota+"' "
         	 					
         	 					+"select b.kode,b.keterangan from ["+s_nama+"].[dbo].[barang] b, #jenisbarang t "
         	 					+"where b.grup=t.grpbrg and t.grpbrg='"+grup_brg_aktif+"' and IsKanvas='1' "
         	 					+"order by t.grpbrg,b.kode "
 
         	 					+"if (select object_id('tempdb..#jenisbarang ')) is not null drop table #jenisbarang";
         	 		}
         	 			
   	 		
   	 	    		ResultSet rs = stmt.executeQuery (query);
   	 	    		
   	 	    		// Both branches read the same two columns, code then name, so the row handling
   	 	    		// is the same whichever query ran.
   	 	    		while (rs.next ())
   	 	    		{
   	 	    			if(s_nama.toLowerCase().equals("altius2"))
   	 	    			{
   	 	    				item_details = new ItemDetails_daftar_chat();
     	                 	item_details.setId(1);
     	                 	item_details.setNama(""+rs.getString(2));
     	                 	list_kode.add(rs.getString(1));
     	                 	list_barang.add(rs.getString(2));
     	           			results.add(item_details);
   	 	    			}
   	 	    			else
   	 	    			{
   	 	    				item_details = new ItemDetails_daftar_chat();
     	                 	item_details.setId(1);
     	                 	item_details.setNama(""+rs.getString(2));
     	                 	list_kode.add(rs.getString(1));
     	                 	list_barang.add(rs.getString(2));
     	           			results.add(item_details);
   	 	    			}
   	 	    	    }
   	 	    		// The "Lain - lain" entry is appended only after the rows have been read
   	 	    		// without error; if the query throws, the list comes back without it.
   	 	    		item_details = new ItemDetails_daftar_chat();
	                 	item_details.setId(1);
	                 	item_details.setNama("Lain - lain");
	           			results.add(item_details);
  	 	    	} 
  	        	catch (Exception e) 
  	        	{
  	          	    Log.w("Error connection","" + e.getMessage());
  	          	  Toast.makeText(Activity_window_menu_pelanggan_pemesanan.this, ""+e.getMessage(), Toast.LENGTH_LONG).show();
  	        	}
             
     		}
             else
             {
            	 if(s_nama.toLowerCase().equals("altius2"))
            	 {
            		 // Local copy of the product list, using column 1 as the code and column 2 as
            		 // the name.
            		 Cursor cur = datasource.mDb.rawQuery("select * from tb_product", null);
          			if(cur!=null)
          			{
						while (cur.moveToNext()) {
							item_details = new ItemDetails_daftar_chat();
                         	item_details.setId(1);
                         	item_details.setNama(""+cur.getString(2));
                         	list_kode.add(cur.getString(1));
                         	list_barang.add(cur.getString(2));
      	       			    results.add(item_details);
      	       			    Log.i("Sqlite", "tb_product added");
						}
						cur.close();
          			}
          			// Appended after the local products so that list indexes still match list_kode
          			// and list_barang.
          			item_details = new ItemDetails_daftar_chat();
                 	item_details.setId(1);
                 	item_details.setNama("Lain - lain");
           			results.add(item_details);
            	 }
                 
             }
           return results;
	         
     }
	
	/**
	 * Fills list_search, list_kode2 and list_barang2 with items matching the typed text. For one
	 * database name, posisi picks the column to search; other databases always search Keterangan
	 * within the item groups on the trip note. Offline, only that one database name is searched,
	 * in tb_product_variant.
	 */
	private void GetSearchResultsPancing(String str_keterangan)
    {
             list_search.removeAll(list_search);
             // tanda kutip digandakan agar teks pencarian tidak mengubah query
             str_keterangan = str_keterangan.replace("'", "''");
             if(CekKoneksiInternet())
             {
            	 try 
  	 	    	{
         	 	    Statement stmt = Activity_login_awal.koneksiku.conn.createStatement();
         	 		stmt.setQueryTimeout(50);
         	 		
         	 		String query = "";
         	 		
         	 		if(s_nama.toLowerCase().equals("altius2"))
         	 		{
         	 			// posisi is only ever set to 0, 1 or 2 by the radio group, and it starts
         	 			// at 0.
         	 			if(posisi==0)
         	 			{
         	 				query = "select b.variant,b.keterangan from ["+s_nama+"].[dbo].[barang] b "
             	 					+"where (b.Keterangan like '%"+str_keterangan+"%') "
             	 					+"order by b.kode";
         	 			}
         	 			else if(posisi==1)
         	 			{
         	 				query = "select b.variant,b.keterangan from ["+s_nama+"].[dbo].[barang] b "
             	 					+"where (b.Kode like '%"+str_keterangan+"%') "
             	 					+"order by b.kode"; 
         	 			}
         	 			else if(posisi==2)
         	 			{
         	 				query = "select b.variant,b.keterangan from ["+s_nama+"].[dbo].[barang] b "
             	 					+"where (b.AliasKode like '%"+str_keterangan+"%') "
             	 					+"order by b.kode"; 
         	 			}
         	 		}
         	 		else
         	 		{
         	 			// Temporary tables are dropped before and after the batch, so the shared
         	 			// connection is left without them afterwards.
         	 			query = "if (select object_id('tempdb..#jenisbarang ')) is not null drop table #jenisbarang "

 								+" select distinct p.GRPBRG into #jenisbarang "
 								+" from ["+s_nama+"].[dbo].[DetailPerjalanan] d, ["+s_nama+"].[dbo].[Pelanggan] p "
 								+" where d.cust=p.cif and d.kodenota= '"+kodenota+"'"
 	 							
 	 							+" select b.kode,b.keterangan,b.variant,b.berat, t.grpbrg, b.iskanvas,b.satuanbrg from ["+s_nama+"].[dbo].[barang] b, #jenisbarang t "
 	 							+"where b.grup=t.grpbrg and (b.Keterangan like '%"+str_keterangan+"%') "
 	 							+"order by t.grpbrg,b.kode "
 	
 	 							+"if (select object_id('tempdb..#jenisbarang ')) is not null drop table #jenisbarang";
         	 		}
         	 			
   	 		
   	 	    		try {
   	 	    		ResultSet rs = stmt.executeQuery (query);
   	 	    		// The previous hits are cleared only after the new query has run, so a failing
   	 	    		// query leaves the earlier code and name lists as they were.
   	 	    		list_kode2.removeAll(list_kode2);
 	 	    		list_barang2.removeAll(list_barang2);
   	 	    		while (rs.next ())
   	 	    		{
   	 	    			 Log.w("Data:",rs.getString(2));
                  	   ItemDetails_daftar_chat item_details = new ItemDetails_daftar_chat();
                  	 
                  	 	 item_details.setId(1);
                  		 item_details.setKode(""+rs.getString(1));
                  		 item_details.setNama(""+rs.getString(2));
                  		 
                  		 // Kept aligned with list_search, so a hit's position matches its code and
                  		 // name here.
                  		 list_kode2.add(rs.getString(1));
                     	 list_barang2.add(rs.getString(2));
                     	 
                  		list_search.add(item_details);
                  		 // The adapter is notified after each added row, so the dialog list stays
                  		 // current while rows are read.
                  		 adapter_search.notifyDataSetChanged();
   	 	    	    }
   	 	    		} finally {
   	 	    			stmt.close();
   	 	    		}
  	 	    	}catch (Exception e) 
  	        	{
  	          	    Log.w("Error connection","" + e.getMessage());
  	          	  Toast.makeText(Activity_window_menu_pelanggan_pemesanan.this, ""+e.getMessage(), Toast.LENGTH_LONG).show();
  	        	}
             }
             else
             {
            	 if(s_nama.toLowerCase().toString().equals("altius2"))
            	 {
                	 list_kode2.removeAll(list_kode2);
	 	    		 list_barang2.removeAll(list_barang2);
                	 // Offline search matches on keterangan only; the radio choice has no effect
                	 // here.
                	 Cursor cur = datasource.mDb.rawQuery("select * from tb_product_variant where keterangan like '%"+str_keterangan+"%'", null);
          			if(cur!=null)
          			{
						while (cur.moveToNext()) 
						{
							ItemDetails_daftar_chat item_details = new ItemDetails_daftar_chat();
                          	 
                          	 item_details.setId(1);
                         	 item_details.setKode(""+cur.getString(1));
                         	 item_details.setNama(""+cur.getString(2));
                         	 
                         	 // Column 1 is taken as the code and column 2 as the name, in step
                         	 // with list_search.
                         	 list_kode2.add(cur.getString(1));
                         	 list_barang2.add(cur.getString(2));
                         	 
                         	list_search.add(item_details);
                         	 adapter_search.notifyDataSetChanged();
						}
          				cur.close();
          			}
            	 }
             }
      }
	
	
}
