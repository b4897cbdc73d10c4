/*
 * Lists the unsettled payment drafts of one trip and records a bank slip number and a bank number
 * for each draft the user ticks. onCreate first loads the connection settings from the local
 * database and takes the trip code from the intent. It then fills data_detail through the shared
 * static adapter, from the remote server when a network is up, and from local table
 * tb_draft_pembayaran when offline or when the remote query throws. Pressing the button sorts
 * adapter.arraypilihan and walks it with the pos counter: for each code a slip dialog and then a
 * bank dialog appear, and update_database_setoran writes both stores, advances pos and re-enters
 * masuk_eksekusi_antrian. Once pos passes the end, matching rows are marked updated, the success
 * dialog shows and the selection is cleared.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class Activity_window_menu_sales_setoran_perjalanan extends Activity{
	
	
	/**
	 * Dialog ids passed to showDialog and mapped to builders in onCreateDialog.
	 */
	private static final int DIALOG_SUKSES = 1;
	private static final int DIALOG_GAGAL = 0;
	
	/**
	 * Filled by ambil_db_dan_tampilkan; s_nama is put into the remote SQL as the bracketed
	 * database name, so it must be loaded before any remote query.
	 */
	String  s_alamatip,s_port,s_username,s_password,s_instance,s_nama;
	private Button btn_setor;
	private database_TOTAL datasource;
	private int posisi_window=0;
	ListView list_pesanan;
	
	
	/**
	 * Set by the two input dialogs for the current queue entry and read by
	 * update_database_setoran; both keep their last value between entries but are overwritten
	 * before each save, since OK only proceeds on non-empty input.
	 */
	String noSlipBank="", noBank="";
	public static ItemListBaseAdapter_setoran_perjalanan adapter;
	static ArrayList<ItemDetails_daftar_setoran_perjalanan> data_detail;
	/**
	 * pos is the index into the sorted selection of the entry being processed; it is reset to 0 on
	 * each button press and incremented after each save.
	 */
	int pos,index_max;
	Context context = this;
	public static ArrayList array_list;
	String kodenota;
	/**
	 * cabang holds the first two slash-separated segments of kodenota, e.g. "A/B/123" gives "A/B",
	 * and is used as a LIKE prefix on the note codes.
	 */
	String cabang;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installs the handler for uncaught exceptions on every thread that has no handler of its
		// own.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		setContentView(R.layout.menu_sales_setoran_perjalanan);
		
		this.btn_setor=(Button)findViewById(R.id.button1_kanan);
		this.list_pesanan=(ListView)findViewById(R.id.listView_draft);
		
		datasource=new database_TOTAL(this);
		// Opened before ambil_db_dan_tampilkan, which reads the settings table through datasource.
		datasource.open();
		
		// Must run before ambil_daftar_setoran because the remote query is built from s_nama.
		ambil_db_dan_tampilkan();
		
		
		Intent activi_komunikasi = getIntent();
		// Precondition: the intent carries "kode_nota" with at least one '/', otherwise parts[1]
		// throws.
		kodenota = activi_komunikasi.getExtras().getString("kode_nota");
		String [] parts = kodenota.split("/");
		cabang = parts[0] + "/" + parts[1];
		
		// The list and adapter exist before ambil_daftar_setoran because it appends to data_detail
		// and notifies adapter.
		data_detail=new ArrayList<ItemDetails_daftar_setoran_perjalanan>();
        array_list = new ArrayList();
        adapter = new ItemListBaseAdapter_setoran_perjalanan(this, data_detail);
        list_pesanan.setAdapter(adapter);
        
        ambil_daftar_setoran();
        
		btn_setor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With nothing selected, only the warning dialog is shown and no queue starts.
				if(adapter.arraypilihan.size()>0)
				{
					// Sorting in natural order makes the entries go through the dialogs in that
					// order.
					Collections.sort(adapter.arraypilihan);
					for(int i=0;i<adapter.arraypilihan.size();i++)
					{
						index_max=adapter.arraypilihan.size();
					}
					pos=0;
					
					
					masuk_eksekusi_antrian(pos);
					
					
				}
				else
				{
					showDialog(DIALOG_GAGAL);
				}
			}
		});
	}
	
	
	/**
	 * The queue is advanced by dialog callbacks, not by a loop, so this returns while a dialog is
	 * open. With two selected codes: index 0 opens the dialogs, saving moves pos to 1, saving
	 * again moves it to 2, and 2 >= size takes the completion branch.
	 */
	public void masuk_eksekusi_antrian(int index){
		if (index>=adapter.arraypilihan.size()){
			// Every row whose code equals any selected code is marked, so duplicate codes in
			// data_detail are all marked.
			for(int i=0;i<adapter.arraypilihan.size();i++)
			{
				for(int j=0;j<data_detail.size();j++){
					if(data_detail.get(j).getKodenota().toString().equals(adapter.arraypilihan.get(i)))
					{
						data_detail.get(j).setTelahUpdate(true);
						adapter.notifyDataSetChanged();
					}
					
				}
			}
			showDialog(DIALOG_SUKSES);
			// Removing the list from itself empties the selection, so the next press starts from
			// an empty queue.
			adapter.arraypilihan.removeAll(adapter.arraypilihan);
			return;
		}
		if(adapter.arraypilihan.size()>0)
		{
			tampil_dialog_nomor_slip_setoran_bank(""+adapter.arraypilihan.get(index));
		}
	
	}
	       
   /**
    * Removes the selection entry at posisi when the selection is non-empty; posisi must be within
    * range or remove throws.
    */
   public void hapus_antrian(int posisi){
	   if(adapter.arraypilihan.size()>0)
   		{
    		   adapter.arraypilihan.remove(posisi);
		}

   }
   
   /**
    * The dialog cannot be dismissed by back or outside taps. Empty input shows a toast and reopens
    * the same dialog for the same code. Cancel only closes it, which stops the chain and leaves
    * pos and the selection as they were.
    */
   public void tampil_dialog_nomor_slip_setoran_bank(final String kd){
	   LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.dialog_input_nomor_slip_setoran_bank, null);
		AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(context);
		dialog_aproval.setView(promptsView);
		
		final EditText edit_noslip = (EditText)promptsView.findViewById(R.id.editText_jumlah_barang);
		TextView text_kodenota = (TextView)promptsView.findViewById(R.id.text_kodenotakanvas);
		text_kodenota.setText(kd);
		
		dialog_aproval.setCancelable(false)
		.setPositiveButton("OK",
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
		
			
			// Only an exact empty string is rejected; input made only of spaces passes.
			if(edit_noslip.getText().toString().equals(""))
			{
				Toast.makeText(Activity_window_menu_sales_setoran_perjalanan.this, "Nomor slip bank harus diisi", android.widget.Toast.LENGTH_SHORT).show();
				tampil_dialog_nomor_slip_setoran_bank(kd);
			}
			else
			{
				// Kept in a field because the bank dialog's callback runs separately and the save
				// reads it later.
				noSlipBank=edit_noslip.getText().toString();
				tampil_dialog_nomor_bank(kd);
			}

		}
		}
		).setNegativeButton("Cancel",
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) 
		{
		dialog.cancel();
		}
		});
		
		
		AlertDialog alertDialog = dialog_aproval.create();
		alertDialog.show();
}
   
   /**
    * Second step of the same pattern as the slip dialog; a valid OK leads straight to the save.
    */
   public void tampil_dialog_nomor_bank(final String kd){
	   LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.dialog_input_nomor_bank, null);
		AlertDialog.Builder dialog_aproval = new AlertDialog.Builder(context);
		dialog_aproval.setView(promptsView);
		
		final EditText edit_nobank = (EditText)promptsView.findViewById(R.id.editText_jumlah_barang);
		TextView text_kodenota = (TextView)promptsView.findViewById(R.id.text_kodenotakanvas);
		text_kodenota.setText(kd);
		
		dialog_aproval.setCancelable(false)
		.setPositiveButton("OK",
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
		
			
			if(edit_nobank.getText().toString().equals(""))
			{
				Toast.makeText(Activity_window_menu_sales_setoran_perjalanan.this, "Nomor bank harus diisi", android.widget.Toast.LENGTH_SHORT).show();
				tampil_dialog_nomor_bank(kd);
			}
			else
			{
				noBank=edit_nobank.getText().toString();
				update_database_setoran(kd);
			}

		}
		}
		).setNegativeButton("Cancel",
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) 
		{
		dialog.cancel();
		}
		});
		
		
		AlertDialog alertDialog = dialog_aproval.create();
		alertDialog.show();
}
   
   /**
    * Saves the current entry, then moves pos on and re-enters the queue, which either opens the
    * next slip dialog or finishes.
    */
   public void update_database_setoran( String kodenota){
   
	   
	   update_db_setoran_perjalanan( kodenota,noSlipBank,noBank);
		pos=pos+1;  
		masuk_eksekusi_antrian(pos);
	
   }
	
	
	/**
	 * Each settings row overwrites the fields, so with several rows the last one wins; column 0 is
	 * skipped and columns 1 to 6 fill the six fields. With an empty table the fields stay null.
	 */
	private void ambil_db_dan_tampilkan() {
		Cursor cursor2 = datasource.getAll_TabelSetting();
		if (cursor2 != null) {
           
			while (cursor2.moveToNext()) {
         	  s_alamatip=""+cursor2.getString(1).toString();
         	  s_port=""+cursor2.getString(2).toString();
         	  s_username=""+cursor2.getString(3).toString();
         	  s_password=""+cursor2.getString(4).toString();
         	  s_instance=""+cursor2.getString(5).toString();
         	  s_nama=""+cursor2.getString(6).toString();
		      }
			cursor2.close();
		}
	}

	
	@Override
	protected void onResume() {
		// Reopened on every resume because onDestroy closes it.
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
     * Writes the slip number, bank number and current time to remote masterdraftpiutang when a
     * network is connected, then always to local tb_draft_pembayaran. A remote failure is only
     * logged, and the local update still runs.
     */
    public void update_db_setoran_perjalanan(String kdnota, String noslip, String nobank)
    {
    	
    	

		String tanggal;

		Date today = Calendar.getInstance().getTime();
		// "hh" with "a" gives a 12-hour clock with an AM/PM marker, formatted in the default
		// locale.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
		tanggal=formatter.format(today);
		PreparedStatement stmt=null;
		
		if(CekKoneksiInternet()){
			
		try{
	  		String query="update ["+s_nama+"].dbo.masterdraftpiutang " +
	  				"set noslipbank=?, " +
	  						"tglsetor=?, " +
	  								"nobank=?  " +
	  								"where kodenota=?";
	  		
			 stmt=Activity_login_awal.koneksiku.conn.prepareStatement(query);
	  		// Remote update is abandoned after 5 seconds.
	  		stmt.setQueryTimeout(5);
	  		stmt.setString(1, noslip);
	  		stmt.setString(2, tanggal);
	  		stmt.setString(3, nobank);
	  		stmt.setString(4, kdnota);
	  		
	  		stmt.executeUpdate(); 
	  		
		}
		catch(Exception e){
			Log.w("Error connection","" +e.getMessage()+". Tidak dapat melakukan update data");
		}
		finally{
			// Close errors are ignored so they cannot replace an earlier outcome.
			try{ if(stmt!=null) stmt.close(); }catch(Exception e){}
		}
	}
		
		String query_update="update tb_draft_pembayaran " +
				"set tgl_setor=?, " +
				"no_slip_bank_setor=?, " +
				"no_bank_setor=? " +
				"where kodenota=? ";
		// Bind values follow the placeholder order: tgl_setor, no_slip_bank_setor, no_bank_setor,
		// kodenota.
		datasource.mDb.execSQL(query_update, new Object[]{tanggal, noslip, nobank, kdnota}); 
		
		// Reads back every row only to log the date and slip number; nothing else uses the result.
		Cursor cur = datasource.mDb.rawQuery("select " +
				"tgl_setor," +
				"no_slip_bank_setor," +
				" no_bank_setor " +
				"from tb_draft_pembayaran",null);
		
		
		if (cur != null) 
		  {
			while(cur.moveToNext())
			{
				Log.i("",cur.getString(0)+"||"+cur.getString(1));
			}
			cur.close();
		  }
    }
    
	/**
	 * Returns true as soon as any network reports CONNECTED. This does not test whether the
	 * database server is reachable.
	 */
	public boolean CekKoneksiInternet(){
		ConnectivityManager connectivity = 
		(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
			for (int i = 0; i < info.length; i++){
					if (info[i].getState() == NetworkInfo.State.CONNECTED){
						return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns true when at least one row was added to data_detail.
	 */
	public boolean ambil_daftar_setoran()
	{
		boolean stat=false;
		PreparedStatement stmt=null;
		if(CekKoneksiInternet()){
		try{
	  		
	  		// Two branches joined by UNION ALL: cash (TUNAI) and cheque/giro (CEK/BG) drafts with
	  		// no deposit date and no slip number, on trip kodenota, with a code starting with
	  		// cabang, not marked BATAL, joined to the customer. Columns 3 to 8 feed the item:
	  		// code, date, total, payment form, cheque number and due date. Only the cash branch
	  		// casts its dates to date, and only the CEK/BG branch is grouped.
	  		String querycekBG = "select " +
	  				"kunci=m.kodenota+m.cust, " +
	  				"cast(0 as bit) as Pilih," +
	  				"m.kodenota," +
	  				"cast(m.tgl as date)," +
	  				"m.total," +
	  				"m.BentukDana  ," +
	  				"m.nocekbg, " +
	  				"cast(m.tgljatuhtempo as date) ," +
	  				"p.perusahaan, " +
	  				"m.potongan  " +
	  				"from ["+s_nama+"].dbo.MasterDraftPiutang m," +
	  						"["+s_nama+"].dbo.pelanggan p " +
	  				" where m.BentukDana='TUNAI'  " +
	  				"and isnull(m.tglsetor,'') ='' " +
	  				" and isnull(noslipbank,'')='' " +
	  				" and m.noperjalanan= ? " +
	  				" and (m.Kodenota like   ? +'%') " +
	  				" and isnull(m.keterangan,'') not like '%BATAL%' " +
	  				" and m.cust=p.kode  " +
	  				"union all " +
	  				" select " +
	  				"kunci=m.kodenota+m.cust, " +
	  				"cast(0 as bit) as Pilih," +
	  				"m.kodenota," +
	  				"m.tgl," +
	  				"m.total," +
	  				"m.BentukDana ," +
	  				"m.nocekbg," +
	  				"m.tgljatuhtempo  ," +
	  				"p.perusahaan, " +
	  				"m.potongan  " +
	  				"from ["+s_nama+"].dbo.MasterDraftPiutang m," +
	  						"["+s_nama+"].dbo.pelanggan p " +
	  				" where m.BentukDana='CEK/BG' " +
	  				" and isnull(m.tglsetor,'') ='' " +
	  				" and isnull(noslipbank,'')=''  " +
	  				"and m.noperjalanan= ?  " +
	  				"and (m.Kodenota like   ? +'%')  " +
	  				"and isnull(m.keterangan,'') not like '%BATAL%'  " +
	  				"and m.cust=p.kode  " +
	  				"GROUP by m.BentukDana," +
	  				"m.kodenota," +
	  				"m.tgl," +
	  				"m.total," +
	  				"m.cust," +
	  				"p.perusahaan," +
	  				"m.potongan," +
	  				"m.nocekbg," +
	  				"m.tgljatuhtempo";
	  		
	 		stmt=Activity_login_awal.koneksiku.conn.prepareStatement(querycekBG);
	  		stmt.setQueryTimeout(4);
	  		// Each branch takes the pair (trip number = kodenota, code prefix = cabang), hence the
	  		// repeated bindings.
	  		stmt.setString(1, kodenota);
	  		stmt.setString(2, cabang);
	  		stmt.setString(3, kodenota);
	  		stmt.setString(4, cabang);
	  		
	  		ResultSet rs=stmt.executeQuery();  		
	  		while(rs.next()){
	  			
	  			stat=true;
	  			
	  			ItemDetails_daftar_setoran_perjalanan item_details = new ItemDetails_daftar_setoran_perjalanan();
	  			// Every row gets id 1 and temp 1.
	  			item_details.setId(1);
	  			item_details.setKodenota(rs.getString(3));
	  			item_details.setTanggal(rs.getString(4));
	  			// The total is cleaned and reformatted: "Rp 1,250,000" loses its commas and "Rp"
	  			// to give 1250000, which prints as "1,250,000" with the locale's grouping
	  			// separator. The pattern has no decimals, so fractions are rounded half-even, e.g.
	  			// 1234.5 gives 1,234.
	  			DecimalFormat formatter = new DecimalFormat("###,###,###,###,###");
	  			String yourFormattedStringCM1 = formatter.format(Double.parseDouble(rs.getString(5).toString()
		    	           .replaceAll(",", "")
		  		           .replaceAll("Rp","").trim()));
	  			item_details.setTotal(yourFormattedStringCM1); 
	  			item_details.setStatus(rs.getString(6));
	  			item_details.setNoCekBG(rs.getString(7));
	  			item_details.setTglJatuhTempo(rs.getString(8));
	  			item_details.setTemp(1);
	  			data_detail.add(item_details);
				adapter.notifyDataSetChanged();
	  		}
  		
	  		
	  		Log.w("Iso", "Iso");
	  		
		}
	  		catch(Exception e){
	  			Log.w("Error connection","" + e.getMessage());
	  			e.printStackTrace();
	  			// Local unsettled drafts have all three deposit columns equal to empty string.
	  			// alokasi is summed per code, date, payment type, cheque number and due date, with
	  			// no trip or branch filter.
	  			Cursor cur = datasource.mDb.rawQuery("select " +
	  					"d.kodenota," +
	  					"d.tanggal_pembayaran," +
	  					"sum(d.alokasi) as total," +
	  					"d.jenis_pembayaran," +
	  					"d.no_cek_bank," +
	  					"d.tgl_jatuh_tempo_bank " +
	  					"from tb_draft_pembayaran d " +
	  					"where d.tgl_setor='' " +
	  					"and d.no_bank_setor='' " +
	  					"and d.no_slip_bank_setor='' " +
	  					"group by d.kodenota," +
	  							"d.tanggal_pembayaran," +
	  							"d.jenis_pembayaran," +
	  							"d.no_cek_bank," +
	  							"d.tgl_jatuh_tempo_bank",null);
	  			if (cur != null) 
	  			  {
	  				while(cur.moveToNext())
	  				{
	  					stat=true;
	  					ItemDetails_daftar_setoran_perjalanan item_details = new ItemDetails_daftar_setoran_perjalanan();
	  			    	item_details.setId(1);
	  			    	item_details.setKodenota(cur.getString(0));
	  			    	item_details.setTanggal(cur.getString(1));
	  			    	
	  			    	DecimalFormat formatter = new DecimalFormat("###,###,###,###,###");
	  			    	String yourFormattedStringCM1 = formatter.format(Double.parseDouble(cur.getString(2).toString()
	  			    	           .replaceAll(",", "")
	  			  		           .replaceAll("Rp","").trim()));
	  			    	
	  			    	item_details.setTotal(yourFormattedStringCM1);
	  					item_details.setStatus(cur.getString(3));
	  					item_details.setNoCekBG(cur.getString(4));
	  					item_details.setTglJatuhTempo(cur.getString(5));
	  					item_details.setTemp(1);
	  					data_detail.add(item_details);
	  					adapter.notifyDataSetChanged();
	  				}
	  				cur.close();
	  			  }
	  		}
	  		finally{
	  			try{ if(stmt!=null) stmt.close(); }catch(Exception e){}
	  		}
	  		
		}
		else
		{
			// Same local query as the fallback, used when no network is connected.
			Cursor cur = datasource.mDb.rawQuery("select " +
  					"d.kodenota," +
  					"d.tanggal_pembayaran," +
  					"sum(d.alokasi) as total," +
  					"d.jenis_pembayaran," +
  					"d.no_cek_bank," +
  					"d.tgl_jatuh_tempo_bank " +
  					"from tb_draft_pembayaran d " +
  					"where d.tgl_setor='' " +
  					"and d.no_bank_setor='' " +
  					"and d.no_slip_bank_setor='' " +
  					"group by d.kodenota," +
  							"d.tanggal_pembayaran," +
  							"d.jenis_pembayaran," +
  							"d.no_cek_bank," +
  							"d.tgl_jatuh_tempo_bank",null);
			if(cur!=null){
		          while (cur.moveToNext()) {
		        	  stat=true;
		        	  ItemDetails_daftar_setoran_perjalanan item_details = new ItemDetails_daftar_setoran_perjalanan();
		  			    	item_details.setId(1);
		  			    	item_details.setKodenota(cur.getString(0));
		  			    	item_details.setTanggal(cur.getString(1));
		  			    	
		  			    	DecimalFormat formatter = new DecimalFormat("###,###,###,###,###");
		  			    	String yourFormattedStringCM1 = formatter.format(Double.parseDouble(cur.getString(2).toString()
		  			    	           .replaceAll(",", "")
		  			  		           .replaceAll("Rp","").trim()));
		  			    	
		  			    	item_details.setTotal(yourFormattedStringCM1);
		  					item_details.setStatus(cur.getString(3));
		  					item_details.setNoCekBG(cur.getString(4));
		  					item_details.setTglJatuhTempo(cur.getString(5));
		  					item_details.setTemp(1);
		  					data_detail.add(item_details);
		  					adapter.notifyDataSetChanged();
		          }
			cur.close();
			}
		}
		return stat;
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		
		switch (id) {
			case DIALOG_SUKSES:
				
				dialog = createDialogSukses();
				
               break;
               
			case DIALOG_GAGAL:				
				
				dialog = createDialogGagal();

               break;
		}
		
		return dialog;
	}

	private Dialog createDialogSukses() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Anda berhasil menyetor nota tersebut");
		alert.setCancelable(false);
		alert.setTitle("INFORMASI");
		
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {					
			// OK only dismisses the dialog.
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		return alert.create();
	}
	
	private Dialog createDialogGagal() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Anda harus memilih kodenota yang akan disetor");
		alert.setCancelable(false);
		alert.setTitle("PERINGATAN");
		
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {					
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		return alert.create();
	}
	

	/**
	 * posisi_window is only set to 0 in this class, so Back always finishes the activity; other
	 * keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
    	case KeyEvent.KEYCODE_BACK:
    		switch (posisi_window) {
    	
    		case 0:
    	
    			finish();
    			return true;
    		}
    	}
		return super.onKeyDown(keyCode, event);
	}
}
