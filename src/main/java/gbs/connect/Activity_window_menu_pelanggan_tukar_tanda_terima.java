/*
 * Lists the active customer's invoices from the local payment-draft table and lets the user assign
 * receipt numbers to the chosen ones, then print them. On creation, each invoice is checked
 * against the remote SQL Server database, or the local table when offline, and invoices that are
 * not eligible are marked as already updated. Saving writes a generated number, timestamp and trip
 * code to the remote MasterJual table when a network is connected, and always to the local table.
 * The selected invoice codes live in the adapter's static arraypilihan list, which both buttons
 * read. They are joined with "<split>" and passed to Activity_print_tanda_terima.
 */
package gbs.connect;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.jallavel.datagrid.DataGrid;
import com.jallavel.datatable.DataTable;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class Activity_window_menu_pelanggan_tukar_tanda_terima extends Activity{
	/**
	 * Static, so a new onCreate replaces the list shared by every instance of this screen.
	 */
	public static ArrayList array_list;
	
	
	ListView list_pesanan;
	private database_TOTAL datasource;	
	/**
	 * Static adapter and list are rebuilt in onCreate; code elsewhere holding the old references
	 * would see stale data.
	 */
	public static ItemListBaseAdapter_draft_pembayaran adapter; 
	static ArrayList<ItemDetails_daftar_draft_pembayaran> data_detail;	
	/**
	 * Only read in onKeyDown and never changed here, so it stays 0.
	 */
	private int posisi_window=0;
	DataTable dtDataSource;
	Context context = this;
	private Button btn_simpan,btn_cetak;
	/**
	 * Filled from the launching Intent's extras; kodenota must contain at least one "/" because
	 * cek_sudah_ada_noTTF_online and generate_noTTF split it and read two parts.
	 */
	private String nama_sales,kode_sales,gudang_sales,kode_pelangganaktif,perusahaan_aktif,grup_brg_aktif,hasil_scan,kodenota;
	/**
	 * Set by the online check once a row arrives; the watchdog timer reads it to decide whether to
	 * keep logging.
	 */
	boolean ok=false;
		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the process-wide default handler, so uncaught exceptions from any thread go to
		// ExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));

		setContentView(R.layout.menu_pelanggan_tukar_tanda_terima);
		list_pesanan=(ListView)findViewById(R.id.listView_draft);
		Intent activi_komunikasi =getIntent();
        // getExtras returns null when the Intent has no extras, and the getString calls below
        // would then throw; callers must always pass the bundle.
        Bundle myBundle =activi_komunikasi.getExtras();  
        nama_sales=myBundle.getString("nama_sales");
        kode_sales=myBundle.getString("kode_sales");
        gudang_sales=myBundle.getString("gudang_sales");
        kode_pelangganaktif=myBundle.getString("pelanggan_aktif");
        perusahaan_aktif=myBundle.getString("perusahaan_aktif");
        grup_brg_aktif=myBundle.getString("grup_brg_aktif");
        kodenota=myBundle.getString("kode_nota");
        datasource = new database_TOTAL(this);
        // Opened here and again in onResume, and closed only in onDestroy.
        datasource.open();
    	btn_simpan=(Button)findViewById(R.id.button1_kanan);
    	btn_cetak=(Button)findViewById(R.id.btn_cetakx);
    	
    	  dtDataSource = new DataTable();

  		dtDataSource.addAllColumns(new String[]{"column_1","column_2","column_3","column_4","column_5","column_6","column_7"});
  		
  		// A single row of seven blank cells, one per column, so the grid shows its headers with a
  		// placeholder row.
  		DataTable.DataRow drRow=dtDataSource.newRow();
  		for (int j = 0; j < 7; j++) {
  			
  			drRow.set(j, " ");
  			
			}
  		
  			dtDataSource.add(drRow);
  			
  		
  		//Get Reference of DataGrid Instance
  		DataGrid dg = (DataGrid)findViewById(R.id.dataGrid1);
  		
  		
  		dg.set_pengaturan_tampilan(0);
  		
  		//Add Columns As Defined
  		dg.addColumnStyles(new DataGrid.ColumnStyle[]{new DataGrid.ColumnStyle(" ","column_1",40),
  				new DataGrid.ColumnStyle("Kode Nota","column_2",350),
  				new DataGrid.ColumnStyle("Tanggal","column_3",200),
  				new DataGrid.ColumnStyle("Total","column_4",200),
  				new DataGrid.ColumnStyle("Status","column_5",250),
  				new DataGrid.ColumnStyle("No Cek BG","column_6",250),
  				new DataGrid.ColumnStyle("Tanggal Jatuh Tempo","column_7",300)});
  		
  		//Set DataSource
  		dg.setDataSource(dtDataSource);
  		
  		//Refresh
  		dg.refresh();


         data_detail = new ArrayList<ItemDetails_daftar_draft_pembayaran>();
         array_list= new ArrayList();
   		// The adapter wraps data_detail directly, so adding items and calling notifyDataSetChanged
   		// is enough to refresh the list.
   		adapter = new ItemListBaseAdapter_draft_pembayaran(this, data_detail);
   	     list_pesanan.setAdapter(adapter);	

   		// Must run after the adapter is created, because it adds items and notifies the adapter.
   		ambil_daftar();  
   		
   		
   		// Runs synchronously inside onCreate, so each invoice adds one database round trip, up to
   		// the query timeout, before the screen is ready.
   		for (int i = 0; i < data_detail.size(); i++) {
 			
 			// A false result means the invoice is no longer awaiting a receipt number, for example
 			// because it already has one, so it is shown as updated.
 			if(!cek_sudah_ada_noTTF_online(data_detail.get(i).getFaktur())) {
 				
 				data_detail.get(i).setTelahUpdate(true);
 		        adapter.notifyDataSetChanged();
 			}
			
		}
   		
   		btn_simpan.setOnClickListener(new android.view.View.OnClickListener()
    	{
    		@Override
    		public void onClick(View arg0)
    		{
    			// arraypilihan holds the invoice codes the user ticked in the adapter; with none
    			// ticked, only the warning dialog appears.
    			if(ItemListBaseAdapter_draft_pembayaran.arraypilihan.size() > 0){
    				

    				 new AlertDialog.Builder(context)
    		    	 .setTitle("Cetak")
    		    	 .setMessage("Apakah Anda ingin menyimpan tanda terima tersebut?")
    		    	 .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
    		    	     public void onClick(DialogInterface dialog, int which) { 	
    		    	    	 
    		    	    	 // Sorting first makes numbers assigned in ascending invoice-code
    		    	    	 // order, because each call to update_db_TTF_masterjual takes the next
    		    	    	 // counter value.
    		    	    	 Collections.sort(ItemListBaseAdapter_draft_pembayaran.arraypilihan);  
    		    	    	 
    		    	         for(int i=0;i<ItemListBaseAdapter_draft_pembayaran.arraypilihan.size();i++){
    		    	        	 Log.i("adapter", ""+ItemListBaseAdapter_draft_pembayaran.arraypilihan.get(i));
    		    	        	 
    		    	        	 // Each selected invoice gets a fresh number and is written
    		    	        	 // remotely if possible and locally in every case.
    		    	        	 update_db_TTF_masterjual(""+ItemListBaseAdapter_draft_pembayaran.arraypilihan.get(i));
    		    	        	 
    		    	        	 // Compares codes with equals, so the invoice row is flagged only
    		    	        	 // when its code matches the selection string exactly.
    		    	        	 for (int j = 0; j < data_detail.size(); j++) {
    		    	        		 if(data_detail.get(j).getFaktur().toString().equals(ItemListBaseAdapter_draft_pembayaran.arraypilihan.get(i))){
    		    	        			 data_detail.get(j).setTelahUpdate(true);
    		    	     		        adapter.notifyDataSetChanged();
    		    	        		 }
    		    				}
    		    	         }
    		    		   
    		    		   
    		    	    	 
    		    	    	 
    		    	    	 if(ItemListBaseAdapter_draft_pembayaran.arraypilihan.size() >0){
    		    	    		 Collections.sort(ItemListBaseAdapter_draft_pembayaran.arraypilihan);
    		    	    		 // Builds "A<split>B<split>" for selections A and B; the string
    		    	    		 // always ends with a trailing separator.
    		    	    		 StringBuilder strb = new StringBuilder();
    		    	    		 for(int i=0;i<ItemListBaseAdapter_draft_pembayaran.arraypilihan.size();i++){
    		    	    			 strb.append(ItemListBaseAdapter_draft_pembayaran.arraypilihan.get(i)+"<split>");

    		    			   		 }                      
    		    			   	
    		    			   	
    		    			   	   	 String data=strb.toString();
    		    			   	 Intent window_info_sales=new Intent(Activity_window_menu_pelanggan_tukar_tanda_terima.this,Activity_print_tanda_terima.class);

    		    					  Bundle myBundle = new Bundle();
    		    				myBundle.putString("faktur_pilih",data);
    		    				window_info_sales.putExtras(myBundle);
    		    				// Request code 1122 is also used by the print button; no
    		    				// onActivityResult override is defined in this class.
    		    				startActivityForResult(window_info_sales, 1122);
    		    			   	
    		    	    		 
    		    	    		 
    		    	    		 
    		    	    	 }else{
    		    	    		 showDialog(DIALOG_GAGAL);
    		    	    	 }

    		    	    	
    		    	    	 // Clears the shared selection only after the joined string has been
    		    	    	 // built, so the print screen still receives every chosen code.
    		    	    	 ItemListBaseAdapter_draft_pembayaran.arraypilihan.removeAll(ItemListBaseAdapter_draft_pembayaran.arraypilihan);
    		    	    }})
    		    	 .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
    		    	     public void onClick(DialogInterface dialog, int which) { 
    		    	    	 
    		    	         
    		    	    }})
    		    	 .setIcon(android.R.drawable.ic_dialog_alert)
    		    	 .show();
    			}else{
		    		 showDialog(DIALOG_GAGAL);
		    	 }

    		
    		}
    });
   		
   		btn_cetak.setOnClickListener(new android.view.View.OnClickListener()
    	{
    		@Override
    		public void onClick(View arg0)
    		{
    			// Prints without assigning new numbers, using the same sort-and-join format as the
    			// save flow.
    			if(ItemListBaseAdapter_draft_pembayaran.arraypilihan.size() >0){
   		    	    		 Collections.sort(ItemListBaseAdapter_draft_pembayaran.arraypilihan);
   		    	    		 StringBuilder strb = new StringBuilder();
   		    	    		 for(int i=0;i<ItemListBaseAdapter_draft_pembayaran.arraypilihan.size();i++){
   		    	    			 strb.append(ItemListBaseAdapter_draft_pembayaran.arraypilihan.get(i)+"<split>");

   		    			   		 }                      
   		    			   	
   		    			   	   	
   		    			   	 String data=strb.toString();
   		    			   	 Intent window_info_sales=new Intent(Activity_window_menu_pelanggan_tukar_tanda_terima.this,Activity_print_tanda_terima.class);

   		    					  Bundle myBundle = new Bundle();
   		    				myBundle.putString("faktur_pilih",data);
   		    				window_info_sales.putExtras(myBundle);
   		    				startActivityForResult(window_info_sales, 1122);
   		    	    		 
   		    	    		 
   		    	    	 }else{
   		    	    		 showDialog(DIALOG_GAGAL);
   		    	    	 }
    		}
    	});
   		
   		
   		list_pesanan.setClickable(true);
	    list_pesanan.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	   	@Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
	   			
	   			// Casting to ItemDetails_daftar_draft_pembayaran relies on the adapter returning
	   			// those objects from getItemAtPosition.
	   			Object o = list_pesanan.getItemAtPosition(position);
	            ItemDetails_daftar_draft_pembayaran obj_itemDetails = (ItemDetails_daftar_draft_pembayaran)o;
	           Toast.makeText(Activity_window_menu_pelanggan_tukar_tanda_terima.this, "Clicked on Row: " + obj_itemDetails.getFaktur(), Toast.LENGTH_LONG).show();
	           Log.i("KLIK", "KLIK:"+obj_itemDetails.getFaktur());
	   	}
	   	});
	}
	
		
		/**
		 * A project Timer type; the field is shared so the watchdog runnable can stop itself and
		 * the catch block can stop it.
		 */
		Timer tmr_cek;
	    
	
		/**
		 * Returns true when the remote query finds the invoice still outstanding, in this trip's
		 * collection list and without a receipt number or date. Offline, or when the remote call
		 * throws, it falls back to the local no_ttf column.
		 */
		private boolean cek_sudah_ada_noTTF_online(String faktur){
			boolean stat=false;
			// The branch prefix is the first two slash-separated parts, e.g. "AB/CD/123" gives
			// "AB/CD". A code with no slash makes parts[1] throw, and that throw is not caught
			// here.
			String[] parts = kodenota.split("/");
			 String cabang=parts[0]+"/"+parts[1];
			 
		      
		    	 
			 if(CekKoneksiInternet()){
		    	   try {
		    		   // The batch builds temp tables for this trip's first draft and collection
		    		   // codes, per-invoice draft totals excluding cancelled drafts, and the
		    		   // customers billed to the active customer. It then selects the non-return
		    		   // invoice with a nonzero balance that matches faktur and has no receipt
		    		   // trip or date. The *= operator is SQL Server's legacy left outer join, so
		    		   // invoices without draft totals are kept.
		    		   PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(" if (select object_id('tempdb..#kodenota_draftpiutang ')) is not null drop table #kodenota_draftpiutang " +
							" select top 1 kodenota into  #kodenota_draftpiutang from [MasterDraftPiutang]  where noperjalanan=? " +
							" if (select object_id('tempdb..#kodenota_penagihan ')) is not null drop table #kodenota_penagihan " +
							" select top 1 kodenota into  #kodenota_penagihan from [MasterPenagihan]  where noperjalanan=? " +
							" if (select object_id('tempdb..#out ')) is not null drop table #out " +
							" if (select object_id('tempdb..#daftar2 ')) is not null drop table #daftar2 " +
							" if (select object_id('tempdb..#kategori ')) is not null drop table #kategori " + 
							" select d.faktur,sum(d.Jml) as total INTO #out " +
							" FROM MasterDraftPiutang m, DetailDraftPiutang d,#kodenota_draftpiutang dp  " +
							" where  m.KodeNota=d.kodenota  AND m.KodeNota= dp.KodeNota  " +
							" and isnull(m.keterangan,'') not like '%BATAL%' " +
							" GROUP BY d.faktur " +
							" select p.Kode,p.Perusahaan,p.alamat  into #daftar2  from  pelanggan p,kategori k  " +
							" where  p.BillTo= ? " +
							" and p.kode like k.KategoriCabang+'%'  order by p.kota,p.alamat,p.kode,p.perusahaan " +
							" select distinct kunci=m.kodenota+m.cust, cast(0 as bit) as Pilih,m.kodenota as faktur,m.tgl,m.totalbayar,m.terbayar,m.sisabayar,m.tglttf, m.noperjalananttf, " +
							" m.nottf,isnull(t.total,0) as Outstanding, (isnull(m.sisabayar,0)-isnull(t.total,0)) as SisaPembayaran  " +
							" from masterjual m,#daftar2 p, SalesPerson s,MasterPenagihan mp, DetailPenagihan dp ,#out t,#kodenota_penagihan kp  " +
							" where  mp.KodeNota=dp.KodeNota " +
							" AND mp.KodeNota= kp.KodeNota " +
							" and m.cust= p.kode   AND dp.Faktur=m.kodenota  and (substring(m.kodenota,7,1)<>'R')  and (m.Kodenota like ? +'%')  and (m.Sales=s.Kode) " +
							" AND m.SisaBayar<>0 AND m.kodenota *= t.faktur " +
							" and isnull(m.noperjalananttf,'')='' " +
							" and isnull(m.tglttf,'')='' " +
							" and isnull(mp.keterangan,'') not like '%BATAL%' " +
							" and isnull(m.keterangan,'') not like '%BATAL%' " +
							" and isnull(dp.isvoucher,0)=0  and m.kodenota=? ORDER BY m.Tgl,m.KodeNota ");
			    	   // Applies to query execution only; the four-second limit makes a stalled
			    	   // server raise an exception and trigger the local fallback.
			    	   stmt.setQueryTimeout(4);
			    	    ok=false;
			    	    // watchdog: every 5 ticks, report if no row has arrived yet
			    	    tmr_cek = new Timer(1000, new Runnable() {
			    	      // Counts runs so the check below happens once every five runs.
			    	      int in = 0;

			    	      public void run() {
			    	        // When ok is still false on the fifth run, the thrown exception is
			    	        // only logged and the timer keeps running; once ok is true, the timer
			    	        // stops.
			    	        if (in < 4) { in++; }
			    	        else {
			    	          in = 0;
			    	          try {
			    	            if (!ok) throw new Exception("data pedot");
			    	            tmr_cek.stop();
			    	          } catch (Exception ex) { Log.i("SU","SUU"); ex.printStackTrace(); }
			    	        }
			    	      }
			    	    });
			    	    tmr_cek.start();
			    		  
								      
			    	    
			    		  // Placeholder order follows the SQL: trip code twice for the two trip
			    		  // lookups, then the customer used as BillTo, the branch prefix for the
			    		  // LIKE, and the invoice code.
			    		  stmt.setString(1, kodenota);
			    		  stmt.setString(2, kodenota);
			    		  stmt.setString(3, kode_pelangganaktif);
			    		  stmt.setString(4, cabang);
			    		  stmt.setString(5, faktur);
			    		  ResultSet rs=stmt.executeQuery();
				 
								        // Any returned row makes the result true; the loop only
								        // drains the rows.
								        while (rs.next()) {
								        	stat=true;
								        	ok=true;
								        }
								      	// Stopped here on success; on failure the catch block
								      	// stops it, guarded in case the throw came before the
								      	// timer was created.
								      	tmr_cek.stop();
								      	rs.close();
								      	stmt.close();
			    	   } catch (Exception e) {
			    		Log.w("Error connection","" + e.getMessage());
			    		if (tmr_cek != null) tmr_cek.stop();
			    		// Local fallback: only invoices with a nonzero balance count, and with no
			    		// matching row the result stays false.
			    		Cursor cur = datasource.mDb.rawQuery(" select no_ttf from tb_draft_pembayaran_akumulasi where faktur=? and sisa_bayar<>0", new String[]{String.valueOf(faktur)});
			     		if(cur!=null){
			    			while(cur.moveToNext()){
			    				// Each row overwrites stat, so with duplicate rows only the last
			    				// one decides. A null no_ttf would make equals throw.
			    				if(cur.getString(0).equals("")){
									stat=true;
								}else{
									stat =false;
								}
			    			}
			    			cur.close();
			    		}
					}
		    	   
		    	   
		    	  
		       }else{
		    	   Cursor cur = datasource.mDb.rawQuery(" select no_ttf from tb_draft_pembayaran_akumulasi where faktur=? and sisa_bayar<>0", new String[]{String.valueOf(faktur)});
		    		if(cur!=null){
		    			while(cur.moveToNext()){
		    				if(cur.getString(0).equals("")){
								stat=true;
							}else{
								stat =false;
							}
		    			}
		    			cur.close();
		    		}
		       }

			
			
			return stat;
		}
		
	/**
	 * Builds codes like branch/TT/yyMM/daycode+counter. With kodenota "AB/CD/9", day digits 0 and
	 * 7, and counter 12, the result is "AB/CD/TT/yyMM/XG00012".
	 */
	public String generate_noTTF(){
		
		String[] parts = kodenota.split("/");
		 String cabang=parts[0]+"/"+parts[1];
		
		
		String inisial="TT";
		Date today = Calendar.getInstance().getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyMM");
		String blntahun=formatter.format(today);
		String tanggal="";
		SimpleDateFormat formatter1 = new SimpleDateFormat("dd");
		String tglx=formatter1.format(today);

		
		
		
		   // Interleaving "#" and splitting on it yields one token per day digit; split drops the
		   // trailing empty token, so "0#7#" gives ["0","7"].
		   char[] chars=tglx.toCharArray();
		   tglx="";
		   for(int i=0;i<chars.length;i++){
			   tglx+=chars[i]+"#";
		   }
		   System.out.println(tglx);
		   String[] tokens = tglx.split("#");
		   // each day digit becomes a letter: 0=X, 1=A ... 9=I
		   for(int i=0;i<tokens.length;i++){
		   int  tgl=Integer.parseInt(tokens[i].toString());
		   switch (tgl) {
		case 0:
		tanggal+="X";
		break;
		case 1:
		tanggal+="A";
		break;
		case 2:
		tanggal+="B";
		break;
		case 3:
		tanggal+="C";
		break;
		case  4:
		tanggal+="D";
		break;
		case 5:
		tanggal+="E";
		break;
		case 6:
		tanggal+="F";
		break;
		case 7:
		tanggal+="G";
		break;
		case 8:
		tanggal+="H";
		break;
		case 9:
		tanggal+="I";
		break;
		default:
		break;
		}
		   }
		   // Zero-pads to at least five digits; larger counters print in full, e.g. 123456 stays
		   // "123456".
		   String formattedNumber = String.format("%05d", MemoriSementara.increment_TTF);
		   // Static counter shared across screens; it advances on every call, whether or not the
		   // write that uses the number succeeds.
		   MemoriSementara.increment_TTF++;

			   String gabung=cabang+"/"+inisial+"/"+blntahun+"/"+tanggal+formattedNumber;
		
		
		return gabung;
	}

	
	/**
	 * Stamps one invoice with a new receipt number, the current time and this trip's code. The
	 * remote update runs only when a network is connected, and the local table is always updated
	 * afterwards.
	 */
	public void update_db_TTF_masterjual(String faktur){
		Date today = Calendar.getInstance().getTime();
		// "hh" and "a" give a 12-hour clock with a locale-dependent AM/PM marker; the same string
		// goes into both databases.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
		String tanggal=formatter.format(today);
		// Generated before the connectivity check, so the counter advances even when offline.
		String NoTTF=generate_noTTF();
		 if(CekKoneksiInternet()){
			 try {
				 
				 PreparedStatement stmt = Activity_login_awal.koneksiku.conn.prepareStatement(" update MasterJual set NoTTF=?, TglTTF=CONVERT(datetime, ?, 120), NoPerjalananTTF=?  where KodeNota=? ");
				 stmt.setQueryTimeout(50);
				 stmt.setString(1, NoTTF);
				 stmt.setString(2, tanggal);
				 stmt.setString(3, kodenota);
				 stmt.setString(4, faktur);
				 stmt.executeUpdate();
				 stmt.close();
				 
				 
			} catch (Exception e) {
				// A remote failure is only logged; the local write below still runs, so the two
				// databases can disagree.
				Log.w("Error connection",""+e.getMessage()+". Tidak dapat melakukan update data");
			}
		 }
		 
		 
		 
		 
		 
		 // Writes the same number, time and trip code locally, so a later offline check finds a
		 // non-empty no_ttf and treats the invoice as done.
		 datasource.mDb.execSQL("update tb_draft_pembayaran_akumulasi set no_ttf=?, tgl_ttf=?, no_perjalanan_ttf=? where faktur=? ", new Object[]{NoTTF, tanggal, kodenota, faktur});
		 
		
	}
	
	/**
	 * Returns true when any network reported by the system is in the CONNECTED state. Reaching a
	 * specific server is not checked.
	 */
	public boolean CekKoneksiInternet(){
		ConnectivityManager connectivity;
		connectivity=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null)
		{
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// The first connected network ends the search; if the service or the array is
					// null, the result is false.
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
				
					return true;
					}
				}
			}
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		// get the source of the database 
		datasource.open();
		super.onResume();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	// when activity destroy close the connection to the data base
	@Override
	protected void onDestroy() {
		// Closes the local database before the superclass teardown.
		datasource.close();
		super.onDestroy();
	}
	
	/**
	 * The only dialog id handled here; other ids get no dialog.
	 */
	private static final int DIALOG_GAGAL = 0;
	@Override
    protected Dialog onCreateDialog(int id) {
            Dialog dialog = null;

            switch(id) {
            case DIALOG_GAGAL:
                    dialog = createDialogGagal();
                    break;
            default:
                    dialog = null;
            }
            return dialog;
    }
	
	 /**
	  * A non-cancelable warning asking the user to select data first; OK just closes it.
	  */
	 private Dialog createDialogGagal() {
         AlertDialog.Builder alert = new AlertDialog.Builder(this);
         alert.setMessage("Anda harus memilih data yang akan dicetak");
         alert.setCancelable(false);
         alert.setTitle("PERINGATAN");
         alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                 }
         });

         return alert.create();
 }
		
	/**
	 * Loads every local draft row for the active customer into data_detail, reformatting the three
	 * money columns.
	 */
	private void ambil_daftar(){
		Cursor cur = datasource.mDb.rawQuery("select faktur,tanggal_terakhir_pembayaran,nilai_faktur,terbayar,sisa_bayar from tb_draft_pembayaran_akumulasi where pelanggan=? ", new String[]{String.valueOf(kode_pelangganaktif)});
		if(cur!=null){
			while(cur.moveToNext()){
				
				ItemDetails_daftar_draft_pembayaran item_details = new ItemDetails_daftar_draft_pembayaran();
					item_details.setId(1);
					item_details.setFaktur(cur.getString(0));
					item_details.setTanggal(cur.getString(1));
					
					//total
					DecimalFormat dijit=new DecimalFormat("###,###,###,###,###");
					// Strips grouping commas and the "Rp" prefix before parsing, so "Rp 1,250,000"
					// becomes 1250000. It is shown as "1,250,000" using the default locale's
					// grouping separator. The pattern has no decimals, so fractions are rounded
					// half-even. Other text throws NumberFormatException.
					double a=Double.parseDouble(cur.getString(2).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
					item_details.setTotal(dijit.format(a));
					
					//terbayar
					dijit=new DecimalFormat("###,###,###,###,###");
					a=Double.parseDouble(cur.getString(3).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
					item_details.setTerbayar(dijit.format(a));
					
					
					//SisaBayar
					dijit=new DecimalFormat("###,###,###,###,###");
					a=Double.parseDouble(cur.getString(4).toString().replaceAll(",", "").replaceAll("Rp", "").trim());
					item_details.setSisaBayar(dijit.format(a));
					
					
					// Status and TelahUpdate are not set here; TelahUpdate is set later by the
					// eligibility loop in onCreate.
					item_details.setTemp(1);
					data_detail.add(item_details);
					adapter.notifyDataSetChanged();
			}
			cur.close();
		}
	}
	
	/**
	 * Appends one row with blank invoice, date, status and total fields, and refreshes the list.
	 */
	public void ambil_data_draft_pembayaran(){

		ItemDetails_daftar_draft_pembayaran itdpk = new ItemDetails_daftar_draft_pembayaran();
			itdpk.setId(1);
			itdpk.setFaktur("");
			itdpk.setTanggal("");
			itdpk.setStatus("");
			itdpk.setTotal("");
			itdpk.setTemp(1);
			data_detail.add(itdpk);
			adapter.notifyDataSetChanged();

	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retval = true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
                // Since posisi_window is 0, back always finishes the screen. A nonzero value would
                // fall through to the default case.
                if(posisi_window==0){

        			finish();
        			return retval;
                }
                
        default:
                retval = super.onKeyDown(keyCode, event);
        }

        return retval;
}
}
